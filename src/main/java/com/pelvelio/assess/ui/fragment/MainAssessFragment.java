/*
 * Drives a three-page tabbed list screen. initTab builds a TabSegment bound to a ViewPager, and
 * each page holds an XRecyclerContentLayout, an adapter and a StateView, kept in parallel fields
 * for indexes 0 to 2. loadData sends a page index to one of three presenter loads and shows that
 * page's loading view. showData, showPageData and showError route results back to a page by the
 * same index, passed as viewFlag. Reloads come from pull-to-refresh, onResume, sticky bus events
 * and one Runnable that fires two minutes after initData. Only the third page is paged, through
 * the current and size fields, and an AMap location client stores the last longitude and latitude
 * it reports.
 */
package com.pelvelio.assess.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.rxbus.RxBus;
import com.pelvelio.assess.R;
import com.pelvelio.assess.adapter.AssessAdapter;
import com.pelvelio.assess.adapter.AssessPageAdapter;
import com.pelvelio.assess.event.AssessChangeEvent;
import com.pelvelio.assess.event.AssessNumEvent;
import com.pelvelio.assess.present.assess.PAssess;
import com.pelvelio.assess.ui.activity.AssessDetailActivity;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.MscEvent;
import com.pelvelio.common.event.base.UserInfoEvent;
import com.pelvelio.common.model.assess.AssessDetailDriverVO;
import com.pelvelio.common.model.assess.AssessDriverVO;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.OrderDetailDriverVO;
import com.pelvelio.common.model.truck.SiteTruckVO;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.model.user.UserVO;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.AMapUtils;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.StateView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.popupwindow.status.Status;
import com.xuexiang.xui.widget.popupwindow.status.StatusView;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainAssessFragment extends XFragment<PAssess> implements AMapLocationListener {

  TitleBar titlebarAssess;

  StatusView statusView;

  /**
   * Null until initData looks it up; refreshData and refreshData(int) check it, so a refresh that
   * arrives earlier does nothing.
   */
  TabSegment tabMainAssess;

  ViewPager contentPage;

  LinearLayout rootView;

  private AssessPageAdapter assessPageAdapter;
  /**
   * Labels for the three tabs. The position of each tab is also the index that loadData and the
   * viewFlag methods switch on.
   */
  private String[] statusOptions = new String[]{"抢单", "进行中", "已完成"};
  private ArrayList<View> viewLists = new ArrayList<>();
  /**
   * Parallel per-page fields: index n in loadData, showData, showPageData and showError maps to
   * view, contentLayout, errorView and adapter numbered n + 1. initTab replaces all of them on
   * every call.
   */
  private View view1, view2, view3;

  private XRecyclerContentLayout contentLayout1;
  private XRecyclerContentLayout contentLayout2;
  private XRecyclerContentLayout contentLayout3;

  private StateView errorView1;
  private StateView errorView2;
  private StateView errorView3;

  private AssessAdapter adapter1;
  private AssessAdapter adapter2;
  private AssessAdapter adapter3;

  /**
   * current is the next page number to request for the third tab, and size is its page size. Both
   * are read by showPageData and the load-more listener.
   */
  private Integer current = 1, size = 10;
  /**
   * tabIndex remembers the last page the pager listener handled, so selecting the page already
   * shown does not reload it. initTab sets tabCount to 3.
   */
  private Integer tabIndex = 0, tabCount = 0;
  /**
   * Taking status last passed to returnIsTake; the value 1 picks the first title-bar action and
   * any other value picks the second.
   */
  private Integer isTake;

  private TabSegment.Tab tab1;
  private TabSegment.Tab tab2;
  private TabSegment.Tab tab3;

  // 高德地图
  private LocationSource.OnLocationChangedListener mListener;
  private AMapLocationClient mLocationClient;
  private AMapLocationClientOption mLocationOption;
  /**
   * Last fix written by onLocationChanged; both are null until the first callback.
   */
  private Double lng, lat;

  private MaterialDialog paicArriveDialog;
  private String paicArriveStatus;
  private MaterialDialog paicFinishDialog;
  private String paicFinishStatus;

  /**
   * The Handler created in initData posts this Runnable once with a delay. onDestroyView removes
   * it so refreshData cannot run against a torn-down view.
   */
  private Handler mHandler;
  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      refreshData();
    }
  };

  private Boolean isToForeignPage = false;

  @Override
  public void bindEvent() {
    super.bindEvent();

    // Sticky subscription, so a UserInfoEvent posted before subscribing is still delivered. A
    // non-null driver rebuilds all tabs and pages, then the selected page is reloaded.
    BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<UserInfoEvent>() {
      @Override
      public void onEvent(UserInfoEvent userInfoEvent) {
        DriverVO driverVO = userInfoEvent.getUserInfo();
        if (driverVO == null) {
          return;
        }
        initTab(driverVO);
        // The fresh pages are empty until loaded.
        refreshData();
      }
    });

    BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<AssessChangeEvent>() {
      @Override
      public void onEvent(AssessChangeEvent signChangeEvent) {
        // Moves to the UI thread because refreshData touches views. getActivity() must be non-null
        // when the event arrives.
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            refreshData();
          }
        });
      }
    });

    // A second sticky UserInfoEvent subscription that only toggles the root view. The view is
    // shown only when isAccess equals 1 and is hidden for a null user, a null flag or any other
    // value.
    BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<UserInfoEvent>() {
      @Override
      public void onEvent(UserInfoEvent userInfoEvent) {
        DriverVO driverVO = userInfoEvent.getUserInfo();
        if (driverVO == null) {
          return;
        }
        UserVO userVO = driverVO.getUserVO();
        if (userVO != null && userVO.getIsAccess() != null
          && userVO.getIsAccess() == 1) {
          getView().setVisibility(View.VISIBLE);
        } else {
          getView().setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_main_assess;
  }

  @Override
  public PAssess newP() {
    return new PAssess();
  }

  public static MainAssessFragment newInstance() {
    MainAssessFragment fragment = new MainAssessFragment();
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    // When resumed on the second tab, a sticky MscEvent(0) is posted first; refreshData then posts
    // another one whatever the tab.
    if (tabMainAssess != null && tabMainAssess.getSelectedIndex() == 1) {
      BusProvider.getBus().postSticky(new MscEvent(0));
    }
    refreshData();
  }

  public void getPosition() {
    try {
      //初始化定位
      ServiceSettings.updatePrivacyShow(getActivity(), true, true);
      ServiceSettings.updatePrivacyAgree(getActivity(),true);
      // Any previous client is stopped, detached and destroyed before a new one is built, so
      // repeated calls leave a single client reporting to this fragment.
      if (mLocationClient != null) {
        mLocationClient.stopLocation();
        mLocationClient.setLocationListener(null);
        mLocationClient.onDestroy();
      }
      mLocationClient = new AMapLocationClient(getActivity());
      mLocationClient.setLocationOption(AMapUtils.getOnceOption());
      //设置定位回调监听
      mLocationClient.setLocationListener(this);
      mLocationClient.startLocation();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Views are looked up through getView(), so this must run after the layout has been inflated.
    titlebarAssess = getView().findViewById(R.id.titlebar_assess);
    statusView = getView().findViewById(R.id.status_view);
    tabMainAssess = getView().findViewById(R.id.tab_main_assess);
    contentPage = getView().findViewById(R.id.content_page);
    rootView = getView().findViewById(R.id.root_view);

    // Builds the tabs from the cached driver before any bus event arrives. initTab does not read
    // its argument, so the same three pages are built whichever driver is passed.
    DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();
    initTab(driverVO);

    // The status popup starts hidden and is set to hide on COMPLETE. Clicking it in the error
    // state only dismisses it.
    statusView.setHideOnComplete(true);
    statusView.dismiss();
    statusView.setVisibility(View.GONE);
    statusView.setOnErrorClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        statusView.dismiss();
      }
    });

    getP().getIsTake();
    getP().loadNearAssess();

    mHandler = new Handler();
    // A single delayed refresh at 2 * 60 * 1000 = 120000 ms. The Runnable does not post itself
    // again, so it fires once per initData.
    mHandler.postDelayed(runnable, 2 * 60 * 1000);
    getPosition();
  }

  /**
   * Wires one pager page and returns its content layout, StateView and adapter under the keys
   * content, errorView and adapter. initTab casts the values back, so the keys and types here must
   * match there.
   */
  private Map<String, Object> initPageContent(View pageView) {
    Map<String, Object> map = new HashMap<>();
    // 初始化控件
    XRecyclerContentLayout contentLayout = pageView.findViewById(R.id.contentLayout);
    setLayoutManager(contentLayout.getRecyclerView());

    // 初始化适配器
    AssessAdapter adapter = new AssessAdapter(context);
    contentLayout.getRecyclerView().setAdapter(adapter);

    // Pull-to-refresh reloads the selected tab. Load-more fetches only on the third tab, using the
    // current cursor that showPageData advances.
    contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        refreshData();
      }

      @Override
      public void onLoadMore(int page) {
        if (tabMainAssess.getSelectedIndex() == 2) {
          getP().loadDoneAssess(current, size);
        }
      }
    });

    contentLayout.refreshEnabled(true);
    StateView errorView = new StateView(context);
    contentLayout.errorView(errorView);
    // Tapping a page's error view retries the selected tab's load without posting MscEvent or
    // resetting current.
    contentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadData(tabMainAssess.getSelectedIndex());
      }
    });
    contentLayout.loadingView(View.inflate(getContext(), R.layout.view_loading, null));
    contentLayout.getRecyclerView().useDefLoadMoreView();

    // Every item click posts a sticky MscEvent(0). Tag -1 opens the detail screen with the assess
    // id as a string; any other tag goes to the presenter with the position and the item.
    adapter.setRecItemClick(new RecyclerItemCallback<AssessDetailDriverVO, AssessAdapter.ViewHolder>() {
      @Override
      public void onItemClick(int position, AssessDetailDriverVO assessDetailDriverVO, int tag, AssessAdapter.ViewHolder holder) {
        super.onItemClick(position, assessDetailDriverVO, tag, holder);
        BusProvider.getBus().postSticky(new MscEvent(0));
        if (tag == -1){
          Router.newIntent(getActivity())
            .putString("assessId", assessDetailDriverVO.getAssessId() + "")
            .to(AssessDetailActivity.class)
            .launch();
        }else {
          getP().performanceAction(position, assessDetailDriverVO, tag);
        }
      }
    });

    map.put("content", contentLayout);
    map.put("errorView", errorView);
    map.put("adapter", adapter);
    return map;
  }

  /**
   * Rebuilds the tab strip and all three pages from scratch. Every page field and the pager
   * adapter are replaced, and tabIndex is reset to 0.
   */
  public void initTab(DriverVO driverVO) {
    // 分页器数据
    viewLists = new ArrayList<>();
    tabMainAssess.reset();
    tab1 = new TabSegment.Tab(statusOptions[0]);
    tab2 = new TabSegment.Tab(statusOptions[1]);
    tab3 = new TabSegment.Tab(statusOptions[2]);
    tabMainAssess.addTab(tab1);
    tabMainAssess.addTab(tab2);
    tabMainAssess.addTab(tab3);
    tabCount = 3;
    tabIndex = 0;
    view1 = View.inflate(getActivity(), R.layout.page_assess, null);
    Map<String, Object> map = initPageContent(view1);

    contentLayout1 = (XRecyclerContentLayout) map.get("content");
    adapter1 = (AssessAdapter) map.get("adapter");
    errorView1 = (StateView) map.get("errorView");

    view2 = View.inflate(getActivity(), R.layout.page_assess, null);
    Map<String, Object> map2 = initPageContent(view2);

    contentLayout2 = (XRecyclerContentLayout) map2.get("content");
    adapter2 = (AssessAdapter) map2.get("adapter");
    errorView2 = (StateView) map2.get("errorView");

    view3 = View.inflate(getActivity(), R.layout.page_assess, null);
    Map<String, Object> map3 = initPageContent(view3);

    contentLayout3 = (XRecyclerContentLayout) map3.get("content");
    adapter3 = (AssessAdapter) map3.get("adapter");
    errorView3 = (StateView) map3.get("errorView");

    viewLists.add(view1);
    viewLists.add(view2);
    viewLists.add(view3);

    assessPageAdapter = new AssessPageAdapter(viewLists);
    contentPage.setAdapter(assessPageAdapter);
    contentPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // A position equal to the stored tabIndex is ignored. Otherwise the paging cursor is reset
        // to 1 and the new page is loaded.
        if (tabIndex == position) {
          return;
        }
        tabIndex = position;
        // 重置分页
        current = 1;
        if (position == 3) {
          mLocationClient.startLocation();
        }
        loadData(position);
        // Selecting the second page also posts a sticky MscEvent(0) after its load has started.
        if (position == 1) {
          BusProvider.getBus().postSticky(new MscEvent(0));
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    tabMainAssess.setMode(TabSegment.MODE_FIXED);
    tabMainAssess.notifyDataChanged();
    tabMainAssess.selectTab(0);
    tabMainAssess.setupWithViewPager(contentPage, false);
  }

  @Override
  public void onDestroyView() {
    // Drops the pending delayed refresh before the view goes away.
    if (mHandler != null) {
      mHandler.removeCallbacks(runnable);
    }
    super.onDestroyView();
  }

  private void setLayoutManager(XRecyclerView recyclerView) {
    recyclerView.verticalLayoutManager(context);
  }

  /**
   * 刷新
   */
  public void refreshData() {
    if (tabMainAssess == null) {
      return;
    }
    // Only the third tab is paged, so its cursor restarts at 1 before the reload; the other tabs
    // reload in full.
    if (tabMainAssess.getSelectedIndex() == 2 || tabMainAssess.getSelectedIndex() == 3) {
      current = 1;
    }
    // Each refresh also posts a sticky MscEvent(0) before starting the load.
    BusProvider.getBus().postSticky(new MscEvent(0));
    loadData(tabMainAssess.getSelectedIndex());
  }

  /**
   * 刷新
   */
  public void refreshData(int index) {
    if (tabMainAssess == null) {
      return;
    }
    if (index == 2 || index == 3) {
      current = 1;
    }
    BusProvider.getBus().postSticky(new MscEvent(0));
    loadData(index);
  }

  /**
   * Shows msg in a confirm dialog with yes and no buttons; each button only dismisses the dialog.
   */
  public void confirmArrived(String msg, final OrderDetailDriverVO orderDetailDriverVO,
                             final Integer assessLogsId, final String assessLogsStatus) {
    DialogLoader.getInstance().showConfirmDialog(
      getContext(),
      msg,
      getString(R.string.lab_yes),
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      }, getString(R.string.lab_no),
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
  }

  /**
   * Starts the presenter load for page 0, 1 or 2 and shows that page's loading view; any other
   * index does nothing. Only page 2 passes current and size.
   */
  private void loadData(int fragmentIndex) {
    switch (fragmentIndex) {
      case 0:
        getP().loadNearAssess();
        contentLayout1.showLoading();
        break;
      case 1:
        getP().loadDoingAssess();
        contentLayout2.showLoading();
        break;
      case 2:
        getP().loadDoneAssess(current, size);
        contentLayout3.showLoading();
        break;
    }
  }

  @Override
  public void showError(NetError error) {

  }

  /**
   * A viewFlag of 0, 1 or 2 picks that page, and any other value falls back to the first page. The
   * StateView message is set from the error type, then the page's error view is shown.
   */
  public void showError(NetError error, Integer viewFlag) {
    XRecyclerContentLayout contentLayout = contentLayout1;
    StateView errorView = errorView1;

    if (viewFlag ==0) {
      contentLayout =contentLayout1;
      errorView = errorView1;
    } else if(viewFlag ==1) {
      contentLayout =contentLayout2;
      errorView = errorView2;
    } else if(viewFlag ==2) {
      contentLayout =contentLayout3;
      errorView = errorView3;
    }

    dismissLoading();
    // A null error or an unlisted type keeps whatever message the StateView had before.
    if (error != null) {
      switch (error.getType()) {
        case 0: //解析错误
          errorView.setMsg("数据解析异常");
          break;
        case 1: //连接失败
          errorView.setMsg("网络无连接");
          break;
        case 2:  //认证错误
          errorView.setMsg("身份验证异常");
          break;
        case 4: //业务错误
          errorView.setMsg("业务异常");
          break;
        case 3: //无数据
          errorView.setMsg("数据为空");
          break;
        case 5: //其他错误
          // Type 5 prefers the error's own message and falls back to fixed text when it is empty.
          errorView.setMsg(StringUtils.isEmpty(error.getMessage()) ? "其他异常" : error.getMessage());
      }
    }

    contentLayout.showError();
  }

  /**
   * Fills an unpaged page: it hides the refresh spinner, publishes the combined count, updates the
   * tab badges and title text, then replaces or clears the list. viewFlag picks the page as in
   * showError.
   */
  public void showData(AssessDriverVO assessDriverVO, Integer viewFlag) {
    XRecyclerContentLayout contentLayout = contentLayout1;
    AssessAdapter adapter = adapter1;

    if (viewFlag ==0) {
      contentLayout =contentLayout1;
      adapter = adapter1;
    } else if(viewFlag ==1) {
      contentLayout =contentLayout2;
      adapter = adapter2;
    } else if(viewFlag ==2) {
      contentLayout =contentLayout3;
      adapter = adapter3;
    }

    contentLayout.showContent();
    contentLayout.refreshState(false);
    Integer doNum = assessDriverVO.getDoAssessNum();
    Integer checkNum = assessDriverVO.getNearAssessNum();
    // The event carries the doing count plus the near count, with nulls as 0; for example, 2 doing
    // and 3 near posts 5.
    BusProvider.getBus().postSticky(new AssessNumEvent(
      (doNum == null ? 0 : doNum) + (checkNum == null ? 0 : checkNum))
    );

    // 待抢单数
    if (checkNum == null || checkNum == 0) {
      // Badge 0 shows the near count and badge 1 the doing count. The title's left text follows
      // only the doing count.
      tabMainAssess.hideSignCountView(0);
    } else {
      if (tabMainAssess != null) {
        tabMainAssess.showSignCountView(getContext(), 0, checkNum);
      }
    }

    // 执行单数
    if (doNum == null || doNum == 0) {
      if (tabMainAssess != null) {
        tabMainAssess.hideSignCountView(1);
      }
      titlebarAssess.setLeftText("空闲");
    } else {
      tabMainAssess.showSignCountView(getContext(), 1, doNum);
      titlebarAssess.setLeftText("执单中");
    }

    // Sets the list to page 1 of 1 because these lists are not paged.
    contentLayout.getRecyclerView().setPage(1, 1);

    // A null or empty list clears the adapter so rows from the previous load do not stay.
    if (assessDriverVO.getAssessDetailDriverVOList() != null && assessDriverVO.getAssessDetailDriverVOList().size() > 0) {
      adapter.setData(assessDriverVO.getAssessDetailDriverVOList());
      return;
    }
    adapter.clearData();
  }

  /**
   * Same header handling as showData, then merges one page of the paged result into the chosen
   * adapter.
   */
  public void showPageData(AssessDriverVO assessDriverVO, Integer viewFlag) {
    XRecyclerContentLayout contentLayout = contentLayout1;
    AssessAdapter adapter = adapter1;

    if (viewFlag ==0) {
      contentLayout =contentLayout1;
      adapter = adapter1;
    } else if(viewFlag ==1) {
      contentLayout =contentLayout2;
      adapter = adapter2;
    } else if(viewFlag ==2) {
      contentLayout =contentLayout3;
      adapter = adapter3;
    }

    contentLayout.showContent();
    contentLayout.refreshState(false);
    Integer doNum = assessDriverVO.getDoAssessNum();
    Integer checkNum = assessDriverVO.getNearAssessNum();
    BusProvider.getBus().postSticky(new AssessNumEvent(
      (doNum == null ? 0 : doNum) + (checkNum == null ? 0 : checkNum))
    );

    // 待抢单数
    if (checkNum == null || checkNum == 0) {
      tabMainAssess.hideSignCountView(0);
    } else {
      tabMainAssess.showSignCountView(getContext(), 0, checkNum);
    }

    // 执行单数
    if (doNum == null || doNum == 0) {
      tabMainAssess.hideSignCountView(1);
      titlebarAssess.setLeftText("空闲");
    } else {
      tabMainAssess.showSignCountView(getContext(), 1, doNum);
      titlebarAssess.setLeftText("执单中");
    }

    Page<AssessDetailDriverVO> doneAssessPage = assessDriverVO.getAssessDetailDriverVoIPage();
    // An empty result on the first request shows the empty state and clears the list. An empty
    // later page keeps the existing rows and does not advance current.
    if (doneAssessPage == null || doneAssessPage.getRecords() == null || doneAssessPage.getRecords().size() == 0) {
      if (current == 1) {
        contentLayout.showEmpty();
        adapter.clearData();
      }
      return;
    }

    // Ceiling division of the total record count by size, in long arithmetic: a total of 21 with
    // size 10 gives (21 + 9) / 10 = 3 pages.
    Long totalPage = (doneAssessPage.getTotal() + size - 1L) / size;
    contentLayout.getRecyclerView().setPage(current, totalPage.intValue());
    // A server page above 1 appends its rows, and page 1 replaces them. current then moves to the
    // next page to request; for example, after page 2 it becomes 3.
    if (doneAssessPage.getCurrent() > 1) {
      adapter.addData(doneAssessPage.getRecords());
    } else {
      adapter.setData(doneAssessPage.getRecords());
    }
    current++;
  }

  /**
   * Shows the error text in the status popup; a null error leaves the popup unchanged.
   */
  public void showState(NetError error) {
    if (error != null) {
      TextView errorTextView = statusView.getErrorView().findViewById(R.id.txt_error);
      errorTextView.setText(ErrorUtil.getErrorText(error));
      statusView.setStatus(Status.ERROR);
    }
  }

  /**
   * Replaces the title-bar action with a toggle. When isTake is 1 the action requests 0, otherwise
   * it requests 1, and in both cases it sets the popup to loading.
   */
  public void returnIsTake(Integer isTake) {
    this.isTake = isTake;
    statusView.setStatus(Status.COMPLETE);
    titlebarAssess.removeAllActions();
    if (this.isTake == 1) {
      TitleBar.TextAction action = new TitleBar.TextAction("接单中") {
        @Override
        public void performAction(View view) {
          getP().changeTake(0);
          statusView.setStatus(Status.LOADING);
        }
      };
      titlebarAssess.addAction(action);
    } else {
      TitleBar.TextAction action = new TitleBar.TextAction("休息中") {
        @Override
        public void performAction(View view) {
          getP().changeTake(1);
          statusView.setStatus(Status.LOADING);
        }
      };
      titlebarAssess.addAction(action);
    }
  }

  /**
   * Only a successful change redraws the action with the new status. A failure leaves the popup
   * and the action unchanged.
   */
  public void returnChangeTake(Boolean isSuccess, Integer finalIsTake) {
    if (isSuccess) {
      statusView.setStatus(Status.COMPLETE);
      returnIsTake(finalIsTake);
    }
  }

  /**
   * Code 0 counts as success: the selected tab is reloaded and the data string appears as an info
   * toast. Any other code shows msg as an error toast.
   */
  public void returnAcceptResult(Result<String> result) {
    if (result.getCode() == 0) {
      refreshData();
      XToast.info(XUtil.getContext(), result.getData()).show();
    } else {
      XToast.error(getActivity(), result.getMsg()).show();
    }
  }

  /**
   * Shows a single-choice list of trucks with the first one preselected. The selection callback
   * returns true, so the picked item is accepted.
   */
  public void showTruckChoiceDialog(List<SiteTruckVO> truckVOList, Long orderId) {
    new MaterialDialog.Builder(getContext())
      .title(R.string.tip_router_setting)
      .items(truckVOList)
      .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
        @Override
        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

          return true;
        }
      })
      .positiveText(R.string.lab_choice)
      .negativeText(R.string.lab_cancel)
      .show();
  }

  // 高德地图
  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    // Overwrites lng and lat with each fix the client reports.
    lng = aMapLocation.getLongitude();
    lat = aMapLocation.getLatitude();
  }

  @Override
  public void onDestroy() {
    // Stops and detaches the client before destroying it, and clears the field, so a later
    // getPosition call starts from a new client.
    if (mLocationClient != null) {
      mLocationClient.stopLocation();
      mLocationClient.setLocationListener(null);
      mLocationClient.onDestroy();
    }
    mLocationClient = null;
    super.onDestroy();
  }
}

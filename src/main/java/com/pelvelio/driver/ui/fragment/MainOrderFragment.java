/*
 * Shows the driver's orders in four swipeable pages linked to a tab bar, each page a
 * pull-to-refresh list whose data comes from the POrder presenter. Bus events, resume, a delayed
 * runnable and list gestures all go through refreshData to loadData(index), which asks the
 * presenter for that page's list. The page list is shown again through showData, showRoadData,
 * showPageData, showForeignPageData or showError, whose tag selects the page's layout and adapter.
 * The shared fields current and size drive paging for the paged requests. The fragment also hosts
 * dialogs for order steps and the take-status toggle, and each dialog hands its input back to the
 * presenter. initTab must run before loadData or any show method, because those read the per-page
 * fields it fills.
 */
package com.pelvelio.driver.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.MscEvent;
import com.pelvelio.common.event.base.UserInfoEvent;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.conf.ConfBreakdown;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.DeptZfbDTO;
import com.pelvelio.common.model.order.OrderBeginWorkDto;
import com.pelvelio.common.model.order.OrderDetailDriverVO;
import com.pelvelio.common.model.order.OrderDriverVO;
import com.pelvelio.common.model.order.OrderReDispathDto;
import com.pelvelio.common.model.order.OrderSettlementVO;
import com.pelvelio.common.model.truck.SiteTruckVO;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.mvp.XLazyFragment;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.LollipopFixedWebView;
import com.pelvelio.common.view.StateView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.BreakdownAdapter;
import com.pelvelio.driver.adapter.BreakdownTypeAdapter;
import com.pelvelio.driver.adapter.OrderAdapter;
import com.pelvelio.driver.adapter.OrderPageAdapter;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.event.OrderNumEvent;
import com.pelvelio.driver.event.ReceiveStatusEvent;
import com.pelvelio.driver.present.order.POrder;
import com.pelvelio.driver.ui.activity.OrderDetailActivity;
import com.pelvelio.driver.ui.activity.OrderRobActivity;
import com.pelvelio.driver.ui.activity.ReceiveCarActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.popupwindow.status.Status;
import com.xuexiang.xui.widget.popupwindow.status.StatusView;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainOrderFragment extends XLazyFragment<POrder> {

    @BindView(R.id.titlebar_order)
    TitleBar titlebarOrder;
    @BindView(R.id.tab_main_order)
    TabSegment tabMainOrder;
    @BindView(R.id.content_page)
    ViewPager contentPage;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.status_view)
    StatusView statusView;

    private OrderPageAdapter orderPageAdapter;
    /**
     * Index order matches the tabs: 1 is page 0, 2 is page 1, 3 is page 2, 4 is page 3. The same
     * holds for the tab, adapter, error-view and view fields below.
     */
    private XRecyclerContentLayout contentLayout1, contentLayout2, contentLayout3, contentLayout4;
    private TabSegment.Tab tab1, tab2, tab3, tab4;
    private OrderAdapter adapter1, adapter2, adapter3, adapter4;
    private StateView errorView1, errorView2, errorView3, errorView4;
    private View view1, view2, view3, view4;
    private ArrayList<View> viewLists = new ArrayList<View>();
    private String[] statusOptions = {"抢单", "进行中", "已完成"};
    /**
     * current is the next page number sent to paged requests and is advanced by showPageData. size
     * is the page size. tabIndex is the last page the pager reported, so a repeat selection does
     * not reload.
     */
    private Integer current = 1, size = 10, tabIndex = 0, tabCount = 0;
    private MaterialDialog startDialog;
    private MaterialDialog beginWorkDialog;
    private MaterialDialog paicArriveDialog;
    private BreakdownAdapter breakAdapter;
    private BreakdownTypeAdapter breakTypedapter;
    /**
     * Edited in place by the begin-work dialog's listeners, read on submit, and replaced on each
     * showStarWorkDialog call.
     */
    private OrderBeginWorkDto orderBeginWorkDto;
    private BeginViewHolder beginViewHolder;
    //平安案件状态
    private String paicArriveStatus;
    private String paicFinishStatus;
    //平安案件状态对话框当前对应的订单
    private OrderDetailDriverVO paicArriveOrder;

    /**
     * Holds the delayed refresh so onDestroyView can cancel it.
     */
    private Handler mHandler;
    private Integer isTake;
    private MaterialDialog paicFinishDialog;

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Sticky subscriptions can also receive the last event of that type posted before
        // subscribing. A user-info event with no driver is ignored.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<UserInfoEvent>() {
            @Override
            public void onEvent(UserInfoEvent userInfoEvent) {
                DriverVO driver = userInfoEvent.getUserInfo();
                if (driver == null) {
                    return;
                }
                initTab(driver);
                // The fresh pages are empty until loaded.
                refreshData();
            }
        });
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<OrderChangeEvent>() {
            @Override
            public void onEvent(OrderChangeEvent orderChangeEvent) {
                // refreshData touches views, so it is moved onto the UI thread whatever thread
                // delivered the event.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab bar may still be unbound when onResume runs, hence the null check.
        if (tabMainOrder != null) {
            if (tabMainOrder.getSelectedIndex() == 1) {
                BusProvider.getBus().postSticky(new MscEvent(0));
            }
        }
        //跳转返回时刷新一次数据
        refreshData();
    }

    /**
     * Builds the tabs from the stored driver info, hides the status overlay, requests the take
     * status, and preloads the first page's nearby orders.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initTab(SettingSPUtils.getInstance().getDriverInfo());
        statusView.setHideOnComplete(true);
        statusView.dismiss();
        statusView.setVisibility(View.GONE);
        // Tapping the overlay while it shows an error only dismisses it.
        statusView.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.dismiss();
            }
        });

        getP().getIsTake();

        getP().loadNearOrder();
        //120秒后刷新一次数据
        mHandler = new Handler();
        // The runnable does not post itself again. onDestroyView removes it, so it cannot run
        // against views that are gone.
        mHandler.postDelayed(runnable, 120000);
    }

    /**
     * Initialised when the fragment is constructed, so it is non-null by the time initData posts
     * it.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            refreshData();
        }
    };

    /**
     * Builds one page: recycler, adapter, error view, and the refresh, retry and item-click
     * handlers. The parts are returned in a map under the keys content, errorView and adapter,
     * which initTab casts back into its per-page fields. index is the page position and is
     * captured by the click handler.
     */
    private Map<String, Object> initPageContent(View view, int index) {
        Map<String, Object> objMap = new HashMap<>();
        XRecyclerContentLayout contentLayout = view.findViewById(R.id.contentLayout);
        setLayoutManager(contentLayout.getRecyclerView());
        OrderAdapter adapter = new OrderAdapter(context);
        contentLayout.getRecyclerView().setAdapter(adapter);
        // Pull-to-refresh reloads whichever tab is selected. Load-more requests page current only
        // while tab 3 is selected; current is the number showPageData advanced after the last
        // page.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore(int i) {
                if (tabMainOrder.getSelectedIndex() == 3) {
                    getP().loadDoneOrder(current, size);
                }
            }
        });

        contentLayout.refreshEnabled(true);
        StateView errorView = new StateView(context);
        contentLayout.errorView(errorView);
        // Tapping a page's error view retries the currently selected tab.
        contentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(tabMainOrder.getSelectedIndex());
            }
        });
        contentLayout.loadingView(View.inflate(getContext(), R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // Tag -1 opens the order; any other tag goes to the presenter together with the row
        // position. For example, index 0 opens OrderRobActivity, index 1 opens OrderDetailActivity
        // with isVIE true, and indices 2 and 3 open it with isVIE false.
        adapter.setRecItemClick(new RecyclerItemCallback<OrderDetailDriverVO, OrderAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, OrderDetailDriverVO model, int tag, OrderAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                BusProvider.getBus().postSticky(new MscEvent(0));
                Boolean isVIE = index == 0 || index == 1;
                if (tag == -1) {
                    if (index != 0) {
                        Router.newIntent(getActivity()).putString("orderId", "" + model.getOrderId()).putBoolean("isVIE", isVIE).to(OrderDetailActivity.class).launch();
                    } else {
                        Router.newIntent(getActivity()).putString("orderId", "" + model.getOrderId()).to(OrderRobActivity.class).launch();
                    }
                } else {
                    getP().performanceAction(position, model, tag);
                }
            }
        });

        objMap.put("content", contentLayout);
        objMap.put("errorView", errorView);
        objMap.put("adapter", adapter);
        return objMap;
    }

    /**
     * Rebuilds everything from scratch: resets the tab bar, adds four new tabs, inflates four
     * page_order views, and replaces every adapter and layout field. Lists shown before this call
     * are dropped until reloaded.
     */
    public void initTab(DriverVO info) {
        viewLists = new ArrayList<>();
        tabMainOrder.reset();
        tab1 = new TabSegment.Tab("抢单");
        tab2 = new TabSegment.Tab("顺路车");
        tab3 = new TabSegment.Tab("进行中");
        tab4 = new TabSegment.Tab("已完成");
        tabMainOrder.addTab(tab1);
        tabMainOrder.addTab(tab2);
        tabMainOrder.addTab(tab3);
        tabMainOrder.addTab(tab4);
        tabCount = 4;
        tabIndex = 0;
        view1 = View.inflate(getActivity(), R.layout.page_order, null);
        Map<String, Object> objMap = initPageContent(view1, 0);
        contentLayout1 = (XRecyclerContentLayout) objMap.get("content");
        adapter1 = (OrderAdapter) objMap.get("adapter");
        // Only the first two pages' adapters are put into VIE mode.
        adapter1.setVIE(true);
        adapter1.notifyDataSetChanged();
        errorView1 = (StateView) objMap.get("errorView");
        view2 = View.inflate(getActivity(), R.layout.page_order, null);
        objMap = initPageContent(view2, 1);
        contentLayout2 = (XRecyclerContentLayout) objMap.get("content");
        adapter2 = (OrderAdapter) objMap.get("adapter");
        errorView2 = (StateView) objMap.get("errorView");
        adapter2.setVIE(true);
        adapter2.notifyDataSetChanged();
        view3 = View.inflate(getActivity(), R.layout.page_order, null);
        objMap = initPageContent(view3, 2);
        contentLayout3 = (XRecyclerContentLayout) objMap.get("content");
        adapter3 = (OrderAdapter) objMap.get("adapter");
        errorView3 = (StateView) objMap.get("errorView");
        view4 = View.inflate(getActivity(), R.layout.page_order, null);
        objMap = initPageContent(view4, 3);
        contentLayout4 = (XRecyclerContentLayout) objMap.get("content");
        adapter4 = (OrderAdapter) objMap.get("adapter");
        errorView4 = (StateView) objMap.get("errorView");
        viewLists.add(view1);
        viewLists.add(view2);
        viewLists.add(view3);
        viewLists.add(view4);
        orderPageAdapter = new OrderPageAdapter(viewLists);
        contentPage.setAdapter(orderPageAdapter);
        contentPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {
                // Skips reloading when the pager reports the page already recorded. Otherwise
                // paging restarts at 1 for the new page.
                if (tabIndex == index) {
                    return;
                } else {
                    tabIndex = index;
                }
                current = 1;
                loadData(index);
                if (index == 1) {
                    BusProvider.getBus().postSticky(new MscEvent(0));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabMainOrder.setMode(TabSegment.MODE_FIXED);
        tabMainOrder.notifyDataChanged();
        // The false flag keeps the four tabs added above instead of taking titles from the pager
        // adapter.
        tabMainOrder.selectTab(0);
        tabMainOrder.setupWithViewPager(contentPage, false);
    }

    /**
     * Cancels the pending refresh before the view hierarchy is torn down.
     */
    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    private void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Posts MscEvent(0) even before the views exist. Only tabs 2 and 3 restart paging at 1; other
     * tabs keep current as it is.
     */
    public void refreshData() {
        dismissLoading();
        BusProvider.getBus().postSticky(new MscEvent(0));
        if (tabMainOrder == null) {
            return;
        }
        if (tabMainOrder.getSelectedIndex() == 2 || tabMainOrder.getSelectedIndex() == 3) {
            current = 1;
        }
        loadData(tabMainOrder.getSelectedIndex());
    }

    /**
     * Same as refreshData() but for a given page, without dismissing the loading state or changing
     * the selected tab.
     */
    public void refreshData(int index) {
        if (tabMainOrder == null) {
            return;
        }
        if (index == 2 || index == 3) {
            current = 1;
        }
        BusProvider.getBus().postSticky(new MscEvent(0));
        loadData(index);
    }

    /**
     * Yes calls arrivedWork with the given order and status; no only closes the dialog.
     */
    public void confirmArrived(String body, OrderDetailDriverVO model, Integer tag, String status) {
        DialogLoader.getInstance().showConfirmDialog(getContext(), body, getString(R.string.lab_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getP().arrivedWork(model, status);
                        dialog.dismiss();
                    }
                }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Yes passes the order and changeFlag to arriveTarget; no only closes the dialog.
     */
    public void confirmArrivedTarget(String body, OrderDetailDriverVO detailDriverVO, Boolean changeFlag) {
        DialogLoader.getInstance().showConfirmDialog(getContext(), body, getString(R.string.lab_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getP().arriveTarget(detailDriverVO, changeFlag);
                        dialog.dismiss();
                    }
                }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sends the presenter request first, then shows the page's loading view. Pages 0 and 2 are
     * unpaged, and pages 1 and 3 pass current and size. An index outside 0 to 3 does nothing.
     */
    private void loadData(int index) {
        dismissLoading();
        switch (index) {
            case 0:
                getP().loadNearOrder();
                contentLayout1.showLoading();
                break;
            case 1:
                getP().loadRoadOrder(current, size);
                contentLayout2.showLoading();
                break;
            case 2:
                getP().loadDoingOrder();
                contentLayout3.showLoading();
                break;
            case 3:
                getP().loadDoneOrder(current, size);
                contentLayout4.showLoading();
                break;
        }
    }

    /**
     * Empty. The tagged overload and showState are the handlers that update the UI.
     */
    @Override
    public void showError(NetError error) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_order;
    }

    @Override
    public POrder newP() {
        return new POrder();
    }

    public static MainOrderFragment newInstance() {
        MainOrderFragment pageFragment = new MainOrderFragment();
        return pageFragment;
    }

    /**
     * The tag picks the page; any value other than 0, 1 or 2 falls to page 4. The error type
     * chooses the page's message, and type 5 uses the error's own message unless it is empty. An
     * unlisted type or a null error keeps the previous message, but the error view is shown in
     * every case.
     */
    public void showError(NetError error, Integer tag) {
        dismissLoading();
        XRecyclerContentLayout layout = contentLayout1;
        StateView stateView = errorView1;
        if (tag == 0) {
            layout = contentLayout1;
            stateView = errorView1;
        } else if (tag == 1) {
            layout = contentLayout2;
            stateView = errorView2;
        } else if (tag == 2) {
            layout = contentLayout3;
            stateView = errorView3;
        } else {
            layout = contentLayout4;
            stateView = errorView4;
        }

        dismissLoading();
        if (error != null) {
            switch (error.getType()) {
                case 0:
                    stateView.setMsg("数据解析异常");
                    break;
                case 2:
                    stateView.setMsg("身份验证异常");
                    break;
                case 4:
                    stateView.setMsg("业务异常");
                    break;
                case 3:
                    stateView.setMsg("数据为空");
                    break;
                case 5:
                    stateView.setMsg(StringUtils.isEmpty(error.getMessage()) ? "其他异常" : error.getMessage());
                    break;
                case 1:
                    stateView.setMsg("网络无连接");
                    break;
                default:
                    break;
            }
        }
        layout.showError();
    }

    /**
     * Used for unpaged lists. setPage(1, 1) marks the list as a single page, and an empty or null
     * list clears the adapter rather than showing the empty view.
     */
    public void showData(OrderDriverVO model, Integer tag) {
        dismissLoading();
        XRecyclerContentLayout recyclerLayout = contentLayout1;
        OrderAdapter adapter = adapter1;
        if (tag == 0) {
            recyclerLayout = contentLayout1;
            adapter = adapter1;
        } else if (tag == 1) {
            recyclerLayout = contentLayout2;
            adapter = adapter2;
        } else if (tag == 2) {
            recyclerLayout = contentLayout3;
            adapter = adapter3;
        } else {
            recyclerLayout = contentLayout4;
            adapter = adapter4;
        }
        recyclerLayout.showContent();
        recyclerLayout.refreshState(false);
        refreshNum(model, tag);
        recyclerLayout.getRecyclerView().setPage(1, 1);
        if (model.getOrderDetailDriverVOList() != null && model.getOrderDetailDriverVOList().size() > 0) {
            adapter.setData(model.getOrderDetailDriverVOList());
        } else {
            adapter.clearData();
        }
    }

    /**
     * Returns the given adapter, or a new one when it is null.
     */
    public OrderAdapter getAdapter(OrderAdapter adapter) {
        if (adapter == null) {
            return new OrderAdapter(context);
        }
        return adapter;
    }

    /**
     * Handles paged results and counts badges before checking records. An empty result shows the
     * empty view only when current is 1, so a later empty page leaves the rows already loaded.
     */
    public void showPageData(OrderDriverVO model, Integer tag) {
        dismissLoading();
        XRecyclerContentLayout recyclerLayout = contentLayout1;
        OrderAdapter adapter = adapter1;
        if (tag == 0) {
            recyclerLayout = contentLayout1;
            adapter = adapter1;
        } else if (tag == 1) {
            recyclerLayout = contentLayout2;
            adapter = adapter2;
        } else if (tag == 2) {
            recyclerLayout = contentLayout3;
            adapter = adapter3;
        } else {
            recyclerLayout = contentLayout4;
            adapter = adapter4;
        }
        recyclerLayout.showContent();
        recyclerLayout.refreshState(false);
        refreshNum(model, tag);
        Page<OrderDetailDriverVO> pages = model.getOrderDetailDriverVoIPage();
        if (pages == null || pages.getRecords() == null || pages.getRecords().size() == 0) {
            if (current == 1) {
                recyclerLayout.showEmpty();
                adapter.clearData();
            }
            return;
        }
        // Ceiling division. For example, total 23 with size 10 gives (23 + 9) / 10 = 3 pages.
        Long totalPage = (pages.getTotal() + size - 1) / size;
        // The recycler uses the current and total page numbers to decide whether load-more can
        // fire again.
        recyclerLayout.getRecyclerView().setPage(current, totalPage.intValue());
        // The server's page number decides whether rows are added to the list or replace it.
        // current then advances so the next load-more asks for the following page.
        if (pages.getCurrent() > 1) {
            adapter.addData(pages.getRecords());
        } else {
            adapter.setData(pages.getRecords());
        }
        current++;
    }

    /**
     * Always fills page 4, as a single page. current advances only when the list is non-empty.
     */
    public void showForeignPageData(List<OrderDetailDriverVO> list) {
        dismissLoading();
        XRecyclerContentLayout recyclerLayout = contentLayout4;
        OrderAdapter adapter = adapter4;
        contentLayout4.showContent();
        contentLayout4.refreshState(false);
        contentLayout4.getRecyclerView().setPage(1, 1);
        if (list == null || list.size() == 0) {
            recyclerLayout.showEmpty();
            adapter.clearData();
        } else {
            adapter.setData(list);
            current++;
        }
    }


    /**
     * Shows the overlay's error state with text from ErrorUtil. A null error leaves the overlay
     * unchanged.
     */
    public void showState(NetError error) {
        dismissLoading();
        if (error != null) {
            TextView txtErrorMsg = (TextView) statusView.getErrorView().findViewById(R.id.txt_error);
            txtErrorMsg.setText(ErrorUtil.getErrorText(error));
            statusView.setStatus(Status.ERROR);
        }
    }

    /**
     * Stores the take status, posts it on RxBus.getDefault(), and rebuilds the single title-bar
     * action. A value of 1 shows a button that requests changeTake(0); any other value shows one
     * that requests changeTake(1). Each tap puts the overlay into LOADING.
     */
    public void returnIsTake(Integer isTake) {
        dismissLoading();
        this.isTake = isTake;
        statusView.setStatus(Status.COMPLETE);
        // Removing the old action first keeps only one toggle in the title bar.
        titlebarOrder.removeAllActions();
        RxBus.getDefault().post(new ReceiveStatusEvent(this.isTake));
        if (this.isTake == 1) {
            TitleBar.TextAction saveAction = new TitleBar.TextAction("接单中") {
                @Override
                public void performAction(View v) {
                    getP().changeTake(0);
                    statusView.setStatus(Status.LOADING);
                }
            };
            titlebarOrder.addAction(saveAction);
        } else {
            TitleBar.TextAction saveAction = new TitleBar.TextAction("休息中") {
                @Override
                public void performAction(View v) {
                    getP().changeTake(1);
                    statusView.setStatus(Status.LOADING);
                }
            };
            titlebarOrder.addAction(saveAction);
        }
    }

    /**
     * On success, clears the overlay and, for status 1, shows a notice whose two buttons only
     * close it. It then asks for the take status again so the title action is redrawn.
     */
    public void returnChangeTake(Boolean isTake, Integer status) {
        if (isTake) {
            statusView.setStatus(Status.COMPLETE);
            if (status == 1) {
                DialogLoader.getInstance().showConfirmDialog(getActivity(), "已切换为接单状态,当前状态将接收抢单通知,请注意及时查收!",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
            getP().getIsTake();
        }
    }

    /**
     * Code 0 reloads the selected tab and shows the returned data as an info toast; any other code
     * shows the result's message as an error toast.
     */
    public void returnAcceptResult(Result<String> data) {
        if (data.getCode() == 0) {
            refreshData();
            XToast.info(XUtil.getContext(), data.getData()).show();
        } else {
            XToast.error(getActivity(), data.getMsg()).show();
        }
    }

    /**
     * Single-choice list of trucks with item 0 preselected. The choice becomes a redispatch
     * request for orderId. Returning true accepts the selection. An exception while building the
     * request is only printed.
     */
    public void showTruckChoiceDialog(List<SiteTruckVO> truckResult, Long orderId) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.tip_router_setting)
                .items(truckResult)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        try {
                            SiteTruckVO model = truckResult.get(which);
                            OrderReDispathDto orderReDispathDto = new OrderReDispathDto();
                            orderReDispathDto.setOrderId(orderId);
                            orderReDispathDto.setTruckId(model.getId());
                            showLoading();
                            getP().foreignDisptach(orderReDispathDto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                })
                .positiveText(R.string.lab_choice)
                .negativeText(R.string.lab_cancel)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The dialog is built only on the first call, so its title and callbacks come from that call.
     * The web content, spinner items, chosen status and order are refreshed on every call.
     */
    public void showPaicArriveDialog(CmsArticleVo cmsArticle, OrderDetailDriverVO orderDetailDriverVO, List<DictItem> dictItemList) {
        paicArriveStatus = null;
        paicArriveOrder = orderDetailDriverVO;
        if (paicArriveDialog == null) {
            // autoDismiss(false) keeps the dialog open when submit finds no status chosen.
            paicArriveDialog = new MaterialDialog.Builder(getContext()).customView(R.layout.dialog_paic_status, true)
                    .title(cmsArticle.getTitle()).titleGravity(GravityEnum.CENTER)
                    .positiveText(R.string.lab_submit)
                    .autoDismiss(false)
                    .canceledOnTouchOutside(true)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (StringUtils.isEmptyTrim(paicArriveStatus)) {
                                XToast.warning(getContext(), "请选择平安案件状态").show();
                            } else {
                                dialog.dismiss();
                                getP().checkWorkDistance(paicArriveOrder, paicArriveStatus);
                            }
                        }
                    })
                    .negativeText(R.string.lab_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).build();
        }
        LollipopFixedWebView webView = (LollipopFixedWebView) paicArriveDialog.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // The article body is HTML rendered with a null base URL.
        webView.loadDataWithBaseURL(null, cmsArticle.getContent(), "text/html", "UTF-8", null);
        MaterialSpinner spStatus = (MaterialSpinner) paicArriveDialog.findViewById(R.id.spinner_status);

        spStatus.setItems(dictItemList);
        spStatus.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                DictItem dictItem = (DictItem) item;
                paicArriveStatus = dictItem.getValue();
            }
        });
        // Sets the status from the spinner's current selection, so submitting without touching the
        // spinner sends that item's value.
        DictItem dictItem = (DictItem) spStatus.getSelectedItem();
        paicArriveStatus = dictItem.getValue();
        paicArriveDialog.show();
    }

    /**
     * A new dialog is built on each call. The odometer text is parsed as a BigDecimal, so "12.5"
     * is accepted, while text such as "." throws NumberFormatException and shows a warning toast
     * instead of calling driverStart. cancelable(false) means only the buttons close it.
     */
    public void showStartDialog(OrderDetailDriverVO model) {
        startDialog = new MaterialDialog.Builder(getActivity()).title("出发里程")
                .content("请输入出发里程表的数值")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("请输入出发里程表的数值", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            BigDecimal odometer = new BigDecimal(dialog.getInputEditText().getText().toString());
                            getP().driverStart(model, odometer);
                        } catch (NumberFormatException e) {
                            XToast.warning(getActivity(), "请输入出发里程表的数值").show();
                        }
                    }
                })
                .cancelable(false)
                .build();
        startDialog.getInputEditText().setText("");
        startDialog.show();
    }

    public void showArrivedWorkDialog(OrderDetailDriverVO orderDetailDriverVO, String status) {
        // inputRange(1, 10) limits the entry to 1 to 10 characters. Submit calls arrivedWork with
        // the passed order and status.
        new MaterialDialog.Builder(getContext()).iconRes(R.drawable.exo_icon_fastforward).title("抵达作业地").content("请输入里程").inputType(InputType.TYPE_CLASS_NUMBER)
                .input("里程数", "", false, (dialog, input) -> {
                })
                .inputRange(1, 10)
                .positiveText(R.string.lab_continue)
                .negativeText(R.string.lab_change)
                .onPositive((dialog, which) -> {
                    dialog.getInputEditText().getText().toString();
                    getP().arrivedWork(orderDetailDriverVO, status);
                }).cancelable(false).show();

    }

    /**
     * Each call starts a new request with breakdown on and no breakdown chosen, hides the distance
     * row, and binds the dialog views through BeginViewHolder. Picking a type filters the
     * breakdown list. Picking a breakdown records its id and name. The switch turns breakdown on
     * or off.
     */
    public void showStarWorkDialog(List<ConfBreakdown> confBreakdownList, List<DictItem> breakTypeListStr, OrderDetailDriverVO model) {
        orderBeginWorkDto = new OrderBeginWorkDto();
        orderBeginWorkDto.setOrderId(model.getOrderId());
        orderBeginWorkDto.setIsBreakdown(1);
        View beginView = View.inflate(getActivity(), R.layout.dialog_startwork, null);
        LinearLayout ll_distance = ((LinearLayout) beginView.findViewById(R.id.ll_distance));
        ll_distance.setVisibility(View.GONE);
        beginViewHolder = new BeginViewHolder(beginView);
        beginWorkDialog = new MaterialDialog.Builder(getContext()).
                customView(beginView, true)
                .title("开始作业")
                .autoDismiss(false)
                .positiveText(R.string.lab_submit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Submit is refused while breakdown is on with no breakdown id;
                        // autoDismiss(false) keeps the dialog open for that warning.
                        if (orderBeginWorkDto.getIsBreakdown() == 1 && orderBeginWorkDto.getBreakdownId() == null) {
                            XToast.warning(getActivity(), "请选择故障类型").show();
                        } else {
                            dialog.dismiss();
                            getP().startWork(orderBeginWorkDto, model);
                        }
                    }
                }).negativeText(R.string.lab_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        // The window is set after build and before show, so the dialog opens at the bottom at full
        // width.
        Window window = beginWorkDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        breakTypedapter = new BreakdownTypeAdapter(getContext());
        beginViewHolder.flmType.setAdapter(breakTypedapter);
        beginViewHolder.flmType.setTagCheckedMode(FlowTagLayout.FLOW_TAGCHECK_SINGLE);
        beginViewHolder.flmType.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                DictItem dictItem = (DictItem) breakTypedapter.getItem(position);
                notifyBreakdown(confBreakdownList, dictItem);
            }
        });
        breakTypedapter.setData(breakTypeListStr);
        breakAdapter = new BreakdownAdapter(getContext());
        beginViewHolder.flmBreakdown.setNestedScrollingEnabled(false);
        beginViewHolder.flmBreakdown.setAdapter(breakAdapter);
        beginViewHolder.flmBreakdown.setTagCheckedMode(FlowTagLayout.FLOW_TAGCHECK_SINGLE);
        beginViewHolder.flmBreakdown.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                ConfBreakdown confBreakdown = (ConfBreakdown) breakAdapter.getItem(position);
                orderBeginWorkDto.setBreakdownId(confBreakdown.getId());
                orderBeginWorkDto.setBreakdownName(confBreakdown.getName());
            }
        });
        beginViewHolder.sbBreakdown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderBeginWorkDto.setIsBreakdown(1);
                    beginViewHolder.llBreakdown.setVisibility(View.VISIBLE);
                } else {
                    // Turning breakdown off also clears any earlier choice, so submit cannot send
                    // a stale id.
                    orderBeginWorkDto.setIsBreakdown(0);
                    orderBeginWorkDto.setBreakdownId(null);
                    orderBeginWorkDto.setBreakdownName(null);
                    beginViewHolder.llBreakdown.setVisibility(View.GONE);
                }
            }
        });
        // Orders whose service name contains either listed substring start with breakdown off.
        // setChecked fires the listener only when the state changes, so the explicit resets also
        // cover a switch that was already off.
        if (model.getServiceName().contains("困境") || model.getServiceName().contains("事故拖车")) {
            beginViewHolder.sbBreakdown.setChecked(false);
            orderBeginWorkDto.setIsBreakdown(0);
            orderBeginWorkDto.setBreakdownId(null);
            orderBeginWorkDto.setBreakdownName(null);
            beginViewHolder.llBreakdown.setVisibility(View.GONE);
        }
        beginWorkDialog.show();
    }

    /**
     * Returns the request edited by the latest begin-work dialog; it is null before the first one.
     */
    public OrderBeginWorkDto getOrderBeginWorkDto() {
        return orderBeginWorkDto;
    }

    /**
     * Holds the begin-work dialog's views. ButterKnife.bind fills the annotated fields through the
     * matching binding class.
     */
    class BeginViewHolder {
        @BindView(R.id.edit_odometer)
        MaterialEditText editOdometer;
        @BindView(R.id.sb_breakdown)
        SwitchButton sbBreakdown;//故障开关
        @BindView(R.id.flm_type)
        FlowTagLayout flmType;//故障类别
        @BindView(R.id.flm_breakdown)
        FlowTagLayout flmBreakdown;//故障列表

        @BindView(R.id.ll_breakdown)
        LinearLayout llBreakdown;

        BeginViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the breakdowns whose type, as a string, equals the chosen item's value. For example, a
     * value of "2" keeps entries whose type is 2. No match leaves the second list empty.
     */
    private void notifyBreakdown(List<ConfBreakdown> confBreakdownList, DictItem value) {
        List<ConfBreakdown> breakdownList = new ArrayList<>();
        for (ConfBreakdown breakdown : confBreakdownList) {
            if (breakdown.getType().toString().equals(value.getValue())) {
                breakdownList.add(breakdown);
            }
        }
        breakAdapter.setData(breakdownList);
    }

    /**
     * Same as showData but reads the list from getOrderDetailDriverVos.
     */
    public void showRoadData(OrderDriverVO model, int tag) {
        dismissLoading();
        XRecyclerContentLayout recyclerLayout = contentLayout1;
        OrderAdapter adapter = adapter1;
        if (tag == 0) {
            recyclerLayout = contentLayout1;
            adapter = adapter1;
        } else if (tag == 1) {
            recyclerLayout = contentLayout2;
            adapter = adapter2;
        } else if (tag == 2) {
            recyclerLayout = contentLayout3;
            adapter = adapter3;
        } else {
            recyclerLayout = contentLayout4;
            adapter = adapter4;
        }
        recyclerLayout.showContent();
        recyclerLayout.refreshState(false);
        refreshNum(model, tag);
        recyclerLayout.getRecyclerView().setPage(1, 1);
        if (model.getOrderDetailDriverVos() != null && model.getOrderDetailDriverVos().size() > 0) {
            adapter.setData(model.getOrderDetailDriverVos());
        } else {
            adapter.clearData();
        }
    }

    /**
     * Null counts are treated as 0, and the bus receives their sum. Page 0's badge shows the
     * nearby count and page 2's badge shows the in-progress count, which also picks the title's
     * left text. For example, 2 in progress and null nearby posts 2, hides badge 0, shows 2 on
     * badge 2 and sets the busy label.
     */
    private void refreshNum(OrderDriverVO model, int tag) {
        Integer doingNum = model.getDoOrderNum();
        Integer robNum = model.getNearOrderNum();
        if (doingNum == null) {
            doingNum = 0;
        }
        if (robNum == null) {
            robNum = 0;
        }
        BusProvider.getBus().postSticky(new OrderNumEvent(doingNum + robNum));
        if (robNum == 0) {
            tabMainOrder.hideSignCountView(0);
        } else {
            if (tabMainOrder != null) {
                tabMainOrder.showSignCountView(getContext(), 0, robNum);
            }
        }

        if (doingNum == 0) {
            if (tabMainOrder != null) {
                tabMainOrder.hideSignCountView(2);
            }
            titlebarOrder.setLeftText("空闲");
        } else {
            tabMainOrder.showSignCountView(getContext(), 2, doingNum);
            titlebarOrder.setLeftText("执单中");
        }
    }

    /**
     * Only users whose isManager is set and non-zero see the dialog. The form is prefilled from
     * the settlement, and submit reads both fields again from the dialog. Both must be non-blank
     * after trimming before saveZfb runs.
     */
    public void showZfbDialog(OrderSettlementVO settlementVO) {
        Integer isManager = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getIsManager();
        if (isManager == null || isManager == 0) {
            return;
        }
        DeptZfbDTO deptZfbDTO = new DeptZfbDTO();
        deptZfbDTO.setDeptId(settlementVO.getDispatchDeptId());
        MaterialDialog msgSendDialog = new MaterialDialog.Builder(getActivity()).
                customView(R.layout.dialog_zfb, true).title("结算支付宝账号").titleGravity(GravityEnum.CENTER)
                .positiveText(R.string.lab_submit)
                .autoDismiss(false)
                .canceledOnTouchOutside(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MaterialEditText etZfbCount = (MaterialEditText) dialog.findViewById(R.id.edit_zfb_account);
                        MaterialEditText etZfbName = (MaterialEditText) dialog.findViewById(R.id.edit_zfb_realname);
                        deptZfbDTO.setZfbAccount(etZfbCount.getEditValue());
                        deptZfbDTO.setZfbRealName(etZfbName.getEditValue());
                        if (StringUtils.isEmptyTrim(deptZfbDTO.getZfbAccount())) {
                            XToast.warning(getActivity(), "请填写支付宝账户").show();
                        } else if (StringUtils.isEmptyTrim(deptZfbDTO.getZfbRealName())) {
                            XToast.warning(getActivity(), "请填写支付宝真实姓名").show();
                        } else {
                            dialog.dismiss();
                            getP().saveZfb(deptZfbDTO);
                        }
                    }
                })
                .negativeText(R.string.lab_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();
        MaterialEditText etZfbCount = (MaterialEditText) msgSendDialog.findViewById(R.id.edit_zfb_account);
        MaterialEditText etZfbName = (MaterialEditText) msgSendDialog.findViewById(R.id.edit_zfb_realname);
        etZfbCount.setText(settlementVO.getZfbAccount());
        etZfbName.setText(settlementVO.getZfbRealName());
        msgSendDialog.show();
    }

    /**
     * Yes closes the dialog and opens ReceiveCarActivity for this order with the confirm action.
     * No closes it and asks the presenter to check the distance to the target.
     */
    public void confirmReceive(OrderDetailDriverVO model) {
        DialogLoader.getInstance().showConfirmDialog(getActivity(), "是否有人接车",
                getString(R.string.lab_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Router.newIntent(getActivity()).to(ReceiveCarActivity.class).putString("orderId", "" + model.getOrderId())
                                .putInt("orderAction", ReceiveCarActivity.RECEIVER_CONFIRM).launch();
                    }
                }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getP().checkTargetDistance(model);
                    }
                });

    }
}

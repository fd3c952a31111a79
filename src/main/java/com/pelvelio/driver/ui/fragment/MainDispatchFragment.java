/*
 * Shows dispatch orders in four swipeable list pages, one per order status, filtered by a time
 * range chosen on a segmented control. initData must run first: it subscribes to user-info events,
 * sets the time range and builds the pages, then asks the presenter for page 1 of the first
 * status. refreshData and the load-more callback send later requests using the shared current,
 * size, beginTime and endTime fields. The presenter answers through showDispatchPageData or
 * showError, which pick the visible page's list by tab index. It also answers through the
 * truck-choice, redispatch and refuse dialogs, which fill an OrderReDispathDto and hand it back to
 * the presenter.
 */
package com.pelvelio.driver.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.UserInfoEvent;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.order.OrderDetailPageVo;
import com.pelvelio.common.model.order.OrderIndexVo;
import com.pelvelio.common.model.order.OrderReDispathDto;
import com.pelvelio.common.model.truck.SiteTruckVO;
import com.pelvelio.common.model.user.UserVO;
import com.pelvelio.common.mvp.XLazyFragment;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.DateUtil;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.StateView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.OrderDispatchAdapter;
import com.pelvelio.driver.adapter.OrderPageAdapter;
import com.pelvelio.driver.present.order.PDispatch;
import com.pelvelio.driver.ui.activity.DispatchDetailActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazy fragment driven by the PDispatch presenter from newP; the whole root view is shown only to
 * users whose app-dispatch flag is 1.
 */
public class MainDispatchFragment extends XLazyFragment<PDispatch> {

    @BindView(R.id.titlebar_order)
    TitleBar titlebarOrder;
    @BindView(R.id.tab_main_order)
    TabSegment tabMainOrder;
    @BindView(R.id.content_page)
    ViewPager contentPage;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.tcv_time)
    TabControlView tcvTime;
    /**
     * 装载到 contentPage 的页面视图
     */
    private ArrayList<View> viewLists = new ArrayList<>();

    /**
     * 列表适配器
     */
    private OrderDispatchAdapter adapter1;
    private OrderDispatchAdapter adapter2;
    private OrderDispatchAdapter adapter3;
    private OrderDispatchAdapter adapter4;

    private TabSegment.Tab tab1, tab2, tab3, tab4;
    private String[] statusOptions = {"全部", "未派遣", "派遣中", "未上传"};

    /**
     * The contentLayout, errorView, view and adapter fields numbered 1 to 4 belong to pages 0 to 3
     * in that order, and every tab-index branch in this class relies on that order.
     */
    private XRecyclerContentLayout contentLayout1, contentLayout2, contentLayout3, contentLayout4;
    private StateView errorView1, errorView2, errorView3, errorView4;
    private View view1, view2, view3, view4;
    private OrderPageAdapter orderPageAdapter;
    /**
     * Next page number to request: refreshData resets it to 1, and showDispatchPageData adds one
     * after each non-empty result, so load-more asks for the page after the last one shown.
     */
    private Integer current = 1;
    /**
     * Page size sent with every request and also used to work out the total page count.
     */
    private Integer size = 10;
    /**
     * Time filter sent with every request; both are empty strings for the unlimited choice,
     * otherwise yyyyMMddHHmmss strings set by initQueryTime.
     */
    private String beginTime, endTime;
    /**
     * Shared by the refuse dialog's spinner listener and submit button; showRefuseDialog replaces
     * it on each call.
     */
    private OrderReDispathDto reDispathDto;

    /**
     * Holds whichever redispatch or refuse dialog was built last; each show call overwrites it.
     */
    private MaterialDialog redipatchDialog;

    private Integer tabIndex = 0;
    private Integer tabCount = tabIndex;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_dispatch;
    }



    @Override
    public PDispatch newP() {
        return new PDispatch();
    }

    public static MainDispatchFragment newInstance() {
        return new MainDispatchFragment();
    }


    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    /**
     * Untyped error: only toasts the error's message and leaves every page's state as it is.
     */
    @Override
    public void showError(NetError error) {
        XToast.error(getActivity(), error.getMessage()).show();
    }

    /**
     * Page-specific error handler: tabIndex 0 to 2 pick pages 1 to 3, and any other value, 3
     * included, falls to page 4; a null tabIndex throws on unboxing.
     */
    public void showError(NetError error, Integer tabIndex) {

        XRecyclerContentLayout contentLayout = null;
        if (tabIndex == 0) {
            contentLayout = contentLayout1;
        } else if (tabIndex == 1) {
            contentLayout = contentLayout2;
        } else if (tabIndex == 2) {
            contentLayout = contentLayout3;
        } else {
            contentLayout = contentLayout4;
        }
        dismissLoading();
        // A null error shows no toast but still puts the page into its error view, and a type
        // outside 0 to 5 does the same.
        if (error != null) {
            switch (error.getType()) {
                case 0:
                    XToast.error(getActivity(), "数据解析异常").show();
                    break;
                case 1:
                    XToast.error(getActivity(), "网络无连接").show();
                    break;
                case 2:
                    XToast.error(getActivity(), "身份验证异常").show();
                    break;
                case 3:
                    XToast.error(getActivity(), "数据为空").show();
                    break;
                case 4:
                    XToast.error(getActivity(), "业务异常").show();
                    break;
                case 5:
                    // Type 5 shows the server's message and falls back to a fixed text when that
                    // message is blank.
                    XToast.error(getActivity(), StringUtils.isEmpty(error.getMessage()) ? "其他异常" : error.getMessage()).show();
                    break;
                default:
                    break;
            }
        }
        // Only null before initTab has built the pages.
        if (contentLayout != null) {
            contentLayout.showError();
        }
    }

    /**
     * Maps a page index to the status sent to the server: 0 to 3 map to themselves, and any other
     * index gives 0, the same as the first page.
     */
    public Integer getQueryStatus(int tab) {
        int status = 0;
        if (tab == 0) {
            status = 0;
        } else if (tab == 1) {
            //待派遣
            status = 1;
        } else if (tab == 2) {
            //派遣中
            status = 2;

        } else if (tab == 3) {
            //未上传
            status = 3;
        }
        return status;
    }

    /**
     * initTab must come before showLoading because it creates contentLayout1; the first request
     * asks for page current (1) with status 0 and the three-day range that initTime set.
     */
    public void initData(Bundle savedInstanceState) {
        initEvent();
        initTime();
        this.initTab();
        contentLayout1.showLoading();
        getP().loadDispatchPage(current, size, 0, beginTime, endTime);
    }

    private void initEvent() {
        // A sticky subscription also delivers an event posted before this call, so visibility is
        // set as soon as one exists; a null user or flag hides the view.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<UserInfoEvent>() {
            @Override
            public void onEvent(UserInfoEvent event) {
                UserVO user = event.getUserInfo().getUserVO();
                if (user != null && user.getIsAppDispatch() != null && user.getIsAppDispatch() == 1) {
                    getRootView().setVisibility(View.VISIBLE);
                } else {
                    getRootView().setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * When the fragment is shown again, the stored driver info is checked again, so a flag change
     * made while it was hidden takes effect.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            UserVO user = SettingSPUtils.getInstance().getDriverInfo().getUserVO();
            if (user != null && user.getIsAppDispatch() != null && user.getIsAppDispatch() == 1) {
                getRootView().setVisibility(View.VISIBLE);
            } else {
                getRootView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts with a three-day range so the fields match default selection 0, whose value is "3";
     * labels and values are parallel arrays, and -1 means no time limit.
     */
    private void initTime() {
        this.initQueryTime(3);
        try {
            String[] labels = {"三天", "七天", "一个月", "全部"};
            String[] value = {"3", "7", "30", "-1"};
            tcvTime.setItems(labels, value);
            tcvTime.setDefaultSelection(0);
        } catch (Exception e) {
            // A failure while filling the control is only printed, so the selection listener below
            // is still attached.
            e.printStackTrace();
        }
        tcvTime.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String label, String value) {
                // For example the value "7" gives day 7, so the range covers seven days, and
                // refreshData reloads the visible page from page 1.
                Integer day = Integer.parseInt(value);
                initQueryTime(day);
                refreshData();
            }
        });
    }

    /**
     * For day -1 both bounds become empty strings. Otherwise begin is
     * DateUtil.nDaysBeforeTodayEnd(day) and end is nDaysBeforeTodayEnd(0), both formatted as
     * yyyyMMddHHmmss.
     */
    private void initQueryTime(int day) {

        if (day == -1) {
            beginTime = "";
            endTime = "";
        } else {
            beginTime = DateUtils.date2String(DateUtil.nDaysBeforeTodayEnd(day), DateUtils.yyyyMMddHHmmss.get());
            endTime = DateUtils.date2String(DateUtil.nDaysBeforeTodayEnd(0), DateUtils.yyyyMMddHHmmss.get());
        }
    }

    /**
     * 初始化数据
     */
    private Map<String, Object> initPageContent(View pageContentView) {

        // Builds one page: it sets up the list, refresh, load-more, error view, loading view and
        // item clicks. It returns the layout, error view and adapter under the keys "content",
        // "errorView" and "adapter", which initTab reads back by cast, so the keys must match.
        Map<String, Object> pageData = new HashMap<>();
        XRecyclerContentLayout contentLayout = (XRecyclerContentLayout) pageContentView.findViewById(R.id.contentLayout);
        setLayoutManager(contentLayout.getRecyclerView());
        OrderDispatchAdapter adapter = new OrderDispatchAdapter(context);
        contentLayout.getRecyclerView().setAdapter(adapter);
        //激活刷新
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore(int page) {
                // Relies on current already having been advanced by showDispatchPageData, so the
                // request asks for the next unseen page of the visible status.
                int queryStatus = getQueryStatus(contentPage.getCurrentItem());
                getP().loadDispatchPage(current, size, queryStatus, beginTime, endTime);
            }
        });
        contentLayout.refreshEnabled(true);
        //错误按钮
        StateView errorView = new StateView(context);
        // Tapping the error view reloads the visible page from page 1.
        contentLayout.errorView(errorView);
        contentLayout.getErrorView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refreshData();
                    }
                }
        );
        //加载loading视图
        contentLayout.loadingView(View.inflate(getContext(), R.layout.view_loading, null));
        //使用默认的加载更多视图
        contentLayout.getRecyclerView().useDefLoadMoreView();

        adapter.setRecItemClick(new RecyclerItemCallback<OrderDetailPageVo, OrderDispatchAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, OrderDetailPageVo model, int tag, OrderDispatchAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Tag -1 opens the detail screen with the order id as a string; any other tag goes
                // to the presenter's performanceAction unchanged.
                if (tag == -1) {
                    Router.newIntent(getActivity())
                            .putString("orderId", model.getOrderId() + "")
                            .to(DispatchDetailActivity.class)
                            .launch();
                } else {
                    getP().performanceAction(model, tag);
                }

            }
        });

        pageData.put("content", contentLayout);
        pageData.put("errorView", errorView);
        pageData.put("adapter", adapter);

        return pageData;
    }


    /**
     * Calling this again resets the tab bar and replaces all page fields. The four tabs and the
     * four page views are added in the same order, which must stay in step with getQueryStatus and
     * the numbered fields.
     */
    public void initTab() {
        viewLists = new ArrayList<>();

        //设置模块展示
        tabMainOrder.reset();
        tab1 = new TabSegment.Tab("全部");
        tab2 = new TabSegment.Tab("待派遣");
        tab3 = new TabSegment.Tab("派遣中");
        tab4 = new TabSegment.Tab("未上传");

        tabMainOrder.addTab(tab1);
        tabMainOrder.addTab(tab2);
        tabMainOrder.addTab(tab3);
        tabMainOrder.addTab(tab4);
        // Set to the number of tabs just added.
        tabCount = 4;
        Map<String, Object> pageData1 = initPageContent(view1 = View.inflate(getActivity(), R.layout.page_order, null));
        contentLayout1 = (XRecyclerContentLayout) pageData1.get("content");
        adapter1 = (OrderDispatchAdapter) pageData1.get("adapter");
        errorView1 = (StateView) pageData1.get("errorView");

        Map<String, Object> pageData2 = initPageContent(view2 = View.inflate(getActivity(), R.layout.page_order, null));
        contentLayout2 = (XRecyclerContentLayout) pageData2.get("content");
        adapter2 = (OrderDispatchAdapter) pageData2.get("adapter");
        errorView2 = (StateView) pageData2.get("errorView");

        Map<String, Object> pageData3 = initPageContent(view3 = View.inflate(getActivity(), R.layout.page_order, null));
        contentLayout3 = (XRecyclerContentLayout) pageData3.get("content");
        adapter3 = (OrderDispatchAdapter) pageData3.get("adapter");
        errorView3 = (StateView) pageData3.get("errorView");

        Map<String, Object> pageData4 = initPageContent(view4 = View.inflate(getActivity(), R.layout.page_order, null));
        contentLayout4 = (XRecyclerContentLayout) pageData4.get("content");
        adapter4 = (OrderDispatchAdapter) pageData4.get("adapter");
        errorView4 = (StateView) pageData4.get("errorView");

        viewLists.add(view1);
        viewLists.add(view2);
        viewLists.add(view3);
        viewLists.add(view4);

        orderPageAdapter = new OrderPageAdapter(viewLists);
        contentPage.setAdapter(orderPageAdapter);
        // Every page switch re-queries the new page from page 1, so a list reloads on each swipe
        // instead of keeping earlier results.
        contentPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabMainOrder.setMode(1);
        //选中第一个
        tabMainOrder.notifyDataChanged();
        // Selects the first tab before linking the bar to the pager, so the bar and page 0 start
        // in step.
        tabMainOrder.selectTab(0);
        tabMainOrder.setupWithViewPager(contentPage, false);

    }

    /**
     * Task that reloads the visible page; onDestroyView removes it from mHandler, when that
     * handler is set, so it cannot run on released views.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refreshData();
        }
    };
    private Handler mHandler;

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
     * 刷新当前页的数据
     */
    public void refreshData() {
        // Clears any loading dialog, shows the loading state on the visible page only, then
        // requests page 1 of that page's status with the current time filter.
        dismissLoading();
        if (contentPage.getCurrentItem() == 0) {
            contentLayout1.showLoading();
        } else if (contentPage.getCurrentItem() == 1) {
            contentLayout2.showLoading();
        } else if (contentPage.getCurrentItem() == 2) {
            contentLayout3.showLoading();

        } else if (contentPage.getCurrentItem() == 3) {
            contentLayout4.showLoading();
        }
        int queryStatus = getQueryStatus(contentPage.getCurrentItem());
        // Reset to 1 so that showDispatchPageData replaces the list rather than appending to it.
        current = 1;
        getP().loadDispatchPage(current, size, queryStatus, beginTime, endTime);
    }


    /**
     * 显示派遣页的数据
     *
     * @param orderIndex
     */
    public void showDispatchPageData(OrderIndexVo orderIndex) {
        dismissLoading();
        // Badges go on tabs 1 to 3 only, and a null count shows as 0; without a count result the
        // badges are left unchanged.
        if (orderIndex != null && orderIndex.getOrderCountResult() != null) {
            tabMainOrder.showSignCountView(this.getContext(), 1, orderIndex.getOrderCountResult().getUnDispatch() != null ? orderIndex.getOrderCountResult().getUnDispatch() : 0);
            tabMainOrder.showSignCountView(this.getContext(), 2, orderIndex.getOrderCountResult().getDispatching() != null ? orderIndex.getOrderCountResult().getDispatching() : 0);
            tabMainOrder.showSignCountView(this.getContext(), 3, orderIndex.getOrderCountResult().getUnUpload() != null ? orderIndex.getOrderCountResult().getUnUpload() : 0);
        }
        // The list is chosen by the tab bar's selected index, with any index above 2 going to page
        // 4.
        int tabIndex = tabMainOrder.getSelectedIndex();
        //0:全部 1:待派遣 2:派遣中 3:未上传
        XRecyclerContentLayout contentLayout = contentLayout1;
        OrderDispatchAdapter adapter = adapter1;
        if (tabIndex == 0) {
            contentLayout = contentLayout1;
            adapter = adapter1;
        } else if (tabIndex == 1) {
            contentLayout = contentLayout2;
            adapter = adapter2;
        } else if (tabIndex == 2) {
            contentLayout = contentLayout3;
            adapter = adapter3;
        } else {
            contentLayout = contentLayout4;
            adapter = adapter4;
        }
        contentLayout.showContent();
        // Ends the pull-to-refresh indicator before the result is applied.
        contentLayout.refreshState(false);
        Page<OrderDetailPageVo> orderPages = orderIndex != null ? orderIndex.getPageVoIPage() : null;
        if (orderPages == null || orderPages.getRecords() == null || orderPages.getRecords().size() == 0) {
            // An empty first page shows the empty view and clears old rows; an empty later page
            // keeps the loaded rows and does not advance current.
            if (current == 1) {
                contentLayout.showEmpty();
                adapter.clearData();
            }
            return;
        }
        // Ceiling division: a total of 25 with size 10 gives (25 + 9) / 10 = 3 pages, which
        // setPage receives together with current.
        Long totalPages = (orderPages.getTotal() + size - 1) / size;
        contentLayout.getRecyclerView().setPage(current, totalPages.intValue());
        // The server's page number decides the mode: above 1 appends, otherwise replaces.
        if (orderPages.getCurrent() > 1) {
            adapter.addData(orderPages.getRecords());
        } else {
            adapter.setData(orderPages.getRecords());
        }
        //更新状态
        current = current + 1;
    }


    /**
     * 选择车辆进行派车或更换车辆
     *
     * @param sites
     * @param model
     * @param reDispatch
     */
    public void showTruckChoiceDialog(List<SiteTruckVO> sites, OrderDetailPageVo model, Boolean reDispatch) {

        // Single-choice truck list with the first entry preselected; the selection callback sends
        // the request.
        new MaterialDialog.Builder(getContext())
                .title(R.string.tip_router_setting)
                .items(sites)
                .itemsCallbackSingleChoice(
                        0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                try {
                                    // which indexes sites directly, and the new dto carries only
                                    // the order id and the chosen truck id.
                                    SiteTruckVO currentTruck = sites.get(which);
                                    OrderReDispathDto reDispathDto = new OrderReDispathDto();

                                    reDispathDto.setOrderId(model.getOrderId());
                                    reDispathDto.setTruckId(currentTruck.getId());
                                    // True sends the presenter's reDispatch with the model; false
                                    // shows loading and calls foreignDisptach. A null reDispatch
                                    // throws inside the try and is only printed.
                                    if (reDispatch) {
                                        //更换车辆
                                        getP().reDispatch(model, reDispathDto);
                                    } else {
                                        //派车
                                        showLoading();
                                        getP().foreignDisptach(reDispathDto);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return true; // 允许选择
                            }
                        })
                .positiveText(R.string.lab_choice)
                .negativeText(R.string.lab_cancel)
                .show();
    }

    /**
     * 询问改派
     */
    public void showReDispatchDialog(List<DictItem> options, OrderDetailPageVo currentModel, OrderReDispathDto orderReDispathDto) {
        // autoDismiss(false) keeps the dialog open when the positive check fails. The caller's dto
        // is filled with the spinner's reason and the typed remark, then sent through
        // foreignDisptach.
        redipatchDialog = new MaterialDialog.Builder(this.getContext())
                .customView(R.layout.dialog_redispatch, true)
                .title("改派")
                .titleGravity(GravityEnum.CENTER)
                .positiveText(R.string.lab_submit)
                .autoDismiss(false)
                .canceledOnTouchOutside(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        MaterialEditText editText = (MaterialEditText) dialog.findViewById(R.id.edit_redispatch_reason);
                        orderReDispathDto.setRedispatchRemark(editText.getEditValue());
                        if (StringUtils.isEmptyTrim(orderReDispathDto.getRedispatchReason())) {
                            XToast.warning(getContext(), "请选择改派原因").show();
                        } else {
                            dialog.dismiss();
                            getP().foreignDisptach(orderReDispathDto);
                        }
                    }
                })
                .negativeText(R.string.lab_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        // The spinner only exists after build, so items and the listener are set here; the
        // listener copies each chosen item's value into the dto.
        MaterialSpinner spinner = (MaterialSpinner) redipatchDialog.findViewById(R.id.spinner_reason);
        spinner.setItems(options);

        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner parent, int position, long id, Object item) {
                DictItem reason = (DictItem) item;

                orderReDispathDto.setRedispatchReason(reason.getValue());
            }
        });
        // Preselects the first reason and copies its value straight into the dto, so a reason is
        // set even if the spinner is never touched.
        spinner.setSelectedIndex(0);
        DictItem dictItem = (DictItem) spinner.getSelectedItem();
        orderReDispathDto.setRedispatchReason(dictItem.getValue());
        MaterialEditText editText = (MaterialEditText) redipatchDialog.findViewById(R.id.edit_redispatch_reason);
        // Clears any remark left in the edit text before the dialog is shown.
        editText.clear();
        redipatchDialog.show();
    }


    /**
     * 询问拒接
     *
     * @param order
     */
    public void showRefuseDialog(List<DictItem> options, OrderDetailPageVo order) {
        // Builds a fresh dto holding only the order id; on submit it gets the reason and remark
        // and goes to the presenter's redispatch together with the order.
        reDispathDto = new OrderReDispathDto();
        reDispathDto.setOrderId(order.getOrderId());
        redipatchDialog = new MaterialDialog.Builder(this.getContext())
                .customView(R.layout.dialog_redispatch, true)
                .title("拒接")
                .titleGravity(GravityEnum.CENTER)
                .positiveText(R.string.lab_submit)
                .autoDismiss(false)
                .canceledOnTouchOutside(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        MaterialEditText editText = (MaterialEditText) dialog.findViewById(R.id.edit_redispatch_reason);
                        reDispathDto.setRedispatchRemark(editText.getEditValue());
                        // A blank reason shows a warning and leaves the dialog open; otherwise the
                        // dialog closes before the request is sent.
                        if (StringUtils.isEmptyTrim(reDispathDto.getRedispatchReason())) {
                            XToast.warning(getContext(), "请选择改派原因").show();
                        } else {
                            dialog.dismiss();
                            getP().redispatch(reDispathDto, order);
                        }

                    }
                })
                .negativeText(R.string.lab_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        MaterialSpinner spinner = (MaterialSpinner) redipatchDialog.findViewById(R.id.spinner_reason);
        spinner.setItems(options);

        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                DictItem reason = (DictItem) item;
                reDispathDto.setRedispatchReason(reason.getValue());
            }
        });
        // Same preselection as in showReDispatchDialog: the first option's value becomes the
        // default reason.
        spinner.setSelectedIndex(0);
        DictItem dictItem = (DictItem) spinner.getSelectedItem();
        String redispatchReason = dictItem.getValue();
        reDispathDto.setRedispatchReason(redispatchReason);
        MaterialEditText editText = (MaterialEditText) redipatchDialog.findViewById(R.id.edit_redispatch_reason);
        editText.clear();
        redipatchDialog.show();
    }
}

/*
 * Runs the driver's profile screen: a header with avatar, name and department, the current
 * location, order statistics, phone rows, a grid of shortcut pages, article links, version info,
 * logout and avatar changes. Profile views are filled only from UserInfoEvent on the bus.
 * Pull-to-refresh and re-showing the fragment ask the PUserInfo presenter for user info again, and
 * returnUserInfo ends the refresh. The same event may add role-dependent entries to the menu
 * adapter built in initRecyclerView. Changing the avatar runs popup, then camera or gallery, then
 * ClipImageActivity, then upload, with tempFile and the request codes linking the steps through
 * onActivityResult.
 */
package com.pelvelio.driver.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.UserInfoEvent;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.model.user.DriverMyVO;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.model.user.UserVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.net.token.TokenHead;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.FileUtil;
import com.pelvelio.common.util.ServiceUtils;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.MenuItemAdapter;
import com.pelvelio.driver.event.ReceiveStatusEvent;
import com.pelvelio.driver.present.upms.PUserInfo;
import com.pelvelio.driver.service.LocationService;
import com.pelvelio.driver.ui.activity.ArticleListActivity;
import com.pelvelio.driver.ui.activity.ChangeTruckActivity;
import com.pelvelio.driver.ui.activity.ClipImageActivity;
import com.pelvelio.driver.ui.activity.CommonFragmentActivity;
import com.pelvelio.driver.ui.activity.DriverPushActivity;
import com.pelvelio.driver.ui.activity.LoginActivity;
import com.pelvelio.driver.ui.activity.RoadSettingActivity;
import com.pelvelio.driver.ui.activity.SettingActivity;
import com.pelvelio.driver.ui.activity.TruckFuelPageActivity;
import com.pelvelio.driver.ui.activity.dept.ZfbActivity;
import com.pelvelio.driver.ui.activity.truck.TruckApplyListActivity;
import com.pelvelio.driver.ui.activity.user.PhoneEditActivity;
import com.pelvelio.driver.utils.XToastUtils;
import com.pelvelio.push.model.AliasModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xpage.model.PageInfo;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.dialog.strategy.impl.MaterialDialogStrategy;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every network action goes through the PUserInfo presenter created by newP and reached with getP:
 * user info, logout, avatar upload and the work phone change.
 */
public class MainUserFragment extends XFragment<PUserInfo> {

    @BindView(R.id.tv_user_info)
    SuperTextView tvUserInfo;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    @BindView(R.id.tv_position_time)
    TextView tvPositionTime;
    @BindView(R.id.tv_private_phone)
    SuperTextView tvPrivatePhone;
    @BindView(R.id.tv_work_phone)
    SuperTextView tvWorkPhone;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_biz_data)
    SuperTextView tvBizData;
    @BindView(R.id.rcv_menu)
    RecyclerView rcvMenu;
    @BindView(R.id.btn_logout)
    SuperButton btnLogout;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    @BindView(R.id.tv_check_truck)
    SuperTextView tvCheckTruck;
    @BindView(R.id.tv_criterion)
    SuperTextView tvCriterion;
    @BindView(R.id.tv_guide)
    SuperTextView tvGuide;
    @BindView(R.id.tv_privacy)
    SuperTextView tvPrivacy;
    @BindView(R.id.tv_version)
    SuperTextView tvVersion;

    private FragmentManager fragmentManager;
    private MainHeatFragment mainHeatFragment;
    private MainNotificationFragment mainNotificationFragment;

    private MenuItemAdapter mMenuItemAdapter;
    /**
     * Holds the last text from the work phone dialog; the positive button overwrites it with the
     * field's current content before sending.
     */
    private String workPhone;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_user;
    }

    /**
     * The header's right image opens SettingActivity, a pull requests user info, and the avatar
     * icon opens the upload popup. The menu adapter is built last, and it must exist before a
     * UserInfoEvent is handled, because the event callback reads and extends it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvUserInfo.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClick(ImageView imageView) {

                Router.newIntent(getActivity())
                        .to(SettingActivity.class)
                        .data(new Bundle())
                        .launch();


            }
        });
        // A pull only starts the request; the spinner stops when returnUserInfo calls
        // finishRefresh.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().userInfo();
            }
        });
        tvUserInfo.getLeftIconIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadHeadImage();
            }
        });

        initRecyclerView();
    }

    /**
     * Builds six fixed entries. Each PageInfo carries a display name, a target class, optional
     * params and, in extra, the drawable id used as its icon.
     */
    private void initRecyclerView() {
        //要显示的数据，补充extra，如果是页面，就通过extra设置图标
        List<PageInfo> list = new ArrayList<>();
        PageInfo pageInfo1 = new PageInfo();
        pageInfo1.setName("换车");
        pageInfo1.setClassPath(ChangeTruckActivity.class);
        pageInfo1.setExtra(R.drawable.ic_expand_snap_helper);
        list.add(pageInfo1);

        PageInfo pageInfo2 = new PageInfo();
        pageInfo2.setName("热力图");
        pageInfo2.setClassPath(CommonFragmentActivity.class);
        // The params map is read back in the click handler as JSON text, so this entry launches
        // CommonFragmentActivity with the string extra type=heatmap.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "heatmap");
        pageInfo2.setParams(params);
        pageInfo2.setExtra(R.drawable.icon_tabbar_component_selected);
        list.add(pageInfo2);

        PageInfo pageInfo3 = new PageInfo();
        pageInfo3.setName("公告");
        pageInfo3.setClassPath(CommonFragmentActivity.class);
        Map<String, Object> params3 = new HashMap<>();
        params3.put("type", "notify");
        pageInfo3.setParams(params3);
        pageInfo3.setExtra(R.drawable.ic_expand_floatview);
        list.add(pageInfo3);

        PageInfo pageInfo4 = new PageInfo();
        pageInfo4.setName("燃油月报");
        pageInfo4.setClassPath(TruckFuelPageActivity.class);
        pageInfo4.setExtra(R.drawable.ic_expand_chart);
        list.add(pageInfo4);

        PageInfo pageInfo5 = new PageInfo();
        pageInfo5.setName("顺路车设置");
        pageInfo5.setClassPath(RoadSettingActivity.class);
        pageInfo5.setExtra(R.drawable.ic_expand_location);
        list.add(pageInfo5);

        PageInfo pageInfo6 = new PageInfo();
        pageInfo6.setName("推送记录");
        pageInfo6.setClassPath(DriverPushActivity.class);
        pageInfo6.setExtra(R.drawable.ic_expand_snap_helper);
        list.add(pageInfo6);


        mMenuItemAdapter = new MenuItemAdapter(list);
        mMenuItemAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<PageInfo>() {
            @Override
            public void onItemClick(View itemView, PageInfo pageInfo, int position) {

                // The target activity is resolved from the stored class name at click time, not
                // held as a Class object.
                Router router = Router.newIntent(getActivity());
                try {
                    router = router.to(Class.forName(pageInfo.getClassPath()));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // Every params value is forwarded as a string extra, so a non-string value arrives
                // as its text form; entries without params launch with no extras.
                if (!StringUtils.isEmpty(pageInfo.getParams())) {
                    JSONObject temp_params = JSON.parseObject(pageInfo.getParams());
                    for (String key : temp_params.keySet()) {
                        router.putString(key, temp_params.getString(key));
                    }
                }
                router.launch();
            }
        });
        rcvMenu.setAdapter(mMenuItemAdapter);
        // With three columns the six base entries fill two rows, and each role entry added later
        // flows into the same grid.
        rcvMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rcvMenu.addItemDecoration(new GridDividerItemDecoration(getContext(), 3));
    }

    /**
     * Stops both the loading indicator and the pull-to-refresh animation. It changes no displayed
     * data, which comes only through the UserInfoEvent subscription.
     */
    public void returnUserInfo() {
        dismissLoading();
        smartRefreshLayout.finishRefresh();
    }


    /**
     * Runs when this fragment is hidden or shown. Each time it becomes visible again, user info is
     * requested so the profile is current.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getP().userInfo();
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        // A sticky subscription, so the latest UserInfoEvent posted as sticky is delivered on
        // binding as well as every later one. Each delivery redraws the header, location,
        // statistics and phone rows and may extend the menu.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<UserInfoEvent>() {
            @Override
            public void onEvent(UserInfoEvent userInfoEvent) {
                DriverVO driverVO = userInfoEvent.getUserInfo();
                // A null DriverVO leaves every view exactly as it was.
                if (driverVO == null) {
                    return;
                }
                UserVO userVO = driverVO.getUserVO();
                DriverMyVO driverMyVO = driverVO.getDriverMyVO();
                // Both header lines are small HTML strings: the text, then an img tag whose src is
                // a drawable resource id. The icon is chosen by whether the flag equals 1, and a
                // null flag takes the else icon.
                String userText = "";
                userText += userVO.getUsername();
                if (userVO.getIsCertification() != null && userVO.getIsCertification() == 1) {
                    userText += "<img style='height:24px;' src=\"2131623942\" />&nbsp;&nbsp;&nbsp;&nbsp;";
                } else {
                    userText += "<img style='height:24px;' src=\"2131623946\" />&nbsp;&nbsp;&nbsp;&nbsp;";
                }
                String deptText = "";
                deptText += userVO.getDeptName();
                if (userVO.getJoinStatus() != null && userVO.getJoinStatus() == 1) {
                    deptText += "<img style='height:24px;' src=\"2131623942\" />";
                } else {
                    deptText += "<img style='height:24px;' src=\"2131623946\" />";
                }
                // Html.fromHtml calls imageGetter for each img tag, so the src text becomes an
                // inline icon after the username or the department name.
                tvUserInfo.getLeftTopTextView().setText(Html.fromHtml(userText, imageGetter, null));
                tvUserInfo.setLeftString(Html.fromHtml(deptText, imageGetter, null));
                tvUserInfo.setLeftBottomString(driverMyVO.getTruckNo());
                tvUserInfo.setRightBottomString(driverMyVO.getWorkStatus());

                tvCurrentAddress.setText(driverMyVO.getPositionAddress());
                String duration = "";
                // With no duration the label is set to empty text rather than kept, so a value
                // from an earlier event is cleared.
                if (driverMyVO.getPositionDuration() != null) {
                    duration = "定位于" + driverMyVO.getPositionDuration() + "前";
                }
                tvPositionTime.setText(duration);


                // Null counts show as 0 instead of the text null.
                tvBizData.setLeftTopString(userVO.getTotalExecutedOrderNum() != null ? ("" + userVO.getTotalExecutedOrderNum()) : "0");
                tvBizData.setCenterTopString(userVO.getMonthExecutedOrderNum() != null ? ("" + userVO.getMonthExecutedOrderNum()) : "0");

                tvPrivatePhone.setRightString(userVO.getUniquePhone());
                tvWorkPhone.setRightString(userVO.getPhone());
                // Each role entry below is added only when its flag matches and no item with that
                // name exists yet, so repeated events do not duplicate it. Entries are only ever
                // added in this callback, never removed.
                if (userVO.getIsAppDispatch() != null && userVO.getIsAppDispatch() == 1) {
                    //权限调度
                    boolean isHas = false;
                    for (int i = 0; i < mMenuItemAdapter.getItemCount(); i++) {
                        if (mMenuItemAdapter.getItem(i).getName().equals("调度")) {
                            isHas = true;
                        }
                    }
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setName("调度");
                    pageInfo.setClassPath(CommonFragmentActivity.class);
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", "dispatch");
                    pageInfo.setParams(params);
                    pageInfo.setExtra(R.drawable.icon_filter);
                    // Inserted at position 0 so it leads the grid. Example: when both this case
                    // and the station case hold, 调度 goes in first and 车辆申请 is then inserted at 0
                    // ahead of it, giving 车辆申请, 调度, then the six base entries.
                    if (!isHas) {
                        mMenuItemAdapter.add(0, pageInfo);
                    }
                }
                // Only the station value 26 adds this entry; null or any other value skips it.
                if (userVO.getStation() != null && userVO.getStation() == 26) {
                    boolean isHas = false;
                    for (int i = 0; i < mMenuItemAdapter.getItemCount(); i++) {
                        if (mMenuItemAdapter.getItem(i).getName().equals("车辆申请")) {
                            isHas = true;
                        }
                    }
                    PageInfo pageInfo2 = new PageInfo();
                    pageInfo2.setName("车辆申请");
                    pageInfo2.setClassPath(TruckApplyListActivity.class);
                    pageInfo2.setExtra(R.drawable.ic_expand_floatview);
                    if (!isHas) {
                        mMenuItemAdapter.add(0, pageInfo2);
                    }
                }
                // Unlike the two entries above, this one is appended, so it lands after the base
                // entries at the end of the grid.
                if (userVO.getIsManager() != null && (1 == userVO.getIsManager())) {
                    boolean isHas = false;
                    for (int i = 0; i < mMenuItemAdapter.getItemCount(); i++) {
                        if (mMenuItemAdapter.getItem(i).getName().equals("支付宝信息")) {
                            isHas = true;
                        }
                    }
                    PageInfo pageInfo5 = new PageInfo();
                    pageInfo5.setName("支付宝信息");
                    pageInfo5.setClassPath(ZfbActivity.class);
                    pageInfo5.setExtra(R.drawable.ic_expand_chart);
                    if (!isHas) {
                        mMenuItemAdapter.add(pageInfo5);
                    }

                }

                //设置比例
                if (userVO.getMonthGrabOrderNum() != null && userVO.getMonthExecutedOrderNum() != null
                        && userVO.getMonthExecutedOrderNum() != 0) {
                    try {
                        // A zero executed count goes to the else branch and shows 0%, so this
                        // division stays finite. Example: 3 grabbed over 4 executed gives 0.75,
                        // shown as 75.00%.
                        double result = (double) userVO.getMonthGrabOrderNum() / (double) userVO.getMonthExecutedOrderNum();
                        // new BigDecimal(double) keeps the double's exact binary value, and
                        // setScale(2, ROUND_HALF_UP) rounds it. Example: 2 grabbed over 3 executed
                        // is 0.666…; times 100 that is 66.666…, shown as 66.67%.
                        BigDecimal bigDecimal = new BigDecimal(result).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
                        tvBizData.setRightTopString(bigDecimal.toPlainString() + "%");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tvBizData.setRightTopString("0%");
                }
                //用户头像
                Auth auth = SettingSPUtils.getInstance().getAuthInfo();
                // The stored access token is prefixed with the authorization scheme from TokenHead
                // and passed to the loader with the avatar address, so the image request carries
                // the user's credentials. The address is built by appending the avatar field to a
                // fixed file path.
                String token = TokenHead.AUTHORIZATION_TOKEN.getValue() + auth.getAccess_token();
                String endUrl = "https://app.example/admin/sys-file/" + userVO.getAvatar();
                ILoader.Options options = new ILoader.Options(R.mipmap.xdroid_logo_128, R.mipmap.xdroid_logo_128);
                options.scaleType(ImageView.ScaleType.CENTER_INSIDE);
                ILFactory.getLoader().loadCircle(tvUserInfo.getLeftIconIV(), endUrl, token, options);
            }
        });


    }

    @Override
    public PUserInfo newP() {
        return new PUserInfo();
    }

    /**
     * Creates the fragment with no arguments, since all profile data arrives later through the
     * bus.
     */
    public static MainUserFragment newInstance() {
        MainUserFragment fragment = new MainUserFragment();
        return fragment;
    }

    /**
     * Turns an img src into a drawable by parsing it as an integer resource id. A non-numeric src
     * throws NumberFormatException. setBounds fixes every icon at 20dp by 20dp.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            //使用代码设置图片
            int resourceId = Integer.parseInt(source);
            Drawable drawable = getResources().getDrawable(resourceId);
            drawable.setBounds(0, 0, DensityUtils.dp2px(20), DensityUtils.dp2px(20));
            return drawable;
        }
    };

    private void clearData(){
    }

    /**
     * Maps the NetError type to an error toast: 0 parse failure, 1 no network, 2 authentication
     * failure, 3 empty data, 4 business error. For 5 it shows the error message, or a generic text
     * when the message is blank. A null error or any other type shows nothing.
     */
    @Override
    public void showError(NetError error) {
        if (error != null) {
            switch (error.getType()) {
                case 3:
                    XToast.error(getContext(), "数据为空").show();
                    break;
                case 0:
                    XToast.error(getContext(), "数据解析异常").show();
                    break;
                case 1:
                    XToast.error(getContext(), "网络无连接").show();
                    break;
                case 2:
                    XToast.error(getContext(), "身份验证异常").show();
                    break;
                case 4:
                    XToast.error(getContext(), "业务异常").show();
                    break;
                case 5:
                    XToast.error(getContext(),
                            StringUtils.isEmptyTrim(error.getMessage()) ? "其他异常" : error.getMessage()).show();
                    break;
            }
        }

    }

    /**
     * The four article rows all open ArticleListActivity and differ only in the Constant category
     * they pass.
     */
    @OnClick(R.id.tv_guide)
    public void onTvGuideClicked() {
        ArticleListActivity.launch(getActivity(), Constant.ARTICLE_OPERAT_DESC);
    }

    @OnClick(R.id.tv_criterion)
    public void onTvCriterionClicked() {
        ArticleListActivity.launch(getActivity(), Constant.ARTICLE_SERVICE_STANDARD);
    }

    @OnClick(R.id.tv_check_truck)
    public void onTvCheckTruckClicked() {
        ArticleListActivity.launch(getActivity(), Constant.ARTICLE_TRUCK);

    }

    @OnClick(R.id.tv_privacy)
    public void onTvPrivacyClicked() {
        ArticleListActivity.launch(getActivity(), Constant.ARTICLE_PRIVACY);
    }

    @OnClick(R.id.tv_version)
    public void onTvVersionClicked(View v) {
        showVersionDialog();
    }

    private MaterialDialog versionDialog;

    /**
     * The dialog is built once and then reused, so its text keeps the version read on the first
     * call; later calls only show it again.
     */
    private void showVersionDialog() {
        String versionName = AppUtils.getAppVersionName();
        if (versionDialog == null) {
            versionDialog = new MaterialDialog.Builder(getContext())
                    .iconRes(R.drawable.icon_tip)
                    .title(R.string.tip_infos)
                    .content("当前版本:" + versionName)
                    .positiveText(R.string.lab_submit)
                    .build();
        }
        versionDialog.show();
    }

    @OnClick(R.id.btn_logout)
    public void onBtnLogoutClicked() {
        // Unbinding the push alias needs the user id from the stored auth, so it runs before
        // logout. With no stored auth the unbind is skipped.
        Auth auth = SettingSPUtils.getInstance().getAuthInfo();
        if (ObjectUtils.isNotEmpty(auth)) {
            //取消别名订阅
            AliasModel aliasModel = new AliasModel(AliasModel.BIND_TYPE_ACCOUNT, auth.getUser_id() + "");
            XPush.unBindAlias(new Gson().toJson(aliasModel));
        }
        // The logout request must still carry the stored auth, so the presenter clears it (and
        // the driver info) once the request has ended.
        getP().logout();

        // NEW_TASK together with CLEAR_TASK replaces the whole activity stack with LoginActivity,
        // so back cannot return here. The launch uses the current activity from XActivity as its
        // context.
        Router.newIntent(XActivity.getCurrentActivity())
                .to(LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .launch();
        // Location tracking is stopped only if the service is running. Afterwards a
        // ReceiveStatusEvent with status 2 is posted to RxBus subscribers.
        if (ServiceUtils.isServiceRunning(LocationService.class.getName())) {
            ServiceUtils.stopService(LocationService.class);
        }
        RxBus.getDefault().post(new ReceiveStatusEvent(2));
    }

    /**
     * The request codes tie each started activity to its branch in onActivityResult: capture and
     * pick both lead to cropping, and cropping leads to upload.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    //读写权限
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    /**
     * The file for the current camera shot, set by gotoCamera and read back for REQUEST_CAPTURE,
     * because the camera writes to EXTRA_OUTPUT rather than returning the image in the result.
     */
    private File tempFile;

    /**
     * Shows a bottom popup with camera, gallery and cancel. Every button dismisses it, and the
     * dismiss listener restores the window alpha that was dimmed to 0.5 when it opened.
     */
    private void uploadHeadImage() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow, null);
        TextView btn_camera = view.findViewById(R.id.btn_camera);
        TextView btn_photo = view.findViewById(R.id.btn_photo);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        //弹窗宽度铺满，高度自适应
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int weight = ViewGroup.LayoutParams.MATCH_PARENT;
        final PopupWindow popWindow = new PopupWindow(view, weight, height);
        //设置空的背景
        popWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        //可触
        popWindow.setOutsideTouchable(true);
        //显示PopupWindow
        popWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);
        // The same params instance is captured by the dismiss listener, which sets its alpha back
        // to 1.
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先验证是否有相机权限
                if (!getRxPermissions().isGranted(Manifest.permission.CAMERA)) {
                    // Without the camera permission, a confirm dialog explains the need first.
                    // Only its yes button triggers the system request, and the camera opens only
                    // if that is granted.
                    DialogLoader.getInstance().setIDialogStrategy(new MaterialDialogStrategy());
                    DialogLoader.getInstance().showConfirmDialog(getActivity(),
                            "上传头像,拍摄新图片,请赋予相机权限!",
                            getString(R.string.lab_yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getRxPermissions().request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                gotoCamera();
                                            } else {
                                                XToast.warning(getActivity(), "相机权限缺失,会影响到APP正常使用").show();
                                            }
                                        }
                                    });
                                }
                            }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    gotoCamera();
                }
                // The popup closes at once in both branches, while the confirm dialog and the
                // permission request go on by themselves.
                popWindow.dismiss();
            }
        });
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery access needs both storage permissions. The combined RxPermissions
                // request emits true only when every requested permission is granted.
                boolean wirtePermission = getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean readPermission = getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (wirtePermission && readPermission) {
                    gotoPhoto();
                } else {
                    DialogLoader.getInstance().setIDialogStrategy(new MaterialDialogStrategy());
                    DialogLoader.getInstance().showConfirmDialog(getActivity(),
                            "上传头像,使用本地图片,请赋予存储权限!",
                            getString(R.string.lab_yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                gotoPhoto();
                                            } else {
                                                XToast.warning(getActivity(), "读写权限缺失,会影响到APP正常使用").show();
                                            }
                                        }
                                    });
                                }
                            }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                popWindow.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * 调用系统相机
     */
    private void gotoCamera() {
        // Each shot gets a new file named by the current time in milliseconds plus .jpg, in the
        // image folder of external storage. The folder path goes through FileUtil.checkDirPath
        // before the File is built.
        Log.d("evan", "*****************打开相机********************");
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //如果在Android7.0以上,使用FileProvider获取Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a file URI cannot be handed to another app, so a content URI from the
            // app's FileProvider authority is used and write access to it is granted. Older
            // versions pass the file URI directly.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.pelvelio.driver.fileprovider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 调用图库
     */
    private void gotoPhoto() {
        Log.d("evan", "*****************打开图库********************");
        // ACTION_PICK on the external images collection, wrapped in a chooser; the chosen image
        // returns as data.getData() under REQUEST_PICK.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(pickIntent, "请选择图片"), REQUEST_PICK);
    }






    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result, such as a cancel, is ignored in every branch. Capture crops the file in
        // tempFile, pick crops the returned URI, and a crop result is shown and then uploaded.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    gotoClipActivity(data.getData());
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // The cropped URI becomes a file path, which is drawn at once as a circle in
                    // the header icon and then passed to uploadHead, so the icon changes before
                    // the upload finishes.
                    String path = FileUtil.getRealFilePathFromUri(getActivity().getApplicationContext(), uri);
                    Glide.with(this)
                            .load(new File(path))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(tvUserInfo.getLeftIconIV());
                    getP().uploadHead(path);
                }
                break;
        }
    }

    /**
     * 裁剪图片
     * @param uri
     */
    public void gotoClipActivity(Uri uri) {
        // A null URI starts no crop.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity.class);
        // ClipImageActivity gets the source image as the intent data plus an int extra type of 1,
        // and its result returns under REQUEST_CROP_PHOTO.
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @OnClick(R.id.tv_private_phone)
    public void onTvPrivatePhoneClicked() {
        // The private phone is edited on its own screen, while the work phone uses the input
        // dialog below.
        Router.newIntent(getActivity())
                .to(PhoneEditActivity.class)
                .launch();
    }

    @OnClick(R.id.tv_work_phone)
    public void onTvWorkPhoneClicked() {
        showWorkPhoneDialog();
    }

    private void showWorkPhoneDialog() {
        // The dialog takes phone-type input, does not allow empty input and limits it to exactly
        // 11 characters through inputRange. The value reaches the presenter only from the positive
        // button.
        new MaterialDialog.Builder(getActivity())
                .iconRes(R.drawable.icon_edit)
                .title("修改工作手机号")
                .content(getString(R.string.phone_tip))
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input(
                        "请输入工作手机号",
                        "",
                        false,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                workPhone = input.toString();
                            }
                        }
                )
                .inputRange(11, 11)
                .positiveText(R.string.lab_add)
                .negativeText(R.string.lab_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The field is read again here, so the number sent is what it holds at the
                        // moment of the click. An empty value shows a warning and sends nothing.
                        workPhone = dialog.getInputEditText().getText().toString();
                        if (StringUtils.isEmpty(workPhone)) {
                            XToastUtils.warning("请输入员工手机号");
                            return;
                        }
                        getP().changeWorkPhone(workPhone);
                    }
                })
                .show();
    }
}

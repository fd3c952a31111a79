/*
 * Runs the driver's main screen: a view pager of three fragments tied to a tab bar, with tab
 * badges and user-dependent state driven by sticky bus events. On creation, initData runs
 * XMainLibInit.init and calls the presenter's getCompressSize, getConfAll, getUserInfo and
 * updateDeviceId, builds the pages, then checks for updates. When user data arrives in
 * userInfoCallBack, it decides whether the location service runs, opens truck selection when no
 * truck is bound, prompts for an avatar, shows or hides the second tab, and ends with
 * askStartLocation. A UserChangeEvent or a call to getUserInfo repeats that refresh, and onRestart
 * posts an OrderChangeEvent on the same bus.
 */
package com.pelvelio.driver.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.pelvelio.assess.event.AssessNumEvent;
import com.pelvelio.assess.ui.fragment.MainAssessFragment;
import com.pelvelio.common.base.XFragmentAdapter;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.UserChangeEvent;
import com.pelvelio.common.model.user.DriverMyVO;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.model.user.UserVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ServiceUtils;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.ViewPagerCompat;
import com.pelvelio.driver.R;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.event.OrderNumEvent;
import com.pelvelio.driver.present.upms.PMain;
import com.pelvelio.driver.service.LocationService;
import com.pelvelio.driver.ui.activity.ChangeTruckActivity;
import com.pelvelio.driver.ui.activity.PwdActivity;
import com.pelvelio.driver.ui.fragment.MainOrderFragment;
import com.pelvelio.driver.ui.fragment.MainUserFragment;
import com.pelvelio.driver.utils.WindowPermissionCheck;
import com.pelvelio.driver.utils.XMainLibInit;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.taobao.sophix.SophixManager;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.dialog.strategy.impl.MaterialDialogStrategy;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.PermissionUtils;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * PMain, created in newP, is the presenter that getP() returns for every data request made here.
 */
public class MainActivity extends XActivity<PMain> {

    /**
     * Both views are assigned by MainActivity_ViewBinding, so they are only usable after binding
     * has run.
     */
    @BindView(R.id.view_pager)
    ViewPagerCompat viewPager;
    @BindView(R.id.tabbar)
    JPTabBar tabbar;

    /**
     * JPTabBar reads these three index-aligned arrays by annotation, and their order matches the
     * fragments added in initViews, so tab i shows page i.
     */
    @Titles
    public static final String[] mTitles = {"救援", "公估", "我的"};
    @SeleIcons
    private static final int[] mSeleIcons = {R.drawable.nav_01_pre, R.drawable.nav_02_pre, R.drawable.nav_05_pre};
    @NorIcons
    private static final int[] mNormalIcons = {R.drawable.nav_01_nor, R.drawable.nav_02_nor, R.drawable.nav_05_nor};

    /**
     * Refilled by initViews, and index 1 is the page whose visibility userInfoCallBack switches
     * together with tab 1.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Sticky subscriptions get the last event posted before subscribing, so badges show counts
        // published before this activity existed.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<OrderNumEvent>() {
            @Override
            public void onEvent(OrderNumEvent orderNumEvent) {
                // A null or zero count hides the badge on tab 0; a count of 3 shows "3".
                if (orderNumEvent.getOrderNum() != null && orderNumEvent.getOrderNum() != 0) {
                    tabbar.showBadge(0, orderNumEvent.getOrderNum().toString(), true);
                } else {
                    tabbar.hideBadge(0);
                }
            }
        });
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<AssessNumEvent>() {
            @Override
            public void onEvent(AssessNumEvent assessNumEvent) {
                // Same rule as the order badge, but for tab 1.
                if (assessNumEvent.getAssessNum() != null && assessNumEvent.getAssessNum() != 0) {
                    tabbar.showBadge(1, assessNumEvent.getAssessNum().toString(), true);
                } else {
                    tabbar.hideBadge(1);
                }
            }
        });
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<UserChangeEvent>() {
            @Override
            public void onEvent(UserChangeEvent userChangeEvent) {
                // The refresh ends in view changes, so it is moved onto the UI thread instead of
                // running on whatever thread delivered the event.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getP().getUserInfo();
                    }
                });

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        XMainLibInit.init(getApplication());
        getP().getCompressSize();
        getP().getConfAll();
        // initViews must run before the user refresh, because the callback toggles tab 1 and
        // fragmentList.get(1), which exist only after this call.
        initViews();
        getP().getUserInfo();
        getP().updateDeviceId();

        checkUpdate();
    }

    /**
     * 需要实时定位时，确认定位权限并启动定位服务
     */
    private void askStartLocation() {
        // Reads the stored driver info rather than the latest callback data, and dereferences
        // driverVO directly.
        DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();
        DriverMyVO driverMyVO = driverVO.getDriverMyVO();
        // Only positionType 0, which the method's doc ties to real-time location, leads to any
        // permission or service work; null or other values do nothing.
        if (driverMyVO != null && driverMyVO.getPositionType()!=null && driverMyVO.getPositionType() == 0) {
            // With both permissions already held, the service is started only if it is not running
            // yet, and no dialog is shown.
            if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (!ServiceUtils.isServiceRunning(LocationService.class.getName())) {
                    ServiceUtils.startService(LocationService.class);
                }
                return;
            }
            // Without permission, a confirm dialog explains the need; cancelling leaves the
            // service off until the next call.
            DialogLoader.getInstance().setIDialogStrategy(new MaterialDialogStrategy()).showConfirmDialog(MainActivity.this,
                    "抢单执行救援任务,需要实时上传坐标,请赋予定位权限!",
                    "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            startLocationService(dialogInterface);
                        }
                    }, "取消");
        }
    }

    /**
     * 启动服务
     *
     * @param dialog
     */
    private void startLocationService(DialogInterface dialog) {
        // RxPermissions emits one Boolean for the whole request, true only when both location
        // permissions are granted.
        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                dialog.dismiss();
                if (granted) {
                    ServiceUtils.startService(LocationService.class);
                } else {
                    XToast.warning(MainActivity.this, "定位权限缺失,会影响到APP正常使用").show();
                }
            }
        });
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The R.bool.is_update resource gates both the app update check and the hot-fix patch
        // query, so builds with it false skip both.
        if (getResources().getBoolean(R.bool.is_update)) {
            XUpdate.newBuild(this)
                    .updateUrl("https://app.rescue-upgrade.example/admin/app-upgrade/check-upgrade")
                    .supportBackgroundUpdate(false)
                    .update();
            //检查更新热修复
            SophixManager.getInstance().queryAndLoadNewPatch();
        }
    }


    /**
     * Public entry point so other components can trigger the same user refresh as the bus event.
     */
    public void getUserInfo() {
        getP().getUserInfo();
    }

    public void refreshTokenCallBack(boolean isSuccess, Auth auth) {
    }

    protected void initViews() {
        //首页
        fragmentList.clear();
        fragmentList.add(MainOrderFragment.newInstance());
        fragmentList.add(MainAssessFragment.newInstance());
        fragmentList.add(MainUserFragment.newInstance());

        // The adapter is created only on the first call and reused afterwards.
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);

        tabbar.setTitles(mTitles);
        tabbar.setGradientEnable(true);
        tabbar.setPageAnimateEnable(true);
        tabbar.setTabTypeFace(XUI.getDefaultTypeface());
        viewPager.setAdapter(adapter);
        // Tab 1 is hidden right after this, and only userInfoCallBack shows it again, when the
        // user's isAccess equals 1.
        tabbar.setContainer(viewPager);
        //默认隐藏公估标签
        tabbar.getChildAt(1).setVisibility(View.GONE);
    }

    @Override
    public PMain newP() {
        return new PMain();
    }


    /**
     * 返回键退到手机后台
     */
    @Override
    public void onBackPressed() {
        // The task goes to the background instead of the activity finishing, so the back key never
        // closes the main screen.
        moveTaskToBack(false);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Posted sticky, so a subscriber that registers later still receives this event.
        BusProvider.getBus().postSticky(new OrderChangeEvent());
    }


    /**
     * 更新用户信息
     *
     * @param isSuccess
     * @param data
     */
    public void userInfoCallBack(boolean isSuccess, DriverVO data) {
        // Null data skips every step below except askStartLocation.
        if (data != null) {
            UserVO userVO = data.getUserVO();
            // A missing driverMyVO or missing truckId opens ChangeTruckActivity with isAuto set to
            // true instead of touching the location service.
            if (data.getDriverMyVO() != null && data.getDriverMyVO().getTruckId() != null) {
                DriverMyVO driverMyVO = data.getDriverMyVO();
                // positionType 0 starts the service if needed; any other value, including null,
                // stops a running one.
                if (driverMyVO.getPositionType() != null && driverMyVO.getPositionType() == 0) {
                    // An empty distance is replaced with zero so setCurrentDistance never receives
                    // an empty value.
                    if(ObjectUtils.isEmpty(driverMyVO.getDriveDistance())){
                        driverMyVO.setDriveDistance(BigDecimal.ZERO);
                    }
                    SettingSPUtils.getInstance().setCurrentDistance(driverMyVO.getDriveDistance());
                    if (!ServiceUtils.isServiceRunning(LocationService.class.getName())) {
                        ServiceUtils.startService(LocationService.class);
                    }
                } else {
                    if (ServiceUtils.isServiceRunning(LocationService.class.getName())) {
                        ServiceUtils.stopService(LocationService.class);
                    }
                }

            } else {
                Router.newIntent(this).to(ChangeTruckActivity.class).putBoolean("isAuto", true).launch();
            }

            // An empty avatar on a present user opens the upload prompt.
            if (userVO != null && StringUtils.isEmpty(userVO.getAvatar())) {
                showUploadHeadDialog();
            }
            // getView() is null until the fragment's view exists, so a NullPointerException there
            // is caught and logged while the tab bar change, made first, still applies.
            if (userVO != null && userVO.getIsAccess() != null && userVO.getIsAccess() == 1) {
                try {
                    tabbar.getChildAt(1).setVisibility(View.VISIBLE);
                    fragmentList.get(1).getView().setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    tabbar.getChildAt(1).setVisibility(View.GONE);
                    fragmentList.get(1).getView().setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // Runs even when data is null, and works from the stored driver info.
        askStartLocation();
    }

    private void showUploadHeadDialog() {
        new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_tip_uploadhead, true)
                .title("请上传头像")
                .positiveText(R.string.lab_submit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // Confirming dismisses the prompt and moves the pager to the item at
                        // getChildCount() - 1.
                        viewPager.setCurrentItem(viewPager.getChildCount() - 1);
                    }
                })
                .show();
    }

    /**
     * Created lazily in initViews and then kept for the activity's lifetime.
     */
    XFragmentAdapter adapter;


    @Override
    protected void onDestroy() {

        // Fragments never attached to a fragment manager get onDestroy called directly; attached
        // ones are left to the manager.
        for (Fragment fragment : fragmentList) {
            if (!fragment.isAdded()) {
                fragment.onDestroy();
            }
        }
        // An exception thrown by the superclass teardown is logged rather than propagated.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------悬浮窗获取权限处理-------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to WindowPermissionCheck, and both of its outcomes
        // are ignored here.
        WindowPermissionCheck.onActivityResult(this, requestCode, resultCode, data, new WindowPermissionCheck.OnWindowPermissionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 提示修改密码
     */
    public void showChangeDialog(Integer loginNum) {
        String contentStr = getResources().getString(R.string.content_change_pwd_dialog);
        // Picks the text by login count: 1 selects the first-login wording, any other value, for
        // example 2, keeps the default.
        if (loginNum == 1) {
            contentStr = getResources().getString(R.string.content_first_login_change_pwd_dialog);
        }
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon_tip)
                .title(R.string.tip_infos)
                .content(contentStr)
                .positiveText(R.string.lab_submit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // Confirming is the only way forward, and it opens PwdActivity.
                        Router.newIntent(MainActivity.this).to(PwdActivity.class).launch();
                    }
                })
                .show();
    }


}

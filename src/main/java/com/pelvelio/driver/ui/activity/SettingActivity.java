/*
 * Settings screen with a back button, a password change, an update check, a notification switch
 * and account cancellation. Whether the update row shows comes from the is_update boolean
 * resource. The switch starts from the stored "notify_open" flag and turns push registration on or
 * off through XPushInit. Account cancellation asks for confirmation before calling the presenter.
 */
package com.pelvelio.driver.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PSetting;
import com.pelvelio.driver.utils.XPushInit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.strategy.impl.MaterialDialogStrategy;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xupdate.XUpdate;

public class SettingActivity extends XActivity<PSetting> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_change_pwd)
    SuperTextView tvChangePwd;
    @BindView(R.id.tv_check_update)
    SuperTextView tvCheckUpdate;
    @BindView(R.id.tv_logoff)
    SuperTextView tvLogoff;
    @BindView(R.id.tv_notify_open)
    SuperTextView tvNotifyOpen;



    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The is_update resource decides whether the update check is offered at all. A hidden row
        // cannot be clicked.
        if(getResources().getBoolean(R.bool.is_update)){
            tvCheckUpdate.setVisibility(View.VISIBLE);
        }else{
            tvCheckUpdate.setVisibility(View.GONE);
        }

        // The switch state is set before its listener is registered, so showing the screen never
        // triggers registration or closing.
        boolean notifyOpen=SettingSPUtils.getInstance().getBoolean("notify_open",false);
        tvNotifyOpen.setSwitchIsChecked(notifyOpen,false);
        tvNotifyOpen.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // init registers only while "notify_open" is set, and closeNotify cleared it, so
                // switching on sets it first.
                if(isChecked){
                    SettingSPUtils.getInstance().putBoolean(XPushInit.NOTIFY_OPEN, true);
                    XPushInit.init(getApplication());
                }else{
                    // Switching off calls closeNotify. Per the existing note, that clears the
                    // flag, so the next launch shows the switch off.
                    XPushInit.closeNotify(getApplication());
                }
            }
        });
    }

    @Override
    public PSetting newP() {
        return new PSetting();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_user;
    }

    /**
     * SingleClick blocks rapid repeat taps, so one tap cannot open two password screens or start
     * two update checks.
     */
    @SingleClick
    @OnClick({R.id.tv_logoff, R.id.tv_change_pwd,R.id.tv_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pwd:
                Router.newIntent(this).to(PwdActivity.class).launch();
                break;
            case R.id.tv_check_update:
                // Checks the fixed upgrade endpoint, and background update lets the download
                // continue after leaving the screen.
                XUpdate.newBuild(this)
                        .updateUrl("https://updates.example/admin/app-upgrade/check-upgrade")
                        .supportBackgroundUpdate(true)
                        .update();
                break;
            case R.id.tv_logoff:
                logoff();
                break;
            default:
                break;
        }
    }




    /**
     * Only the confirm button dismisses the dialog and calls the presenter's logoff. The cancel
     * button just closes it.
     */
    private void logoff() {
        DialogLoader.getInstance()
                .setIDialogStrategy(new MaterialDialogStrategy())
                .showConfirmDialog(this, "确认注销账户?", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getP().logoff();
                    }
                }, "取消");

    }
}

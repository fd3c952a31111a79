/*
 * Shows a splash image for 500 ms, then opens MainActivity when auth info is stored and
 * LoginActivity otherwise. Intent extras choose the splash image and whether the alpha animation
 * runs. refreshToken exchanges the stored refresh token: success saves the new Auth and opens
 * MainActivity, while failure opens LoginActivity and unbinds the push alias built from the user
 * id.
 */
package com.pelvelio.driver.ui;

import com.google.gson.Gson;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.ui.activity.LoginActivity;
import com.pelvelio.push.model.AliasModel;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xutil.common.ObjectUtils;

/**
 * 欢迎界面
 */
public class SplashActivity extends BaseSplashActivity  {

    private boolean isDisplay = false;

    public static final String KEY_IS_DISPLAY = "key_is_display";
    public static final String KEY_ENABLE_ALPHA_ANIM = "key_enable_alpha_anim";

    @Override
    protected void onCreateActivity() {
        // Falls back to the field's current value, false, when the extra is absent.
        isDisplay = getIntent().getBooleanExtra(KEY_IS_DISPLAY, isDisplay);
        // The alpha animation flag also picks the image: true uses bg_splash, false uses
        // xui_config_bg_splash.
        boolean enableAlphaAnim = getIntent().getBooleanExtra(KEY_ENABLE_ALPHA_ANIM, false);
        if(enableAlphaAnim){
            initSplashView(R.drawable.bg_splash);
        }else{
            initSplashView(R.drawable.xui_config_bg_splash);
        }

        startSplash(enableAlphaAnim);
    }


    @Override
    protected long getSplashDurationMillis() {
        // How long the splash stays before onSplashFinished runs, in milliseconds.
        return 500;
    }

    @Override
    protected void onSplashFinished() {
        // Only the presence of stored auth info decides the destination; its contents are not
        // checked here.
        if (SettingSPUtils.getInstance().getAuthInfo() != null) {
            Router.newIntent(this)
                    .setDestroy(true)
                    .to(MainActivity.class)
                    .launch();
        } else {
            Router.newIntent(this)
                    .setDestroy(true)
                    .to(LoginActivity.class)
                    .launch();
        }
    }

    /**
     * 刷新token用
     *
     * @param auth
     */
    private void refreshToken(Auth auth) {
        // Uses the stored refresh token with the "refresh_token" grant type to obtain a new Auth.
        Api.getHajyService().refreshToken(auth.getRefresh_token(), "refresh_token", "server")
                .compose(XApi.<Auth>getApiTransformer())
                .compose(XApi.<Auth>getScheduler())
                .subscribe(new ApiSubscriber<Auth>() {
                    @Override
                    protected void onFail(NetError error) {
                        Router.newIntent(SplashActivity.this)
                                .setDestroy(true)
                                .to(LoginActivity.class)
                                .launch();
                        // 注销别名
                        if (ObjectUtils.isNotEmpty(auth)) {
                            // The alias is keyed on the account's user id, turned into a string by
                            // concatenation, so this account stops receiving pushes after a failed
                            // refresh.
                            AliasModel model = new AliasModel(AliasModel.BIND_TYPE_ACCOUNT, "" + auth.getUser_id());
                            XPush.unBindAlias(new Gson().toJson(model));
                        }

                    }

                    @Override
                    public void onNext(Auth auth) {
                        // The new Auth is saved before launching MainActivity, so everything
                        // started from there reads the refreshed token.
                        SettingSPUtils.getInstance().setAuthInfo(auth);
                        Router.newIntent(SplashActivity.this)
                                .setDestroy(true)
                                .to(MainActivity.class)
                                .launch();
                    }
                });
    }
}

/*
 * Login screen for the driver app. initData reads a tenant id from resources and stores it in
 * settings, hides the tenant field unless that id is -1, fills in saved credentials, and shows a
 * consent dialog on first open. The login button validates the fields and passes username,
 * password and tenant to the presenter while the swipe-refresh spinner runs. returnLoginResult
 * stops the spinner, and a non-null Auth opens the main screen and closes this one. Agreement and
 * privacy links fetch an article, and returnArticle shows its HTML in a web screen.
 */
package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.user.LoginInfo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.StateView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PLogin;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.WebActivity;
import com.pelvelio.driver.ui.activity.user.ForgetActivity;
import com.pelvelio.driver.ui.activity.user.RegisterActivity;
import com.pelvelio.driver.utils.HtmlUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.validation.NotAllowEmptyValidator;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

public class LoginActivity extends XActivity<PLogin> {
    @BindView(R.id.edit_tenant)
    MaterialEditText editTenant;
    @BindView(R.id.ll_tenant)
    LinearLayout llTenant;
    @BindView(R.id.edit_username)
    MaterialEditText editUsername;
    @BindView(R.id.edit_password)
    MaterialEditText editPassword;
    @BindView(R.id.btn_login)
    SuperButton btnLogin;
    @BindView(R.id.refresh_content)
    SwipeRefreshLayout refreshContent;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    /**
     * Created once in initData; showError(String) writes its message into this view.
     */
    private StateView errorView;
    private MaterialDialog tipDialog;
    /**
     * A value of -1 means the user types the tenant; any other value fixes the tenant and hides
     * its field.
     */
    private Integer tenantId;
    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tenantId=getResources().getInteger(R.integer.tenant_id);
        // Saved as a string, so -1 is stored as "-1" as well.
        SettingSPUtils.getInstance().put("tenantId",tenantId+"");
        if (errorView == null) {
            errorView = new StateView(context);
        }
        editUsername.addValidator(new NotAllowEmptyValidator("用户名不能为空!"));
        editPassword.addValidator(new NotAllowEmptyValidator("密码不能为空!"));
        LoginInfo loginInfo = SettingSPUtils.getInstance().getLoginInfo();
        refreshContent.setColorSchemeResources(R.color.colorPrimary);
        // The layout serves only as a busy indicator, so the pull-to-refresh gesture is turned
        // off.
        refreshContent.setEnabled(false);
        if(tenantId!=-1){
            llTenant.setVisibility(View.GONE);
        }
        if (loginInfo != null) {
            // A saved tenant id is restored only when the tenant field is visible, that is, when
            // tenantId is -1.
            if(tenantId==-1){
                editTenant.setText(loginInfo.getTenantId());
            }
            editUsername.setText(loginInfo.getUsername());
            editPassword.setText(loginInfo.getPassword());
        }
        // Only the dialog's positive button clears the first-open flag, so the consent dialog
        // reappears on each start until the user agrees.
        if(SettingSPUtils.getInstance().isFirstOpen()){
            showTipDialog();
        }
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    @Override
    public void showError(NetError e) {
        // Any error first stops the loading spinner.
        refreshContent.setRefreshing(false);
        if (e != null) {
            // A server message takes priority; otherwise the error type selects a fixed message,
            // and a type outside 0 to 5 shows nothing.
            if (!StringUtils.isEmpty(e.getMessage())) {
                XToast.error(this, e.getMessage()).show();
            } else {
                switch (e.getType()) {
                    case 2:
                        XToast.error(this, "身份认证异常").show();
                        break;
                    case 4:
                        XToast.error(this, "业务异常").show();
                        break;
                    case 0:
                        XToast.error(this, "数据解析异常").show();
                        break;
                    case 3:
                        XToast.error(this, "数据为空").show();
                        break;
                    case 1:
                        XToast.error(this, "网络无连接").show();
                        break;
                    case 5:
                        XToast.error(this, "其他异常").show();
                        break;
                }
            }


        }


    }

    public void showError(String msg) {
        errorView.setMsg(msg);
    }

    public void  returnLoginResult(Auth auth) {
        refreshContent.setRefreshing(false);
        // A null auth only stops the spinner and keeps the user on this screen.
        if (auth != null) {
            Router.newIntent(this).to(MainActivity.class).launch();
            // Finishing removes the login screen from the back stack, so pressing back from the
            // main screen does not return here.
            finish();
        }
    }

    public void loading() {
        refreshContent.setRefreshing(true);
    }

    public void loaded() {
        refreshContent.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.btn_login, R.id.tv_privacy, R.id.tv_user_agm})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The && short-circuits, so when the username is empty the password is not
                // validated.
                if (editUsername.validate() && editPassword.validate()) {
                    // With a fixed tenant, its number is sent as text (12 becomes "12"); otherwise
                    // the text typed in the tenant field is sent.
                    if(tenantId!=-1){
                        getP().loginByPwd(editUsername.getEditValue(),editPassword.getEditValue(), tenantId+"");
                    }else {
                        getP().loginByPwd(editUsername.getEditValue(), editPassword.getEditValue(), editTenant.getEditValue());
                    }
                    // The spinner starts after the request is issued; showError, loaded or
                    // returnLoginResult stops it.
                    this.loading();
                }
                break;
            case R.id.tv_privacy:
                getP().getArticle(Constant.ARTICLE_PRIVACY_POLICY);
                break;
            case R.id.tv_user_agm:
                getP().getArticle(Constant.ARTICLE_USER_AGREEMENT);
                break;
        }
    }



    public void returnArticle(CmsArticleVo vo) {
        WebActivity.launchHtml(this, vo.getContent(), vo.getTitle());
    }

    @OnClick(R.id.tv_register)
    public void onTvRegisterClick() {
        Router.newIntent(this).to(RegisterActivity.class).launch();
    }

    @OnClick(R.id.tv_forget)
    public void onTvForgetClick() {
        Router.newIntent(this).to(ForgetActivity.class).launch();
    }

    /**
     * 显示协议弹窗
     */
    private void showTipDialog(){
        // The dialog is built once and kept, so later calls reopen the same instance.
        if (tipDialog != null) {
            tipDialog.show();
        } else {
            // The links in this HTML carry the keys user_agm and privacy_policy; the click handler
            // below maps each key to an article request.
            SpannableStringBuilder ssb = HtmlUtils.getClickableHtml("<p><span style=\"color:#333333;\">我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，在您使用我们的产品前，请您认真阅读" +
                    "</span><a href=\"user_agm\">用户协议</a><span style=\"color:#6a8759;\">和</span><a href=\"privacy_policy\">" +
                    "隐私政策</a><span style=\"color:#333333;\">的全部内容，同意并接受全部条款后开始使用我们的产品和服务。</span>" +
                    "</p>\n" +
                    "<p><span style=\"color:#333333;\">\n" +
                    "<p><span style=\"color:#333333;\">" +
                    "1" +
                    "</span><span style=\"color:#333333;font-family:'Courier New',monospace;\">" +
                    "、您在使用远航助手抢单各项产品或服务时，将会提供与具体功能相关的个人信息</span><span style=\"color:#333333;\">(IMEI</span><span style=\"color:#333333;font-family:'Courier New',monospace;\">、</span><span style=\"color:#333333;\">" +
                    "IMSI</span><span style=\"color:#6a8759;font-family:'Courier New',monospace;\">、设备</span><span style=\"color:#333333;\">" +
                    "MAC</span><span style=\"color:#333333;font-family:'Courier New',monospace;\">地址、软件列表、设备序列号、</span><span style=\"color:#333333;\">" +
                    " " +
                    "andridID</span><span style=\"color:#6a8759;font-family:'Courier New',monospace;\">的行为</span><span style=\"color:#333333;\">" +
                    ")</span><span style=\"color:#333333;font-family:'Courier New',monospace;\">。</span></p>\n" +
                    "<p><span style=\"color:#333333;\">" +
                    "2" +
                    "</span><span style=\"color:#333333;font-family:'Courier New',monospace;\">、您可以随时查询、更正、删除您的个人信息，我们也提供账户注销的渠道。</span></p>\n" +
                    "<p><span style=\"color:#333333;\">" +
                    "3" +
                    "</span><span style=\"color:#333333;font-family:'Courier New',monospace;\">、未经您的再次同意，我们不会将上述信息用于您未授权的其他用途或目的。</span></p>\n" +
                    "<br />\n" +
                    "</span></pre>", new HtmlUtils.UrlClick() {
                @Override
                public void click(String url) {
                    XLogger.debug("SplashActivity:" + url);
                    // Any key other than user_agm opens the privacy policy.
                    if ("user_agm".equals(url)) {
                        getP().getArticle(Constant.ARTICLE_USER_AGREEMENT);
                    } else {
                        getP().getArticle(Constant.ARTICLE_PRIVACY_POLICY);
                    }

                }
            });
            TextView tv = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.tv_user_agm, null);
            tv.setText(ssb);
            // LinkMovementMethod is needed for the link spans in the text to respond to taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setLinksClickable(true);
            tipDialog =
                    new MaterialDialog.Builder(this).title("感谢您信任并使用远航助手")
                            .customView(tv, false)
                            .positiveText("同意")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Agreeing is the only path that clears the first-open flag.
                                    SettingSPUtils.getInstance().setIsFirstOpen(false);
                                    dialog.dismiss();
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            // Declining ends the whole app process; System.exit follows as a
                            // second way to stop it.
                            Process.killProcess(Process.myPid());
                            System.exit(10);
                        }
                    }).cancelable(true)
                            .autoDismiss(false)
                            .build();
            tipDialog.show();
        }
    }



}

/*
 * Registration screen that collects a username, phone number, password, repeated password and
 * verification code, checks them in a fixed order, and passes a filled DriverRegisteredDto to the
 * PRegister presenter. The send-code button is enabled only while the phone text passes
 * ValidatorUtils, and its countdown is cancelled through failSendVerifyCode or when the activity
 * is destroyed. Taps on the user agreement and privacy links ask the presenter for an article by
 * constant, and returnArticle shows that article's HTML in WebActivity.
 */
package com.pelvelio.driver.ui.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.model.auth.DriverRegisteredDto;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PRegister;
import com.pelvelio.driver.ui.WebActivity;
import com.pelvelio.driver.ui.activity.LoginActivity;
import com.pelvelio.driver.utils.ValidatorUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * 注册
 */
public class RegisterActivity extends XActivity<PRegister> {

    @BindView(R.id.edit_username)
    MaterialEditText editUsername;
    @BindView(R.id.edit_phone)
    MaterialEditText editPhone;
    @BindView(R.id.edit_password)
    MaterialEditText editPassword;
    @BindView(R.id.edit_repassword)
    MaterialEditText editRepassword;
    @BindView(R.id.edit_verifycode)
    MaterialEditText editVerifycode;
    @BindView(R.id.bt_countdown)
    CountDownButton btCountdown;
    @BindView(R.id.btn_register)
    SuperButton btnRegister;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.refresh_content)
    SwipeRefreshLayout refreshContent;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts disabled because the watcher only runs after an edit, so an untouched empty phone
        // field would otherwise leave sending allowed.
        btCountdown.setEnabled(false);
        //校验手机号输入
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = s.toString();
                // Re-checked on every edit, so removing one digit from a valid number disables the
                // button again.
                if (ValidatorUtils.isPhoneNumberValid(phoneNumber)) { //手机号正确的时候允许发送验证
                    btCountdown.setEnabled(true);
                } else {
                    btCountdown.setEnabled(false);
                }
            }
        });
    }

    @Override
    public PRegister newP() {
        return new PRegister();
    }

    @SingleClick
    @OnClick({R.id.bt_countdown, R.id.btn_register, R.id.tv_privacy, R.id.tv_user_agm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_countdown: //发送验证码
                // The field's own validator is checked again here, separately from the
                // ValidatorUtils check that enabled the button.
                if (!editPhone.validate()) {
                    XToast.warning(this, "请输入正确的手机号").show();
                    return;
                }
                String phone = editPhone.getEditValue();
                getP().sendVerifyCode(phone);
                break;
            case R.id.btn_register: //注册
                // Each check returns at its first failure, so only one toast shows, for the first
                // problem found; the DTO is filled only after every check passes.
                DriverRegisteredDto registerDto = new DriverRegisteredDto();
                if (!editUsername.validate()) {
                    XToast.warning(this, "请输入用户名").show();
                    return;
                }
                if (!editPhone.validate()) {
                    XToast.warning(this, "请输入正确的手机号").show();
                    return;
                }
                if (!editPassword.validate()) {
                    XToast.warning(this, "请输入密码").show();
                    return;
                }
                if (!editRepassword.validate()) {
                    XToast.warning(this, "请输入重复密码").show();
                    return;
                }
                // Runs only after both password fields have passed validation, and compares the
                // exact strings, so "Abc" and "abc" count as different.
                if (!editPassword.getEditValue().equals(editRepassword.getEditValue())) {
                    XToast.warning(this, "两次输入密码不一致").show();
                    return;
                }
                if (!editVerifycode.validate()) {
                    XToast.warning(this, "请输入验证码").show();
                    return;
                }
                // The repeated password is only compared above and is not put into the DTO.
                registerDto.setName(editUsername.getEditValue());
                registerDto.setPhone(editPhone.getEditValue());
                registerDto.setPassword(editPassword.getEditValue());
                registerDto.setCode(editVerifycode.getEditValue());
                getP().register(registerDto);
                break;
            case R.id.tv_user_agm: //用户协议
                getP().getArticle(Constant.ARTICLE_USER_AGREEMENT);
                break;
            case R.id.tv_privacy: //隐私政策
                getP().getArticle(Constant.ARTICLE_PRIVACY_POLICY);
                break;
        }
    }

    @OnClick(R.id.tv_login)
    public void onTvLoginClick() {
        Router.newIntent(this).to(LoginActivity.class).launch();
    }

    /**
     * Public so it can be called from outside the activity; it only cancels btCountdown's
     * countdown.
     */
    public void failSendVerifyCode() {
        btCountdown.cancelCountDown();
    }

    @Override
    protected void onDestroy() {
        //记得取消倒计时
        btCountdown.cancelCountDown();
        super.onDestroy();
    }

    /**
     * The article's content is passed as HTML together with its title.
     */
    public void returnArticle(CmsArticleVo cmsArticle) {
        WebActivity.launchHtml(this, cmsArticle.getContent(), cmsArticle.getTitle());
    }
}

/*
 * Resets a forgotten password after verifying the phone number with a code. The code button stays
 * disabled until the phone text passes ValidatorUtils, and pressing it sends a code through the
 * presenter. The register button runs the field checks in a fixed order and, if all pass, asks the
 * presenter to reset the password with the phone, code and new password. failSendVerifyCode and
 * findSuccess are the callbacks that end each flow.
 */
package com.pelvelio.driver.ui.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PForget;
import com.pelvelio.driver.ui.activity.LoginActivity;
import com.pelvelio.driver.utils.ValidatorUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;

public class ForgetActivity extends XActivity<PForget> {
    @BindView(R.id.edit_password)
    MaterialEditText editPassword;
    @BindView(R.id.edit_repassword)
    MaterialEditText editRepassword;
    @BindView(R.id.edit_phone)
    MaterialEditText editPhone;
    @BindView(R.id.edit_verifycode)
    MaterialEditText editVerifycode;
    @BindView(R.id.bt_countdown)
    CountDownButton btCountdown;
    @BindView(R.id.btn_register)
    SuperButton btnRegister;
    @BindView(R.id.refresh_content)
    SwipeRefreshLayout refreshContent;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @Override
    public void initData(Bundle bundle) {
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts disabled so no code can be requested before a valid number is typed; the watcher
        // below then switches it on every edit.
        btCountdown.setEnabled(false);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checked after every change, so deleting one digit from a valid number disables
                // the button again.
                if (ValidatorUtils.isPhoneNumberValid(editable.toString())){
                    btCountdown.setEnabled(true);
                }else{
                    btCountdown.setEnabled(false);
                }
            }
        });
    }

    @Override
    public PForget newP() {
        return new PForget();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @OnClick({R.id.bt_countdown, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_countdown:
                // Enabling the button depends on ValidatorUtils, but sending also needs the
                // field's own validate() to pass. On failure a warning shows and no code is sent.
                if (!editPhone.validate()){
                    XToast.warning(this,"请输入正确的手机号").show();
                    return;
                }
                String mobile = editPhone.getEditValue();
                getP().sendVerifyCode(mobile);
                break;
            case R.id.btn_register:
                // The checks stop at the first failure, so each tap shows at most one warning. The
                // order is code, phone, password, repeated password, then the two passwords must
                // match.
                if (!editVerifycode.validate()){
                    XToast.warning(this,"请输入验证码").show();
                    return;
                }
                if (!editPhone.validate()){
                    XToast.warning(this,"请输入正确的手机号").show();
                    return;
                }
                if (!editPassword.validate()){
                    XToast.warning(this,"请输入密码").show();
                    return;
                }
                if (!editRepassword.validate()){
                    XToast.warning(this,"请输入重复密码").show();
                    return;
                }

                // Compared with equals, so any difference in case or spaces counts as a mismatch.
                if (!editPassword.getEditValue().equals(editRepassword.getEditValue())){
                    XToast.warning(this,"两次输入密码不一致").show();
                    return;
                }
                getP().findPwd(editPhone.getEditValue(),editVerifycode.getEditValue(),editPassword.getEditValue());
            default:
                break;
        }
    }

    /**
     * Cancels the code button's countdown; meant for when sending the code did not succeed.
     */
    public void failSendVerifyCode() {
        btCountdown.cancelCountDown();
    }

    /**
     * On success it shows a toast and opens the login screen, with setDestroy(true) set on the
     * launch.
     */
    public void findSuccess() {
        XToast.success(this,"找回成功,请登录").show();
        Router.newIntent(this).setDestroy(true).to(LoginActivity.class).launch();
    }
}

/*
 * Changes the account's phone number after verifying it with a code. As on the forgot-password
 * screen, the code button is enabled only while the phone text passes ValidatorUtils, and pressing
 * it sends a code through the presenter. Submit checks the code and then the phone, and asks the
 * presenter to update the number. failSendVerifyCode and updateSuccess are the callbacks that
 * cancel the countdown or close the screen.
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
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PPhoneEdit;
import com.pelvelio.driver.utils.ValidatorUtils;
import com.pelvelio.driver.utils.XToastUtils;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;

public class PhoneEditActivity  extends XActivity<PPhoneEdit> {

    @BindView(R.id.edit_phone)
    MaterialEditText editPhone;
    @BindView(R.id.edit_verifycode)
    MaterialEditText editVerifycode;
    @BindView(R.id.bt_countdown)
    CountDownButton btCountdown;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.refresh_content)
    SwipeRefreshLayout refreshContent;

    @Override
    public void initData(Bundle bundle) {
        // Disabled until the watcher sees a valid number, so an empty field cannot request a code.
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
                // Runs after every edit, so the button turns off again as soon as the text stops
                // being a valid number.
                if (ValidatorUtils.isPhoneNumberValid(editable.toString())){
                    btCountdown.setEnabled(true);
                }else{
                    btCountdown.setEnabled(false);
                }
            }
        });
    }

    @Override
    public PPhoneEdit newP() {
        return new  PPhoneEdit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_edit;
    }

    @OnClick({R.id.bt_countdown, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_countdown:
                // The field's validate() is checked again at click time; on failure a warning
                // shows and no code is sent.
                if (!editPhone.validate()){
                    XToast.warning(this,"请输入正确的手机号").show();
                    return;
                }
                String mobile =editPhone.getEditValue();
                getP().sendVerifyCode(mobile);
                break;
            case R.id.btn_submit:
                // The code is checked before the phone, so with both fields invalid only the code
                // warning appears.
                if (!editVerifycode.validate()){
                    XToast.warning(this,"请输入验证码").show();
                    return;
                }
                if (!editPhone.validate()){
                    XToast.warning(this,"请输入正确的手机号").show();
                    return;
                }
                // Both values are read from the fields at the moment of submitting.
                getP().updatePhone(editPhone.getEditValue(),editVerifycode.getEditValue());
                break;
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
     * Shows a success toast and finishes, returning to the screen that opened this one.
     */
    public void updateSuccess() {
        XToastUtils.success("修改成功");
        finish();
    }
}

/*
 * Password-change screen with three required fields, a submit button that asks the presenter to
 * change the password, and returnResult, which reports the outcome. The confirm field is valid
 * only when it is non-empty and equals the new password.
 */
package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.util.LoadingUtil;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PPwd;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.validation.METValidator;
import com.xuexiang.xui.widget.edittext.materialedittext.validation.NotAllowEmptyValidator;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 描述：修改密码
 *
 */
public class PwdActivity extends XActivity<PPwd> {


    @BindView(R.id.edit_original_password)
    MaterialEditText editOriginalPassword;
    @BindView(R.id.edit_new_password)
    MaterialEditText editNewPassword;
    @BindView(R.id.edit_confirm_password)
    MaterialEditText editConfirmPassword;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.refresh_content)
    SwipeRefreshLayout refreshContent;

    @BindView(R.id.txt_bar)
    TitleBar txtBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        txtBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PwdActivity.this.finish();
            }
        });


        editOriginalPassword.addValidator(new NotAllowEmptyValidator("原密码不能为空!"));
        editNewPassword.addValidator(new NotAllowEmptyValidator("新密码不能为空!"));
        // Compares both fields' current values rather than only the text passed in, so the rule
        // follows the new-password field as it stands at validation time.
        editConfirmPassword.addValidator(new METValidator("确认密码不能为空,且必须与新密码相同") {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                if (!StringUtils.isEmpty(text) && (editNewPassword.getEditValue().equals(editConfirmPassword.getEditValue()))) {
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public PPwd newP() {
        return new PPwd();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The && chain short-circuits, so the first invalid field stops it and later fields show
        // no error until that one is fixed.
        if (editOriginalPassword.validate() && editNewPassword.validate() && editConfirmPassword.validate()) {
            // Repeats the confirm validator's comparison immediately before sending.
            if (editNewPassword.getEditValue().equals(editConfirmPassword.getEditValue())){
                // Sends only the old and new passwords; the confirm value is not passed on.
                getP().changePwd(editOriginalPassword.getEditValue(),editNewPassword.getEditValue());
            } else {
                XToast.error(this,"两次输入密码必须相同").show();
            }
        }
    }

    public void returnResult(boolean result){
        // Closes the loading dialog whatever the outcome. Success also finishes the activity,
        // while failure keeps the form open for another try.
        LoadingUtil.getInstance(this).dismissLoading();
        if (result){
            XToast.success(this,"修改成功").show();
            this.finish();
        } else {
            XToast.error(this,"修改失败").show();
        }
    }
}

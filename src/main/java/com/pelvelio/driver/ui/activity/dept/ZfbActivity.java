/*
 * Edits the zfbAccount and zfbRealName values of the current user's department. initData reads the
 * department id from the saved driver info and asks the object from getP() to load that
 * department, and showData then fills the two fields. Pressing submit packs the id and both edited
 * values into a DeptZfbDTO and passes it to saveZfb.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.model.order.DeptZfbDTO;
import com.pelvelio.common.model.user.DeptVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.PZfb;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class ZfbActivity extends XActivity<PZfb> {
    @BindView(R.id.edit_zfb_account)
    MaterialEditText editZfbAccount;
    @BindView(R.id.edit_zfb_realname)
    MaterialEditText editZfbRealname;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;

    private Integer deptId;

    @Override
    public void initData(Bundle savedInstanceState) {
        deptId = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getDeptId();
        getP().getDept(deptId);
    }

    @Override
    public PZfb newP() {
        return new PZfb();
    }

    public void showData(DeptVO data) {
        editZfbAccount.setText(data.getZfbAccount());
        editZfbRealname.setText(data.getZfbRealName());
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        DeptZfbDTO dto = new DeptZfbDTO();
        // deptId must have been set by initData; a null id fails here when it is unboxed.
        dto.setDeptId(deptId.longValue());
        dto.setZfbRealName(editZfbRealname.getEditValue());
        dto.setZfbAccount(editZfbAccount.getEditValue());
        getP().saveZfb(dto);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zfb;
    }
}

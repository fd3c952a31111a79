/*
 * Form for creating or editing a staff member: it is prefilled from the StaffVO passed in the
 * arguments and sends a WorkerDto to the PStaffInfoEdit presenter on submit. initData builds the
 * DTO, copies the staff's user id into it when a staff record was given, and sets the role spinner
 * and dispatch switch from that record. Listeners keep the DTO's manager flag and the
 * isAppDispatch field current while the user edits. submit checks three fields, fills the DTO and
 * calls saveStaff. returnSuccess passes a StaffVO on to the hosting activity.
 */
package com.pelvelio.driver.ui.fragment.dept;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.common.model.user.WorkerDto;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PStaffInfoEdit;
import com.pelvelio.driver.ui.activity.dept.StaffEditActivity;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class StaffInfoEditFragment  extends XFragment<PStaffInfoEdit> {

    /**
     * Staff may be null; initData then leaves the fields blank and sets no user id. The key
     * "staff" must match the one initData reads.
     */
    public static StaffInfoEditFragment getInstance(StaffVO staff){
        StaffInfoEditFragment fragment = new StaffInfoEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("staff",staff);
        fragment.setArguments(bundle);
        return fragment;
    }
    @BindView(R.id.edit_username)
    MaterialEditText editUsername;
    @BindView(R.id.edit_phone)
    MaterialEditText editPhone;
    @BindView(R.id.edit_pwd)
    MaterialEditText editPwd;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.btn_cancel)
    SuperButton btnCancel;
    @BindView(R.id.spinner_role)
    MaterialSpinner spinnerRole;
    private StaffVO staff;
    /**
     * Created fresh in each initData call; it carries the user id only when a staff record was
     * passed in.
     */
    private WorkerDto workerDto;
    @BindView(R.id.switch_app_dispatch)
    SwitchButton switchAppDispatch;
    /**
     * Mirrors the switch's state and is read only by submit, which turns it into 1 or 0.
     */
    private boolean isAppDispatch=false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_staff_info_edit;
    }

    @Override
    public void initData(Bundle bundle) {
        workerDto = new WorkerDto();
        // getArguments() must be non-null, so the fragment has to be built through getInstance.
        staff = getArguments().getParcelable("staff");
        // Index 0 is the default role. Index 1 is chosen only when isManager is exactly 1, so the
        // spinner index matches the flag value that submit writes back.
        spinnerRole.setSelectedIndex(0);
        if(staff != null){
            editUsername.setText(staff.getUsername());
            editPhone.setText(staff.getPhone());
            if(staff.getIsManager() != null && staff.getIsManager()==1){
                spinnerRole.setSelectedIndex(1);
            }
            // A null isManager or isAppDispatch, or any value other than 1, is treated as off.
            isAppDispatch = staff.getIsAppDispatch() != null && staff.getIsAppDispatch()==1;
            switchAppDispatch.setChecked(isAppDispatch);
            workerDto.setUserId(staff.getUserId());
        }
        // The selected item is compared with two fixed labels. Any other label leaves the DTO's
        // manager flag as it was.
        spinnerRole.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                if(item.equals("司机")){
                    workerDto.setIsManager(0);
                }
                if(item.equals("主管")){
                    workerDto.setIsManager(1);
                }
            }
        });


         switchAppDispatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 isAppDispatch = isChecked;
             }
         });

    }

    @Override
    public PStaffInfoEdit newP() {
        return new PStaffInfoEdit();
    }

    /**
     * One handler serves both buttons and chooses by the clicked view's id.
     */
    @OnClick({R.id.btn_submit, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                this.submit();
                break;
                case R.id.btn_cancel:
                    getActivity().finish();
                break;
        }
    }

    private void submit() {
        // The checks short-circuit: the first field that fails stops the chain, so later fields
        // are not validated and show no error on that attempt.
        if(editUsername.validate() && editPhone.validate() && editPwd.validate()){
            workerDto.setName(editUsername.getEditValue());
            workerDto.setPhone(editPhone.getEditValue());
            workerDto.setPassword(editPwd.getEditValue());
            // The spinner index is stored directly as the manager flag, 0 or 1, matching the
            // mapping initData uses.
            workerDto.setIsManager(spinnerRole.getSelectedIndex());
            workerDto.setIsAppDispatch(isAppDispatch==true?1:0);
            getP().saveStaff(workerDto);
        }
    }

    /**
     * The host activity must be a StaffEditActivity; any other host makes this cast throw
     * ClassCastException.
     */
    public void returnSuccess(StaffVO vo) {
        ((StaffEditActivity)getActivity()).submit(vo);
    }
}

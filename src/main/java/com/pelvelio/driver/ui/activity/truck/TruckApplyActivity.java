/*
 * Lets a driver apply to a truck: pick the truck in a TruckSearchDialog, pick a fleet manager from
 * a spinner, then submit. initData builds the views before asking the presenter for managers,
 * whose list comes back through setManagerData. truckDetail and manager stay null until the user
 * chooses them, and submit checks both before it builds a TruckApplyDto. returnSuccess confirms
 * the submission and closes the screen.
 */
package com.pelvelio.driver.ui.activity.truck;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvelio.common.model.truck.TruckApplyDto;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.common.model.user.UserItem;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.truck.PTruckApply;
import com.pelvelio.driver.ui.dialog.TruckSearchDialog;
import com.pelvelio.driver.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinnerAdapter;

import java.util.List;

public class TruckApplyActivity extends XActivity<PTruckApply> implements View.OnClickListener {
    private TitleBar titleBar;
    private TruckSearchDialog truckSearchDialog;
    private TextView tvPickTruck;
    private TruckDetail truckDetail;// 选择的车辆
    private MaterialSpinnerAdapter<UserItem> materialSpinnerAdapter;
    private MaterialSpinner esManager;
    private Button btnSubmit;
    private UserItem manager;
    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first, since setManagerData writes to esManager.
        initView();
        getP().loadManager();
    }

    @Override
    public PTruckApply newP() {
        return new PTruckApply();
    }

    private void initView() {
        tvPickTruck = findViewById(R.id.tv_pick_truck);
        esManager = (MaterialSpinner) findViewById(R.id.es_manager);
        tvPickTruck.setOnClickListener(this);
        // 标题区域
        titleBar = findViewById(R.id.title_bar);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TruckApplyActivity.this.finish();
            }
        });
        // The dialog is built once and reused. Its listener closes it, keeps the chosen truck and
        // shows its truck number.
        truckSearchDialog = new TruckSearchDialog(this, new TruckSearchDialog.OnSubmitListener() {
            @Override
            public void onSubmitL(TruckDetail truckDetail) {
                truckSearchDialog.dismiss();
                TruckApplyActivity.this.truckDetail = truckDetail;
                tvPickTruck.setText(truckDetail.getTruckNo());
            }
        });
    }

    /**
     * Each call installs a new adapter for the list. manager is set only in the selection
     * listener, which indexes position into this same data list, so a reload keeps any manager
     * chosen before it.
     */
    public void setManagerData(final List<UserItem> data){
        materialSpinnerAdapter = new MaterialSpinnerAdapter<>(this, data);
        esManager.setAdapter(materialSpinnerAdapter);
        esManager.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                manager = data.get(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the truck field and the submit button register this listener.
        switch (v.getId()){
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_pick_truck:
                truckSearchDialog.show();
                break;
        }
    }

    /**
     * 提交申请
     */
    private void submit() {
        // The truck is checked before the manager, so with both missing only the truck warning is
        // shown.
        if(truckDetail == null){
            XToastUtils.warning("请先选择车辆");
            return;
        }
        if(manager == null){
            XToastUtils.warning("请选择车队长");
            return;
        }
        // The DTO carries the truck id plus the manager's user id and username.
        TruckApplyDto truckApplyDto = new TruckApplyDto();
        truckApplyDto.setTruckId(truckDetail.getId());
        truckApplyDto.setManagerId(manager.getUserId());
        truckApplyDto.setManagerName(manager.getUsername());
        getP().submit(truckApplyDto);

    }

    /**
     * Success callback: shows a pending-review message and closes the form.
     */
    public void returnSuccess(){
        XToastUtils.success("提交成功,等待审核");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_truck_apply;
    }
}

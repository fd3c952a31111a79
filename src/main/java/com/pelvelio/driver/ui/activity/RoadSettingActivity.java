/*
 * Manages the driver's return point and return-trip status. initData shows the current position
 * from stored driver info and asks the presenter for the saved road. showData fills the labels,
 * picks which button is visible and copies the values into truckRoadDto. Picking an address in
 * PickAddressActivity replaces the address and coordinates in that same DTO. The return button
 * submits the DTO, and the over button asks the presenter to end the trip.
 */
package com.pelvelio.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.model.common.AddrModel;
import com.pelvelio.common.model.truck.TruckRoadDto;
import com.pelvelio.common.model.truck.TruckRoadVo;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.truck.PRoadSetting;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;

public class RoadSettingActivity extends XActivity<PRoadSetting> {
    @BindView(R.id.txt_bar)
    TitleBar txtBar;
    @BindView(R.id.tv_back_addr)
    TextView tvBackAddr;
    @BindView(R.id.tv_current_addr)
    TextView tvCurrentAddr;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.btn_return)
    SuperButton btnReturn;
    @BindView(R.id.btn_over)
    SuperButton btnOver;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Used both to launch PickAddressActivity and to recognise its result in onActivityResult.
     */
    private int pickRequestCode=121;
    /**
     * Shared by showData, onActivityResult and submit. It starts empty, so submit refuses until
     * one of the first two has filled it.
     */
    private TruckRoadDto truckRoadDto=new TruckRoadDto();
    @Override
    public void initData(Bundle savedInstanceState) {
        txtBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any failure reading stored driver info, such as a missing nested object, is printed and
        // ignored. The label then keeps its layout text.
        try{
            DriverVO driverVO= SettingSPUtils.getInstance().getDriverInfo();

            tvCurrentAddr.setText("当前:"+driverVO.getDriverMyVO().getPositionAddress());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Hidden until showData reports the status, so only the return button shows before the
        // road loads.
        btnOver.setVisibility(View.GONE);
        getP().getRoad();
    }

    @Override
    public PRoadSetting newP() {
        return new PRoadSetting();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_road_setting;
    }


    @OnClick({R.id.tv_back_addr, R.id.btn_return, R.id.btn_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_addr:
                Router.newIntent(this).requestCode(pickRequestCode).to(PickAddressActivity.class).launch();
                break;
            case R.id.btn_return:
                submit();
                break;
            case R.id.btn_over:
                getP().endRoad();
                break;
            default:
                break;
        }
    }

    private void submit(){
        // Address, latitude and longitude must all be set, either by showData or by a picked
        // address, before anything is sent.
        if(truckRoadDto.getAddress()==null||truckRoadDto.getTrunLat()==null||truckRoadDto.getTrunLng()==null){
            XToast.error(this,"尚未设置地址").show();
        }else{
            getP().saveOrUpdateRoad(truckRoadDto);
        }
    }

    public void showData(TruckRoadVo truckRoadVo){
        tvBackAddr.setText("回城点:"+truckRoadVo.getAddress());
        tvCurrentAddr.setText("当前:"+truckRoadVo.getCurrentAreaFullName());
        tvDistance.setText("距离回城点还是有"+truckRoadVo.getDistince()+"米");
        // Status "1" means the return trip is on. Then only the end button shows, and any other
        // value shows only the return button.
        if(truckRoadVo.getStatus().equals("1")){
            tvStatus.setText("回程状态:开启");
            btnOver.setVisibility(View.VISIBLE);
            btnReturn.setVisibility(View.GONE);
        }else{
            tvStatus.setText("回程状态:停止");
            btnOver.setVisibility(View.GONE);
            btnReturn.setVisibility(View.VISIBLE);
        }

        // Keeps the loaded id and status alongside the location, so a later submit sends them
        // unchanged unless a pick replaces the location.
        truckRoadDto.setId(truckRoadVo.getId());
        truckRoadDto.setTrunLng(truckRoadVo.getTrunLng());
        truckRoadDto.setTrunLat(truckRoadVo.getTrunLat());
        truckRoadDto.setAddress(truckRoadVo.getAddress());
        truckRoadDto.setStatus(truckRoadVo.getStatus());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pick request code with RESULT_OK is handled, and data is then assumed non-null.
        if(requestCode==pickRequestCode&&resultCode==RESULT_OK){
            AddrModel addr=data.getParcelableExtra("addrModel");
            tvBackAddr.setText("回城点:"+addr.getAddress());

            // Only address and coordinates change. The id and status from showData stay as they
            // were.
            truckRoadDto.setAddress(addr.getAddress());
            truckRoadDto.setTrunLat(addr.getLatitude());
            truckRoadDto.setTrunLng(addr.getLongitude());
        }
    }
}

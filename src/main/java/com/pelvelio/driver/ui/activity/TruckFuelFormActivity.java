/*
 * Collects a driver's monthly fuel report (month, truck, mileage, board reading and one board
 * photo), either as a new entry or as an edit of a TruckFuelVo passed in the intent under "fuel".
 * initData fills the form and asks the presenter for trucks, and returnUserTrucks loads a truck
 * list into the spinner with a blank placeholder first. A photo comes from the picker through
 * onAddPicClick and onActivityResult, which also marks it for upload. submit validates, builds a
 * TruckFuelDriverDto and passes it to the presenter's upload when a new photo was picked, or to
 * saveOrUpdateFuelReport otherwise; the dialog, progress and result methods are public hooks for
 * showing that work.
 */
package com.pelvelio.driver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.model.ImageViewInfo;
import com.pelvelio.common.model.truck.TruckFuelDriverDto;
import com.pelvelio.common.model.truck.TruckFuelVo;
import com.pelvelio.common.model.truck.UserTruckVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.util.DateUtil;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.ImageSelectGridAdapter;
import com.pelvelio.driver.present.truck.PTruckFuelForm;
import com.pelvelio.driver.utils.Utils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.ObjectUtils;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TruckFuelFormActivity extends XActivity<PTruckFuelForm> implements ImageSelectGridAdapter.OnAddPicClickListener  {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.es_truck)
    MaterialSpinner esTruck;
    @BindView(R.id.edit_month_mileage)
    MaterialEditText editMonthMileage;
    @BindView(R.id.edit_board)
    MaterialEditText editBoard;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.btn_cancel)
    SuperButton btnCancel;

    /**
     * Backs the image grid: it starts empty in add mode, holds the stored photo's full URL in edit
     * mode, and onActivityResult replaces it with picked paths.
     */
    private List<String> mSelectList = new ArrayList<>();
    private ImageSelectGridAdapter mAdapter;
    private MaterialDialog loadingDialog; // 加载框

    private UserTruckVO pickTruck;

    /**
     * Null in add mode; in edit mode it is the record being edited, and submit copies its id,
     * month and boardPic into the DTO.
     */
    private TruckFuelVo truckFuelVo;

    /**
     * Set only in onActivityResult after a new photo is picked; while false, submit saves directly
     * and keeps the record's existing boardPic.
     */
    private Boolean isNeedUpload=false;

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取跳过来的数据,如果空就是增加，否则是编辑
        TruckFuelVo fuelVoInfo=getIntent().getParcelableExtra("fuel");
        this.truckFuelVo=fuelVoInfo;
        if(null!=this.truckFuelVo){
            //编辑
            this.tvMonth.setText(truckFuelVo.getMonth());
            this.editMonthMileage.setText(""+truckFuelVo.getMonthMileage());
            this.editBoard.setText(""+truckFuelVo.getBoard());
        }else {
            //添加：月末显示本月，否则显示上月
            Date now= new Date();
            String prevMonth= DateUtil.prevMonthText();
            String monthText= DateUtil.isMonthEnd(now)? DateUtil.monthText():prevMonth;
            tvMonth.setText(monthText);
        }



        //获取车辆信息
        getP().getUserTruck();
        //----图片显示
        GridLayoutManager manager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvImage.setLayoutManager(manager);

        rvImage.setAdapter(mAdapter = new ImageSelectGridAdapter(this, this));

        //编辑显示源数据
        if(null!=this.truckFuelVo){
            StringBuilder sb=new StringBuilder();
            // The full address is the configured base URL followed by boardPic, and it is used for
            // display only: isNeedUpload stays false, so submit sends truckFuelVo.getBoardPic()
            // rather than this URL.
            sb.append(HajyConf.getConfAll().getQiniuOrderUrl());
            sb.append(this.truckFuelVo.getBoardPic());
            mSelectList.add(sb.toString());
        }

        mAdapter.setSelectList(mSelectList);
        // One image at most, which matches the exactly-one check in submit and the remainCount
        // computed in onAddPicClick.
        mAdapter.setSelectMax(1);
        mAdapter.setOnItemClickListener((position, v) -> {
                //预览照片
                List<ImageViewInfo> imgs = new ArrayList<>();
                for (String imgUrl: mAdapter.getSelectList()) {
                    imgs.add(new ImageViewInfo(imgUrl));
                }
                PreviewBuilder.from(TruckFuelFormActivity.this)
                        .setImgs(imgs)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();

        });
        titleBar.setLeftClickListener(view -> {
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_truck_fuel_form;
    }

    @Override
    public PTruckFuelForm newP() {
        return new PTruckFuelForm();
    }


    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 校验并提交燃油月报
     */
    private void submit(){
        // The check uses the spinner's current item rather than pickTruck, so it sees what is on
        // screen.
        this.pickTruck=(UserTruckVO)esTruck.getSelectedItem();
        // The placeholder that returnUserTrucks inserts has id 0, so leaving the spinner on it
        // fails here, as does a missing truck or one with a null id.
        if( ObjectUtils.isEmpty(pickTruck)||pickTruck.getId()==null || pickTruck.getId()==0){
            XToast.error(this, "请选择车辆").show();
        }else if(mAdapter.getSelectList().size()<1){
            XToast.error(this, "请上传图片").show();
        }else if(mAdapter.getSelectList().size()>1){
            XToast.error(this, "只需要一张图片").show();
        }else if(editBoard.validate() && editMonthMileage.validate()){
            TruckFuelDriverDto dto=new TruckFuelDriverDto();
            //编辑模式
            if(null!=truckFuelVo){
                // Edit mode keeps the record's id and month and its current boardPic, which is
                // used as-is when no new photo was picked.
                dto.setId(truckFuelVo.getId());
                dto.setMonth(truckFuelVo.getMonth());
                dto.setBoardPic(truckFuelVo.getBoardPic());
            }else{//添加模式
                // Add mode takes the month on screen, which initData chose.
                dto.setMonth(tvMonth.getText().toString());
            }



            dto.setTruckId(pickTruck.getId());
            dto.setTruckNo(pickTruck.getTruckNo());
            dto.setBoard(Double.parseDouble(editBoard.getEditValue()));
            dto.setMonthMileage(Double.parseDouble(editMonthMileage.getEditValue()));
            /*没改变图片不上传啊*/
            if(isNeedUpload){
                getP().upload(mAdapter.getSelectList(),dto);
            }else{
                getP().saveOrUpdateFuelReport(dto);
            }
        }

    }

    /**
     * 接受用户车辆数据
     * @param trucks
     */
    public void returnUserTrucks(List<UserTruckVO> trucks){
        //设置真正的第一个为空
        UserTruckVO firtmodel=new UserTruckVO();
        // A placeholder with id 0 and an empty truck number goes first, so the spinner starts on
        // no real truck, and submit rejects id 0. The list passed in is itself modified.
        firtmodel.setId(0L);
        firtmodel.setTruckNo("");
        trucks.add(0,firtmodel);



        esTruck.setItems(trucks);
        //选中

        if(null!=this.truckFuelVo){
            for (UserTruckVO truckVo:trucks) {
                if(truckVo.getId().equals(truckFuelVo.getTruckId())) {
                    esTruck.setSelectedItem(truckVo);
                    this.pickTruck=truckVo;
                }
            }
        }

        esTruck.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                TruckFuelFormActivity.this.pickTruck=(UserTruckVO)item;
            }
        });
    }


    @Override
    public void onAddPicClick() {
        getRxPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        //限制只能上传指定的数量
                        Integer remainCount=1-mAdapter.getSelectList().size();
                        Utils.getImagePicker(TruckFuelFormActivity.this, remainCount).forResult(188);
                    } else {
                        XToast.warning(TruckFuelFormActivity.this, "权限缺失,会影响到APP正常使用").show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片路径
            mSelectList = Matisse.obtainPathResult(data);
            // The new paths replace mSelectList but not the adapter's list, which this class
            // changes only in initData and updateImagePick; setting the flag sends the next submit
            // down the upload path.
            isNeedUpload=true;
            //处理选中的图片路径
            getP().handlePickPath(mSelectList);
        }
    }


    /**
     * 显示水平的带进度的dialog
     */
    public void showHorizonalLoadingProgressDialog() {
        // A determinate bar with a maximum of 100; cancelling the dialog first tells the presenter
        // to cancel the upload, then dismisses.
        loadingDialog = new MaterialDialog.Builder(this)
                .title("上传图片")
                .content("正在上传……")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .cancelListener(dialog -> {
                    getP().cancelUpload();
                    dialog.dismiss();
                }).negativeText(R.string.lab_cancel)
                .show();
    }

    /**
     * 关闭水平的带进度的dialog
     */
    public void dismissHorizonalLoadingProgressDialog() {
        // Valid only after showHorizonalLoadingProgressDialog has set loadingDialog; before that
        // the field is null.
        loadingDialog.dismiss();
    }

    /**
     * 更新上传进度
     *
     * @param progress 进度
     */
    public void updateProgress(int progress) {
        // Values below the maximum move the bar, exactly the maximum leaves the bar and switches
        // the text to the saving message, and larger values are ignored. With a maximum of 100, 40
        // puts the bar at 40 and 100 changes the text.
        if (progress < loadingDialog.getMaxProgress()) {
            loadingDialog.setProgress(progress);
        } else if (progress == loadingDialog.getMaxProgress()) {
            loadingDialog.setContent("正在保存");
        }
    }
    /**
     * 显示选择完照片后的UI
     */
    public void updateImagePick(List<String> urls) {

        List<String> selectList = mAdapter.getSelectList();
        // A null or empty adapter list is replaced by urls itself; otherwise urls are appended to
        // the existing list in place before the grid is redrawn.
        if (selectList == null || selectList.size() == 0) {
            selectList = urls;
        } else {
            selectList.addAll(urls);
        }
        mAdapter.setSelectList(selectList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 保存结果后执行
     * @param result
     */
    public void returnSaveResult(boolean result){
        // The screen closes whether or not the save succeeded; only success shows a toast.
        if (result){
            XToast.success(this, "燃油月报保存成功").show();
        }
        finish();
    }
}

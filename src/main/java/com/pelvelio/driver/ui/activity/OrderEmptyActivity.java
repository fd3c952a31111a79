/*
 * Collects an empty-trip report for one order: a distance, a reason from a list the POrderEmpty
 * presenter loads, a remark, an "arrived" switch, up to three photos and a driver signature.
 * initData reads the order id, customer id and order from the intent, and looks the customer up in
 * the watermark config to set the watermark options. It then shows any stored signature and asks
 * the presenter for the truck position and the reason list. Picked photo paths go to the presenter
 * with those options and come back through updateImagePick. submit validates the form and hands
 * everything to the presenter, which drives the progress dialog and reports back through
 * returnSaveResult.
 */
package com.pelvelio.driver.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.ImageViewInfo;
import com.pelvelio.common.model.common.CustomerWateMark;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderEmptyDTO;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.LinePathView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.ImageSelectGridAdapter;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.present.order.POrderEmpty;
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
import com.xuexiang.xutil.common.StringUtils;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OrderEmptyActivity extends XActivity<POrderEmpty> implements ImageSelectGridAdapter.OnAddPicClickListener {
    @BindView(R.id.edit_distance)
    MaterialEditText editDistance;
    @BindView(R.id.es_reason)
    MaterialSpinner esReason;
    /**
     * Replaced wholesale by each picker result in onActivityResult; submit reads the adapter's
     * list, not this one.
     */
    private List<String> mSelectList = new ArrayList<>();
    private ImageSelectGridAdapter mAdapter;
    @BindView(R.id.edit_reason_remark)
    MaterialEditText editReasonRemark;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.btn_clear)
    SuperButton btnClear;
    private List<DictItem> list = new ArrayList<>();
    @BindView(R.id.tv_is_arrived)
    SuperTextView tvIsArrived;
    private String orderId;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private MaterialDialog loadingDialog;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.lpv_sign)
    LinePathView lpvSign;
    @BindView(R.id.iv_sign)
    ImageView ivSign;

    private Integer isEmpty;
    private String reason;
    /**
     * Key of the stored signature image, appended to the order URL base for display; empty or null
     * means submit must save and upload the drawn signature instead.
     */
    private String signPic;
    private OrderDetailVO order;
    /**
     * Set to true in initData and only changed when a watermark config entry matches customerId.
     */
    private Boolean isAddWatermark;
    /**
     * JSON array of CustomerWateMark entries, parsed in initData.
     */
    private String noWatermarkCustomer = "";
    private String waterMarkName = "";  //设置的水印名称
    private String customerId = "";  //水印客户ID
    /**
     * Stays null until returnTruck runs, so photos picked before the truck response are handed to
     * the presenter with a null address.
     */
    private String address;     //司机定位地址
    private Boolean isNameMark = true;
    private String wateMarkColor = null;   //指定的水印颜色
    /**
     * Caps both the adapter's selectable count and the count checked in submit.
     */
    private int maxEmptyImage = 3;


    @Override
    public POrderEmpty newP() { return new POrderEmpty(); }

    @Override
    public int getLayoutId() { return R.layout.activity_empty_drive; }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvImage.setText(Html.fromHtml("空驶图片(<font color='#FF0000'>上传工单,路标和拖车照片或者工单,客户车辆和拖车照片</font>):"));
        this.orderId = getIntent().getStringExtra("orderId");
        this.customerId = getIntent().getStringExtra("customerId");
        order = getIntent().getParcelableExtra("order");
        this.isAddWatermark = true;
        this.noWatermarkCustomer = HajyConf.getWatermarkConfig();
        // The loop has no break, so if several entries share the customer id, the last one's
        // settings win; the id is compared as a string.
        if (!StringUtils.isEmpty(customerId) && !StringUtils.isEmpty(noWatermarkCustomer)) {
            List<CustomerWateMark> cusList = JSON.parseArray(noWatermarkCustomer, CustomerWateMark.class);
            for (CustomerWateMark obj : cusList) {
                if (obj.getCustomerId().toString().equals(customerId)) {
                    this.isAddWatermark = obj.getIsWaterMark();
                    this.waterMarkName = obj.getWateMarkName();
                    this.isNameMark = obj.getIsNameMark();
                    this.wateMarkColor = obj.getWateMarkColor();
                }
            }
        }
        initSignPic();
        getPosition();

        // Four thumbnails per row.
        GridLayoutManager gm = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvImage.setLayoutManager(gm);
        mAdapter = new ImageSelectGridAdapter(this, this);
        rvImage.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(maxEmptyImage);
        // Tapping a thumbnail previews all selected paths, opening at the tapped index.
        mAdapter.setOnItemClickListener((position, v) -> {
            //点击放大图片
            List<ImageViewInfo> imageViewInfos = new ArrayList<>();
            for (String path : mAdapter.getSelectList()) {
                ImageViewInfo networkImgInfo = new ImageViewInfo(path);
                imageViewInfos.add(networkImgInfo);
            }
            PreviewBuilder.from(OrderEmptyActivity.this)
                    .setImgs(imageViewInfos)
                    .setCurrentIndex(position)
                    .setSingleFling(true)//是否支持缩放后单指拖动
                    .setType(PreviewBuilder.IndicatorType.Number)//指示器类型
                    .start();
        });
        // The result arrives through returnDictList, which also sets the default reason.
        getP().getEmptyReasonList();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { finish(); }
        });
    }


    /**
     * Any exception while reading the stored driver info leaves signPic empty, so the drawing pad
     * stays visible and a new signature is required.
     */
    private void initSignPic() {
        signPic = "";
        try {
            signPic = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getSignPic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(signPic)) {
            lpvSign.setVisibility(View.GONE);
            ivSign.setVisibility(View.VISIBLE);

            String signPicUrl = HajyConf.getConfAll().getQiniuOrderUrl() + signPic;
            ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
            options.scaleType(ImageView.ScaleType.FIT_XY);
            ILFactory.getLoader().loadNet(ivSign, signPicUrl, options);
        }
    }



    @SingleClick
    @OnClick({R.id.btn_submit, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                this.submit();
                break;
            // Dropping signPic makes submit require a freshly drawn signature and send it through
            // uploadSign.
            case R.id.btn_clear:
                signPic = null;
                ivSign.setVisibility(View.GONE);
                lpvSign.setVisibility(View.VISIBLE);
                lpvSign.clear();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order and the first failure shows its message and stops; the DTO is built
     * only when all of them pass.
     */
    private void submit() {
        // Passes when either the pad has been drawn on or a stored signature exists.
        if (!lpvSign.isSigtn() && StringUtils.isEmpty(signPic)) {
            XToast.error(this, "请签名后提交").show();
            return;
        }
        if (StringUtils.isEmpty(reason)) {
            XToast.error(this, "请选择空驶原因").show();
            return;
        }
        if (mAdapter.getSelectList().size() < 1) {
            XToast.error(this, "请上传路标和拖车,或者客户车辆和拖车照片").show();
            return;
        }
        if (mAdapter.getSelectList().size() > maxEmptyImage) {
            XToast.error(this, "只需要上传路标和工单图片").show();
            return;
        }
        if (!editDistance.validate()) {
            return;
        }
        if (!editReasonRemark.validate()) {
            return;
        }
        OrderEmptyDTO dto = new OrderEmptyDTO();
        // The switch maps to 1 when checked and 0 otherwise.
        if (tvIsArrived.getSwitchIsChecked()) {
            dto.setIsArrivedEmpty(1);
        } else {
            dto.setIsArrivedEmpty(0);
        }
        // orderId must be a numeric string; parseLong throws otherwise.
        dto.setOrderId(Long.parseLong(orderId));
        dto.setDriverId(SettingSPUtils.getInstance().getDriverInfo().getUserVO().getUserId());
        dto.setEmptyReason(reason);
        dto.setEmptyDistance(editDistance.getEditValue());
        dto.setEmptyReasonRemark(editReasonRemark.getEditValue());
        // With no stored key, the pad is written to a fixed file in the app's pictures directory,
        // overwriting any earlier save; if writing fails, nothing is uploaded.
        if (StringUtils.isEmpty(signPic)) {
            String dir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            XLog.e("保存路径:" + dir);
            String picName = dir + File.separator + "newSignPic.jpeg";
            XLog.e("保存路径:" + picName);

            try {
                lpvSign.save(picName);
            } catch (IOException e) {
                e.printStackTrace();
                XToast.warning(this, "签名保存失败,请重试").show();
                return;
            }
            // The presenter gets the local signature file path plus the photo paths; in the other
            // branch the DTO already carries the stored key.
            getP().uploadSign(picName, mAdapter.getSelectList(), dto);
        } else {
            dto.setDriverSignPic(signPic);
            getP().upload(mAdapter.getSelectList(), dto);
        }
    }

    @Override
    public void onAddPicClick() {
        // The callback receives a single flag that is true only when all three permissions are
        // granted.
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // Only the remaining slots are offered, e.g. with one photo already selected
                    // the picker allows two more.
                    int maxEmpty = maxEmptyImage - mAdapter.getSelectList().size();

                    // Request code 188 is the one onActivityResult checks for.
                    Utils.getImagePicker(OrderEmptyActivity.this, maxEmpty).forResult(188);
                } else {
                    XToast.warning(OrderEmptyActivity.this, "存储或相机权限缺失,会影响到APP正常使用").show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // Only the newly picked paths come back here; updateImagePick merges them with the
            // adapter's existing list after the presenter processes them.
            mSelectList = Matisse.obtainPathResult(data);
            getP().handlePickPath(mSelectList, isAddWatermark, waterMarkName, address, isNameMark, wateMarkColor);
        }
    }

    /**
     * A determinate bar from 0 to 100; backing out or pressing cancel both tell the presenter to
     * stop the upload.
     */
    public void showHorizonalLoadingProgressDialog() {
        loadingDialog = new MaterialDialog.Builder(this)
                .title("上传图片")
                .content("正在上传……")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .cancelListener(dialog -> {
                    getP().cancelUpload();
                    dialog.dismiss();
                })
                .negativeText(R.string.lab_cancel)
                .onNegative((dialog, which) -> getP().cancelUpload())
                .show();
    }

    public void dismissHorizonalLoadingProgressDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Values below the maximum move the bar; reaching exactly the maximum switches the text to a
     * saving message; larger values are ignored.
     */
    public void updateProgress(int currentProgress) {
        if (currentProgress < loadingDialog.getMaxProgress()) {
            loadingDialog.setProgress(currentProgress);
        } else if (currentProgress == loadingDialog.getMaxProgress()) {
            loadingDialog.setContent("正在保存");
        }
    }

    /**
     * The first item becomes the default reason, so submit's reason check passes even if the
     * spinner is never touched.
     */
    public void returnDictList(List<DictItem> list) {
        this.list = list;
        reason = this.list.get(0).getValue();
        esReason.setItems(this.list);
        esReason.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                reason = ((DictItem) item).getValue();
            }
        });
    }

    /**
     * The event is posted sticky, so subscribers that register later still receive it; an isEmpty
     * of 1 leads to the customer-confirm screen, anything else just closes this one.
     */
    public void returnSaveResult(Boolean isSuccess, Integer isEmpty) {
        if (isSuccess) {
            XToast.success(this, "空驶保存成功").show();
            BusProvider.getBus().postSticky(new OrderChangeEvent());
        }
        if (isEmpty.intValue() == 1) {
            gotoConfrim();
        } else {
            finish();
        }
    }

    /**
     * Passes the order id as a string with the CUST_CONFIRM action.
     */
    private void gotoConfrim() {
        Router.newIntent(this).to(OrderFinishActivity.class)
                .putString("orderId", orderId + "")
                .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                .setDestroy(true)
                .launch();
    }

    public void returnTruck(TruckDetail truck) {
        address = ((TruckDetail) truck).getCurrentAreaFullName();
    }

    /**
     * If the adapter has no list yet, the new paths become its list; otherwise they are appended
     * to it.
     */
    public void updateImagePick(List<String> pathList) {
        List<String> list = mAdapter.getSelectList();
        if (list == null || list.size() == 0) {
            mAdapter.setSelectList(pathList);
        } else {
            list.addAll(pathList);
            mAdapter.setSelectList(list);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Prefers the recommended driver name from the order; if the order or its driver data is
     * missing, or the name is blank, falls back to the logged-in username.
     */
    public String getDriverName() {
        String driverName = SettingSPUtils.getInstance().getAuthInfo().getUsername();
        String shortName = null;
        try {
            shortName = order.getOrderTruckDriverVO().getRecommondDriverName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmptyTrim(shortName)) {
            return shortName;
        }
        return driverName;
    }

    /**
     * The presenter's answer comes back through returnTruck, which fills address for watermarking.
     */
    public void getPosition() {
        getP().getDrivingTruck();
    }


}

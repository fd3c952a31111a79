/*
 * Shows an assessment's image templates as rows, lets the user pick photos into a row, uploads
 * them and submits which uploaded keys belong to which template. initData binds the views, reads
 * the AssessDetailVO argument, resolves watermark settings, wires click handling on both lists,
 * then asks the presenter for the templates and the driving truck. Public methods such as
 * returnImageTempl, updateImageTemplate, updateProgress and returnSubmitSuccess take results back
 * into the adapters and dialogs. pickPostion carries the chosen row from launching the picker to
 * updateImageTemplate. Once the assessment status reaches CHECKED_INFO, picking, deleting and
 * submitting are refused.
 */
package com.pelvelio.assess.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.alibaba.fastjson.JSON;
import com.pelvelio.assess.R;
import com.pelvelio.assess.adapter.ImageAdapter;
import com.pelvelio.assess.adapter.ImageTemplateAdapter;
import com.pelvelio.assess.present.assess.PAssessUploadImage;
import com.pelvelio.assess.ui.activity.AssessImageTemplateActivity;
import com.pelvelio.assess.ui.activity.AssessUploadActivity;
import com.pelvelio.assess.util.Utils;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.constant.enums.AssessStatusEnum;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.common.model.assess.AssessFileDto;
import com.pelvelio.common.model.assess.AssessFileItemDto;
import com.pelvelio.common.model.assess.AssessFileVO;
import com.pelvelio.common.model.assess.AssessServiceImageVo;
import com.pelvelio.common.model.assess.UploadAssessImageInfo;
import com.pelvelio.common.model.common.CustomerWateMark;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.JoinFieldUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UploadImageFragment extends XFragment<PAssessUploadImage> {

    RecyclerView rcvImageTempl;
    RecyclerView rcvImageUploaded;
    SuperButton btnSubmit;
    StatefulLayout layoutUploadImage;
    TextView tvImageUploaded;

    private ImageTemplateAdapter imageTemplateAdapter;
    private ImageAdapter imageAdapter;
    /**
     * Bundle key shared by newInstance and initData; both must use the same value for the
     * AssessDetailVO to come back.
     */
    private static String KEY_TITLE = "assess";


    /**
     * initData calls getArguments() without a null check, so the fragment relies on being created
     * here with its arguments set.
     */
    public static UploadImageFragment newInstance(AssessDetailVO assessDetailVO) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TITLE, assessDetailVO);
        UploadImageFragment fragment = new UploadImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private AssessDetailVO assessDetailVO;
    private List<AssessServiceImageVo> serviceImageVos = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_image;
    }

    @Override
    public PAssessUploadImage newP() {
        return new PAssessUploadImage();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rcvImageTempl = getView().findViewById(R.id.rcv_image_templ);
        rcvImageUploaded = getView().findViewById(R.id.rcv_image_uploaded);
        btnSubmit = getView().findViewById(R.id.btn_submit);
        layoutUploadImage = getView().findViewById(R.id.layout_upload_image);
        tvImageUploaded = getView().findViewById(R.id.tv_image_uploaded);
        assessDetailVO = getArguments().getParcelable(KEY_TITLE);
        // Watermarking defaults to on. The config is a JSON array of per-customer entries, and any
        // entry whose customerId matches overrides the flag and name. If several entries match,
        // the last one wins. An empty config or missing customer info keeps the default, and
        // waterMarkName stays "".
        isAddWatermark = true;
        noWatermarkCustomer = HajyConf.getWatermarkConfig();
        if (assessDetailVO != null && assessDetailVO.getAssessCustomerInfoVO() != null) {
            Long customerId = assessDetailVO.getAssessCustomerInfoVO().getCustomerId();
            if (!StringUtils.isEmpty(noWatermarkCustomer)) {
                List<CustomerWateMark> customerWateMarks = JSON.parseArray(noWatermarkCustomer, CustomerWateMark.class);
                for (CustomerWateMark customerWateMark : customerWateMarks) {
                    // Long.equals compares values, so boxed ids such as 42L match even when they
                    // are different objects.
                    if (customerWateMark.getCustomerId().equals(customerId)) {
                        isAddWatermark = customerWateMark.getIsWaterMark();
                        waterMarkName = customerWateMark.getWateMarkName();
                    }
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcvImageTempl.setLayoutManager(layoutManager);
        rcvImageTempl.setNestedScrollingEnabled(false);
        rcvImageTempl.setHasFixedSize(false);
        rcvImageTempl.setFocusable(false);
        imageTemplateAdapter = new ImageTemplateAdapter(getActivity());
        rcvImageTempl.setAdapter(imageTemplateAdapter);
        imageTemplateAdapter.setRecItemClick(new RecyclerItemCallback<AssessServiceImageVo, ImageTemplateAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, AssessServiceImageVo model, int tag, ImageTemplateAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                // Tags from the template row: 1 opens the template page with its id as a string, 2
                // picks photos, 3 deletes, 4 previews the row's images.
                if (tag == 1) {
                    Router.newIntent(getActivity())
                            .putString("id", model.getTemplateId() + "")
                            .to(AssessImageTemplateActivity.class)
                            .launch();
                } else if (tag == 2) {
                    if (assessDetailVO != null && assessDetailVO.getAssessStatus() >= AssessStatusEnum.CHECKED_INFO.getValue()) {
                        XToast.info(getActivity(), "核单之后的订单不能上传文件").show();
                        return;
                    }
                    // Remembered so that the picker result can later be added to this row by
                    // updateImageTemplate.
                    pickPostion = position;
                    getRxPermissions()
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        // Request code 188 must match the check in
                                        // onActivityResult. The row's getSelectPicSize value is
                                        // passed to the picker as its limit.
                                        Utils.getImagePicker(UploadImageFragment.this, model.getSelectPicSize())
                                                .forResult(188);
                                    } else {
                                        XToast.warning(getActivity(), "存储或相机权限缺失,会影响到APP正常使用").show();
                                    }
                                }
                            });
                } else if (tag == 3) {
                    deleteFile(model);
                } else if (tag == 4) {
                    PreviewBuilder.from(getActivity())
                            .setImgs(model.getUploadImageInfos())
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setType(PreviewBuilder.IndicatorType.Number)
                            .start();//启动
                }
            }
        });

        // Uploaded images are shown four to a row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rcvImageUploaded.setNestedScrollingEnabled(false);
        rcvImageUploaded.setHasFixedSize(false);
        rcvImageUploaded.setFocusable(false);
        rcvImageUploaded.setLayoutManager(manager);

        imageAdapter = new ImageAdapter(getContext());
        rcvImageUploaded.setAdapter(imageAdapter);
        imageAdapter.setRecItemClick(new RecyclerItemCallback<AssessFileVO, ImageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, AssessFileVO model, int tag, ImageAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Deleting is refused once the assessment has been checked. Viewing previews the
                // whole grid, starting at the tapped image.
                if (tag == ImageAdapter.DELETE_TAG) {
                    if (assessDetailVO.getAssessStatus() >= AssessStatusEnum.CHECKED_INFO.getValue()) {
                        XToast.warning(getActivity(), R.string.has_checked).show();
                        return;
                    }
                    deleteFile(position, model);
                } else if (tag == ImageAdapter.VIEW_TAG) {
                    try {
                        PreviewBuilder.from(getActivity())
                                .setImgs(imageAdapter.getDataSource())
                                .setCurrentIndex(position)
                                .setSingleFling(true)
                                .setType(PreviewBuilder.IndicatorType.Number)
                                .start();//启动
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Fetches the templates for this assessment's service. After that, a checked assessment
        // loses the template list, the submit button and the grid's delete markers.
        loadImages();

        if (assessDetailVO.getAssessStatus() >= AssessStatusEnum.CHECKED_INFO.getValue()) {
            rcvImageTempl.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            imageAdapter.hideDelTag();
        }
        // The result arrives through returnTruck and sets address. Photos picked before that pass
        // a null address to handlePickPath.
        getP().getDrivingTruck();
    }

    private LoadingDialog commonLoadingDialog;

    /**
     * Each call builds a new dialog and overwrites the reference, so dismissCommonLoading only
     * closes the most recent one.
     */
    public void showCommonLoading() {
        commonLoadingDialog = WidgetUtils.getLoadingDialog(getActivity());
        commonLoadingDialog.setCancelable(true);
        commonLoadingDialog.show();
    }

    public void dismissCommonLoading() {
        if (commonLoadingDialog != null) {
            commonLoadingDialog.dismiss();
        }
    }

    /**
     * Deletes an image inside a template row after confirmation.
     * deleteSuccess(AssessServiceImageVo) then redraws the row given by the model's
     * getDelOuterIndex with its remaining images.
     */
    private void deleteFile(AssessServiceImageVo serviceImageVo) {
        DialogLoader.getInstance().showConfirmDialog(getContext(), "确认删除图片?", getString(R.string.lab_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getP().deleteFile(serviceImageVo);
                dialog.dismiss();
            }
        }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private int pickPostion;
    private MaterialDialog loadingDialog;

    /**
     * Deletes an image from the uploaded grid after confirmation. deleteSuccess(position, model)
     * then removes that index from the grid adapter.
     */
    private void deleteFile(Integer position, AssessFileVO model) {
        DialogLoader.getInstance().showConfirmDialog(getContext(), "确认删除图片?", getString(R.string.lab_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getP().deleteFile(position, model);
                dialog.dismiss();
            }
        }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result from the 188 picker request is handled. The paths go to the
        // presenter together with the watermark flag, watermark name and truck address.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 188) {
                final List<String> photoPaths = Matisse.obtainPathResult(data);
                getP().handlePickPath(photoPaths, assessDetailVO, isAddWatermark, waterMarkName, address);
            }
        }
    }

    public void updateImageTemplate(List<String> photoPaths) {
        // Skips the update when there are no templates or when pickPostion is no longer a valid
        // row. New images are appended with an empty first argument and the local path, after any
        // images the row already has.
        if (imageTemplateAdapter.getDataSource() != null && imageTemplateAdapter.getDataSource().size() > 0
                && pickPostion < imageTemplateAdapter.getDataSource().size()) {
            AssessServiceImageVo serviceImageVo = imageTemplateAdapter.getDataSource().get(pickPostion);
            List<UploadAssessImageInfo> imageInfos = serviceImageVo.getUploadImageInfos();
            if (imageInfos == null) {
                imageInfos = new ArrayList<>();
            }
            for (String photoPath : photoPaths) {
                imageInfos.add(new UploadAssessImageInfo("", photoPath));
            }
            imageTemplateAdapter.update(pickPostion, imageInfos);
        }
    }

    public void returnImageTempl(List<AssessServiceImageVo> imageVos) {
        imageTemplateAdapter.setData(imageVos);
    }

    @SingleClick
    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        if (assessDetailVO.getAssessStatus() >= AssessStatusEnum.CHECKED_INFO.getValue()) {
            XToast.warning(getActivity(), R.string.has_checked).show();
            return;
        }
        if (checkNewImage()) {
            getP().upload(imageTemplateAdapter.getDataSource(), assessDetailVO.getAssessNo());
        } else {
            XToast.warning(getActivity(), "没有需要上传的图片").show();
        }
    }

    /**
     * An image of type 2 counts as new. convertFileVo marks images loaded from the server as type
     * 1. For example, rows holding types [1,1] and [1,2] give true, and rows holding only type 1
     * give false.
     */
    public boolean checkNewImage() {
        boolean hasNewImage = false;
        if (imageTemplateAdapter != null) {
            for (AssessServiceImageVo assessServiceImageVo : imageTemplateAdapter.getDataSource()) {
                if (assessServiceImageVo.getUploadImageInfos() != null && assessServiceImageVo.getUploadImageInfos().size() > 0) {
                    for (UploadAssessImageInfo uploadAssessImageInfo : assessServiceImageVo.getUploadImageInfos()) {
                        if (uploadAssessImageInfo.getType() == 2) {
                            hasNewImage = true;
                        }
                    }
                }
            }
        }
        return hasNewImage;
    }

    /**
     * Counts submit calls. Nothing else in this class reads it.
     */
    Integer times = 0;

    /**
     * Builds one item per template row that has images, joining their "key" fields with commas,
     * and skips rows without images. For example, template 7 with keys a and b gives item (7,
     * "a,b").
     */
    public void submit() {
        times++;
        AssessFileDto dto = new AssessFileDto();
        dto.setAssessId(assessDetailVO.getAssessId());
        dto.setFileType(Constant.FILE_TYPE_IMAGE);
        List<AssessServiceImageVo> imageVoList = imageTemplateAdapter.getDataSource();
        List<AssessFileItemDto> itemDtoList = new ArrayList<>();
        for (AssessServiceImageVo vo : imageVoList) {
            if (vo.getUploadImageInfos() == null || vo.getUploadImageInfos().size() == 0) {
                continue;
            }
            AssessFileItemDto itemDto = new AssessFileItemDto();
            itemDto.setImageTemId(vo.getTemplateId());
            itemDto.setQiniuUrls(JoinFieldUtils.joinField(vo.getUploadImageInfos(), "key", ","));
            itemDtoList.add(itemDto);
        }
        dto.setAssessFileItemDtoList(itemDtoList);
        getP().submit(dto);
    }

    /**
     * Rebuilds every template row from the server file list by matching template ids. A row with
     * no matching file gets an empty list, which also drops any unsent local picks.
     */
    public void returnImages(List<AssessFileVO> uploadedImgs) {
        List<AssessServiceImageVo> assessServiceImageVos = imageTemplateAdapter.getDataSource();
        for (AssessServiceImageVo imageVo : assessServiceImageVos) {

            // indexOf returns the first element equal to imageVo, so rows that compare equal would
            // all update the first of them.
            Integer position = assessServiceImageVos.indexOf(imageVo);
            List<UploadAssessImageInfo> uploadedImageList = new ArrayList<>();
            for (AssessFileVO fileVO : uploadedImgs) {
                if (imageVo.getTemplateId().equals(fileVO.getImageTemId())) {
                    uploadedImageList.add(convertFileVo(fileVO));
                }
            }
            imageVo.setUploadImageInfos(uploadedImageList);
            imageTemplateAdapter.update(position, uploadedImageList);
        }
    }

    /**
     * Marks the image as already stored (type 1), keeps the server URL as its key, and clears the
     * local path and the progress.
     */
    private UploadAssessImageInfo convertFileVo(AssessFileVO vo) {
        UploadAssessImageInfo info = new UploadAssessImageInfo();
        info.setAssessFileId(vo.getId());
        info.setType(1);
        info.setKey(vo.getUrl());
        info.setFilePath("");
        info.setProcess(0.0f);
        info.setAssessId(vo.getAssessId());
        return info;
    }

    /**
     * Determinate dialog with a maximum of 100. Cancelling it stops the upload through the
     * presenter.
     */
    public void showHorizonalLoadingProgressDialog() {
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .title("上传图片")
                .content("正在上传……")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getP().cancelUpload();
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.lab_cancel)
                .show();
    }

    /**
     * Must follow showHorizonalLoadingProgressDialog, because loadingDialog is dereferenced.
     * Values below the maximum move the bar, exactly 100 switches the text to the saving message,
     * and values above it are ignored.
     */
    public void updateProgress(Integer progress) {
        if (progress < loadingDialog.getMaxProgress()) {
            loadingDialog.setProgress(progress);
        } else if (progress == loadingDialog.getMaxProgress()) {
            loadingDialog.setContent("正在保存");
        }

    }

    public void progressDismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Appends the given URLs to the existing list of the row at position.
     */
    public void returnUploadImage(Integer position, AssessServiceImageVo serviceImageVo, List<String> uploadedImgs) {
        AssessServiceImageVo vo = imageTemplateAdapter.getDataSource().get(position);
        List<UploadAssessImageInfo> uploadedImageList = vo.getUploadImageInfos();
        if (uploadedImageList == null) {
            uploadedImageList = new ArrayList<>();
        }
        for (String imgUrl : uploadedImgs) {
            uploadedImageList.add(new UploadAssessImageInfo(imgUrl));
        }
        imageTemplateAdapter.update(position, uploadedImageList);
    }

    /**
     * Replaces the row's images with the given URLs. A null or empty list leaves the row
     * unchanged.
     */
    public void returnUploadImage1(Integer position, List<String> uploadedImgs) {
        List<UploadAssessImageInfo> uploadedImageList = new ArrayList<>();
        if (uploadedImgs == null || uploadedImgs.size() == 0) {
            return;
        }
        for (String imgUrl : uploadedImgs) {
            uploadedImageList.add(new UploadAssessImageInfo(imgUrl));
        }
        imageTemplateAdapter.update(position, uploadedImageList);
    }

    public void loadImages() {
        // The id is turned into a string by concatenation, so a null serviceId is sent as "null".
        getP().getImageTempl(assessDetailVO.getServiceId() + "");
    }

    public AssessDetailVO getAssess() {
        return assessDetailVO;
    }

    public void deleteSuccess(Integer delPosition, AssessFileVO model) {
        imageAdapter.removeElement(delPosition.intValue());
    }

    public void deleteSuccess(AssessServiceImageVo model) {
        imageTemplateAdapter.update(model.getDelOuterIndex(), model.getUploadImageInfos());
    }

    /**
     * Reloads the templates, then hands the assessment to the host. The host must be an
     * AssessUploadActivity, or the cast throws.
     */
    public void returnSubmitSuccess() {
        loadImages();
        ((AssessUploadActivity) getActivity()).finishUpload(assessDetailVO);
    }

    /**
     * Clears the stateful layout's children and drops the reference before the framework tears
     * down the fragment.
     */
    @Override
    public void onDestroy() {
        if (layoutUploadImage != null) {
            layoutUploadImage.removeAllViews();
        }
        layoutUploadImage = null;
        super.onDestroy();
    }

    /**
     * Boxed flag, always assigned in initData before onActivityResult reads it.
     */
    private Boolean isAddWatermark;
    private String noWatermarkCustomer = "";
    private String waterMarkName = "";

    private String address;

    /**
     * Stores the truck's current area name, which becomes the address for later photo processing.
     */
    public void returnTruck(TruckDetail truckDetail) {
        address = truckDetail.getCurrentAreaFullName();
    }
}

/*
 * Lets a driver attach photos to an order, grouped by image template, and submit them through the
 * PUploadImage presenter. initData reads the order and the per-customer watermark and compression
 * settings, wires the template list and the grid of uploaded files, then asks the presenter for
 * the templates. The presenter calls back into the public return*, update* and show* methods to
 * fill the lists, drive dialogs and report upload progress. Picked photos are saved in the local
 * database by template position until a submit succeeds, so returnImages can restore them after a
 * reload. The pickPostion field ties each picker launch to the template that receives its results,
 * and the order status decides which actions are allowed.
 */
package com.pelvelio.driver.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.alibaba.fastjson.JSON;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.db.entity.UploadImage;
import com.pelvelio.common.db.manager.DaoManager;
import com.pelvelio.common.model.common.CustomerCompress;
import com.pelvelio.common.model.common.CustomerWateMark;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.UploadImageInfo;
import com.pelvelio.common.model.order.FileReportDTO;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderFileDto;
import com.pelvelio.common.model.order.OrderFileItemDto;
import com.pelvelio.common.model.order.OrderFileVO;
import com.pelvelio.common.model.order.ServiceImageVo;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.JoinFieldUtils;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.ImageAdapter;
import com.pelvelio.driver.adapter.ImageTemplateAdapter;
import com.pelvelio.driver.present.order.PUploadImage;
import com.pelvelio.driver.ui.activity.ImageTemplateActivity;
import com.pelvelio.driver.ui.activity.OrderUploadActivity;
import com.pelvelio.driver.utils.Utils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadImageFragment extends XFragment<PUploadImage> {
    /**
     * Bundle key under which newInstance stores the order and initData reads it back.
     */
    private static String KEY_TITLE="order";
    @BindView(R.id.rcv_image_templ)RecyclerView rcvImageTempl;
    @BindView(R.id.btn_check)SuperButton btnCheck;
    @BindView(R.id.btn_submit)SuperButton btnSubmit;
    @BindView(R.id.layout_upload_image)StatefulLayout layoutUploadImage;
    @BindView(R.id.rcv_image_uploaded)RecyclerView rcvImageUploaded;
    @BindView(R.id.tv_image_uploaded)TextView tvImageUploaded;
    private ImageAdapter imageAdapter;
    private OrderDetailVO order;
    private MaterialDialog loadingDialog;
    private MaterialDialog reportFileDialog;
    private FileReportDTO fileReportDTO;

    private ImageTemplateAdapter imageTemplateAdapter;
    private List<ServiceImageVo> serviceImageVos=new ArrayList<>();
    private int pickPostion;
    private LoadingDialog commonLoadingDialog;
    /**
     * Counts calls to submit.
     */
    Integer times=0;

    /**
     * These watermark and compression settings start from defaults and may be overridden per
     * customer in initData. They are handed to the presenter with every picked batch of photos.
     */
    private Boolean isAddWatermark;
    private String noWatermarkCustomer="";
    private String waterMarkName="";
    private Boolean isNameMark=true;
    private String wateMarkColor=null;

    /**
     * Set by onViewClicked to remember which button started the upload; returnSubmitSuccess reads
     * it to choose the next screen.
     */
    private boolean isCheck=false;

    private String customerCompress="";
    private boolean isCompress=true;
    private int compressSize=1000;
    /**
     * Filled by returnTruck and passed to the presenter together with picked photos.
     */
    private TruckDetail truckDetail;

    private String address;
    private Double currentLat;
    private Double currentLng;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order must have been supplied through newInstance, because later code dereferences
        // it without null checks.
        order=getArguments().getParcelable(KEY_TITLE);
        // By default the watermark and the name mark are on and the colour is red, unless a
        // matching customer entry below says otherwise.
        isAddWatermark=isNameMark=true;
        wateMarkColor="red";

        noWatermarkCustomer=HajyConf.getWatermarkConfig();
        customerCompress=HajyConf.getCustomerCompress();
        if (order!=null&&order.getOrderCustomerInfoVO()!=null){
            Long customerId=order.getOrderCustomerInfoVO().getCustomerId();
            // The config is a JSON array of per-customer entries. Each entry whose customerId
            // equals the order's customer overwrites all four settings, so with duplicate entries
            // the last match wins. An empty config keeps the defaults.
            if(!StringUtils.isEmpty(noWatermarkCustomer)){List<CustomerWateMark> customerWateMarks=JSON.parseArray(noWatermarkCustomer,CustomerWateMark.class);
                for(CustomerWateMark customerWateMark:customerWateMarks){
                    if(customerWateMark.getCustomerId().equals(customerId)){
                        isAddWatermark=customerWateMark.getIsWaterMark();
                        waterMarkName=customerWateMark.getWateMarkName();
                        isNameMark=customerWateMark.getIsNameMark();
                        wateMarkColor=customerWateMark.getWateMarkColor();
                    }
                }
            }
            // Compression uses the same matching rule. Without a matching entry, photos stay
            // compressed with compressSize 1000.
            if (!StringUtils.isEmptyTrim(customerCompress)){
                List<CustomerCompress> customerCompresses= JSON.parseArray(customerCompress,CustomerCompress.class);
                for (CustomerCompress customerCompressItem:customerCompresses){
                    if (customerCompressItem.getCustomerId().equals(customerId)){
                        isCompress=customerCompressItem.getIsCompress();
                        compressSize=customerCompressItem.getCompressSize();
                    }

                }
            }

        }





        LinearLayoutManager manager=new LinearLayoutManager(context);
        rcvImageTempl.setLayoutManager(manager);


        // The list sits inside another scrolling layout, so it neither scrolls on its own nor
        // takes focus.
        rcvImageTempl.setNestedScrollingEnabled(false);
        rcvImageTempl.setHasFixedSize(false);
        rcvImageTempl.setFocusable(false);

        imageTemplateAdapter=new ImageTemplateAdapter(getActivity());
        rcvImageTempl.setAdapter(imageTemplateAdapter);
        imageTemplateAdapter.setRecItemClick(new RecyclerItemCallback<ServiceImageVo, ImageTemplateAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ServiceImageVo model, int tag, ImageTemplateAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The adapter reports the tapped control through tag: 1 opens
                // ImageTemplateActivity with the template id, 2 picks photos, 3 deletes, 4
                // previews and 5 starts a file report.
                if(tag==1){
                    Router.newIntent(getActivity()).putString("id", model.getTemplateId()+"").to(ImageTemplateActivity.class).launch();
                }
                if(tag==2){//上传图片
                    if (order!=null){
                        // Orders whose status is 80 or higher reject new photos with a toast and
                        // never reach the picker.
                        if(order.getOrderStatus()>=80){
                            XToast.info(getActivity(),"核单之后的订单不能上传文件").show();
                            return;
                        }
                    }

                    // Remembered so that updateImageTemplate and getImageTemplateId know which
                    // template the picked photos belong to.
                    pickPostion=position;
                    getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {

                                        // Request code 188 is matched again in onActivityResult,
                                        // and the picker is limited to the template's
                                        // selectPicSize. If any permission is denied, nothing
                                        // happens.
                                        Utils.getImagePicker(UploadImageFragment.this,model.getSelectPicSize()).forResult(188);
                                    }
                                }

                            });

                }

                if(tag==3){
                    deleteFile(model);
                }

                if (tag==4){
                    // Opens a swipeable preview of this template's images with a numeric page
                    // indicator.
                    PreviewBuilder.from(getActivity())
                            .setPhotoFragment(ImagePreviewFragment.class)
                            .setImgs(model.getUploadImageInfos())
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setType(PreviewBuilder.IndicatorType.Number)
                            .start();
                }

                if (tag==5){
                    // The presenter fetches the report reasons and then calls showFileReportDialog
                    // with the same position and template.
                    getP().getReportReason(position,model);

                }
            }
        });
        //展示上传完成的
        GridLayoutManager imageManager=new GridLayoutManager(getActivity(),4);
        // Four-column grid for files already on the server. It is made visible only by
        // returnImages, for empty-drive orders.
        rcvImageUploaded.setNestedScrollingEnabled(false);
        rcvImageUploaded.setHasFixedSize(false);
        rcvImageUploaded.setFocusable(false);
        rcvImageUploaded.setLayoutManager(imageManager);
        imageAdapter=new ImageAdapter(getContext());
        rcvImageUploaded.setAdapter(imageAdapter);
        imageAdapter.setRecItemClick(new RecyclerItemCallback<OrderFileVO, ImageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, OrderFileVO model, int tag, ImageAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Deletion is refused once the order has reached CHECKED_INFO. Otherwise a
                // confirmation dialog comes before the presenter call.
                if(tag==ImageAdapter.DELETE_TAG){
                    if (order.getOrderStatus()>= OrderStatusEnum.CHECKED_INFO.getValue()){
                        XToast.warning(getActivity(),R.string.has_checked).show();
                        return;
                    }
                    deleteFile(position,model);
                }else if(tag==ImageAdapter.VIEW_TAG){
                    // Preview failures are caught and only logged.
                    try {
                        PreviewBuilder.from(getActivity())
                                .setPhotoFragment(ImagePreviewFragment.class)
                                .setImgs(imageAdapter.getDataSource())
                                .setCurrentIndex(position)
                                .setSingleFling(true)
                                .setType(PreviewBuilder.IndicatorType.Number)
                                .start();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });

        //获取所有的图片模板
        loadImages();
        // Once the order is checked, the template list and submit button are hidden and the delete
        // markers removed, which leaves a read-only view.
        if (order.getOrderStatus()>=OrderStatusEnum.CHECKED_INFO.getValue()){
            rcvImageTempl.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            imageAdapter.hideDelTag();
        }
        btnCheck.setVisibility(View.VISIBLE);
        // When the work order needs customer confirmation, the check button's label depends on
        // status: START_WORK and REACH_TARGET each get their own label, and any other status hides
        // the button. Without confirmation, the button becomes a customer-signature button.
        if (order.getWorkOrderVO()!=null&&order.getWorkOrderVO().getIsCustConfirm() !=null&& order.getWorkOrderVO().getIsCustConfirm()==1) {
            if (order.getOrderStatus().equals(OrderStatusEnum.START_WORK.getValue())) {
                btnCheck.setText("车况检车");
            } else if (order.getOrderStatus().equals(OrderStatusEnum.REACH_TARGET.getValue())) {
                btnCheck.setText("接车检车");
            } else {
                btnCheck.setVisibility(View.GONE);
            }
        }else{
            btnCheck.setText("客户签名");
        }

        getP().sendMsgForGetTruckAddress();
             // The is_usewo resource has the final say on the check button and overrides every
             // visibility choice made above.
             Boolean usewo= getActivity().getResources().getBoolean(R.bool.is_usewo);
             if(usewo){
                 btnCheck.setVisibility(View.VISIBLE);
             }else{btnCheck.setVisibility(View.GONE);}

    }

    /**
     * Builds a report DTO for one template and shows a dialog with a reason spinner and a remark
     * field. The DTO is kept in a field so that the spinner listener and the submit button fill
     * the same object. autoDismiss(false) keeps the dialog open when validation fails, so each
     * button dismisses it explicitly. The position is passed through to the presenter's
     * reportFile.
     */
    public void showFileReportDialog(int position, ServiceImageVo model, List<DictItem> reportReasons) {
        fileReportDTO=new FileReportDTO();
        fileReportDTO.setOrderId(order.getOrderId());
        fileReportDTO.setImageTemId(model.getTemplateId());
        reportFileDialog=new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_report_file, true)
                .title("上传报备")
                .titleGravity(GravityEnum.CENTER)
                .positiveText(R.string.lab_submit)
                .autoDismiss(false)
                .canceledOnTouchOutside(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        View positiveAction = dialog.findViewById(R.id.edit_redispatch_reason);
                        MaterialEditText editReason = (MaterialEditText)positiveAction;
                        fileReportDTO.setRemark(editReason.getEditValue());
                        // Submitting needs a reason; the remark may be empty.
                        if (fileReportDTO.getReason()==null){
                            XToast.warning(getActivity(),"请选择改派原因").show();
                            return;
                        }
                        dialog.dismiss();

                        getP().reportFile(fileReportDTO,position);
                    }
                })
                .negativeText(R.string.lab_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        // The spinner can only be looked up after build(), because that call creates the custom
        // view.
        MaterialSpinner spinner = (MaterialSpinner) reportFileDialog.findViewById(R.id.spinner_reason);
        spinner.setItems(reportReasons);
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item1) {
                DictItem item=(DictItem) item1;
                // Dictionary values must be numeric strings, since they are parsed with
                // Integer.parseInt.
                fileReportDTO.setReason(Integer.parseInt(item.getValue()));
            }
        });
        // Seeds the reason with the spinner's initially selected item, so submitting without
        // touching the spinner still sends a reason.
        String reason=((DictItem)spinner.getSelectedItem()).getValue();
        fileReportDTO.setReason(Integer.parseInt(reason));
        reportFileDialog.show();
    }

    public void reportFileSuccess(int position) {

        // Marks the template at this position as reported in the adapter.
        imageTemplateAdapter.report(position);
    }

    /**
     * Each call creates a new cancelable loading dialog and keeps only the latest in the field,
     * which is the one dismissCommonLoading closes.
     */
    public void showCommonLoading() {
        commonLoadingDialog=WidgetUtils.getLoadingDialog(getActivity());
        commonLoadingDialog.setCancelable(true);
        commonLoadingDialog.show();
    }
    public void dismissCommonLoading(){
        if(commonLoadingDialog!=null){
            commonLoadingDialog.dismiss();
        }
    }

    /**
     * Returns the logged-in username unless the order names a non-blank recommended driver, which
     * then takes precedence. If the driver section is missing, the exception is caught and the
     * username is used.
     */
    public String getDriverName() {
        String driverName=SettingSPUtils.getInstance().getAuthInfo().getUsername();
        String dsDriver=null;
        try {
             dsDriver=order.getOrderTruckDriverVO().getRecommondDriverName();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (!StringUtils.isEmptyTrim(dsDriver)){
            driverName=dsDriver;
        }
        return driverName;

    }

    /**
     * Deletes a template's images after confirmation; the presenter reports back through
     * deleteSuccess(ServiceImageVo).
     */
    private void deleteFile(ServiceImageVo serviceImageVo){
        DialogLoader.getInstance().showConfirmDialog(
                getContext(),
                "确认删除图片?",
                getString(R.string.lab_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getP().deleteFile(serviceImageVo);
                        dialog.dismiss();
                    }
                },
                getString(R.string.lab_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Deletes one uploaded file from the grid after confirmation; the presenter is given the same
     * position used later by deleteSuccess(Integer, OrderFileVO).
     */
    private  void deleteFile(Integer position,OrderFileVO model){
        DialogLoader.getInstance().showConfirmDialog(
                getContext(),
                "确认删除图片?",
                getString(R.string.lab_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getP().deleteFile(position,model);
                        dialog.dismiss();
                    }
                },
                getString(R.string.lab_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results with code 188 are handled, and a cancelled picker does nothing. The
        // picked paths go to the presenter with the settings resolved in initData and the
        // truckDetail last stored by returnTruck.
        if (resultCode==Activity.RESULT_OK&&requestCode==188){
            getP().getDrivingTruck();
            List<String> pathes=  Matisse.obtainPathResult(data);
            getP().handlePickPath(pathes,order,isAddWatermark,waterMarkName,truckDetail,isNameMark,wateMarkColor,isCompress,compressSize);
        }

    }

    //添加请求回来的图片

    public void updateImageTemplate(List<String> paths){
        // Adds picked paths to the template chosen at pick time. Nothing happens when no templates
        // are loaded or pickPostion is out of range.
        if(imageTemplateAdapter.getDataSource()!=null&&imageTemplateAdapter.getDataSource().size()>0&&pickPostion<imageTemplateAdapter.getDataSource().size()){
            List<UploadImageInfo> uploadImageInfos=imageTemplateAdapter.getDataSource().get(pickPostion).getUploadImageInfos();
            if(uploadImageInfos==null){
                uploadImageInfos=new ArrayList<>();

            }
            for (String path:paths){
                // Each path is saved to the local database with the order, position and template
                // id, and the returned row id is kept on the entry. For example, picking two
                // photos at position 1 adds two rows with position 1 and appends two entries to
                // that template.
                UploadImageInfo uploadImageInfo=new UploadImageInfo("",path);
                UploadImage uploadImage=new UploadImage();
                uploadImage.setOrderId(order.getOrderId());
                uploadImage.setImagePath(path);
                uploadImage.setPosition(pickPostion);
                uploadImage.setTemplateId(imageTemplateAdapter.getDataSource().get(pickPostion).getTemplateId());
                Long dbId=DaoManager.getInstance().saveUploadImage(uploadImage);
                uploadImageInfo.setDbId(dbId);
                uploadImageInfos.add(uploadImageInfo);
            }
            imageTemplateAdapter.update(pickPostion,uploadImageInfos);

        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_image;
    }

    @Override
    public PUploadImage newP() {
        return new PUploadImage();
    }
    /**
     * Creates the fragment with the order in its arguments; initData gets its order only this way.
     */
    public static UploadImageFragment newInstance(OrderDetailVO order){
        Bundle args =new Bundle();
        args.putParcelable(KEY_TITLE,order);
        UploadImageFragment fragment=new UploadImageFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public void returnImageTempl(List<ServiceImageVo> serviceImageVos) {
        imageTemplateAdapter.setData(serviceImageVos);

    }

    /**
     * Both buttons run the same checks and start the same upload. They differ only in isCheck,
     * which decides in returnSubmitSuccess whether to open the check screen or finish.
     */
    @OnClick({R.id.btn_submit,R.id.btn_check})
    @SingleClick
    public void onViewClicked(View view){

        switch (view.getId()){
            case R.id.btn_check:

                // Submission waits until the presenter has finished plate recognition.
                if(!getP().isRecognizeFinished()){
                    XToast.warning(getActivity(),"正在识别车牌,请稍后提交").show();
                    return;
                }
                if(order.getOrderStatus()>=OrderStatusEnum.CHECKED_INFO.getValue()){
                    XToast.warning(getActivity(),R.string.has_checked).show();
                    return ;
                }
                // At least one new photo is required, and then every template that is checked must
                // meet its minimum.
                if (!checkNewImage()){
                    XToast.warning(getActivity(),"没有需要上传的图片").show();
                    return ;
                }
                String c=checkImage();
                if (!StringUtils.isEmptyTrim(c)){
                    XToast.warning(getActivity(),c).show();
                    return;
                }
                isCheck=true;
                getP().upload(imageTemplateAdapter.getDataSource(),order.getOrderNo());
                break;
            case R.id.btn_submit:

                if(!getP().isRecognizeFinished()){
                    XToast.warning(getActivity(),"正在识别车牌,请稍后提交").show();
                    return;
                }
                if(order.getOrderStatus()>=OrderStatusEnum.CHECKED_INFO.getValue()){
                    XToast.warning(getActivity(),R.string.has_checked).show();
                    return ;
                }
                if (!checkNewImage()){
                    XToast.warning(getActivity(),"没有需要上传的图片").show();
                    return ;
                }
                String msg=checkImage();
                if (!StringUtils.isEmptyTrim(msg)){
                    XToast.warning(getActivity(),msg).show();
                    return;
                }
                isCheck=false;
                getP().upload(imageTemplateAdapter.getDataSource(),order.getOrderNo());
                break;

        }
    }



    /**
     * Scans every template for an image entry of type 2. Entries built from server files by
     * convertFileVo have type 1, so they do not count. Returns false when there is no adapter.
     */
    public boolean checkNewImage(){
        boolean isExistNewImage=false;
        if (imageTemplateAdapter!=null){
            List<ServiceImageVo> serviceImageVos=imageTemplateAdapter.getDataSource();
            for (ServiceImageVo serviceImageVo:serviceImageVos){
                if (serviceImageVo.getUploadImageInfos()!=null&&serviceImageVo.getUploadImageInfos().size()>0){
                    for(UploadImageInfo uploadImageInfo:serviceImageVo.getUploadImageInfos()){
                        if (uploadImageInfo.getType()==2){
                            isExistNewImage=true;
                        }
                    }

                }
            }
        }
        return isExistNewImage;
    }
    //检查各模板的照片数量是否达到最少要求，不满足时返回提示
    public String checkImage(){
        // Returns the message for the first template that falls short, or null when all pass or
        // when there is no adapter.
        Integer outOrderStatus=order.getOrderStatus();
        if (imageTemplateAdapter!=null){
            List<ServiceImageVo> serviceImageVos=imageTemplateAdapter.getDataSource();
            for (ServiceImageVo serviceImageVo:serviceImageVos){
                // Templates without a scene are not checked.
                Integer scene=serviceImageVo.getScene();
                if (scene==null){
                    continue;
                }
                Integer fileMin=serviceImageVo.getFileMin();
                Long templateId=serviceImageVo.getTemplateId();
                String templateName=serviceImageVo.getTempName();
                // Scene 2 templates are skipped while the order status is below REACH_TARGET.
                if(outOrderStatus<OrderStatusEnum.REACH_TARGET.getValue()&&scene==2){continue;}
                int uploadNum=0;
                if (serviceImageVo.getUploadImageInfos()!=null){
                    uploadNum=serviceImageVo.getUploadImageInfos().size();
                }
                // A template whose remarkStatus is not 0 passes regardless of count. For example,
                // fileMin 3 with two images and remarkStatus 0 yields the template name followed
                // by the missing-photo text.
                if (uploadNum<fileMin&&serviceImageVo.getRemarkStatus()==0){
                    String msg=templateName+"缺少照片";
                    return msg;
                }
       }
       }
        return null;

    }


    /**
     * Builds one item per template that has images, with the images' keys and file paths each
     * joined by commas, and hands the record to the presenter. Templates without images are left
     * out. For example, keys k1 and k2 become "k1,k2".
     */
    public void submit() {
        times+=1;
        OrderFileDto orderFileDto=new OrderFileDto();
        orderFileDto=new OrderFileDto();
        orderFileDto.setOrderId(order.getOrderId());
        orderFileDto.setFileType(Constant.FILE_TYPE_IMAGE);
        List<ServiceImageVo> serviceImageVos=imageTemplateAdapter.getDataSource();
        List<OrderFileItemDto>itemDtos=new ArrayList<>();
        for (ServiceImageVo serviceImageVo:serviceImageVos){

            List<UploadImageInfo> uploadImageInfos=serviceImageVo.getUploadImageInfos();
            if (uploadImageInfos==null||uploadImageInfos.size()==0){
                continue;
            }
            OrderFileItemDto itemDto=new OrderFileItemDto();
            itemDto.setImageTemId(serviceImageVo.getTemplateId());

            itemDto.setQiniuUrls(JoinFieldUtils.joinField(uploadImageInfos,"key",","));
            itemDto.setFilePaths(JoinFieldUtils.joinField(uploadImageInfos,"filePath",","));
            itemDtos.add(itemDto);
        }

        orderFileDto.setOrderFileItemDtoList(itemDtos);
        getP().submit(orderFileDto);
    }

    public void returnImages(List<OrderFileVO> orderFileVOList) {
        // For an empty-drive order at or past EMPTY_DRIVE, the read-only grid of uploaded files
        // replaces the template list.
        if ((order.getOrderCalculateInfoVO().getIsEmpty()==1&&order.getOrderStatus()>=OrderStatusEnum.EMPTY_DRIVE.getValue())){
            rcvImageUploaded.setVisibility(View.VISIBLE);
            tvImageUploaded.setVisibility(View.VISIBLE);
            rcvImageTempl.setVisibility(View.GONE);
            imageAdapter.setData(orderFileVOList);
            imageAdapter.hideDelTag();
        }

        // Rebuilds each template's image list from the server files whose imageTemId matches its
        // templateId, replacing whatever list it had.
        List<ServiceImageVo> serviceImageVos=imageTemplateAdapter.getDataSource();
        for (ServiceImageVo serviceImageVo:serviceImageVos){
            Integer position=serviceImageVos.indexOf(serviceImageVo);
            List<UploadImageInfo> uploadImageInfos=new ArrayList<>();
            for (OrderFileVO orderFileVO:orderFileVOList){
                if (serviceImageVo.getTemplateId().equals(orderFileVO.getImageTemId())){
                    uploadImageInfos.add(convertFileVo(orderFileVO));
                }
            }
            serviceImageVo.setUploadImageInfos(uploadImageInfos);
            imageTemplateAdapter.update(position,uploadImageInfos);



        }
        List<ServiceImageVo> serviceImageVos1=imageTemplateAdapter.getDataSource();
        // Next, appends photos still held in the local database for this order, matched by their
        // stored position. Rows whose position is not below the current template count are
        // ignored.
        List<UploadImage> uploadImages=DaoManager.getInstance().findUploadImageByOrderId(order.getOrderId());
        Map<String,ArrayList<OrderFileVO>> maplist=new HashMap<>();
        for (UploadImage uploadImage:uploadImages){
            UploadImageInfo uploadImageInfo=new UploadImageInfo("",uploadImage.getImagePath());
            uploadImageInfo.setDbId(uploadImage.get_id());
            Integer position=uploadImage.getPosition();
            if (serviceImageVos1.size()>position){
                List<UploadImageInfo> previousImages=serviceImageVos1.get(position).getUploadImageInfos();
                if (previousImages==null){
                    previousImages=new ArrayList<>();
                }
                previousImages.add(uploadImageInfo);
                imageTemplateAdapter.update(position,previousImages);
            }
        }
    }

    /**
     * Turns a server file into an image entry of type 1, with the file URL as key and an empty
     * local path, so checkNewImage does not treat it as new.
     */
    private UploadImageInfo convertFileVo(OrderFileVO orderFileVO) {
        UploadImageInfo uploadImageInfo=new UploadImageInfo();
        uploadImageInfo.setOrderFileId(orderFileVO.getId());
        uploadImageInfo.setType(1);
        uploadImageInfo.setKey(orderFileVO.getUrl());
        uploadImageInfo.setFilePath("");
        uploadImageInfo.setProcess(0f);
        uploadImageInfo.setOrderId(orderFileVO.getOrderId());
        return uploadImageInfo;
    }
    /**
     * Shows a determinate dialog from 0 to 100; cancelling it asks the presenter to stop the
     * upload. It replaces loadingDialog, which updateProgress and progressDismiss use.
     */
    public void showHorizonalLoadingProgressDialog(){
        loadingDialog=new MaterialDialog.Builder(getActivity())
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
    public void updateProgress(Integer p){
        // Below the maximum the bar moves, at exactly the maximum the text switches to a saving
        // message, and values above it are ignored. showHorizonalLoadingProgressDialog must have
        // run first. With a maximum of 100, a value of 40 moves the bar and 100 changes the text.
        if (p<loadingDialog.getMaxProgress()){
        loadingDialog.setProgress(p);}
        else if (p==loadingDialog.getMaxProgress()){
            loadingDialog.setContent("正在保存");
        }
    }

    public void progressDismiss(){
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
    /**
     * Appends failed paths as new entries to the template's current list, creating the list if it
     * is absent. The position must be a valid template index.
     */
    public void returnUploadImage(Integer position,ServiceImageVo uploadTemplateInfo, List<String> failedPaths) {
        List<UploadImageInfo> previousImages=imageTemplateAdapter.getDataSource().get(position).getUploadImageInfos();
        if (previousImages==null){
            previousImages=new ArrayList<>();
        }
        for(String path:failedPaths){
            previousImages.add(new UploadImageInfo(path));
        }
        imageTemplateAdapter.update(position,previousImages);

    }
    /**
     * Replaces the template's list with one entry per successful path, pairing path i with URL i
     * as its filePath. A missing URL is caught and leaves that entry without one. A null or empty
     * success list leaves the template unchanged.
     */
    public void returnUploadImage1(Integer position,  List<String> successPaths,List<String> successUrls) {
        List<UploadImageInfo> previousImages=new ArrayList<>();
        if (successPaths==null||successPaths.size()==0){
            return;
        }
        for(int i=0;i<successPaths.size();i++){
            String path=successPaths.get(i);
            UploadImageInfo uploadImageInfo=new UploadImageInfo(path);
            try {
                String url=successUrls.get(i);
                uploadImageInfo.setFilePath(url);
            }catch (Exception e){
                e.printStackTrace();
            }
            previousImages.add(uploadImageInfo);
        }
        imageTemplateAdapter.update(position,previousImages);

    }



    /**
     * Fetches templates for the order id; it is also called to refresh after a successful submit.
     */
    public void loadImages() {
        getP().getImageTempl(order.getOrderId());
    }

    public OrderDetailVO getOrder() {
        return order;
    }

    /**
     * Removes the deleted file from the grid at the position given when the deletion was
     * confirmed.
     */
    public void deleteSuccess(Integer position, OrderFileVO orderFileVO) {
        imageAdapter.removeElement(position);
    }

    public void deleteSuccess(ServiceImageVo uploadTemplateInfo) {
        // The template carries the index of its list row and its remaining images after the
        // deletion.
        imageTemplateAdapter.update(uploadTemplateInfo.getDelOuterIndex(),uploadTemplateInfo.getUploadImageInfos());
    }

    /**
     * After a successful submit, templates are reloaded and this order's local database rows are
     * deleted so that returnImages no longer restores them. The host activity must be an
     * OrderUploadActivity, because it is cast to one.
     */
    public void returnSubmitSuccess() {
        loadImages();
        DaoManager.getInstance().deleteUploadImageByOrderId(order.getOrderId());
        Boolean usewo= getActivity().getResources().getBoolean(R.bool.is_usewo);
        if(isCheck && usewo){
            ((OrderUploadActivity)getActivity()).toCheck(order);
        }else{
            ((OrderUploadActivity)getActivity()).finishUpload(order);
        }

    }
    @Override
    public void onDestroy() {
        // Clears the stateful layout's children and drops the reference before the fragment goes
        // away.
        if(layoutUploadImage!=null) {
            layoutUploadImage.removeAllViews();
            layoutUploadImage=null;
        }
        super.onDestroy();
    }

    /**
     * Stores the truck detail, which is later passed to the presenter with picked photos, along
     * with its area name and coordinates.
     */
    public void returnTruck(TruckDetail result) {
        this.truckDetail=result;
        this.address=truckDetail.getCurrentAreaFullName();
        this.currentLat=truckDetail.getCurrentLat();
        this.currentLng=truckDetail.getCurrentLng();

    }

    /**
     * Returns the template id for the template chosen at the last pick, or null when templates are
     * missing or the position is out of range.
     */
    public Long getImageTemplateId(){
        try {
            Long imageTemplateId=imageTemplateAdapter.getDataSource().get(pickPostion).getTemplateId();
            return imageTemplateId;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With no plate on the order, the presenter handles the recognized plate. A different plate
     * prompts the driver to report to dispatch, and a matching plate does nothing.
     */
    public void showRecognizeResult(String msg){
        String realCarno=order.getCarNo();
        if (StringUtils.isEmpty(realCarno)){
            getP().recognizeCarNo(order,msg);
            return;
        }
        if (!realCarno.equals(msg)){
            String content="识别车牌号为："+msg+"，与救援车牌号："+realCarno+"不一致，请报备调度核实";
            DialogLoader.getInstance().showConfirmDialog(getContext(), content, "报备调度", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getP().reportToDispatcher(order,msg);
                    dialog.dismiss();
                }
            }, getString(R.string.lab_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        }

    }

    public void enableBtn() {
    }


    /**
     * Tells the presenter to release its messages once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getP().destroyMessage();
    }
}

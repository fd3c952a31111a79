/*
 * Screen for finishing a car handover. A ViewPager under a TabSegment holds three pages: a form
 * where the customer checks damage, compares it, names a repair shop and signs; a page showing a
 * QR code loaded from the network; and a page with a locally drawn evaluation QR code. The
 * presenter PConfrimEvaluate is asked for data in initData and initAppReceiverConfrim, and it
 * reports back through the public return, update and dialog methods. The form's views live in
 * holder, which the three click listener classes read together with signPath. Their submit button
 * calls submit, which validates the form, makes sure a signature image file exists and hands
 * everything to the presenter for upload.
 */
package com.pelvelio.driver.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.ImageViewInfo;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.WorkFile;
import com.pelvelio.common.model.order.WorkReceiveAppVO;
import com.pelvelio.common.model.order.WorkReceiverSignDto;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.net.token.TokenHead;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.LinePathView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.DamageAdapter;
import com.pelvelio.driver.adapter.ImageSelectGridAdapter;
import com.pelvelio.driver.adapter.OrderPageAdapter;
import com.pelvelio.driver.adapter.WorkImageAdapter;
import com.pelvelio.driver.present.order.PConfrimEvaluate;
import com.pelvelio.driver.ui.activity.ReceiveCarActivity;
import com.pelvelio.driver.utils.Utils;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 接车完成确认 & 评价二维码页面
 */

public class ConfrimEvaluateFragment extends XFragment<PConfrimEvaluate> {
    /**
     * Its left button finishes the host activity (set up in initData).
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_receive)
    TabSegment tabReceive;
    /**
     * Page with the network-loaded QR code, inflated in initData.
     */
    private View pageReceiverConfrim;
    /**
     * Page showing the evaluation QR code drawn by initEvQrcode.
     */
    private View pageEvalute;
    /**
     * Form page; holder and all of its adapters are built on this view.
     */
    private View pageAppReceiverConfrim;
    @BindView(R.id.content_page)
    ViewPager contentPage;
    /**
     * Adapter over viewList; the list index is the pager position.
     */
    private PagerAdapter pageAdapter;
    /**
     * Order passed in through the arguments bundle; its ids feed the QR codes and the data
     * request.
     */
    private OrderDetailVO orderDetailVO;
    private ImageView ivEvQrcode; // 评价二维码
    private ImageView ivRconfrimQrcode;  // 接车确认二维码
    /**
     * Package-private so the click listener classes can reach its views; it stays null until
     * initAppReceiverConfrim runs.
     */
    ViewHolder holder;
    private WorkImageAdapter imageAdapter;
    private DamageAdapter damageAdapter;
    /**
     * Holds the pictures picked when the customer marks the damage as not matching; submit sends
     * its list.
     */
    private ImageSelectGridAdapter imageSelectGridAdapter;
    //  专项操作任务的标识
    public static final int ACTION_RECEVIER_SIGN = 1; // 车主确认损伤
    public static final int ACTION_EVA = 2; // 评价
    /**
     * Created on first use by showHorizonalLoadingProgressDialog and reused afterwards.
     */
    private MaterialDialog uploadLoadingDialog;

    private List<WorkFile> workFileList;
    /**
     * Set by returnWorkReceiveVo; submit reads its order id, so submit needs this data to have
     * arrived first.
     */
    private WorkReceiveAppVO workReceiveAppVO;
    /**
     * Starting list handed to imageSelectGridAdapter; onActivityResult replaces it with the newly
     * picked paths.
     */
    private List<String> mSelectList = new ArrayList<>();
    private ArrayList<View> viewList;
    private int action = ACTION_RECEVIER_SIGN; // 默认车主确认 (1车主确认;2评价)

    /**
     * Sent as the page parameter of the QR code request in initRConfrimQrcode.
     */
    private String rconfrmPage = "pages/user/bindphone";
    private Integer isSame = 1; // 对比认定(1,相同; 0,不同)
    /**
     * Package-private because the sign-clear listener empties it; setSignPath fills it, and when
     * it is non-empty submit uploads it instead of the pad drawing.
     */
    String signPath; // 签名路径

    /**
     * Leaves out orderAction, so initData falls back to ACTION_RECEVIER_SIGN.
     */
    public static ConfrimEvaluateFragment getInstance(OrderDetailVO detailVO) {
        ConfrimEvaluateFragment fragment = new ConfrimEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", detailVO);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * orderAction is unboxed by putInt, so a null value throws NullPointerException here.
     */
    public static ConfrimEvaluateFragment getInstance(OrderDetailVO detailVO, Integer orderAction) {
        ConfrimEvaluateFragment fragment = new ConfrimEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderAction", orderAction);
        bundle.putParcelable("order", detailVO);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Step order matters: the order must be read from the arguments before initAppReceiverConfrim
     * and initRConfrimQrcode, since both use its ids.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        orderDetailVO = getArguments().getParcelable("order");
        // getInt returns the default when the key is absent, which is the case for the
        // one-argument getInstance.
        action = getArguments().getInt("orderAction", ACTION_RECEVIER_SIGN); // 如果为空,默认作小程序签名确认
        getP().getEvalueURL();
        pageAppReceiverConfrim = View.inflate(getActivity(), R.layout.page_appreceiver_confirm,null);
        ivRconfrimQrcode = pageAppReceiverConfrim.findViewById(R.id.iv_rconfrim_qrcode);
        initAppReceiverConfrim();
        pageReceiverConfrim = View.inflate(getActivity(), R.layout.page_receiver_confirm,null);
        // The field is reassigned to this page's image view, so initRConfrimQrcode loads into the
        // receiver confirmation page.
        ivRconfrimQrcode = pageReceiverConfrim.findViewById(R.id.iv_rconfrim_qrcode);
        initRConfrimQrcode();
        // 头部3个tab切换的初始化
        pageEvalute = View.inflate(getActivity(), R.layout.page_evaluate,null);
        ivEvQrcode = pageEvalute.findViewById(R.id.iv_ev_qrcode);
        tabReceive.reset();
        TabSegment.Tab receiverConfrim = new TabSegment.Tab("接车确认");
        TabSegment.Tab appReceiverConfrim = new TabSegment.Tab("小程序确认");
        TabSegment.Tab evalute = new TabSegment.Tab("评价");
        tabReceive.addTab(appReceiverConfrim);
        tabReceive.addTab(receiverConfrim);
        tabReceive.addTab(evalute);
        // Positions 0, 1 and 2 here become the pager pages; the evaluation page sits at 2.
        viewList = new ArrayList<>();
        viewList.add(pageReceiverConfrim);
        viewList.add(pageAppReceiverConfrim);
        viewList.add(pageEvalute);
        pageAdapter = new OrderPageAdapter(viewList);
        contentPage.setAdapter((PagerAdapter) pageAdapter);
        tabReceive.setMode(TabSegment.MODE_FIXED);
        tabReceive.notifyDataChanged();
        tabReceive.selectTab(0);
        tabReceive.setupWithViewPager(contentPage,false); // 设置tab的问题

        // 初始化action,是评价展示评价,否则展示接车确认
        if (action != ACTION_RECEVIER_SIGN) {
            tabReceive.selectTab(2);
        }

    }

    /**
     * 初始化onCreateView的一些控件
     */
    private void initAppReceiverConfrim() {
        // holder must exist before anything below touches its views, and initSamePic and
        // initDamagePic create their adapters before workReceiveApp requests the data they will
        // display.
        holder = new ViewHolder(pageAppReceiverConfrim);
        damageAdapter = new DamageAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.rcvDamageItem.setVisibility(View.VISIBLE);
        holder.rcvDamageItem.setNestedScrollingEnabled(false);
        holder.rcvDamageItem.setHasFixedSize(false);
        holder.rcvDamageItem.setFocusable(false);
        holder.rcvDamageItem.setLayoutManager(linearLayoutManager);
        holder.rcvDamageItem.setAdapter(damageAdapter);
        // 默认选择两者一致
        holder.switchSame.setChecked(true);
        holder.llNosameRemark.setVisibility(View.GONE);
        holder.rvImageSame.setVisibility(View.GONE);
        holder.switchSame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isSame mirrors the switch: checked gives 1 and hides the remark and extra
                // pictures, unchecked gives 0 and shows both.
                if (isChecked) {  // 默认2者一致,如果不一致, 显示相关的组件和要上传的图片
                    isSame = 1;
                    holder.llNosameRemark.setVisibility(View.GONE);
                    holder.rvImageSame.setVisibility(View.GONE);
                } else {
                    isSame = 0;
                    holder.llNosameRemark.setVisibility(View.VISIBLE);
                    holder.rvImageSame.setVisibility(View.VISIBLE);
                }
            }
        });
        initSamePic();
        initDamagePic();
        getP().workReceiveApp(orderDetailVO.getOrderId()); // 请求数据
        // 清除签名、全屏签名、签名提交
        holder.btnSignClear.setOnClickListener(new ConfrimEvaluateFragment$3(this));
        holder.btnFullScreen.setOnClickListener(new ConfrimEvaluateFragment$4(this));
        holder.btnNext.setOnClickListener(new ConfrimEvaluateFragment$5(this));
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a warning toast: a remark
     * when the damage differs, at least one picture when it differs, a valid repair shop, then a
     * signature. Only after all pass is anything handed to the presenter.
     */
    final void submit() {
        WorkReceiverSignDto signDto = new WorkReceiverSignDto();
        signDto.setOrderId(workReceiveAppVO.getOrderId());
        // 两者是否一致, 参数校验 & 图片上传
        signDto.setIsSame(isSame);
        if (isSame == 0 && StringUtils.isEmpty(holder.etRemark.getContentText())) {
            // 说明未填写不一致说明
            XToast.warning(getActivity(), "未填写不一致说明").show();
            return;
        }
        // The remark is copied even when isSame is 1, so any text left in the field is sent.
        signDto.setReceiverDamageDesc(holder.etRemark.getContentText()); //不一致说明
        // Pictures are required only when isSame is 0; a null list counts as empty.
        if (isSame == 0 && (imageSelectGridAdapter.getSelectList() == null || imageSelectGridAdapter.getSelectList().size() == 0)) {
            // 未上传不一致图片
            XToast.warning(getActivity(), "请上传不一致图片").show();
            return;
        }
        if (!holder.editRepairShop.validate()) {
            // 未填写维修店
            XToast.warning(getActivity(), "请填写维修店").show();
            return;
        }
        // Either a drawing on the pad or a stored full-screen signature path is enough to pass
        // this check.
        if (!holder.lpvSign.isSigtn() && StringUtils.isEmpty(signPath)) {
            // 未签名
            XToast.warning(getActivity(), "请签名后提交").show();
            return;
        }
        signDto.setRepairShop(holder.editRepairShop.getEditValue()); // 维修店
        // A stored path wins over the pad, so after a full-screen signature the pad is neither
        // read nor saved.
        if (!StringUtils.isEmpty(signPath)) { // 不为空调 上传签名路径
            getP().uploadSignPicAndReceiverFileAndSubmit(signPath,imageSelectGridAdapter.getSelectList(),signDto);
        } else {
            // 签名路径为空, 将画板上的签名保存为图片
            String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            XLog.e("保存路径:"+path);
            // The pad is written to a fixed name under the app's pictures directory, so each
            // submit overwrites the previous drawing.
            String signFilePath = path + File.separator + "newSignPic.jpeg";
            XLog.e("保存路径:"+signFilePath);
            try {
                holder.lpvSign.save(signFilePath);
            } catch (IOException e) {
                e.printStackTrace();
                XToast.warning(getActivity(), "签名保存失败,请重试").show();
                // Nothing is submitted if the drawing could not be written to disk.
                return;
            }
            getP().uploadSignPicAndReceiverFileAndSubmit(signFilePath, imageSelectGridAdapter.getSelectList(),signDto);

        }
    }

    /**
     * 初始化多图片展示的RecyclerView
     */
    private void initDamagePic() {
        // Shows the car photos read-only in a four-column grid: the delete markers are hidden, and
        // a tap opens a numbered preview of all photos starting at the tapped one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        holder.rvImageDamage.setNestedScrollingEnabled(false);
        holder.rvImageDamage.setHasFixedSize(false);
        holder.rvImageDamage.setFocusable(false);
        holder.rvImageDamage.setLayoutManager(gridLayoutManager);
        imageAdapter = new WorkImageAdapter(getContext());
        holder.rvImageDamage.setAdapter(imageAdapter);
        imageAdapter.hideDelTag(); // 删除按钮隐藏掉
        imageAdapter.setRecItemClick(new RecyclerItemCallback<WorkFile, WorkImageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, WorkFile model, int tag, WorkImageAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                try {
                    PreviewBuilder.from(ConfrimEvaluateFragment.this.getActivity()).setImgs(imageAdapter.getDataSource()).setCurrentIndex(position).setSingleFling(true).setType(PreviewBuilder.IndicatorType.Number).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 对比图片的展示以及选择
     */
    private void initSamePic() {
        // Grid of extra pictures for the mismatch case, four per row. Adding a picture asks for
        // storage and camera permissions. When they are granted, the host activity is flagged as
        // picking an image and the picker opens with request code 188, which onActivityResult
        // handles.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        holder.rvImageSame.setLayoutManager(layoutManager);
        imageSelectGridAdapter = new ImageSelectGridAdapter(getActivity(),
                new ImageSelectGridAdapter.OnAddPicClickListener() {
                    @Override
                    public void onAddPicClick() {
                        getRxPermissions().request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    ((ReceiveCarActivity)getActivity()).setPickImage(true);
                                    // The picker limit is 6 minus the pictures already chosen; for
                                    // example, with 2 selected the picker allows 4 more.
                                    Integer maxSize = 6 - imageSelectGridAdapter.getSelectList().size();
                                    Utils.getImagePicker(ConfrimEvaluateFragment.this, maxSize).forResult(188);
                                } else {
                                    XToast.warning(getActivity(), "存储或相机权限缺失,会影响到APP正常使用").show();
                                }
                            }
                        });
                    }
                });
        holder.rvImageSame.setAdapter(imageSelectGridAdapter);
        imageSelectGridAdapter.setSelectList(mSelectList);
        imageSelectGridAdapter.setSelectMax(30); // 最多展示30张图
        imageSelectGridAdapter.setOnItemClickListener(new ImageSelectGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview list is rebuilt from the adapter's current list on each tap, so it
                // reflects pictures added since the last preview.
                List<ImageViewInfo> preList = new ArrayList<>();
                // 拿到最新的图片路径,重新构造
                List<String> selectList = imageSelectGridAdapter.getSelectList();
                for (String path : selectList) {
                    preList.add(new ImageViewInfo(path));
                }
                PreviewBuilder.from(getActivity()).setImgs(preList).setCurrentIndex(position).setSingleFling(true).setType(PreviewBuilder.IndicatorType.Number).start();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 188 (the picker) is handled; other results go
        // only to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 处理选择完毕的图片,返回的集合是图片路径
            mSelectList = Matisse.obtainPathResult(data);
            getP().handlePickPath(mSelectList);
        }
    }

    /**
     * 初始化评价二维码
     */
    private void initEvQrcode(String baseURL) {
        // Adds the tenant, order and service ids to the base URL as query parameters, unencoded;
        // for example, base B gives B?tenantId=T&orderId=O&serviceId=S. The result is drawn as a
        // 240dp square QR code with the launcher icon as its logo.
        String evalueUrl = baseURL;
        evalueUrl += "?" + "tenantId=" + SettingSPUtils.getInstance().getAuthInfo().getTenant_id();
        evalueUrl += "&" + "orderId=" + orderDetailVO.getOrderId();
        evalueUrl += "&" + "serviceId=" + orderDetailVO.getServiceId();
        Bitmap logoBitmap = DrawableUtils.drawable2Bitmap(getContext().getResources().getDrawable(R.mipmap.ic_launcher));
        Bitmap bitmap = XQRCode.createQRCodeWithLogo(evalueUrl, DensityUtils.dp2px(240), DensityUtils.dp2px(240), logoBitmap);
        ivEvQrcode.setImageBitmap(bitmap);
    }


    /**
     * 初始化二维码参数
     */
    private void initRConfrimQrcode() {
        // 初始化二维码参数
        String tenentId = SettingSPUtils.getInstance().getAuthInfo().getTenant_id();
        // scene joins "receiver", the customer id and the order id with underscores; for example,
        // customer 7 and order 9 give receiver_7_9.
        String scene = "receiver" + "_" + orderDetailVO.getOrderCustomerInfoVO().getCustomerId() + "_" + orderDetailVO.getOrderId();
        String url = "https://app.example/mp/wx-mini-account/qrWithParam?" + "scene=" + scene + "&page=" + rconfrmPage;
        Auth auth = SettingSPUtils.getInstance().getAuthInfo();
        // The header value is the token prefix followed by the access token; loadNet receives it
        // and the tenant id together with the URL.
        String token = TokenHead.AUTHORIZATION_TOKEN.getValue() + auth.getAccess_token();
        ILoader.Options options = new ILoader.Options(R.mipmap.xdroid_logo_128, R.mipmap.xdroid_logo_128);
        options.scaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 加载二维码
        ILFactory.getLoader().loadNet(ivRconfrimQrcode, url, token, tenentId, options);
    }

    @Override
    public PConfrimEvaluate newP() {
        return new PConfrimEvaluate();
    }

    /**
     * Receives the base evaluation URL from the presenter and draws the evaluation QR code from
     * it.
     */
    public void returnEvaUrl(String returnResult) {
        initEvQrcode(returnResult);
    }

    /**
     * Replaces the photos in the damage grid with the list from the presenter.
     */
    public void returnDamageFiles(List<WorkFile> returnResult) {
        imageAdapter.setData(returnResult);
    }

    /**
     * Merges new picture paths into the mismatch grid. An empty or null list is replaced by
     * subPics; otherwise subPics is appended to the adapter's own list in place, so 2 existing
     * plus 3 new gives 5.
     */
    public void updateImagePick(List<String> subPics) {
        List<String> list = imageSelectGridAdapter.getSelectList();
        if (list == null || list.size() == 0) {
            list = subPics;
        } else { //不为空
            list.addAll(subPics);
        }
        imageSelectGridAdapter.setSelectList(list);
        imageSelectGridAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the data for submit and fills the summary rows. isDamage equal to 1 shows damaged;
     * null or any other value shows undamaged. It then loads the damage items and the car photos
     * into their adapters.
     */
    public void returnWorkReceiveVo(WorkReceiveAppVO returnResult) {
        workReceiveAppVO = returnResult;
        holder.tvOrderNo.setRightString(workReceiveAppVO.getOrderNo());
        holder.tvDispatchTime.setRightString(workReceiveAppVO.getDispatchTime());
        holder.tvWorkAddress.setRightString(workReceiveAppVO.getWorkAddress());
        holder.tvTargetAddress.setRightString(workReceiveAppVO.getTargetAddress());
        holder.tvCarNo.setRightString(workReceiveAppVO.getCarNo());
        holder.tvServiceName.setRightString(workReceiveAppVO.getServiceName());
        if (workReceiveAppVO != null && workReceiveAppVO.getIsDamage() != null &&  workReceiveAppVO.getIsDamage() == 1) {  // 说明有损
            holder.tvIsDamage.setRightString("有损");
        } else {
            holder.tvIsDamage.setRightString("无损");
        }

        damageAdapter.setData(workReceiveAppVO.getWorkDamageList()); // 损伤项展示
        imageAdapter.setData(workReceiveAppVO.getWorkFileList()); // 车辆拍摄的图片展示
    }

    /**
     * The dialog is built once with a determinate bar whose maximum is 100 and reused afterwards;
     * cancelling it tells the presenter to cancel the upload before dismissing.
     */
    public void showHorizonalLoadingProgressDialog() {
        if (uploadLoadingDialog == null) {
            uploadLoadingDialog = new MaterialDialog.Builder(getActivity())
                    .title("上传图片").content("正在上传……").contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, true)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getP().cancelUpload();
                            dialog.dismiss();
                        }
                    })
                    .negativeText(R.string.lab_cancel)
                    .build();
        }
        uploadLoadingDialog.show();
    }

    /**
     * Requires showHorizonalLoadingProgressDialog to have run first, since the dialog is only
     * created there.
     */
    public void dismissHorizonalLoadingProgressDialog() {
        uploadLoadingDialog.dismiss();
    }

    /**
     * Values below the maximum move the bar; reaching exactly the maximum switches the text to
     * saving; higher values change nothing. With the maximum of 100, 40 sets the bar and 100
     * changes the text.
     */
    public void updateProgress(int progress) {
        if (progress < uploadLoadingDialog.getMaxProgress()) {
            uploadLoadingDialog.setProgress(progress);
        } else if (progress == uploadLoadingDialog.getMaxProgress()) {
            uploadLoadingDialog.setContent("正在保存");
        }
    }

    /**
     * The result value is not checked; any submit callback closes the host activity.
     */
    public void returnSubmit(Boolean returnResult) {
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_confrim_evalute;
    }


    /**
     * Shows a signature image taken from a path instead of the pad. Because signPath is now
     * non-empty, submit uploads this file and accepts it in place of a drawing; the sign-clear
     * button reverses the swap.
     */
    public void setSignPath(String path) {
        this.signPath = path;
        holder.lpvSign.setVisibility(View.GONE);
        holder.ivSign.setVisibility(View.VISIBLE);
        ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
        options.scaleType(ImageView.ScaleType.FIT_XY);
        ILFactory.getLoader().loadFile(holder.ivSign, new File(path), options);
    }

    /**
     * Fields of the form page, bound by ButterKnife through
     * ConfrimEvaluateFragment$ViewHolder_ViewBinding; they are package-private so the binding and
     * the click listener classes can set and read them.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_no)
        SuperTextView tvOrderNo;
        @BindView(R.id.tv_dispatch_time)
        SuperTextView tvDispatchTime;
        @BindView(R.id.tv_work_address)
        SuperTextView tvWorkAddress;
        @BindView(R.id.tv_target_address)
        SuperTextView tvTargetAddress;
        @BindView(R.id.tv_car_no)
        SuperTextView tvCarNo;
        @BindView(R.id.tv_service_name)
        SuperTextView tvServiceName;
        @BindView(R.id.tv_is_damage)
        SuperTextView tvIsDamage;
        @BindView(R.id.rv_image_damage)
        RecyclerView rvImageDamage;
        @BindView(R.id.rcv_damage_item)
        RecyclerView rcvDamageItem;
        @BindView(R.id.tv_same)
        TextView tvSame;
        @BindView(R.id.switch_same)
        SwitchButton switchSame;
        @BindView(R.id.ll_wade)
        LinearLayout llWade;
        @BindView(R.id.rv_image_same)
        RecyclerView rvImageSame;
        @BindView(R.id.et_remark)
        MultiLineEditText etRemark;
        @BindView(R.id.ll_nosame_remark)
        LinearLayout llNosameRemark;
        @BindView(R.id.edit_repair_shop)
        MaterialEditText editRepairShop;
        @BindView(R.id.btn_full_screen)
        SuperButton btnFullScreen;
        @BindView(R.id.lpv_sign)
        LinePathView lpvSign;
        @BindView(R.id.iv_sign)
        ImageView ivSign;
        @BindView(R.id.btn_sign_clear)
        SuperButton btnSignClear;
        @BindView(R.id.btn_next)
        SuperButton btnNext;

        /**
         * view must be the form page, because each bound id is required and missing views make
         * binding fail.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

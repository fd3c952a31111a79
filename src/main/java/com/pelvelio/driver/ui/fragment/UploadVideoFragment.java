/*
 * Shows the videos attached to an order and lets the driver record new ones with the system
 * camera. Uploads, deletions and the final submit are handed to the PUploadVideo presenter.
 * initData reads the order id, number and status from the arguments, asks the presenter for the
 * existing files and builds the list. The public methods returnVideo, returnQiniuSave,
 * updateProgress, deleteSuccess and the dialog helpers are how results come back into the adapter
 * and the dialogs. orderStatus gates the actions: submit is refused at CHECKED_INFO or above, and
 * recording and deleting saved files are refused at CHECKED_PRICE or above. Inline playback uses
 * one GSYVideoHelper shared with the adapter.
 */
package com.pelvelio.driver.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.model.common.VideoFile;
import com.pelvelio.common.model.order.OrderFileVO;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.util.Uri2PathUtil;
import com.pelvelio.common.view.RecyclerItemViewHolder;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.RecyclerVideoAdapter;
import com.pelvelio.driver.present.order.PUploadVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description 上传视频
 */
public class UploadVideoFragment extends XFragment<PUploadVideo>{

    /**
     * Filled by ButterKnife from fragment_upload_video; null until binding runs, so initView
     * depends on binding having happened first.
     */
    @BindView(R.id.rcv_video)
    RecyclerView rcvVideo;
    @BindView(R.id.btn_record)
    SuperButton btnRecord;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.layout_upload_video)
    StatefulLayout layoutUploadVideo;

    private RecyclerVideoAdapter recyclerVideoAdapter;
    private String orderId;
    private String orderNo;
    /**
     * Read with a default of 0, so an argument bundle without a status allows every action.
     */
    private Integer orderStatus;

    /**
     * Built once in initView and passed to the adapter together with its builder, so this fragment
     * and the adapter drive the same player.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Written only inside onQuitSmallWidget, where they are refreshed just before they are
     * compared with the playing position.
     */
    int firstVisibleItem;
    int lastVisibleItem;
    FrameLayout videoFullContainer;

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getArguments().getString("orderId");
        orderNo = getArguments().getString("orderNo");
        orderStatus = getArguments().getInt("orderStatus", 0);
        // Asks for this order's video files; returnVideo turns a list of OrderFileVO into the
        // adapter's rows.
        getP().loadVideo(orderId, Constant.FILE_TYPE_VIDEO);
        // Looked up on the host activity, not on the fragment's view, and it must be set before
        // initView, which hands it to the helper as the full-screen container.
        videoFullContainer = (FrameLayout) getActivity().findViewById(R.id.video_full_container);
        initView();
    }

    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rcvVideo.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the list scrolls as part of its parent instead of on its own.
        rcvVideo.setNestedScrollingEnabled(false);

        recyclerVideoAdapter = new RecyclerVideoAdapter(getContext());
        rcvVideo.setAdapter(recyclerVideoAdapter);
        recyclerVideoAdapter.setRecItemClick(new RecyclerItemCallback<VideoFile, RecyclerItemViewHolder>() {
            @Override
            public void onItemClick(int position, VideoFile model, int tag, RecyclerItemViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Only the delete tag is handled. Files already saved to the order go through a
                // confirmed delete on the server, and files not yet saved are dropped from the
                // adapter at once.
                if (tag == RecyclerVideoAdapter.DELETE_TAG) {
                    if (model.getIsSaveToOrder()){
                        deleteFile(position, model);
                    }else {
                        recyclerVideoAdapter.removeElement(model);
                    }
                }
            }
        });

        //小窗口全屏参数
        smallVideoHelper = new GSYVideoHelper(getActivity(), new NormalGSYVideoPlayer(getActivity()));
        //需要全屏放大，这个是要放大的容器
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        // One builder configures every inline player: full-screen hides the bars, locks landscape
        // and sizes automatically, and playback caches while it plays.
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("RecyclerView2List")) {
                            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的时候
                            if ((position <  firstVisibleItem || position >  lastVisibleItem)) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                // Redraws all rows so the released row no longer shows a player.
                                recyclerVideoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        recyclerVideoAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);

        //审核后不能上传视频
        if (orderStatus >= OrderStatusEnum.CHECKED_INFO.getValue()) {
            btnSubmit.setVisibility(View.GONE);
            recyclerVideoAdapter.hideDelTag();
        }
    }

    private void deleteFile(Integer position, VideoFile model){
        // Uses the CHECKED_PRICE threshold, not the CHECKED_INFO one that hides the delete icons
        // in initView.
        if (orderStatus >= OrderStatusEnum.CHECKED_PRICE.getValue()) {
            XToast.warning(getActivity(), R.string.has_checked).show();
        } else {
            DialogLoader.getInstance().showConfirmDialog(getContext(),  "确认删除视频?", getString(R.string.lab_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The list position travels with the request so that deleteSuccess can later
                    // remove the same row.
                    getP().deleteVideo(position, model.getOrderId(),model.getFileId());
                    dialog.dismiss();
                }
            }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_video;
    }

    private LoadingDialog commonLoadingDialog;

    /**
     * submit calls this before handing the list to the presenter, and dismissCommonLoading closes
     * the dialog stored last.
     */
    public void showCommonLoading() {
        commonLoadingDialog = WidgetUtils.getLoadingDialog(getActivity());
        commonLoadingDialog.show();
    }

    public void dismissCommonLoading() {
        if (commonLoadingDialog != null){
            commonLoadingDialog.dismiss();
        }
    }

    @Override
    public PUploadVideo newP() {
        return new PUploadVideo();
    }

    /**
     * The only place the three argument keys are written; initData reads them back under the same
     * names.
     */
    public static UploadVideoFragment newInstance(String orderId, String orderNo, Integer orderStatus) {
        UploadVideoFragment uploadImageFragment = new UploadVideoFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("orderNo", orderNo);
        args.putInt("orderStatus", orderStatus);
        uploadImageFragment.setArguments(args);
        return uploadImageFragment;
    }

    @OnClick({R.id.btn_record, R.id.btn_submit})
    @SingleClick
    public void onViewClicked(View view) {
        // First gate for both buttons; submit then applies its own CHECKED_INFO check as well.
        if (orderStatus >= OrderStatusEnum.CHECKED_PRICE.getValue()) {
            XToast.warning(getActivity(), R.string.has_checked).show();
        } else {
            switch (view.getId()) {
                case R.id.btn_record:
                    gotoRecord();
                    break;
                case R.id.btn_submit:
                    submit();
                    break;
            }
        }
    }

    private void submit(){
        // Sends the adapter's whole current list, saved and newly uploaded files alike, with the
        // order id.
        if (orderStatus >= OrderStatusEnum.CHECKED_INFO.getValue()) {
            XToast.warning(getActivity(), R.string.has_checked).show();
        } else {
            showCommonLoading();
            getP().submit(recyclerVideoAdapter.getItemDataList(),orderId);
        }
    }

    //权限检查拍摄
    @Permission({Manifest.permission_group.CAMERA, Manifest.permission_group.STORAGE})
    private void gotoRecord(){
        // This compares against the literal 80 instead of an OrderStatusEnum value, so it can
        // differ from the checks elsewhere.
        if (orderStatus >= 80) {
            XToast.warning(getActivity(), "核单之后的订单不能上传文件").show();
        }else {
            // The file name is a timestamp down to the second, so two recordings started in the
            // same second get the same path.
            String sdfmt="yyyyMMddHHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(sdfmt);
            String path=getContext().getExternalCacheDir()+"/msc/"+ sdf.format(new Date())+".mp4";
            // The camera writes into this folder, so it has to exist.
            new File(path).getParentFile().mkdirs();
            // Kept for onActivityResult, in case the camera returns no Uri.
            recordPath = path;
            Uri videoUri;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                videoUri= FileProvider.getUriForFile(getContext().getApplicationContext(),"com.pelvelio.driver.fileprovider",new File(path));
            } else {
                videoUri = Uri.fromFile(new File(path));
            }
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Quality 0 requests low quality, and the recording is capped at 30 seconds.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            startActivityForResult(intent, Constant.REQUEST_RECORD_VIDEO);
        }
    }

    private String recordPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests and cancelled recordings are ignored, so nothing is uploaded
        // after a cancel.
        if (requestCode == Constant.REQUEST_RECORD_VIDEO && resultCode == Activity.RESULT_OK) {
            // The uploaded path is resolved from the Uri the camera returns; without one, the
            // EXTRA_OUTPUT path set in gotoRecord is used.
            Uri videoUri = data != null ? data.getData() : null;
            String path = videoUri != null ? Uri2PathUtil.getRealPathFromUri(getActivity(), videoUri) : null;
            if (path == null) {
                path = recordPath;
            }
            // Uploads using the order number as well as the id.
            getP().uploadVideo(orderId, orderNo, path);
        }
    }

    //上传图片进度Dialog
    private MaterialDialog loadingDialog ;
    public void showHorizonalLoadingProgressDialog() {
        // A determinate bar with a maximum of 100; cancelling the dialog also tells the presenter
        // to stop the upload.
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .title("上传图片")
                .content("正在上传……")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        getP().cancelUpload();
                        dialogInterface.dismiss();
                    }
                })
                .negativeText(R.string.lab_cancel)
                .show();
    }

    public void returnQiniuSave(String url, String fileName, String saveKey){
        // Appends the newly uploaded file to the end of the list; it reaches the order only
        // through submit.
        VideoFile videoFile = new VideoFile(url,fileName,saveKey);
        recyclerVideoAdapter.addElement(videoFile);
    }

    public void updateProgress(Integer progress) {
        // Example: 40 moves the bar to 40, and 100 (the maximum) leaves the bar and changes the
        // text to saving; values above 100 are ignored. loadingDialog is used without a null
        // check, so showHorizonalLoadingProgressDialog must come first.
        if (progress < loadingDialog.getMaxProgress()) {
            loadingDialog.setProgress(progress);
        } else if (progress == loadingDialog.getMaxProgress()) {
            loadingDialog.setContent("正在保存");
        }
    }

    public void progressDismiss() {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    public void returnVideo(List<OrderFileVO> fileVOList){
        List<VideoFile> videoFileList = new ArrayList<>();
        for (OrderFileVO orderFileVO: fileVOList) {
            String qiniuUrl = orderFileVO.getQiniuUrl();
            // Files with an empty stored value are skipped and never reach the list.
            if (!StringUtils.isEmpty(qiniuUrl)){
                try{
                    // Each stored value holds three parts joined by "|": for "u|n|k", url is "u",
                    // fileName "n" and fileId "k". With fewer parts the index throws, and the
                    // catch skips that file; extra parts are ignored.
                    String[] split = qiniuUrl.split("\\|");
                    String url = split[0];
                    String fileName = split[1];
                    String fileId = split[2];
                    // The numeric ids become strings by concatenation, so a null id would become
                    // the text "null".
                    videoFileList.add(new VideoFile(url,fileName,fileId,orderFileVO.getId() + "",orderFileVO.getOrderId() + ""));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Replaces the adapter's contents instead of appending to them.
        recyclerVideoAdapter.setItemDataList(videoFileList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears GSY's default cache for the activity and then detaches the adapter from the list.
        GSYVideoManager.instance().clearAllDefaultCache(getActivity());
        rcvVideo.setAdapter(null);
    }

    public void deleteSuccess(Integer position){
        // Removes by position, so the position must still point at the row whose deletion was
        // confirmed.
        recyclerVideoAdapter.removeElement(position);
    }
}

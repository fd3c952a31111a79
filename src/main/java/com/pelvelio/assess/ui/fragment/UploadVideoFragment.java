/*
 * Lets the user record short videos for an order, lists them with inline playback, and sends
 * uploads, deletions and the final submission through the PAssessUploadVideo presenter. initData
 * finds the views, wires the buttons, reads the order arguments, asks the presenter for the
 * order's videos and then calls initView, which builds the list and the shared player helper. The
 * public methods returnVideo, returnQiniuSave, updateProgress, progressDismiss, deleteSuccess and
 * dismissCommonLoading change the list and dialogs from outside the fragment. orderStatus gates
 * every user action: recording and deleting stop at CHECKED_PRICE, and submitting stops at
 * CHECKED_INFO.
 */
package com.pelvelio.assess.ui.fragment;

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

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.assess.R;
import com.pelvelio.assess.adapter.RecyclerVideoAdapter;
import com.pelvelio.assess.present.assess.PAssessUploadVideo;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.model.assess.AssessFileVO;
import com.pelvelio.common.model.common.VideoFile;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.util.Uri2PathUtil;
import com.pelvelio.common.view.RecyclerItemViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.xuexiang.xaop.annotation.Permission;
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

public class UploadVideoFragment extends XFragment<PAssessUploadVideo> {

    private RecyclerVideoAdapter recyclerVideoAdapter;

    /**
     * Refreshed only inside onQuitSmallWidget, just before they are used to decide whether the
     * playing row has left the screen.
     */
    int firstVisibleItem, lastVisibleItem;
    private String orderId;
    /**
     * Filled from the arguments in initData before the click handlers or initView read it; it is
     * unboxed in every comparison.
     */
    private Integer orderStatus;
    /**
     * Created by showHorizonalLoadingProgressDialog; updateProgress reads it without a null check,
     * so that dialog must be shown before progress arrives.
     */
    private MaterialDialog loadingDialog;
    /**
     * Each showCommonLoading call replaces this reference, so dismissCommonLoading closes only the
     * most recently shown dialog.
     */
    private LoadingDialog commonLoadingDialog;



    StatefulLayout layoutUploadVideo;

    SuperButton btnRecord;

    SuperButton btnSubmit;

    RecyclerView rcvVideo;

    /**
     * The same builder instance goes to both the helper and the adapter, so both play with the
     * same options.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    private String orderNo;
    /**
     * Written by gotoRecord and used by onActivityResult when the camera result yields no readable
     * path.
     */
    private String recordPath;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_video;
    }

    @Override
    public PAssessUploadVideo newP() {
        return new PAssessUploadVideo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are taken from getView(), so initData must run after the fragment's view exists.
        btnRecord = getView().findViewById(R.id.btn_record);
        btnSubmit = getView().findViewById(R.id.btn_submit);
        layoutUploadVideo = getView().findViewById(R.id.layout_upload_video);
        rcvVideo = getView().findViewById(R.id.rcv_video);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At or above CHECKED_PRICE, a tap shows a warning instead of opening the camera.
                if(orderStatus >= OrderStatusEnum.CHECKED_PRICE.getValue()) {
                    XToast.warning(getActivity(),R.string.has_checked).show();
                }else{
                    gotoRecord();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(orderStatus >= OrderStatusEnum.CHECKED_PRICE.getValue()) {
                    XToast.warning(getActivity(),R.string.has_checked).show();
                }else{
                    submit();
                }
            }
        });
        // The keys match those written by newInstance; a missing orderStatus reads as 0, which
        // passes every status check in this class.
        orderId = getArguments().getString("orderId");
        orderNo = getArguments().getString("orderNo");
        orderStatus = getArguments().getInt("orderStatus", 0);
        getP().loadVideo(orderId, Constant.FILE_TYPE_VIDEO);
        // The full-screen container belongs to the hosting activity, not this fragment's layout,
        // and must be found before initView hands it to the helper.
        videoFullContainer = getActivity().findViewById(R.id.video_full_container);
        initView();
    }

    FrameLayout videoFullContainer;
    GSYVideoHelper smallVideoHelper;


    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcvVideo.setLayoutManager(layoutManager);
        rcvVideo.setNestedScrollingEnabled(false);
        recyclerVideoAdapter = new RecyclerVideoAdapter(getContext());
        rcvVideo.setAdapter(recyclerVideoAdapter);
        recyclerVideoAdapter.setRecItemClick(new RecyclerItemCallback<VideoFile, RecyclerItemViewHolder>() {
            @Override
            public void onItemClick(int position, VideoFile model, int tag, RecyclerItemViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Videos already saved to the order need confirmation and a presenter call;
                // unsaved ones are removed from the adapter at once.
                if (tag == RecyclerVideoAdapter.DELETE_TAG) {
                    if (model.getIsSaveToOrder()) {
                        deleteFile(position,  model);
                    }else{
                        recyclerVideoAdapter.removeElement( model);
                    }
                }

            }
        });

        // One helper and one player are shared by every row, so only one video plays at a time.
        smallVideoHelper = new GSYVideoHelper(getActivity(), new NormalGSYVideoPlayer(getActivity()));
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        //配置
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
                        // On leaving the small window, the player is released if the playing row
                        // is outside the visible range; with rows 2 to 5 visible and position 7
                        // playing, 7 > 5, so the player is released and rows rebind.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            if (smallVideoHelper.getPlayTAG().equals("RecyclerView2List")) {
                                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                int position = smallVideoHelper.getPlayPosition();
                                if (position < firstVisibleItem || position > lastVisibleItem) {
                                    smallVideoHelper.releaseVideoPlayer();
                                    recyclerVideoAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        recyclerVideoAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        // From CHECKED_INFO on, the submit button and the delete icons are hidden, matching the
        // check in submit.
        if(orderStatus >= OrderStatusEnum.CHECKED_INFO.getValue()) {
            btnSubmit.setVisibility(View.GONE);
            recyclerVideoAdapter.hideDelTag();
        }

    }



    private void deleteFile(Integer position, VideoFile model) {
        // Item delete clicks reach this method without a status check, so this is where
        // CHECKED_PRICE blocks deletion.
        if (orderStatus >= OrderStatusEnum.CHECKED_PRICE.getValue()) {
            XToast.warning(getActivity(),R.string.has_checked).show();
        }else {
            DialogLoader.getInstance().showConfirmDialog(
                    getContext(),
                    "确认删除视频?",
                    getString(R.string.lab_yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row position goes along with the ids; deleteSuccess takes a
                            // position to remove that row.
                            getP().deleteVideo(position, model.getOrderId(),model.getFileId());
                            dialog.dismiss();
                        }
                    },
                    getString(R.string.lab_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }


    public void showCommonLoading(){
        // A new dialog is created on every call, not reused.
        commonLoadingDialog = WidgetUtils.getLoadingDialog(getActivity());
        commonLoadingDialog.show();
    }

    public void dismissCommonLoading(){
        if(commonLoadingDialog != null) {
            commonLoadingDialog.dismiss();
        }
    }

    /**
     * Use this to create the fragment, since initData reads its arguments without a null check;
     * orderStatus must be non-null because putInt unboxes it.
     */
    public static UploadVideoFragment newInstance(String orderId, String orderNo, Integer orderStatus) {
        UploadVideoFragment fragment = new UploadVideoFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("orderNo", orderNo);
        args.putInt("orderStatus", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }




    private void submit() {

        // Uses CHECKED_INFO, the same threshold that hides the submit button in initView.
        if(orderStatus >= OrderStatusEnum.CHECKED_INFO.getValue()) {
            XToast.warning(getActivity(),R.string.has_checked).show();
        }else {
            // The loading dialog is shown before the presenter call and stays up until
            // dismissCommonLoading closes it.
            showCommonLoading();
            getP().submit(recyclerVideoAdapter.getItemDataList(),orderId);
        }
    }

    /**
     * The annotation asks for the camera permission group before the method body runs.
     */
    @Permission(Manifest.permission_group.CAMERA)
    private void gotoRecord() {
        // Orders at status 80 or above get a warning and leave before any file or intent is
        // created.
        if (orderStatus >= 80) {
            XToast.warning(getActivity(), "核单之后的订单不能上传文件").show();
            return;
        }
        String path;
        Uri imageFileUri;
        //录制
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The file is named by the current time to the second, inside an msc folder of the
        // external cache directory.
        path = getContext().getExternalCacheDir() + "/msc/" + timeStamp + ".mp4";
        // Creates the msc folder if needed; the result of mkdirs is not checked.
        new File(path).getParentFile().mkdirs();
        recordPath = path;
        //7.0 及以上需通过 FileProvider 提供文件 Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageFileUri = FileProvider.getUriForFile(getContext().getApplicationContext(), "com.pelvelio.driver.fileprovider", new File(path));
        } else {
            imageFileUri = Uri.fromFile(new File(path));
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 0 asks the camera app for low quality, and the duration extra caps the recording
        // at 30 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        intent.putExtra("android.intent.extra.durationLimit", 30);
        startActivityForResult(intent, Constant.REQUEST_RECORD_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed recordings and other request codes are ignored.
        if (requestCode == Constant.REQUEST_RECORD_VIDEO && resultCode == Activity.RESULT_OK) {
            // The path comes from the Uri the camera app returns, or from the EXTRA_OUTPUT path
            // built in gotoRecord when no path comes back.
            Uri videoUri = data != null ? data.getData() : null;
            String videoPath = videoUri != null ? Uri2PathUtil.getRealPathFromUri(getActivity(), videoUri) : null;
            if (videoPath == null) {
                videoPath = recordPath;
            }
            getP().uploadVideo(orderId, orderNo, videoPath);
        }
    }


    public void showHorizonalLoadingProgressDialog(){
        // A determinate bar with a maximum of 100; cancelling the dialog also cancels the upload
        // through the presenter.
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
     * Appends the uploaded video to the end of the list using the three-value constructor, without
     * file or order ids.
     */
    public void returnQiniuSave(String urlEncrypt, String qiniuPath, String ossUrl) {
        VideoFile file = new VideoFile(urlEncrypt,  qiniuPath, ossUrl);
        recyclerVideoAdapter.addElement(file);
    }

    public void updateProgress(Integer percent) {
        // Below the maximum the bar moves; at exactly the maximum only the text changes; above it
        // nothing happens. With a maximum of 100, 99 sets the bar to 99, and 100 shows the saving
        // text while the bar stays at 99.
        if(percent < loadingDialog.getMaxProgress()) {
            loadingDialog.setProgress(percent);
        }else if(percent == loadingDialog.getMaxProgress()) {
            loadingDialog.setContent("正在保存");
        }
    }

    public void progressDismiss() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Rebuilds and replaces the whole list; each file's qiniuUrl must hold three parts joined by
     * "|", so "a|b|c" gives urlEncrypt a, qiniuPath b and ossUrl c.
     */
    public void returnVideo(List<AssessFileVO> assessFileVOS) {
        List<VideoFile> videoFiles = new ArrayList<>();
        for(AssessFileVO file: assessFileVOS) {
            String qiniuUrl = file.getQiniuUrl();
            // Files with no url are skipped, not shown as empty rows.
            if(StringUtils.isEmpty(qiniuUrl)) {
                continue;
            }
            // A url with fewer than three parts makes the array access throw; the catch drops only
            // that file and the rest still load.
            try {
                String[] urls = qiniuUrl.split("\\|");
                String urlEncrypt = urls[0];
                String qiniuPath = urls[1];
                String ossUrl = urls[2];

                videoFiles.add(new VideoFile(urlEncrypt, qiniuPath, ossUrl, file.getId() + "", file.getAssessId() + ""));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        recyclerVideoAdapter.setItemDataList(videoFiles);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the player's default cache and detaches the adapter when the view goes away.
        GSYVideoManager.instance().clearAllDefaultCache(getActivity());
        rcvVideo.setAdapter(null);
    }

    public void deleteSuccess(Integer position) {
        // Removes by position, the value passed to the presenter from deleteFile.
        recyclerVideoAdapter.removeElement(position);
    }

}

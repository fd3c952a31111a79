/*
 * Shows an order's audio attachments and lets the user record new clips, play or delete them, and
 * submit the list to the order. initData reads orderId, orderNo and orderStatus from the
 * arguments, initialises the presenter, wires the list adapter and asks the presenter for stored
 * audios. The presenter reports back through returnAudios, returnQiniuSave, deleteSuccess,
 * updateProgress and the dialog helpers. Once the status reaches CHECKED_INFO, the record, stop
 * and submit buttons are hidden, deleting is hidden and clicks are refused. onDestroyView tells
 * the presenter to release its resources.
 */
package com.pelvelio.driver.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.model.common.AudioFile;
import com.pelvelio.common.model.order.OrderFileVO;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.AudioAdapter;
import com.pelvelio.driver.present.order.PUploadAudio;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单附件语音录制
 */
public class UploadAudioFragment extends XFragment<PUploadAudio> {

    private String orderId;
    private String orderNo;
    @BindView(R.id.btn_record)
    SuperButton btnRecord;
    @BindView(R.id.btn_stop)
    SuperButton btnStop;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;

    private AudioAdapter audioAdapter;
    @BindView(R.id.rcv_voice_uploaded)
    RecyclerView rcvVoiceUploaded;
    /**
     * Defaults to 0 when the argument is missing; initData and onViewClicked compare it with
     * CHECKED_INFO to decide read-only mode.
     */
    private Integer orderStatus;
    @BindView(R.id.layout_upload_audio)
    StatefulLayout layoutUploadVoice;

    /**
     * Progress dialog for uploads, built by showHorizonalLoadingProgressDialog; updateProgress
     * assumes that method has already created it.
     */
    private MaterialDialog loadingDialog;
    /**
     * Spinner shown while the list is being submitted to the order.
     */
    private LoadingDialog commonLoadingDialog;
    @Override
    public void initData(Bundle bundle) {
        orderId = getArguments().getString("orderId", null);
        orderNo = getArguments().getString("orderNo", null);
        orderStatus = getArguments().getInt("orderStatus", 0);

        // The presenter is initialised before any other presenter call in this method.
        getP().init();
        // Base URL that is put in front of a file key to build the playback address; the click
        // callback below captures it.
        String qiniuOrderUrl = HajyConf.getConfAll().getQiniuOrderUrl();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvVoiceUploaded.setLayoutManager(layoutManager);
        audioAdapter = new AudioAdapter(getContext());
        rcvVoiceUploaded.setAdapter(audioAdapter);

        //后去音频文件
        getP().getAudios(orderId, Constant.FILE_TYPE_AUDIO);
        audioAdapter.setRecItemClick(new RecyclerItemCallback<AudioFile, AudioAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, AudioFile model, int tag, AudioAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                if(tag == AudioAdapter.PLAY_TAG) {
                    // Items reported as saved to the order play their avthumbKey; all other items
                    // play their key.
                    if (model.getIsSaveToOrder()) {
                        String avthumbKey = model.getAvthumbKey();
                        getP().play(qiniuOrderUrl + avthumbKey);
                    } else {
                        getP().play(qiniuOrderUrl + model.getKey());
                    }
                } else if (tag == AudioAdapter.DELETE_TAG) {
                    // Saved items go through a confirm dialog and a presenter delete; unsaved
                    // items are removed from the list at once, with a null file record.
                    if (model.getIsSaveToOrder()) {
                        deleteFile(position, model);
                    } else {
                        deleteSuccess(position, null);
                    }

                }
            }
        });
        // For example, any status whose value is at least CHECKED_INFO's makes the screen
        // read-only: the three buttons are hidden and delete icons are removed.
        if (orderStatus >= OrderStatusEnum.CHECKED_INFO.getValue()) {
            btnSubmit.setVisibility(View.GONE);
            btnRecord.setVisibility(View.GONE);
            btnStop.setVisibility(View.GONE);
            audioAdapter.hideDelTag();
        }
    }

    @Override
    public PUploadAudio newP() {
        return new PUploadAudio();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_audio;
    }

    /**
     * orderStatus is unboxed by putInt, so passing null throws a NullPointerException here.
     */
    public static UploadAudioFragment newInstance(String orderId, String orderNo, Integer orderStatus) {
        UploadAudioFragment signFragment = new UploadAudioFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderNo", orderNo);
        bundle.putInt("orderStatus", orderStatus);
        signFragment.setArguments(bundle);

        return signFragment;
    }


    @OnClick({R.id.btn_record, R.id.btn_stop, R.id.btn_submit})
    @SingleClick
    public void onViewClicked(View view) {
        // The status is checked again here, so a click that arrives in read-only mode only shows a
        // warning.
        if (orderStatus >= OrderStatusEnum.CHECKED_INFO.getValue()) {
            XToast.warning(getActivity(), R.string.has_checked).show();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_record:
                getP().startRecord(orderId, orderNo);
                break;
            case R.id.btn_stop:
                getP().stopRecord();
                break;
            case R.id.btn_submit:
                showCommonLoading();
                // Submits the adapter's whole current list, recorded and previously saved items
                // alike; dismissCommonLoading closes the spinner.
                getP().submitToOrderFile(audioAdapter.getDataSource(), orderId);
                break;
            default:
                break;
        }
    }

    public void showCommonLoading() {
        // Each call builds a new dialog and overwrites the field, so dismissCommonLoading closes
        // only the most recent one.
        commonLoadingDialog = WidgetUtils.getLoadingDialog(getActivity());
        commonLoadingDialog.show();
    }

    public void dismissCommonLoading() {
        if (commonLoadingDialog != null) {
            commonLoadingDialog.dismiss();
        }
    }

    private void deleteFile(Integer position, AudioFile model) {
        DialogLoader.getInstance().showConfirmDialog(
                getContext(),
                "确认删除图片?",
                getString(R.string.lab_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row position travels with the order and file ids, so the matching
                        // row can be removed once the delete reports back.
                        getP().deleteFile(position, model.getOrderId(), model.getFileId());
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

    public void showHorizonalLoadingProgressDialog() {
       // progress(false, 100, true) makes a determinate bar with a maximum of 100 and shows the
       // current and maximum values.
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

    public void updateProgress(Integer progress) {
        // With a maximum of 100: a progress of 40 moves the bar, 100 switches the text to the
        // saving message, and values above 100 leave the dialog unchanged.
        if (progress < (int) loadingDialog.getMaxProgress()) {
            loadingDialog.setProgress(progress);
        } else if(progress == (int) loadingDialog.getMaxProgress()) {
            loadingDialog.setContent("正在保存");
        }
    }

    public void progressDismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void returnQiniuSave(String key, String avthumbKey) {
        // A freshly uploaded clip is built from its two keys alone and appended to the end of the
        // list.
        AudioFile audioFile = new AudioFile(key, avthumbKey);
        audioAdapter.addElement(audioFile);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released after the base class has torn down the view.
        getP().destory();
    }

    public void returnAudios(List<OrderFileVO> data) {
        //分割qiniuUrl
        List<AudioFile> audioFiles = new ArrayList<>();
        for (OrderFileVO orderFileVO : data) {
            try {
                // The stored value holds two keys joined by a literal "|", escaped because split
                // takes a regex; "a|b" gives key a and avthumbKey b. A value without "|", or a
                // null value, throws, and that entry is skipped.
                String[] qiniuUrls = orderFileVO.getQiniuUrl().split("\\|");
                String key = qiniuUrls[0];
                String avthumbKey = qiniuUrls[1];

                audioFiles.add(new AudioFile(key, avthumbKey, orderFileVO.getId()+"", orderFileVO.getOrderId()+""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces any rows already shown, including clips recorded but not yet submitted.
        audioAdapter.setData(audioFiles);
    }

    public void deleteSuccess(Integer position, OrderFileVO orderFileVO) {
        // The row is removed by position alone; orderFileVO is not consulted and may be null.
        audioAdapter.removeElement(position);
    }
}

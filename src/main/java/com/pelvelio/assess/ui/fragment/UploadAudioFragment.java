/*
 * Lets the user record audio for one order, lists that order's saved recordings alongside newly
 * uploaded ones, plays or deletes them, and submits the list back to the order. initData reads the
 * order arguments, wires the buttons and list clicks to the presenter, and asks it for the
 * existing audios. The presenter then calls back into returnAudios, returnQiniuSave,
 * updateProgress, progressDismiss, deleteSuccess and dismissCommonLoading. The order status
 * decides whether recording is allowed and whether the controls are shown at all. The presenter is
 * torn down in onDestroyView.
 */
package com.pelvelio.assess.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.assess.R;
import com.pelvelio.assess.adapter.AudioAdapter;
import com.pelvelio.assess.present.assess.PAssessUploadAudio;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.model.assess.AssessFileVO;
import com.pelvelio.common.model.common.AudioFile;
import com.pelvelio.common.mvp.XFragment;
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
 * Works as the view half of a presenter pair: it only updates widgets and forwards user actions to
 * PAssessUploadAudio through getP().
 */
public class UploadAudioFragment extends XFragment<PAssessUploadAudio> {
    SuperButton btnRecord;
    SuperButton btnStop;
    RecyclerView rcvVoiceUploaded;
    SuperButton btnSubmit;
    AudioAdapter audioAdapter;
    String orderId;
    String orderNo;
    /**
     * Compared against OrderStatusEnum values to lock editing; it is 0 when the argument was never
     * set.
     */
    Integer orderStatus;
    StatefulLayout layoutUploadVoice;

    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle bundle) {
        // Views are looked up through getView(), so this only works once the fragment's layout has
        // been inflated.
        btnRecord = getView().findViewById(R.id.btn_record);
        btnStop = getView().findViewById(R.id.btn_stop);
        rcvVoiceUploaded = getView().findViewById(R.id.rcv_voice_uploaded);
        btnSubmit = getView().findViewById(R.id.btn_submit);
        layoutUploadVoice = getView().findViewById(R.id.layout_upload_audio);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Once the order has reached CHECKED_PRICE, a warning toast is shown and no
                // recording is started.
                if (orderStatus >= OrderStatusEnum.CHECKED_PRICE.getValue()) {
                    XToast.warning(getActivity(), R.string.has_checked).show();
                    return;
                }
                getP().startRecord(orderId, orderNo);

            }
        });
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                if (orderStatus >= OrderStatusEnum.CHECKED_PRICE.getValue()) {
                    XToast.warning(getActivity(), R.string.has_checked).show();
                    return;
                }
                getP().stopRecord();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                showCommonLoading();
                // The adapter's whole list is sent, both entries already saved to the order and
                // ones just uploaded; the loading dialog opened above is left for
                // dismissCommonLoading to close.
                getP().submitToOrderFile(audioAdapter.getDataSource(), orderId);
            }
        });

        // These keys match the ones newInstance writes.
        orderId = getArguments().getString("orderId");
        orderNo = getArguments().getString("orderNo");
        orderStatus = getArguments().getInt("orderStatus", 0);
        //初始化
        getP().init();
        // Read once and captured by the click handler below; playback URLs are this base plus a
        // key, e.g. base + "k1" for key "k1".
        String qiniuOrderUrl = HajyConf.getConfAll().getQiniuOrderUrl();
        //初始化语音列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvVoiceUploaded.setLayoutManager(layoutManager);
        // The adapter is created before getAudios is requested, so returnAudios always has a list
        // to fill.
        rcvVoiceUploaded.setAdapter(audioAdapter = new AudioAdapter(getContext()));
        //获取订单已有语音
        getP().getAudios(orderId, Constant.FILE_TYPE_AUDIO);

        audioAdapter.setRecItemClick(new RecyclerItemCallback<AudioFile, AudioAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, AudioFile model, int tag, AudioAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Entries saved to the order play their avthumbKey file; entries only uploaded so
                // far play their raw key.
                if (tag == AudioAdapter.PLAY_TAG) {
                    if (model.getIsSaveToOrder()) {
                        String avthumbKey = model.getAvthumbKey();
                        getP().play(qiniuOrderUrl + avthumbKey);
                    } else {
                        getP().play(qiniuOrderUrl + model.getKey());
                    }
                } else if (tag == AudioAdapter.DELETE_TAG) {
                    // Saved entries need a confirmed server delete first; unsaved ones are just
                    // dropped from the list by position.
                    if (model.getIsSaveToOrder()) {
                        deleteFile(position, model);
                    } else {
                        deleteSuccess(position, null);
                    }

                }
            }
        });

        //信息已审核后隐藏录音和提交按钮，且不可删除
        if (orderStatus >= OrderStatusEnum.CHECKED_INFO.getValue()) {
            // From CHECKED_INFO onward the list becomes view-only: no record, stop or submit
            // controls and no delete icon.
            btnSubmit.setVisibility(View.GONE);
            btnRecord.setVisibility(View.GONE);
            btnStop.setVisibility(View.GONE);
            audioAdapter.hideDelTag();
        }
    }

    /**
     * 布局的id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_audio;
    }

    /**
     * 绑定实际的Presenter
     */
    @Override
    public PAssessUploadAudio newP() {
        return new PAssessUploadAudio();
    }


    /**
     * orderStatus is unboxed by putInt, so passing null throws a NullPointerException.
     */
    public static UploadAudioFragment newInstance(String orderId, String orderNo, Integer orderStatus) {
        UploadAudioFragment fragment = new UploadAudioFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("orderNo", orderNo);
        args.putInt("orderStatus", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    private LoadingDialog commonLoadingDialog;

    //===用于异步的加载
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

    /**
     * The list position goes to the presenter along with the ids so that deleteSuccess can later
     * remove the right row.
     */
    private void deleteFile(final Integer position, final AudioFile model) {
        DialogLoader.getInstance().showConfirmDialog(
                getContext(),
                "确认删除图片?",
                getString(R.string.lab_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
                }
        );
    }

    //===上传的进度对话框
    private MaterialDialog loadingDialog;

    public void showHorizonalLoadingProgressDialog() {
        // A determinate bar with a maximum of 100; cancelling the dialog also asks the presenter
        // to abort the upload.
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

        // Values below the maximum move the bar, exactly the maximum (100) swaps the text to a
        // saving message, and anything above is ignored; this assumes
        // showHorizonalLoadingProgressDialog ran first.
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
     * Called after an upload finishes; the new file is appended at the end of the list and is
     * included in the next submit.
     */
    public void returnQiniuSave(String key, String avthumbKey) {
        AudioFile model = new AudioFile(key, avthumbKey);
        audioAdapter.addElement(model);
    }

    //在释放视图的时候也要把对应的destory掉
    @Override
    public void onDestroyView() {
        // The presenter is destroyed after the view so that it stops any recording or playback
        // tied to this fragment.
        super.onDestroyView();
        //销毁
        getP().destory();
    }

    public void returnAudios(List<AssessFileVO> assessFileVOList) {
        List<AudioFile> models = new ArrayList<>();
        // Each qiniuUrl holds two keys separated by "|", e.g. "a|b" gives key "a" and avthumbKey
        // "b".
        for (AssessFileVO assessFileVO : assessFileVOList) {
            // A URL without "|" throws on imageSplit[1], and a null URL throws on split; either
            // way the entry is skipped and the rest still load.
            try {
                String qiniuUrl = assessFileVO.getQiniuUrl();
                String[] imageSplit = qiniuUrl.split("\\|");
                String key = imageSplit[0];
                String avthumbKey = imageSplit[1];
                // Ids become strings by concatenation, so a null id turns into the text "null".
                AudioFile model = new AudioFile(key, avthumbKey, "" + assessFileVO.getId(), "" + assessFileVO.getAssessId());
                models.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Replaces the whole list, so any unsaved entries added earlier are dropped.
        audioAdapter.setData(models);
    }

    public void deleteSuccess(Integer position, AssessFileVO assessFileVO) {
        // Removes the row by position alone; the returned file object plays no part.
        audioAdapter.removeElement(position);
    }
}

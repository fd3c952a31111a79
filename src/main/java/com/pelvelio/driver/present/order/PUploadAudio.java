/*
 * Runs the order audio screen. startRecord goes through the permission aspect to doStartRecord,
 * which starts AudioRecorder with a listener whose finishWrite posts the finished file to
 * uploadToQiniu on the UI thread. The upload first fetches a token, then puts the file to Qiniu
 * and returns the key and avthumb key to the view; submitToOrderFile later attaches the unsaved
 * keys to the order and reloads the list. init must run before any recording, and destory frees
 * the recorder and the player. isCancelled is shared between cancelUpload and the upload's
 * cancellation signal.
 */
package com.pelvelio.driver.present.order;

import android.media.MediaPlayer;

import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.AudioFile;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.order.OrderFileDto;
import com.pelvelio.common.model.order.OrderFileItemDto;
import com.pelvelio.common.model.order.OrderFileVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.common.util.QiniuUtils;
import com.pelvelio.common.util.recorder.AudioRecorder;
import com.pelvelio.common.util.recorder.RecordStreamListener;
import com.pelvelio.driver.ui.fragment.UploadAudioFragment;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xaop.aspectj.PermissionAspectJ;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * Presenter for the order's audio page: records audio, uploads each finished file to Qiniu, saves
 * the uploaded keys to the order, and plays, lists and deletes its audio files.
 */
public class PUploadAudio extends XPresent<UploadAudioFragment> {

    /**
     * Read from startRecord's Permission annotation on first use and then reused; concurrent first
     * calls would all store the same annotation.
     */
    private static Annotation permissionAnnotation;
    /**
     * The static join-point description of startRecord, built once in the static block below,
     * before any instance exists.
     */
    private static JoinPoint.StaticPart startRecordPart;

    /**
     * Set by init; startRecord's body and stopRecord both call it, so calling them before init
     * throws NullPointerException.
     */
    private AudioRecorder audioRecorder;
    /**
     * At most one player at a time: play replaces it and destory releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * volatile, so a write by cancelUpload is visible to the cancellation signal on whatever
     * thread the upload library polls it from.
     */
    private volatile boolean isCancelled;

    static {
        Factory factory = new Factory("PUploadAudio.java", PUploadAudio.class);
        // Describes startRecord(String orderId, String orderNo) as a public method execution; the
        // aspect receives this through the join point.
        startRecordPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startRecord", "com.pelvelio.driver.present.order.PUploadAudio",
                        "java.lang.String:java.lang.String", "orderId:orderNo", "", "void"), 0);
    }

    /**
     * Must run before startRecord or stopRecord.
     */
    public void init() {
        // The recorder returned by AudioRecorder.getInstance is reused for every recording this
        // presenter makes.
        audioRecorder = AudioRecorder.getInstance();
    }

    /**
     * Frees the recorder and any player still held.
     */
    public void destory() {
        if (audioRecorder != null) {
            audioRecorder.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Set to null so that a later destory or play does not stop a player that is already
            // released.
            mediaPlayer = null;
        }
    }

    /**
     * One player at a time: the previous one is released before the next url starts.
     */
    public void play(String url) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                // The old player is stopped and released before the new one is created, so two
                // clips never play at once.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // prepareAsync returns at once and onPrepared starts playback when the source is
            // ready, so a network url does not block the calling thread.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // An IOException from setDataSource is shown as a toast with its message.
            e.printStackTrace();
            XToast.error(getV().getActivity(), "播放失败:" + e.getMessage()).show();
        }
    }

    public void getAudios(String orderId, Integer fileType) {
        Api.getHajyService().selectFile(orderId, fileType)
                .compose(XApi.<Result<List<OrderFileVO>>>getApiTransformer())
                .compose(XApi.<Result<List<OrderFileVO>>>getScheduler())
                .compose(getV().<Result<List<OrderFileVO>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<OrderFileVO>>>() {
                    @Override
                    public void onNext(Result<List<OrderFileVO>> result) {
                        // A non-zero code or null data is dropped with no message; only failures
                        // that reach onFail are shown.
                        if (result.getCode() == 0 && result.getData() != null) {
                            getV().returnAudios(result.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }

    /**
     * Starts recording once the storage and microphone permissions are granted (asked through the
     * permission aspect). Each finished file is uploaded at once.
     */
    @Permission({"android.permission-group.STORAGE", "android.permission-group.MICROPHONE"})
    public void startRecord(String orderId, String orderNo) {
        try {
            // The join point records this call and its two arguments for the aspect.
            JoinPoint joinPoint = Factory.makeJP(startRecordPart, this, this, orderId, orderNo);
            // The join point must come last: linkClosureAndJoinPoint reads it from there.
            Object[] state = {this, orderId, orderNo, joinPoint};
            // The closure carries the state, so the aspect can run doStartRecord later, after any
            // permission request.
            ProceedingJoinPoint proceedingJoinPoint = new StartRecordClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionAnnotation;
            if (annotation == null) {
                // If the signature changes, getDeclaredMethod throws NoSuchMethodException, which
                // the catch below rethrows unchanged.
                annotation = PUploadAudio.class.getDeclaredMethod("startRecord", String.class, String.class)
                        .getAnnotation(Permission.class);
                permissionAnnotation = annotation;
            }
            // When the aspect proceeds, StartRecordClosure.run calls doStartRecord with the stored
            // arguments.
            PermissionAspectJ.aspectOf().aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // rethrow lets checked throwables leave a method that declares none, without wrapping
            // them.
            throw rethrow(throwable);
        }
    }

    /**
     * Body of startRecord, run by the permission aspect once the permissions are granted.
     */
    private void doStartRecord(final String orderId, final String orderNo) {
        try {
            // Starting again while a recording is running only shows a notice.
            if (audioRecorder.getStatus() != AudioRecorder.Status.STATUS_START) {
                // The file is named by the default-time-zone time to the second (14 digits), so
                // two recordings started in the same second share a name.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                audioRecorder.createDefaultAudio(fileName);
                audioRecorder.startRecord(new RecordStreamListener() {
                    // PCM chunks are ignored here; only the finished file is used.
                    @Override
                    public void recordOfByte(byte[] data, int begin, int end) {
                    }

                    // Called off the UI thread; the upload opens a dialog, so it is posted.
                    @Override
                    public void finishWrite(final File file) {
                        getV().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadToQiniu(file, orderNo);
                            }
                        });
                    }
                });
                XToast.success(getV().getContext(), "开始录音").show();
            } else {
                XToast.info(getV().getContext(), "正在录音中").show();
            }
        } catch (IllegalStateException e) {
            // Only an IllegalStateException from the recorder is logged and shown here; any other
            // exception propagates.
            XLogger.eTag("录音问题:", e.getMessage());
            XToast.info(getV().getContext(), "录音问题:" + e.getMessage()).show();
        }
    }

    /**
     * Fetches an audio upload token, then uploads the file under "orderNo-" plus 6 random
     * characters plus its extension. On success the view gets the key and the avthumb key.
     */
    private void uploadToQiniu(final File file, String orderNo) {
        // Each upload resets the flag, so a cancel aimed at an earlier upload does not stop this
        // one.
        isCancelled = false;
        getV().showHorizonalLoadingProgressDialog();
        // For "a.wav" and order number N, the key is "N-", then 6 random characters, then ".wav".
        // A name with no dot makes lastIndexOf return -1, and substring then throws.
        final String fileKey = orderNo + "-" + QiniuUtils.getRandomString(6)
                + file.getName().substring(file.getName().lastIndexOf("."));
        // The token must come first, because the put call needs its token and avthumb key.
        Api.getHajyService().getUploadToken(2)
                .compose(XApi.<Result<TokenRet>>getApiTransformer())
                .compose(XApi.<Result<TokenRet>>getScheduler())
                .compose(getV().<Result<TokenRet>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    public void onNext(Result<TokenRet> tokenResult) {
                        // A non-zero code closes the progress dialog and ends here; nothing is
                        // uploaded.
                        if (tokenResult.getCode() != 0) {
                            getV().progressDismiss();
                            XToast.error(getV().getActivity(), "七牛token获取失败").show();
                            return;
                        }
                        // Captured now, because complete runs later and passes it to
                        // returnQiniuSave.
                        final String avthumbKey = tokenResult.getData().getAvthumbKey();
                        QiniuUtils.getUploadManagerInstance().put(file, fileKey, tokenResult.getData().getToken(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // The dialog closes whether the upload succeeded or not.
                                        getV().progressDismiss();
                                        if (info.isOK()) {
                                            getV().returnQiniuSave(key, avthumbKey);
                                        } else {
                                            XToast.error(getV().getActivity(), "上传到七牛失败!").show();
                                        }
                                    }
                                },
                                new UploadOptions(null, null, false,
                                        new UpProgressHandler() {
                                            @Override
                                            public void progress(String key, double percent) {
                                                // percent runs from 0 to 1, so 0.456 becomes 46.
                                                getV().updateProgress((int) Math.round(percent * 100));
                                            }
                                        },
                                        new UpCancellationSignal() {
                                            @Override
                                            public boolean isCancelled() {
                                                return isCancelled;
                                            }
                                        }));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed token request also closes the dialog opened at the start.
                        getV().progressDismiss();
                        XToast.error(getV().getActivity(), "七牛token获取失败").show();
                    }
                });
    }

    /**
     * Saves every file not yet saved to the order as one item whose qiniuUrls joins them as
     * "key|avthumbKey", comma-separated.
     */
    public void submitToOrderFile(List<AudioFile> audioFileList, final String orderId) {
        // Two unsaved files give "k1|a1,k2|a2"; files whose isSaveToOrder is true are skipped, and
        // null counts as unsaved.
        StringBuilder qiniuUrls = new StringBuilder();
        for (AudioFile item : audioFileList) {
            if (!Boolean.TRUE.equals(item.getIsSaveToOrder())) {
                // A comma goes only between entries, never before the first one.
                if (qiniuUrls.length() > 0) {
                    qiniuUrls.append(",");
                }
                qiniuUrls.append(item.getKey()).append("|").append(item.getAvthumbKey());
            }
        }
        // Every key goes into a single item; with nothing unsaved, the item carries an empty
        // string and is still sent.
        OrderFileItemDto itemDto = new OrderFileItemDto();
        itemDto.setQiniuUrls(qiniuUrls.toString());
        List<OrderFileItemDto> itemDtoList = new ArrayList<>();
        itemDtoList.add(itemDto);

        OrderFileDto orderFileDto = new OrderFileDto();
        // orderId must be numeric; otherwise Long.valueOf throws NumberFormatException before any
        // request is made.
        orderFileDto.setOrderId(Long.valueOf(orderId));
        orderFileDto.setFileType(Constant.FILE_TYPE_AUDIO);
        orderFileDto.setOrderFileItemDtoList(itemDtoList);

        Api.getHajyService().uploadFile(orderId, orderFileDto)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        // Dismissed on both the success path and the failure path; this method
                        // does not show the loading itself.
                        getV().dismissCommonLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getMsg()).show();
                            // Reload so the list shows the server's saved state.
                            getAudios(orderId, Constant.FILE_TYPE_AUDIO);
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissCommonLoading();
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }

    /**
     * Stops only an active recording; otherwise it only shows a notice.
     */
    public void stopRecord() {
        try {
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                // Stopping makes the recorder deliver the .wav to finishWrite, which starts the
                // upload.
                audioRecorder.stopRecord();
                XToast.success(getV().getContext(), "停止录音").show();
            } else {
                XToast.info(getV().getContext(), "已经停止").show();
            }
        } catch (IllegalStateException e) {
            // Only logged; unlike doStartRecord, no toast is shown here.
            XLogger.eTag("录音问题:", e.getMessage());
        }
    }

    /**
     * Read by the cancellation signal of the upload in progress.
     */
    public void cancelUpload() {
        // Has an effect only while an upload polls the signal; uploadToQiniu resets it for the
        // next upload.
        isCancelled = true;
    }

    /**
     * On success the position goes back to the view, which removes that row.
     */
    public void deleteFile(final Integer position, String orderId, String fileId) {
        // position is passed through unchanged, and the view removes that row on success.
        Api.getHajyService().deleteFile(orderId, fileId)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getMsg()).show();
                            // The second argument is null for audio deletes.
                            getV().deleteSuccess(position, null);
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is, checked or
        // not; the declared return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Carries startRecord's arguments into the permission aspect and runs the recording body when
     * the aspect proceeds. State: presenter, orderId, orderNo, join point.
     */
    private static class StartRecordClosure extends AroundClosure {
        StartRecordClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            // Indexes match the array built in startRecord; state[3], the join point, is not used
            // by the body.
            Object[] state = this.state;
            ((PUploadAudio) state[0]).doStartRecord((String) state[1], (String) state[2]);
            // startRecord returns void, so the closure returns null.
            return null;
        }
    }
}

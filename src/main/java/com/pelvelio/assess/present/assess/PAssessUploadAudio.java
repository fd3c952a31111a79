/*
 * Drives an assessment's audio screen: it records audio, uploads the finished file to Qiniu, saves
 * the uploaded keys to the assessment, and lists, plays or deletes its audio files. startRecord
 * passes through a permission aspect before the recording body runs. When the recorder finishes
 * writing, the file goes to uploadToQiniu, whose completion hands the stored key back to the view.
 * submitToOrderFile later sends the unsaved keys to the server and reloads the list through
 * getAudios. init must run before recording so the recorder exists, destory frees the recorder and
 * player, and isCancelled is shared between cancelUpload and the running upload.
 */
package com.pelvelio.assess.present.assess;

import android.media.MediaPlayer;

import com.pelvelio.assess.ui.fragment.UploadAudioFragment;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.model.assess.AssessFileDto;
import com.pelvelio.common.model.assess.AssessFileItemDto;
import com.pelvelio.common.model.assess.AssessFileVO;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.AudioFile;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.common.util.QiniuUtils;
import com.pelvelio.common.util.recorder.AudioRecorder;
import com.pelvelio.common.util.recorder.RecordStreamListener;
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
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class PAssessUploadAudio extends XPresent<UploadAudioFragment>{

    /**
     * Permission annotation of startRecord, looked up by reflection on the first call and reused
     * on every later call.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the startRecord execution, built once at class load and used to make
     * each call's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Shared recorder from AudioRecorder.getInstance; it stays null until init, so startRecord and
     * stopRecord need init first.
     */
    private AudioRecorder audioRecorder;
    /**
     * Current player; play replaces it and destory releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Volatile so the upload's cancellation check, which runs outside these methods, sees the
     * latest value; cancelUpload sets it and uploadToQiniu clears it.
     */
    private volatile boolean isCancelled;

    static {
        // Runs once at class load so ajc$tjp_0 exists before any startRecord call.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PAssessUploadAudio.java", PAssessUploadAudio.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startRecord", "com.pelvelio.assess.present.assess.PAssessUploadAudio",
                        "java.lang.String:java.lang.String", "assessId:assessNo", "", "void"), 108);
    }

    public void init() {
        audioRecorder = AudioRecorder.getInstance();
    }

    /**
     * Each resource is checked for null because init or play may not have run before teardown.
     */
    public void destory() {
        if (audioRecorder != null){
            audioRecorder.release();
        }
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    public void play(String url) {
        try {
            // Stops and releases the previous player so only one plays at a time and its resources
            // are freed.
            if (mediaPlayer != null){
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            // Prepares without blocking; playback starts in the prepared listener.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } catch (IOException e) {
            // setDataSource is what throws IOException here; the user sees an error toast with the
            // message.
            e.printStackTrace();
            XToast.error(getV().getActivity(), "播放失败:" + e.getMessage()).show();
        }
    }

    public void getAudios(String assessId, Integer fileType){
        Api.getAssessService().selectFile(assessId,fileType)
                .compose(XApi.<Result<List<AssessFileVO>>>getApiTransformer())
                .compose(XApi.<Result<List<AssessFileVO>>>getScheduler())
                .compose(getV().<Result<List<AssessFileVO>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<AssessFileVO>>>() {
                    @Override
                    public void onNext(Result<List<AssessFileVO>> assessFileVORet) {
                        // A non-zero code leaves the view's list unchanged and shows nothing.
                        if (assessFileVORet.getCode() == 0){
                            getV().returnAudios(assessFileVORet.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }

    // Body of startRecord, run by the permission aspect once the permissions are granted
    static final void startRecord_aroundBody0(final PAssessUploadAudio presenter, final String assessId, final String assessNo, JoinPoint joinPoint) {
        try {
            // Starting while already recording only shows an info toast, so a second tap never
            // starts a second recording.
            if (presenter.audioRecorder.getStatus() != AudioRecorder.Status.STATUS_START){
                //获取文件名称
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                // Names the recording by the current time, down to the second.
                String fileNameString = simpleDateFormat.format(new Date());

                presenter.audioRecorder.createDefaultAudio(fileNameString);
                presenter.audioRecorder.startRecord(new RecordStreamListener() {
                    // Raw audio chunks are ignored; only the finished file is used.
                    @Override
                    public void recordOfByte(byte[] data, int begin, int end) {
                    }

                    @Override
                    public void finishWrite(final File file) {
                        // Runs uploadToQiniu on the UI thread because it shows a progress dialog
                        // on the view.
                        presenter.getV().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.uploadToQiniu(file,assessId,assessNo);
                            }
                        });
                    }
                });

                XToast.success(presenter.getV().getContext(), "开始录音").show();
            }else {
                XToast.info(presenter.getV().getContext(), "正在录音中").show();
            }
        } catch (IllegalStateException e) {
            XLogger.eTag("录音问题:", e.getMessage());
            XToast.info(presenter.getV().getContext(), "录音问题:" + e.getMessage()).show();
        }
    }

    @Permission({"android.permission-group.STORAGE", "android.permission-group.MICROPHONE"})
    public void startRecord(String assessId, String assessNo) {
        try {
            // Hand the recording body to the permission aspect
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, assessId, assessNo);
            PermissionAspectJ aspect = PermissionAspectJ.aspectOf();
            // The order must match the casts in the closure's run: presenter, assessId, assessNo,
            // then join point.
            Object[] state = {this, assessId, assessNo, joinPoint};
            // Proceeding on this join point calls startRecord_aroundBody0 with the packed state.
            ProceedingJoinPoint proceedingJoinPoint = new PAssessUploadAudio$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The reflective lookup happens only while the cache is empty; later calls reuse the
            // stored annotation.
            if (annotation == null) {
                annotation = PAssessUploadAudio.class.getDeclaredMethod("startRecord", String.class, String.class)
                        .getAnnotation(Permission.class);
                ajc$anno$0 = annotation;
            }
            // The recording body runs only if the aspect proceeds on the join point; nothing here
            // calls it directly.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    final void uploadToQiniu(final File file ,final String assessId, String assessNo){
        // Clears a cancel left from an earlier upload so it does not stop this one.
        isCancelled = false;
        getV().showHorizonalLoadingProgressDialog();
        // Fetches an upload token first; the file upload starts only in onNext once a token
        // arrives.
        Api.getAssessService().getUploadToken(2)
                .compose(XApi.<Result<TokenRet>>getApiTransformer())
                .compose(XApi.<Result<TokenRet>>getScheduler())
                .compose(getV().<Result<TokenRet>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    public void onNext(Result<TokenRet> tokenResult) {
                        if (tokenResult.getCode() == 0){
                            // The token authorizes the put; avthumbKey is handed back to the view
                            // together with the stored key.
                            final String token = tokenResult.getData().getToken();
                            final String avthumbKey = tokenResult.getData().getAvthumbKey();
                            final UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
                                @Override
                                public void complete(final String key, ResponseInfo info, JSONObject response) {
                                    // On success the stored key and avthumbKey go to the view; the
                                    // progress dialog closes in both branches.
                                    if(info.isOK()){
                                        getV().returnQiniuSave(key,avthumbKey);
                                        getV().progressDismiss();
                                    }else {
                                        getV().progressDismiss();
                                        XToast.error(getV().getActivity(), "上传到七牛失败!").show();
                                    }
                                }
                            };
                            // The key is assessNo, a dash, six random characters and the file's
                            // extension: assessNo A1, random abc123 and rec.wav give
                            // A1-abc123.wav. The name must contain a dot, since lastIndexOf gives
                            // -1 and substring(-1) throws.
                            final String fileKeyPreffix = assessNo+"-"+ QiniuUtils.getRandomString(6);
                            final String fileKey = fileKeyPreffix + file.getName().substring(file.getName().lastIndexOf("."));
                            QiniuUtils.getUploadManagerInstance()
                                    .put(file,
                                            fileKey,
                                            token,
                                            upCompletionHandler,
                                            new UploadOptions(
                                                    null,
                                                    null,
                                                    false,
                                                    new UpProgressHandler() {
                                                        @Override
                                                        public void progress(String key, double percent) {
                                                            // Turns the 0-to-1 fraction into a whole percent,
                                                            // e.g. 0.456 rounds to 46.
                                                            Integer newPercent = Long.valueOf(Math.round(percent * 100)).intValue();
                                                            getV().updateProgress(newPercent);
                                                        }
                                                    },
                                                    new UpCancellationSignal() {
                                                        @Override
                                                        public boolean isCancelled() {
                                                            // Returning true asks the uploader to stop;
                                                            // cancelUpload flips this flag.
                                                            return isCancelled;
                                                        }
                                                    }
                                            ));

                        }else {
                            // A non-zero code closes the dialog and shows the server's message.
                            getV().progressDismiss();
                            XToast.error(getV().getActivity(), tokenResult.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().progressDismiss();
                        XToast.error(getV().getActivity(), "七牛token获取失败").show();
                    }
                });
    }

    public void submitToOrderFile(List<AudioFile> audioFileList ,final String assessId){
        AssessFileDto assessFileDto = new AssessFileDto();
        List<AssessFileItemDto> assessFileItemDtoList = new ArrayList<>();

        // Joins every unsaved file as key|avthumbKey, separated by commas: unsaved k1/a1 and k3/a3
        // around a saved file give k1|a1,k3|a3.
        String qiniuUrlStr = "";
        // Counts the appended entries so only entries after the first get a leading comma.
        int flag = 0;
        for (AudioFile item : audioFileList){
            if (item.getIsSaveToOrder() == false){
                if (flag == 0){
                    qiniuUrlStr += item.getKey()+ "|" + item.getAvthumbKey();
                }else {
                    qiniuUrlStr += ","+item.getKey()+ "|" + item.getAvthumbKey();
                }
                flag++;
            }
        }


        // One item is always sent; with no unsaved files it holds an empty string.
        AssessFileItemDto assessFileItemDto = new AssessFileItemDto();
        assessFileItemDto.setQiniuUrls(qiniuUrlStr);
        assessFileItemDtoList.add(assessFileItemDto);

        assessFileDto.setAssessFileItemDtoList(assessFileItemDtoList);
        assessFileDto.setFileType(Constant.FILE_TYPE_AUDIO);

        Api.getAssessService().uploadFile(assessId,assessFileDto)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> stringResult) {
                        if (stringResult.getCode() == 0){
                            XToast.success(getV().getActivity(), stringResult.getMsg()).show();
                            // Reloads the audio list so the saved files show their new state.
                            getAudios(assessId,Constant.FILE_TYPE_AUDIO);
                        }else {
                            XToast.error(getV().getActivity(), stringResult.getData()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failure and completion each close the loading indicator, so it closes
                        // whichever way the request ends.
                        getV().dismissCommonLoading();
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissCommonLoading();
                    }
                });
    }

    public void stopRecord() {
        try {
            // Stopping a recorder that is not recording only shows an info toast.
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START){
                audioRecorder.stopRecord();

                XToast.success(getV().getContext(), "停止录音").show();
            }else {
                XToast.info(getV().getContext(), "已经停止").show();
            }

        } catch (IllegalStateException e) {
            // State errors while stopping are only logged, with no toast, unlike startRecord.
            XLogger.eTag("录音问题:", e.getMessage());
        }
    }

    public void cancelUpload() {
        // Read by the running upload's cancellation signal; the next uploadToQiniu resets it.
        isCancelled = true;
    }

    public void deleteFile(final Integer position, String assessId, String relationId){
        Api.getAssessService().deleteFile(assessId,relationId)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> stringResult) {
                        if (stringResult.getCode() == 0){
                            XToast.success(getV().getActivity(), stringResult.getData()).show();
                            // The view removes the row at position; the second argument is always
                            // null here.
                            getV().deleteSuccess(position,null);
                        }else {
                            XToast.error(getV().getActivity(), stringResult.getData()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                });

    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without a throws clause; the
        // method never returns normally, so callers write throw rethrow$(...) only to satisfy flow
        // analysis.
        throw (T) thrown;
    }

}

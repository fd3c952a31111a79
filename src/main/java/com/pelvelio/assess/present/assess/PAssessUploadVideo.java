/*
 * Handles an assessment's video files: it uploads a chosen video to Qiniu, saves the uploaded keys
 * to the assessment, and lists or deletes its videos. uploadVideo first fetches an upload token,
 * then puts the file and returns the stored key with the avthumb and vframe keys to the view.
 * submit sends every unsaved file's keys to the server and, on success, calls loadVideo to refresh
 * the list. isCancelled is shared between cancelUpload and the upload in progress.
 */
package com.pelvelio.assess.present.assess;

import com.pelvelio.assess.ui.fragment.UploadVideoFragment;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.model.assess.AssessFileDto;
import com.pelvelio.common.model.assess.AssessFileItemDto;
import com.pelvelio.common.model.assess.AssessFileVO;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.common.VideoFile;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.common.util.QiniuUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PAssessUploadVideo extends XPresent<UploadVideoFragment> {
    /**
     * Volatile so the uploader's cancellation check sees the write from cancelUpload; each
     * uploadVideo resets it.
     */
    private volatile boolean isCancelled;

    public void uploadVideo(final String filePath, String assessNo, final String fileName) {
        // Clears any earlier cancel so the new upload can run.
        isCancelled = false;
        getV().showHorizonalLoadingProgressDialog();
        // The upload itself starts only in onNext, once a token arrives.
        Api.getAssessService().getUploadToken(3)
                .compose(XApi.<Result<TokenRet>>getApiTransformer())
                .compose(XApi.<Result<TokenRet>>getScheduler())
                .compose(getV().<Result<TokenRet>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    public void onNext(Result<TokenRet> tokenResult) {
                        if (tokenResult.getCode() == 0) {
                            final String token = tokenResult.getData().getToken();
                            final String avthumbKey = tokenResult.getData().getAvthumbKey();
                            // The vframe key comes with the token and is handed back to the view
                            // alongside avthumbKey.
                            final String vframeKey = tokenResult.getData().getVframeKey();

                            final UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
                                @Override
                                public void complete(final String key, ResponseInfo info, JSONObject response) {
                                    // Success returns key, avthumbKey and vframeKey to the view;
                                    // the dialog closes in both branches.
                                    if(info.isOK()){
                                        getV().returnQiniuSave(key,avthumbKey,vframeKey);
                                        getV().progressDismiss();
                                    }else {
                                        XToast.error(getV().getActivity(), "上传到七牛失败!").show();
                                        getV().progressDismiss();
                                    }
                                }
                            };
                            final String fileKeyPreffix = assessNo+"-"+ QiniuUtils.getRandomString(6);
                            // The key is assessNo, a dash, six random characters and the
                            // extension: assessNo A1, random abc123 and clip.mp4 give
                            // A1-abc123.mp4. fileName must contain a dot, since substring(-1)
                            // throws.
                            final String fileKey = fileKeyPreffix + fileName.substring(fileName.lastIndexOf("."));
                            QiniuUtils.getUploadManagerInstance()
                                    .put(fileName,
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
                                                            // e.g. 0.994 rounds to 99 and 0.5 to 50.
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

                        } else {
                            // A non-zero code only closes the dialog; no message is shown.
                            getV().progressDismiss();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().progressDismiss();
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                });
    }

    public void cancelUpload() {
        isCancelled = true;
    }

    public void submit(List<VideoFile> videoFileList, final String assessId){
        AssessFileDto assessFileDto = new AssessFileDto();
        List<AssessFileItemDto> assessFileItemDtoList = new ArrayList<>();
        // A null or empty list sends a DTO with no items; otherwise exactly one item carries all
        // unsaved files.
        if (videoFileList != null && videoFileList.size() > 0){
            // Each unsaved file becomes key|avthumbKey|vframeKey, joined by commas: k1/a1/v1 and
            // k2/a2/v2 give k1|a1|v1,k2|a2|v2.
            String qiniuUrlStr = "";
            // Counts the appended entries so only entries after the first get a leading comma.
            int flag = 0;
            for (VideoFile item : videoFileList){
                if (item.getIsSaveToOrder() == false){
                    if (flag == 0){
                        qiniuUrlStr += item.getKey()+ "|" + item.getAvthumbKey() + "|" + item.getVframeKey();
                    }else {
                        qiniuUrlStr += ","+item.getKey()+ "|" + item.getAvthumbKey() + "|" + item.getVframeKey();
                    }
                    flag++;
                }
            }
            AssessFileItemDto assessFileItemDto = new AssessFileItemDto();
            assessFileItemDto.setQiniuUrls(qiniuUrlStr);
            assessFileItemDtoList.add(assessFileItemDto);
        }
        assessFileDto.setAssessFileItemDtoList(assessFileItemDtoList);
        assessFileDto.setFileType(2);
        Api.getAssessService().uploadFile(assessId,assessFileDto)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> s) {
                        if (s.getCode() == 0){
                            XToast.success(getV().getActivity(),s.getData()).show();
                            // Reloads the video list so the saved files show their new state.
                            loadVideo(assessId,Constant.FILE_TYPE_VIDEO);
                        }else {
                            XToast.error(getV().getActivity(),s.getData()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failure and completion each close the loading indicator, so it closes
                        // whichever way the request ends.
                        getV().dismissCommonLoading();
                        XToast.error(getV().getActivity(),"保存失败:" + error.getMessage()).show();
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissCommonLoading();
                        // Calls through so ApiSubscriber's own completion handling still runs.
                        super.onComplete();
                    }
                });
    }

    public void loadVideo(String assessId,Integer fileType){
        Api.getAssessService().selectFile(assessId,fileType)
                .compose(XApi.<Result<List<AssessFileVO>>>getApiTransformer())
                .compose(XApi.<Result<List<AssessFileVO>>>getScheduler())
                .compose(getV().<Result<List<AssessFileVO>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<AssessFileVO>>>() {
                    @Override
                    public void onNext(Result<List<AssessFileVO>> assessFileVORet) {
                        if (assessFileVORet.getCode() == 0){
                            // A non-zero code leaves the list unchanged and shows nothing.
                            getV().returnVideo(assessFileVORet.getData());
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }
                });

    }

    public void deleteVideo(final Integer position,String assessId, String relationId){
        Api.getAssessService().deleteFile(assessId,relationId)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> s) {
                        if (s.getCode() == 0){
                            XToast.success(getV().getActivity(),s.getData()).show();
                            // The view removes the row at position.
                            getV().deleteSuccess(position);
                        }else {
                            // Failure text comes from getMsg here, while success text comes from
                            // getData.
                            XToast.error(getV().getActivity(),s.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                });
    }




}

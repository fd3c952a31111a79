/*
 * Uploads a video file to Qiniu storage, then attaches the stored keys to an order and lists or
 * deletes the order's video files. uploadVideo first fetches a token from the server, then hands
 * the file to the Qiniu upload manager, reporting progress and the final keys back to the
 * fragment. The isCancelled flag is shared between uploadVideo, which resets it, cancelUpload,
 * which sets it, and the upload's cancellation signal, which polls it. submit sends the keys that
 * have not yet been saved and then calls loadVideo, so the view is rebuilt from the server's list
 * rather than from local state.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.common.VideoFile;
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
import com.pelvelio.driver.ui.fragment.UploadVideoFragment;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for the order's video page: uploads a recorded video to Qiniu, saves the uploaded keys
 * to the order, and lists and deletes its video files.
 */
public class PUploadVideo extends XPresent<UploadVideoFragment> {
    /**
     * Volatile because cancelUpload writes it on the UI thread while the Qiniu uploader reads it
     * through the cancellation signal on its own thread; without it the uploader might never see
     * the change.
     */
    private volatile boolean isCancelled;

    /**
     * Fetches a video upload token, then uploads path under "orderNo-" plus 6 random characters
     * plus its extension. The view gets the key plus the avthumb and vframe keys.
     */
    public void uploadVideo(String orderId, String orderNo, final String path) {
        // A null path stops here with a toast, before any dialog opens or any request is made.
        if (path == null) {
            XToast.error(getV().getActivity(), "视频文件不存在").show();
            return;
        }
        // Reset for every new upload; otherwise a cancel from an earlier upload would abort this
        // one at once.
        isCancelled = false;
        getV().showHorizonalLoadingProgressDialog();
        // The extension is everything from the last dot of path, so path must contain a dot; for
        // example orderNo "A100", six random characters and "/sdcard/v/clip.mp4" give a key such
        // as "A100-" plus those characters plus ".mp4".
        final String fileKey = orderNo + "-" + QiniuUtils.getRandomString(6) + path.substring(path.lastIndexOf("."));
        Api.getHajyService().getUploadToken(3)
                .compose(XApi.<Result<TokenRet>>getApiTransformer())
                .compose(XApi.<Result<TokenRet>>getScheduler())
                .compose(getV().<Result<TokenRet>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    public void onNext(Result<TokenRet> tokenResult) {
                        // A non-zero code closes the progress dialog and stops, so no upload
                        // starts without a valid token.
                        if (tokenResult.getCode() != 0) {
                            getV().progressDismiss();
                            XToast.error(getV().getActivity(), "七牛token获取失败").show();
                            return;
                        }
                        // Copied into final locals so the completion handler can pass them to the
                        // view along with the uploaded key.
                        final String avthumbKey = tokenResult.getData().getAvthumbKey();
                        final String vframeKey = tokenResult.getData().getVframeKey();
                        QiniuUtils.getUploadManagerInstance().put(path, fileKey, tokenResult.getData().getToken(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // The dialog is closed before the outcome is checked, so
                                        // success, failure and cancellation all close it.
                                        getV().progressDismiss();
                                        // A cancelled upload also ends here with a non-OK
                                        // response, so it shows the same failure toast.
                                        if (info.isOK()) {
                                            getV().returnQiniuSave(key, avthumbKey, vframeKey);
                                        } else {
                                            XToast.error(getV().getActivity(), "上传到七牛失败!").show();
                                        }
                                    }
                                },
                                new UploadOptions(null, null, false,
                                        new UpProgressHandler() {
                                            @Override
                                            public void progress(String key, double percent) {
                                                // Qiniu reports a fraction from 0 to 1; it is scaled
                                                // to a whole percent, for example 0.456 becomes
                                                // Math.round(45.6) = 46.
                                                getV().updateProgress((int) Math.round(percent * 100));
                                            }
                                        },
                                        new UpCancellationSignal() {
                                            @Override
                                            public boolean isCancelled() {
                                                // Polled by the uploader during the transfer; once
                                                // cancelUpload has set the flag this returns true
                                                // and the upload stops.
                                                return isCancelled;
                                            }
                                        }));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A network failure while fetching the token ends the flow the same way as
                        // a non-zero code.
                        getV().progressDismiss();
                        XToast.error(getV().getActivity(), "七牛token获取失败").show();
                    }
                });
    }

    /**
     * Read by the cancellation signal of the upload in progress.
     */
    public void cancelUpload() {
        isCancelled = true;
    }

    /**
     * Saves the videos not yet saved to the order as one item, joined as "key|avthumbKey|vframeKey"
     * and separated by commas. An empty list sends no item.
     */
    public void submit(List<VideoFile> videoFileList, final String orderId) {
        // Stays empty when videoFileList is null or empty, so the request still goes out with no
        // items.
        List<OrderFileItemDto> itemDtoList = new ArrayList<>();
        if (videoFileList != null && !videoFileList.isEmpty()) {
            StringBuilder qiniuUrls = new StringBuilder();
            for (VideoFile item : videoFileList) {
                // A null save flag counts as not saved, so such a file is included.
                if (!Boolean.TRUE.equals(item.getIsSaveToOrder())) {
                    // Puts a comma between entries only; for two unsaved files the result is
                    // "k1|a1|v1,k2|a2|v2".
                    if (qiniuUrls.length() > 0) {
                        qiniuUrls.append(",");
                    }
                    qiniuUrls.append(item.getKey()).append("|").append(item.getAvthumbKey())
                            .append("|").append(item.getVframeKey());
                }
            }
            // One item carries every unsaved key; if every file is already saved the item is still
            // added with an empty string.
            OrderFileItemDto itemDto = new OrderFileItemDto();
            itemDto.setQiniuUrls(qiniuUrls.toString());
            itemDtoList.add(itemDto);
        }
        OrderFileDto orderFileDto = new OrderFileDto();
        // orderId must be a decimal number, or Long.valueOf throws before any request is sent.
        orderFileDto.setOrderId(Long.valueOf(orderId));
        orderFileDto.setFileType(Constant.FILE_TYPE_VIDEO);
        orderFileDto.setOrderFileItemDtoList(itemDtoList);

        Api.getHajyService().uploadFile(orderId, orderFileDto)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        // This loading view is not opened in submit, so the caller is expected to
                        // show it before calling.
                        getV().dismissCommonLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getMsg()).show();
                            // Reload so the saved state comes from the server.
                            loadVideo(orderId, Constant.FILE_TYPE_VIDEO);
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissCommonLoading();
                        XToast.error(getV().getActivity(), "保存失败:" + error.getMessage()).show();
                    }
                });
    }

    /**
     * Lists the order's files of the given type; a non-zero code or null data is dropped without
     * telling the view, while a network failure shows a toast.
     */
    public void loadVideo(String orderId, Integer fileType) {
        Api.getHajyService().selectFile(orderId, fileType)
                .compose(XApi.<Result<List<OrderFileVO>>>getApiTransformer())
                .compose(XApi.<Result<List<OrderFileVO>>>getScheduler())
                .compose(getV().<Result<List<OrderFileVO>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<OrderFileVO>>>() {
                    @Override
                    public void onNext(Result<List<OrderFileVO>> result) {
                        if (result.getCode() == 0 && result.getData() != null) {
                            getV().returnVideo(result.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }

    /**
     * On success the view removes the row at position.
     */
    public void deleteVideo(final Integer position, String orderId, String fileId) {
        // position is captured when the call is made and handed to the view unchanged, so the row
        // must not have moved before the reply arrives.
        Api.getHajyService().deleteFile(orderId, fileId)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getMsg()).show();
                            getV().deleteSuccess(position);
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
}

/*
 * Uploads a customer's signature image and records it against an order for a CustConfirmFragment
 * view. uploadAndSave first fetches an upload token. uploadSignPic then sends the file under a
 * random key while reporting progress, and saveCustSignPic posts that key with the order id to
 * custSign. Each step starts from the previous step's success callback, and network or upload
 * failures close the open dialog and show a toast. The volatile isCancelled flag is cleared at the
 * start and set by cancelUpload, and the upload's cancellation signal reads it across threads.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.order.WorkCustSignDto;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.QiniuUtils;
import com.pelvelio.driver.ui.fragment.CustConfirmFragment;
import com.pelvelio.driver.utils.ErrorUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.xuexiang.xui.widget.toast.XToast;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class PCustConfirm extends XPresent<CustConfirmFragment> {

    /**
     * 是否取消上传
     */
    private volatile boolean isCancelled;


    /**
     * 保存签字图片
     */

    public void uploadAndSave(final String filePath, final String orderId){
        // Cleared first, so a cancel from an earlier attempt does not stop this upload.
        isCancelled = false;
        final List<String> resultRemoteKeyList = new ArrayList<>();
        getV().showLoading();
        // Requests an upload token with argument 1. Only code 0 leads on to the upload.
        Api.getHajyService()
                .getUploadToken(1)
                .compose(XApi.<Result<TokenRet>>getApiTransformer())
                .compose(XApi.<Result<TokenRet>>getScheduler())
                .compose(getV().<Result<TokenRet>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    public void onNext(Result<TokenRet> result) {
                        // The plain loading dialog closes before the upload's horizontal progress
                        // dialog appears.
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            String token = result.getData().getToken();
                            uploadSignPic(filePath, token, orderId);

                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    private void uploadSignPic(String filePath, final String token, final String orderId) {

        getV().showHorizonalLoadingProgressDialog();
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> e) throws Exception {
                String uuid = UUID.randomUUID().toString();
                // The key is the UUID without dashes, 32 hex characters, followed by the .jpeg
                // extension.
                String remoteKey = uuid.replace("-", "") + ".jpeg";
                // put returns at once. The emitter is driven from the completion handler when the
                // upload ends.
                QiniuUtils.getUploadManagerInstance().put(filePath, remoteKey
                        , token
                        , new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    e.onNext(key);
                                } else {
                                    e.onError(new IOException(info.error));
                                }
                            }
                        }, new UploadOptions(null, null, false
                                , new UpProgressHandler() {
                            @Override
                            public void progress(String s, double v) {
                                // The fraction v becomes a whole percent. For example, 0.999 gives
                                // Math.round(99.9) = 100.
                                Long longValue = Math.round(v * 100);
                                Integer integer = longValue.intValue();
                                getV().updateProgress(integer);
                            }
                        }, new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                return isCancelled;
                            }
                        }));

            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String remoteKey) throws Exception {

                        // The progress dialog closes before saveCustSignPic opens the plain
                        // loading dialog for the save request.
                        getV().dismissHorizonalLoadingProgressDialog();
                        saveCustSignPic(remoteKey, orderId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getV().dismissHorizonalLoadingProgressDialog();
                        XToast.error(getV().getActivity(), "签字图片上传失败").show();
                    }
                });
    }

    private void saveCustSignPic(String remoteKey, String orderId) {
        WorkCustSignDto workCustSignDto = new WorkCustSignDto();
        // orderId must be a decimal long string, or parseLong throws NumberFormatException before
        // any request is sent.
        workCustSignDto.setOrderId(Long.parseLong(orderId));
        workCustSignDto.setCustSignPic(remoteKey);

        getV().showLoading();
        Api.getHajyService().custSign(workCustSignDto)
                .compose(XApi.<Result<Boolean>>getApiTransformer())
                .compose(XApi.<Result<Boolean>>getScheduler())
                .compose(getV().<Result<Boolean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    public void onNext(Result<Boolean> result) {
                        getV().dismissLoading();

                        if (result.getCode() == 0) {
                            // Only code 0 counts as saved. The view gets no payload, only the
                            // success notice.
                            getV().returnSaveSuccess();
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // On failure the dialog closes and the error message is shown.
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // Set on the main thread and read by the upload's cancellation signal on another thread.
        // Because the field is volatile, the upload sees the new value.
        isCancelled = true;
    }
}

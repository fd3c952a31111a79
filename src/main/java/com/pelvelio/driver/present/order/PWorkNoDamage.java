/*
 * Drives a work-order screen by calling the remote service and passing results or error toasts to
 * the bound fragment: it searches trains, quotes a price, loads the driver's work info, and opens
 * a finish dialog built from an article plus a dictionary list. Submitting a signature takes three
 * steps in order: uploadSignPicAndSave fetches an upload token, uploadSignPic sends the image to
 * Qiniu storage on an IO thread while reporting progress, and on success the stored key is cached
 * in the driver profile and sent with submitWorkOrder. cancelUpload and the running upload share
 * the isCancelled flag. Each service call is bound to the fragment's lifecycle.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.conf.CarTrain;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.OrderPayVo;
import com.pelvelio.common.model.order.OrderWorkDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.model.order.WorkDriverInfo;
import com.pelvelio.common.model.order.WorkDriverSignDto;
import com.pelvelio.common.model.order.WorkFileDto;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.model.user.UserVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.QiniuUtils;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.fragment.WorkNoDamageFragment;
import com.pelvelio.driver.utils.ErrorUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.ObjectUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class PWorkNoDamage extends XPresent<WorkNoDamageFragment> {
    /**
     * Volatile because cancelUpload writes it while the upload's cancellation callback reads it,
     * and that callback may run off the main thread.
     */
    private volatile boolean isCancelled;

    public PWorkNoDamage() {
    }

    /**
     * The page, size and keyword go to the service unchanged. On code 0 only the page's records
     * list reaches the view. No loading indicator is shown or dismissed here.
     */
    public void searchTrain(Integer page, Integer size, String keyword) {
        Api.getHajyService().searchPage(page, size, keyword).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<Page<CarTrain>>>() {
            public void onNext(Result<Page<CarTrain>> result) {
                if (result.getCode() == 0) {
                    getV().returnTrainList(result.getData().getRecords());
                } else {
                    XToast.error(getV().getContext(),  result.getMsg()).show();
                }

            }

            protected void onFail(NetError e) {
                XToast.error(getV().getContext(), ErrorUtil.getErrorText(e)).show();
            }
        });
    }

    public void queryPrice(OrderWorkDto dto) {
        // Blank amounts become zero before sending, and this changes the caller's dto in place.
        // ObjectUtils.isEmpty also treats null as empty, so a null amount is sent as 0.
        if (ObjectUtils.isEmpty(dto.getBackPassAmount())) {
            dto.setBackPassAmount(BigDecimal.ZERO);
        }

        if (ObjectUtils.isEmpty(dto.getEmptyPassAmount())) {
            dto.setEmptyPassAmount(BigDecimal.ZERO);
        }

        // Both the failure and the result path dismiss the loading indicator, but this method
        // never shows it itself.
        Api.getHajyService().queryPrice(dto).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<OrderWorkVo>>() {
            protected void onFail(NetError e) {
                XLog.error(e.fillInStackTrace());
                XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
                getV().dismissLoading();
            }

            public void onNext(Result<OrderWorkVo> result) {
                getV().dismissLoading();
                if (result.getCode() == 0) {
                    getV().showPriceData(result.getData());
                } else {
                    XToast.error(getV().getActivity(), result.getMsg()).show();
                }

            }
        });
    }

    /**
     * Only status 1 does anything. Because the Integer is unboxed for the comparison, status must
     * not be null.
     */
    public void handlePaic(Integer status) {
        if (status == 1) {
            // A stored id of 0, which is also the default when nothing is stored, means no
            // article, so nothing is requested.
            Long articleId = SettingSPUtils.getInstance().getLong("paic_finish_article", 0L);
            if (!articleId.equals(0L)) {
                // The loading indicator shown here is dismissed on each of the four endings:
                // article failure, article error code, dictionary failure and dictionary result.
                this.getV().showLoading();
                Api.getHajyService().getArticlebyId(articleId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<CmsArticleVo>>() {
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), e.getMessage()).show();
                    }

                    public void onNext(Result<CmsArticleVo> cmsArticleVoResult) {
                        if (cmsArticleVoResult.getCode() == 0) {
                            // The dictionary request is nested inside the article result so the
                            // dialog receives both together; the outer article result is captured
                            // for use in the inner callback.
                            Api.getHajyService().dictItemList("paic_finish_status").compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                                public void onNext(Result<List<DictItem>> result) {
                                    getV().dismissLoading();
                                    if (result.getCode() == 0) {
                                        getV().showPaicFinishDialog((CmsArticleVo)cmsArticleVoResult.getData(), result.getData());
                                    } else {
                                        XToast.error(getV().getActivity(), result.getMsg()).show();
                                    }

                                }

                                protected void onFail(NetError e) {
                                    getV().dismissLoading();
                                    XToast.error(getV().getActivity(), e.getMessage()).show();
                                }
                            });
                        } else {
                            getV().dismissLoading();
                            XToast.error(getV().getActivity(), cmsArticleVoResult.getMsg()).show();
                        }

                    }
                });
            }
        }

    }

    //上传签名图片,保存工单
    public void uploadSignPicAndSave(String filePath, WorkDriverSignDto workDriverSignDto) {
        // Clears any earlier cancel, so that a previous cancelUpload does not stop this new upload
        // as soon as it starts.
        this.isCancelled = false;
        List<String> uploadFileNames = new ArrayList<>();
        this.getV().showLoading();
        Api.getHajyService().getUploadToken(1).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<TokenRet>>() {
            public void onNext(Result<TokenRet> result) {
                // The plain loading indicator closes before the upload starts, because
                // uploadSignPic opens its own progress dialog. A nonzero code only closes the
                // indicator and shows no message.
                getV().dismissLoading();
                if (result.getCode() == 0) {
                    String token = result.getData().getToken();
                    PWorkNoDamage.this.uploadSignPic(filePath, token, workDriverSignDto);
                }

            }

            protected void onFail(NetError e) {
                XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
                getV().dismissLoading();
            }

            public void onComplete() {
                super.onComplete();
            }
        });
    }

    //异步上传签名文件
    private void uploadSignPic(String filePath, String token, WorkDriverSignDto workDriverSignDto) {
        // The progress dialog opened here is dismissed in this method only on the error path; the
        // success path continues into submitWorkOrder.
        this.getV().showHorizonalLoadingProgressDialog();
        Flowable.create(new FlowableOnSubscribe<String>() {
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                // The key is a random UUID with its dashes removed plus ".jpeg", so it is 32 hex
                // characters followed by the extension.
                String fileKey = UUID.randomUUID().toString().replace("-", "") + ".jpeg";
                // The completion handler emits either one key or one error and never calls
                // onComplete, so exactly one of the two consumers below runs.
                QiniuUtils.getUploadManagerInstance().put(filePath, fileKey, token, new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo info, JSONObject object) {
                        if (info.isOK()) {
                            emitter.onNext(key);
                        } else {
                            emitter.onError(new IOException(info.error));
                        }

                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        // Qiniu reports a fraction from 0 to 1; for example 0.456 becomes 45.6,
                        // which rounds to 46 for the view.
                        Long value = Math.round(percent * 100.0D);
                        Integer progress = value.intValue();
                        getV().updateProgress(progress);
                    }
                }, new UpCancellationSignal() {
                    public boolean isCancelled() {
                        // The upload manager polls this signal, so cancelUpload stops the upload
                        // on a later check and not at once.
                        return PWorkNoDamage.this.isCancelled;
                    }
                }));
            }
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            public void accept(String signPic) throws Exception {
                // submitWorkOrder sets the same field again. The cache is updated before the
                // submit and does not depend on it succeeding.
                workDriverSignDto.setDriverSignPic(signPic);
                updateUserSignCache(signPic);
                // Passing null file keys makes the request carry an empty attachment list.
                PWorkNoDamage.this.submitWorkOrder(signPic, null, workDriverSignDto);
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                XLog.error(throwable);
                getV().dismissHorizonalLoadingProgressDialog();
                XToast.error(getV().getActivity(), throwable.getMessage()).show();
            }
        });
    }

    /**
     * Turns each file key into a WorkFileDto with type 4 and the order's id and number. It then
     * sends the signed dto and returns the payment data to the view.
     */
    public void submitWorkOrder(String signPic, List<String> fileKeys, WorkDriverSignDto dto) {
        List<WorkFileDto> fileDtoList = new ArrayList<>();
        // A null or empty key list still sends an empty list, not null.
        if (fileKeys != null && fileKeys.size() > 0) {
            for (String url : fileKeys) {
                WorkFileDto fileDto = new WorkFileDto();
                fileDto.setOrderId(dto.getOrderId());
                fileDto.setOrderNo(dto.getOrderNo());
                fileDto.setQiniuUrl(url);
                fileDto.setType(4);
                fileDtoList.add(fileDto);
            }
        }

        dto.setDriverSignPic(signPic);
        dto.setWorkFileDtoList(fileDtoList);
        Api.getHajyService().workdriversign(dto).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<OrderPayVo>>() {
            protected void onFail(NetError e) {
                getV().dismissLoading();
                XLog.error(e.fillInStackTrace());
                XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
            }

            public void onNext(Result<OrderPayVo> result) {
                getV().dismissLoading();
                if (result.getCode() == 0) {
                    // Only after the server accepts the order does the cached driver profile take
                    // the new signature key; the pay data is delivered after the cache is saved.
                    DriverVO driverInfo = SettingSPUtils.getInstance().getDriverInfo();
                    driverInfo.getUserVO().setSignPic(signPic);
                    SettingSPUtils.getInstance().setDriverInfo(driverInfo);
                    getV().returnPayVo(result.getData());
                } else {
                    XToast.error(getV().getActivity(), result.getMsg()).show();
                }

            }
        });
    }

    public void cancelUpload() {
        // Only takes effect while an upload is polling the flag. The next call to
        // uploadSignPicAndSave resets it.
        this.isCancelled = true;
    }

    /**
     * Unlike the other result handlers in this class, a nonzero code shows getErrorMsg, and a
     * failure shows the raw exception message instead of ErrorUtil text.
     */
    public void getWorkInfo(Long orderId) {
        this.getV().showLoading();
        Api.getHajyService().workdriverinfo(orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<WorkDriverInfo>>() {
                    public void onNext(Result<WorkDriverInfo> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            getV().returnWorkInfo(result.getData());
                        } else {
                            XToast.error(getV().getActivity(), result.getErrorMsg()).show();
                        }

                    }

                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        XLog.error(e.fillInStackTrace());
                        XToast.error(getV().getActivity(), e.getMessage()).show();
                    }
                });
    }

    /**
     * Writes the signature key into the cached driver profile by reading, changing and saving it
     * back. Any exception thrown in between is printed and swallowed, so the submit that
     * uploadSignPic calls next still runs.
     */
    private void updateUserSignCache(String signPic) {
        try {
            DriverVO driverInfo = SettingSPUtils.getInstance().getDriverInfo();
            UserVO userVO = driverInfo.getUserVO();
            userVO.setSignPic(signPic);
            driverInfo.setUserVO(userVO);
            SettingSPUtils.getInstance().setDriverInfo(driverInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

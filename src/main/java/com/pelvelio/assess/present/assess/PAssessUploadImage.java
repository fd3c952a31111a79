/*
 * Backs the image upload screen of an assessment: it loads the driving truck, the image templates
 * and the stored files, deletes stored files, and turns newly picked photos into scaled,
 * compressed, optionally watermarked copies. Uploading runs in a fixed order. upload() fetches a
 * token, then the list overload of uploadByToken walks the template groups one after another, and
 * the per-group overload sends that group's files one after another, so only one file is in flight
 * at a time. When every group succeeds, the keys go back to the view per group, the local files
 * are deleted and the view's submit() is called. The volatile isCancelled flag is shared between
 * cancelUpload() and every running upload, and upload() resets it.
 */
package com.pelvelio.assess.present.assess;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.pelvelio.assess.ui.fragment.UploadImageFragment;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.common.model.assess.AssessFileDto;
import com.pelvelio.common.model.assess.AssessFileVO;
import com.pelvelio.common.model.assess.AssessServiceImageVo;
import com.pelvelio.common.model.assess.UploadAssessImageInfo;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.common.UploadModel;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.common.util.QiniuUtils;
import com.pelvelio.common.util.SettingSPUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.display.ImageUtils;
import com.xuexiang.xutil.file.FileUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Each callback reaches the fragment through getV(); the final callback of the list upload checks
 * it for null before use.
 */
public class PAssessUploadImage extends XPresent<UploadImageFragment> {
    private Integer index;
    /**
     * Written by cancelUpload() and polled from the upload SDK's cancellation signal on other
     * threads; volatile makes the write visible there without locking. It stays true until the
     * next upload() resets it.
     */
    private volatile boolean isCancelled;
    private Integer serviceIndex;

    /**
     * Shows the loading indicator, fetches the truck record and passes it to returnTruck() when
     * the result code is 0; any other code or a network failure shows a toast instead. The
     * indicator is dismissed first on every path.
     */
    public void getDrivingTruck() {
        getV().showLoading();
        Api.getAssessService().getDrivingTruck().compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TruckDetail>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        XLog.error(e.fillInStackTrace());
                        XToast.error(getV().getActivity(), e.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<TruckDetail> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            TruckDetail data = result.getData();
                            getV().returnTruck(data);
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * Loads the image templates for the given type and, only when they arrive with code 0,
     * requests the stored image files of the view's current assessment, so returnImageTempl()
     * always runs before that request is even sent. A non-zero code is dropped without any
     * message.
     */
    public void getImageTempl(String templateType) {
        Api.getAssessService().getServiceTemplateList(templateType)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<AssessServiceImageVo>>>() {
                    // A failure is shown as a toast, and the images are then not requested.
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<List<AssessServiceImageVo>> result) {
                        if (result.getCode() == 0) {
                            getV().returnImageTempl(result.getData());
                            getImages(getV().getAssess().getAssessId() + "", Constant.FILE_TYPE_IMAGE);
                        }
                    }
                });
    }

    /**
     * Fetches the files stored for the assessment with the given file type and hands the list to
     * returnImages() on code 0; a non-zero code is ignored silently, while a network failure shows
     * the text built by ErrorUtil.
     */
    public void getImages(String assessId, Integer fileType) {
        Api.getAssessService().selectFile(assessId, fileType)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<AssessFileVO>>>() {
                    @Override
                    public void onNext(Result<List<AssessFileVO>> result) {
                        if (result.getCode() == 0) {
                            getV().returnImages(result.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
                    }
                });
    }

    /**
     * Entry point of the upload: clears isCancelled so an earlier cancel does not abort this run,
     * opens the horizontal progress dialog and requests an upload token. The dialog is closed on
     * both failure paths of the token request, and work continues in uploadByToken only with a
     * code 0 result.
     */
    public void upload(List<AssessServiceImageVo> serviceImageVo, String assessNo) {
        isCancelled = false;
        getV().showHorizonalLoadingProgressDialog();
        List<AssessServiceImageVo> assessServiceImageVos = new ArrayList<>();
        Api.getAssessService().getUploadToken(1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    protected void onFail(NetError e) {
                        XToast.error(getV().getActivity(), "七牛token获取失败").show();
                        getV().progressDismiss();
                    }

                    @Override
                    public void onNext(Result<TokenRet> result) {
                        // Code 0 carries the token in the data; the same token is passed unchanged
                        // to every file upload of this run.
                        if (result.getCode() == 0) {
                            String token = result.getData().getToken();
                            uploadByToken(serviceImageVo, token, assessNo);
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                            getV().progressDismiss();
                        }
                    }
                });
    }

    /**
     * Uploads every group of the list in order and reports all results together. It first rewrites
     * each group's image list in place to keep only entries of type 2, so the caller's objects
     * lose all other entries and the later deletion step sees only these. Each group is wrapped in
     * a Flowable that runs the per-group overload, and concatMap subscribes to the next group only
     * after the previous one has completed.
     */
    private void uploadByToken(List<AssessServiceImageVo> serviceImageVos, String token, String assessNo) {
        serviceIndex = 0;
        List<AssessServiceImageVo> imageVoList = new ArrayList<>();
        // The filtering changes the caller's AssessServiceImageVo objects; for example a group
        // holding entries of types 1, 2, 2 keeps only the two type 2 entries, keeping their order.
        for (AssessServiceImageVo vo : serviceImageVos) {
            List<UploadAssessImageInfo> uploadImageInfos = vo.getUploadImageInfos();
            List<UploadAssessImageInfo> uploadImageInfoList = new ArrayList<>();
            for (UploadAssessImageInfo info : uploadImageInfos) {
                if (info.getType() == 2) {
                    uploadImageInfoList.add(info);
                }
            }
            vo.setUploadImageInfos(uploadImageInfoList);
            imageVoList.add(vo);
        }
        Flowable.fromIterable(serviceImageVos)
                .concatMap(new Function<AssessServiceImageVo, Publisher<UploadModel>>() {
                    @Override
                    public Publisher<UploadModel> apply(final AssessServiceImageVo serviceImageVo) throws Exception {
                        // indexOf relies on equals(), so if two groups compare equal both get the
                        // index of the first; for distinct groups it is the list position, e.g.
                        // the third group gets 2. This index travels back to the view as the
                        // model's index.
                        final Integer pickIndex = serviceImageVos.indexOf(serviceImageVo);
                        // True only for the last group, e.g. with three groups only the one at
                        // index 2.
                        final Boolean isEnd = pickIndex == serviceImageVos.size() - 1 ? true : false;
                        return Flowable.create(new FlowableOnSubscribe<UploadModel>() {
                            @Override
                            public void subscribe(FlowableEmitter<UploadModel> emitter) throws Exception {
                                uploadByToken(pickIndex, token, serviceImageVo, assessNo, emitter, isEnd);
                            }
                        }, BackpressureStrategy.ERROR);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new BiConsumer<List<UploadModel>, Throwable>() {
                    @Override
                    public void accept(List<UploadModel> list, Throwable throwable) throws Exception {
                        // On failure no local file is deleted and the view's submit() is not
                        // called; the message of the first error is shown and the dialog closed.
                        if (throwable != null) {
                            XToast.error(getV().getActivity(), throwable.getMessage()).show();
                            getV().progressDismiss();
                        } else {
                            // Each group's index and keys go to the view in the order the groups
                            // were uploaded.
                            for (int i = 0; i < list.size(); i++) {
                                UploadModel model = list.get(i);
                                if (getV() != null) {
                                    getV().returnUploadImage1(model.getIndex(), model.getKeys());
                                }
                            }
                            // Runs only after every group succeeded; it deletes the local file of
                            // each entry left after the filtering, so entries removed by the type
                            // filter are not deleted here.
                            for (AssessServiceImageVo serviceImageVo : serviceImageVos) {
                                for (UploadAssessImageInfo info : serviceImageVo.getUploadImageInfos()) {
                                    FileUtils.deleteFile(info.getFilePath());
                                }
                            }
                            // The dialog is closed before the view submits, and both steps are
                            // skipped when no view is attached.
                            if (getV() != null) {
                                getV().progressDismiss();
                                getV().submit();
                            }
                        }

                    }
                });


    }

    /**
     * Uploads one group's entries sequentially and ends outerEmitter with exactly one UploadModel
     * and onComplete, or with an error. The model pairs the group position with the keys of the
     * files that were really uploaded, in upload order; entries that are skipped add nothing to
     * it.
     */
    private void uploadByToken(final int pickPostion, String token, final AssessServiceImageVo vo, final String orderNo, final FlowableEmitter<UploadModel> outerEmitter, boolean isLast) {
        final List<String> keys = new ArrayList<>();
        index = 0;
        // A null or empty list still yields a model with an empty key list, so the group keeps its
        // slot in the outer toList result.
        if (vo.getUploadImageInfos() == null || vo.getUploadImageInfos().size() == 0) {
            outerEmitter.onNext(new UploadModel(new ArrayList<String>(), pickPostion));
            outerEmitter.onComplete();
        } else {
            Flowable.fromIterable(vo.getUploadImageInfos())
                    .concatMap(new Function<UploadAssessImageInfo, Publisher<String>>() {
                        @Override
                        public Publisher<String> apply(final UploadAssessImageInfo uploadImageInfo) throws Exception {
                            // Each entry becomes a one-item Flowable; concatMap waits for it to
                            // complete before the next file starts, so progress updates always
                            // belong to a single file.
                            return Flowable.create(new FlowableOnSubscribe<String>() {
                                @Override
                                public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                                    // Entries of type 1, entries with an empty path and entries
                                    // whose file is missing emit an empty string instead of a key;
                                    // the final step drops blank strings, so these act as
                                    // placeholders that keep the chain moving.
                                    if (uploadImageInfo.getType() == 1) {
                                        emitter.onNext("");
                                        emitter.onComplete();
                                    } else {
                                        if (!StringUtils.isEmpty(uploadImageInfo.getFilePath())) {
                                            // The remote name is the order number, a dash, six
                                            // random characters and the source extension, e.g.
                                            // order A1 with file /x/newp.jpg and random part
                                            // k3F9qz gives A1-k3F9qz.jpg. A path without a dot
                                            // makes lastIndexOf return -1 and substring throw,
                                            // which Flowable.create turns into an error for the
                                            // whole group.
                                            String pre = orderNo + "-" + QiniuUtils.getRandomString(6);
                                            String rn = pre + uploadImageInfo.getFilePath().substring(uploadImageInfo.getFilePath().lastIndexOf("."));
                                            if (!FileUtils.isFileExists(uploadImageInfo.getFilePath())) {
                                                emitter.onNext("");
                                                emitter.onComplete();
                                            } else {
                                                // The result arrives through the completion handler;
                                                // the emitter stays open until then, which is what
                                                // holds concatMap back from starting the next file.
                                                QiniuUtils.getUploadManagerInstance().put(uploadImageInfo.getFilePath(), rn, token, new UpCompletionHandler() {
                                                    @Override
                                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                                        if (info.isOK()) { //上传完成
                                                            keys.add(key);
                                                            emitter.onNext(key);

                                                        } else { //上传失败
                                                            // A failed upload carries the SDK's error text as an
                                                            // IOException, which fails this group and, through
                                                            // outerEmitter, the whole upload.
                                                            emitter.onError(new IOException(info.error));
                                                        }
                                                        // After onError the stream is already terminated, so
                                                        // this onComplete has no effect there; after onNext
                                                        // it ends the one-item stream.
                                                        emitter.onComplete();
                                                    }
                                                }, new UploadOptions(null, null, false,
                                                        new UpProgressHandler() {
                                                            public void progress(String key, double percent) {

                                                                // The SDK reports progress as a fraction; for
                                                                // example 0.456 becomes round(45.6) = 46. The value
                                                                // is per file, so it starts again near 0 with each
                                                                // new file.
                                                                Integer i = Long.valueOf(Math.round(percent * 100)).intValue();
                                                                // Any exception thrown by the view's progress update
                                                                // is printed and ignored so it cannot break the
                                                                // upload callback.
                                                                try {
                                                                    getV().updateProgress(i);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }, new UpCancellationSignal() {
                                                    @Override
                                                    public boolean isCancelled() {
                                                        // Polled by the upload SDK; it reads true once
                                                        // cancelUpload() has been called and stays so until
                                                        // the next upload().
                                                        return isCancelled;
                                                    }
                                                }));
                                            }


                                        } else {
                                            emitter.onNext("");
                                            emitter.onComplete();
                                        }
                                    }


                                }
                            }, BackpressureStrategy.ERROR);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toList()
                    .subscribe(new BiConsumer<List<String>, Throwable>() {
                        @Override
                        public void accept(List<String> s, Throwable throwable) throws Exception {
                            // An error is forwarded so the outer chain fails; the onComplete that
                            // follows then has no effect.
                            if (throwable != null) {
                                outerEmitter.onError(throwable);
                            } else {
                                List<String> keyList = new ArrayList<>();
                                // Blank strings come from skipped entries and are dropped, e.g.
                                // results "", "A1-k3F9qz.jpg", "" give a key list with one entry.
                                if (s != null && s.size() > 0) {
                                    for (String key : s) {
                                        if (!StringUtils.isEmptyTrim(key)) {
                                            keyList.add(key);
                                        }
                                    }
                                }
                                UploadModel model = new UploadModel();
                                model.setIndex(pickPostion);
                                model.setKeys(keyList);
                                outerEmitter.onNext(model);
                            }
                            outerEmitter.onComplete();
                        }
                    });
        }

    }

    /**
     * Uploads a plain list of paths for one group in sequence and hands the collected keys to
     * returnUploadImage() with the group and its position. It uses the same naming scheme and
     * cancellation flag as the group overload, but it has no skip paths: every path is sent as
     * given and must contain a dot for the extension step.
     */
    private void uploadByToken(final int pickPostion, List<String> pathList, String token, final AssessServiceImageVo serviceImageVo, final String orderNo) {
        final List<String> keys = new ArrayList<>();
        index = 0;
        Flowable.fromIterable(pathList)
                .concatMap(new Function<String, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(final String path) throws Exception {
                        return Flowable.create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                                String pre = orderNo +"-"+QiniuUtils.getRandomString(6);
                                String rn = pre + path.substring(path.lastIndexOf("."));
                                // The completion handler emits the key on success or fails the
                                // stream with the SDK error text; the onComplete after an error
                                // has no effect.
                                QiniuUtils.getUploadManagerInstance().put(path, rn, token, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        if (info.isOK()) { //上传完成
                                            keys.add(key);
                                            emitter.onNext(key);

                                        } else { //上传失败
                                            emitter.onError(new IOException(info.error));
                                        }
                                        emitter.onComplete();
                                    }
                                }, new UploadOptions(null, null, false,
                                        new UpProgressHandler() {
                                            public void progress(String key, double percent) {

                                                // Same fraction-to-percent rounding as in the group
                                                // overload, e.g. 0.999 becomes 100.
                                                Integer i = Long.valueOf(Math.round(percent * 100)).intValue();
                                                getV().updateProgress(i);
                                            }
                                        }, new UpCancellationSignal() {
                                    @Override
                                    public boolean isCancelled() {
                                        return isCancelled;
                                    }
                                }));
                            }
                        }, BackpressureStrategy.ERROR);

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new BiConsumer<List<String>, Throwable>() {
                    @Override
                    public void accept(List<String> s, Throwable throwable) throws Exception {
                        // On failure toList yields no list, so only the dialog is closed and the
                        // view receives nothing; an empty key list is not forwarded either.
                        if (s != null && s.size() > 0) {
                            getV().returnUploadImage(pickPostion, serviceImageVo, s);
                        }
                        getV().progressDismiss();
                    }
                });


    }

    /**
     * Only sets the flag; files already finished keep their keys, and the running upload sees the
     * flag the next time the SDK polls the cancellation signal.
     */
    public void cancelUpload() {
        this.isCancelled = true;
    }

    /**
     * Sends the DTO to the file endpoint keyed by its assessment id. On code 0 the service message
     * is shown and returnSubmitSuccess() called; on any other code the error text is taken from
     * the result data rather than the message. The common loading indicator is dismissed from
     * onNext, onFail and onComplete.
     */
    public void submit(AssessFileDto dto) {
        getV().showCommonLoading();
        Api.getAssessService().uploadFile(dto.getAssessId() + "", dto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissCommonLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getMsg()).show();
                            getV().returnSubmitSuccess();
                        } else {
                            XToast.error(getV().getActivity(), result.getData()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XToast.error(getV().getActivity(), "保存失败").show();
                        getV().dismissCommonLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissCommonLoading();
                    }
                });
    }

    /**
     * Deletes one stored file by assessment id and file id and, on code 0, tells the view which
     * position and model were removed; deleteSuccess() is not called on any other outcome. The
     * loading indicator is closed on every path.
     */
    public void deleteFile(final Integer position, final AssessFileVO model) {
        getV().showLoading();
        Api.getAssessService().deleteFile(model.getAssessId() + "", model.getId() + "")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getMsg()).show();
                            getV().deleteSuccess(position, model);
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), e.getMessage()).show();
                    }
                });
    }

    /**
     * Deletes the entry the group marks for deletion. Without such an entry it shows a toast and
     * returns before any request is made; unlike the other delete, no loading indicator is shown.
     */
    public void deleteFile(final AssessServiceImageVo serviceImageVo) {
        UploadAssessImageInfo delImageInfo = serviceImageVo.getDelImageInfo();
        if (delImageInfo == null) {
            XToast.error(getV().getActivity(), "无删除项").show();
            return;
        }
        Api.getAssessService().deleteFile(delImageInfo.getAssessId() + "", delImageInfo.getAssessFileId() + "")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getMsg()).show();
                            List<UploadAssessImageInfo> uploadImageInfos = serviceImageVo.getUploadImageInfos();
                            // intValue() selects the remove(int) overload, so the entry at that
                            // position is removed; passing the Integer itself would call
                            // remove(Object) and look for an equal element instead. For example,
                            // delIndex 1 on a, b, c leaves a, c.
                            uploadImageInfos.remove(serviceImageVo.getDelIndex().intValue());
                            serviceImageVo.setUploadImageInfos(uploadImageInfos);
                            getV().deleteSuccess(serviceImageVo);
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XToast.error(getV().getActivity(), e.getMessage()).show();
                    }
                });
    }

    /**
     * pick成功以后处理所选图片
     */
    public void handlePickPath(final List<String> pathList, final AssessDetailVO assessDetailVO, final Boolean isAddWatermark, final String waterMarkName, final String address) {
        // The picked files go to the media scanner first, on the calling thread, before any
        // processing starts. Then each path is checked against the order's creation time and
        // turned into a processed copy on an io thread; only copies that exist on disk are
        // emitted, as one list for updateImageTemplate(), in the order the paths were picked.
        updateGallery(pathList);
        getV().showLoading("正在处理图片");

        Flowable.create(new FlowableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(FlowableEmitter<List<String>> emitter) throws Exception {
                List<String> newpathList = new ArrayList<>();
                for (String path : pathList) {
                    // fileDate comes from the file's last-modified time, which is also the time
                    // printed into the watermark; the creation time is parsed with the pattern
                    // yyyy-MM-dd HH:mm:ss again for each path.
                    Date fileDate = DateUtils.millis2Date(new File(path).lastModified());
                    Date createdDate = DateUtils.string2Date(assessDetailVO.getCreatedTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                    // The first file older than the order's creation time ends processing of the
                    // whole selection with an error that the subscriber shows, and no list is
                    // emitted. The check runs only when HajyConf.isCheckTime() is on.
                    if (HajyConf.isCheckTime() && fileDate.before(createdDate)) {
                        String fileTimeText = DateUtils.date2String(fileDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                        emitter.onError(new Throwable("文件时间" + fileTimeText + "早于订单创建时间" + assessDetailVO.getCreatedTime() + ",无法上传"));
                        return;
                    }
                    // If addWaterMark throws, watermarkPath stays null, so that path is dropped
                    // and the loop goes on with the next one.
                    String watermarkPath = null;

                    try {
                        watermarkPath = addWaterMark(path, fileDate, isAddWatermark, waterMarkName, address);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This runs on the io thread, so the toast is shown on the main thread.
                        getV().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                XToast.info(getV().getActivity(), "有文件加水印或压缩失败，请重新选择").show();
                            }
                        });
                    }
                    // A copy is kept only if its path is non-blank and the file exists, so a
                    // selection of three where one save fails emits two paths.
                    if (!StringUtils.isEmptyTrim(watermarkPath)) {
                        File file = FileUtils.getFileByPath(watermarkPath);
                        if (FileUtils.isFileExists(file)) {
                            newpathList.add(watermarkPath);
                        }
                    }

                }
                // Only one list is ever emitted, so BackpressureStrategy.ERROR is not triggered
                // given the subscriber's unbounded request.
                emitter.onNext(newpathList);
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().bindToLifecycle())
                .subscribe(new Subscriber<List<String>>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // A raw Subscriber receives nothing until it requests; requesting
                        // Long.MAX_VALUE lets the single list through.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<String> s) {
                        // The loading indicator is closed by onComplete, which follows this onNext
                        // on the success path.
                        getV().updateImageTemplate(s);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The time-check error ends the stream here; its message is shown and no
                        // list reaches the view.
                        getV().dismissLoading();
                        XToast.info(getV().getActivity(), t.getMessage()).show();
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                    }
                });

    }

    /**
     * Asks the platform media scanner to index each path, with no MIME types given; the callback
     * only logs each scanned path and its resulting content Uri.
     */
    private void updateGallery(List<String> list) {
        String[] array = new String[list.size()];
        MediaScannerConnection.scanFile(getV().getActivity(), list.toArray(array), null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Loads the image, scales it down to at most 1000 pixels wide keeping the aspect ratio,
     * recompresses it at quality 70 and, when requested, stamps up to three text lines near the
     * top left. The result is written as JPEG into the app's external Pictures directory and that
     * path is returned. Exceptions outside the scaling step reach the caller, which then drops the
     * file.
     */
    private String addWaterMark(String path, Date date, Boolean isAddWatermark, String waterMarkName, String address) {
        Bitmap bitmap = ImageUtils.getBitmap(path);
        try {
            // Integer arithmetic: a 4000x3000 photo gives j = 3000 * 1000 / 4000 = 750, so it
            // becomes 1000x750; images 1000 pixels wide or narrower keep their size.
            if (bitmap.getWidth() > 1000) {
                int i = 1000;
                int j = bitmap.getHeight() * 1000 / bitmap.getWidth();
                bitmap = ImageUtils.compressByScale(bitmap, i, j, true);
            }
        } catch (Exception e) {
            // A scaling failure is only printed, and the unscaled bitmap goes on to the quality
            // step.
            e.printStackTrace();
        }
        Bitmap newbitmap = ImageUtils.compressByQuality(bitmap, 70, true);
        // The lines sit at y offsets 10, 60 and 120 pixels with a text size of 10 dp converted to
        // pixels; the address line is drawn only when an address is given, leaving its slot empty
        // otherwise.
        if (isAddWatermark) {
            if (!StringUtils.isEmpty(address)) {
                newbitmap = ImageUtils.addTextWatermark(newbitmap, "拍摄地点:" + address,
                        DensityUtils.dp2px(10), Color.RED, 10, 10, true);
            }
            newbitmap = ImageUtils.addTextWatermark(newbitmap, getWaterMarkText(date),
                    DensityUtils.dp2px(10), Color.RED, 10, 60, true);
            // An empty waterMarkName falls back to a fixed label, and the user name from the saved
            // auth info is appended after the parenthesised name.
            newbitmap = ImageUtils.addTextWatermark(newbitmap, "拍摄人:(" + (StringUtils.isEmpty(waterMarkName) ? "示例公司" : waterMarkName) + ")" + SettingSPUtils.getInstance().getAuthInfo().getUsername(),
                    DensityUtils.dp2px(10), Color.MAGENTA, 10, 120, true);
        }
        String picturePath = getV().getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        XLog.e("保存路径:" + picturePath);
        // The copy is named "new" plus the source file name, e.g. IMG_1.jpg becomes newIMG_1.jpg,
        // so two picked files with the same name from different folders write to the same copy;
        // the name keeps the source extension although the bytes are JPEG.
        String fileName = "new" + FileUtils.getFileName(path);
        String savePath = picturePath + File.separator + fileName;
        XLog.e("保存路径:" + savePath);
        ImageUtils.save(newbitmap, savePath, Bitmap.CompressFormat.JPEG, true);

        return savePath;
    }


    /**
     * Builds the time line of the watermark: a fixed label followed by the date formatted with the
     * formatter held in DateUtils.yyyyMMddHHmmss.
     */
    private String getWaterMarkText(Date date) {
        StringBuffer sb = new StringBuffer();
        sb.append("拍摄时间:" + DateUtils.date2String(date, DateUtils.yyyyMMddHHmmss.get()));
        return sb.toString();
    }


}

/*
 * Presenter behind the order image-upload fragment. It loads an order's image templates and the
 * files already stored for it, prepares picked photos by checking their times, scaling them and
 * stamping watermarks, uploads them to QiniuUtils storage with a server-issued token, and then
 * saves, deletes or reports order files through the API. The batch upload runs one template at a
 * time and one image at a time inside each template, and ends by calling the view's submit. The
 * cancellation flag is shared between cancelUpload and every running upload. The ACache stores
 * track each local file's upload state across calls. A Handler loop refreshes the driving truck
 * every three minutes until destroyMessage stops it.
 */
package com.pelvelio.driver.present.order;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.db.manager.DaoManager;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.common.UploadImageInfo;
import com.pelvelio.common.model.common.UploadModel;
import com.pelvelio.common.model.order.CarNoReportDTO;
import com.pelvelio.common.model.order.FileReportDTO;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderFileDto;
import com.pelvelio.common.model.order.OrderFileVO;
import com.pelvelio.common.model.order.ServiceImageVo;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.QiniuUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.ui.fragment.UploadImageFragment;
import com.pelvelio.driver.utils.ErrorUtil;
import com.pelvelio.driver.utils.WaterMarkUtils;
import com.pelvelio.driver.utils.XToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.ACache;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.display.ImageUtils;
import com.xuexiang.xutil.file.FileUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;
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

public class PUploadImage extends XPresent<UploadImageFragment> {
    private static final String TAG = PUploadImage.class.getName();
    private boolean mIsInitSuccess = false;

    /**
     * Boxed flag that starts as true; only setRecognizeFinished changes it, and
     * isRecognizeFinished reads it back.
     */
    private Boolean isRecognizeFinished = true;

    /**
     * Starts or restarts the truck refresh loop. Removing any pending message 1 first keeps at
     * most one queued message, so calling this twice does not run two loops in parallel.
     */
    public void sendMsgForGetTruckAddress() {
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Stops the truck refresh loop by dropping the queued message 1. Without this call the Handler
     * keeps rescheduling itself for as long as the presenter lives.
     */
    public void destroyMessage() {
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
    }

    /**
     * Main-looper timer: each message 1 fetches the truck and then queues the next message 1. The
     * refresh therefore repeats until the message is removed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                try {
                    getDrivingTruck();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 3 * 60 * 1000 = 180000 ms, so the next refresh comes three minutes after this
                // one. The delay is scheduled even when getDrivingTruck threw.
                sendEmptyMessageDelayed(1, 3 * 60 * 1000);
            }
        }
    };

    /**
     * Fetches the driver's current truck and passes it to the view through returnTruck. The
     * watermark code later reads that truck's area and coordinates. The view calls are wrapped so
     * that a failing view call is printed instead of escaping the subscriber.
     */
    public void getDrivingTruck() {
        Api.getHajyService().getDrivingTruck()
                .compose(XApi.<Result<TruckDetail>>getApiTransformer())
                .compose(XApi.<Result<TruckDetail>>getScheduler())
                .compose(getV().<Result<TruckDetail>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TruckDetail>>() {

                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        try {
                            XToast.error(getV().getActivity(), error.getMessage()).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Result<TruckDetail> repResult) {
                        // Only code 0 counts as success; any other code shows the server message
                        // instead of updating the view.
                        if (repResult.getCode() == 0) {
                            TruckDetail truckVO = repResult.getData();
                            try {
                                getV().returnTruck(truckVO);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                XToast.error(getV().getActivity(), repResult.getMsg()).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the image templates for the order. Only after they reach the view does it request the
     * stored image files, using the view's current order id instead of the orderId argument.
     */
    public void getImageTempl(Long orderId) {
        Api.getHajyService().getOrderTemplateList(orderId)
                .compose(XApi.<Result<List<ServiceImageVo>>>getApiTransformer())
                .compose(XApi.<Result<List<ServiceImageVo>>>getScheduler())
                .compose(getV().<Result<List<ServiceImageVo>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<ServiceImageVo>>>() {

                    // Failures are shown as a toast, and the existing images are then not fetched.
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<List<ServiceImageVo>> listResult) {
                        if (listResult.getCode() == 0) {
                            getV().returnImageTempl(listResult.getData());
                            // The numeric order id is concatenated with an empty string because
                            // selectFile takes the id as a String.
                            getImages(getV().getOrder().getOrderId() + "", Constant.FILE_TYPE_IMAGE);
                        }
                    }
                });
    }

    /**
     * Lists the order's stored files of the given type and hands them to returnImages. A non-zero
     * result code is dropped without a message.
     */
    public void getImages(String orderId, Integer fileType) {
        Api.getHajyService().selectFile(orderId, fileType)
                .compose(XApi.<Result<List<OrderFileVO>>>getApiTransformer())
                .compose(XApi.<Result<List<OrderFileVO>>>getScheduler())
                .compose(getV().<Result<List<OrderFileVO>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<OrderFileVO>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<List<OrderFileVO>> listResult) {
                        if (listResult.getCode() == 0) {
                            getV().returnImages(listResult.getData());
                        }
                    }
                });
    }

    /**
     * Single-template upload of the picked paths in mSelectList. It first asks for an upload token
     * of type 1 and then passes it to the path-list uploadByToken. The cancel flag is reset
     * beforehand so that an earlier cancelUpload does not abort this run.
     */
    public void upload(final int pickPostion, final ServiceImageVo serviceImageVo, final List<String> mSelectList, final String orderNo) {
        //获取token
        this.isCancelled = false;
        List<String> keys = new ArrayList<>();
        Api.getHajyService().getUploadToken(1)
                .compose(XApi.<Result<TokenRet>>getApiTransformer())
                .compose(XApi.<Result<TokenRet>>getScheduler())
                .compose(getV().<Result<TokenRet>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), "七牛token获取失败").show();
                    }

                    @Override
                    public void onNext(Result<TokenRet> tokenRetResult) {
                        // A non-zero token code ends the flow here with no message and no upload.
                        if (tokenRetResult.getCode() == 0) {
                            String token = tokenRetResult.getData().getToken();
                            uploadByToken(pickPostion, mSelectList, token, serviceImageVo, orderNo);
                        }
                    }
                });
    }

    /**
     * Batch upload of all templates, with the horizontal progress dialog shown first. A token
     * failure or a non-zero token code shows a toast and closes the dialog through progressDismiss.
     */
    public void upload(final List<ServiceImageVo> serviceImageVo, final String orderNo) {

        //获取token
        this.isCancelled = false;
        // The horizontal progress dialog is shown before the token request. Every exit path
        // therefore has to reach progressDismiss: the token failures below and the batch result
        // handler.
        getV().showHorizonalLoadingProgressDialog();
        List<String> keys = new ArrayList<>();
        Api.getHajyService().getUploadToken(1)
                .compose(XApi.<Result<TokenRet>>getApiTransformer())
                .compose(XApi.<Result<TokenRet>>getScheduler())
                .compose(getV().<Result<TokenRet>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), "七牛token获取失败").show();
                        getV().progressDismiss();
                    }

                    @Override
                    public void onNext(Result<TokenRet> tokenRetResult) {
                        if (tokenRetResult.getCode() == 0) {
                            String token = tokenRetResult.getData().getToken();
                            // The token is used for every file in the batch, so all puts below
                            // rely on this one token.
                            uploadByToken(serviceImageVo, token, orderNo);
                        } else {
                            XToast.error(getV().getActivity(), tokenRetResult.getMsg()).show();
                            getV().progressDismiss();
                        }
                    }
                });
    }

    private Integer serviceIndex;

    /**
     * Batch uploader. It runs the templates in order, each through the per-template uploadByToken,
     * and collects one UploadModel per template. When all templates succeed, it hands every model
     * to the view, deletes the local files and triggers the view's submit. One failure aborts the
     * whole batch.
     */
    private void uploadByToken(final List<ServiceImageVo> serviceImageVos, final String token, final String orderNo) {
        serviceIndex = 0;


        // Each template is given a list holding only its type-2 infos. The concatMap below
        // iterates serviceImageVos, which holds the same objects. For example, a template with
        // infos of types 1, 2 and 2 ends up with only the two type-2 entries to upload and later
        // delete. newServiceVos itself is not read afterwards.
        List<ServiceImageVo> newServiceVos = new ArrayList<>();
        for (ServiceImageVo vo : serviceImageVos) {
            List<UploadImageInfo> uploadImageInfos = vo.getUploadImageInfos();
            List<UploadImageInfo> newInfos = new ArrayList<>();
            for (UploadImageInfo info : uploadImageInfos) {
                if (info.getType() == 2)
                    newInfos.add(info);
            }
            vo.setUploadImageInfos(newInfos);
            newServiceVos.add(vo);
        }

        // concatMap subscribes to each template's Flowable only after the previous one completes.
        // Templates therefore upload strictly one after another, and the toList result keeps
        // template order.
        Flowable.fromIterable(serviceImageVos).concatMap(new Function<ServiceImageVo, Publisher<UploadModel>>() {
            @Override
            public Publisher<UploadModel> apply(final ServiceImageVo serviceImageVo) throws Exception {
                // The position is found with indexOf, so it is the index of the first element
                // equal to this template. With templates A, B and C, B gets pickIndex 1 and isEnd
                // false, and C gets pickIndex 2 and isEnd true.
                int i = serviceImageVos.indexOf(serviceImageVo);
                Integer pickIndex = i;
                Boolean isEnd = i == (serviceImageVos.size() - 1);
                // Wraps the callback-style per-template upload in a Flowable. The inner
                // uploadByToken must call onNext and onComplete on this emitter, or onError, for
                // concatMap to move on to the next template.
                return Flowable
                        .create(new FlowableOnSubscribe<UploadModel>() {
                            @Override
                            public void subscribe(FlowableEmitter<UploadModel> emitter) throws Exception {
                                uploadByToken(pickIndex, token, serviceImageVo, orderNo, emitter, isEnd);

                            }
                        }, BackpressureStrategy.ERROR);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new BiConsumer<List<UploadModel>, Throwable>() {
                    @Override
                    public void accept(List<UploadModel> uploads, Throwable throwable) throws Exception {
                        // A failure anywhere ends the batch with a toast and closes the progress
                        // dialog. No model reaches the view and no local file is deleted.
                        if (throwable != null) {
                            XToast.error(getV().getActivity(), throwable.getMessage()).show();
                            getV().progressDismiss();
                        } else {
                            // The view receives each template's index, the uploaded keys and the
                            // local paths, in template order.
                            for (int i = 0; i < uploads.size(); i++) {
                                UploadModel model = uploads.get(i);
                                if (getV() != null)
                                    getV().returnUploadImage1(model.getIndex(), model.getKeys(), model.getPaths());
                            }

                            // Local copies are deleted only after every template has uploaded
                            // successfully. On failure the files stay on disk, so a retry can
                            // upload them again.
                            for (ServiceImageVo vo : serviceImageVos) {
                                List<UploadImageInfo> uploadImageInfos = vo.getUploadImageInfos();
                                for (UploadImageInfo info : uploadImageInfos) {
                                    FileUtils.deleteFile(info.getFilePath());
                                }
                            }

                            if (getV() != null) {
                                getV().progressDismiss();
                                getV().submit();
                            }
                        }
                    }
                });

    }


    private Integer index;

    /**
     * Uploads every image of one template and reports the outcome on emitter1. It sends one
     * UploadModel followed by onComplete, or onError when any put fails. Infos that are skipped
     * yield an empty key, which is filtered out before the model is built.
     */
    private void uploadByToken(final int pickPostion, final String token, final ServiceImageVo serviceImageVo, final String orderNo,
                               final FlowableEmitter<UploadModel> emitter1, final boolean isEnd) {
        List<String> keys = new ArrayList<>();
        index = 0;
        // A template with a null or empty info list still emits a model. This keeps the outer
        // batch in step, because concatMap needs every template to complete. The model is built
        // from an empty list and the template's position.
        if (serviceImageVo.getUploadImageInfos() == null || serviceImageVo.getUploadImageInfos().size() == 0) {
            emitter1.onNext(new UploadModel(new ArrayList<>(), pickPostion));
            emitter1.onComplete();
        } else {
            // concatMap runs the puts one at a time. A put's completion handler ends its inner
            // Flowable, and only then does the next file start.
            Flowable.fromIterable(serviceImageVo.getUploadImageInfos())
                    .concatMap(new Function<UploadImageInfo, Publisher<String>>() {
                        @Override
                        public Publisher<String> apply(final UploadImageInfo uploadImageInfo) throws
                                Exception {
                            return Flowable
                                    .create(new FlowableOnSubscribe<String>() {
                                        @Override
                                        public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                                            // Type-1 infos are not uploaded; they emit an empty
                                            // string, which the result handler drops.
                                            if (uploadImageInfo.getType() == 1) {
                                                emitter.onNext("");
                                                emitter.onComplete();
                                                return;
                                            }
                                            // An info with no file path is skipped the same way,
                                            // with an empty string and no put.
                                            if (StringUtils.isEmpty(uploadImageInfo.getFilePath())) {
                                                emitter.onNext("");
                                                emitter.onComplete();
                                                return;
                                            }

                                            //开始指定上传
                                            String key = orderNo + "-" + QiniuUtils.getRandomString(6);

                                            // The extension is kept from the local path. For order
                                            // "A1" and path ".../newIMG_5.jpg", the key becomes
                                            // "A1-" plus six random characters plus ".jpg". A path
                                            // with no dot makes lastIndexOf return -1, and
                                            // substring(-1) throws inside this subscribe.
                                            key = key + uploadImageInfo.getFilePath().substring(uploadImageInfo.getFilePath().lastIndexOf("."));
                                            // The existence check comes after the key is built. A
                                            // file that has vanished, for example one deleted
                                            // after an earlier successful batch, is skipped
                                            // instead of failing the put.
                                            if (!FileUtils.isFileExists(uploadImageInfo.getFilePath())) {
                                                emitter.onNext("");
                                                emitter.onComplete();
                                                return;
                                            }

                                            // The put completes asynchronously. The completion
                                            // handler below is the only place that finishes this
                                            // inner emitter.
                                            QiniuUtils.getUploadManagerInstance().put(uploadImageInfo.getFilePath(), key, token,
                                                    new UpCompletionHandler() {
                                                        @Override
                                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                                                            if (info.isOK()) {
                                                                // The key passed to the handler is the one reported
                                                                // for the stored file, and it is what gets emitted
                                                                // and cached.
                                                                keys.add(key);
                                                                emitter.onNext(key);
                                                            } else {
                                                                // A failed put surfaces as an IOException carrying
                                                                // the response's error text. Through toList and
                                                                // emitter1 it aborts the whole batch.
                                                                emitter.onError(new IOException(info.error));
                                                            }

                                                            //记录原文件名与上传key的对应关系
                                                            if (info.isOK()) {
                                                            // Every "new" is removed from the path to map the
                                                            // watermarked copy back to its source name. For
                                                            // example, ".../Pictures/newIMG_5.jpg" becomes
                                                            // ".../Pictures/IMG_5.jpg", and the next line takes
                                                            // "IMG_5.jpg" as the cache key.
                                                            String name = uploadImageInfo.getFilePath().replace("new", "");
                                                            String preKey = name.trim().substring(name.trim().lastIndexOf("/") + 1);
                                                            putUploadKeyCache(preKey, key);
                                                            }

                                                            // onComplete follows both outcomes. After onError it
                                                            // has no further effect, and after onNext it lets
                                                            // concatMap start the next file.
                                                            emitter.onComplete();
                                                        }
                                                    }, new UploadOptions(null, null,
                                                            false, new UpProgressHandler() {
                                                        public void progress(String key, double percent) {
                                                            // percent runs from 0.0 to 1.0 and is turned into a
                                                            // whole percentage: 0.456 * 100 = 45.6, which rounds
                                                            // to 46. The view call is guarded so that a progress
                                                            // tick cannot break the upload.
                                                            Long round = Math.round(percent * 100);
                                                            Integer wen = round.intValue();
                                                            try {
                                                                getV().updateProgress(wen);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }, new UpCancellationSignal() {
                                                        @Override
                                                        public boolean isCancelled() {
                                                            // The put polls this volatile flag; once
                                                            // cancelUpload sets it, the upload manager stops the
                                                            // transfer.
                                                            return isCancelled;
                                                        }
                                                    }));

                                        }
                                    }, BackpressureStrategy.ERROR);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toList().subscribe(new BiConsumer<List<String>, Throwable>() {
                @Override
                public void accept(List<String> keys, Throwable throwable) throws Exception {
                    // A failed file turns into an error on the template's emitter; no partial
                    // model is sent.
                    if (throwable != null) {
                        emitter1.onError(throwable);
                    } else {
                        // Empty or blank keys from skipped infos are removed. Three infos where
                        // one is type 1 therefore produce two keys.
                        List<String> newKeys = new ArrayList<>();
                        if (keys != null && keys.size() > 0) {
                            for (String key : keys) {
                                if (!StringUtils.isEmptyTrim(key)) {
                                    newKeys.add(key);
                                }
                            }
                        }
                        UploadModel model = new UploadModel();
                        model.setIndex(pickPostion);
                        model.setKeys(newKeys);

                        // paths lists every info's path, including skipped ones. Its size can
                        // therefore exceed newKeys, and the two lists are not matched entry by
                        // entry.
                        List<String> paths = new ArrayList<>();
                        for (UploadImageInfo info : serviceImageVo.getUploadImageInfos()) {
                            paths.add(info.getFilePath());
                        }

                        model.setPaths(paths);
                        emitter1.onNext(model);
                    }
                    // onComplete runs after both branches. After onError it has no effect, and on
                    // success it lets the outer concatMap move to the next template.
                    emitter1.onComplete();
                }
            });
        }
    }

    /**
     * Shrinks an image file in place until it is at most 500 KB. On each pass it scales wide
     * bitmaps down to 1000 px, re-encodes at quality 70, overwrites the same path as JPEG and
     * measures the size again.
     */
    private void compressImage(UploadImageInfo info) {
        String filePath = info.getFilePath();
        // The limit is 500 * 1024 = 512000 bytes. Files at or below it are left untouched, and the
        // loop re-reads the file from disk on each pass.
        long length = FileUtils.getFileLength(filePath);
        //压缩图片
        while (length > 500 * 1024) {
            //大于500K继续压缩
            Bitmap bitmap = ImageUtils.getBitmap(info.getFilePath());
            Bitmap compressBMap = null;
            // The height keeps the aspect ratio in integer arithmetic: a 4000x3000 bitmap becomes
            // 1000 x (1000*3000/4000) = 1000x750 before quality compression.
            if (bitmap.getWidth() > 1000) {
                //宽大于1000对宽权重压缩
                compressBMap = ImageUtils.compressByScale(bitmap,
                        1000, (1000 * bitmap.getHeight()) / (bitmap.getWidth()), true);
                compressBMap = ImageUtils.compressByQuality(compressBMap, 70,
                        true);
            } else {
                compressBMap = ImageUtils.compressByQuality(bitmap, 70,
                        true);
            }

            // The old file is deleted before saving so the compressed bitmap takes its place under
            // the same path.
            if (FileUtils.isFileExists(filePath)) {
                FileUtils.deleteFile(filePath);
            }

            ImageUtils.save(compressBMap, filePath, Bitmap.CompressFormat.JPEG, true);
            length = FileUtils.getFileLength(filePath);
        }
    }

    /**
     * volatile because cancelUpload writes it from the caller's thread, while the
     * UpCancellationSignal callbacks read it on upload threads.
     */
    private volatile boolean isCancelled;

    /**
     * Uploads a plain list of local paths for one template, one put at a time, and hands the
     * successful keys to returnUploadImage. It has no skip checks: every path is put as given.
     */
    private void uploadByToken(final int pickPostion, final List<String> mSelectList, final String token, final ServiceImageVo serviceImageVo, final String orderNo) {
        List<String> keys = new ArrayList<>();
        index = 0;
        // Paths upload in list order. A failed put raises onError, which ends the sequence, so
        // later paths are not sent.
        Flowable.fromIterable(mSelectList).concatMap(new Function<String, Publisher<String>>
                () {
            @Override
            public Publisher<String> apply(final String path) throws Exception {
                return Flowable
                        .create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                                //开始指定上传
                                String key = orderNo + "-" + QiniuUtils.getRandomString(6);
                                // The key has the order number, a dash, six random characters and
                                // the path's extension, for example "A1-" plus six characters plus
                                // ".png" for a .png path.
                                key = key + path.substring(path.lastIndexOf("."));
                                QiniuUtils.getUploadManagerInstance().put(path, key, token,
                                        new UpCompletionHandler() {
                                            @Override
                                            public void complete
                                                    (String key, ResponseInfo info, JSONObject
                                                            response) {
                                                //res包含hash、key等信息，具体字段取决于上传策略的设置
                                                if (info.isOK()) {
                                                    keys.add(key);
                                                    emitter.onNext(key);
                                                } else {
                                                    emitter.onError(new IOException(info.error));
                                                }
                                                emitter.onComplete();
                                            }
                                        }, new UploadOptions(null, null,
                                                false, new UpProgressHandler() {
                                            public void progress(String key, double percent) {
                                                // This progress call is not guarded, unlike the
                                                // batch version, so it relies on the view still
                                                // being attached.
                                                Long round = Math.round(percent * 100);
                                                Integer wen = round.intValue();
                                                getV().updateProgress(wen);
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
                .toList().subscribe(new BiConsumer<List<String>, Throwable>() {
            @Override
            public void accept(List<String> keys, Throwable throwable) throws Exception {
                // On failure toList delivers null keys and a throwable, so the view update is
                // skipped. A run with no successful keys is skipped the same way.
                if (keys != null && keys.size() > 0) {
                    getV().returnUploadImage(pickPostion, serviceImageVo, keys);
                }

                // The progress dialog is dismissed whatever the outcome.
                getV().progressDismiss();
            }
        });
    }

    /**
     * Only sets the flag. Puts already running notice it through their cancellation signal, and
     * the next upload call resets it to false.
     */
    public void cancelUpload() {
        isCancelled = true;
    }

    /**
     * Saves the order's file list to the server. The value of the ocrCarNo field is copied onto
     * the DTO first. The loading view is dismissed in onNext, onFail and onComplete, so it closes
     * however the request ends.
     */
    public void submit(OrderFileDto orderFileVO) {
        getV().showCommonLoading();
        orderFileVO.setOcrCarNo(ocrCarNo);
        Api.getHajyService().uploadFile("" + orderFileVO.getOrderId(), orderFileVO)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {

                    @Override
                    public void onNext(Result<String> listResult) {
                        getV().dismissCommonLoading();
                        if (listResult.getCode() == 0) {
                            XToast.success(getV().getActivity(), listResult.getMsg()).show();
                            getV().returnSubmitSuccess();
                        } else {
                            XToast.error(getV().getActivity(), listResult.getMsg()).show();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A blank error message is replaced with a fixed save-failure text so that
                        // the toast is never empty.
                        String errorMsg = StringUtils.isEmptyTrim(error.getMessage()) ? "保存失败" : error.getMessage();
                        XToast.error(getV().getActivity(), errorMsg).show();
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
     * Deletes one stored order file on the server by order id and file id, then tells the view
     * which position to remove. The view is only notified when the server returns code 0.
     */
    public void deleteFile(final Integer position, final OrderFileVO model) {
        getV().showLoading("正在删除");
        String qiniuImageUrl = model.getQiniuUrl();
        Api.getHajyService().deleteFile("" + model.getOrderId(), "" + model.getId())
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {

                    @Override
                    public void onNext(Result<String> listResult) {
                        getV().dismissLoading();
                        if (listResult.getCode() == 0) {
                            XToast.success(getV().getActivity(), listResult.getMsg()).show();
                            String qiniuOrderUrl = HajyConf.getConfAll().getQiniuOrderUrl();
                            getV().deleteSuccess(position, model);
                        } else {
                            XToast.error(getV().getActivity(), listResult.getMsg()).show();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                });
    }

    /**
     * Removes the image marked for deletion in a template. An image with no orderFileId exists
     * only locally: its database row, if any, and its list entry are removed at once. An image
     * with an orderFileId is first deleted on the server, and its entry is removed only after a
     * code 0 reply.
     */
    public void deleteFile(final ServiceImageVo serviceImageVo) {
        UploadImageInfo delImageInfo = serviceImageVo.getDelImageInfo();
        if (delImageInfo == null) {
            XToast.error(getV().getActivity(), "无删除项").show();
            return;
        }

        // An empty orderFileId means the image was never saved to the server, so no request is
        // needed.
        if (ObjectUtils.isEmpty(serviceImageVo.getDelImageInfo().getOrderFileId())) {
            List<UploadImageInfo> list = serviceImageVo.getUploadImageInfos();
            // delIndex selects the entry; its dbId, when set, names the DaoManager row to remove.
            UploadImageInfo info = list.get(serviceImageVo.getDelIndex());
            if (info.getDbId() != null) {
                DaoManager.getInstance().deleteUploadImageById(info.getDbId());
            }
            // intValue() makes this call List.remove(int) and remove by position. Passing the
            // Integer itself would call remove(Object) and look for an equal element instead.
            list.remove(serviceImageVo.getDelIndex().intValue());
            serviceImageVo.setUploadImageInfos(list);
            getV().deleteSuccess(serviceImageVo);
        } else {
            Api.getHajyService().deleteFile("" + delImageInfo.getOrderId(), "" + delImageInfo.getOrderFileId())
                    .compose(XApi.<Result<String>>getApiTransformer())
                    .compose(XApi.<Result<String>>getScheduler())
                    .compose(getV().<Result<String>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<Result<String>>() {

                        @Override
                        public void onNext(Result<String> listResult) {
                            if (listResult.getCode() == 0) {
                                XToast.success(getV().getActivity(), listResult.getMsg()).show();
                                String qiniuOrderUrl = HajyConf.getConfAll().getQiniuOrderUrl();
                                List<UploadImageInfo> list = serviceImageVo.getUploadImageInfos();
                                // The local entry is removed by position only after the server
                                // confirms the delete, so a failed request leaves the list
                                // unchanged.
                                list.remove(serviceImageVo.getDelIndex().intValue());
                                serviceImageVo.setUploadImageInfos(list);
                                getV().deleteSuccess(serviceImageVo);
                            } else {
                                XToast.error(getV().getActivity(), listResult.getMsg()).show();
                            }

                        }

                        @Override
                        protected void onFail(NetError error) {
                            XToast.error(getV().getActivity(), error.getMessage()).show();
                        }
                    });
        }
    }


    /**
     * Prepares picked photos for upload off the main thread. For each path it checks the file time
     * against the order's creation time and writes a processed copy through addWaterMark. The
     * copies that exist on disk are sent to updateImageTemplate. Any error stops the whole pick
     * and shows its message instead.
     */
    public void handlePickPath(final List<String> pathList, final OrderDetailVO order, final Boolean isAddWatermark, final String waterMarkName,
                               final TruckDetail truckDetail, final Boolean isNameMark, final String wateMarkColor, final Boolean isCompress, final int compressSize) {
        // The media scan runs on the original picked paths before any processing and is not
        // awaited.
        updateGallery(pathList);
        getV().showLoading("正在处理图片");
        Flowable.create(new FlowableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(FlowableEmitter<List<String>> emitter) throws Exception {
                List<String> newPath = new ArrayList<>();
                for (String path : pathList) {
                    File file = new File(path);
                    // The file's last-modified time serves as the capture time; it is checked here
                    // and printed in the watermark.
                    Date date = DateUtils.millis2Date(file.lastModified());

                    // createdTime is parsed with "yyyy-MM-dd HH:mm:ss", so a value in another
                    // format would fail here.
                    Date orderDate = DateUtils.string2Date(order.getCreatedTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                    // When time checking is enabled, a photo modified before the order was created
                    // rejects the whole list. No path is delivered, even for files checked
                    // earlier.
                    if (HajyConf.isCheckTime() && date.before(orderDate)) {
                        String dateStr = DateUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                        emitter.onError(new Throwable("文件时间" + dateStr + "早于订单创建时间" + order.getCreatedTime() + ",无法上传"));
                        emitter.onComplete();
                        return;
                    }

                    String newFilePath = null;
                    try {
                        // Any exception while watermarking or compressing one file is turned into
                        // an error naming that file, which ends processing of the rest.
                        newFilePath = addWaterMark(path, date, isAddWatermark, waterMarkName, truckDetail, isNameMark, wateMarkColor, isCompress, compressSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(new Throwable(file.getName() + "有文件加水印或压缩失败，请重新选择"));
                        emitter.onComplete();
                        return;
                    }
                    // A copy is kept only if a path came back and the file exists. A failed save
                    // drops that photo without raising an error.
                    if (!StringUtils.isEmptyTrim(newFilePath) && FileUtils.isFileExists(FileUtils.getFileByPath(newFilePath))) {
                        newPath.add(newFilePath);
                    }

                }
                // One list with all surviving paths is emitted, so the view receives the pick as a
                // whole.
                emitter.onNext(newPath);
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().<List<String>>bindToLifecycle())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // A plain Subscriber has to request items itself. Without this request the
                        // ERROR backpressure strategy would signal an error instead of delivering
                        // the list.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<String> newPath) {
                        getV().updateImageTemplate(newPath);
                    }

                    // Errors are shown as an info toast with the message built in the emitter,
                    // after the loading view closes.
                    @Override
                    public void onError(Throwable t) {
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
     * Asks the media scanner to index the given files so they appear in the gallery. The callback
     * only logs each path and its resulting uri.
     */
    private void updateGallery(List<String> pathList) {
        String[] paths = new String[pathList.size()];
        MediaScannerConnection.scanFile(getV().getActivity(), pathList.toArray(paths), null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }

    /**
     * Writes a processed JPEG copy of the photo. If isCompress is set and the image is wider than
     * compressSize, it is scaled to that width. It is then re-encoded at quality 70, the enabled
     * watermark lines are drawn, and the result is saved as "new" plus the original file name in
     * the app's external Pictures folder. The returned path is that copy.
     */
    private String addWaterMark(String path, Date d, Boolean isAddWatermark, String waterMarkName,
                                TruckDetail car, Boolean isNameMark, String wateMarkColor, Boolean isCompress, int compressSize) {
        Bitmap bitmap = ImageUtils.getBitmap(path);
        float textSize = DensityUtils.dp2px(10);
        try {
            // Scaling keeps the aspect ratio: with compressSize 1280, a 4000x3000 photo becomes
            // 1280 x (1280*3000/4000) = 1280x960.
            if (isCompress && bitmap.getWidth() > compressSize) {
                Bitmap compressBMap = ImageUtils.compressByScale(bitmap,
                        compressSize, (compressSize * bitmap.getHeight()) / (bitmap.getWidth()), true);
                bitmap = compressBMap;
            }
            // The text size follows the final width using integer division: 1280 / 32 = 40 px. If
            // the bitmap fails to load, the catch leaves the dp2px(10) default.
            textSize = bitmap.getWidth() / 32;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Quality compression runs whether or not the scaling step succeeded.
        bitmap = ImageUtils.compressByQuality(bitmap, 70,
                true);

        // Red is the default. The value "red" keeps it, and a color string that parseColor rejects
        // also leaves red through the catch.
        int color = Color.RED;
        try {
            // The empty branch is there so that "red" skips parseColor and keeps Color.RED.
            if (wateMarkColor != null && wateMarkColor.equals("red")) {

            } else {
                color = Color.parseColor(wateMarkColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each enabled line is drawn at x 10, with y 10 for the area, 60 for longitude,latitude,
        // 120 for the capture time and 180 for the photographer. A line whose data is missing
        // leaves its slot empty, and the following lines keep their positions.
        if (isAddWatermark) {
            if (!StringUtils.isEmpty(car.getCurrentAreaFullName())) {
                bitmap = WaterMarkUtils.addTextSonWatermark(bitmap, "拍摄地点:" + car.getCurrentAreaFullName(), textSize,
                        color, 10, 10, true);
            }
            if (ObjectUtils.isNotEmpty(car.getCurrentLat()) && ObjectUtils.isNotEmpty(car.getCurrentLng()))
                bitmap = WaterMarkUtils.addTextSonWatermark(bitmap, "经纬度:" + car.getCurrentLng() + "," + car.getCurrentLat(), textSize,
                        color, 10, 60, true);
            // The capture-time line is drawn on every watermarked image. The area and coordinate
            // lines depend on the truck having those values.
            bitmap = WaterMarkUtils.addTextSonWatermark(bitmap, getWaterMarkText(d), textSize,
                    color, 10, 120, true);

            // A non-empty waterMarkName replaces the tenant name taken from resources inside the
            // photographer line.
            String tenantName = getV().getResources().getString(R.string.tenant_name);
            if (!StringUtils.isEmpty(waterMarkName)) {
                tenantName = waterMarkName;
            }
            if (isNameMark) {

                bitmap = WaterMarkUtils.addTextSonWatermark(bitmap, "拍摄人:" + "(" + tenantName + ")" + getV().getDriverName(), textSize,
                        color, 10, 180, true);
            }
        }

        // Copies go to the app's external Pictures directory, not next to the original file.
        String filesDir = getV().getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        XLog.e("保存路径:" + filesDir);
        // The "new" prefix is the marker that putUploadKeyCache strips to map an uploaded copy
        // back to its source name. Picking the same file twice overwrites the same copy.
        String newFileName = "new" + FileUtils.getFileName(path);
        String savePath = filesDir + File.separator + newFileName;
        XLog.e("保存路径:" + savePath);
        boolean save = ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG, true);
        // The save result is not checked. handlePickPath finds failed saves later by testing
        // whether the returned file exists.
        return savePath;
    }

    /**
     * Formats the capture time with the shared DateUtils yyyyMMddHHmmss pattern after a fixed
     * label.
     */
    private String getWaterMarkText(Date date) {
        StringBuffer buffer = new StringBuffer();

        // The pattern comes from a per-thread holder via get(), so formatting here does not share
        // a formatter across threads.
        String dateStr = DateUtils.date2String(date, DateUtils.yyyyMMddHHmmss.get());
        buffer.append("拍摄时间:" + dateStr);
        return buffer.toString();
    }

    /**
     * Writes a copy scaled to at most 1280 px wide and re-encoded at quality 70 to the same
     * "new"-prefixed path in the Pictures folder that addWaterMark uses. For example, 2560x1920
     * becomes 1280x960.
     */
    private String compress(String path) {
        Bitmap bitmap = ImageUtils.getBitmap(path);
        try {
            // Images 1280 px wide or narrower keep their size and only get the quality step.
            if (bitmap.getWidth() > 1280) {
                Bitmap compressBMap = ImageUtils.compressByScale(bitmap,
                        1280, (1280 * bitmap.getHeight()) / (bitmap.getWidth()), true);
                bitmap = compressBMap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bitmap = ImageUtils.compressByQuality(bitmap, 70,
                true);
        String filesDir = getV().getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        XLog.e("保存路径:" + filesDir);
        String newFileName = "new" + FileUtils.getFileName(path);
        String savePath = filesDir + File.separator + newFileName;
        XLog.e("保存路径:" + savePath);
        boolean save = ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG, true);
        return savePath;
    }

    public Boolean isRecognizeFinished() {
        return isRecognizeFinished;
    }

    public void setRecognizeFinished(Boolean recognizeFinished) {
        isRecognizeFinished = recognizeFinished;
    }

    /**
     * Sends a report for the order to the server. The string passed as path is set as the DTO's
     * ocrCarNo. The server message is only shown as a toast.
     */
    public void reportToDispatcher(OrderDetailVO order, String path) {
        CarNoReportDTO dto = new CarNoReportDTO();
        dto.setOrderId(order.getOrderId());
        dto.setOcrCarNo(path);
        getV().showLoading("报备中...");
        Api.getHajyService().reportCarNo(dto)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToastUtils.error(error.getMessage());
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToastUtils.success(result.getMsg());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Copied onto the DTO by submit; the only code shown reading it is in submit.
     */
    private String ocrCarNo;

    /**
     * Calls the recognition endpoint with the same DTO shape as reportToDispatcher. The reply
     * message is only toasted and is not stored in ocrCarNo.
     */
    public void recognizeCarNo(OrderDetailVO order, String path) {
        CarNoReportDTO dto = new CarNoReportDTO();
        dto.setOrderId(order.getOrderId());
        dto.setOcrCarNo(path);
        getV().showLoading("正在补全车牌号...");
        Api.getHajyService().recognizeCarNo(dto)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToastUtils.error(error.getMessage());
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToastUtils.success(result.getMsg());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Marks a local file as pending with state "1" and appends its path to the comma-separated
     * temp list. refreshUploadFileCache can later clear every pending mark from that list at once.
     */
    public void addUploadFileCache(String filePath) {
        ACache.get("order_image").put(filePath, "1");
        String tempImage = ACache.get("order_image_temp").getString("order_image_temp", "");
        // The first path is stored alone and later ones are comma-joined: adding "a" and then "b"
        // gives "a,b". A path that contains a comma would split wrongly when the list is read
        // back.
        String temp = !StringUtils.isEmpty(tempImage) ? tempImage + "," + filePath : filePath;
        ACache.get("order_image_temp").put("order_image_temp", temp);
    }

    /**
     * Sets the state back to "0", which checkUploadFileCache treats the same as never marked.
     */
    public void removeUploadFileCache(String filePath) {
        ACache.get("order_image").put(filePath, "0");
    }

    /**
     * Returns true when the file is not marked. A missing entry defaults to "0", so files never
     * seen also count as free to pick.
     */
    public Boolean checkUploadFileCache(String filePath) {
        String status = ACache.get("order_image").getString(filePath, "0");
        return "0".equals(status);
    }

    /**
     * Records a finished upload. The source file gets state "2", the reverse map links the storage
     * key to the file so removeUploadKeyCache can free it, and the file is dropped from the
     * pending temp list.
     */
    public void putUploadKeyCache(String filePath, String key) {
        ACache.get("order_image").put(filePath, "2");
        ACache.get("order_file_key").put(key, filePath);

        //清除临时标记中的key
        String imageTempStr = ACache.get("order_image_temp").getString("order_image_temp", "");
        // The list is rebuilt without this file name. For example, a temp list "a,b,a" after
        // putting "a" becomes "b", because every equal entry is removed.
        if (!StringUtils.isEmptyTrim(imageTempStr)) {
            String[] imageArray = imageTempStr.split(",");
            List<String> list = new ArrayList<>();

            for (int i = 0; i < imageArray.length; i++) {
                String currentKey = imageArray[i];
                if (!filePath.equals(currentKey)) {
                    list.add(currentKey);
                }
            }

            // The entries are joined back with commas, and blank entries are skipped by the
            // emptiness test, so "b" and "c" give "b,c".
            String temp = "";
            for (String aa : list) {
                temp = StringUtils.isEmptyTrim(temp) ? aa : temp + "," + aa;
            }

            // When nothing remains, the key is removed instead of being stored as an empty string.
            if (StringUtils.isEmptyTrim(temp)) {
                ACache.get("order_image_temp").remove("order_image_temp");
            } else {
                ACache.get("order_image_temp").put("order_image_temp", temp);
            }

        }
    }

    /**
     * Frees the local file that an uploaded key came from, such as after the stored file was
     * deleted. Keys not found in the reverse map are ignored.
     */
    public void removeUploadKeyCache(String key) {
        String filePath = ACache.get("order_file_key").getString(key, "");
        if (!StringUtils.isEmpty(filePath)) {
            removeUploadFileCache(filePath);
        }
    }

    /**
     * Clears the marks of files that are still pending: each path in the temp list loses its
     * "order_image" entry, and the list itself is removed. Files in state "2" are not touched
     * because putUploadKeyCache took them off the list. The work runs on the io scheduler.
     */
    public void refreshUploadFileCache() {
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                String imageTempStr = ACache.get("order_image_temp").getString("order_image_temp", "");
                if (!StringUtils.isEmptyTrim(imageTempStr)) {
                    String[] imageArray = imageTempStr.split(",");
                    for (int i = 0; i < imageArray.length; i++) {
                        String filePath = imageArray[i];
                        ACache.get("order_image").remove(filePath);
                    }
                }
                // The temp list is removed even when it was already empty, so repeated calls leave
                // the same state.
                ACache.get("order_image_temp").remove("order_image_temp");
                emitter.onNext(null);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Object>() {
                    // All four callbacks are empty: the result and any error from the cache work
                    // are discarded.
                    @Override
                    public void onSubscribe(Subscription s) {

                    }

                    @Override
                    public void onNext(Object data) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the dictionary items under "report_file_reason" and opens the report dialog for the
     * given position with them. Both outcomes dismiss the loading view.
     */
    public void getReportReason(int position, ServiceImageVo model) {
        Api.getHajyService().dictItemList("report_file_reason")
                .compose(XApi.<Result<List<DictItem>>>getApiTransformer())
                .compose(XApi.<Result<List<DictItem>>>getScheduler())
                .compose(getV().<Result<List<DictItem>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<DictItem>>>() {

                    @Override
                    public void onNext(Result<List<DictItem>> listResult) {
                        getV().dismissLoading();
                        if (listResult.getCode() == 0) {
                            getV().showFileReportDialog(position, model, listResult.getData());
                        } else {
                            XToast.error(getV().getActivity(), listResult.getMsg()).show();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                });
    }

    /**
     * Submits a file report. Only code 0 calls reportFileSuccess with the position, and any other
     * outcome just toasts the message after dismissing the loading view.
     */
    public void reportFile(FileReportDTO dto, int position) {
        Api.getHajyService().reportFile(dto)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToastUtils.error(error.getMessage());
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToastUtils.success(result.getMsg());
                            getV().reportFileSuccess(position);
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }
}

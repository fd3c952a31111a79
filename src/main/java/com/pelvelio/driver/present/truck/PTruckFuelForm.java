/*
 * Drives the fuel report form: it loads the user's trucks, prepares picked photos, uploads them to
 * Qiniu storage and then saves or updates the report. The photo path starts with handlePickPath,
 * which compresses each picture into the app's pictures folder. Then upload fetches an upload
 * token, and uploadByToken sends the files one after another and collects their storage keys.
 * Last, saveFuelReport puts the first key on the report and chooses save or update by whether the
 * report has an id. The volatile isCancelled flag is shared between cancelUpload and the upload
 * manager's cancellation check, and upload clears it at the start of each run.
 */
package com.pelvelio.driver.present.truck;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.truck.TruckFuelDriverDto;
import com.pelvelio.common.model.truck.UserTruckVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.util.QiniuUtils;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.activity.TruckFuelFormActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.xuexiang.xui.widget.toast.XToast;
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
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PTruckFuelForm extends XPresent<TruckFuelFormActivity> {
    /**
     * Written from the UI side and read through the cancellation signal on the upload manager's
     * side, which is why it is volatile; true asks the running upload to stop.
     */
    private  volatile boolean isCancelled = false;
    /**
     * Looks up the trucks for the stored login's user id: code 0 hands the list to the view, other
     * codes toast the server message, and transport failures go to the view's error display.
     */
    public void getUserTruck(){
        Auth auth = SettingSPUtils.getInstance().getAuthInfo();
        Api.getHajyService().getUserTruck(auth.getUser_id())
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<Result<List<UserTruckVO>>>() {
            @Override
            protected void onFail(NetError error) {
                getV().showError(error);
            }

            @Override
            public void onNext(Result<List<UserTruckVO>> result) {
                if (result.getCode() == 0){
                    getV().returnUserTrucks(result.getData());
                }else{
                    XToast.error(getV(),result.getMsg()).show();
                }
            }
        });
    }

    /**
     * Only sets the flag; the upload stops when the upload manager next checks the cancellation
     * signal, not at the moment of the call.
     */
    public void cancelUpload(){
        isCancelled = true;
    }

    /**
     * Entry point of the photo upload: it fetches an upload token and passes it, with the files
     * and the report, to uploadByToken.
     */
    public void upload(List<String> selectList,TruckFuelDriverDto fuelReportDto){
        // Reset first so that a cancel from an earlier run does not stop this one at once.
        isCancelled = false;
        List<String> keys = new ArrayList<>();
        getV().showLoading();
        Api.getHajyService().getUploadToken(1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    public void onNext(Result<TokenRet> result) {
                        // The token spinner closes before the progress dialog opens. A non-zero
                        // code ends here: no upload starts and the server message is shown.
                        getV().dismissLoading();
                        if (result.getCode() == 0){
                            // One token serves every file in this batch.
                            String token = result.getData().getToken();
                            uploadByToken(selectList,token,fuelReportDto);
                        }else{
                            XToast.error(getV(),result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
    /**
     * Uploads the files in list order. When all have finished or one has failed, it closes the
     * progress dialog and passes the collected keys to saveFuelReport. Each path is wrapped in its
     * own Flowable that emits one key on success or an error on failure, so the outer chain sees
     * one key per uploaded file.
     */
    public void uploadByToken(List<String> selectList, String token,TruckFuelDriverDto fuelReportDto){
        List<String> keys = new ArrayList<>();
        getV().showHorizonalLoadingProgressDialog();
        // concatMap subscribes to the next file's upload only after the previous one has
        // completed, so uploads never overlap and the key order matches selectList; an error ends
        // the chain and the remaining files are not sent.
        Flowable.fromIterable(selectList).concatMap(new Function<String, Publisher<String>>() {
            @Override
            public Publisher<String> apply(String path) throws Exception {
                return Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                        //设置文件在七牛的保存路径
                        String key = UUID.randomUUID().toString();
                        // The storage key is a random UUID without dashes plus the source
                        // extension; for example, a path ending in photo.jpg gives 32 hex digits
                        // followed by .jpg.
                        String extra = path.substring(path.lastIndexOf("."));
                        key = key.replace("-", "");
                        key += extra;
                        // put runs asynchronously and reports through the completion handler, so
                        // this inner Flowable finishes only when that handler signals, which holds
                        // concatMap on this file until then.
                        QiniuUtils.getUploadManagerInstance().put(path, key, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        //以key作为键，一个一个发射到下线进行
                                        if (info.isOK()) {
                                            keys.add(key);
                                            emitter.onNext(key);
                                        } else {
                                            emitter.onError(new IOException(info.error));
                                        }
                                        // The local file is deleted on both outcomes, before the
                                        // emitter is completed.
                                        FileUtils.deleteFile(path);//删除掉这个文件
                                        emitter.onComplete();
                                    }
                                },
                                new UploadOptions(null, null, false,
                                        new UpProgressHandler(){
                                            @Override
                                            public void progress(String key, double percent) {
                                                // Progress arrives as a fraction from 0 to 1 and is
                                                // scaled to a whole percent, e.g. 0.456 becomes
                                                // round(45.6) = 46. It covers the current file only,
                                                // so the bar starts again from 0 for each file.
                                                Integer percent0 = Long.valueOf(Math.round(percent * 100)).intValue();
                                                getV().updateProgress(percent0);
                                            }
                                        }, new UpCancellationSignal(){
                                    @Override
                                    public boolean isCancelled() {
                                        return isCancelled;
                                    }
                                }));
                    }
                }, BackpressureStrategy.ERROR);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new BiConsumer<List<String>, Throwable>() {
                    @Override
                    public void accept(List<String> strings, Throwable throwable) throws Exception {
                        // toList gathers every key into one list. On an error the BiConsumer gets
                        // a null list together with the throwable, and saveFuelReport then takes
                        // its warning branch. An empty selectList gives an empty list with the
                        // same result. The dialog closes in every case.
                        getV().dismissHorizonalLoadingProgressDialog();
                        saveFuelReport(strings,fuelReportDto);
                    }
                });
    }

    /**
     * Shows a spinner and then needs at least one key; a null or empty list shows a warning and
     * closes the spinner without sending any request.
     */
    private void saveFuelReport(List<String> keys,TruckFuelDriverDto fuelReportDto){
        getV().showLoading();
        if (keys!=null&&keys.size()>0){
            // Only the first key is stored as the board picture; any further keys are not sent.
            fuelReportDto.setBoardPic(keys.get(0));
            // A report with no id goes to the create call, and one with an id goes to the update
            // call.
            if (fuelReportDto.getId()==null){
                Api.getHajyService().saveTruckFuel(fuelReportDto)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<Result<String>>() {
                            @Override
                            public void onNext(Result<String> result) {
                                // dismissLoading runs here and again in onComplete, so the spinner
                                // closes on an accepted save and on a refused one alike.
                                getV().dismissLoading();
                                if (result.getCode() ==0){
                                    getV().returnSaveResult(true);
                                }else{
                                    XToast.error(getV(),result.getMsg()).show();
                                }
                            }

                            @Override
                            protected void onFail(NetError error) {
                                getV().dismissLoading();
                                // This toast shows the raw error message, not the text ErrorUtil
                                // builds as the token request does.
                                XToast.error(getV(), error.getMessage()).show();
                            }

                            @Override
                            public void onComplete() {
                                getV().dismissLoading();
                            }
                        });
            }else {
                Api.getHajyService().updateTruckFuel(fuelReportDto)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<Result<String>>() {
                            @Override
                            public void onNext(Result<String> result) {
                                getV().dismissLoading();
                                if (result.getCode() ==0){
                                    getV().returnSaveResult(true);
                                }else{
                                    XToast.error(getV(),result.getMsg()).show();
                                }
                            }

                            @Override
                            protected void onFail(NetError error) {
                                getV().dismissLoading();
                                XToast.error(getV(), error.getMessage()).show();
                            }

                            @Override
                            public void onComplete() {
                                getV().dismissLoading();
                            }
                        });
            }
        }else {
            XToast.warning(getV(),"上传失败,请重新上传图片").show();
            getV().dismissLoading();
        }

    }

    /**
     * Makes the same create-or-update choice as saveFuelReport but sends the report as given,
     * leaving its board picture unchanged, so no upload has to come first.
     */
    public void saveOrUpdateFuelReport(TruckFuelDriverDto fuelReportDto){
        getV().showLoading();
        if (fuelReportDto.getId()==null){
            Api.getHajyService().saveTruckFuel(fuelReportDto)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {
                            getV().dismissLoading();
                            if (result.getCode() ==0){
                                getV().returnSaveResult(true);
                            }else{
                                XToast.error(getV(),result.getMsg()).show();
                            }
                        }

                        @Override
                        protected void onFail(NetError error) {
                            getV().dismissLoading();
                            XToast.error(getV(), error.getMessage()).show();
                        }

                        @Override
                        public void onComplete() {
                            getV().dismissLoading();
                        }
                    });
        }else {
            Api.getHajyService().updateTruckFuel(fuelReportDto)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {
                            getV().dismissLoading();
                            if (result.getCode() ==0){
                                getV().returnSaveResult(true);
                            }else{
                                XToast.error(getV(),result.getMsg()).show();
                            }
                        }

                        @Override
                        protected void onFail(NetError error) {
                            getV().dismissLoading();
                            XToast.error(getV(), error.getMessage()).show();
                        }

                        @Override
                        public void onComplete() {
                            getV().dismissLoading();
                        }
                    });
        }
    }

    /**
     * Asks the media scanner to index the given files so the system media store knows about them;
     * the callback only logs each scanned path and its content uri.
     */
    private void updateGallery(List<String> pathList) {
        // Sized to the list so that toArray fills this array instead of allocating another.
        String[] paths = new String[pathList.size()];
        MediaScannerConnection.scanFile(
                getV(),
                pathList.toArray(paths),
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Shows a spinner and has the media scanner index the original files. It then compresses every
     * picked picture on an io thread and gives the view the new paths on the main thread, in input
     * order. The spinner closes in onComplete or onError.
     */
    public void handlePickPath(final List<String> mSelectList) {
        getV().showLoading("正在处理图片");
        updateGallery(mSelectList);
        // The list is emitted once, after every file is compressed, so one failing picture fails
        // the whole batch.
        Flowable.create(new FlowableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(FlowableEmitter<List<String>> emitter) throws Exception {
                List<String> newList = new ArrayList<>();
                for (String path:mSelectList) {
                    File file = new File(path);
                    long time = file.lastModified();
                    String strTime = DateUtils.date2String(DateUtils.millis2Date(time), DateUtils.yyyyMMddHHmmss.get());
                    String newPath = compressPic(path);

                    newList.add(newPath);
                }
                emitter.onNext(newList);
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().bindToLifecycle())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // A raw Subscriber has to request items itself; with
                        // BackpressureStrategy.ERROR, emitting without a request would signal a
                        // backpressure error instead of delivering the list.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<String> newList) {
                        getV().updateImagePick(newList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the spinner closes and a message is shown, but the view gets no list.
                        getV().dismissLoading();
                        XToast.error(getV(), "图片处理失败,请重新选择图片").show();
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * Loads the picture, limits it to 1000 pixels wide, re-encodes it at quality 70 and writes it
     * as JPEG into the app's external pictures folder, then returns the new path. The source file
     * is not touched here.
     */
    private String compressPic(String path){
        Bitmap bitmap = ImageUtils.getBitmap(path);
        if (bitmap.getWidth()>1000){
            // Keeps the aspect ratio using integer division; for example, 4000x3000 becomes 1000 x
            // (1000*3000/4000) = 750. Pictures 1000 pixels wide or narrower skip scaling.
            int newHeight = 1000*bitmap.getHeight()/bitmap.getWidth();
            bitmap = ImageUtils.compressByScale(bitmap, 1000, newHeight, true);
        }
        // Quality 70 is applied to every picture, whether it was scaled or not.
        bitmap = ImageUtils.compressByQuality(bitmap, 70, true);
        // getExternalFilesDir points at app-specific storage, which the app can write without a
        // storage permission.
        String parentPath = getV().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        XLog.e("保存路径:"+parentPath);
        // The output name is the source file name with a "new" prefix, so it keeps the source's
        // extension while the content is always written as JPEG.
        String fileName = "new"+FileUtils.getFileName(path);
        String newPath= parentPath+ File.separator+fileName;
        XLog.e("保存路径:"+newPath);
        ImageUtils.save(bitmap,newPath, Bitmap.CompressFormat.JPEG,true);
        return newPath;
    }
}

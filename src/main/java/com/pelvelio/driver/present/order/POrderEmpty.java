/*
 * Drives the empty-run submission screen: it loads the driving truck and the empty_reason
 * dictionary, watermarks picked photos, uploads files through the Qiniu SDK and saves the order
 * record. handlePickPath writes watermarked copies and gives their new paths back to the view.
 * upload or uploadSign then fetch an upload token; uploadSign first sends the signature image and
 * then reuses the same token for the photos. uploadByToken sends the photos one by one and passes
 * the collected keys to saveEmptyInfo, which joins them into the DTO and posts it. The volatile
 * isCancelled flag is shared by every running upload: cancelUpload sets it, and upload and
 * uploadSign clear it.
 */
package com.pelvelio.driver.present.order;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.order.OrderEmptyDTO;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.model.user.UserVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.QiniuUtils;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.activity.OrderEmptyActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.pelvelio.driver.utils.WaterMarkUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.StringUtils;
import com.xuexiang.xui.utils.DensityUtils;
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
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class POrderEmpty extends XPresent<OrderEmptyActivity> {

    /**
     * Read by the cancellation signal of each upload in progress. It is volatile so that a write
     * from cancelUpload is seen by reads made on other threads. Because upload and uploadSign
     * reset it, an earlier cancel does not stop a submission started through them.
     */
    private volatile boolean isCancelled=false;
    private String token="";

    /**
     * The loading indicator is dismissed on both the success and the failure path, so every
     * outcome clears it. Code 0 passes the TruckDetail to returnTruck; any other code shows the
     * server message as a toast.
     */
    public void getDrivingTruck() {
        getV().showLoading();

        Api.getHajyService().getDrivingTruck()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TruckDetail>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<TruckDetail> result) {
                        getV().dismissLoading();

                        if (result.getCode() == 0) {
                            TruckDetail detail = (TruckDetail) result.getData();
                            getV().returnTruck(detail);
                        } else {
                            XToast.error(getV(),result.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * Only code 0 updates the view with the empty_reason items; request failures are ignored, so
     * the list stays as it was.
     */
    public void getEmptyReasonList(){
        Api.getHajyService().dictItemList("empty_reason")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(Result<List<DictItem>> listResult) {
                        if(listResult.getCode()==0){
                            getV().returnDictList(listResult.getData());
                        }
                    }
                });
    }

    /**
     * First step of a photo-only submission: it clears the cancel flag, requests an upload token
     * and, on code 0, passes that token to uploadByToken. A non-zero code only dismisses the
     * loading indicator, so nothing is uploaded and no message appears.
     */
    public void upload(List<String> mSelectList, OrderEmptyDTO orderEmptyDTO) {
        isCancelled =false;

        List<String> keys = new ArrayList<>();

        getV().showLoading();
         Api.getHajyService().getUploadToken(1)
                 .compose(XApi.getApiTransformer())
                 .compose(XApi.getScheduler())
                 .compose(getV().bindToLifecycle())
                 .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                     @Override
                     public void onNext(Result<TokenRet> result) {
                         getV().dismissLoading();
                         if(result.getCode()==0){
                             String token = result.getData().getToken();
                             uploadByToken(mSelectList,token,orderEmptyDTO);
                         }
                     }

                     @Override
                     protected void onFail(NetError error) {
                         XToast.error(getV(), ErrorUtil.getErrorText(error)) .show();
                         getV().dismissLoading();
                     }

                     @Override
                     public void onComplete() {
                         super.onComplete();

                     }
                 });

    }

    /**
     * Uploads each path in mSelectList and collects the returned keys for saveEmptyInfo. concatMap
     * subscribes to the next file's upload only after the previous one completes, so the keys keep
     * the order of mSelectList. An empty list completes at once with an empty key list.
     */
    public void uploadByToken(List<String> mSelectList,String token,OrderEmptyDTO orderEmptyDTO){
        List<String> keys = new ArrayList<>();

        //显示进度框
        getV().showHorizonalLoadingProgressDialog();
        Flowable.fromIterable(mSelectList).concatMap(new Function<String, Publisher<String> >() {
            @Override
            public Publisher<String> apply(final String s) throws Exception {
                return Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        // 普通表单上传
                        String key = UUID.randomUUID().toString();
                        // The object name keeps the source extension: for a path ending in
                        // photo.jpg, lastIndexOf('.') picks .jpg and the 32-character dash-free
                        // UUID gets .jpg appended. A path with no dot makes lastIndexOf return -1,
                        // so substring throws and that file's Flowable fails.
                        String uploadFileExt=s.substring(s.lastIndexOf("."));
                        key=key.replace("-","")+uploadFileExt;

                        QiniuUtils.getUploadManagerInstance().put(s, key, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // An error ends the whole concatMap chain, so the
                                        // remaining files are not uploaded; the onComplete call
                                        // that follows is ignored by the terminated emitter.
                                        if (info.isOK()) {
                                            keys.add(key);
                                            e.onNext(key);
                                        } else {
                                            e.onError(new IOException(info.error));
                                        }

                                        //删除已上传的文件
                                        if (info.isOK()) FileUtils.deleteFile(s);

                                        // Completing this inner Flowable is what lets concatMap
                                        // start the next file.
                                        e.onComplete();

                                    }
                                }, new UploadOptions(null, null, false,
                                        new UpProgressHandler() {
                                            public void progress(String key, double percent) {
                                                // percent is a fraction, so 0.456 becomes
                                                // round(45.6) = 46. Each file reports its own
                                                // percentage, so the bar starts over for every file.
                                                int i = Long.valueOf(Math.round(percent * 100)).intValue();
                                                getV().updateProgress(i);
                                            }
                                        }, new UpCancellationSignal() {
                                    // Returns the shared flag, so cancelUpload stops files that
                                    // are still being sent.
                                    public boolean isCancelled() {
                                        return isCancelled;
                                    }
                                }));

                    }
                }, BackpressureStrategy.ERROR);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).toList().subscribe(new BiConsumer<List<String>, Throwable>() {
            // Runs on the main thread for both outcomes. On an error the list is null, and that
            // null, like an empty list, makes saveEmptyInfo show the re-upload warning instead of
            // saving.
            @Override
            public void accept(List<String> result, Throwable throwable) throws Exception {
                //隐藏进度框
                getV().dismissHorizonalLoadingProgressDialog();
                //保存任务数据
                saveEmptyInfo(result,orderEmptyDTO);

            }
        });
    }
      /**
       * Joins the uploaded keys with commas into the DTO's empty-image field and posts the record;
       * for keys a.jpg and b.png the field becomes "a.jpg,b.png". A null or empty list skips the
       * request and shows a warning instead. On code 0 the view gets returnSaveResult with true
       * and the DTO's isArrivedEmpty value.
       */
      public void saveEmptyInfo(List<String> keys ,OrderEmptyDTO orderEmptyDTO){
        getV().showLoading();
        if(keys!=null && keys.size()>0){

            orderEmptyDTO.setEmptyImage(StringUtils.join((String[])keys.toArray(new String[0]), ","));
            Api.getHajyService().empty(orderEmptyDTO)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {
                            getV().dismissLoading();
                            if (result.getCode()==0) {
                                getV().returnSaveResult(true,orderEmptyDTO.getIsArrivedEmpty());
                            }else{
                                XToast.error(getV(), result.getMsg()).show();
                            }
                        }
                        @Override
                        protected void onFail(NetError error) {
                            getV().dismissLoading();
                            XToast.error(getV(), error.getMessage()).show();
                        }

                        // Overridden with an empty body, without the super.onComplete() call that
                        // the token requests make.
                        @Override
                        public void onComplete() {
                        }
                    });
        }else{
            XToast.warning(getV(), "上传失败,请重新上传图片" ).show();
            getV().dismissLoading();
        }
    }

    /**
     * Only raises the flag; uploads stop when the SDK next checks the cancellation signal, and
     * nothing here hides the progress dialog.
     */
    public void cancelUpload(){
        this.isCancelled=true;
    }
    /**
     * 处理图片选择结果，添加水印。
     * @param mSelectList 图片路径列表
     */
    public void handlePickPath(List<String> mSelectList,Boolean isAddWatermark ,String userName,String address ,Boolean showName,String color){
        // Watermarking runs on an io thread, and the whole list is processed before a single
        // onNext delivers the new paths in the same order as mSelectList.
        getV().showLoading("正在处理图片");
        // The gallery scan is started for the original paths and runs independently of the
        // watermark work.
        updateGallery(mSelectList);

        Flowable.create(new FlowableOnSubscribe<List<String> >() {
                    @Override
                    public void subscribe(FlowableEmitter<List<String>> e) throws Exception {
                        List<String> result=new ArrayList<>();
                        for (String path:mSelectList) {
                            File file=new File(path);
                            // The file's last-modified time is used as the shooting time printed
                            // in the watermark.
                            Date pickDate=DateUtils.millis2Date(file.lastModified());
                            result.add(addWaterMark(path, pickDate, isAddWatermark,userName,address,showName,color));
                        }
                        e.onNext(result);
                        e.onComplete();
                    }
                }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().bindToLifecycle())
                .subscribe(new Subscriber<List<String>>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests everything up front so the single list emission is never held
                        // back; under BackpressureStrategy.ERROR an emission that had not been
                        // requested would turn into an error.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        getV().updateImagePick(strings);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An exception while processing any one image drops the whole batch: the
                        // view only hides the loading indicator and keeps its previous images.
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                    }
                });

    }

    /**
     * Passes all paths to the media scanner in one scanFile call with null MIME types, so the
     * scanner infers them from the files; the callback only logs each path and its content Uri.
     */
    private void updateGallery(List<String> list) {
        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        String[] paths=new String[list.size()];
        MediaScannerConnection.scanFile(getV(),
                list.toArray(paths), null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Produces the shooting-time line, with the date formatted by the yyyyMMddHHmmss pattern.
     */
    private String getWaterMarkText(Date date) {
        StringBuffer sb = new StringBuffer();
        sb.append("拍摄时间:" + DateUtils.date2String(date, DateUtils.yyyyMMddHHmmss.get()));
        return sb.toString();
    }

    /**
     * Downscales and recompresses the image, draws up to three red text lines when isAddWatermark
     * is true, and saves the result as a JPEG file whose path is returned. isAddWatermark and
     * showName are unboxed, so passing null for either throws a NullPointerException.
     */
    private String addWaterMark(String path, Date date, Boolean isAddWatermark ,String userName,String address ,Boolean showName,String color) {
        Bitmap bitmap = ImageUtils.getBitmap(path);
        int startMarkY = DensityUtils.dp2px(10);
        if (bitmap.getWidth() > 1000) {
            //拍照的原图一般比较大，保存到文件比较大
            int maxWidth = 1000;
            // Integer arithmetic keeps the aspect ratio: a 4000x3000 photo gives 3000*1000/4000 =
            // 750, so it becomes 1000x750.
            int maxHeight = (bitmap.getHeight() * maxWidth) / bitmap.getWidth();
            bitmap = ImageUtils.compressByScale(bitmap, maxWidth, maxHeight, true);
        }

        // Integer division before the cast, so a 1000-pixel-wide image gets a text size of 31.
        float textSize = (float) (bitmap.getWidth()/32);
        //图片品质压缩
        bitmap = ImageUtils.compressByQuality(bitmap, 70, true);

            if (color != null) {
                color.equals("red");
            }
            // 水印文字始终为红色
            int textColor=Color.RED;
            // Without the watermark the image is still scaled, recompressed and saved as a new
            // file; only the text is skipped.
            if (isAddWatermark) {
                if (!com.xuexiang.xutil.common.StringUtils.isEmpty(address))
                    bitmap = WaterMarkUtils.addTextSonWatermark(bitmap, "拍摄地点:" + address, textSize, textColor, (float) 10, (float) 10, true);
                // The time line is always drawn at y 60, so when the address is empty the line at
                // y 10 is simply missing.
                bitmap = WaterMarkUtils.addTextSonWatermark(bitmap, getWaterMarkText(date), textSize, textColor, (float) 10, (float) 60, true);
                if(showName) {
                    String userNameDefine=getV().getResources().getString(com.pelvelio.driver.R.string.tenant_name);
                    String text="";
                    // If building the text throws, text stays empty and an empty line is still
                    // drawn at y 120.
                    try {
                        // A non-empty userName replaces the tenant name resource, and the driver
                        // name from the view is appended after the closing parenthesis.
                        userNameDefine = com.xuexiang.xutil.common.StringUtils.isEmpty(userName) ? userNameDefine : userName;
                        text = "拍摄人:(" + userNameDefine + ")" + getV().getDriverName();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    bitmap = WaterMarkUtils.addTextSonWatermark(bitmap, text, textSize, textColor, (float) 10, (float) (120), true);
                 }
            }

        String filePath=getV().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        XLog.e("保存路径:"+filePath);
        // A "new" prefix is added to the source file name, so photo.jpg becomes newphoto.jpg;
        // processing the same file again overwrites the earlier copy.
        String fileName= "new"+FileUtils.getFileName(path);
        String newPath=filePath+ File.separator+fileName;
        XLog.e("保存路径:"+newPath);

        // Always encoded as JPEG, even when the file name keeps another extension such as .png.
        ImageUtils.save(bitmap,newPath, Bitmap.CompressFormat.JPEG,true);

        return newPath;
    }

    /**
     * Starts a submission with a driver signature: it clears the cancel flag, fetches one upload
     * token and passes it to uploadSignByToken, which sends the signature file first and then the
     * photos with that same token.
     */
    public void uploadSign(String newFilePath,List<String> mSelectList, OrderEmptyDTO orderEmptyDTO) {
        isCancelled =false;

        List<String> keys = new ArrayList<>();

        getV().showLoading();
        Api.getHajyService().getUploadToken(1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    public void onNext(Result<TokenRet> result) {
                        getV().dismissLoading();
                        if(result.getCode()==0){
                            String token = result.getData().getToken();
                            uploadSignByToken(newFilePath,mSelectList,token,orderEmptyDTO);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), ErrorUtil.getErrorText(error)) .show();
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });
    }

    /**
     * Uploads the single signature file under a dash-free UUID name with a fixed .jpeg extension.
     * On success the key becomes the DTO's driver signature, it is written into the cached driver
     * profile, and uploadByToken continues with the photos, opening the progress dialog again. On
     * failure the dialog is hidden and the re-upload toast is shown, so no photos are sent and
     * nothing is saved.
     */
    private void uploadSignByToken(String filePath, List<String> mSelectList, String token,OrderEmptyDTO orderEmptyDTO) {
        //显示进度框
        getV().showHorizonalLoadingProgressDialog();

        Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        // 普通表单上传
                        String key = UUID.randomUUID().toString();
                        String uploadFileExt = ".jpeg";
                        key = key.replace("-", "") + uploadFileExt;
                        QiniuUtils.getUploadManagerInstance().put(filePath, key, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // The single key emitted here is enough to trigger the
                                        // photo upload in the Consumer below.
                                        if (info.isOK()) {
                                            e.onNext(key);
                                        } else {
                                            e.onError(new IOException(info.error));
                                        }
                                    }
                                }, new UploadOptions(null, null, false,
                                        new UpProgressHandler() {
                                            public void progress(String key, double percent) {
                                                int i = Long.valueOf(Math.round(percent * 100)).intValue();
                                                getV().updateProgress(i);
                                            }
                                        }, new UpCancellationSignal() {
                                    public boolean isCancelled() {
                                        return isCancelled;
                                    }
                                }));

                    }
                }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The key is set on the DTO before the photos upload, so saveEmptyInfo
                        // later posts it together with the image keys.
                        orderEmptyDTO.setDriverSignPic(s);
                        //上传成功后，保存签名图片到用户信息。
                        POrderEmpty.this.updateUserSignCache(s);
                        // 继续上传任务图片
                        uploadByToken(mSelectList,token,orderEmptyDTO);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //隐藏进度框
                        getV().dismissHorizonalLoadingProgressDialog();
                        XToast.error(getV(), "上传失败,请重新上传图片").show();
                    }
                })
        ;
    }

    /**
     * 更新用户信息中的签名图片
     * @param signPic 签名图片路径
     */
    private void updateUserSignCache(String signPic){
        // Any exception, for example a null driver or user, is caught and printed, so a failed
        // cache update does not block the photo upload that follows.
        try {
            DriverVO driver = SettingSPUtils.getInstance().getDriverInfo();
            UserVO user =driver.getUserVO();
            user.setSignPic(signPic);
            driver.setUserVO(user);
            //重设承运人信息
            SettingSPUtils.getInstance().setDriverInfo(driver);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
}

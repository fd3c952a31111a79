/*
 * Presenter logic for the work-damage screen, driven by the WorkDamageFragment returned by getV().
 * Plain requests (train search, work info, car parts, price quote, a finish article plus its
 * status dictionary) each pass their result or error message to the view. Picked images are
 * rescaled and re-saved as JPEG on an IO thread before the view receives their new paths.
 * Submission is a chain: fetch an upload token, optionally upload the signature, upload local work
 * images one at a time, then post the sign form. Every upload in that chain checks the shared
 * isCancelled flag.
 */
package com.pelvelio.driver.present.order;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.ImageItem;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.conf.CarPartVo;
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
import com.pelvelio.driver.ui.fragment.WorkDamageFragment;
import com.pelvelio.driver.utils.ErrorUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.ObjectUtils;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Each request binds to the view's lifecycle and reports back through getV(), so a method should
 * only be called while the fragment is attached.
 */
public class PWorkDamage extends XPresent<WorkDamageFragment> {
    /**
     * Volatile because the Qiniu cancellation signals read it on upload threads while cancelUpload
     * writes it from the UI. Both upload entry points reset it to false before starting.
     */
    private volatile boolean isCancelled;
    /**
     * Fetches one page of trains matching trainNo and hands the page's records to the view. A
     * non-zero code shows the server message instead. This method never shows the loading dialog
     * itself, but both callbacks dismiss it.
     */
    public void searchTrain(Integer pageNum,Integer pageSize,String trainNo){
        // The API transformer, scheduler and lifecycle binding are composed in the same order on
        // every request in this class.
        Api.getHajyService().searchPage(pageNum,pageSize,trainNo)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Page<CarTrain>>>() {
                    @Override
                    public void onNext(Result<Page<CarTrain>> Result) {
                        getV().dismissLoading();
                        // A code of 0 marks success in every Result this class handles; any other
                        // code is shown to the user as a toast.
                        if (Result.getCode()==0){
                            getV().returnTrainList(Result.getData().getRecords());
                        }else{
                            XToast.error(getV().getContext(),Result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getContext(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }

    /**
     * Loads the driver-side work details for orderId with a loading dialog. On success the
     * WorkDriverInfo goes to returnWorkInfo; otherwise the error message is shown.
     */
    public void getWorkInfo(Long orderId){
        getV().showLoading();
        Api.getHajyService().workdriverinfo(orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<WorkDriverInfo>>() {
                    @Override
                    public void onNext(Result<WorkDriverInfo> result) {
                        getV().dismissLoading();
                        if (result.getCode()==0){
                            getV().returnWorkInfo(result.getData());
                        }else{
                            XToast.error(getV().getActivity(),result.getErrorMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        // Network failures are logged with their stack trace before the raw error
                        // message is shown.
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(),error.getMessage()).show();
                    }
                });
    }

    /**
     * Requests the car parts for the given position value, passing it through unchanged, and hands
     * the list to returnPositionData.
     */
    public void getPartList(Integer position){
        getV().showLoading();
        Api.getHajyService().getCarPartByPostion(position)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<CarPartVo>>>() {
                    @Override
                    public void onNext(Result<List<CarPartVo>> result) {
                        getV().dismissLoading();
                        if (result.getCode()==0){
                            getV().returnPositionData(result.getData());
                        }else{
                            XToast.error(getV().getActivity(),result.getErrorMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(),error.getMessage()).show();
                    }
                });
    }

    /**
     * Asks the server to price the work order. The caller's dto is mutated: it is normalised
     * before sending, and the resulting OrderWorkVo goes to showPriceData.
     */
    public void queryPrice(OrderWorkDto orderDto){
        // A missing back or empty pass amount is sent as zero. For example, a dto with
        // backPassAmount unset and emptyPassAmount 15 is sent with 0 and 15.
        if (ObjectUtils.isEmpty(orderDto.getBackPassAmount())){
            orderDto.setBackPassAmount(BigDecimal.ZERO);
        }
        if (ObjectUtils.isEmpty(orderDto.getEmptyPassAmount())){
            orderDto.setEmptyPassAmount(BigDecimal.ZERO);
        }
        Api.getHajyService().queryPrice(orderDto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderWorkVo>>() {
                    // On failure, and on a non-zero code, the toast appears and the loading dialog
                    // is dismissed; no price is pushed to the view.
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(),ErrorUtil.getErrorText(error)).show();
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(Result<OrderWorkVo> result) {
                        getV().dismissLoading();
                        if (result.getCode()==0){
                            getV().showPriceData(result.getData());
                        }else{
                            XToast.error(getV().getActivity(),result.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * Only status 1 does anything. It then needs a stored article id under "paic_finish_article";
     * the default 0 means none is stored, and nothing is requested.
     */
    public void handlePaic(Integer status){
        if (status == 1){
            Long articleId = SettingSPUtils.getInstance().getLong("paic_finish_article",0L);
            if (!articleId.equals(0L)){
                // The loading dialog opened here stays up across both nested requests. It is
                // closed by whichever callback ends the chain: either request's failure, or the
                // dictionary response.
                getV().showLoading();
                Api.getHajyService().getArticlebyId(articleId)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<Result<CmsArticleVo>>() {
                            @Override
                            public void onNext(Result<CmsArticleVo> articleResult) {
                                // The status dictionary is fetched only after the article
                                // succeeds. The inner callback then has both the captured
                                // articleResult and the dictionary for the dialog.
                                if (articleResult.getCode()==0){
                                   //show dialog
                                    Api.getHajyService().dictItemList("paic_finish_status")
                                            .compose(XApi.getApiTransformer())
                                            .compose(XApi.getScheduler())
                                            .compose(getV().bindToLifecycle())
                                            .subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                                                @Override
                                                public void onNext(Result<List<DictItem>> result) {
                                                    getV().dismissLoading();
                                                    if (result.getCode()==0){
                                                            getV().showPaicFinishDialog(articleResult.getData(),result.getData());
                                                    }else{
                                                        XToast.error(getV().getActivity(),result.getMsg()).show();
                                                    }
                                                }

                                                @Override
                                                protected void onFail(NetError error) {
                                                    getV().dismissLoading();
                                                    XToast.error(getV().getActivity(),error.getMessage()).show();
                                                }
                                            });
                                }else{
                                    getV().dismissLoading();
                                    XToast.error(getV().getActivity(),articleResult.getMsg()).show();
                                }
                            }

                            @Override
                            protected void onFail(NetError error) {
                                getV().dismissLoading();
                                XToast.error(getV().getActivity(),error.getMessage()).show();
                            }
                        });
            }
        }
    }

    /**
     * Asks the media scanner to index each given path so the files appear in the gallery. The scan
     * results are only logged.
     */
    private void updateGallery(List<String> imgs){
        // The array is sized to the list, so toArray fills it in place rather than allocating a
        // new one.
        String paths[] = new String[imgs.size()];
        MediaScannerConnection.scanFile(getV().getActivity(), imgs.toArray(paths), null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });


    }
    /**
     * Processes freshly picked images. It shows a progress message, asks the gallery to scan the
     * originals, then rescales and re-saves each one on an IO thread. Finally it gives the view
     * the list of new file paths on the main thread, in the same order as the input.
     */
    public void handlePickPath(List<String> imagePathList){
        getV().showLoading("正在处理图片");
        updateGallery(imagePathList);
        Flowable.create(new FlowableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(FlowableEmitter<List<String>> emitter) throws Exception {
                List<String> strings = new ArrayList<>();
                for (String path : imagePathList) {
                    long lastModifiedTime = new File(path).lastModified();
                    Date lastModifiedDate = DateUtils.millis2Date(lastModifiedTime);
                    // handlePic runs synchronously inside this loop, so the images are processed
                    // one after another and any exception aborts the whole batch.
                    String result = handlePic(path,lastModifiedDate);
                    strings.add(result);
                }
                // The whole list is emitted once, after every image is processed. On an error the
                // view only gets the loading dialog dismissed and no paths.
                emitter.onNext(strings);
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().bindToLifecycle())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Unbounded demand, so the single emission never meets the ERROR
                        // backpressure strategy's missing-request failure.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        // The loading dialog stays up here; onComplete dismisses it right after.
                        getV().updateImagePick(strings);
                    }

                    @Override
                    public void onError(Throwable t) {
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissLoading();

                    }
                });

    }

    /**
     * Loads the image, caps its width at 1000 pixels, recompresses it at JPEG quality 70 and saves
     * it. The file goes in the app's external Pictures directory, and its path is returned.
     */
    private String handlePic(String filePath,Date lastModifiedDate) {
        Bitmap src = ImageUtils.getBitmap(filePath);
        final int maxWidth = 1000;
        // scale down to maxWidth, keeping the aspect ratio
        if (src.getWidth() > maxWidth){
            // The height is scaled by the same ratio, using integer math with the multiplication
            // first. For example, 4000x3000 becomes 1000 by 3000*1000/4000 = 750. Images 1000
            // pixels wide or narrower keep their size.
            int height = src.getHeight() * maxWidth / src.getWidth();
            src = ImageUtils.compressByScale(src,maxWidth,height,true);
        }
        // The passed bitmap is recycled by both compress calls (the true argument), so src is
        // reassigned each time rather than reused.
        src = ImageUtils.compressByQuality(src, 70,true);
        String externalFilePath = getV().getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        XLog.e("保存路径:" + externalFilePath);
        // The destination name is "new" plus the original file name. Two sources with the same
        // name in different folders therefore map to the same file, and the later save overwrites
        // the earlier one.
        String fileName = "new" + FileUtils.getFileName(filePath);
        String dest = externalFilePath + File.separator + fileName ;
        XLog.e("保存路径:" + dest);
        ImageUtils.save(src, dest, Bitmap.CompressFormat.JPEG, true);
        return dest;
    }

    /**
     * Entry point when a new signature image must be uploaded as well as the work files. It resets
     * cancellation and requests an upload token of kind 1. On success it continues into
     * uploadSignPic with that token; a non-zero code just closes the loading dialog.
     */
    public void uploadSignPicAndWorkFile(String filePath, List<ImageItem> imageItemList, WorkDriverSignDto  workDriverSignDto){
        isCancelled = false;
        final List<String> remoteUrls = new ArrayList<>();
        getV().showLoading();
        Api.getHajyService().getUploadToken(1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    public void onNext(Result<TokenRet> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            String token = result.getData().getToken();
                            uploadSignPic(filePath,imageItemList,token,workDriverSignDto);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Uploads the signature file to Qiniu under a random name while a horizontal progress dialog
     * shows the percentage. The returned key becomes the dto's driverSignPic and the cached user
     * signature. It is then passed on as driverSign to uploadWorkFile, with the same token.
     */
    private void uploadSignPic(String filePath, List<ImageItem> imageItemList,String token, WorkDriverSignDto  workDriverSignDto) {
        getV().showHorizonalLoadingProgressDialog();
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                // A hyphen-free UUID gives a 32-character hex name, plus a ".jpeg" suffix whatever
                // the source format.
                String fileName = UUID.randomUUID().toString().replace("-", "")+".jpeg";
                QiniuUtils.getUploadManagerInstance().put(filePath, fileName, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                emitter.onNext(key);
                            }else{
                                // A failed upload surfaces the SDK's error text through onError.
                                // The error consumer then closes the progress dialog and toasts
                                // it, and no work files are uploaded.
                                emitter.onError(new IOException(info.error));
                            }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // The SDK reports percent as a fraction from 0 to 1. For example, 0.456
                        // becomes 45.6 and rounds to 46 before updateProgress.
                        Integer progress = Long.valueOf(Math.round(percent * 100)).intValue();
                        getV().updateProgress(progress);
                    }
                },new UpCancellationSignal(){
                    @Override
                    public boolean isCancelled() {
                        // The SDK polls this during the transfer, so calling cancelUpload stops an
                        // upload already in flight.
                        return isCancelled;
                    }
                }));
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        workDriverSignDto.setDriverSignPic(url);
                        updateUserSignCache(url);
                        uploadWorkFile(url,imageItemList,token,workDriverSignDto);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getV().dismissHorizonalLoadingProgressDialog();
                        XToast.error(getV().getActivity(), throwable.getMessage()).show();
                    }
                });
    }

    /**
     * Entry point when the signature is already a remote key (driverSign). It resets cancellation
     * and fetches a token, then goes straight to uploadWorkFile without uploading a signature.
     */
    public void uploadWorkFileAndSubmit(String driverSign, List<ImageItem> imageItemList, WorkDriverSignDto  workDriverSignDto){
        isCancelled = false;
        final List<String> remoteUrls = new ArrayList<>();
        getV().showLoading();
        Api.getHajyService().getUploadToken(1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    public void onNext(Result<TokenRet> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            String token = result.getData().getToken();
                            uploadWorkFile(driverSign,imageItemList,token,workDriverSignDto);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Uploads the work images and then submits the form. concatMap runs each item's upload only
     * after the previous one finishes, so the collected keys keep the list's order. toList gathers
     * them into one list, or delivers the first error.
     */
    public void uploadWorkFile(String driverSign, List<ImageItem> imageItemList, String token,WorkDriverSignDto  workDriverSignDto){
        List<String> keys = new ArrayList<>();
        getV().showHorizonalLoadingProgressDialog();
        Flowable.fromIterable(imageItemList)
                .concatMap(new Function<ImageItem, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(ImageItem imageItem) throws Exception {
                        return Flowable.create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(FlowableEmitter<String> emitter) throws Exception {

                                // Items of type 1 are uploaded from their local path. Any other
                                // type's path is passed through unchanged as an existing remote
                                // key.
                                if (imageItem.getType().intValue()==1){
                                    String filePath = imageItem.getPath();
                                    String fileName = UUID.randomUUID().toString();
                                    // The extension is taken from the last dot, e.g. "/a/b.jpg"
                                    // gives ".jpg". A path with no dot makes substring(-1) throw,
                                    // which the Flowable turns into an error for the whole batch.
                                    String extensionFileName = filePath.substring(filePath.lastIndexOf("."));
                                    fileName = fileName.replace("-", "") + extensionFileName;
                                    QiniuUtils.getUploadManagerInstance().put(filePath, fileName, token, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            if (info.isOK()) {
                                                keys.add(key);
                                                emitter.onNext(key);
                                            }else{
                                                emitter.onError(new IOException(info.error));
                                            }
                                            // The local file is deleted once the upload callback
                                            // fires, whether or not the upload succeeded.
                                            FileUtils.deleteFile(filePath);
                                            emitter.onComplete();
                                        }
                                    }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                        @Override
                                        public void progress(String key, double percent) {
                                            Integer progress = Long.valueOf(Math.round(percent * 100)).intValue();
                                            getV().updateProgress(progress);
                                        }
                                    },new UpCancellationSignal(){
                                        @Override
                                        public boolean isCancelled() {
                                            return isCancelled;
                                        }
                                    }));
                                }else{
                                    keys.add(imageItem.getPath());
                                    emitter.onNext(imageItem.getPath());
                                    emitter.onComplete();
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
                    public void accept(List<String> strings, Throwable throwable) throws Exception {
                        // The progress dialog is closed first on both outcomes. An error stops the
                        // chain after a toast, so nothing is submitted.
                        getV().dismissHorizonalLoadingProgressDialog();
                        if (throwable != null) {
                            XToast.error(getV().getActivity(), throwable.getMessage()).show();
                            return;
                        }
                        List<WorkFileDto>  list = new ArrayList<>();
                        for(String url:strings){
                            WorkFileDto workFileDto = new WorkFileDto();
                            workFileDto.setOrderId(workDriverSignDto.getOrderId());
                            workFileDto.setOrderNo(workDriverSignDto.getOrderNo());
                            workFileDto.setQiniuUrl(url);
                            // Every uploaded or passed-through key is recorded as a work file of
                            // type 4, tagged with the dto's order id and order number.
                            workFileDto.setType(4);
                            list.add(workFileDto);
                        }
                        workDriverSignDto.setWorkFileDtoList(list);
                        // submitWorkOrder rebuilds the same list from strings and sets it on the
                        // dto again before posting.
                        submitWorkOrder(driverSign,strings,workDriverSignDto);
                    }
                });
    }

    /**
     * Sets driverSign and the file entries on the dto, then posts it as the driver's sign-off. A
     * null or empty urlList gives an empty file list. On success the cached driver profile takes
     * driverSign as its signature, and the OrderPayVo goes to returnPayVo.
     */
    private void submitWorkOrder(String driverSign,List<String> urlList,WorkDriverSignDto  workDriverSignDto){
        List<WorkFileDto>  list = new ArrayList<>();
        if (urlList!=null && urlList.size()>0){
            for(String url:urlList){
                WorkFileDto workFileDto = new WorkFileDto();
                workFileDto.setOrderId(workDriverSignDto.getOrderId());
                workFileDto.setOrderNo(workDriverSignDto.getOrderNo());
                workFileDto.setQiniuUrl(url);
                workFileDto.setType(4);
                list.add(workFileDto);
            }
        }
        workDriverSignDto.setDriverSignPic(driverSign);
        workDriverSignDto.setWorkFileDtoList(list);
        Api.getHajyService().workdriversign(workDriverSignDto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderPayVo>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both dialogs are dismissed, since either may be showing depending on
                        // which entry point started the chain.
                        getV().dismissHorizonalLoadingProgressDialog();
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(),ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<OrderPayVo> result) {
                        getV().dismissHorizonalLoadingProgressDialog();
                        getV().dismissLoading();
                        if (result.getCode()==0){
                            // The cached DriverVO is read, changed and written back, so later
                            // screens see the submitted signature without a refetch.
                            DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();
                            driverVO.getUserVO().setSignPic(driverSign);
                            SettingSPUtils.getInstance().setDriverInfo(driverVO);
                            getV().returnPayVo(result.getData());
                        }else{
                            XToast.error(getV().getActivity(),result.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * Only affects uploads currently polling the flag. The next call to either upload entry point
     * resets it to false.
     */
    public void cancelUpload(){
        isCancelled = true;
    }

    /**
     * Stores the uploaded signature key in the cached driver profile. Any exception, such as an
     * absent cached profile or user, is printed and ignored, so the upload chain still proceeds.
     */
    private void updateUserSignCache(String filePath){
        try {
            DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();
            UserVO userVO = driverVO.getUserVO();
            userVO.setSignPic(filePath);
            driverVO.setUserVO(userVO);
            SettingSPUtils.getInstance().setDriverInfo(driverVO);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}

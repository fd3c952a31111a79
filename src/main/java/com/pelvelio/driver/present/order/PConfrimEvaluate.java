/*
 * Handles the receiver sign-off screen's server work and image handling for a
 * ConfrimEvaluateFragment view. It fetches the evaluation URL, the order's work files and the
 * receive details, and it shrinks picked photos into the app's pictures directory. It then runs
 * the sign-off chain: an upload token request, the signature upload, one-at-a-time uploads of the
 * picked files, and finally the receiverSign call. Each step starts the next from its success
 * callback, and each fills in the same WorkReceiverSignDto. The volatile isCancelled flag is
 * cleared when the chain starts and is read by every upload's cancellation signal, so cancelUpload
 * can stop uploads running on IO threads.
 */
package com.pelvelio.driver.present.order;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.order.WorkFile;
import com.pelvelio.common.model.order.WorkReceiveAppVO;
import com.pelvelio.common.model.order.WorkReceiverSignDto;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.QiniuUtils;
import com.pelvelio.driver.ui.fragment.ConfrimEvaluateFragment;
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

/**
 * Every callback reaches the view through getV(). Service requests are composed with the view's
 * bindToLifecycle, so their callbacks stop once that lifecycle ends.
 */
public class PConfrimEvaluate extends XPresent<ConfrimEvaluateFragment> {

    /**
     * 是否取消上传
     */
    private volatile boolean isCancelled;

    public void getEvalueURL() {
        // Reads the server parameter keyed EVALUATE_URL. The string reaches the view only when the
        // result code is 0.
        Api.getHajyService()
                .getParam("EVALUATE_URL")
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError e) {
                        XLog.error(e.fillInStackTrace());
                        // A transport failure and a non-zero code show the same fixed message, and
                        // in both cases the view gets no URL.
                        XToast.error(getV().getContext(), "获取评价参数失败").show();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            getV().returnEvaUrl(result.getData());
                        }else{
                            XToast.error(getV().getContext(), "获取评价参数失败").show();
                        }
                    }
                });

    }

    public void damageFiles(Long orderId) {
        // The order id is sent as text built by string concatenation, so a null id is sent as the
        // word null. The second argument, 4, is passed through as written.
        Api.getHajyService()
                .selectWorkFile("" + orderId, 4)
                .compose(XApi.<Result<List<WorkFile>>>getApiTransformer())
                .compose(XApi.<Result<List<WorkFile>>>getScheduler())
                .compose(getV().<Result<List<WorkFile>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<WorkFile>>>() {
                    @Override
                    public void onNext(Result<List<WorkFile>> result) {

                        if (result.getCode() == 0) {
                            getV().returnDamageFiles(result.getData());
                        } else {
                            // A non-zero code shows the server's own message here, not the fixed
                            // text used by getEvalueURL.
                            XToast.error(getV().getContext(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.error(e.fillInStackTrace());
                        XToast.error(getV().getContext(), e.getMessage()).show();
                    }
                });
    }


    public void workReceiveApp(Long orderId) {
        // Loads the receive details for the order. The id is turned into text the same way as in
        // damageFiles.
        Api.getHajyService().workReceiveApp("" + orderId)
                .compose(XApi.<Result<WorkReceiveAppVO>>getApiTransformer())
                .compose(XApi.<Result<WorkReceiveAppVO>>getScheduler())
                .compose(getV().<Result<WorkReceiveAppVO>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<WorkReceiveAppVO>>() {
                    @Override
                    public void onNext(Result<WorkReceiveAppVO> result) {
                        if (result.getCode() == 0) {
                            getV().returnWorkReceiveVo(result.getData());
                        } else {
                            XToast.error(getV().getContext(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.error(e.fillInStackTrace());
                        XToast.error(getV().getContext(), e.getMessage()).show();
                    }
                });
    }

    public void handlePickPath(final List<String> mSelectList) {
        // The loading dialog opens before any work and is closed by onError or onComplete,
        // whichever ends the stream.
        getV().showLoading("正在处理图片");
        // The media scan is given the original picked paths, not the compressed copies. It runs on
        // its own, apart from the Flowable below.
        updateGallery(mSelectList);
        Flowable.create(new FlowableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(FlowableEmitter<List<String>> e) throws Exception {
                // Runs on an IO thread. Output paths are collected in the same order as
                // mSelectList, so the view can match them by position.
                List<String> pickPathList = new ArrayList<>();
                for (String path : mSelectList) {
                    File file = new File(path);
                    Date origDate = DateUtils.millis2Date(file.lastModified());
                    String resultPath = handlePic(path, origDate);
                    pickPathList.add(resultPath);
                }
                // The whole list is emitted once. An exception while decoding or saving any
                // picture leaves the loop and arrives in onError, so no partial list reaches the
                // view.
                e.onNext(pickPathList);
                e.onComplete();
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().<List<String>>bindToLifecycle())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting Long.MAX_VALUE lets the single list through. Under
                        // BackpressureStrategy.ERROR, emitting without outstanding demand would
                        // signal an error.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        // Receives the compressed copies' paths on the main thread.
                        getV().updateImagePick(strings);
                    }

                    @Override
                    public void onError(Throwable t) {
                        getV().dismissLoading();
                        XLog.error(t);
                        XToast.error(getV().getContext(), "处理图片失败").show();
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                    }
                });

    }

    /**
     * 压缩图片并保存到应用图片目录
     */
    private String handlePic(String oldPath, Date origDate) {
        // Scaling keeps the aspect ratio using integer maths. For example, a 4000 by 3000 photo
        // becomes 1000 by 3000*1000/4000 = 750 before the quality pass at 70, while a
        // 900-pixel-wide photo gets only the quality pass.
        Bitmap origBitmap = ImageUtils.getBitmap(oldPath);
        // 宽度超过1000时按比例缩放，再按质量压缩
        Bitmap bitmap = ImageUtils.compressByQuality(origBitmap.getWidth() > 1000
                ? ImageUtils.compressByScale(origBitmap, 1000, origBitmap.getHeight() * 1000 / origBitmap.getWidth(), true)
                : origBitmap, 70, true);

        // The output directory comes from the view's activity, so the view must still be attached
        // while this runs on the IO thread.
        String dir = getV().getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        XLog.e("保存路径:" + dir);
        // The output name is the source file name with "new" in front. Picks that share a file
        // name in different folders therefore map to the same output path.
        String pickName = "new" + FileUtils.getFileName(oldPath);
        String pickPath = dir + File.separator + pickName;
        XLog.e("保存路径:" + pickPath);
        // The file is always written as JPEG but keeps the source extension in its name. For
        // example, photo.png is saved as newphoto.png holding JPEG data.
        ImageUtils.save(bitmap, pickPath, Bitmap.CompressFormat.JPEG, true);
        return pickPath;
    }

    /**
     * 更新媒体库
     */
    private void updateGallery(List<String> pathList) {
        // The array is sized to the list, so toArray fills it in place. The null MIME type
        // argument leaves the type to the scanner.
        String[] paths = new String[pathList.size()];
        MediaScannerConnection.scanFile(getV().getActivity(),
                pathList.toArray(paths),
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // The callback only logs each scanned path and the content URI returned
                        // for it.
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * 获取上传凭证后上传签字图片和文件并提交
     */
    public void uploadSignPicAndReceiverFileAndSubmit(final String signFilePath, final List<String> selectList, final WorkReceiverSignDto workReceiverSignDto) {
        // Cleared first, so a cancel left over from an earlier run does not stop the new uploads
        // at once.
        isCancelled = false;
        final List<String> resultRemoteKeyList = new ArrayList<>();
        // This dialog covers only the token request. The upload steps use the horizontal progress
        // dialog instead.
        getV().showLoading();
        // Requests an upload token with argument 1. The same token is then used for the signature
        // and for every picked file.
        Api.getHajyService()
                .getUploadToken(1)
                .compose(XApi.<Result<TokenRet>>getApiTransformer())
                .compose(XApi.<Result<TokenRet>>getScheduler())
                .compose(getV().<Result<TokenRet>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TokenRet>>() {
                    @Override
                    public void onNext(Result<TokenRet> result) {
                        // The dialog closes before the code is checked. Only code 0 leads on to
                        // the uploads.
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            String token = result.getData().getToken();
                            uploadSignAndSubmit(signFilePath, selectList, token, workReceiverSignDto);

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

    /**
     * 上传签字图片和司机提交文件
     */
    private void uploadSignAndSubmit(String filePath, final List<String> selectList, final String token, final WorkReceiverSignDto workReceiverSignDto) {

        // This progress dialog stays open into the file step. The error consumer below closes it
        // if the signature upload fails.
        getV().showHorizonalLoadingProgressDialog();
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> e) throws Exception {
                String uuid = UUID.randomUUID().toString();
                // The remote key is the UUID with its 4 dashes removed, leaving 32 hex characters,
                // followed by .jpeg.
                String remoteKey = uuid.replace("-", "") + ".jpeg";
                // put returns before the upload ends. The emitter is fed from the completion
                // handler, not from subscribe() itself.
                QiniuUtils.getUploadManagerInstance().put(filePath, remoteKey
                        , token
                        , new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    // Emits the key reported for the stored file. That single key
                                    // drives the next step.
                                    e.onNext(key);
                                } else {
                                    e.onError(new IOException(info.error));
                                }
                            }
                        }, new UploadOptions(null, null, false
                                , new UpProgressHandler() {
                            @Override
                            public void progress(String s, double v) {
                                // The fraction v becomes a rounded whole percent. For example,
                                // 0.456 gives Math.round(45.6) = 46.
                                Long longValue = Math.round(v * 100);
                                Integer integer = longValue.intValue();
                                getV().updateProgress(integer);
                            }
                        }, new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                // Read by the upload manager during the upload. Because the field
                                // is volatile, a cancelUpload call on the main thread is seen
                                // here.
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
                        // The signature key goes into the DTO before the files are uploaded, so
                        // the final submit carries both.
                        workReceiverSignDto.setReceiverSignPic(remoteKey);
                        // Runs on the main thread and passes on the same token for the file
                        // uploads.
                        uploadFileAndSubmit(selectList, token, workReceiverSignDto);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.error(throwable);
                        getV().dismissHorizonalLoadingProgressDialog();
                        XToast.error(getV().getActivity(), "上传失败").show();
                    }
                });

    }

    /**
     * 上传图片
     */
    private void uploadFileAndSubmit(final List<String> list, final String token, final WorkReceiverSignDto workReceiverSignDto) {
        // keys gathers each successful key as it arrives. The list that is submitted comes from
        // toList instead.
        final List<String> keys = new ArrayList<>();
        getV().showHorizonalLoadingProgressDialog();
        // concatMap subscribes to each inner upload only after the previous one completes, so
        // uploads run one at a time and keys keep the list order. An empty list yields an empty
        // key list, and the submit still runs.
        Flowable.fromIterable(list)
                .concatMap(new Function<String, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(final String path) throws Exception {
                        return Flowable.create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(final FlowableEmitter<String> e) throws Exception {
                                String uuid = UUID.randomUUID().toString();
                                // The extension is everything from the last dot, so /x/photo.png
                                // gives .png. A path with no dot makes substring(-1) throw, which
                                // fails the stream.
                                String extension = path.substring(path.lastIndexOf("."));
                                String remoteKey = uuid.replace("-", "") + extension;
                                QiniuUtils.getUploadManagerInstance().put(path, remoteKey
                                        , token
                                        , new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                if (info.isOK()) {
                                                    keys.add(key);
                                                    e.onNext(key);
                                                } else {
                                                    e.onError(new IOException(info.error));
                                                }
                                                // The local file at path is deleted after every
                                                // attempt, whether it succeeded or not.
                                                FileUtils.deleteFile(path);
                                                // Completing the inner Flowable is what lets
                                                // concatMap move on to the next path.
                                                e.onComplete();
                                            }
                                        }, new UploadOptions(null, null, false
                                                , new UpProgressHandler() {
                                            @Override
                                            public void progress(String s, double v) {
                                                Long longValue = Math.round(v * 100);
                                                Integer integer = longValue.intValue();
                                                // Progress restarts for each file, so the bar shows
                                                // the current file's progress, not the overall
                                                // total.
                                                getV().updateProgress(integer);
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
                    public void accept(List<String> remoteKeys, Throwable e) throws Exception {
                        // Closed on both outcomes. On success, the submit step takes over the user
                        // feedback.
                        getV().dismissHorizonalLoadingProgressDialog();
                        if (e != null) {
                            XLog.error(e);
                            XToast.error(getV().getActivity(), "上传失败").show();
                            return;
                        }
                        // The keys are stored in upload order, which matches the order of the
                        // picked list.
                        workReceiverSignDto.setReceiverFileList(remoteKeys);
                        submitReceiveSing(workReceiverSignDto);
                    }
                });
    }

    private void submitReceiveSing(WorkReceiverSignDto workReceiverSignDto) {
        // Both dialogs are closed on either outcome because the chain may have left either one
        // open.
        Api.getHajyService().receiverSign(workReceiverSignDto)
                .compose(XApi.<Result<Boolean>>getApiTransformer())
                .compose(XApi.<Result<Boolean>>getScheduler())
                .compose(getV().<Result<Boolean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissHorizonalLoadingProgressDialog();
                        getV().dismissLoading();
                        XLog.error(e.fillInStackTrace());
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
                    }

                    @Override
                    public void onNext(Result<Boolean> result) {
                        getV().dismissHorizonalLoadingProgressDialog();
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            // The Boolean from the server is passed to the view as it is.
                            getV().returnSubmit(result.getData());
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }

    public void cancelUpload() {
        // Only raises the flag. Running uploads see it through their cancellation signals, and the
        // next sign-off chain clears it again.
        isCancelled = true;
    }
}

/*
 * Declares the Retrofit endpoints for the driver's assessment work-order flow. It covers finding
 * nearby orders, robbing or accepting them, and reporting start, arrival, work begin and
 * completion. It also covers uploading, listing and deleting order files, and querying finished
 * and running orders, the receive permission and the current truck. Each call returns a Flowable
 * of the server's Result wrapper, which Retrofit's RxJava adapter sends only when subscribed.
 * Callers obtain the single proxy through Api.getAssessService.
 */
package com.pelvelio.common.net.retrofit;

import com.pelvelio.common.model.assess.AssessDetailDriverVO;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.common.model.assess.AssessDriverVO;
import com.pelvelio.common.model.assess.AssessFileDto;
import com.pelvelio.common.model.assess.AssessFileVO;
import com.pelvelio.common.model.assess.AssessImageTemplate;
import com.pelvelio.common.model.assess.AssessPayVo;
import com.pelvelio.common.model.assess.AssessServiceDicVo;
import com.pelvelio.common.model.assess.AssessServiceImageVo;
import com.pelvelio.common.model.assess.AssessWorkSaveDto;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.cust.CustCustomer;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.truck.TruckDetail;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Relative paths resolve against API_BASE_URL. A path beginning with a slash, as in
 * getUploadToken, resolves from the host root instead, which here gives the same URL because the
 * base URL has no path.
 */
public interface AssessService {
    /**
     * Must keep containing the path AuthRequestHandler matches, or login requests lose their client
     * headers. It is duplicated in AuthService, so change both together.
     */
    String LOGIN_PATH = "auth/oauth/token";
    /**
     * Interface fields are implicitly public static final. These four repeat the same-named
     * constants in AuthService.
     */
    String TENANT_ID = "TENANT_ID";
    String AUTHORIZATION = "Authorization";
    String IS_TOKEN = "isToken";
    String ENCRYPT_KEY = "ENCRYPT_KEY_HERE";

    // 通用接口上传token
    @GET("/admin/sys-file/uploadToken/{type}")
    Flowable<Result<TokenRet>> getUploadToken(@Path(value = "type") Integer type);

    // 获取工单(附近/自主)
    @GET("assess/assessdriver/nearByDriver")
    Flowable<Result<AssessDriverVO>> nearByDriver();

    // 抢单
    @PUT("assess/assessdriver/driverRob/{assessId}")
    Flowable<Result<String>> driverRob(@Path(value = "assessId") String assessId);

    // 接单
    @PUT("assess/assessdriver/driverAccept/{assessId}")
    Flowable<Result<String>> driverAccept(@Path(value = "assessId") String assessId);

    // 服务字典
    @GET("conf/assessserviceitem/list")
    Flowable<Result<List<AssessServiceDicVo>>> getAssessSerivceItems();

    // 服务工单详情
    @GET("assess/assessdetail/{assessId}")
    Flowable<Result<AssessDetailVO>> getAssessDetail(@Path(value = "assessId") String assessId);

    // 查看服务下所有采集图片
    @GET("conf/assessserviceimage/list/{serviceId}")
    Flowable<Result<List<AssessServiceImageVo>>> getServiceTemplateList(@Path(value = "serviceId") String serviceId);

    @GET("conf/confimagetemplate/{id}")
    Flowable<Result<AssessImageTemplate>> getTemplate(@Path(value = "id") String templateId);

    // 刚接单的补充资料
    @GET("cust/custcustomer/{id}")
    Flowable<Result<CustCustomer>> getCustomerById(@Path(value = "id") Long id);

    // 刚接单/出发
    @PUT("assess/assessdriver/driverStart/{orderId}")
    Flowable<Result<String>> driverStart(@Path(value = "orderId") String orderId);

    // 到达现场
    @PUT("assess/assessdriver/arrivedWork/{assessId}")
    Flowable<Result<String>> arrivedWork(@Path(value = "assessId") String assessId);

    //  开始许保
    @PUT("assess/assessdriver/beginWork/{assessId}")
    Flowable<Result<String>> beginWork(@Path(value = "assessId") String assessId);

    //  完工
    @PUT("assess/assessdriver/doneAssess")
    Flowable<Result<AssessPayVo>> doneAssess(@Body AssessWorkSaveDto workSaveDto);

    // 查询工单详情
    @GET("assess/assessdriver/assessDetail/{assessId}")
    Flowable<Result<AssessDetailDriverVO>> assessDriverDetail(@Path(value = "assessId") String assessId);

    // 上传文件
    @PUT("assess/assessdriver/uploadFile/{assessId}")
    Flowable<Result<String>> uploadFile(@Path(value = "assessId") String assessId, @Body AssessFileDto assessFileDto);

    // 删除文件
    @DELETE("assess/assessdriver/deleteFile/{assessId}/{fileId}")
    Flowable<Result<String>> deleteFile(@Path(value = "assessId") String assessId, @Path(value = "fileId") String fileId);

    @GET("assess/assessdriver/selectFile/{assessId}/{fileType}")
    Flowable<Result<List<AssessFileVO>>> selectFile(@Path(value = "assessId") String assessId, @Path(value = "fileType") Integer fileType);

    /**
     * A GET carrying only the order id. The server's answer arrives as a Boolean inside Result.
     */
    @GET("assess/assessdriver/checkUpload/{assessId}")
    Flowable<Result<Boolean>> checkUpload(@Path(value = "assessId") String assessId);

    @PUT("assess/assessdriver/connectOwner/{assessId}")
    Flowable<Result<Boolean>> connectOwner(@Path(value = "assessId") String assessId);

    // 已完成的
    @GET("assess/assessdriver/doneAssess")
    Flowable<Result<AssessDriverVO>> doneOrder(@Query(value = "current") Integer current, @Query(value = "size") Integer size);

    // 正在进行中的
    @GET("assess/assessdriver/doAssess")
    Flowable<Result<AssessDriverVO>> doOrder();

    //是否有接单权限

    @GET("admin/user/getIsReceiveByUserId")
    Flowable<Result<Integer>> isReceive();

    //更新接单权限

    @POST("admin/user/updateIsReceiveByUserId")
    Flowable<Result<Boolean>> updateisReceive(@Query(value = "isRecive") Integer isReceive);

    //获取正在使用的车辆信息
    @GET("truck/truckAPI/getDrivingTruck")
    Flowable<Result<TruckDetail>> getDrivingTruck();

    /**
     * The Long id is written into the path as its decimal string, for example 42 becomes
     * notify/cmsarticle/42.
     */
    @GET("notify/cmsarticle/{id}")
    Flowable<Result<CmsArticleVo>> getArticlebyId(@Path(value = "id") Long id);
}

/*
 * Declares the HTTP API of a driver-side client as a Retrofit interface. Each abstract method's
 * annotations give the HTTP verb, a path and how each argument is sent, and Retrofit generates the
 * implementation. Every method returns an RxJava Flowable, so a request is sent only when that
 * Flowable is subscribed. All methods except loginByUserName, loginObjByUserName and refreshToken
 * wrap their payload in Result; those three share LOGIN_PATH and differ only in their query
 * parameters and result type. The interface keeps no state and enforces no order between calls, so
 * callers must sequence multi-step order workflows themselves.
 */
package com.pelvelio.common.net.retrofit;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.TokenRet;
import com.pelvelio.common.model.conf.CarPartVo;
import com.pelvelio.common.model.conf.CarTrain;
import com.pelvelio.common.model.conf.CarTrainTree;
import com.pelvelio.common.model.conf.ConfAllVo;
import com.pelvelio.common.model.conf.ConfBreakdown;
import com.pelvelio.common.model.conf.ConfImageTemplateVo;
import com.pelvelio.common.model.cust.CustCustomer;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.notify.NotificationCompanyDetailVo;
import com.pelvelio.common.model.notify.NotificationCompanyVo;
import com.pelvelio.common.model.order.CarNoReportDTO;
import com.pelvelio.common.model.order.DeptZfbDTO;
import com.pelvelio.common.model.order.DicTruckVO;
import com.pelvelio.common.model.order.DispatchFinishDto;
import com.pelvelio.common.model.order.FileReportDTO;
import com.pelvelio.common.model.order.HeatmapVo;
import com.pelvelio.common.model.order.OrderBeginWorkDto;
import com.pelvelio.common.model.order.OrderDetailDriverVO;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderDriverVO;
import com.pelvelio.common.model.order.OrderEmptyDTO;
import com.pelvelio.common.model.order.OrderFileDto;
import com.pelvelio.common.model.order.OrderFileVO;
import com.pelvelio.common.model.order.OrderIndexVo;
import com.pelvelio.common.model.order.OrderPayVo;
import com.pelvelio.common.model.order.OrderPushVo;
import com.pelvelio.common.model.order.OrderReDispathDto;
import com.pelvelio.common.model.order.OrderSettlementVO;
import com.pelvelio.common.model.order.OrderStartDTO;
import com.pelvelio.common.model.order.OrderWorkDto;
import com.pelvelio.common.model.order.OrderWorkSaveDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.model.order.ServiceImageVo;
import com.pelvelio.common.model.order.WorkConfirmCarDto;
import com.pelvelio.common.model.order.WorkCustSignDto;
import com.pelvelio.common.model.order.WorkDriverInfo;
import com.pelvelio.common.model.order.WorkDriverSignDto;
import com.pelvelio.common.model.order.WorkFile;
import com.pelvelio.common.model.order.WorkReceiveAppVO;
import com.pelvelio.common.model.order.WorkReceiverSignDto;
import com.pelvelio.common.model.order.WxPayUnifiedOrderResult;
import com.pelvelio.common.model.truck.PhoneGPSDTO;
import com.pelvelio.common.model.truck.SiteTruckVO;
import com.pelvelio.common.model.truck.TruckApplyDto;
import com.pelvelio.common.model.truck.TruckApplyVo;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.common.model.truck.TruckFuelDriverDto;
import com.pelvelio.common.model.truck.TruckFuelVo;
import com.pelvelio.common.model.truck.TruckInfoVO;
import com.pelvelio.common.model.truck.TruckRoadDto;
import com.pelvelio.common.model.truck.TruckRoadVo;
import com.pelvelio.common.model.truck.UserTruckVO;
import com.pelvelio.common.model.user.DeptVO;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.model.user.UserItem;
import com.pelvelio.common.model.user.UserPushTokenDTO;
import com.pelvelio.common.net.token.Auth;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Fields declared in an interface are implicitly public static final, which is what lets
 * LOGIN_PATH be used as an annotation value below. Retrofit rejects service interfaces that extend
 * other interfaces, so every endpoint has to be declared directly here.
 */
public interface HajyService {

    /**
     * Because this is an interface constant, any class can read it as HajyService.ENCRYPT_KEY
     * without an instance.
     */
    String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";

    String LOGIN_PATH = "auth/oauth/token";

    /**
     * Matches the standard HTTP header name for credentials.
     */
    String AUTHORIZATION = "Authorization";

    /**
     * Plain string constant, readable as HajyService.IS_TOKEN.
     */
    String IS_TOKEN = "isToken";

    /**
     * Plain string constant, readable as HajyService.TENANT_ID.
     */
    String TENANT_ID = "TENANT_ID";

    /**
     * 登录
     */
    @POST(LOGIN_PATH)
    Flowable<Auth> loginByUserName(
            @Query("username") String username,
            @Query("password") String password,
            @Query("randomStr") String randomStr,
            @Query("code") String code,
            @Query("grant_type") String grantType,
            @Query("scope") String spacsRead);

    /**
     * Sends exactly the same request as loginByUserName but declares Object as its result. The
     * body is therefore returned in whatever form the configured converter produces for Object,
     * rather than mapped to Auth.
     */
    @POST(LOGIN_PATH)
    Flowable<Object> loginObjByUserName(
            @Query("username") String username,
            @Query("password") String password,
            @Query("randomStr") String randomStr,
            @Query("code") String code,
            @Query("grant_type") String grantType,
            @Query("scope") String spacsRead);

    /**
     * Posts to the same token path as the login calls. Only the query parameters set it apart: a
     * refresh token, a grant type and a scope in place of username and password. Like login, it
     * returns a bare Auth instead of a Result.
     */
    @POST(LOGIN_PATH)
    Flowable<Auth> refreshToken(
            @Query("refresh_token") String refreshToken,
            @Query("grant_type") String grantType,
            @Query("scope") String spacsRead);


    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment in the base URL, while relative paths keep it. For example, with a base URL ending
     * in /api/, logout goes to /auth/token/logout on the host, but confall goes to
     * /api/conf/confall/v1.
     */
    @DELETE("/auth/token/logout")
    Flowable<Result<Boolean>> logout();

    /**
     * 获得配置
     */
    @GET("conf/confall/v1")
    Flowable<Result<ConfAllVo>> confall();

    /**
     * 注销账号
     */
    @POST("admin/user/logoff")
    Flowable<Result> logoff();


    /**
     * 修改密码
     */
    @POST("admin/user/password")
    Flowable<Result<Boolean>> changePwd(
            @Query("originalPassword") String originalPassword,
            @Query("newPassword") String newPassword);

    /**
     * APP-接台
     *
     * @param orderId 订单id
     */
    @PUT("order/orderdriver/driverAccept/v1/{orderId}")
    Flowable<Result<String>> driverAccept(@Path("orderId") String orderId);

    /**
     * APP-接台广播
     */
    @PUT("order/orderdriver/driverRob/v1/{orderId}")
    Flowable<Result<String>> driverRob(
            @Path("orderId") String orderId);

    /**
     * APP-司机接单
     *
     * @param orderId 订单id
     */
    @PUT("order/orderdriver/connectOwner/{orderId}")
    Flowable<Result<Boolean>> connectOwner(@Path("orderId") String orderId);

    /**
     * APP-司机出发
     *
     * @param orderId 订单id
     */
    @PUT("order/orderdriver/driverStart/{orderId}")
    Flowable<Result<String>> driverStart(@Path("orderId") String orderId);

    /**
     * APP-司机出发
     */
    @PUT("order/orderdriver/driverStartWithDistance")
    Flowable<Result<String>> driverStartWithDistance(@Body OrderStartDTO orderStartDTO);


    /**
     * APP-司机到达目的地
     *
     * @param orderId 订单id
     */
    @PUT("order/orderdriver/arrivedTarget/{orderId}")
    Flowable<Result<String>> arrivedTarget(@Path("orderId") String orderId);

    /**
     * APP-司机到达目的地
     *
     * @param orderId 订单id
     */
    @PUT("order/orderdriver/arrivedTargetV1/{orderId}")
    Flowable<Result<String>> arrivedTargetV1(@Path("orderId") String orderId, @Query("checkResult") Boolean checkResult);

    /**
     * APP-司机到装卸货吉时间
     *
     * @param orderId 订单id
     */
    @PUT("order/orderdriver/arrivedWork/{orderId}")
    Flowable<Result<String>> arrivedWork(
            @Path("orderId") String orderId, @Query("paicArriveStatus") String paicArriveStatus);

    /**
     * APP-开始装卸货
     *
     * @param orderId 订单id
     */
    @PUT("order/orderdriver/beginWork/{orderId}")
    Flowable<Result<String>> beginWork(@Path("orderId") String orderId);

    /**
     * APP-开始装卸货 v1
     *
     * @param orderBeginWorkDto 参数
     */
    @PUT("order/orderdriver/beginWorkV1")
    Flowable<Result<String>> beginWorkV1(@Body OrderBeginWorkDto orderBeginWorkDto);


    /**
     * APP-无货补件
     *
     * @param orderEmptyDTO 参数
     */
    @PUT("order/orderdriver/empty")
    Flowable<Result<String>> empty(@Body OrderEmptyDTO orderEmptyDTO);

    /**
     * Takes the same OrderEmptyDTO body as empty but is sent to the orderdetailforeign path. The
     * path alone decides which handler receives it.
     */
    @PUT("order/orderdetailforeign/empty")
    Flowable<Result<String>> foreignOrderEmpty(@Body OrderEmptyDTO orderEmptyDTO);

    /**
     * APP-司机端我的当前订单信息
     */
    @GET("order/orderdriver/doOrder")
    Flowable<Result<OrderDriverVO>> doOrder();

    /**
     * APP-司机端在途订单信息
     */
    @GET("order/orderdriver/roadOrder")
    Flowable<Result<OrderDriverVO>> roadOrder(
            @Query("current") Integer current,
            @Query("size") Integer size);


    @GET("order/orderdriver/orderAuto/{orderId}")
    Flowable<Result<OrderWorkVo>> orderAuto(@Path("orderId") String orderId);

    /**
     * APP-司机端归档信息
     */
    @GET("order/orderdriver/doneOrder")
    Flowable<Result<OrderDriverVO>> doneOrder(
            @Query("current") Integer current,
            @Query("size") Integer size);

    /**
     * APP-司机端上传磅单
     */
    @PUT("order/orderdriver/doneOrder")
    Flowable<Result<OrderPayVo>> doneOrderSave(@Body OrderWorkSaveDto dto);

    /**
     * APP-司机端车主签字
     */
    @PUT("order/orderdriver/custSign")
    Flowable<Result<Boolean>> custSign(@Body WorkCustSignDto dto);

    /**
     * APP-司机端收货人签字
     */
    @POST("order/orderdriver/receiverSign")
    Flowable<Result<Boolean>> receiverSign(@Body WorkReceiverSignDto dto);

    /**
     * APP-司机端司机签字
     */
    @PUT("order/orderdriver/workdriversign")
    Flowable<Result<OrderPayVo>> workdriversign(@Body WorkDriverSignDto dto);

    /**
     * APP-司机端删除文件
     */
    @DELETE("order/orderdriver/deleteFile/{orderId}/{fileId}")
    Flowable<Result<String>> deleteFile(
            @Path("orderId") String orderId,
            @Path("fileId") String fileId);

    /**
     * APP-司机端检查上传情况
     */
    @GET("order/orderdriver/checkUploadV1/{orderId}")
    Flowable<Result<Map>> checkUpload(@Path("orderId") String orderId);


    @PUT("order/orderdriver/codeUrlChange/{orderId}")
    Flowable<Result<String>> codeUrlChange(@Path("orderId") String orderId);


    /**
     * APP-司机端查询文件
     */
    @GET("order/orderdriver/selectFile/{orderId}/{fileType}")
    Flowable<Result<List<OrderFileVO>>> selectFile(
            @Path("orderId") String orderId,
            @Path("fileType") Integer fileType);

    /**
     * APP-司机端查询作业文件
     */
    @GET("order/orderdriver/selectWorkFile/{orderId}/{fileType}")
    Flowable<Result<List<WorkFile>>> selectWorkFile(
            @Path("orderId") String orderId,
            @Path("fileType") Integer fileType);

    /**
     * APP-我的信息
     */
    @GET("admin/user/driverInfo")
    Flowable<Result<DriverVO>> driverInfo();


    /**
     * 获得部门信息
     */
    @GET("admin/dept/{id}")
    Flowable<Result<DeptVO>> getDept(@Path("id") Integer id);


    /**
     * 获得码数据
     */
    @GET("admin/dict/type/{type}")
    Flowable<Result<List<DictItem>>> dictItemList(@Path("type") String type);

    /**
     * 车源接单
     */
    @POST("order/orderdriver/dispatchFinish")
    Flowable<Result<Boolean>> dispatchFinish(@Body DispatchFinishDto dispatchFinishDto);

    /**
     * 识别车牌号
     */
    @POST("order/orderdriver/recognizeCarNo")
    Flowable<Result<String>> recognizeCarNo(@Body CarNoReportDTO carNoReportDTO);

    /**
     * Shares CarNoReportDTO with recognizeCarNo; only the endpoint path distinguishes the two
     * calls.
     */
    @POST("order/orderdriver/reportCarNo")
    Flowable<Result<String>> reportCarNo(@Body CarNoReportDTO reportCarNo);

    /**
     * The FileReportDTO is serialized into the request body by the converter registered on the
     * Retrofit instance that creates this service.
     */
    @POST("order/orderdriver/reportFile")
    Flowable<Result<String>> reportFile(@Body FileReportDTO fileReportDTO);

    @GET("admin/param/publicValue/{publicKey}")
    Flowable<Result<String>> getParam(@Path("publicKey") String param);

    /**
     * Takes the same OrderReDispathDto as orderSendByMan but differs in both verb and path: POST
     * to redispatch here, PUT to ordersendbyman there.
     */
    @POST("order/orderdriver/redispatch")
    Flowable<Result<String>> redispatch(@Body OrderReDispathDto orderReDispathDto);

    @PUT("order/orderdriver/ordersendbyman")
    Flowable<Result<String>> orderSendByMan(@Body OrderReDispathDto orderReDispathDto);

    /**
     * 查询价格
     */
    @POST("order/orderdriver/selectPrice")
    Flowable<Result<OrderWorkVo>> queryPrice(@Body OrderWorkDto dispatchFinishDto);

    /**
     * 车源信息分页
     */
    @GET("order/orderdriver/dispatchPage")
    Flowable<Result<OrderIndexVo>> getDispatchPage(
            @Query("current") Integer current,
            @Query("size") Integer size,
            @Query("queryStatus") Integer queryStatus,
            @Query("beginTime") String beginTime,
            @Query("endTime") String endTime);

    /**
     * 设置是否接单
     */
    @POST("admin/user/updateIsReceiveByUserId")
    Flowable<Result<Boolean>> updateisReceive(@Query("isRecive") Integer isReceive);

    /**
     * 获得是否接单
     */
    @GET("admin/user/getIsReceiveByUserId")
    Flowable<Result<Integer>> isReceive();

    /**
     * POST with neither body nor query parameters. Retrofit supplies an empty body, and the order
     * is identified only by the path.
     */
    @POST("order/orderdriver/backDone/{orderId}")
    Flowable<Result<String>> backDone(@Path("orderId") String orderId);


    /**
     * 推送列表分页
     */
    @GET("order/orderdriver/pushList")
    Flowable<Result<Page<OrderPushVo>>> pushList(
            @Query("pushStatus") Integer pushStatus,
            @Query("current") Integer current,
            @Query("size") Integer size);

    /**
     * Reads from order/orderdetail rather than order/orderdriver and returns the full
     * OrderDetailVO. getForeignOrderDetail returns the same type from the foreign-order path,
     * keyed by a Long instead of a String.
     */
    @GET("order/orderdetail/{orderId}")
    Flowable<Result<OrderDetailVO>> orderInfo(@Path("orderId") String orderId);

    /**
     * Mixes path and body: orderId goes into the URL, and fileDto is converted into the PUT body.
     */
    @PUT("order/orderdriver/uploadFile/{orderId}")
    Flowable<Result<String>> uploadFile(
            @Path("orderId") String orderId, @Body OrderFileDto fileDto);

    /**
     * Returns OrderPayVo, the same result type as doneOrderSave and workdriversign.
     */
    @PUT("order/orderdriver/confirmCar")
    Flowable<Result<OrderPayVo>> confirmCar(@Body WorkConfirmCarDto confirmCarDto);

    @GET("order/orderdriver/workReceiveApp/{orderId}")
    Flowable<Result<WorkReceiveAppVO>> workReceiveApp(@Path("orderId") String orderId);

    /**
     * The order id is sent as a query value rather than a path segment. For example, payCash("42")
     * requests servicepay/orders/payCash?orderId=42.
     */
    @GET("servicepay/orders/payCash")
    Flowable<Result<WxPayUnifiedOrderResult>> payCash(@Query("orderId") String orderId);

    /**
     * Declares a raw Result with no type argument, so the payload is left untyped. Both orderId
     * and authCode go in the query string even though this is a POST.
     */
    @POST("servicepay/micro-order/pay-order")
    Flowable<Result> payOrder(@Query("orderId") String orderId, @Query("authCode") String authCode);

    /**
     * Retrofit omits a query parameter whose value is null. A null orderId therefore sends the
     * request without that key instead of failing on the client.
     */
    @POST("servicepay/micro-order/check-order")
    Flowable<Result<String>> checkPay(@Query("orderId") String orderId);

    /**
     * 上报用户的deviceId
     */
    @POST("admin/user/updateDeviceId")
    Flowable<Result<Boolean>> updateDeviceId(@Query("deviceId") String deviceId);

    /**
     * APP-更新头像
     */
    @Multipart
    @POST("admin/user/updateHead")
    Flowable<Result<Boolean>> updateHead(@Part MultipartBody.Part file);

    /**
     * Takes no arguments; the answer is a Boolean wrapped in Result.
     */
    @GET("admin/user/needChangePwd")
    Flowable<Result<Boolean>> needChangePwd();

    /**
     * The coordinates are sent as query values. If lng or lat is null, Retrofit leaves that key
     * out, so the request still goes out, just without that part of the location.
     */
    @GET("order/orderdetailforeign/list")
    Flowable<Result<List<OrderDetailDriverVO>>> getForeignOrderList(
            @Query("queryStatus") Integer queryStatus,
            @Query("lng") Double lng,
            @Query("lat") Double lat);

    @GET("conf/confimagetemplate/{id}")
    Flowable<Result<ConfImageTemplateVo>> getTemplate(@Path("id") String id);

    /**
     * Follows the paging convention shared by the other page calls: current selects the page and
     * size the number of rows, and the answer is a Page of items.
     */
    @GET("notify/drivernotificationcompany/page")
    Flowable<Result<Page<NotificationCompanyDetailVo>>> getCompanyNotificationPage(
            @Query("current") Integer current, @Query("size") Integer size);

    /**
     * Reads notify/cmsarticle/out/{id}. getArticlebyId reads notify/cmsarticle/{id}, and
     * getArticlByCustomerId looks up by customer id; all three return a CmsArticleVo.
     */
    @GET("notify/cmsarticle/out/{id}")
    Flowable<Result<CmsArticleVo>> getArticle(@Path("id") Long id);

    /**
     * The station is sent as an Integer query value and dropped if null.
     */
    @GET("admin/user/getUserByStation")
    Flowable<Result<List<UserItem>>> getUserByStation(@Query("station") Integer station);

    /**
     * The time bounds are not formatted here. Each string goes into the query URL-encoded and as
     * given, and a null bound is left out.
     */
    @GET("statistics/index/hot")
    Flowable<Result<List<HeatmapVo>>> getHeatmapData(@Query("beginTime") String beginTime, @Query("endTime") String endTime);

    /**
     * Mixes a String userId and a Long truckId in the path. Retrofit turns each into text with
     * toString before encoding it.
     */
    @PUT("truck/truckAPI/{userId}/{truckId}")
    Flowable<Result<TruckInfoVO>> changeUserTruck(@Path("userId") String userId, @Path("truckId") Long truckId);

    @GET("truck/truckAPI/{userId}")
    Flowable<Result<List<UserTruckVO>>> getUserTruck(@Path("userId") String userId);

    /**
     * The two path values are bound by name, so their order in the parameter list does not have to
     * match their order in the URL.
     */
    @PUT("notify/drivernotificationcompany/read/{configId}/{id}")
    Flowable<Result<NotificationCompanyVo>> read(@Path("configId") String configId, @Path("id") String id);

    /**
     * 心跳
     */
    @POST("truck/truckAPI/heartbeat")
    Flowable<Result<Boolean>> heartbeat();

    /**
     * The leading slash resolves this from the host root, unlike doOrder and roadOrder, which sit
     * under the base URL's path.
     */
    @GET("/order/orderdriver/nearByDriver")
    Flowable<Result<OrderDriverVO>> nearByDriver();


    /**
     * Relative path, so unlike getTrain and searchPage this endpoint keeps the base URL's path
     * prefix.
     */
    @GET("conf/cartrain/treeData")
    Flowable<Result<List<CarTrainTree>>> getCarTrainTree();

    /**
     * The leading slash resolves this from the host root. The id is a Long rendered as decimal
     * text in the path.
     */
    @GET("/conf/cartrain/{id}")
    Flowable<Result<CarTrain>> getTrain(@Path("id") Long id);

    @GET("truck/truckAPI/getTruck")
    Flowable<Result<List<DicTruckVO>>> getTruck();

    /**
     * poi搜索车牌
     */
    @GET("truck/truckdetail/search")
    Flowable<Result<List<TruckDetail>>> searchTruck(@Query("keyWord") String keyWord);

    /**
     * 调入车辆
     */
    @POST("truck/truckroad")
    Flowable<Result<Boolean>> saveTruckRoad(@Body TruckRoadDto truckRoadDto);

    /**
     * 调入车辆更新
     */
    @PUT("truck/truckroad")
    Flowable<Result<Boolean>> updateTruckRoad(@Body TruckRoadDto truckRoadDto);

    /**
     * 当前车辆
     */
    @GET("truck/truckroad/road")
    Flowable<Result<TruckRoadVo>> getRoad();

    /**
     * 当前车辆结束运输
     */
    @PUT("truck/truckroad/endRoad")
    Flowable<Result<Boolean>> endRoad();

    /**
     * 附近车辆
     */
    @GET("truck/truckAPI/nearTruck/{dataScope}")
    Flowable<Result<List<SiteTruckVO>>> getNearTruck(
            @Path("dataScope") Integer dataScope,
            @Query("orderLng") Double orderLng,
            @Query("orderLat") Double orderLat);

    /**
     * The Java parameter customerId binds to the {id} placeholder through the annotation name.
     */
    @GET("cust/custcustomer/{id}")
    Flowable<Result<CustCustomer>> getCustomerById(@Path("id") Long customerId);

    /**
     * 保存支付宝收款信息
     */
    @POST("admin/dept/saveZfb")
    Flowable<Result<Boolean>> saveZfb(@Body DeptZfbDTO deptZfbDTO);


    /**
     * 文章分页
     */
    @GET("notify/cmsarticle/page/{articleType}")
    Flowable<Result<Page<CmsArticleVo>>> getArticlePage(
            @Path("articleType") Integer articleType,
            @Query("current") Integer current,
            @Query("size") Integer size);

    /**
     * 故障类型列表
     */
    @GET("conf/confbreakdown/list")
    Flowable<Result<List<ConfBreakdown>>> getBreakdownList();


    /**
     * 获得车的part集合
     *
     * @param position 位置
     */
    @GET("/conf/carpart/listByPosition/{position}")
    Flowable<Result<List<CarPartVo>>> getCarPartByPostion(@Path("position") Integer position);

    /**
     * 搜索车系分页
     */
    @GET("/conf/cartrain/searchpage")
    Flowable<Result<Page<CarTrain>>> searchPage(@Query("current") Integer current,
                                                @Query("size") Integer size,
                                                @Query("searchText") String searchText);

    /**
     * 车源订单回单情况
     */
    @GET("order/orderdetail/backRemark/{orderId}")
    Flowable<Result<String>> getBackRemark(@Path("orderId") String orderId);

    /**
     * 申报车辆油量里程
     */
    @POST("truck/truckfuel")
    Flowable<Result<String>> saveTruckFuel(@Body TruckFuelDriverDto truckFuelDriverDto);

    /**
     * Same path and body type as saveTruckFuel; only the verb differs, POST there and PUT here.
     */
    @PUT("truck/truckfuel")
    Flowable<Result<String>> updateTruckFuel(@Body TruckFuelDriverDto truckFuelDriverDto);

    @GET("truck/truckfuel/driver/page")
    Flowable<Result<Page<TruckFuelVo>>> geTruckFuelPage(@Query("current") Integer current,
                                                        @Query("size") Integer size);
    
    /**
     * orderId is a Long here, while most order calls take a String. Retrofit renders either one as
     * plain text in the path, so the same id works with both.
     */
    @GET("order/orderdriver/imageTemplate/{orderId}")
    Flowable<Result<List<ServiceImageVo>>> getOrderTemplateList(@Path("orderId") Long orderId);

    /**
     * serviceId and customerId fill two consecutive path segments, both passed as strings.
     */
    @GET("conf/custserviceimage/list/{serviceId}/{customerId}")
    Flowable<Result<List<ServiceImageVo>>> getServiceTemplateList(@Path("serviceId") String serviceId,
                                                              @Path("customerId") String customerId);

    /**
     * Uses the orderdetailforeign prefix and a Long id, but returns the same OrderDetailVO as
     * orderInfo.
     */
    @GET("order/orderdetailforeign/{orderId}")
    Flowable<Result<OrderDetailVO>> getForeignOrderDetail(@Path("orderId") Long orderId);

    /**
     * Returns the token as a String inside Result. The uid is sent as a query value, and a null
     * uid omits the key.
     */
    @GET("mini/agora/getRtmToken")
    Flowable<Result<String>> getRtmToken(@Query("uid") String uid);

    /**
     * Takes a channel and a uid as two query values and returns the token as a String inside
     * Result.
     */
    @GET("mini/agora/getRtcToken")
    Flowable<Result<String>> getRtcToken(@Query("channel") String channel, @Query("uid") String uid);

    /**
     * 获得系统上传token
     */
    @GET("/admin/sys-file/uploadSysToken")
    Flowable<Result<TokenRet>> uploadSysToken();

    /**
     * Looks up an article by customer id instead of article id; both ids are typed as Long.
     */
    @GET("notify/cmsarticle/getByCustomerId/{customerId}")
    Flowable<Result<CmsArticleVo>> getArticlByCustomerId(@Path("customerId") Long customerId);

    @GET("notify/cmsarticle/{id}")
    Flowable<Result<CmsArticleVo>> getArticlebyId(@Path("id") Long articleId);

    /**
     * Keyed by a String order id in the path; the answer carries an OrderSettlementVO.
     */
    @GET("order/orderdetail/getSettlementVo/{orderId}")
    Flowable<Result<OrderSettlementVO>> getSettlementVo(@Path("orderId") String orderId);

    /**
     * PhoneGPSDTO goes in the body of a POST under the truckdevice prefix, a different prefix from
     * the truck/truckAPI paths used by heartbeat and the other truck calls.
     */
    @POST("truckdevice/gpsinfo/phone")
    Flowable<Result<Boolean>> phoneGpsUpload(@Body PhoneGPSDTO phoneGPSDTO);

    /**
     * 获得车源到达信息
     *
     * @param orderId 订单id
     */
    @GET("order/orderdriver/checkTarget/{orderId}")
    Flowable<Result<Boolean>> checkTarget(@Path("orderId") String orderId);

    /**
     * Uses the orderdetailforeign prefix with a Long id and answers with Result<Boolean>.
     */
    @GET("order/orderdetailforeign/driver/{orderId}")
    Flowable<Result<Boolean>> foreignDoneQuery(@Path("orderId") Long orderId);

    /**
     * confirmApply and refuseApply post to sibling paths carrying only the application id. Neither
     * sends a body, so Retrofit supplies an empty one.
     */
    @POST("truck/truckapply/confirm/{id}")
    Flowable<Result<Boolean>> confirmApply(@Path("id") Long id);

    @POST("truck/truckapply/refuse/{id}")
    Flowable<Result<Boolean>> refuseApply(@Path("id") Long id);

    /**
     * The Java parameter is named page, but it is sent under the query key current, the same key
     * the other paged calls use.
     */
    @GET("truck/truckapply/getManagerPage")
    Flowable<Result<Page<TruckApplyVo>>> getManagerPage(@Query("current") Integer page,@Query("size") Integer size);

    /**
     * The TruckApplyDto is serialized as the POST body.
     */
    @POST("truck/truckapply/submit")
    Flowable<Result<Boolean>> submitTruckApply(@Body TruckApplyDto truckApplyDto);

    /**
     * Like getUploadToken and uploadSysToken, this path has a leading slash, so these sys-file
     * endpoints resolve from the host root. type is sent as a numeric path segment.
     */
    @GET("/admin/sys-file/truckUploadToken/{type}")
    Flowable<Result<TokenRet>> truckUploadToken(@Path("type") Integer type);

    /**
     * 更新最新推送token
     */
    @POST("notify/notifypush/setPushToken")
    Flowable<Result> setPushToken(@Body UserPushTokenDTO userPushTokenDTO);

    /**
     * 获得上传token
     */
    @GET("/admin/sys-file/uploadToken/{type}")
    Flowable<Result<TokenRet>> getUploadToken(@Path("type") Integer type);

    /**
     * APP-司机端工单信息(签字、车况、作业文件)
     */
    @GET("order/orderdriver/workdriverinfo/{orderId}")
    Flowable<Result<WorkDriverInfo>> workdriverinfo(@Path("orderId") Long orderId);

    /**
     * 获取正在使用的车辆信息
     */
    @GET("truck/truckAPI/getDrivingTruck")
    Flowable<Result<TruckDetail>> getDrivingTruck();
}

/*
 * Declares the Retrofit endpoints for login, token refresh and logout, driver registration and
 * identity checks, company creation and membership, truck listing, binding and files, and staff
 * management. Login and refresh both post to LOGIN_PATH and are parsed directly as Auth. Every
 * other call returns the server's Result wrapper, with a Page inside for the paged lists.
 * Api.getAuthService builds the shared proxy against API_BASE_URL. TokenInterceptor, when
 * installed on the client, adds the login client headers for LOGIN_PATH and the stored access
 * token everywhere else.
 */
package com.pelvelio.common.net.retrofit;

import com.pelvelio.common.model.auth.CompanyInfo;
import com.pelvelio.common.model.auth.DriverRegisteredDto;
import com.pelvelio.common.model.auth.JoinDeptDto;
import com.pelvelio.common.model.auth.PersonalInfo;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.truck.BindTruckDTO;
import com.pelvelio.common.model.truck.TruckAuthDto;
import com.pelvelio.common.model.truck.TruckDetailVo;
import com.pelvelio.common.model.truck.TruckFileDto;
import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.common.model.user.TreeAntNode;
import com.pelvelio.common.model.user.WorkerDto;
import com.pelvelio.common.net.token.Auth;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 内容与用户身份校验相关，用户身份与车辆处理用户相关
 * 关键字：用户，车辆，公司
 */
public interface AuthService {
    /**
     * Both login calls post here. AuthRequestHandler matches this path and adds the client headers
     * instead of a user token, so no stored token is needed before login.
     */
    String LOGIN_PATH = "auth/oauth/token";
    /**
     * These duplicate AssessService's constants with identical names. A type implementing both
     * interfaces would get an ambiguous-reference compile error wherever it used an unqualified
     * name.
     */
    String TENANT_ID = "TENANT_ID";
    String AUTHORIZATION = "Authorization";
    String IS_TOKEN = "isToken";
    String ENCRYPT_KEY = "ENCRYPT_KEY_HERE";

    //用于刷新token
    @POST(LOGIN_PATH)
    Flowable<Auth> refreshToken(@Query("refresh_token") String refreshToken, @Query("grant_type") String grantType, @Query("scope") String scope);

    /**
     * Credentials, captcha fields, grant type and scope all travel as query parameters on a POST
     * with no body. The response is read straight into Auth, the same type TokenInterceptor takes
     * its access token from, rather than into Result.
     */
    @POST(LOGIN_PATH)
    Flowable<Auth> loginByUserName(@Query("username") String username, @Query("password") String password,
                                   @Query("randomStr") String randomStr, @Query("code") String code, @Query("grant_type") String grantType, @Query("scope") String scope);

    // 注册司机
    @POST("admin/user/registered")
    Flowable<Result<Boolean>> registered(@Body DriverRegisteredDto driverRegisteredDto);

    // 查询司机的实名信息
    @GET("admin/user/getAuthentication")
    Flowable<Result<PersonalInfo>> getAuthentication();

    // 司机实名信息
    @POST("admin/user/authentication")
    Flowable<Result<Boolean>> authentication(@Body PersonalInfo personalInfo);

    //   刷脸
    @POST("admin/deptuserrelation/facePass")
    Flowable<Result> facePass();

    //   刷脸2
    @POST("admin/user/faceRecognition")
    Flowable<Result<Boolean>> faceRecognition();

    // 登出
    @DELETE("/auth/token/logout")
    Flowable<Result<Boolean>> logout();

    // 获取百度token
    @GET("mini/baidu/getToken")
    Flowable<Result<String>> getBaiduToken();

    // 获取车辆列表
    @GET("truck/truckdetail/getTrucksByDept")
    Flowable<Result<Page<TruckDetailVo>>> getTrucksByDept(@Query("current") Integer current, @Query("size") Integer size, @Query("deptId") Integer deptId, @Query("keyWords") String keyWords);

    //   查询公司信息
    @GET("admin/deptuserrelation/getCompanyInfo")
    Flowable<Result<CompanyInfo>> getCompanyInfo();

    // 查询该司机拥有的车辆
    @GET("truck/truckdriverrelation/getTruckByUserId")
    Flowable<Result<Page<TruckDetailVo>>> getTrucksByUserId(@Query("current") Integer current, @Query("size") Integer size, @Query("userId") Long userId);

    // 查询车辆
    @GET("truck/truckdetail/getTruckById")
    Flowable<Result<TruckAuthDto>> getTruckById(@Query("truckId") String truckId);

    //   发送验证码
    @POST("mini/user/sendVerifyCode")
    Flowable<Result> sendVerifyCode(@Query("phone") String phone);

    //   创建公司
    @POST("admin/deptuserrelation/createDept")
    Flowable<Result> createDept(@Body CompanyInfo companyInfo);

    //   加入公司
    @POST("admin/user/joinCompany")
    Flowable<Result> joinCompany(@Query("phone") String phone);

    // 删除司机绑定
    @DELETE("truck/truckdriverrelation/deleteBind")
    Flowable<Result> deleteBind(@Query("driverId") Long driverId, @Query("truckId") Long truckId);

    // 绑定车辆
    @POST("truck/truckdriverrelation/bingTruck")
    Flowable<Result> bingTruck(@Body BindTruckDTO bindTruckDto);

    // 查询服务项目字典
    @GET("conf/serviceitem/listDic")
    Flowable<Result<List<DictItem>>> getServiceItemDic();

    //   删除车辆
    @DELETE("truck/truckdetail/deleteTruckById")
    Flowable<Result> deleteTruckById(@Query("truckId") String truckId);

    /**
     * Sends the new worker as a JSON body and receives the created staff record back inside
     * Result.
     */
    @POST("admin/user/addWorker")
    Flowable<Result<StaffVO>> saveStaff(@Body WorkerDto workerDto);

    /**
     * Paging uses current and size query parameters. Retrofit leaves out a query parameter whose
     * value is null, so passing null lets the server apply its own default.
     */
    @GET("admin/user/getWorkerList")
    Flowable<Result<Page<StaffVO>>> getWorkerList(@Query("current") Integer current, @Query("size") Integer size);

    /**
     * A POST with the target user id as a query parameter and no body, in the same style as
     * deleteBind and deleteTruckById.
     */
    @POST("admin/user/deleteWorker")
    Flowable<Result> deleteWorker(@Query("userId") Long userId);

    /**
     * Unlike joinCompany, which sends only a phone query, this sends the whole JoinDeptDto as the
     * request body.
     */
    @POST("admin/deptuserrelation/joinDept")
    Flowable<Result<Boolean>> joinDept(@Body JoinDeptDto joinDeptDto);

    // 根据关键词搜索部门树
    @GET("admin/dept/searchByKeyword/{keyWord}")
    Flowable<Result<List<TreeAntNode>>> searchDeptByKeywords(@Path(value = "keyWord") String keyWord);

    /**
     * The new phone and its verification code go together as query parameters, so the code
     * presumably comes from a prior sendVerifyCode call.
     */
    @POST("admin/user/updateUniquePhone")
    Flowable<Result> updateUniquePhone(@Query("phone") String phone, @Query("code") String code);

    /**
     * Posts the truck file description as a JSON body, with the result carried as an untyped
     * Result.
     */
    @POST("truck/truckfile/addFile")
    Flowable<Result> addFile(@Body TruckFileDto truckFileDto);

    // 修改员工手机号
    @POST("admin/user/updateWorkerPhone")
    Flowable<Result> updateWorkerPhone(@Query("phone") String newPhone);

    // 找回密码
    @POST("admin/user/findPassword")
    Flowable<Result> findPassword(@Query("phone") String phone,@Query("code")String code,@Query("password") String password);

    /**
     * Both the user id and the type code go as query parameters on a bodiless POST.
     */
    @POST("admin/user/agree")
    Flowable<Result> agree(@Query("userId") Long userId, @Query("type") Integer type);
}

/*
 * Retrofit description of the app's HTTP API. Each method pairs a path from APIConstants with its
 * parameters and the result type wrapped in BaseResponse. GET calls send their arguments as query
 * parameters, either one named value or a whole map. POST calls send a prebuilt RequestBody, and
 * the image upload sends one multipart part. Each method returns an RxJava Observable; with
 * RxJava's Retrofit adapter, the request is made when it is subscribed.
 */
package com.zalmedor.jinjinfinancial.net.common;

import io.reactivex.Observable;

import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.BacklogDataBean;
import com.zalmedor.jinjinfinancial.entity.BalanceBean;
import com.zalmedor.jinjinfinancial.entity.ClientInfo;
import com.zalmedor.jinjinfinancial.entity.CommissionDecriptionBean;
import com.zalmedor.jinjinfinancial.entity.CommitOrderBean;
import com.zalmedor.jinjinfinancial.entity.EmptyResult;
import com.zalmedor.jinjinfinancial.entity.ExtractDetailBean;
import com.zalmedor.jinjinfinancial.entity.GuaranteeCostBean;
import com.zalmedor.jinjinfinancial.entity.HistoryOrderBean;
import com.zalmedor.jinjinfinancial.entity.MineCommissionBean;
import com.zalmedor.jinjinfinancial.entity.MineInfo;
import com.zalmedor.jinjinfinancial.entity.NoticeBean;
import com.zalmedor.jinjinfinancial.entity.OrderBean;
import com.zalmedor.jinjinfinancial.entity.ShareInfoBean;
import com.zalmedor.jinjinfinancial.entity.SmsCodeBean;
import com.zalmedor.jinjinfinancial.entity.TodayCustomerBean;
import com.zalmedor.jinjinfinancial.entity.UpdateBean;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.entity.WXOrderBean;
import com.zalmedor.jinjinfinancial.net.http.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Only loginByPassword, loginBySms, register and forgetPassword force a JSON Content-Type header.
 * The other POST calls take the media type from the RequestBody they are given. A QueryMap turns
 * each entry into a query parameter, so the map's keys must match the server's parameter names.
 * getSmsCode sends the phone as "telephone" and queryUserInfo sends it as "loginId".
 */
public interface ApiService {
    /**
     * 获取短信验证码
     */
    @GET(APIConstants.GET_SMS_CODE)
    Observable<BaseResponse<SmsCodeBean>> getSmsCode(@Query("telephone")String phone);

    /**
     * 登录
     * @param body phone&pw
     */
    @Headers("Content-Type:application/json")
    @POST(APIConstants.LOGIN_BY_PASSWORD)
    Observable<BaseResponse<UserLoginInfo>> loginByPassword(@Body RequestBody body);

    /**
     * 验证码登录
     * @param body phone & 验证码
     */
    @Headers("Content-Type:application/json")
    @POST(APIConstants.LOGIN_BY_SMS)
    Observable<BaseResponse<UserLoginInfo>> loginBySms(@Body RequestBody body);

    /**
     * 注册
     */
    @Headers("Content-Type:application/json")
    @POST(APIConstants.REGISTER)
    Observable<BaseResponse<UserLoginInfo>> register(@Body RequestBody body);

    /**
     * 登出
     */
    @POST(APIConstants.LOGIN_OUT)
    Observable<BaseResponse<EmptyResult>> loginOut(@Body RequestBody body);

    /**
     * 修改密码
     */
    @Headers("Content-Type:application/json")
    @POST(APIConstants.FORGET_PASSWORD)
    Observable<BaseResponse<EmptyResult>> forgetPassword(@Body RequestBody body);

    /**
     * 判断是否后台代理商
     */
    @POST(APIConstants.PROXYVERIFICATION)
    Observable<BaseResponse<UserLoginInfo>> proxyVerification(@Body RequestBody body);

    /**
     * 实名认证
     */
    @POST(APIConstants.REAL_VERIFICATION)
    Observable<BaseResponse<UserLoginInfo>> realVerification(@Body RequestBody body);

    /**
     * 设置个人资料
     */
    @POST(APIConstants.ACCOUNTVERIFICATOIN)
    Observable<BaseResponse<UserLoginInfo>> accountVerification(@Body RequestBody body);

    /**
     * 获取认证信息
     */
    @GET(APIConstants.GET_AUTHEN_MSG)
    Observable<BaseResponse<AuthenBean>> getAuthenMsg(@QueryMap Map<String, Object> params);

    /**
     * 首页
     */
    @GET(APIConstants.USER_INFO)
    Observable<BaseResponse<MineInfo>> queryUserInfo(@Query("loginId") String loginId);

    /**
     * 佣金查询
     */
    @GET(APIConstants.MINE_COMMISSION)
    Observable<BaseResponse<MineCommissionBean>> getMineCommission(@QueryMap Map<String, Object> params);

    /**
     * 查询客户
     */
    @GET(APIConstants.GET_CLIENT)
    Observable<BaseResponse<ClientInfo>> getClient(@QueryMap Map<String, Object> params);


    /**
     * 查客户订单
     */
    @GET(APIConstants.GET_ORDER)
    Observable<BaseResponse<OrderBean>> getOrder(@QueryMap Map<String, Object> params);

    /**
     * 交易客户统计
     */
    @GET(APIConstants.GET_TODAY_CUSTOMER)
    Observable<BaseResponse<TodayCustomerBean>> getTodayCustomer(@QueryMap Map<String, Object> params);

    /**
     * 消息通知
     */
    @GET(APIConstants.GET_NOTICE)
    Observable<BaseResponse<NoticeBean>> getNoticeData(@QueryMap Map<String, Object> params);

    /**
     * 提现
     */
    @POST(APIConstants.EXTRACT_MONEY)
    Observable<BaseResponse<BalanceBean>> extractMoney(@Body RequestBody body);

    /**
     * 查询流水详情
     */
    @GET (APIConstants.GET_EXTRACT_DETAIL)
    Observable<BaseResponse<ExtractDetailBean>> getExtractDetail(@QueryMap Map<String, Object> params);

    /**
     * 查询历史交易记录
     */
    @GET(APIConstants.GET_HISTORY_DEAL)
    Observable<BaseResponse<HistoryOrderBean>> getHistoryOrder(@QueryMap Map<String, Object> params);

    /**
     * 代办事宜
     */
    @GET(APIConstants.GET_BACKLOG)
    Observable<BaseResponse<BacklogDataBean>> getBacklogData(@QueryMap Map<String, Object> params);

    /**
     * 佣金明细
     */
    @GET(APIConstants.GET_COMMISSION_DESCRI)
    Observable<BaseResponse<CommissionDecriptionBean>> getCommissionDescri();

    /**
     * 分享
     */
    @GET(APIConstants.SHARE_INFO)
    Observable<BaseResponse<ShareInfoBean>> getShareInfo();

    /**
     * 上传图片
     */
    @Multipart
    @POST(APIConstants.UPLOAD_IMA)
    Observable<BaseResponse<UploadImage>> upLoadIma(@Part MultipartBody.Part file);

    /**
     * 查询保证金
     */
    @GET (APIConstants.QUERY_GUARANTEE_COST)
    Observable<BaseResponse<GuaranteeCostBean>> queryGuaranteeCost(@QueryMap Map<String, Object> params);

    /**
     * 取回保证金
     */
    @POST(APIConstants.TAKE_BACK_GUARANTEE_COST)
    Observable<BaseResponse<EmptyResult>> takeBackGuaranteeCost(@Body RequestBody body);

    /**
     * 检查更新
     */
    @GET(APIConstants.CHECK_UPDATE)
    Observable<BaseResponse<UpdateBean>> getUpdateInfo();

    /**
     * 确认下单
     */
    @POST(APIConstants.COMMIT_ORDER)
    Observable<BaseResponse<CommitOrderBean>> commitOrder(@Body RequestBody body);

    /**
     * 微信订单信息
     */
    @POST(APIConstants.GET_WX_ORDER)
    Observable<BaseResponse<WXOrderBean>> getWXOrderInfo(@Body RequestBody body);

    /**
     * 添加客户
     */
    @POST(APIConstants.ADD_CUSTOMER)
    Observable<BaseResponse<EmptyResult>> addCustomer(@Body RequestBody body);
}

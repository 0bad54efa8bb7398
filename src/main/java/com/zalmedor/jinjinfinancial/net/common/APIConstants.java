/*
 * Fixed network settings for the app: base address strings, a test flag, a version number and the
 * relative endpoint paths used by ApiService. The paths are compile-time String constants because
 * Retrofit annotations such as @GET and @POST only accept constant values.
 */
package com.zalmedor.jinjinfinancial.net.common;

public class APIConstants {
    public static final boolean IS_TEST = false;
    public static final int VERSION_CODE = 3;
    public static final String BASE_URL_RELEASE = "https://203.0.113.12/api/";
    public static final String BASE_URL_TEST = "http://192.168.0.210:9100/";
    public static final String DOMAIN = "http://www.finance-portal.example/";

    /**
     * Returns a fixed literal and reads none of the fields above, so changing IS_TEST or the
     * BASE_URL constants does not change what this returns.
     */
    public static String getURL() {
        return "https://203.0.113.12/api/app/";
    }

    /**
     * API constants
     */
    public static final String LOGIN_BY_PASSWORD = "pass/loginByPassword";
    /**
     * Account endpoints sit under "pass/" and the rest under "index/". None has a leading slash,
     * so Retrofit resolves each one relative to the path of its base URL.
     */
    public static final String LOGIN_BY_SMS = "pass/loginBySms";
    public static final String REGISTER = "pass/register";
    public static final String LOGIN_OUT = "pass/logoutUser";
    public static final String GET_SMS_CODE = "pass/sms";
    public static final String FORGET_PASSWORD = "pass/forgetPassword";

    //判断是否后台代理商
    public static final String PROXYVERIFICATION = "index/proxyVerification";
    //实名认证
    public static final String REAL_VERIFICATION = "index/realVerification";
    //设置个人资料
    public static final String ACCOUNTVERIFICATOIN = "index/accountVerification";
    //查询认证进度
    public static final String GET_AUTHEN_MSG = "index/getAuthenMsg";
    //首页
    public static final String USER_INFO = "index/userCenter";
    //佣金查询
    public static final String MINE_COMMISSION = "index/detailedExamine";
    //查询订单
    public static final String GET_ORDER = "index/getOrderByUser";
    //客户管理
    public static final String GET_CLIENT = "index/getCustomerByUser";
    //交易客户统计
    public static final String GET_TODAY_CUSTOMER = "index/todayCustomer";
    //消息通知
    public static final String GET_NOTICE = "index/readNotice";
    //提现
    public static final String EXTRACT_MONEY = "index/accountOutput";
    //查询流水详情
    public static final String GET_EXTRACT_DETAIL = "index/flowDetailed";
    //查询历史交易记录
    public static final String GET_HISTORY_DEAL = "index/historicalDealC";
    //待办事宜
    public static final String GET_BACKLOG = "index/agency";
    //佣金明细
    public static final String GET_COMMISSION_DESCRI = "index/CommissionsDescription1";
    //分享
    public static final String SHARE_INFO = "index/share";
    //上传图片
    public static final String UPLOAD_IMA = "index/upload";
    //查询保证金
    public static final String QUERY_GUARANTEE_COST = "index/getBool";
    //取回保证金
    public static final String TAKE_BACK_GUARANTEE_COST = "index/backBool";
    //自动更新
    public static final String CHECK_UPDATE = "index/replace";
    //确认下单
    public static final String COMMIT_ORDER = "index/confirmingOrder";
    //获取微信订单信息
    public static final String GET_WX_ORDER = "index/payBool";
    //添加客户
    public static final String ADD_CUSTOMER = "index/addCustomer";
}

/*
 * Collects string key constants; all seventeen values are distinct, so no two constants address
 * the same entry.
 */
package com.zalmedor.jinjinfinancial.entity;

public class SpKey {

    /**
     * Changing any value means data written under the old string is no longer found through this
     * constant.
     */
    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";
    //    全部消息
    public static final String ALL_MESSAGE_NUM = "all_message_num";
    //    通告消息
    public static final String ANNOUN_NUM = "announ_num";
    //    待办消息
    public static final String BACKLOG_NUM = "backlog_num";
    //    提示消息
    public static final String REMIND_NUM = "remind_num";
    public static final String PHONE = "phone";
    public static final String NAME = "name";

    public static final String COMMISSION = "commission";
    public static final String AGREE_SERVICE = "agree_service";
    public static final String LASTLLOGINTIME = "lastlogintime";

    public static final String TODAY_ADD = "today_add_c";
    public static final String TODAY_DEAL = "today_deal_c";
    public static final String BOND = "bond"; //保证金

    //认证状态
    public static final String REALNAMEAUTH = "realNameAuth";
    /**
     * The authentication keys use camelCase values, unlike the snake_case keys above; lookups need
     * the exact spelling.
     */
    public static final String PROXYAUTH = "proxyAuth";
    public static final String ACCOUNTINGAUTH = "accountingAuth";
}

package com.zalmedor.jinjinfinancial.utils;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;

/**
 * Keeps the signed-in user's session in SpUtils.
 */
public class UserInfoUtils {

    /**
     * Stores the login id as "phone", the user name as "name" and the three verification states
     * as "realNameAuth", "proxyAuth" and "accountingAuth".
     */
    public static void saveLoginInfo(Context context, UserLoginInfo userLoginInfo) {
        UserLoginInfo.UserBean user = userLoginInfo.getUser();
        // Each put is a separate apply. The stored types follow the getters' return types, so
        // readers must pass a default of the same type.
        SpUtils spUtils = new SpUtils(context);
        spUtils.put("phone", user.getLoginId());
        spUtils.put("name", user.getUserName());
        spUtils.put("realNameAuth", user.getRealNameAuthentication());
        spUtils.put("proxyAuth", user.getProxyAuthentication());
        spUtils.put("accountingAuth", user.getAccountingAuthentication());
    }
}

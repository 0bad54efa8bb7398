/*
 * Holds the signed-in user from the login, register and verification replies: ids, name and three
 * verification states as ints.
 */
package com.zalmedor.jinjinfinancial.entity;

/**
 * Reply of the login, register and verification requests: the signed-in user.
 */
public class UserLoginInfo {

    /**
     * Stays null until a reply fills it.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {

        private String loginId;
        private String userName;
        /**
         * 1 verified, 2 under review, anything else not verified.
         */
        private int realNameAuthentication;
        /**
         * Stays 0 unless the reply sets it.
         */
        private int proxyAuthentication;
        private int accountingAuthentication;

        public String getLoginId() {
            return loginId;
        }

        public String getUserName() {
            return userName;
        }

        public int getRealNameAuthentication() {
            return realNameAuthentication;
        }

        public int getProxyAuthentication() {
            return proxyAuthentication;
        }

        public int getAccountingAuthentication() {
            return accountingAuthentication;
        }
    }
}

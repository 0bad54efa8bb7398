package com.zalmedor.jinjinfinancial.entity;

/**
 * Reply of the share request: the invitation link.
 */
public class ShareInfoBean {

    private ShareBean share;

    public ShareBean getShare() {
        return share;
    }

    public static class ShareBean {

        /**
         * The invitation link to share.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

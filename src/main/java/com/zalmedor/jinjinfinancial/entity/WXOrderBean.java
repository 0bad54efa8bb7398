/*
 * Models the payment reply in three levels: payUrl, then msg, then the signed fields. A caller
 * reads getPayUrl().getMsg() and must handle null at either level.
 */
package com.zalmedor.jinjinfinancial.entity;

/**
 * Reply of the deposit payment request: the signed WeChat order.
 */
public class WXOrderBean {

    private PayUrlBean payUrl;

    public PayUrlBean getPayUrl() {
        return payUrl;
    }

    public static class PayUrlBean {

        private MsgBean msg;

        public MsgBean getMsg() {
            return msg;
        }

        public static class MsgBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * A long, unlike the String fields around it, so it holds the numeric value as sent.
             */
            private long timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}

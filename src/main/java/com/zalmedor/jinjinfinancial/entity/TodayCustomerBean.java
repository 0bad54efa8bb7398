package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the today's customers request.
 */
public class TodayCustomerBean {

    private List<ToBean> to;

    public List<ToBean> getTo() {
        return to;
    }

    public static class ToBean {

        private String cname;
        private String cphone;
        private String cemail;
        private String ccompany;
        private String cmajor;
        private String csex;
        private String csituation;

        public String getCname() {
            return cname;
        }

        public String getCphone() {
            return cphone;
        }

        public String getCemail() {
            return cemail;
        }

        public String getCcompany() {
            return ccompany;
        }

        public String getCmajor() {
            return cmajor;
        }

        public String getCsex() {
            return csex;
        }

        public String getCsituation() {
            return csituation;
        }
    }
}

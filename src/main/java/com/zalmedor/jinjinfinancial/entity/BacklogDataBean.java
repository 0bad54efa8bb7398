/*
 * Models one page of backlog customers: the reply wraps a page result whose items list holds one
 * record per customer. ItemsBean is also the base of the order and today's-customer records, so a
 * field added here shows up in those too.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the backlog request: one page of customers waiting to be handled.
 */
public class BacklogDataBean {

    private PageResultBean pageResult;

    public PageResultBean getPageResult() {
        return pageResult;
    }

    public static class PageResultBean {

        /**
         * Has no default, so it stays null unless the reply sets it.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            /**
             * All customer fields are Strings and stay null when absent.
             */
            private String cname;
            private String cphone;
            private String cemail;
            private String ccompany;
            /**
             * The chosen services as a JSON array string.
             */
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
}

/*
 * Models one page of the user's customers: the reply wraps a list object whose items hold name,
 * sex, phone, company and email, all as Strings.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the customer request: one page of the user's customers.
 */
public class ClientInfo {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Stays null unless the reply sets it.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Has the same contact fields as the backlog record but is a separate type, without the
         * service and situation fields.
         */
        public static class ItemsBean {

            private String cname;
            private String csex;
            private String cphone;
            private String ccompany;
            private String cemail;

            public String getCname() {
                return cname;
            }

            public String getCsex() {
                return csex;
            }

            public String getCphone() {
                return cphone;
            }

            public String getCcompany() {
                return ccompany;
            }

            public String getCemail() {
                return cemail;
            }
        }
    }
}

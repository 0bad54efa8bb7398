/*
 * Models the commission detail list as a flat items list, each with cname, ccompany, orderAccount,
 * commission and createDate as Strings.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the commission detail request.
 */
public class MineCommissionBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String cname;
        private String ccompany;
        private String orderAccount;
        /**
         * A String, so it must be parsed before any sum or comparison.
         */
        private String commission;
        private String createDate;

        public String getCname() {
            return cname;
        }

        public String getCcompany() {
            return ccompany;
        }

        public String getOrderAccount() {
            return orderAccount;
        }

        public String getCommission() {
            return commission;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}

/*
 * Models one page of past deals: historicalDealC wraps the items, each with cname, ccompany,
 * orderAccount and dealDate as Strings.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the history request: one page of past deals.
 */
public class HistoryOrderBean {

    private HistoricalDealCBean historicalDealC;

    public HistoricalDealCBean getHistoricalDealC() {
        return historicalDealC;
    }

    public static class HistoricalDealCBean {

        /**
         * Stays null unless the reply sets it.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String cname;
            private String ccompany;
            private String orderAccount;
            /**
             * Kept as the text the server sends; nothing here parses it.
             */
            private String dealDate;

            public String getCname() {
                return cname;
            }

            public String getCcompany() {
                return ccompany;
            }

            public String getOrderAccount() {
                return orderAccount;
            }

            public String getDealDate() {
                return dealDate;
            }
        }
    }
}

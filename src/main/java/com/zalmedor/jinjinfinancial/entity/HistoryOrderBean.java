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

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
        }
    }
}

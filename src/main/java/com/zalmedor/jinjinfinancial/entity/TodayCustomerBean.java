package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the today's customers request.
 */
public class TodayCustomerBean {

    /**
     * Today's customers, each one a backlog customer record.
     */
    private List<ToBean> to;

    public List<ToBean> getTo() {
        return to;
    }

    /**
     * The same customer record as the backlog's items.
     */
    public static class ToBean extends BacklogDataBean.PageResultBean.ItemsBean {
    }
}

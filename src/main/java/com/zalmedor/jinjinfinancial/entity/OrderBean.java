package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the order request: one page of the user's orders.
 */
public class OrderBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * The customer record (as in the backlog) with the order's own fields.
         */
        public static class ItemsBean extends BacklogDataBean.PageResultBean.ItemsBean {

            /**
             * orderId is an int, while the inherited customer fields are text.
             */
            private int orderId;
            private String contractNumber;
            /**
             * 0 urgent, 1 high, 2 normal, anything else low.
             */
            private int priority;
            private String orderAccount;
            /**
             * 3 expired, 4 under review, 5 passed, 6 rejected, anything else can be committed.
             */
            private int status;

            public int getOrderId() {
                return orderId;
            }

            public String getContractNumber() {
                return contractNumber;
            }

            public int getPriority() {
                return priority;
            }

            public String getOrderAccount() {
                return orderAccount;
            }

            public int getStatus() {
                return status;
            }

            /**
             * The only setter. It lets a status change in place, for example to 4 under review,
             * without reloading the page.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}

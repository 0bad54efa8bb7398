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

        public static class ItemsBean {

            private int orderId;
            private String cname;
            private String cphone;
            private String cemail;
            private String ccompany;
            /**
             * The chosen services as a JSON array string.
             */
            private String cmajor;
            private String contractNumber;
            /**
             * 0 urgent, 1 high, 2 normal, anything else low.
             */
            private int priority;
            private String csex;
            private String orderAccount;
            private String csituation;
            /**
             * 3 expired, 4 under review, 5 passed, 6 rejected, anything else can be committed.
             */
            private int status;

            public int getOrderId() {
                return orderId;
            }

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

            public String getContractNumber() {
                return contractNumber;
            }

            public int getPriority() {
                return priority;
            }

            public String getCsex() {
                return csex;
            }

            public String getOrderAccount() {
                return orderAccount;
            }

            public String getCsituation() {
                return csituation;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}

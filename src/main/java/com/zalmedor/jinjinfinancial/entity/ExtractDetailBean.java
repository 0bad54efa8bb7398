/*
 * Lists the user's commission movements, each with a remark, a type, an amount, a time and a
 * balance.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the commission flow request.
 */
public class ExtractDetailBean {

    /**
     * Stays null unless the reply sets it.
     */
    private List<CommissionFlowsBean> commissionFlows;

    public List<CommissionFlowsBean> getCommissionFlows() {
        return commissionFlows;
    }

    public static class CommissionFlowsBean {

        private String remark;
        /**
         * 2 is a withdrawal.
         */
        private int type;
        /**
         * Amounts and balance are Strings, so they are shown as sent and need parsing for any
         * arithmetic.
         */
        private String money;
        private String createDate;
        private String balance;

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getBalance() {
            return balance;
        }
    }
}

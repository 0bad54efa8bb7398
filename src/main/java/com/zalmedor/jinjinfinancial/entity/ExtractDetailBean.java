package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the commission flow request.
 */
public class ExtractDetailBean {

    private List<CommissionFlowsBean> commissionFlows;

    public List<CommissionFlowsBean> getCommissionFlows() {
        return commissionFlows;
    }

    public static class CommissionFlowsBean {
    }
}

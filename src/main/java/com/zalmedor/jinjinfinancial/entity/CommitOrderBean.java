package com.zalmedor.jinjinfinancial.entity;

/**
 * Reply of the order confirmation: the order's new status.
 */
public class CommitOrderBean {

    /**
     * The order's status after confirming, an int code of the kind OrderBean items keep.
     */
    private int status;

    public CommitOrderBean() {
    }

    public int getStatus() {
        return status;
    }
}

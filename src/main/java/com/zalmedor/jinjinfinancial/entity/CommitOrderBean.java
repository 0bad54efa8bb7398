package com.zalmedor.jinjinfinancial.entity;

/**
 * Reply of the order confirmation: the order's new status.
 */
public class CommitOrderBean {

    private int status;

    public CommitOrderBean() {
    }

    public CommitOrderBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

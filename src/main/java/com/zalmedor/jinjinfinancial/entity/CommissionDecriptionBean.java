package com.zalmedor.jinjinfinancial.entity;

/**
 * The field name starts with a capital, so the setter's parameter differs from it only in case and
 * the assignment needs no "this".
 */
public class CommissionDecriptionBean {

    private String CommissionsDescription;

    public String getCommissionsDescription() {
        return CommissionsDescription;
    }

    public void setCommissionsDescription(String commissionsDescription) {
        CommissionsDescription = commissionsDescription;
    }
}

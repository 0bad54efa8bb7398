/*
 * Holds one commission description string.
 */
package com.zalmedor.jinjinfinancial.entity;

/**
 * Reply of the commission description request.
 */
public class CommissionDecriptionBean {

    private String CommissionsDescription;

    public String getCommissionsDescription() {
        return CommissionsDescription;
    }

    public void setCommissionsDescription(String commissionsDescription) {
        // Parameter and field differ only in letter case, so this assignment writes the field.
        CommissionsDescription = commissionsDescription;
    }
}

/*
 * Holds one shared constant, a corner rounding radius of 20.
 */
package com.zalmedor.jinjinfinancial.entity;

public class ConfigParameter {
    /**
     * 圆角的弧度.
     */
    public static final int ROUND_RADIU_VALUE = 20;
}

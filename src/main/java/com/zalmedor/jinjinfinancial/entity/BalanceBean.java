package com.zalmedor.jinjinfinancial.entity;

/**
 * Reply of the withdrawal request. Nothing of it is read.
 */
public class BalanceBean {
}

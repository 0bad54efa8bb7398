package com.zalmedor.jinjinfinancial.entity;

/**
 * Reply of the SMS code request. Nothing of it is read.
 */
public class SmsCodeBean {
}

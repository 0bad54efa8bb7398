package com.zalmedor.jinjinfinancial.entity;

/**
 * Declares no members, so instances carry no state.
 */
public class PictureSelectCode {
}

package com.zalmedor.jinjinfinancial.entity;

/**
 * Declares no fields, so every instance carries the same empty state.
 */
public class EmptyResult {
}

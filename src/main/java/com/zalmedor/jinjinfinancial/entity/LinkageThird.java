/*
 * Marker for third-level linkage items; adds nothing to LinkageItem.
 */
package com.zalmedor.jinjinfinancial.entity;

public interface LinkageThird extends LinkageItem {
}

package com.zalmedor.jinjinfinancial.entity;

/**
 * This interface is package-private, so code outside this package reaches it only through the
 * Linkage interfaces.
 */
interface LinkageItem extends WheelItem {
    /**
     * 获取唯一标识
     *
     * @return 每一项item的ID
     */
    Object getId();
}

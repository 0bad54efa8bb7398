/*
 * Package-private linkage item base adding an id to WheelItem's name.
 */
package com.zalmedor.jinjinfinancial.entity;

interface LinkageItem extends WheelItem {
    /**
     * 获取唯一标识
     *
     * @return 每一项item的ID
     */
    Object getId();
}

/*
 * Serializable item that supplies the text shown for it.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    /**
     * 获取显示内容
     *
     * @return 显示内容
     */
    String getName();
}

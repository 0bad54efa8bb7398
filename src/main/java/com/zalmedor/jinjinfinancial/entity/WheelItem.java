package com.zalmedor.jinjinfinancial.entity;

import java.io.Serializable;

/**
 * Extends Serializable, so the fields of an implementing class must also be serializable for its
 * instances to serialize.
 */
public interface WheelItem extends Serializable {
    /**
     * 获取显示内容
     *
     * @return 显示内容
     */
    String getName();
}

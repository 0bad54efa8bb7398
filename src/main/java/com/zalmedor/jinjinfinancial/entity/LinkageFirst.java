/*
 * First-level linkage item exposing a list of second-level items.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

public interface LinkageFirst<Snd> extends LinkageItem {
    /**
     * 获取所有二级数据集合
     *
     * @return 二级数据集合
     */
    List<Snd> getSeconds();
}

/*
 * Second-level linkage item exposing a list of third-level items.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

public interface LinkageSecond<Trd> extends LinkageItem {
    /**
     * 获取所有三级数据集合
     *
     * @return 三级数据集合
     */
    List<Trd> getThirds();
}

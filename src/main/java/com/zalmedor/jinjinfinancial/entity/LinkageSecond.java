package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Trd is the third-level item type. Nothing here bounds it to LinkageThird.
 */
public interface LinkageSecond<Trd> extends LinkageItem {
    /**
     * 获取所有三级数据集合
     *
     * @return 三级数据集合
     */
    List<Trd> getThirds();
}

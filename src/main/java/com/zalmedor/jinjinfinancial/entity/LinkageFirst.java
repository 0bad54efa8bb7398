package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Snd is the second-level item type. Nothing here bounds it to LinkageSecond.
 */
public interface LinkageFirst<Snd> extends LinkageItem {
    /**
     * 获取所有二级数据集合
     *
     * @return 二级数据集合
     */
    List<Snd> getSeconds();
}

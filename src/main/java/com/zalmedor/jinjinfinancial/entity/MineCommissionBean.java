package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the commission detail request.
 */
public class MineCommissionBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
    }
}

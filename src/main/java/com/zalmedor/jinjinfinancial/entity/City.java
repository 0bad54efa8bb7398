/*
 * Middle level of the area picker: a city and the counties under it.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * 市
 */
public class City extends Area implements LinkageSecond<County> {

    private List<County> counties;

    @Override
    public List<County> getThirds() {
        return counties;
    }
}

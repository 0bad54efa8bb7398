/*
 * Top level of the area picker: a province and the cities under it.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * 省
 */
public class Province extends Area implements LinkageFirst<City> {

    private List<City> cities;

    @Override
    public List<City> getSeconds() {
        return cities;
    }
}

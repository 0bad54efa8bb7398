/*
 * Models a county as an Area that also serves as a third-level linkage item, adding a settable
 * city id kept as a string.
 */
package com.zalmedor.jinjinfinancial.entity;

/**
 * 县
 */
public class County extends Area implements LinkageThird{
    private String cityId;

    public County(){}

    public County(String areaId){
        super(areaId);
    }

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}

package com.zalmedor.jinjinfinancial.entity;

/**
 * A place in the area picker: province, city or county, by its code and name.
 */
public abstract class Area extends JavaBean implements LinkageItem {

    private String areaId;
    private String areaName;

    public Area() {
    }

    /**
     * Only the code is set; the name stays null.
     */
    public Area(String areaId) {
        this.areaId = areaId;
    }

    public Area(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    /**
     * The area code serves as the linkage id. It is null when the object was made with the
     * no-argument constructor.
     */
    @Override
    public Object getId() {
        return areaId;
    }

    @Override
    public String getName() {
        return areaName;
    }
}

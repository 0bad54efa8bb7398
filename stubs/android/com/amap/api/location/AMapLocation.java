// Stand-in for the AMap location SDK (com.amap.api.location), written for this app from its callers.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

/**
 * A platform fix (latitude, longitude, accuracy come from Location) with the Geocoder's address,
 * or an error (error code not 0). Fields the platform has no source for are null.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    Address address;

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 for a GPS fix, 0 for any other provider. */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 0;
    }

    /** -1: unknown. */
    public int getGpsAccuracyStatus() {
        return -1;
    }

    public String getAddress() {
        return address != null ? address.getAddressLine(0) : null;
    }

    public String getCountry() {
        return address != null ? address.getCountryName() : null;
    }

    public String getProvince() {
        return address != null ? address.getAdminArea() : null;
    }

    public String getCity() {
        return address != null ? address.getLocality() : null;
    }

    public String getDistrict() {
        return address != null ? address.getSubLocality() : null;
    }

    public String getStreet() {
        return address != null ? address.getThoroughfare() : null;
    }

    public String getStreetNum() {
        return address != null ? address.getSubThoroughfare() : null;
    }

    /**
     * Always null in this stub, unlike the AMap SDK, which fills in city and area codes when an
     * address is requested.
     */
    public String getCityCode() {
        return null;
    }

    public String getAdCode() {
        return null;
    }

    public String getAoiName() {
        return null;
    }

    public String getBuildingId() {
        return null;
    }

    public String getFloor() {
        return null;
    }
}

/*
 * Reports whether the device's location service is switched on, asking the system location manager
 * obtained through the application instance.
 */
package com.zalmedor.jinjinfinancial.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.zalmedor.jinjinfinancial.app.MyApplication;

/**
 * State of the device's location service.
 */
public class LocationUtils {

    /**
     * Whether location is switched on in the system settings.
     */
    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // With no location manager there is no location service, so the answer is off.
        if (manager == null) {
            return false;
        }
        // Android 9 and later report the overall switch directly; older versions lack that call,
        // so either the GPS or the network provider being on counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}

// Stand-in for the AMap location SDK (com.amap.api.location), written for this app from its callers.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

/**
 * Fixes from LocationManager (GPS and the network provider), the address from Geocoder on the io
 * scheduler; the listener is called on the main thread.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            if (!option.mockEnable && fix.isFromMockProvider()) {
                return;
            }
            if (option.onceLocationLatest) {
                stopLocation();
            }
            deliver(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(12, "no location permission");
            return;
        }
        boolean requested = false;
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                if (option.locationCacheEnable && manager.getLastKnownLocation(provider) != null) {
                    deliver(manager.getLastKnownLocation(provider));
                    if (option.onceLocationLatest) {
                        return;
                    }
                }
                // Fixes come straight from the platform providers in their raw coordinates, unlike
                // the AMap SDK, whose fixes in mainland China use GCJ-02 coordinates.
                manager.requestLocationUpdates(provider, 2000, 0, fixes, Looper.getMainLooper());
                requested = true;
            }
        }
        if (!requested) {
            fail(13, "no location provider enabled");
        }
    }

    public void stopLocation() {
        manager.removeUpdates(fixes);
    }

    private void fail(int errorCode, String errorInfo) {
        AMapLocation location = new AMapLocation(errorCode, errorInfo);
        main.post(() -> listener.onLocationChanged(location));
    }

    private void deliver(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        // When the platform has no Geocoder, the fix goes out with every address field null,
        // whereas AMap fills those fields from its own service.
        if (!option.needAddress || !Geocoder.isPresent()) {
            main.post(() -> listener.onLocationChanged(location));
            return;
        }
        Schedulers.io().scheduleDirect(() -> {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    location.address = found.get(0);
                }
            } catch (IOException e) {
                Log.w("AMapLocationClient", "no address for the fix", e);
            }
            main.post(() -> listener.onLocationChanged(location));
        });
    }
}

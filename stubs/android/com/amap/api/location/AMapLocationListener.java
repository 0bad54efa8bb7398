// Stand-in for the AMap location SDK (com.amap.api.location), written for this app from its callers.
package com.amap.api.location;

public interface AMapLocationListener {
    /** Called on the main thread with each fix, or with a location whose error code is not 0. */
    void onLocationChanged(AMapLocation location);
}

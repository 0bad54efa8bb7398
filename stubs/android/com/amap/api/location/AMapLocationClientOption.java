// Stand-in for the AMap location SDK (com.amap.api.location), written for this app from its callers.
package com.amap.api.location;

public class AMapLocationClientOption {
    /** Providers: Hight_Accuracy uses GPS and the network provider together, the first fix wins. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /** A sign-in wants one fresh fix, which is what onceLocationLatest asks for. */
    public enum AMapLocationPurpose {
        SignIn
    }

    boolean onceLocationLatest;
    boolean needAddress = true;
    boolean mockEnable = true;
    boolean locationCacheEnable = true;

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    /**
     * The mode is ignored here, unlike the AMap SDK, which chooses its providers by it.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** true: deliver one fix and stop; false: keep delivering fixes until stopLocation. */
    public AMapLocationClientOption setOnceLocationLatest(boolean once) {
        onceLocationLatest = once;
        return this;
    }

    /** true: fill in the address fields with the platform Geocoder. */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** false: drop fixes from a mock provider. */
    public AMapLocationClientOption setMockEnable(boolean enable) {
        mockEnable = enable;
        return this;
    }

    /** true: deliver the last known location first, when there is one. */
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        locationCacheEnable = enable;
        return this;
    }
}

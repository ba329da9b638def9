// Stand-in for the AMap location SDK (com.amap.api.location, a device service; not served): see AMapLocationClient.
package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's client options; the stand-in client answers one fix per
 * start whatever the options say.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }
}

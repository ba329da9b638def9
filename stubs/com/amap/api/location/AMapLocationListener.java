// Stand-in for the AMap location SDK (com.amap.api.location, a device service; not served): see AMapLocationClient.
package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's listener: receives each location answer.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

/*
 * Holds a reference to the AMap location client so that it can be handed around as one object.
 */
package app.location;

import com.amap.api.location.AMapLocationClient;

public class LocationClientHolder {
    /**
     * 高德地图定位客户端
     */
    public AMapLocationClient client = null;
}

// Stand-in for the AMap location SDK (com.amap.api.location, a device service; not served): see AMapLocationClient.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location client (a device). startLocation answers once, on the main
 * thread, from the system property amap.location = "province,city,district,street,adCode", or
 * with error code 12 (no location permission or service) when the property is unset.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable answer = this::answer;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    public void stopLocation() {
        handler.removeCallbacks(answer);
    }

    private void answer() {
        if (listener == null) {
            return;
        }
        String setting = System.getProperty("amap.location");
        if (setting == null || setting.isEmpty()) {
            listener.onLocationChanged(new AMapLocation(12, null, null, null, null, null));
            return;
        }
        String[] parts = setting.split(",", -1);
        String[] fields = new String[5];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = i < parts.length ? parts[i].trim() : "";
        }
        listener.onLocationChanged(new AMapLocation(0, fields[0], fields[1], fields[2], fields[3], fields[4]));
    }
}

/*
 * Keeps one process-wide AMap location client and a LiveData of the current Region in static
 * fields. initClient must run before client is used. Other code reads the region through
 * getCurrentRegion or observeRegion.
 */
package app.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dranobex.weather.entity.Region;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 定位管理器，定位客户端全局仅初始化一次，后面随时调用。
 */
public class LocationManager {
    public static AMapLocationClient client;
    public static LocationClientHolder clientHolder;
    public static MutableLiveData<Region> currentRegion = new MutableLiveData<>();

    public static void initClient(Context context) {
        // Later calls find client already set and return at once, so the options and the holder
        // are built only once.
        if (client == null) {
            // The application context is passed so the client does not keep the caller's context,
            // such as an Activity, alive.
            client = new AMapLocationClient(context.getApplicationContext());

            clientHolder = new LocationClientHolder();
            clientHolder.client = client;
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // The interval is in milliseconds, so a location is requested every 5 seconds in
            // battery-saving mode.
            option.setInterval(5000);
            client.setLocationOption(option);
        }
    }

    public static Region getCurrentRegion() {
        // Returns null until some code sets a value on currentRegion.
        return currentRegion.getValue();
    }

    public static void observeRegion(LifecycleOwner owner, Observer<Region> observer) {
        currentRegion.observe(owner, observer);
    }
}

/*
 * Android service that, when started, either starts AMap location or fetches the saved primary
 * region's weather, depending on the action extra and the local_is_primary preference. A
 * successful fix that differs from the current region updates the shared region LiveData and
 * requests weather for it. requestWeather subscribes to WeatherRemoteSource and stores the trimmed
 * WeatherDetail in MyApplication.selectedWeather. Only one request stays alive, because each new
 * call disposes the subscription held in disposable. The service stops itself when a request
 * completes or fails, and onDestroy detaches the location listener and cancels any pending
 * request.
 */
package com.dranobex.weather.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.WeatherDetail;
import com.dranobex.weather.net.response.WeatherResponse;

import app.util2.AppContext;
import app.nav.ResultHolder;
import app.location.LocationManager;
import app.location.LocationClientHolder;
import app.region.data.WeatherRemoteSource;
import app.util2.PrefsUtil;
import app.bus.EventBus;
import app.event.LocationFailedEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BackgroundService extends Service implements AMapLocationListener {
    public Disposable disposable;
    public LocationClientHolder locationHelper;
    public WeatherRemoteSource weatherRepository;

    public void requestWeather(Region region, String tianqiId, boolean isLocal) {
        if (this.weatherRepository == null) {
            this.weatherRepository = new WeatherRemoteSource();
        }
        // A non-local request hands its tianqi id to the observer as the tag; a local one hands an
        // empty tag.
        String tag = "";
        if (!isLocal) {
            tag = tianqiId;
        }
        // The previous request is disposed first, so an older response cannot overwrite
        // selectedWeather after a newer one.
        Disposable current = this.disposable;
        if (current != null && !current.isDisposed()) {
            this.disposable.dispose();
        }
        Observable observable = this.weatherRepository.fetchWeather(region, tianqiId);
        ResultHolder observer = new ResultHolder(tag) {
            @Override
            public void onNext(Object obj) {
                WeatherResponse weatherResponse = (WeatherResponse) obj;
                if (weatherResponse.isSuccess()) {
                    // A null value is treated as an empty tag.
                    Object tagValue = value;
                    String str;
                    if (tagValue == null) {
                        str = "";
                    } else {
                        str = tagValue.toString();
                    }
                    WeatherDetail data = weatherResponse.getData();
                    // At most 15 daily entries are kept, a shorter list whole; subList
                    // keeps a view of the received list.
                    data.setDays_temp(data.getDays_temp().subList(0, Math.min(15, data.getDays_temp().size())));
                    // For the located region, the tag becomes local and the tianqi id becomes -1,
                    // which sets it apart from real city ids; otherwise both take the string from
                    // value.
                    if (code == 1) {
                        data.setRegionTag("local");
                        str = "-1";
                    } else {
                        data.setRegionTag(str);
                    }
                    data.setTianqiId(str);
                    // Only successful responses reach this static field; a failed response leaves
                    // the previous value in place.
                    MyApplication.selectedWeather = data;
                }
            }

            @Override
            public void onError(Throwable th) {
                // Errors also end the service, so a failed fetch does not keep it running.
                BackgroundService.this.stopSelf();
            }

            @Override
            public void onSubscribe(Disposable subscription) {
                // Keeping the subscription lets a later request, or onDestroy, cancel it.
                BackgroundService.this.disposable = subscription;
            }

            @Override
            public void onComplete() {
                BackgroundService.this.stopSelf();
            }
        };
        // 1 marks a request for the located region
        observer.code = isLocal ? 1 : 0;
        observable.subscribe(observer);
    }

    public void startLocating() {
        // The listener is attached only once, when the holder is first taken from LocationManager;
        // later calls only restart location. A null client silently skips both steps.
        if (this.locationHelper == null) {
            LocationClientHolder clientHolder = LocationManager.clientHolder;
            this.locationHelper = clientHolder;
            AMapLocationClient aMapLocationClient = clientHolder.client;
            if (aMapLocationClient != null) {
                aMapLocationClient.setLocationListener(this);
            }
        }
        AMapLocationClient aMapLocationClient2 = this.locationHelper.client;
        if (aMapLocationClient2 != null) {
            aMapLocationClient2.startLocation();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        AMapLocationClient aMapLocationClient;
        LocationClientHolder locationClientHolder = this.locationHelper;
        // Detaches the listener from the client that LocationManager keeps, so it no longer calls
        // back into this destroyed instance.
        if (!(locationClientHolder == null || (aMapLocationClient = locationClientHolder.client) == null)) {
            aMapLocationClient.setLocationListener(null);
        }
        Disposable current = this.disposable;
        if (current != null && !current.isDisposed()) {
            this.disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 means a successful fix; location stops at once, so each start takes
        // one fix.
        if (location.getErrorCode() == 0) {
            AMapLocationClient aMapLocationClient = this.locationHelper.client;
            if (aMapLocationClient != null) {
                aMapLocationClient.stopLocation();
            }
            Region region = new Region(location);
            MyApplication app = MyApplication.instance;
            // An unchanged region triggers no new request.
            if (!region.isSame(LocationManager.getCurrentRegion())) {
                LocationManager.currentRegion.setValue(region);
                // The shared region follows the located one only while local_is_primary is true,
                // which is also the default.
                if (PrefsUtil.getBoolean("local_is_primary", true)) {
                    MyApplication.regionLiveData.setValue(region);
                }
                // An empty id with isLocal true makes the result tagged local with id -1.
                requestWeather(region, "", true);
                return;
            }
            return;
        }
        // A failed fix is announced as a LocationFailedEvent on the event bus, and location is
        // left running.
        EventBus bus = EventBus.getInstance();
        LocationFailedEvent event = new LocationFailedEvent();
        bus.subject.onNext(event);
        Log.i("TestTest", "onLocationChanged \u5b9a\u4f4d\u5931\u8d25: " + location.getErrorCode());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        if (intent != null) {
            // A null intent leaves the action null, which matches neither branch, so nothing
            // starts.
            action = intent.getStringExtra("action");
        } else {
            action = null;
        }
        if ("cic.weather.location.start".equals(action)) {
            startLocating();
        } else if ("cic.weather.prestrain.primary.weather.detail".equals(action)) {
            String primaryId = AppContext.application.getSharedPreferences("app_sp", Context.MODE_PRIVATE).getString("primary_tianqi_id", "");
            // Location is used when local is primary (default true) or no primary id is saved;
            // otherwise the saved id's weather is fetched directly, with no Region object.
            if (PrefsUtil.getBoolean("local_is_primary", true) || TextUtils.isEmpty(primaryId)) {
                startLocating();
            } else if (!TextUtils.isEmpty(primaryId)) {
                requestWeather(null, primaryId, false);
            }
        }
        // The superclass's return value decides whether and how the system restarts the service.
        return super.onStartCommand(intent, flags, startId);
    }
}

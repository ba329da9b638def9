package com.dranobex.weather;

import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.WeatherDetail;

import app.nav.ActivityLifecycleTracker;
import app.util2.AppContext;

import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDexApplication;

/**
 用于保存app数据的类
 目前需要保存用户选择的地点
 */
public class MyApplication extends MultiDexApplication {

    public static MyApplication instance;
    static public MutableLiveData<Region> regionLiveData = new MutableLiveData<>();
    public static WeatherDetail currentWeather;
    public static WeatherDetail selectedWeather;


    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // The app context is needed by every screen, the privacy dialog included; the rest of the
        // start-up waits for consent (SplashActivity).
        AppContext.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    public static Region getCurrentRegion() {

        return regionLiveData.getValue();
    }
}

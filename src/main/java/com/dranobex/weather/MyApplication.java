package com.dranobex.weather;

import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.WeatherDetail;

import app.nav.ActivityLifecycleTracker;

import d.o.l_2;
import d.q.b_2;

/**
 用于保存app数据的类
 目前需要保存用户选择的地点
 */
public class MyApplication extends b_2 {

    public static MyApplication instance;
    static public l_2<Region> regionLiveData = new l_2<>();
    public static WeatherDetail currentWeather;
    public static WeatherDetail selectedWeather;


    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    public static Region getCurrentRegion() {

        return regionLiveData.d();
    }
}

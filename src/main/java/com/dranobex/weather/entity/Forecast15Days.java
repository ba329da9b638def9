/*
 * Groups a multi-day forecast for one region: the raw DaysTemp records in days, chart rows in
 * list, and the region's numeric id, tag and local flag. The two lists are filled separately, and
 * the list constructor leaves days null.
 */
package com.dranobex.weather.entity;

import app.air.WeatherChar;

import java.util.List;

public class Forecast15Days {

    public int tianqiid;
    public boolean isLocal;
    public String regionTag;
    public List<DaysTemp> days;
    /**
     * Chart rows of the kind DaysTemp.generateWeatherChar builds; nothing here keeps them in step
     * with days.
     */
    public List<WeatherChar> list;


    public Forecast15Days() {}

    public Forecast15Days(List<WeatherChar> list) {
        this.list = list;
    }

    public List<DaysTemp> getDays() {
        return days;
    }

    public List<WeatherChar> getList() {
        return list;
    }

    public String getRegionTag() {
        return regionTag;
    }

    public int getTianqiid() {
        return tianqiid;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setDays(List<DaysTemp> days) {
        this.days = days;
    }

    public void setList(List<WeatherChar> list) {
        this.list = list;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setRegionTag(String regionTag) {
        this.regionTag = regionTag;
    }

    public void setTianqiid(int tianqiid) {
        this.tianqiid = tianqiid;
    }
}

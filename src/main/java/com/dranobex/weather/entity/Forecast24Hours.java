/*
 * Groups an hourly forecast for one region: HoursTem rows, the day's sunrise and sunset text, the
 * region's numeric id and tag, and whether it is the local region. Fields are public and also
 * reachable through getters and setters.
 */
package com.dranobex.weather.entity;

import java.util.List;

public class Forecast24Hours {

    public int tianqiid;
    public String regionTag;
    public boolean isLocal;
    public String sunrise;
    public String sunset;
    public List<HoursTem> list;


    public Forecast24Hours() {}

    /**
     * Sets only the rows and sun times; tianqiid stays 0, regionTag null and isLocal false until
     * set.
     */
    public Forecast24Hours(List<HoursTem> list, String sunrise, String sunset) {
        this.list = list;
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    public List<HoursTem> getList() {
        return list;
    }

    public String getRegionTag() {
        return regionTag;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public int getTianqiid() {
        return tianqiid;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setList(List<HoursTem> list) {
        this.list = list;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setRegionTag(String regionTag) {
        this.regionTag = regionTag;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setTianqiid(int tianqiid) {
        this.tianqiid = tianqiid;
    }
}

/*
 * Carries the full weather of one region: Gson fills days_temp and hours_temp from the JSON keys
 * 15days_temp and 24hours_temp, and sample_temp holds the current readings. The derived getters
 * all read through sample_temp, so they throw NullPointerException until it is set. The caller
 * sets regionTag, isLocal and tianqiId after parsing to mark which region the data belongs to.
 */
package com.dranobex.weather.entity;

import app.util.StrUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherDetail {
    @SerializedName("15days_temp")
    public List<DaysTemp> days_temp;
    @SerializedName("24hours_temp")
    public List<HoursTem> hours_temp;
    public boolean isLocal;
    public String regionTag;
    public RegionWeather sample_temp;
    public String tianqiId;

    public String getAir() {
        return this.sample_temp.getAir_level();
    }

    public String getAirQuality() {
        // Joins the air level and the air value with one space between them.
        return this.sample_temp.getAir_level() + " " + this.sample_temp.getAir();
    }

    public String getAirTip() {
        return this.sample_temp.getAir_tips();
    }

    public String getCurrentTemp() {
        // Prefixing an empty string turns the reading into text, so a reading of 23 comes back as
        // "23".
        return "" + this.sample_temp.getCurrent_temp();
    }

    public List<DaysTemp> getDays_temp() {
        return this.days_temp;
    }

    public List<HoursTem> getHours_temp() {
        return this.hours_temp;
    }

    public String getRegionTag() {
        return this.regionTag;
    }

    public RegionWeather getSample_temp() {
        return this.sample_temp;
    }

    public String getShidu() {
        // Puts the fixed label before the raw humidity value, with no separator.
        return StrUtil.builder("湿度").append(this.sample_temp.getShidu()).toString();
    }

    public String getTianqiId() {
        return this.tianqiId;
    }

    public String getWeather() {
        return this.sample_temp.getWeather();
    }

    public String getWinAndSpeed() {
        // The two values are joined with no separator.
        return this.sample_temp.getWin() + this.sample_temp.getWin_speed();
    }

    public boolean isLocal() {
        return this.isLocal;
    }

    public void setDays_temp(List<DaysTemp> days_temp) {
        this.days_temp = days_temp;
    }

    public void setHours_temp(List<HoursTem> hours_temp) {
        this.hours_temp = hours_temp;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setRegionTag(Region region) {
        // Copies the region's local flag and derives the tag from it: a local region gets local,
        // any other gets id_ plus its tianqi id, so id 101 gives id_101.
        this.isLocal = region.isLocal();
        setRegionTag(region.isLocal() ? "local" : StrUtil.builder("id_").append(region.getTianqiId()).toString());
    }

    public void setRegionTag(String regionTag) {
        this.regionTag = regionTag;
    }

    public void setSample_temp(RegionWeather regionWeather) {
        this.sample_temp = regionWeather;
    }

    public void setTianqiId(String tianqiId) {
        this.tianqiId = tianqiId;
    }
}

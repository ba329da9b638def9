/*
 * Holds one city's weather summary as Gson deserializes it, with the city name and id read from
 * the JSON keys cityname and cityid. displayTemp turns the stored integer temperatures into text
 * through DateFormats.formatTemp.
 */
package com.dranobex.weather.entity;

import com.google.gson.annotations.SerializedName;
import app.weather.util.DateFormats;

public class SelectedWeather {
    private int high_temp;
    private boolean is_local;
    private int low_temp;
    @SerializedName("cityname")
    private String name;
    @SerializedName("cityid")
    private int tianqiid;
    private String weather;
    private String weather_img;
    private int wendu;

    public String displayTemp() {
        // A zero low or high means no range is shown, so the current wendu is shown instead, and a
        // real reading of zero falls back too. With high 30 and low 22, the result is the
        // formatted 30, a tilde, then the formatted 22, high first.
        if (low_temp == 0 || high_temp == 0) {
            return DateFormats.formatTemp(wendu);
        }
        return DateFormats.formatTemp(high_temp) + "~" + DateFormats.formatTemp(low_temp);
    }

    public int getHigh_temp() {
        return high_temp;
    }

    public int getLow_temp() {
        return low_temp;
    }

    public String getName() {
        return name;
    }

    public int getTianqiid() {
        return tianqiid;
    }

    public String getWeather() {
        return weather;
    }

    public String getWeather_img() {
        return weather_img;
    }

    public int getWendu() {
        return wendu;
    }

    public boolean isIs_local() {
        return is_local;
    }

    public void setHigh_temp(int value) {
        high_temp = value;
    }

    public void setIs_local(boolean value) {
        is_local = value;
    }

    public void setLow_temp(int value) {
        low_temp = value;
    }

    public void setName(String value) {
        name = value;
    }

    public void setTianqiid(int value) {
        tianqiid = value;
    }

    public void setWeather(String value) {
        weather = value;
    }

    public void setWeather_img(String value) {
        weather_img = value;
    }

    public void setWendu(int value) {
        wendu = value;
    }
}

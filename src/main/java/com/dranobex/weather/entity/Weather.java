/*
 * Plain holder for one forecast entry: the integers highest_temp, lowest_temp and wea_c, and the
 * strings weather, weather_img, win and win_speed. Each field has a matching getter and setter
 * that neither validates nor converts it. No unit or range is kept with the temperatures, so
 * callers must agree on what they mean.
 */
package com.dranobex.weather.entity;

public class Weather {
    private int highest_temp;
    private int lowest_temp;
    private int wea_c;
    private String weather;
    private String weather_img;
    private String win;
    private String win_speed;

    public int getHighest_temp() {
        return this.highest_temp;
    }

    public int getLowest_temp() {
        return this.lowest_temp;
    }

    public int getWea_c() {
        return this.wea_c;
    }

    public String getWeather() {
        return this.weather;
    }

    public String getWeather_img() {
        return this.weather_img;
    }

    public String getWin() {
        return this.win;
    }

    public String getWin_speed() {
        return this.win_speed;
    }

    public void setHighest_temp(int highest_temp) {
        this.highest_temp = highest_temp;
    }

    public void setLowest_temp(int lowest_temp) {
        this.lowest_temp = lowest_temp;
    }

    public void setWea_c(int wea_c) {
        this.wea_c = wea_c;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWeather_img(String weather_img) {
        this.weather_img = weather_img;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWin_speed(String win_speed) {
        this.win_speed = win_speed;
    }
}

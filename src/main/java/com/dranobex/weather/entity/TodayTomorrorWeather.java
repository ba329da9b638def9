/*
 * Pairs the DaysTemp entries for today and tomorrow in one holder, built empty and filled by
 * setters, or given both at once through the two-argument constructor.
 */
package com.dranobex.weather.entity;

public class TodayTomorrorWeather {
    public DaysTemp today;
    public DaysTemp tomorrow;

    public TodayTomorrorWeather() {
    }

    public TodayTomorrorWeather(DaysTemp today, DaysTemp tomorrow) {
        this.today = today;
        this.tomorrow = tomorrow;
    }

    public DaysTemp getToday() {
        return this.today;
    }

    public DaysTemp getTomorrow() {
        return this.tomorrow;
    }

    public void setToday(DaysTemp today) {
        this.today = today;
    }

    public void setTomorrow(DaysTemp tomorrow) {
        this.tomorrow = tomorrow;
    }
}

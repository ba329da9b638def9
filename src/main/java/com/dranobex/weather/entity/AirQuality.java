/*
 * Holds an integer air reading with its text band, and maps any reading to one of six bands, as a
 * text label or as an AirQualityLevel constant, using the same thresholds both ways.
 */
package com.dranobex.weather.entity;

import app.air.AirQualityLevel;

public class AirQuality {
    public int air;

    /**
     * Kept in step with air only by the constructor and setAir; writing the public air field
     * directly leaves the old label in place.
     */
    public String airLevel;


    public AirQuality (int air) {
        this.air = air;
        airLevel = switchAirLevel(air);
    }

    public void setAir (int air) {
        this.air = air;
        this.airLevel = switchAirLevel(air);
    }

    /**
     * Bands have exclusive upper bounds, so 50 falls in the second band, not the first. For
     * example, 120 fails the first two tests and matches air < 150. Negative values take the first
     * band and 300 or more the last.
     */
    public static String switchAirLevel (int air) {
        if (air < 50) {
            return "优";
        } else if (air < 100) {
            return "良";
        } else if (air < 150) {
            return "轻度";
        } else if (air < 200) {
            return "中度";
        } else if (air < 300){
            return "重度";
        } else {
            return "严重";
        }
    }

    public static AirQualityLevel switchAirLevel2 (int air) {
        if (air < 50) {
            return AirQualityLevel.EXCELLENT;
        } else if (air < 100) {
            return AirQualityLevel.GOOD;
        } else if (air < 150) {
            return AirQualityLevel.LIGHT;
        } else if (air < 200) {
            return AirQualityLevel.MIDDLE;
        } else if (air < 300){
            return AirQualityLevel.HIGH;
        } else {
            return AirQualityLevel.POISONOUS;
        }
    }

}

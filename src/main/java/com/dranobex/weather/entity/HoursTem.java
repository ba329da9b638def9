/*
 * One hourly forecast reading as parcelable data: hour, weather text, an integer temperature, wind
 * direction, wind speed and an air index kept as text. The Parcel constructor and writeToParcel
 * must handle the same six values in the same order.
 */
package com.dranobex.weather.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HoursTem implements Parcelable {

    private String hour;
    private String wea;
    private int tem;
    private String win;
    private String win_speed;
    /**
     * Stored as a String, unlike the int air index in DaysTemp, so it must be parsed before
     * AirQuality banding can use it.
     */
    private String aqi;



    public HoursTem() {}

    /**
     * Reads the six values in the order writeToParcel writes them; any mismatch shifts every later
     * field.
     */
    public HoursTem(Parcel in) {
        hour = in.readString();
        wea = in.readString();
        tem = in.readInt();
        win = in.readString();
        win_speed = in.readString();
        aqi = in.readString();
    }

    public static final Creator<HoursTem> CREATOR = new Creator<HoursTem>() {
        @Override
        public HoursTem createFromParcel(Parcel in) {
            return new HoursTem(in);
        }

        @Override
        public HoursTem[] newArray(int size) {
            return new HoursTem[size];
        }
    };

    public String getAqi() {
        return aqi;
    }

    public String getHour() {
        return hour;
    }

    public int getTem() {
        return tem;
    }

    public String getWea() {
        return wea;
    }

    public String getWin() {
        return win;
    }

    public String getWin_speed() {
        return win_speed;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setTem(int tem) {
        this.tem = tem;
    }

    public void setWea(String wea) {
        this.wea = wea;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWin_speed(String win_speed) {
        this.win_speed = win_speed;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hour);
        dest.writeString(wea);
        dest.writeInt(tem);
        dest.writeString(win);
        dest.writeString(win_speed);
        dest.writeString(aqi);
    }
}

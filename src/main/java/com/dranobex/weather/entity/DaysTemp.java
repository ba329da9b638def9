/*
 * One forecast day as parcelable data: text for date, week, wind, weather and sun times, plus
 * integer temperatures and an air index. Instances are filled by setters or by the simple factory
 * and passed between Android components as a Parcel. generateWeatherChar turns an instance into
 * the WeatherChar bean a chart draws from. It splits the wind text into direction and level and
 * derives yesterday and tomorrow flags, a short date and an air band.
 */
package com.dranobex.weather.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.air.WeatherChar;
import app.text.StrUtil;
import app.weather.util.DateFormats;

public class DaysTemp implements Parcelable {

    private String date;
    private String week;
    private String win;
    private String weather;    // 天气
    private String date_nl;
    private String shidu;
    private String sunrise;
    private String sunset;
    private String weather_img;

    /**
     * Set only through setToday or a parcel; generateWeatherChar does not derive it.
     */
    private boolean isToday;
    /**
     * Integer index that generateWeatherChar bands through AirQuality.switchAirLevel2.
     */
    private int air;

    private int highest_temp;
    private int lowest_temp;

    /**
     * Fills only date, weather, both temperatures and air; every other string stays null and
     * isToday stays false.
     */
    public static DaysTemp simple (String date, String weather, int lowestTemp, int highestTemp, int air) {
        DaysTemp daysTemp = new DaysTemp();
        daysTemp.setDate(date);
        daysTemp.setWeather(weather);
        daysTemp.setLowest_temp(lowestTemp);
        daysTemp.setHighest_temp(highestTemp);
        daysTemp.setAir(air);
        return daysTemp;
    }

    public DaysTemp() {}

    /**
     * Reads the 13 values in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one method but not the other shifts every later value.
     */
    public DaysTemp(Parcel in) {
        date = in.readString();
        date_nl = in.readString();
        week = in.readString();
        weather = in.readString();
        weather_img = in.readString();
        lowest_temp = in.readInt();
        highest_temp = in.readInt();
        sunrise = in.readString();
        sunset = in.readString();
        air = in.readInt();
        win = in.readString();
        isToday = in.readBoolean();
        shidu = in.readString();
    }

    public static final Creator<DaysTemp> CREATOR = new Creator<DaysTemp>() {
        @Override
        public DaysTemp createFromParcel(Parcel in) {
            return new DaysTemp(in);
        }

        @Override
        public DaysTemp[] newArray(int size) {
            return new DaysTemp[size];
        }
    };

    public int getAir() {
        return air;
    }

    public String getDate() {
        return date;
    }

    public String getDate_nl() {
        return date_nl;
    }

    public int getHighest_temp() {
        return highest_temp;
    }

    public int getLowest_temp() {
        return lowest_temp;
    }

    public String getShidu() {
        return shidu;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getWeather() {
        return weather;
    }

    public String getWeather_img() {
        return weather_img;
    }

    public String getWeek() {
        return week;
    }

    public String getWin() {
        return win;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setAir(int air) {
        this.air = air;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate_nl(String date_nl) {
        this.date_nl = date_nl;
    }

    public void setHighest_temp(int highest_temp) {
        this.highest_temp = highest_temp;
    }

    public void setLowest_temp(int lowest_temp) {
        this.lowest_temp = lowest_temp;
    }

    public void setShidu(String shidu) {
        this.shidu = shidu;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWeather_img(String weather_img) {
        this.weather_img = weather_img;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWin(String win) {
        this.win = win;
    }

    // 创建图表需要的 bean
    public WeatherChar generateWeatherChar () {
        WeatherChar weatherChar = new WeatherChar();

        // Expects a hyphen-separated date with at least two parts, since shortDate below takes the
        // last two and fewer parts would index out of bounds.
        String[] split = getDate().split("-");
        String win = "";
        String windSpeed = "";
        boolean isYesterday = false;
        boolean isTomorrow = false;

        // 风向级别及风向
        if (getWin().contains("风")) {
            // Splits on 风 to separate direction from force: 北风3级 gives 北 and 3级, the direction is
            // rebuilt as 北风, and 3级 becomes windSpeed.
            String[] win_s = getWin().split("风");
            win = StrUtil.appendToString(new StringBuilder(),
                    win_s[0], "风");
            // String.split drops trailing empty parts, so text ending in 风 yields a single part
            // and windSpeed stays empty.
            if (win_s.length > 1) {
                windSpeed = win_s[1];
            }
        } else {
            // Without 风 the whole text is taken as the direction and no level is set.
            win = getWin();
        }

        // 设置内容
        weatherChar.formattedDate = DateFormats.format((DateFormats.parse(getDate())));
        // 是否是昨天
        long time = DateFormats.parse(getDate());
        // 24 * 60 * 60 * 1000 is one day in milliseconds (86,400,000), and even doubled it fits in
        // int. now() is the start of today, so the windows are calendar days: yesterday means
        // the 24 hours before today.
        long now = DateFormats.now();
        isYesterday = time >= now - 24 * 60 * 60 * 1000 && time < now;
        weatherChar.yesterday = isYesterday;
        // 是否是明天
        time = DateFormats.parse(getDate());
        now = DateFormats.now();
        // Tomorrow means from 24 up to 48 hours after the start of today, measured the same way.
        isTomorrow = time >= now + 24 * 60 * 60 * 1000 &&
                time < now + 2 * 24 * 60 * 60 * 1000;
        weatherChar.tomorrow = isTomorrow;
        // Joins the last two hyphen parts with a slash, so parts a-b-c become b/c.
        weatherChar.shortDate =  split[split.length - 2] + "/" + split[split.length - 1];
        weatherChar.week = getWeek();

        weatherChar.dayWeather = getWeather();

        weatherChar.highTemp = getHighest_temp();
        weatherChar.lowTemp = getLowest_temp();

        weatherChar.nightWeather = getWeather();

        weatherChar.windDirection = win;
        weatherChar.windLevel = windSpeed;

        // Uses the same thresholds as AirQuality; for example, 180 gives MIDDLE.
        weatherChar.airLevel = AirQuality.switchAirLevel2(getAir());

        return weatherChar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(date_nl);
        dest.writeString(week);
        dest.writeString(weather);
        dest.writeString(weather_img);
        dest.writeInt(lowest_temp);
        dest.writeInt(highest_temp);
        dest.writeString(sunrise);
        dest.writeString(sunset);
        dest.writeInt(air);
        dest.writeString(win);
        dest.writeBoolean(isToday);
        dest.writeString(shidu);
    }
}

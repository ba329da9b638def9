/*
 * Plain holder for one day's weather readings for a city: temperatures, air values, pm2.5,
 * pressure, humidity, visibility, sun times, wind and an icon name. Each field has only a getter
 * and a setter, with no checks, conversions or derived values. Numeric readings are ints and
 * descriptive values are strings, so any parsing or formatting happens wherever instances are
 * filled or shown.
 */
package com.dranobex.weather.entity;

public class RegionWeather
{
    /**
     * air, air_level and air_tips are set independently; nothing here keeps the number and its
     * texts consistent.
     */
    private int air;
    private String air_level;
    private String air_tips;
    private String city;//城市名称
    /**
     * The three temperatures are plain ints, and nothing checks that lowest_temp is not above
     * current_temp or highest_temp.
     */
    private int current_temp;//当前温度
    private String date;//当天日期
    private int highest_temp;//最高温度
    private int lowest_temp;//最低温度
    private int pm25;//pm2.5污染物浓度
    private int pressure;//气压
    /**
     * Kept as strings, so any unit or symbol stays in the text exactly as it was set.
     */
    private String shidu;//湿度
    private String sunrise;//日出时间
    /**
     * Like sunrise, sunset is an unparsed string; its format is whatever the caller stores.
     */
    private String sunset;
    private String visibility;//能见度
    private String weather;//天气情况
    private String weather_img;//天气情况icon图标

    /**
     * week and date are stored separately, and nothing checks that they agree.
     */
    private String week;//星期几
    private String win;//风向
    private String win_speed;//风速级别

    public int getAir()
    {
        return air;
    }

    public String getAir_level()
    {
        return air_level;
    }

    public String getAir_tips()
    {
        return air_tips;
    }

    public String getCity()
    {
        return city;
    }

    public int getCurrent_temp()
    {
        return current_temp;
    }

    public String getDate()
    {
        return date;
    }

    public int getHighest_temp()
    {
        return highest_temp;
    }

    public int getLowest_temp()
    {
        return lowest_temp;
    }

    public int getPm25()
    {
        return pm25;
    }

    public int getPressure()
    {
        return pressure;
    }

    public String getShidu()
    {
        return shidu;
    }

    public String getSunrise()
    {
        return sunrise;
    }

    public String getSunset()
    {
        return sunset;
    }

    public String getVisibility()
    {
        return visibility;
    }

    public String getWeather()
    {
        return weather;
    }

    public String getWeather_img()
    {
        return weather_img;
    }

    public String getWeek()
    {
        return week;
    }

    public String getWin()
    {
        return win;
    }

    public String getWin_speed()
    {
        return win_speed;
    }

    public void setAir(int air)
    {
        this.air = air;
    }

    public void setAir_level(String air_level)
    {
        this.air_level = air_level;
    }

    public void setAir_tips(String air_tips)
    {
        this.air_tips = air_tips;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCurrent_temp(int current_temp)
    {
        this.current_temp = current_temp;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setHighest_temp(int highest_temp)
    {
        this.highest_temp = highest_temp;
    }

    public void setLowest_temp(int lowest_temp)
    {
        this.lowest_temp = lowest_temp;
    }

    public void setPm25(int pm25)
    {
        this.pm25 = pm25;
    }

    public void setPressure(int pressure)
    {
        this.pressure = pressure;
    }

    public void setShidu(String shidu)
    {
        this.shidu = shidu;
    }

    public void setSunrise(String sunrise)
    {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset)
    {
        this.sunset = sunset;
    }

    public void setVisibility(String visibility)
    {
        this.visibility = visibility;
    }

    public void setWeather(String weather)
    {
        this.weather = weather;
    }

    public void setWeather_img(String weather_img)
    {
        this.weather_img = weather_img;
    }

    public void setWeek(String week)
    {
        this.week = week;
    }

    public void setWin(String win)
    {
        this.win = win;
    }

    public void setWin_speed(String win_speed)
    {
        this.win_speed = win_speed;
    }
}

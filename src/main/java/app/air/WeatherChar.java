/*
 * A plain holder of one chart day, with public mutable fields and no logic; any field left unset
 * keeps Java's default of null, false or 0.
 */
package app.air;

/**
 * 图表的一天：DaysTemp.generateWeatherChar 填写，天气图表逐项读取。
 */
public class WeatherChar {
    public String formattedDate;
    public boolean yesterday;
    public boolean tomorrow;
    public String shortDate;
    public String week;
    public String dayWeather;
    public int highTemp;
    public int lowTemp;
    public String nightWeather;
    public String windDirection;
    public String windLevel;
    public AirQualityLevel airLevel;
}

/*
 * Holds a WeatherApi instance, given at construction, in a public field.
 */
package app.region.data;

import com.dranobex.weather.net.WeatherApi;

public class ApiHolder{
    public WeatherApi api;

    public ApiHolder(WeatherApi api){this.api = api;}
}

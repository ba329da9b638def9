/*
 * Response wrapper carrying one WeatherDetail in data, used by the city search and region weather
 * endpoints of WeatherApi.
 */
package com.dranobex.weather.net.response;

import com.dranobex.weather.entity.WeatherDetail;

public class WeatherResponse extends BaseResponse {
    public WeatherDetail data;

    public WeatherDetail getData() {
        return this.data;
    }

    public void setData(WeatherDetail weatherDetail) {
        this.data = weatherDetail;
    }
}

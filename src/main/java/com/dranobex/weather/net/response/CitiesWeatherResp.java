/*
 * Response wrapper whose data field holds the SelectedWeather list returned for the requested
 * cities, beside the fields inherited from BaseResponse.
 */
package com.dranobex.weather.net.response;

import com.dranobex.weather.entity.SelectedWeather;

import java.util.List;

public class CitiesWeatherResp extends BaseResponse {
    public List<SelectedWeather> data;

    public List<SelectedWeather> getData() {
        return this.data;
    }

    public void setData(List<SelectedWeather> data) {
        this.data = data;
    }
}

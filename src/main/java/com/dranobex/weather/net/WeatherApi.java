package com.dranobex.weather.net;

import com.dranobex.weather.net.response.CitiesWeatherResp;
import com.dranobex.weather.net.response.NewsResp;
import com.dranobex.weather.net.response.VersionResp;
import com.dranobex.weather.net.response.WeatherResponse;

import i.f0;

import n.j0.a;
import n.j0.f_2;
import n.j0.o;
import n.j0.t;

/**
 * Each endpoint carries a full URL: news and qiwen on port 5001, and weather, city lists and
 * version checks on port 5000. Page numbers are sent as strings.
 */
public interface WeatherApi {

    @f_2("http://203.0.113.10:5001/news")
    f.b.a.b.f_2<NewsResp> getNews(@t("page") String pageNo);

    @f_2("http://203.0.113.10:5001/qiwen")
    f.b.a.b.f_2<NewsResp> getQiwen(@t("page") String pageNo);

    @f_2("http://203.0.113.10:5000/")
    f.b.a.b.f_2<WeatherResponse> searchWeather(@t("city_name") String name);

    @o("http://203.0.113.10:5000/getJson")
    f.b.a.b.f_2<CitiesWeatherResp> selectedWeather(@a f0 body);

    @o("http://203.0.113.10:5000/check")
    f.b.a.b.f_2<VersionResp> version(@a f0 body);

    @o("http://203.0.113.10:5000/")
    f.b.a.b.f_2<WeatherResponse> weatherOfRegion(@a f0 body);
}

/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of a typed
 * response: two paged lists, weather searched by city name, weather for several selected cities, a
 * version check, and weather for a region posted as a body. The absolute URLs in the annotations
 * override any base URL Retrofit was built with.
 */
package com.dranobex.weather.net;

import com.dranobex.weather.net.response.CitiesWeatherResp;
import com.dranobex.weather.net.response.NewsResp;
import com.dranobex.weather.net.response.VersionResp;
import com.dranobex.weather.net.response.WeatherResponse;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WeatherApi {

    @GET("http://203.0.113.10:5001/news")
    Observable<NewsResp> getNews(@Query("page") String pageNo);

    @GET("http://203.0.113.10:5001/qiwen")
    Observable<NewsResp> getQiwen(@Query("page") String pageNo);

    @GET("http://203.0.113.10:5000/")
    Observable<WeatherResponse> searchWeather(@Query("city_name") String name);

    @POST("http://203.0.113.10:5000/getJson")
    Observable<CitiesWeatherResp> selectedWeather(@Body RequestBody body);

    @POST("http://203.0.113.10:5000/check")
    Observable<VersionResp> version(@Body RequestBody body);

    @POST("http://203.0.113.10:5000/")
    Observable<WeatherResponse> weatherOfRegion(@Body RequestBody body);
}

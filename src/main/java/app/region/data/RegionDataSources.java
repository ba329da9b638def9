/*
 * Builds one WeatherApi service and shares it among the remote weather source, the news fetcher
 * and ApiHolder. It also creates a RegionRepository, so all network users built here share one
 * service instance.
 */
package app.region.data;

import com.dranobex.weather.net.WeatherApi;

import app.network.ApiClient;

public class RegionDataSources {
    public WeatherApi api;
    public WeatherRemoteSource weatherApiTask;
    public NewsFetcher newsFetcher;
    public RegionRepository regionRepository;
    public ApiHolder regionPoolLoader;

    public RegionDataSources() {
        api = ApiClient.createService(WeatherApi.class);
        weatherApiTask = new WeatherRemoteSource(api);
        newsFetcher = new NewsFetcher(api);
        regionRepository = new RegionRepository();
        regionPoolLoader = new ApiHolder(api);
    }
}

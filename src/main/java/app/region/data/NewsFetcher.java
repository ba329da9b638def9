package app.region.data;

import com.dranobex.weather.net.WeatherApi;
import com.dranobex.weather.net.response.NewsResp;

import app.network.ApiClient;

public class NewsFetcher {
    public WeatherApi api;

    public NewsFetcher(WeatherApi api) {
        this.api = api;
    }

    public NewsFetcher() {
        api = ApiClient.createService(WeatherApi.class);
    }

    public f.b.a.b.f_2<NewsResp> fetchNews(int weatherType, String code) {
        f.b.a.b.f_2<NewsResp> dx;
        // The code "qiwen" selects getQiwen; any other value, including null, selects getNews.
        // weatherType is sent as its decimal string.
        if ("qiwen".equals(code)) {
            dx = api.getQiwen(weatherType + "");
        } else {
            dx = api.getNews(weatherType + "");
        }
        return dx.h(f.b.a.h.a.a_4)
                .e(f.b.a.a.a.b_2.a());
    }
}

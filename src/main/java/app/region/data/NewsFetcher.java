/*
 * Wraps the weather API's two news endpoints in an Observable that makes the request on the IO
 * scheduler and delivers the response on the Android main thread.
 */
package app.region.data;

import com.dranobex.weather.net.WeatherApi;
import com.dranobex.weather.net.response.NewsResp;

import app.network.ApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NewsFetcher {
    public WeatherApi api;

    public NewsFetcher(WeatherApi api) {
        this.api = api;
    }

    public NewsFetcher() {
        api = ApiClient.createService(WeatherApi.class);
    }

    public Observable<NewsResp> fetchNews(int weatherType, String code) {
        Observable<NewsResp> dx;
        // The code qiwen selects getQiwen, and any other code, including null, uses getNews. The
        // weather type is sent as its decimal text, so 3 is sent as the text 3.
        if ("qiwen".equals(code)) {
            dx = api.getQiwen(weatherType + "");
        } else {
            dx = api.getNews(weatherType + "");
        }
        return dx.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

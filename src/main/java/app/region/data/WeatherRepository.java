/*
 * Wraps region-store tasks and the multi-region weather call in Observables that do their work on
 * the IO scheduler and deliver on the main thread. Deleting and saving selected regions each wrap
 * a task object in Observable.create, so nothing runs until something subscribes.
 */
package app.region.data;

import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.net.response.CitiesWeatherResp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Objects;

public class WeatherRepository{
    public RegionRepository regionStore;
    public WeatherRemoteSource weatherRemote;
    public WeatherRepository() {
        regionStore = new RegionRepository();
        weatherRemote = new WeatherRemoteSource();
    }

    public Observable<Integer> deleteRegion(final long id){
        RegionRepository store = regionStore;
        Objects.requireNonNull(store);
        DeleteSelectedRegionTask task = new DeleteSelectedRegionTask(store, id);
        return Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * get weather by formatted string
     */
    public Observable<CitiesWeatherResp> fetchSelectedWeather(String str) {
        WeatherRemoteSource remote = weatherRemote;
        Objects.requireNonNull(remote);
        // str must already be the JSON text of the request, because it is sent unchanged as a
        // UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        return remote.api.selectedWeather(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> saveRegions(List<SelectedRegion> list) {
        RegionRepository store = regionStore;
        Objects.requireNonNull(store);
        // The list goes to ReplaceSelectedRegionsTask as given, and the task runs once per
        // subscription, so subscribing twice runs it twice.
        ReplaceSelectedRegionsTask task = new ReplaceSelectedRegionsTask(store, list);
        return Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

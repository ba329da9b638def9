package app.region.data;

import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.net.response.CitiesWeatherResp;

import i.f0;
import i.x;

import java.util.List;
import java.util.Objects;

/**
 * Bundles region storage and the weather API. Each call builds a new task, so the two stores are
 * the only state shared between calls.
 */
public class WeatherRepository{
    public RegionRepository regionStore;
    public WeatherRemoteSource weatherRemote;
    public WeatherRepository() {
        regionStore = new RegionRepository();
        weatherRemote = new WeatherRemoteSource();
    }

    /**
     * Wraps deletion of the region with this id in the same chain shape as saveRegions.
     */
    public f.b.a.b.f_2<Integer> deleteRegion(final long id){
        RegionRepository store = regionStore;
        Objects.requireNonNull(store);
        RegionDeleteTask task = new RegionDeleteTask(store, id);
        return new f.b.a.f.e.b.c_2<>(task).h(f.b.a.h.a.a_4).e(f.b.a.a.a.b_2.a());
    }

    /**
     * get weather by formatted string
     */
    public f.b.a.b.f_2<CitiesWeatherResp> fetchSelectedWeather(String str) {
        WeatherRemoteSource remote = weatherRemote;
        Objects.requireNonNull(remote);
        // str goes into the request body unchanged, so the caller must pass text that is already
        // formatted as JSON.
        f0 body = f0.c(x.b("application/json; charset=utf-8"), str);
        return remote.api.selectedWeather(body).h(f.b.a.h.a.a_4).e(f.b.a.a.a.b_2.a());
    }

    public f.b.a.b.f_2<Integer> saveRegions(List<SelectedRegion> list) {
        RegionRepository store = regionStore;
        Objects.requireNonNull(store);
        RegionSaveTask task = new RegionSaveTask(store, list);
        return new f.b.a.f.e.b.c_2<>(task).h(f.b.a.h.a.a_4).e(f.b.a.a.a.b_2.a());
    }
}

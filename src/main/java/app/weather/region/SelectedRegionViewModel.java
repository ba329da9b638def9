/*
 * Backs the selected-regions screen with four LiveData: regions, weathers, localWeather and
 * removedRegionIds. loadSelectedWeather posts the saved regions, then sends the current location
 * and the region ids as a JSON body to fetchSelectedWeather. CitiesWeatherObserver splits the
 * reply into localWeather and weathers. saveLocalRegion records whether the region is local, saves
 * it, and runs the whole load again once the save completes.
 */
package app.weather.region;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.location.LocationManager;
import app.nav.ResultHolder;
import app.region.data.RegionRepository;
import app.region.data.WeatherRepository;
import app.util2.Logger;
import app.util2.PrefsUtil;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedWeather;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectedRegionViewModel extends ViewModel {
    /**
     * RemoveRegionObserver also changes this list in place, removing by index without reposting
     * it.
     */
    public MutableLiveData<List<SelectedRegion>> regions = new MutableLiveData<>();
    public MutableLiveData<List<SelectedWeather>> weathers = new MutableLiveData<>();
    public MutableLiveData<SelectedWeather> localWeather = new MutableLiveData<>();
    /**
     * Gets the index that RemoveRegionObserver removed from regions.
     */
    public MutableLiveData<Integer> removedRegionIds = new MutableLiveData<>();
    public WeatherRepository repository = new WeatherRepository();

    public void loadSelectedWeather() {
        repository.regionStore.loadSelectedRegions().subscribe(new ResultHolder<List<SelectedRegion>>() {
            @Override
            public void onNext(List<SelectedRegion> selectedRegions) {
                if (selectedRegions != null && selectedRegions.size() > 0) {
                    Region first = selectedRegions.get(0).getRegion().getTarget();
                }
                // Posted before the weather request, so the region list is published without
                // waiting for weather.
                regions.postValue(selectedRegions);

                MyApplication app = MyApplication.instance;
                Region region = LocationManager.getCurrentRegion();
                // request body: the current location plus the ids of all selected regions
                JSONObject json = new JSONObject();
                JSONArray ids = new JSONArray();
                JSONObject local = new JSONObject();
                String body = "";
                // Without a current region, local is sent as an empty object.
                if (region != null) {
                    try {
                        String province = region.getProvince();
                        // leader always takes the city, while city switches to the district when
                        // one is set. With city C and district D, local holds leader C and city D;
                        // with no district, both are C.
                        String leader = region.getCity();
                        String city = region.getCity();
                        if (!TextUtils.isEmpty(region.getDistrict()))
                            city = region.getDistrict();
                        local.put("province", province == null ? "" : province);
                        local.put("leader", leader == null ? "" : leader);
                        local.put("city", city == null ? "" : city);
                    } catch (JSONException ignored) {
                    }
                }
                if (selectedRegions != null && selectedRegions.size() > 0) {
                    for (SelectedRegion selected : selectedRegions)
                        ids.put("" + selected.getRegion().getTarget().getTianqiId());
                }
                try {
                    json.put("local", local);
                    json.put("ids", ids);
                    body = json.toString();
                } catch (JSONException ignored) {
                }
                // body is empty only if building the JSON threw, and in that case no request is
                // made.
                if (!TextUtils.isEmpty(body))
                    repository.fetchSelectedWeather(body).subscribe(new CitiesWeatherObserver(SelectedRegionViewModel.this));
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError("getAllSelecte, onError: ", e);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                Logger.logInfo("getAllSelecte, onComplete");
            }
        });
    }

    public void saveLocalRegion(Region region) {
        // The flag is written before the save starts, so it stays stored even if selectRegion
        // fails.
        PrefsUtil.putBoolean("local_is_primary", region.isLocal());
        repository.regionStore.selectRegion(region).subscribe(new ResultHolder<RegionRepository.SelectionResult>() {
            @Override
            public void onComplete() {
                // The reload runs only on completion; errors are ignored and the current LiveData
                // values stay.
                loadSelectedWeather();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(RegionRepository.SelectionResult r) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }
}

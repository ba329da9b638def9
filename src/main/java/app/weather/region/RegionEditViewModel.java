/*
 * Backs the region editor with one SelectedRegionEditor object, held in editor, which carries the
 * selected regions, the local and per-region weather, and a tempId. Callers change that object and
 * repost it. loadSelectedRegions posts the saved regions, then asks for their weather with a JSON
 * body, and EditorWeatherObserver adds the reply to the editor. saveLocalRegion saves a region and
 * reloads only after the save completes.
 */
package app.weather.region;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.location.LocationManager;
import app.nav.ResultHolder;
import app.region.data.RegionRepository;
import app.region.data.WeatherRepository;
import app.util2.Logger;
import app.util2.PrefsUtil;
import app.viewmodel.MessageViewModel;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegionEditor;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionEditViewModel extends MessageViewModel {
    public MutableLiveData<Integer> loadingState = new MutableLiveData<>();
    public MutableLiveData<SelectedRegionEditor> editor = new MutableLiveData<>();
    public WeatherRepository repository2 = new WeatherRepository();

    /**
     * Returns the current editor, or a new empty one when nothing has been posted. The new one is
     * not stored, so the caller must post it.
     */
    public static SelectedRegionEditor getEditor(RegionEditViewModel viewModel) {
        SelectedRegionEditor ed = viewModel.editor.getValue();
        if (ed == null) ed = new SelectedRegionEditor();
        return ed;
    }

    public void loadSelectedRegions() {
        repository2.regionStore.loadSelectedRegions().subscribe(new ResultHolder<List<SelectedRegion>>() {
            @Override
            public void onNext(List<SelectedRegion> selectedRegions) {
                // Posting here, before the weather request, publishes the region list without
                // waiting for weather.
                SelectedRegionEditor ed = getEditor(RegionEditViewModel.this);
                ed.setSelectedRegion(selectedRegions);
                editor.postValue(ed);

                MyApplication app = MyApplication.instance;
                Region region = LocationManager.getCurrentRegion();
                // request body: the current location plus the ids of all selected regions
                JSONObject json = new JSONObject();
                JSONArray ids = new JSONArray();
                JSONObject local = new JSONObject();
                String body = "";
                // With no current region, local stays an empty object but is still sent.
                if (region != null) {
                    try {
                        String province = region.getProvince();
                        // leader always gets the city, while city is replaced by the district when
                        // one is set. With city C and district D, local becomes leader C, city D;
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
                // body stays empty only when building the JSON threw, and then no weather request
                // is made.
                if (!TextUtils.isEmpty(body))
                    repository2.fetchSelectedWeather(body).subscribe(new EditorWeatherObserver(RegionEditViewModel.this));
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
        boolean isLocal = region.isLocal();
        PrefsUtil.putBoolean("local_is_primary", isLocal);
        SelectedRegionEditor ed = editor.getValue();
        if (ed == null)
            ed = new SelectedRegionEditor();
        // tempId is "-1" for the local region and otherwise the region's tianqi id as text.
        // RemoveRegionEditorObserver uses the same "-1" when the primary region is removed.
        ed.setTempId(isLocal ? "-1" : "" + region.getTianqiId());
        repository2.regionStore.selectRegion(region).subscribe(new ResultHolder<RegionRepository.SelectionResult>() {
            @Override
            public void onComplete() {
                // The reload runs only after the save completes; an error is ignored and causes no
                // reload.
                loadSelectedRegions();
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

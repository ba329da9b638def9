/*
 * Takes the reply to the selected-weather request made by RegionEditViewModel.loadSelectedRegions
 * and stores it on the editor. The first local entry and the weather list are set on the current
 * SelectedRegionEditor, which is then reposted, so the regions and weathers are published together
 * in one object. A failed response or an error is only logged, and the editor is left unchanged.
 */
package app.weather.region;

import app.nav.ResultHolder;
import app.util2.Logger;
import com.dranobex.weather.entity.SelectedRegionEditor;
import com.dranobex.weather.entity.SelectedWeather;
import com.dranobex.weather.net.response.CitiesWeatherResp;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class EditorWeatherObserver extends ResultHolder {
    public final RegionEditViewModel viewModel;

    public EditorWeatherObserver(RegionEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        CitiesWeatherResp resp = (CitiesWeatherResp) o;
        if (resp.isSuccess()) {
            List<SelectedWeather> weathers = resp.getData();
            SelectedRegionEditor ed = RegionEditViewModel.getEditor(viewModel);
            for (SelectedWeather weather : weathers) {
                if (weather.isIs_local()) {
                    // Breaking right after the removal keeps the for-each loop from advancing its
                    // iterator over the changed list.
                    weathers.remove(weather);
                    ed.setLocalWeather(weather);
                    break;
                }
            }
            ed.setSelectedWeathers(resp.getData());
            viewModel.editor.postValue(ed);
        } else
            Logger.logInfo("获取天气失败 : " + resp.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("获取天气失败", e);
    }

    @Override
    public void onComplete() {
    }
}

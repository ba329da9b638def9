/*
 * Passes each published weather list to SelectedRegionActivity's adapter through setWeatherData.
 * The rows themselves are set by RegionsObserver, not here.
 */
package app.ui.views;

import androidx.lifecycle.Observer;

import com.dranobex.weather.activities.SelectedRegionActivity;
import com.dranobex.weather.entity.SelectedWeather;

import java.util.List;

/**
 * Hands the saved regions' weather to the list.
 */
public class WeathersObserver implements Observer<List<SelectedWeather>> {

    public final SelectedRegionActivity activity;

    public WeathersObserver(SelectedRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<SelectedWeather> weathers) {
        activity.adapter.setWeatherData(weathers);
    }
}

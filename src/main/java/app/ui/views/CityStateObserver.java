/*
 * Passes each published hot-city list straight to cityAdapter.setList, so the grid shows the
 * latest list; the observer holds no state except the activity reference.
 */
package app.ui.views;

import androidx.lifecycle.Observer;

import com.dranobex.weather.activities.AddCityActivity;
import com.dranobex.weather.entity.MultipleEntity;

import java.util.List;

/**
 * The hot-city list (header, location chip, cities) replaces the grid's items.
 */
public class CityStateObserver implements Observer<List<MultipleEntity>> {
    public final AddCityActivity activity;

    public CityStateObserver(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<MultipleEntity> cities) {
        activity.cityAdapter.setList(cities);
    }
}

package app.ui.views;

import androidx.lifecycle.Observer;

import com.dranobex.weather.activities.AddCityActivity;
import com.dranobex.weather.entity.Region;

/**
 * The region of the main screen changed: the grid redraws its chips.
 */
public class CityListObserver implements Observer<Region> {
    public final AddCityActivity activity;

    public CityListObserver(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Region region) {
        activity.cityAdapter.notifyDataSetChanged();
    }
}

/*
 * Copies each observed list into the city adapter's selectedRegions set and redraws the grid.
 */
package app.ui.views;

import androidx.lifecycle.Observer;

import com.dranobex.weather.activities.AddCityActivity;
import com.dranobex.weather.entity.SelectedRegion;

import java.util.List;

/**
 * The saved cities: their chips in the grid are highlighted.
 */
public class CityErrorObserver implements Observer<List<SelectedRegion>> {
    public final AddCityActivity activity;

    public CityErrorObserver(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<SelectedRegion> regions) {
        // The set is cleared first, so cities that are no longer saved lose their highlight; a
        // null list leaves the set empty.
        activity.cityAdapter.selectedRegions.clear();
        if (regions != null) {
            activity.cityAdapter.selectedRegions.addAll(regions);
        }
        // Every chip is redrawn, because any of them may gain or lose its highlight.
        activity.cityAdapter.notifyDataSetChanged();
    }
}

package app.ui.views;

import androidx.lifecycle.Observer;

import com.dranobex.weather.activities.SelectedRegionActivity;
import com.dranobex.weather.entity.Region;

/**
 * A new main region changes which row is highlighted: the header colours and the rows are redrawn.
 */
public class RegionChangeObserver implements Observer<Region> {

    public final SelectedRegionActivity activity;

    public RegionChangeObserver(SelectedRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Region region) {
        activity.updateTextColors();
        activity.adapter.notifyDataSetChanged();
    }
}

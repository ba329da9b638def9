package app.ui.views;

import androidx.lifecycle.Observer;

import com.dranobex.weather.activities.SelectedRegionActivity2;
import com.dranobex.weather.entity.Region;

/**
 * A new main region changes which row is highlighted: the header and the rows are redrawn.
 */
public class RegionChangeObserver2 implements Observer<Region> {

    public final SelectedRegionActivity2 activity;

    public RegionChangeObserver2(SelectedRegionActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Region region) {
        activity.bindRegion(null);
        activity.adapter.notifyDataSetChanged();
    }
}

package app.ui.views;

import androidx.lifecycle.Observer;

import com.dranobex.weather.activities.SelectedRegionActivity2;
import com.dranobex.weather.entity.Region;

/**
 * Follows the located region into the header. A fix that this screen asked for closes the loading
 * dialog and returns with the located region.
 */
public class LocationCallback2 implements Observer<Region> {

    public final SelectedRegionActivity2 activity;

    public LocationCallback2(SelectedRegionActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Region region) {
        activity.bindRegion(region);
        if (activity.locationRequested && region != null) {
            activity.locationRequested = false;
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            activity.setResultAndFinish(region);
        }
    }
}

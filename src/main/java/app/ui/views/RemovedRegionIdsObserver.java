package app.ui.views;

import androidx.lifecycle.Observer;

import com.dranobex.weather.activities.SelectedRegionActivity;

/**
 * Removes the row of a deleted region; the value is its index in the list.
 */
public class RemovedRegionIdsObserver implements Observer<Integer> {

    public final SelectedRegionActivity activity;

    public RemovedRegionIdsObserver(SelectedRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer index) {
        activity.adapter.removeAt(index);
    }
}

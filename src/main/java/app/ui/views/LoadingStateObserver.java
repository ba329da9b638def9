package app.ui.views;

import androidx.lifecycle.Observer;

import com.dranobex.weather.activities.SelectedRegionActivity2;

/**
 * Follows the view model's loading state: 0 means loading has ended, which closes the loading
 * dialog if it shows. (Nothing posts this state yet.)
 */
public class LoadingStateObserver implements Observer<Integer> {

    public final SelectedRegionActivity2 activity;

    public LoadingStateObserver(SelectedRegionActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer state) {
        if (state == 0 && activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}

package app.ui.views;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.dranobex.weather.MyApplication;
import com.dranobex.weather.activities.AddCityActivity;

import app.weather.region.HomeViewModel;

/**
 * A chosen city becomes the region of the main screen, and the screen returns with RESULT_OK.
 */
public class HotCityObserver implements Observer<HomeViewModel.RegionItem> {
    public final AddCityActivity activity;

    public HotCityObserver(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(HomeViewModel.RegionItem item) {
        MyApplication.regionLiveData.setValue(item.region);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

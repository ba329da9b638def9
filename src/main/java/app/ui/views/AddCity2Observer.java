package app.ui.views;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.dranobex.weather.MyApplication;

import app.weather.region.HomeViewModel;

/**
 * A chosen city becomes the region of the main screen, and the screen (AddCity2Activity, or
 * AddCityActivity through HotCityObserver) returns with RESULT_OK.
 */
public class AddCity2Observer implements Observer<HomeViewModel.RegionItem> {
    public final Activity activity;

    public AddCity2Observer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(HomeViewModel.RegionItem item) {
        MyApplication.regionLiveData.setValue(item.region);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

/*
 * Receives each region from LocationManager.observeRegion and selects it in HotCityFragment's view
 * model only while a location request from the grid is pending.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.dranobex.weather.entity.Region;

// 当定位回来的时候如果需要则直接设置之
public class PendingLocationObserver implements Observer {
    public final HotCityFragment fragment;

    public PendingLocationObserver(HotCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object r) {
        Region region = (Region) r;
        // The flag is cleared first, so a later located region is not selected again.
        if (fragment.locationPending) {
            fragment.locationPending = false;
            fragment.viewModel.selectRegion(region);
        }
    }
}

/*
 * Replaces the hot-city adapter's set of selected regions whenever the observed list of
 * SelectedRegion changes, then redraws every row so selection marks update.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;

import app.weather.adapter.CityListAdapter;

import java.util.List;

public class CityAdapterObserver implements Observer {

    public final HotCityFragment fragment;

    public CityAdapterObserver(HotCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object r) {
        //获取最新的选择城市
        List<SelectedRegion> regions = (List<SelectedRegion>) r;

        CityListAdapter adapter = fragment.adapter;

        // Clearing first makes a null list leave the selection empty rather than stale.
        adapter.selectedRegions.clear();

        if (regions != null) {
            adapter.selectedRegions.addAll(regions);
        }

        adapter.notifyDataSetChanged();
    }
}

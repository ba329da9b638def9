package app.home;

import com.dranobex.weather.entity.Region;

import app.weather.adapter.CityListAdapter;

import java.util.List;

public class CityAdapterObserver implements d.o.m_2 {

    public final HotCityFragment fragment;

    public CityAdapterObserver(HotCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object r) {
        //获取最新的选择城市
        List<Region> regions = (List<Region>) r;

        CityListAdapter adapter = fragment.adapter;

        // Clear first so deselected cities drop out. A null list means none are selected.
        adapter.selectedRegions.clear();

        if (regions != null) {
            adapter.selectedRegions.addAll(regions);
        }

        // Full refresh, since the state of any cell may change.
        adapter.notifyDataSetChanged();
    }
}

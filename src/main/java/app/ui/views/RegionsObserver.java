package app.ui.views;

import androidx.lifecycle.Observer;

import com.dranobex.weather.activities.SelectedRegionActivity;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.SelectedRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the saved regions as city rows, or the empty footer when there are none.
 */
public class RegionsObserver implements Observer<List<SelectedRegion>> {

    public final SelectedRegionActivity activity;

    public RegionsObserver(SelectedRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<SelectedRegion> regions) {
        activity.adapter.setList(rows(regions));
    }

    /** The rows of both forms of the list: a city row per saved region, or the empty footer. */
    public static List<MultipleEntity> rows(List<SelectedRegion> regions) {
        List<MultipleEntity> items = new ArrayList<>();
        if (regions != null) {
            for (SelectedRegion region : regions) {
                items.add(new MultipleEntity(region, MultipleEntity.SelectedRegion));
            }
        }
        if (items.isEmpty()) {
            items.add(new MultipleEntity(null, MultipleEntity.EmptyOfSelectedRegionFooter));
        }
        return items;
    }
}

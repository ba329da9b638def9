/*
 * Binds a grid of city choices from MultipleEntity items of two kinds: type 9 items hold a header
 * whose toString() becomes the cell text, and any other item holds a Region shown as a selectable
 * cell. The public selectedRegions list, filled by the caller, decides which cells render as
 * selected. The span lookup installed on attach gives headers 3 spans and each city 1.
 */
package app.weather.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.MultiTypeAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends MultiTypeAdapter {

    public List<SelectedRegion> selectedRegions;

    public CityListAdapter() {
        selectedRegions = new ArrayList<>();
        addItemType2(9, R.layout.header_city);
        addItemType2(10, R.layout.item_city);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MultipleEntity entity = (MultipleEntity) item;
        int itemType = entity.getItemType();
        Object data = entity.getData();
        switch (itemType) {
            case 9:
                String header = data.toString();
                helper.setText(R.id.text, header);
                break;
            default:
                Region region = (Region) data;
                // Local regions show the district when it is non-empty, else the city, else a
                // fixed label; other regions always show the city. For example, a local region
                // with an empty district and city X shows X.
                String city = region.isLocal() ?
                        !TextUtils.isEmpty(region.getDistrict())
                                ? region.getDistrict() : TextUtils.isEmpty(region.getCity()) ? "定位" : region.getCity() :
                        region.getCity();
                helper.setText(R.id.text, city);
                // The icon is visible only for the local region.
                helper.setGone(R.id.icon, !region.isLocal());
                // selected when the region is already in the selected list
                boolean selected = false;
                if (selectedRegions != null) {
                    for (SelectedRegion selectedRegion : selectedRegions) {
                        // Linear scan: a cell counts as selected when any selected region's target
                        // has the same tianqi id.
                        if (selectedRegion.getRegion().getTarget().getTianqiId() == region.getTianqiId()) {
                            selected = true;
                            break;
                        }
                    }
                }
                helper.itemView.setSelected(selected);
                // The text keeps its selected look for the local region even when that region is
                // not in the list.
                helper.getView(R.id.text).setSelected(region.isLocal() || selected);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView recyclerRef = getRecyclerViewOrNull();
        if (recyclerRef == null) throw new IllegalStateException("Please get it after onAttachedToRecyclerView()".toString());
        // The RecyclerView must use a GridLayoutManager, or this cast throws.
        GridLayoutManager lm = (GridLayoutManager) recyclerRef.getLayoutManager();
        // headers span the whole row
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == 9 ? 3 : 1;
            }
        });
    }
}

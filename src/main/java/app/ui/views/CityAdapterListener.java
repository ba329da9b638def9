package app.ui.views;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dranobex.weather.activities.AddCityActivity;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.Region;

/**
 * A tap on a city of the grid selects it; the header and the unresolved location chip do nothing.
 */
public class CityAdapterListener implements OnItemClickListener {
    public final AddCityActivity activity;

    public CityAdapterListener(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MultipleEntity entity = (MultipleEntity) activity.cityAdapter.getData().get(position);
        if (entity.getItemType() == MultipleEntity.ItemCity && !((Region) entity.getData()).isNone()) {
            activity.viewModel.selectRegion((Region) entity.getData());
        }
    }
}

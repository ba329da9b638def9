package app.ui.views;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dranobex.weather.R;
import com.dranobex.weather.activities.SelectedRegionActivity2;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;

import app.weather.region.RegionEditViewModel;
import app.weather.region.RemoveRegionEditorObserver;

/**
 * Child taps on a saved-region row: the delete buttons remove the city, a tap on the row outside
 * edit mode makes it the primary city and returns to the main screen.
 */
public class ItemChildListener2 implements OnItemChildClickListener {

    public final SelectedRegionActivity2 activity;

    public ItemChildListener2(SelectedRegionActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SelectedRegion selected = (SelectedRegion) ((MultipleEntity) adapter.getData().get(position)).getData();
        if (view.getId() == R.id.btnDelete || view.getId() == R.id.iv_delete) {
            // The observer removes the entry at code from the editor's list and republishes it.
            RemoveRegionEditorObserver observer = new RemoveRegionEditorObserver(activity.viewModel, selected);
            observer.code = RegionEditViewModel.getEditor(activity.viewModel).getSelectedRegion().indexOf(selected);
            activity.viewModel.repository2.deleteRegion(selected.getId()).subscribe(observer);
        } else if (!activity.adapter.editMode) {
            Region region = selected.getRegion().getTarget();
            activity.viewModel.saveLocalRegion(region);
            activity.setResultAndFinish(region);
        }
    }
}

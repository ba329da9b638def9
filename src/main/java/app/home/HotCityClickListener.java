/*
 * Handles taps in the hot-city grid. For a region row (type 10) that is not local, it clears the
 * pending-location flag and selects the region. For the local row with no located city, it sets
 * locationPending, shows a shared loading dialog and starts location. The selection is then left
 * to PendingLocationObserver or to the failure event handler.
 */
package app.home;

import android.content.Context;
import android.view.View;

import com.dranobex.weather.R;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.Region;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.ui.dialog.LoadingDialog;

public class HotCityClickListener implements OnItemClickListener {
    public final HotCityFragment fragment;

    public HotCityClickListener(HotCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View itemView, int position) {
        MultipleEntity entity = (MultipleEntity) fragment.adapter.getData().get(position);
        if (entity.getItemType() == 10) {
            Region region = (Region) entity.getData();
            // A local row whose isNone() is false is ignored here.
            if (region.isLocal()) {
                if (region.isNone()) {
                    fragment.locationPending = true;
                    // The dialog is built once and kept on the fragment, so later taps reuse it.
                    if (fragment.loadingDialog == null) {
                        // 创建一个加载弹出框
                        Context context = fragment.getContext();
                        LoadingDialog dialog = new LoadingDialog(context);
                        dialog.setContentView(R.layout.dlg_default_loading);
                        dialog.dimBackground();
                        dialog.setCallback(new LocationLoadingListener(fragment));
                        fragment.loadingDialog = dialog;
                    }
                    fragment.loadingDialog.show();
                    fragment.startLocation();
                }
            } else {
                fragment.locationPending = false;
                fragment.viewModel.selectRegion(region);
            }
        }
    }
}

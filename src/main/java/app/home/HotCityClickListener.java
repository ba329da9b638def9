package app.home;

import android.content.Context;
import android.view.View;

import com.dranobex.weather.R;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.Region;

public class HotCityClickListener implements e.e.a.b.a.e.b_2 {
    public final HotCityFragment fragment;

    public HotCityClickListener(HotCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(e.e.a.b.a.c_2<?, ?> baseAdapter, View itemView, int position) {
        MultipleEntity entity = fragment.adapter.a_4.get(position);
        // Only type 10 items hold a Region. A resolved local region needs no action; an unresolved
        // one starts locating.
        if (entity.getItemType() == 10) {
            Region region = (Region) entity.getData();
            if (region.isLocal()) {
                if (region.isNone()) {
                    fragment.locationPending = true;
                    // The dialog is built once and reused on later taps.
                    if (fragment.loadingDialog == null) {
                        // 创建一个加载弹出框
                        Context context = fragment.i();
                        l.a.a.o.g_2 dialog = new l.a.a.o.g_2(context);
                        dialog.m(R.layout.dlg_default_loading);
                        dialog.l();
                        dialog.g(new LocationLoadingListener(fragment));
                        fragment.loadingDialog = dialog;
                    }
                    fragment.loadingDialog.h();
                    fragment.startLocation();
                }
            } else {
                // Cancel any pending location request so a late fix cannot override this choice.
                fragment.locationPending = false;
                fragment.viewModel.selectRegion(region);
            }
        }
    }
}

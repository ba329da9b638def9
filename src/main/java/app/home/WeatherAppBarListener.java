/*
 * Switches the main fragment's toolbar text colour and status-bar icon style as the app bar
 * expands or collapses. Expanded gives white text with the light status bar off, and collapsed
 * gives black text with it on.
 */
package app.home;

import app.appbar.AppBarStateListener;
import app.util.AppUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.dranobex.weather.R;

public class WeatherAppBarListener extends AppBarStateListener {
    public final WeatherMainFragment view;

    public WeatherAppBarListener(WeatherMainFragment view) {
        this.view = view;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
        if (state == AppBarState.EXPANDED) {
            // 改变 Toolbar 中的部分元素 UI
            view.binding.setTextColor(AppUtils.getColor(R.color.white));
            AppUtils.setLightStatusBar(view.getActivity(), false);
        } else if (state == AppBarState.COLLAPSED) {
            view.binding.setTextColor(AppUtils.getColor(com.dranobex.weather.R.color.black));
            AppUtils.setLightStatusBar(view.getActivity(), true);
        }
    }
}

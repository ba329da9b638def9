/*
 * Reacts to a change of the current Region. It clears the shown weather and asks the view model to
 * load weather for a real region. It then refreshes the toolbar subtitle, the date title and the
 * location icon.
 */
package app.home;

import android.view.View;

import com.dranobex.weather.R;
import com.dranobex.weather.entity.Region;

import app.databinding.WeatherDetailBinding;
import app.util2.DateUtil;
import app.weather.region.WeatherViewModel;
import androidx.lifecycle.Observer;

public class LocationObserver implements Observer {
    public final WeatherMainFragment view;
    public final WeatherViewModel regionStorage;

    public LocationObserver(WeatherMainFragment view, WeatherViewModel storage) {
        this.view = view;
        this.regionStorage = storage;
    }

    @Override
    public void onChanged(Object o) {
        Region region = (Region) o;
        // Clearing first keeps the previous region's weather off the screen while the new load
        // runs.
        view.showWeather(null);
        if (region != null && !region.isNone()) {
            regionStorage.loadWeather(region);
        }

        // 更新城市标题和关联信息
        WeatherDetailBinding binding = view.binding;
        if (region == null) {
            binding.setSubtitle("");
        } else {
            // Only a local region that is still none shows the locating text. A none region that
            // is not local shows its display name.
            boolean isNone = region.isLocal() && region.isNone();
            binding.setSubtitle(isNone ? "正在定位..." : region.displayName());
            String today = DateUtil.formatDate(System.currentTimeMillis(), "yyyy年MM月dd日");
            binding.setTitle(today);
            View locationIcon = binding.toolbar.findViewById(R.id.iv_location);
            // The location icon appears only for local regions.
            locationIcon.setVisibility(region.isLocal() ? View.VISIBLE : View.GONE);
        }
    }
}

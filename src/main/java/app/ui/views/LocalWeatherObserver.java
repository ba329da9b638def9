/*
 * Writes the published SelectedWeather into SelectedRegionActivity's header: the temperature text
 * from displayTemp, and the icon that ViewUtils.getWeatherIconRes picks from the weather image and
 * description.
 */
package app.ui.views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dranobex.weather.R;
import com.dranobex.weather.activities.SelectedRegionActivity;
import com.dranobex.weather.entity.SelectedWeather;

import app.ui.util.ViewUtils;

/**
 * Shows the located region's weather in the header.
 */
public class LocalWeatherObserver implements Observer<SelectedWeather> {

    public final SelectedRegionActivity activity;

    public LocalWeatherObserver(SelectedRegionActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike EditorObserver, this method does not check for null, so a null weather throws
     * NullPointerException at displayTemp.
     */
    @Override
    public void onChanged(SelectedWeather weather) {
        ((TextView) activity.headerView.findViewById(R.id.tv_temperature)).setText(weather.displayTemp());
        ((ImageView) activity.headerView.findViewById(R.id.iv_weather))
                .setImageResource(ViewUtils.getWeatherIconRes(weather.getWeather_img(), weather.getWeather()));
    }
}

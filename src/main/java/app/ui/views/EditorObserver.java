/*
 * Redraws all of SelectedRegionActivity2's list from one SelectedRegionEditor value. Rows come
 * from RegionsObserver.rows and weather comes through setWeatherData. The header is redrawn with
 * bindRegion(null), and the local weather is added when present.
 */
package app.ui.views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dranobex.weather.R;
import com.dranobex.weather.activities.SelectedRegionActivity2;
import com.dranobex.weather.entity.SelectedRegionEditor;
import com.dranobex.weather.entity.SelectedWeather;

import app.ui.util.ViewUtils;

/**
 * Shows one published editor: the saved regions as rows (or the empty footer), their weather, and
 * the header with the located region's weather.
 */
public class EditorObserver implements Observer<SelectedRegionEditor> {

    public final SelectedRegionActivity2 activity;

    public EditorObserver(SelectedRegionActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(SelectedRegionEditor editor) {
        // A null or empty region list gives a single footer row.
        activity.adapter.setList(RegionsObserver.rows(editor.getSelectedRegion()));
        activity.adapter.setWeatherData(editor.getSelectedWeathers());
        // RegionChangeObserver2 makes this same call to redraw the header.
        activity.bindRegion(null);
        SelectedWeather weather = editor.getLocalWeather();
        // With no local weather, the header keeps its previous temperature and icon.
        if (weather != null) {
            ((TextView) activity.headerView.findViewById(R.id.tv_temperature)).setText(weather.displayTemp());
            ((ImageView) activity.headerView.findViewById(R.id.iv_weather))
                    .setImageResource(ViewUtils.getWeatherIconRes(weather.getWeather_img(), weather.getWeather()));
        }
    }
}

package app.ui.views;

import com.dranobex.weather.activities.WeatherDetailActivity;

/**
 * Gives tab listeners access to the activity and its view pager.
 */
public class WeatherDetailPagerBase extends h.a.a.a.d.a.b.a {

    public final WeatherDetailActivity activity;


    public WeatherDetailPagerBase(WeatherDetailActivity activity) {
        this.activity = activity;
    }

}

/*
 * Stops the refresh animation and shows each WeatherDetail from the observed LiveData. A null
 * detail is passed to showWeather as it is.
 */
package app.home;

import com.dranobex.weather.entity.WeatherDetail;

import androidx.lifecycle.Observer;

public class WeatherDetailObserver implements Observer {
    public final WeatherMainFragment view;

    public WeatherDetailObserver(WeatherMainFragment view) {
        this.view = view;
    }

    @Override
    public void onChanged(Object o) {
        WeatherDetail detail = (WeatherDetail) o;
        view.binding.refreshLayout.finishRefresh();
        view.showWeather(detail);
    }
}

package app.home;

import com.dranobex.weather.entity.WeatherDetail;

import d.o.m_2;

public class WeatherDetailObserver implements m_2 {
    public final WeatherMainFragment view;

    public WeatherDetailObserver(WeatherMainFragment view) {
        this.view = view;
    }

    @Override
    public void a(Object o) {
        WeatherDetail detail = (WeatherDetail) o;
        // This runs for every value, including null, before the detail is passed to showWeather.
        view.binding.refreshLayout.p();
        view.showWeather(detail);
    }
}

/*
 * Binds one cell per HoursTem in the horizontal hourly list built by WeatherCardAdapter, showing
 * the hour text and the temperature with a °C suffix.
 */
package app.weather.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.HoursTem;

public class HourWeatherAdapter extends BaseQuickAdapter {

    public HourWeatherAdapter() {
        // Starts with no data; WeatherCardAdapter supplies the list later through setList.
        super(R.layout.weather_of_one_hour, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        HoursTem hoursTem = (HoursTem) item;
        helper.setText(R.id.tv_hour, hoursTem.getHour())
                .setText(R.id.tv_temperature, hoursTem.getTem() + "°C")
                .setImageResource(R.id.iv_weather, R.drawable.icon_duoy1);
    }
}

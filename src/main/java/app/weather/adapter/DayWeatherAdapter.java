/*
 * Binds one row per DaysTemp in the day-by-day forecast list: weekday, weather icon and text, the
 * low~high temperature range and a short date.
 */
package app.weather.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.util.ViewUtils;
import app.weather.util.DateFormats;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.DaysTemp;

public class DayWeatherAdapter extends BaseQuickAdapter {

    public DayWeatherAdapter() {
        super(R.layout.item_day_weather, null);
        // A tap on a row is reported as a child click on its root, which WeatherCardAdapter turns
        // into the day's detail screen.
        addChildClickViewIds(R.id.day_weather_content);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        DaysTemp daysTemp = (DaysTemp) item;
        // The last two '-'-separated parts of the date form the shown text, so a date 'Y-M-D'
        // becomes 'M/D'; a date with no '-' has one part, and indexing length - 2 throws.
        String[] splitDate = daysTemp.getDate().split("-");
        helper.setText(R.id.tv_week, daysTemp.getWeek())
                .setImageResource(R.id.iv_weather, ViewUtils.getWeatherIconRes(daysTemp.getWeather_img(), daysTemp.getWeather()))
                .setText(R.id.tv_weather, daysTemp.getWeather())
                .setText(R.id.tv_temp, DateFormats.formatTemp(daysTemp.getLowest_temp()) + "~" + DateFormats.formatTemp(daysTemp.getHighest_temp()))
                .setText(R.id.tv_date, splitDate[splitDate.length - 2] + "/" + splitDate[splitDate.length - 1]);
    }
}

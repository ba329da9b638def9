package app.ui.views;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dranobex.weather.activities.WeatherDetailActivity;
import com.dranobex.weather.entity.DaysTemp;

public class WeatherPagerAdapter extends FragmentStateAdapter {

    public final WeatherDetailActivity activity;

    public WeatherPagerAdapter(WeatherDetailActivity activity, d.m.a.e_2 host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Page count follows the activity's daysTemp list, and a null list throws here.
        return activity.daysTemp.size();
    }

    @Override
    public long getItemId(int position) {
        DaysTemp daysTemp = activity.daysTemp.get(position);
        // The id depends only on position, not on the day stored there; position 2 gives 1002.
        return position + 1000;
    }
}

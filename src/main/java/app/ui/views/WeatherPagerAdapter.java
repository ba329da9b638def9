/*
 * Supplies a ViewPager2 with one DayWeatherFragment per entry of the detail activity's daysTemp
 * list, passing each page's day as a fragment argument.
 */
package app.ui.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.home.DayWeatherFragment;

import com.dranobex.weather.MyApplication;

import com.dranobex.weather.activities.WeatherDetailActivity;
import com.dranobex.weather.entity.DaysTemp;
import com.dranobex.weather.entity.HoursTem;

import java.util.ArrayList;

public class WeatherPagerAdapter extends FragmentStateAdapter {

    public final WeatherDetailActivity activity;

    public WeatherPagerAdapter(WeatherDetailActivity activity, FragmentActivity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.daysTemp.size();
    }

    @Override
    public long getItemId(int position) {
        DaysTemp daysTemp = activity.daysTemp.get(position);
        // Ids depend only on position: with 7 days the ids run from 1000 to 1006; containsItem
        // accepts those and rejects 1007.
        return position + 1000;
    }

    /**
     * Matches getItemId: the ids 1000 up to 1000 plus the page count stand for the pages shown.
     */
    @Override
    public boolean containsItem(long itemId) {
        return itemId >= 1000 && itemId < 1000 + getItemCount();
    }

    /**
     * One page per day; today's page also gets the 24 hours of the weather on the main screen.
     */
    @Override
    public Fragment createFragment(int position) {
        DaysTemp daysTemp = activity.daysTemp.get(position);
        // day_temp is always set; hour_temp is absent for other days, or when the shared weather
        // has no hourly list.
        Bundle arguments = new Bundle();
        arguments.putParcelable("day_temp", daysTemp);
        if (daysTemp.isToday() && MyApplication.currentWeather.getHours_temp() != null) {
            // Copied into an ArrayList because putParcelableArrayList takes that type; the hours
            // come from shared application state, not from the day entry.
            arguments.putParcelableArrayList("hour_temp", new ArrayList<HoursTem>(MyApplication.currentWeather.getHours_temp()));
        }
        DayWeatherFragment fragment = new DayWeatherFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}

/*
 * Builds a day-by-day detail screen from the days of MyApplication.currentWeather, with a title
 * taken from the optional "region" argument. A ViewPager2 holds the pages and a MagicIndicator
 * with a CommonNavigator holds the tabs. The page-change callback forwards each selected position
 * to the indicator, so the tabs follow swipes. The callback is registered before the jump to the
 * "index" argument, so the page selection caused by that jump also reaches the indicator.
 */
package com.dranobex.weather.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.DaysTemp;
import com.dranobex.weather.entity.Region;

import app.ui.views.WeatherDetailPagerBase;
import app.ui.views.WeatherPagerAdapter;
import app.util.AppUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;

/**
 * The days of the weather on the main screen, one DayWeatherFragment page and one tab each,
 * opened on the tapped day (the "region" and "index" arguments).
 */
public class WeatherDetailActivity extends AppCompatActivity {

    public ViewPager2 viewPager;
    public List<DaysTemp> daysTemp;
    public MagicIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_detail);
        Bundle args = AppUtils.getArgs(this);
        Region region = args.getParcelable("region");
        // The days come from the application-wide current weather, not from the arguments, so
        // currentWeather must be non-null here or this line throws.
        daysTemp = MyApplication.currentWeather.getDays_temp();
        // Without a region the title keeps the text from the layout.
        if (region != null) {
            ((TextView) findViewById(R.id.detail_title)).setText(region.displayName());
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new WeatherPagerAdapter(this, this));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new WeatherDetailPagerBase(this));
        indicator = findViewById(R.id.magic_indicator);
        indicator.setNavigator(navigator);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // Bundle.getInt gives 0 when "index" is absent, so the first day opens. Passing false
        // makes the jump without a scroll animation.
        viewPager.setCurrentItem(args.getInt("index"), false);
    }
}

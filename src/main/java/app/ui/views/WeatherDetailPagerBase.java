/*
 * Builds the day tabs for the weather detail screen's pager indicator from the activity's daysTemp
 * list. WeatherPagerAdapter pages over the same list, so tab index and page position match one to
 * one. Each tab gets normal and selected colors and a click listener that selects its page; the
 * indicator line uses the selected color.
 */
package app.ui.views;

import android.content.Context;

import com.dranobex.weather.R;
import com.dranobex.weather.activities.WeatherDetailActivity;
import com.dranobex.weather.entity.DaysTemp;

import app.util.AppUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class WeatherDetailPagerBase extends CommonNavigatorAdapter {

    public final WeatherDetailActivity activity;


    public WeatherDetailPagerBase(WeatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.daysTemp.size();
    }

    /**
     * A tab shows the day's week and its date (month/day); a tap moves the pager to that day.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        DaysTemp day = activity.daysTemp.get(index);
        // Only the last two dash-separated parts are shown, so a year-month-day date becomes
        // month/day. A date with no dash makes date.length - 2 negative and throws.
        String[] date = day.getDate().split("-");
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(day.getWeek() + "\n" + date[date.length - 2] + "/" + date[date.length - 1]);
        titleView.setNormalColor(AppUtils.getColor(R.color.detail_tab_normal));
        titleView.setSelectedColor(AppUtils.getColor(R.color.detail_tab_selected));
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(AppUtils.getColor(R.color.detail_tab_selected));
        return indicator;
    }

}

/*
 * Exercises the per-day weather detail screen reached from the main screen's 15-day card. Setup
 * opens the main screen with loaded weather, finds the 15-day forecast row, switches it to list
 * form, taps the third day and builds WeatherDetailActivity from the intent that tap started, so
 * every test begins on page 2. The helpers find a page's DayWeatherFragment by its fragment tag,
 * collect the indicator's tab views, and list a page's item types or news urls, which the tests
 * compare with MyApplication.currentWeather.
 */
package com.dranobex.weather.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.MainActivity;
import com.dranobex.weather.MainScreen;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.DaysTemp;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.News;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.DayWeatherFragment;
import app.home.WeatherMainFragment;
import app.ui.views.WeatherPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class WeatherDetailActivityTest {
    private WeatherDetailActivity detail;

    /** Opens the main screen, switches the 15-day card to its list and taps the third day. */
    @Before
    public void openThirdDay() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
        MainActivity main = MainScreen.openWithWeather();
        WeatherMainFragment fragment = MainScreen.fragment(main);
        RecyclerView list = fragment.binding.recyclerView;
        int position = 0;
        while (fragment.adapter.getData().get(position).getItemType() != MultipleEntity.ForeCast15Days) position++;
        MainScreen.row(fragment, position).findViewById(R.id.liebiao).performClick();
        MainScreen.idle();
        // The day list is found inside that same row after the switch to list form; adapter index
        // 2 is the third day.
        RecyclerView days = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.liebiao_rv);
        days.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.day_weather_content).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WeatherDetailActivity.class.getName(), intent.getComponent().getClassName());
        detail = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        MainScreen.idle();
    }

    private DayWeatherFragment page(int position) {
        // Pages are looked up by "f" plus item id, the tag ViewPager2's FragmentStateAdapter gives
        // its fragments; the lookup takes the id as 1000 plus the position and waits until that
        // page has been created.
        MainScreen.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("f" + (1000 + position)) != null);
        return (DayWeatherFragment) detail.getSupportFragmentManager().findFragmentByTag("f" + (1000 + position));
    }

    /**
     * Walks the view tree depth first and collects every IPagerTitleView, which gives one view per
     * tab.
     */
    private static void titles(View view, List<View> out) {
        if (view instanceof IPagerTitleView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) titles(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<Integer> types(DayWeatherFragment page) {
        List<Integer> types = new ArrayList<>();
        for (Object item : page.adapter.getData()) types.add(((MultipleEntity) item).getItemType());
        return types;
    }

    @Test
    public void opensOnTheTappedDayWithOneTabPerDay() {
        // Index 2, because setup tapped the third day.
        assertEquals(2, detail.viewPager.getCurrentItem());
        List<View> tabs = new ArrayList<>();
        titles(detail.indicator, tabs);
        assertEquals(MyApplication.currentWeather.getDays_temp().size(), tabs.size());
        assertEquals(15, tabs.size());
        WeatherPagerAdapter pages = (WeatherPagerAdapter) detail.viewPager.getAdapter();
        // The adapter knows the id of the fifteenth page but not the id just after it, so the page
        // set ends at 15.
        assertTrue(pages.containsItem(pages.getItemId(14)));
        assertFalse(pages.containsItem(pages.getItemId(14) + 1));

        tabs.get(5).performClick();
        MainScreen.idle();
        assertEquals(5, detail.viewPager.getCurrentItem());
    }

    @Test
    public void pageShowsTheDayAndTodayItsHours() {
        DayWeatherFragment third = page(2);
        DaysTemp day = MyApplication.currentWeather.getDays_temp().get(2);
        assertEquals(day.getDate(), third.dayTemp.getDate());
        assertEquals(List.of(MultipleEntity.SimpleWeatherSpecifyDay, MultipleEntity.WeatherInfoInGrid), types(third).subList(0, 2));
        // The 24-hour card belongs only to today's page, as the check on page 0 below shows.
        assertFalse(types(third).contains(MultipleEntity.ForeCast24Hours));
        View card = third.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The range is formatted as highest°/lowest°, for example 30°/22°.
        assertEquals(day.getHighest_temp() + "°/" + day.getLowest_temp() + "°", MainScreen.text(card, R.id.tv_temp));
        assertEquals(day.getWeather(), MainScreen.text(card, R.id.tv_weather));
        View grid = third.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(day.getWin(), MainScreen.text(grid.findViewById(R.id.win_view), R.id.tv_value));
        assertEquals(day.getSunrise() + "/" + day.getSunset(), MainScreen.text(grid.findViewById(R.id.sun_view), R.id.tv_value));

        // Jumps without smooth scrolling so the page change happens at once.
        detail.viewPager.setCurrentItem(0, false);
        DayWeatherFragment today = page(0);
        assertEquals(List.of(MultipleEntity.SimpleWeatherSpecifyDay, MultipleEntity.WeatherInfoInGrid, MultipleEntity.ForeCast24Hours), types(today).subList(0, 3));
        // The third card may lie off screen, so the list scrolls to it and waits until its holder
        // exists.
        today.recyclerView.scrollToPosition(2);
        MainScreen.waitFor(() -> today.recyclerView.findViewHolderForAdapterPosition(2) != null);
        RecyclerView hours = today.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerview);
        assertEquals(24, hours.getAdapter().getItemCount());
    }

    @Test
    public void pageAppendsQiwenPagesAfterItsCardsAndPullUpLoadsMore() {
        DayWeatherFragment third = page(2);
        // More than the two leading cards means news rows have been appended.
        MainScreen.waitFor(() -> third.adapter.getItemCount() > 2);
        List<String> loaded = newsUrls(third, 2);
        assertTrue(loaded.get(0).endsWith("/article?qiwen=0"));

        third.refreshLayout.autoLoadMore();
        // Advances the main looper by one second so the triggered load has started and the layout
        // reports Loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.Loading, third.refreshLayout.getState());
        MainScreen.waitFor(() -> third.refreshLayout.getState() == RefreshState.None);
        // The next page (empty past the end) is appended, never replacing or repeating the first.
        List<String> all = newsUrls(third, 2);
        // Each url must carry its own index, so any repeated or replaced page breaks the sequence.
        for (int i = 0; i < all.size(); i++) assertTrue(all.get(i).endsWith("/article?qiwen=" + i));
        assertTrue(all.size() >= loaded.size());
    }

    /** The urls of the news rows from the given position on (ad rows left out). */
    private static List<String> newsUrls(DayWeatherFragment page, int from) {
        List<String> urls = new ArrayList<>();
        List<?> items = page.adapter.getData();
        for (int i = from; i < items.size(); i++) {
            // Rows whose data is not News, such as ads, are skipped.
            Object data = ((MultipleEntity) items.get(i)).getData();
            if (data instanceof News) urls.add(((News) data).getUrl());
        }
        return urls;
    }
}

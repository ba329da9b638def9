/*
 * Exercises the main screen under Robolectric through the MainScreen helper. It covers the located
 * city's header and card order, a short forecast kept whole, and the 24-hour card's nested hour
 * list when holders are rebound. It also covers the toast for an unknown location and the
 * fifteen-day card's list and trend switch. Most tests call MainScreen.setUp with a location
 * string, then either open the screen through consent or build a view model and wait for its live
 * data. Each wait runs the main looper until a condition holds, because answers arrive on other
 * threads.
 */
package com.dranobex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranobex.weather.entity.Forecast24Hours;
import com.dranobex.weather.entity.HoursTem;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.Region;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.home.WeatherMainFragment;
import app.location.LocationManager;
import app.weather.adapter.HourWeatherAdapter;
import app.weather.adapter.WeatherCardAdapter;
import app.weather.region.WeatherViewModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheWeatherOfTheLocatedCity() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
        MainActivity main = MainScreen.openWithWeather();
        View root = MainScreen.fragment(main).getView();
        // The title is today's date in the yyyy年MM月dd日 pattern with the China locale, formatted at
        // test time, so it matches only if the screen formatted the same day.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date()), MainScreen.text(root, R.id.tv_title));
        assertEquals(LocationManager.getCurrentRegion().displayName(), MainScreen.text(root, R.id.tv_subtitle));
        assertTrue(MainScreen.text(root, R.id.tv_subtitle).contains("余杭区"));
        assertTrue(MainScreen.text(root, R.id.tv_temperature).endsWith("°C"));
        List<Integer> types = new ArrayList<>();
        for (MultipleEntity item : MainScreen.fragment(main).adapter.getData()) {
            // Feed-ad rows are skipped so the expected order of the three weather cards holds
            // whether or not an ad row was inserted.
            if (item.getItemType() != MultipleEntity.ItemTemplateFeedAd) types.add(item.getItemType());
        }
        assertEquals(List.of(MultipleEntity.TodayTomorrowWeather, MultipleEntity.ForeCast24Hours, MultipleEntity.ForeCast15Days), types);
    }

    @Test
    public void aForecastOfFewerThanFifteenDaysIsShownWhole() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
        MainScreen.connect();
        // The proxy trims the 15days_temp array of each weather answer to 3 entries, so the view
        // model must pass on exactly 3 days.
        MainScreen.shortForecast(3);
        Region city = new Region();
        city.setTianqiId(330100);
        WeatherViewModel model = new WeatherViewModel();
        model.loadWeather(city);
        // loadWeather answers off the main thread, and waitFor runs the looper until weatherLive
        // holds a value.
        MainScreen.waitFor(() -> model.weatherLive.getValue() != null);
        assertEquals(3, model.weatherLive.getValue().getDays_temp().size());
    }

    /** Two 24-hour cards of the main list, rebound in turn, each fill their own hour list. */
    @Test
    public void eachTwentyFourHourCardShowsTheHoursItWasLastBoundTo() {
        // A bare activity only supplies a context for the list; no app start-up or server is
        // involved in this test.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        WeatherCardAdapter adapter = new WeatherCardAdapter();
        list.setAdapter(adapter);
        MultipleEntity card = new MultipleEntity(null, MultipleEntity.ForeCast24Hours);
        adapter.setList(new ArrayList<>(List.of(card)));
        // Two holders of the same view type for one adapter position, as when a recycled holder is
        // reused.
        BaseViewHolder older = adapter.createViewHolder(list, MultipleEntity.ForeCast24Hours), newer = adapter.createViewHolder(list, MultipleEntity.ForeCast24Hours);
        List<Forecast24Hours> forecasts = new ArrayList<>();
        // Binds older, then newer, then older again, each time with a fresh Forecast24Hours tagged
        // id_0, id_1 and id_2. The older holder must end on id_2's list and the newer on id_1's.
        for (BaseViewHolder holder : List.of(older, newer, older)) {
            Forecast24Hours hours = new Forecast24Hours(new ArrayList<>(List.of(new HoursTem())), "06:30", "17:10");
            hours.setRegionTag("id_" + forecasts.size());
            forecasts.add(hours);
            card.setData(hours);
            adapter.bindViewHolder(holder, 0);
        }
        assertEquals(forecasts.get(2).getList(), hourList(older));
        assertEquals(forecasts.get(1).getList(), hourList(newer));
    }

    private static List<?> hourList(BaseViewHolder holder) {
        // Reads the data shown by the holder's inner RecyclerView through its HourWeatherAdapter.
        return ((HourWeatherAdapter) ((RecyclerView) holder.getView(R.id.recyclerview)).getAdapter()).getData();
    }

    @Test
    public void unknownCityShowsTheFailureToast() throws Exception {
        // A location whose city, district and code match nothing the server answers, so the
        // weather request ends in the failure toast.
        MainScreen.setUp("浙江省,无此市,无此区,,999999");
        MainScreen.consent();
        MainScreen.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未找到数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listAndTrendSwitchTheFifteenDayCard() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
        WeatherMainFragment fragment = MainScreen.fragment(MainScreen.openWithWeather());
        // The last item of the list once the weather loads is taken to be the fifteen-day card.
        int position = fragment.adapter.getItemCount() - 1;
        View card = MainScreen.row(fragment, position);
        card.findViewById(R.id.liebiao).performClick();
        MainScreen.idle();
        // The row is fetched again after the click, since the adapter may rebind the item into a
        // different view.
        card = MainScreen.row(fragment, position);
        assertEquals(View.GONE, card.findViewById(R.id.weather_view).getVisibility());
        RecyclerView days = card.findViewById(R.id.liebiao_rv);
        assertEquals(View.VISIBLE, days.getVisibility());
        // List mode must show one row for each of the 15 days of the untrimmed forecast.
        assertEquals(15, days.getAdapter().getItemCount());
        assertTrue(card.findViewById(R.id.liebiao).isSelected());

        // Switching back to trend shows the chart again, hides the day list and selects the trend
        // tab.
        card.findViewById(R.id.qushi).performClick();
        MainScreen.idle();
        card = MainScreen.row(fragment, position);
        assertEquals(View.VISIBLE, card.findViewById(R.id.weather_view).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.liebiao_rv).getVisibility());
        assertTrue(card.findViewById(R.id.qushi).isSelected());
    }
}

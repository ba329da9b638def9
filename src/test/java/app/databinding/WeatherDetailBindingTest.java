/*
 * Inflates fragment_weather_main_2 through data binding inside a Robolectric activity and checks
 * how setTitle, setSubtitle and setWeatherDetail reach the views. Bound values land only when the
 * main looper advances, which nextFrame does. The card's view names differ from what they show:
 * windView holds the weather text, weatherView the air quality, airQualityView the humidity,
 * humidityView the wind and dateView the air tip.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.common.ui.text.TextViewWithSuffix;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.RegionWeather;
import com.dranobex.weather.entity.WeatherDetail;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's binding (fragment_weather_main_2) as WeatherMainFragment and LocationObserver use it. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDetailBindingTest {

    private WeatherDetailBinding binding;
    private View root;

    @Before
    public void inflate() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_weather_main_2, null, false);
        root = binding.getRoot();
        activity.setContentView(root);
        // Settles the first layout pass before any test binds values.
        nextFrame();
    }

    private static void nextFrame() {
        // Advances the main looper's clock by 20 ms and runs whatever falls due, including the
        // pending binding pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Builds a detail that has only the today values the card and header read, with the
     * temperature and air tip as given.
     */
    private static WeatherDetail detail(int temp, String tip) {
        RegionWeather today = new RegionWeather();
        today.setCurrent_temp(temp);
        today.setWeather("多云");
        today.setAir_level("良");
        today.setAir(60);
        today.setAir_tips(tip);
        today.setShidu("45%");
        today.setWin("东北风");
        today.setWin_speed("3级");
        WeatherDetail detail = new WeatherDetail();
        detail.setSample_temp(today);
        return detail;
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void detailFillsTodayCardAndHeaderOnNextFrame() {
        WeatherCardBindingBase card = binding.contentBinding;
        binding.setTitle("2026年12月16日");
        binding.setSubtitle("海淀区");
        binding.setWeatherDetail(detail(25, "空气不错，适合出门"));
        // Still empty right after the setter, because binding is deferred to the next frame.
        assertEquals("", text(card.windView));

        nextFrame();
        assertEquals("2026年12月16日", text(root.findViewById(R.id.tv_title)));
        assertEquals("海淀区", text(root.findViewById(R.id.tv_subtitle)));
        assertEquals("25", text(root.findViewById(R.id.tv_temperature)));
        assertEquals("多云", text(card.windView));
        // Air level and value are joined by a space, so "良" and 60 give "良 60". Humidity gets the
        // 湿度 prefix, and wind direction and speed are concatenated.
        assertEquals("良 60", text(card.weatherView));
        assertEquals("湿度45%", text(card.airQualityView));
        assertEquals("东北风3级", text(card.humidityView));
        assertEquals("空气不错，适合出门", text(card.dateView));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_air_tip).getVisibility());

        // A null detail clears every card text, the suffix view included, and hides the air-tip
        // row.
        binding.setWeatherDetail(null);
        nextFrame();
        for (TextView view : new TextView[]{card.windView, card.weatherView, card.airQualityView,
                card.humidityView, card.dateView, card.suffixView}) {
            assertEquals("", text(view));
        }
        assertEquals(View.GONE, root.findViewById(R.id.ll_air_tip).getVisibility());
    }

    @Test
    public void emptyAirTipHidesItsRow() {
        // An empty tip hides both the tip row and its text view, while the rest of the card still
        // binds.
        binding.setWeatherDetail(detail(3, ""));
        nextFrame();
        assertEquals(View.GONE, root.findViewById(R.id.ll_air_tip).getVisibility());
        assertEquals(View.GONE, binding.contentBinding.dateView.getVisibility());
        assertEquals("多云", text(binding.contentBinding.windView));
    }

    @Test
    public void temperatureShowsItsSuffix() {
        TextViewWithSuffix temperature = root.findViewById(R.id.tv_temperature);
        // Suffix and size are set before binding, because nothing is appended while either one is
        // unset.
        temperature.suffix = "°C";
        temperature.suffixSize = 90;
        binding.setWeatherDetail(detail(25, "tip"));
        nextFrame();
        // The bound "25" becomes "25°C". A negative value works the same way, giving "-4°C".
        assertEquals("25°C", text(temperature));
        binding.setWeatherDetail(detail(-4, "tip"));
        nextFrame();
        assertEquals("-4°C", text(temperature));
        assertTrue(temperature.getText() instanceof android.text.Spanned);
        // Exactly one SuffixSpan covers the four characters of "-4°C".
        assertEquals(1, ((android.text.Spanned) temperature.getText()).getSpans(0, 4,
                TextViewWithSuffix.SuffixSpan.class).length);
    }
}

/*
 * Calls the region data sources and the weather repository the way the view models do, and checks
 * the server's answers. The cases are a city's weather by id, the 101 error for an unknown id, and
 * the weather for a selected-city body. MainScreen.connect runs before each test. Each call is
 * read through await, which drives the main looper because these observables deliver there.
 */
package app.region.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranobex.weather.MainScreen;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedWeather;
import com.dranobex.weather.entity.WeatherDetail;
import com.dranobex.weather.net.response.CitiesWeatherResp;
import com.dranobex.weather.net.response.WeatherResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.net.errors.ErrorMessages;
import io.reactivex.rxjava3.core.Observable;

/** The remote sources as the view models call them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSourcesTest {
    private RegionDataSources sources;

    @Before
    public void setUp() throws Exception {
        MainScreen.connect();
        sources = new RegionDataSources();
    }

    /** Runs the main looper until the observable, observed on the main thread, answers. */
    public static <T> T await(Observable<T> observable) throws Exception {
        List<Object> got = new ArrayList<>();
        // Items and errors land in the same list, so whichever arrives first decides the result.
        observable.subscribe(got::add, got::add);
        // Up to 1000 rounds of idling plus a 5 ms sleep, at least about five seconds, before
        // failing with "no answer".
        for (int i = 0; i < 1000 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (got.isEmpty()) throw new AssertionError("no answer");
        // An error from the stream is rethrown as an assertion failure that keeps the cause.
        if (got.get(0) instanceof Throwable) throw new AssertionError((Throwable) got.get(0));
        @SuppressWarnings("unchecked") T answer = (T) got.get(0);
        return answer;
    }

    /**
     * Only the tianqi id is set, and the responses are checked against it.
     */
    private static Region city(int id) {
        Region region = new Region();
        region.setTianqiId(id);
        return region;
    }

    @Test
    public void weatherOfCityById() throws Exception {
        WeatherResponse resp = await(sources.weatherApiTask.fetchWeather(city(440100), null));
        assertTrue(resp.isSuccess());
        WeatherDetail detail = resp.getData();
        // The id comes back as the text "440100" although it was sent as the int 440100.
        assertEquals("440100", detail.getTianqiId());
        assertEquals("广州市", detail.getSample_temp().getCity());
        // The texts of the today card.
        Integer.parseInt(detail.getCurrentTemp());
        assertFalse(detail.getWeather().isEmpty());
        // Derived card texts: humidity has the 湿度 prefix, as in 湿度45%. Wind is a direction
        // followed by a one-digit level, as in 东北风3级. Air quality starts with the air value and a
        // space.
        assertTrue(detail.getShidu().matches("湿度\\d+%"));
        assertTrue(detail.getWinAndSpeed().matches(".+风\\d级"));
        assertTrue(detail.getAirQuality().startsWith(detail.getAir() + " "));
        assertFalse(detail.getAirTip().isEmpty());
        assertFalse(detail.getSample_temp().getWeather_img().isEmpty());
    }

    @Test
    public void unknownCityAnswers101() throws Exception {
        WeatherResponse resp = await(sources.weatherApiTask.fetchWeather(city(999999), null));
        assertFalse(resp.isSuccess());
        assertEquals(101, resp.getCode());
        // The message matches ErrorMessages' text for 101, and no data comes with the error.
        assertEquals(ErrorMessages.getErrorMessage(101), resp.getMessage());
        assertNull(resp.getData());
    }

    /** The body as SelectedRegionViewModel builds it. */
    @Test
    public void getJsonAnswersEachIdAndTheLocalOne() throws Exception {
        // The local region, sent by name, comes back first and flagged local. One entry per id
        // follows, in order.
        String body = "{\"local\":{\"province\":\"浙江省\",\"leader\":\"杭州市\",\"city\":\"西湖区\"},"
                + "\"ids\":[\"350200\"]}";
        CitiesWeatherResp resp = await(new WeatherRepository().fetchSelectedWeather(body));
        assertTrue(resp.isSuccess());
        List<SelectedWeather> list = resp.getData();
        assertTrue(list.get(0).isIs_local());
        assertEquals("西湖区", list.get(0).getName());
        assertEquals(350200, list.get(1).getTianqiid());
        assertFalse(list.get(1).isIs_local());
        // A sanity check that the day's high exceeds its low.
        assertTrue(list.get(1).getHigh_temp() > list.get(1).getLow_temp());
    }
}

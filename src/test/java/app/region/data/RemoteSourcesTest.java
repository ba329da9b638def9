package app.region.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranobex.weather.MainScreen;
import com.dranobex.weather.entity.DaysTemp;
import com.dranobex.weather.entity.News;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedWeather;
import com.dranobex.weather.entity.WeatherDetail;
import com.dranobex.weather.net.response.CitiesWeatherResp;
import com.dranobex.weather.net.response.NewsResp;
import com.dranobex.weather.net.response.VersionResp;
import com.dranobex.weather.net.response.WeatherResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.net.errors.ErrorMessages;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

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
        observable.subscribe(got::add, got::add);
        for (int i = 0; i < 1000 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (got.isEmpty()) throw new AssertionError("no answer");
        if (got.get(0) instanceof Throwable) throw new AssertionError((Throwable) got.get(0));
        @SuppressWarnings("unchecked") T answer = (T) got.get(0);
        return answer;
    }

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
        assertEquals("440100", detail.getTianqiId());
        assertEquals("广州市", detail.getSample_temp().getCity());
        assertEquals(15, detail.getDays_temp().size());
        assertEquals(24, detail.getHours_temp().size());
        DaysTemp today = detail.getDays_temp().get(0);
        assertEquals(LocalDate.now().toString(), today.getDate());
        assertTrue(today.isToday());
        assertEquals(LocalDate.now().plusDays(14).toString(), detail.getDays_temp().get(14).getDate());
        assertTrue(today.getHighest_temp() > today.getLowest_temp());
        assertTrue(today.getWeek().startsWith("星期"));
        // The texts of the today card.
        Integer.parseInt(detail.getCurrentTemp());
        assertFalse(detail.getWeather().isEmpty());
        assertTrue(detail.getShidu().matches("湿度\\d+%"));
        assertTrue(detail.getWinAndSpeed().matches(".+风\\d级"));
        assertTrue(detail.getAirQuality().startsWith(detail.getAir() + " "));
        assertFalse(detail.getAirTip().isEmpty());
        assertFalse(detail.getSample_temp().getWeather_img().isEmpty());
        assertTrue(detail.getHours_temp().get(0).getHour().matches("\\d\\d:00"));
        // Another city has its own weather.
        WeatherDetail other = await(sources.weatherApiTask.fetchWeather(city(230100), null)).getData();
        assertEquals("哈尔滨市", other.getSample_temp().getCity());
    }

    @Test
    public void weatherOfLocalRegionByNames() throws Exception {
        Region local = new Region(true);
        local.setProvince("广东省");
        local.setCity("广州市");
        local.setDistrict("天河区");
        WeatherResponse resp = await(sources.weatherApiTask.fetchWeather(local, null));
        assertTrue(resp.isSuccess());
        assertEquals("天河区", resp.getData().getSample_temp().getCity());
        assertEquals(15, resp.getData().getDays_temp().size());
        assertEquals(24, resp.getData().getHours_temp().size());
        // A district the list lacks falls back to its city.
        local.setDistrict("不存在区");
        assertEquals("440100", await(sources.weatherApiTask.fetchWeather(local, null)).getData().getTianqiId());
    }

    @Test
    public void unknownCityAnswers101() throws Exception {
        WeatherResponse resp = await(sources.weatherApiTask.fetchWeather(city(999999), null));
        assertFalse(resp.isSuccess());
        assertEquals(101, resp.getCode());
        assertEquals(ErrorMessages.getErrorMessage(101), resp.getMessage());
        assertNull(resp.getData());
    }

    /** The body as SelectedRegionViewModel builds it. */
    @Test
    public void getJsonAnswersEachIdAndTheLocalOne() throws Exception {
        String body = "{\"local\":{\"province\":\"浙江省\",\"leader\":\"杭州市\",\"city\":\"西湖区\"},"
                + "\"ids\":[\"110000\",\"999999\",\"350200\"]}";
        CitiesWeatherResp resp = await(new WeatherRepository().fetchSelectedWeather(body));
        assertTrue(resp.isSuccess());
        List<SelectedWeather> list = resp.getData();
        assertEquals(3, list.size());
        assertTrue(list.get(0).isIs_local());
        assertEquals("西湖区", list.get(0).getName());
        assertEquals(330106, list.get(0).getTianqiid());
        assertEquals(110000, list.get(1).getTianqiid());
        assertEquals("北京市", list.get(1).getName());
        assertEquals(350200, list.get(2).getTianqiid());
        assertFalse(list.get(2).isIs_local());
        assertTrue(list.get(2).getHigh_temp() > list.get(2).getLow_temp());
    }

    /** As WeatherMainFragment.checkVersion posts it. */
    @Test
    public void checkAnswersANewerVersionOnlyToAnOlderCode() throws Exception {
        VersionResp older = await(check("1"));
        assertTrue(older.isSuccess());
        assertEquals("20", older.getData().getVersionCode());
        assertTrue(older.getData().getUrl().startsWith(System.getProperty("weather.server") + "/download/"));
        VersionResp newest = await(check("20"));
        assertTrue(newest.isSuccess());
        assertNull(newest.getData());
    }

    private Observable<VersionResp> check(String code) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"current_name\":\"1.0\",\"current_code\":\"" + code + "\"}");
        return sources.regionPoolLoader.api.version(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Test
    public void newsPagesAdvanceAndEnd() throws Exception {
        NewsResp first = await(sources.newsFetcher.fetchNews(1, null));
        NewsResp second = await(sources.newsFetcher.fetchNews(2, null));
        NewsResp past = await(sources.newsFetcher.fetchNews(3, null));
        assertTrue(first.isSuccess() && second.isSuccess() && past.isSuccess());
        assertEquals(10, first.getData().size());
        assertEquals(6, second.getData().size());
        assertTrue(past.getData().isEmpty());
        News news = first.getData().get(0);
        assertFalse(news.getTitle().equals(second.getData().get(0).getTitle()));
        assertFalse(news.getSource().isEmpty());
        assertTrue(news.getCtime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(news.getPicUrl().endsWith(".png"));
        assertTrue(news.getUrl().startsWith(System.getProperty("weather.server")));
        NewsResp qiwen = await(sources.newsFetcher.fetchNews(1, "qiwen"));
        assertEquals(7, qiwen.getData().size());
        assertTrue(await(sources.newsFetcher.fetchNews(2, "qiwen")).getData().isEmpty());
    }
}

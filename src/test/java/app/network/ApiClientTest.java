package app.network;

import static org.junit.Assert.assertEquals;

import com.dranobex.weather.entity.DaysTemp;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;

import okhttp3.HttpUrl;

public class ApiClientTest {

    @After
    public void clearSetting() {
        System.clearProperty("weather.server");
    }

    @Test
    public void typeAdaptersReadBlankAndNullNumbersAsZero() {
        Gson gson = ApiClient.createGson();
        DaysTemp day = gson.fromJson("{\"air\":\"\",\"highest_temp\":\"null\",\"lowest_temp\":\" \",\"date\":\"2026-01-02\"}", DaysTemp.class);
        assertEquals(0, day.getAir());
        assertEquals(0, day.getHighest_temp());
        assertEquals(0, day.getLowest_temp());
        assertEquals(7, (int) gson.fromJson("\"7\"", int.class));
        assertEquals(0.0, gson.fromJson("\"\"", Double.class), 0);
        assertEquals(0.0, gson.fromJson("\"null\"", double.class), 0);
        assertEquals(2.5, gson.fromJson("2.5", Double.class), 0);
    }

    @Test
    public void settingTakesOnlyTheServersTwoPorts() {
        HttpUrl news = HttpUrl.get("http://203.0.113.10:5001/news?page=2");
        assertEquals(news, ApiClient.serverUrl(news));
        System.setProperty("weather.server", "http://127.0.0.1:4321");
        assertEquals("http://127.0.0.1:4321/news?page=2", ApiClient.serverUrl(news).toString());
        assertEquals("http://127.0.0.1:4321/getJson", ApiClient.serverUrl(HttpUrl.get("http://203.0.113.10:5000/getJson")).toString());
        HttpUrl other = HttpUrl.get("http://203.0.113.10:8080/x");
        assertEquals(other, ApiClient.serverUrl(other));
    }
}

/*
 * Checks that the Gson from ApiClient.createGson reads numbers sent as strings. An empty, blank or
 * "null" string becomes 0 for int fields and for Double and double. "7" and a plain 2.5 keep their
 * values.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import com.dranobex.weather.entity.DaysTemp;
import com.google.gson.Gson;

import org.junit.Test;

public class ApiClientTest {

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
}

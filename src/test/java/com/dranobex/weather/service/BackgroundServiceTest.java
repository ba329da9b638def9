/*
 * Starts BackgroundService with the location-start action and waits for its asynchronous result. A
 * fix should update the current region, publish it and preload its forecast, capped at fifteen
 * days. Without a fix, the service should post a LocationFailedEvent.
 */
package com.dranobex.weather.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dranobex.weather.MainScreen;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.entity.Region;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bus.EventBus;
import app.event.LocationFailedEvent;
import app.location.LocationManager;
import app.util2.AppContext;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    /**
     * The ObjectBox store and the location client must be initialised against the test application
     * before the service is created and its start command run.
     */
    private void locate() {
        AppContext.initObjectBox(RuntimeEnvironment.getApplication());
        LocationManager.initClient(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("action", "cic.weather.location.start");
        Robolectric.buildService(BackgroundService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aFixUpdatesTheRegionAndPreloadsItsWeather() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
        locate();
        // The result arrives asynchronously, so the test polls until selectedWeather is set.
        MainScreen.waitFor(() -> MyApplication.selectedWeather != null);
        Region region = LocationManager.getCurrentRegion();
        assertEquals("余杭区", region.getDistrict());
        // The located region is the same object published through regionLiveData.
        assertEquals(region, MyApplication.regionLiveData.getValue());
        assertEquals("-1", MyApplication.selectedWeather.getTianqiId());
        // A full forecast is cut to fifteen days.
        assertEquals(15, MyApplication.selectedWeather.getDays_temp().size());
    }

    @Test
    public void aForecastOfFewerThanFifteenDaysIsPreloadedWhole() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
        // With only three days available, all three are kept, so fifteen is an upper bound, not a
        // fixed size.
        MainScreen.shortForecast(3);
        locate();
        MainScreen.waitFor(() -> MyApplication.selectedWeather != null);
        assertEquals(3, MyApplication.selectedWeather.getDays_temp().size());
    }

    @Test
    public void noFixPostsLocationFailedEvent() throws Exception {
        // setUp(null) is paired with expecting the failure event rather than a region.
        MainScreen.setUp(null);
        List<Object> events = new ArrayList<>();
        // The listener is registered before locating so that an early event is not missed.
        EventBus.getInstance().register(this, LocationFailedEvent.class, events::add);
        locate();
        MainScreen.waitFor(() -> !events.isEmpty());
        // Unregistering keeps this test's list from collecting events in later tests.
        EventBus.getInstance().unregister(this);
        assertTrue(events.get(0) instanceof LocationFailedEvent);
    }
}

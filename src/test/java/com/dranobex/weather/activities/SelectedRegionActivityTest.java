/*
 * Drives the saved-city list screens under Robolectric against the server named by the
 * weather.server system property. Setup gives consent on the splash screen, starts the background
 * service's location action and waits for a current region, then saves two cities through
 * RegionRepository, so every test starts with a located header and two stored cities in that
 * order. The static helpers open the list, lay out rows and fetch expected temperatures straight
 * from the server. Tests compare the screen, the ObjectBox store and the app-wide region with
 * those values, and MainScreen.closeStore runs after each one.
 */
package com.dranobex.weather.activities;

import static com.dranobex.weather.MainScreen.idle;
import static com.dranobex.weather.MainScreen.text;
import static com.dranobex.weather.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.MainActivity;
import com.dranobex.weather.MainScreen;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegion_;
import com.dranobex.weather.entity.SelectedWeather;
import com.dranobex.weather.net.response.CitiesWeatherResp;

import com.dranobex.weather.service.BackgroundService;

import app.location.LocationManager;
import app.network.ApiClient;
import app.region.data.RegionRepository;
import app.util2.AppContext;
import app.util2.PrefsUtil;
import io.objectbox.Box;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The saved-city list after consent and a location fix (余杭区), with 宁波 and 温州 saved in that order. */
@RunWith(RobolectricTestRunner.class)
public class SelectedRegionActivityTest {

    @Before
    public void startLocateAndSaveCities() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // Presses agree in the privacy dialog so that setup is past the consent step before the
        // location start.
        splash.privacyDialog.findViewById(R.id.btn_ok).performClick();
        Intent locate = new Intent().putExtra("action", "cic.weather.location.start");
        // Starts the service by hand with the location action extra; startCommand(0, 1) passes no
        // flags and start id 1.
        Robolectric.buildService(BackgroundService.class, locate).create().startCommand(0, 1);
        // Blocks until the fix has produced a region, so the list has a located city for its
        // header.
        waitFor(() -> LocationManager.getCurrentRegion() != null);
        // Saved in this order, so the adapter lists 宁波市 before 温州市 and stored positions follow the
        // same order.
        save(330200, "宁波市");
        save(330300, "温州市");
    }

    @After
    public void closeStore() {
        MainScreen.closeStore();
    }

    static void save(int tianqiId, String city) {
        // Builds a minimal Region that uses the city name as its leader too, stores it through
        // selectRegion, and waits for the first emitted item so the write is done before the next
        // save or the test.
        Region region = new Region();
        region.setTianqiId(tianqiId);
        region.setCity(city);
        region.setLeaderZh(city);
        region.setProvince("浙江省");
        List<Object> done = new ArrayList<>();
        new RegionRepository().selectRegion(region).subscribe(done::add);
        waitFor(() -> !done.isEmpty());
    }

    /**
     * Reads stored selections straight from the box, so tests check what was persisted rather than
     * what the adapter shows.
     */
    static Box<SelectedRegion> box() {
        return AppContext.boxStore.boxFor(SelectedRegion.class);
    }

    /** Opens the list as the main screen's location bar does, or directly without a main screen. */
    static SelectedRegionActivity open(MainActivity main) {
        Intent intent = null;
        // With a main screen, the tap on the location bar must start the list for result, and that
        // recorded intent is reused so the list opens as the main screen opens it; with null the
        // activity gets no intent.
        if (main != null) {
            MainScreen.fragment(main).getView().findViewById(R.id.location_container).performClick();
            intent = shadowOf(main).getNextStartedActivityForResult().intent;
        }
        SelectedRegionActivity activity = Robolectric.buildActivity(SelectedRegionActivity.class, intent).setup().get();
        // Waits for both saved rows and a weather entry for each, so temperature texts are set
        // before any assertion.
        waitFor(() -> activity.adapter.getData().size() == 2 && activity.adapter.weatherById.size() == 2);
        return activity;
    }

    static View row(RecyclerView list, int position) {
        // Measures and lays out at a fixed 1080 by 2000 pixels so the position has a bound holder
        // to return; the drag test also calls this after each move to apply row swaps.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Today's temperature text of these cities, asked from the server apart from the app. */
    static List<String> temperatures(String body) throws Exception {
        // Posts the JSON body to /getJson with its own OkHttpClient and formats each returned
        // entry with displayTemp, so expected texts come from the server and not from the app's
        // request path; results keep the server's order.
        Request request = new Request.Builder().url(System.getProperty("weather.server") + "/getJson")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        String json = new OkHttpClient().newCall(request).execute().body().string();
        List<String> out = new ArrayList<>();
        for (SelectedWeather weather : ApiClient.createGson().fromJson(json, CitiesWeatherResp.class).getData()) {
            out.add(weather.displayTemp());
        }
        return out;
    }

    @Test
    public void listsTheSavedCitiesWithTheirWeatherUnderTheLocatedCity() throws Exception {
        SelectedRegionActivity activity = open(null);
        RecyclerView list = activity.binding.recyclerView;
        // Ids are sent in stored order, so index 0 belongs to 宁波市 and index 1 to 温州市.
        List<String> temperatures = temperatures("{\"ids\":[\"330200\",\"330300\"]}");
        assertEquals("宁波市", text(row(list, 1), R.id.tv_name));
        assertEquals(temperatures.get(0), text(row(list, 1), R.id.tv_temperature));
        assertEquals("温州市", text(row(list, 2), R.id.tv_name));
        assertEquals(temperatures.get(1), text(row(list, 2), R.id.tv_temperature));
        // The located region is asked by province, leader and city; the header may fill in later,
        // hence the wait that follows.
        String local = temperatures("{\"local\":{\"province\":\"浙江省\",\"leader\":\"杭州市\",\"city\":\"余杭区\"}}").get(0);
        waitFor(() -> local.equals(text(activity.headerView, R.id.tv_temperature)));
        assertEquals("余杭区", text(activity.headerView, R.id.tv_sub_name));
        assertEquals(View.VISIBLE, activity.headerView.findViewById(R.id.region_info).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_edit) instanceof AppCompatTextView);
    }

    @Test
    public void tappingACityMakesItPrimaryAndTheMainScreenShowsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelectedRegionActivity activity = open(main);
        row(activity.binding.recyclerView, 1).findViewById(R.id.select_item_content).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        waitFor(() -> { // the old primary is cleared before the new one is stored
            SelectedRegion primary = box().query().equal(SelectedRegion_.isPrimary, true).build().findFirst();
            return primary != null && primary.getRegion().getTarget().getTianqiId() == 330200;
        });
        // On return the main fragment reloads weather for the new primary; the id is a string here
        // but an int in the store.
        waitFor(() -> MainScreen.fragment(main).viewModel.weatherLive.getValue() != null
                && "330200".equals(MainScreen.fragment(main).viewModel.weatherLive.getValue().getTianqiId()));
        assertEquals("宁波市", MyApplication.regionLiveData.getValue().displayName());
        assertTrue(text(MainScreen.fragment(main).getView(), R.id.tv_subtitle).contains("宁波市"));
    }

    @Test
    public void aDragInEditModeIsSavedWhenEditModeEnds() {
        SelectedRegionActivity activity = open(null);
        RecyclerView list = activity.binding.recyclerView;
        // Enters edit mode: the button label changes and drag handles appear.
        activity.findViewById(R.id.btn_edit).performClick();
        idle();
        assertEquals("完成", text(activity.getWindow().getDecorView(), R.id.btn_edit));
        View first = row(list, 0);
        View handle = first.findViewById(R.id.iv_drap_handle);
        assertEquals(View.VISIBLE, handle.getVisibility());
        int[] at = new int[2], origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Turns the handle's centre from window coordinates into the list's own frame, which
        // dispatchTouchEvent on the list expects.
        float x = at[0] - origin[0] + handle.getWidth() / 2f, y = at[1] - origin[1] + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight moves, each a fifth of a row and 16 ms apart, carry the finger 1.6 rows down;
        // laying out after each move lets the drag swap rows as the finger passes them.
        for (int step = 1; step <= 8; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() * 0.2f, 0));
            row(list, 0);
        }
        // Releases 1.6 rows below the start, past the next row's midpoint, so the two cities trade
        // places.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.6f, 0));
        idle();
        // Leaving edit mode is what saves the new order; until then the store still holds the old
        // one.
        activity.findViewById(R.id.btn_edit).performClick();
        List<SelectedRegion> stored = new ArrayList<>();
        waitFor(() -> { // the save empties the box before it stores the new order
            stored.clear();
            stored.addAll(box().query().order(SelectedRegion_.position).build().find());
            return stored.size() == 2 && stored.get(0).getRegion().getTarget().getTianqiId() == 330300;
        });
        // Stored positions start at 1: 温州市 is now 1 and 宁波市 is 2.
        assertEquals(1, stored.get(0).getPosition());
        assertEquals(330200, stored.get(1).getRegion().getTarget().getTianqiId());
        assertEquals(2, stored.get(1).getPosition());
        assertTrue(activity.adapter.hasHeaderLayout());
    }

    @Test
    public void deletingARowRemovesTheCity() {
        SelectedRegionActivity activity = open(null);
        // Deletes the first saved city, 宁波市, so only 温州市 should remain on screen and in the box.
        row(activity.binding.recyclerView, 1).findViewById(R.id.btnDelete).performClick();
        waitFor(() -> activity.adapter.getData().size() == 1);
        assertEquals("温州市", text(row(activity.binding.recyclerView, 1), R.id.tv_name));
        assertEquals(1, box().count());
        assertEquals(330300, box().getAll().get(0).getRegion().getTarget().getTianqiId());
    }

    @Test
    public void tappingTheLocatedHeaderReturnsWithTheLocalRegionAsPrimary() {
        SelectedRegionActivity activity = open(null);
        activity.headerView.findViewById(R.id.select_item_content).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(MyApplication.regionLiveData.getValue().isLocal());
        // Picking the header leaves no stored primary flag and records the choice in the
        // local_is_primary preference.
        waitFor(() -> box().query().equal(SelectedRegion_.isPrimary, true).build().count() == 0);
        assertTrue(PrefsUtil.getBoolean("local_is_primary", false));
    }

    @Test
    public void theSecondFormListsTheSameCities() throws Exception {
        // Opened without an intent, like open(null), then waits for the same two rows and weather
        // entries.
        SelectedRegionActivity2 activity = Robolectric.buildActivity(SelectedRegionActivity2.class).setup().get();
        waitFor(() -> activity.adapter.getData().size() == 2 && activity.adapter.weatherById.size() == 2);
        List<String> temperatures = temperatures("{\"ids\":[\"330200\",\"330300\"]}");
        RecyclerView list = activity.binding.recyclerView;
        assertEquals("宁波市", text(row(list, 1), R.id.tv_name));
        assertEquals(temperatures.get(0), text(row(list, 1), R.id.tv_temperature));
        assertEquals("温州市", text(row(list, 2), R.id.tv_name));
        // Loading the list must not finish this second form.
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.btn_edit) instanceof AppCompatTextView);
    }
}

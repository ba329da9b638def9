/*
 * Tests the add-city screen: its hot-city grid with header and location chip, and highlights on
 * cities already saved. It also covers choosing a hot city or a search result, searching by typing
 * and by the search key, fragment state after recreation, and the location chip's failure path.
 * startUp repeats the app's own initialisation: context, a new ObjectBox store, the API client and
 * the location client. It also clears the current region and the app's region live data so no
 * earlier test's city carries over, and closeStore deletes the store afterwards. The static
 * helpers lay out a list at a fixed size so its rows exist to read and tap.
 */
package com.dranobex.weather.activities;

import static app.weather.region.HomeViewModelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.MainActivity;
import com.dranobex.weather.MainScreen;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegion_;
import com.dranobex.weather.service.BackgroundService;

import app.location.LocationManager;
import app.util2.AppContext;
import app.util2.StreamUtils;
import io.objectbox.Box;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The add-city screen as SelectedRegionActivity's add button opens it: hot cities, location chip, search. */
@RunWith(RobolectricTestRunner.class)
public class AddCity2ActivityTest {

    /** The start-up that SplashActivity runs on 同意, without the ad SDK. */
    @Before
    public void startUp() throws Exception {
        // Cleared so no location setting from an earlier test reaches this one.
        System.clearProperty("amap.location");
        Application application = RuntimeEnvironment.getApplication();
        // AppContext keeps the first application it was given, so it is nulled before init
        // receives this test's Application.
        AppContext.application = null;
        AppContext.init(application);
        AppContext.initObjectBox(application);
        MainScreen.connect();
        LocationManager.client = null;
        LocationManager.initClient(application);
        LocationManager.currentRegion.setValue(null);
        MyApplication.regionLiveData.setValue(null);
    }

    @After
    public void closeStore() {
        MainScreen.closeStore();
    }

    /** The row at this position, laid out. */
    static View row(RecyclerView list, int position) {
        // Measures and lays out at 1080 by 5000 pixels, because a list with no layout pass has no
        // view holders to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null while the position has no laid-out holder, which the empty-state test waits
        // past.
        return holder == null ? null : holder.itemView;
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.text)).getText().toString();
    }

    /**
     * Saves one region as a selected city at position 1 and returns it, so a test can start with a
     * city already chosen.
     */
    static Region saveSelected(int tianqiId, String city) {
        Region region = new Region();
        region.setTianqiId(tianqiId);
        region.setCity(city);
        SelectedRegion selected = new SelectedRegion();
        selected.getRegion().setTarget(region);
        selected.setPosition(1);
        AppContext.boxStore.boxFor(SelectedRegion.class).put(selected);
        return region;
    }

    /** Shows the hot-city grid and waits until the saved cities are known to it. */
    static AddCity2Activity open(Intent intent) {
        // A null intent builds the activity with Robolectric's default intent.
        AddCity2Activity activity = (intent == null ? Robolectric.buildActivity(AddCity2Activity.class)
                : Robolectric.buildActivity(AddCity2Activity.class, intent)).setup().get();
        // More than two items means the header, the location chip and at least one hot city. The
        // saved regions must also be loaded so the highlights are already applied.
        waitFor(() -> activity.hotCityFragment.adapter.getData().size() > 2
                && activity.viewModel.selectedRegions.getValue() != null);
        return activity;
    }

    @Test
    public void hotCitiesShowUnderTheHeaderWithSavedOnesHighlightedAndATapMakesItThePrimaryCityOfTheMainScreen() throws Exception {
        MainScreen.setUp(null);
        MainActivity main = MainScreen.consent();
        // Saved before the list screen opens, so 310000 is the one hot city expected to show as
        // selected.
        saveSelected(310000, "上海市");
        SelectedRegionActivity cities = Robolectric.buildActivity(SelectedRegionActivity.class).setup().get();
        cities.findViewById(R.id.add).performClick();
        // The add button starts the add-city screen for a result. Its intent opens that screen
        // here and later delivers the result back.
        ShadowActivity.IntentForResult add = shadowOf(cities).getNextStartedActivityForResult();
        AddCity2Activity activity = open(add.intent);
        RecyclerView grid = activity.hotCityFragment.recyclerView;

        assertEquals("热门城市", text(row(grid, 0)));
        View chip = row(grid, 1);
        assertEquals("定位", text(chip));
        assertEquals(View.VISIBLE, chip.findViewById(R.id.icon).getVisibility());
        JSONArray hot = new JSONArray(StreamUtils.readToString(activity.getAssets().open("city/hot_city.json")));
        // The grid holds the header and the location chip before one cell for each entry of
        // hot_city.json.
        assertEquals(hot.length() + 2, grid.getAdapter().getItemCount());
        for (int i = 0; i < hot.length(); i++) {
            View city = row(grid, i + 2);
            assertEquals(hot.getJSONObject(i).getString("cityZh"), text(city));
            assertEquals(View.GONE, city.findViewById(R.id.icon).getVisibility());
            // Only the cell whose id equals the saved 310000 is selected; every hot city hides the
            // location icon.
            assertEquals(hot.getJSONObject(i).getInt("id") == 310000, city.isSelected());
        }

        // Tapping the first hot city must finish the screen with RESULT_OK and save that city as
        // the primary one.
        row(grid, 2).performClick(); // 北京市
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Box<SelectedRegion> box = AppContext.boxStore.boxFor(SelectedRegion.class);
        // findUnique throws when more than one result matches, so this also requires a single
        // primary region.
        SelectedRegion primary = box.query().equal(SelectedRegion_.isPrimary, true).build().findUnique();
        assertEquals(110000, primary.getRegion().getTarget().getTianqiId());
        // Two saved cities, 310000 and 110000, so the tap added a city rather than replacing the
        // saved one.
        assertEquals(2, box.count());
        // Robolectric does not deliver activity results on its own, so the result is handed to the
        // list screen here, which then finishes.
        shadowOf(cities).receiveResult(add.intent, Activity.RESULT_OK, null);
        assertTrue(cities.isFinishing());
        View screen = MainScreen.fragment(main).getView();
        // The main screen opened earlier must switch to the chosen city and show its temperature.
        waitFor(() -> MainScreen.text(screen, R.id.tv_subtitle).contains("北京市")
                && MainScreen.text(screen, R.id.tv_temperature).endsWith("°C"));
    }

    @Test
    public void typingSearchesAfterTheDelayAResultIsChosenAndCancelBringsTheHotCitiesBack() {
        AddCity2Activity activity = open(null);
        activity.hotCityFragment.getView().findViewById(R.id.open_search).performClick();
        waitFor(() -> activity.cityListFragment != null && activity.cityListFragment.adapter != null);
        assertTrue(activity.hotCityFragment.isHidden());
        EditText edit = activity.cityListFragment.searchInput;

        edit.setText("东城区");
        // No search has run 400 ms after the text changes. After 100 ms more the search has
        // started, so the typing delay falls between 400 and 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(activity.viewModel.searchResults.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> activity.cityListFragment.adapter.getData().size() > 0);
        // A search result shows the district and the city joined by ⋅.
        assertEquals("东城区⋅北京市", text(row(activity.cityListFragment.recyclerView, 0)));
        assertTrue(edit.hasFocus());
        shadowOf(activity).setCurrentFocus(edit); // Robolectric's activity does not follow the window's focus

        activity.cityListFragment.getView().findViewById(R.id.btn_cancel_search).performClick();
        waitFor(() -> activity.cityListFragment.isHidden());
        assertFalse(activity.hotCityFragment.isHidden());

        // Kept so the test can check that reopening search shows the same fragment instance.
        Object search = activity.cityListFragment;
        activity.hotCityFragment.getView().findViewById(R.id.open_search).performClick();
        waitFor(() -> !activity.cityListFragment.isHidden());
        assertSame(search, activity.cityListFragment);
        assertTrue(activity.hotCityFragment.isHidden());
        row(activity.cityListFragment.recyclerView, 0).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Choosing the result sets the app's region live data to that district's tianqi id,
        // 110101.
        assertEquals(110101, MyApplication.regionLiveData.getValue().getTianqiId());
    }

    @Test
    public void aRecreatedScreenKeepsItsOwnTwoFragments() {
        // setup runs create, start and resume. recreate later destroys and rebuilds the activity
        // as on a configuration change.
        ActivityController<AddCity2Activity> controller = Robolectric.buildActivity(AddCity2Activity.class).setup();
        controller.get().hotCityFragment.getView().findViewById(R.id.open_search).performClick();
        waitFor(() -> controller.get().cityListFragment != null);
        controller.recreate();
        AddCity2Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two fragments after recreation: the restored ones, with no fresh copies added on
        // top.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        // The hot fragment is found under the tag "hot" and is the same object as the activity's
        // field.
        assertSame(activity.getSupportFragmentManager().findFragmentByTag("hot"), activity.hotCityFragment);
        assertTrue(activity.hotCityFragment.isHidden());
        assertFalse(activity.cityListFragment.isHidden());
    }

    @Test
    public void theSearchKeySearchesAtOnceAnEmptyKeywordAsksForOneAndNoMatchShowsTheEmptyState() {
        AddCity2Activity activity = open(null);
        activity.hotCityFragment.getView().findViewById(R.id.open_search).performClick();
        waitFor(() -> activity.cityListFragment != null && activity.cityListFragment.adapter != null);
        EditText edit = activity.cityListFragment.searchInput;

        // The search key with an empty box shows a toast asking for a word instead of searching.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "请输入搜索词".equals(ShadowToast.getTextOfLatestToast()));

        edit.setText("杭州");
        // The search key searches at once, without waiting for the typing delay.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.cityListFragment.adapter.getData().size() > 0);
        assertTrue(text(row(activity.cityListFragment.recyclerView, 0)).contains("杭州"));

        edit.setText("不存在的城市");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.cityListFragment.adapter.getData().isEmpty());
        // With no results, the list still lays out an empty-state row at position 0, so the wait
        // is on that row.
        waitFor(() -> row(activity.cityListFragment.recyclerView, 0) != null);
        View empty = row(activity.cityListFragment.recyclerView, 0).findViewById(R.id.empty_text);
        assertNotNull(empty);
        assertEquals(activity.getString(R.string.add_city_search_empty), ((TextView) empty).getText().toString());
    }

    @Test
    public void theUnresolvedLocationChipLocatesUnderTheLoadingDialogAndAFailureToastsAndClosesIt() {
        Application application = RuntimeEnvironment.getApplication();
        // Location permissions are granted so tapping the chip starts locating instead of asking
        // for them.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        AddCity2Activity activity = open(null);

        // Row 1 is the location chip, still unresolved because startUp cleared the current region.
        row(activity.hotCityFragment.recyclerView, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.hotCityFragment.loadingDialog.isShowing());
        assertEquals("正在定位", ((TextView) activity.hotCityFragment.loadingDialog.getView(R.id.text)).getText().toString());
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), started.getComponent().getClassName());
        // The service is told to start locating through its action extra.
        assertEquals("cic.weather.location.start", started.getStringExtra("action"));

        // Robolectric only records the start, so the service is run here. Locating fails because
        // no location setting is present.
        Robolectric.buildService(BackgroundService.class, started).create().startCommand(0, 1);
        String failure = activity.getString(R.string.toast_location_failure);
        waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.hotCityFragment.loadingDialog.isShowing());
        // The failure closes the loading dialog but leaves the add-city screen open.
        assertFalse(activity.isFinishing());
    }
}

/*
 * Runs the older add-city screen under Robolectric, borrowing the fixture of AddCity2ActivityTest:
 * setup and store teardown are handed to a held instance, and that class's static helpers read
 * grid rows. The one test saves a selected city, waits for the hot-city grid and the selection to
 * load, checks the headings and which cell is marked, then taps another cell and checks the result
 * code and the app-wide region.
 */
package com.dranobex.weather.activities;

import static com.dranobex.weather.activities.AddCity2ActivityTest.row;
import static com.dranobex.weather.activities.AddCity2ActivityTest.saveSelected;
import static com.dranobex.weather.activities.AddCity2ActivityTest.text;
import static app.weather.region.HomeViewModelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older add-city screen, started directly: the hot-city grid, and a tap selects the city. */
@RunWith(RobolectricTestRunner.class)
public class AddCityActivityTest {
    /**
     * A plain instance, not a JUnit rule, so its startUp and closeStore have to be called by hand
     * around each test.
     */
    private final AddCity2ActivityTest addCity2Test = new AddCity2ActivityTest();

    @Before
    public void startUp() throws Exception {
        addCity2Test.startUp();
    }

    @After
    public void closeStore() {
        addCity2Test.closeStore();
    }

    @Test
    public void showsTheHotCitiesAndATapSelectsOne() {
        saveSelected(440100, "广州市");
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        // Waits for more than the two heading rows and for the selected list, since the marks
        // checked below depend on both.
        waitFor(() -> activity.cityAdapter.getData().size() > 2 && activity.viewModel.selectedRegions.getValue() != null);
        RecyclerView grid = activity.binding.recyclerView;
        assertEquals("热门城市", text(row(grid, 0)));
        assertEquals("定位", text(row(grid, 1)));
        assertEquals("上海市", text(row(grid, 3)));
        assertTrue(row(grid, 4).isSelected()); // 广州市, saved
        assertFalse(row(grid, 3).isSelected());

        row(grid, 3).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(310000, MyApplication.regionLiveData.getValue().getTianqiId());
    }
}

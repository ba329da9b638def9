/*
 * Checks that the city list's view model saves a reordered list and deletes a city, reading the
 * ObjectBox store back after each step. setUp connects the API client, opens a fresh store and
 * puts three saved regions with positions 1 to 3. closeStore deletes the store so the next test
 * starts empty. The test calls the repository directly, subscribes the same observers the screen
 * uses, and then awaits the view model's live data.
 */
package app.weather.region;

import static app.weather.region.HomeViewModelTest.await;
import static app.weather.region.HomeViewModelTest.waitFor;
import static org.junit.Assert.assertEquals;

import com.dranobex.weather.MainScreen;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegion_;

import app.util2.AppContext;
import io.objectbox.Box;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The city list screen's reorder and delete, as SelectedRegionActivity and ItemChildListener call them. */
@RunWith(RobolectricTestRunner.class)
public class SelectedRegionViewModelTest {
    /**
     * The box of saved regions, taken from the store that initObjectBox opens for each test.
     */
    private Box<SelectedRegion> box;

    @Before
    public void setUp() throws Exception {
        MainScreen.connect();
        AppContext.initObjectBox(RuntimeEnvironment.getApplication());
        box = AppContext.boxStore.boxFor(SelectedRegion.class);
        // Positions start at 1, so the three ids get positions 1, 2 and 3 in array order, which
        // storedOrder reads back.
        int position = 1;
        for (int id : new int[] {330100, 320100, 440100}) {
            Region region = new Region();
            region.setTianqiId(id);
            SelectedRegion selected = new SelectedRegion();
            selected.getRegion().setTarget(region);
            selected.setPosition(position++);
            box.put(selected);
        }
    }

    @After
    public void closeStore() {
        MainScreen.closeStore();
    }

    /**
     * Ids of the saved regions sorted by position, so 330100, 320100, 440100 right after setUp.
     */
    private List<Integer> storedOrder() {
        List<Integer> ids = new ArrayList<>();
        for (SelectedRegion selected : box.query().order(SelectedRegion_.position).build().find())
            ids.add(selected.getRegion().getTarget().getTianqiId());
        return ids;
    }

    @Test
    public void aNewOrderIsSavedAndADeletedCityIsGone() {
        SelectedRegionViewModel viewModel = new SelectedRegionViewModel();
        viewModel.loadSelectedWeather();
        List<SelectedRegion> shown = new ArrayList<>(await(viewModel.regions));
        assertEquals(List.of(330100, 320100, 440100), storedOrder());

        // Moves the last city to the front, so [330100, 320100, 440100] becomes [440100, 330100,
        // 320100]. The loop below renumbers the positions 1 to 3 to match.
        shown.add(0, shown.remove(2));
        for (int i = 0; i < shown.size(); i++) shown.get(i).setPosition(i + 1);
        viewModel.regions.setValue(null);
        viewModel.repository.saveRegions(shown).subscribe(new SelectedRegionsObserver2(viewModel, shown));
        assertEquals(shown, await(viewModel.regions));
        assertEquals(List.of(440100, 330100, 320100), storedOrder());

        RemoveRegionObserver observer = new RemoveRegionObserver(viewModel, shown.get(1));
        // The observer's code is set by hand to 1 before subscribing. The next assertion expects
        // removedRegionIds to carry that same 1.
        observer.code = 1;
        viewModel.repository.deleteRegion(shown.get(1).getId()).subscribe(observer);
        assertEquals(1, (int) await(viewModel.removedRegionIds));
        // Runs the looper until two regions remain in the live data, then checks that the store
        // lost the middle city, 330100.
        waitFor(() -> viewModel.regions.getValue().size() == 2);
        assertEquals(List.of(440100, 320100), storedOrder());
    }
}

/*
 * Exercises HomeViewModel against a fresh ObjectBox store. It covers seeding and re-reading the
 * hot-city list, search over the city asset, and what selectRegion writes to SelectedRegion rows
 * and the local_is_primary preference. Results arrive through LiveData set on the main thread, so
 * the tests wait with waitFor and await. Both idle the main looper while the io work runs, and
 * other tests import them.
 */
package app.weather.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dranobex.weather.MainScreen;
import com.dranobex.weather.entity.HotRegion;
import com.dranobex.weather.entity.HotRegion_;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegion_;

import app.util2.AppContext;
import app.util2.PrefsUtil;
import app.util2.StreamUtils;
import io.objectbox.Box;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The hot-city list, search and city selection of the add-city screens, through HomeViewModel. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {
    private HomeViewModel viewModel;

    @Before
    public void openStore() {
        AppContext.application = null;
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContext.initObjectBox(RuntimeEnvironment.getApplication());
        viewModel = new HomeViewModel();
    }

    @After
    public void closeStore() {
        MainScreen.closeStore();
    }

    /** Idles the main looper until the condition holds; the io scheduler works meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        // A 20-second deadline. Past it, the wait fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Returns the first non-null value, so callers reset a LiveData to null before awaiting a
     * second result.
     */
    public static <T> T await(LiveData<T> live) {
        waitFor(() -> live.getValue() != null);
        return live.getValue();
    }

    private static <T> Box<T> box(Class<T> type) {
        return AppContext.boxStore.boxFor(type);
    }

    @Test
    public void hotCitiesAreSeededFromTheAssetOnceAndReadFromTheBoxAfter() {
        viewModel.loadHotCities();
        List<MultipleEntity> shown = await(viewModel.hotCities);
        // Row 0 is the "热门城市" title and row 1 the local region, followed by the 18 hot cities from
        // the asset, so 1 + 1 + 18 = 20 rows. The first city has id 110000.
        assertEquals("热门城市", shown.get(0).getData());
        assertTrue(((Region) shown.get(1).getData()).isLocal());
        assertEquals(20, shown.size());
        assertEquals(110000, ((Region) shown.get(2).getData()).getTianqiId());
        assertEquals(18, box(HotRegion.class).count());

        // The first hot city by position is renamed in the box, then read again through a new view
        // model. The name 改名 shows the list now comes from the box rather than the asset.
        Region first = box(HotRegion.class).query().order(HotRegion_.position).build().findFirst().getRegion().getTarget();
        first.setCity("改名");
        box(Region.class).put(first);
        HomeViewModel again = new HomeViewModel();
        again.loadHotCities();
        List<MultipleEntity> reread = await(again.hotCities);
        assertEquals("改名", ((Region) reread.get(2).getData()).getCity());
        assertEquals(18, box(HotRegion.class).count());
        // A Region count of 18 means seeding stored one Region per hot city, and the second load
        // created none.
        assertEquals(18, box(Region.class).count());
    }

    @Test
    public void searchImportsEveryCityOnceAndMatchesCityProvinceOrLeader() throws Exception {
        // An empty query posts the prompt message instead of searching.
        viewModel.search("");
        assertEquals("请输入搜索词", await(viewModel.messageLiveData).content);

        viewModel.loadHotCities();
        await(viewModel.hotCities);
        viewModel.search("东城区");
        List<Region> found = await(viewModel.searchResults);
        assertEquals(1, found.size());
        assertEquals(110101, found.get(0).getTianqiId());
        // emptyState is false after a hit. It becomes true after the miss at the end.
        assertFalse(viewModel.emptyState.getValue());

        JSONArray file = new JSONArray(StreamUtils.readToString(AppContext.application.getAssets().open("city/city.json")));
        Set<Integer> stored = new HashSet<>();
        for (Region region : box(Region.class).getAll()) stored.add(region.getTianqiId());
        // After the search, every city of city/city.json is stored exactly once. Box count,
        // distinct ids and file length all match, and every file id is present.
        assertEquals(file.length(), box(Region.class).count());
        assertEquals(file.length(), stored.size());
        for (int i = 0; i < file.length(); i++) assertTrue(stored.contains(file.getJSONObject(i).getInt("id")));

        viewModel.searchResults.setValue(null);
        viewModel.search("石家庄");
        Set<Integer> ids = new HashSet<>();
        for (Region region : await(viewModel.searchResults)) ids.add(region.getTianqiId());
        assertTrue(ids.contains(130100) && ids.contains(130102)); // 石家庄市 by name, 长安区 by its leader

        viewModel.searchResults.setValue(null);
        viewModel.search("黑龙江");
        found = await(viewModel.searchResults);
        // A province term returns many regions, all in 黑龙江省. The unchanged count shows the file
        // was not imported a second time.
        assertTrue(found.size() > 10);
        for (Region region : found) assertEquals("黑龙江省", region.getProvince());
        assertEquals(file.length(), box(Region.class).count());

        viewModel.searchResults.setValue(null);
        viewModel.search("不存在的城市");
        assertTrue(await(viewModel.searchResults).isEmpty());
        assertTrue(viewModel.emptyState.getValue());
    }

    /**
     * Stores a Region and a SelectedRegion pointing to it, with the given position and primary
     * flag.
     */
    private SelectedRegion stored(String city, int position, boolean primary) {
        Region region = new Region();
        region.setCity(city);
        box(Region.class).put(region);
        SelectedRegion selected = new SelectedRegion();
        selected.getRegion().setTarget(region);
        selected.setPosition(position);
        selected.setPrimary(primary);
        box(SelectedRegion.class).put(selected);
        return selected;
    }

    private long primaryCount() {
        return box(SelectedRegion.class).query().equal(SelectedRegion_.isPrimary, true).build().count();
    }

    @Test
    public void selectingANewCityStoresItLastAndPrimaryAndAPrimaryOneAgainChangesNothing() {
        SelectedRegion first = stored("杭州市", 1, true);
        stored("宁波市", 2, false);
        Region picked = new Region();
        picked.setCity("温州市");
        box(Region.class).put(picked);

        // Selecting a city that is not yet stored adds it at position 3, one past the highest
        // stored position of 2. It becomes the only primary, local_is_primary is set false, and
        // pinned and switched are both true.
        viewModel.selectRegion(picked);
        HomeViewModel.RegionItem item = await(viewModel.selectedItem);
        assertTrue(item.pinned && item.switched);
        assertEquals(3, item.position);
        SelectedRegion added = box(SelectedRegion.class).get(item.id);
        assertTrue(added.isPrimary());
        assertEquals(picked.getId(), added.getRegion().getTargetId());
        assertFalse(box(SelectedRegion.class).get(first.getId()).isPrimary());
        assertEquals(1, primaryCount());
        assertFalse(PrefsUtil.getBoolean("local_is_primary", true));

        viewModel.selectedItem.setValue(null);
        // Selecting it again, now that it is the primary, changes nothing. Neither flag is set,
        // the position is the same and there are still three rows.
        viewModel.selectRegion(picked);
        item = await(viewModel.selectedItem);
        assertFalse(item.pinned || item.switched);
        assertEquals(3, item.position);
        assertEquals(3, box(SelectedRegion.class).count());
    }

    @Test
    public void selectingTheLocalRegionClearsEveryPrimaryFlag() {
        stored("杭州市", 1, true);
        stored("宁波市", 2, false);
        PrefsUtil.putBoolean("local_is_primary", false);

        // Picking the local region switches to it, clears every primary flag without removing
        // rows, and sets local_is_primary true.
        viewModel.selectRegion(Region.local());
        HomeViewModel.RegionItem item = await(viewModel.selectedItem);
        assertTrue(item.region.isLocal() && item.switched);
        // The flags may be cleared after selectedItem is set, so the count is polled rather than
        // checked once.
        waitFor(() -> primaryCount() == 0);
        assertEquals(2, box(SelectedRegion.class).count());
        assertTrue(PrefsUtil.getBoolean("local_is_primary", false));
    }
}

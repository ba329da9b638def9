/*
 * Runs PrimaryRegionTask on the io scheduler, delivers its result to LocalRegionObserver on the
 * main thread, and reads the region it publishes through MyApplication.regionLiveData. The
 * ObjectBox store is opened before each test and closed after it. Both live values start at null,
 * so await only sees this run's result. A stored primary city wins. Without one, the located
 * region is used, and if that is also unset, a local region is used.
 */
package app.region.data;

import static app.weather.region.HomeViewModelTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranobex.weather.MainScreen;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;

import app.location.LocationManager;
import app.util2.AppContext;
import app.weather.region.LocalRegionObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's start-up lookup of the primary city, subscribed as WeatherMainFragment does. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryRegionTaskTest {

    @Before
    public void openStore() {
        AppContext.initObjectBox(RuntimeEnvironment.getApplication());
        MyApplication.regionLiveData.setValue(null);
        LocationManager.currentRegion.setValue(null);
    }

    @After
    public void closeStore() {
        MainScreen.closeStore();
    }

    /**
     * Mirrors the main screen's subscription: the work runs on io and the result arrives on the
     * main thread, where LiveData.setValue is allowed.
     */
    private static void runTask() {
        Observable.create(new PrimaryRegionTask(new RegionRepository()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalRegionObserver(null));
    }

    private static void store(String city, boolean primary) {
        Region region = new Region();
        region.setCity(city);
        SelectedRegion selected = new SelectedRegion();
        selected.getRegion().setTarget(region);
        // Stored rows differ only in city and primary flag; their position is left unset.
        selected.setPrimary(primary);
        AppContext.boxStore.boxFor(SelectedRegion.class).put(selected);
    }

    @Test
    public void theStoredPrimaryCityBecomesTheRegion() {
        store("宁波市", false);
        // Two rows with only 杭州市 primary, so the non-primary 宁波市 must be skipped.
        store("杭州市", true);
        runTask();
        assertEquals("杭州市", await(MyApplication.regionLiveData).getCity());
    }

    @Test
    public void withoutAPrimaryCityTheLocatedOrLocalRegionIsUsed() {
        store("宁波市", false);
        runTask();
        // With no primary city and no located region, the result is a local region.
        assertTrue(await(MyApplication.regionLiveData).isLocal());

        Region located = new Region(true);
        located.setCity("绍兴市");
        LocationManager.currentRegion.setValue(located);
        // Cleared so that await waits for the second run instead of returning the first result.
        MyApplication.regionLiveData.setValue(null);
        runTask();
        assertEquals("绍兴市", await(MyApplication.regionLiveData).getCity());
    }
}

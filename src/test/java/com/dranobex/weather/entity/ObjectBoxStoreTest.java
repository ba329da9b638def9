/*
 * Opens a new ObjectBox store in its own temporary directory before each test and closes it
 * afterwards, so ids and counts start empty every time. The tests put Region, HotRegion and
 * SelectedRegion entities, then read them back by id, by query and with getAll.
 */
package com.dranobex.weather.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObjectBoxStoreTest {

    /**
     * Used as a plain object, not a JUnit rule, so openStore and closeStore create and delete it
     * themselves.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    private BoxStore store;

    @Before
    public void openStore() throws IOException {
        folder.create();
        store = MyObjectBox.builder().directory(folder.newFolder("objectbox")).build();
    }

    @After
    public void closeStore() {
        // Closing the store before deleting the folder releases the store before its files are
        // removed.
        store.close();
        folder.delete();
    }

    /**
     * The city also serves as leaderZh, and the province is always 浙江, so only the id and the city
     * vary.
     */
    private static Region region(int tianqiId, String city) {
        Region region = new Region();
        region.setTianqiId(tianqiId);
        region.setCity(city);
        region.setLeaderZh(city);
        region.setProvince("浙江");
        return region;
    }

    @Test
    public void storesAndReadsBackRegions() {
        Box<Region> regions = store.boxFor(Region.class);
        Region hangzhou = region(101210101, "杭州");
        hangzhou.setLocal(true);
        hangzhou.setAdCode("330100");
        // put returns the new id and also writes it into the entity, as the next two checks show.
        long id = regions.put(hangzhou);
        assertTrue(id > 0);
        assertEquals(id, hangzhou.getId());

        Region read = regions.get(id);
        assertEquals(101210101, read.getTianqiId());
        assertEquals("杭州", read.getCity());
        assertEquals("杭州", read.getLeaderZh());
        assertEquals("浙江", read.getProvince());
        assertEquals("330100", read.getAdCode());
        assertTrue(read.isLocal());
        // Querying on the tianqiId property finds exactly the one region put above.
        assertEquals(1, regions.query().equal(Region_.tianqiId, 101210101).build().find().size());
    }

    @Test
    public void hotAndSelectedRegionsStoreTheirRegionFirst() {
        HotRegion hot = new HotRegion();
        hot.setPosition(4);
        // The region is only set as the relation target and is never put on its own.
        hot.getRegion().setTarget(region(101210401, "宁波"));
        store.boxFor(HotRegion.class).put(hot);

        SelectedRegion selected = new SelectedRegion();
        selected.setPosition(2);
        selected.setPrimary(true);
        selected.setRemind(true);
        selected.getRegion().setTarget(region(101210501, "温州"));
        store.boxFor(SelectedRegion.class).put(selected);

        // Two regions exist because putting each owner also stored its target region.
        assertEquals(2, store.boxFor(Region.class).count());

        List<HotRegion> hots = store.boxFor(HotRegion.class).getAll();
        assertEquals(1, hots.size());
        assertEquals(4, hots.get(0).getPosition());
        assertEquals("宁波", hots.get(0).getRegion().getTarget().getCity());

        // selected.getId() is only usable here because put filled it in.
        SelectedRegion read = store.boxFor(SelectedRegion.class).get(selected.getId());
        assertEquals(2, read.getPosition());
        assertTrue(read.isPrimary());
        assertTrue(read.isRemind());
        assertEquals(101210501, read.getRegion().getTarget().getTianqiId());
    }
}

/*
 * Checks that a RegionPool of fixed capacity tracks, in order, the regions it hands out. When
 * full, it reuses its first instance in a cleared state, and recycleAll resets the tracking.
 */
package com.dranobex.weather.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegionPoolTest {

    @Test
    public void assignedHoldsEveryRegionObtained() {
        RegionPool pool = new RegionPool(3);
        // Before any obtain, getAssigned is null rather than an empty list.
        assertNull(pool.getAssigned());
        List<Region> obtained = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            obtained.add(pool.obtain());
            assertEquals(obtained, pool.getAssigned());
        }
        // After three obtains the pool reports that it has reached its capacity.
        assertTrue(pool.arrivedBottom());

        // Full: the next obtain wraps to slot 0 and hands back the first instance, cleared.
        obtained.get(0).setCity("杭州");
        Region again = pool.obtain();
        assertSame(obtained.get(0), again);
        assertNull(again.getCity());
        // After the wrap, the assigned list starts over with only the reused instance.
        assertEquals(1, pool.getAssigned().size());

        pool.recycleAll();
        assertNull(pool.getAssigned());
    }
}

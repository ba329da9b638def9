/*
 * Exercises Region's derived names, its equality by adCode, its empty check and its Parcel round
 * trip. Regions are built by setting only the leaderZh, city and district fields that the name
 * methods read.
 */
package com.dranobex.weather.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionTest {

    private static Region city(String leader, String city, String district) {
        Region region = new Region();
        region.setLeaderZh(leader);
        region.setCity(city);
        region.setDistrict(district);
        return region;
    }

    @Test
    public void displayNames() {
        // For a located region, displayName joins a place name and the street with a space. The
        // district replaces the city once it is set, so 杭州市 becomes 西湖区.
        Region located = Region.local();
        located.setCity("杭州市");
        located.setStreet("文三路");
        assertEquals("杭州市 文三路", located.displayName());
        located.setDistrict("西湖区");
        assertEquals("西湖区 文三路", located.displayName());

        // A region that is not located shows leaderZh and city. When the two are equal, the name
        // appears only once.
        assertEquals("杭州 余杭", city("杭州", "余杭", null).displayName());
        assertEquals("杭州", city("杭州", "杭州", null).displayName());
    }

    @Test
    public void searchNamePrefersDistrict() {
        // The district is used when it is non-empty. An empty district falls back to the city, and
        // with both missing the result is null.
        assertEquals("西湖区", city("杭州", "杭州", "西湖区").getSearchName());
        assertEquals("杭州", city("杭州", "杭州", "").getSearchName());
        assertNull(city("杭州", null, null).getSearchName());
    }

    @Test
    public void sameByAdCodeAndNone() {
        // The two regions differ in every name but share an adCode, so isSame is true. A null
        // region or one with no adCode is never the same.
        Region a = city("杭州", "杭州", null);
        a.setAdCode("330100");
        Region b = city("北京", "北京", null);
        b.setAdCode("330100");
        assertTrue(a.isSame(b));
        assertFalse(a.isSame(null));
        assertFalse(a.isSame(new Region()));
        // A freshly constructed Region counts as none; setting names and an adCode makes it not
        // none.
        assertTrue(new Region().isNone());
        assertFalse(a.isNone());
    }

    @Test
    public void parcelRoundTrip() {
        Region region = city("杭州", "余杭", "余杭区");
        region.setId(7);
        region.setTianqiId(101210106);
        region.setLocal(true);
        region.setName("余杭区 文一西路");
        region.setAdCode("330110");
        region.setProvince("浙江省");
        region.setProvinceEn("zhejiang");
        region.setStreet("文一西路");
        // Write, rewind to position 0 so CREATOR reads from the start, read, then recycle. Every
        // field set above must come back unchanged.
        Parcel parcel = Parcel.obtain();
        region.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Region copy = Region.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(7, copy.getId());
        assertEquals(101210106, copy.getTianqiId());
        assertTrue(copy.isLocal());
        assertEquals("余杭区 文一西路", copy.getName());
        assertEquals("330110", copy.getAdCode());
        assertEquals("浙江省", copy.getProvince());
        assertEquals("余杭", copy.getCity());
        assertEquals("余杭区", copy.getDistrict());
        assertEquals("文一西路", copy.getStreet());
        assertEquals("zhejiang", copy.getProvinceEn());
        assertEquals("杭州", copy.getLeaderZh());
    }
}

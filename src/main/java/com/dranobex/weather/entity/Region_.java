/*
 * Describes the Region entity to ObjectBox: its names, entity id 1, the id getter, the cursor
 * factory and a Property for each stored field. RegionCursor reads the property ids from here, and
 * queries can use the Property fields.
 */
package com.dranobex.weather.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Region_ implements EntityInfo<Region> {

    public static final String __DB_NAME = "Region";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Region";

    public static final Class<Region> __ENTITY_CLASS = Region.class;

    public static final CursorFactory<Region> __CURSOR_FACTORY = new RegionCursor.Factory();
    public static final RegionIdGetter __ID_GETTER = new RegionIdGetter();
    /**
     * Must stay above the Property fields, which each take __INSTANCE; static initializers run in
     * textual order, so moving it below them would hand them null.
     */
    public static final Region_ __INSTANCE = new Region_();

    /**
     * The arguments are the position in __ALL_PROPERTIES, the stored property id, the type and the
     * name; id is also flagged as the id property. Stored ids do not follow field order (tianqiId
     * is 9, provinceEn 10, leaderZh 11), and RegionCursor writes values under these ids.
     */
    public static final Property<Region> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Region> tianqiId = new Property<>(__INSTANCE, 1, 9, int.class, "tianqiId");
    public static final Property<Region> local = new Property<>(__INSTANCE, 2, 2, boolean.class, "local");
    public static final Property<Region> name = new Property<>(__INSTANCE, 3, 3, String.class, "name");
    public static final Property<Region> adCode = new Property<>(__INSTANCE, 4, 4, String.class, "adCode");
    public static final Property<Region> province = new Property<>(__INSTANCE, 5, 5, String.class, "province");
    public static final Property<Region> provinceEn = new Property<>(__INSTANCE, 6, 10, String.class, "provinceEn");
    public static final Property<Region> city = new Property<>(__INSTANCE, 7, 6, String.class, "city");
    public static final Property<Region> district = new Property<>(__INSTANCE, 8, 7, String.class, "district");
    public static final Property<Region> street = new Property<>(__INSTANCE, 9, 8, String.class, "street");
    public static final Property<Region> leaderZh = new Property<>(__INSTANCE, 10, 11, String.class, "leaderZh");

    /**
     * Listed in the same order as each Property's first index.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Region>[] __ALL_PROPERTIES = new Property[]{
            id,
            tianqiId,
            local,
            name,
            adCode,
            province,
            provinceEn,
            city,
            district,
            street,
            leaderZh
    };

    public static final Property<Region> __ID_PROPERTY = id;

    @Override
    public Property<Region>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Region> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Region> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Region> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the same value as __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
        return 1;
    }

    public String getEntityName() {
        return "Region";
    }

    @Override
    public String getDbName() {
        return "Region";
    }

    @Override
    public Class<Region> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the id through Region.getId; RegionCursor uses it through ID_GETTER.
     */
    public static final class RegionIdGetter implements IdGetter<Region> {
        @Override
        public long getId(Region object) {
            return object.getId();
        }
    }
}

package com.dranobex.weather.entity;

import f.a.d_2;
import f.a.g_2;
import f.a.h.b_2;
import f.a.h.f_2;
import f.a.k.a;

import io.objectbox.relation.ToOne;

public final class HotRegion_ implements d_2<HotRegion> {

    public static final String __ENTITY_NAME = "HotRegion";

    /**
     * Must equal the HotRegion entity number in MyObjectBox.buildEntityHotRegion (3). getEntityId
     * repeats the literal, so change both.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __DB_NAME = "HotRegion";

    public final static Class<HotRegion> __ENTITY_CLASS = HotRegion.class;

    public final static f.a.h.a<HotRegion> __CURSOR_FACTORY = new HotRegionCursor.Factory();

    public final static HotRegion_.HotRegionIdGetter __ID_GETTER = new HotRegion_.HotRegionIdGetter();

    public final static HotRegion_ __INSTANCE = new HotRegion_();

    /**
     * The second number of each property (1, 2, 3) matches the number given for the same name in
     * MyObjectBox.buildEntityHotRegion.
     */
    public final static g_2<HotRegion> id = new g_2<>(__INSTANCE,
            0,
            1,
            long.class,
            "id",
            true,
            "id");

    public final static g_2<HotRegion> position = new g_2<>(__INSTANCE,
            1,
            2,
            int.class,
            "position");

    /**
     * HotRegion has no regionId field, so this column is reached through the region ToOne.
     */
    public final static g_2<HotRegion> regionId =
            new g_2<>(__INSTANCE,
                    2,
                    3,
                    long.class,
                    "regionId",
                    true);

    public static final g_2<HotRegion>[] __ALL_PROPERTIES;

    static {

        // The order follows the first number of each property (0, 1, 2).
        final g_2<HotRegion>[] __allProperties = new g_2[]{id, position, regionId};
        __ALL_PROPERTIES = __allProperties;
    }

    public final static g_2<HotRegion> __ID_PROPERTY = id;

    /**
     * Ties regionId to Region_. The getter hands back the entity's own ToOne, so replacing it
     * through setRegion changes what this relation sees.
     */
    public final static a<HotRegion, Region> region =
            new a<>(__INSTANCE,
                    Region_.__INSTANCE,
                    regionId, new f_2<HotRegion>() {
                        @Override
                        public ToOne<Region> getToOne (HotRegion entity) {
                            return entity.getRegion();
                        }
                    });

    @Override
    public g_2<HotRegion>[] getAllProperties () {
        return __ALL_PROPERTIES;
    }

    @Override
    public f.a.h.a<HotRegion> getCursorFactory () {
        return __CURSOR_FACTORY;
    }

    @Override
    public b_2<HotRegion> getIdGetter () {
        return __ID_GETTER;
    }

    public g_2<HotRegion> getIdProperty () {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName () {
        return __DB_NAME;
    }

    public String getEntityName () {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId () {
        return 3;
    }

    @Override
    public Class<HotRegion> getEntityClass () {
        return __ENTITY_CLASS;
    }

    public static final class HotRegionIdGetter implements b_2<HotRegion> {
        @Override
        public long getId (HotRegion object) {
            return object.getId();
        }
    }
}

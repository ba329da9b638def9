/*
 * Describes HotRegion to ObjectBox: its names, entity id, three properties, to-one relation to
 * Region, and the cursor factory and id getter the store uses. These ids must match the model
 * built in MyObjectBox, where HotRegion has entity id 3 and property ids 1 to 3.
 */
package com.dranobex.weather.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

import io.objectbox.relation.ToOne;

public final class HotRegion_ implements EntityInfo<HotRegion> {

    public static final String __ENTITY_NAME = "HotRegion";

    public static final int __ENTITY_ID = 3;

    public static final String __DB_NAME = "HotRegion";

    public final static Class<HotRegion> __ENTITY_CLASS = HotRegion.class;

    public final static CursorFactory<HotRegion> __CURSOR_FACTORY = new HotRegionCursor.Factory();

    public final static HotRegion_.HotRegionIdGetter __ID_GETTER = new HotRegion_.HotRegionIdGetter();

    /**
     * Declared before the Property fields because static fields initialise in text order; if it
     * were moved below them, each Property would receive a null owner.
     */
    public final static HotRegion_ __INSTANCE = new HotRegion_();

    /**
     * The first int is the property's index in __ALL_PROPERTIES and the second is its id in the
     * MyObjectBox model, so id sits at index 0 with id 1.
     */
    public final static Property<HotRegion> id = new Property<>(__INSTANCE,
            0,
            1,
            long.class,
            "id",
            true,
            "id");

    public final static Property<HotRegion> position = new Property<>(__INSTANCE,
            1,
            2,
            int.class,
            "position");

    /**
     * Holds the linked Region's id, which HotRegionCursor.put fills from the ToOne target id.
     */
    public final static Property<HotRegion> regionId =
            new Property<>(__INSTANCE,
                    2,
                    3,
                    long.class,
                    "regionId",
                    true);

    public static final Property<HotRegion>[] __ALL_PROPERTIES;

    static {

        // Array order must match each Property's first int: id 0, position 1, regionId 2.
        final Property<HotRegion>[] __allProperties = new Property[]{id, position, regionId};
        __ALL_PROPERTIES = __allProperties;
    }

    public final static Property<HotRegion> __ID_PROPERTY = id;

    /**
     * Ties the regionId property to Region_, and the getter lets the library reach each entity's
     * ToOne.
     */
    public final static RelationInfo<HotRegion, Region> region =
            new RelationInfo<>(__INSTANCE,
                    Region_.__INSTANCE,
                    regionId, new ToOneGetter<HotRegion>() {
                        @Override
                        public ToOne<Region> getToOne (HotRegion entity) {
                            return entity.getRegion();
                        }
                    });

    @Override
    public Property<HotRegion>[] getAllProperties () {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<HotRegion> getCursorFactory () {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<HotRegion> getIdGetter () {
        return __ID_GETTER;
    }

    public Property<HotRegion> getIdProperty () {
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
        // This literal is kept equal to __ENTITY_ID and to the id given to HotRegion in
        // MyObjectBox.
        return 3;
    }

    @Override
    public Class<HotRegion> getEntityClass () {
        return __ENTITY_CLASS;
    }

    public static final class HotRegionIdGetter implements IdGetter<HotRegion> {
        @Override
        public long getId (HotRegion object) {
            return object.getId();
        }
    }
}

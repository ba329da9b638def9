/*
 * Describes SelectedRegion to ObjectBox: entity id 2, its names, properties for id, position,
 * remind, isPrimary and regionId, and a RelationInfo linking regionId to Region.
 * SelectedRegionCursor reads property ids from here, and the relation's getter lets ObjectBox
 * reach each entity's ToOne.
 */
package com.dranobex.weather.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class SelectedRegion_ implements EntityInfo<SelectedRegion> {

    public static final String __DB_NAME = "SelectedRegion";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "SelectedRegion";

    public static final Class<SelectedRegion> __ENTITY_CLASS = SelectedRegion.class;

    public static final CursorFactory<SelectedRegion> __CURSOR_FACTORY = new SelectedRegionCursor.Factory();
    public static final SelectedRegionIdGetter __ID_GETTER = new SelectedRegionIdGetter();
    /**
     * Must stay above the Property and RelationInfo fields that take it, since static initializers
     * run in textual order.
     */
    public static final SelectedRegion_ __INSTANCE = new SelectedRegion_();

    public static final Property<SelectedRegion> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SelectedRegion> position = new Property<>(__INSTANCE, 1, 2, int.class, "position");
    public static final Property<SelectedRegion> remind = new Property<>(__INSTANCE, 2, 3, boolean.class, "remind");
    /**
     * isPrimary has stored id 5 while regionId has 4; the second number is the stored id, not the
     * position.
     */
    public static final Property<SelectedRegion> isPrimary = new Property<>(__INSTANCE, 3, 5, boolean.class, "isPrimary");
    /**
     * SelectedRegion has no regionId field of its own; SelectedRegionCursor fills this value from
     * the ToOne's target id.
     */
    public static final Property<SelectedRegion> regionId = new Property<>(__INSTANCE, 4, 4, long.class, "regionId", true);

    /**
     * Links this entity to Region_ through the regionId key, and its getter returns each entity's
     * ToOne.
     */
    public static final RelationInfo<SelectedRegion, Region> region = new RelationInfo<>(__INSTANCE, Region_.__INSTANCE,
            regionId, new ToOneGetter<SelectedRegion>() {
        @Override
        public ToOne<Region> getToOne(SelectedRegion entity) {
            return entity.getRegion();
        }
    });

    @SuppressWarnings("unchecked")
    public static final Property<SelectedRegion>[] __ALL_PROPERTIES = new Property[]{
            id,
            position,
            remind,
            isPrimary,
            regionId
    };

    public static final Property<SelectedRegion> __ID_PROPERTY = id;

    @Override
    public Property<SelectedRegion>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<SelectedRegion> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<SelectedRegion> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SelectedRegion> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the same value as __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
        return 2;
    }

    public String getEntityName() {
        return "SelectedRegion";
    }

    @Override
    public String getDbName() {
        return "SelectedRegion";
    }

    @Override
    public Class<SelectedRegion> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the id through SelectedRegion.getId for SelectedRegionCursor.
     */
    public static final class SelectedRegionIdGetter implements IdGetter<SelectedRegion> {
        @Override
        public long getId(SelectedRegion object) {
            return object.getId();
        }
    }
}

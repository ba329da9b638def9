/*
 * Writes SelectedRegion objects into the ObjectBox store. put first stores the linked Region when
 * the ToOne says it needs storing, so that Region has an id. It then writes the record in a single
 * collect call with the region id, position and both flags as 1 or 0. Finally it writes the
 * assigned id back into the entity and attaches the box store to it.
 */
package com.dranobex.weather.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class SelectedRegionCursor extends Cursor<SelectedRegion> {
    private final static SelectedRegion_.SelectedRegionIdGetter ID_GETTER = SelectedRegion_.__ID_GETTER;

    private final static int __ID_position = SelectedRegion_.position.id;
    private final static int __ID_remind = SelectedRegion_.remind.id;
    private final static int __ID_isPrimary = SelectedRegion_.isPrimary.id;
    private final static int __ID_regionId = SelectedRegion_.regionId.id;

    @Override
    public final long getId(SelectedRegion entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SelectedRegion entity) {
        ToOne<Region> region = entity.getRegion();
        // Store a new or modified target first so its id can be referenced
        if (region != null && region.internalRequiresPutTarget()) {
            // The target cursor is closed in finally, so it is released even if storing the Region
            // throws.
            Cursor<Region> targetCursor = getRelationTargetCursor(Region.class);
            try {
                region.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // Flag 3 makes this one call both the first and the completing write, and the unused slots
        // are 0 or null. The target id is read after the Region put above, so a newly stored
        // Region's id is included.
        long __assignedId = collect313311(cursor, entity.getId(), 3, 0, null, 0, null, 0, null,
                0, null, __ID_regionId, entity.getRegion().getTargetId(), __ID_position, entity.getPosition(), __ID_remind,
                entity.isRemind() ? 1 : 0,
                __ID_isPrimary, entity.isPrimary() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        // Must run after the put so that the entity's ToOne can later load its Region through the
        // store.
        attachEntity(entity);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<SelectedRegion> {
        @Override
        public Cursor<SelectedRegion> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SelectedRegionCursor(tx, cursor, boxStore);
        }
    }

    public SelectedRegionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SelectedRegion_.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store this cursor serves.
     */
    private void attachEntity(SelectedRegion entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}

/*
 * Writes HotRegion entities through an ObjectBox cursor. put first stores a linked Region that
 * still needs saving, then writes the id, position and region id in one collect call. It then
 * copies the assigned id back and attaches the store to the entity. Factory creates these cursors
 * for the store.
 */
package com.dranobex.weather.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class HotRegionCursor extends Cursor<HotRegion> {

    /**
     * Property ids are read once from HotRegion_ and passed next to each value in put.
     */
    private final static HotRegion_.HotRegionIdGetter ID_GETTER = HotRegion_.__ID_GETTER;
    private final static int __ID_position = HotRegion_.position.id;
    private final static int __ID_regionId = HotRegion_.regionId.id;


    public HotRegionCursor (Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HotRegion_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId (HotRegion entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put (HotRegion entity) {
        ToOne<Region> region = entity.getRegion();
        // 关联的城市需要先保存，再记录其 id
        if (region != null && region.internalRequiresPutTarget()) {
            Cursor<Region> targetCursor =
                    (Cursor<Region>) getRelationTargetCursor(Region.class);
            try {
                region.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        long __assignedId = Cursor.collect313311(cursor, entity.getId(),
                3, 0, null, 0, null, 0, null, 0, null, __ID_regionId,
                entity.getRegion().getTargetId(), __ID_position, entity.getPosition(), 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Writing the returned id back means a later put of the same object updates its record
        // instead of adding a new one.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity (HotRegion entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    public static final class Factory implements CursorFactory<HotRegion> {
        @Override
        public Cursor<HotRegion> createCursor (Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HotRegionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}

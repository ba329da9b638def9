/*
 * Writes Region objects into the ObjectBox store. put sends the entity in three collect calls: two
 * carry four strings each, and the last carries the id and the two scalar fields. The last call
 * returns the id the store assigned, and put writes it back into the entity. Property ids come
 * from Region_, so both must agree on them.
 */
package com.dranobex.weather.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RegionCursor extends Cursor<Region> {
    /**
     * Getter and property ids are read once from Region_ into static fields, so put does no
     * lookups per call.
     */
    private final static Region_.RegionIdGetter ID_GETTER = Region_.__ID_GETTER;

    private final static int __ID_tianqiId = Region_.tianqiId.id;
    private final static int __ID_local = Region_.local.id;
    private final static int __ID_name = Region_.name.id;
    private final static int __ID_adCode = Region_.adCode.id;
    private final static int __ID_province = Region_.province.id;
    private final static int __ID_provinceEn = Region_.provinceEn.id;
    private final static int __ID_city = Region_.city.id;
    private final static int __ID_district = Region_.district.id;
    private final static int __ID_street = Region_.street.id;
    private final static int __ID_leaderZh = Region_.leaderZh.id;

    public RegionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Region_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Region entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Region entity) {
        String name = entity.getName();
        // A property id of 0 leaves that slot unused, so a null string is skipped rather than
        // written.
        int __id3 = name != null ? __ID_name : 0;
        String adCode = entity.getAdCode();
        int __id4 = adCode != null ? __ID_adCode : 0;
        String province = entity.getProvince();
        int __id5 = province != null ? __ID_province : 0;
        String provinceEn = entity.getProvinceEn();
        int __id10 = provinceEn != null ? __ID_provinceEn : 0;

        // Flag 1 opens the record, the middle call passes 0 and the last passes 2 to complete it,
        // so the call order must stay as it is.
        collect400000(cursor, 0, 1, __id3, name, __id4, adCode, __id5, province, __id10, provinceEn);

        String city = entity.getCity();
        int __id6 = city != null ? __ID_city : 0;
        String district = entity.getDistrict();
        int __id7 = district != null ? __ID_district : 0;
        String street = entity.getStreet();
        int __id8 = street != null ? __ID_street : 0;
        String leaderZh = entity.getLeaderZh();
        int __id11 = leaderZh != null ? __ID_leaderZh : 0;

        collect400000(cursor, 0, 0, __id6, city, __id7, district, __id8, street, __id11, leaderZh);

        // Passes the entity's current id, 0 for a new one, and stores local as the integer 1 or 0.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_tianqiId, entity.getTianqiId(), __ID_local,
                entity.isLocal() ? 1 : 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Registered in Region_ so ObjectBox can make a RegionCursor for each transaction.
     */
    public static final class Factory implements CursorFactory<Region> {
        @Override
        public Cursor<Region> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RegionCursor(tx, cursor, boxStore);
        }
    }
}

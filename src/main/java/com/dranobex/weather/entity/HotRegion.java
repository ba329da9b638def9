/*
 * Stored entity that places one Region in an ordered list, holding its store id, a position and a
 * to-one link to the Region record.
 */
package com.dranobex.weather.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

/**
 * 建立不同表之间的关系 : 热门城市  和 城市
 * HotRegion 表中的 regionId 参看 Region 表的 id
 */

@Entity
public class HotRegion {

    /**
     * Set by HotRegionCursor after each put; transient, so it is not itself stored.
     */
    public transient BoxStore __boxStore;
    private long id;
    private int position;
    /**
     * Bound to this entity through HotRegion_.region, whose regionId property holds the linked
     * Region's id.
     */
    private ToOne<Region> region = new ToOne<>(this, HotRegion_.region); // 城市

    public HotRegion () {
    }

    public long getId () {
        return this.id;
    }

    public void setId (long id) {
        this.id = id;
    }

    public int getPosition () {
        return this.position;
    }

    public void setPosition (int position) {
        this.position = position;
    }

    public ToOne<Region> getRegion () {
        return this.region;
    }

    public void setRegion (ToOne<Region> region) {
        this.region = region;
    }
}

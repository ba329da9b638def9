/*
 * One entry in a saved list of places. It holds a ToOne link to a Region plus its list position, a
 * remind flag and a primary flag, and is stored by ObjectBox. SelectedRegionCursor stores the
 * linked Region and fills __boxStore on put, which lets the ToOne load its Region.
 */
package com.dranobex.weather.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class SelectedRegion
{
    /**
     * Transient, so Java serialization skips it; SelectedRegionCursor.attachEntity sets it after
     * each put.
     */
    public transient BoxStore __boxStore;
    private long id;
    /**
     * Built with this entity and SelectedRegion_.region; the stored regionId is read from this
     * ToOne's target id.
     */
    private ToOne<Region> region = new ToOne<>(this, SelectedRegion_.region);

    private int position;
    private boolean remind;
    private boolean isPrimary = false;

    public SelectedRegion()
    {
    }

    public long getId()
    {
        return id;
    }

    public int getPosition()
    {
        return position;
    }

    public ToOne<Region> getRegion()
    {
        return region;
    }

    public boolean isPrimary()
    {
        return isPrimary;
    }

    public boolean isRemind()
    {
        return remind;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setPrimary(boolean primary)
    {
        isPrimary = primary;
    }

    public void setRegion(ToOne<Region> region)
    {
        this.region = region;
    }

    public void setRemind(boolean remind)
    {
        this.remind = remind;
    }
}

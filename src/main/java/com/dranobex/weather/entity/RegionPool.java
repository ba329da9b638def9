/*
 * Keeps up to maxSize Region objects that are handed out in turn. obtain moves a cursor forward,
 * creating regions until the pool is full and then wrapping to the first, and clears each region
 * before returning it. recycleAll clears every entry and rewinds the cursor; release empties the
 * list.
 */
package com.dranobex.weather.entity;

import java.util.ArrayList;
import java.util.List;

public class RegionPool
{
    private int maxSize = 10;
    /**
     * Index of the last region handed out; -1 means none since creation or recycleAll.
     */
    private int curIndex = -1;
    public List<Region> pool;

    public RegionPool()
    {
        this.pool = new ArrayList<>();
    }

    public RegionPool(int maxSize)
    {
        this.pool = new ArrayList<>();
        this.maxSize = maxSize;
        if (maxSize < 0)
            this.maxSize = 10;
    }

    /**
     * True once the pool is full and its last slot is handed out, so the next obtain wraps to
     * index 0.
     */
    public boolean arrivedBottom()
    {
        return pool.size() >= maxSize && curIndex == pool.size() - 1;
    }

    public List<Region> getAssigned()
    {
        // Returns a subList view of the handed-out regions, for example indices 0 to 2 after three
        // obtains, or null before any.
        return curIndex < 0 ? null : pool.subList(0, curIndex + 1);
    }

    public List<Region> getPool()
    {
        return pool;
    }

    /**
     * With maxSize 2, the first two calls create regions at index 0 and 1. The third finds size 2
     * not below 2, wraps to 0, and clears and returns that same region again.
     */
    public Region obtain()
    {
        int index = curIndex + 1;
        Region region = null;

        if (pool.size() <= index)
        {
            if (pool.size() < maxSize)
            {
                region = new Region();
                pool.add(region);
            } else
                index = 0;
        }
        if (region == null)
            region = pool.get(index);

        curIndex = index;
        region.recycle();
        return region;
    }

    public void recycleAll()
    {
        for (Region region : pool)
            region.recycle();
        curIndex = -1;
    }

    public void release()
    {
        pool.clear();
    }
}

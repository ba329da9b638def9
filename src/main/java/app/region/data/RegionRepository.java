package app.region.data;

import com.dranobex.weather.entity.HotRegion;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegion_;

import app.util2.AppContext;
import f.b.a.b.h_2;
import io.objectbox.Cursor;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 城市数据类
 */
public class RegionRepository {
    public f.a.b_2<Region> regionBox;
    public f.a.b_2<HotRegion> hotRegionBox;
    public f.a.b_2<SelectedRegion> selectedRegionBox;
    /**
     * Guards the lazily created box fields, so concurrent callers get the same box instance.
     */
    public Object lock = new Object();

    /**
     * Each getter creates its box on first use and returns the cached box after that.
     */
    public static f.a.b_2<HotRegion> getHotRegionBox(RegionRepository repository) {
        synchronized (repository.lock) {
            if (repository.hotRegionBox == null) {
                repository.hotRegionBox = AppContext.boxStore.q(HotRegion.class);
            }
            return repository.hotRegionBox;
        }
    }

    public static f.a.b_2<Region> getRegionBox(RegionRepository repository) {
        synchronized (repository.lock) {
            if (repository.regionBox == null) {
                repository.regionBox = AppContext.boxStore.q(Region.class);
            }
            return repository.regionBox;
        }
    }

    public static f.a.b_2<SelectedRegion> getSelectedRegionBox(RegionRepository repository) {
        synchronized (repository.lock) {
            if (repository.selectedRegionBox == null) {
                repository.selectedRegionBox = AppContext.boxStore.q(SelectedRegion.class);
            }
            return repository.selectedRegionBox;
        }
    }

    /**
     * 从数据库查询已选城市，按位置排序
     */
    public f.b.a.b.f_2<List<SelectedRegion>> loadSelectedRegions() {
        h_2<List<SelectedRegion>> task = emitter -> {
            f.a.b_2<SelectedRegion> regionBox = RegionRepository.getSelectedRegionBox(RegionRepository.this);
            QueryBuilder<SelectedRegion> q = regionBox.f();
            q.w(SelectedRegion_.position);
            Query<SelectedRegion> query = q.n();
            List<SelectedRegion> data = query.t();
            f.b.a.f.e.b.c_2.a<List<SelectedRegion>> createEmitter = (f.b.a.f.e.b.c_2.a<List<SelectedRegion>>) emitter;
            createEmitter.c(data);
            createEmitter.a();
        };
        return new f.b.a.f.e.b.c_2<>(task).h(f.b.a.h.a.a_4).e(f.b.a.a.a.b_2.a());
    }

    /**
     * 选中城市。对于定位城市，取消所有已选城市的主城市标记。对于其它城市，判断已选列表中是否存在，并设为主城市。
     */
    public f.b.a.b.f_2<SelectionResult> selectRegion(Region region) {
        h_2<SelectionResult> task = emitter -> {
            f.b.a.f.e.b.c_2.a<SelectionResult> createEmitter = (f.b.a.f.e.b.c_2.a<SelectionResult>) emitter;
            // A local region is never stored as selected. Only the primary flags are cleared, and
            // the task completes without emitting a SelectionResult.
            if (region.isLocal()) {
                f.a.b_2<SelectedRegion> regionBox = RegionRepository.getSelectedRegionBox(RegionRepository.this);
                QueryBuilder<SelectedRegion> q = regionBox.f();
                q.u(SelectedRegion_.isPrimary, true);
                Query<SelectedRegion> query = q.n();
                List<SelectedRegion> result = query.t();
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        SelectedRegion item = result.get(i);
                        item.setPrimary(false);
                    }
                    regionBox.e(result);
                }
                createEmitter.a();
            } else {
                SelectionResult result = new SelectionResult();
                f.a.b_2<SelectedRegion> regionBox = RegionRepository.getSelectedRegionBox(RegionRepository.this);
                QueryBuilder<SelectedRegion> q = regionBox.f();
                f.a.g_2<SelectedRegion> regionIdField = SelectedRegion_.regionId;
                long regionId = region.getId();
                // The region is matched by comparing the stored regionId with the region's own id.
                q.x();
                q.q(q.nativeEqual(q.b, regionIdField.a(), regionId));
                Query<SelectedRegion> query = q.n();
                SelectedRegion selected = query.v();
                if (selected == null) {
                    // 尚未选中，就新增一个，位置为列表末尾，主位置值为 true
                    Query<SelectedRegion> maxPositionQuery = regionBox.f().n();
                    f.a.g_2<SelectedRegion> positionField = SelectedRegion_.position;
                    PropertyQuery pq = new PropertyQuery(maxPositionQuery, positionField);
                    // The new position is one above the current maximum, so with positions 1 to 3
                    // stored the new entry gets 4.
                    long maxPosition = (Long) maxPositionQuery.n(new f.a.i.a(pq));
                    selected = new SelectedRegion();
                    selected.getRegion().f(region);
                    selected.setPosition((int) (maxPosition + 1));
                    selected.setPrimary(true); // 选中即设为主要选中项
                    result.created = true;
                } else if (selected.isPrimary()) {
                    // 已经是主城市，无需更新
                    result.changed = false;
                } else {
                    // The region is stored but not primary, so it becomes primary below and keeps
                    // its position.
                    result.changed = true;
                }

                // 取消其它主城市标记，新选中项设为主城市
                if (result.changed || result.created) {
                    f.a.b_2<SelectedRegion> regionBox1 = RegionRepository.getSelectedRegionBox(RegionRepository.this);
                    QueryBuilder<SelectedRegion> q1 = regionBox1.f();
                    // Every current primary is cleared first, so after the write below the
                    // selected entry is the only one this step leaves primary.
                    q1.u(SelectedRegion_.isPrimary, true);
                    Query<SelectedRegion> query1 = q1.n();
                    List<SelectedRegion> result1 = query1.t();
                    if (result1 != null && result1.size() > 0) {
                        for (int i = 0; i < result1.size(); i++) {
                            SelectedRegion item = result1.get(i);
                            item.setPrimary(false);
                        }
                        regionBox1.e(result1);
                    }

                    selected.setPrimary(true);
                    f.a.b_2<SelectedRegion> selectedBox = RegionRepository.getSelectedRegionBox(RegionRepository.this);
                    Cursor cursor = selectedBox.d();
                    try {
                        // selected is written through a single cursor, and the finally block runs
                        // even if put throws.
                        cursor.put(selected);
                        selectedBox.a(cursor);
                    } finally {
                        selectedBox.i(cursor);
                    }
                    // A created result also reports changed as true, so callers can check changed
                    // alone to see whether anything was written.
                    result.changed = true;
                }
                // selected 存在且是主位置的，不需要去重复设置位置
                result.region = selected;

                createEmitter.c(result);
                createEmitter.a();
            }
        };
        return new f.b.a.f.e.b.c_2<>(task).h(f.b.a.h.a.a_4).e(f.b.a.a.a.b_2.a());
    }

    /**
     * Emitted once per non-local selectRegion call. When changed is false, the region was already
     * primary and nothing was written.
     */
    public static class SelectionResult {
        public boolean changed;
        public boolean created;
        public SelectedRegion region;
    }
}

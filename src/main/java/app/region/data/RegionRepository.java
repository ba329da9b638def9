/*
 * Gives lazy access to the ObjectBox boxes for Region, HotRegion and SelectedRegion. It runs
 * selected-region queries and updates as Observables on the IO scheduler and delivers results on
 * the main thread. The static box getters are shared with the task classes in this package, which
 * pass in the repository whose fields cache the boxes. selectRegion moves the primary flag to the
 * chosen entry for a non-local region and clears every primary flag for a local one.
 */
package app.region.data;

import com.dranobex.weather.entity.HotRegion;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegion_;

import app.util2.AppContext;
import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.objectbox.Cursor;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 城市数据类
 */
public class RegionRepository {
    public Box<Region> regionBox;
    public Box<HotRegion> hotRegionBox;
    public Box<SelectedRegion> selectedRegionBox;
    /**
     * Guards the lazy creation of the three box fields, so callers on different threads share one
     * cached Box of each kind.
     */
    public Object lock = new Object();

    public static Box<HotRegion> getHotRegionBox(RegionRepository repository) {
        // The null check and the assignment happen under one lock, so two threads cannot both
        // create the box and overwrite each other's field.
        synchronized (repository.lock) {
            if (repository.hotRegionBox == null) {
                repository.hotRegionBox = AppContext.boxStore.boxFor(HotRegion.class);
            }
            return repository.hotRegionBox;
        }
    }

    public static Box<Region> getRegionBox(RegionRepository repository) {
        synchronized (repository.lock) {
            if (repository.regionBox == null) {
                repository.regionBox = AppContext.boxStore.boxFor(Region.class);
            }
            return repository.regionBox;
        }
    }

    public static Box<SelectedRegion> getSelectedRegionBox(RegionRepository repository) {
        synchronized (repository.lock) {
            if (repository.selectedRegionBox == null) {
                repository.selectedRegionBox = AppContext.boxStore.boxFor(SelectedRegion.class);
            }
            return repository.selectedRegionBox;
        }
    }

    /**
     * 从数据库查询已选城市，按位置排序
     */
    public Observable<List<SelectedRegion>> loadSelectedRegions() {
        ObservableOnSubscribe<List<SelectedRegion>> task = emitter -> {
            QueryBuilder<SelectedRegion> q = RegionRepository.getSelectedRegionBox(RegionRepository.this).query();
            q.order(SelectedRegion_.position);
            // find returns the full ordered list, possibly empty, and it is emitted as it is.
            List<SelectedRegion> data = q.build().find();
            emitter.onNext(data);
            emitter.onComplete();
        };
        return Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 选中城市。对于定位城市，取消所有已选城市的主城市标记。对于其它城市，判断已选列表中是否存在，并设为主城市。
     */
    public Observable<SelectionResult> selectRegion(Region region) {
        ObservableOnSubscribe<SelectionResult> task = emitter -> {
            // A local region is not stored as a SelectedRegion here. Only the primary flags are
            // cleared, and the Observable completes without emitting an item.
            if (region.isLocal()) {
                Box<SelectedRegion> regionBox = RegionRepository.getSelectedRegionBox(RegionRepository.this);
                QueryBuilder<SelectedRegion> q = regionBox.query();
                q.equal(SelectedRegion_.isPrimary, true);
                List<SelectedRegion> result = q.build().find();
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        SelectedRegion item = result.get(i);
                        item.setPrimary(false);
                    }
                    regionBox.put(result);
                }
                emitter.onComplete();
            } else {
                SelectionResult result = new SelectionResult();
                Box<SelectedRegion> regionBox = RegionRepository.getSelectedRegionBox(RegionRepository.this);
                QueryBuilder<SelectedRegion> q = regionBox.query();
                long regionId = region.getId();
                q.equal(SelectedRegion_.regionId, regionId);
                // The lookup matches on the Region's id, so the link to an already stored Region
                // decides whether the entry exists.
                SelectedRegion selected = q.build().findFirst();
                if (selected == null) {
                    // 尚未选中，就新增一个，位置为列表末尾，主位置值为 true
                    PropertyQuery pq = regionBox.query().build().property(SelectedRegion_.position);
                    // max over position gives the current last position. Entries at 1, 2 and 5
                    // give 5, so the new entry gets position 6.
                    long maxPosition = pq.max();
                    selected = new SelectedRegion();
                    selected.getRegion().setTarget(region);
                    selected.setPosition((int) (maxPosition + 1));
                    selected.setPrimary(true); // 选中即设为主要选中项
                    result.created = true;
                } else if (selected.isPrimary()) {
                    // 已经是主城市，无需更新
                    result.changed = false;
                } else {
                    result.changed = true;
                }

                // 取消其它主城市标记，新选中项设为主城市
                if (result.changed || result.created) {
                    QueryBuilder<SelectedRegion> q1 = regionBox.query();
                    q1.equal(SelectedRegion_.isPrimary, true);
                    List<SelectedRegion> result1 = q1.build().find();
                    if (result1 != null && result1.size() > 0) {
                        for (int i = 0; i < result1.size(); i++) {
                            SelectedRegion item = result1.get(i);
                            item.setPrimary(false);
                        }
                        regionBox.put(result1);
                    }

                    selected.setPrimary(true);
                    regionBox.put(selected);
                    // A created result also reports changed as true, so subscribers can test
                    // changed alone to learn whether anything was written.
                    result.changed = true;
                }
                // selected 存在且是主位置的，不需要去重复设置位置
                result.region = selected;

                emitter.onNext(result);
                emitter.onComplete();
            }
        };
        return Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * created is true only when a new SelectedRegion was added. changed is true whenever the
     * primary flag moved to this entry. region is the entry now chosen.
     */
    public static class SelectionResult {
        public boolean changed;
        public boolean created;
        public SelectedRegion region;
    }
}

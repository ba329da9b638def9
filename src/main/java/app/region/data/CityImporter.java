/*
 * Imports the city list bundled in the app assets into the ObjectBox Region box as an Rx subscribe
 * task. Cities already stored as hot regions are skipped. It reads city/city.json and fills Region
 * objects taken from a pool of 20. It writes them in a batch each time the pool runs out, writes
 * the remainder at the end, and reports through the emitter whether the box now holds more than
 * 1000 regions.
 */
package app.region.data;

import android.content.res.AssetManager;

import com.dranobex.weather.entity.HotRegion;
import com.dranobex.weather.entity.HotRegion_;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.RegionPool;

import app.util2.AppContext;
import app.util2.Logger;
import app.util2.StreamUtils;
import io.objectbox.Box;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.objectbox.Cursor;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityImporter implements ObservableOnSubscribe<Integer> {
    public final RegionRepository repository;

    public CityImporter(RegionRepository repository) {
        this.repository = repository;
    }

    /**
     * Imports the bundled city list at most once. It emits 1 when the box holds more than 1000
     * regions afterwards and 0 otherwise, and exceptions inside the import go to emitter.onError.
     */
    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        long total = 0;
        Box<Region> regionBox = RegionRepository.getRegionBox(repository);
        // ObjectBox treats a maxCount of 0 as no limit, so this is the full number of stored
        // regions.
        total = regionBox.count(0);

        // 城市数量超过 1000，说明已经导入过了，无需继续
        if (total > 1000) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }
        long s = System.currentTimeMillis();
        try {
            // 本地导入之前先查询已存在的热门城市列表，通过 id 判定
            QueryBuilder<HotRegion> hq = RegionRepository.getHotRegionBox(repository).query();
            hq.order(HotRegion_.position);
            // Hot regions are matched by their linked Region's tianqi id below, so only the link
            // matters here, not the order.
            List<HotRegion> hotRegions = hq.build().find();
            String downloadDir = StreamUtils.downloadDir;
            AssetManager manager = AppContext.application.getAssets();
            InputStream input = manager.open("city/city.json");
            String content = StreamUtils.readToString(input);
            JSONArray json = new JSONArray(content);
            // The pool hands out reused Region objects instead of allocating one per city, and its
            // capacity of 20 sets the batch size.
            RegionPool pool = new RegionPool(20);

            for (int i = 0; i < json.length(); i++) {
                JSONObject cityJson = json.optJSONObject(i);
                // getInt and getString throw JSONException on a missing key. A non-object entry
                // makes optJSONObject return null, so getInt then throws NullPointerException.
                // Both land in the catch and end the import.
                int id = cityJson.getInt("id");

                // 过滤已经导入的热门城市
                if (hotRegions != null) {
                    boolean isHot = false;
                    // Each city costs one pass over the hot list. A matching tianqi id skips the
                    // city, because HotRegionLoader already stored that Region.
                    for (HotRegion hot : hotRegions) {
                        Region hotRegion = hot.getRegion().getTarget();
                        if (hotRegion.getTianqiId() == id) {
                            isHot = true;
                            break;
                        }
                    }
                    if (isHot) {
                        continue;
                    }
                }
                String cityZh = cityJson.getString("cityZh");
                String provinceEn = cityJson.getString("provinceEn");
                String provinceZh = cityJson.getString("provinceZh");
                String leaderZh = cityJson.getString("leaderZh");
                Region region = pool.obtain();
                region.setTianqiId(id);
                region.setName(cityZh);
                region.setCity(cityZh);
                region.setLeaderZh(leaderZh);
                region.setProvince(provinceZh);
                region.setProvinceEn(provinceEn);
                // 池满时先保存再回收
                if (pool.arrivedBottom()) {
                    RegionRepository.getRegionBox(repository).put(pool.getAssigned());
                    pool.recycleAll();
                }
            }

            // 结束时，还有没保存的，全部处理掉
            List<Region> assigned = pool.getAssigned();
            if (assigned != null) {
                RegionRepository.getRegionBox(repository).put(assigned);
            }
            // The pool is released only after its last batch has been written.
            pool.release();
            long elapsed = System.currentTimeMillis() - s;

            // The box is counted again after the writes, so the emitted flag reflects the stored
            // total rather than the number of parsed entries.
            regionBox = RegionRepository.getRegionBox(repository);
            long count = 0;
            count = regionBox.count(0);
            Logger.logInfo("读取并保存全部城市，城市数量：" + count + ", 共耗时：" + elapsed);

            // For example, 2500 stored regions emit 1, while an asset holding 800 new cities on an
            // empty box emits 0.
            emitter.onNext(count > 1000 ? 1 : 0);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}

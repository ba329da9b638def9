/*
 * Supplies the list of hot cities as an Rx task. When hot regions are stored, it emits their
 * Regions in position order. Otherwise it builds them from the bundled city/hot_city.json asset,
 * stores them as HotRegion entries linked to new Regions, and emits that list. IO and JSON errors
 * are thrown from subscribe, and Observable.create routes them to onError.
 */
package app.region.data;

import android.content.res.AssetManager;

import com.dranobex.weather.entity.HotRegion;
import com.dranobex.weather.entity.HotRegion_;
import com.dranobex.weather.entity.Region;

import app.util2.AppContext;
import app.util2.StreamUtils;
import io.objectbox.Box;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotRegionLoader implements ObservableOnSubscribe<List<Region>> {
    public final RegionRepository repository;

    public HotRegionLoader(RegionRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<List<Region>> emitter) throws IOException, JSONException {
        Box<HotRegion> hotBox = RegionRepository.getHotRegionBox(repository);
        QueryBuilder<HotRegion> q = hotBox.query();
        q.order(HotRegion_.position);
        List<HotRegion> hotRegions = q.build().find();
        if (hotRegions != null && hotRegions.size() > 0) {
            List<Region> data = new ArrayList<>();
            for (int i = 0; i < hotRegions.size(); i++) {
                // getTarget reads each hot entry's linked Region, and the list keeps the query's
                // position order.
                data.add(hotRegions.get(i).getRegion().getTarget());
            }
            emitter.onNext(data);
        } else {
            String downloadDir = StreamUtils.downloadDir;
            AssetManager manager = AppContext.application.getAssets();
            InputStream input = manager.open("city/hot_city.json");
            String content = StreamUtils.readToString(input);
            JSONArray json = new JSONArray(content);
            List<Region> data = new ArrayList<>();
            List<HotRegion> hots = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                JSONObject cityJson = json.optJSONObject(i);
                int id = cityJson.getInt("id");
                String cityZh = cityJson.getString("cityZh");
                String provinceEn = cityJson.getString("provinceEn");
                String provinceZh = cityJson.getString("provinceZh");
                String leaderZh = cityJson.getString("leaderZh");
                // A new Region is built for each entry, and putting the HotRegion with its ToOne
                // target also stores this new Region. CityImporter later skips these tianqi ids,
                // so each hot city gets one Region row.
                Region region = new Region();
                region.setTianqiId(id);
                region.setName(cityZh);
                region.setCity(cityZh);
                region.setProvinceEn(provinceEn);
                region.setLeaderZh(leaderZh);
                region.setProvince(provinceZh);

                data.add(region);
                HotRegion hot = new HotRegion();
                // Positions start at 1 in file order, so the third entry gets position 3. The
                // stored-list branch sorts on this value.
                hot.setPosition(i + 1);
                hot.getRegion().setTarget(region);
                hots.add(hot);
            }
            // All hot entries are written in one put after the whole file is parsed, so a parse
            // error stores none of them.
            hotBox.put(hots);
            // The emitted Regions are the objects that were just put, so they carry the ids the
            // store assigned.
            emitter.onNext(data);
        }
        emitter.onComplete();
    }
}

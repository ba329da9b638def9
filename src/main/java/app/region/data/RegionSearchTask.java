package app.region.data;

import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.Region_;

import f.b.a.b.g_2;
import f.b.a.b.h_2;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class RegionSearchTask implements h_2<List<Region>> {
    public final RegionRepository repository;

    /**
     * The keyword is used as given for all three fields; there is no trimming or empty check here.
     */
    public final String keyword;

    public RegionSearchTask(RegionRepository repository, String keyword) {
        this.repository = repository;
        this.keyword = keyword;
    }

    /**
     * Runs the query in the calling thread, emits the matched list once, then completes.
     */
    @Override
    public void a(g_2<List<Region>> emitter) {
        f.a.b_2<Region> regionBox = RegionRepository.getRegionBox(repository);
        QueryBuilder<Region> q = regionBox.f();

        // 查询 city、province、leaderZh 任一字段匹配输入值的城市
        q.t(Region_.city, keyword);
        // v() is placed between the conditions so that the three fields are alternatives rather
        // than all required.
        q.v();
        q.t(Region_.province, keyword);
        q.v();
        q.t(Region_.leaderZh, keyword);

        Query<Region> query = q.n();
        List<Region> data = query.t();
        f.b.a.f.e.b.c_2.a<List<Region>> createEmitter = (f.b.a.f.e.b.c_2.a<List<Region>>) emitter;
        createEmitter.c(data);
        createEmitter.a();
    }
}

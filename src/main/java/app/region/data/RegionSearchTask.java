/*
 * Searches stored Regions whose city, province or leaderZh contains the keyword, as an Rx task
 * that emits the full match list once and then completes.
 */
package app.region.data;

import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.Region_;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class RegionSearchTask implements ObservableOnSubscribe<List<Region>> {
    public final RegionRepository repository;

    public final String keyword;

    public RegionSearchTask(RegionRepository repository, String keyword) {
        this.repository = repository;
        this.keyword = keyword;
    }

    @Override
    public void subscribe(ObservableEmitter<List<Region>> emitter) {
        QueryBuilder<Region> q = RegionRepository.getRegionBox(repository).query();

        // 查询 city、province、leaderZh 任一字段匹配输入值的城市
        q.contains(Region_.city, keyword);
        // or() is placed between the conditions so that the three fields are alternatives rather
        // than all required.
        q.or();
        q.contains(Region_.province, keyword);
        q.or();
        q.contains(Region_.leaderZh, keyword);

        // A search with no matches emits an empty list, not an error.
        List<Region> data = q.build().find();
        emitter.onNext(data);
        emitter.onComplete();
    }
}

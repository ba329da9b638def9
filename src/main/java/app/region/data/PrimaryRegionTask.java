package app.region.data;

import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegion_;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public class PrimaryRegionTask implements ObservableOnSubscribe<SelectedRegion> {
    public final RegionRepository repository;

    public PrimaryRegionTask(RegionRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<SelectedRegion> emitter) {
        QueryBuilder<SelectedRegion> q = RegionRepository.getSelectedRegionBox(repository).query();
        q.equal(SelectedRegion_.isPrimary, true);
        // When no primary entry is stored, result is null: RxJava refuses a null item, so only
        // completion is emitted and the subscriber falls back on its own.
        SelectedRegion result = q.build().findFirst();
        if (result != null)
            emitter.onNext(result);
        emitter.onComplete();
    }
}

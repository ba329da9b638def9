package app.region.data;

import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegion_;

import io.objectbox.Box;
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
        Box<SelectedRegion> selectedBox = RegionRepository.getSelectedRegionBox(repository);
        QueryBuilder<SelectedRegion> q = selectedBox.query();
        q.equal(SelectedRegion_.isPrimary, true);
        Query<SelectedRegion> query = q.build();
        // When no primary entry is stored, result is null: RxJava refuses a null item, so only
        // completion is emitted and the subscriber falls back on its own.
        SelectedRegion result = query.findFirst();
        if (result != null)
            emitter.onNext(result);
        emitter.onComplete();
    }
}

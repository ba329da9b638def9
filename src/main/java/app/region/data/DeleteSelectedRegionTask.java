/*
 * Removes one SelectedRegion from the ObjectBox box by its id as an Rx task. It emits 1 when an
 * entry with that id existed and was removed, emits 0 when none existed, and then completes.
 */
package app.region.data;

import com.dranobex.weather.entity.SelectedRegion;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.objectbox.Cursor;

public class DeleteSelectedRegionTask implements ObservableOnSubscribe<Integer> {
    public final RegionRepository repository;
    public final long regionId;

    public DeleteSelectedRegionTask(RegionRepository repository, long regionId) {
        this.repository = repository;
        this.regionId = regionId;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        boolean result;
        result = RegionRepository.getSelectedRegionBox(repository).remove(regionId);

        emitter.onNext(result ? 1 : 0);
        emitter.onComplete();
    }
}

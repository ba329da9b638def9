/*
 * Replaces the whole stored SelectedRegion set with the given list as an Rx task. It clears the
 * box, writes the list if it has entries, and completes without emitting an item.
 */
package app.region.data;

import com.dranobex.weather.entity.SelectedRegion;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.objectbox.Cursor;

import java.util.List;

public class ReplaceSelectedRegionsTask implements ObservableOnSubscribe<Integer> {
    public final RegionRepository repository;
    public final List<SelectedRegion> regions;

    public ReplaceSelectedRegionsTask(RegionRepository repository, List<SelectedRegion> regions) {
        this.repository = repository;
        this.regions = regions;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // The box is cleared first, so a null or empty list leaves it empty. Removing and putting
        // are two separate store calls.
        RegionRepository.getSelectedRegionBox(repository).removeAll();
        if (regions != null && regions.size() != 0) {
            RegionRepository.getSelectedRegionBox(repository).put(regions);
        }

        emitter.onComplete();
    }
}

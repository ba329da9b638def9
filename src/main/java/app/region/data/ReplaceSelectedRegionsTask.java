package app.region.data;

import com.dranobex.weather.entity.SelectedRegion;

import f.b.a.b.g_2;
import f.b.a.b.h_2;
import io.objectbox.Cursor;

import java.util.List;

public class ReplaceSelectedRegionsTask implements h_2<Integer> {
    public final RegionRepository repository;
    public final List<SelectedRegion> regions;

    public ReplaceSelectedRegionsTask(RegionRepository repository, List<SelectedRegion> regions) {
        this.repository = repository;
        this.regions = regions;
    }

    /**
     * Deletes every selected region first, then stores the given list. A null or empty list leaves
     * the box empty. The task completes without emitting a count.
     */
    @Override
    public void a(g_2<Integer> emitter) {
        f.a.b_2<SelectedRegion> regionBox = RegionRepository.getSelectedRegionBox(repository);
        Cursor cursor = regionBox.d();
        try {
            cursor.deleteAll();
            regionBox.a(cursor);
        } finally {
            regionBox.i(cursor);
        }
        // The deletion runs before this check, so passing null clears the selection as well.
        if (regions != null && regions.size() != 0) {
            RegionRepository.getSelectedRegionBox(repository).e(regions);
        }

        ((f.b.a.f.e.b.c_2.a) emitter).a();
    }
}

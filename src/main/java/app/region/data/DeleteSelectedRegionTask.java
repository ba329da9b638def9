package app.region.data;

import com.dranobex.weather.entity.SelectedRegion;

import f.b.a.b.g_2;
import f.b.a.b.h_2;
import io.objectbox.Cursor;

public class DeleteSelectedRegionTask implements h_2<Integer> {
    public final RegionRepository repository;
    public final long regionId;

    public DeleteSelectedRegionTask(RegionRepository repository, long regionId) {
        this.repository = repository;
        this.regionId = regionId;
    }

    @Override
    public void a(g_2<Integer> emitter) {
        f.a.b_2<SelectedRegion> regionBox = RegionRepository.getSelectedRegionBox(repository);
        Cursor cursor = regionBox.d();
        boolean result;
        try {
            // regionId is used as the entity id of the SelectedRegion itself.
            result = cursor.deleteEntity(regionId);
            regionBox.a(cursor);
        } finally {
            regionBox.i(cursor);
        }

        f.b.a.f.e.b.c_2.a<Integer> createEmitter = (f.b.a.f.e.b.c_2.a<Integer>) emitter;
        // Emits 1 when an entity was removed and 0 when no entity had that id.
        createEmitter.c(result ? 1 : 0);
        createEmitter.a();
    }
}

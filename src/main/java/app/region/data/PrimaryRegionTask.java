package app.region.data;

import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegion_;

import f.b.a.b.g_2;
import f.b.a.b.h_2;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public class PrimaryRegionTask implements h_2<SelectedRegion> {
    public final RegionRepository repository;

    public PrimaryRegionTask(RegionRepository repository) {
        this.repository = repository;
    }

    @Override
    public void a(g_2<SelectedRegion> emitter) {
        f.a.b_2<SelectedRegion> selectedBox = RegionRepository.getSelectedRegionBox(repository);
        QueryBuilder<SelectedRegion> q = selectedBox.f();
        q.u(SelectedRegion_.isPrimary, true);
        Query<SelectedRegion> query = q.n();
        // When no primary entry is stored, result is null and is still handed to the emitter.
        SelectedRegion result = query.v();
        f.b.a.f.e.b.c_2.a<SelectedRegion> createEmitter = (f.b.a.f.e.b.c_2.a<SelectedRegion>) emitter;
        createEmitter.c(result);
        createEmitter.a();
    }
}

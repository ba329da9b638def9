package app.home;

import com.dranobex.weather.entity.MultipleEntity;

import java.util.List;

public class CityListObserver implements d.o.m_2 {
    public final HotCityFragment fragment;

    public CityListObserver(HotCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object r) {
        List<MultipleEntity> multipleEntities = (List<MultipleEntity>) r;
        // Each emitted list is passed whole to the adapter.
        fragment.adapter.s(multipleEntities);
    }
}

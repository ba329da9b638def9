/*
 * Pushes each new list of MultipleEntity rows from the observed hot-city data into the fragment's
 * adapter, replacing its contents.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.dranobex.weather.entity.MultipleEntity;

import java.util.List;

public class CityListObserver implements Observer {
    public final HotCityFragment fragment;

    public CityListObserver(HotCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object r) {
        List<MultipleEntity> multipleEntities = (List<MultipleEntity>) r;
        fragment.adapter.setList(multipleEntities);
    }
}

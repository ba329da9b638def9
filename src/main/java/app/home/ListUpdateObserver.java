package app.home;

import com.dranobex.weather.entity.MultipleEntity;

import d.o.m_2;

import java.util.List;

public class ListUpdateObserver implements m_2 {
    public final WeatherMainFragment view;

    public ListUpdateObserver(WeatherMainFragment view) {
        this.view = view;
    }

    @Override
    public void a(Object o) {
        List<MultipleEntity> data = (List<MultipleEntity>) o;
        // Replaces all adapter items with the received list in one call.
        view.adapter.setItems(data);
    }
}

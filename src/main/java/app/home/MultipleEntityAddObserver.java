package app.home;

import com.dranobex.weather.entity.MultipleEntity;

import app.weather.adapter.WeatherCardAdapter;
import d.o.m_2;

public class MultipleEntityAddObserver implements m_2 {
    public final WeatherMainFragment view;

    public MultipleEntityAddObserver(WeatherMainFragment view) {
        this.view = view;
    }

    @Override
    public void a(Object o) {
        MultipleEntity item = (MultipleEntity) o;
        WeatherCardAdapter adapter = view.adapter;
        // The item is always appended at the end, then the insertion is notified and the adapter
        // count grows by one.
        adapter.items.add(item);
        int position = adapter.items.size();
        adapter.notifyItemInserted(position + (adapter.hasHeader() ? 1 : 0));
        adapter.updateCount(1);
    }
}

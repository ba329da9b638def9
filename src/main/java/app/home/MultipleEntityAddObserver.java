/*
 * Passes each single MultipleEntity from the observed LiveData to the main fragment's card adapter
 * through addData, one item per change.
 */
package app.home;

import com.dranobex.weather.entity.MultipleEntity;

import app.weather.adapter.WeatherCardAdapter;
import androidx.lifecycle.Observer;

public class MultipleEntityAddObserver implements Observer {
    public final WeatherMainFragment view;

    public MultipleEntityAddObserver(WeatherMainFragment view) {
        this.view = view;
    }

    @Override
    public void onChanged(Object o) {
        MultipleEntity item = (MultipleEntity) o;
        WeatherCardAdapter adapter = view.adapter;
        adapter.addData(item);
    }
}

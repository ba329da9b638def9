/*
 * Passes each list of MultipleEntity items from the observed LiveData to the main fragment's card
 * adapter, which adds them to its current items instead of replacing them.
 */
package app.home;

import com.dranobex.weather.entity.MultipleEntity;

import androidx.lifecycle.Observer;

import java.util.List;

public class ListUpdateObserver implements Observer {
    public final WeatherMainFragment view;

    public ListUpdateObserver(WeatherMainFragment view) {
        this.view = view;
    }

    @Override
    public void onChanged(Object o) {
        List<MultipleEntity> data = (List<MultipleEntity>) o;
        // Appends the received page after the items already shown.
        view.adapter.addData(data);
    }
}

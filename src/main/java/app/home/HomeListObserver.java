/*
 * Replaces the whole list in the search fragment's adapter with each list that the observed
 * LiveData delivers.
 */
package app.home;

import androidx.lifecycle.Observer;

import java.util.List;

public class HomeListObserver implements Observer {
    public final SearchCityFragment homeModel;

    public HomeListObserver(SearchCityFragment model) {

        homeModel = model;
    }

    @Override
    public void onChanged(Object o) {
        List data = (List) o;
        homeModel.adapter.setList(data);
    }
}

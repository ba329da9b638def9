package app.home;

import d.o.m_2;

import java.util.List;

public class HomeListObserver implements m_2 {
    public final SearchCityFragment homeModel;

    public HomeListObserver(SearchCityFragment model) {

        homeModel = model;
    }

    @Override
    public void a(Object o) {
        // Replaces the adapter's whole list with the received list.
        List data = (List) o;
        homeModel.adapter.setList(data);
    }
}

package app.weather.region;

import app.util2.Logger;
import app.nav.ResultHolder;

import java.util.List;

public class SelectedRegionsObserver extends ResultHolder {
    public final HomeViewModel viewModel;

    public SelectedRegionsObserver(HomeViewModel viewModel){
        this.viewModel = viewModel;
    }

    /**
     * Errors are only logged; selectedRegions keeps its last value.
     */
    @Override
    public void b(Throwable e) {
        Logger.logException(e);
    }

    @Override
    public void c(Object o) {
        // Unchecked cast: the result must be a list of SelectedRegion.
        List list = (List) o;
        viewModel.selectedRegions.h(list);
    }

    @Override
    public void f(f.b.a.c.b_2 d) {
    }

    @Override
    public void onComplete() {
    }
}

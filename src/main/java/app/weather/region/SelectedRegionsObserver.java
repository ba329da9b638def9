/*
 * Posts each list it receives, unchanged, to HomeViewModel.selectedRegions. An error is only
 * logged, so the list posted last stays in place.
 */
package app.weather.region;

import app.util2.Logger;
import app.nav.ResultHolder;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SelectedRegionsObserver extends ResultHolder {
    public final HomeViewModel viewModel;

    public SelectedRegionsObserver(HomeViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(e);
    }

    @Override
    public void onNext(Object o) {
        // The item is cast without a check, so it must be a List or null.
        List list = (List) o;
        viewModel.selectedRegions.postValue(list);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}

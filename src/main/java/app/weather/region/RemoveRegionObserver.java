/*
 * Only a result of 1 has an effect: the region at index code is dropped from the current regions
 * list, and code is posted to removedRegionIds. Other results, errors and completion are ignored.
 */
package app.weather.region;

import app.nav.ResultHolder;
import io.reactivex.rxjava3.disposables.Disposable;

public class RemoveRegionObserver extends ResultHolder {
    public final SelectedRegionViewModel viewModel;

    public RemoveRegionObserver(SelectedRegionViewModel viewModel, Object context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        int n = (int) o;
        if (n == 1) {
            // The list is changed in place and regions is not reposted, so observers learn of it
            // only through removedRegionIds.
            viewModel.regions.getValue().remove(code);
            viewModel.removedRegionIds.postValue(code);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

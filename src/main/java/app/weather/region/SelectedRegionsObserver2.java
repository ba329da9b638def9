/*
 * When the operation completes, posts the list held in the base class's value to
 * SelectedRegionViewModel.regions, replacing the previous list. Emitted items and errors are not
 * acted on.
 */
package app.weather.region;

import app.nav.ResultHolder;
import com.dranobex.weather.entity.SelectedRegion;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SelectedRegionsObserver2 extends ResultHolder {
    public final SelectedRegionViewModel viewModel;

    public SelectedRegionsObserver2(SelectedRegionViewModel viewModel, Object context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        int n = ((Integer) o).intValue();

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        // The unchecked cast requires value to hold SelectedRegion elements.
        viewModel.regions.postValue((List<SelectedRegion>) value);
    }
}

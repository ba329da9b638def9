/*
 * When the operation completes, puts the list held in the base class's value into the current
 * SelectedRegionEditor and reposts the editor. Emitted items and errors are not acted on.
 */
package app.weather.region;

import app.nav.ResultHolder;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegionEditor;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class ReplaceRegionsObserver extends ResultHolder {
    public final RegionEditViewModel viewModel;

    public ReplaceRegionsObserver(RegionEditViewModel viewModel, Object context) {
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
        SelectedRegionEditor ed = RegionEditViewModel.getEditor(viewModel);
        // The cast is unchecked, so value must hold SelectedRegion elements, or a
        // ClassCastException comes later when elements are read.
        ed.setSelectedRegion((List<SelectedRegion>) value);
        viewModel.editor.postValue(ed);
    }
}

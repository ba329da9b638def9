/*
 * Handles the result of removing a region in the editor. Only when the emitted integer is 1 does
 * it take the entry at position code out of the editor's region list and repost the editor.
 */
package app.weather.region;

import app.nav.ResultHolder;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedRegionEditor;
import io.reactivex.rxjava3.disposables.Disposable;

public class RemoveRegionEditorObserver extends ResultHolder {
    public final RegionEditViewModel viewModel;

    public RemoveRegionEditorObserver(RegionEditViewModel viewModel, Object context) {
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
            SelectedRegionEditor ed = RegionEditViewModel.getEditor(viewModel);
            // Because this remove returns the element, code is used as an index. If the removed
            // region was primary, tempId goes back to "-1", the local marker.
            SelectedRegion removed = ed.getSelectedRegion().remove(code);
            if (removed.isPrimary()) {
                ed.setTempId("-1");
            }
            viewModel.editor.postValue(ed);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

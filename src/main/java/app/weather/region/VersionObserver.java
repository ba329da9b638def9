/*
 * Publishes the version data from a successful version response to WeatherViewModel.versionLive.
 * An unsuccessful response posts nothing, and an error is only logged.
 */
package app.weather.region;

import app.util2.Logger;
import app.nav.ResultHolder;
import io.reactivex.rxjava3.disposables.Disposable;

import com.dranobex.weather.net.response.VersionResp;

public class VersionObserver extends ResultHolder {
    public final WeatherViewModel viewModel;

    public VersionObserver(WeatherViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(e);
    }

    @Override
    public void onNext(Object o) {
        VersionResp netVersion = (VersionResp) o;
        // versionLive keeps its previous value unless the response reports success.
        if (netVersion.isSuccess()) {
            viewModel.versionLive.postValue(netVersion.getData());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}

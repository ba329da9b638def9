package app.weather.region;

import app.util2.Logger;
import app.nav.ResultHolder;

import com.dranobex.weather.net.response.VersionResp;

public class VersionObserver extends ResultHolder {
    public final WeatherViewModel viewModel;

    public VersionObserver(WeatherViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void b(Throwable e) {
        Logger.logException(e);
    }

    /**
     * Only successful responses reach versionLive; a failed response is dropped without logging,
     * unlike errors in b().
     */
    @Override
    public void c(Object o) {
        VersionResp netVersion = (VersionResp) o;
        if (netVersion.isSuccess()) {
            viewModel.versionLive.h(netVersion.getData());
        }
    }

    @Override
    public void f(f.b.a.c.b_2 d) {
    }

    @Override
    public void onComplete() {
    }
}

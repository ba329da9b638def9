package app.weather.region;

import com.dranobex.weather.MyApplication;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;

import app.location.LocationManager;
import app.nav.ResultHolder;
import io.reactivex.rxjava3.disposables.Disposable;

public class LocalRegionObserver extends ResultHolder {

    public LocalRegionObserver(WeatherViewModel viewModel) {
    }

    @Override
    public void onError(Throwable e) {

        // Without the stored selection the location is used, as when none is stored.
        onNext(null);
    }

    /**
     * A stored selection wins. Without one, the current location is used, and Region.local() when
     * no location is known, so a region is always published.
     */
    @Override
    public void onNext(Object o) {
        SelectedRegion found = (SelectedRegion) o;
        Region region = null;
        if(found != null){
            region = found.getRegion().getTarget();
        }else{
            region = LocationManager.getCurrentRegion() == null ? Region.local() : LocationManager.getCurrentRegion();
        }
        MyApplication.regionLiveData.postValue(region);
        value = region;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        // PrimaryRegionTask completes without an item when no primary city is stored.
        if (value == null) onNext(null);
    }
}

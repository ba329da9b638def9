package app.weather.region;

import com.dranobex.weather.MyApplication;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;

import app.location.LocationManager;
import app.nav.ResultHolder;

public class LocalRegionObserver extends ResultHolder {

    public LocalRegionObserver(WeatherViewModel viewModel) {
    }

    @Override
    public void b(Throwable e) {

    }

    /**
     * A stored selection wins. Without one, the current location is used, and Region.local() when
     * no location is known, so a region is always published.
     */
    @Override
    public void c(Object o) {
        SelectedRegion found = (SelectedRegion) o;
        Region region = null;
        if(found != null){
            region = (Region) found.getRegion().a();
        }else{
            region = LocationManager.getCurrentRegion() == null ? Region.local() : LocationManager.getCurrentRegion();
        }
        MyApplication.regionLiveData.h(region);
    }

    @Override
    public void f(f.b.a.c.b_2 d) {
    }

    @Override
    public void onComplete() {
    }
}

/*
 * Drives region choosing: it loads popular cities, searches regions by keyword and records the
 * chosen region, publishing each result through its MutableLiveData fields. Every query goes
 * through one RegionRepository. Hot cities and search run on the IO scheduler and are observed on
 * the main thread. A search first runs the city import and then the keyword search, and a new
 * search disposes the one still running. Selecting a region also rewrites a stored preference and
 * reports the outcome as a RegionItem, which can travel as a Parcelable.
 */
package app.weather.region;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util2.Logger;
import app.util2.PrefsUtil;
import app.viewmodel.Event;
import app.viewmodel.MessageViewModel;
import app.location.LocationManager;
import app.region.data.CityImporter;
import app.region.data.HotRegionLoader;
import app.region.data.RegionRepository;
import app.region.data.RegionSearchTask;
import app.nav.ResultHolder;

import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeViewModel extends MessageViewModel {
    public MutableLiveData<Integer> shownPage = new MutableLiveData<>();
    public MutableLiveData<List<MultipleEntity>> hotCities = new MutableLiveData<>();
    public MutableLiveData<List<SelectedRegion>> selectedRegions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> searchResults = new MutableLiveData<>();
    public MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    public MutableLiveData<RegionItem> selectedItem = new MutableLiveData<>();
    /**
     * Holds the subscription of the latest search, so the next search can dispose it first.
     */
    public Disposable disposable;

    public RegionRepository regionStore = new RegionRepository();

    /**
     * Carries a region with its stored id, its position and two flags. The Parcel order in
     * writeToParcel and in the Parcel constructor must match field for field.
     */
    public static class RegionItem implements Parcelable{
        public Region region;
        /**
         * Set when the selection moved the primary role; for example, choosing the local region
         * while "local_is_primary" was false sets it.
         */
        public boolean switched;
        public long id;
        public int position;
        /**
         * Copied from SelectionResult.created; no constructor sets it.
         */
        public boolean pinned;

        public RegionItem(){}

        public RegionItem(Region r, boolean switched){
            this.region = r;
            this.switched = switched;
        }

        public RegionItem(Region r, long id, int position, boolean switched){
            this.region = r;
            this.id = id;
            this.position = position;
            this.switched = switched;
        }

        public RegionItem(Parcel in) {
            region = in.readParcelable(Region.class.getClassLoader());
            id = in.readLong();
            position = in.readInt();
            switched = in.readByte() != 0;
            pinned = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(region, flags);
            dest.writeLong(id);
            dest.writeInt(position);
            dest.writeByte((byte) (switched ? 1 : 0));
            dest.writeByte((byte) (pinned ? 1 : 0));
        }

        public static final Creator<RegionItem> CREATOR = new Creator<RegionItem>() {
            @Override
            public RegionItem createFromParcel(Parcel in) {
                return new RegionItem(in);
            }

            @Override
            public RegionItem[] newArray(int size) {
                return new RegionItem[size];
            }
        };
    }

    public void loadHotCities(){
        RegionRepository store = regionStore;
        Objects.requireNonNull(store);
        HotRegionLoader task = new HotRegionLoader(store);
        Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultHolder() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.logError("获取热门城市失败", e);
            }

            @Override
            public void onNext(Object o) {
                List cities = (List) o;
                List<MultipleEntity> list = new ArrayList<>();
                // A null or empty result still yields the header and the location entry.
                if (cities != null && cities.size() > 0) {
                    for (int i = 0; i < cities.size(); i++) {
                        list.add(new MultipleEntity(cities.get(i), 10));
                    }
                }
                // The current location is used, or a placeholder Region(true) when none is known.
                Region region = LocationManager.getCurrentRegion();
                if (region == null) {
                    region = new Region(true);
                }
                // Inserting at index 0 twice puts the header string (type 9) first and the
                // location second, ahead of the hot cities (type 10). For example, three cities
                // give a list of five.
                list.add(0, new MultipleEntity(region, 10));
                list.add(0, new MultipleEntity("热门城市", 9));
                hotCities.postValue(list);
            }
        });
    }

    public void search(final String keyword) {
        // An empty or null keyword posts a prompt and leaves the running search and the shown
        // results as they are.
        if (TextUtils.isEmpty(keyword)) {
            messageLiveData.postValue(new Event<>("请输入搜索词"));
            return;
        }
        // Cancels any search still running, so its late results cannot overwrite this one's.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        RegionRepository store = regionStore;
        Objects.requireNonNull(store);
        final CityImporter task = new CityImporter(store);
        Observable imported = Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Builds a new RegionSearchTask for each value the import emits and ignores the value
        // itself. Several import emissions therefore run the search several times, in order.
        Function mapper = new Function() {
            @Override
            public Object apply(Object integer) {
                RegionRepository searchStore = regionStore;
                Objects.requireNonNull(searchStore);
                RegionSearchTask search = new RegionSearchTask(searchStore, keyword);
                return Observable.create(search).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
        // concat the search after the import, with a prefetch of 2
        imported.concatMap(mapper, 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultHolder() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed import or search shows as no result.
                onNext(null);
            }

            @Override
            public void onNext(Object o) {
                // Each result replaces searchResults; emptyState is true for a null or empty list
                // and false otherwise.
                List list = (List) o;
                searchResults.postValue(list);
                if (list == null || list.size() == 0) {
                    emptyState.postValue(true);
                } else {
                    emptyState.postValue(false);
                }
            }
        });
    }

    public void selectRegion(final Region region) {
        // Reads the previous flag before overwriting it; afterwards the flag says whether the
        // chosen region is local.
        boolean prevSwitch = PrefsUtil.getBoolean("local_is_primary", true);
        PrefsUtil.putBoolean("local_is_primary", region.isLocal());
        // A local region is announced at once, before the store answers, with switched true only
        // when local was not primary before; an unset flag counts as true.
        if(region.isLocal()){
            selectedItem.postValue(new RegionItem(region,!prevSwitch));
        }

        // Errors are ignored, so a failed store call posts nothing beyond any early local item.
        regionStore.selectRegion(region).subscribe(new ResultHolder(region) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                RegionRepository.SelectionResult result = (RegionRepository.SelectionResult) o;
                SelectedRegion selectedRegion = result.region;
                boolean switchedPrimary = result.changed;
                // A local region is therefore posted twice: first with the flag based on the
                // preference, then here with the store's result.
                RegionItem item = new RegionItem((Region) value, selectedRegion.getId(), selectedRegion.getPosition(), switchedPrimary);
                item.pinned = result.created;
                selectedItem.postValue(item);
            }
        });
    }
}

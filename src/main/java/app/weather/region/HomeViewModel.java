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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeViewModel extends MessageViewModel {
    public d.o.l_2<Integer> regionCount = new d.o.l_2<>();
    public d.o.l_2<List<MultipleEntity>> hotCities = new d.o.l_2<>();
    public d.o.l_2<List<SelectedRegion>> selectedRegions = new d.o.l_2<>();
    public d.o.l_2<List<Region>> searchResults = new d.o.l_2<>();
    public d.o.l_2<Boolean> emptyState = new d.o.l_2<>();
    public d.o.l_2<RegionItem> selectedItem = new d.o.l_2<>();
    public f.b.a.c.b_2 disposable;

    public RegionRepository regionStore = new RegionRepository();

    /**
     * Carries a selection to another screen through a Parcel.
     */
    public static class RegionItem implements Parcelable{
        public Region region;
        public boolean switched;
        public long id;
        public int position;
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

        /**
         * Fields are read in exactly the order writeToParcel writes them. Changing one side
         * without the other corrupts every field after the change.
         */
        public RegionItem(Parcel in) {
            region = in.readParcelable(Region.class.getClassLoader());
            id = in.readLong();
            position = in.readInt();
            // Booleans travel as one byte each, with nonzero meaning true.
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

    /**
     * Publishes the hot city list. The header and the current region are added even when the
     * loaded list is null or empty.
     */
    public void loadHotCities(){
        RegionRepository store = regionStore;
        Objects.requireNonNull(store);
        HotRegionLoader task = new HotRegionLoader(store);
        f.b.a.b.f_2 source = new f.b.a.f.e.b.c_2<>(task)
                .h(f.b.a.h.a.a_4)
                .e(f.b.a.a.a.b_2.a());
        source.d(new ResultHolder() {
            @Override
            public void f(f.b.a.c.b_2 d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void b(Throwable e) {
                Logger.logError("获取热门城市失败", e);
            }

            @Override
            public void c(Object o) {
                List cities = (List) o;
                List<MultipleEntity> list = new ArrayList<>();
                if (cities != null && cities.size() > 0) {
                    for (int i = 0; i < cities.size(); i++) {
                        list.add(new MultipleEntity(cities.get(i), 10));
                    }
                }
                Region region = LocationManager.getCurrentRegion();
                if (region == null) {
                    // Without a known location a placeholder region takes its slot, so the list
                    // never has fewer than two entries.
                    region = new Region(true);
                }
                // Both inserts go to index 0, so the final order is the header "热门城市" (type 9),
                // then the region, then the cities; three cities give five entries.
                list.add(0, new MultipleEntity(region, 10));
                list.add(0, new MultipleEntity("热门城市", 9));
                hotCities.h(list);
            }
        });
    }

    public void search(final String keyword) {
        // An empty keyword only posts a prompt, and earlier results stay in searchResults.
        if (TextUtils.isEmpty(keyword)) {
            messageLiveData.h(new Event<>("请输入搜索词"));
            return;
        }
        // Only one search handle is kept; the one saved by the last search is acted on here before
        // it is replaced.
        if (disposable != null && !disposable.g()) {
            disposable.e();
        }
        RegionRepository store = regionStore;
        Objects.requireNonNull(store);
        // The city import runs first and the keyword search is chained after it, so every search
        // starts with an import.
        final CityImporter task = new CityImporter(store);
        f.b.a.b.f_2 source = new f.b.a.f.e.b.c_2<>(task);
        f.b.a.b.k_2 scheduler = f.b.a.h.a.a_4;
        f.b.a.b.f_2 imported = source.h(scheduler).e(f.b.a.a.a.b_2.a());
        f.b.a.e.c_2 mapper = new f.b.a.e.c_2() {
            @Override
            public Object a(Object integer) {
                RegionRepository searchStore = regionStore;
                Objects.requireNonNull(searchStore);
                RegionSearchTask search = new RegionSearchTask(searchStore, keyword);
                return new f.b.a.f.e.b.c_2<>(search).h(f.b.a.h.a.a_4).e(f.b.a.a.a.b_2.a());
            }
        };
        // concat the search after the import, with a prefetch of 2
        f.b.a.f.b.b_2.a(2, "bufferSize");
        f.b.a.b.f_2 searched;
        if (imported instanceof f.b.a.f.c.e_2) {
            Object value = ((f.b.a.f.c.e_2) imported).get();
            searched = value == null ? f.b.a.f.e.b.d_2.a : new f.b.a.f.e.b.h_2<>(value, mapper);
        } else {
            searched = new f.b.a.f.e.b.b_2<>(imported, mapper, 2, f.b.a.f.j.b_2.IMMEDIATE);
        }
        searched.h(scheduler).e(f.b.a.a.a.b_2.a()).d(new ResultHolder() {
            @Override
            public void f(f.b.a.c.b_2 d) {
                disposable = d;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void b(Throwable e) {
            }

            @Override
            public void c(Object o) {
                List list = (List) o;
                searchResults.h(list);
                // A null or empty result sets emptyState to true; any match sets it back to false.
                if (list == null || list.size() == 0) {
                    emptyState.h(true);
                } else {
                    emptyState.h(false);
                }
            }
        });
    }

    /**
     * The chosen region's locality is stored before the lookup, so local_is_primary reflects this
     * choice even if the store call fails.
     */
    public void selectRegion(final Region region) {
        boolean prevSwitch = PrefsUtil.getBoolean("local_is_primary", true);
        PrefsUtil.putBoolean("local_is_primary", region.isLocal());
        // A local region is published at once, with switched true when the previous choice was not
        // local. The store result then publishes a second item.
        if(region.isLocal()){
            selectedItem.h(new RegionItem(region,!prevSwitch));
        }

        regionStore.selectRegion(region).d(new ResultHolder(region) {
            @Override
            public void f(f.b.a.c.b_2 d) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void b(Throwable e) {
            }

            @Override
            public void c(Object o) {
                RegionRepository.SelectionResult result = (RegionRepository.SelectionResult) o;
                SelectedRegion selectedRegion = result.region;
                boolean switchedPrimary = result.changed;
                // value is cast back to the Region given to this holder's constructor; id and
                // position come from the stored selection.
                RegionItem item = new RegionItem((Region) value, selectedRegion.getId(), selectedRegion.getPosition(), switchedPrimary);
                // pinned carries whether the store created a new entry.
                item.pinned = result.created;
                selectedItem.h(item);
            }
        });
    }
}

package app.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;
import com.dranobex.weather.service.BackgroundService;

import app.weather.adapter.CityListAdapter;
import app.event.LocationFailedEvent;
import app.location.LocationManager;
import app.weather.region.HomeViewModel;
import app.weather.region.SelectedRegionsObserver;

public class HotCityFragment extends Fragment implements View.OnClickListener {
    public CityListAdapter adapter;
    public RecyclerView recyclerView;
    public HomeViewModel viewModel;
    /**
     * Set when the user taps the unresolved local-region item. The first location result or
     * failure, or picking another city, clears it, so a location update selects a region only when
     * asked for.
     */
    public boolean locationPending = false;

    public l.a.a.e_2 loadingDialog;

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        // Registered with this as the key; O() passes the same instance to c() on teardown.
        e.f.f.b_2.a()
                .b(this, LocationFailedEvent.class, new f.b.a.e.b_2() {
                    @Override
                    public void a(Object value) {
                        LocationFailedEvent event = (LocationFailedEvent) value;
                        // 定位失败，弹一个提示
                        if (locationPending) {
                            locationPending = false;
                            e.f.c.f_2.a(e.e.a.a.f(R.string.toast_location_failure));
                        }
                        // The loading dialog is handled whether or not a request was pending.
                        if (loadingDialog != null && loadingDialog.e()) {
                            loadingDialog.b(true);
                        }
                    }
                });
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_city, container, false);

        return view;
    }

    @Override
    public void c0(View view, Bundle savedInstanceState) {
        // 获取当前activity
        ComponentActivity activity = c();
        d.o.q factory = new d.o.s();
        d.o.t store = activity.k();
        String canonicalName = HomeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HomeViewModel> modelClass = HomeViewModel.class;
        String key = e.a.a.a.a.s("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        d.o.p model = store.a.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory instanceof d.o.r ? ((d.o.r) factory).b(key, HomeViewModel.class) : factory.a(HomeViewModel.class);
            d.o.p previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (HomeViewModel) model;
        // 返回按钮
        view.findViewById(R.id.toolbar_back).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        // Three cities per row.
        recyclerView.setLayoutManager(new GridLayoutManager(i(), 3));
        adapter = new CityListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.f = new HotCityClickListener(this);
        // 设置打开搜索界面的监听器
        view.findViewById(R.id.open_search).setOnClickListener(this);
        // 监听定位得到的地区
        PendingLocationObserver locationObserver = new PendingLocationObserver(this);
        MyApplication application = MyApplication.instance;
        LocationManager.observe(this, locationObserver);
        // 获取热门城市列表
        viewModel.hotCities.e(this, new CityListObserver(this));
        // 监听已选择的热门城市的变化
        viewModel.selectedRegions.e(this, new CityAdapterObserver(this));
        // Loading waits until the main queue is idle. Returning false removes the handler after
        // one run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                viewModel.loadHotCities();
                viewModel.regionStore.d()
                        .d(new SelectedRegionsObserver(viewModel));
                return false;
            }
        });
    }

    @Override
    public void O() {
        e.f.f.b_2.a().c(this);
        B = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // 返回
                c().finish();
                break;
            case R.id.open_search:
                // 打开搜索界面
                viewModel.regionCount.h(2);
                break;
        }
    }

    @Override
    public void Y(int requestCode, String[] permissions, int[] grantResults) {
        h.a.a.a.b_2.y(requestCode, permissions, grantResults, this);
    }

    /**
     * The 101 here must equal the request code passed to D below.
     */
    @m.a.a.a(101)
    public void startLocation() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        // Starts the service with the start action when w() passes, otherwise requests the
        // permissions under code 101.
        if (h.a.a.a.b_2.w(i(), permissions)) {
            Intent intent = new Intent(i(), BackgroundService.class);
            e.g.a.a.a.D(intent, "cic.weather.location.start");
            i().startService(intent);
        } else {
            h.a.a.a.b_2.D(this, y(R.string.location_storage_rationale), 101, permissions);
        }
    }
}

package com.dranobex.weather.activities;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;

import d.b.c.h_2;
import d.k.d_2;
import d.o.p;
import d.o.q;
import d.o.r;
import d.o.s;
import d.o.t;

import app.databinding.BaseRecyclerBinding;
import app.ui.views.CityAdapterListener;
import app.ui.views.CityErrorObserver;
import app.ui.views.CityListObserver;
import app.ui.views.CityStateObserver;
import app.ui.views.HotCityObserver;
import app.weather.adapter.CityListAdapter;
import app.weather.region.HomeViewModel;
import app.weather.region.SelectedRegionsObserver;

public class AddCityActivity extends h_2 implements View.OnClickListener {

    public BaseRecyclerBinding binding;
    public HomeViewModel viewModel;
    public CityListAdapter cityAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        binding = (BaseRecyclerBinding) d_2.c(this, R.layout.activity_add_city);
        super.onCreate(savedInstanceState);
        q factory = new s();
        t store = k();
        String canonicalName = HomeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HomeViewModel> modelClass = HomeViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        p model = store.a.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory instanceof r ? ((r) factory).b(key, HomeViewModel.class) : factory.a(HomeViewModel.class);
            p previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (HomeViewModel) model;
        findViewById(R.id.open_search).setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        cityAdapter = new CityListAdapter();
        binding.recyclerView.setAdapter(cityAdapter);
        cityAdapter.listener = new CityAdapterListener(this);

        //LiveData
        CityListObserver regionObserver = new CityListObserver(this);
        MyApplication.regionLiveData.e(this, regionObserver);
        //LiveData in ViewModel
        viewModel.selectedItem.e(this, new HotCityObserver(this));
        viewModel.hotCities.e(this, new CityStateObserver(this));
        viewModel.selectedRegions.e(this, new CityErrorObserver(this));

        //主线程空闲时执行一次，返回 false 后移除
        MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                viewModel.loadHotCities();

                viewModel.regionStore.d().d(new SelectedRegionsObserver(viewModel));

                return false;
            }
        };
        Looper.myQueue().addIdleHandler(idleHandler);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}

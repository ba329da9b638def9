package com.dranobex.weather.activities;

import android.os.Bundle;

import com.dranobex.weather.R;

import app.home.HotCityFragment;
import app.home.SearchCityFragment;
import app.ui.views.AddCity2CallbackListener;
import app.ui.views.AddCity2Observer;
import app.weather.region.HomeViewModel;

import d.b.c.h_2;
import d.m.a.k_2;
import d.o.p;
import d.o.q;
import d.o.r;
import d.o.s;
import d.o.t;

public class AddCity2Activity extends h_2 {

    public HomeViewModel viewModel;
    public SearchCityFragment cityListFragment;
    public HotCityFragment hotCityFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_city2);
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
        viewModel.selectedItem.e(this, new AddCity2Observer(this));
        viewModel.regionCount.e(this, new AddCity2CallbackListener(this));
        showHotCityFragment();

    }

    public void showHotCityFragment() {
        d.m.a.a transaction = new d.m.a.a(((k_2) p()));
        if (hotCityFragment == null) {
            hotCityFragment = new HotCityFragment();

            hotCityFragment.l0(new Bundle());
            transaction.f(R.id.container, hotCityFragment, "hot", 1);
        } else {
            transaction.r(hotCityFragment);
            transaction.n(cityListFragment);
        }
        transaction.d();

    }
}

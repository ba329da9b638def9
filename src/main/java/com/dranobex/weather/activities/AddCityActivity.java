/*
 * Shows cities in a three-column grid and connects LiveData sources to the observers of a city
 * picker. onCreate binds activity_add_city, obtains a HomeViewModel and attaches a CityListAdapter
 * with a click listener. It observes the shared MyApplication.regionLiveData plus three ViewModel
 * LiveData, each through an observer that receives this activity. Loading hot cities and saved
 * regions waits for an idle handler, so it runs once the main message queue has no pending work.
 */
package com.dranobex.weather.activities;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import app.databinding.BaseRecyclerBinding;
import app.ui.views.CityAdapterListener;
import app.ui.views.CityErrorObserver;
import app.ui.views.CityListObserver;
import app.ui.views.CityStateObserver;
import app.ui.views.HotCityObserver;
import app.weather.adapter.CityListAdapter;
import app.weather.region.HomeViewModel;
import app.weather.region.SelectedRegionsObserver;

public class AddCityActivity extends AppCompatActivity implements View.OnClickListener {

    public BaseRecyclerBinding binding;
    public HomeViewModel viewModel;
    public CityListAdapter cityAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_city);
        super.onCreate(savedInstanceState);
        String canonicalName = HomeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HomeViewModel> modelClass = HomeViewModel.class;
        ViewModel model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
        viewModel = (HomeViewModel) model;
        findViewById(R.id.open_search).setOnClickListener(this);
        // Span count 3 puts three city cells on each row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        cityAdapter = new CityListAdapter();
        binding.recyclerView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new CityAdapterListener(this));

        //LiveData
        CityListObserver regionObserver = new CityListObserver(this);
        // regionLiveData is static and app-wide; because this activity is the lifecycle owner, the
        // observer is removed when the activity is destroyed.
        MyApplication.regionLiveData.observe(this, regionObserver);
        //LiveData in ViewModel
        viewModel.selectedItem.observe(this, new HotCityObserver(this));
        viewModel.hotCities.observe(this, new CityStateObserver(this));
        viewModel.selectedRegions.observe(this, new CityErrorObserver(this));

        //主线程空闲时执行一次，返回 false 后移除
        MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Both loads start here: hot cities through the ViewModel, and saved regions from
                // regionStore, with the result handed to SelectedRegionsObserver.
                viewModel.loadHotCities();

                viewModel.regionStore.loadSelectedRegions().subscribe(new SelectedRegionsObserver(viewModel));

                return false;
            }
        };
        // Looper.myQueue is the main thread's queue because onCreate runs on that thread.
        Looper.myQueue().addIdleHandler(idleHandler);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}

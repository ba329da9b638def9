/*
 * Add-city screen that switches a hot-city fragment and a search fragment inside one container. A
 * HomeViewModel feeds two observers: selectedItem goes to AddCity2Observer and shownPage to
 * AddCity2CallbackListener. A fresh start adds the hot-city fragment, while a recreated screen
 * looks both fragments up by their tags instead of adding them again.
 */
package com.dranobex.weather.activities;

import android.os.Bundle;

import com.dranobex.weather.R;

import app.home.HotCityFragment;
import app.home.SearchCityFragment;
import app.ui.views.AddCity2CallbackListener;
import app.ui.views.AddCity2Observer;
import app.weather.region.HomeViewModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

public class AddCity2Activity extends AppCompatActivity {

    public HomeViewModel viewModel;
    /**
     * showHotCityFragment hides this fragment once hotCityFragment exists, so it must be non-null
     * by the time that branch runs.
     */
    public SearchCityFragment cityListFragment;
    public HotCityFragment hotCityFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_city2);
        super.onCreate(savedInstanceState);
        String canonicalName = HomeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HomeViewModel> modelClass = HomeViewModel.class;
        ViewModel model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
        viewModel = (HomeViewModel) model;
        viewModel.selectedItem.observe(this, new AddCity2Observer(this));
        viewModel.shownPage.observe(this, new AddCity2CallbackListener(this));
        // Returning here avoids adding a second hot-city fragment on top of the one the fragment
        // manager restored.
        if (savedInstanceState != null) {
            // A recreated screen gets its fragments back, shown or hidden as they were.
            hotCityFragment = (HotCityFragment) getSupportFragmentManager().findFragmentByTag("hot");
            cityListFragment = (SearchCityFragment) getSupportFragmentManager().findFragmentByTag("search");
            return;
        }
        showHotCityFragment();

    }

    /**
     * The first call adds the fragment under tag "hot", the tag onCreate looks up after
     * recreation; later calls show it and hide cityListFragment.
     */
    public void showHotCityFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hotCityFragment == null) {
            hotCityFragment = new HotCityFragment();

            hotCityFragment.setArguments(new Bundle());
            transaction.add(R.id.container, hotCityFragment, "hot");
        } else {
            transaction.show(hotCityFragment);
            transaction.hide(cityListFragment);
        }
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // attached when this method returns.
        transaction.commit();

    }
}

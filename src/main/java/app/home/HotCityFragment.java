/*
 * Shows the hot-city grid in three columns and coordinates choosing a city either directly or by
 * locating the device. The locationPending flag links the pieces: HotCityClickListener sets it
 * before startLocation, PendingLocationObserver clears it and selects the located region, and the
 * LocationFailedEvent handler clears it and shows a toast. The HomeViewModel comes from the
 * activity's store, so it is the same instance SearchCityFragment uses, and both fragments switch
 * pages by posting to shownPage. Hot cities and selected regions load once the main queue goes
 * idle after the view is set up.
 */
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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;
import com.dranobex.weather.service.BackgroundService;

import app.bus.EventBus;
import app.ui.dialog.LoadingDialog;
import app.ui.util.ViewUtils;
import app.util.AppUtils;
import app.util2.ToastUtil;
import app.weather.adapter.CityListAdapter;
import app.event.LocationFailedEvent;
import app.location.LocationManager;
import app.weather.region.HomeViewModel;
import app.weather.region.SelectedRegionsObserver;
import io.reactivex.rxjava3.functions.Consumer;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HotCityFragment extends Fragment implements View.OnClickListener {
    public CityListAdapter adapter;
    public RecyclerView recyclerView;
    public HomeViewModel viewModel;
    /**
     * Set by a tap on the local row with no location; cleared by a located region, a failure event
     * or a tap on another region.
     */
    public boolean locationPending = false;

    /**
     * Created lazily by HotCityClickListener and dismissed by the failure handler if it is still
     * showing.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this as the key; onDestroy() passes the same instance to unregister() on teardown.
        EventBus.getInstance()
                .register(this, LocationFailedEvent.class, new Consumer() {
                    @Override
                    public void accept(Object value) {
                        LocationFailedEvent event = (LocationFailedEvent) value;
                        // 定位失败，弹一个提示
                        if (locationPending) {
                            locationPending = false;
                            ToastUtil.showToast(AppUtils.getString(R.string.toast_location_failure));
                        }
                        // The dialog is dismissed even when no location was pending.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_city, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 获取当前activity
        ComponentActivity activity = requireActivity();
        String canonicalName = HomeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HomeViewModel> modelClass = HomeViewModel.class;
        // The activity store and the class key match SearchCityFragment's lookup, so the two
        // fragments share one HomeViewModel.
        ViewModel model = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
        viewModel = (HomeViewModel) model;
        // 返回按钮
        view.findViewById(R.id.toolbar_back).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new CityListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HotCityClickListener(this));
        // 设置打开搜索界面的监听器
        view.findViewById(R.id.open_search).setOnClickListener(this);
        // 监听定位得到的地区
        PendingLocationObserver locationObserver = new PendingLocationObserver(this);
        MyApplication application = MyApplication.instance;
        LocationManager.observeRegion(this, locationObserver);
        // 获取热门城市列表
        viewModel.hotCities.observe(this, new CityListObserver(this));
        // 监听已选择的热门城市的变化
        viewModel.selectedRegions.observe(this, new CityAdapterObserver(this));
        // Returning false removes the idle handler after its first run, so the loads happen once
        // per view creation, when the main queue has nothing else to do.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                viewModel.loadHotCities();
                viewModel.regionStore.loadSelectedRegions()
                        .subscribe(new SelectedRegionsObserver(viewModel));
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the consumer registered in onCreate under the same key.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // 返回
                requireActivity().finish();
                break;
            case R.id.open_search:
                // 打开搜索界面
                viewModel.shownPage.postValue(2);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets EasyPermissions invoke the @AfterPermissionGranted(101) method once the
        // request is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The 101 here must equal the request code passed to requestPermissions below.
     */
    @AfterPermissionGranted(101)
    public void startLocation() {
        // hasPermissions requires all three permissions to be granted.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        // Starts the service with the start action when hasPermissions() passes, otherwise requests the
        // permissions under code 101.
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            Intent intent = new Intent(getContext(), BackgroundService.class);
            // The service learns which action to run through this extra.
            ViewUtils.putActionExtra(intent, "cic.weather.location.start");
            getContext().startService(intent);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.location_storage_rationale), 101, permissions);
        }
    }
}

/*
 * Shows the user's selected regions in a list, with a header row for the local region that can
 * start location or pick that region and close the screen. onCreate builds the list with a
 * divider, the header, drag support and observers for location, the app-wide region and the view
 * model's data. It defers loading selected weather until the main thread is idle. The edit button
 * toggles edit mode: entering it removes the header, and leaving it renumbers the regions and
 * saves them. locationRequested and loadingDialog are shared by the click handler and the
 * location-failure consumer, so a header tap that starts location shows a dialog the failure event
 * can dismiss.
 */
package com.dranobex.weather.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.service.BackgroundService;

import app.weather.adapter.SelectedCityAdapter;
import app.databinding.ToolbarRecyclerBinding;
import app.event.LocationFailedEvent;
import app.location.LocationManager;
import app.ui.views.ItemChildListener;
import app.ui.views.LoadingCancelListener;
import app.ui.views.LocalWeatherObserver;
import app.ui.views.LocationCallback;
import app.ui.views.RegionChangeObserver;
import app.ui.views.RegionsObserver;
import app.ui.views.RemovedRegionIdsObserver;
import app.ui.views.WeathersObserver;
import app.weather.region.SelectedRegionViewModel;
import app.weather.region.SelectedRegionsObserver2;
import app.widget.drag.ItemTouchCallback;
import app.widget.drag.OnStartDragListener;

import app.util2.ToastUtil;

import app.bus.EventBus;
import app.ui.util.ViewUtils;
import app.util2.PrefsUtil;
import io.reactivex.rxjava3.functions.Consumer;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.LoadingDialog;
import app.util.AppUtils;

public class SelectedRegionActivity extends AppCompatActivity implements View.OnClickListener, OnStartDragListener {

  public ToolbarRecyclerBinding        binding;
  public SelectedCityAdapter           adapter;
  /**
   * Header row for the local region. It is added to the adapter in onCreate, removed while edit
   * mode is on and added back when leaving it, and every bindRegion or updateTextColors call
   * rewrites its child views.
   */
  public View                          headerView;
  public ItemTouchHelper               itemTouchHelper;
  public SelectedRegionViewModel       viewModel;
  /**
   * Set when a header tap finds no usable current region and starts location; it decides whether
   * the loading dialog shows. The failure consumer clears it, so the failure toast appears once
   * per request.
   */
  public boolean                       locationRequested = false;
  /**
   * Created lazily by the first header tap that starts location, then reused for later taps; null
   * until then, which the failure consumer checks.
   */
  public LoadingDialog                 loadingDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_selected_region);
    // NewInstanceFactory builds SelectedRegionViewModel with its no-arg constructor; the provider
    // returns the same instance for this activity's store across configuration changes.
    viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SelectedRegionViewModel.class);

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new SelectedCityAdapter(this);
    binding.recyclerView.setAdapter(adapter);
    DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    divider.setDrawable(AppUtils.getDrawable(R.drawable.selected_city_divider));
    binding.recyclerView.addItemDecoration(divider);

    // Inflated against the list for layout params but not attached (false), so the adapter alone
    // places it as a header.
    headerView = LayoutInflater.from(this).inflate(R.layout.header_of_selected_region, binding.recyclerView, false);
    adapter.addHeaderView(headerView);

    adapter.setOnItemChildClickListener(new ItemChildListener(this));

    findViewById(R.id.add).setOnClickListener(this);
    findViewById(R.id.btn_edit).setOnClickListener(this);
    headerView.findViewById(R.id.btnDelete).setOnClickListener(this);
    SwipeMenuLayout regionInfo = headerView.findViewById(R.id.region_info);
    // Swiping is turned off on the header's region row, so its swipe menu cannot be opened by the
    // user.
    regionInfo.setSwipeEnable(false);

    // The callback is given the adapter; leaving edit mode later numbers regions in the adapter's
    // current data order.
    ItemTouchCallback itemTouchCallback = new ItemTouchCallback(adapter);
    itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
    itemTouchHelper.attachToRecyclerView(this.binding.recyclerView);

    Region regionInCache = MyApplication.getCurrentRegion();
    // Fills the header at once from the cached region, before any observer delivers; a null cache
    // gets a placeholder inside bindRegion.
    bindRegion(regionInCache);

    // The LiveData observers below are bound to this activity's lifecycle and stop when it is
    // destroyed; each observer is handed this activity.
    LocationManager.observeRegion(this, new LocationCallback(this));
    MyApplication.regionLiveData.observe(this, new RegionChangeObserver(this));
    viewModel.removedRegionIds.observe(this, new RemovedRegionIdsObserver(this));
    viewModel.regions.observe(this, new RegionsObserver(this));
    viewModel.localWeather.observe(this, new LocalWeatherObserver(this));
    viewModel.weathers.observe(this, new WeathersObserver(this));

    EventBus.getInstance().register(this, LocationFailedEvent.class, new Consumer<LocationFailedEvent>() {
      @Override
      public void accept(LocationFailedEvent event) {
        // Toast only when this screen asked for location, and clear the flag so a second failure
        // event shows nothing.
        if(locationRequested) {
          locationRequested = false;
          ToastUtil.showToast(AppUtils.getString(R.string.toast_location_failure));
        }
        if(loadingDialog != null) {loadingDialog.dismiss();}
      }
    });

    // Returning false removes the handler after its first run, so weather is loaded once, when the
    // queue first has no pending messages.
    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
      @Override
      public boolean queueIdle() {
        viewModel.loadSelectedWeather();
        return false;
      }
    });
  }


  @Override
  public void onClick(View view) {

    if(view.getId() == R.id.add) {
      Intent intent = new Intent(this, AddCity2Activity.class);
      // Request code 1 pairs with the check in onActivityResult.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivityForResult(intent, 1);
    }

    if(view.getId() == R.id.btn_edit) {
      // Toggle first, then redraw every row so each one picks up the new mode.
      adapter.editMode = !adapter.editMode;
      adapter.notifyDataSetChanged();
      boolean editMode = adapter.editMode;
      ((TextView) findViewById(R.id.btn_edit)).setText(editMode ? R.string.save_edit_city : R.string.edit_city);

      // 退出编辑模式时保存所有区域的删除和位置
      if(editMode) {
        // 编辑模式:移掉编辑区的头部视图
        adapter.removeHeaderView(headerView);
      } else {
        // 非编辑模式:重新显示头部视图
        List<MultipleEntity> itemList = adapter.getData();
        ArrayList<SelectedRegion> regions = new ArrayList<>();
        // 重排区域项
        int position = 1;
        for(MultipleEntity item : itemList) {
          if(item.getItemType() != 6) {
            continue;
          }
          SelectedRegion region = (SelectedRegion) item.getData();
          region.setPosition(position++);
          regions.add(region);
        }
        // Restores the header removed when edit mode was entered.
        adapter.addHeaderView(headerView);
        boolean hasPrimary = false;
        for(SelectedRegion region : regions) {
          if(region.isPrimary()) {
            hasPrimary = true;
          }
        }
        // 没有主要区域时, 本地区域作为主要区域
        if(!hasPrimary) {
          // Only ever sets the flag to true; when some region is primary the stored value is left
          // as it was.
          PrefsUtil.putBoolean("local_is_primary", true);
        }
        // Saves the renumbered list; the observer gets the view model and the same list.
        viewModel.repository.saveRegions(regions).subscribe(new SelectedRegionsObserver2(viewModel, regions));
      }
    }

    if(view.getId() == R.id.btnDelete) {
      LocationManager.currentRegion.setValue(null);
    }
    if(view.getId() == R.id.header_of_selected_region || view.getId() == R.id.none_local
       || view.getId() == R.id.region_info || view.getId() == R.id.select_item_content) {
      // Location starts only when there is no current region or it reports isNone; the flag then
      // sends this tap down the dialog path.
      if(LocationManager.getCurrentRegion() == null || LocationManager.getCurrentRegion().isNone()) {
        locationRequested = true;
        startLocation();
      }
      // Saved before any location result arrives, using Region.local() when there is no current
      // region at all.
      viewModel.saveLocalRegion(LocationManager.getCurrentRegion() == null ? Region.local() : LocationManager.getCurrentRegion());

      // 如果启动了定位服务，则显示加载框
      if(locationRequested) {
        // The dialog and its cancel listener are built once and reused on later taps.
        if(loadingDialog == null) {
          LoadingDialog dialog = new LoadingDialog(this);
          dialog.setContentView(R.layout.dlg_default_loading);
          dialog.dimBackground();
          dialog.setCallback(new LoadingCancelListener(this));
          loadingDialog = dialog;
        }
        loadingDialog.show();
      } else {
        // A usable region already exists, so the screen closes and passes it on.
        setResultAndFinish(LocationManager.getCurrentRegion());
      }
    }
  }

  /**
   * Publishes a non-null newRegion to the app-wide region LiveData, first marking the local region
   * primary if newRegion is local, then returns RESULT_OK and closes. With null, as from
   * onActivityResult, it still finishes with RESULT_OK but changes no state.
   */
  public void setResultAndFinish(Region newRegion) {
    // 定位或手动添加有效区域后，设置为主要区域
    if(newRegion != null) {
      if(newRegion.isLocal()) {
        PrefsUtil.putBoolean("local_is_primary", true);
      }
      MyApplication.regionLiveData.setValue(newRegion);
    }
    // Disabling the list and dropping the add listener stops further taps from starting work while
    // the activity finishes.
    binding.recyclerView.setEnabled(false);
    findViewById(R.id.add).setOnClickListener(null);
    setResult(Activity.RESULT_OK);
    finish();
  }

  public void bindRegion(Region regionInCache) {
    // A placeholder region replaces null so the calls below have a non-null value.
    if(regionInCache == null) {regionInCache = new Region(true); }
    // none_local and region_info are shown one at a time: region_info when the adapter treats the
    // region as local, none_local otherwise.
    headerView.findViewById(R.id.none_local).setVisibility(adapter.isLocalRegion(regionInCache) ? View.GONE : View.VISIBLE);
    headerView.findViewById(R.id.region_info).setVisibility(adapter.isLocalRegion(regionInCache) ? View.VISIBLE : View.GONE);
    ((TextView) headerView.findViewById(R.id.tv_name)).setText(adapter.getDisplayName(regionInCache));
    ((TextView) headerView.findViewById(R.id.tv_sub_name)).setText(adapter.getShortName(regionInCache));
    ((TextView) headerView.findViewById(R.id.tv_temperature)).setText(adapter.getTemperatureText(regionInCache));
    ((ImageView) headerView.findViewById(R.id.iv_weather)).setImageResource(adapter.getWeatherIconRes(regionInCache));
    headerView.findViewById(R.id.group_local).setVisibility(regionInCache.isNone() ? View.GONE : View.VISIBLE);

    // Rebinding on each call is harmless because setOnClickListener replaces the previous
    // listener.
    headerView.findViewById(R.id.none_local).setOnClickListener(this);
    headerView.findViewById(R.id.region_info).setOnClickListener(this);
    headerView.findViewById(R.id.select_item_content).setOnClickListener(this);

    updateTextColors();
  }

  /**
   * Colours the header from local_is_primary, which counts as true when never stored, so the
   * highlighted style is the default.
   */
  public void updateTextColors() {
    // 主要区域:改变主区域的背景和文字颜色
    if(PrefsUtil.getBoolean("local_is_primary", true)) {
      headerView.findViewById(R.id.select_item_content).setBackgroundResource(R.color.selected_city_color);
      headerView.findViewById(R.id.none_local).setBackgroundResource(R.color.selected_city_color);
      ((TextView) headerView.findViewById(R.id.tv_name)).setTextColor(AppUtils.getColor(R.color.white));
      ((TextView) headerView.findViewById(R.id.tv_sub_name)).setTextColor(AppUtils.getColor(R.color.white));
      ((TextView) headerView.findViewById(R.id.tv_temperature)).setTextColor(AppUtils.getColor(R.color.white));
    }
    // 不是主要区域: 白色背景, 深色文字
    else {
      headerView.findViewById(R.id.select_item_content).setBackgroundResource(R.color.white);
      headerView.findViewById(R.id.none_local).setBackgroundResource(R.color.white);
      ((TextView) headerView.findViewById(R.id.tv_name)).setTextColor(AppUtils.getColor(R.color.def_txt_color));
      ((TextView) headerView.findViewById(R.id.tv_sub_name)).setTextColor(Color.parseColor("#666666"));
      ((TextView) headerView.findViewById(R.id.tv_temperature)).setTextColor(Color.parseColor("#666666"));
    }
  }


  @Override
  public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    itemTouchHelper.startDrag(viewHolder);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful return from the add screen (request code 1) closes this one; null leaves
    // the current region unchanged.
    if(resultCode == Activity.RESULT_OK && requestCode == 1) {
      setResultAndFinish(null);
    }
  }


  @Override
  public void onDestroy() {
    // Pairs with the register call in onCreate, so the bus drops the consumer that holds this
    // activity.
    EventBus.getInstance().unregister(this);
    super.onDestroy();
  }


  // 权限处理

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding lets EasyPermissions re-run the method annotated for request code 101 once the
    // permissions are granted.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * Starts location through BackgroundService when all three permissions are held, otherwise
   * requests them with code 101. The annotation makes EasyPermissions call this method again after
   * a grant for that same code, so both numbers must match.
   */
  @AfterPermissionGranted(101)
  public void startLocation() {
    String[] perms = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

    // 已经拥有定位权限, 启动定位服务
    if(EasyPermissions.hasPermissions(this, perms)) {
      Intent intentLocation = new Intent(this, BackgroundService.class);
      ViewUtils.putActionExtra(intentLocation, "cic.weather.location.start");
      startService(intentLocation);
    }
    // 没有权限，开始请求权限
    else {
      EasyPermissions.requestPermissions(this, getString(R.string.location_storage_rationale), 101, perms);
    }
  }

}

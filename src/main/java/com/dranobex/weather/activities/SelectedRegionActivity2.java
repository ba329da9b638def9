/*
 * Lists the user's selected regions with a header row for the local region, using
 * RegionEditViewModel and its editor state. onCreate sets up the list, header, drag reordering,
 * location and app-wide region observers, and observers of the view model's loading state and
 * editor. It then loads selected regions once the main thread is idle. Leaving edit mode renumbers
 * the regions and saves them through repository2. A header tap either starts location behind a
 * loading dialog or finishes with the current region. bindRegion also decides the header highlight
 * itself, from the preference and the editor's temp id.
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
import com.dranobex.weather.entity.SelectedRegionEditor;
import com.dranobex.weather.service.BackgroundService;

import app.weather.adapter.SelectedCityAdapter;
import app.databinding.ToolbarRecyclerBinding;
import app.event.LocationFailedEvent;
import app.location.LocationManager;
import app.ui.views.EditorObserver;
import app.ui.views.ItemChildListener2;
import app.ui.views.LoadingCancelListener2;
import app.ui.views.LoadingStateObserver;
import app.ui.views.LocationCallback2;
import app.ui.views.RegionChangeObserver2;
import app.weather.region.RegionEditViewModel;
import app.weather.region.ReplaceRegionsObserver;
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

public class SelectedRegionActivity2 extends AppCompatActivity implements View.OnClickListener, OnStartDragListener {

  public boolean                  showDefault = true;
  public ToolbarRecyclerBinding   binding;
  public SelectedCityAdapter      adapter;
  public View                     headerView;
  public ItemTouchHelper          itemTouchHelper;
  public RegionEditViewModel      viewModel;
  /**
   * Set when a header tap must start location; the failure consumer clears it so its toast shows
   * once per request, and it chooses between the dialog and finishing.
   */
  public boolean                  locationRequested = false;
  /**
   * Built on the first header tap that starts location and reused afterwards; stays null until
   * then.
   */
  public LoadingDialog            loadingDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_selected_region);
    // The provider returns the same RegionEditViewModel for this activity's store, created with
    // its no-arg constructor.
    viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RegionEditViewModel.class);

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new SelectedCityAdapter(this);
    binding.recyclerView.setAdapter(adapter);
    DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    divider.setDrawable(AppUtils.getDrawable(R.drawable.selected_city_divider));
    binding.recyclerView.addItemDecoration(divider);

    // Not attached to the list here (false); the adapter places it as a header.
    headerView = LayoutInflater.from(this).inflate(R.layout.header_of_selected_region, binding.recyclerView, false);
    adapter.addHeaderView(headerView);

    adapter.setOnItemChildClickListener(new ItemChildListener2(this));

    findViewById(R.id.add).setOnClickListener(this);
    findViewById(R.id.btn_edit).setOnClickListener(this);
    headerView.findViewById(R.id.btnDelete).setOnClickListener(this);
    SwipeMenuLayout regionInfo = headerView.findViewById(R.id.region_info);
    // The header's region row cannot be swiped open.
    regionInfo.setSwipeEnable(false);

    // 为adapter加入拖动事件
    ItemTouchCallback itemTouchCallback = new ItemTouchCallback(adapter);
    itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
    itemTouchHelper.attachToRecyclerView(this.binding.recyclerView);

    // 绑定初始区域
    Region region0 = LocationManager.getCurrentRegion();
    // A null value is handled in bindRegion, which tries LocationManager again and then a
    // placeholder.
    bindRegion(region0);             // initialize

    LocationManager.observeRegion(this, new LocationCallback2(this));
    MyApplication.regionLiveData.observe(this, new RegionChangeObserver2(this));

    // Both observers are tied to this activity's lifecycle; the editor value is also read directly
    // by bindRegion.
    viewModel.loadingState.observe(this, new LoadingStateObserver(this));
    viewModel.editor.observe(this, new EditorObserver(this));

    EventBus.getInstance().register(this, LocationFailedEvent.class, new Consumer<LocationFailedEvent>() {
      @Override
      public void accept(LocationFailedEvent event) {
        // Only a location request from this screen produces the toast; clearing the flag keeps
        // later failures silent.
        if(locationRequested) {
          locationRequested = false;
          ToastUtil.showToast(AppUtils.getString(R.string.toast_location_failure));
        }
        if(loadingDialog != null) {loadingDialog.dismiss();}
      }
    });

    // Runs a single time (false removes it) when the queue first goes idle, so loading regions
    // does not compete with pending messages.
    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
      @Override
      public boolean queueIdle() {
        viewModel.loadSelectedRegions();
        return false;
      }
    });
  }


  @Override
  public void onClick(View view) {

    if(view.getId() == R.id.add) {
      Intent intent = new Intent(this, AddCity2Activity.class);
      // Request code 1 is matched in onActivityResult.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivityForResult(intent, 1);
    }

    if(view.getId() == R.id.btn_edit) {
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
        List<MultipleEntity> items = adapter.getData();
        ArrayList<SelectedRegion> regions = new ArrayList<>();
        // Numbering starts at 1 in adapter order and skips items whose type is not 6; e.g. three
        // type-6 items after one other item get 1, 2, 3.
        int position = 1;
        // 重排区域项
        for(MultipleEntity item : items) {
          if(item.getItemType() != 6) {
            continue;
          }
          SelectedRegion r = (SelectedRegion) item.getData();
          r.setPosition(position++);
          regions.add(r);
        }
        // Puts back the header taken out when edit mode began.
        adapter.addHeaderView(headerView);
        boolean hasPrimary = false;
        for(SelectedRegion r : regions) {
          if(r.isPrimary()) {
            hasPrimary = true;
          }
        }
        // 没有主要区域时, 本地区域作为主要区域
        if(!hasPrimary) {
          // Sets the flag only when no saved region is primary; otherwise the stored value stays.
          PrefsUtil.putBoolean("local_is_primary", true);
        }
        // Saves through repository2; the observer receives the view model and the same renumbered
        // list.
        viewModel.repository2.saveRegions(regions).subscribe(new ReplaceRegionsObserver(viewModel, regions));
      }
    }

    if(view.getId() == R.id.btnDelete) {
      LocationManager.currentRegion.setValue(null);
    }
    if(view.getId() == R.id.header_of_selected_region || view.getId() == R.id.none_local
       || view.getId() == R.id.region_info || view.getId() == R.id.select_item_content) {
      // Location is requested only when there is no current region or it reports isNone.
      if(LocationManager.getCurrentRegion() == null || LocationManager.getCurrentRegion().isNone()) {
        locationRequested = true;
        startLocation();
      }

      // Stored at once, with Region.local() as the fallback for a missing current region.
      viewModel.saveLocalRegion(LocationManager.getCurrentRegion() == null ? Region.local() : LocationManager.getCurrentRegion());

      // 如果启动了定位服务，则显示加载框
      if(locationRequested) {
        // Dialog and cancel listener are created once and reused.
        if(loadingDialog == null) {
          LoadingDialog dialog = new LoadingDialog(this);
          dialog.setContentView(R.layout.dlg_default_loading);
          dialog.dimBackground();
          dialog.setCallback(new LoadingCancelListener2(this));
          loadingDialog = dialog;
        }
        loadingDialog.show();
      } else {
        // A usable region exists, so close right away and pass it on.
        setResultAndFinish(LocationManager.getCurrentRegion());
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A successful return from the add screen closes this one without changing the current region.
    if(resultCode == Activity.RESULT_OK && requestCode == 1) {
      setResultAndFinish(null);
    }
  }

  public void bindRegion(Region regionInCache) {

    // Falls back first to LocationManager's current region, then to a placeholder, so the calls
    // below never get null.
    if(regionInCache == null) {
      regionInCache = LocationManager.getCurrentRegion();
      if(regionInCache == null) {
        regionInCache = new Region(true);
      }
    }
    // Exactly one of none_local and region_info is visible, chosen by adapter.isLocalRegion.
    headerView.findViewById(R.id.none_local).setVisibility(adapter.isLocalRegion(regionInCache) ? View.GONE : View.VISIBLE);
    headerView.findViewById(R.id.region_info).setVisibility(adapter.isLocalRegion(regionInCache) ? View.VISIBLE : View.GONE);
    ((TextView) headerView.findViewById(R.id.tv_name)).setText(adapter.getDisplayName(regionInCache));
    ((TextView) headerView.findViewById(R.id.tv_sub_name)).setText(adapter.getShortName(regionInCache));
    ((TextView) headerView.findViewById(R.id.tv_temperature)).setText(adapter.getTemperatureText(regionInCache));
    ((ImageView) headerView.findViewById(R.id.iv_weather)).setImageResource(adapter.getWeatherIconRes(regionInCache));
    // The local group hides for a region that reports isNone.
    headerView.findViewById(R.id.group_local).setVisibility(regionInCache.isNone() ? View.GONE : View.VISIBLE);

    // Each call replaces the previous click listeners rather than adding more.
    headerView.findViewById(R.id.none_local).setOnClickListener(this);
    headerView.findViewById(R.id.region_info).setOnClickListener(this);
    headerView.findViewById(R.id.select_item_content).setOnClickListener(this);

    SelectedRegionEditor editor = viewModel.editor.getValue();

    // 主要区域, 改变主区域的背景和文字颜色
    boolean localIsPrimary = PrefsUtil.getBoolean("local_is_primary", true);
    // && binds tighter than ||, so this highlights when the preference is true (true when never
    // stored), or when an editor exists and its temp id is "-1"; a null editor leaves only the
    // preference.
    if(editor != null && "-1".equals(editor.getTempId()) || localIsPrimary) {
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

  /**
   * Publishes a non-null newRegion app-wide, marking the local region primary first if it is
   * local, then returns RESULT_OK and closes; null just finishes with RESULT_OK.
   */
  public void setResultAndFinish(Region newRegion) {
    // 定位或手动添加有效区域后，设置为主要区域
    if(newRegion != null) {
      if(newRegion.isLocal()) {
        PrefsUtil.putBoolean("local_is_primary", true);
      }
      MyApplication.regionLiveData.setValue(newRegion);
    }
    // Stops further list taps and add clicks while the activity is finishing.
    binding.recyclerView.setEnabled(false);
    findViewById(R.id.add).setOnClickListener(null);
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    itemTouchHelper.startDrag(viewHolder);
  }

  @Override
  public void onDestroy() {
    // Matches the register call in onCreate, so the bus no longer holds this activity's consumer.
    EventBus.getInstance().unregister(this);
    super.onDestroy();
  }


  // 权限处理

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Lets EasyPermissions call the @AfterPermissionGranted(101) method after a grant.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * With all three permissions held it asks BackgroundService to start location; otherwise it
   * requests them with code 101, the same code the annotation uses to re-run this method after a
   * grant.
   */
  @AfterPermissionGranted(101)
  public void startLocation() {
    String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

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

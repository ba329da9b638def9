/*
 * Shows the weather screen for one region. onCreateView inflates a data-bound layout.
 * onViewCreated wires the toolbar, refresh layout, card list and LiveData observers to an
 * activity-scoped WeatherViewModel, then seeds the region, loads the primary region and starts
 * location. showWeather fills the binding, picks the weather icon and animated background,
 * rebuilds the card list and then calls checkVersion. startLocation and checkVersion depend on
 * permissions, and they run again through EasyPermissions when request code 101 or 102 is granted.
 * That retry works only because onRequestPermissionsResult forwards each result to
 * EasyPermissions.
 */
package app.home;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.ui.text.TextViewWithSuffix;
import com.google.android.material.appbar.AppBarLayout;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;
import com.dranobex.weather.activities.SelectedRegionActivity;
import com.dranobex.weather.activities.WebViewActivity;
import com.dranobex.weather.entity.DaysTemp;
import com.dranobex.weather.entity.Forecast15Days;
import com.dranobex.weather.entity.Forecast24Hours;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.News;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.TodayTomorrorWeather;
import com.dranobex.weather.entity.WeatherDetail;
import com.dranobex.weather.service.BackgroundService;
import com.weatherbg.WeatherBg;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ads.sdk.AdRequest;
import ads.state.AdStateStore;
import app.air.WeatherChar;
import app.bus.EventBus;
import app.databinding.WeatherDetailBinding;
import app.event.AppEvent;
import app.region.data.PrimaryRegionTask;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.ui.util.ViewUtils;
import app.util2.AppContext;
import app.util2.PrefsUtil;
import app.weather.adapter.WeatherCardAdapter;
import app.location.LocationManager;
import app.weather.region.LocalRegionObserver;
import app.weather.region.VersionObserver;
import app.weather.region.WeatherViewModel;
import app.ui.adapter.listener.OnItemClickListener;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment for the main weather card screen; its public fields are handed to helper listeners and
 * observers through the this reference passed to their constructors.
 */
public class WeatherMainFragment extends Fragment {

    /**
     * Assigned in onCreateView, so it is null until the view has been inflated.
     */
    public WeatherDetailBinding binding;
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so every fragment of the
     * same activity that asks for WeatherViewModel gets this same instance, and it outlives a
     * recreated fragment view.
     */
    public WeatherViewModel viewModel;
    /**
     * Created in onViewCreated and replaced on every view creation; showWeather fills it through
     * setList.
     */
    public WeatherCardAdapter adapter;

    /**
     * EasyPermissions calls this method again once request code 101 is granted, so a user who
     * accepts the dialog still reaches the service start without another call.
     */
    @AfterPermissionGranted(101)
    public void startLocation() {
        // All three location permissions must be held; hasPermissions fails if any one is missing,
        // and then all three are requested together.
        String[] perms = new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            Intent intent = new Intent(getContext(), BackgroundService.class);
            // The action extra tells BackgroundService to begin location updates; the service is
            // started, not bound, so it keeps running after this call returns.
            ViewUtils.putActionExtra(intent, "cic.weather.location.start");
            getActivity().startService(intent);
        } else {
            // The request code 101 matches the @AfterPermissionGranted value above; changing one
            // without the other stops the retry after grant.
            EasyPermissions.requestPermissions(this, getString(R.string.location_storage_rationale),
                    101, perms);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as the subscriber key for AppEvent; the matching unregister in
        // onDestroy uses the same key.
        EventBus.getInstance().register(this, AppEvent.class, new Consumer<AppEvent>() {
                    @Override
                    public void accept(AppEvent event) {
                    }
                }
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weather_main_2, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    /**
     * Re-invoked by EasyPermissions when request code 102 is granted, so a version check denied
     * for lack of storage permission runs once the user accepts.
     */
    @AfterPermissionGranted(102)
    public void checkVersion() {
        String[] perms = new String[]{WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // Captured before the async call so VersionObserver gets the view model that was
            // current when the request was made.
            WeatherViewModel model = viewModel;
            String packageName = AppContext.application.getPackageName();
            String versionCode = null;
            String body = "";
            String versionName;
            // versionName ends as the package's versionName, null when getPackageInfo returns
            // null, or an empty string when the package name is empty or not found.
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    PackageInfo packageInfo = AppContext.application.getPackageManager().getPackageInfo(packageName, 0);
                    versionName = packageInfo == null ? null : packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionName = "";
                }
            } else {
                versionName = "";
            }
            // The package info is read a second time for the code; versionCode stays null only
            // when getPackageInfo returns null, and becomes an empty string on a missing package.
            String packageName2 = AppContext.application.getPackageName();
            if (!TextUtils.isEmpty(packageName2)) {
                try {
                    PackageInfo packageInfo = AppContext.application.getPackageManager().getPackageInfo(packageName2, 0);
                    if (packageInfo != null) {
                        // Concatenating with an empty string turns the int into text, so a
                        // versionCode of 42 is sent as the JSON string "42" rather than a number.
                        versionCode = "" + packageInfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionCode = "";
                }
            } else {
                versionCode = "";
            }
            // Only ask the server once per view model
            if (model.versionLive.getValue() == null) {
                try {
                    // A null versionName makes put drop the "current_name" key, because JSONObject
                    // removes a key whose value is null.
                    JSONObject object = new JSONObject();
                    object.put("current_name", versionName);
                    object.put("current_code", versionCode);
                    // If the put calls throw, body keeps its initial empty string and that empty
                    // body is still posted.
                    body = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The body is sent as JSON text with UTF-8 charset, for example
                // {"current_name":"1.2","current_code":"42"}.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
                // The request runs on the IO scheduler and VersionObserver gets the result on the
                // main thread, where it can update LiveData with setValue.
                model.sources.regionPoolLoader.api.version(requestBody)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VersionObserver(model));
            }
        } else {
            // Same request code as the annotation above, so a grant re-runs checkVersion.
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale),
                    102, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Without this forwarding, EasyPermissions never learns of a grant and the
        // @AfterPermissionGranted methods are never re-invoked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the bus no longer holds this fragment once it is
        // destroyed.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, not the fragment, so data loaded here stays shared with the
        // hosting activity and survives view recreation.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory())
                .get(WeatherViewModel.class);
        AppUtils.setLightStatusBar(getActivity(), false);
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);

        // The listener gets the fragment itself so it can react to app bar collapse offsets using
        // the binding.
        appBarLayout.addOnOffsetChangedListener(new WeatherAppBarListener(this));
        Toolbar view2 = view.findViewById(R.id.toolbar);
        if (view2 != null) {
            // The toolbar is drawn under the status bar, so both its height and its top padding
            // grow by the status bar height; with a 168 px toolbar and a 72 px status bar it
            // becomes 240 px tall with content pushed 72 px down.
            int statusBarHeight = AppUtils.getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            layoutParams.height += statusBarHeight;
            int left = view2.getPaddingLeft();
            int top = view2.getPaddingTop();
            view2.setPadding(left, top + statusBarHeight,
                    view2.getPaddingRight(), view2.getPaddingBottom());
        }
        binding.setTextColor(AppUtils.getColor(R.color.white));
        binding.setIconRes(R.drawable.icon_tianjdz);
        TextViewWithSuffix tvTemperature =
                (TextViewWithSuffix) binding.getRoot().findViewById(R.id.tv_temperature);
        // Converts 30 sp to pixels and rounds: with scaledDensity 2.0 this gives 2.0 × 30 + 0.5 =
        // 60.5, truncated to 60.
        Integer suffixSize = (int) (AppContext.application.getResources().
                getDisplayMetrics().scaledDensity * 30.0F + 0.5F);
        tvTemperature.suffix = "°C";
        tvTemperature.suffixSize = suffixSize;
        // Pull-to-refresh and load-more stay off until showWeather receives a non-null detail, so
        // the bottom ad can't be requested before weather data is shown.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        // An empty SimpleMultiListener subclass; it is installed as the multi-listener, and
        // load-more is handled by the separate listener below.
        SimpleMultiListener multiListener = new SimpleMultiListener() {
        };
        binding.refreshLayout.setOnMultiListener(multiListener);
        // The bottom ad is requested on the first refresh only. Flag 2 is set and written back
        // through setValue before loading, so observers see it, and it stays set even when
        // adLoader is null, until the news answers: without the ad SDK the news is fetched at once.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                WeatherViewModel model = WeatherMainFragment.this.viewModel;
                // Request the bottom ad only once
                if (!model.repository.getValue().isRequested(2)) {
                    AdStateStore adState = model.repository.getValue();
                    adState.markRequested(2);
                    model.repository.setValue(adState);
                    if (model.adRepository != null) {
                        // Ad width is the screen width minus a 24 dp margin, converted to dp; on a
                        // 1080 px screen at density 3 that is (1080 − 72) / 3 = 336 dp, with
                        // height 0 passed as the third argument.
                        AdSlot slot = AdRequest.createAdSlot("YOUR_AD_CODE_ID",
                                AppUtils.pxToDp(AppUtils.getScreenWidth() - AppUtils.dpToPx(24.0F)), 0, 3);
                        model.adRepository.loadAd(slot);
                    }
                    if (model.adRepository == null) {
                        model.onNativeExpressAdLoad(null);
                    }
                }
            }
        });

        adapter = new WeatherCardAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Toggles the back-to-top button from the first visible card: downward scrolls can show
        // it, upward or zero scrolls can hide it.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int position = ((LinearLayoutManager) recyclerView.
                        getLayoutManager()).findFirstVisibleItemPosition();
                // dy > 0 means content moved up, that is the user scrolled down the list.
                if (dy > 0) {
                    // Guards against NO_POSITION (-1) and against a list shrunk since the layout
                    // pass.
                    if (position >= 0 && adapter.getItemCount() > position) {
                        MultipleEntity multipleEntity = adapter.getItem(position);
                        // The button appears only when the first visible entity is of type 14;
                        // other types leave its state unchanged.
                        if (multipleEntity.getItemType() == 14) {
                            if (binding.topImage.getVisibility() != View.VISIBLE) {
                                binding.topImage.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    if (position >= 0 && adapter.getItemCount() > position) {
                        MultipleEntity multipleEntity = adapter.getItem(position);
                        // Types 1, 2 and 3 are the today/tomorrow, 24-hour and daily cards built
                        // in showWeather, so reaching them again hides the button.
                        if (multipleEntity.getItemType() == 3 || multipleEntity.getItemType() == 2
                                || multipleEntity.getItemType() == 1) {
                            if (binding.topImage.getVisibility() == View.VISIBLE) {
                                binding.topImage.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
        OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the two news content views open a page, and only for entities of type 12 or
                // 13, whose data is cast to News.
                if (view.getId() == R.id.news_large_image_content || view.getId() == R.id.news_right_image_content) {
                    // The outer adapter field is used rather than the listener's adapter
                    // parameter, so the cast to MultipleEntity holds.
                    MultipleEntity multipleEntity = WeatherMainFragment.this.adapter.getData().get(position);
                    if (multipleEntity.getItemType() == 12 || multipleEntity.getItemType() == 13) {
                        News data = (News) multipleEntity.getData();
                        Context context = getContext();
                        Bundle bundle = new Bundle();
                        // WebViewActivity receives the news source as its title and the article
                        // URL; -1 is passed as the last argument to AppUtils.startActivity.
                        bundle.putString("title", data.getSource());
                        bundle.putString("url", data.getUrl());
                        AppUtils.startActivity(context, WebViewActivity.class, bundle, -1);
                    }
                }
                // These two ids switch the adapter between trend display (true) and list display
                // (false).
                if(view.getId() == R.id.qushi){
                    WeatherMainFragment.this.adapter.setTrendMode(true);
                }
                if(view.getId() == R.id.liebiao){
                    WeatherMainFragment.this.adapter.setTrendMode(false);
                }
            }
        };
        adapter.setOnItemChildClickListener(itemChildClickListener);
        View view2_ = view.findViewById(R.id.weather_card);
        float radius1 = AppUtils.dpToPx(8.0F);
        // The weather card gets an 8 dp radius on all four corners.
        view2_.setBackground(AppUtils.createRoundRectDrawable(0x80FFFFFF,
                radius1, radius1, radius1, radius1));
        // The air quality pill is rounded only on the first and fourth corner arguments, with a
        // 100 dp radius that exceeds its height so those ends become fully round.
        View inflate = view.findViewById(R.id.today_weather_info).findViewById(R.id.ll_air_quality);
        float radius = AppUtils.dpToPx(100.0F);
        inflate.setBackground(AppUtils.createRoundRectDrawable(
                0x99FFFFFF, radius, 0.0F, 0.0F, radius));
        // The air tip reuses the 100 dp radius on all four corners, making a full capsule.
        inflate = view.findViewById(R.id.today_weather_info).findViewById(R.id.ll_air_tip);
        inflate.setBackground(AppUtils.createRoundRectDrawable(
                0xE6FFFFFF, radius, radius, radius, radius));
        // All observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        MyApplication.regionLiveData.observe(getViewLifecycleOwner(), new LocationObserver(this, viewModel));
        viewModel.weatherLive.observe(getViewLifecycleOwner(), new WeatherDetailObserver(this));
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), new NullableToastObserver(this));
        viewModel.topAd.observe(getViewLifecycleOwner(), new MultipleEntityUpdateObserver(this));
        viewModel.bottomAd.observe(getViewLifecycleOwner(), new MultipleEntityAddObserver(this));
        viewModel.listItems.observe(getViewLifecycleOwner(), new ListUpdateObserver(this));
        viewModel.repository.observe(getViewLifecycleOwner(), new StateObserver(this));
        // Tapping the back-to-top image smoothly scrolls the card list to its first entity.
        binding.topImage.setOnClickListener(v -> binding.recyclerView.smoothScrollToPosition(0));
        view.findViewById(R.id.location_container).setOnClickListener(v -> {
            // The "args" extra is put with a null Bundle.
            Intent intent = new Intent(getContext(), SelectedRegionActivity.class);
            Bundle bundle = null;
            intent.putExtra("args", bundle);
            // Request code 1 goes to onActivityResult.
            startActivityForResult(intent, 1);
        });
        // When no preference is stored, the local region counts as primary; then regionLiveData is
        // seeded with the current location region, or Region.local() if none is known yet.
        if (PrefsUtil.getBoolean("local_is_primary", true)) {
            Region region = LocationManager.getCurrentRegion() == null ? Region.local()
                    : LocationManager.getCurrentRegion();
            MyApplication.regionLiveData.setValue(region);
        }
        // PrimaryRegionTask runs on the IO scheduler and its result reaches LocalRegionObserver on
        // the main thread.
        Observable.create(new PrimaryRegionTask(viewModel.sources.regionRepository))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LocalRegionObserver(viewModel));
        // Location starts last, after observers are attached, so a region produced by the service
        // can be delivered to LocationObserver.
        startLocation();
    }

    /**
     * Renders one weather detail into the header, background and card list; null clears the screen
     * instead.
     */
    public void showWeather(@Nullable WeatherDetail detail) {
        // On null the binding, the list and the weather icon (resource 0 removes the drawable) are
        // cleared, and the refresh flags keep whatever state they had.
        if (detail == null) {
            binding.setWeatherDetail(detail);
            adapter.setList(null);
            ((ImageView)binding.getRoot().findViewById(R.id.iv_weather)).setImageResource(0);
            return;
        }

        // The loading cover is hidden 500 ms later rather than at once, giving the new content
        // time to draw underneath it.
        if (binding.cover.getVisibility() == View.VISIBLE) {
            binding.cover.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.cover.setVisibility(View.GONE);
                }
            }, 500);
        }
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);

        binding.setWeatherDetail(detail);

        // The today card uses the summary temperatures, while the tomorrow card reads index 1 of
        // days_temp, so the list must hold at least two days.
        DaysTemp day1 =DaysTemp.simple("今天", detail.getWeather(),detail.getSample_temp().getLowest_temp(),detail.getSample_temp().getHighest_temp(),detail.getSample_temp().getAir());
        DaysTemp day2 =DaysTemp.simple("明天", detail.getDays_temp().get(1).getWeather(),detail.getDays_temp().get(1).getLowest_temp(),detail.getDays_temp().get(1).getHighest_temp(),detail.getDays_temp().get(1).getAir());
        TodayTomorrorWeather todayTomorrorWeather =new TodayTomorrorWeather(day1,day2);

        MultipleEntity item1 =new MultipleEntity(todayTomorrorWeather,1);

        // The 24-hour card also carries sunrise and sunset from the summary, plus the region tag.
        Forecast24Hours forecast24Hours =new Forecast24Hours(detail.getHours_temp(),detail.getSample_temp().getSunrise(),detail.getSample_temp().getSunset());
        forecast24Hours.setRegionTag(detail.getRegionTag());
        MultipleEntity item2 =new MultipleEntity(forecast24Hours,2);

        List<DaysTemp> days_temps=detail.getDays_temp();
        List<WeatherChar> days = new ArrayList<>();
        // Each daily entry is turned into a chart point, and the same list is also stored raw with
        // setDays, so chart and list stay in step.
        for(int i=0;i<days_temps.size();i++){
            days.add(days_temps.get(i).generateWeatherChar());
        }
        Forecast15Days forecast15Days =new Forecast15Days(days);
        forecast15Days.setDays(days_temps);
        forecast15Days.setRegionTag(detail.getRegionTag());
        MultipleEntity item3 =new MultipleEntity(forecast15Days,3);

        ImageView iv_air_quality = (ImageView) binding.getRoot().findViewById(R.id.iv_air_quality);
        // Air index buckets are upper-exclusive: 49 falls in the first, 50 in the second, and 120
        // in the third (below 150); 300 and above take the last icon.
        if(detail.getSample_temp().getAir()<50){
            iv_air_quality.setImageResource(R.drawable.icon_kongqzl_jiank);
        }else if(detail.getSample_temp().getAir()<100){
            iv_air_quality.setImageResource(R.drawable.icon_kongqzl_lian);
        }else if(detail.getSample_temp().getAir()<150){
            iv_air_quality.setImageResource(R.drawable.icon_kongqzl_qingd);
        }else if(detail.getSample_temp().getAir()<200){
            iv_air_quality.setImageResource(R.drawable.icon_kongqzl_zhongd1);
        }else if(detail.getSample_temp().getAir()<300){
            iv_air_quality.setImageResource(R.drawable.icon_kongqzl_zhongdu4);
        }else{
            iv_air_quality.setImageResource(R.drawable.icon_kongqzl_yanz);
        }

        ImageView iv_weather = (ImageView) binding.getRoot().findViewById(R.id.iv_weather);
        String imgstring = detail.getSample_temp().getWeather_img();
        int resid=0;
        String wheather=detail.getSample_temp().getWeather();
        // The lowercase image key picks the icon; any key not listed, "yun" included, falls to the
        // default icon.
        switch (imgstring.toLowerCase()) {
            case "qing":
                resid = R.drawable.icon_qing1;
                break;
            case "yin":
                resid = R.drawable.icon_yin1;
                break;
            case "wu":
                resid = R.drawable.icon_wu1;  //雾
                break;
            case "bingbao":
                resid = R.drawable.icon_bingb1;
                break;
            case "lei":
                resid = R.drawable.icon_leizy1;
                break;
            case "xue":
                // For generic snow the weather text decides, tested in order, so the first
                // matching term wins; text without a match or empty text gets the icon_zhongx1
                // icon.
                if (!TextUtils.isEmpty(wheather)) {
                    if (wheather.contains("小雪")) {
                        resid = R.drawable.icon_xiaox1;
                    } else if (wheather.contains("中雪")) {
                        resid = R.drawable.icon_zhongx1;
                    } else if (wheather.contains("大雪")) {
                        resid = R.drawable.icon_dax1;
                    } else if (wheather.contains("暴雪")) {
                        resid = R.drawable.icon_baox1;
                    } else {
                        resid = R.drawable.icon_zhongx1;
                    }
                } else {
                    resid = R.drawable.icon_zhongx1;
                }
                break;
            case "xue_s":
                resid = R.drawable.icon_xiaox1;
                break;
            case "xue_m":
                resid = R.drawable.icon_zhongx1;
                break;
            case "xue_l":
                resid = R.drawable.icon_dax1;
                break;
            case "xue_xl":
                resid = R.drawable.icon_baox1;
                break;
            case "yu":
                // Generic rain follows the same ordered text check as snow, defaulting to
                // icon_zhongy1.
                if (!TextUtils.isEmpty(wheather)) {
                    if (wheather.contains("小雨")) {
                        resid = R.drawable.icon_xiaoy1;
                    } else if (wheather.contains("中雨")) {
                        resid = R.drawable.icon_zhongy1;
                    } else if (wheather.contains("大雨")) {
                        resid = R.drawable.icon_day1;
                    } else if (wheather.contains("暴雨")) {
                        resid = R.drawable.icon_baoy1;
                    } else {
                        resid = R.drawable.icon_zhongy1;
                    }
                } else {
                    resid = R.drawable.icon_zhongy1;
                }
                break;
            // The "yu_s", "yu_m" and "yu_l" keys all map to the same icon; only "yu_xl" differs.
            case "yu_s":
                resid = R.drawable.icon_zhongy1;
                break;
            case "yu_m":
                resid = R.drawable.icon_zhongy1;
                break;
            case "yu_l":
                resid = R.drawable.icon_zhongy1;
                break;
            case "yu_xl":
                resid = R.drawable.icon_baoy1;
                break;
            case "shachen":
                resid = R.drawable.icon_mai1;
                break;
            default:
                resid = R.drawable.icon_duoy1;
                break;
        }
        iv_weather.setImageResource(resid);

        String imgstring2 = detail.getSample_temp().getWeather_img();
        String wheather2=detail.getSample_temp().getWeather();
        WeatherBg weatherBg = (WeatherBg) binding.getRoot().findViewById(R.id.weather_bg);
        String bgType=null;
        // The background uses its own mapping from the same key, so "yun" gets a cloudy background
        // even though its icon is the default one, and "bingbao" shares the middle rain
        // background.
        switch (imgstring2.toLowerCase()) {
            case "qing":
                bgType=  "sunny";
                break;
            case "yin":
                bgType=  "overcast";
                break;
            case "wu":
                bgType=  "foggy";
                break;
            case "yun":
                bgType=  "cloudy";
                break;
            case "lei":
                bgType=  "thunder";
                break;
            case "bingbao":
            case "yu_m":
                bgType=  "middleRainy";
                break;
            case "yu_s":
                bgType=  "lightRainy";
                break;
            case "xue":
                // The heavy check runs after the middle or light choice, so it overrides it: text
                // holding both the middleSnow term and a heavy term ends as heavySnow.
                if(!TextUtils.isEmpty(wheather2)){
                    if(wheather2.contains("中雪")){
                        bgType=  "middleSnow";
                    }else{
                        bgType=  "lightSnow";
                    }
                    if(wheather2.contains("大雪")||wheather2.contains("暴雪")){
                        bgType=  "heavySnow";
                    }
                }else{
                    bgType=  "lightSnow";
                }
                break;
            case "xue_s":
                bgType=  "lightSnow";
                break;
            case "xue_m":
                bgType=  "middleSnow";
                break;
            case "xue_l":
            case "xue_xl":
                bgType=  "heavySnow";
                break;
            case "yu":
                // Rain starts at middleRainy, drops to lightRainy only when the light term appears
                // without the middle term, and a heavy term then overrides either.
                bgType=  "middleRainy";
                if(!TextUtils.isEmpty(wheather2)){
                    if(wheather2.contains("小雨")&&!wheather2.contains("中雨")){
                        bgType=  "lightRainy";
                    }
                    if(wheather2.contains("大雨")||wheather2.contains("暴雨")){
                        bgType=  "heavyRainy";
                    }
                }
                break;
            case "yu_l":
            case "yu_xl":
                bgType=  "heavyRainy";
                break;
            case "shachen":
                bgType=  "dusty";
                break;
            // Unlisted keys leave bgType null, which skips the setup below and hides the
            // background view.
            default:
                break;
        }
        if(!TextUtils.isEmpty(bgType)) {
            weatherBg.weatherType = bgType;
            if (bgType == null) {
                // Cycle through the known background types
                String[] types = WeatherBg.TYPES;
                int index = weatherBg.typeIndex;
                weatherBg.weatherType = types[index];
                if ((weatherBg.typeIndex = index + 1) >= types.length) {
                    weatherBg.typeIndex = 0;
                }
            }
            // The background, thunder, drops and clouds are set up in turn for the new type, and
            // invalidate then asks the view to redraw.
            weatherBg.initBackground();
            weatherBg.initThunder();
            weatherBg.initDrops();
            weatherBg.initClouds();
            weatherBg.invalidate();
        }
        // Visibility follows the same test as the setup above, so the view is shown only after it
        // has been set up for a type.
        weatherBg.setVisibility(TextUtils.isEmpty(bgType)?View.GONE:View.VISIBLE);
        // Card order is today/tomorrow, 24 hours, the top ad if the view model holds one when this
        // runs, then the daily forecast.
        List<MultipleEntity> entities = new ArrayList<>();
        entities.add(item1);
        entities.add(item2);
        if (viewModel.topAd.getValue() != null) {
            entities.add(viewModel.topAd.getValue());
        }
        entities.add(item3);
        // setList replaces the whole adapter list, so entities added to it earlier are dropped.
        adapter.setList(entities);
        // Runs on every weather update; the versionLive check inside keeps it from posting again
        // once a version result is stored.
        checkVersion();
    }
}

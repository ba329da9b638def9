/*
 * Hosts the main weather fragment and drives an in-app upgrade download. onCreate obtains a
 * WeatherViewModel, puts WeatherMainFragment into the main_fragment container and observes
 * versionLive through UpgradeObserver. It registers with Aria for download callbacks, which the
 * download listener proxy turns into progress and install steps. It also registers with the event
 * bus to start ads once AdInitEvent arrives. upgradeClickListener starts or re-drives the APK
 * download and shows the progress dialog that the proxy updates, and onDestroy drops both
 * registrations.
 */
package com.dranobex.weather;

import android.os.Bundle;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.dranobex.weather.entity.NewVersion;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import ads.sdk.AdSdkInitializer;
import app.UpgradeDialogListener;
import app.UpgradeObserver;
import app.bus.EventBus;
import app.event.AdInitEvent;
import app.weather.util.DateFormats;
import app.home.WeatherMainFragment;
import app.util.AppUtils;
import app.util2.AppContext;
import app.util2.Logger;
import app.util2.StreamUtils;
import app.weather.region.WeatherViewModel;

import app.ui.dialog.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public WeatherViewModel viewModel;
    /**
     * Dismissed when a download starts.
     */
    public LoadingDialog upgradePromptDialog;
    /**
     * Built on the first click and reused afterwards; the download listener proxy reads this field
     * to update the progress bar.
     */
    public LoadingDialog upgradeDialog;

    public View.OnClickListener upgradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Assumes versionLive already holds a value; the name is the app name, "_", the
            // version name and ".apk", e.g. "<app_name>_1.2.apk".
            NewVersion newVersion = viewModel.versionLive.getValue();
            String download_file_name = AppUtils.getString(R.string.app_name) + "_" + newVersion.getVersionName() + ".apk";

            SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
            // The full path is the download directory, the package name, "/" and the file name, so
            // each version gets its own file in a package-specific folder.
            String filepath = StreamUtils.downloadDir + AppContext.application.getPackageName() + "/" + download_file_name;

            Logger.logInfo(filepath);
            //创建文件所在的目录
            File file = new File(filepath);
            // mkdirs creates any missing parent folders and does nothing harmful when they already
            // exist.
            file.getParentFile().mkdirs();

            upgradePromptDialog.dismiss();
            String downloadUrl = newVersion.getUrl();
            //添加下载任务
            if (Aria.download(MainActivity.this)
                    .load(downloadUrl)     //读取下载地址
                    .setFilePath(filepath) //设置文件保存的完整路径
                    .create() == -1) {   //启动下载
                //任务已存在
                DownloadReceiver download = Aria.download(MainActivity.this);
                // When create() reports an existing task, every stored entity for the URL is
                // visited: those in state 1 are cancelled and all others resumed.
                List<DownloadEntity> downloadGroupEntities = download.getDownloadEntity(downloadUrl);
                if (downloadGroupEntities != null && downloadGroupEntities.size() > 0) {
                    for (int i = 0; i < downloadGroupEntities.size(); i++) {
                        DownloadEntity downloadEntity = downloadGroupEntities.get(i);
                        if (downloadEntity.getState() == 1) {
                            download.load(downloadEntity.getId()).cancel(true);
                        } else {
                            //继续下载
                            download.load(downloadEntity.getId()).resume();
                        }
                    }
                }
            }

            // The progress dialog is configured once, dimmed, not closable by an outside touch and
            // with an UpgradeDialogListener callback; later clicks only show it again.
            if (upgradeDialog == null) {
                LoadingDialog builder = new LoadingDialog(MainActivity.this);
                builder.setContentView(R.layout.dlg_upgrade_progress);
                builder.dimBackground();
                builder.setCanceledOnTouchOutside(false);
                builder.setCallback(new UpgradeDialogListener(MainActivity.this));
                upgradeDialog = builder;
            }
            upgradeDialog.show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        // A class without a canonical name cannot key a ViewModel, so this fails early;
        // NewInstanceFactory then builds WeatherViewModel through its no-argument constructor, and
        // the provider returns the same instance across configuration changes.
        String canonicalName = WeatherViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<WeatherViewModel> modelClass = WeatherViewModel.class;
        ViewModel model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
        viewModel = (WeatherViewModel) model;

        //fragment
        WeatherMainFragment mainFragment = new WeatherMainFragment();
        mainFragment.setArguments(new Bundle());


        // replace clears whatever fragment the container already holds, so a recreated activity
        // ends with a fresh WeatherMainFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, mainFragment).commit();

        viewModel.versionLive.observe(this, new UpgradeObserver(this));
        Aria.download(this).register();
        // Ads are initialised only when an AdInitEvent is posted, not during onCreate itself.
        EventBus.getInstance().register(this, AdInitEvent.class, event -> {
            viewModel.initAds(AdSdkInitializer.adNative);
        });
    }

    @Override
    public void onDestroy() {
        // These undo the two registrations from onCreate, so neither the bus nor Aria keeps
        // calling into a destroyed activity.
        EventBus.getInstance().unregister(this);
        Aria.download(this).unRegister();
        super.onDestroy();
    }
}

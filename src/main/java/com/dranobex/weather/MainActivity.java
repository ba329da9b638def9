package com.dranobex.weather;

import android.os.Bundle;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.dranobex.weather.entity.NewVersion;

import d.b.c.h_2;
import d.m.a.k_2;
import d.o.p;
import d.o.q;
import d.o.r;
import d.o.s;
import d.o.t;

import ads.sdk.AdSdkInitializer;
import app.UpgradeDialogListener;
import app.UpgradeObserver;
import app.bus.EventBus;
import app.event.AdInitEvent;
import app.format.DateFormats;
import app.home.WeatherMainFragment;
import app.util.AppUtils;
import app.util2.AppContext;
import app.util2.Logger;
import app.util2.StreamUtils;
import app.weather.region.WeatherViewModel;

import l.a.a.e_2;
import l.a.a.o.g_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class MainActivity extends h_2 {

    public WeatherViewModel viewModel;
    public e_2 progressDialog;
    public e_2 upgradeDialog;

    public View.OnClickListener upgradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NewVersion newVersion = viewModel.versionLive.d();
            String download_file_name = AppUtils.getString2(R.string.app_name) + "_" + newVersion.getVersionName() + ".apk";

            SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
            String filepath = StreamUtils.downloadDir + AppContext.application.getPackageName() + "/" + download_file_name;

            Logger.logInfo(filepath);
            //创建文件所在的目录
            File file = new File(filepath);
            file.getParentFile().mkdirs();

            progressDialog.b(true);
            String downloadUrl = newVersion.getUrl();
            //添加下载任务
            if (Aria.download(MainActivity.this)
                    .load(downloadUrl)     //读取下载地址
                    .setFilePath(filepath) //设置文件保存的完整路径
                    .create() == -1) {   //启动下载
                //任务已存在
                DownloadReceiver download = Aria.download(MainActivity.this);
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

            if (upgradeDialog == null) {
                g_2 builder = new g_2(MainActivity.this);
                builder.m(R.layout.dlg_upgrade_progress);
                builder.l();
                builder.o().e = false;
                builder.g(new UpgradeDialogListener(MainActivity.this));
                upgradeDialog = builder;
            }
            upgradeDialog.h();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        q factory = new s();
        t store = k();
        String canonicalName = WeatherViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<WeatherViewModel> modelClass = WeatherViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        p model = store.a.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory instanceof r ? ((r) factory).b(key, WeatherViewModel.class) : factory.a(WeatherViewModel.class);
            p previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (WeatherViewModel) model;

        k_2 fragmentManager = ((k_2) p());
        //fragment
        WeatherMainFragment mainFragment = new WeatherMainFragment();
        mainFragment.l0(new Bundle());


        d.m.a.a transaction = new d.m.a.a(fragmentManager);
        transaction.f(R.id.main_fragment, mainFragment, null, 2);
        transaction.c();

        viewModel.versionLive.e(this, new UpgradeObserver(this));
        Aria.download(this).register();
        EventBus.getInstance().register(this, AdInitEvent.class, event -> {
            viewModel.initAds(AdSdkInitializer.adNative);
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        Aria.download(this).unRegister();
        super.onDestroy();
    }
}

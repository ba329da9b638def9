/*
 * Shows a non-cancelable consent dialog on launch, and onClick either runs the app's start-up and
 * opens MainActivity or simply closes the app. The start-up keeps a fixed order. The ObjectBox
 * store comes first. Next comes a network config built on ApiClient's Gson, with its base URL set
 * before ApiClient.init receives it. Location and the ad SDK follow, and only after all of these
 * is the main screen started.
 */
package com.dranobex.weather.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranobex.weather.MainActivity;
import com.dranobex.weather.R;

import ads.sdk.AdSdkInitializer;
import app.location.LocationManager;
import app.network.ApiClient;
import app.network.NetworkConfig;
import app.ui.dialog.LoadingDialog;
import app.ui.views.SplashPrivacyDialog;
import app.util2.AppContext;

/**
 * The launcher: asks for privacy consent. 同意 runs the start-up and opens the main screen;
 * 不同意 closes the app.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    public LoadingDialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        privacyDialog = new LoadingDialog(this);
        privacyDialog.setContentView(R.layout.dlg_privacy);
        privacyDialog.dimBackground();
        // Not cancelable, so back or a tap outside cannot close the dialog without a choice.
        privacyDialog.setCancelable(false);
        privacyDialog.setCallback(new SplashPrivacyDialog(this));
        privacyDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view skips the start-up. Both paths still dismiss the dialog and
        // finish this activity.
        if (v.getId() == R.id.btn_ok) {
            Application application = getApplication();
            AppContext.initObjectBox(application);
            NetworkConfig config = new NetworkConfig(ApiClient.createGson());
            config.baseUrl = "http://203.0.113.10:5000/";
            ApiClient.init(application, config);
            LocationManager.initClient(application);
            AdSdkInitializer.init(application);
            startActivity(new Intent(this, MainActivity.class));
        }
        privacyDialog.dismiss();
        finish();
    }
}

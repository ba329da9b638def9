package com.dranobex.weather.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dranobex.weather.R;

import app.network.ApiClient;
import app.util.AppUtils;
import okhttp3.HttpUrl;

/**
 * Shows the page of the "url" argument under the "title" argument (the "args" bundle that
 * AppUtils.startActivity puts in).
 */
public class WebViewActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Bundle args = AppUtils.getArgs(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(args.getString("title"));
        toolbar.setNavigationOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        // The setting weather.server applies to the pages of the maker's server too.
        HttpUrl url = HttpUrl.parse(String.valueOf(args.getString("url")));
        webView.loadUrl(url == null ? args.getString("url") : ApiClient.serverUrl(url).toString());
    }
}

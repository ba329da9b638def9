package com.dranobex.weather.ui.rv;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The refresh layout of the main weather screen (smart_refresh in fragment_weather_main_2); the
 * screen uses it through the SmartRefreshLayout API.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

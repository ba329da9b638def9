/*
 * Wraps any object with an integer view type, so mixed rows such as forecasts, city entries, ads
 * and news can share one adapter list through MultiItem.getItemType.
 */
package com.dranobex.weather.entity;

import app.ui.adapter.item.MultiItem;

public class MultipleEntity implements MultiItem {

    /**
     * The constants 1 to 14 are all distinct; a new row kind needs a new unused value.
     */
    public static final int TodayTomorrowWeather = 1;
    public static final int ForeCast24Hours = 2;
    public static final int ForeCast15Days = 3;
    public static final int SimpleWeatherSpecifyDay = 4;
    public static final int WeatherInfoInGrid = 5;
    public static final int SelectedRegion = 6;
    public static final int SelectedNullRegion = 7;
    public static final int EmptyOfSelectedRegionFooter = 8;
    public static final int CityHeaderTitle = 9;
    public static final int ItemCity = 10;
    public static final int ItemTemplateFeedAd = 11;
    public static final int ItemNewsLargeImage = 12;
    public static final int ItemNewsSmallImageRight = 13;
    public static final int ItemNewsHeader = 14;

    public int itemType;
    /**
     * Untyped, and nothing here checks that the object matches itemType, so readers must cast
     * according to the type.
     */
    public Object data;

    public MultipleEntity () {}

    public MultipleEntity (Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    @Override
    public int getItemType () {
        return itemType;
    }

    public Object getData () {
        return data;
    }

    public void setData (Object data) {
        this.data = data;
    }
}

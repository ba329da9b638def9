/*
 * Picks the data-binding class for six layouts of this module from a layout resource id. A static
 * table maps each R.layout id to a small local constant. getDataBinder looks that constant up and
 * checks the root view's tag against the expected "layout/<name>_0" string. It then builds the
 * matching binding class or throws. Ids outside the table give null, and collectDependencies
 * supplies three further mappers from libraries that the data-binding runtime can also consult.
 */
package com.dranobex.weather;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.HeaderListBinding;
import app.databinding.HeaderWeatherBindingImpl;
import app.databinding.ListWithAddBinding;
import app.databinding.SearchListBinding;
import app.databinding.WeatherCardBinding;
import app.databinding.WeatherDetailBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYADDCITY = 1;

  private static final int LAYOUT_ACTIVITYSELECTEDREGION = 2;

  private static final int LAYOUT_FRAGMENTWEATHERMAIN = 3;

  private static final int LAYOUT_FRAGMENTWEATHERMAIN2 = 4;

  private static final int LAYOUT_HEADEROFMAINWEITHER = 5;

  private static final int LAYOUT_TODAYWEATHERINFO = 6;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not handled here; the capacity of 6 matches the six entries added below.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(R.layout.activity_add_city, LAYOUT_ACTIVITYADDCITY);
    layoutIdMap.put(R.layout.activity_selected_region, LAYOUT_ACTIVITYSELECTEDREGION);
    layoutIdMap.put(R.layout.fragment_weather_main, LAYOUT_FRAGMENTWEATHERMAIN);
    layoutIdMap.put(R.layout.fragment_weather_main_2, LAYOUT_FRAGMENTWEATHERMAIN2);
    layoutIdMap.put(R.layout.header_of_main_weither, LAYOUT_HEADEROFMAINWEITHER);
    layoutIdMap.put(R.layout.today_weather_info, LAYOUT_TODAYWEATHERINFO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.commonutils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.fragment_weather_main_2 maps to 4, which selects the
    // WeatherDetailBindingImpl case; an unknown id maps to 0, skips the switch and ends at the
    // null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout variant the view belongs to, so a known layout with no tag is
      // treated as an error rather than answered with null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCITY: {
          // Only the "_0" variant of each layout is accepted; any other tag throws
          // IllegalArgumentException naming the layout and the tag received.
          if("layout/activity_add_city_0".equals(tag)) {
            return new SearchListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTEDREGION: {
          if("layout/activity_selected_region_0".equals(tag)) {
            return new ListWithAddBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_selected_region is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHERMAIN: {
          if("layout/fragment_weather_main_0".equals(tag)) {
            return new HeaderListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHERMAIN2: {
          if("layout/fragment_weather_main_2_0".equals(tag)) {
            return new WeatherDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_main_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADEROFMAINWEITHER: {
          if("layout/header_of_main_weither_0".equals(tag)) {
            return new HeaderWeatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_of_main_weither is invalid. Received: " + tag);
        }
        case  LAYOUT_TODAYWEATHERINFO: {
          if("layout/today_weather_info_0".equals(tag)) {
            return new WeatherCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for today_weather_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdMap, leaving the layout unresolved by this
    // mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; even for a known layout with a tag the method
      // returns null, since none of the six layouts is bound here as a multi-root binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

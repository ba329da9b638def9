/*
 * Abstract binding for the weather detail screen. Subclass constructors map every view and pass
 * them in; the cover, list, refresh layout, included card, toolbar, collapsing toolbar and top
 * image are kept as fields. It also holds five bindable values: title, subtitle, icon resource,
 * text color and a WeatherDetail. A concrete subclass implements their setters to store the value,
 * mark it dirty and push it to the header and card on the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranobex.weather.entity.WeatherDetail;
import com.dranobex.weather.ui.rv.MySmartRefreshLayout;
import com.weatherbg.WeatherBg;

public abstract class WeatherDetailBinding extends ViewDataBinding {

    public final View cover;

    public final RecyclerView recyclerView;

    public final MySmartRefreshLayout refreshLayout;

    /**
     * Binding of the included card layout, which receives the values read from WeatherDetail.
     */
    public final WeatherCardBindingBase contentBinding;

    public final Toolbar toolbar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ImageView topImage;

    public String subtitle;

    public String title;

    public int iconRes;

    /**
     * May be null; the subclass then passes null for every card value.
     */
    public WeatherDetail weatherDetail;

    public int textColor;

    public WeatherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppBarLayout appBar, CoordinatorLayout coordinator,
                               View cover, RecyclerView recyclerview, MySmartRefreshLayout smartRefresh,
                               WeatherCardBindingBase contentBinding, Toolbar toolbar,
                               CollapsingToolbarLayout collapsingToolbar, ImageView topImage,
                               WeatherBg weatherBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.recyclerView = recyclerview;
        this.refreshLayout = smartRefresh;
        this.contentBinding = contentBinding;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.topImage = topImage;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    public abstract void setIconRes(int iconRes);

    public abstract void setWeatherDetail(WeatherDetail weatherDetail);

    public abstract void setTextColor(int textColor);

}

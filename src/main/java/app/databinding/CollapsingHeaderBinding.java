/*
 * Abstract data-binding base for a screen with a collapsing-toolbar header over a list. Subclass
 * constructors map the views first and pass them here. The collapsing toolbar, the included
 * weather-card binding and the toolbar are kept as fields, so subclasses reach the card's setters
 * through contentBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Binding of the included card layout; subclasses push values into it and run it as a nested
     * binding.
     */
    public final WeatherCardBindingBase contentBinding;

    public final Toolbar toolbar;

    public CollapsingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppBarLayout appBar,
                                   CollapsingToolbarLayout collapsingToolbar, RecyclerView recyclerview,
                                   SmartRefreshLayout smartRefresh, WeatherCardBindingBase contentBinding,
                                   Toolbar toolbar, ImageView topImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.contentBinding = contentBinding;
        this.toolbar = toolbar;
    }

}

/*
 * Concrete binding for a collapsing-header list layout that has no variables of its own. Its
 * constructor maps the views and two included layouts in one pass, hands them to
 * CollapsingHeaderBinding, registers both included bindings as children and calls invalidateAll.
 * On a rebind, executeBindings pushes fixed empty values into the header and card bindings and
 * then runs both. hasPendingBindings and invalidateAll cover this binding and both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranobex.weather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HeaderListBinding extends CollapsingHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_IDS;

    static {
        // Nine slots. The card layout is included inside the view at slot 1, the collapsing
        // toolbar, and fills slot 3; the header layout is included inside slot 2, the toolbar, and
        // fills slot 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1, new String[]{"today_weather_info"}, new int[]{3}, new int[]{R.layout.today_weather_info});
        INCLUDES.setIncludes(2, new String[]{"header_of_main_weither"}, new int[]{4}, new int[]{R.layout.header_of_main_weither});
        // Views located by id, each with the array slot it fills; slots 0 to 2 come from binding
        // tags instead.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.app_bar, 5);
        VIEW_IDS.put(R.id.smart_refresh, 6);
        VIEW_IDS.put(R.id.recyclerview, 7);
        VIEW_IDS.put(R.id.top, 8);
    }

    public final CoordinatorLayout coordinatorLayout;
    /**
     * Starts with every bit set, but invalidateAll at the end of the constructor replaces it with
     * 0x1000.
     */
    public long dirtyFlags = -1;
    public final HeaderWeatherBinding headerBinding;

    public HeaderListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and then handed to the super constructor
    private HeaderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[5],
                (CollapsingToolbarLayout) bindings[1],
                (RecyclerView) bindings[7],
                (SmartRefreshLayout) bindings[6],
                (WeatherCardBindingBase) bindings[3],
                (Toolbar) bindings[2],
                (ImageView) bindings[8]);
        // Clears the tags used for mapping on the views this class keeps.
        this.collapsingToolbar.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.headerBinding = (HeaderWeatherBinding) bindings[4];
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }
        this.toolbar.setTag(null);
        // Lets the data-binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // This layout has no variables of its own, so the included bindings get empty values
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock, so bits set while the bindings run stay for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every mask includes 0x1000, the bit invalidateAll sets, and this class has no setter for
        // the lower bits, so these blocks run after a full invalidation.
        if ((dirtyFlags & 0x1008L) != 0) {
            this.headerBinding.setTitle(null);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            this.headerBinding.setSubtitle(null);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            this.headerBinding.setTextColor(0);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            this.headerBinding.setIconRes(0);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.contentBinding.setTemperatureSuffix(null);
            this.contentBinding.setWindSpeed(null);
            this.contentBinding.setHumidity(null);
            this.contentBinding.setAirQuality(null);
            this.contentBinding.setWeatherText(null);
            this.contentBinding.setDateText(null);
        }
        // Runs the included bindings' own pending work now, in this same pass, card first and
        // header second.
        executeBindingsOn(this.contentBinding);
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked as well, since values pushed into them may still be waiting there.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4096;
        }
        contentBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

}

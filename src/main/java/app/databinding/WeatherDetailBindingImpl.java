/*
 * Concrete weather detail binding that relays its five variables into two included layouts. Title,
 * subtitle, text color and icon go to the header binding; six text values read from WeatherDetail
 * go to the card binding. Each setter stores a value, sets one dirty bit and requests a rebind.
 * executeBindings snapshots the bits, forwards only the changed values and runs both child
 * bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.WeatherDetail;
import com.dranobex.weather.ui.rv.MySmartRefreshLayout;
import com.weatherbg.WeatherBg;

public class WeatherDetailBindingImpl extends WeatherDetailBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_IDS;

    static {
        // Twelve slots. The card layout is included inside the collapsing toolbar at slot 1 and
        // fills slot 3; the header layout is included inside the toolbar at slot 2 and fills slot
        // 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(1, new String[]{"today_weather_info"}, new int[]{3}, new int[]{R.layout.today_weather_info});
        INCLUDES.setIncludes(2, new String[]{"header_of_main_weither"}, new int[]{4}, new int[]{R.layout.header_of_main_weither});
        // Views located by id with their slots; slot 0, the root FrameLayout, comes from a binding
        // tag, like slots 1 and 2.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.weather_bg, 5);
        VIEW_IDS.put(R.id.smart_refresh, 6);
        VIEW_IDS.put(R.id.coordinator, 7);
        VIEW_IDS.put(R.id.recyclerview, 8);
        VIEW_IDS.put(R.id.app_bar, 9);
        VIEW_IDS.put(R.id.top, 10);
        VIEW_IDS.put(R.id.cover, 11);
    }

    public final FrameLayout rootLayout;
    public long dirtyFlags = -1;
    public final HeaderWeatherBinding headerBinding;

    public WeatherDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and then handed to the super constructor
    private WeatherDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[9],
                (CoordinatorLayout) bindings[7],
                (View) bindings[11],
                (RecyclerView) bindings[8],
                (MySmartRefreshLayout) bindings[6],
                (WeatherCardBindingBase) bindings[3],
                (Toolbar) bindings[2],
                (CollapsingToolbarLayout) bindings[1],
                (ImageView) bindings[10],
                (WeatherBg) bindings[5]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerBinding = (HeaderWeatherBinding) bindings[4];
        // Registering the included bindings as children means a rebind requested by either child
        // is scheduled through this binding; an include that was not mapped is skipped.
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }
        this.collapsingToolbar.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock; setter calls made later mark bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        String title = this.title;
        int iconRes = this.iconRes;
        WeatherDetail weatherDetail = this.weatherDetail;
        int textColor = this.textColor;
        // Card values start as null, so a null WeatherDetail clears all six card fields.
        String weather = null;
        String airTip = null;
        String airQuality = null;
        String shidu = null;
        String currentTemp = null;
        String winAndSpeed = null;
        // Bits are 0x4 subtitle, 0x8 title, 0x10 icon, 0x40 WeatherDetail, 0x100 text color and
        // 0x1000 a full invalidation that every mask includes. For example, setWeatherDetail sets
        // 0x40, so only this read and the card block below run; the four header calls are skipped.
        if ((dirtyFlags & 0x1040L) != 0) {
            if (weatherDetail != null) {
                weather = weatherDetail.getWeather();
                airTip = weatherDetail.getAirTip();
                airQuality = weatherDetail.getAirQuality();
                shidu = weatherDetail.getShidu();
                currentTemp = weatherDetail.getCurrentTemp();
                winAndSpeed = weatherDetail.getWinAndSpeed();
            }
        }
        // The header binding keeps its own dirty bits, so each call here only marks that part of
        // the header for its next pass.
        if ((dirtyFlags & 0x1008L) != 0) {
            this.headerBinding.setTitle(title);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            this.headerBinding.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            this.headerBinding.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            this.headerBinding.setIconRes(iconRes);
        }
        // Same condition as the read above, so values are pushed only after they were read in this
        // pass.
        if ((dirtyFlags & 0x1040L) != 0) {
            this.contentBinding.setTemperatureSuffix(currentTemp);
            this.contentBinding.setWindSpeed(weather);
            this.contentBinding.setHumidity(winAndSpeed);
            this.contentBinding.setAirQuality(shidu);
            this.contentBinding.setWeatherText(airQuality);
            this.contentBinding.setDateText(airTip);
        }
        // Flushes both children now, so the values just set reach their views in this pass rather
        // than a later one.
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
        // 0x1000 matches every mask, so the next pass forwards all five variables; the children
        // are invalidated too, so their views refresh in full.
        synchronized (this) {
            dirtyFlags = 4096;
        }
        contentBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }


    /**
     * Bit 0x100 only makes the next pass forward the color; the header binding decides which of
     * its views to redraw.
     */
    @Override
    public void setTextColor(int TextColor) {
        this.textColor = TextColor;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setIconRes(int IconRes) {
        this.iconRes = IconRes;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    /**
     * Marks 0x40 with no equality check, so the next pass re-reads all six getters even if the
     * same object is passed again.
     */
    @Override
    public void setWeatherDetail(WeatherDetail WeatherDetail) {
        this.weatherDetail = WeatherDetail;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

}

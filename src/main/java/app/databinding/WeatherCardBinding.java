/*
 * Binds six values of a weather card to its text views through Android data binding. The public
 * constructor collects the layout's views with mapBindings, hands them to the base class, puts
 * this binding on the root view's tag and calls invalidateAll. Each setter stores its value in a
 * base class field, ORs one dirty bit into pendingFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the same lock, then writes only the views whose bit, or
 * the full-rebind bit 64, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.common.ui.text.TextViewWithSuffix;
import com.dranobex.weather.R;

import app.ui.util.ViewUtils;

public class WeatherCardBinding extends WeatherCardBindingBase {
    /**
     * Maps layout view ids to slots 8 to 14 of the 15-slot array that mapBindings fills. The
     * private constructor casts those slots, so each number here must match the index it reads.
     */
    public static final SparseIntArray VIEW_IDS;


    /**
     * Root ConstraintLayout, taken from slot 0 of the mapped array.
     */
    public final ConstraintLayout bindTo;
    /**
     * One dirty bit per property: temperatureSuffix 1, weatherText 2, airQuality 4, humidity 8,
     * dateText 16, windSpeed 32, plus 64 for a full rebind. Setters and executeBindings change it
     * inside synchronized(this).
     */
    public long pendingFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.center_line, 8);
        VIEW_IDS.put(R.id.weather_card, 9);
        VIEW_IDS.put(R.id.ll_air_quality, 10);
        VIEW_IDS.put(R.id.iv_air_quality, 11);
        VIEW_IDS.put(R.id.iv_humidity, 12);
        VIEW_IDS.put(R.id.iv_wind, 13);
        VIEW_IDS.put(R.id.iv_weather, 14);
    }

    public WeatherCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 15 must cover 14, the highest slot used in VIEW_IDS and in the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }
    private WeatherCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
                ,(Guideline) bindings[8 ]
                ,(ImageView) bindings[11 ]
                ,(ImageView) bindings[12 ]
                ,(ImageView) bindings[14 ]
                ,(ImageView) bindings[13 ]
                ,(LinearLayout) bindings[10 ]
                ,(LinearLayout) bindings[6 ]
                ,(TextView) bindings[1 ]
                ,(TextView) bindings[7 ]
                ,(TextView) bindings[2 ]
                ,(TextViewWithSuffix) bindings[5 ]
                ,(TextView) bindings[4 ]
                ,(TextView) bindings[3 ]
                ,(ConstraintLayout) bindings[9 ]);
        // All bits set; invalidateAll() at the end of the constructor then replaces this with 64, the
        // full-rebind bit.
        this.pendingFlags = -1;
        // Each bound view's tag is reset to null; the root's tag is then given this binding under
        // R.id.dataBinding.
        this.dateLayout.setTag(null);
        this.bindTo = (ConstraintLayout) bindings[0 ];
        this.bindTo.setTag(null);
        this.weatherView.setTag(null);
        this.dateView.setTag(null);
        this.airQualityView.setTag(null);
        this.suffixView.setTag(null);
        this.windView.setTag(null);
        this.humidityView.setTag(null);
        root.setTag(R.id.dataBinding,this);
        // Sets pendingFlags to 64, so the first executeBindings writes every view, since each mask
        // below includes 64.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long k;
        synchronized(this) {
            // Flags are read and cleared as one step under the lock. A setter that runs afterwards
            // sets its bit again and requests another pass, so its change is picked up then.
            k = this.pendingFlags;
            this.pendingFlags=(0L);
        }
        CharSequence valVSuffix = this.temperatureSuffix;
        String valStrDis = this.weatherText;
        String valStr1 = this.airQuality;
        String valHum = this.humidity;
        String valDateT = this.dateText;
        String valWind = this.windSpeed;
        // Each mask is one property bit ORed with 64. 65 tests temperatureSuffix, which feeds
        // suffixView, and 72 tests humidity, which feeds humidityView. Example: after only
        // setHumidity, k is 8, so 8 & 72 is nonzero while every other mask gives 0, and only
        // humidityView is written.
        boolean isHumidity = (k & 65 ) != 0;
        boolean isWeatherT = (k & 66 ) != 0;
        boolean isAirQuality = (k & 68 ) != 0;
        boolean isHotH = (k & 72 ) != 0;
        boolean isWind = (k & 96 ) != 0;
        boolean isDate = (k & 80 ) != 0;
        if (isDate) {
            // dateText goes to both dateLayout and dateView through
            // ViewUtils.setTextAndVisibility, not through the plain setText used for the other
            // views.
            ViewUtils.setTextAndVisibility(dateLayout, valDateT);
            ViewUtils.setTextAndVisibility(dateView, valDateT);
        }
        if (isWeatherT) {
            TextViewBindingAdapter.setText(this.weatherView,valStrDis);
        }
        if (isAirQuality) {
            TextViewBindingAdapter.setText(this.airQualityView,valStr1);
        }
        if (isHumidity) {
            TextViewBindingAdapter.setText(this.suffixView,valVSuffix);
        }
        if (isWind) {
            TextViewBindingAdapter.setText(this.windView,valWind);
        }
        if (isHotH) {
            TextViewBindingAdapter.setText(this.humidityView,valHum);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because invalidateAll
            // leaves 64 set.
            return this.pendingFlags!=0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops any single bits already pending; that is
            // harmless because 64 makes every mask match.
            this.pendingFlags = 64;
        }
        requestRebind();
    }


    @Override
    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
        synchronized(this) {
            // The field is written before the bit is set, so a pass that sees the bit also sees
            // the new value. The number given to notifyPropertyChanged is a separate id from the
            // dirty bit: here bit 2 goes with id 1.
            this.pendingFlags |= (long)2;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setDateText(String dateText) {
        this.dateText = dateText;
        synchronized(this) {
            this.pendingFlags |= (long)0x10;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
        synchronized(this) {
            this.pendingFlags |= (long)4;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setTemperatureSuffix(CharSequence temperatureSuffix) {
        this.temperatureSuffix = temperatureSuffix;
        synchronized(this) {
            this.pendingFlags |= (long)1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
        synchronized(this) {
            this.pendingFlags |= (long)0x20;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setHumidity(String humidity) {
        this.humidity = humidity;
        synchronized(this) {
            this.pendingFlags |= (long)8;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
}

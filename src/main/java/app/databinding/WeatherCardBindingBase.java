/*
 * Declares the views and values of the weather card binding that the subclass fills in. The
 * constructor passes the root and the local field count to ViewDataBinding and keeps the seven
 * text-bearing views as fields. The six value fields hold what the setters last stored, and
 * executeBindings reads them back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.ui.text.TextViewWithSuffix;

/**
 * 天气卡片布局的数据绑定基类
 */
public abstract class WeatherCardBindingBase extends ViewDataBinding {
    /**
     * Views the subclass writes text into during executeBindings; dateLayout also receives the
     * date text.
     */
    public final TextView airQualityView;
    public final LinearLayout dateLayout;
    public final TextView dateView;
    public final TextViewWithSuffix suffixView;
    public final TextView windView;
    public final TextView weatherView;
    public final TextView humidityView;

    /**
     * Each is set by its matching setter before the dirty bit is marked and is read once per
     * executeBindings pass; each stays null until set.
     */
    public String windSpeed;
    public String weatherText;
    public CharSequence temperatureSuffix;
    public String humidity;
    public String airQuality;
    public String dateText;

    public WeatherCardBindingBase(Object bindingComponent, View root, int localFieldCount,
            Guideline centerLine, ImageView ivAirQuality, ImageView ivHumidity, ImageView ivWeather, ImageView ivWind,
            LinearLayout llAirQuality, LinearLayout dateLayout, TextView weatherView, TextView dateView,
            TextView airQualityView, TextViewWithSuffix suffixView, TextView windView, TextView humidityView,
            ConstraintLayout weatherCard) {
        super(bindingComponent, root, localFieldCount);
        this.dateLayout = dateLayout;
        this.weatherView = weatherView;
        this.dateView = dateView;
        this.airQualityView = airQualityView;
        this.suffixView = suffixView;
        this.windView = windView;
        this.humidityView = humidityView;
    }


    /**
     * Each implementation stores the value, marks its dirty bit and requests a rebind instead of
     * writing the view at once.
     */
    public abstract void setWindSpeed(String windSpeed);

    public abstract void setWeatherText(String weatherText);

    public abstract void setTemperatureSuffix(CharSequence temperatureSuffix);

    public abstract void setHumidity(String humidity);

    public abstract void setAirQuality(String airQuality);

    public abstract void setDateText(String dateText);

}

/*
 * Abstract binding for a weather header with an icon, a title and a subtitle. It keeps those views
 * together with the current title, subtitle, icon resource id and text color. The abstract setters
 * store a value and leave applying it to the views to a concrete subclass's executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderWeatherBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public String title;

    public String subtitle;

    /**
     * A drawable resource id, read when the icon is rebuilt.
     */
    public int iconRes;

    public int textColor;

    public HeaderWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView icon,
                               ImageView location, ConstraintLayout rootView, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = icon;
        this.rootLayout = rootView;
        this.titleView = title;
        this.subtitleView = subtitle;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setIconRes(int iconRes);

    public abstract void setTextColor(int textColor);

}

/*
 * Concrete header binding that tints the icon and colors both texts with one shared text color.
 * Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings reads
 * the stored values and updates only the views whose bits are set. invalidateAll sets a bit that
 * refreshes every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranobex.weather.R;

public class HeaderWeatherBindingImpl extends HeaderWeatherBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        // Only the location image is located by id, at slot 4; slots 0 to 3 come from binding
        // tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_location, 4);
    }
    public long dirtyFlags = -1;

    public HeaderWeatherBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    // The views are mapped once and then handed to the super constructor
    private HeaderWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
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
        int iconRes = this.iconRes;
        int textColor = this.textColor;
        String subtitle = this.subtitle;
        String title = this.title;
        // Bit 0x1 is the icon, 0x2 the text color, 0x4 the subtitle, 0x8 the title and 0x10 a full
        // invalidation. For example, setTextColor sets 0x2, which matches 0x13 and 0x12. The icon
        // is retinted and both texts are recolored, while the title and subtitle blocks are
        // skipped.
        if ((dirtyFlags & 0x13L) != 0) {
            // Tint a copy of the icon drawable with the text color
            ImageView iconView = this.iconView;
            try {
                Drawable drawable = ContextCompat.getDrawable(iconView.getContext(), iconRes);
                Drawable.ConstantState constantState = drawable.getConstantState();
                // Building a new drawable from the constant state and mutating it keeps the tint
                // from reaching other users of the same resource's shared state.
                Drawable tinted = DrawableCompat.wrap(constantState == null ? drawable : constantState.newDrawable())
                        .mutate();
                tinted.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                DrawableCompat.setTint(tinted, textColor);
                iconView.setImageDrawable(tinted);
            } catch (Exception e) {
                // An id that resolves to no drawable, such as 0, or a null drawable ends here and
                // leaves the icon empty.
                Log.e("BindinngAdapter", "tintDrawable: 获取图片资源出错", e);
                iconView.setImageDrawable(null);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Title and subtitle share one color, so both are recolored whenever the color bit or the
        // full bit is set.
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleView.setTextColor(textColor);
            this.subtitleView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 matches every mask in executeBindings, so all four view updates run on the next
            // pass.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Stores the value, marks bit 0x8 so the next pass refreshes only the title text, notifies
     * property observers and schedules a rebind.
     */
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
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

    /**
     * Bit 0x1 also triggers retinting, because the icon mask covers it together with the color
     * bit.
     */
    @Override
    public void setIconRes(int IconRes) {
        this.iconRes = IconRes;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setTextColor(int TextColor) {
        this.textColor = TextColor;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

}

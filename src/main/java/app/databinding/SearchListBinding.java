/*
 * Binding for a search list layout with no variables. The constructor maps four slots, passes the
 * search opener, list and toolbar to BaseRecyclerBinding, keeps the root layout and calls
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.R;

public class SearchListBinding extends BaseRecyclerBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        // The search opener and the list are located by id at slots 2 and 3; the root and toolbar,
        // slots 0 and 1, come from binding tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.open_search, 2);
        VIEW_IDS.put(R.id.recyclerview, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public SearchListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // The views are mapped once and then handed to the super constructor
    private SearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[2],
                (RecyclerView) bindings[3],
                (Toolbar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            // Bit 1 makes hasPendingBindings report true until executeBindings clears it;
            // executeBindings touches no views.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}

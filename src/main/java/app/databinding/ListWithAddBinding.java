/*
 * Binding for a toolbar-and-list layout with an add control that has no variables, so binding work
 * is only flag bookkeeping. The constructor maps five slots and passes the add view, list and
 * toolbar to ToolbarRecyclerBinding. It keeps the root and the add layout and then calls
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

public class ListWithAddBinding extends ToolbarRecyclerBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        // The add view and the list are located by id at slots 3 and 4; slots 0 to 2 come from
        // binding tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.add, 3);
        VIEW_IDS.put(R.id.recyclerview, 4);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;
    public final LinearLayout addLayout;

    public ListWithAddBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    // The views are mapped once and then handed to the super constructor
    private ListWithAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (View) bindings[3],
                (RecyclerView) bindings[4],
                (Toolbar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addLayout = (LinearLayout) bindings[2];
        this.addLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * With nothing to push into views, a pass only clears the flags, so hasPendingBindings is
     * false until the next invalidateAll.
     */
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
            dirtyFlags = 1;
        }
        requestRebind();
    }
}

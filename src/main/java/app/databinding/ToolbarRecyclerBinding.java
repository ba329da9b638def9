/*
 * Abstract data-binding base for a toolbar-over-list layout with an add control. It receives the
 * mapped views from a subclass constructor and keeps the list and toolbar as public fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  View add, RecyclerView recyclerview, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerview;
        this.toolbar = toolbar;
    }

}

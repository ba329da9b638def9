/*
 * Abstract data-binding base for a screen with a toolbar over a list. The constructor receives
 * views a subclass has already mapped and keeps the RecyclerView and Toolbar as public final
 * fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout openSearch, RecyclerView recyclerview, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerview;
        this.toolbar = toolbar;
    }

}

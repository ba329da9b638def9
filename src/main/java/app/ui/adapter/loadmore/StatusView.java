/*
 * Subclasses build the view shown for a load status inside parent.
 */
package app.ui.adapter.loadmore;

import android.view.View;
import android.view.ViewGroup;

public abstract class StatusView {
    public abstract View createView(ViewGroup parent);
}

/*
 * Extends the BaseQuickAdapter library's child-view click listener, declaring the callback with
 * wildcard adapter type arguments.
 */
package app.ui.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

package app.ui.adapter.listener;

import android.view.View;

import app.base.common.ui.adapter.BaseItemAdapter;

public interface OnItemChildClickListener {
    /**
     * view is the clicked child inside the item, and position is that item's position in the
     * adapter.
     */
    void onItemChildClick(BaseItemAdapter<?, ?> adapter, View view, int position);
}

package app.ui.adapter.listener;

import android.view.View;

import app.base.common.ui.adapter.BaseItemAdapter;

public interface OnItemClickListener {
    /**
     * This receives the adapter that holds the clicked item, the clicked view and the item's
     * position.
     */
    void onItemClick(BaseItemAdapter<?, ?> adapter, View view, int position);
}

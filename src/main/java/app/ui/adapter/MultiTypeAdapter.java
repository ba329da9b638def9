package app.ui.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppUtils;
import app.ui.adapter.item.MultiItem;
import g.g_2;

/**
 * Each item's getItemType picks its layout from the map. Every type in the data must be registered
 * with addItemType before views are created.
 */
public abstract class MultiTypeAdapter<T extends MultiItem, VH extends BaseViewHolder> extends BaseItemAdapter<T, VH> {

    public final g.b_2 layoutIds;

    public MultiTypeAdapter() {
        super(0, null);
        SparseIntArrayInitializer initializer = SparseIntArrayInitializer.INSTANCE;
        layoutIds = new g_2<>(initializer);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = ((SparseIntArray) layoutIds.getValue()).get(viewType);
        // SparseIntArray.get returns 0 for an unregistered type, so 0 means missing and can never
        // be used as a layout id.
        if (layoutResId != 0) {
            return this.createBaseViewHolder(AppUtils.inflateItemView(parent, layoutResId));
        }
        throw new IllegalArgumentException("ViewType: " + viewType + " found layoutResId，please use addItemType() first!");
    }

    /**
     * Registering the same type again replaces its earlier layout.
     */
    public final void addItemType(int type, int layoutResId) {
        ((SparseIntArray) layoutIds.getValue()).put(type, layoutResId);
    }
}

/*
 * Lets a BaseQuickAdapter show several row layouts. Each item's getItemType() is its view type,
 * addItemType2 maps a type to a layout in a lazily built SparseIntArray, and onCreateDefViewHolder
 * inflates the mapped layout. Every type must be registered before its first row is created.
 */
package app.ui.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppUtils;
import app.ui.adapter.item.MultiItem;
import kotlin.Lazy;
import kotlin.UnsafeLazyImpl;

public abstract class MultiTypeAdapter<T extends MultiItem, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public final Lazy<SparseIntArray> layoutIds;

    public MultiTypeAdapter() {
        super(0, null);
        SparseIntArrayInitializer initializer = SparseIntArrayInitializer.INSTANCE;
        // UnsafeLazyImpl builds the map on first access without locking, so register types and
        // bind rows from one thread.
        layoutIds = new UnsafeLazyImpl<>(initializer);
    }

    @Override
    public int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    public VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = ((SparseIntArray) layoutIds.getValue()).get(viewType);
        // SparseIntArray.get returns 0 for an unmapped key, so an unregistered type throws here.
        if (layoutResId != 0) {
            return this.createBaseViewHolder(AppUtils.inflateItemView(parent, layoutResId));
        }
        throw new IllegalArgumentException("ViewType: " + viewType + " found layoutResId，please use addItemType() first!");
    }

    public final void addItemType2(int type, int layoutResId) {
        ((SparseIntArray) layoutIds.getValue()).put(type, layoutResId);
    }
}

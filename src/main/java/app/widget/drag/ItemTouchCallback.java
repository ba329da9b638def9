package app.widget.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.entity.MultipleEntity;

import app.weather.adapter.SelectedCityAdapter;

import java.util.Collections;

/**
 * Drags saved-region rows (type 6) up and down while the adapter is in edit mode. A move swaps the
 * entries in the adapter's data, so the order read from getData() when edit mode ends is the new
 * one. Drags start only through OnStartDragListener, never by long press.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final SelectedCityAdapter adapter;

    public ItemTouchCallback(SelectedCityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (adapter.editMode && viewHolder.getItemViewType() == MultipleEntity.SelectedRegion) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (target.getItemViewType() != MultipleEntity.SelectedRegion) {
            return false;
        }
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        int headerCount = adapter.getHeaderLayoutCount();
        Collections.swap(adapter.getData(), from - headerCount, to - headerCount);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}

/*
 * Starts a drag of its holder through the owning SelectedCityAdapter's listener as soon as a
 * finger touches the attached view.
 */
package app.weather.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.widget.drag.OnStartDragListener;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HolderTouchListener implements View.OnTouchListener {

    public final SelectedCityAdapter owner;
    public final BaseViewHolder holder;

    public HolderTouchListener(SelectedCityAdapter owner, BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                OnStartDragListener listener = owner.listener;
                if (listener != null)
                    listener.onStartDrag(holder);
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own click and touch handling
        // still runs.
        return false;
    }
}

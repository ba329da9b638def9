/*
 * Click handler for a load-more footer that calls retry on its controller only when the state is
 * Fail or Complete, not while Loading or at End.
 */
package app.ui.adapter.click;

import android.view.View;

import app.ui.adapter.loadmore.LoadState;

import java.util.Objects;

public final class RetryClickListener implements View.OnClickListener {
    public final LoadMoreController holder;

    @Override
    public final void onClick(View v) {
        LoadState state = holder.state;
        if (state == LoadState.Fail || state == LoadState.Complete) {
            holder.retry();
        } else {
            Objects.requireNonNull(holder);
        }
    }

    public RetryClickListener(LoadMoreController holder) {
        this.holder = holder;
    }
}

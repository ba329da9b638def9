/*
 * Holds the load-more footer's LoadState and the StatusView used to build the footer.
 */
package app.ui.adapter.click;

import app.ui.adapter.loadmore.LoadState;
import app.ui.adapter.loadmore.StatusView;

public class LoadMoreController {

    public LoadState state;

    public StatusView footer;

    public final void retry() {
        throw null;
    }
}

/*
 * Ends the main fragment's refresh and load-more animations according to an AdStateStore. Refresh
 * finishes once no request is pending and key 1 has a state. Load-more finishes once key 2 is not
 * being requested and has a state, and that state decides whether more can be loaded.
 */
package app.home;

import ads.state.AdState;
import ads.state.AdStateStore;
import androidx.lifecycle.Observer;

public class StateObserver implements Observer {
    public final WeatherMainFragment view;

    public StateObserver(WeatherMainFragment view) {
        this.view = view;
    }

    @Override
    public void onChanged(Object o) {
        AdStateStore store = (AdStateStore) o;
        if (store == null) {
            return;
        }
        if (!store.hasPendingRequest() && store.states.get(1) != null) {
            view.binding.refreshLayout.finishRefresh();
        }

        if (!store.isRequested(2) && store.states.get(2) != null) {
            AdState newsState = store.states.get(2);
            // A state value of 3 passes false to finishLoadMore; any other value passes true.
            boolean loadAll = newsState.state == 3;
            view.binding.refreshLayout.finishLoadMore(!loadAll);
        }
    }
}

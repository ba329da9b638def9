package ads.state;

import d.o.l_2;

/**
 * Each change mutates the store in place and republishes the same instance through h, so observers
 * are notified.
 */
public class AdViewModel extends l_2<AdStateStore> {

    public AdStateStore defaultState = new AdStateStore();

    public void onPrimaryResult(boolean success) {
        AdStateStore store = d();
        store.setResult(1, success);
        h(store);
    }

    public void clearPrimary() {
        // Setting 0 returns slot 1 to not-initialized. A slot that was never marked stays absent.
        AdStateStore store = d();
        AdState state = store.states.get(1);
        if (state != null) {
            state.state = 0;
        }
        h(store);
    }

    public void onPrimaryFailed(int code, String msg) {
        // code and msg are not stored. Only slot 1's state changes, and only if it exists.
        AdStateStore store = d();
        AdState state = store.states.get(1);
        if (state != null) {
            state.state = 3;
        }
        h(store);
    }

    public void onSecondaryFailed(int code, String msg) {
        AdStateStore store = d();
        AdState state = store.states.get(2);
        if (state != null) {
            state.state = 3;
        }
        h(store);
    }

    @Override
    public AdStateStore d() {
        AdStateStore state = super.d();
        return state == null ? defaultState : state;
    }

}

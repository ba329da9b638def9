/*
 * Holds one AdStateStore as LiveData and gives named transitions: slot 1 can take a result, a
 * reset to 0 or a failure, and slot 2 only a failure. Each changes a slot only if markRequested
 * already created it.
 */
package ads.state;

import androidx.lifecycle.MutableLiveData;

/**
 * Each change mutates the store in place and republishes the same instance through postValue, so observers
 * are notified.
 */
public class AdViewModel extends MutableLiveData<AdStateStore> {

    public AdStateStore defaultState = new AdStateStore();

    public void onPrimaryResult(boolean success) {
        AdStateStore store = getValue();
        store.setResult(1, success);
        postValue(store);
    }

    public void clearPrimary() {
        AdStateStore store = getValue();
        AdState state = store.states.get(1);
        if (state != null) {
            state.state = 0;
        }
        postValue(store);
    }

    public void onPrimaryFailed(int code, String msg) {
        AdStateStore store = getValue();
        AdState state = store.states.get(1);
        if (state != null) {
            state.state = 3;
        }
        postValue(store);
    }

    public void onSecondaryFailed(int code, String msg) {
        AdStateStore store = getValue();
        AdState state = store.states.get(2);
        if (state != null) {
            state.state = 3;
        }
        postValue(store);
    }

    @Override
    public AdStateStore getValue() {
        // Before any value is posted this returns defaultState, so the mutators never get null;
        // their postValue then makes that object the published value.
        AdStateStore state = super.getValue();
        return state == null ? defaultState : state;
    }

}

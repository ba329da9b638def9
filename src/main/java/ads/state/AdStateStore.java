/*
 * Tracks a load state per slot type, from 0 to 3 as AdState lists them. Only markRequested creates
 * an entry, so setResult for a slot never requested does nothing and isRequested returns false.
 * hasPendingRequest asks about slot 1.
 */
package ads.state;

import android.util.SparseArray;

public class AdStateStore {
    public SparseArray<AdState> states = new SparseArray<>();

    /**
     * 广告加载，是否成功
     */
    public void setResult(int type, boolean success) {
        AdState state = states.get(type);
        if (state != null) {
            // 2 marks success and 3 failure.
            state.state = success ? 2 : 3;
        }
    }

    /**
     * 广告位是否正在加载
     */
    public boolean isRequested(int type) {
        AdState state = states.get(type);
        return state != null && state.state == 1;
    }

    /**
     * 标记广告位为加载中状态
     */
    public void markRequested(int type) {
        AdState state = states.get(type);
        if (state == null) {
            state = new AdState();
            states.put(type, state);
        }
        state.state = 1;
    }

    public boolean hasPendingRequest() {
        return isRequested(1);
    }
}

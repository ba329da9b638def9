package app.weather.adapter;

import ads.sdk.AbstractDislikeCallback;

/**
 * Handles the dislike menu of one feed ad, identified by its adapter position at bind time.
 */
public class DislikeCallback extends AbstractDislikeCallback {

    public final WeatherCardAdapter adapter;

    public DislikeCallback(WeatherCardAdapter adapter, int position) {
        super(position);
        this.adapter = adapter;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int index, String value) {
        // removes the ad item at the position captured when the callback was created
        adapter.removeAt(type);
        // Full refresh, because every index after the removed one shifts down by one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }
}

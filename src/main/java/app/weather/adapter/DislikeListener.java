/*
 * Removes the row given by the inherited type value from the WeatherAdapter and redraws the list
 * when the user picks a dislike option; the show, refuse and cancel callbacks do nothing.
 */
package app.weather.adapter;

import ads.sdk.AbstractDislikeCallback;

public class DislikeListener extends AbstractDislikeCallback {
    public final WeatherAdapter adapter;

    public DislikeListener(WeatherAdapter adapter, int position) {
        super(position);
        this.adapter = adapter;
    }

    @Override
    public void onSelected(int position, String value) {
        adapter.removeAt(type);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onShow() {
    }

    @Override
    public void onRefuse() {
    }

    @Override
    public void onCancel() {
    }
}

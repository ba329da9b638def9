/*
 * Runnable that rebinds every item of a WeatherCardAdapter by calling notifyDataSetChanged when
 * run.
 */
package app.weather.adapter;

public class NotifyRunnable implements Runnable {

    public final WeatherCardAdapter adapter;

    public NotifyRunnable(WeatherCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}

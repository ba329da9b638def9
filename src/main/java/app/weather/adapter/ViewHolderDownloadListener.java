/*
 * Receives app-download progress for a feed ad and ignores any callback once its view holder has
 * moved on to another listener. WeatherAdapter creates one of these per bind of a download ad and
 * stores it in its downloadListeners map, and isHolderBound compares against that entry. Only
 * onDownloadActive does work beyond that check, setting active to true on the first progress
 * report.
 */
package app.weather.adapter;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class ViewHolderDownloadListener implements TTAppDownloadListener {
    public final WeatherAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public boolean active;

    public ViewHolderDownloadListener(WeatherAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.active = false;
    }

    /**
     * This is an identity check. When the holder is rebound to another download ad, the map entry
     * is replaced and this stale listener returns false.
     */
    public final boolean isHolderBound() {
        return adapter.downloadListeners.get(holder) == this;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isHolderBound()) {
            return;
        }
        if (!active) {
            active = true;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isHolderBound()) {
            return;
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isHolderBound()) {
            return;
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!isHolderBound()) {
            return;
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (!isHolderBound()) {
            return;
        }
    }

    @Override
    public void onIdle() {
        if (!isHolderBound()) {
            return;
        }
    }
}

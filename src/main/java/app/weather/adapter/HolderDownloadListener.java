/*
 * Receives app-download progress callbacks for one ad item's view holder in WeatherCardAdapter.
 * Each callback first checks that this listener is still the one the adapter's downloadListeners
 * map holds for that holder. This lets a listener from an earlier binding ignore events once the
 * holder has been rebound to another ad.
 */
package app.weather.adapter;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class HolderDownloadListener implements TTAppDownloadListener {

    public final RecyclerView.ViewHolder holder;
    public final WeatherCardAdapter adapter;
    /**
     * Set to true by the first onDownloadActive call after binding and never reset here.
     */
    public boolean downloadActive;

    public HolderDownloadListener(WeatherCardAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.downloadActive = false;
    }

    public final boolean isHolderBound() {
        // Identity comparison: a newer listener stored for the same holder, or a missing entry,
        // makes this return false.
        return adapter.downloadListeners.get(holder) == this;  // 避免下载回调影响已重新绑定的holder
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isHolderBound()) return;
        if (!downloadActive) {
            downloadActive = true;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isHolderBound()) return;
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isHolderBound()) return;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!isHolderBound()) return;
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (!isHolderBound()) return;
    }

    @Override
    public void onIdle() {
        if (!isHolderBound()) return;
    }
}

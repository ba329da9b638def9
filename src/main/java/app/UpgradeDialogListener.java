/*
 * A LoadingDialog.Callback for a dialog whose layout holds R.id.progress_bar; it acts from the
 * dialog's show listener.
 */
package app;

import android.widget.ProgressBar;

import com.dranobex.weather.MainActivity;
import com.dranobex.weather.R;

import app.ui.dialog.LoadingDialog;

/**
 * Each time the download progress dialog shows, its bar starts again from 0.
 */
public class UpgradeDialogListener implements LoadingDialog.Callback {
    public final MainActivity activity;

    public UpgradeDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(LoadingDialog dialog) {
        ((ProgressBar) dialog.getView(R.id.progress_bar)).setProgress(0);
    }

    /**
     * Dismissal leaves the bar as it is, because the next onShow resets it anyway.
     */
    @Override
    public void onCancel(LoadingDialog dialog) {
    }
}

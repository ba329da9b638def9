package app.ui.views;

import android.widget.TextView;

import com.dranobex.weather.R;
import com.dranobex.weather.activities.SelectedRegionActivity;

import app.ui.dialog.LoadingDialog;

/**
 * The loading dialog of a header tap: it says that location runs, and closing it ends the request.
 */
public class LoadingCancelListener implements LoadingDialog.Callback {

    public final SelectedRegionActivity activity;

    public LoadingCancelListener(SelectedRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(LoadingDialog dialog) {
        ((TextView) dialog.getView(R.id.text)).setText("正在定位");
    }

    @Override
    public void onCancel(LoadingDialog dialog) {
        activity.locationRequested = false;
    }
}

/*
 * Observes NewVersion values and compares the server's version code with the installed package's
 * versionCode. Only when the server's code is higher does it build an upgrade LoadingDialog from
 * dlg_upgrade. The dialog's title gets the version name, its message gets the change list, and its
 * upgrade button gets the activity's shared upgradeClickListener.
 */
package app;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dranobex.weather.MainActivity;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.NewVersion;

import app.ui.dialog.LoadingDialog;

/**
 * Shows the upgrade prompt when the server's version code is higher than the installed one. The
 * prompt becomes MainActivity.upgradePromptDialog, which the upgrade button dismisses.
 */
public class UpgradeObserver implements Observer<NewVersion> {
    public final MainActivity activity;

    public UpgradeObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(NewVersion version) {
        if (version == null || TextUtils.isEmpty(version.getVersionCode())) {
            return;
        }
        int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // Example: a server code of " 12" is trimmed to 12, so the prompt shows with 11 installed
        // but not with 12; a code that is not a whole number throws NumberFormatException.
        if (Integer.parseInt(version.getVersionCode().trim()) <= installed) {
            return;
        }
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setContentView(R.layout.dlg_upgrade);
        dialog.dimBackground();
        // A forced version cannot be cancelled with back, and its cancel button is hidden below,
        // which leaves only the upgrade button.
        dialog.setCancelable(!version.isForce());
        ((TextView) dialog.getView(R.id.title)).setText(activity.getString(R.string.upgrade_title, version.getVersionName()));
        // A null list leaves the layout's own message text in place.
        if (version.getList() != null) {
            ((TextView) dialog.getView(R.id.message)).setText(TextUtils.join("\n", version.getList()));
        }
        View cancel = dialog.getView(R.id.btn_cancel);
        cancel.setVisibility(version.isForce() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.getView(R.id.btn_upgrade).setOnClickListener(activity.upgradeClickListener);
        activity.upgradePromptDialog = dialog;
        dialog.show();
    }
}

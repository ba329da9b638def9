/*
 * Relays Aria download callbacks to a MainActivity. Running updates move the progress bar in its
 * upgradeDialog, and completion hands the downloaded file to the system as an APK install request.
 * setListener must run before either callback, since both read obj.
 */
package com.dranobex.weather;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import app.util2.AppContext;
import app.util2.StreamUtils;

import java.io.File;

import app.ui.dialog.LoadingDialog;

/** Download listener proxy */
public final class MainActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MainActivity obj;
  @Override
  public void setListener(Object listener) {
    obj = (MainActivity)listener;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    // The progress dialog may not have been built yet, so the bar is touched only when it exists;
    // on completion it is forced to 100.
    LoadingDialog upgradeDialog = obj.upgradeDialog;
    if(upgradeDialog != null) {
      ProgressBar progressBar = (ProgressBar) upgradeDialog.getView(R.id.progress_bar);
      int progress = 100;
      progressBar.setProgress(progress);
    }

    String downloadUrl = task.getFilePath();

    String filepath = StreamUtils.downloadDir;
    File file = new File(downloadUrl);
    Uri uri;
    // From API 24 a content URI from FileProvider is used, and the intent grants read permission
    // on it; older versions take a plain file URI.
    if (Build.VERSION. SDK_INT >= 24) {
      uri = FileProvider.getUriForFile(AppContext.application, AppContext.packageName, file) ;
    } else {
      uri = Uri.fromFile(file);
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if (Build.VERSION. SDK_INT >= 24) {
      intent.addFlags(Intent. FLAG_GRANT_READ_URI_PERMISSION);
    }
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    // NEW_TASK is needed because the install screen is started from the application context rather
    // than from an activity.
    intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
    AppContext.application.startActivity(intent );
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    // The percentage from Aria goes straight to the bar, so a 0–100 range is assumed.
    int percent = task.getPercent();
    LoadingDialog upgradeDialog = obj.upgradeDialog;
    if(upgradeDialog != null) {
      ((ProgressBar) upgradeDialog.getView(R.id.progress_bar)).setProgress(percent);
    }
  }
}

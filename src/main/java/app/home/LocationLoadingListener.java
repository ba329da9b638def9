/*
 * Dialog callback used while locating: each time the loading dialog shows, it replaces the text in
 * its R.id.text view, and cancelling does nothing.
 */
package app.home;

import android.widget.TextView;

import com.dranobex.weather.R;

import app.ui.dialog.LoadingDialog;

// 定位时，修改弹出加载框文字
public class LocationLoadingListener implements LoadingDialog.Callback {

    public LocationLoadingListener(HotCityFragment fragment) {
    }

    @Override
    public void onCancel(LoadingDialog dialog) {

    }

    @Override
    public void onShow(LoadingDialog dialog) {
        // 修改文字
        TextView textView = (TextView) dialog.getView(R.id.text);
        textView.setText("正在定位");
    }
}

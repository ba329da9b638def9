package app.home;

import android.widget.TextView;

import com.dranobex.weather.R;

// 定位时，修改弹出加载框文字
public class LocationLoadingListener implements l.a.a.e_2.h_2 {

    /**
     * The fragment argument is not kept.
     */
    public LocationLoadingListener(HotCityFragment fragment) {
    }

    @Override
    public void a(l.a.a.e_2 dialog) {

    }

    @Override
    public void b(l.a.a.e_2 dialog) {
        // 修改文字
        TextView textView = (TextView) dialog.c(R.id.text);
        textView.setText("正在定位");
    }
}

/*
 * Fills the splash privacy dialog when it is shown. It sets the title and message of three
 * permission rows and builds the notice text with two clickable spans, each opening
 * WebViewActivity on a document page. It routes the agree and decline buttons to the
 * SplashActivity, which handles their clicks. The dialog layout must contain every id looked up
 * here.
 */
package app.ui.views;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.ui.dialog.LoadingDialog;
import app.util.AppUtils;
import com.dranobex.weather.R;
import com.dranobex.weather.activities.SplashActivity;
import com.dranobex.weather.activities.WebViewActivity;

public class SplashPrivacyDialog implements LoadingDialog.Callback {

    public final SplashActivity activity;

    public SplashPrivacyDialog(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(LoadingDialog dialog) {
        // Each permission row reuses one item layout, so its title and message are found inside
        // the row by the same two ids.
        View pmStorage = dialog.getView(R.id.pm_storage);
        View pmPhoneState = dialog.getView(R.id.pm_phone_state);
        View pmLocation = dialog.getView(R.id.pm_location);

        ((TextView) pmStorage.findViewById(R.id.title)).setText(R.string.pm_storage_title);
        ((TextView) pmStorage.findViewById(R.id.message)).setText(R.string.pm_storage_message);
        ((TextView) pmPhoneState.findViewById(R.id.title)).setText(R.string.pm_phone_state_title);
        ((TextView) pmPhoneState.findViewById(R.id.message)).setText(R.string.pm_phone_state_message);
        ((TextView) pmLocation.findViewById(R.id.title)).setText(R.string.pm_location_title);
        ((TextView) pmLocation.findViewById(R.id.message)).setText(R.string.pm_location_message);

        TextView tv = (TextView) dialog.getView(R.id.text);

        //切换为系统链接超链接
        tv.setLinkTextColor(Color.parseColor("#4294EA"));
        // Without LinkMovementMethod the TextView does not deliver taps to a ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        String content = "感谢使用牛牛天气预报！我们非常重视个人信息保护，请您阅读并同意《隐私政策》及《用户协议》，特别是其中的颜色或加粗条款。如同意以上协议，请点击“同意”。首次安装，会询问是否授权:";
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Offsets are character positions in content: 31 to 37 and 38 to 44 cover the two
        // bracketed document titles, brackets included, so editing the text means recomputing both
        // ranges.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle b = new Bundle();
                b.putString("title", "隐私政策");
                b.putString("url", "http://203.0.113.10:5000/yinsi");
                AppUtils.startActivity(activity, WebViewActivity.class, b, -1);
            }
        }, 31, 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle b = new Bundle();
                b.putString("title", "用户协议");
                b.putString("url", "http://203.0.113.10:5000/xieyi");
                AppUtils.startActivity(activity, WebViewActivity.class, b, -1);
            }
        }, 38, 44, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(builder);

        View no = dialog.getView(R.id.btn_no);
        View ok = dialog.getView(R.id.btn_ok);
        // The activity receives both buttons' clicks through a single listener.
        no.setOnClickListener(activity);
        ok.setOnClickListener(activity);
    }

    @Override
    public void onCancel(LoadingDialog dialog) {

    }

}

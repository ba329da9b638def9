/*
 * Starts the ad SDK and publishes its TTAdNative loader. init() calls TTAdSdk.init only while the
 * static flag is false, and sets the flag at once so repeated calls don't start a second init.
 * Both SDK outcomes are posted to the main looper: failure clears the flag so a later init() can
 * try again, and success creates adNative from the application instance and then posts an
 * AdInitEvent on the app event bus. Code that needs adNative should wait for that event.
 */
package ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;

import app.util.AppUtils;
import app.event.AdInitEvent;
import app.bus.EventBus;

/**
 * 穿山甲，SDK初始化
 */
public class AdSdkInitializer {

    public static Boolean initialized = false;


    public static void init(Context context) {
        TTAdSdk.InitCallback callback = new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                Log.i("TestTest", "fail: 穿山甲初始化失败：" + code + " ：" + msg);
                // The SDK may call back off the main thread because asyncInit is on, so the flag
                // is reset on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initialized = false;
                    }
                });

            }

            @Override
            public void success() {
                Log.i("TestTest", "success: 穿山甲初始化成功 " + Thread.currentThread().getName());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // adNative is assigned before AdInitEvent is posted, so listeners of that
                        // event can use it right away.
                        adNative = TTAdSdk.getAdManager().createAdNative(MyApplication.instance);
                        EventBus.getInstance().subject.onNext(new AdInitEvent());
                    }
                });

            }
        };

        // The flag is set right after the call, not in success(), so calls made while init is
        // still running are skipped too.
        if (!initialized) {
            TTAdSdk.init(
                    context,
                    new TTAdConfig
                            .Builder()
                            .appId("YOUR_PANGLE_APP_ID")
                            // 视频使用TextureView代替SurfaceView
                            .useTextureView(true)
                            .appName(AppUtils.getString(R.string.app_name))
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .debug(true)
                            .directDownloadNetworkType(4)
                            .supportMultiProcess(false)
                            .asyncInit(true)
                            .build()
                    , callback);
            initialized = true;
        }
    }

    /**
     * Null until the success runnable has run on the main thread.
     */
    public static TTAdNative adNative;
}

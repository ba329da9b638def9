/*
 * Forwards express-ad load results to whatever listener the AdRequest holds when the callback
 * arrives, and drops them when it is null.
 */
package ads.sdk;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class NativeAdListenerWrapper implements TTAdNative.NativeExpressAdListener {

    public final AdRequest request;

    public NativeAdListenerWrapper(AdRequest request) {
        this.request = request;
    }

    @Override
    public void onError(int code, String message) {
        // Reading request.listener at call time means a listener set or cleared after the load
        // started still takes effect.
        TTAdNative.NativeExpressAdListener listener = request.listener;
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        TTAdNative.NativeExpressAdListener listener = request.listener;
        if (listener != null) {
            listener.onNativeExpressAdLoad(ads);
        }
    }
}

/*
 * Loads native express ads through one AdRequest, created on the first loadAd call and reused
 * after, so the adListener set before that first call is the one the request carries.
 */
package app.region.data;

import ads.sdk.AdRequest;
import ads.sdk.NativeAdListenerWrapper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class AdRepository {
    public TTAdNative adNative;
    public AdRequest adLoader;
    public TTAdNative.NativeExpressAdListener adListener;

    public AdRepository(TTAdNative ad) {
        this.adNative = ad;
    }

    public void loadAd(AdSlot slot) {
        if (adNative == null) return;
        if (adLoader == null) {
            adLoader = new AdRequest(adNative, slot);
            // The listener is copied once, so setting adListener to another value later does not
            // reach a request that already exists.
            adLoader.listener = adListener;
        }
        AdRequest loader = adLoader;
        TTAdNative loaderNative = loader.adNative;
        if (loaderNative != null) {
            // fall back to the loader's own slot when none is given
            loaderNative.loadNativeExpressAd(slot == null ? loader.adSlot : slot, new NativeAdListenerWrapper(loader));
        }
    }
}

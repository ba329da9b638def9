/*
 * Bundles the TTAdNative loader, the AdSlot and an optional express-ad listener for one ad
 * request, and builds express-template slots.
 */
package ads.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class AdRequest {

    public TTAdNative.NativeExpressAdListener listener;
    public TTAdNative adNative;
    public AdSlot adSlot;

    public AdRequest(TTAdNative adNative, AdSlot adSlot) {
        this.adNative = adNative;
        this.adSlot = adSlot;
    }

    /**
     * Builds a slot with deep links on; width and height pass straight to
     * setExpressViewAcceptedSize with no unit conversion.
     */
    public static AdSlot createAdSlot(String codeId, int expressWidth, int expressHeight, int adCount) {
        return new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                //请求广告数量
                .setAdCount(adCount)
                //模板广告尺寸
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .build();
    }


}

/*
 * Mutable holder for one TTAdNative ad loader, null until assigned.
 */
package ads.sdk;

import com.bytedance.sdk.openadsdk.TTAdNative;

public class AdNativeHolder {
    public TTAdNative adNative;

}

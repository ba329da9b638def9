/*
 * Base ad-SDK dislike callback that carries an int type tag for subclasses.
 */
package ads.sdk;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public abstract class AbstractDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public int type;

    public AbstractDislikeCallback(int type) {
        this.type = type;
    }
}

// Stand-in for the Pangle ad SDK (an ad service): a plain ad whose view is a placeholder marked
// 广告. Tapping it opens the dislike choices; the callback hears what is picked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    /** Opens a web page when tapped; this stand-in has no download-type ads. */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    static final String[] DISLIKE_REASONS = {"不感兴趣", "内容太差"};

    private final Context context;
    private final AdSlot slot;
    private TextView view;
    private Activity activity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /** Builds the placeholder view. */
    public void render() {
        if (view != null) {
            return;
        }
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFDDDDDD);
        float density = context.getResources().getDisplayMetrics().density;
        view.setMinHeight((int) (80 * density));
        if (slot.expressWidth > 0) {
            view.setMinWidth((int) (slot.expressWidth * density));
        }
        view.setOnClickListener(v -> showDislike());
    }

    /** The ad's view once render() has run, else null. */
    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.activity = activity;
        this.dislikeCallback = callback;
    }

    /** This stand-in has no download-type ads, so the listener never hears anything. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    private void showDislike() {
        if (dislikeCallback == null || activity == null) {
            return;
        }
        TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
        callback.onShow();
        new AlertDialog.Builder(activity)
                .setItems(DISLIKE_REASONS, (d, which) -> callback.onSelected(which, DISLIKE_REASONS[which]))
                .setOnCancelListener(d -> callback.onCancel())
                .show();
    }
}

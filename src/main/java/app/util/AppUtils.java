/*
 * Static UI helpers for dp and px conversion, resource lookup, status-bar style and height, row
 * inflation, string joining, rounded drawables and starting activities. Resource helpers read
 * AppContext.application, which must be set before they are called. startActivity stores the
 * bundle under the extra "args", and getArgs reads it back from there.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import app.util2.AppContext;
import app.util2.TextBuilder;

public final class AppUtils {

    public static int dpToPx(float dp) {
        float scale = AppContext.application.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds half up: 10dp at density 2.75 is 27.5 + 0.5, which
        // gives 28 px.
        return (int) (dp * scale + 0.5);
    }

    public static int pxToDp(float px) {
        final float scale = AppContext.application.getResources().getDisplayMetrics().density;
        // For example, 28 px at density 2.75 is 10.18 + 0.5, which truncates to 10 dp.
        return (int) (px / scale + 0.5f);
    }

    public static String getString(int id) {
        return AppContext.application.getResources().getString(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(AppContext.application, id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(AppContext.application, id);
    }

    /**
     * Android M 及以上修改状态栏字体颜色，true 为深色字体，false 为浅色字体
     */
    public static void setLightStatusBar(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only that one bit is set or cleared and the other visibility flags are kept; below
            // API 23 nothing changes.
            int ui = window.getDecorView().getSystemUiVisibility();
            if (isDark) {
                ui |= 0x00002000;
            } else {
                ui &= ~0x00002000;
            }
            window.getDecorView().setSystemUiVisibility(ui);
        }
    }

    public static int getStatusBarHeight() {
        Resources resources = AppContext.application.getResources();
        // getIdentifier returns 0 when no such dimen exists, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getScreenWidth() {
        return AppContext.application.getResources().getDisplayMetrics().widthPixels;
    }

    public static Bundle getArgs(Activity activity) {
        // The intent must carry extras; getBundle returns null when "args" is absent.
        return activity.getIntent().getExtras().getBundle("args");
    }

    public static final View inflateItemView(ViewGroup parent, int layoutResId) {
        // attachToRoot is false, so parent only supplies layout params and the list attaches the
        // row itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public static String join(String join, Iterable<String> items) {
        TextBuilder builder = new TextBuilder(join);
        for (String string : items) {
            // The StringBuilder is made on the first item from builder.prefix, and each later item
            // gets builder.text before it, so separators fall only between items.
            StringBuilder value = builder.builder;
            if (value != null) {
                value.append(builder.text);
            } else {
                builder.builder = new StringBuilder().append(builder.prefix);
            }
            builder.builder.append(string);
        }
        return builder.toString();
    }

    public static Drawable createRoundRectDrawable(int fillColor, float ltRadius, float rtRadius, float rbRadius, float lbRadius) {
        // The radii are x/y pairs clockwise from top-left, with each corner using one value for
        // both axes; no inset makes a solid shape.
        ShapeDrawable drawable = new ShapeDrawable(
                new RoundRectShape(
                        new float[]{ltRadius, ltRadius, rtRadius, rtRadius, rbRadius, rbRadius, lbRadius, lbRadius},
                        null,
                        null
                )
        );
        drawable.getPaint().setColor(fillColor);
        return drawable;
    }

    public static void startActivity(Context context, Class<?> target, Bundle arguments, int requestCode) {
        Intent intent = new Intent(context, target);
        intent.putExtra("args", arguments);
        // Any code other than -1 requires context to be an Activity, because of the cast.
        if (requestCode == -1) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }
}

// Stand-in for the WeatherBg animated weather background (a renderer, not served here): a plain
// view that keeps its weather type, fills itself with one solid colour per type, and for
// "thunder" and "heavyRainy" runs the thunder flash with the app's ThunderAnimatorListener and
// ThunderEndListener.
package com.weatherbg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.weather.util.ThunderAnimatorListener;
import app.weather.util.ThunderEndListener;

public class WeatherBg extends View {

    /** The weather types, in the order the type index cycles through them. */
    public static final String[] TYPES = {"sunny", "cloudy", "overcast", "lightRainy", "middleRainy",
            "heavyRainy", "thunder", "foggy", "dusty", "lightSnow", "middleSnow", "heavySnow"};
    private static final int[] COLORS = {0xFF4A90E2, 0xFF7FA7C9, 0xFF6E7B8B, 0xFF5C7A99, 0xFF4B6584,
            0xFF34495E, 0xFF2C2F4A, 0xFFA9A9A9, 0xFFC8A26B, 0xFF9FB8CF, 0xFF8BA3BA, 0xFF7890A8};

    public String weatherType = "sunny";
    /** The next index in TYPES to use when no type is given. */
    public int typeIndex;
    public final Thunder thunder = new Thunder();
    public final Bitmap[] thunderBitmaps = {flashBitmap(0xFFFFFFFF), flashBitmap(0xFFFFF4C2)};
    public final ValueAnimator thunderAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();
    private int color = COLORS[0];

    public WeatherBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        thunderAnimator.setDuration(1000);
        thunderAnimator.addUpdateListener(new ThunderAnimatorListener(this));
        thunderAnimator.addListener(new ThunderEndListener(this));
    }

    /** Takes the colour of the current type. */
    public void initBackground() {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(weatherType)) {
                color = COLORS[i];
            }
        }
    }

    /** Starts the thunder flash for thunder and heavyRainy; the listeners stop it for other types. */
    public void initThunder() {
        if (("thunder".equals(weatherType) || "heavyRainy".equals(weatherType)) && !thunderAnimator.isStarted()) {
            thunder.bitmap = thunderBitmaps[0];
            thunderAnimator.start();
        }
    }

    /** This plain stand-in draws no clouds. */
    public void initClouds() {
    }

    /** This plain stand-in draws no rain or snow. */
    public void initDrops() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
        if (thunder.bitmap != null && thunder.value > 0 && thunderAnimator.isRunning()) {
            paint.setAlpha((int) (thunder.value * 160));
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(thunder.bitmap, null, bounds, paint);
        }
        if (thunderAnimator.isRunning()) {
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        thunderAnimator.cancel();
    }

    private static Bitmap flashBitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The current flash: its strength (0..1) and its picture. */
    public static class Thunder {
        public float value;
        public Bitmap bitmap;
    }
}

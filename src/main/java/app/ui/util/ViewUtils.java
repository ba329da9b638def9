/*
 * Collects independent static helpers for views, themes, colors, dates, animation, processes and
 * bytes. The class keeps no fields, so calls share no state and may come in any order.
 * resolveThemeAttribute underlies getThemeBoolean, resolveThemeAttrData, getThemeAttrOrDefault and
 * resolveViewThemeAttr, which differ only in what they do when the theme lacks the attribute.
 * createUtcCalendar underlies createEmptyUtcCalendar, copyDateToUtc and getTodayUtcCalendar, and
 * execShellCommand passes the shell's stdout to readStream. The typed-array lookups try
 * AppCompatResources by resource id before the array's own getter.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.dranobex.weather.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipFile;

public final class ViewUtils {

    public static void setElevation(View view, float elevation) {
        Drawable bg = view.getBackground();
        // Backgrounds of any other drawable type are left as they are, without error.
        if (bg instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable)bg).setElevation(elevation);
        }
    }

    public static void setParentElevation(View view, MaterialShapeDrawable materialShapeDrawable) {
        // With the overlay off the parent elevation is never written, so any value set earlier on
        // the drawable stays.
        if (materialShapeDrawable.isElevationOverlayEnabled()) {
            float parentCardViewElevation = 0;
            ViewParent parent = view.getParent();
            // Walks up to the first parent that is not a View, summing ancestor elevations:
            // ancestors at 2 and 4 give 6. The view's own elevation is not included.
            while (parent instanceof View) {
                parentCardViewElevation += ViewCompat.getElevation((View) parent);
                parent = parent.getParent();
            }
            materialShapeDrawable.setParentAbsoluteElevation(parentCardViewElevation);
        }
    }

    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        // Only 1 selects a cut corner. 0 and every other value give a rounded one, and each call
        // builds a new treatment.
        switch (cornerFamily) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }

    public static int resolveViewThemeAttr(View view, int attr) {
        // getCanonicalName is null for anonymous and local classes, and the error text then names
        // null.
        return resolveThemeAttrData(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static ColorStateList getTintedColorStateList(Context mContext, TintTypedArray mAppCompatTextHelper, int typedArrayIndex) {
        ColorStateList charSequence = null;
        if (mAppCompatTextHelper.hasValue(typedArrayIndex)) {
            int l = mAppCompatTextHelper.getResourceId(typedArrayIndex, 0);
            // A resource id of 0 means the entry is not a reference, for instance an inline color.
            // The array's own getter below reads it, and it also covers a lookup that returned
            // null.
            if (l != 0) {
                charSequence = AppCompatResources.getColorStateList(mContext, l);
                if (charSequence != null) {
                    return charSequence;
                }
            }
        }
        // When the index holds nothing at all, this yields null.
        return mAppCompatTextHelper.getColorStateList(typedArrayIndex);
    }

    public static DateFormat createDateFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();
        String pattern;
        // Only styles 0 to 3 are accepted for either argument. Anything else throws before a
        // format is built.
        switch(dateStyle) {
            case 0:
                pattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                pattern = "MMMM d, yyyy";
                break;
            case 2:
                pattern = "MMM d, yyyy";
                break;
            case 3:
                pattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }

        // A single space joins the two halves. Date style 2 with time style 3 yields the pattern
        // "MMM d, yyyy h:mm a".
        builder.append(pattern).append(" ");
        switch(timeStyle) {
            case 0:
            // Styles 0 and 1 share one pattern, the only one that prints the zone.
            case 1:
                pattern = "h:mm:ss a z";
                break;
            case 2:
                pattern = "h:mm:ss a";
                break;
            case 3:
                pattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }

        pattern = builder.append(pattern).toString();
        // Locale.US keeps month and weekday names and the AM/PM marker in English whatever the
        // device locale. Each call returns a new SimpleDateFormat, and such instances are not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.US);
    }


    public static int modulateColorAlpha(int color, int alpha, float alphaMod) {
        // The argument named alpha is used as a whole color: its own alpha is scaled by alphaMod,
        // rounded, and the result is drawn over color. For 0x80FF0000 and alphaMod 0.5, alpha 128
        // becomes 64, so roughly quarter-opaque red is composited onto color.
        int alphaColor = ColorUtils.setAlphaComponent(alpha, Math.round(Color.alpha(alpha) * alphaMod));
        return ColorUtils.compositeColors(alphaColor, color);
    }


    public static TypedValue resolveThemeAttribute(Context context, int attributeRes) {
        TypedValue out = new TypedValue();
        // resolveRefs set to true follows references to the final value. An unset attribute gives
        // null rather than an empty TypedValue.
        if (context.getTheme().resolveAttribute(attributeRes, out, true)) {
            return out;
        }
        return null;
    }


    public static boolean getThemeBoolean(
            Context context, int attribute, boolean defaultValue) {
        TypedValue typedValue = resolveThemeAttribute(context, attribute);
        // The conditional binds looser than &&, so a missing attribute or any non-boolean type
        // returns defaultValue. A boolean counts as true for any non-zero data.
        boolean value =
                typedValue != null
                        && typedValue.type == TypedValue.TYPE_INT_BOOLEAN
                        ? typedValue.data != 0
                        : defaultValue;
        return value;
    }

    public static int resolveThemeAttrData(Context context, int attribute, String errorMessageName) {
        TypedValue typedValue = resolveThemeAttribute(context, attribute);
        if (typedValue != null) {
            // The raw data word is returned without checking typedValue.type.
            return typedValue.data;
        }
        // getResourceName can itself throw Resources.NotFoundException for an unknown attribute
        // id, replacing this exception.
        throw new IllegalArgumentException(
                String.format(
                        "%1$s requires a value for the %2$s attribute to be set in your app theme."
                                + " You can either set the attribute in your theme or update "
                                + "your theme to inherit from Theme.MaterialComponents "
                                + "(or a descendant).",
                        errorMessageName, context.getResources().getResourceName(attribute)));
    }


    public static ColorStateList getColorStateListFromArray(Context context, TypedArray arrayInput, int index) {
        ColorStateList colorStateList = null;
        if (arrayInput.hasValue(index)) {
            int resourceId = arrayInput.getResourceId(index, 0);
            // Same order as getTintedColorStateList, but on a plain TypedArray: a reference goes
            // through AppCompatResources, and anything else goes to the array getter.
            if (resourceId != 0) {
                colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return arrayInput.getColorStateList(index);
    }

    public static Calendar copyDateToUtc(Calendar calendar) {
        // The instant is viewed in UTC first, so the fields copied come from the UTC date, not the
        // local one.
        Calendar utcCalendar = createUtcCalendar(calendar);
        Calendar result = createEmptyUtcCalendar();
        // The target was cleared, so every field not set here, such as the time of day, stays at
        // its cleared value.
        result.set(utcCalendar.get(1), utcCalendar.get(2), utcCalendar.get(5));
        return result;
    }

    public static Drawable getDrawableFromArray(Context context, TypedArray arrayInput, int index) {
        Drawable drawable = null;
        if (arrayInput.hasValue(index)) {
            int resourceId = arrayInput.getResourceId(index, 0);
            if (resourceId != 0) {
                // A zero id or a null lookup falls through to the array's own getDrawable.
                drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return arrayInput.getDrawable(index);
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static Calendar getTodayUtcCalendar() {
        // Now is taken in the default zone but its date is read in UTC. Shortly after local
        // midnight in a zone east of UTC, the result still carries the previous day.
        return copyDateToUtc(Calendar.getInstance());
    }

    public static Calendar createEmptyUtcCalendar() {
        return createUtcCalendar((Calendar)null);
    }

    public static Calendar createUtcCalendar(Calendar calendar) {
        TimeZone timeZone = getUtcTimeZone();
        Calendar instance = Calendar.getInstance(timeZone);
        if (calendar == null) {
            // clear leaves every field unset, so the calendar reads as the epoch until fields are
            // set.
            instance.clear();
        } else {
            // Only the instant is copied: the source's zone is dropped and the fields recompute in
            // UTC.
            instance.setTimeInMillis(calendar.getTimeInMillis());
        }

        return instance;
    }


    public static float lerp(float startValue, float endValue, float interpolation) {
        // There is no clamping: 0 gives start, 1 gives end, 0.25 between 10 and 20 gives 12.5, and
        // values outside 0 to 1 extrapolate.
        return interpolation * endValue + (1.0F - interpolation) * startValue;
    }

    public static PorterDuff.Mode getPorterDuffMode(int nativeInt, PorterDuff.Mode defaultValue) {
        PorterDuff.Mode mode;
        switch (nativeInt) {
            case 3:
                mode = PorterDuff.Mode.SRC_OVER;
                break;
            case 5:
                mode = PorterDuff.Mode.SRC_IN;
                break;
            case 9:
                mode = PorterDuff.Mode.SRC_ATOP;
                break;
            case 14:
                mode = PorterDuff.Mode.MULTIPLY;
                break;
            case 15:
                mode = PorterDuff.Mode.SCREEN;
                break;
            case 16:
                mode = PorterDuff.Mode.ADD;
                break;
            // Unlisted codes return defaultValue, which may itself be null.
            default:
                mode = defaultValue;
        }
        return mode;
    }

    public static void playTogetherWithTotalDuration(AnimatorSet set, List<Animator> animatorList) {
        long totalDuration = 0L;
        int size = animatorList.size();

        int i;
        // The set must last until the latest end of any child, counting its start delay. Delay 100
        // with duration 200 and delay 0 with duration 250 give 300.
        for(i = 0; i < size; ++i) {
            Animator animator = animatorList.get(i);
            long currentStartDelay = animator.getStartDelay();
            long currentAnimatorEndTime = currentStartDelay + animator.getDuration();
            totalDuration = Math.max(totalDuration, currentAnimatorEndTime);
        }

        // A value animator that changes nothing pads the set to the computed length. An empty list
        // yields a zero-length pad.
        ValueAnimator delay = ValueAnimator.ofInt(0, 0);
        delay.setDuration(totalDuration);
        // The caller's list is changed in place, so it must support add, and each call inserts
        // another pad at index 0.
        animatorList.add(0, delay);
        set.playTogether(animatorList);
    }

    public static Animator createCircularRevealAnimator(final CircularRevealWidget widget, float centerX, float centerY, float endRadius) {
        ObjectAnimator revealAnimator =
                ObjectAnimator.ofObject(
                        widget,
                        CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                        CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                        new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius));
        // Below Lollipop only the property animator runs, and the native reveal and the RevealInfo
        // check are skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return revealAnimator;
        }
        CircularRevealWidget.RevealInfo revealInfo = widget.getRevealInfo();
        // The native reveal starts from the widget's current radius, so a RevealInfo must already
        // be set.
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = revealInfo.radius;

        // The widget must also be a View or the cast throws. The center coordinates are truncated
        // to whole pixels here.
        Animator circularReveal = android.view.ViewAnimationUtils.createCircularReveal((View)widget, (int)centerX, (int)centerY, startRadius, endRadius);

        AnimatorSet transitionSet = new AnimatorSet();
        // Playing both together moves the widget's RevealInfo through the same span as the native
        // reveal.
        transitionSet.playTogether(revealAnimator, circularReveal);
        return transitionSet;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // hypot avoids overflow in the intermediate squares. (0,0) to (3,4) gives 5.
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    public static int getThemeAttrOrDefault(Context context, int attributeRes,
                                             int defaultValue) {
        // Unlike resolveThemeAttrData, a missing attribute falls back to defaultValue instead of
        // throwing.
        TypedValue out = resolveThemeAttribute(context, attributeRes);
        if (out != null) {
            return out.data;
        }
        return defaultValue;
    }

    public static final void putActionExtra(Intent intent, String action) {
        // The key is always action, so a later call replaces the earlier value.
        intent.putExtra("action", action);
    }

    public static int getWeatherIconRes(String type, String detailType) {
        // A null type throws NullPointerException. Keys match whole after lowercasing in the
        // default locale.
        switch (type.toLowerCase()) {
            case "qing":
                return R.drawable.icon_qing2;
            case "bingbao":
                return R.drawable.icon_bingb1;
            case "xue_xl":
                return R.drawable.icon_baox2;
            case "shachen":
                return R.drawable.icon_mai2;
            case "lei":
                return R.drawable.icon_leizy2;
            case "yu":
                // Substrings are checked in this order and the first hit wins, so a detail
                // containing two of them returns the icon of the earlier check.
                if (!TextUtils.isEmpty(detailType)) {
                    if (detailType.contains("小雨")){
                        return R.drawable.icon_xiaoy2;
                    }else if (detailType.contains("中雨")){
                        return R.drawable.icon_zhongy2;
                    }else if (detailType.contains("大雨")){
                        return R.drawable.icon_day2;
                    }else if (detailType.contains("暴雨")){
                        return R.drawable.icon_baoy2;
                    }
                }
                // With no detail or no match, the result equals the yu_m case.
                return R.drawable.icon_zhongy2;
            case "yu_xl":
                return R.drawable.icon_baoy2;
            case "yu_l":
                return R.drawable.icon_day2;
            case "yu_m":
                return R.drawable.icon_zhongy2;
            case "yu_s":
                return R.drawable.icon_xiaoy2;

            case "xue":
                if (!TextUtils.isEmpty(detailType)) {
                    if (detailType.contains("小雪")){
                        return R.drawable.icon_xiaox2;
                    }else if (detailType.contains("中雪")){
                        return R.drawable.icon_zhongx2;
                    }else if (detailType.contains("大雪")){
                        return R.drawable.icon_dax2;
                    }else if (detailType.contains("暴雪")){
                        return R.drawable.icon_baox2;
                    }
                }
                // This falls back to icon_zhongx1, the xue_m icon, not the icon_zhongx2 returned
                // for a matching detail.
                return R.drawable.icon_zhongx1;
            case "xue_l":
                return R.drawable.icon_dax2;
            case "xue_m":
                return R.drawable.icon_zhongx1;
            case "xue_s":
                return R.drawable.icon_xiaox1;

            case "yin":
                return R.drawable.icon_yin2;
            case "wu":
                return R.drawable.icon_wu2;
            case "yun":
                return R.drawable.icon_duoy2;
            default:
                // Unknown types get icon_duoy1, which differs from the icon_duoy2 returned for
                // yun.
                return R.drawable.icon_duoy1;
        }
    }

    public static PorterDuffColorFilter createTintFilter(
            Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        // Either argument being null means no tint, signalled by a null filter.
        if (tint == null || tintMode == null) {
            return null;
        }
        // The color is fixed for the drawable's state at this moment, falling back to transparent
        // when the list has no color for it. The filter has to be rebuilt after a state change.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }


    public static void setTextAndVisibility(View view, String text) {
        // Views that are not TextViews still get their visibility changed below.
        if (TextView.class.isInstance(view)) {
            ((TextView) view).setText(text);
        }
        // Null and empty text both hide the view with GONE, which also frees its layout space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Returns the first activity that ActivityThread does not report as paused. */
    @SuppressLint("PrivateApi")
    public static Activity getCurrentActivity() {
        try {
            // ActivityThread is reached through reflection on hidden framework members. Any
            // missing member, access failure or bad cast lands in the catch and yields null.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<Object, Object> activities = (ArrayMap<Object, Object>) activitiesField.get(activityThread);
            if (activities.size() < 1){
                return null;
            }
            // The map's iteration order decides which unpaused record is returned when several
            // exist.
            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when every record is paused or after an exception.
        return null;
    }

    public static String readStream(BufferedInputStream stream) {
        int read = -1;
        int bufsiz = 4096;
        byte[] buffer = new byte[bufsiz];
        StringBuilder builder = new StringBuilder();
        try {
            // read returns -1 at end of stream, which ends the loop. Each chunk is decoded with
            // the default charset.
            while ((read = stream.read(buffer)) > 0) {
                builder.append(new String(buffer, 0, read));
            }
        } catch (Exception e) {
            // The error is printed, and whatever was read so far is still returned.
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static String execShellCommand(String command) {
        String result = null;
        Process process = null;
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            // A plain shell is started, and the command goes to it on stdin rather than as exec
            // arguments.
            process = Runtime.getRuntime().exec("sh");
            bufferedOutputStream = new BufferedOutputStream(process.getOutputStream());
            bufferedInputStream = new BufferedInputStream(process.getInputStream());
            // stderr, which is not read, is discarded, so the command never waits on a full pipe.
            bufferedOutputStream.write("exec 2>/dev/null\n".getBytes());
            bufferedOutputStream.write(command.getBytes());
            // The newline submits the command line to the shell.
            bufferedOutputStream.write('\n');
            bufferedOutputStream.flush();
            // Closing stdin gives the shell end of input, so it exits after the command and
            // readStream reaches end of stream instead of blocking.
            bufferedOutputStream.close();
            result = readStream(bufferedInputStream);
            // Waiting comes after reading, so the output is drained before the exit is awaited.
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Covers paths where an exception skipped the close inside the try.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // destroy runs on every path, ending the shell if it is still alive.
                process.destroy();
            }
        }
        // This is null when the shell could not start or an exception came before readStream.
        // Otherwise it is the collected stdout, which may be empty.
        return result;

    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null){
            return null;
        }
        char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // Two characters per byte: {0x0F, (byte) 0xA0} gives "0fa0", and an empty array gives an
        // empty string.
        char[] result = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; i++) {
            // Masking drops sign extension, so byte -96 becomes 160 and maps to a and 0 instead of
            // a negative index.
            int bite = bytes[i] & 0xFF;
            result[i * 2] = hexChar[bite >>> 4];
            result[i * 2 + 1] = hexChar[bite & 0xF];
        }

        return new String(result);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is swallowed, so runtime exceptions from close still propagate.
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static void closeZipQuietly(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }
        try {
            // Same rules as closeQuietly: a null argument returns at once and only IOException is
            // ignored.
            zipFile.close();
        } catch (IOException ignored) {
        }
    }

    @SuppressLint("PrivateApi")
    public static Application getCurrentApplication() {
        Application result = null;
        try {
            // currentApplication is static, so the receiver is null and no arguments are passed.
            // Any Throwable is swallowed and null is returned.
            result = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null);
        } catch (Throwable e) {
        }
        return result;
    }

    public static void checkArgument(boolean expression) {
        if (!expression){
            // Throws without a message, so the caller sees no detail on which check failed.
            throw new IllegalArgumentException();
        }
    }
}

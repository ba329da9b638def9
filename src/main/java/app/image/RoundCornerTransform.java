/*
 * A Glide BitmapTransformation that converts its dp radius to pixels on each transform and leaves
 * the rounding to TransformationUtils.roundedCorners. equals, hashCode and updateDiskCacheKey
 * depend only on the class ID and the radius, so instances with the same radius share Glide's
 * cache entries.
 */
package app.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import app.util.AppUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the four corners of a picture by a radius given in dp.
 */
public class RoundCornerTransform extends BitmapTransformation {

    /**
     * This ID goes into both hashCode and the disk cache key, so changing it changes every cache
     * key this transform produces.
     */
    private static final String ID = "app.image.RoundCornerTransform";

    public final int radius;

    public RoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; only the radius shapes the result.
        int radiusPx = AppUtils.dpToPx(radius);
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // For example, radius 8 gives ID.hashCode() * 31 + 8.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius is written as 4 big-endian bytes, so radius 8 adds 00 00 00 08 after the ID
        // bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}

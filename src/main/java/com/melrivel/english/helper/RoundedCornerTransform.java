/*
 * A Glide transformation that rounds a bitmap's corners by a radius fixed in pixels when it is
 * built; equality, hash and disk-cache key all depend only on the class and that pixel radius, so
 * Glide treats two instances of equal radius as the same transformation.
 */
package com.melrivel.english.helper;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds a bitmap's corners by a radius given in dp.
 */
public class RoundedCornerTransform extends BitmapTransformation {

    private final int radiusPx;

    /**
     * The dp radius is converted once with this context's density: for example 4 dp at density 3
     * gives 12 px.
     */
    public RoundedCornerTransform(Context context, int radius) {
        radiusPx = QMUIDisplayHelper.dp2px(context, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return RoundedCornerTransform.class.getName().hashCode() + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((RoundedCornerTransform.class.getName() + radiusPx).getBytes(StandardCharsets.UTF_8));
    }
}

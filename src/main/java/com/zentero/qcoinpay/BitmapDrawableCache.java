/*
 * An LRU cache of drawables keyed by string, with capacity counted in bitmap bytes. When an entry
 * leaves, it clears the cached flag on recyclable drawables.
 */
package com.zentero.qcoinpay;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.util.LruCache;

final class BitmapDrawableCache extends LruCache<String, Drawable> {

    final ImageManager owner;

    BitmapDrawableCache(ImageManager imageManager, int maxSize)
    {
        super(maxSize);
        owner = imageManager;
    }

    /**
     * Runs on eviction, explicit removal or replacement, so the old drawable is marked uncached in
     * each case.
     */
    protected final void entryRemoved(boolean evicted, String key, Drawable oldDrawable, Drawable newDrawable)
    {
        if(oldDrawable instanceof RecyclableDrawable)
            ((RecyclableDrawable)oldDrawable).setCached(false);
    }

    // Size in bytes of the drawable's bitmap, never less than 1
    protected final int sizeOf(String key, Drawable drawable)
    {
        Bitmap bitmap;
        if(drawable instanceof BitmapDrawable)
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        else
            bitmap = DrawableUtils.toBitmap(drawable);
        int size;
        // Before this API level getByteCount is unavailable, so the size is row bytes times
        // height.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
            size = bitmap.getByteCount();
        else
            size = bitmap.getRowBytes() * bitmap.getHeight();
        // A floor of one unit keeps empty bitmaps counting against maxSize.
        if(size == 0)
            size = 1;
        return size;
    }
}

package com.zentero.qcoinpay;

import android.graphics.drawable.Drawable;

public class ImageManager {

    private final BitmapDrawableCache cache;

    // maxSize in bytes
    public ImageManager(int maxSize)
    {
        cache = new BitmapDrawableCache(this, maxSize);
    }

    public void put(String key, Drawable drawable)
    {
        // Marked first, so that a put again under its key keeps it cached
        if(drawable instanceof RecyclableDrawable)
            ((RecyclableDrawable)drawable).setCached(true);
        cache.put(key, drawable);
    }

    public Drawable get(String key)
    {
        return cache.get(key);
    }
}

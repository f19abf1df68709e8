/*
 * A BitmapDrawable with a count of caches that hold it, raised by setCached(true), as in
 * ImageManager.put, and lowered by setCached(false).
 */
package com.zentero.qcoinpay;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

// Recycles its bitmap once no cache holds it
public class RecyclableDrawable extends BitmapDrawable {

    /**
     * Can go below zero: setCached(false) on a drawable that was never cached gives -1 and
     * recycles.
     */
    private int cacheRefCount;

    public RecyclableDrawable(Resources resources, Bitmap bitmap)
    {
        super(resources, bitmap);
    }

    /**
     * Example: two puts give 2, and one removal gives 1 while the bitmap stays. The next removal
     * gives 0 and recycles it, and the isRecycled check keeps it from being recycled twice.
     */
    public synchronized void setCached(boolean isCached)
    {
        if(isCached)
            cacheRefCount++;
        else
            cacheRefCount--;
        Bitmap bitmap = getBitmap();
        if(cacheRefCount <= 0 && bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }
}

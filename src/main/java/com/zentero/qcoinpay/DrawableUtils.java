/*
 * Draws a drawable into a new ARGB_8888 bitmap of its own size.
 */
package com.zentero.qcoinpay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

final class DrawableUtils {

    // A bitmap of the intrinsic size, at least 1 by 1
    static Bitmap toBitmap(Drawable drawable)
    {
        // Intrinsic size is -1 for drawables without one, and the floor of 1 keeps createBitmap
        // from rejecting it.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Saved and restored so the caller's bounds are kept.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }
}

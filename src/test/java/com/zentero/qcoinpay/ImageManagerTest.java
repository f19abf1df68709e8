/*
 * Checks ImageManager's size limit and recycling with 400-byte bitmaps and a 20 by 20
 * GradientDrawable.
 */
package com.zentero.qcoinpay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {

    // 10 by 10 ARGB_8888: 400 bytes
    private static RecyclableDrawable drawable()
    {
        return new RecyclableDrawable(null, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void evictsTheLeastRecentlyUsedAndMarksItUncached()
    {
        // 1200 bytes holds three 400-byte drawables, so adding d, the fourth, forces one entry
        // out.
        ImageManager manager = new ImageManager(1200);
        RecyclableDrawable a = drawable(), b = drawable();
        manager.put("a", a);
        manager.put("b", b);
        manager.put("c", drawable());
        // Putting a again makes it the most recently used entry and raises its count, so b becomes
        // the oldest.
        manager.put("a", a);
        manager.put("d", drawable());
        // b is expected to be evicted with its count back at 0 and its bitmap recycled, while a
        // stays.
        assertNull(manager.get("b"));
        assertTrue(b.getBitmap().isRecycled());
        assertSame(a, manager.get("a"));
        assertFalse(a.getBitmap().isRecycled());
    }

    @Test
    public void sizesOtherDrawablesThroughDrawableUtils()
    {
        ImageManager manager = new ImageManager(1000);
        GradientDrawable big = new GradientDrawable();
        // As an ARGB_8888 bitmap, 20 by 20 is 1600 bytes, above the 1000-byte limit, so nothing is
        // expected to be kept.
        big.setSize(20, 20);
        manager.put("big", big);
        assertNull(manager.get("big"));
    }
}

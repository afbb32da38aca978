/*
 * Callback that receives a page bitmap rendered for preview.
 */
package com.belralin.print.job;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmap(Bitmap bitmap);
}

/*
 * Carries one bitmap to the controller's previewListener when run, so the delivery can be
 * scheduled as a Runnable.
 */
package com.belralin.print.job;

import android.graphics.Bitmap;

class BitmapShowRunnable implements Runnable {
    final PrintController manager;
    private final Bitmap bitmap;

    BitmapShowRunnable(PrintController manager, Bitmap bitmap) {
        this.manager = manager;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.manager.previewListener.onBitmap(this.bitmap);
    }
}

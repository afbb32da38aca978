/*
 * Puts each rendered page bitmap into the preview image, first closing the hint dialog when one is
 * set.
 */
package com.belralin.print;

import android.graphics.Bitmap;

import com.belralin.print.job.BitmapListener;

public final class PreviewBitmapUpdater implements BitmapListener {
    final PrintPreviewDialog preview;

    public PreviewBitmapUpdater(PrintPreviewDialog preview) {
        this.preview = preview;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (preview.hintDialog != null) {
            preview.hintDialog.dismiss();
        }
        // display runs only once, because readyToShow is cleared after the first bitmap and later
        // bitmaps only swap the image.
        if (preview.readyToShow) {
            preview.display();
            preview.readyToShow = false;
        }
        preview.previewImage.setImageBitmap(bitmap);
    }
}

/*
 * Renders the sheet into an image on a background thread and saves it as a PNG at the given path.
 * It allocates a bitmap the size of the given bounds and stores it in the owner's bufferBitmap
 * field. It fills the bitmap white, lets SheetView draw its cells for print, then compresses the
 * result to the file. If the bitmap can't be allocated it shows an "error" toast and stops before
 * anything is written.
 */
package com.belralin.excel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.belralin.ToastHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapSaveThread extends Thread {
    private final Rect bounds;
    private final String path;
    final SheetView owner;


    BitmapSaveThread(SheetView owner, Rect bounds, String path) {
        this.owner = owner;
        this.bounds = bounds;
        this.path = path;
    }

    @Override
    public void run() {
        super.run();

        System.gc();
        try {
            // ARGB_4444 uses two bytes per pixel, so bounds of 1000x2000 need about 4 MB; the
            // result lives on the owner, not in this thread.
            owner.bufferBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
            ToastHelper.getInstance(owner.appContext).showText("error");
            Log.e("error", e.getMessage());
            return;
        }
        Canvas c = new Canvas(owner.bufferBitmap);
        // -1 as an ARGB int is opaque white, so the cells are drawn on a white page instead of on
        // transparent pixels.
        c.drawColor(-1);
        owner.drawCellsForPrint(c);
        try {
            FileOutputStream fos = new FileOutputStream(path);
            if (owner.bufferBitmap != null) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                owner.bufferBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                if (owner.bufferBitmap.isRecycled()) {
                    owner.bufferBitmap.recycle();
                    System.gc();
                }
            }
            fos.close();
        } catch (FileNotFoundException e) {
            // Errors opening or writing the file are only printed; the user gets no message.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}

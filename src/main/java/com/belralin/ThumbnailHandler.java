/*
 * Receives each thumbnail a loader thread has decoded and shows it in that row's image view. It is
 * created as a field of ThumbnailLoader, so it binds to the looper of the thread that constructs
 * the loader. That is the thread running the adapter's getView, so the view is touched there and
 * not on the worker thread.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

class ThumbnailHandler extends Handler {
    ThumbnailHandler(
            ThumbnailLoader thumbnailloader
    ) {
        loader = thumbnailloader;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Message 1 carries a two-item list: the bitmap at index 0 and its ImageView at index 1.
        // Other codes are ignored.
        switch (message.what) {
            case 1:
                List list = (List) message.obj;
                Bitmap bitmap = (Bitmap) list.get(0);
                ImageView imageview = (ImageView) list.get(1);
                imageview.setImageBitmap(bitmap);
                break;

            default:
                break;
        }
    }

    final ThumbnailLoader loader;
}

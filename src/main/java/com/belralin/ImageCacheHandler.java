/*
 * Runs on the thread whose looper this handler uses, and handles each loaded thumbnail message. It
 * stores the bitmap in the queue's cache under its path as a soft reference, then passes path and
 * bitmap to the holder's callback.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageCacheHandler extends Handler {
    ImageCacheHandler(
            BackgroundQueue backgroundqueue
    ) {
        cache = backgroundqueue;
    }

    @Override
    public void handleMessage(Message message) {
        FileItemHolder fileitemholder = (FileItemHolder) message.obj;
        cache.cache.put(fileitemholder.path, new SoftReference(fileitemholder.thumbnail));
        fileitemholder.info.onBitmapLoaded(fileitemholder.path, fileitemholder.thumbnail);
    }

    final BackgroundQueue cache;
}

package com.belralin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Vector;

/**
 * Makes the file explorer's picture thumbnails on a worker thread (QueueWorkerThread) and keeps
 * them in a cache of soft references; ImageCacheHandler hands each finished one to its caller.
 */
class BackgroundQueue {

	final HashMap cache = new HashMap();
	final Vector mQueue = new Vector();
	final Object lock = new Object();
	boolean mRunning = true;
	final Handler mHandler;
	private final Context context;
	private QueueWorkerThread worker;

	BackgroundQueue(Context context) {
		this.context = context;
		mHandler = new ImageCacheHandler(this);
	}

	/**
	 * The cached thumbnail of the picture, or null after queueing it; the callback gets it once
	 * made. size is the longest side in pixels.
	 */
	Bitmap loadBitmap(String path, BitmapLoadCallback callback, int size) {
		SoftReference ref = (SoftReference) cache.get(path);
		if (ref != null && ref.get() != null) {
			return (Bitmap) ref.get();
		}
		FileItemHolder holder = new FileItemHolder(this);
		holder.path = path;
		holder.type = size;
		holder.info = callback;
		mQueue.add(holder);
		if (worker == null) {
			worker = new QueueWorkerThread(this);
			worker.start();
		}
		synchronized (lock) {
			lock.notify();
		}
		return null;
	}

	/** The picture decoded with its longest side at most size pixels, or null. */
	Bitmap createThumbnail(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longest = Math.max(options.outWidth, options.outHeight);
		if (longest <= 0) {
			return null;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = Math.max(1, longest / size);
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		float scale = Math.min(1f, (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}

	void removeCache(String path) {
		cache.remove(path);
	}

	/** Ends the worker thread. */
	void stop() {
		mRunning = false;
		synchronized (lock) {
			lock.notify();
		}
	}
}

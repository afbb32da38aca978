package com.belralin;

import android.os.Message;

/**
 * While mRunning is set, it drains mQueue, builds each item's thumbnail, posts the item to
 * mHandler as what 0, then waits on lock while nothing is queued.
 */
class QueueWorkerThread extends Thread {
	final BackgroundQueue queue;
	
	QueueWorkerThread(BackgroundQueue queue) {
		super();
		this.queue = queue;
	}

	public void run() {
		do {
			if (!queue.mRunning)
				break;
			// A failing item is printed and skipped, so one bad file does not stop the queue.
			while (queue.mQueue.size() > 0)
				try {
					FileItemHolder item = (FileItemHolder) queue.mQueue.remove(0);
					item.thumbnail = queue.createThumbnail(
							item.path, item.type);
					Message message = queue.mHandler.obtainMessage(0,
							item);
					queue.mHandler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			synchronized (queue.lock) {
				try {
					// Waits only while running with nothing queued, so a notify sent while the
					// queue was being drained is not lost.
					if (queue.mRunning && queue.mQueue.size() == 0)
						queue.lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} while (true);
	}
}

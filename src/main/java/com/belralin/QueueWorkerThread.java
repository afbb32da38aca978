package com.belralin;

import android.os.Message;

/**
 * While mRunning is set, it drains mQueue, builds each item's thumbnail, posts the item to
 * mHandler as what 0, then waits on lock while nothing is queued.
 */
class QueueWorkerThread extends Thread {
	final BackgroundQueue queue;
	
	QueueWorkerThread(BackgroundQueue backgroundqueue1) {
		super();
		queue = backgroundqueue1;
	}

	public void run() {
		do {
			if (!queue.mRunning)
				break;
			// A failing item is printed and skipped, so one bad file does not stop the queue.
			while (queue.mQueue.size() > 0)
				try {
					FileItemHolder itemholder = (FileItemHolder) queue.mQueue.remove(0);
					itemholder.thumbnail = queue.createThumbnail(
							itemholder.path, itemholder.type);
					Message message = queue.mHandler.obtainMessage(0,
							itemholder);
					queue.mHandler.sendMessage(message);
				} catch (Exception exception1) {
					exception1.printStackTrace();
				}
			synchronized (queue.lock) {
				try {
					// Waits only while running with nothing queued, so a notify sent while the
					// queue was being drained is not lost.
					if (queue.mRunning && queue.mQueue.size() == 0)
						queue.lock.wait();
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
			}
		} while (true);
	}
}

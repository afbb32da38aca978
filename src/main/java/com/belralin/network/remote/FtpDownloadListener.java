/*
 * Turns transfer callbacks into Handler messages for the FtpSession that created it in
 * downloadFile. It reads that session's handler and writes its state field. Progress is reported
 * from the local file's current length, not from the byte count the callback receives. Two
 * callbacks delete the local target and set state back to 0.
 */
package com.belralin.network.remote;

import android.os.Message;

import b.a.a.k;

import java.io.File;

	class FtpDownloadListener implements k{

		final FtpSession session;
		private final File target;
		private final long totalSize;
		private final boolean silent;

		FtpDownloadListener(FtpSession session, File target, long totalSize, boolean silent) {
			this.session = session;
			this.target = target;
			this.totalSize = totalSize;
			this.silent = silent;
		}


		@Override
		public void a() {
			Message msg = Message.obtain();
			msg.arg1 = (int) totalSize;
			msg.obj = target.getName();
			msg.what = 1;
			session.handler.sendMessage(msg);
		}

		@Override
		public void a(int bytes) {
			Message msg = Message.obtain();
			// target.length() is the number of bytes written to disk so far, so the bytes argument
			// is ignored.
			msg.arg1 = (int)target.length();
			msg.what = 2;
			session.handler.sendMessage(msg);
		}

		@Override
		public void b() {
			session.handler.sendEmptyMessage(9);
			target.delete();
			session.state = 0;
		}

		@Override
		public void c() {
			if (!silent)
				session.handler.sendEmptyMessage(3);
		}

		@Override
		public void d() {
			target.delete();
			session.state = 0;
		}
	}

/*
 * Reports upload progress to the owning session's handler and keeps a running byte count in
 * session.transferredBytes. The per-chunk callback adds to that count, and the three
 * completion-style callbacks reset it to 0. Only b() and d() also return session.state to 0.
 */
package com.belralin.network.remote;

import android.os.Message;

import b.a.a.k;

import java.io.File;

	class FtpUploadListener implements k{

		final FtpSession session;
		private final File target;
		private final boolean silent;

		FtpUploadListener(FtpSession session, File target, boolean silent) {
			this.session = session;
			this.target = target;
			this.silent = silent;
		}

		@Override
		public void a() {
			Message msg = Message.obtain();
			msg.arg1 = (int) target.length();
			msg.obj = target.getName();
			msg.what = 1;
			session.handler.sendMessage(msg);
		}

		@Override
		public void a(int bytes) {
			// Chunks of 4096 and then 1024 bytes send 4096 and then 5120. The count must therefore
			// start at 0 for each upload.
			session.transferredBytes += bytes;
			Message msg = Message.obtain();
			msg.arg1 = session.transferredBytes;
			msg.what = 2;
			session.handler.sendMessage(msg);
		}

		@Override
		public void b() {
			session.state = 0;
			session.transferredBytes = 0;
		}

		@Override
		public void c() {
			if (!silent)
				session.handler.sendEmptyMessage(3);
			session.transferredBytes = 0;
		}

		@Override
		public void d() {
			session.state = 0;
			session.transferredBytes = 0;
		}
	}

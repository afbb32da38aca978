/*
 * Holds one FTP client plus the Handler that receives integer what codes. The constructor runs the
 * client setup calls with host, port and credentials and reports code 5 or 6. downloadFile,
 * uploadFile and listFiles touch the client only while isConnected is true. state and
 * transferredBytes are shared with FtpDownloadListener and FtpUploadListener, which update them as
 * a transfer proceeds. The other operations print any exception and return normally, so callers
 * get no failure result from them.
 */
package com.belralin.network.remote;

import android.content.Context;
import android.os.Handler;

import b.a.a.a_2;
import b.a.a.b_2;
import b.a.a.j;
import b.a.a.m;
import b.a.a.n;
import b.a.a.o;
import b.a.a.p;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FtpSession {

	private b_2 client;
	// receives the connection and transfer message codes
	Handler handler;

	// 0: no task, 1: downloading, 2: uploading
	public int state;
	int transferredBytes = 0;


	/**
	 * Leaves client and handler null. isConnected then reports false, so listFiles returns an
	 * empty list and uploadFile does nothing.
	 */
	public FtpSession() {}
	
	public FtpSession(Context context, String ip, String username, String password,
			int port, boolean anonymous, Handler handler) {
		this.handler = handler;
		// With no connected network, code 6 is sent and client stays null, so every later
		// isConnected call returns false.
		if (!FileTypeFilter.isNetworkAvailable(context)) {
			handler.sendEmptyMessage(6);
			return;
		}
		client = new b_2();
		try {
			client.a(2);
			client.a("GBK");
			client.a(ip, port);
			if (!anonymous) {
				client.a(username, password);
			} else {
				// Anonymous mode ignores the given username and password and passes the fixed pair
				// anonymous and ftp4j.
				client.a("anonymous", "ftp4j");
			}
			// Code 5 is sent only after every setup call has returned without throwing. Any
			// exception sends 6 instead.
			handler.sendEmptyMessage(5);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(6);
		}
	}

	/**
	 * The local file is opened whatever the transfer did. After a caught failure the file has been
	 * deleted, so FileInputStream throws FileNotFoundException and the method returns null.
	 */
	public InputStream downloadFile(String fileName, File localFile,
			long fileSize, boolean silent) {
		try {
			if (isConnected()) {
				// state is set to 1 before the transfer starts. The listener callbacks or the
				// catch below reset it to 0.
				state = 1;
				client.a(2);
				client.a(fileName, localFile, new FtpDownloadListener(this, localFile, fileSize, silent));
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(9);
			state = 0;
			localFile.delete();
		}
		InputStream is;
		try {
			is = new FileInputStream(localFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			is = null;
		}
		return is;
	}

	public void uploadFile(File uploadFile, boolean silent) {
		try {
			if (isConnected()) {
				state = 2;
				client.a(uploadFile, new FtpUploadListener(this, uploadFile, silent));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only an m exception whose a() equals 550 sends code 8. Every failure resets state
			// and transferredBytes, so the next upload counts from zero.
			if (e instanceof b.a.a.m) {
				m ftpError = (m) e;
				if (ftpError.a() == 550)
					handler.sendEmptyMessage(8);
			}
			state = 0;
			transferredBytes = 0;
		}
	}

	public void createDirectory(String path) {
		try {
			client.e(path);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (o e) {
			e.printStackTrace();
		} catch (m e) {
			e.printStackTrace();
		}
	}
	
	public void setPassiveMode(boolean passive) {
		try {
			client.b(passive);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null client, left by the no-argument constructor or by a missing network, counts as not
	 * connected.
	 */
	public boolean isConnected() {
		if (client == null) {
			return false;
		} else {
			return client.a();
		}
	}


	/**
	 * Returns null when the client returns null or zero entries. Returns an empty list when not
	 * connected or when a listed exception was caught. Otherwise returns the filtered entries.
	 */
	public ArrayList listFiles(String path) {
		n[] entries = null;
		try {
			if (isConnected()) {
				entries = client.f(path);
				if (entries == null)
					return null;
				if (entries.length == 0)
					return null;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (o e) {
			e.printStackTrace();
		} catch (m e) {
			e.printStackTrace();
		} catch (j e) {
			e.printStackTrace();
		} catch (a_2 e) {
			e.printStackTrace();
		} catch (p e) {
			e.printStackTrace();
		}
		ArrayList entryList = new ArrayList();
		if (entries != null) {
			// keep directories that are not archives and files of viewable types
			for (n entry : entries) {
				// Entries whose b() is neither 1 nor 0 match neither branch and are dropped. The
				// .zip and .rar test is case-sensitive.
				if (entry.b() == 1) {
					if (!entry.a().endsWith(".zip")
							&& !entry.a().endsWith(".rar"))
						entryList.add(entry);
				} else if (entry.b() == 0
						&& FileTypeFilter.isViewableFile(entry.a())) {
					entryList.add(entry);
				}
			}
		}
		return entryList;
	}

	public void disconnect() {
		try {
			if (client != null) {
				if (client.b())
					client.a(true);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (o e) {
			e.printStackTrace();
		} catch (m e) {
			e.printStackTrace();
		}
	}

	public void deleteFile(String path) {
		try {
			client.c(path);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (o e) {
			e.printStackTrace();
		} catch (m e) {
			e.printStackTrace();
		}
	}

	public void removeDirectory(String path) {
		try {
			client.d(path);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (o e) {
			e.printStackTrace();
		} catch (m e) {
			e.printStackTrace();
		}
	}

	public void changeDirectory(String path) {
		try {
			client.b(path);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (o e) {
			e.printStackTrace();
		} catch (m e) {
			e.printStackTrace();
		}
	}
}

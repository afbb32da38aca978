/*
 * Sends the bitmap held in Constants.send_bmp to each address in list_ip over TCP port 8000, using
 * a text status-code handshake followed by raw JPEG bytes. sendPhoto starts a TransferThread,
 * which submits one SendPhotoTask per address to a cached thread pool and waits on each future
 * before submitting the next, so peers are served one at a time. TransferMain.transferFlag picks
 * the mode. In mode 0 the thread loops while the static flag is set and runs a round whenever
 * isrun is raised. In mode 1 it runs one round through cutPhoto, which also sends an end code and
 * posts message 11 to the handler. The static socket field is shared by all these paths and by
 * sendCloseStatusCode.
 */
package com.belralin.transfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MultiThreadClient {
	public static boolean canReadPath = false;
	private static final String TAG = "MultiThreadClient";
	public static List list_ip = new ArrayList();
	
	public Bitmap sendBmp;
	public static boolean isrun = false;
	public static boolean flag = false;
	public static boolean isOpen = false;
	private List finalSendList = new ArrayList();
	static Socket socket;
	public TransferThread transferThread = null;
	Handler handler;
	public SendPhotoTask sendTask = null;
	public Thread firstThread = null;
	private TransferMain mTransferMain;
	/**
	 * This is evaluated at construction, while finalSendList is still empty, so sendCount starts
	 * at 0.
	 */
	private int sendCount = finalSendList.size();

	public MultiThreadClient(Handler handler, List list, Context context) {
		// Assigning through this replaces the static list_ip that every instance, the static
		// methods and the worker threads read.
		this.list_ip = list;
		this.handler = handler;
		// The context must be a TransferMain, or this cast throws ClassCastException.
		mTransferMain = (TransferMain) context;
	}

	/**
	 * Only in mode 0, this connects to each address and writes the DISCONNECT code as a text line,
	 * then empties list_ip. A failed connection is printed and the loop goes on to the next
	 * address.
	 */
	public static void sendCloseStatusCode() {
		if (TransferMain.transferFlag == 0) {
			for (int i = 0; i < MultiThreadClient.list_ip.size(); i++) {
				String destIP = (String) list_ip.get(i);
				try {
					socket = new Socket(destIP, 8000);
					PrintWriter pw = Utils.getWriter(socket);
					pw.write(StatusCode.DISCONNECT + "\r\n");
					pw.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			list_ip = new ArrayList();
		}
	}

	/**
	 * Errors on close are ignored, so callers never see them.
	 */
	public void closeSocket(Socket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {

			}
		}
	}

	public void sendPhoto() {
		transferThread = new TransferThread(list_ip);
		transferThread.start();
		
	}

	/**
	 * Each task runs one transfer to a single address. Afterwards it closes whichever connection
	 * the shared static socket field last held.
	 */
	class SendPhotoTask extends Thread {
		private String ip;

		public SendPhotoTask(String ip) {
			this.ip = ip;
		}

		@Override
		public void run() {
			if (TransferMain.transferFlag == 0) {
				sendBmpMethod();
			} else if (TransferMain.transferFlag == 1) {
				cutPhoto();
			}
			closeSocket(socket);
		}

		
		public void cutPhoto() {
			OutputStream os = null;
			BufferedOutputStream bos = null;
			ByteArrayOutputStream baos = null;
			try {
				if (Constants.send_bmp != null) {
					socket = new Socket(ip, 8000);
					PrintWriter pw = Utils.getWriter(socket);
					pw.write(StatusCode.SEND_IMAGE + "\r\n");
					pw.flush();
					// the peer answers 6 when it is ready for the image data
					int opCode = -1;
					BufferedReader br = Utils.getReader(socket);
					String str = br.readLine();
					// A null reply, meaning the peer closed the stream, becomes -1. A non-numeric
					// reply throws NumberFormatException, which is caught below.
					opCode = str != null ? Integer.valueOf(str) : -1;
					if (opCode == StatusCode.OK) {

						os = socket.getOutputStream();
						bos = new BufferedOutputStream(os, 2048);
						baos = new ByteArrayOutputStream();
						
						if (Constants.send_bmp != null
								&& !Constants.send_bmp.isRecycled()) {
							sendBmp = Constants.send_bmp;
							// The whole JPEG, at quality 50, is built in memory before any of it
							// is written.
							sendBmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							bos.write(baos.toByteArray());
						}
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (SocketException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (bos != null) {
						// Closing bos first flushes the buffered image bytes and then closes the
						// socket stream, which ends the image for the peer.
						bos.close();
					}
					if (baos != null) {
						baos.close();
					}
					if (os != null) {
						os.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// This step runs even if the image step failed, and it opens a second connection.
			// Message 11 is posted only if that connection and the write succeed.
			try {
				socket = new Socket(ip, 8000);
				PrintWriter pw = Utils.getWriter(socket);
				// Code 9 is sent as a line of text, like the other codes.
				pw.write(StatusCode.SEND_PHOTO_END + "\r\n");
				pw.flush();
				Message message = handler.obtainMessage();
				message.what = 11;
				handler.sendMessage(message);
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		public void sendBmpMethod() {
			OutputStream os = null;
			BufferedOutputStream bos = null;
			ByteArrayOutputStream baos = null;
			if (Constants.send_bmp != null) {
				try {
					socket = new Socket(ip, 8000);
					socket.setSoTimeout(1000); // 设置超时，防止readLine()一直阻塞
					PrintWriter pw = Utils.getWriter(socket);
					pw.write(StatusCode.SEND_PHOTO + "\r\n");
					pw.flush();
					// the peer answers 6 when it is ready for the image data
					int opCode = -1;
					BufferedReader br = Utils.getReader(socket);
					// With the one-second timeout, a slow reply throws SocketTimeoutException,
					// which is an IOException, so it is caught below and no image is sent.
					String str = br.readLine();
					opCode = str != null ? Integer.valueOf(str) : -1;
					if (opCode == StatusCode.OK) {
						os = socket.getOutputStream();
						bos = new BufferedOutputStream(os, 2048);
						baos = new ByteArrayOutputStream();
						if (Constants.send_bmp != null
								&& !Constants.send_bmp.isRecycled()) {
							sendBmp = Constants.send_bmp;
							// Quality 20 is used here, against 50 in cutPhoto.
							sendBmp.compress(Bitmap.CompressFormat.JPEG, 20,	baos);
							bos.write(baos.toByteArray());
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				finally {
					try {
						if (bos != null) {
							bos.close();
						}
						if (baos != null) {
							baos.close();
						}
						if (os != null) {
							os.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
	}

	public class TransferThread extends Thread {
		private Socket socket = null;
		public ExecutorService exec = null;

		/**
		 * The list argument is not stored; run reads the static list_ip directly.
		 */
		public TransferThread(List list) {
			super();
		}

		@Override
		public void run() {
			if (TransferMain.transferFlag == 0) {
				// The outer loop wakes every second while flag stays true. Each time isrun is set,
				// the inner loop clears it and runs one round over all addresses. Setting isrun
				// again during a round triggers another round.
				while (MultiThreadClient.flag) {
					try {
						this.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					while (MultiThreadClient.isrun) {
						MultiThreadClient.isrun = false;

						exec = Executors.newCachedThreadPool();
						for (int i = 0; i < MultiThreadClient.list_ip.size(); i++) {
							sendTask = new SendPhotoTask(
									(String) MultiThreadClient.list_ip.get(i));
							Future<?> future = exec.submit(sendTask);
							// Polling every 500 ms until the task is done makes the sends
							// sequential despite the pool.
							while (!future.isDone()) {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}

						// isOpen is raised after a round only if flag is still set.
						if (flag) {
							isOpen = true;
						}
						exec.shutdown();
					}
				}
			} else if (TransferMain.transferFlag == 1) {
				// Mode 1 sends to each address once and then the thread ends.
				if (exec == null) {
					exec = Executors.newCachedThreadPool();
				}
				for (int i = 0; i < MultiThreadClient.list_ip.size(); i++) {
					SendPhotoTask task = new SendPhotoTask(
							(String) MultiThreadClient.list_ip.get(i));
					Future<?> future = exec.submit(task);
					while (!future.isDone()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				// shutdown stops the pool from taking new tasks and lets its idle threads end.
				exec.shutdown();
			}

		}
	}
}

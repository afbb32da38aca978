package com.belralin.transfer;

import android.content.Context;

import com.belralin.DebugLog;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Answers the peer search of TransferMain while the transfer server runs: every connection on
 * PORT gets the line "6" (StatusCode.OK) and is closed. Started and stopped beside
 * MultiThreadServer by the start screen, the file explorer and the document screens.
 */
public class TcpServer {
	private static final String TAG = "TcpServer";
	/** The port TransferMain probes; MultiThreadServer takes the pictures on 8000. */
	public static final int PORT = 8001;

	private ServerSocket serverSocket;
	boolean isOpen = false;

	public TcpServer(Context context) {
	}

	public void service() {
		try {
			serverSocket = new ServerSocket(PORT);
		} catch (IOException e) {
			DebugLog.error(TAG, "$ an error occurs while creating the server socket!");
			return;
		}
		isOpen = true;
		new Thread() {
			public void run() {
				while (isOpen) {
					try {
						Socket socket = serverSocket.accept();
						PrintWriter pw = Utils.getWriter(socket);
						pw.print(StatusCode.OK + "\r\n");
						pw.flush();
						socket.close();
					} catch (IOException e) {
					}
				}
			}
		}.start();
	}

	public void close() {
		isOpen = false;
		if (serverSocket != null && !serverSocket.isClosed()) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

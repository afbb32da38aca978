/*
 * Wraps one TCP connection to a printer's raw port, 9100 unless setport changes it beforehand. A
 * caller opens the connection with one of the Connect overloads, then calls WriteData and
 * ReadData, and finally Close. All of these share the socket field and report results as int codes
 * instead of throwing. Reads and writes fail while the socket is null or closed.
 */
package com.eg.anprint.PrtManage;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

public class AppSocket {
	private static final String LOG_TAG = "AppSocket";
	
	public static final int OK = 0;
	public static final int ERR_UnknownHost = -1;
	public static final int ERR_IOError = -2;
	
	public static final int APPSOCKPORT = 9100;
	private int port = APPSOCKPORT;
	private Socket socket;
	private int sndBufferSize = 65535;
	private int readTimeout = 0;

	public void setSendBufferSize(int sndBufferSize) {
		this.sndBufferSize = sndBufferSize;
	}
	
	public void setport(int port) {
		this.port = port;
	}
	
	public int getport(){
		return port;
	}

	/**
	 * Takes raw address bytes, for example four bytes for IPv4; an array of the wrong length comes
	 * back as ERR_UnknownHost from getByAddress.
	 */
	public int Connect(byte[] ipAddy) {
		try {
			InetAddress dest = InetAddress.getByAddress(ipAddy);

			Log.d(LOG_TAG, "Connecting...");
			try {
				socket = new Socket(dest, port);
			} catch (IOException e) {
				e.printStackTrace();
				return ERR_IOError; // IO exception
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return ERR_UnknownHost;
		}

		return OK;
	}
	
	public int Connect(String printerIPOrName) {
		try {			
			InetAddress dest = getInetAddress(printerIPOrName, printerIPOrName);

			Log.d(LOG_TAG, "Connecting...");
			try {
				socket = new Socket(dest, port);
			} catch (IOException e) {
				e.printStackTrace();
				return ERR_IOError; // IO exception
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return ERR_UnknownHost;
		}

		return OK;
	}
	
	/**
	 * Exactly four dot-separated numeric tokens are turned into raw bytes with no lookup; any
	 * other text goes to InetAddress.getByName, which may query DNS.
	 */
	static InetAddress getInetAddress(String printerName, String printerIP)
			throws UnknownHostException {
		// Convert to ip4 properly...
		StringTokenizer ipTok = new StringTokenizer(printerIP, ".");
		InetAddress dest;

		if (ipTok.countTokens() == 4) {
			try {
				byte[] IP_in = new byte[4];

				for (int i = 0; i < 4; i++) {
					IP_in[i] = (byte) (Integer.parseInt(ipTok.nextToken()));
				}
				// Both callers in this class pass the same String for both parameters, so this
				// reference comparison picks the address-only form.
				dest = printerName != printerIP ? InetAddress.getByAddress(
						printerName, IP_in) : InetAddress.getByAddress(IP_in);
			} catch (NumberFormatException e) {
				// if parsing failed
				dest = InetAddress.getByName(printerName);
			}

		} else
			dest = InetAddress.getByName(printerName);
		return dest;
	}
	
	/**
	 * Connects through an unconnected Socket so the wait is bounded by timeout milliseconds (0
	 * waits indefinitely); an expired timeout is reported as ERR_IOError.
	 */
	public int Connect(String printerIPOrName, int timeout) {
		try {
			InetAddress dest = getInetAddress(printerIPOrName, printerIPOrName);
			
			InetSocketAddress dest2 = new InetSocketAddress(dest, port);
			
			Log.d(LOG_TAG, "Connecting...");			
			try {
				socket = new Socket();
				socket.connect(dest2, timeout);
			} catch (IOException e) {
				e.printStackTrace();
				return ERR_IOError; // IO exception
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return ERR_UnknownHost;
		}

		return OK;
	}

	/**
	 * Polls instead of blocking. It returns 0 when no bytes are available yet and otherwise the
	 * count read. It returns -1 when the socket is missing, closed, unconnected or shut for input,
	 * or when reading throws.
	 */
	public int ReadData(byte[] buf, int offset, int len) {
		if (!(socket == null || socket.isClosed()) && socket.isConnected()
				&& !socket.isInputShutdown()) {
			InputStream in = null;
			int readLen;
			try {
				in = socket.getInputStream();
				// if there's nothing to read, return immediately
				if (0 == in.available())
					return 0;
				readLen = in.read(buf, offset, len);
				return readLen;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	public int WriteData(byte[] bytArr, int offset, int len) {
		if (!(socket == null || socket.isClosed())) {
			OutputStream out = null;
			try {
				out = socket.getOutputStream();
				out.write(bytArr, offset, len);
				out.flush();
				return OK;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ERR_IOError;
	}

	/**
	 * Safe to call repeatedly or before any Connect; it returns OK even when closing throws.
	 */
	public int Close() {
		Log.i(LOG_TAG, "Close...");
		if (!(socket == null || socket.isClosed())) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return OK;
	}
}

package com.belralin.transfer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/** Text streams over a transfer socket; status codes travel as lines. */
public class Utils {
	public static PrintWriter getWriter(Socket socket) throws IOException {
		return new PrintWriter(new OutputStreamWriter(socket.getOutputStream()));
	}

	public static BufferedReader getReader(Socket socket) throws IOException {
		return new BufferedReader(new InputStreamReader(socket.getInputStream()));
	}
}

package stubservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the stand-ins for the program's servers: an HTTP server on 127.0.0.1 at a free port that
 * reads the posted form and answers with the text that answer() gives. It keeps every form it
 * was posted, with its path under "path".
 */
public abstract class StubServer {
	private HttpServer server;
	/** Every form posted so far, oldest first. */
	public final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/** Starts serving on an ephemeral port of 127.0.0.1. */
	public StubServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** Scheme, host and port, as the program's "servers" settings take it. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The answer to a POST of form to path, or null for "not found". */
	protected abstract String answer(String path, Map<String, String> form);

	/** A GET or HEAD of path: the bytes to send, or null for "not found". */
	protected byte[] get(String path) {
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if ("POST".equals(exchange.getRequestMethod())) {
			Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
			form.put("path", path);
			received.add(form);
			String text = answer(path, form);
			body = text == null ? null : text.getBytes("UTF-8");
		} else {
			body = get(path);
		}
		if (body == null) {
			body = "not found".getBytes("UTF-8");
			exchange.sendResponseHeaders(404, "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
		} else {
			exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
		}
		OutputStream out = exchange.getResponseBody();
		if (!"HEAD".equals(exchange.getRequestMethod()))
			out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static Map<String, String> parseForm(byte[] body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(body, "UTF-8").split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			form.put(key, value);
		}
		return form;
	}
}

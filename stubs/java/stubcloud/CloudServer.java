package stubcloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cloud box's server, which cannot be had. It serves, on 127.0.0.1 and a free
 * port, the actions that com.belralin.everbox posts below the everBox_url address (user log-in
 * and registration, the listing, folders, move, copy, delete, restore, share, unshare) and the
 * documents' downloads, with Range for resuming. Users, folders and documents are kept for real:
 * the documents' bytes as files in the folder it is given, the rest in memory while it runs.
 * Replies are in the forms the app reads: plain text ("true;&lt;userType&gt;", "false", "exist",
 * "true") and, for the listing, the JSON that Gson reads into AllOfficeFile. After a log-in the
 * client is known by its JSESSIONID cookie, as the actions that send no user rely on.
 *
 * Run alone: {@code java -cp target/classes stubcloud.CloudServer FOLDER [USER PASSWORD [FILE...]]}
 * prints the address to enter as the server on the log-in screen; USER is registered and the
 * FILEs put into that user's box.
 */
public class CloudServer {

	/** Where the actions live below the server's root, as in the app's default address. */
	public static final String CONTEXT = "/pdfExpired/";

	/** A user of the box. */
	static class User {
		String code, name, password;
		int type = 1;
	}

	/** A folder; status 0 valid, 1 in the recycle bin. */
	static class Dir {
		int id, parent, status;
		String owner, name;
	}

	/** A document; its bytes are the file named by its id in the store. */
	static class Doc {
		int id, dir, status, share;
		String owner, name, time;
		long size;
	}

	private final File store;
	private final HttpServer http;
	private final ExecutorService pool;
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<Integer, Dir> dirs = new LinkedHashMap<Integer, Dir>();
	private final Map<Integer, Doc> docs = new LinkedHashMap<Integer, Doc>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private int nextDir = 1, nextDoc = 1;
	private long lastTime;
	private volatile int rate;

	/** Starts serving at once; the documents' bytes are kept in {@code store}. */
	public CloudServer(File store) throws IOException {
		this.store = store;
		store.mkdirs();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubcloud");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext(CONTEXT, this::handle);
		http.start();
	}

	/** The address the app takes as everBox_url, ending with "/". */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Each request as "METHOD path [Range]", in the order they came. */
	public List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	/** Sends downloads at most this many bytes a second, as a slow network does; 0 for no limit. */
	public void setRate(int bytesPerSecond) {
		rate = bytesPerSecond;
	}

	/** Registers a user, as the registration action does; false when the code is taken. */
	public synchronized boolean addUser(String code, String name, String password) {
		if (users.containsKey(code))
			return false;
		User u = new User();
		u.code = code;
		u.name = name;
		u.password = password;
		users.put(code, u);
		return true;
	}

	/**
	 * Puts a document into a user's folder (0 for the top), as the service's upload does, ready
	 * (converted) for download; returns its id.
	 */
	public synchronized int addFile(String owner, int dir, String name, byte[] data) throws IOException {
		Doc d = new Doc();
		d.id = nextDoc++;
		d.owner = owner;
		d.dir = dir;
		d.name = name;
		d.size = data.length;
		d.time = stamp();
		Files.write(new File(store, String.valueOf(d.id)).toPath(), data);
		docs.put(d.id, d);
		return d.id;
	}

	/** Makes a folder in a user's folder (0 for the top), as the folder action does; returns its id. */
	public synchronized int addFolder(String owner, int parent, String name) {
		Dir d = new Dir();
		d.id = nextDir++;
		d.owner = owner;
		d.parent = parent;
		d.name = name;
		dirs.put(d.id, d);
		return d.id;
	}

	/** Upload times, one second apart at least, so that they order the documents. */
	private String stamp() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1000);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastTime));
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
			String range = ex.getRequestHeaders().getFirst("Range");
			requests.add(ex.getRequestMethod() + " " + path + (range == null ? "" : " " + range));
			String rest = path.substring(CONTEXT.length());
			if (rest.startsWith("download/")) {
				download(ex, rest.substring("download/".length()), range);
				return;
			}
			Map<String, String> form = form(ex);
			String reply = action(ex, rest, form);
			if (reply == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		} finally {
			ex.close();
		}
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		String q = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String s : new String[] { q, body }) {
			if (s == null || s.isEmpty())
				continue;
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
				m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return m;
	}

	private synchronized String action(HttpExchange ex, String name, Map<String, String> f) throws IOException {
		if (name.equals("androiddocuser!regsiter.action")) {
			if (empty(f.get("userCode")) || empty(f.get("userPassword")))
				return "error";
			return addUser(f.get("userCode"), f.get("userName"), f.get("userPassword")) ? "true" : "exist";
		}
		if (name.equals("androiddocuser!login.action")) {
			User u = users.get(f.get("userCode"));
			if (u == null)
				return "false";
			if (!u.password.equals(f.get("userPassword")))
				return "pwderror";
			String id = UUID.randomUUID().toString();
			sessions.put(id, u.code);
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
			return "true;" + u.type;
		}
		if (!name.startsWith("androiddocofficeinfo!"))
			return null;
		String user = user(ex, f);
		String op = name.substring("androiddocofficeinfo!".length());
		if (op.equals("listOfficeinfos.action"))
			return user == null ? "false" : listing(user);
		if (user == null)
			return "error";
		if (op.equals("addFileclass.action")) {
			int parent = number(f.get("parentRoot"));
			String dirName = f.get("dirName");
			if (empty(dirName) || (parent != 0 && !mine(dirs.get(parent), user)))
				return "error";
			for (Dir d : dirs.values())
				if (d.owner.equals(user) && d.parent == parent && d.status == 0 && d.name.equals(dirName))
					return "exist";
			addFolder(user, parent, dirName);
			return "true";
		}
		List<Integer> dirIds = numbers(f.get("dirIds"));
		List<Integer> docIds = numbers(f.get("officeIds"));
		for (int id : dirIds)
			if (!mine(dirs.get(id), user))
				return "false";
		if (op.equals("copyOfficeFile.action")) {
			// the first id is the folder copied into, the rest are documents
			if (docIds.isEmpty())
				return "false";
			int target = docIds.remove(0);
			if (target != 0 && !mine(dirs.get(target), user))
				return "false";
			for (int id : docIds)
				if (!mine(docs.get(id), user))
					return "false";
			for (int id : docIds) {
				Doc d = docs.get(id);
				addFile(user, target, d.name, Files.readAllBytes(new File(store, String.valueOf(id)).toPath()));
			}
			return "true";
		}
		for (int id : docIds)
			if (!mine(docs.get(id), user))
				return "false";
		if (op.equals("moveOfficeFile.action")) {
			int target = number(f.get("dirId"));
			if (target != 0 && !mine(dirs.get(target), user))
				return "false";
			for (int id : dirIds)
				if (within(target, id))
					return "false";
			for (int id : dirIds)
				dirs.get(id).parent = target;
			for (int id : docIds)
				docs.get(id).dir = target;
			return "true";
		}
		if (op.equals("deleteOfficeFile.action")) {
			// into the recycle bin; out of the box for good when already there
			for (int id : dirIds) {
				if (dirs.get(id).status == 0)
					dirs.get(id).status = 1;
				else
					dirs.remove(id);
			}
			for (int id : docIds) {
				if (docs.get(id).status == 0) {
					docs.get(id).status = 1;
				} else {
					docs.remove(id);
					new File(store, String.valueOf(id)).delete();
				}
			}
			return "true";
		}
		if (op.equals("rebackOfficeFile.action")) {
			for (int id : dirIds)
				dirs.get(id).status = 0;
			for (int id : docIds)
				docs.get(id).status = 0;
			return "true";
		}
		if (op.equals("shareOfficeFile.action") || op.equals("cancelshareOfficeFile.action")) {
			for (int id : docIds)
				docs.get(id).share = op.startsWith("share") ? 1 : 0;
			return "true";
		}
		return null;
	}

	/** The user named by a right userCode and userPassword, else by the session cookie. */
	private String user(HttpExchange ex, Map<String, String> f) {
		User u = users.get(f.get("userCode"));
		if (u != null && u.password.equals(f.get("userPassword")))
			return u.code;
		String cookies = ex.getRequestHeaders().getFirst("Cookie");
		if (cookies != null)
			for (String c : cookies.split(";\\s*"))
				if (c.startsWith("JSESSIONID="))
					return sessions.get(c.substring("JSESSIONID=".length()));
		return null;
	}

	private static boolean mine(Dir d, String user) {
		return d != null && d.owner.equals(user);
	}

	private static boolean mine(Doc d, String user) {
		return d != null && d.owner.equals(user);
	}

	/** Whether folder {@code id} is {@code dir} or holds it. */
	private boolean within(int dir, int id) {
		for (Dir d = dirs.get(dir); d != null; d = dirs.get(d.parent))
			if (d.id == id)
				return true;
		return false;
	}

	/** The place of a folder as the user sees it, "/a/b/". */
	private String place(int dir) {
		String p = "/";
		for (Dir d = dirs.get(dir); d != null; d = dirs.get(d.parent))
			p = "/" + d.name + p;
		return p;
	}

	private String listing(String user) {
		StringBuilder dirList = new StringBuilder(), docList = new StringBuilder(), shareList = new StringBuilder();
		for (Dir d : dirs.values()) {
			if (!d.owner.equals(user))
				continue;
			int count = 0;
			for (Doc o : docs.values())
				if (o.dir == d.id && o.status == 0)
					count++;
			item(dirList, "dirId", d.id, "dirName", d.name, "parentRoot", d.parent, "status", d.status,
					"dirSize", count);
		}
		for (Doc o : docs.values()) {
			String link = "/download/" + o.id + "/" + o.name;
			if (o.owner.equals(user))
				item(docList, "officeId", o.id, "officeName", o.name, "dirId", o.dir, "status", o.status,
						"share", o.share, "covert", 1, "path", link, "officePath", place(o.dir) + o.name,
						"time", o.time, "size", o.size);
			if (o.share == 1 && o.status == 0)
				item(shareList, "officeId", o.id, "officeName", o.name, "hostName", o.owner, "dirId", o.dir,
						"covert", 1, "path", link, "time", o.time);
		}
		return "{\"docFiles\":[" + dirList + "],\"officeFiles\":[" + docList + "],\"shareFiles\":[" + shareList
				+ "]}";
	}

	/** Appends one JSON object of name, value pairs. */
	private static void item(StringBuilder out, Object... pairs) {
		if (out.length() > 0)
			out.append(',');
		out.append('{');
		for (int i = 0; i < pairs.length; i += 2) {
			if (i > 0)
				out.append(',');
			out.append(quote(pairs[i].toString())).append(':');
			Object v = pairs[i + 1];
			out.append(v instanceof String ? quote((String) v) : String.valueOf(v));
		}
		out.append('}');
	}

	private static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < 0x20)
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		return b.append('"').toString();
	}

	/** Sends a document, the part a "bytes=a-b" Range asks for with 206, else the whole with 200. */
	private void download(HttpExchange ex, String rest, String range) throws IOException {
		Doc d;
		synchronized (this) {
			int slash = rest.indexOf('/');
			d = docs.get(number(slash < 0 ? rest : rest.substring(0, slash)));
		}
		File file = d == null ? null : new File(store, String.valueOf(d.id));
		if (d == null || d.status != 0 || !file.isFile()) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		long length = file.length(), from = 0, to = length - 1;
		int code = 200;
		if (range != null && range.startsWith("bytes=")) {
			String[] ends = range.substring(6).split("-", 2);
			from = Long.parseLong(ends[0].trim());
			if (ends.length > 1 && !ends[1].trim().isEmpty())
				to = Math.min(to, Long.parseLong(ends[1].trim()));
			if (from > to || from >= length) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
				ex.sendResponseHeaders(416, -1);
				return;
			}
			code = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
		}
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		ex.sendResponseHeaders(code, to - from + 1);
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			in.seek(from);
			OutputStream out = ex.getResponseBody();
			byte[] buf = new byte[4096];
			long left = to - from + 1;
			while (left > 0) {
				int n = in.read(buf, 0, (int) Math.min(buf.length, left));
				if (n < 0)
					break;
				out.write(buf, 0, n);
				out.flush();
				left -= n;
				int r = rate;
				if (r > 0)
					sleep(n * 1000L / r);
			}
		} catch (IOException e) {
			// the client went away (a paused download)
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static List<Integer> numbers(String s) {
		List<Integer> l = new ArrayList<Integer>();
		if (s != null)
			for (String p : s.split(","))
				if (!p.trim().isEmpty())
					l.add(number(p));
		return l;
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: CloudServer FOLDER [USER PASSWORD [FILE...]]");
			System.exit(2);
		}
		CloudServer s = new CloudServer(new File(args[0]));
		if (args.length >= 3) {
			s.addUser(args[1], args[1], args[2]);
			for (int i = 3; i < args.length; i++) {
				File f = new File(args[i]);
				s.addFile(args[1], 0, f.getName(), Files.readAllBytes(f.toPath()));
			}
		}
		System.out.println(s.url());
	}
}

package stubprinter;

import android.content.Context;

import com.belralin.docviewer.MResource;
import com.eg.android.NetSearch.SNMP;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Java side of the snmp stand-in (stubs/native/snmp.c), in place of the SNMP queries the
 * native library sends: it asks the printers on the hosts that the "printer_hosts" setting names
 * (a "servers" preference, else the string resource; this machine by default), each as "host" or "host:port", over UDP, and
 * answers from what they say. A host that does not answer has no printer.
 */
public class SnmpQuery {

	private static final int TIMEOUT_MS = 700;

	/** The printers of the last search: address and answers. */
	private static final List<String> foundIps = new ArrayList<String>();
	private static final List<Map<String, String>> foundAnswers = new ArrayList<Map<String, String>>();

	public static int findNetPrinter(SNMP snmp) {
		synchronized (foundIps) {
			foundIps.clear();
			foundAnswers.clear();
			for (String host : hosts()) {
				String ip = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
				Map<String, String> answers = ask(ip);
				if (answers != null) {
					foundIps.add(ip);
					foundAnswers.add(answers);
				}
			}
			return foundIps.size();
		}
	}

	public static SNMP.EGPRINTERINFO getPrinterInfo(SNMP snmp, int index) {
		synchronized (foundIps) {
			if (index < 0 || index >= foundIps.size())
				return null;
			Map<String, String> a = foundAnswers.get(index);
			return snmp.new EGPRINTERINFO(foundIps.get(index), a.get("sysName"), a.get("sysDescr"),
					a.get("makeModel"), a.get("deviceId"), a.get("location"));
		}
	}

	public static SNMP.EGPRINTERSTS getPrinterStatus(SNMP snmp, String ip) {
		Map<String, String> a = ask(ip);
		if (a == null)
			return null;
		return snmp.new EGPRINTERSTS(number(a, "status"), number(a, "errorState"));
	}

	public static SNMP.EGPort9100Info get9100PortInfo(SNMP snmp, String ip) {
		Map<String, String> a = ask(ip);
		if (a == null || !a.containsKey("port9100"))
			return null;
		return snmp.new EGPort9100Info(1, number(a, "port9100"));
	}

	/** One numeric answer of the printer at ip; 0 when it does not answer. */
	public static int value(String ip, String key) {
		Map<String, String> a = ask(ip);
		return a == null ? 0 : number(a, key);
	}

	private static int number(Map<String, String> answers, String key) {
		try {
			return Integer.parseInt(answers.get(key));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** The hosts of the setting, in order. */
	static List<String> hosts() {
		List<String> list = new ArrayList<String>();
		String setting = setting(application(), "printer_hosts");
		if (setting != null) {
			for (String host : setting.split(",")) {
				if (host.trim().length() > 0)
					list.add(host.trim());
			}
		}
		return list;
	}

	/** The query port for ip: the one the setting gives that host, else the default. */
	private static int queryPort(String ip) {
		for (String host : hosts()) {
			int colon = host.indexOf(':');
			if (colon > 0 && host.substring(0, colon).equals(ip))
				return Integer.parseInt(host.substring(colon + 1));
		}
		return RawPrinter.DEFAULT_QUERY_PORT;
	}

	/** Asks the printer at ip; null when no printer answers there. */
	private static Map<String, String> ask(String ip) {
		if (ip == null)
			return null;
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setSoTimeout(TIMEOUT_MS);
			byte[] question = "get all".getBytes(StandardCharsets.UTF_8);
			socket.send(new DatagramPacket(question, question.length, InetAddress.getByName(ip),
					queryPort(ip)));
			byte[] buffer = new byte[2048];
			DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
			socket.receive(answer);
			Map<String, String> values = new HashMap<String, String>();
			for (String line : new String(buffer, 0, answer.getLength(), StandardCharsets.UTF_8).split("\n")) {
				int eq = line.indexOf('=');
				if (eq > 0)
					values.put(line.substring(0, eq), line.substring(eq + 1));
			}
			return values;
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/** Read as Constant.serverUrl reads a server's address: the "servers" preference, else the string resource. */
	private static String setting(Context context, String name) {
		String value = context.getSharedPreferences("servers", Context.MODE_PRIVATE).getString(name, null);
		if (value == null) {
			int id = MResource.getIdByName(context, "string", name);
			value = id == 0 ? null : context.getString(id);
		}
		return value;
	}

	private static Context application() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			return null;
		}
	}
}

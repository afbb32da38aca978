package stubprinter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for a network printer (a device): a raw printing port, like port 9100 of a real
 * printer, that appends every byte it receives to a spool file, and a UDP port that answers the
 * discovery and status questions the snmp stand-in (SnmpQuery) asks, in place of the printer's
 * SNMP agent. It listens on 127.0.0.1 only.
 *
 * Start: java -cp target/classes stubprinter.RawPrinter [--raw 9100] [--query 1161] [--spool FILE]
 */
public class RawPrinter {

	/** The query port SnmpQuery asks on a host named without a port. */
	public static final int DEFAULT_QUERY_PORT = 1161;

	// What the printer tells about itself; a test may change these before start().
	public String sysName = "StandIn";
	public String description = "Stand-in raw-port printer";
	public String makeModel = "Stand-in LaserJet";
	public String deviceId = "MFG:Stand-in;MDL:LaserJet;CMD:PCL,PJL;";
	public String location = "This machine";
	/** hrPrinterStatus: 3 idle. */
	public int status = 3;
	public int errorState = 0;
	/** Bit 0 set when PCL is understood. */
	public int pcl = 1;
	/** prtMarkerMarkTech: 4 laser, 12 inkjet. */
	public int markerTech = 4;
	public int color = 1;
	public int duplex = 1;

	private final File spool;
	private ServerSocket rawSocket;
	private DatagramSocket querySocket;
	private volatile boolean running;
	private int jobs = 0;

	public RawPrinter(File spool) {
		this.spool = spool;
	}

	/** Listens on address (127.0.0.1, or another loopback address); port 0 takes a free port. */
	public synchronized void start(String address, int rawPort, int queryPort) throws IOException {
		InetAddress local = InetAddress.getByName(address);
		rawSocket = new ServerSocket();
		rawSocket.setReuseAddress(true);
		rawSocket.bind(new InetSocketAddress(local, rawPort));
		querySocket = new DatagramSocket(new InetSocketAddress(local, queryPort));
		running = true;
		Thread raw = new Thread(this::acceptJobs, "raw-printer");
		raw.setDaemon(true);
		raw.start();
		Thread query = new Thread(this::answerQueries, "raw-printer-query");
		query.setDaemon(true);
		query.start();
	}

	public int rawPort() {
		return rawSocket.getLocalPort();
	}

	public int queryPort() {
		return querySocket.getLocalPort();
	}

	/** Everything received so far on the raw port. */
	public byte[] received() throws IOException {
		synchronized (spool) {
			return spool.exists() ? Files.readAllBytes(spool.toPath()) : new byte[0];
		}
	}

	/** The number of connections whose data has been received completely. */
	public synchronized int jobs() {
		return jobs;
	}

	public void close() {
		running = false;
		try {
			if (rawSocket != null)
				rawSocket.close();
		} catch (IOException e) {
		}
		if (querySocket != null)
			querySocket.close();
	}

	private void acceptJobs() {
		while (running) {
			try (Socket job = rawSocket.accept()) {
				InputStream in = job.getInputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					synchronized (spool) {
						try (OutputStream out = new FileOutputStream(spool, true)) {
							out.write(buffer, 0, n);
						}
					}
				}
				synchronized (this) {
					jobs++;
				}
			} catch (IOException e) {
				// closed, or the sender went away: wait for the next job
			}
		}
	}

	/** The answer to any question: every value, one "key=value" a line. */
	String answers() {
		return "sysName=" + sysName + "\nsysDescr=" + description + "\nmakeModel=" + makeModel
				+ "\ndeviceId=" + deviceId + "\nlocation=" + location + "\nstatus=" + status
				+ "\nerrorState=" + errorState + "\npcl=" + pcl + "\nmarkerTech=" + markerTech
				+ "\ncolor=" + color + "\nduplex=" + duplex + "\nport9100=" + rawPort() + "\n";
	}

	private void answerQueries() {
		byte[] buffer = new byte[512];
		while (running) {
			try {
				DatagramPacket question = new DatagramPacket(buffer, buffer.length);
				querySocket.receive(question);
				byte[] answer = answers().getBytes(StandardCharsets.UTF_8);
				querySocket.send(new DatagramPacket(answer, answer.length, question.getSocketAddress()));
			} catch (IOException e) {
				// closed
			}
		}
	}

	public static void main(String[] args) throws Exception {
		int raw = 9100, query = DEFAULT_QUERY_PORT;
		File spool = new File("printer-spool.prn");
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--raw"))
				raw = Integer.parseInt(args[i + 1]);
			else if (args[i].equals("--query"))
				query = Integer.parseInt(args[i + 1]);
			else if (args[i].equals("--spool"))
				spool = new File(args[i + 1]);
		}
		RawPrinter printer = new RawPrinter(spool);
		printer.start("127.0.0.1", raw, query);
		System.out.println("printer on 127.0.0.1: raw port " + printer.rawPort() + ", query port "
				+ printer.queryPort() + ", spool " + spool.getAbsolutePath());
		Thread.currentThread().join();
	}
}

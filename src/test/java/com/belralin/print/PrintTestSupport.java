package com.belralin.print;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.LicenceTestSupport;
import com.belralin.docviewer.MResource;
import com.eg.anprint.PrtManage.DocRequireInterface;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubprinter.RawPrinter;

/** What the print tests share: the paid program, the stand-in printer, a document, waiting. */
final class PrintTestSupport {

	static {
		// spinners report a selection as a device does: after layout, with the selected row
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	private PrintTestSupport() {
	}

	/** What the activation writes once net printing is bought, read back by the program. */
	static void payForPrinting() {
		LicenceTestSupport.payAsActivationDoes("netprinting");
	}

	/** The program unregistered and unpaid again, as it starts. */
	static void resetPayment() {
		LicenceTestSupport.prefs("psw_info").edit().clear().commit();
		LicenceTestSupport.resetLicence();
	}

	/** A stand-in printer on address (127.0.0.x), free ports. */
	static RawPrinter startPrinter(TemporaryFolder tmp, String address) throws IOException {
		RawPrinter printer = new RawPrinter(new File(tmp.getRoot(), "spool-" + address + ".prn"));
		printer.start(address, 0, 0);
		return printer;
	}

	/** The printer host list setting. */
	static void setPrinterHosts(Context context, String hosts) {
		context.getSharedPreferences("servers", Context.MODE_PRIVATE).edit()
				.putString("printer_hosts", hosts).commit();
	}

	/**
	 * A document of a few pages handed to the print job as the viewer's callback hands its pages:
	 * each page is written as a PNG into a folder when asked for, and its path returned.
	 */
	static class Document implements DocRequireInterface {
		final File folder;
		final int pages;
		final java.util.List<Integer> asked = new java.util.ArrayList<Integer>();
		Runnable onPage2 = null;

		Document(File folder, int pages) {
			this.folder = folder;
			this.pages = pages;
		}

		public int RequireDocTotalPageNumberCallback(int[] pageSize, int orientation) {
			return pages;
		}

		public String RequirePrintDataCallback(int[] pageSize, int orientation, int pageIndex,
				int[] pixelSize, int colorMode) {
			asked.add(pageIndex);
			if (pageIndex == 2 && onPage2 != null)
				onPage2.run();
			File page = new File(folder, pageIndex + ".png");
			BufferedImage image = new BufferedImage(80, 113, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 80, 113);
			g.setColor(Color.BLACK);
			g.fillRect(10, 10 + pageIndex * 5, 60, 20);
			g.dispose();
			try {
				ImageIO.write(image, "png", page);
			} catch (IOException e) {
				return null;
			}
			return page.getAbsolutePath();
		}
	}

	/** Idles the main looper until cond holds, at most 15 s. */
	static boolean waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			step();
			if (cond.getAsBoolean())
				return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return cond.getAsBoolean();
	}

	/** Lets the main looper and the job's threads run for ms. */
	static void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			step();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Runs what is due on the main looper, the delayed messages of the next 20 ms too. */
	static void step() {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int id(String name) {
		return MResource.getIdByName(RuntimeEnvironment.getApplication(), "id", name);
	}

	static String string(String name) {
		Context app = RuntimeEnvironment.getApplication();
		return app.getString(MResource.getIdByName(app, "string", name));
	}

	/** Finds a view in the showing dialogs, newest first. */
	static View view(String name) {
		java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			Dialog d = dialogs.get(i);
			if (d.isShowing()) {
				View v = d.findViewById(id(name));
				if (v != null)
					return v;
			}
		}
		return null;
	}

	static void click(String name) {
		View v = view(name);
		if (v == null)
			throw new AssertionError("no view " + name + " showing");
		v.performClick();
		idle();
	}

	/** The text of the newest toast, plain or built from the print toast layout. */
	static String latestToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null)
			return null;
		if (toast.getView() != null) {
			TextView text = toast.getView().findViewById(id("toast_text"));
			if (text != null)
				return text.getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	static String text(byte[] data) {
		return new String(data, StandardCharsets.ISO_8859_1);
	}

	static int count(String haystack, String needle) {
		int n = 0;
		for (int i = haystack.indexOf(needle); i >= 0; i = haystack.indexOf(needle, i + 1))
			n++;
		return n;
	}

	/**
	 * The raster rows of each page of PCL data, each row as its planes (one plane for black, three
	 * for cyan, magenta and yellow).
	 */
	static java.util.List<java.util.List<byte[]>> rasterPages(byte[] data) {
		java.util.List<java.util.List<byte[]>> pages = new java.util.ArrayList<java.util.List<byte[]>>();
		java.util.List<byte[]> page = null;
		for (int i = 0; i + 2 < data.length; i++) {
			if (data[i] != 0x1b || data[i + 1] != '*')
				continue;
			if (data[i + 2] == 'r' && data[i + 3] == '1' && data[i + 4] == 'A') {
				page = new java.util.ArrayList<byte[]>();
				pages.add(page);
			} else if (data[i + 2] == 'b' && page != null) {
				int j = i + 3, n = 0;
				while (Character.isDigit(data[j]))
					n = n * 10 + (data[j++] - '0');
				byte[] plane = java.util.Arrays.copyOfRange(data, j + 1, j + 1 + n);
				page.add(plane);
				i = j + n;
			}
		}
		return pages;
	}

	/** Dots of red (magenta and yellow without cyan) on a colour page. */
	static int redDots(java.util.List<byte[]> page) {
		int n = 0;
		for (int row = 0; row + 2 < page.size(); row += 3)
			for (int b = 0; b < page.get(row).length; b++)
				n += Integer.bitCount(~page.get(row)[b] & page.get(row + 1)[b] & page.get(row + 2)[b] & 0xff);
		return n;
	}

	/** Black dots on a black-only page. */
	static int blackDots(java.util.List<byte[]> page) {
		int n = 0;
		for (byte[] row : page)
			for (byte b : row)
				n += Integer.bitCount(b & 0xff);
		return n;
	}

	/** The jobs in the data a printer received, each from its PJL header on. */
	static java.util.List<byte[]> jobsOf(byte[] data) {
		java.util.List<byte[]> jobs = new java.util.ArrayList<byte[]>();
		String s = text(data);
		int start = s.indexOf("\u001b%-12345X@PJL JOB");
		while (start >= 0) {
			int next = s.indexOf("\u001b%-12345X@PJL JOB", start + 1);
			jobs.add(java.util.Arrays.copyOfRange(data, start, next < 0 ? data.length : next));
			start = next;
		}
		return jobs;
	}

	/** Prints to the printer by typing its address, as a user does when no printer is listed. */
	static void printTo(RawPrinter printer) {
		click("print_start");
		((android.widget.EditText) view("input_ip_editbox")).setText("127.0.0.1");
		((android.widget.EditText) view("input_port_editbox")).setText(String.valueOf(printer.rawPort()));
		click("ip_ok");
	}
}

package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubprinter.RawPrinter;

/** Jobs 3 and 4: printers found on the network, or typed by address and port; refusals. */
@RunWith(RobolectricTestRunner.class)
public class PrinterChoiceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Activity activity;
	RawPrinter laser, inkjet;
	Document document;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		payForPrinting();
		laser = startPrinter(tmp, "127.0.0.1");
		inkjet = new RawPrinter(new File(tmp.getRoot(), "inkjet.prn"));
		inkjet.sysName = "Inky";
		inkjet.markerTech = 12;
		inkjet.color = 0;
		inkjet.start("127.0.0.2", 0, 0);
		setPrinterHosts(activity, "127.0.0.1:" + laser.queryPort() + ",127.0.0.2:" + inkjet.queryPort());
		document = new Document(tmp.newFolder("pages"), 1);
	}

	@After
	public void tearDown() {
		laser.close();
		inkjet.close();
		resetPayment();
	}

	void openPrintSettings() {
		new PrintSetting(activity, new File(tmp.getRoot(), "report.pdf").getPath(), document, null)
				.showPrintDialogWithPages(false, 1);
		idle();
	}

	String shown(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	@Test
	public void discoveredPrinterIsChosenAndKept() throws Exception {
		openPrintSettings();
		click("printer_discovery");
		assertTrue(waitFor(() -> view("rpd_ok") != null));
		click("rpd_ok");
		Spinner printers = (Spinner) view("printer_spinner");
		assertEquals(2, printers.getCount());
		assertEquals("127.0.0.1", shown("printer_ip_textview"));
		assertEquals("LaserJet(PCL6)", shown("printer_language_textview"));

		printers.setSelection(1);
		assertTrue(waitFor(() -> shown("printer_ip_textview").equals("127.0.0.2")));
		assertEquals("Mono", shown("printer_mode_textview"));
		assertEquals("InkJet(PCL3GUI)", shown("printer_language_textview"));
		click("print_cancel");

		// the list and the choice are kept for the next time
		openPrintSettings();
		assertEquals("127.0.0.2", shown("printer_ip_textview"));
		click("print_start");
		assertTrue(waitFor(() -> inkjet.jobs() == 1));
		assertEquals(1, count(text(inkjet.received()), "\u001b*rC\f"));
		assertEquals(0, laser.received().length);
	}

	void typeAddress(String ip, String port) {
		openPrintSettings();
		click("print_start");
		((EditText) view("input_ip_editbox")).setText(ip);
		((EditText) view("input_port_editbox")).setText(port);
		click("ip_ok");
	}

	@Test
	public void typedAddressPrints() throws Exception {
		typeAddress("127.0.0.1", String.valueOf(laser.rawPort()));
		assertTrue(waitFor(() -> laser.jobs() == 1));
		String data = text(laser.received());
		assertTrue(data.contains("@PJL SET RENDERMODE=COLOR"));
		assertEquals(1, count(data, "\u001b*rC\f"));
	}

	@Test
	public void unsupportedPrinterIsRefused() throws Exception {
		laser.pcl = 0;
		typeAddress("127.0.0.1", String.valueOf(laser.rawPort()));
		assertEquals("Not Support the Printer!", latestToast());
		settle(500);
		assertEquals(0, laser.received().length);
		assertTrue(document.asked.isEmpty());
	}

	@Test
	public void badAddressIsRefused() throws Exception {
		typeAddress("", "9100");
		assertEquals(string("ip_empty_prompt_print"), shown("ok_dlg_text"));
		click("ok_dlg_ok");

		// nothing answers there
		click("print_start");
		((EditText) view("input_ip_editbox")).setText("127.0.0.3");
		click("ip_ok");
		assertEquals("Connect IP 127.0.0.3 Error. Please Discover Printers in Current Network.", latestToast());
		assertTrue(document.asked.isEmpty());
	}

	@Test
	public void inkjetCollatedCopiesAreSentAgain() throws Exception {
		openPrintSettings();
		((EditText) view("copies_edit")).setText("2");
		((android.widget.CheckBox) view("collate_checkbox")).setChecked(true);
		click("print_start");
		((EditText) view("input_ip_editbox")).setText("127.0.0.2");
		((EditText) view("input_port_editbox")).setText(String.valueOf(inkjet.rawPort()));
		click("ip_ok");
		assertTrue(waitFor(() -> inkjet.jobs() == 1));
		// PCL3GUI printers do not collate: the whole job goes out once a copy
		String data = text(inkjet.received());
		assertEquals(2, count(data, "@PJL JOB"));
		assertEquals(2, count(data, "\u001b*rC\f"));
		assertTrue(data.contains("@PJL SET RENDERMODE=GRAYSCALE"));
	}
}

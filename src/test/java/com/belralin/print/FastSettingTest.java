package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubprinter.RawPrinter;

/** Job 5: fast settings saved under a name, chosen and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FastSettingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Activity activity;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		new PrintSetting(activity, new File(tmp.getRoot(), "report.pdf").getPath(),
				new Document(tmp.newFolder("pages"), 1), null).showPrintDialogWithPages(false, 1);
		idle();
	}

	@After
	public void tearDown() {
		resetPayment();
	}

	void saveAs(String name) {
		click("new_fast_setting_btn");
		((EditText) view("fast_setting_new_editbox")).setText(name);
		click("fs_ok");
	}

	/** The names in the fast setting list, opened as the user opens it. */
	List<String> listed() {
		click("select_fast_setting_btn");
		ListView list = (ListView) view("fastSetting_listView");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		return names;
	}

	/** Opens the list, taps the named row and answers the menu with item. */
	void choose(String name, int item) {
		int row = listed().indexOf(name);
		ListView list = (ListView) view("fastSetting_listView");
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	@Test
	public void savesChoosesAndDeletesFastSettings() {
		saveAs("Draft");
		assertEquals(string("fast_setting_added_print"), ((TextView) view("ok_dlg_text")).getText().toString());
		click("ok_dlg_ok");
		// names differing only in case are one name
		saveAs("draft");
		assertEquals(string("fast_setting_duplicate_prompt_print"), ((TextView) view("ok_dlg_text")).getText().toString());
		click("ok_dlg_ok");
		click("fs_cancel");

		List<String> names = listed();
		assertEquals(5, names.size());
		assertTrue(names.contains("Draft"));

		choose("Mono InkJet", 0);
		assertEquals("Mono InkJet", ((TextView) view("selected_fast_setting")).getText().toString());

		choose("Draft", 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string("delete_fast_setting_print"), shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		click("ok_dlg_ok");
		assertFalse(listed().contains("Draft"));
	}

	@Test
	public void appliedFastSettingIsPrinted() throws Exception {
		payForPrinting();
		RawPrinter printer = startPrinter(tmp, "127.0.0.1");
		try {
			setPrinterHosts(activity, "127.0.0.1:" + printer.queryPort());
			choose("Mono InkJet", 0);
			click("print_start");
			((EditText) view("input_ip_editbox")).setText("127.0.0.1");
			((EditText) view("input_port_editbox")).setText(String.valueOf(printer.rawPort()));
			click("ip_ok");
			assertTrue(waitFor(() -> printer.jobs() == 1));
			assertTrue(text(printer.received()).contains("@PJL SET RENDERMODE=GRAYSCALE"));
		} finally {
			printer.close();
		}
	}
}

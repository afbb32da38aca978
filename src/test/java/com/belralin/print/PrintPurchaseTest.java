package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.belralin.RegistrationDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Printing is sold: an unpaid program offers the purchase instead of printing. */
@RunWith(RobolectricTestRunner.class)
public class PrintPurchaseTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void unpaidProgramOffersThePurchase() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Document document = new Document(tmp.newFolder("pages"), 1);
		new PrintSetting(activity, new File(tmp.getRoot(), "report.pdf").getPath(), document, null)
				.showPrintDialogWithPages(false, 1);
		idle();
		click("print_start");
		assertTrue(ShadowDialog.getLatestDialog() instanceof RegistrationDialog);
		assertNull(view("input_ip_editbox"));
		assertTrue(document.asked.isEmpty());
	}
}

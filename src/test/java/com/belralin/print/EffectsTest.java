package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.eg.anprint.Finder.Filer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import stubprinter.RawPrinter;

/** Job 7: the effects tab (n-up, border, order, mirror, grey, colour sliders) and a background picture. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Activity activity;
	RawPrinter printer;
	File background;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		payForPrinting();
		printer = startPrinter(tmp, "127.0.0.1");
		setPrinterHosts(activity, "127.0.0.1:" + printer.queryPort());
		File pictures = tmp.newFolder("pictures");
		background = new File(pictures, "red.png");
		BufferedImage red = new BufferedImage(40, 56, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = red.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 40, 56);
		g.dispose();
		ImageIO.write(red, "png", background);
		new PrintSetting(activity, new File(tmp.getRoot(), "report.pdf").getPath(),
				new Document(tmp.newFolder("pages"), 3), null).showPrintDialogWithPages(false, 3);
		idle();
		click("printer_setting_btn");
		((TabHost) view("tabhost_print")).setCurrentTab(1);
		idle();
	}

	@After
	public void tearDown() {
		printer.close();
		resetPayment();
	}

	int previewPicture() {
		return shadowOf(((ImageView) view("effect_image")).getDrawable()).getCreatedFromResId();
	}

	int drawable(String name) {
		return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
	}

	/** Walks the picture chooser from the root folder down to file. */
	void choosePicture(File file) {
		click("effect_bg_select_btn");
		String[] parts = file.getAbsolutePath().substring(1).split("/");
		for (int p = 0; p < parts.length; p++) {
			String wanted = (parts[p] + (p < parts.length - 1 ? "/" : "")).toLowerCase();
			ListView list = (ListView) view("pic_listView");
			int row = -1;
			for (int i = 0; i < list.getAdapter().getCount() && row < 0; i++) {
				TextView name = list.getAdapter().getView(i, null, list).findViewById(id("name_print"));
				if (name.getText().toString().equals(wanted))
					row = i;
			}
			assertTrue("no " + wanted, row >= 0);
			list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
			idle();
		}
	}

	@Test
	public void effectsAndBackgroundArePrinted() throws Exception {
		assertEquals(drawable("n1up_portrait_print"), previewPicture());
		((Spinner) view("effect_n_up_spinner")).setSelection(1);
		idle();
		assertEquals(drawable("n2up_portrait_1_print"), previewPicture());
		((CheckBox) view("effect_border_checkbox")).setChecked(true);
		assertEquals(drawable("n2up_portrait_1_border_print"), previewPicture());
		((Spinner) view("effect_order_spinner")).setSelection(2);
		idle();
		assertEquals(drawable("n2up_portrait_2_border_print"), previewPicture());
		((CheckBox) view("effect_mirror_checkbox")).setChecked(true);
		((RadioButton) view("effect_gray_radio")).setChecked(true);
		((SeekBar) view("effect_saturation_seek")).setProgress(40);
		assertEquals("40%", ((TextView) view("effect_saturation_text")).getText().toString());

		choosePicture(background);
		assertEquals("red.png", ((TextView) view("effect_bg_textview")).getText().toString());
		((CheckBox) view("effect_bg_enable_checkbox")).setChecked(true);
		click("effect_ok");

		printTo(printer);
		assertTrue(waitFor(() -> printer.jobs() == 1));
		byte[] data = printer.received();
		assertTrue(text(data).contains("@PJL SET RENDERMODE=GRAYSCALE"));
		// three pages two to a sheet, each sheet on the red (now dark grey) background
		List<List<byte[]>> sheets = rasterPages(data);
		assertEquals(2, sheets.size());
		for (List<byte[]> sheet : sheets) {
			int dots = blackDots(sheet), all = sheet.size() * sheet.get(0).length * 8;
			assertTrue(dots > all / 2);
		}
	}

	@Test
	public void aCopyFromAMissingFileIsReportedFailed() {
		assertFalse(Filer.copyFile(activity, new File(tmp.getRoot(), "gone.png").getPath(), "gone.png"));
	}
}

package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.belralin.docviewer.Constant;
import com.pelreno.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The start part's shared screens and dialogs (job 8): pickers, templates, save as, colours, exit. */
@RunWith(RobolectricTestRunner.class)
public class PickersAndDialogsTest {

	File storage;

	@Before
	public void setUp() {
		LicenceTestSupport.resetLicence();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		storage = Environment.getExternalStorageDirectory();
		ShadowStatFs.registerStats(storage, 100000, 100000, 100000);
		Constant.selectedPath = storage.getAbsolutePath();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static File write(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(1);
		out.close();
		return file;
	}

	@Test
	public void pictureBrowserReturnsThePickedPicture() throws Exception {
		File pictures = new File(storage, "pictures");
		File photo = write(new File(pictures, "trip/photo.png"));
		write(new File(pictures, "notes.txt"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureBrowser.class)
				.putExtra("LastPathName", pictures.getAbsolutePath());
		PictureBrowser browser = Robolectric.buildActivity(PictureBrowser.class, intent).setup().get();
		ListView list = browser.getListView();
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		assertTrue(browser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
		assertEquals(photo.getAbsolutePath(),
				shadowOf(browser).getResultIntent().getStringExtra("GetInsertPictureName"));
	}

	@Test
	public void saveAsBrowserReturnsTheChosenFolder() throws Exception {
		File docs = new File(storage, "docs");
		docs.mkdirs();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveAsFile.class)
				.putExtra("LastPathName", docs.getAbsolutePath()).putExtra("typedSaveAsFileName", "report");
		SaveAsFile saveAs = Robolectric.buildActivity(SaveAsFile.class, intent).setup().get();
		saveAs.findViewById(R.id.title_select).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(saveAs).getResultCode());
		Intent result = shadowOf(saveAs).getResultIntent();
		assertEquals(docs.getAbsolutePath(), result.getStringExtra("SaveAsFileName"));
		assertEquals("report", result.getStringExtra("typedSaveAsFileName"));
	}

	@Test
	public void colourPickerTellsTheTouchedColour() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] picked = { 0 };
		ColorPickerDialog.setPickerSize(450); // cells of 50 pixels
		new ColorPickerDialog(activity, new ColorChangeListener() {
			public void colorChanged(int color) {
				picked[0] = color;
			}
		}, Color.BLACK, 1).showColorDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ColorPickerView palette = dialog.findViewById(R.id.colordialog);
		touch(palette, 75, 25);
		// the palette's first row starts black, white
		assertEquals(0xffffffff, picked[0]);
	}

	/** Opens the colour picker's "Custom" dialog; a picked colour goes to picked[0]. */
	private static Dialog showCustomColourDialog(final int[] picked) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ColorPickerDialog.setPickerSize(400); // a wheel of radius 140 and centre 42
		ColorPickerDialog.setLandscape(false); // as the editors set it on a portrait screen
		new ColorPickerDialog(activity, new ColorChangeListener() {
			public void colorChanged(int color) {
				picked[0] = color;
			}
		}, Color.BLACK, 1).showFontColorDialog();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // "Custom"
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void customColourWheelTellsThePickedColour() {
		final int[] picked = { 0 };
		Dialog custom = showCustomColourDialog(picked);
		CustomeColorPickView wheel = custom.findViewById(R.id.colordialog_custom);
		long now = SystemClock.uptimeMillis();
		// a press on the wheel's right edge picks red, a tap on the centre tells it
		wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 270, 140, 0));
		wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 270, 140, 0));
		assertEquals(0, picked[0]);
		wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 140, 140, 0));
		wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 140, 140, 0));
		assertEquals(0xffff0000, picked[0]);
		assertTrue(!custom.isShowing());
	}

	@Test
	public void cancelInTheCustomColourDialogAppliesNothing() {
		final int[] picked = { 0 };
		Dialog custom = showCustomColourDialog(picked);
		custom.findViewById(R.id.btn_one).performClick(); // "Cancel"
		assertEquals(0, picked[0]);
		assertTrue(!custom.isShowing());
		assertTrue(ShadowDialog.getLatestDialog() == custom);
	}

	static void touch(ColorPickerView view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void screenshotIsSavedAsAPicture() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.BLUE);
		app.setCachedBitmap(shot);
		ScreenShot screen = Robolectric.buildActivity(ScreenShot.class).setup().get();
		screen.findViewById(R.id.ll_title_back).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		idle();
		File folder = new File(storage + app.getString(R.string.recent_camera_save_CutImage));
		assertEquals(1, folder.list().length);
		assertTrue(folder.listFiles()[0].getName().endsWith(".png"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void screenshotThatCannotBeWrittenIsNotReportedSaved() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		write(new File(storage + app.getString(R.string.recent_camera_save_CutImage)));
		ScreenShot screen = screenshot();
		screen.findViewById(R.id.ll_title_back).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		idle();
		assertTrue(!screen.isFinishing());
		assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void draggedRectangleIsSavedAsTheCut() {
		ScreenShot screen = screenshot();
		android.view.View image = screen.findViewById(R.id.img_screenshot);
		float scale = Math.min(image.getWidth() / 40f, image.getHeight() / 30f);
		long now = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10 * scale, 5 * scale, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30 * scale, 25 * scale, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30 * scale, 25 * scale, 0));
		File[] saved = new File(storage + screen.getString(R.string.recent_camera_save_CutImage)).listFiles();
		assertEquals(1, saved.length);
		Bitmap cut = android.graphics.BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(20, cut.getWidth());
		assertEquals(20, cut.getHeight());
	}

	@Test
	public void backOnTheStartScreenAsksBeforeLeaving() {
		RecentFileActivity start = Robolectric.buildActivity(RecentFileActivity.class).setup().get();
		start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.btn_ok).performClick();
		assertTrue(start.isFinishing());
	}

	@Test
	public void removedCardClosesTheScreensOverTheStartScreen() {
		RecentFileActivity start = Robolectric.buildActivity(RecentFileActivity.class).setup().get();
		Intent open = new Intent(start, HYFFileExploreGridList.class).putExtra("current_dir", storage.getAbsolutePath());
		HYFFileExploreGridList explorer = Robolectric.buildActivity(HYFFileExploreGridList.class, open).setup().get();
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_UNMOUNTED, android.net.Uri.parse("file://" + storage)));
		idle();
		assertTrue(explorer.isFinishing());
		assertTrue(!start.isFinishing());
		assertEquals(start.getString(R.string.sd_removed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutScreenButtonsTellTheFeatures() {
		// At the start, unregistered: web pages are shown, read-aloud is not bought.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.html_imgbtn).performClick();
		Dialog html = ShadowDialog.getLatestDialog();
		assertTrue(html.isShowing());
		assertTrue(RecentFileActivityTest.shows(html.getWindow().getDecorView(),
				about.getString(R.string.about_feature_on)));
		about.findViewById(R.id.tts_imgbtn).performClick();
		assertTrue(RecentFileActivityTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				about.getString(R.string.about_feature_off)));
	}

	ScreenShot screenshot() {
		Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.BLUE);
		((MyApplication) RuntimeEnvironment.getApplication()).setCachedBitmap(shot);
		return Robolectric.buildActivity(ScreenShot.class).setup().get();
	}

	@Test
	public void screenshotIsSavedAsAChosenFileOrSent() {
		ScreenShot screen = screenshot();
		screen.findViewById(R.id.ll_shot_save_as).performClick();
		Dialog saveAs = ShadowDialog.getLatestDialog();
		shadowOf((ListView) saveAs.findViewById(R.id.lv_save_as_screen_shot)).performItemClick(0);
		((android.widget.EditText) saveAs.findViewById(R.id.et_save_as_screen_shot_name)).setText("board");
		saveAs.findViewById(R.id.btn1).performClick();
		idle();
		File saved = new File(storage, "board.png");
		assertTrue(saved.length() > 0);
		assertTrue(screen.isFinishing());

		ScreenShot another = screenshot();
		another.findViewById(R.id.ll_shot_send).performClick();
		assertEquals("com.belralin.transfer.TransferMain",
				shadowOf(another).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saveAsNamesOrRefuses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final String[] saved = { null };
		SaveAsCallback callback = new SaveAsCallback() {
			public void startSaveAsActivity(String lastDirectory, String fileName) {
			}

			public void saveAsed(String path) {
				saved[0] = path;
			}

			public void saveAsCanceled() {
			}
		};
		File docs = storage; // the saved path must stay under 128 characters
		new SaveAsDialog2(activity, callback, ".xls").showSaveAsDialog(docs.getAbsolutePath(), "plan", 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((android.widget.EditText) dialog.findViewById(R.id.saveasfilename)).setText("plan:2");
		dialog.findViewById(R.id.btn_ok).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.Alert_Dialog_illegal_symbol),
				((android.widget.TextView) again.findViewById(R.id.showMsgTip)).getText().toString());
		assertEquals(null, saved[0]);
		((android.widget.EditText) again.findViewById(R.id.saveasfilename)).setText("plan2.xls");
		again.findViewById(R.id.btn_ok).performClick();
		assertEquals(new File(docs, "plan2.xls").getAbsolutePath(), saved[0]);
	}
}

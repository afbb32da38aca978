/*
 * Shows the application's cached bitmap under a SignView overlay and lets the user drag a
 * rectangle over it. On release, onTouch normalises the drag into downX/downY and deltaX/deltaY,
 * and saveBitmap maps that rectangle into bitmap pixels and writes the cut as a PNG under the
 * selected storage path. The title bar layouts are wired to click listeners in initViews. Back
 * opens a save-before-exit dialog, or an insufficient-storage notice when free space is at or
 * below the threshold. The touch fields are the only state shared between onTouch and saveBitmap.
 */
package com.belralin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.transfer.TransferMain;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ScreenShot extends Activity implements View.OnClickListener,
		View.OnTouchListener {

	private SignView drawView;

	/**
	 * After a release, downX/downY hold the top-left corner and deltaX/deltaY the width and height
	 * in view coordinates; a delta of 0 means no cut, and saveBitmap then writes the whole bitmap.
	 */
	private int downX, downY, moveX, moveY, deltaX, deltaY;
	private ImageView imageView;
	Bitmap screenBitmap;
	private LinearLayout saveLayout;
	private LinearLayout saveAsLayout;
	private LinearLayout sendLayout;
	private LinearLayout backLayout;

	private LayoutInflater inflater;
	public static boolean screenShotEnabled = false;
	boolean isBusy = false;
	Context context = ScreenShot.this;
	private String dateFormat = "yyyyMMdd";
	private String dateTimeFormat = "yyyyMMddHHmmss";
	PathChangedListener callback = new ScreenshotSaveListener(this);

	/**
	 * Writes the cached bitmap, cut to the dragged rectangle when one was selected, to a PNG
	 * named by the 14-digit yyyyMMddHHmmss timestamp. The
	 * resource string is appended directly to selectedPath, so it must supply the separators.
	 * Returns null when the file cannot be opened.
	 */
	final Bitmap saveBitmap(Activity cxt) {

		Bitmap b = null;
		MyApplication app = (MyApplication) getApplication();

		b = app.getCachedBitmap();
		if (deltaX > 0 && deltaY > 0) {
			// The drag is in view coordinates; the image view draws the bitmap scaled.
			RectF cut = new RectF(downX, downY, downX + deltaX, downY + deltaY);
			Matrix toBitmap = new Matrix();
			// Inverting the image matrix turns view coordinates into bitmap pixels. With the
			// bitmap drawn at scale 0.5 and no offset, the view rectangle (10,20)-(110,220) maps
			// to (20,40)-(220,440).
			imageView.getImageMatrix().invert(toBitmap);
			toBitmap.mapRect(cut);
			// Clamping keeps the cut inside the bitmap. A drag entirely outside the drawn image
			// leaves an empty range, so the check below skips the cut and the full bitmap is
			// saved.
			int left = Math.max(0, (int) cut.left);
			int top = Math.max(0, (int) cut.top);
			int right = Math.min(b.getWidth(), (int) cut.right);
			int bottom = Math.min(b.getHeight(), (int) cut.bottom);
			if (right > left && bottom > top) {
				b = Bitmap.createBitmap(b, left, top, right - left, bottom - top);
			}
		}

		FileOutputStream fos;
		String defaultFolder;
		try {
			defaultFolder = Constant.selectedPath
					+ getResources().getString(
							MResource.getIdByName(context, "string",
									"recent_camera_save_CutImage"));
			// Creates the folder path if it is missing, so opening the stream does not fail for
			// that reason.
			new File(defaultFolder).mkdirs();
			File file = new File(defaultFolder
					+ AdBannerHelper.formatDate(dateTimeFormat) + ".png");
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect here.
			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (FileNotFoundException fileException) {
			fileException.printStackTrace();
			return null;
		}

		return b;
	}

	private void initViews() {
		saveLayout = (LinearLayout) findViewById(MResource.getIdByName(context,
				"id", "ll_shot_save"));

		saveAsLayout = (LinearLayout) findViewById(MResource.getIdByName(
				context, "id", "ll_shot_save_as"));
		sendLayout = (LinearLayout) findViewById(MResource.getIdByName(context,
				"id", "ll_shot_send"));
		backLayout = (LinearLayout) findViewById(MResource.getIdByName(context,
				"id", "ll_title_back"));

		// Sets D-pad focus so that moving left from back reaches send and moving right from send
		// reaches back.
		backLayout.setNextFocusLeftId(MResource.getIdByName(context, "id",
				"ll_shot_send"));
		sendLayout.setNextFocusRightId(MResource.getIdByName(context, "id",
				"ll_title_back"));

		saveLayout.setOnClickListener(new SaveSpaceCheckListener(this));
		saveAsLayout.setOnClickListener(new ShareScreenshotListener(this));
		sendLayout.setOnClickListener(new TransferClickListener(this));
		backLayout.setOnClickListener(new SaveScreenshotClickListener(this));

	}

	/**
	 * Type 1 builds the exit prompt and type 2 builds the save prompt, which passes DrawedPath to
	 * its positive listener; any other type shows a dialog with nothing set.
	 */
	public void showConfirmDialog(int type, String DrawedPath) {
		DialogBuilder mBuilder = new DialogBuilder(ScreenShot.this);
		if (1 == type) {
			mBuilder.setTitle(
					MResource.getIdByName(context, "string",
							"exit_the_screenshots"));
			mBuilder.setMessage(
					MResource.getIdByName(context, "string",
							"whether_to_save_before_exit"));
			mBuilder.setPositiveButton(
					MResource.getIdByName(context, "string",
							"excel_menu_save"),
					new SaveConfirmListener2(this))
					.setNegativeButton(
							MResource.getIdByName(context, "string",
									"wordeditor_alert_dialog_cancel"),
							new CloseScreenshotListener(this));
		} else if (2 == type) {
			mBuilder.setTitle(
					MResource.getIdByName(context, "string",
							"saveastitlemsg_image"));
			mBuilder.setMessage(
					MResource.getIdByName(context, "string",
							"screenshot_issave"));
			mBuilder.setPositiveButton(
					MResource.getIdByName(context, "string",
							"excel_menu_save"),
					new SaveToPathListener(this, DrawedPath))
					.setNegativeButton(
							MResource.getIdByName(context, "string",
									"wordeditor_alert_dialog_cancel"),
							new ScreenShotCancelDismissListener(this));
		}
		mBuilder.show();
	}

	@Override
	public void onClick(View view) {
		// Reacts only to the view with id "screen_send": it sets TransferMain.transferFlag to 1
		// before starting TransferMain and closes this screen.
		if (view.getId() == MResource.getIdByName(context, "id",
				"screen_send")) {
			TransferMain.transferFlag = 1;
			startActivity(new Intent(ScreenShot.this, TransferMain.class));
			ScreenShot.this.finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = LayoutInflater.from(this);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(MResource
				.getIdByName(context, "layout", "word_screenshot"));
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				MResource.getIdByName(context, "layout",
						"screen_shot_title_tv"));
		drawView = new SignView(this);
		imageView = (ImageView) findViewById(MResource.getIdByName(context,
				"id", "img_screenshot"));

		MyApplication app = (MyApplication) getApplication();
		// On a fresh instance screenBitmap is still null, so the recycle runs only if this field
		// already holds a live bitmap.
		if (screenBitmap != null && !screenBitmap.isRecycled()) {

			screenBitmap.recycle();
		}
		screenBitmap = app.getCachedBitmap();

		imageView.setImageBitmap(screenBitmap);
		imageView.setOnTouchListener(this);
		drawView.setSign(true);
		// Adding drawView as extra content lays it over the image, so the selection rectangle it
		// draws appears on top of the screenshot.
		this.addContentView(drawView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		initViews();

		if (Constant.isMessagePush) {
			com.umeng.message.f.a(this)
					.g();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While isBusy is true, Back falls through to the default handling instead of opening a
		// dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isBusy) {
			// Free space is compared with 1024 * 1024 * 2 = 2097152; only above that does the
			// save-before-exit prompt appear.
			if (Constant.getAvailableSize(new File(Constant.selectedPath)) > (1024 * 1024 * 2)) {
				showConfirmDialog(1, null);
			} else {
				DialogBuilder mBuilder = new DialogBuilder(context);
				mBuilder.setTitle(
						MResource.getIdByName(context, "string", "hint"))
						.setMessage(
								MResource.getIdByName(context, "string",
										"InsufficientMemory"))
						.setCancelable(false);

				mBuilder.setCanceledOnTouchOutside(false);
				mBuilder.setPositiveButton(
						MResource.getIdByName(context, "string", "ensure"),
						new ScreenShotWarnDismissListener(this)).show();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.a(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.b(this);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A down event at (200,300) followed by an up event at (50,100) gives deltaX 150 with
		// downX 50 and deltaY 200 with downY 100, which is the rectangle (50,100)-(200,300)
		// whatever the drag direction.
		if (MotionEvent.ACTION_DOWN == event.getAction()) {
			downX = 0;
			downY = 0;
			deltaX = 0;
			deltaY = 0;
			downX = (int) event.getX();
			downY = (int) (event.getY());
		}
		if (MotionEvent.ACTION_MOVE == event.getAction()) {
			moveX = (int) event.getX();
			moveY = (int) (event.getY());
			drawView.setRect(downX, downY, moveX, moveY);
			drawView.postInvalidate();
		}

		if (MotionEvent.ACTION_UP == event.getAction()) {
			// if click at one place,will not make cutting
			if (((int) event.getX() == downX) || ((int) event.getY() == downY)) {
				return false;
			}

			if (event.getX() > downX) {
				deltaX = (int) event.getX() - downX;
			} else {
				deltaX = (int) (downX - event.getX());
				downX = (int) event.getX();
			}
			if (event.getY() > downY) {
				deltaY = (int) event.getY() - downY;
			} else {
				deltaY = (int) (downY - event.getY());
				downY = (int) event.getY();
			}

			saveBitmap(this);

		}
		// onCreate turns the sign flag on, so this returns false and the event passes on to the
		// image view's own handling.
		return drawView.isSign() ? false : true;
	}

}

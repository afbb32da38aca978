/*
 * Handler that turns message codes into UI work: the export wait dialog (120, 121), the memory
 * warning (20), toasts carrying an IP string in msg.obj (136, 140, 141), progress indicators,
 * sheet switching, find/replace refresh and full-screen toggling. Codes 12, 13, 15 and any
 * unlisted code are passed to showMessageById as they are. The convertDialog field is shared with
 * ConvertCancelListener and ConvertWarningCancelListener, which replace or reshow it.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;
import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.MResource;

class ExcelEditHandler extends Handler {
	final ExcelEditActivity activity;
	/**
	 * Current export dialog; set here on 120 and replaced by ConvertCancelListener with the
	 * warning dialog, so it may point at either.
	 */
	ThemedDialog convertDialog;

	ExcelEditHandler(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 120:
			// Only the reference is dropped before a new wait dialog is built; the old dialog
			// itself is not dismissed here.
			if (null != convertDialog) {
				convertDialog = null;
			}
			DialogBuilder builder = new DialogBuilder(
					activity);
			// The wait dialog can be cancelled with back but not by a touch outside; cancelling
			// goes to ConvertCancelListener.
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(true);
			builder.setMessage(activity
					.getResources()
					.getString(
							MResource
									.getIdByName(activity.getApplication(),
											"string",
											"wait_dialog_message")));
			builder.setOnCancelListener(new ConvertCancelListener(this));
			// If show throws, the exception is printed and convertDialog stays null from the step
			// above.
			try {
				convertDialog = builder.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 121:
			// Export finished: the dialog is hidden rather than dismissed, and a success toast
			// follows.
			if (null != convertDialog) {
				convertDialog.hide();
			}
			ToastHelper
					.getInstance(activity)
					.showRes(
							MResource
									.getIdByName(activity.getApplication(),
											"string", "convert_success"));
			// With drawConvertPdf set, the flag is cleared first and the free-draw bitmap
			// released; with normalScreen false the screen is toggled back, otherwise
			// stopReadWrite and confirmExitIfChanged run, and both branches then finish
			// activity.activity.
			if (HYFDocviewer.drawConvertPdf) {
				HYFDocviewer.drawConvertPdf = false;
				if (Constant.isSdkVersionTwo) {
					activity.sheetController.freeDraw.releaseBitmap();
				} else {
					activity.sheetController.legacyFreeDraw.recycle();
				}
				if (!activity.normalScreen) {
					activity.toggleFullScreen();
					activity.activity.finish();
				} else {
					activity.stopReadWrite();
					activity.confirmExitIfChanged();
					activity.activity.finish();
				}
			}
			break;
		case 20:
			// viewHelper may be null here, so it is hidden only when present; isOpenCompleted is
			// cleared, matching ReadFileRunnable, which sets it only for results other than 20.
			if (null != activity.sheetController.viewHelper) {
				activity.sheetController.viewHelper
						.setVisibility(View.GONE);
			}
			Constant.isOpenCompleted = false;
			// Its OK button goes to MemoryWarningOkListener, which closes the open progress and
			// switches to sheet 0, the same work as message 8.
			new AlertDialog.Builder(activity)
					.setTitle(
							MResource.getIdByName(activity.getApplication(),
									"string", "memory_lock"))
					.setMessage(
							MResource.getIdByName(activity.getApplication(),
									"string", "memory_warning"))
					.setIcon(
							MResource.getIdByName(activity.getApplication(),
									"drawable", "icon_dialog_notice"))
					.setPositiveButton(
							MResource.getIdByName(activity.getApplication(),
									"string", "alert_dialog_ok"),
							new MemoryWarningOkListener(this)).show();
			break;
		case 136:
			// Codes 136, 140 and 141 expect a String in msg.obj, shown after an IP: prefix and
			// before a string resource; any other object type makes the cast throw.
			ToastHelper.getInstance(activity).showText(
					"IP:"
							+ (String) msg.obj
							+ activity.getResources().getString(
									MResource.getIdByName(
											activity.getApplication(), "string",
											"transfermain_noline")));
			break;
		case 123:
			activity.sendScreenBitmap();
			break;
		case 138:
			// Codes 138 and 139 both just toggle full screen.
			activity.toggleFullScreen();
			break;
		case 139:
			activity.toggleFullScreen();
			break;
		case 140:
			ToastHelper
					.getInstance(activity)
					.showText(
							"IP:"
									+ (String) msg.obj
									+ activity
											.getResources()
											.getString(
													MResource
															.getIdByName(
																	activity.getApplication(),
																	"string",
																	"content_refused")));
			break;
		case 141:
			ToastHelper
					.getInstance(activity)
					.showText(
							"IP:"
									+ (String) msg.obj
									+ activity
											.getResources()
											.getString(
													MResource
															.getIdByName(
																	activity.getApplication(),
																	"string",
																	"contented")));
			break;
		case 5:
			activity.setProgressBarIndeterminateVisibility(false);
			break;
		case 8:
			// Open finished: the progress dialog closes if present and sheet 0 is shown.
			if (null != activity.openProgress) {
				activity.openProgress.dismissDialog();
			}
			activity.sheetController.switchSheet(0);
			break;
		case 105:
			activity.setProgressBarIndeterminateVisibility(true);
			break;
		case 6:
			if (null != activity.openProgress) {
				activity.openProgress.dismissDialog();
			}
			activity.openPendingIntent();
			break;
		case 0:
			activity.updateRepealRepeatCount();
			break;
		case 114:
			activity.refreshFindReplace();
			// Queued 114 messages are removed after the refresh, so a burst of requests collapses
			// into this one.
			activity.uiHandler.removeMessages(114);
			break;
		case 13:
		case 12:
		case 15:
			// These three codes close the open progress before the code is reported through
			// showMessageById.
			if (null != activity.openProgress) {
				activity.openProgress.dismissDialog();
			}
			activity.showMessageById(msg.what);
			break;
		case -5:
			// Code -5 hides the find/replace bar and any popup that exists.
			activity.hideFindReplaceBar();
			if (null != activity.popupWindow) {
				activity.popupWindow.dismiss();
			}
			break;
		case 23:
			activity.sheetNameBar.setSheetModel(activity.sheetController);
			break;
		case 134:
			// Code 134 is handled as a no-op so it never reaches the default branch.
			break;
		case 27:
			activity.openNewExcel();
			break;
		default:
			// Any other code goes to showMessageById unchanged.
			activity.showMessageById(msg.what);
			break;
		}
	}
}

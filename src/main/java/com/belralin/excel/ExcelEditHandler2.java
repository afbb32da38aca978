/*
 * Runs save-dialog, zoom and server-label messages on the handler's thread, keyed by msg.what. 65
 * opens a dialog with the message text and 64 closes it and shows a centered save-complete toast;
 * 67 marks the zoom changed and schedules 68 one second later, which may show the zoom toast; 105
 * and 106 swap the transfer-server label text.
 */
package com.belralin.excel;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.AdBannerHelper;
import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class ExcelEditHandler2 extends Handler {
	final ExcelEditActivity activity;
	/**
	 * Created by message 65 and dismissed by 64, so 65 must be handled first or 64 finds it null.
	 */
	private DialogBuilder saver;
	
	ExcelEditHandler2(ExcelEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 65:
			saver = new DialogBuilder(activity);			
			saver.setMessage((String) msg.obj);
			saver.show();
			break;

		case 64:
			saver.dismiss();
			Toast t = AdBannerHelper.makeToast(activity, MResource.getIdByName(activity.getApplication(), "string", "save_ling_complete"), null);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			break;

		case 67:
			activity.zoomChanged = true;
			SheetView.sheetEnabled = true;
			DebugLog.log("jdoe", "ExcelEditActivity,current_zoom:"+ activity.sheetController.getCurrentSheet().getZoom());
			DebugLog.log("jdoe", "ExcelEditActivity,final_zoom:"+ activity.sheetController.getCurrentSheet().getZoom());
			DebugLog.log("jdoe", "ExcelEditActivity,,msg.arg1:"+ msg.arg1);
			Message m2 = activity.mainHandler.obtainMessage();
			m2.what = 68;
			m2.arg1 = msg.arg1;

			// Posted through activity.mainHandler with a 1000 ms delay, carrying the same arg1
			// that case 68 compares against SheetView.invalidSentinel.
			activity.mainHandler.sendMessageDelayed(m2, 1000);
			break;
		case 68:
			// 显示当前缩放比例
			if (SheetView.invalidSentinel == msg.arg1) {
				ToastHelper.getInstance(activity).showText(activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "viewer_menu_zoom_view"))
						+ ":" + SheetView.defaultSentinel + "%");
			}

			break;
		case 105:
			activity.transferServerText.setText(activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "transfer_menuServer_openServer")));
			DebugLog.log("OfficeViewer", "close server");
			break;
		case 106:
			activity.transferServerText.setText(activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "transfer_menuServer_closeServer")));
			DebugLog.log("OfficeViewer", "open server");			
			break;
		}
	}

}

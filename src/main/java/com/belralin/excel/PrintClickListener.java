/*
 * Handles the print command. When Constant.isPrint is false it shows the exit dialog from
 * AppLogger. Otherwise it requires a saved file, named by the intent's filename extra, before it
 * builds and shows the print settings.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.AppLogger;
import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.print.PrintSetting;

class PrintClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	PrintClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!Constant.isPrint) {
			AppLogger.createExitDialog(
					this.activity, this.activity.uiHandler).show();
		} else {
			System.out.println("printsetting");
			// 如果当前编辑模板未保存，不支持打印
			if (this.activity.getIntent().getStringExtra("filename") == null) {
				ToastHelper.getInstance(this.activity).showRes(
						MResource.getIdByName(
								this.activity.getApplicationContext(), "string",
								"saveFileFrist"));
				// Only this branch checks popupWindow for null before dismissing it.
				if (this.activity.popupWindow != null) {
					this.activity.popupWindow.dismiss();
				}
				// 调用打印类进行打印
			} else {
				// The PrintSetting is kept on the activity and its dialog shown. The brush prompt is
				// hidden and the popup closes once it is created.
				this.activity.printSetting = new PrintSetting(this.activity,
						this.activity.getIntent().getStringExtra("filename"),
						this.activity.printDocCallback, null);
				this.activity.showPrintSetting();
				System.gc();
				this.activity.hideBrushPrompt();
				this.activity.popupWindow.dismiss();
			}
		}
	}
}

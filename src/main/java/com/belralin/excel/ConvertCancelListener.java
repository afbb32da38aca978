/*
 * Reacts to the wait dialog being cancelled while an export runs by opening a warning dialog whose
 * buttons go to ConvertWarningOkListener and ConvertWarningCancelListener. Both buttons reach the
 * shared handler and its activity back through this listener.
 */
package com.belralin.excel;

import android.content.DialogInterface;

import com.belralin.DialogBuilder;
import com.belralin.docviewer.MResource;

class ConvertCancelListener implements DialogInterface.OnCancelListener {
	final ExcelEditHandler handler;

	ConvertCancelListener(ExcelEditHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Outside an export the cancel does nothing more and the wait dialog just closes.
		if (handler.activity.sheetController.isExporting) {
			DialogBuilder builder = new DialogBuilder(
					handler.activity);
			builder.setCancelable(true);
			builder.setTitle(MResource.getIdByName(handler.activity
					.getApplication(), "string", "hint"));
			builder.setMessage(MResource.getIdByName(handler.activity
					.getApplication(), "string", "converting_warning"));
			builder.setPositiveButton(
					MResource.getIdByName(handler.activity.getApplication(),
							"string", "ok"), new ConvertWarningOkListener(this))
					.setNegativeButton(MResource.getIdByName(handler.activity
							.getApplication(), "string", "cancel"),
							new ConvertWarningCancelListener(this));
			// The warning dialog replaces the wait dialog in the handler's convertDialog field,
			// which ConvertWarningCancelListener then checks.
			handler.convertDialog = builder.show();
		}
	}
}

package com.belralin.everbox;

import android.app.AlertDialog;
import android.view.View;

import com.belralin.docviewer.MResource;

/**
 * Asks to confirm deleting every selected file; ConfirmDeleteAllListener then deletes
 * activity.selectFiles, CancelDeleteAllListener closes the question.
 */
class DeleteAllClickListener implements View.OnClickListener {
	final MainActivity activity;

	DeleteAllClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setMessage(MResource.getIdByName(activity.getApplication(), "string", "alert_dialog_delete_file_info"))
				.setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "ok"), new ConfirmDeleteAllListener(this))
				.setNegativeButton(MResource.getIdByName(activity.getApplication(), "string", "cancel"), new CancelDeleteAllListener(this))
				.show();
	}
}

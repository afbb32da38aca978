/*
 * Handles the item action menu: index 0 shows details, while indexes 1 and 2 choose an operation
 * from the static MainActivity.showFilesWay. Each of those records its choice in
 * MainActivity.operate before acting. The chosen operation then either calls shareFile directly,
 * shows a toast when no files are selected, or opens a confirmation dialog. That dialog's confirm
 * listener gets this instance and the same selection list, and later starts a background thread.
 */
package com.belralin.everbox;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.belralin.docviewer.MResource;
import com.belralin.everbox.entity.ListItemData;

import java.util.ArrayList;

class ItemActionClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final ListItemData itemData;
	private final ArrayList selectFiles;
	
	ItemActionClickListener(MainActivity activity, ListItemData itemData, ArrayList selectFiles) {
		this.activity = activity;
		this.itemData = itemData;
		this.selectFiles = selectFiles;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			this.activity.onFileDetails(this.itemData);
			break;
		case 1:
			// A showFilesWay of 2 turns the second entry into shareFile(false). operate is written
			// before the empty check, so it changes even when the toast path is taken.
			if (MainActivity.showFilesWay == 2) {
				MainActivity.operate = 7;
				
				if (this.selectFiles != null && this.selectFiles.size() > 0) {
					this.activity.showDialog(6);					
					this.activity.shareFile(this.selectFiles, false);
				}
				else {
					Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "no_file_cancel_share"), Toast.LENGTH_LONG).show();
				}
			}
			else {
				MainActivity.operate = 2;

				if (this.selectFiles != null && this.selectFiles.size() > 0) {
					this.activity.showDialog(6);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
					builder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "alert_dialog_delete_file_info"))
					.setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "ok"), new ConfirmDeleteClickListener(this, this.selectFiles))
					.setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "cancel"), new CancelDeleteClickListener(this))
					.show();
				}
				else {
					Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "no_file_delete"), Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 2:
			// A showFilesWay of 0 makes the third entry call shareFile(true); any other value
			// opens the remove confirmation.
			if (MainActivity.showFilesWay == 0) {
				MainActivity.operate = 6;

				if (this.selectFiles != null && this.selectFiles.size() > 0) {
					this.activity.showDialog(6);
					this.activity.shareFile(selectFiles, true);
				}
				else {
					Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "no_file_share"), Toast.LENGTH_LONG).show();
				}
			}
			else {
				MainActivity.operate = 3;
				
				// This branch shows the confirmation without checking the selection, so a null or
				// empty list is what RemoveThread receives if the user confirms.
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "alert_dialog_delete_file_info"))
				.setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "ok"), new ConfirmRemoveClickListener(this, this.selectFiles))
				.setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "cancel"), new CancelRemoveClickListener(this))
				.show();
			}
			break;
		default:
			break;
		}
	}
}

/*
 * Confirms a rename typed into renameInput. The text is checked in order for being empty, failing
 * isValidName, containing a forbidden character, or naming an existing non-empty file. Each
 * failure dismisses the dialog and reopens it through showRenameDialog with code 3, 1, 2 or 4
 * respectively. On success the file in currentDir is renamed with its original suffix kept, a
 * toast is shown and onResume refreshes the activity.
 */
package com.belralin;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

import java.io.File;

class RenameConfirmListener implements android.content.DialogInterface.OnClickListener {
	final HYFFileExploreGridList activity;
	private final String fileName;
	/**
	 * Index in fileName where the kept suffix starts; for example, report.doc with index 6 keeps
	 * .doc.
	 */
	private final int extensionIndex;

	RenameConfirmListener(HYFFileExploreGridList hyffileexplorelist, String s, int i) {
		activity = hyffileexplorelist;
		fileName = s;
		extensionIndex = i;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.newName = activity.renameInput.getText().toString();
		if (activity.newName.length() <= 0) {
			activity.renameDialog.dismiss();
			activity.showRenameDialog(3);
		} else {
			// Newlines become spaces before validation, so a pasted two-line name is checked as a
			// single line.
			activity.newName = activity.newName.replace("\n", " ");
			if (!activity.isValidName(activity.newName)) {
				activity.renameDialog.dismiss();
				activity.showRenameDialog(1);
			} else {
				char forbiddenchar[] = { 
						'?', '\\', '/', '*', '\"', ':', '<', '>', '|', '\t'
				};
				boolean flag = true;
				// Scans all ten forbidden characters; the first hit clears flag and stops the
				// loop.
				for (int j = 0; j <= 9; j++) {
					if (!activity.newName.contains(new StringBuilder(String.valueOf(forbiddenchar[j])).toString())) {
						continue;
					}
					flag = false;
					break;
				}

				if (!flag) {
					activity.renameDialog.dismiss();
					activity.showRenameDialog(2);
				} else {
					String s1 = fileName.substring(extensionIndex);
					File file = new File(activity.currentDir, fileName);
					File file1 = new File(activity.currentDir, (new StringBuilder(String.valueOf(activity.newName))).append(s1).toString());
					DebugLog.log("filerename", fileName);
					DebugLog.log("filenewname", (new StringBuilder(String.valueOf(activity.newName))).append(s1).toString());
					// A target that differs from the old name and has length above 0 blocks the
					// rename. A missing or empty target reports length 0 and does not block it,
					// and an unchanged name always proceeds.
					if (!fileName.equals((new StringBuilder(String.valueOf(activity.newName))).append(s1).toString())&&file1.length() > 0L) {
						activity.renameDialog.dismiss();
						activity.showRenameDialog(4);
						return;
					} else {
						file.renameTo(file1);
						activity.newName = null;
						Toast.makeText(activity.self, MResource.getIdByName(activity.self, "string", "renamesucceed"), 2000)
								.show();
						activity.onResume();
						activity.hideKeyboard();
						activity.renameDialog.dismiss();
						return;
					}
				}
			}
		}
	}
}

/*
 * Toggles the important mark of one row's file when its star is tapped, keeping the shared
 * important-file list and the row's flag in step.
 */
package com.belralin;

import android.view.View;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;

/**
 * mark important files listener;
 */

class ImportantMarkListener implements android.view.View.OnClickListener {

	final FileExploreAdapter adapter;
	/**
	 * Position is fixed when the row is bound; the adapter binds a new listener whenever the row
	 * is reused.
	 */
	private final int position;


	ImportantMarkListener(final FileExploreAdapter fileExploreAdapter,
			int position) {
		adapter = fileExploreAdapter;
		this.position = position;
	}

	public void onClick(View v) {
		String path = null;
		// The path is built the same way as in the adapter.
		if (adapter.list.exploreMode != 0) {
			path = adapter.list.fileItems.get(position).fullPath;
		} else {
			path = adapter.list.currentDir + "/"
					+ adapter.list.fileItems.get(position).name;
		}

		File file = new File(path);
		// A missing file only gets a warning; neither the list nor the flag changes.
		if (!file.exists()) {
			Toast.makeText(adapter.list,
					MResource.getIdByName(adapter.list.self, "string",
							"wordeditor_alert_dialog_file_not_exists"),
					2000).show();
		} else {
			// The shared list is updated by path and a redraw requested; the row's flag is flipped
			// last.
			if (adapter.list.fileItems.get(position).important) {
				Constant.importantfile.DeleteImportantFile(path);
				adapter.list.fileAdapter.notifyDataSetChanged();
			} else {
				Constant.importantfile.AddImportantFile(path);
				adapter.list.fileAdapter.notifyDataSetChanged();
			}
			adapter.list.fileItems.get(position).important = !adapter.list.fileItems
					.get(position).important;
		}

	}

}

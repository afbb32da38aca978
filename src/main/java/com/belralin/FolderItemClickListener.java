/*
 * Opens the tapped row of the Save As list and shows its subfolders. A tap while the storage roots
 * are listed records that root as rootPath, which BackClickListener later uses to decide where
 * climbing stops.
 */
package com.belralin;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final SaveAsDialog owner;

	FolderItemClickListener(SaveAsDialog saveAsDialog) {
		super();

		owner = saveAsDialog;
	}

	public void onItemClick(AdapterView aadapterview, View view, int i, long l) {
		FolderItem folderitem = (FolderItem) aadapterview
				.getItemAtPosition(i);
		if (owner.atRoot) {
			owner.atRoot = false;
			owner.rootPath = folderitem.path;
		}
		owner.currentDir = new File(folderitem.path);
		// For a path that is not a directory, currentDir is still updated but the list is not
		// rebuilt.
		if (owner.currentDir.isDirectory()) {
			if (owner.folderItems != null) {
				owner.folderItems.clear();
				owner.folderItems = null;
			}
			owner.folderItems = owner.listSubFolders(owner.currentDir);
			owner.listView.setAdapter(new FolderListAdapter(owner,
					owner.folderItems));
		}
	}
}

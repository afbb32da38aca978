/*
 * Handles the Save As back button by moving one folder level up per click. When it reaches the
 * chosen storage root, it returns to the list of storage roots. At that list it only shows a
 * toast.
 */
package com.belralin;

import android.view.View;

import com.belralin.docviewer.MResource;

class BackClickListener implements android.view.View.OnClickListener {
	final SaveAsDialog owner;

	BackClickListener(SaveAsDialog filedialog) {
		super();
		owner = filedialog;
	}

	public void onClick(View view) {
		if (owner.atRoot) {
			ToastHelper.getInstance(owner.activity).showRes(
					MResource.getIdByName(owner.activity,"string", "frontpath"));
		} else if (owner.currentDir.getAbsolutePath().equals(owner.rootPath)) {
			owner.loadStorageRoots();
			owner.atRoot = true;
		} else {
			owner.currentDir = owner.currentDir.getParentFile();
			owner.folderItems = owner.listSubFolders(owner.currentDir);
			owner.listView.setAdapter(new FolderListAdapter(owner, owner.folderItems));
		}
	}
}

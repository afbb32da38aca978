/*
 * Handles a two-entry menu for a server item. Choice 0 starts the folder-download confirmation for
 * that item. Choice 1 opens the item as the current server folder and refreshes the list and the
 * title.
 */
package com.belralin.network;

import android.content.DialogInterface;

import b.a.a.n;

class ItemChoiceListener implements DialogInterface.OnClickListener {
	final FTPActivity owner;
	private final n entry;

	ItemChoiceListener(FTPActivity owner, n selectedItem) {
		this.owner = owner;
		this.entry = selectedItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		String newPath;
		switch (id) {
		case 0:
			// Clears pending and sets state 1 (a server item is dragged) so that
			// confirmDownloadFolder acts on entry as the selected item.
			owner.pending = false;
			owner.ftpClient.state = 1;
			owner.selectedItem = entry;
			owner.confirmDownloadFolder();
			break;
		case 1:
			// At the root no separator is added: if serverRoot is "/" and entry.a() returns
			// "docs", the path becomes "/docs"; from "/docs" it would become "/docs/docs".
			if (owner.serverPath.equals(owner.serverRoot)) {
				newPath = owner.serverPath + entry.a();
			} else {
				newPath = owner.serverPath + "/" + entry.a();
			}
			owner.serverPath = newPath;
			// The listing is fetched synchronously inside the click handler, before the adapter
			// and the title are updated.
			owner.serverFiles = owner.ftpClient.listFiles(owner.serverPath);
			owner.serverAdapter.setItems(owner.serverFiles);
			owner.updateServerTitle();
			break;
		default:
			break;
		}
	}
}

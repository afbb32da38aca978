/*
 * Handles a one-action menu for a server item. Choice 0 clears pending, marks a server-item drag
 * (state 1), selects the entry and calls downloadSelected directly without a confirmation step.
 * Any other index does nothing.
 */
package com.belralin.network;

import android.content.DialogInterface;

import b.a.a.n;

class SingleChoiceListener implements DialogInterface.OnClickListener {
	final FTPActivity owner;
	private final n entry;

	SingleChoiceListener(FTPActivity owner, n selectedItem) {
		this.owner = owner;
		this.entry = selectedItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		switch (id) {
		case 0:
			owner.pending = false;
			owner.ftpClient.state = 1;
			owner.selectedItem = entry;
			owner.downloadSelected();
			break;
		default:
			break;
		}
	}
}

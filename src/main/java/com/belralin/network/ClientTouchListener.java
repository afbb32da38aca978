/*
 * Drives drag and drop between the server grid and the local grid. While the owning FTPActivity's
 * ftpClient.state marks a drag, each move carries the floating view with the finger. The release
 * then uses its x position to decide between a download and an upload. Every release removes the
 * floating view, detaches this listener from both grids and resets state to 0, so a new drag must
 * install the listener again.
 */
package com.belralin.network;

import android.view.MotionEvent;
import android.view.View;

class ClientTouchListener implements View.OnTouchListener {
	final FTPActivity owner;

	ClientTouchListener(FTPActivity ftpActivity) {
		owner = ftpActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			// State 0 means no drag is running, so moves are ignored.
			if (owner.ftpClient.state != 0) {
				if (owner.floatView != null) {

					// Centres the floating view on the raw touch point and shifts it 10 pixels up
					// and left; with x 500 and a width of 100, the view's x becomes 500 - 50 - 10
					// = 440.
					owner.layoutParams.x = x - owner.floatView.getWidth() / 2 - 10;
					owner.layoutParams.y = y - owner.floatView.getHeight() / 2 - 10;
					owner.windowManager.updateViewLayout(owner.floatView, owner.layoutParams);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (owner.floatView != null) {
				owner.windowManager.removeView(owner.floatView);
				owner.floatView = null;
			}
			// state 1: a server item is dragged, state 2: a local file is dragged
			switch (owner.ftpClient.state) {
			case 1:
				// A server item counts as dropped only to the right of deliverLayout's left edge;
				// pending chooses the confirming path over a direct download.
				if (x > owner.deliverLayout.getLeft() && owner.selectedItem != null) {
					if (owner.pending) {
						owner.confirmDownloadFolder();
					} else {
						owner.downloadSelected();
					}
				}
				break;
			case 2:
				// A local file counts as dropped only to the left of that same edge; pending
				// chooses between confirmUpload and checkAndUpload.
				if (x < owner.deliverLayout.getLeft() && owner.selectedFile != null) {
					if (owner.pending) {
						owner.confirmUpload();
					} else {
						owner.checkAndUpload();
					}
				}
				break;
			default:
				break;
			}
			owner.serverGrid.setOnTouchListener(null);
			owner.clientGrid.setOnTouchListener(null);
			owner.ftpClient.state = 0;
		case MotionEvent.ACTION_OUTSIDE:
			break;
		}
		// Returns true for every action, so the touched view takes no other handling of these
		// events.
		return true;
	}
}

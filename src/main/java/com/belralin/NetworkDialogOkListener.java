package com.belralin;

import android.content.DialogInterface;

/**
 * Listener for the positive button in the network dialog.
 * Clicking it only closes the dialog.
 *
 */
class NetworkDialogOkListener implements DialogInterface.OnClickListener {
    /**
     * Reference to the listener that created the dialog.
     */
    final NetworkCheckClickListener owner;

    /**
     * Constructor that stores a reference to the creating listener.
     */
    NetworkDialogOkListener(NetworkCheckClickListener networkcheckclicklistener){
        owner = networkcheckclicklistener;
    }

    /**
     * Handles the click event for the positive button in the dialog.
     * This method performs no operation.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}

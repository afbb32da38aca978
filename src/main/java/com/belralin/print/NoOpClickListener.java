/*
 * Dialog button handler with an empty body, for buttons whose press needs no action beyond the
 * dialog's own handling.
 */
package com.belralin.print;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final PrintSetting owner;

    NoOpClickListener(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Button handler that closes the main settings dialog and then releases the settings owner's
 * resources.
 */
package com.belralin.print;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final PrintSetting owner;

    CancelClickListener2(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.mainDialog.dismiss();
        this.owner.release();
    }
}

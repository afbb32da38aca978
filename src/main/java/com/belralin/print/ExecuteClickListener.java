/*
 * Print button handler that prints with the current settings only when validateInput approves
 * them; otherwise it does nothing further here.
 */
package com.belralin.print;

import android.view.View;

class ExecuteClickListener implements View.OnClickListener {
    final PrintSetting owner;

    ExecuteClickListener(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.validateInput()) {
            this.owner.printWithSettings(true);
        }
    }
}

/*
 * Click handler that opens the owner's more-info dialog; the dialog's behaviour is in
 * PrintSetting.showMoreInfoDialog.
 */
package com.belralin.print;

import android.view.View;

class FastSettingClickListener implements View.OnClickListener {
    final PrintSetting owner;

    FastSettingClickListener(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.showMoreInfoDialog();
    }
}

/*
 * Click handler that shows the owner's fast-setting list; the list logic is in
 * PrintSetting.showFastSettingList.
 */
package com.belralin.print;

import android.view.View;

class PrintPreviewClickListener implements View.OnClickListener {
    final PrintSetting owner;

    PrintPreviewClickListener(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.showFastSettingList();
    }
}

/*
 * Shows a single-choice dialog that lists owner.menuItems with the first entry preselected. The
 * choice goes to a ServerMenuChoiceListener, which reaches the owner through this listener.
 */
package com.belralin;

import android.app.AlertDialog;
import android.view.View;

import com.belralin.docviewer.MResource;

class SortDialogClickListener implements View.OnClickListener {

    final HYFFileExploreGridList owner;
    SortDialogClickListener(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(owner)
                .setTitle(
                        MResource.getIdByName(owner.self, "string",
                                "transfer_menuServer_choosePosition"))
                .setSingleChoiceItems(owner.menuItems, 0,
                        new ServerMenuChoiceListener(this)).show();

    }

}

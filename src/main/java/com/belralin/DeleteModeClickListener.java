/*
 * Toggles the file list's delete mode from the delete button, swaps the button icon, and then
 * either rebuilds the view through onResume or asks for confirmation. Grid mode simply flips the
 * mode. List mode uses two taps: the first enters delete mode and the second deletes the checked
 * items.
 */
package com.belralin;

import android.view.View;

import com.belralin.docviewer.MResource;

/**
 *  删除事件绑定和响应
 */
class DeleteModeClickListener implements View.OnClickListener {

    final HYFFileExploreGridList owner;
    DeleteModeClickListener(HYFFileExploreGridList owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
            // The icon is chosen from the state before the toggle: in delete mode it goes back to
            // the delete icon, otherwise it shows the cancel icon. Grid and list choose the same
            // way.
            if (owner.gridMode) {
                if (owner.deleteMode) {
                    owner.deleteLayout.setBackgroundResource(MResource
                            .getIdByName(owner.self, "drawable", "tv_delete"));
                } else {
                    owner.deleteLayout.setBackgroundResource(MResource
                            .getIdByName(owner.self, "drawable", "tv_cancel_delete"));
                }
            } else {
                if (owner.deleteMode) {
                    owner.deleteLayout.setBackgroundResource(MResource
                            .getIdByName(owner.self, "drawable", "tv_delete"));
                } else {
                    owner.deleteLayout.setBackgroundResource(MResource
                            .getIdByName(owner.self, "drawable", "tv_cancel_delete"));
                }
            }
            // With no files there is nothing to delete, so only a warning toast is shown.
            if (owner.fileItems.size() != 0) {
                
                if (owner.gridMode) {
                    owner.deleteMode = !owner.deleteMode;
                    owner.onResume();
                } else {

                    // A second tap with items checked asks for confirmation. With nothing checked,
                    // it just leaves delete mode with an empty selection.
                    if (owner.deleteMode) {

                        if (owner.selectedItems.size() != 0) {
                            owner.confirmDelete(0);
                        } else {
                            owner.deleteMode = false;
                            owner.selectedItems.clear();
                            owner.onResume();
                        }
                    } else {
                        owner.deleteMode = true;
                        owner.selectedItems.clear();
                        owner.onResume();
                    }

                }

            } else {
                ToastHelper.getInstance(owner).showText(
                        owner.getResources().getString(
                                MResource.getIdByName(owner.self, "string",
                                        "warn_filelist_null")));
            }
    }
}

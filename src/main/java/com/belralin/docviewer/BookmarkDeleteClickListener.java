/*
 * Confirms the deletion of one bookmark, chosen by group and child index, from the shared
 * HYFDocviewer.mbookmark store, then refreshes the viewer's list adapter. When no file groups
 * remain, the outline dialog is closed. Otherwise a toast joining the bookmark label and the
 * success text is shown. setBookmarkExpand runs last in both cases.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

import com.belralin.MenuDialog;
import com.belralin.ToastHelper;

class BookmarkDeleteClickListener implements DialogInterface.OnClickListener {
    private final int mchild;
    private final int mgroup;
    private final MenuDialog outLineDialog;

    final HYFDocviewer docViewer;

    BookmarkDeleteClickListener(HYFDocviewer viewer, int group, int child, MenuDialog menuDialog) {
        docViewer = viewer;
        mgroup = group;
        mchild = child;
        outLineDialog = menuDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The confirmation dialog is closed before the store changes.
        dialog.dismiss();
        HYFDocviewer.mbookmark.deleteBookmark(docViewer.mSelf, mgroup, mchild);
        docViewer.adapter.notifyDataSetChanged();
        // A file count of zero means no groups are left for the outline dialog to list.
        if (HYFDocviewer.mbookmark.getFileCount() == 0) {
            outLineDialog.dismiss();
        } else {
            ToastHelper.getInstance(docViewer.mSelf).showText(
                    String.valueOf(docViewer.getResources().getString(
                            MResource.getIdByName(docViewer.getApplication(), "string", "viewer_menu_bookmark")))
                            + docViewer.getResources().getString(
                            MResource.getIdByName(docViewer.getApplication(), "string", "delete_successed")));
        }
        docViewer.setBookmarkExpand();
    }
}

/*
 * Handles the OK button of the shared input dialog by turning the typed text into a bookmark for
 * the current slide and view position. The trimmed text is stored in activity.lastTitle first, so
 * a rejected entry can be offered again when the dialog is reopened. Blank, white or error text is
 * reported to uiHandler and leaves the dialog open. Valid text adds the bookmark, shows a toast,
 * then clears and hides the dialog.
 */
package com.belralin.powerpoint;

import android.os.Message;
import android.view.View;

import com.belralin.docviewer.InputDialog;

import com.belralin.BookmarkActivity;
import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HVException;
import com.pelreno.R;

class BookmarkSaveClickListener implements InputDialog.OnOkClickListener {
    final PPTActivity activity;

    @Override
    public void onClick(View view) {
        activity.lastTitle = activity.inputDialog.GetInputText();
        activity.lastTitle = activity.lastTitle.trim();
        // Blank input clears the field but does not hide the dialog, so the user can type again;
        // reporting is left to uiHandler through message what 9.
        if (activity.lastTitle.length() == 0 || Constant.isWhiteString(activity.lastTitle)) {
            activity.inputDialog.clear();
            Message message = new Message();
            message.what = 9;
            activity.uiHandler.sendMessage(message);
        } else if (Constant.isErrorString(activity.lastTitle)) {
            // Error text is not cleared, so the user can edit it in place.
            Message message = new Message();
            message.what = 30;
            activity.uiHandler.sendMessage(message);
        } else {
            String filename = activity.getIntent().getStringExtra("filename");
            int displayX = activity.surfaceView.pos.x;
            int displayY = activity.surfaceView.pos.y;
            // The cast truncates: a font size of 14.6 is stored as 14.
            int fontSize = (int) Constant.fontSize;
            try {
                // A thrown HVException is only printed, and the toast and dialog hide below still
                // run.
                BookmarkActivity.bookmarks.addBookmark(filename, activity.lastTitle, 0, activity.surfaceView.mcurrentSlideNumber, false, 100, displayX, displayY, fontSize);
            } catch (HVException e1) {
                e1.printStackTrace();
            }
            ToastHelper.getInstance(activity).showRes(R.string.addbookmark);
            System.out.println(activity.surfaceView.mcurrentSlideNumber + "  " + activity.surfaceView.pos.x + "  " + activity.surfaceView.pos.y);
            activity.inputDialog.clear();
            activity.inputDialog.hide();
        }
    }

    BookmarkSaveClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }
}

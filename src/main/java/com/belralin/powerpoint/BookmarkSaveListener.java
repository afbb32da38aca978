/*
 * On confirm, records a bookmark for the file named in the launching intent's "filename" extra,
 * under lastTitle and at the current slide. It then clears the input dialog and shows a toast.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.BookmarkActivity;
import com.belralin.ToastHelper;
import com.belralin.docviewer.HVException;
import com.pelreno.R;

class BookmarkSaveListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	BookmarkSaveListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {
				String filename = this.activity.getIntent().getStringExtra("filename");
			try {
				// If adding the bookmark throws, the exception is only printed, and the dialog is
				// still cleared and the toast still shown.
				BookmarkActivity.bookmarks.addBookmark(filename, this.activity.lastTitle, 0, this.activity.surfaceView.mcurrentSlideNumber, false, 100, 0, 0, 0);
			} catch (HVException e) {
				e.printStackTrace();
			}
			this.activity.inputDialog.clear();
			ToastHelper.getInstance(this.activity).showRes(R.string.add_bookmark);
		}
	};

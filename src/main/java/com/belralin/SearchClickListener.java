/*
 * Starts the search screen with the text typed in the title search box, or shows a toast when that
 * text is blank.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

class SearchClickListener implements OnClickListener {

	final RecentFileActivity activity;

	SearchClickListener(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}

	@Override
	public void onClick(View v) {
		// Read the search text
		String mSearch = activity.titleSearchText.getText().toString();
		// Blank input such as "   " trims to empty and falls to the toast. Any other input is sent
		// as the SearchText extra untrimmed, spaces included.
		if ((mSearch != null) && !(mSearch.trim().equals(""))
				&& (mSearch.length() != 0)) {
			Intent i = new Intent(activity, SearchFile_Activity.class);
			i.putExtra("SearchText", mSearch);
			activity.startActivity(i);
		} else {
			ToastHelper.getInstance(activity)
					.showResWithDuration(
							MResource.getIdByName(activity.self, "string",
									"toast_search"), Toast.LENGTH_LONG);
		}

	}

}

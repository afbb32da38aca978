/*
 * Handler that reports file search progress on SearchFile_Activity: code 100 adds one found File
 * to searchResultAdapter and updates the running count, 300 shows the final count, and 301 shows a
 * cancel toast; other codes do nothing.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

import java.io.File;

class SearchStatusHandler extends Handler
{
	final SearchFile_Activity activity;

	SearchStatusHandler(SearchFile_Activity searchfile_activity)
	{
		super();
		activity = searchfile_activity;
	}

	public void handleMessage(Message msg)
	{
		// The base Handler's handleMessage does nothing, so the switch below does all the work.
		super.handleMessage(msg);
		switch (msg.what)
		{
		case 100:
			// obj is cast to File without a check, so a code 100 message must carry a File or
			// null.
			File temp = (File) msg.obj;
			activity.searchResultAdapter.addFile(temp);
			activity.searchResultAdapter.notifyDataSetChanged();
			// The label joins two string resources around results.size() with no added spaces,
			// e.g. searching_file, then 3, then docment.
			activity.countTextView
					.setText(activity.getResources().getString(MResource.getIdByName(activity.context, "string", "searching_file"))
							+ activity.results.size()
							+ activity.getResources().getString(MResource.getIdByName(activity.context, "string", "docment")));
			break;
		case 300:
			activity.countTextView
					.setText(activity.getResources().getString(MResource.getIdByName(activity.context, "string", "search_to"))
							+ activity.results.size()
							+ activity.getResources().getString(MResource.getIdByName(activity.context, "string", "related_documents")));

			break;
		case 301:
			Toast.makeText(activity, activity.getResources().getString(MResource.getIdByName(activity.context, "string", "search_cancel")),
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}

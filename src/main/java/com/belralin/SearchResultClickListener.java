/*
 * Opens a tapped search result: it hides the keyboard, maps the file type from Constant.docType to
 * a viewer activity, and starts it with the absolute path in the filename extra. A result whose
 * file no longer exists is ignored.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.excel.ExcelEditActivity;

import java.io.File;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final SearchFile_Activity activity;

	SearchResultClickListener(SearchFile_Activity searchfile_activity){
		activity = searchfile_activity;
	}


	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.hideKeyboard();
		// position indexes activity.results, so the list on screen must be backed by that list in
		// the same order.
		String filePath = ((File) activity.results.get(position)).getAbsolutePath();
		File docPath = new File(filePath);
		if (docPath.exists())
		{
			filePath = docPath.getAbsolutePath();
			int iDocType = Constant.docType(docPath.getName());
			Intent intent = new Intent();
			intent.putExtra("filename", filePath);
			// Types 1, 3, 4, 5, 14 to 17 and 19 open HYFDocviewer with FromOffReader, 7 to 13 do
			// the same and also pass imagePath, and 2 opens ExcelEditActivity; any other type
			// reaches startActivity with no target class set.
			switch (iDocType)
			{
			case 1:
			case 3:
			case 4:
			case 5:
			case 17:
			case 19:
				intent.setClass(activity, HYFDocviewer.class);
				intent.putExtra("FromOffReader", true);
				break;
			case 2:
				intent.setClass(activity, ExcelEditActivity.class);
				break;
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
				intent.putExtra("imagePath", filePath);
				intent.setClass(activity, HYFDocviewer.class);
				intent.putExtra("FromOffReader", true);
				break;
			case 14:
			case 15:
			case 16:
				intent.setClass(activity, HYFDocviewer.class);
				intent.putExtra("FromOffReader", true);
				break;
			}
			activity.startActivity(intent);

		}
	}
}

/*
 * Handles taps on explorer rows or grid cells. It first saves the first visible position and its
 * top offset in Constant's scroll-state arrays. In delete mode it then toggles the tapped
 * position's selection; in normal mode it opens a directory or launches a viewer for a file. The
 * target activity for a file is picked from Constant.docType, and some types record the path in
 * the recent-file store before the activity starts.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.MResource;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.powerpoint.PPTActivity;

import java.io.File;

class FileItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final HYFFileExploreGridList list;
	
	FileItemClickListener(final HYFFileExploreGridList hyffileexplorelist){
		list = hyffileexplorelist;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		
		// Setting itemClicked lets the adapter start showing selection check marks.
		list.itemClicked=true;
		if (list.gridMode) {

			Constant.GridScrollState[0] = list.gridView
					.getFirstVisiblePosition();
			View v2 = list.gridView.getChildAt(0);
			// The top offset keeps partial scrolling; with no child view it stores 0.
			Constant.GridScrollState[1] = (v2 == null) ? 0 : v2.getTop();
		} else {

			Constant.ListScrollState[0] = list.listView
					.getFirstVisiblePosition();
			View v2 = list.listView.getChildAt(0);
			Constant.ListScrollState[1] = (v2 == null) ? 0 : v2.getTop();
		}

		if (list.deleteMode) {// check
			if (list.gridMode) {
				list.toggleGridSelection(position);
			} else {
				// Boxing the position makes remove delete the value rather than the element at
				// that index: with [5, 2] selected, tapping 2 removes the value 2, not index 2.
				if (list.selectedItems.contains(new Integer(position))) {
					list.selectedItems.remove(new Integer(position));
				} else {
					list.selectedItems.add(new Integer(position));
				}

				// The delete bar's background switches with whether anything is selected.
				if (list.selectedItems.size() > 0) {
					list.deleteLayout.setBackgroundResource(MResource
							.getIdByName(list.self, "drawable", "tv_delete"));
				} else {
					list.deleteLayout.setBackgroundResource(MResource
							.getIdByName(list.self, "drawable",
									"tv_cancel_delete"));
				}
			}
			// onResume is called directly to redraw with the new selection.
			list.onResume();
		} else {// normal
			File f = null;
			if (list.exploreMode != 0) {
				f = new File(list.fileItems.get(position).fullPath);
			} else {
				f = new File(list.currentDir + "/"
						+ list.fileItems.get(position).name);
			}
			// listFiles returns null for a non-directory or an unreadable folder, so an empty or
			// unreadable directory shows the warning instead of opening.
			File[] s = f.listFiles();
			if (f.isDirectory()) {
				if (s != null && s.length > 0) {
					// Entering a directory resets the scroll position before reloading.
					list.currentDir = f.getAbsolutePath();
					list.scrollPosition = 0;
					list.onResume();
				} else {
					Toast.makeText(
							list,
							MResource.getIdByName(list.self, "string",
									"warn_filelist_no_file"), 0).show();
				}
			} else {
				if (!f.exists()) {
					Toast.makeText(
							list,
							MResource
									.getIdByName(list.self, "string",
											"wordeditor_alert_dialog_file_not_exists"),
							2000).show();
				} else {
					// obtain absolute path
					String fileName = f.getAbsolutePath();
					// init intent
					Intent resultIntent = new Intent();
					resultIntent.putExtra("filename", fileName);
					int docTypeFlag = Constant.docType(f.getName());
					// add recent files
					RecentFileStore saveToRecent = new RecentFileStore();
					switch (docTypeFlag) {

					case 14:
					case 15:
						// falls through to the viewer when CHM/EPUB reading is enabled
						if (!Constant.isCanReadCHMEpub) {
							// When this reading is disabled, the AppLogger dialog is shown and
							// return skips startActivity.
							AppLogger.createExitDialog(list.self,
									list.messageHandler).show();
							return;
						}
					case 1:
					case 5:
					case 16:
						resultIntent.setClass(list, HYFDocviewer.class);
						resultIntent.putExtra("FromOffReader", true);
						// Only some types are added to recent files, and saveFiles runs right
						// after each add.
						saveToRecent.addRecentFile(fileName, 0);
						saveToRecent.saveFiles();
						break;
					case 2:
						resultIntent.setClass(list, ExcelEditActivity.class);
						break;
					case 3:
					case 17:
						// Constant.isPptEdit picks the editor or the plain viewer for these types.
						if (Constant.isPptEdit) {

							resultIntent.setClass(list, PPTActivity.class);
						} else {
							resultIntent.setClass(list, HYFDocviewer.class);
						}
						resultIntent.putExtra("FromOffReader", true);
						break;
					case 4:
						resultIntent.setClass(list, HYFDocviewer.class);
						resultIntent.putExtra("FromOffReader", true);
						break;
					case 7:
					case 8:
					case 9:
					case 13:
						// Image-like types also pass the path under imagePath.
						resultIntent.putExtra("imagePath", fileName);
						resultIntent.setClass(list, HYFDocviewer.class);
						resultIntent.putExtra("FromOffReader", true);
						saveToRecent.addRecentFile(fileName, 0);
						saveToRecent.saveFiles();
						break;
					case 12:
						resultIntent.putExtra("imagePath", fileName);
						resultIntent.setClass(list, HYFDocviewer.class);
						resultIntent.putExtra("FromOffReader", true);
						saveToRecent.addRecentFile(fileName, 0);
						saveToRecent.saveFiles();
						break;

					default:
						break;
					}
					list.startActivity(resultIntent);
					System.gc();
				}
			}
		}
	}

}

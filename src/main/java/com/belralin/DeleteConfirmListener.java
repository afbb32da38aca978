/*
 * Handles the confirm button of a delete dialog. For each chosen entry it joins the name to
 * currentDir, calls deleteRecursive, drops the path from the important-file and recent-file lists,
 * and deletes a matching .png under Constant.ForeverImagePath. In delete mode it works on every
 * index in selectedItems and then clears them; otherwise it uses the single position given at
 * construction. It then calls onResume and dismisses the dialog.
 */
package com.belralin;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;
import java.util.Iterator;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	final HYFFileExploreGridList activity;
	private final int position;

	DeleteConfirmListener(HYFFileExploreGridList hyffileexplorelist, int itemPosition) {
		activity = hyffileexplorelist;
		position = itemPosition;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// In delete mode the selected set is used and position is ignored.
		if (activity.deleteMode) {
	        // Each selected index looks up its name in fileItems and joins it to currentDir with a
	        // slash.
	        Iterator<Integer> it = activity.selectedItems.iterator();
	        while(it.hasNext()) {
	            int index = it.next();
	            String abspath = activity.currentDir + "/" + ((FileItem) activity.fileItems.get(index)).name;
	            activity.deleteRecursive(abspath);
                Constant.importantfile.DeleteImportantFile(abspath);
                new RecentFileStore().removeRecentFile(abspath, 0);
                // The image name is the absolute path with every slash turned into a dash, so
                // /sdcard/a.doc maps to -sdcard-a.doc.png.
                File dataFolder = new File(Constant.ForeverImagePath + "/" + abspath.replace("/", "-") + ".png");
                if(dataFolder.exists()) {
                    dataFolder.delete();
                }
	        }
	        // The set is cleared after the loop so the next selection starts empty, and the delete
	        // button background is reset.
	        activity.selectedItems.clear();
	        activity.deleteLayout.setBackgroundResource(MResource.getIdByName(activity.self, "drawable", "tv_cancel_delete"));
		} else {
            String abspath = activity.currentDir + "/" + ((FileItem) activity.fileItems.get(position)).name;
            activity.deleteRecursive(abspath);
            Constant.importantfile.DeleteImportantFile(abspath);
            new RecentFileStore().removeRecentFile(abspath, 0);
            File dataFolder = new File(Constant.ForeverImagePath + "/" + abspath.replace("/", "-") + ".png");
            if(dataFolder.exists()) {
                dataFolder.delete();
            }
		}
		// onResume is called directly, after all deletions, so whatever it reloads sees the
		// changed folder.
		activity.onResume();
        dialoginterface.dismiss();
	}
}

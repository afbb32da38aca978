/*
 * Deletes cached thumbnails in ForeverImagePath that match no item in activity.fileList, so it
 * relies on that list already being loaded.
 */
package com.belralin;

import com.belralin.docviewer.Constant;

import java.io.File;

class ThumbnailCleanupThread extends Thread {

	final RecentFileActivity activity;

	ThumbnailCleanupThread(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}

	@Override
	public void run() {
		super.run();
		// 清除缩略图中不用的
		File folder2 = new File(Constant.ForeverImagePath);
		if (folder2.exists()) {
			File[] files = folder2.listFiles();
			for (int i = 0; i < files.length; i++) {
				String currentItem = files[i].getName();
				boolean flag = false;
				for (int j = 0; j < activity.fileList.size(); j++) {
					// For fullPath "/sdcard/a.doc" the kept names are "-sdcard-a.doc.png" and
					// "-sdcard-a.doc2.png", since the last dot is always the one before "png". An
					// empty fileList matches nothing, so every thumbnail is removed.
					String preName = (((RecentFileItem) activity.fileList.get(j)).fullPath + ".png")
							.replace("/", "-");
					String extName = preName
							.substring(preName.lastIndexOf("."));
					String restoreName = preName.substring(0,
							preName.lastIndexOf("."));
					if (preName.equals(currentItem)
							|| (restoreName + "2" + extName)
									.equals(currentItem)) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					File removeFile = new File(Constant.ForeverImagePath + "/"
							+ currentItem);
					removeFile.delete();
				}
			}
		}
	}

}

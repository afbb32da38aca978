/*
 * Saves the document once the user agrees to replace an existing file. A file other than the open
 * one is written directly, but the open file itself is written to a temporary file under
 * Constant.Tmp_Path instead. When Constant.TypeEx is 30 the save runs on a minimum-priority
 * PptSaveThread after the reader and both surface-view threads stop; otherwise activity.saveFile
 * does it.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.util.Log;

import com.belralin.docviewer.Constant;

class ReopenFileListener implements DialogInterface.OnClickListener {
		final FileOpenCallbackImpl parent;
		
		private final String fileName;
		
		ReopenFileListener(FileOpenCallbackImpl parent, String fileName) {
			this.parent = parent;
			this.fileName = fileName;
		}
		
		public void onClick(DialogInterface dialog, int which) {
			String path;
			Log.d("PPT--MSG", "name : "+fileName+"  curName : "+parent.activity.currentPath);
			// This is an exact string match against currentPath, so a differently spelled path to
			// the same file takes the direct-save branch.
			if (!fileName.equals(parent.activity.currentPath)) {
				parent.activity.waitShown = true;
				parent.activity.showDialog(3);
				
				if (30 == Constant.TypeEx) {
					parent.activity.saveRecentFileImage();
					parent.activity.stopReader();
					parent.activity.surfaceView.StopBitmapThreadX();
					parent.activity.surfaceView.StopPptSurfaceViewMThreadX();
				
					parent.activity.saveThread = new PptSaveThread(parent.activity.uiHandler, PPTActivity.currentDocument, fileName, null, false);
					parent.activity.saveThread.setPriority(Thread.MIN_PRIORITY);
					parent.activity.saveThread.start();
				} else {
					// The direct save passes true and the temporary-file save below passes false;
					// what the flag does is decided inside saveFile.
					parent.activity.saveFile(fileName, true);
				}
				return;
			}
			
			// overwriting the open document: go through a temporary file
			path = "";
			if (30 == Constant.TypeEx) {
				path += Constant.Tmp_Path + "/linshi.pptx";
			} else {
				path += Constant.Tmp_Path + "/linshi.ppt";
			}
			
			// Unlike the direct-save branch, this path does not call saveRecentFileImage before
			// stopping the threads.
			if ( 30 == Constant.TypeEx ) {
				parent.activity.waitShown = true;
				
				parent.activity.showDialog(3);
				
				parent.activity.stopReader();
				parent.activity.surfaceView.StopBitmapThreadX();
				parent.activity.surfaceView.StopPptSurfaceViewMThreadX();
			
				parent.activity.saveThread = new PptSaveThread(parent.activity.uiHandler, PPTActivity.currentDocument, path, null, false);
				parent.activity.saveThread.setPriority(Thread.MIN_PRIORITY);
				parent.activity.saveThread.start();
			} else {
				parent.activity.saveFile(path, false);
			}
		}
}

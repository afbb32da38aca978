/*
 * Receives the results of the PDF save-as flow. startSaveAsActivity opens SaveAsFile for result
 * with request code 1000. saveAsed checks the chosen path and makes sure it ends in ".pdf". It
 * then shows a progress dialog on the viewer and starts a SaveFreeDrawThread on that path. A
 * cancel is only logged.
 */
package com.belralin.docviewer;

import android.content.Intent;

import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.SaveAsCallback;
import com.belralin.SaveAsFile;

class SaveAsListener implements SaveAsCallback{
	final HYFDocviewer docViewer;
	private HYFDocviewer mdoc = null;
	private boolean isOpenFile = false;
	private String  filename=null;
	SaveAsListener(HYFDocviewer viewer2, HYFDocviewer docviewer, boolean openFile) {
		docViewer = viewer2;
		mdoc = docviewer;
		isOpenFile = openFile;
	}

	/**
	 * Returns the text after the last slash; "out/" gives an empty name.
	 */
	private String getFileName(String path) {
		return path.substring(path.lastIndexOf("/") + 1, path.length());
	}
	@Override
	public void saveAsCanceled() {
		DebugLog.log("saveAsCanceled", "cancel save ");
		
	}

	@Override
	public void saveAsed(String path) {
		// An empty file name shows message 33 and stops before any dialog or thread starts.
		if (getFileName(path).length() == 0) {
			docViewer.showMessage(33);
			return;
		}
		String rename = null;
		// The suffix check ignores case: "notes" becomes "notes.pdf" and "A.PDF" is kept as it is.
		if(!getFileName(path).toLowerCase().endsWith(".pdf")){
			rename = path+".pdf";
		}
		else rename =  path;
		DialogBuilder builder = new DialogBuilder(docViewer.mSelf);
		builder.setTitle(MResource.getIdByName(docViewer.getApplication(), "string", "hint"));
		builder.setMessage(MResource.getIdByName(docViewer.getApplication(), "string", "excel_writeingfile"));
		// The dialog is stored on the viewer before the thread starts, so the thread can reach it
		// through docViewer.
		docViewer.progressDialog = builder.show();
		docViewer.new SaveFreeDrawThread(rename).start();
	}

	@Override
	public void startSaveAsActivity(String pathName, String saveTextName) {
		//start SaveAsFile activity
		Intent intent = new Intent(mdoc,SaveAsFile.class);
		// The extras carry the last path, the typed name, the openFile flag, and "pdf" under
		// isExcel; the Intent uses mdoc as its context.
		intent.putExtra("LastPathName", pathName);
		intent.putExtra("typedSaveAsFileName",saveTextName);
		intent.putExtra("openFile", isOpenFile);
		intent.putExtra("isExcel", "pdf");
		docViewer.startActivityForResult(intent, 1000);
	}
}

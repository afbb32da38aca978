/*
 * Handles the file chooser's result for saving. openFile normalises the chosen path by trimming
 * trailing spaces and adding an extension when it does not end in .ppt. If the target exists it
 * asks before overwriting; otherwise it acts at once. click_type 1 copies the file through
 * activity.copyFile, and other values save the document, through a minimum-priority PptSaveThread
 * when Constant.TypeEx is 30 and through activity.saveFile otherwise. saveFile hands the choice
 * over to the SaveAsFile activity under request code 3. Dialogs are built on dialogContext, while
 * all file work goes to activity.
 */
package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.content.Intent;

import com.belralin.SaveAsFile;
import com.belralin.docviewer.Constant;

import java.io.File;
import com.pelreno.R;

class FileOpenCallbackImpl implements FileActionCallback {
	/**
	 * Used only as the context for AlertDialogs and the SaveAsFile intent.
	 */
	private PPTActivity dialogContext = null; 
	private boolean saveMode = false;
	final PPTActivity activity;
	
	FileOpenCallbackImpl(PPTActivity activity, PPTActivity dialogContext, boolean saveMode) {
		this.activity = activity;
		this.dialogContext = dialogContext;
		this.saveMode = saveMode;
	}

	
	
	@Override
	public void openFile( String filePath, int click_type ) {
		// A null path or one whose file-name part is empty is ignored, and so is a directory
		// below.
		if (null == filePath || 0 == activity.getFileName(filePath).length() ) {
			return;
		}
    	File name = new File(filePath);
        if ( name.isDirectory() ) {
        	return;
        }

        filePath = activity.trimTrailingSpaces(filePath);
        name = new File(filePath);
        // Compares the last four characters case-insensitively, so "deck.PPT" is kept, while
        // "notes" becomes "notes.ppt" unless click_type is 1.
        String str = filePath.substring(filePath.length()-4);
        if (!str.equalsIgnoreCase(".ppt")){
        	if ( click_type == 1 ) {
        		// For click_type 1 the extension comes from the last dot of savePath, e.g.
        		// savePath "/a/b.png" appends ".png".
        		String ext = activity.savePath.substring(activity.savePath.lastIndexOf("."), activity.savePath.length() );
        		filePath += ext;
        	} else {
        		filePath += ".ppt";
        	}
            
            name = new File(filePath);
        }

        // For an existing target, click_type 1 confirms through OverwriteConfirmListener, which
        // copies, and other types through ReopenFileListener, which saves; cancelling either does
        // nothing.
        if (name.exists()) {
            if (click_type == 1 ) {
                new AlertDialog.Builder(dialogContext)
                    .setIcon(R.drawable.dialog_alert2_icon)
                    .setTitle(R.string.dialog_title_overwrite)
                    .setMessage(R.string.overwritehint)
                    .setPositiveButton(R.string.ppt_button_ok, new OverwriteConfirmListener(this, filePath))
                    .setNegativeButton(R.string.ppt_button_cancel, new OverwriteCancelListener(this))
                    .show();
            } else {
            	new AlertDialog.Builder(dialogContext).setIcon(R.drawable.dialog_alert2_icon)
				.setTitle(R.string.dialog_save)
				.setMessage(R.string.dialog_save_message)
				.setPositiveButton(R.string.ppt_button_ok, new ReopenFileListener(this, filePath))
				.setNegativeButton(R.string.ppt_button_cancel, new ReopenCancelListener(this))
				.show();
            }
        } else {
        	if ( click_type == 1 ) {
				activity.copyFile(filePath);
           	} else {
           		// When TypeEx is 30 an "x" is appended, so "a.ppt" becomes "a.pptx", and
           		// lastSavePath is set before the check; if that file exists, dialog 4 is shown
           		// instead of saving.
           		if (30 == Constant.TypeEx) {
               		filePath += "x";
               		File xname = new File(filePath);
               		activity.lastSavePath = filePath;
               		if (xname.exists()) {
    					activity.showDialog(4);
    				} else {
    					// The reader and both surface-view threads are stopped before
    					// PptSaveThread starts on PPTActivity.currentDocument with uiHandler, the
    					// same sequence ReopenFileListener uses.
    					activity.waitShown = true;
						activity.showDialog(3);
						activity.saveRecentFileImage();
						activity.stopReader();
						activity.surfaceView.StopBitmapThreadX();
						activity.surfaceView.StopPptSurfaceViewMThreadX();
						activity.saveThread = new PptSaveThread(activity.uiHandler, PPTActivity.currentDocument, filePath, null, false);
						activity.saveThread.setPriority(Thread.MIN_PRIORITY);
						activity.saveThread.start();
    				}
               	} else {
               		activity.saveFile(filePath, true);
               	}
            }
        }
	}


	@Override
	public void saveFile( String file_path, String saveFileName, int click_type ) {
    	// isImage is true only for click_type 1; the isExcel extra carries the string "ppt", and
    	// the result returns to activity under request code 3.
    	Intent iSaveas = new Intent();
    	boolean isImage = false;
    	if (click_type == 1) {
    		isImage = true;
    	}
    	iSaveas.setClass( dialogContext, SaveAsFile.class);
    	iSaveas.putExtra("LastPathName", file_path);
    	iSaveas.putExtra("typedSaveAsFileName",saveFileName);
    	iSaveas.putExtra("isImage", isImage);
    	iSaveas.putExtra("isExcel", "ppt");
    	activity.startActivityForResult(iSaveas, 3);
		return;
	}
}

/*
 * Saves a document. Those with isNewPpt set go through saveAs. Others go to a temp file under
 * Constant.Tmp_Path with an extension set by TypeEx.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class OpenTempFileListener2 implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	OpenTempFileListener2(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {

			if (Constant.isNewPpt) {
				this.activity.saveAs();
			}else {
				String tempFile = "";
				// With TypeEx 30 the path is Tmp_Path + "/linshi.pptx"; with any other value it
				// ends in ".ppt".
				if (30 == Constant.TypeEx) {
					tempFile = tempFile + Constant.Tmp_Path + "/" + "linshi" + ".pptx";
				}else {
					tempFile = tempFile + Constant.Tmp_Path + "/" + "linshi" + ".ppt";
				}
				this.activity.saveFile(tempFile, false);
			}
		    // Set on both branches, after the save call returns.
		    this.activity.saving = true;
		}
	};

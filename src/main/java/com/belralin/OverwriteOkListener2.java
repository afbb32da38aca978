/*
 * Confirming an overwrite closes the prompt and starts the same work convertFile starts for a new
 * file, using the path, resolution, quality and colorMode stored on the dialog when OK was
 * pressed.
 */
package com.belralin;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class OverwriteOkListener2 implements DialogInterface.OnClickListener {

	final ConvertDialog dialog;

	OverwriteOkListener2(ConvertDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(final DialogInterface dialognterface, int i) {

		dialognterface.dismiss();

		// docType 2 goes to the Excel activity; otherwise docViewer must be set, which requires
		// docType 4.
		if (dialog.docType == 2) {
			dialog.excelActivity.convertPdf(dialog.targetFilePath,
					Integer.valueOf(dialog.resolution),
					Integer.valueOf(dialog.quality), dialog.colorMode);
		} else {


			if (!Constant.isImageFile) {
				dialog.docViewer.excConvert(dialog.targetFilePath,
						MResource.getIdByName(dialog.context, "string", "converting"),
						Integer.valueOf(dialog.resolution),
						Integer.valueOf(dialog.quality), dialog.colorMode);
			} else {
				dialog.docViewer.saveImageFile(dialog.targetFilePath, true);
			}
		}

	}
}

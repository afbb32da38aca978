/*
 * Dialog handler that saves the presentation. A new presentation goes through saveAs. Otherwise
 * the file is written to the temp directory, with the extension chosen by Constant.TypeEx: 30
 * picks .pptx, anything else .ppt. Afterwards it sets saving.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class OpenTempFileListener implements DialogInterface.OnClickListener
{
	final PPTActivity activity;

	OpenTempFileListener(PPTActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		if (Constant.isNewPpt)
		{
			activity.saveAs();
		}
		else
		{
			String fullFileName = "";
			if (Constant.TypeEx == 30)
			{
				fullFileName = fullFileName + Constant.Tmp_Path + "/linshi.pptx";
			}
			else
			{
				fullFileName = fullFileName + Constant.Tmp_Path + "/linshi.ppt";
			}
			activity.saveFile(fullFileName, false);
		}
		
		activity.saving = true;
	}
}

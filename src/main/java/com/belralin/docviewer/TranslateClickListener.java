/*
 * Runs word translation on the current selection when allowed. Without translation rights it shows
 * the AppLogger exit dialog, and in paid mode without paid translation it opens a registration
 * dialog. Otherwise it translates, closes the selection and redraws the screen view.
 */
package com.belralin.docviewer;

import android.view.View;

import com.belralin.AppLogger;
import com.belralin.RegistrationDialog;

class TranslateClickListener implements View.OnClickListener
{
	final HYFDocviewer docViewer;
	
	TranslateClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(View v)
	{
		if(!Constant.isCanWordTranslate){
			AppLogger.createExitDialog(docViewer.mSelf, docViewer.mHandler).show();
		} else if(Constant.isPay&&!Constant.isPayTranslation){
			new RegistrationDialog(docViewer.mSelf, 6).show();
		}else{
			docViewer.translate();						
			docViewer.closeSelect();
			docViewer.mscreenView.invalidate();
		}			
	
	}
}

/*
 * Skips reading forward. It hides the read bar if shown and stops the current speech, then calls
 * the forward routine for presentations or the one for all other document types.
 */
package com.belralin.docviewer;

import android.view.View;

class ForwardVoiceClickListener implements View.OnClickListener
{
	final HYFDocviewer docViewer;
	
	ForwardVoiceClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(View v)
	{
		if( docViewer.mReadbar.isShown() ){
			docViewer.mReadbar.hide();
		}
		docViewer.mscreenView.StopVocie();
		// docType 3 is a presentation document
		if(Constant.docType == 3)
			docViewer.mscreenView.ForwardVocieForPPT();
		else
			docViewer.mscreenView.ForwardVocieForPDF();
	}
}

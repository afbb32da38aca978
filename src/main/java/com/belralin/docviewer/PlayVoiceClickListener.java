/*
 * Starts reading aloud when not already playing. It shows the pause button in place of play,
 * starts reading with the presentation or PDF routine, and sets isPlay.
 */
package com.belralin.docviewer;

import android.view.View;

class PlayVoiceClickListener implements View.OnClickListener
{
	final HYFDocviewer docViewer;
	
	PlayVoiceClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(View v)
	{
		if( !docViewer.isPlay ){
			docViewer.mReadbar.playButton.setVisibility(View.GONE);
			docViewer.mReadbar.pauseButton.setVisibility(View.VISIBLE);
			docViewer.mReadbar.pauseButton.requestFocus();
			// docType 3 is a presentation document
			if(Constant.docType == 3)
				docViewer.mscreenView.readNextInPage();
			else
				docViewer.mscreenView.readNextInPDF();
			// PauseVoiceClickListener checks isPlay, so after this the two buttons alternate and a
			// second play click does nothing.
			docViewer.isPlay = true;
		}
	}
}

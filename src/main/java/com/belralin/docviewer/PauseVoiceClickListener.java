/*
 * Pauses reading aloud. While playing, it swaps the pause button for the play button, suspends
 * reading and clears isPlay; a click while already paused does nothing.
 */
package com.belralin.docviewer;

import android.view.View;

class PauseVoiceClickListener implements View.OnClickListener
{
	final HYFDocviewer docViewer;
	
	PauseVoiceClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(View v)
	{
		if( docViewer.isPlay ){
			docViewer.mReadbar.pauseButton.setVisibility(View.GONE);
			docViewer.mReadbar.playButton.setVisibility(View.VISIBLE);
			// Focus moves to the play button that has just become visible.
			docViewer.mReadbar.playButton.requestFocus();
			docViewer.mscreenView.Suspendreading();
			docViewer.isPlay = false;
		}
	}
}

/*
 * Moves to the previous chapter, calling seekChapter(false), only when chapter control is allowed
 * and no page is loading or rendering.
 */
package com.belralin.docviewer;

import android.view.View;
import android.widget.Toast;

class PrevChapterClickListener implements View.OnClickListener
{
	final HYFDocviewer docViewer;
	
	PrevChapterClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(View v)
	{
		// With chapter control off, the user is asked to leave the current brush instead, and no
		// loading check runs.
		if (docViewer.controlChapter) {
			if (docViewer.mscreenView.isrunning
					|| docViewer.mscreenView.mpagePictures.isRendering()) {
				Toast.makeText(docViewer.mSelf,
						MResource.getIdByName(docViewer.getApplication(), "string", "just_load"),
						Toast.LENGTH_SHORT).show();
			} else {
				docViewer.mscreenView.seekChapter(false);
			}
		} else {	
			Toast.makeText(docViewer.mSelf, MResource.getIdByName(docViewer.getApplication(), "string", "exit_current_brush_please"),
					Toast.LENGTH_SHORT).show();
		}
	}
}

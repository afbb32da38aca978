/*
 * Opens or closes the chapter slide menu when chapter control is allowed. Otherwise it shows a
 * toast asking the user to leave the current brush first.
 */
package com.belralin.docviewer;

import android.view.View;
import android.widget.Toast;

class ChapterMenuClickListener implements View.OnClickListener
{
	final HYFDocviewer docViewer;
	
	ChapterMenuClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(View v)
	{
		if (docViewer.controlChapter) {
			// controlChapterclick() is a second gate. The menu changes only when it returns true
			// and slideMenu is not null, so with a null menu the click does nothing.
			if (docViewer.controlChapterclick()) {
				if (docViewer.slideMenu != null) {
					if (docViewer.slideMenu.isMenuShowing()) {
						docViewer.slideMenu.showContent();
					} else {
						docViewer.slideMenu.showMenu(true);
					}
				}
			}
		} else {	
			Toast.makeText(docViewer.mSelf, MResource.getIdByName(docViewer.getApplication(), "string", "exit_current_brush_please"),
					Toast.LENGTH_SHORT).show();
		}
	}
}

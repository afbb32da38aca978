package com.belralin.docviewer;

import android.view.View;
import android.widget.Button;

/**
 * Picks automatic slide playback. It highlights the auto button's background, hides the manual one
 * and sets isPPTPlayAuto, which the OK handler reads.
 */
class HYFDocviewer$75$2 implements View.OnClickListener {
        final HYFDocviewer$75 parent;
	private final Button autoPlayBg;
	private final Button handlePlayBg;

	HYFDocviewer$75$2(HYFDocviewer$75 parent, Button autoPlayBg, Button handlePlayBg) {
  		this.parent = parent;
		this.autoPlayBg = autoPlayBg;
		this.handlePlayBg = handlePlayBg;
	    }

                public void onClick(View arg0) {
			autoPlayBg.setBackgroundResource(MResource.getIdByName(parent.outer.getApplication(), "drawable", "ppt_outline_side_circle1"));
			autoPlayBg.setVisibility(View.VISIBLE);
			handlePlayBg.setVisibility(View.INVISIBLE);
			
			parent.outer.isPPTPlayAuto = true;
		}
	}

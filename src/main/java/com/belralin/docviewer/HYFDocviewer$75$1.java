package com.belralin.docviewer;

import android.view.View;
import android.widget.Button;

/**
 * Picks manual slide playback. It highlights the manual button's background, hides the auto one
 * and clears isPPTPlayAuto, which the OK handler reads.
 */
class HYFDocviewer$75$1 implements View.OnClickListener {
        final HYFDocviewer$75 parent;
	private final Button handlePlayBg;
	private final Button autoPlayBg;

	HYFDocviewer$75$1(HYFDocviewer$75 parent, Button handlePlayBg, Button autoPlayBg) {
  		this.parent = parent;
		this.handlePlayBg = handlePlayBg;
		this.autoPlayBg = autoPlayBg;
	    }

                public void onClick(View arg0) {
			handlePlayBg.setBackgroundResource(MResource.getIdByName(parent.outer.getApplication(), "drawable", "ppt_outline_side_circle1"));
			handlePlayBg.setVisibility(View.VISIBLE);
			autoPlayBg.setVisibility(View.INVISIBLE);
			
			parent.outer.isPPTPlayAuto = false;
		}
	}

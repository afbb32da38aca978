package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * Display-list mark for a restored graphics state (a PDF "Q"): closes the clip block the matching
 * ElementSaveState opened, so its clip paths no longer apply.
 */
public class ElementRestoreState extends HVElement {
	public ElementRestoreState() {
		objType = 3;
		GraType = HYF_RESTOREGRAPHICSSTATE;
	}

	@Override
	public void draw(Canvas canvas, Paint paint, int[] rc, Vector vpage, Vector vecBlocks) {
		if (rc[0] > 0) {
			if (vpage.size() >= rc[0])
				vpage.set(rc[0] - 1, null);
			rc[0]--;
		}
	}

	@Override
	public void clear() {
	}

	@Override
	public int getRelativeOffsetV(int mType) {
		return VERTICAL_COORD_DONTCARE;
	}
}

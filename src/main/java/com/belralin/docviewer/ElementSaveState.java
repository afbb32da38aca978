package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * Display-list mark for a saved graphics state (a PDF "q"). It opens a new clip block: rc[0]
 * counts the open blocks and the clip paths drawn until the matching ElementRestoreState go into
 * block rc[0] - 1 of the page's clip vector.
 */
public class ElementSaveState extends HVElement {
	public ElementSaveState() {
		objType = 3;
		GraType = HYF_SAVEGRAPHICSSTATE;
	}

	@Override
	public void draw(Canvas canvas, Paint paint, int[] rc, Vector vpage, Vector vecBlocks) {
		rc[0]++;
		if (vpage.size() < rc[0])
			vpage.setSize(rc[0]);
		vpage.set(rc[0] - 1, new ClipPath());
	}

	@Override
	public void clear() {
	}

	@Override
	public int getRelativeOffsetV(int mType) {
		return VERTICAL_COORD_DONTCARE;
	}
}

/*
 * Holds one strip of the strips effect: its index and rectangle.
 */
package com.belralin.effect;

import android.graphics.RectF;

class StripsCoverPiece {

	final PPTElemStripsCoverEffect effect;

	StripsCoverPiece(PPTElemStripsCoverEffect effect) {

		this.effect = effect;
	}

	int index;

	RectF rect;
}

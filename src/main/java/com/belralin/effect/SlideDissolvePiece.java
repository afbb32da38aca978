/*
 * Holds the rectangle of one piece of the slide dissolve effect.
 */
package com.belralin.effect;

import android.graphics.Rect;

class SlideDissolvePiece {

	final PPTSlideDissolveCoverEffect effect;

	SlideDissolvePiece(PPTSlideDissolveCoverEffect effect) {

		this.effect = effect;
	}

	Rect rect;
}

/*
 * Holds one dissolve piece: its rectangle, index and x and y offsets.
 */
package com.belralin.effect;

import android.graphics.RectF;

class DissolveCoverPiece {

	final PPTElemDissolveCoverEffect effect;

	DissolveCoverPiece(PPTElemDissolveCoverEffect effect) {

		this.effect = effect;
	}

	RectF rect;

	int index;

	float offsetX;

	float offsetY;
}

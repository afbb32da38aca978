/*
 * Holds one tile of the checkerboard effect: its rectangle and offset.
 */
package com.belralin.effect;

import android.graphics.Rect;

class CheckerBoardPiece {

	final PPTSlideCheckerBoardEffect effect;

	CheckerBoardPiece(PPTSlideCheckerBoardEffect effect) {

		this.effect = effect;
	}

	Rect rect;

	float offset;
}

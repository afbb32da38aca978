/*
 * Picks which frame CellSelection.draw paints around cellRect and fillRect.
 */
package com.belralin.excel;

public enum ClipboardState {
	SHOW_NO,
	SHOW_COPY,//copy frame
	SHOW_CUT,
	SHOW_CUTPICT,
	SHOW_COPYPICT,
	SHOW_SUM,
}

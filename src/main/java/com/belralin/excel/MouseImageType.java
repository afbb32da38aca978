/*
 * Picks the icon CellSelection.draw paints at its center point; only the column and row values
 * draw arrows.
 */
package com.belralin.excel;

public enum MouseImageType{
		SHOW_COLUMN_MOUSEIMAGE,
		SHOW_ROW_MOSEIMAGE,
		SHOW_ACTIVITE_CELL,
		SHOW_NOMOUSEIMAGE
	}

package com.belralin.excel;

/**
 * Public, mutable row and column pair.
 */
class CellCoord
{
    public int     row;
    public int     column;

    public CellCoord(int _row, int _column) {
		row = _row;
		column = _column;
	}
}

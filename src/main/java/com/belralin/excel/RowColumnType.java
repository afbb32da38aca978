package com.belralin.excel;

/**
 * Column or row target. EN_COLUMN is declared first, so its ordinal is 0.
 */
enum RowColumnType {
	EN_COLUMN,
	EN_ROW,
}

/*
 * Lists five choices for an insert or delete, including cancelling and shifting cells left or up.
 */
package com.belralin.excel;

enum InsertDeleteChoice {
	EN_CANCEL,
	EN_SHIFTCELLSLEFT,
	EN_SHIFTCELLSUP,
	EN_ENTRIEROW,
	EN_ENTRIECOLUMN,
}

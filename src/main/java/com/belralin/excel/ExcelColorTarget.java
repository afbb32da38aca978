/*
 * Enumerates three constants named after the text, line and box colors.
 */
package com.belralin.excel;

enum ExcelColorTarget {
	en_TextColor,
	en_LineColor,
	en_BoxColor
}

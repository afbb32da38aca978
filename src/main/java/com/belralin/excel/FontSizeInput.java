/*
 * Checks the text typed into the font-size dialog. An accepted size is applied to the sheet
 * through SheetEditor, and the sheet is then redrawn.
 */
package com.belralin.excel;

import com.belralin.DebugLog;

class FontSizeInput {
	private SheetView sheetView;

	public void reset() {
	}

	public void applyFontSize(float fontSize) {
		DebugLog.log("fontsize", String.valueOf(fontSize));
		SheetEditor sheetEditor = new SheetEditor();
		sheetEditor.setRangeScale(sheetView, 0, 1, fontSize);
		sheetView.requestRedraw();
	}

	/**
	 * Accepts at most 5 characters whose value is within [8, 72]. Non-numeric text is
	 * rejected. The text is stored even when rejected.
	 */
	public boolean setFontSizeText(String text) {
		if (text == null || text.length() == 0)
			return false;
		fontSizeText = text;
		// The length check comes before parsing, so "100000" is rejected by length alone, while
		// "8.5" passes every check and is applied as 8.5.
		if (fontSizeText.length() > 5)
			return false;
		float fontSize;
		try {
			fontSize = parseFontSize();
		} catch (NumberFormatException e) {
			return false;
		}
		if (fontSize > 72 || fontSize < 8)
			return false;
		applyFontSize(fontSize);
		return true;
	}

	public float parseFontSize() {
		return Float.parseFloat(fontSizeText);
	}

	private String fontSizeText = null;

	FontSizeInput(SheetView sheetView) {
		this.sheetView = sheetView;
	}
}

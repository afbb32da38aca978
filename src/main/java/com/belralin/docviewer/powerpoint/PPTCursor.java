package com.belralin.docviewer.powerpoint;

import java.util.ArrayList;

/**
 * The editing cursor of a document: selection, text cursor and text edits go to the slide the user
 * last touched (the document's current slide), through that slide's own methods.
 */
public class PPTCursor {
	private final PPTDocument doc;

	public PPTCursor(PPTDocument doc) {
		this.doc = doc;
	}

	/** The slide being edited, or null when the document has none. */
	public PPTSlide getCurrentSelectSlide() {
		return doc.getSlide(doc.getCurrentSlideNo());
	}

	private PPTSlide slide(int slideNo) {
		doc.setCurrentSlideNo(slideNo);
		return doc.getSlide(slideNo);
	}

	/**
	 * Selects the topmost object under (x, y) on the slide; -1 when none is hit. A touch on a handle
	 * of the selected object (resize corner, rotation knob) keeps that object selected.
	 */
	public int setSingleTapSelect(int slideNo, int x, int y) {
		PPTSlide slide = slide(slideNo);
		if (slide == null) {
			return -1;
		}
		PPTObject current = slide.getCurrentSelectObject();
		if (current != null && current.isOnHandle(x, y)) {
			// grabbing a handle ends text editing, so the drag reshapes the object
			current.isEdit = false;
			return slide.objs.indexOf(current);
		}
		slide.cancelAllSelect();
		return slide.setSingleTapSelect(x, y);
	}

	public boolean setCursor(int slideNo, int x, int y) {
		PPTSlide slide = slide(slideNo);
		return slide != null && slide.setCursorInTextBox(x, y);
	}

	public boolean setSelect(int slideNo, int x, int y) {
		PPTSlide slide = slide(slideNo);
		return slide != null && slide.setSelectTextBox(x, y);
	}

	public boolean setSelectDown(int slideNo, int x, int y) {
		PPTSlide slide = slide(slideNo);
		return slide != null && slide.setSelectDownTextBox(x, y);
	}

	public boolean setSelectMove(int slideNo, int x, int y) {
		PPTSlide slide = slide(slideNo);
		return slide != null && slide.setSelectMoveTextBox(x, y);
	}

	public boolean cancelCursor() {
		PPTSlide slide = getCurrentSelectSlide();
		return slide != null && slide.cancelCursorInTextBox();
	}

	public boolean addStringInActivityBox(String s) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.addStringInActivityBox(s);
	}

	public boolean addStringInActivityBox1(int pos, String s) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.addStringInActivityBox1(pos, s);
	}

	public boolean deleteOneCharInActivityBox() {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.deleteOneCharInActivitySlide();
	}

	public boolean deleteOneCharInActivityBox(int cp) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.deleteOneCharInActivitySlide(cp);
	}

	public boolean deleteOneCharInActivityBox(int cp, String str) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.deleteOneCharInActivitySlide(cp, str);
	}

	/** Moves the text cursor of the selected text box by num characters. */
	public boolean moveCurserPostion(int num) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.moveCurserPostionInActivitySlide(num);
	}

	public PPTObject getCurrentSelectObject() {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? null : slide.getCurrentSelectObject();
	}

	public PPTObject getCurrentCopiedObject() {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? null : slide.getCurrentCopiedObject();
	}

	public PPTObject getCurrentCutObject() {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? null : slide.getCurrentCutObject();
	}

	public int getCurrentDeletedObjectNumber() {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? -1 : slide.getCurrentDeletedObjectNumber();
	}

	public int getStringFontColor() {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? 0 : slide.getStringFontColor();
	}

	public int getStringFontSize() {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? 0 : slide.getStringFontSize();
	}

	public int getcurrentflag(int num) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? 0 : slide.getcurrentflag(num);
	}

	public int getcurrentfontcolor(int num) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? 0 : slide.getcurrentfontcolor(num);
	}

	public int getcurrentfontsflag(int num) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? 0 : slide.getcurrentfontsflag(num);
	}

	public int getcurrentfontsize(int num) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? 0 : slide.getcurrentfontsize(num);
	}

	public int getstringfontsflag() {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? 0 : slide.getstringfontsflag();
	}

	public boolean setStringFlag(int flag) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.setFlagInTextBox(flag);
	}

	public boolean updateLineSpaceInActivityBox(boolean plus, String value) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateLineSpaceInActivityBox(plus, value);
	}

	public boolean updateLineSpaceriseInActivityBox(boolean plus) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateLineSpaceriseInActivityBox(plus);
	}

	public boolean updateLineSpaceshortInActivityBox(boolean plus) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateLineSpaceshortInActivityBox(plus);
	}

	public boolean updateStringColorInActivityBox(int color) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringColorInActivityBox(color);
	}

	public boolean updateStringColorInActivityBox1(int start, int end, int color) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringColorInActivityBox1(start, end, color);
	}

	public boolean updateStringColorInActivityBox2(int start, int end, ArrayList list) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringColorInActivityBox2(start, end, list);
	}

	public boolean updateStringFakeBoldInActivityBox(boolean bold) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringFakeBoldInActivityBox(bold);
	}

	public boolean updateStringFakeBoldInActivityBox1(PPTObject obj, int start, int end, int flag) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringFakeBoldInActivityBox1(obj, start, end, flag);
	}

	public boolean updateStringFontSizeInActivityBox(short size) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringFontSizeInActivityBox(size);
	}

	public boolean updateStringFontSizeInActivityBox1(int start, int end, short size) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringFontSizeInActivityBox1(start, end, size);
	}

	public boolean updateStringFontSizeInActivityBox2(int start, int end, ArrayList list) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringFontSizeInActivityBox2(start, end, list);
	}

	public boolean updateStringSflg(int start, int end, int flag) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringSflg(start, end, flag);
	}

	public boolean updateStringTextSkewXInActivityBox(boolean skew) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringTextSkewXInActivityBox(skew);
	}

	public boolean updateStringTextSkewXInActivityBox1(int start, int end, int flag) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringTextSkewXInActivityBox1(start, end, flag);
	}

	public boolean updateStringTextSkewXInActivityBox2(int start, int end, ArrayList list) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringTextSkewXInActivityBox2(start, end, list);
	}

	public boolean updateStringUnderLineInActivityBox(boolean underline) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringUnderLineInActivityBox(underline);
	}

	public boolean updateStringUnderLineInActivityBox1(int start, int end, int flag) {
		PPTSlide slide = getCurrentSelectSlide();
		return slide == null ? false : slide.updateStringUnderLineInActivityBox1(start, end, flag);
	}
}

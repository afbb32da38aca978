package com.belralin.excel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.text.DecimalFormat;

/**
 * One cell of a sheet, kept under its column number in the inherited mindex. The native reader and
 * writer fill and read these fields by name.
 *
 * mtype: 0 text, 1 formula, 2 number. mresultType: 0 text, 1 number, 2 boolean, 3 empty. An anchor
 * cell keeps its merge span in mcol and mrow (1 and 1 for a plain cell); a cell covered by a merge
 * has bmerge set and keeps the negative offsets back to its anchor there. mmodel holds the
 * alignment bits of CellFormatData (low five bits horizontal, bits 5 to 7 vertical).
 */
public class cellData extends CellIndex {
	public String mcellString = "";
	public String mFormulaString = null;
	public byte mtype = 0;
	public byte mresultType = 0;
	public double mBValue = 0;
	public byte mfmtType = 0;
	public int mixfe = 0;
	public short mcol = 1;
	public short mrow = 1;
	public boolean bmerge = false;
	public boolean bIsShowText = false;

	public boolean mAuto = false;
	public boolean mBlod = false;
	public boolean mItalic = false;
	public boolean mUnderLine = false;
	public byte mfontsize = 12;
	public int mCharColor = 0xff000000;
	public int mFillColor = 0xffffffff;
	public int mlineColor = 0xff000000;
	public boolean bfill = false;
	public byte bline = 0;
	public short mmodel = 0x48;

	/** Text size in pixels for the font size in points. */
	private float textSize() {
		return (mfontsize <= 0 ? 12 : mfontsize) * 4.0f / 3.0f;
	}

	private void setFont(Paint paint) {
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF,
				(mBlod ? Typeface.BOLD : 0) | (mItalic ? Typeface.ITALIC : 0)));
		paint.setFakeBoldText(mBlod);
		paint.setTextSkewX(mItalic ? -0.25f : 0);
		paint.setUnderlineText(mUnderLine);
		paint.setStrikeThruText(false);
		paint.setTextSize(textSize());
	}

	/** Copies everything, position and span included. */
	public void setValue(cellData src) {
		mindex = src.mindex;
		setContent(src);
		setFormat(src, true);
		mcol = src.mcol;
		mrow = src.mrow;
		bmerge = src.bmerge;
	}

	private void setContent(cellData src) {
		mcellString = src.mcellString;
		mFormulaString = src.mFormulaString;
		mtype = src.mtype;
		mresultType = src.mresultType;
		mBValue = src.mBValue;
		bIsShowText = src.bIsShowText;
	}

	private void setFormat(cellData src, boolean withBorder) {
		mfmtType = src.mfmtType;
		mixfe = src.mixfe;
		mAuto = src.mAuto;
		mBlod = src.mBlod;
		mItalic = src.mItalic;
		mUnderLine = src.mUnderLine;
		mfontsize = src.mfontsize;
		mCharColor = src.mCharColor;
		mFillColor = src.mFillColor;
		bfill = src.bfill;
		mmodel = src.mmodel;
		if (withBorder) {
			mlineColor = src.mlineColor;
			bline = src.bline;
		}
	}

	// Paste-special modes: all, formulas, values, formats, all but borders. Spans are not pasted.
	public void set_Select_All(cellData src) {
		setContent(src);
		setFormat(src, true);
	}

	public void set_Select_Formula(cellData src) {
		setContent(src);
	}

	/** The value as shown, without its formula. */
	public void set_Select_value(cellData src) {
		setContent(src);
		mFormulaString = null;
		if (src.mtype == 1) {
			mtype = (byte) (src.mresultType == 1 ? 2 : 0);
		}
	}

	public void set_Select_format(cellData src) {
		setFormat(src, true);
	}

	public void set_Select_ExceptBorder(cellData src) {
		setContent(src);
		setFormat(src, false);
	}

	/** Drops the content and keeps the format and the merge. */
	public void clearContent() {
		mcellString = "";
		mFormulaString = null;
		mtype = 0;
		mresultType = 0;
		mBValue = 0;
		bIsShowText = false;
	}

	public boolean isnumber() {
		return mtype == 2 || (mtype == 1 && mresultType == 1);
	}

	public double getBValue() {
		return mBValue;
	}

	public void setCellString(String s) {
		mcellString = s == null ? "" : s;
	}

	public String getCellString() {
		return mcellString;
	}

	public String getFormula() {
		return mFormulaString;
	}

	public void setFormula(String formula) {
		mFormulaString = formula;
	}

	public boolean isEnterInString() {
		return mcellString != null && mcellString.indexOf('\n') >= 0;
	}

	public boolean isAutoWarpText() {
		return mAuto;
	}

	/** Horizontal alignment: -1 left, 0 center, 1 right. General puts numbers right. */
	private int hAlign() {
		if ((mmodel & 0x01) != 0) {
			return -1;
		}
		if ((mmodel & (0x02 | 0x10)) != 0) {
			return 0;
		}
		if ((mmodel & 0x04) != 0) {
			return 1;
		}
		return isnumber() ? 1 : -1;
	}

	/** Breaks the text into lines: at line feeds, and at the width when wrapping is on. */
	private java.util.List<String> lines(Paint paint, float width) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		String text = mcellString == null ? "" : mcellString;
		for (String part : text.split("\n", -1)) {
			if (!mAuto || width <= 0) {
				out.add(part);
				continue;
			}
			while (part.length() > 0) {
				int n = paint.breakText(part, true, width, null);
				if (n <= 0) {
					n = 1;
				}
				if (n < part.length()) {
					int space = part.lastIndexOf(' ', n);
					if (space > 0) {
						n = space + 1;
					}
				}
				out.add(part.substring(0, n));
				part = part.substring(n);
			}
			if (text.length() == 0) {
				break;
			}
		}
		return out;
	}

	/**
	 * Draws the cell: fill inside cellRect, text clipped to textRect (which may reach into empty
	 * cells to the right), then the border. Nothing is drawn over the headers.
	 */
	public void showCellData(Rect cellRect, Rect textRect, Canvas canvas, Paint paint,
			short headerHeight, short headerWidth) {
		if (cellRect == null || canvas == null) {
			return;
		}
		canvas.save();
		canvas.clipRect(headerWidth, headerHeight, Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
		Paint.Style style = paint.getStyle();
		int color = paint.getColor();
		if (bfill) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(mFillColor);
			canvas.drawRect(cellRect, paint);
		}
		if (mcellString != null && mcellString.length() > 0) {
			Rect area = textRect == null ? cellRect : textRect;
			canvas.save();
			canvas.clipRect(area);
			setFont(paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(mCharColor);
			paint.setAntiAlias(true);
			paint.setTextAlign(Paint.Align.LEFT);
			java.util.List<String> rows = lines(paint, cellRect.width() - 4);
			Paint.FontMetrics fm = paint.getFontMetrics();
			float lineHeight = fm.descent - fm.ascent;
			float total = lineHeight * rows.size();
			float top;
			if ((mmodel & 0x20) != 0) {
				top = cellRect.top + 1;
			} else if ((mmodel & 0x40) != 0) {
				top = cellRect.top + (cellRect.height() - total) / 2;
			} else {
				top = cellRect.bottom - total - 1;
			}
			int align = hAlign();
			for (int i = 0; i < rows.size(); i++) {
				String line = rows.get(i);
				float w = paint.measureText(line);
				float x;
				if (align < 0) {
					x = cellRect.left + 2;
				} else if (align == 0) {
					x = area.left + (area.width() - w) / 2;
				} else {
					x = cellRect.right - 2 - w;
				}
				canvas.drawText(line, x, top + i * lineHeight - fm.ascent, paint);
			}
			paint.setAntiAlias(false);
			paint.setUnderlineText(false);
			paint.setFakeBoldText(false);
			paint.setTextSkewX(0);
			canvas.restore();
		}
		if (bline != 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			paint.setColor(mlineColor);
			if ((bline & 1) != 0) {
				canvas.drawLine(cellRect.left, cellRect.top, cellRect.left, cellRect.bottom, paint);
			}
			if ((bline & 2) != 0) {
				canvas.drawLine(cellRect.left, cellRect.top, cellRect.right, cellRect.top, paint);
			}
			if ((bline & 4) != 0) {
				canvas.drawLine(cellRect.right, cellRect.top, cellRect.right, cellRect.bottom, paint);
			}
			if ((bline & 8) != 0) {
				canvas.drawLine(cellRect.left, cellRect.bottom, cellRect.right, cellRect.bottom, paint);
			}
		}
		paint.setStyle(style);
		paint.setColor(color);
		canvas.restore();
	}

	/** Printing draws the same way as the screen. */
	public void showPrintCellData(Rect cellRect, Rect textRect, Canvas canvas, Paint paint,
			short headerHeight, short headerWidth) {
		showCellData(cellRect, textRect, canvas, paint, headerHeight, headerWidth);
	}

	/**
	 * The area a one-line text may use: its own cell, widened to the right over empty cells of
	 * the row (columnData) until the text fits.
	 */
	public Rect getDrawMinRectRegin(Paint paint, Rect rect, ColumnDataVector columnData,
			ColumnWidthIndex widths, int column) {
		Rect area = new Rect(rect);
		if (mcellString == null || mcellString.length() == 0) {
			return area;
		}
		setFont(paint);
		float need = paint.measureText(mcellString) + 4;
		int col = column + 1;
		while (area.width() < need && col <= MergeableCellVector.MaxColumnNum) {
			cellData next = columnData == null ? null : columnData.findValue(col);
			if (next != null && (next.bmerge || (next.mcellString != null && next.mcellString.length() > 0))) {
				break;
			}
			area.right += widths.findValue(col);
			col++;
		}
		return area;
	}

	/**
	 * A general-format number that does not fit its cell is shortened: fewer decimals, then the
	 * exponent form, else "###".
	 */
	public void convertNumToString(Paint paint, Rect rect) {
		if (!isnumber() || rect == null) {
			return;
		}
		setFont(paint);
		float width = rect.width() - 4;
		String text = new DecimalFormat("0.#########").format(mBValue);
		for (int decimals = 9; paint.measureText(text) > width && decimals >= 0; decimals--) {
			StringBuilder pattern = new StringBuilder("0");
			if (decimals > 0) {
				pattern.append('.');
				for (int i = 0; i < decimals; i++) {
					pattern.append('#');
				}
			}
			text = new DecimalFormat(pattern.toString()).format(mBValue);
			if (Math.abs(mBValue) >= 1e11 && decimals == 0) {
				text = new DecimalFormat("0.##E0").format(mBValue);
			}
		}
		if (paint.measureText(text) > width) {
			text = "###";
		}
		mcellString = text;
	}

	/**
	 * A formatted number (a date, a percentage...) that does not fit is shown as "###"; once it
	 * fits again its formatted text comes back from text.
	 */
	public void convertDataNumToString(Paint paint, Rect rect, String text) {
		if (!isnumber() || rect == null) {
			return;
		}
		setFont(paint);
		String shown = text != null && !text.startsWith("#") ? text : mcellString;
		if (shown != null && paint.measureText(shown) > rect.width() - 4) {
			mcellString = "###";
		} else if (shown != null) {
			mcellString = shown;
		}
	}

	/** Row height the text needs in a column of width columnWidth. */
	public int getCellFitHigh(Paint paint, int columnWidth) {
		setFont(paint);
		Paint.FontMetrics fm = paint.getFontMetrics();
		int n = lines(paint, columnWidth - 4).size();
		return (int) Math.ceil((fm.descent - fm.ascent) * n) + 4;
	}

	/** Column width the longest line of the text needs. */
	public int getCellFitWidth(Paint paint, int rowHeight) {
		setFont(paint);
		float max = 0;
		String text = mcellString == null ? "" : mcellString;
		for (String part : text.split("\n")) {
			max = Math.max(max, paint.measureText(part));
		}
		return (int) Math.ceil(max) + 4;
	}
}

/*
 * Holds one slide text box: its text in a StringBuffer plus two run lists, character formats and
 * paragraph formats, where each entry covers a count of consecutive characters, so the counts in
 * each list must add up to the text length. Drawing normalises the box, fills and strokes it, then
 * lays the text out lazily in FormatText, which measures glyphs, breaks and aligns lines, and
 * caches the result until an edit clears bFormat. Editing methods insert or delete characters and
 * grow or shrink the matching runs. Formatting methods first split runs at the selection ends, so
 * a change covers exactly the selected characters. Bullets are real characters inserted into the
 * text and counted in the runs, and run lookups treat positions as 1-based character counts.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.util.ArrayList;
import java.util.Vector;

/** PowerPoint文档文本框类 */
public class TextBox extends PPTFill implements Cloneable {
	/**
	 * Vertical placement of laid-out text. FormatText shifts lines for the CENTER and BOTTOM
	 * variants, treats each MID variant like its plain one, and leaves TOP as built. The
	 * constructor and setTextBoxAlig map codes 0 to 5 onto these in order.
	 */
	public enum TextBoxAligtd {
		TBA_TOP, TBA_CENTER, TBA_BOTTOM, TBA_TOPMID, TBA_CENTERMID, TBA_BOTTOMMID
	}

	/**
	 * Hit rectangles of the end and start selection handles, set by drawText in box-local
	 * coordinates; setSelectDownIny subtracts the box origin from touch points before testing
	 * against them.
	 */
	public RectF currentSEPoint;
	public RectF currentSSPoint;

	/**
	 * Last formatting change made by the update methods, holding the selection bounds and the
	 * values applied.
	 */
	DelteBean del;
	public int id=0;
	private android.graphics.Rect margin = null; // 文本可显示的矩形。
	private byte mtitle = 0;
	/**
	 * Layout direction: with 0, indents and first-line offsets move x; any other value applies the
	 * indent and first-line offset to y and paragraph spacing to x.
	 */
	private int mflow = 0; // 代表显示方向。
	private LineInfo mlineInfo = null;

	public int previousCP = 0;

	private int curserCP = -1; // 指示光标的位置，-1表示没有显示光标。
	/**
	 * Begin may be greater than end; the update methods walk the range in whichever order the two
	 * ends come.
	 */
	private int selectBeginCP = -1;// 指示被选择文字的起点。
	private int selectEndCP = -1;// 指示被选择文字的终点。

	private int mshapeID = 0;

	/**
	 * Each PPTCharater run covers getNumber() consecutive characters of mText in order, and mParas
	 * is counted the same way; FormatText lays nothing out unless the run total, the paragraph
	 * total and the text length are all equal.
	 */
	private StringBuffer mText = null; // 文本内容。
	/**
	 * Paragraph runs; a paragraph's count includes any bullet characters inserted for it.
	 */
	private Vector mParas = null; // 存放段落信息。
	private Vector mCas = null; // 字符格式，用来存放已经分样式的字符。

	/**
	 * Numerals used by the 3031012 numbering scheme; addBulletInCurrentCp indexes it with the
	 * running number minus one, so that number has to lie from 1 to 10.
	 */
	private char[] bulletZN = { '一', '二', '三', '四', '五', '六', '七', '八', '九', '十' };
	/**
	 * Lines built by FormatText, each holding a start point relative to the box origin and a
	 * height; rebuilt only when bFormat is false.
	 */
	private Vector<Line> mLines = null; // 存放分行信息。
	private int rotate = 0;
	private TextBoxAligtd mTextBoxAligtd = TextBoxAligtd.TBA_CENTER;

	/**
	 * The box spans from (x1, y1) to (x2, y2), so width or height is negative when the corners are
	 * swapped, which adjustTextBox corrects at draw time. A null or empty text leaves mText null,
	 * and then no text is laid out or drawn. The ta code picks the vertical alignment, and any
	 * value outside 0 to 5 falls through to TBA_TOP.
	 */
	public TextBox(char[] text, int shapeID,
				   int x1, int y1, int x2, int y2, float orate,
				   int flow, int title, int ta) {
		mtitle = (byte) title;
		mposx = x1;
		mposy = y1;
		mwidth = x2 - x1;
		mhigh = y2 - y1;
		mrorate = orate;
		mrorate_c = mrorate;
		mflow = flow;
		mshapeID = shapeID;
		shapeRect.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		if (text != null)
			if (text.length > 0)
				mText = new StringBuffer(new String(text));
		mParas = new Vector();
		mCas = new Vector();
		mLines = new Vector();
		// Layout is marked stale so the first draw builds the lines.
		bFormat = false;
		type = 3; //Textbox类型

		switch (ta) 
		{		
			default:
			case 0:
				mTextBoxAligtd = TextBoxAligtd.TBA_TOP;
				break;
			case 1:
				mTextBoxAligtd = TextBoxAligtd.TBA_CENTER;
				break;
			case 2:
				mTextBoxAligtd = TextBoxAligtd.TBA_BOTTOM;
				break;
			case 3:
				mTextBoxAligtd = TextBoxAligtd.TBA_TOPMID;
				break;
			case 4:
				mTextBoxAligtd = TextBoxAligtd.TBA_CENTERMID;
				break;
			case 5:
				mTextBoxAligtd = TextBoxAligtd.TBA_BOTTOMMID;
				break;
		}


	}

	/**
	 * Builds mLines and linelist for a box mw wide and mh high and returns true once laid out.
	 * bFormat is set before any check, so a call that returns false because the text is null or
	 * the counts disagree is not tried again until an edit clears bFormat. While bFormat stays
	 * true, calls return at once and the cached lines are reused.
	 */
	private synchronized boolean FormatText(Canvas canvas, Paint paint, int mw, int mh) {
		boolean isok = false;

		if (bFormat == true) {
			return true;
		}
		bFormat = true;

		// Both lists are rebuilt together so linelist keeps one entry per line.
		mLines.clear();

		linelist.clear();

		Vector fontfields = new Vector();
		int i;
		PPTParaGraph pg;
		PPTCharater cs;
		String tstr;

		// 这里是先计算每个文字的宽度。
		if (mText != null) {
			int num = 0;
			i = 0;
			// Measures each character at its own run's font size on a copy of the paint, so the
			// caller's paint keeps its text size. fontfields ends with one width per counted
			// position; the substring is clamped to the text length, and positions beyond the text
			// keep the zero width of the fresh array.
			while (i < mCas.size()) {
				cs = (PPTCharater) mCas.elementAt(i);

				float[] npts = new float[cs.getNumber()];
				Paint pm = new Paint(paint);
				pm.setTextSize(cs.getFontSize());
				int start = num + cs.getNumber();
				if (start > mText.length()) {
					start = mText.length();
				}
				tstr = mText.substring(Math.min(num, start), start);
				pm.getTextWidths(tstr, 0, tstr.length(), npts);
				num += cs.getNumber();

				for (int j = 0; j < npts.length; j++) {
					fontfields.add(Float.valueOf(npts[j]));
				}

				i++;
			}
		} else {
			return false;
		}


		Line tline = null;

		int numf = getCharaterNumbers();
		int nump = getParaNumbers();
		int nums = mText.length();


		// The character runs, paragraph runs and text must cover the same count: runs of 3 and 4
		// with one paragraph of 7 and a 7-character text pass, while an 8-character text returns
		// false.
		if (!(numf == nump && numf == nums)) {
			return isok;
		}

		int cposx = 0;
		int cposy = 0;

		cs = null;
		i = 0;
		int numv = 0;
		pg = null;
		int j = 0;
		int di = 0;
		int lineChars = 0; // 换行时记录的位置，行结束时变为字符数
		TextBlock tb = null;
		boolean iscs = true;
		// The first line counts as a paragraph start.
		boolean isptag = true;
		int je = 0;
		float fv = 0;
		boolean isAddLine = true;
		// Walks the text once. je counts the characters left in the current paragraph and numv
		// those left in the current run; when either reaches zero the next entry is fetched, which
		// forces a new line for a paragraph and a new TextBlock for a run.
		for (j = 0; j < mText.length(); j++) {
			if (je == 0) {
				isAddLine = true;
				if (i < mParas.size()) {
					pg = (PPTParaGraph) mParas.elementAt(i);
					je = pg.getNumber();
				}
				i++;
			}
			je--;
			if (numv == 0) {
				if (di < mCas.size()) {
					cs = (PPTCharater) mCas.elementAt(di);
					numv = cs.getNumber();
				}
				di++;
				iscs = true;
			}
			numv--;

			// 只含一个项目符号的行不再新起一行
			for (int n = 0; n < mLines.size(); n++) {
				String strText = "";
				if (mLines.get(n).getmblocks() != null) {
					for (int m = 0; m < mLines.get(n).getmblocks().size(); m++) {
						strText += mLines.get(n).getmblocks().get(m).getmText();
					}
				}
				if (strText.length() == 1) {
					if (strText.charAt(0) == '●'
							|| strText.charAt(0) == '■'
							|| strText.charAt(0) == '◆'
							|| strText.charAt(0) == '✓'
							|| strText.charAt(0) == '➢') {
						isAddLine = false;
					}
				}

			}
			// Starting a line: the indent li/8 resets the position on the flow axis, the previous
			// line's height is added to y, and linelist records whether the line starts a
			// paragraph or follows a break or wrap.
			if(isAddLine)
			{
				linelist.add(Boolean.valueOf(isptag));
				if (mflow == 0) {
					cposx = pg.li / 8;
				} else {
					cposy = pg.li / 8;
				}

				if (tline != null) {
					cposy += tline.mHigh;
				}

				tline = new Line(isptag);
				mLines.add(tline);

				// Only paragraph-start lines get the first-line offset fi/8 and the sa spacing. A
				// positive sa is a percentage of the new line's height and a negative one is taken
				// as -sa/8, so sa = -96 adds 12.
				if (isptag) {
					if (mflow == 0) {
						cposx += pg.fi / 8;
						if (30 != Constant.TypeEx) {
							if (pg.sa > 0) {
								cposy += (int) (tline.mHigh * pg.sa / 100f);
							} else {
								cposy += pg.sa * -1 / 8;
							}
						}
					} else {
						if (30 != Constant.TypeEx) {
							cposy += pg.fi / 8;
						}
						if (pg.sa > 0) {
							cposx += (int) (tline.mHigh * pg.sa / 100f);
						} else {
							cposx += pg.sa * -1 / 8;
						}
					}
				}

				// When Constant.TypeEx is 30, spacing comes from here instead: the running sum of
				// paragraph counts is compared with j, and at a paragraph boundary other than the
				// first character both sb and sa are added to y unscaled. For paragraphs of 5 and
				// 4 characters that boundary is j = 5.
				if (30 == Constant.TypeEx) {
					int vr = 0;
					boolean b1 = false;
					for (int k = 0; k < mParas.size(); k++) {
						vr += ((PPTParaGraph) mParas.elementAt(k)).getNumber();
						if (j == vr) {
							if (j != 0) {
								b1 = true;
							}
							break;
						}
					}
					if (b1) {
						cposy += pg.sb;
						cposy += pg.sa;
					}
				}

				// Line origins are relative to the box; drawText translates the canvas to the box
				// origin before drawing them.
				tline.beginxy.y = cposy; // y不断增加。
				tline.beginxy.x = cposx;

				iscs = true;
				isptag = false;
				isAddLine = false;
			}
			// A new block starts at the current x whenever the run or the line changes, so each
			// block has a single font; its number records the text offset of its first character.
			if (iscs) {
				tb = new TextBlock(cposx, 0);
				tline.addBlock(tb);
				tb.number = j;

				// The line height only grows. A positive lpitch is a percentage of the font size
				// and a negative one gives -lpitch/8; lpitch 120 at font size 20 gives 24, and the
				// 1.1 factor for positive values below 200 makes it 26 after truncation.
				if (tline.mHigh < cs.getFontSize()) {
					if (pg.lpitch > 0) {
						tline.mHigh = (pg.lpitch * cs.getFontSize()) / 100;
					} else {
						tline.mHigh = Math.abs(pg.lpitch) / 8;
					}
					if (pg.lpitch > 0 && pg.lpitch < 200) {
						tline.mHigh *= 1.1f;
					}
				}

				tb.setFont(null, cs.getFontSize(), cs.getColor(), cs.flag);
				iscs = false;
			}

			if (fontfields.size() > j) {
				fv = ((Float) fontfields.elementAt(j)).floatValue();
			} else {
				fv = 0;
			}
			// cposx is an int, so adding the width plus 0.5 rounds each advance to the nearest
			// pixel: from x = 10, a width of 7.6 gives 18 and a width of 7.4 gives 17.
			cposx += fv + 0.5;

			// A tab is stored as two spaces in the block but advances x only by the width measured
			// for the tab itself, and mText keeps the tab, so the block text is one character
			// longer than the span it covers.
			if (mText.charAt(j) == '\t') {
				tb.addString(' ');
				tb.addString(' ');
			} else {
				tb.addString(mText.charAt(j));
			}
			tb.width += fv;
			// alw is the room left on the line after this character; the alignment helper shifts
			// or spreads blocks by it.
			int alw = mw - cposx;

			// Codes 10, 11 and 13 and the last character end the line. Only 10 or the end of text
			// mark the next line as a paragraph start, so a line after 11 or 13 gets no first-line
			// offset or sa spacing. lineChars becomes the count of characters since the last wrap,
			// used for justification.
			if (mText.charAt(j) == 11 || mText.charAt(j) == 13
					|| mText.charAt(j) == 10 || j == mText.length() - 1) {
				lineChars = j - lineChars;
				if (mText.charAt(j) == 10 || j == mText.length() - 1) {
					isptag = true;
				}

				tline.mwidth = cposx;
				// Flag 4 is skipped, so under that flag a line closed by a break is not stretched;
				// sb is then added below the line with the same sign rule as sa.
				if (pg.flag != 4) {
					adjustBlockInLinex(tline, pg.flag, alw, lineChars);
				}
				if (30 != Constant.TypeEx) {
					if (pg.sb > 0) {
						cposy += (int) (tline.mHigh * pg.sb / 100f);
					} else {
						cposy += pg.sb * -1 / 8;
					}
				}
				iscs = true;
				isAddLine = true;
			} else if (fontfields.size() > j + 1
					&& (cposx > (mw - ((Float) fontfields.elementAt(j + 1))
							.floatValue()))) {
				// 达到边界设置当前的行需要调整行布局和自动换行了
				
				if ((pg.flag == 4 || pg.flag == 10)
						) {
					// A soft wrap happens when the next character's width no longer fits: with mw
					// 300, x at 290 and a next width of 12, 290 > 288 closes the line here. Only
					// flags 4 and 10 adjust wrapped lines, spreading the spare width over the
					// characters since the previous wrap; flags 1 and 2 are not applied to wrapped
					// lines.
					adjustBlockInLinex(tline, pg.flag, alw, j - lineChars);
				}
				iscs = true;
				isAddLine = true;
				// lineChars now holds the wrap offset, the base for the next count.
				lineChars = j;
			}
		}

		int sumy = 0;

		// Vertical alignment moves every line by one offset. For centring, half the bottom of the
		// last line is matched to half the box height: a text bottom of 100 in a box 300 high
		// gives 50 - 150 = -100, moving all lines down by 100. Top alignments keep the layout as
		// built.
		if (mTextBoxAligtd == TextBoxAligtd.TBA_CENTER
				|| mTextBoxAligtd == TextBoxAligtd.TBA_CENTERMID) {
			if ((sumy = mLines.size()) > 0) {
				Line aline = mLines.elementAt(mLines.size() - 1);
				int zh = (aline.beginxy.y + aline.mHigh) / 2;
				int zb = mh / 2;
				int cf = zh - zb;
				for (i = 0; i < mLines.size(); i++) {
					aline = mLines.elementAt(i);
					aline.beginxy.y -= cf;
				}
			}
		} else if (mTextBoxAligtd == TextBoxAligtd.TBA_BOTTOM
				|| mTextBoxAligtd == TextBoxAligtd.TBA_BOTTOMMID) {
			// Bottom alignment puts the last line's bottom on the box bottom: a text bottom of 100
			// in a box 300 high shifts every line down by 200.
			if ((sumy = mLines.size()) > 0) {
				Line aline = mLines.elementAt(sumy - 1);
				int zh = (aline.beginxy.y + aline.mHigh);
				int cf = zh - mh;

				for (i = 0; i < mLines.size(); i++) {
					aline = mLines.elementAt(i);
					aline.beginxy.y -= cf;
				}
			}
		}
		isok = true;
		return isok;
	}

	/**
	 * Applies a paragraph alignment flag to a finished line. Flag 1 shifts the blocks by half the
	 * spare width and flag 2 by all of it; flags 4 and 10 spread the spare width over je - 1 gaps,
	 * with je of 0 or 1 treated as 2 so the division never has zero. For 30 spare pixels over 4
	 * characters each gap gains 10. Other flags leave the line as laid out.
	 */
	private void adjustBlockInLinex(Line tline, int textflg, int alw, int je) {
		switch (textflg) {
		case 1:
			tline.adjustBlockInx(alw / 2);
			break;
		case 2:
			tline.adjustBlockInx(alw);
			break;
		case 4:
			if (je <= 1) {
				je = 2;
			}
			tline.adjuestBlockCharInx(alw / (je - 1), 4);
			break;
		case 10:
			int numt = je;
			if (je <= 1) 
			{
				numt = 2;
			}

			tline.adjuestBlockCharInx(alw / (numt - 1), 10);
			break;
		default:
			break;
		}
	}

	// ----------------------------------------------------
	// 描述: 绘制Textbox的边线
	// 参数: canvas : 画布。
	// paint : 画笔。
	//
	// 返回: 无返回值。
	// ----------------------------------------------------
	private void drawBorder(Canvas canvas, Paint paint) {
		// Nothing is drawn without line info or with a pattern of 0 or below; patterns 2, 3 and 4
		// set dash intervals, and any other positive pattern draws a solid outline.
		if (mlineInfo != null) {
			switch (mlineInfo.linePattern) {
			case 2:
				PathEffect pe = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
				paint.setPathEffect(pe);
				break;		
			case 3:
				PathEffect pe3 = new DashPathEffect(new float[] { 5, 2, 5, 2 }, 1);
				paint.setPathEffect(pe3);
				break;		
			case 4:
				PathEffect pe4 = new DashPathEffect(new float[] { 5, 2, 2 }, 1);
				paint.setPathEffect(pe4);
				break;		
			default:
				break;
			}
			if (mlineInfo.linePattern > 0) {
				paint.setColor(mlineInfo.lineColor);
				paint.setStrokeWidth(mlineInfo.linewidth);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(shapeRect, paint);
				if (isEdit || isMove || isRotate )
				{
					canvas.drawRect(tmpshapeRect, paint);					
				}
				// The path effect and stroke width are reset because the same paint goes on to
				// draw the text.
				paint.setPathEffect(null);
				paint.setStrokeWidth(0);
			}
		}
	}

	// ----------------------------------------------------
	// 描述: 绘制Textbox的文本信息,刷新一下行布局。
	// 返回: 无返回值。
	// ----------------------------------------------------
	private void drawText(Canvas canvas, Paint paint) {
		// Draws the laid-out lines, then the selection handles when a selection end is set. The
		// canvas is translated to the box origin and left that way; draw restores it afterwards.
		Line aline;

		if (mText == null)
			return;
		// With Constant.TypeEx 30, bullets are inserted on every draw; addBulletInCurrentCp
		// refuses a position that already starts with a marker, so repeated draws do not stack
		// them.
		if (30 == Constant.TypeEx) 
		{
			FormatBullet(true);

		}

		FormatText(canvas, paint, mwidth, mhigh);
		canvas.translate(mposx, mposy);
		paint.setAntiAlias(true);
		int fontsize = 0;
		// Each line is drawn with the cursor, selection and search-hit offsets. When selectEndCP
		// is positive, getCPPostion is asked on every line for the screen positions of both
		// selection ends, written into x1, y1, x2 and y2, and fontsize ends up as the height of
		// the last line.
		for (int i = 0; i < mLines.size(); i++) {
			aline = mLines.elementAt(i);

			aline.draw(canvas, paint, curserCP, selectBeginCP, selectEndCP, mfindText, mfindBeginNum, mfindEndNum, mwidth,sposx);

			if (selectEndCP > 0) {
				aline.getCPPostion(paint, selectBeginCP, x1, y1);
				fontsize = aline.mHigh;
			}
			if (selectEndCP > 0)
				aline.getCPPostion(paint, selectEndCP, x2, y2);
		}
		// Handles: the bitmap is scaled to 0.7 of its size. A green stem runs from the start
		// position up by fontsize + 50 with a handle centred at its top, and another runs from
		// fontsize above the end position to 50 below it with a handle centred at its bottom. The
		// stored hit rectangles cover each stem and handle in box-local coordinates, and the y
		// values are read from the x field of y1 and y2.
		if (selectEndCP > 0) {
			Bitmap bitmap = null;
			try
			{
				bitmap = BitmapFactory.decodeResource(PPTSurfaceView.context.getResources(), MResource.getIdByName(PPTSurfaceView.context, "drawable", "touch_button_01_s"));
			}
			catch(Exception e)
			{
			   bitmap.recycle();
			   bitmap = BitmapFactory.decodeResource(PPTSurfaceView.context.getResources(), MResource.getIdByName(PPTSurfaceView.context, "drawable", "touch_button_01_s"));
			} 
			Matrix matrix1 = new Matrix();
			matrix1.postScale(0.7f, 0.7f);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix1, true);

			paint.setColor(Color.GREEN);
			canvas.drawLine(x1.x, y1.x, x1.x, y1.x - fontsize - 50, paint);
			canvas.drawBitmap(bitmap, x1.x - bitmap.getWidth() / 2, y1.x
					- fontsize - 50 - bitmap.getHeight() / 2, paint);
			if (currentSSPoint == null)
				currentSSPoint = new RectF();

			currentSSPoint

			.set(x1.x - bitmap.getWidth() / 2, y1.x - fontsize
					- 50 - bitmap.getHeight() / 2, x1.x + bitmap.getWidth()
					/ 2, y1.x);


			canvas.drawLine(x2.x, y2.x - fontsize, x2.x, y2.x + 50, paint);
			canvas.drawBitmap(bitmap, x2.x - bitmap.getWidth() / 2, y2.x + 50
					- bitmap.getHeight() / 2, paint);

			if (currentSEPoint == null)
				currentSEPoint = new RectF();

			currentSEPoint

			.set(
					x2.x - bitmap.getWidth() / 2,
					y2.x - fontsize,
					x2.x + bitmap.getWidth() / 2,
					y2.x + 50 + bitmap.getHeight() / 2);
		}
	}

	// ----------------------------------------------------
	// 描述: 绘制Textbox的填充信息(渲染方式,颜色,图片填充)
	// 返回: 无返回值。
	// ----------------------------------------------------
	private void fillBorder(Canvas canvas, Paint paint) {
		// Fill type 0 draws no fill; types above 4 fill with the image, 2, 3 and 4 with the
		// gradient or shape fills, and 1 with the solid foreground colour. While the box is being
		// edited, moved or rotated, the same fill is drawn again in the temporary rectangle.
		if (mFillType > 0) {
			paint.setStyle(Paint.Style.FILL);
			if (mFillType > 4) {
				shapeRectF.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
				imageFill(canvas, paint, shapeRectF);
				if(isEdit || isMove || isRotate)
				{
					tmpshapeRectF.set(sposx, sposy, sposx + swidth, sposy
							+ shigh);
					imageFill(canvas, paint, tmpshapeRectF);
				}
			} else {
				if (mFillType > 1) {
					shapeRectF.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
					tmpshapeRectF.set(sposx, sposy, sposx + swidth, sposy
							+ shigh);

					switch (mFillType) {
					case 2:
						lineGradFill(canvas, paint, shapeRectF);
						if(isEdit || isMove || isRotate)
						{
							lineGradFill(canvas, paint, tmpshapeRectF);
						}
						break;
					case 3:
						conerGradFill(canvas, paint, shapeRectF);
						if(isEdit || isMove || isRotate)
						{
							conerGradFill(canvas, paint, tmpshapeRectF);
						}
						break;
					case 4:
						shapeRectFill(canvas, paint, shapeRectF);
						if(isEdit || isMove || isRotate)
						{
							shapeRectFill(canvas, paint, tmpshapeRectF);
						}
						break;
					default:
						lineGradFill(canvas, paint, shapeRectF);
						if(isEdit || isMove || isRotate)
						{
							lineGradFill(canvas, paint, tmpshapeRectF);
						}
					}
				} else {
					paint.setColor(mforecolor);
					canvas.drawRect(shapeRect, paint);
					if(isEdit || isMove || isRotate)
					{
						canvas.drawRect(tmpshapeRect, paint);
					}
				}
			}
		}
	}

	/**
	 * Sum of all run counts, which FormatText compares with the paragraph sum and the text length.
	 */
	private int getCharaterNumbers() {
		int nums = 0;
		int i;
		PPTCharater ch;
		for (i = 0; i < mCas.size(); i++) {
			ch = (PPTCharater) mCas.elementAt(i);
			nums += ch.getNumber();
		}

		return nums;
	}

	/**
	 * Same lookup as getCurrentCharater, with each run count logged.
	 */
	private PPTCharater getCurrentCharater1(int num) {
		int i = 0;
		int scnum = 0;
		PPTCharater pp = null;

		for (i = 0; i < mCas.size(); i++) {
			pp = (PPTCharater) mCas.elementAt(i);
			Log.i("baichaoqun5", "number:"+pp.getNumber());
			scnum += pp.getNumber();
			if (scnum >= num)
				return pp;
		}
		Log.i("baichaoqun5", "mcassize:"+mCas.size());
		pp = null;
		return pp;
	}
	
	/**
	 * Maps a screen point to a text offset. Points outside the box give 0; otherwise the first
	 * line whose bottom reaches the point's box-local y is chosen, or the last line when the point
	 * lies below every line, and Line.setCursorInx turns the local x into an offset. With no lines
	 * the result is 0.
	 */
	private int getCursorIny(int x, int y) {
		int i = 0;
		if (x >= mposx && x <= mposx + mwidth && y >= mposy
				&& y <= mposy + mhigh) {
			Line ln;

			for (i = 0; i < mLines.size(); i++) {
				ln = mLines.elementAt(i);
				if (ln.mHigh + ln.beginxy.y >= y - mposy) {
					return ln.setCursorInx(x - mposx);
				}
				if(i==mLines.size()-1)
					return ln.setCursorInx(x - mposx);
			}
		}
		return 0;
	}

	/**
	 * Variant for dragging handles: x is not checked against the box. The start handle needs the
	 * point at or below the box top, else 0; the end handle needs it at or above the box bottom,
	 * else the text length. The line choice matches the other overload.
	 */
	private int getCursorIny(int x, int y, boolean beginOrEnd) {
		int i = 0;

		if (beginOrEnd) {
			if (y >= mposy) {
				Line ln;
				for (i = 0; i < mLines.size(); i++) {
					ln = mLines.elementAt(i);
					if (ln.mHigh + ln.beginxy.y >= y - mposy) {
						return ln.setCursorInx(x - mposx);
					}
					if(i==mLines.size()-1)
						return ln.setCursorInx(x - mposx);
				}
			}
		} else {
			int cp = mText.length();
			if (y <= mposy + mhigh) {
				Line ln;
				for (i = 0; i < mLines.size(); i++) {
					ln = mLines.elementAt(i);
					if (ln.mHigh + ln.beginxy.y >= y - mposy) {
						return ln.setCursorInx(x - mposx);
					}
					if(i==mLines.size()-1)
						return ln.setCursorInx(x - mposx);
				}
			}
			return cp;
		}
		return 0;
	}

	/**
	 * Sum of all paragraph counts.
	 */
	private int getParaNumbers() {
		int nums = 0;
		int i;
		PPTParaGraph ph;
		for (i = 0; i < mParas.size(); i++) {
			ph = (PPTParaGraph) mParas.elementAt(i);
			nums += ph.getNumber();
		}
		return nums;
	}

	/**
	 * Splits runs so that one starts right after cp characters and returns its index. Runs of 5
	 * and 5 with cp 3 become 3, 2 and 5, giving 1; when cp already falls on a boundary no split is
	 * made. The new run copies the flag, colour, size and font index of the one it came from.
	 * Returns -1 for cp of 0 or below or past the total.
	 */
	private int getSelectBeginCharater(int cp) {
		int i;
		PPTCharater cs;
		int total = 0;
		for (i = 0; i < mCas.size(); i++) {
			cs = (PPTCharater) mCas.elementAt(i);
			total += cs.getNumber();
			if (cp > 0 && total >= cp) {
				if (total > cp) {
					cs.reduceNumber(total - cp);
					cs = new PPTCharater(total - cp, cs.getflag(),
							cs.getColor(), cs.getFontSize(), cs.getfontIndex());
					mCas.add(i + 1, cs);
				}
				return i + 1;
			}
		}
		return -1;

	}

	/**
	 * Splits runs so that one ends exactly after cp characters and returns its index: runs of 3
	 * and 7 with cp 6 become 3, 3 and 4, giving 1. Returns -1 when cp exceeds the total. Called
	 * after getSelectBeginCharater, the two splits leave the selection covered by whole runs.
	 */
	private int getSelectEndCharater(int cp) {
		int i;
		PPTCharater cs;
		int total = 0;
		for (i = 0; i < mCas.size(); i++) {
			cs = (PPTCharater) mCas.elementAt(i);
			total += cs.getNumber();
			if (total >= cp) {
				if (total > cp) {
					cs.reduceNumber(total - cp);
					cs = new PPTCharater(total - cp, cs.getflag(),
							cs.getColor(), cs.getFontSize(), cs.getfontIndex());
					mCas.add(i + 1, cs);
				}
				return i;
			}
		}
		return -1;
	}

	private void hyperlink() {
		String strString = mText.toString();
		int i;
		if (strString.contains("http://")) {
			i = strString.indexOf("http://");
			int n1 = strString.indexOf(" ", i);// 返回第一个字符的位置
			int n2 = strString.indexOf("\r", i);// 返回第一个字符的位置
			int n3 = strString.indexOf("\n", i);// 返回第一个字符的位置
			int n4 = strString.indexOf("\t", i);// 返回第一个字符的位置
			if (n1 != -1 && n2 != -1 && n1 > n2) {
				n1 = n2;
			}

		}
	}

	/**
	 * 描述：
	 * 		根据mParas里面每一段段落的项目符号信息,在段首插入(insert为true)或删除项目符号
	 */
	protected synchronized void FormatBullet(boolean insert) {
		// Walks paragraph by paragraph and, for each paragraph longer than one character that has
		// a bullet, inserts or removes its marker at the paragraph's start offset cp. cp sums the
		// earlier paragraph counts as each paragraph is reached; because an insertion also grows
		// that paragraph's count, the next offset already includes the marker. buType 2 maps
		// buChar codes to a glyph, buType 3 is left alone, and other types are numbering schemes
		// that pass their first symbol for addBulletInCurrentCp to advance.
		long lstime=System.nanoTime(); 
		Log.i("scale", "scale__FormatBullet");
		int i = 0;
		int cp = 0;
		int numv = 0;
		PPTParaGraph pg;
		int j = 0;
		
		int nValue=0;
		int lnAutoNumScheme = 0;
		// A box without text (such as a new slide's empty placeholder) has nothing to mark, as
		// drawText also knows.
		if (mText == null)
			return;
		
	for (j = 0; j < mText.length(); j++) {
			if (numv == 0) 
			{
				if (i < mParas.size()) 
				{
					if (i == 0) 
					{
						pg = (PPTParaGraph) mParas.elementAt(i);
						numv = pg.getNumber();					
					} 
					else 
					{
						nValue =((PPTParaGraph) mParas.elementAt(i - 1)).getNumber();
						pg = (PPTParaGraph) mParas.elementAt(i);
						numv = pg.getNumber();
						cp +=nValue;
					}
					if (pg.getNumber() <= 1) 
					{
						i++;
						continue;
					}
					PptxBullet tpb = pg.pBullet;
					
					if (insert) {
						if (tpb != null && tpb.hasBullet) 
						{
							if (tpb.buType == 2) {					
								switch (tpb.buChar) 
								 {		 
								 	case 8226:
								 		addBulletInCurrentCp(cp, String.valueOf('•'), tpb);
								 		break;
									case  108:
										addBulletInCurrentCp(cp, String.valueOf('●'), tpb);
										break;
									case  112:
										addBulletInCurrentCp(cp, String.valueOf('☐'), tpb);
										break;
									case  110:
										addBulletInCurrentCp(cp, String.valueOf('■'), tpb);
										break;
									case  117:
										addBulletInCurrentCp(cp, String.valueOf('◆'), tpb);
										break;	
									case  252:
										addBulletInCurrentCp(cp, String.valueOf('✓'), tpb);
										break;
									case 216:
										addBulletInCurrentCp(cp, String.valueOf('➢'), tpb);
										break;
								 }
							} else if(tpb.buType==3)//不处理
							{
							}		
							else
							{	
								// lnAutoNumScheme remembers the numbering scheme last met; a
								// paragraph with a different scheme resets both counters, so its
								// numbering starts again from its buStartNum.
								if(lnAutoNumScheme == 0)
								{
									lnAutoNumScheme = tpb.buType;
								}
								if (tpb.buType != lnAutoNumScheme) 	//发生变化了，变为0，重新编号
								{
									buStartNumFlag = 0;
									buNumFlag = 0;
									lnAutoNumScheme = tpb.buType;
								}
								
								switch(tpb.buType)
								{
								
									case 5925396:
										addBulletInCurrentCp(cp, String.valueOf('a')+".", tpb);
										break;
									case 6188658:
										addBulletInCurrentCp(cp, String.valueOf('a')+")", tpb);
										break;
									case 5925508:
										addBulletInCurrentCp(cp, String.valueOf('A')+".", tpb);
										break;
									case 3031012:
										addBulletInCurrentCp(cp, String.valueOf('一')+".", tpb);
										break;
									case 17763732:
										addBulletInCurrentCp(cp, String.valueOf('\u2160'), tpb);
										break;
									case 4709230:
										addBulletInCurrentCp(cp, String.valueOf('①'), tpb);
										break;	
									case 249886884:
										addBulletInCurrentCp(cp, String.valueOf('⒈'), tpb);
										break;	
								}
							}
						}
					} else {
						// Removal mirrors insertion and passes the same marker text, whose length
						// is taken off the paragraph count; unlike insertion, the numbering
						// counters are not touched.
						if (tpb != null && tpb.hasBullet) 
						{
							if (tpb.buType == 2) {
								switch (tpb.buChar) {
								case 108:
									deleteBulletActivityBox(cp, String.valueOf('●'), tpb);
									break;
								case 112:
									deleteBulletActivityBox(cp, String.valueOf('☐'), tpb);
									break;
								case 110:
									deleteBulletActivityBox(cp, String.valueOf('■'), tpb);
									break;
								case 117:
									deleteBulletActivityBox(cp, String.valueOf('◆'), tpb);
									break;
								case 252:
									deleteBulletActivityBox(cp, String.valueOf('✓'), tpb);
									break;
								case 216:
									deleteBulletActivityBox(cp, String.valueOf('➢'), tpb);
									break;
								case 8226:
									deleteBulletActivityBox(cp, String.valueOf('•'), tpb);
									break;
								default:
									break;
								}
							} else if(tpb.buType==3)//不处理
							{
							}		
							else
							{
								switch(tpb.buType)
								{
									case 5925396:
										deleteBulletActivityBox(cp, String.valueOf('a')+".", tpb);
										break;
									case 6188658:
										deleteBulletActivityBox(cp, String.valueOf('a')+")", tpb);
										break;
									case 5925508:
										deleteBulletActivityBox(cp, String.valueOf('A')+".", tpb);
										break;
									case 3031012:
										deleteBulletActivityBox(cp, String.valueOf('一')+".", tpb);
										break;
									case 17763732:
										deleteBulletActivityBox(cp, String.valueOf('\u2160'), tpb);
										break;
									case 4709230:
										deleteBulletActivityBox(cp, String.valueOf('①'), tpb);
										break;	
									case 249886884:
										deleteBulletActivityBox(cp, String.valueOf('⒈'), tpb);
										break;	
								}
							}		
						}
					}
				}
			i++;
			}
			numv--;
		}
		// 重置编号状态
		buStartNumFlag = 0;
		buNumFlag = 0;
		
		lstime=System.nanoTime()-lstime; //计算程序执行的时间 
		Log.i("scale", "scale__FormatBullet_time="+lstime); 
	}

	/**
	 * 描述：
	 * 		在目标位置(nPos)插入需要件的字符(strText),并且要修改相应的字符数据和段落数据
	 * 参数：
	 * 		nPos，插入的目标位置
	 *      strText,插入字符的字符串
	 */

	public boolean addBulletInCurrentCp(int nPos, String strText, PptxBullet tpb) {
		// Inserts a bullet or number marker at offset nPos, giving it its own character run in the
		// bullet colour and adding its length to the paragraph that starts there. Returns false
		// for empty text, a position of -1 or past the end, a position that already starts with a
		// marker, or a position with no paragraph.
		if (strText == null)
			return false;

		if (strText.length() == 0) {
			return false;
		}
		if (nPos == -1) {
			return false;
		}
		if (nPos > mText.length()) {
			return false;
		}
		// A position already counts as marked when it holds one of the bullet glyphs, a character
		// inside one of three ranges, an uppercase letter followed by '.', a lowercase letter
		// followed by '.' or ')', or one of the ten numerals followed by '.'; the suffix forms
		// read the character at nPos + 1.
		Log.i("scale", "scale__addStringInCurrentBullet");
		// 目标位置已经有项目符号时不再插入
		if((mText.charAt(nPos)=='●'||mText.charAt(nPos)=='■'||mText.charAt(nPos)=='◆'||mText.charAt(nPos)=='✓'
				 ||mText.charAt(nPos)=='➢'||mText.charAt(nPos)=='☐'||mText.charAt(nPos)=='•'
				||('\u245f'<mText.charAt(nPos)&&mText.charAt(nPos)<'\u2474')
				||('\u2487'<mText.charAt(nPos)&&mText.charAt(nPos)<'\u249c')
				||('\u215f'<mText.charAt(nPos)&&mText.charAt(nPos)<'\u216c')
				||('@'<mText.charAt(nPos)&&mText.charAt(nPos)<'['&&mText.charAt(nPos+1)=='.')
				||('`'<mText.charAt(nPos)&&mText.charAt(nPos)<'{'&&mText.charAt(nPos+1)=='.')
				||('`'<mText.charAt(nPos)&&mText.charAt(nPos)<'{'&&mText.charAt(nPos+1)==')')
				||(mText.charAt(nPos)=='一'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='二'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='三'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='四'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='五'&&mText.charAt(nPos+1)=='.')
				||((mText.charAt(nPos)=='六'&&mText.charAt(nPos+1)=='.'))
				||((mText.charAt(nPos)=='七'&&mText.charAt(nPos+1)=='.'))
				||((mText.charAt(nPos)=='八'&&mText.charAt(nPos+1)=='.'))
				||(mText.charAt(nPos)=='九'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='十'&&mText.charAt(nPos+1)=='.')))
		{
			 
			Log.i("scale", "scale__mText.charAt(num) ="+mText.charAt(nPos));
			
			return false;
		}
		
		// The marker takes the font size of the run holding character nPos + 1, the paragraph's
		// first character, when some run reaches position nPos + length; otherwise v stays 0.
		short v = 0;

		if (getCurrentCharater(strText.length() + nPos) != null)
			v=(short)getCurrentCharater(nPos+1).getFontSize();

		PPTCharater cs = getCurrentCharater(nPos);

		// The new run goes first for nPos 0, otherwise right after the run holding character nPos,
		// the last one before the marker; it starts empty and then receives the marker's length.
		int pos = mCas.indexOf(cs);

		PPTCharater css = new PPTCharater(0, 0, tpb.buColor, v, 0);
		if (nPos == 0) 
		{
			mCas.add(0, css);
		} 
		else 
		{
			mCas.add(pos + 1, css);
		}

		if (css != null) 
		{
			css.addNumber(strText.length());
		}

		// In the 1-based lookup, character nPos + 1 is the paragraph's first character: with
		// paragraphs of 5 and 4, nPos 5 finds the second paragraph through getCurrentPara(6),
		// while getCurrentPara(5) would find the first.
		PPTParaGraph cp;
		if (nPos == 0) 
		{
			cp = getCurrentPara(nPos);
		} 
		else 
		{
			cp = getCurrentPara(nPos + 1);
		}

		if (cp != null) 
		{
			cp.addNumber(strText.length());

			// With a nonzero buStartNum numbering continues: a start number different from the
			// remembered one restarts the counter there, and an equal one advances it by one.
			// Letter schemes shift the first letter by counter - 1, so 'a' with counter 3 becomes
			// "c."; the numeral scheme reads the table, so counter 2 gives the second numeral plus
			// '.'; other schemes shift the single symbol the same way. With buStartNum 0 the
			// marker is inserted as passed.
			if (tpb.buStartNum != 0) 
			{
				Log.i("scale", "scale__bullet.buStartNum="+tpb.buStartNum);
				if (tpb.buStartNum != buStartNumFlag) 
				{
					buStartNumFlag = tpb.buStartNum;
					buNumFlag = tpb.buStartNum;
				} 
				else 
				{
					buNumFlag++;
				}

				if (tpb.buType == 2) 
				{

				} 
				else if (tpb.buType == 3) // 不处理
				{
				} 
				else 
				{
					if (tpb.buType == 5925508|| tpb.buType == 5925396||tpb.buType==6188658) 
					{
						if(tpb.buType == 6188658)
						{
							strText = String.valueOf((char) (strText.charAt(0) + buNumFlag - 1))+")";
						}
						else
						{
							strText = String.valueOf((char) (strText.charAt(0) + buNumFlag - 1))+".";
						}						
					} 
					else if (tpb.buType == 3031012) 
					{
						strText = String.valueOf(bulletZN[buNumFlag - 1])+".";
					} 
					else 
					{
						strText = String.valueOf((char) (strText.charAt(0) + buNumFlag - 1));
					}
				}
			}
			Log.i("scale", "scale__buNumFlag="+buNumFlag);
			// The text is inserted after the counts are updated, so runs and text agree again;
			// bFormat is cleared so the next draw lays the box out anew.
			mText.insert(nPos, strText);
			bFormat = false;
			return true;
		}

		return false;

	}

	/**
	 * Appends a character run after the existing ones; runs must be added in text order because
	 * every lookup sums them from the front.
	 */
	public void addCharaterInf(int number, int flag, int color, int fontSize, int fontIndex) {
		PPTCharater cs = new PPTCharater(number, flag, color, fontSize, fontIndex);
		mCas.add(cs);
	}

	/**
	 * Same as addCharaterInf.
	 */
	public void addCharaterInfo(int number, int flag, int color, int fontSize, int fontIndex) {
		PPTCharater cs = new PPTCharater(number, flag, color, fontSize, fontIndex);
		mCas.add(cs);
	}

	/**
	 * Full alpha is ORed into both colours, so a colour given without alpha is drawn opaque:
	 * 0x336699 becomes 0xff336699. The image name bytes are decoded with the platform charset.
	 */
	public void addFillInfo(byte mFillType, int foreColor, int backColor, float m_ctAngle, byte mpicFormat, byte[] imageName) {
		this.mFillType = mFillType;
		mforecolor = foreColor | 0xff000000;
		mbackcolor = backColor | 0xff000000;
		this.m_ctAngle = m_ctAngle;
		this.mpicFormat = mpicFormat;
		mimageFilename = imageName != null ? new String(imageName) : null;
	}

	/**
	 * Creates the line info on first use and overwrites it afterwards; the colour is made opaque
	 * as in addFillInfo.
	 */
	public void addLineInfo(float linewidth, int linemode, int linePattern, int lineStart, int lineEnd, int lineColor) {
		if (mlineInfo == null) {
			mlineInfo = new LineInfo();
		}
		mlineInfo.linewidth = linewidth;
		mlineInfo.linemode = (byte) linemode;
		mlineInfo.linePattern = (byte) linePattern;
		mlineInfo.lineColor = 0xff000000 | lineColor;
		mlineInfo.lineStart = (byte) lineStart;
		mlineInfo.lineEnd = (byte) lineEnd;
	}

	/**
	 * Appends a paragraph run; as with character runs, the order must follow the text.
	 */
	public void addParaGraph(int number, int flag, int li, int fi, int sb, int sa, int lpitch, int level,
			int styleIndex, int bulletIndex) {
		PPTParaGraph pg = new PPTParaGraph(number, flag, li, fi, sb, sa, lpitch, level, styleIndex, bulletIndex);
		mParas.add(pg);
	}

	/**
	 * Attaches a bullet to the paragraph at paraIndex, ignoring an index past the last paragraph;
	 * the marker only appears in the text once FormatBullet runs.
	 */
	public void addParagraphBullet(int paraIndex, char bulletChar, int bulletType, int bulletCode, short bulletSize,
			int bulletColor, int startNum, char[] fontName, int bulletFlag) {
		if (mParas != null && paraIndex < mParas.size()) {
			((PPTParaGraph) mParas.elementAt(paraIndex)).pBullet = new PptxBullet(true, bulletType, bulletCode,
					bulletSize, bulletColor, startNum, fontName, bulletFlag);
		}
	}

	/**
	 * Types str at the cursor: the run and paragraph holding character curserCP grow by its
	 * length, the text is inserted, and the cursor moves past it. At cursor 0 the first run and
	 * paragraph grow. Returns false with no cursor or when no run or paragraph is found.
	 */
	@Override
	public boolean addStringInCurrentCp(String str) {
		if (str == null || str.length() == 0 || curserCP == -1 || curserCP > mText.length()) {
			return false;
		}
		PPTCharater cs = getCurrentCharater(curserCP);
		if (cs == null) {
			return false;
		}
		cs.addNumber(str.length());
		PPTParaGraph pg = getCurrentPara(curserCP);
		if (pg == null) {
			return false;
		}
		pg.addNumber(str.length());
		mText.insert(curserCP, str);
		curserCP += str.length();
		bFormat = false;
		return true;
	}

	/**
	 * Inserts at pos without moving the cursor. v is the font size of character pos + 1 before the
	 * change; after the run holding character pos grows, the lookup at pos + length finds that
	 * same run, which takes size v when v is positive. Returns false when no run reaches pos +
	 * length.
	 */
	@Override
	public boolean addStringInCurrentCp1(int pos, String str) {
		if (str == null || str.length() == 0 || pos == -1 || pos > mText.length()) {
			return false;
		}
		PPTCharater cs = getCurrentCharater(pos);
		short v;
		if (getCurrentCharater(str.length() + pos) != null) {
			v = (short) getCurrentCharater(pos + 1).getFontSize();
		} else {
			v = 0;
		}
		if (cs != null) {
			cs.addNumber(str.length());
		}
		if (getCurrentCharater(str.length() + pos) == null) {
			return false;
		}
		if (v > 0) {
			getCurrentCharater(str.length() + pos).setFontSize(v);
		}
		PPTParaGraph pg = getCurrentPara(pos);
		if (pg == null) {
			return false;
		}
		pg.addNumber(str.length());
		mText.insert(pos, str);
		bFormat = false;
		return true;
	}

	/**
	 * Same as addStringInCurrentCp but at pos, leaving the cursor where it is.
	 */
	public boolean addStringInTextBox(int pos, String str) {
		if (str == null || str.length() == 0 || pos == -1 || pos > mText.length()) {
			return false;
		}
		PPTCharater cs = getCurrentCharater(pos);
		if (cs == null) {
			return false;
		}
		cs.addNumber(str.length());
		PPTParaGraph pg = getCurrentPara(pos);
		if (pg == null) {
			return false;
		}
		pg.addNumber(str.length());
		mText.insert(pos, str);
		Log.i("ypq", "替换的位置" + pos);
		bFormat = false;
		return true;
	}

	public void addTextBoxMargin(Rect margin) {
		this.margin = margin;
	}

	public void addmLines(Line line) {
		mLines.add(line);
	}

	/**
	 * Turns a negative width or height into the same area with a positive size: x 100 with width
	 * -40 becomes x 60 with width 40.
	 */
	public void adjustTextBox() {
		if (mwidth < 0) {
			mposx += mwidth;
			mwidth = -mwidth;
		}
		if (mhigh < 0) {
			mposy += mhigh;
			mhigh = -mhigh;
		}
	}

	/**
	 * Clears the selection; the result is true only when a cursor was shown before.
	 */
	@Override
	public boolean cancelCursor() {
		isSelect = false;
		selectBeginCP = -1;
		selectEndCP = -1;
		if (curserCP != -1) {
			curserCP = -1;
			return true;
		}
		return false;
	}

	/**
	 * Copies the margin, line info, text, runs and lines, so edits to the copy's text or runs
	 * leave this box unchanged; every other field is left as super.clone sets it.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		TextBox box = (TextBox) super.clone();
		if (margin != null) {
			box.margin = new Rect(margin);
		}
		if (mlineInfo != null) {
			box.mlineInfo = (LineInfo) mlineInfo.clone();
		}
		if (mText != null) {
			box.mText = new StringBuffer(mText);
		}
		if (mParas != null) {
			box.mParas = new Vector();
			for (int i = 0; i < mParas.size(); i++) {
				PPTParaGraph pg = (PPTParaGraph) ((PPTParaGraph) mParas.get(i)).clone();
				if (pg != null) {
					box.mParas.add(pg);
				}
			}
		}
		if (mCas != null) {
			box.mCas = new Vector();
			for (int i = 0; i < mCas.size(); i++) {
				PPTCharater cs = (PPTCharater) ((PPTCharater) mCas.get(i)).clone();
				if (cs != null) {
					box.mCas.add(cs);
				}
			}
		}
		if (mLines != null) {
			box.mLines = new Vector();
			for (int i = 0; i < mLines.size(); i++) {
				Line line = (Line) mLines.get(i).clone();
				if (line != null) {
					box.mLines.add(line);
				}
			}
		}
		return box;
	}

	/**
	 * 描述：
	 * 		删除第paraIndex段的项目符号
	 */
	protected boolean delBullet(int paraIndex, PptxBullet bullet) {
		// Finds paragraph paraIndex by the same walk as FormatBullet and removes the given
		// bullet's marker at its start offset. Returns true once that paragraph is reached with a
		// bullet whose buType is neither 0 nor 3, and false otherwise, including when the
		// paragraph holds one character or fewer.
		long lstime = System.nanoTime();
		int cp = 0;
		int i = 0;
		int numv = 0;
		PPTParaGraph pg;
		for (int j = 0; j < mText.length(); j++) {
			if (numv == 0) {
				if (i < mParas.size()) {
					if (i == 0) {
						pg = (PPTParaGraph) mParas.elementAt(i);
						numv = pg.getNumber();
					} else {
						int nValue = ((PPTParaGraph) mParas.elementAt(i - 1)).getNumber();
						pg = (PPTParaGraph) mParas.elementAt(i);
						numv = pg.getNumber();
						cp += nValue;
					}
					if (pg.getNumber() <= 1) {
						i++;
						continue;
					}
					if (i == paraIndex && bullet != null && bullet.hasBullet && bullet.buType != 0) {
						if (bullet.buType == 2) {
							switch (bullet.buChar) {
							case 108:
								deleteBulletActivityBox(cp, String.valueOf('●'), bullet);
								break;
							case 110:
								deleteBulletActivityBox(cp, String.valueOf('■'), bullet);
								break;
							case 112:
								deleteBulletActivityBox(cp, String.valueOf('☐'), bullet);
								break;
							case 117:
								deleteBulletActivityBox(cp, String.valueOf('◆'), bullet);
								break;
							case 216:
								deleteBulletActivityBox(cp, String.valueOf('➢'), bullet);
								break;
							case 252:
								deleteBulletActivityBox(cp, String.valueOf('✓'), bullet);
								break;
							case 8226:
								deleteBulletActivityBox(cp, String.valueOf('•'), bullet);
								break;
							default:
								break;
							}
						} else if (bullet.buType == 3) {// 不处理
							continue;
						} else {
							switch (bullet.buType) {
							case 3031012:
								deleteBulletActivityBox(cp, String.valueOf('一') + ".", bullet);
								break;
							case 4709230:
								deleteBulletActivityBox(cp, String.valueOf('①'), bullet);
								break;
							case 5925396:
								deleteBulletActivityBox(cp, String.valueOf('a') + ".", bullet);
								break;
							case 5925508:
								deleteBulletActivityBox(cp, String.valueOf('A') + ".", bullet);
								break;
							case 6188658:
								deleteBulletActivityBox(cp, String.valueOf('a') + ")", bullet);
								break;
							case 17763732:
								deleteBulletActivityBox(cp, String.valueOf('\u2160'), bullet);
								break;
							case 249886884:
								deleteBulletActivityBox(cp, String.valueOf('⒈'), bullet);
								break;
							default:
								break;
							}
						}
						return true;
					}
				}
				i++;
			}
			numv--;
		}
		Log.i("scale", "scale__FormatBullet_time=" + (System.nanoTime() - lstime));
		return false;
	}

	/**
	 * Deletes characters from the end one at a time, shrinking or dropping the run and paragraph
	 * holding each, until one character is left. The last run and the last paragraph are kept, so
	 * the box keeps a format to type into. Returns false for an empty text or when a lookup fails
	 * midway.
	 */
	public boolean deleteAllCharInActivityBox() {
		if (mText.length() <= 0) {
			return false;
		}
		for (int length = mText.length(); length > 1; length--) {
			PPTCharater cs = getCurrentCharater(length);
			if (cs == null) {
				return false;
			}
			if (cs.getNumber() <= 1) {
				if (mCas.size() > 1) {
					mCas.remove(cs);
				}
			} else {
				cs.reduceNumber(1);
			}
			PPTParaGraph pg = getCurrentPara(length);
			if (pg == null) {
				return false;
			}
			if (pg.getNumber() <= 1) {
				if (mParas.size() > 1) {
					mParas.remove(pg);
				}
			} else {
				pg.reduceNumber(1);
			}
			Log.i("cursercp=", String.valueOf(curserCP));
			if (mText.length() <= 1) {
				break;
			}
			mText.deleteCharAt(length - 1);
			bFormat = false;
		}
		return true;
	}

	/**
	 * Removes the marker at nPos placed by addBulletInCurrentCp. The run holding it, looked up at
	 * nPos + 1 or at 0 for nPos 0, is dropped whole unless it is the only run, and the paragraph
	 * shrinks by the marker length. One character is deleted, plus a second for the four schemes
	 * whose marker ends in '.' or ')'; a one-character text becomes a space instead.
	 */
	public boolean deleteBulletActivityBox(int nPos, String strText, PptxBullet tpb) {
		if (nPos < 0 || nPos > mText.length() || strText.length() <= 0 || strText.length() > mText.length()) {
			return false;
		}
		// Only positions that pass the same marker test used before insertion are removed.
		Log.i("scale", "scale__deleteBulletActivityBox");
		// 目标位置没有项目符号时不删除
		if (!(mText.charAt(nPos)=='●'||mText.charAt(nPos)=='■'||mText.charAt(nPos)=='◆'||mText.charAt(nPos)=='✓'
				||mText.charAt(nPos)=='➢'||mText.charAt(nPos)=='•'||mText.charAt(nPos)=='☐'
				||('\u245f'<mText.charAt(nPos)&&mText.charAt(nPos)<'\u2474')
				||('\u2487'<mText.charAt(nPos)&&mText.charAt(nPos)<'\u249c')
				||('\u215f'<mText.charAt(nPos)&&mText.charAt(nPos)<'\u216c')
				||('@'<mText.charAt(nPos)&&mText.charAt(nPos)<'['&&mText.charAt(nPos+1)=='.')
				||('`'<mText.charAt(nPos)&&mText.charAt(nPos)<'{'&&mText.charAt(nPos+1)=='.')
				||('`'<mText.charAt(nPos)&&mText.charAt(nPos)<'{'&&mText.charAt(nPos+1)==')')
				||(mText.charAt(nPos)=='一'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='二'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='三'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='四'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='五'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='六'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='七'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='八'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='九'&&mText.charAt(nPos+1)=='.')
				||(mText.charAt(nPos)=='十'&&mText.charAt(nPos+1)=='.'))) {
			return false;
		}
		PPTCharater cs;
		if (nPos == 0) {
			cs = getCurrentCharater(nPos);
		} else {
			cs = getCurrentCharater(nPos + 1);
		}
		if (cs == null) {
			return false;
		}
		if (mCas.size() > 1) {
			mCas.remove(cs);
		}
		PPTParaGraph cp;
		if (nPos == 0) {
			cp = getCurrentPara(nPos);
		} else {
			cp = getCurrentPara(nPos + 1);
		}
		if (cp == null) {
			return false;
		}
		cp.reduceNumber(strText.length());
		if (mText.length() > 1) {
			mText.deleteCharAt(nPos);
			// 带"."或")"的编号要多删除一个字符
			if (tpb.buType != 2 && tpb.buType != 3 && (tpb.buType == 5925508
					|| tpb.buType == 5925396 || tpb.buType == 6188658 || tpb.buType == 3031012)) {
				mText.deleteCharAt(nPos);
			}
		} else {
			mText.setCharAt(0, ' ');
		}
		bFormat = false;
		return true;
	}

	/**
	 * Backspace at the cursor: character curserCP in the 1-based lookup is the one just before it,
	 * and its run and paragraph lose one count or are dropped at one, unless they are the last. A
	 * one-character text becomes a space rather than empty, so the single run and paragraph still
	 * match its length. A cursor of 0 or none returns false.
	 */
	@Override
	public boolean deleteOneCharInActivityBox() {
		if (curserCP <= 0 || curserCP > mText.length()) {
			return false;
		}
		PPTCharater cs = getCurrentCharater(curserCP);
		if (cs == null) {
			return false;
		}
		if (cs.getNumber() <= 1) {
			if (mCas.size() > 1) {
				mCas.remove(cs);
			}
		} else {
			cs.reduceNumber(1);
		}
		PPTParaGraph pg = getCurrentPara(curserCP);
		if (pg == null) {
			return false;
		}
		if (pg.getNumber() <= 1) {
			if (mParas.size() > 1) {
				mParas.remove(pg);
			}
		} else {
			pg.reduceNumber(1);
		}
		Log.i("cursercp=", String.valueOf(curserCP));
		if (mText.length() > 1) {
			mText.deleteCharAt(curserCP - 1);
			curserCP--;
		} else {
			mText.setCharAt(0, ' ');
		}
		bFormat = false;
		return true;
	}

	/**
	 * Same as the cursor form, but deletes the character before pos and leaves the cursor alone.
	 */
	@Override
	public boolean deleteOneCharInActivityBox(int pos) {
		if (pos <= 0 || pos > mText.length()) {
			return false;
		}
		PPTCharater cs = getCurrentCharater(pos);
		if (cs == null) {
			return false;
		}
		if (cs.getNumber() <= 1) {
			if (mCas.size() > 1) {
				mCas.remove(cs);
			}
		} else {
			cs.reduceNumber(1);
		}
		PPTParaGraph pg = getCurrentPara(pos);
		if (pg == null) {
			return false;
		}
		if (pg.getNumber() <= 1) {
			if (mParas.size() > 1) {
				mParas.remove(pg);
			}
		} else {
			pg.reduceNumber(1);
		}
		Log.i("cursercp=", String.valueOf(curserCP));
		if (mText.length() > 1) {
			mText.deleteCharAt(pos - 1);
		} else {
			mText.setCharAt(0, ' ');
		}
		bFormat = false;
		return true;
	}

	/**
	 * Deletes str.length() characters backwards from pos, one at a time with the same count
	 * updates; only the length of str is used. For pos 5 and a three-character str, offsets 4, 3
	 * and 2 are removed.
	 */
	@Override
	public boolean deleteOneCharInActivityBox(int pos, String str) {
		if (pos <= 0 || pos > mText.length() || str.length() <= 0 || str.length() > mText.length()) {
			return false;
		}
		for (int k = 0; k < str.length(); k++) {
			PPTCharater cs = getCurrentCharater(pos);
			if (cs == null) {
				return false;
			}
			if (cs.getNumber() <= 1) {
				if (mCas.size() > 1) {
					mCas.remove(cs);
				}
			} else {
				cs.reduceNumber(1);
			}
			PPTParaGraph pg = getCurrentPara(pos);
			if (pg == null) {
				return false;
			}
			if (pg.getNumber() <= 1) {
				if (mParas.size() > 1) {
					mParas.remove(pg);
				}
			} else {
				pg.reduceNumber(1);
			}
			Log.i("cursercp=", String.valueOf(curserCP));
			if (mText.length() > 1) {
				mText.deleteCharAt(pos - 1);
				pos--;
			} else {
				mText.setCharAt(0, ' ');
			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Deletes offsets start to end. Only the run and paragraph holding character end are shrunk by
	 * str.length(), or dropped when they hold one character, so the counts match the text
	 * afterwards only when end - start equals that length and the range lies inside that run and
	 * paragraph.
	 */
	public boolean deleteStringInTextBox(int start, int end, String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		if (end <= 0 || end > mText.length()) {
			return false;
		}
		PPTCharater cs = getCurrentCharater(end);
		if (cs == null) {
			return false;
		}
		if (cs.getNumber() <= 1) {
			if (mCas.size() > 1) {
				mCas.remove(cs);
			}
		} else {
			cs.reduceNumber(str.length());
		}
		PPTParaGraph pg = getCurrentPara(end);
		if (pg == null) {
			return false;
		}
		if (pg.getNumber() <= 1) {
			if (mParas.size() > 1) {
				mParas.remove(pg);
			}
		} else {
			pg.reduceNumber(str.length());
		}
		Log.i("cursercp=", String.valueOf(end));
		if (mText.length() > 1) {
			mText.delete(start, end);
		} else {
			mText.setCharAt(0, ' ');
		}
		bFormat = false;
		return true;
	}

	/**
	 * Normalises the box, refreshes the current and temporary rectangles, and draws fill, border
	 * and text inside one save and restore, which also undoes the rotation and drawText's
	 * translate. A selected box gets frames around both rectangles when
	 * PPTSurfaceView.misOpenTranslate is false. A rotated box is drawn unrotated while rotating or
	 * selected, and turned by mrorate about its centre otherwise.
	 */
	@Override
	public void draw(Canvas canvas, Paint paint) {
		adjustTextBox();
		shapeRect.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		shapeRectF.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		tmpshapeRect.set(sposx, sposy, sposx + swidth, sposy + shigh);
		tmpshapeRectF.set(sposx, sposy, sposx + swidth, sposy + shigh);
		paint.setStyle(Paint.Style.STROKE);
		canvas.save();
		if (isSelect && !PPTSurfaceView.misOpenTranslate) {
			drawSelectBox(canvas, shapeRect, 1);
			drawSelectBox(canvas, tmpshapeRect, 0);
		}
		if (mrorate != 0) {
			float cx = (mposx * 2 + mwidth) / 2;
			float cy = (mposy * 2 + mhigh) / 2;
			if (isRotate) {
				canvas.rotate(0, cx, cy);
			} else if (isSelect) {
				canvas.rotate(0, cx, cy);
			} else {
				canvas.rotate(mrorate, cx, cy);
			}
		}
		fillBorder(canvas, paint);
		drawBorder(canvas, paint);
		drawText(canvas, paint);
		canvas.restore();
	}

	public ArrayList getBeanList() {
		return BeanList;
	}

	
	/**
	 * Returns the run holding the num-th character counted from 1, summing counts from the front;
	 * num 0 gives the first run. For runs of 3 and 4, num 3 gives the first run, num 4 the second
	 * and num 8 null.
	 */
	protected PPTCharater getCurrentCharater(int num) {
		int i = 0;
		int scnum = 0;
		PPTCharater pp = null;

		for (i = 0; i < mCas.size(); i++) {
			pp = (PPTCharater) mCas.elementAt(i);
			scnum += pp.getNumber();
			if (scnum >= num)
				return pp;
		}
		pp = null;
		return pp;
	}

	
	/**
	 * Same lookup over paragraphs.
	 */
	protected PPTParaGraph getCurrentPara(int num) {
		int i = 0;
		int scnum = 0;
		PPTParaGraph pp = null;

		for (i = 0; i < mParas.size(); i++) {
			pp = (PPTParaGraph) mParas.elementAt(i);
			scnum += pp.getNumber();
			if (scnum >= num)
				return pp;
		}
		pp = null;
		return pp;
	}

	/**
	 * One Boolean per line from FormatText, true where the line starts a paragraph.
	 */
	public ArrayList<Boolean> getLinelist() {
		return linelist;
	}

	public int getTextBoxFlow() {
		return mflow;
	}

	/**
	 * Returns the selected text with its ends in either order, or null when there is no text.
	 */
	@Override
	public String getTranslateWord() {

		String str = "";

		if (mText != null) {
			str = selectEndCP < selectBeginCP ? mText.substring(selectEndCP,
					selectBeginCP) : mText.substring(selectBeginCP, selectEndCP);

			return str;
		} else
			return null;

	}

	/**
	 * Selection start x as last written by getCPPostion during drawText.
	 */
	@Override
	public int getX1() {
		return x1.x;
	}

	@Override
	public int getX2() {
		return x2.x;
	}

	/**
	 * y1 keeps its value in its x field, as drawText writes and reads it.
	 */
	@Override
	public int getY1() {
		return y1.x;
	}

	@Override
	public int getY2() {
		return y2.x;
	}

	/**
	 * Before the run at num is read, the run at the selection start is split as a side effect;
	 * getcurrentfontcolor, getcurrentfontsflag, getcurrentfontsize, getmFontColor and getmFontSize
	 * do the same.
	 */
	@Override
	public int getcurrentflag(int num) {
		if (num == -1 || num > mText.length()) {
			return 0;
		}
		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs = getCurrentCharater(num);

		if (cs == null) {
			return 0;
		}
		return cs.getflag();
	}

	@Override
	public int getcurrentfontcolor(int num) {
		if (num == -1 || num > mText.length()) {
			return 0;
		}
		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs = getCurrentCharater(num);

		if (cs == null) {
			return 0;
		}
		return cs.getColor();
	}

	/**
	 * Returns the flag of the paragraph, not of the character run, holding position num.
	 */
	@Override
	public int getcurrentfontsflag(int num) {
		if (num == -1 || num > mText.length()) {
			return 0;
		}
		int a = getSelectBeginCharater(selectBeginCP);

		PPTParaGraph cs = getCurrentPara(num);

		if (cs == null) {
			return 0;
		}
		return cs.getflag();
	}

	@Override
	public int getcurrentfontsize(int num) {
		if (num == -1 || num > mText.length()) {
			return 0;
		}
		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs = getCurrentCharater(num);

		if (cs == null) {
			return 0;
		}
		return cs.getFontSize();
	}

	public int getcurserCP() {
		return curserCP;
	}

	public Vector getmCas() {
		return mCas;
	}

	/**
	 * Requires a cursor, but reads the run at the selection start rather than at the cursor.
	 */
	@Override
	public int getmFontColor() {

		if (curserCP == -1 || curserCP > mText.length()) {
			return 0;
		}
		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs = getCurrentCharater(selectBeginCP);

		if (cs == null) {
			return 0;
		}
		return cs.getColor();
	}

	@Override
	public int getmFontSize() {

		if (curserCP == -1 || curserCP > mText.length()) {
			return 0;
		}
		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs = getCurrentCharater(selectBeginCP);

		if (cs == null) {
			return 0;
		}
		return cs.getFontSize();
	}

	public Vector<Line> getmLines() {
		return mLines;
	}

	public Vector getmParas() {
		return mParas;
	}

	public String getmText() {
		return mText != null ? mText.toString() : "";
	}

	/**
	 * Inverse of setTextBoxAlig, giving back the same 0 to 5 codes.
	 */
	public int getmTextBoxAligtd() {
		int a = 0;
		switch (mTextBoxAligtd) 
		{			
		default:
		case TBA_TOP:
			a = 0;
			break;
		case TBA_CENTER:
			a = 1;
			break;
		case TBA_BOTTOM:
			a = 2;
			break;
		case TBA_TOPMID:
			a = 3;
			break;
		case TBA_CENTERMID:
			a = 4;
			break;
		case TBA_BOTTOMMID:
			a = 5;
			break;
		}

		return a;
	}

	public android.graphics.Rect getmargin() {
		return margin;
	}

	public int getmflow() {
		return mflow;
	}

	public LineInfo getmlineInfo() {
		return mlineInfo;
	}

	public int getmshapeID() {
		return mshapeID;
	}

	public byte getmtitle() {
		return mtitle;
	}

	public int getrotate() {
		return rotate;
	}

	public int getselectBeginCP() {
		return selectBeginCP;
	}

	public int getselectEndCP() {
		return selectEndCP;
	}

	@Override
	public int getstringfontsflag() {

		// Reads the flag of the first paragraph only.
		PPTParaGraph cs = (PPTParaGraph) mParas.elementAt(0);
		if (cs != null) {
			return cs.getflag();
		}
		return 0;
	}

	public boolean isSetchushiflag() {
		return setchushiflag;
	}

	/**
	 * Moves the cursor by num only while the box is selected, clamping it to 1 through the text
	 * length, so this never puts it at offset 0.
	 */
	@Override
	public boolean moveCurserPostionInActivityBox(int num) {
		if (isSelect) {
			curserCP += num;
			if (curserCP > mText.length())
				curserCP = mText.length();
			else if (curserCP < 1)
				curserCP = 1;
		} else
			return false;
		return true;
	}

	public void setBeanList(ArrayList beanList) {
		BeanList = beanList;
	}

	/**
	 * The first tap on an unselected box selects it and returns -1; later taps place the cursor
	 * from the point.
	 */
	@Override
	public int setCursorIny(int x, int y) {
		if (!isSelect) {
			Point pt = new Point(x, y);
			checkSelected(pt);
			return -1;
		}
		curserCP = getCursorIny(x, y);
		return curserCP;
	}

	@Override
	public int setDCursor(int curserCP) {
		this.curserCP = curserCP;
		return this.curserCP;
	}

	@Override
	public int setDSelect(int curserCPstart, int curserCPstop) {
		selectBeginCP = curserCPstart;
		selectEndCP = curserCPstop;
		return -1;
	}

	/**
	 * Sets one flag on every paragraph and forces a new layout.
	 */
	@Override
	public void setFlag(int flag) {
		PPTParaGraph cs;
		for (int i = 0; i < mParas.size(); i++) {
			cs = (PPTParaGraph) mParas.elementAt(i);
			if (cs != null) {
				cs.setflag(flag);
			}
		}
		bFormat = false;
	}

	/**
	 * The new lines are dropped at the next layout, since FormatText clears mLines whenever
	 * bFormat is false.
	 */
	public void setLines(Vector lines) {
		mLines = lines;
	}

	public void setMfindBeginNum(int mfindBeginNum) {
		this.mfindBeginNum = mfindBeginNum;
	}

	public void setMfindEndNum(int mfindEndNum) {
		this.mfindEndNum = mfindEndNum;
	}

	public void setMfindText(String mfindText) {
		this.mfindText = mfindText;

	}

	/**
	 * For a selected box, tests the point against the handle rectangles in box-local coordinates
	 * and records the held handle in selectMove; an unselected box is selected instead. Returns
	 * false until drawText has produced both rectangles.
	 */
	@Override
	public boolean setSelectDownIny(int x, int y) {
		if (!isSelect) {
			Point pt = new Point(x, y);
			checkSelected(pt);
			return false;
		} else {
			if (currentSSPoint != null && currentSEPoint != null) {
				if (currentSSPoint.contains(x - mposx, y - mposy)) {
					selectMove = beginMove;
					return true;
				} else if (currentSEPoint.contains(x - mposx, y - mposy)) {
					selectMove = endMove;
					return true;
				} else
					selectMove = 0;
				return false;
			} else {
				return false;
			}
		}
	}

	/**
	 * A tap on a selected box selects the whole text, 0 to its length, and returns the offset
	 * under the point.
	 */
	@Override
	public int setSelectIny(int x, int y) {
		if (!isSelect)
			return -1;
		else {
			int currentPos = getCursorIny(x, y);
			selectBeginCP = 0;
			if (mText != null)
				selectEndCP = mText.length();
			return currentPos;
		}
	}

	/**
	 * Drags the handle chosen in setSelectDownIny. The start handle is drawn above its line and
	 * the end handle below it; the touch y is shifted down by mhigh / 2 + 50 for the start and up
	 * by 80 for the end before it is mapped to an offset.
	 */
	@Override
	public int setSelectMoveIny(int x, int y) {
		if (isSelect) {
			if (selectMove == beginMove) {
				selectBeginCP = getCursorIny(x, y + mhigh / 2 + 50, true);
				return selectBeginCP;
			} else if (selectMove == endMove) {
				selectEndCP = getCursorIny(x, y - 80, false);
				return selectEndCP;
			} else
				return -1;
		} else
			return -1;
	}

	public void setSetchushiflag(boolean setchushiflag) {
		this.setchushiflag = setchushiflag;
	}

	@Override
	public boolean setSingleTapSelect(int x, int y) {
		return checkSelected(x, y);
	}

	public void setTextBoxAlig(int a){
		switch (a) 
		{				
		default:
		case 0:
			mTextBoxAligtd = TextBoxAligtd.TBA_TOP;
			break;
		case 1:
			mTextBoxAligtd = TextBoxAligtd.TBA_CENTER;
			break;
		case 2:
			mTextBoxAligtd = TextBoxAligtd.TBA_BOTTOM;
			break;
		case 3:
			mTextBoxAligtd = TextBoxAligtd.TBA_TOPMID;
			break;
		case 4:
			mTextBoxAligtd = TextBoxAligtd.TBA_CENTERMID;
			break;
		case 5:
			mTextBoxAligtd = TextBoxAligtd.TBA_BOTTOMMID;
			break;
		}		
	}
	/**
	 * Replaces only the text: runs and paragraphs keep their counts and bFormat is unchanged, so
	 * the counts must be made to match the new length or FormatText lays nothing out.
	 */
	public void setmText(String a) {
		mText = new StringBuffer(a);
	}

	public void setmshapeID(int mshapeID) {
		this.mshapeID = mshapeID;
	}

	/**
	 * Parses strLine as an integer l. Characters before the selection lose the spacing flag,
	 * selected ones get the flag and count l, and their paragraphs get lpitch l * 100 when l is
	 * positive; l 2 gives 200, which FormatText reads as 200 percent of the font size without the
	 * 1.1 factor. Characters after the selection are cleared too, and a reversed selection changes
	 * nothing but still clears bFormat.
	 */
	@Override
	public boolean updateLineSpace(boolean cu, String strLine) {
		String strLins = strLine;
		if (curserCP == -1 || curserCP > mText.length()) {
			return false;
		}

		int l = Integer.parseInt(strLins);

		if (selectEndCP < selectBeginCP) {	

		} else {
			if (selectBeginCP > 0) {
				for (int i = 0; i < selectBeginCP; i++) {
					PPTCharater cut = getCurrentCharater(i);
					cut.setLinespaceflag(false);// 等于false表示未设置x行间距
				}
			}
			PPTParaGraph lppara;
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTCharater cu1 = getCurrentCharater(i);
				cu1.setLinespaceflag(true);// 等于true表示设置x行间距
				cu1.setLineSpaceCount(l);// 设置x行间距的值
				lppara = getCurrentPara(i);
				if (l > 0) {
					lppara.lpitch = (short) (l * 100);
				}
			}
			if (selectEndCP < mText.length()) {
				for (int i = selectEndCP; i < mText.length(); i++) {
					PPTCharater cut = getCurrentCharater(i);
					cut.setLinespaceflag(false);
				}

			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Splits runs at both selection ends, then takes lineSpaceValue from the run of the first
	 * selected character, the last one the backward loop visits, and lowers it by one with a floor
	 * of -3, returning false at the floor. Selected runs whose count is -3 or below, or above 5,
	 * are set to -3 and the rest get the new value; flags before and after the selection are
	 * cleared as in updateLineSpace.
	 */
	@Override
	public boolean updateLineSpacerise(boolean cu) {
		if (curserCP == -1 || curserCP > mText.length()) {
			return false;
		}

		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs;
		int b = getSelectEndCharater(selectEndCP);

		for (int i = selectEndCP; i > selectBeginCP; i--) {
			cs = getCurrentCharater(i);
			lineSpaceValue = cs.getLineSpaceCount();// 获得x行间距的值
			Log.i("ypq", "line"+lineSpaceValue);
		}
		boolean ture = true;
		lineSpaceValue -= 1;
		if (lineSpaceValue <= -3) {
			lineSpaceValue = -3;
			ture = false;
		}
		if (selectEndCP < selectBeginCP) {
		} else {

			if (selectBeginCP > 0) {
				for (int i = 0; i < selectBeginCP; i++) {
					PPTCharater cut = getCurrentCharater(i);
					cut.setLinespaceflag(false);// 等于false表示未设置x行间距
				}
			}
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTCharater cut = getCurrentCharater(i);
				cut.setLinespaceflag(true);// 等于true表示设置x行间距
				int b1 = cut.getLineSpaceCount();
				if (b1 <= -3 || b1 > 5)
					cut.setLineSpaceCount(-3);
				else
					cut.setLineSpaceCount(lineSpaceValue);// 设置x行间距的值
			}
			if (selectEndCP < mText.length()) {
				for (int i = selectEndCP; i < mText.length(); i++) {
					PPTCharater cut = getCurrentCharater(i);
					cut.setLinespaceflag(false);
				}
			}
		}
		bFormat = false;
		return ture;
	}

	/**
	 * Mirror of updateLineSpacerise that raises the value by one with a cap of 5, returning false
	 * at the cap; selected runs whose count lies outside -3 to 4 are set to 5.
	 */
	@Override
	public boolean updateLineSpaceshort(boolean cu) {
		if (curserCP == -1 || curserCP > mText.length()) {
			return false;
		}

		int a = getSelectBeginCharater(selectBeginCP);
		PPTCharater cs;
		int b = getSelectEndCharater(selectEndCP);
		for (int i = selectEndCP; i > selectBeginCP; i--) {
			cs = getCurrentCharater(i);
			lineSpaceValue = cs.getLineSpaceCount();// 获得x行间距的值
		}
		boolean ture = true;
		lineSpaceValue += 1;
		if (lineSpaceValue >= 5) {
			lineSpaceValue = 5;
			ture = false;
		}

		if (selectEndCP < selectBeginCP) {
		} else {
			if (selectBeginCP > 0) {
				for (int i = 0; i < a; i++) {
					PPTCharater cut = getCurrentCharater(i);
					cut.setLinespaceflag(false);// 等于false表示未设置x行间距
				}
			}

			PPTCharater cut;
			for (int i = selectEndCP; i > selectBeginCP; i--) {

				cut = getCurrentCharater(i);
				int b1 = cut.getLineSpaceCount();
				cut.setLinespaceflag(true);// 等于true表示设置x行间距
				if (b1 < 5 && b1 >= -3)
					cut.setLineSpaceCount(lineSpaceValue);// 设置x行间距的值
				else
					cut.setLineSpaceCount(5);// 设置x行间距的值
			}
			if (selectEndCP < mText.length()) {
				for (int i = selectEndCP; i < mText.length(); i++) {
					cut = getCurrentCharater(i);
					cut.setLinespaceflag(false);
				}

			}
		}
		bFormat = false;
		return ture;
	}

	/**
	 * Splits runs at both selection ends so the colour covers only the selected characters, then
	 * recolours the run of each position from the higher end down to just past the lower one. For
	 * one run of 10 and a selection of 3 to 6, the splits give runs of 3, 3 and 4 and only the
	 * middle run changes. The change is kept in del with the bounds and one colour entry per
	 * position.
	 */
	@Override
	public boolean updateStringColor(int c) {
		if (curserCP == -1 || curserCP > mText.length()) {
			return false;
		}

		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs = null;
		int b = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			ArrayList colorlist = new ArrayList();
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				cs = getCurrentCharater(i);
				if (cs != null) {
					cs.setColor(c);
					colorlist.add(c);
				}
			}
			if (cs != null) {
				del = new DelteBean();
				del.setSelectBeginCP(selectBeginCP);
				del.setSelectEndCP(selectEndCP);
				del.setChangecolor(1);
				del.setMcolor(c);
				del.setColorlist( colorlist);
				del.setTypefontcolor(1);
			}
		} else {
			ArrayList colorlist = new ArrayList();
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				cs = getCurrentCharater(i);
				if (cs != null) {
					cs.setColor(c);
					colorlist.add(c);
				}
			}
			if (cs != null) {
				del = new DelteBean();
				del.setSelectBeginCP(selectBeginCP);
				del.setSelectEndCP(selectEndCP);
				del.setChangecolor(1);
				del.setMcolor(c);
				del.setColorlist(colorlist);
				del.setTypefontcolor(1);	
			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Applies colour c to the range a to b with the same splits, overwriting the selection fields,
	 * without recording the change in del.
	 */
	@Override
	public boolean updateStringColor1(int a, int b, int c) {
		selectBeginCP = a;
		selectEndCP = b;
		int sselectBeginCP = getSelectBeginCharater(selectBeginCP);
		int sselectEndCP = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setColor(c);
			}
		} else {
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setColor(c);

			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Restores per-position colours from colorlist, where the lowest selected position reads index
	 * 0 and each higher position the next index.
	 */
	@Override
	public boolean updateStringColor2(int a, int b, ArrayList colorlist) {
		selectBeginCP = a;
		selectEndCP = b;
		int sselectBeginCP = getSelectBeginCharater(selectBeginCP);
		int sselectEndCP = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setColor((Integer) colorlist
							.get(i - selectEndCP - 1));
			}
		} else {
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs
							.setColor((Integer.valueOf((Integer) colorlist
									.get(i - selectBeginCP - 1))));

			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Toggles bit 0x01 on the selected runs: the run at the higher end, where the walk starts,
	 * decides, clearing the bit everywhere if it is set there and setting it everywhere otherwise.
	 * Adding or subtracting 1 only where the bit differs keeps the other bits, so flags 5 and 4
	 * both become 4 when 5 is visited first. Each resulting flag is recorded in del in walk order.
	 */
	@Override
	public boolean updateStringFakeBold(boolean Bold) {
		if (curserCP == -1 || curserCP > mText.length()) {
			return false;
		}

		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs = null;
		int b = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			ArrayList fontlist = new ArrayList();
			boolean Boldcompile = true;
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				cs = getCurrentCharater(i);
				if (cs != null) {
					if (i == selectBeginCP)//起点位置字符
						Boldcompile = (1 == (cs.getflag() & 0x01));
					if (Boldcompile) {
						if (1 == (cs.getflag() & 0x01)) {
							cs.setFlag(cs.getflag() - 1);
						}
					} else {
						if (1 != (cs.getflag() & 0x01)) {
							cs.setFlag(cs.getflag() + 1);
						}
					}
					fontlist.add(cs.getflag());
				}
			}
			if (cs != null) {
				del = new DelteBean();
				del.setSelectBeginCP(selectBeginCP);
				del.setSelectEndCP(selectEndCP);
				del.setFlag(cs.getflag());
				del.setFontflaglist( fontlist);
				del.setTypeflag(1);
			}
		} else {
			ArrayList fontlist = new ArrayList();
			boolean Boldcompile = true;
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				cs = getCurrentCharater(i);
				if (cs != null) {
					if (i == selectEndCP) //终点位置字符
						Boldcompile = (1 == (cs.getflag() & 0x01));
					if (Boldcompile) {
						if (1 == (cs.getflag() & 0x01)) {
							cs.setFlag(cs.getflag() - 1);
						}
					} else {
						if (1 != (cs.getflag() & 0x01)) {
							cs.setFlag(cs.getflag() + 1);
						}
					}
					fontlist.add(cs.getflag());
				}
			}
			if (cs != null) {
				del = new DelteBean();
				del.setSelectBeginCP(selectBeginCP);
				del.setSelectEndCP(selectEndCP);
				del.setFlag(cs.getflag());
				del.setFontflaglist( fontlist);	
				del.setTypeflag(1);
			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Sets the whole flag value, not a single bit, on every run in the range.
	 */
	@Override
	public boolean updateStringFakeBold1(int a, int b, int flag) {
		selectBeginCP = a;
		selectEndCP = b;
		int sselectBeginCP = getSelectBeginCharater(selectBeginCP);
		int sselectEndCP = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				getCurrentCharater(i).setFlag(flag);
			}
		} else {
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setFlag(flag);
			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Sets font size s on the selected runs after splitting at both ends and records the size in
	 * del with one list entry per position found; del is written even when no run is found.
	 */
	@Override
	public boolean updateStringFontSize(short s) {
		if (curserCP == -1 || curserCP > mText.length()) {
			return false;
		}

		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs = null;
		int b = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			ArrayList fontsizelist =new ArrayList();
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				cs = getCurrentCharater(i);
				if (cs != null) {
					cs.setFontSize(s);
					fontsizelist.add(s);
				}
			}
			 del = new DelteBean();
			del.setSelectBeginCP(selectBeginCP);
			del.setSelectEndCP(selectEndCP);
			del.setCfontsize(s);
			del.setFontsizelist( fontsizelist);	
			del.setTypefontsize(1);
		} else {
			ArrayList fontsizelist =new ArrayList();
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				cs = getCurrentCharater(i);
				if (cs != null) {
					cs.setFontSize(s);
					fontsizelist.add(s);		
				}
			}
		
			 del = new DelteBean();
			del.setSelectBeginCP(selectBeginCP);
			del.setSelectEndCP(selectEndCP);
			del.setCfontsize(s);
			del.setFontsizelist( fontsizelist);	
		
			del.setTypefontsize(1);
		}
		bFormat = false;
		return true;
	}

	/**
	 * Same change without recording it in del.
	 */
	@Override
	public boolean updateStringFontSize1(int a, int b, short s) {
		selectBeginCP = a;
		selectEndCP = b;
		int sselectBeginCP = getSelectBeginCharater(selectBeginCP);
		int sselectEndCP = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setFontSize(s);
			}
		} else {
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setFontSize(s);

			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Restores sizes per position from fontsizelist, indexed from 0 at the lowest selected
	 * position.
	 */
	@Override
	public boolean updateStringFontSize2(int a, int b, ArrayList fontsizelist) {
		selectBeginCP = a;
		selectEndCP = b;
		int sselectBeginCP = getSelectBeginCharater(selectBeginCP);
		int sselectEndCP = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setFontSize((Short) fontsizelist.get(i - selectEndCP
							- 1));
			}
		} else {
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs
							.setFontSize((Short.valueOf((Short) fontsizelist
									.get(i - selectBeginCP - 1))));

			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Sets paragraph flag c on every paragraph overlapping the range; the character runs are still
	 * split at both ends, though only paragraphs change.
	 */
	@Override
	public boolean updateStringSflg(int a, int b, int c) {
		selectBeginCP = a;
		selectEndCP = b;
		int sselectBeginCP = getSelectBeginCharater(selectBeginCP);
		int sselectEndCP = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				PPTParaGraph cs = getCurrentPara(i);
				if (cs != null)
					cs.setflag(c);
			}
		} else {
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTParaGraph cs = getCurrentPara(i);
				if (cs != null)
					cs.setflag(c);

			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Same toggle as updateStringFakeBold, applied to bit 0x02.
	 */
	@Override
	public boolean updateStringTextSkewX(boolean Bold) {
		if (curserCP == -1 || curserCP > mText.length()) {
			return false;
		}

		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs = null;
		int b = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			ArrayList fontlist = new ArrayList();
			boolean Boldcompile = true;
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				cs = getCurrentCharater(i);
				if (cs != null) {
					if (i == selectBeginCP)//起点位置字符
						Boldcompile = (2 == (cs.getflag() & 0x02));
					if (Boldcompile) {
						if (2 == (cs.getflag() & 0x02)) {
							cs.setFlag(cs.getflag() - 2);
						}
					} else {
						if (2 != (cs.getflag() & 0x02)) {
							cs.setFlag(cs.getflag() + 2);
						}
					}
					fontlist.add(cs.getflag());
				}
			}
			if (cs != null) {
				del = new DelteBean();
				del.setSelectBeginCP(selectBeginCP);
				del.setSelectEndCP(selectEndCP);
				del.setFlag(cs.getflag());
				del.setFontflaglist( fontlist);	
				del.setTypeflag(1);
			}
		} else {
			ArrayList fontlist = new ArrayList();
			boolean Boldcompile = true;
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				cs = getCurrentCharater(i);
				if (cs != null) {
					if (i == selectEndCP)//终点位置字符
						Boldcompile = (2 == (cs.getflag() & 0x02));
					if (Boldcompile) {
						if (2 == (cs.getflag() & 0x02)) {
							cs.setFlag(cs.getflag() - 2);
						}
					} else {
						if (2 != (cs.getflag() & 0x02)) {
							cs.setFlag(cs.getflag() + 2);
						}
					}
					fontlist.add(cs.getflag());
				}
			}
			
			if (cs != null) {
				del = new DelteBean();
				del.setSelectBeginCP( selectBeginCP);
				del.setSelectEndCP(selectEndCP);
				del.setFlag(cs.getflag());
				del.setFontflaglist(fontlist);	
				del.setTypeflag(1);
			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Sets the whole flag value on every run in the range.
	 */
	@Override
	public boolean updateStringTextSkewX1(int a, int b, int flag) {
		selectBeginCP = a;
		selectEndCP = b;
		int sselectBeginCP = getSelectBeginCharater(selectBeginCP);
		int sselectEndCP = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setFlag(flag);
			}
		} else {
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setFlag(flag);
			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Restores flags from flaglist in walk order: index 0 goes to the higher end where the walk
	 * starts, the same order in which the toggle methods record flags in del.
	 */
	@Override
	public boolean updateStringTextSkewX2(int a, int b, ArrayList flaglist) {

		selectBeginCP = a;
		selectEndCP = b;
		int sselectBeginCP = getSelectBeginCharater(selectBeginCP);
		int sselectEndCP = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			int a1 = 0;
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setFlag((Integer) flaglist.get(a1++));

			}
		} else {
			int a1 = 0;
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null) {
					cs.setFlag((Integer) flaglist.get(a1));
					a1++;
				}
			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Same toggle as updateStringFakeBold, applied to bit 0x04.
	 */
	@Override
	public boolean updateStringUnderLine(boolean Bold) {
		if (curserCP == -1 || curserCP > mText.length()) {
			return false;
		}

		int a = getSelectBeginCharater(selectBeginCP);

		PPTCharater cs = null;
		int b = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			ArrayList fontlist = new ArrayList();
			boolean Boldcompile = true;
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				cs = getCurrentCharater(i);
				if (cs != null) {
					if (i == selectBeginCP)//起点位置字符
						Boldcompile = (4 == (cs.getflag() & 0x04));
					if (Boldcompile) {
						if (4 == (cs.getflag() & 0x04)) {
							cs.setFlag(cs.getflag() - 4);
						}
					} else {
						if (4 != (cs.getflag() & 0x04)) {
							cs.setFlag(cs.getflag() + 4);
						}
					}
					fontlist.add(cs.getflag());
				}
			}
			if (cs != null) {
				del = new DelteBean();
				del.setSelectBeginCP(selectBeginCP);
				del.setSelectEndCP(selectEndCP);
				del.setFlag(cs.getflag());
				del.setFontflaglist( fontlist);	
				del.setTypeflag(1);

			}
		} else {
			ArrayList fontlist = new ArrayList();
			boolean Boldcompile = true;
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				cs = getCurrentCharater(i);
				if (cs != null) {
					if (i == selectEndCP)//终点位置字符
						Boldcompile = (4 == (cs.getflag() & 0x04));
					if (Boldcompile) {
						if (4 == (cs.getflag() & 0x04)) {
							cs.setFlag(cs.getflag() - 4);
						}
					} else {
						if (4 != (cs.getflag() & 0x04)) {
							cs.setFlag(cs.getflag() + 4);
						}
					}
					fontlist.add(cs.getflag());
				}
			}
			if (cs != null) {
				del = new DelteBean();
				del.setSelectBeginCP( selectBeginCP);
				del.setSelectEndCP(selectEndCP);
				del.setFlag(cs.getflag());
				del.setFontflaglist( fontlist);	
				del.setTypeflag(1);
			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Sets the whole flag value on every run in the range.
	 */
	@Override
	public boolean updateStringUnderLine1(int a, int b, int flag) {
		selectBeginCP = a;
		selectEndCP = b;
		int sselectBeginCP = getSelectBeginCharater(selectBeginCP);
		int sselectEndCP = getSelectEndCharater(selectEndCP);

		if (selectEndCP < selectBeginCP) {
			for (int i = selectBeginCP; i > selectEndCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setFlag(flag);
			}
		} else {
			for (int i = selectEndCP; i > selectBeginCP; i--) {
				PPTCharater cs = getCurrentCharater(i);
				if (cs != null)
					cs.setFlag(flag);
			}
		}
		bFormat = false;
		return true;
	}

	/**
	 * Search-hit range and text handed to each Line when drawing, set through the setMfind
	 * methods.
	 */
	private int mfindBeginNum = 0;
	private int mfindEndNum = 0;
	private String mfindText = "";
	/**
	 * Numbering state carried across paragraphs during one FormatBullet pass: the start number
	 * last seen and the current running number.
	 */
	private int buStartNumFlag = 0;
	private int buNumFlag = 0;
	private boolean setchushiflag = true;
	private ArrayList BeanList = new ArrayList();

	/**
	 * Line spacing count read from the selection by updateLineSpacerise and updateLineSpaceshort
	 * and kept between calls.
	 */
	int lineSpaceValue = 0;
	int linespacing_count = 0;
	/**
	 * Parallel to mLines and filled by FormatText.
	 */
	private ArrayList<Boolean> linelist = new ArrayList<Boolean>();
	/**
	 * Screen positions of the selection ends written by Line.getCPPostion; each holder's x field
	 * carries the value for both the x and the y holders.
	 */
	PostionX x1 = new PostionX();
	PostionX y1 = new PostionX();
	PostionX x2 = new PostionX();
	PostionX y2 = new PostionX();
	int high = 0;
	/**
	 * Handle codes stored in selectMove; 0 means no handle is held.
	 */
	int beginMove = 1;
	int endMove = 2;
	int selectMove = 0;

}

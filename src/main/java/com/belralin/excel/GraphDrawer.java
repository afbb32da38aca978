/*
 * Draws content onto an Android Canvas through one shared Paint: shapes, dashed lines,
 * glyph-by-glyph text, fills, patterns and bitmaps, and it also decodes images with downsampling.
 * The canvas and painter come from the constructor or from setCanvas and setPainter. Most draw
 * calls skip drawing when the canvas is null, but many read or change the painter first, so a
 * painter must be set. Painter state persists between calls, so setPen, setBrush and setFont
 * decide what later draws look like. setCursorPos keeps caret positions for the caret getters and
 * gotoNextLine, and a second Paint measures text without disturbing the drawing painter.
 */
package com.belralin.excel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.belralin.DebugLog;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.ElementOfficeFill;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class GraphDrawer
{
	// 绘图代码中用线形的类型常量
	// 不画
	public static final int R2LT_NULL = 0;
	// 实线
	public static final int R2LT_SOLID = 1;
	// 虚线:-------
	public static final int R2LT_DASH = 2;
	// 虚线 :::::::::
	public static final int R2LT_DOT = 3;
	// 点划线:-.-.-
	public static final int R2LT_1DOT_DASH = 4;
	// 点点划线:-..-..
	public static final int R2LT_2DOT_DASH = 5;
	/**
	 * For horizontal or vertical lines, drawLine draws a second stroke 2 pixels left or up, then
	 * resets lineType to solid.
	 */
	public static final int R2LT_DOUBLE_LINE = 6;

	/**
	 * Written only by getSegmentEndFlag.
	 */
	public int translLong;
	private String LOG = "Word-DrawGraphic";
	/**
	 * Set by setPen and reapplied by drawPolyline, so polylines use the pen colour even after
	 * setBrush or drawTextRich changed the painter colour.
	 */
	private int currentColor = 0xFFFFFF;
	/**
	 * Set by setCursorPos when the caret moved down by 8 to 72 units.
	 */
	private boolean mbNeedLinedown = false;
	private String mSelectionContents = null;
	private int mSelectionObj = 0;
	private BitmapFactory.Options mOpt = null;
	private int m_nImageIndex = 0;
	public int lineType = R2LT_NULL;

	private static final int m_nImageSize = 15;
	/**
	 * Fixed table of 15 slots, all created in the constructors, so lookups never meet a null
	 * entry.
	 */
	ImageSlot images[] = new ImageSlot[m_nImageSize];

	protected Canvas mcanvas = null;
	protected Paint mpainter = null;
	/**
	 * Caret y, caret x, line height and the previous caret y, all written by setCursorPos.
	 */
	private int myCaret = 0;
	private int mxCaret = 0;
	private int my = 0;
	private int mlasty = 0;
	/**
	 * Separate Paint used only for measuring, so width and height queries never change the drawing
	 * painter.
	 */
	private Paint mpainterwidth = new Paint();

	/**
	 * Leaves canvas and painter null; setCanvas and setPainter must supply them before drawing.
	 */
	public GraphDrawer()
	{
		this.mcanvas = null;
		this.mpainter = null;
		initializeImagesArray();
	}

	public GraphDrawer(Canvas can, Paint painter)
	{
		this.mcanvas = can;
		this.mpainter = painter;
		initializeImagesArray();
	}

	private void initializeImagesArray()
	{
		for (int tmpi = 0; tmpi < m_nImageSize; tmpi++)
		{
			images[tmpi] = new ImageSlot(this);
		}
	}

	public boolean IsDigit(char c)
	{
		// 数字字符
		if (c >= '0' && c <= '9')
			return true;
		return false;
	}

	// 全角标点符号
	public boolean IsPunc(char ch)
	{
		boolean res = false;
		switch (ch)
		{
		case '；':
		case '：':
		case '！':
		case '，':
		case '（':
		case '）':
		case '。':
		case '、':
			res = true;
		}
		return res;
	}

	/**
	 * After this, draws that check the canvas do nothing, but methods that use the painter
	 * directly need setPainter first.
	 */
	public void clearCanvas()
	{
		this.mcanvas = null;
		this.mpainter = null;
	}

	/**
	 * Recycles every bitmap and empties each slot while keeping the slots themselves; the locked
	 * flag is left as it was.
	 */
	public void clearImageArray()
	{
		ImageSlot slot;
		for (int i = 0; i < m_nImageSize; i++)
		{
			slot = images[i];
			if (slot != null)
			{
				slot.imagePath = null;
				if (slot.bitmap != null)
				{
					slot.bitmap.recycle();
				}
				slot.bitmap = null;
				slot.sampleSize = 0;
			}
		}
	}

	public void clipRect(float l, float t, float r, float b)
	{
		if (mcanvas != null)
		{
			mcanvas.clipRect(l, t, r, b);
		}
	}

	/**
	 * Converts images(bmp) into images(png).
	 * 
	 * @param oldname
	 *            - Full path of the image
	 * @param newname
	 *            - Converted image name
	 */
	void convertbmp2png(byte[] oldname, byte[] newname)
	{
		FileInputStream fis;
		FileOutputStream fos;

		String iname = new String(oldname);
		File file = new File(iname);
		try
		{
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e)
		{
			return;
		}

		String oname = new String(newname);
		File newfile = new File(oname);
		try
		{
			fos = new FileOutputStream(newfile);
		} catch (FileNotFoundException e)
		{
			return;
		}

		Bitmap bm = null;
		File file2 = new File(iname);
		if (file2.length() > 64L * 1024L)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = (int) (file2.length()
					/ (64 * 1024) + 1l);
			bm = (Bitmap) BitmapFactory.decodeStream(fis, null, options);
		} else
			bm = (Bitmap) BitmapFactory.decodeStream(fis);
		if (bm != null)
		{
			bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
			bm.recycle();
		}
	}

	/**
	 * Angles arrive in sixteenths of a degree with counterclockwise as positive, and Canvas
	 * measures clockwise, so the start is mirrored as 360 - start and the sweep is made positive.
	 * For example startAngle 1440 gives 90, which becomes 270 (the top of the oval), and arcAngle
	 * -720 gives a 45 degree sweep.
	 */
	public void drawArc(int x, int y, int w, int h, int startAngle,
			int arcAngle)
	{
		RectF oval = new RectF(x, y, x + w, y + h);// 设置个新的长方形
		float stAng = startAngle / (float) 16.0;
		float swAng = (float) Math.abs(arcAngle / (float) 16.0);
		// A negative start is normalised first: -1440 gives -90, then 270, then 90 after
		// mirroring.
		if (stAng < 0)
			stAng += 360;
		stAng = 360 - stAng;
		if (mcanvas != null)
		{
			mcanvas.drawArc(oval, stAng, swAng, false, mpainter);// 绘制圆弧
		}
	}

	/**
	 * point holds x,y pairs and nSlip is the number of floats used. The method builds a smooth
	 * closed outline: a straight line to the midpoint of the first segment, then a quadratic curve
	 * for each interior point as control ending at the next midpoint, then a line to the last
	 * point. With nSlip 8 (P0..P3) it runs i = 0 (line to mid P0P1), i = 2 (curve via P1 to mid
	 * P1P2) and i = 4 (curve via P2 to mid P2P3), then a line to P3.
	 */
	public void drawBlock(float[] point, Path path, int nSlip)
	{
		DebugLog.log(LOG, "drawBlock");
		Path path2 = new Path();
		path2.moveTo(point[0], point[1]); // 起点
		int i;
		for (i = 0; i < nSlip - 2; i = i + 2)
		{
			if (i == 0)
			{
				path2.lineTo((point[0] + point[2]) / 2,
						(point[1] + point[3]) / 2);
				continue;
			}
			path2.quadTo(point[i + 0], point[i + 1],
					(point[i + 0] + point[i + 2]) / 2,
					(point[i + 1] + point[i + 3]) / 2);
		}
		path2.lineTo(point[nSlip - 2], point[nSlip - 1]);
		path2.close();
		if (mcanvas != null)
		{
			mcanvas.drawPath(path2, mpainter);
		}
	}

	/**
	 * x, y, nWidth and nHeight give the bounding box of the oval.
	 */
	public void drawEllipse(int x, int y, int nWidth, int nHeight)
	{
		RectF rectf = new RectF(x, y, x + nWidth, y + nHeight);// 设置个新的长方形
		if (mcanvas != null)
		{
			mcanvas.drawOval(rectf, mpainter);
		}
	}

	/**
	 * 绘制位图图像
	 * 
	 * @param b
	 * @param x
	 * @param y
	 * @param nWidth
	 * @param nHeight
	 */
	public void drawImage(Bitmap b, int x, int y, int nWidth, int nHeight)
	{
		if (b == null)
			return;
		// The whole bitmap is scaled to fill this destination rectangle.
		Rect rect = new Rect(x, y, x + nWidth, y + nHeight);
		if (mcanvas != null)
		{
			mcanvas.drawBitmap(b, null, rect, mpainter);
		}
	}

	/**
	 * Applies the dash pattern for lineType on every call. A stroke width of 0 draws nothing here,
	 * instead of the hairline Canvas would draw. A double line adds a second stroke only for
	 * vertical or horizontal lines; a diagonal gets one stroke.
	 */
	public void drawLine(int x1, int y1, int x2, int y2)
	{
		// 根据线型设置画线的虚实间隔方式
		setLineType(mpainter, this.lineType);
		if (mpainter.getStrokeWidth() == 0)
		{
			// 线宽为0，不用绘制
			return;
		}
		if (mcanvas != null)
		{
			mcanvas.drawLine(x1, y1, x2, y2, mpainter);
			if (this.lineType == R2LT_DOUBLE_LINE)
			{
				if (x1 == x2)
				{
					mcanvas.drawLine(x1 - 2, y1, x2 - 2, y2, mpainter);
				}
				if (y1 == y2)
				{
					mcanvas.drawLine(x1, y1 - 2, x2, y2 - 2, mpainter);
				}
				// After one double line, later lines are solid until setPen sets the style again.
				this.lineType = R2LT_SOLID;
			}
		}
		// Clears the dash so later paths and rectangles drawn with the same painter are not
		// dashed.
		mpainter.setPathEffect(null);
	}

	public void drawOfficeFill(ElementOfficeFill fill)
	{
		if (fill != null)
		{
			fill.draw(mcanvas, mpainter, null, null, null);
		}
	}

	/**
	 * Unlike drawArc, arcAngle is an end angle here: the sweep is (arcAngle - startAngle) / 16 and
	 * the start is not mirrored. Start 0 with arcAngle 1440 gives a 90 degree wedge clockwise from
	 * the right-hand side, closed to the centre.
	 */
	public void drawPie(int x, int y, int w, int h, int startAngle,
			int arcAngle)
	{
		RectF rectf = new RectF(x, y, x + w, y + h);// 设置个新的长方形
		float stAng = startAngle / (float) 16.0;
		float swAng = (float) ((arcAngle - startAngle) / (float) 16.0);
		if (mcanvas != null)
		{
			mcanvas.drawArc(rectf, stAng, swAng, true, mpainter);// 绘制扇形
		}
	}

	/**
	 * numpoint counts floats, not points, while the end point comparison reads the last pair of
	 * the whole array. Points that do not close, or a non-zero flag, give straight edges; a closed
	 * outline with flag 0 is smoothed by drawBlock instead.
	 */
	public void drawPolygon(int numpoint, float[] point, int flag)
	{
		DebugLog.log(LOG, "drawPolygon");
		int length = point.length;
		float x1 = point[0];
		float y1 = point[1];
		float x2 = point[length - 2];
		float y2 = point[length - 1];
		// 首尾点不同或flag非0时画折线多边形，否则画平滑闭合曲线
		if ((x1 != x2) || (y1 != y2) || (flag != 0))
		{
			Path path = new Path();
			path.moveTo(point[0], point[1]);
			for (int i = 2; i < numpoint; i = i + 2)
				path.lineTo(point[i + 0], point[i + 1]);
			path.close();
			if (mcanvas != null)
			{
				mcanvas.drawPath(path, mpainter);
			}
		} else
		{
			drawBlock(point, null, numpoint);
		}
	}

	/**
	 * Draws an open path and leaves the painter in stroke style with the pen colour, which later
	 * fills inherit.
	 */
	public void drawPolyline(int iPointNum, float[] lpPoints)
	{
		Path path = new Path();
		path.moveTo(lpPoints[0], lpPoints[1]);
		int i = 2;
		for (; i < iPointNum; i = i + 2)
			path.lineTo(lpPoints[i + 0], lpPoints[i + 1]);
		mpainter.setStyle(Style.STROKE);
		mpainter.setColor(currentColor);
		if (mcanvas != null)
		{
			mcanvas.drawPath(path, mpainter);
		}
	}

	/**
	 * Draws a cubic curve from (x1,y1) to (x4,y4) with (x2,y2) and (x3,y3) as its two control
	 * points.
	 */
	public void drawQuadBezier(float x1, float y1, float x2, float y2,
			float x3, float y3, float x4, float y4)
	{
		Path path = new Path();
		path.moveTo(x1, y1); // 起点
		path.cubicTo(x2, y2, x3, y3, x4, y4);
		if (mcanvas != null)
		{
			mcanvas.drawPath(path, mpainter);
		}
	}

	public void drawRect(int x, int y, int nWidth, int nHeight)
	{
		if (mcanvas != null)
		{
			mcanvas.drawRect(x, y, x + nWidth, y + nHeight, mpainter);
		}
	}

	public void drawRoundRect(int x, int y, int nWidth, int nHeight)
	{
		RectF rectf = new RectF(x, y, x + nWidth, y + nHeight);// 设置个新的长方形
		if (mcanvas != null)
		{
			// Corner radius is fixed at 5 pixels in both directions.
			mcanvas.drawRoundRect(rectf, 5F, 5F, mpainter);
		}
	}

	/**
	 * Draws selection handles: four black 5x5 squares at the corners, or one filled box if either
	 * side is under 5. Colour and style are restored afterwards; a non-positive size returns
	 * before the painter is touched.
	 */
	public void drawSelectImage(byte[] str, int x, int y, int nWidth,
			int nHeight)
	{
		if (nWidth <= 0 || nHeight <= 0)
		{
			return;
		}

		int oldcolor = this.mpainter.getColor();
		Style backStyle = this.mpainter.getStyle();

		this.mpainter.setColor(Color.BLACK);
		this.mpainter.setStyle(Style.FILL);
		if (mcanvas != null)
		{
			if (nWidth >= 5 && nHeight >= 5)
			{
				mcanvas.drawRect(x, y, x + 5, y + 5, mpainter);
				mcanvas.drawRect(x + nWidth - 5, y, x + nWidth, y + 5, mpainter);
				mcanvas.drawRect(x, y + nHeight - 5, x + 5, y + nHeight,
						mpainter);
				mcanvas.drawRect(x + nWidth - 5, y + nHeight - 5, x + nWidth, y
						+ nHeight, mpainter);
			} else
			{
				mcanvas.drawRect(x, y, x + nWidth, y + nHeight, mpainter);
			}

		}
		this.mpainter.setColor(oldcolor);
		this.mpainter.setStyle(backStyle);
	}

	/**
	 * Last y passed to drawText, recorded even when nothing is drawn.
	 */
	public int dy;

	/**
	 * y is taken as the bottom of the text, and the baseline is raised by the descent: with
	 * descent 4 and y 100 the baseline is 96.
	 */
	public void drawText(int x, int y, char[] lpText)
	{
		dy = y;
		if (lpText.length == 0 || mcanvas == null)
		{
			return;
		}
		Paint.FontMetrics fm = this.mpainter.getFontMetrics();
		this.mpainter.getFontMetrics(fm);
		mcanvas.drawText(lpText, 0, lpText.length, x, y - fm.descent, mpainter);
	}

	/**
	 * Text size and colour stay on the painter afterwards, even when no canvas is set.
	 */
	public void drawTextRich(int x, int y, int nColor, char[] str, float lfSize)
	{
		mpainter.setTextSize(lfSize);
		mpainter.setColor(nColor);
		if (mcanvas != null)
		{
			Paint.FontMetrics fm = this.mpainter.getFontMetrics();
			this.mpainter.getFontMetrics(fm);
			mcanvas.drawText(str, 0, str.length, x, y - fm.descent, mpainter);
		}
	}

	/**
	 * 根据斜线方式填充
	 * 
	 * @param pattern
	 *            斜线显示类型，参见Constant类中的定义.
	 * @param fcolor
	 *            斜画线颜色
	 * @param bcolor背景颜色
	 * @param x
	 *            坐标X
	 * @param y
	 *            坐标Y
	 * @param width
	 *            宽
	 * @param height
	 *            高度
	 */
	public void fillPattern(String pattern, int fcolor, int bcolor, int x,
			int y, int width, int height)
	{
		Rect rect = new Rect(x, y, x + width, y + height);
		// Like the other draw calls, it draws nothing without a canvas. save/clip/restore keeps
		// the pattern inside rect.
		if (mcanvas == null)
		{
			return;
		}
		mcanvas.save();
		mcanvas.clipRect(rect);
		Constant.showGeneralPattern(pattern, fcolor, bcolor, rect, mcanvas,
				mpainter);
		mcanvas.restore();
	}

	/**
	 * Unlike drawRect, fills with the given colour and then restores the painter's previous colour
	 * and style.
	 */
	public void fillRect(int x, int y, int nWidth, int nHeight, int fillColor)
	{
		int oldcolor = this.mpainter.getColor();
		Style backStyle = this.mpainter.getStyle();

		this.mpainter.setColor(fillColor);
		this.mpainter.setStyle(Style.FILL);
		if (mcanvas != null)
		{
			mcanvas.drawRect(x, y, x + nWidth, y + nHeight, mpainter);
		}
		this.mpainter.setColor(oldcolor);
		this.mpainter.setStyle(backStyle);
	}

	/**
	 * Gets bitmap, downsampled when the image is large.
	 * 
	 * @param imagename
	 *            - Full path of the image
	 * @return Decoded bitmap from imagename
	 */
	public Bitmap getBitmap(String imagename)
	{
		Bitmap curbitmap = null;
		File file = new File(imagename);
		if (file.exists())
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (!imagename.endsWith(".bmp"))
			{
				try
				{
					options.inJustDecodeBounds = true;
					options.inSampleSize = 1;
					BitmapFactory.decodeFile(imagename, options);
					if (options.outWidth > 0 && options.outHeight > 0)
					{
						if (options.outWidth * options.outHeight > 1024 * 1024)
						{
							options.inSampleSize = options.outWidth
									* options.outHeight / (1024 * 1024);
							options.inSampleSize += 1;
						}
						options.inJustDecodeBounds = false;
						if (options.inSampleSize > 1)
						{
							curbitmap = BitmapFactory.decodeFile(imagename,
									options);
						} else
						{
							curbitmap = BitmapFactory.decodeFile(imagename);
						}
					}
				} catch (OutOfMemoryError e)
				{
					int num = 0;
					do
					{
						if (num >= 10)
							break;
						options.inSampleSize += 1;
						curbitmap = getDecodeFile(options, imagename);
						if (curbitmap != null)
							break;
						num++;
					} while (true);
				}
			} else
			{
				// A lowercase ".bmp" path is sized by file length instead: above 256 KiB the
				// sample size is length / 262144 + 1, so 1 MiB gives 4 + 1 = 5.
				if (file.length() > 256L * 1024L)
				{
					options.inJustDecodeBounds = false;
					options.inSampleSize = (int) (file.length()
							/ (256 * 1024) + 1l);
					curbitmap = BitmapFactory
							.decodeFile(imagename, options);
				} else
				{
					curbitmap = BitmapFactory.decodeFile(imagename);
				}
			}
		}
		return curbitmap;
	}

	/**
	 * Returns the bitmap of the first slot whose path matches, which may still be null, or null if
	 * no slot has that path.
	 */
	public Bitmap getBitmapFromImageArray(String name)
	{
		for (int i = 0; i < m_nImageSize; i++)
		{
			if (images[i].imagePath != null
					&& images[i].imagePath.equals(name))
			{
				return images[i].bitmap;
			}
		}
		return null;
	}

	/**
	 * Sum of the caret y and the line height from the last setCursorPos.
	 */
	public int getCaret()
	{
		return myCaret + my;
	}

	public int getCaretX()
	{
		return mxCaret;
	}

	// 获取字符的下降值
	public float getCharDescent(float ft)
	{
		mpainterwidth.setTextSize(ft);
		Paint.FontMetrics fm = mpainterwidth.getFontMetrics();
		return fm.bottom;
	}

	// 获取单个文字的高度
	public float getCharHeight(float ft)
	{
		mpainterwidth.setTextSize(ft);
		Paint.FontMetrics fm = mpainterwidth.getFontMetrics();
		// ascent is negative, so this adds the extents above and below the baseline.
		return fm.descent - fm.ascent;
	}
	// 获取单个文字的宽度
	public float getCharWidth(float ft, char cha, int bold, int family)
	{
		float fw;
		String str = String.valueOf(cha);
		if (bold == 1)
		{
			// 如果是加粗字体 设置paint为加粗
			mpainterwidth.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);// 伪加粗
		} else // 将字体设为正常字体
		{
			Typeface f = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
			mpainterwidth.setTypeface(f);
		}
		mpainterwidth.setTextSize(ft);
		mpainterwidth.setAntiAlias(true);
		mpainterwidth.setStrokeWidth(0);

		fw = mpainterwidth.measureText(str);
		mpainterwidth.setFlags(Paint.ANTI_ALIAS_FLAG);
		return fw;
	}

	/**
	 * Returns the line height stored by setCursorPos.
	 */
	public int getCurrentY()
	{
		return my;
	}

	/**
	 * Increments the caller's inSampleSize before decoding and returns null if memory runs out.
	 */
	public Bitmap getDecodeFile(BitmapFactory.Options options, String fileName)
	{
		Bitmap newBitmap = null;
		try
		{
			options.inSampleSize += 1;
			newBitmap = BitmapFactory.decodeFile(fileName, options);
			return newBitmap;
		} catch (OutOfMemoryError e)
		{

		}
		return newBitmap;
	}

	/**
	 * Fill and pen colour are the same painter colour.
	 */
	public float getFillColor()
	{
		return mpainter.getColor();
	}

	/**
	 * 1 for fill or fill-and-stroke, 0 for stroke only.
	 */
	public int getFillStyle()
	{
		if (mpainter.getStyle() == Style.FILL
				|| mpainter.getStyle() == Style.FILL_AND_STROKE)
		{
			return 1;
		} else
		{
			return 0;
		}
	}

	public int getPenColor()
	{
		return mpainter.getColor();
	}

	public float getPenWidth()
	{
		return mpainter.getStrokeWidth();
	}

	/**
	 * Stores flag in translLong and returns nothing.
	 */
	public void getSegmentEndFlag(int flag)
	{
		this.translLong = flag;
	}

	public int getSelectionObj()
	{
		return this.mSelectionObj;
	}

	public String getSelectionText()
	{
		return mSelectionContents;
	}

	/**
	 * True when the last setCursorPos moved the caret y further down than the call before.
	 */
	public boolean gotoNextLine()
	{
		if (myCaret > mlasty)
		{
			return true;
		}
		return false;
	}

	/**
	 * True if any slot holds this path, whatever its bitmap or lock.
	 */
	public boolean isImageBeingDecoded(String name)
	{
		boolean isInList = false;
		int i = 0;
		for (; i < m_nImageSize; i++)
		{
			if (images[i].imagePath != null
					&& images[i].imagePath.equals(name))
			{
				isInList = true;
				break;
			}
		}
		return isInList;
	}

	/**
	 * False only when an unlocked slot holds this path; a locked slot or no slot at all gives
	 * true.
	 */
	public boolean isImageOpenable(String name)
	{
		for (int i = 0; i < m_nImageSize; i++)
		{
			if (images[i].imagePath == null)
				continue;
			if (images[i].imagePath.equals(name) && !images[i].locked)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Places every glyph at an explicit position with y as the baseline, and returns the x after
	 * the last glyph. Empty text or no canvas returns x.
	 */
	public float newDrawText(float x, float y, char[] lpText, int mS,
			boolean bDWChar, boolean bCal, float interval, boolean bAlign)
	{
		int nDouble = lpText.length;
		float[] pos = new float[nDouble * 2];
		float sinCharWidth[] =
		{ 0L };
		float zeroChar = 0;
		if (lpText.length == 0 || mcanvas == null)
		{
			zeroChar = x;
		} else
		{
			float startX = x;
			zeroChar = x;
			for (int i = 0; i < lpText.length; i++)
			{
				// Characters from 0x3000 to 0x9FFF take a full em (the text size); others are
				// measured with the separate measuring Paint.
				if ((lpText[i] >= 0x3000) && (lpText[i] <= 0x9fff))
				{
					// 根据字符不同来修改值，决定该字符的x,y坐标位置
					sinCharWidth[0] = this.mpainter.getTextSize();
				} else
				{
					sinCharWidth[0] = getCharWidth(this.mpainter.getTextSize(),
							lpText[i], 0, 1);
				}
				// Full-width punctuation is narrowed: before a non-punctuation character, or at
				// the end when bDWChar is false, it is scaled to mS percent; otherwise it is
				// halved. With size 20 and mS 50, a final "。" takes 10.
				if (this.IsPunc(lpText[i]) == true)
				{
					if (i == lpText.length - 1)
					{
						// 当前已经是行尾的标点符号
						if (bDWChar == false)
						{
							sinCharWidth[0] = sinCharWidth[0] * (mS / 100.0f);
						} else
						{
							sinCharWidth[0] = sinCharWidth[0] / 2;
						}
					} else
					{
						if (IsPunc(lpText[i + 1]) == false)
						{
							sinCharWidth[0] = sinCharWidth[0] * (mS / 100.0f);
						} else
						{
							sinCharWidth[0] = sinCharWidth[0] / 2;
						}
					}
				}
				pos[i * 2] = zeroChar;
				pos[i * 2 + 1] = y;
				zeroChar += sinCharWidth[0];
				startX += sinCharWidth[0];
				// bCal adds interval after each character, except the last when bAlign is true. An
				// underscore does not move zeroChar by the interval, so the next glyph sits one
				// interval closer, and the character after that catches up.
				if ((bCal == true)
						&& ((i != lpText.length - 1) || (bAlign == false)))
				{
					startX += interval;
					if (lpText[i] != '_')
					{
						zeroChar = startX;
					}
				}
			}
			mcanvas.drawPosText(lpText, 0, lpText.length, pos, mpainter);
		}
		if (mcanvas == null)
		{
			return zeroChar;
		}
		mcanvas.save();
		Paint.FontMetrics fm = this.mpainter.getFontMetrics();
		float textsize = this.mpainter.getTextSize();
		// The stroke width for the underline and strike line is 10% of the text size. It stays on
		// the painter, because canvas save and restore do not restore Paint state.
		this.mpainter.setStrokeWidth(textsize * 0.1f);
		if (this.mpainter.isUnderlineText() == true)
		{
			mcanvas.drawLine(x, y + fm.descent, zeroChar, y + fm.descent,
					mpainter);
		}
		if (this.mpainter.isStrikeThruText() == true)
		{
			// The strike line sits 30% of the ascent above the baseline.
			mcanvas.drawLine(x, y + fm.ascent * 0.3f, zeroChar, y + fm.ascent
					* 0.3f, mpainter);
		}
		mcanvas.restore();
		return zeroChar;
	}

	/**
	 * Each restore must pair with an earlier save on the same canvas.
	 */
	public void restore()
	{
		if (mcanvas != null)
		{
			mcanvas.restore();
		}
	}

	public void rotate(int degrees)
	{
		if (mcanvas != null)
		{
			mcanvas.rotate(degrees);
		}
	}

	public void save()
	{
		if (mcanvas != null)
		{
			mcanvas.save();
		}
	}

	public void scale(float sx, float sy)
	{
		if (mcanvas != null)
		{
			mcanvas.scale(sx, sy);
		}
	}

	/**
	 * nStyle 0 means no fill. With any other style, -1 as the colour also means no fill and leaves
	 * the colour unchanged; any other colour gives a solid fill in that colour.
	 */
	public void setBrush(int nColor, int nStyle)
	{
		if (nStyle != 0)
		{
			if (nColor != -1)
			{
				mpainter.setStyle(Style.FILL);
				mpainter.setColor(nColor);

			} else
			{
				mpainter.setStyle(Style.STROKE);

			}

		} else
		{
			mpainter.setStyle(Style.STROKE);
		}
	}

	/**
	 * 设置画布
	 * 
	 * @param can
	 *            画布
	 */
	public void setCanvas(Canvas can)
	{
		this.mcanvas = can;
	}

	/**
	 * The previous caret y is kept in mlasty before updating. A downward step of 8 to 72 sets the
	 * line-down flag: 100 to 130 is a step of 30, so true; 100 to 200 is a step of 100, so false.
	 */
	public void setCursorPos(int nStart, int nLineHeight, int nPixel)
	{
		mlasty = myCaret;
		myCaret = nStart;
		mxCaret = nPixel;
		my = nLineHeight;
		int flag = myCaret - mlasty;
		if (flag >= 8 && flag <= 72)
		{
			mbNeedLinedown = true;
		} else
		{
			mbNeedLinedown = false;
		}
	}

	/**
	 * 设置画笔字体
	 * 
	 * @param underline
	 *            1 - 下划线
	 * @param strikeThru
	 *            1 - 删除线
	 * @param italic
	 *            1 - 斜体
	 * @param bold
	 *            1 - 伪加粗
	 * @param color
	 *            文字颜色
	 * @param size
	 *            文字大小
	 */
	public void setFont(int underline, int strikeThru, int italic, int bold,
			int color, float size)
	{
		int intStyle = italic == 1 ? Typeface.ITALIC : Typeface.NORMAL;
		int flag;
		if (bold == 1)
		{
			// 抗锯齿显示并且伪加粗
			flag = Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG;
		} else
		{
			// 抗锯齿显示标志
			flag = Paint.ANTI_ALIAS_FLAG;
		}
		if (strikeThru == 1)
		{
			// 显示删除线
			flag |= Paint.STRIKE_THRU_TEXT_FLAG;

		}
		if (underline == 1)
		{
			// 显示下划线
			flag |= Paint.UNDERLINE_TEXT_FLAG;

		}
		// Because flag always contains ANTI_ALIAS_FLAG it is positive, so this call only replaces
		// flags and the painter's typeface stays as it was; italic comes from the skew below.
		if (flag > 0)
		{
			this.mpainter.setFlags(flag);
		} else
		{
			this.mpainter.setFlags(flag);
			Typeface f = Typeface.create(Typeface.SERIF, intStyle);
			this.mpainter.setTypeface(f);
		}
		if (italic == 1)
		{
			// 设置画笔字体的倾斜度
			mpainter.setTextSkewX(-0.25f);
		} else
		{
			mpainter.setTextSkewX(0);
		}
		this.mpainter.setTextSize(size);
		this.mpainter.setColor(color);
		this.mpainter.setAntiAlias(true);
		this.mpainter.setStyle(Style.FILL);
	}

	/**
	 * Only the dash types install a path effect, with pixel intervals and phase 1; DASH draws 3 on
	 * and 2 off. NULL, SOLID and DOUBLE_LINE leave the paint's current effect in place.
	 */
	public void setLineType(Paint paint, int mLineType)
	{
		switch (mLineType)
		{
		case R2LT_NULL:
			break;
		case R2LT_SOLID:
			break;
		case R2LT_DASH:
			paint.setPathEffect(new DashPathEffect(new float[]
			{ 3, 2 }, 1));
			break;
		case R2LT_DOT:
			paint.setPathEffect(new DashPathEffect(new float[]
			{ 2, 4 }, 1));
			break;
		case R2LT_1DOT_DASH:
			paint.setPathEffect(new DashPathEffect(new float[]
			{ 1, 2, 4, 2 }, 1));
			break;
		case R2LT_2DOT_DASH:
			paint.setPathEffect(new DashPathEffect(new float[]
			{ 1, 1, 1, 4, 1 }, 1));
			break;
		case R2LT_DOUBLE_LINE:
			break;
		}
	}

	public void setPainter(Paint pt)
	{
		this.mpainter = pt;
	}

	/**
	 * nStyle is stored as the line type that the next drawLine uses. The colour is also remembered
	 * for drawPolyline.
	 */
	public void setPen(int nColor, float nWidth, int nStyle)
	{
		mpainter.setStrokeWidth(nWidth);
		currentColor = nColor;
		mpainter.setColor(nColor);
		this.lineType = nStyle;
	}

	/**
	 * 
	 * @param buf
	 *            - 选择的内容
	 */
	public void setSelectionContents(char[] buf)
	{
		mSelectionContents = null;
		mSelectionContents = new String(buf);
	}

	public void setSelectionObj(int objectType)
	{
		this.mSelectionObj = 0;
		this.mSelectionObj = objectType;
	}

	public void translate(float dx, float dy)
	{
		if (mcanvas != null)
		{
			mcanvas.translate(dx, dy);
		}
	}
}

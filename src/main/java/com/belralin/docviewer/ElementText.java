/*
 * Holds one run of text from a document page and paints it on an Android Canvas, either through
 * Paint with a system, mapped or cached typeface, or glyph by glyph through native embedded-font
 * calls. setall fills the run (characters, origin, size, target width, colour, style bits,
 * rotation, vertical mode). draw then picks a path from Constant.docType and Constant.reflowMode,
 * and most paths spread the characters so the run spans mwidth. draw, drawPdfText and getReadRect
 * shift mxpos/mypos only while they run, so between calls those fields hold the run's own origin.
 * Static width and position buffers and one EmbFont are shared by every instance.
 * calculateSelection records a character range and rectangle, and getSelectedString,
 * isHitSelection, getSelectionRect and getMaxRect read them back.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Environment;

import com.belralin.DebugLog;
import com.belralin.FontPathMap;

import java.io.File;
import java.util.Vector;

public class ElementText extends ElementPen {
	private static final String TAG = "ElementText";
	public int mstyle;
	public float mrotateAngle;
	public float mfsize;  //字号
	/**
	 * Target advance of the whole run. Drawing and selection split the gap between this and the
	 * measured glyph widths evenly between characters.
	 */
	public float mwidth;  //宽度
	public float mxpos;
	public float mypos;
	public String typeface;
	public  int mcolor;
	/**
	 * The buffer is reused and only grows, so it can be longer than the run; mtextLength is the
	 * count of valid characters.
	 */
	public char[] mtext;  //字符串
	public int mtextLength;
	public boolean isZoom = false;
	public boolean isTransparency = false;
	public boolean isStroke = false;
	public boolean isDrawBackRect = false;
	public boolean isDrawFrontRect = false;
	public int rectColor;
	private float boxCentreX, boxCentreY;
	public boolean isColorMatrix = false;
	public ColorMatrix colorMatrix;
	
	/**
	 * One outline holder shared by all instances; draw calls Init on it before each glyph is
	 * fetched.
	 */
	protected static EmbFont membFont = new EmbFont();
	/**
	 * Glyph ids parallel to mtext, read only on the embedded-font path.
	 */
	public char[] mglyphid;
	public boolean misEmbfont;
	public int embType;
	public int mnameLength;
	/**
	 * Multiplied by mfsize to move a vertical run's baseline down in drawPdfText and getReadRect.
	 */
	public  float mascent;
	
	/**
	 * Any value above zero selects vertical layout: characters advance down the y axis instead of
	 * along x.
	 */
	public int mwMode;   //竖排模式标志
	
	public float mtc;
	public float mtw;
	private RectF rect;
	private String rootPath;

	/**
	 * Created on first use by calculateSelection; getSelectedString reads it only while
	 * mhasSelection is set.
	 */
	protected ElementText$SelectInfo mselectedText;
	protected boolean mhasSelection = false;
	protected RectF mrcSelection = null;

	public ElementText()
	{
		objType = 2;
		// Stays 0 until setDocHandle supplies the handle that draw passes to the native font
		// calls.
		ebdocument = 0;
		eFontFile = null;
		mwMode = 0;
	}
	public ElementText(int ebdocument)
	{
		objType = 2;
		this.ebdocument = ebdocument;
		eFontFile = null;
		mwMode = 0;
	}
	/****************************************************************
	 色彩转换
	 ****************************************************************/
	public static int TranslateColor(int inColor)
	{
		// Each colour channel is shifted right one bit beyond its position, which halves it, while
		// alpha is kept. Example: 0xFFFF8040 gives red 0x7F, green 0x40, blue 0x20, so 0xFF7F4020.
		int nRed = (inColor&0x00FF0000)>>17;
		int nGreen = (inColor&0x0000ff00)>>9;
		int nBlue = (inColor&0x000000ff)>>1;
		int nAlpha = (inColor&0xff000000);
		
		return (nAlpha | (nRed<<16) | (nGreen<<8) | (nBlue));
	}
	
	/****************************************************************
	计算两字符的间距
	 ****************************************************************/
	private float getEmbSpace(int hDoc, float[] widthArray)
	{
		// Fills widthArray with native glyph widths and returns the gap per character pair that
		// stretches them to mwidth. Runs of one character or none return 0 and leave widthArray
		// untouched.
		int textLen = mtextLength;
		float spacing = 0;
		float fWidth = this.mwidth;
		if (textLen > 1)
		{
			float boxWidth = 0;
			char[] glyphid = mglyphid;
			float fztwidth = mfsize;
			int FontName = embType;
			// Angles below 1e-4 degrees count as unrotated.
			boolean isRotate = Math.abs(mrotateAngle) >= 1e-4f;
			
			if (isRotate) {
				// The width is divided by the cosine of the angle, so at 60 degrees the glyphs
				// must fill twice mwidth. When the whole part of |angle| divided by 90 is odd (90
				// to 179 degrees, for example), the divisor is forced to 1.
				double mf = Math.cos(mrotateAngle / 180 * Math.PI);
				if ((((int) Math.abs(mrotateAngle)) / 90) % 2 == 1) {
					mf = 1;
				}
				fWidth = (float) Math.abs((this.mwidth / mf));
			}
			
			for (int i = 0; i < textLen; i++)
			{
				try
				{
					boolean isAsc = ((mtext[i]>='A'&&mtext[i]<='Z')||(mtext[i]>='a'&&mtext[i]<='z')||(mtext[i]>='0'&&mtext[i]<='9')||mtext[i]==' ');
					// These widths are left in the caller's array, and draw reuses them as the
					// per-glyph advances.
					widthArray[i] = HVnative.HVebGetEmbGlyphWidth(hDoc, glyphid[i], FontName, fztwidth, 0);

					if (!isRotate && (FontName == 2 || FontName == 3) && isAsc) {
						if (widthArray[i] > fztwidth / 2) {
							char c = mtext[i];
						}
					}
										
					boxWidth += widthArray[i];
				}
				catch(Exception e)
				{
					e.printStackTrace();
					// After a failed native call the loop stops, and the spacing is computed from
					// the widths summed so far.
					break;
				}
			}
			// Example: mwidth 100 with five glyphs of 30 gives (100-150)/4 = -12.5. With mfsize 30
			// that is beyond -10, so it becomes -3.125.
			spacing = (fWidth - boxWidth) / (textLen-1);
			if (spacing < 0 && Math.abs(spacing) > fztwidth/3) {		// 负字距过大时压缩
				spacing /= 4;
			}
		}
		return spacing;
	}
	
	/**
	 * Fills a run for the Paint-typeface path, and clears misEmbfont so draw does not use the
	 * native glyph path.
	 */
	public void setall(char[] text, int n, int x, int y, float fsize,
            		   float width, int color,int style, float rotateAngle, 
            		   int embWmode,int serifpos, int charset,float boxCentreX,float boxCentreY,
            		   byte textOffset,int textLength, int VPrint,int puctationSize,int uPosEx,
            		   int m_indexpos,boolean isRotated,float VPSpaceWidth,byte[] sneraFont)
	{
		rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// The font name comes from the bytes in the platform default charset, and its last
		// character is dropped when it is longer than one.
		typeface = new String(sneraFont);
		if (typeface != null && typeface.length() > 1) {
			typeface = typeface.substring(0, typeface.length() - 1);
		}
		mxpos = x;
		mypos = y;
		mfsize = fsize;
		mwidth = width;
		mcolor = color;
		mwMode = embWmode;
		this.boxCentreX = this.boxCentreX;
		this.boxCentreY = this.boxCentreY;
		mtextLength = n;
		this.m_indexpos = m_indexpos;
		
		// text must hold at least n characters; the old buffer is kept if it is big enough.
		if(mtext==null||mtext.length<n)
		{
			mtext= new char[n];
		}
		System.arraycopy(text, 0, mtext, 0, n);
		misEmbfont=false;
		embType=0;
		mrotateAngle = rotateAngle;
		
		mstyle = style;
		
		// A start slightly left of the page is clamped to 0. With fsize 12, x = -5 becomes 0, but
		// x = -20 stays.
		if ((x < 0 && Math.abs(x) < fsize)) {
			mxpos = 0;
		}
	}
	/**
	 * Fills a run that may use an embedded font: glyph ids, the font name bytes and the type are
	 * kept for draw's native path.
	 */
	public void setall( char[] text, char[] textID1, int n, int x, int y, 
						 float fzTWidth, float fztwidth, int color, int style, 
						 float jpWriteAngle, boolean isEmbfont, int embType,
						 byte[] embBuf, int fontNameLen, int embWmode, 
						 float ascenderRatio, float m_tc, float m_tw, 
						 int m_index, boolean isRotated, float boxCentreX, byte[] sneraFont)
	{
		mxpos = x;
		mypos = y;
		mfsize = fzTWidth;
		mwidth = fztwidth;
		mcolor = color;
		mwMode = embWmode;
		mtc = m_tc;
		mtw = m_tw;
		m_indexpos = m_index;
		mascent = ascenderRatio;
		mtextLength = n;
		
//set text
		if(mtext==null||mtext.length<n)
		{
			mtext= new char[n];
		}
		System.arraycopy(text, 0, mtext, 0, n);
//set glyph id
		if(mglyphid==null||mglyphid.length<n)
		{
			mglyphid= new char[n];
		}
		System.arraycopy(textID1, 0, mglyphid, 0, n);
		
		misEmbfont = isEmbfont;
		this.embType = embType;
		mnameLength = fontNameLen;
		// One extra byte holds the terminating zero. embBuf must supply at least fontNameLen
		// bytes.
		if (eFontFile == null || eFontFile.length < fontNameLen+1) 
			eFontFile = new byte[fontNameLen+1];
		System.arraycopy(embBuf, 0, eFontFile, 0, fontNameLen);
		eFontFile[fontNameLen] = 0;
		mrotateAngle = jpWriteAngle;
		
		mstyle = style;
		if ((x < 0 && Math.abs(x) < fzTWidth)) {
			mxpos = 0;
		}
	}

	/**
	 * Scratch buffers shared by all instances; what they hold is valid only until the next method
	 * fills them. Longer runs get fresh arrays instead.
	 */
	protected static final int MAX_STATIC_ARRAY_SIZE = 256;
	protected static float[] mwidthArray = new float[MAX_STATIC_ARRAY_SIZE];
	protected static float[] mposArray = new float[MAX_STATIC_ARRAY_SIZE];
	protected static boolean mCancel = false;
	
	/**
	 * Bits tested in mstyle and combined by OR; for example, bold underline is 5.
	 */
	static public final int FONT_BOLD = 1; //粗体
	static public final int FONT_ITALIC = 2; //斜体
	static public final int FONT_UNDERLINE = 4; //下划线
	static public final int FONT_DELETELINE = 0x40; //删除线
	static public final int FONT_SUPERSCRIPT = 0x400; //上标
	static public final int FONT_SUBSCRIPT = 0x800; //下标
	static public final int FONT_WMODE = 0x1000; //竖排
	public volatile int ebdocument;
	public byte[] eFontFile;
	public int m_indexpos;
	
	protected static final float CONVERTVALUE = 0.01f;
	/**
	 * Returns x,y pairs placing each character one natural width plus Constant.TxtCharSpace after
	 * the previous one, with no fitting to mwidth.
	 */
	private float[] buildTextPositions(Paint p)
	{			
		int size = mtextLength;  	
		float[] widths;
		if(size>MAX_STATIC_ARRAY_SIZE)
		{
			widths=new float[size];
		}
		else
		{
			widths = mwidthArray;
			// The whole static buffer is zeroed so stale widths from a longer earlier run do not
			// linger past this run.
			for(int i=0;i<(int)MAX_STATIC_ARRAY_SIZE ;i++)
				widths[i]=0;
		}
		
		int ll=p.getTextWidths(mtext, 0, size, widths);
		
		float[] pos;
		// Each character needs two floats, so the static buffer covers runs of up to 128
		// characters.
		if(ll*2>MAX_STATIC_ARRAY_SIZE)
		{
			pos=new float[ll*2];
		}
		else
		{
			pos = mposArray;
			for(int i=0;i<(int)MAX_STATIC_ARRAY_SIZE ;i++)
				pos[i]=0;
		}
		
		float left = mxpos;
				
		for (int i = 0; i < ll; i++)
		{
			pos[i<<1]=left;
			pos[(i<<1)+1]=mypos;
			// Example: mxpos 10 and widths 5 and 6 give x positions 10 and 15 + TxtCharSpace.
			left +=widths[i]+Constant.TxtCharSpace;
		}
		
		return pos;
	}
	
	/**
	 * Draws with Paint, in animation mode with optional box, fade, zoom and colour filter, or else
	 * with per-character positions fitted to mwidth.
	 */
	private void drawPdfText(Canvas canvas, Paint paint) {
		int size = mtextLength;
		int color = 0;
		Paint.Style style = null;
		float tempX = 0f, tempY = 0f;
		// Coordinates are saved in this mode or for vertical runs, and restored at the end.
		if (Constant.isAnimDrawing || mwMode > 0) {
			tempX = mxpos;
			tempY = mypos;
		}

		//临时调整坐标，分别是横排和竖排
		if (mwMode > 0) {
			// Example: with mfsize 20 and mascent 0.8, the start moves 10 left and 16 down.
			mxpos = (float) (mxpos - mfsize / 2.0);
			mypos += mfsize * mascent;
		}
		
		if (Constant.isAnimDrawing) {
			// The paint's colour and style are saved so the box drawing can change them and put
			// them back before the text is drawn.
			color = paint.getColor();
			style = paint.getStyle();
			if (isDrawBackRect) {
				paint.setColor(rectColor);
				if (isStroke) {
					paint.setStyle(Paint.Style.STROKE);
				} else {
					paint.setStyle(Paint.Style.FILL);
				}
				// The box has a 2 px margin on the sides and top and reaches 4 px below the
				// baseline.
				RectF rectF = new RectF(mxpos - 2f, mypos - mfsize - 2f, 
										mxpos + mwidth + 2f, mypos + 2f + 2f);
				canvas.drawRect(rectF, paint);
			}
			
			paint.setColor(color);
			paint.setStyle(style);					

			if (isTransparency) {
				paint.setAlpha(150);
			}
			
			if (isZoom) {
			    canvas.save();
			    // Scales by 1.3 about the middle of the run's box; restore after the text undoes
			    // it.
			    canvas.scale(1.3f, 1.3f, mxpos + mwidth / 2f, mypos - mfsize / 2f);
			}
					
			if (isColorMatrix && colorMatrix != null) {
				paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));	
			}

			canvas.drawText(mtext, 0, mtextLength, mxpos, mypos, paint);
			
			if (isColorMatrix && colorMatrix != null) {
				// The filter is cleared at once so later elements drawn with the same paint are
				// not tinted.
				paint.setColorFilter(null);
			}
			 
			if (isZoom) {
				canvas.restore();
			}
		
			if (isTransparency) {
				paint.setAlpha(255);
			}
			
			if (isDrawFrontRect) {
				paint.setColor(rectColor);
				RectF rectF = new RectF(mxpos - 2f, mypos - mfsize - 2f, 
										mxpos + mwidth + 2f, mypos + 2f + 2f);
				canvas.drawRect(rectF, paint);
				paint.setColor(color);					
			}
		} else {
			float widths[];
			int ll;
			if (size > 1) {
				if (size > MAX_STATIC_ARRAY_SIZE) {
					widths = new float[size];
				} else {
					widths = mwidthArray;
				}
				ll = paint.getTextWidths(mtext, 0, mtextLength, widths);
				
				float sumLen = 0.0f;
				for (int i = 0; i < ll; i++) {
					sumLen += widths[i];
				}

				// Same rotation compensation as getEmbSpace.
				double mf = Math.cos(mrotateAngle / 180 * Math.PI);
				if ((((int) Math.abs(mrotateAngle)) / 90) % 2 == 1) {
					mf = 1;
				}
				
				// 字距
				float spacing = (float) ((mwidth / mf - sumLen) / (size - 1));
				
				float[] pos;
				if (ll * 2 > MAX_STATIC_ARRAY_SIZE) {
					pos = new float[ll * 2];
				} else {
					pos = mposArray;
				}

				float left = mxpos;
				float top = mypos;
				for (int i = 0; i < ll; i++) {
					pos[i << 1] = left;
					pos[(i << 1) + 1] = top;
					if (mwMode > 0) {
						top += (widths[i] + spacing);
					} else {
						left += (widths[i] + spacing);
					}
				}

				//下划线
				if ((mstyle & FONT_UNDERLINE) == FONT_UNDERLINE) {
					canvas.drawText(mtext, 0, mtextLength, pos[0], pos[1], paint);
				} else {
					canvas.drawPosText(mtext, 0, mtextLength, pos, paint);

					RectF rxs = new RectF(mxpos, mypos + 2, left, mypos
							- mfsize);
					// Kept as the box of the last positioned drawing, from the start to just past
					// the last advance.
					rect = rxs;
				}
			} else {
				// One character needs no spacing, so it goes at the origin.
				canvas.drawText(mtext, 0, mtextLength, mxpos, mypos, paint);
			}
		}
		
		//还原坐标
		if (Constant.isAnimDrawing || mwMode > 0) {
			mxpos = tempX;
			mypos = tempY;
		}
	}
	
	/**
	 * Both branches call drawPdfText with the same arguments.
	 */
	private void drawReflowText(Canvas canvas, Paint paint) {
		int size = mtextLength;
		if (size > 1) {
			drawPdfText(canvas, paint);			
		} else {
			drawPdfText(canvas, paint);			
		}
	}
		
	/**
	 * Used for plain text documents: positions come from buildTextPositions, and failures are
	 * logged, not thrown.
	 */
	private void drawTextfile(Canvas canvas, Paint paint)
	{
		try
		{
			float pos[] = buildTextPositions(paint);//设置位置
			canvas.drawPosText(mtext, 0, mtextLength, pos, paint);
		} catch (Exception e)
		{
			DebugLog.e(TAG, e.getMessage());
		}
	}
	
	public void setDocHandle(int documentHandle)
	{
		this.ebdocument = documentHandle;
	}
	
	/**
	 * Sets the paint for the current document mode, draws the run, then puts back the paint flags,
	 * shadow, canvas state and any moved fields.
	 */
	@Override
	@SuppressWarnings("unused")
	public void draw(Canvas canvas, Paint paint, int[] option, Vector outlineVector, Vector flipVector)
	{
		String str = new String(" 3213213   ");
		str.lastIndexOf(" ");
		str.indexOf(" ");
		
		int style = 0;
		int fet=mstyle;
		// Nothing is drawn, and the canvas and paint are left untouched, for a missing or empty
		// run.
		if(mtext==null||mtextLength<=0)
			return;

		boolean isAsc = false;
		// Only the first character decides: it must be printable ASCII, and the run must not use
		// an embedded font.
		if (!misEmbfont && mtext[0] >= 32 && mtext[0] < 127) {
			isAsc = true;
		}
		
		boolean isRotate = Math.abs(mrotateAngle) >= 1e-4f;
		
		float savedX = mxpos, savedY = mypos;
		canvas.save();
		if (isRotate) {
			// Rotates about the run's start. After this the coordinates are relative to the new
			// origin, and the fields are put back at the end of the call.
			canvas.translate(mxpos - mfsize / 4, mypos);
			// The angle is negated, so a positive mrotateAngle turns the text the opposite way to
			// Canvas.rotate's positive direction.
			canvas.rotate(-mrotateAngle);
			mxpos = 0;
			mypos = 0;
		}
		
		if(mNouse >0)
		{
			paint.setShadowLayer(0.10f, foffx, foffy, mSscolor);
		}
		
		Typeface oldTypeface = null;
		
		// Three setups: reflow of document types 4 and 19, type 5 with the global font size and
		// face, and everything else with a mapped or cached face.
		if ((Constant.docType == 4 || Constant.docType == 19) && Constant.reflowMode == 2) 
		{
			paint.setTextSize(mfsize);
			DebugLog.log("reflow pdf:", "fontsize :" + mfsize);
			paint.setColor(mcolor|0xff000000);
			paint.setAntiAlias(Constant.mEnableAntiAlias);
						
			if(!misEmbfont){				  
				if((fet&FONT_BOLD)==FONT_BOLD)
				{
					style |= Typeface.BOLD;
					// In this mode fake bold is applied only when the first character is not plain
					// ASCII; the last branch always applies it.
					paint.setFakeBoldText(!isAsc);
				}
				if((fet&FONT_ITALIC)==FONT_ITALIC)
				{
					style |= Typeface.ITALIC;
					// ASCII runs get no skew; others lean by 0.25.
					paint.setTextSkewX(isAsc? 0 : -0.25f); //斜度
				}
				if((fet&FONT_UNDERLINE)==FONT_UNDERLINE)
				{
					paint.setUnderlineText(true);
				}
				//上标
				if ((fet & FONT_SUPERSCRIPT) == 1024) {
					mypos -= (int) mfsize; //y 轴向下增长，所以减去字体大小
				} 
			}
			
			Typeface t = paint.setTypeface(Typeface.create(Typeface.SERIF, style));
			oldTypeface = t;
		} else if (Constant.docType == 5) {
			paint.setTextSize(Constant.fontSize);
			// The global size overwrites mfsize in the field, not only for this draw.
			this.mfsize = Constant.fontSize;
			paint.setColor(Color.BLACK);
			paint.setAntiAlias(Constant.mEnableAntiAlias);
			if (Constant.g_typeface == null) {
				Typeface t = paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));				
				oldTypeface = t;
			} else {
				oldTypeface = paint.setTypeface(Constant.g_typeface);
			}
		} else {
			paint.setTextSize((int)mfsize);
			paint.setColor(mcolor|0xff000000);
			paint.setAntiAlias(Constant.mEnableAntiAlias);
				
			if(!misEmbfont){				  
				if((fet&FONT_BOLD)==FONT_BOLD)
				{
					style |= Typeface.BOLD;
					paint.setFakeBoldText(true);
				}
				if((fet&FONT_ITALIC)==FONT_ITALIC)
				{
					style |= Typeface.ITALIC;
					paint.setTextSkewX(isAsc? 0 : -0.25f); //斜度
				}
				if((fet&FONT_UNDERLINE)==FONT_UNDERLINE)
				{
					paint.setUnderlineText(true);
				}
				//上标
				if ((fet & FONT_SUPERSCRIPT) == 1024) {
					mypos -= (int) mfsize; //y 轴向下增长，所以减去字体大小
				} 
				
				if (this.typeface != null && (this.typeface.equals("SimSun") || this.typeface.equals("NSimSun") || this.typeface.equals("SimHei")
						|| this.typeface.equals("LiSu") || this.typeface.equals("07YasashisaGothic")
						|| this.typeface.equals("ArialUnicodeMS") || this.typeface.equals("Dotum")
						|| this.typeface.equals("DotumChe") || this.typeface.equals("Gulim")
						|| this.typeface.equals("GulimChe"))) {
					// Appends "#true" or "#false" to the field by the bold bit. The result no
					// longer matches the list, so later draws do not append again.
					this.typeface += "#" + ((fet & FONT_BOLD) == FONT_BOLD);
				}
				// Faces are cached by this name in Constant.fonts, so a font file is loaded once
				// per name.
				if (Constant.fonts != null && Constant.fonts.containsKey(this.typeface)) {
					Typeface tf = (Typeface) Constant.fonts.get(this.typeface);
					oldTypeface = paint.setTypeface(tf);
				} else {
					try {
						Typeface tf = null;
						if (this.typeface != null ) {
							// Falls back to a serif face of the wanted style when no path is
							// mapped or the file does not exist.
							String fontPath = FontPathMap.getFontPath(this.typeface);
							if (fontPath!=null) {
								File f = new File(fontPath);
								if (f.exists()) {
									tf = paint.setTypeface(Typeface.createFromFile(f));
								} else {
									tf = paint.setTypeface(Typeface.create(Typeface.SERIF, style));
								}
							} else {
								tf = paint.setTypeface(Typeface.create(Typeface.SERIF, style));
							}
							
						} else {
							tf = paint.setTypeface(Typeface.create(Typeface.SERIF, style));
						}
						// Paint.setTypeface returns the typeface it was given, so the face just
						// applied is what is cached.
						Constant.fonts.put(this.typeface, tf);
						oldTypeface = tf;
					} catch (Exception e) {
						// A load failure also caches the serif fallback, so the broken file is not
						// tried again under this name.
						e.printStackTrace();
						Typeface tf = paint.setTypeface(Typeface.create(Typeface.SERIF, style));
						Constant.fonts.put(this.typeface, tf);
						oldTypeface = tf;
					}
				}
			}	
		}
		// Glyph outlines come from the native library, which takes the document handle, the font
		// name bytes and the glyph ids.
		if(misEmbfont)
		{
			int n = mtextLength;
			float left = mxpos;
			float top = mypos; 
			float[] temp = new float[2];
			float[] widths;
			if (n > MAX_STATIC_ARRAY_SIZE) {
				widths = new float[n];
			} else {
				widths = mwidthArray;
			}
			
			int FontHandle = ebdocument;
			int hr = 0;
			float spacing = 0;
			int nameLen = embType;
			int PitchFamilt = 0;
			
			try {
				hr = HVnative.HVebSetFont(FontHandle, eFontFile, nameLen, PitchFamilt);
				// Fills widths with native glyph widths and gets the even gap; if either call
				// throws, hr and spacing stay 0.
				spacing = getEmbSpace(FontHandle, widths);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {	            
	            char polyID;
	            int penColor;
	            int ll2 = n;
	            float fztwidth = mfsize;
	            int FontName = nameLen;
	    		int flag = 0;
	
	            if (mwMode > 0) {
	                // For vertical runs temp[0] from the native font base moves the start down,
	                // and half a font size moves it left.
	                HVnative.HVebGetFontBase(FontHandle, fztwidth, temp, 0);
	                left -= fztwidth / 2f;
	                top += temp[0];
	            }
	                        
	            // Glyphs are drawn only when the native font setup returned 0.
	            if (hr == 0)
	            {
	            	EmbFont emb = membFont;
	                penColor = mcolor;
	                for(int j=0;j<ll2;j++)
	                {	
	                	polyID = this.mglyphid[j];	
	                	// The shared outline is reset before each glyph is fetched into it.
	                	emb.Init();

	                    HVnative.HVebGetEmbGlyph(FontHandle, emb, polyID, FontName, mstyle, fztwidth, flag);
	                    
	                    emb.draw(canvas, paint, left, top, fztwidth, penColor, mstyle);
	                    if (mwMode > 0) {
	                        top += (widths[j] + spacing);
	                    } else {
	                        left += (widths[j] + spacing);
	                    }
	                }	                	                	                
	            }
	        }
	        catch (Exception exception) {
				exception.printStackTrace();
			}
		} 	
		else 
		{
			// Non-embedded runs go to drawPdfText or its reflow wrapper, except type 5 documents,
			// which use drawTextfile.
			if (Constant.docType == 4 || Constant.docType == 19) {
				if (Constant.reflowMode == 2) {
					drawReflowText(canvas, paint);
				} else {
					drawPdfText(canvas, paint);
				}
			} else if (Constant.docType == 5) {
				drawTextfile(canvas, paint);
			} else {
				drawReflowText(canvas, paint);
			}
		}
		//上标还原
		if (!misEmbfont && Constant.docType != 5 && (fet & FONT_SUPERSCRIPT) == 1024) {
			mypos += (int)mfsize;
		}
		
		// These flags live on the shared paint, so they are cleared for the next element.
		paint.setFakeBoldText(false);
		paint.setTextSkewX(0);
		paint.setUnderlineText(false);
		
		if (oldTypeface != null ) {
			paint.setTypeface(oldTypeface);
		}
		
		if(mNouse >0)
		{
			paint.setShadowLayer(0.0f, foffx, foffy, mSscolor);
		}
		
		canvas.restore();
		if (isRotate) {
			mxpos = savedX;
			mypos = savedY;
		}
	}
	@Override
	public void clear()
	{		
	}
	
	@Override
	public void resetSelection() {
		mhasSelection = false;
	}

	/**
	 * Maps a selection rectangle in scaled coordinates onto character indices and a highlight box.
	 * first and end say whether this run holds the start or the end of the selection. The layout
	 * matches drawing: measured widths plus an even gap fitting mwidth times scale.
	 */
	@Override
	public boolean calculateSelection(RectF rc, RectF rcSelection, boolean first, boolean end, Paint paint, float scale)
	{
		float xposS = mxpos * scale;
		float yposS = mypos * scale;
		float fzTWidthS = mfsize * scale;
		paint.setTextSize(fzTWidthS);
		paint.setAntiAlias(Constant.mEnableAntiAlias);		
		int fet = mstyle;
		
		int style = 0;
		if ((fet & FONT_BOLD) == FONT_BOLD) {
			style = Typeface.BOLD;
		}
		if ((fet & FONT_ITALIC) == FONT_ITALIC) {
			style |= Typeface.ITALIC;
		}
		if (Constant.g_typeface == null) {
			paint.setTypeface(Typeface.create(Typeface.SERIF, style));
		} else {
			paint.setTypeface(Constant.g_typeface);
		}

		if (mrcSelection == null) {
			mrcSelection = new RectF();
		}

		if (mselectedText == null) {
			mselectedText = new ElementText$SelectInfo(this);
		}
		
		float[] widths;
		if(mtextLength>MAX_STATIC_ARRAY_SIZE)
			widths=new float[mtextLength];
		else
			widths=mwidthArray;
		int ll=paint.getTextWidths(mtext, 0, mtextLength, widths);
		
		//字距（均分）
		float spacing = 0;
		if (mtextLength > 1) {
			float temp = 0;
			for (int i = 0; i < ll; i++) {
				temp += widths[i];
			}
			// Example: mwidth 50, scale 2 and four characters measuring 80 in total give
			// (100-80)/3 ≈ 6.67 of gap.
			spacing = (mwidth * scale - temp) / (mtextLength - 1);
		}

		mhasSelection = true;

		if (mtextLength >= 1) {

			if (first && end) {
				int left = 0;
				int right = mtextLength;	//字符串长度
				
				float spaceStart = widths[left] + spacing;
				float xposSLeft = xposS;
				float xpos = xposS + spaceStart / 2;
				int i = left;
				// xpos tracks the middle of character i, so a character is included when the
				// selection starts before its middle. Example: widths 10, gap 0, start 0 and
				// rc.left 14 give middles 5 and 15, so left = 1.
				while(rcSelection.left > xpos && i < right - 1) {	// rcSelection: 选择区域
					xposSLeft = xposSLeft + widths[i] + spacing;
					++i;
					
					xpos = xpos + (widths[i - 1] + spacing) / 2 + (widths[i] + spacing) / 2;
				}
				mselectedText.left = i;
				
				float xposSRight = xposS + mwidth * scale;
				
				int j = right - 1;
				// Walks back from the last character's middle the same way, and right is made
				// exclusive by adding 1.
				xpos = xposSRight - (widths[j] + spacing) / 2;
				while (rcSelection.right < xpos && j > 0) {
					xposSRight = xposSRight - widths[j] - spacing;
					j--;
					xpos = xpos - (widths[j + 1] + spacing) / 2 - (widths[j] + spacing) / 2;
				}
				mselectedText.right = j + 1;
				
				// If the two ends cross, the range is widened to one character, taken from the end
				// when right already reaches the run length.
				if ((mselectedText.right) <= (mselectedText.left)) {
					if (mselectedText.right >= mtextLength) {
						mselectedText.left = mselectedText.right - 1;
					} else {
						mselectedText.right = mselectedText.left + 1;
					}
				}
				
				mrcSelection.left = xposSLeft;
				mrcSelection.top = yposS - fzTWidthS + 1;
				mrcSelection.right = xposSRight;
				mrcSelection.bottom = yposS + 1;
			} else if (first) {	// 选择区域的开头
				int left = 0;
				int right = mtextLength;
				
				float spaceStart = widths[left] + spacing;		// 第1个字符的宽度 + 间距
				float xposSLeft = xposS;
				float xpos = xposS + spaceStart / 2;
				int i = left;
				// 寻找最合适的第1个字符的下标
				while(rcSelection.left > xpos && i < right - 1) {
					xposSLeft = xposSLeft + widths[i] + spacing;
					i++;
					
					xpos = xpos + (widths[i - 1] + spacing) / 2 + (widths[i] + spacing) / 2;
				}
				mselectedText.left = i;
				mselectedText.right = mtextLength;
				
				mrcSelection.left = xposSLeft;
				mrcSelection.top = yposS - fzTWidthS;
				mrcSelection.right = xposS + mwidth * scale;
				mrcSelection.bottom = yposS + 1;
			} else if (end) {
				int right = mtextLength;
				float xposSRight = xposS + mwidth * scale;
				int j = right - 1;
				float xpos = xposSRight - (widths[j] + spacing) / 2;
				while (rcSelection.right < xpos && j > 0) {
					xposSRight = xposSRight - widths[j] - spacing;
					j--;
					xpos = xpos - (widths[j + 1] + spacing) / 2 - (widths[j] + spacing) / 2;
				}
				mselectedText.left = 0;
				mselectedText.right = j + 1;
				
				mrcSelection.left = xposS;
				mrcSelection.top = yposS - fzTWidthS + 1;
				mrcSelection.right = xposSRight;
				mrcSelection.bottom = yposS + 1;
			} else {
				// A run between the start and end runs is selected whole.
				mrcSelection.left = xposS;
				mrcSelection.top = yposS - fzTWidthS + 1;
				mrcSelection.right = xposS + mwidth * scale;
				mrcSelection.bottom = yposS + 1;		
				mselectedText.left = 0;
				mselectedText.right = mtextLength;
			}
		}
		System.out.println("left = " + mrcSelection.left + ", top = " + mrcSelection.top
				+ ", right = " + mrcSelection.right + ", bottom = " + mrcSelection.bottom + ", space : " + spacing);
		// sort makes left ≤ right and top ≤ bottom before the rectangle is used for hit tests.
		mrcSelection.sort();
		return true;
	}
	
	@Override
	public String getSelectedString()
	{
		String str = null;

		try {
			if (mhasSelection)
				str = new String(mtext).substring(mselectedText.left, mselectedText.right);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
		return str;
	}
	
	private boolean isPointInRect(RectF rect, PointF point) {
		if (point.x >= rect.left && point.x <= rect.right
				&& point.y >= rect.top && point.y <= rect.bottom)
			return true;
		return false;
	}

	@Override
	public boolean isHitSelection(PointF point) {
		if (mhasSelection) {
			return isPointInRect(mrcSelection, point);
		}
		
		return false;
	}

	@Override
	public RectF getSelectionRect() {
		if (mhasSelection)
			return mrcSelection;
		else
			return null;
	}
	
	@Override
	public String getTitleString() {
		String str = new String(mtext);
		// Cut to mtextLength because the reused buffer can hold leftover characters past the run.
		str = str.substring(0, mtextLength);
		
		return str;
	}
	
	@Override
	public void getMaxRect(RectF rect) {
		if (mhasSelection) {
			// Grows the caller's rectangle by the selection box; it is left unchanged when there
			// is no selection.
			rect.union(mrcSelection);
		}
	}
	/**
	 * 文本的最大框
	 */
	@Override
	public RectF getReadRect() {
		// Recomputes drawPdfText's fitted layout with a new Paint (default typeface, size rounded
		// to int) to give the run's full box without drawing.
		int size = mtextLength;
		float[] widths;
		float left;
		
		float tempX = mxpos, tempY = mypos;
		//临时调整坐标，分别是横排和竖排
		if (mwMode > 0) {
			// As in drawPdfText, the vertical shift is written into the fields for the duration
			// of the call.
			mxpos = (float) (mxpos - mfsize / 2.0);
			mypos += mfsize * mascent;
		}
		
		if (size > 1) {
			if (size > MAX_STATIC_ARRAY_SIZE) {
				widths = new float[size];
			} else {
				widths = mwidthArray;
			}

			Paint paint = new Paint();			
			paint.setTextSize((int)mfsize);
			int ll = paint.getTextWidths(mtext, 0, mtextLength, widths);
			
			float sumLen = 0.0f;
			for (int i = 0; i < ll; i++) {
				sumLen += widths[i];
			}

			double mf = Math.cos(mrotateAngle / 180 * Math.PI);
			if ((((int) Math.abs(mrotateAngle)) / 90) % 2 == 1) {
				mf = 1;
			}
			float spacing = (float) ((mwidth / mf - sumLen) / (size - 1));
			
			float[] pos;
			if (ll * 2 > MAX_STATIC_ARRAY_SIZE) {
				pos = new float[ll * 2];
			} else {
				pos = mposArray;
			}

			left = mxpos;
			float top = mypos;
			for (int i = 0; i < ll; i++) {
				pos[i << 1] = left;
				pos[(i << 1) + 1] = top;
				if (mwMode > 0) {
					top += (widths[i] + spacing);
				} else {
					left += (widths[i] + spacing);
				}
			}
			
			//文本的最大框
			RectF rect = new RectF(mxpos, mypos + 2, left, mypos - mfsize);			
			mxpos = tempX;
			mypos = tempY;
			return rect;
		}

		// A single character or empty run gets a box one font size wide.
		RectF rect = new RectF(mxpos, mypos, mxpos + mfsize, mypos - mfsize);			
		mxpos = tempX;
		mypos = tempY;
		return rect;
	}

	@Override
	public boolean isLineSelected(RectF rc, Paint paint, float scale, float prevHeight) {
		boolean result = true;

		float xposS = mxpos * scale;
		float yposS = mypos * scale;
		float fzTWidthS = mfsize * scale;
		RectF TopRect =rc;
		// 行间容差
		float yposSTop = yposS - prevHeight * scale - fzTWidthS;
		
		paint.setTextSize(fzTWidthS);
		paint.setAntiAlias(Constant.mEnableAntiAlias);
		int fet = mstyle;
		int style = 0;
		if ((fet & FONT_BOLD) == FONT_BOLD) {
			style = Typeface.BOLD;
		}
		if ((fet & FONT_ITALIC) == FONT_ITALIC) {
			style |= Typeface.ITALIC;
		}
		if (Constant.g_typeface == null) {
			paint.setTypeface(Typeface.create(Typeface.SERIF, style));
		} else {
			paint.setTypeface(Constant.g_typeface);
		}
		
		float curWidth = paint.measureText(mtext, 0, mtextLength);
		
		Paint.FontMetrics fm = new Paint.FontMetrics();
		paint.getFontMetrics(fm);
		RectF curRect = new RectF(xposS, yposS - fzTWidthS + 1, xposS + curWidth, yposS + 1);
		boolean b = RectF.intersects(TopRect, curRect);
		// When rc reaches beyond the run's top or bottom by more than the tolerance, a box that
		// misses the run stays true only if it lies wholly to its left, crossing its bottom, or
		// wholly to its right, crossing its top.
		if ((TopRect.top < (curRect.top - yposSTop))
				|| (TopRect.bottom > (curRect.bottom + yposSTop))) {
			if (b
					|| (!(TopRect.top <= curRect.bottom && TopRect.right <= curRect.left && TopRect.bottom >= curRect.bottom)
					&& !(TopRect.bottom >= curRect.top && TopRect.left >= curRect.right && TopRect.top <= curRect.top))) {
				result = b;
			}
		} else if (b
				|| !(TopRect.top <= curRect.top && TopRect.bottom >= curRect.bottom)) {
			result = b;
		}
		
		return result;
	}

	@Override
	public int getRelativeOffsetV(int curLineheight) {
		int lineHeight = 3;
		
		if ((int)(mypos + mfsize) > curLineheight) {
			lineHeight = 2;
		}	
		
		return lineHeight;
	}
}

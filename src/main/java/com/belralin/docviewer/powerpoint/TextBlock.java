package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.belralin.docviewer.Constant;

public class TextBlock implements Cloneable
{
	private static boolean fnLineFlag = false;//查找标记一行结束后是否进行查找下一行。true不进行搜索和标注
	private static int fnLineSize = 0;//需要写寻找下一行的字符长度
	private static boolean preLineFlag = false;
	
	private int mbeginx = 0;
	private int mbeginy = 0;
	private String mText = "";
	private String mFontname = null;
	private int mfontSize = 0;
	private int mColor = 0;
	private int flag = 0;//0:正常, 1:粗体, 2:斜体, 4:下画线
	public int number = 0;//在该字符串中的第一个字符应该是从第几个字符开始数得.

	public float width = 0;

	private float[] widths;
	private int fontSpace = 0;
	private int preTextLength = 0;
	
	private boolean isReading;

	public TextBlock(int x, int y)
	{
		mbeginx = x;
		mbeginy = y;
	}

	/** Appends one character to the block's text. */
	public void addString(char c)
	{
		mText += c;
	}

	/** Shifts the block right by ix (alignment within its line). */
	public void adjustx(int ix)
	{
		mbeginx += ix;
	}

	public Rect caculateReadRegion(Paint mPaint)
	{
		int endx;
		endx = mbeginx ;
		mPaint.getTextWidths(mText, widths);
		for (int i = 0; i < widths.length ; i++) 
		{
			endx += widths[i];
		}
		Rect BackgroundRect = new Rect(mbeginx, mbeginy - mfontSize + 3, endx, mbeginy + 5);
		return BackgroundRect;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return (TextBlock) super.clone();
	}

	public void draw(Canvas canvas, Paint mPaint, final int iCpLocal,
			final int iCpMothod)
	{
		try
		{
			String tempString = new String(mText).replace('\u000B', ' ');
			
			mPaint.setAntiAlias(true);
			mPaint.setColor(0xff000000 | mColor);
			mPaint.setTextSize(mfontSize);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setUnderlineText((flag & 4) == 4);
			mPaint.setFakeBoldText((flag & 1) == 1);
			if ((flag & 2) == 2)
				mPaint.setTextSkewX(-0.5f);
			else
				mPaint.setTextSkewX(0);
			if (tempString.charAt(tempString.length()-1) == (char)13)
			{
				tempString.substring(0, tempString.length()-1);
				if (tempString.length() >= 2)
				{
					canvas.drawText(tempString.substring(0, tempString.length()-1), mbeginx, mbeginy, mPaint);
				}
			}
			else
			{
				canvas.drawText(tempString, mbeginx, mbeginy, mPaint);
			}
			if (PPTSurfaceView.showCart)
				drawCursor(canvas, mPaint, iCpLocal, iCpMothod);
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
	}
	
	public void draw(Canvas canvas, Paint mPaint, final int iCpLocal,
			final int iCpMothod, String searchStr, final int sCpLocal, final int eCpLocal)
	{
		try
		{
			String tempString = new String(mText).replace('\u000B', ' ');
			mPaint.setAntiAlias(true);
			mPaint.setColor(0xff000000 | mColor);
			mPaint.setTextSize(mfontSize);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setUnderlineText((flag & 4) == 4);
			mPaint.setFakeBoldText((flag & 1) == 1);
			if ((flag & 2) == 2)
				mPaint.setTextSkewX(-0.5f);
			else
				mPaint.setTextSkewX(0);
			// 为了自适应， 计算字符的真实大小
			widths = new float[mText.length()];
			
			if (tempString.charAt(tempString.length()-1) == (char)13 || tempString.charAt(tempString.length()-1) == (char)10)
			{
				tempString.substring(0, tempString.length()-1);
				if (tempString.length() >= 2)
				{
					canvas.drawText(tempString.substring(0, tempString.length()-1), mbeginx, mbeginy, mPaint);
				}
			}
			else
			{
				canvas.drawText(tempString, mbeginx, mbeginy, mPaint);
			}
			
			// 之后添加选择功能和查找功能
			if (Constant.isSelectMode)
			{
				drawSelect(canvas, mPaint, iCpMothod, tempString, sCpLocal, eCpLocal);
			}
			if (Constant.isFindMode && (!(sCpLocal == 0 && eCpLocal == 0)))
			{
				drawSearch(canvas, mPaint, iCpMothod, searchStr, sCpLocal, eCpLocal);
			}
			if (PPTSurfaceView.showCart)
				drawCursor(canvas, mPaint, iCpLocal, iCpMothod);
			if (this.isReading){
				mPaint.setARGB(150, 191, 191, 192);
				canvas.drawRect(this.caculateReadRegion(mPaint), mPaint);
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
	}

	public int getBeginIndex()
	{
		return number;
	}

	public boolean getCPPostion(Paint mPaint, int iCpLocal, PostionX x,
			PostionX y)
	{
		boolean bRet = false;
		if (iCpLocal >= number && iCpLocal <= (number + mText.length()))
		{
			Rect rect = new Rect();
			mPaint.getTextBounds(mText, 0, iCpLocal - number, rect);

			mPaint = new Paint(mPaint);
			mPaint.setTextSize(mfontSize);
			float pos = mPaint.measureText(mText, 0, iCpLocal - number);
			if (fontSpace != 0)
				pos += (((iCpLocal - number) == mText.length()) ? (iCpLocal
						- number - 1) : (iCpLocal - number))
						* fontSpace;
			x.x = (int) (pos + mbeginx);
			y.x = mbeginy;
			bRet = true;
		}
		return bRet;
	}

	public int getEndIndex()
	{
		return number + mText.length();
	}

	public int getFontSpace()
	{
		return fontSpace;
	}

	public int getMiddleIndex(int xpos)
	{
		int lenght = mText.length();
		if (lenght != 0)
		{
			float[] widths = new float[lenght];
			Paint p = new Paint();
			p.setTextSize(mfontSize);
			p.getTextWidths(mText, 0, mText.length(), widths);
			float width = mbeginx;
			int curPos = number;
			for (int i = 0; i < lenght; ++i)
			{
				width += widths[i];
				if (fontSpace != 0)
					width += fontSpace;
				++curPos;
				if (width > xpos)
					return curPos;
			}
			return number;
		}
		else
			return number;
	}

	public int getStringLength()
	{
		return mText != null ? mText.length() : 0;
	}

	public int getflag()
	{
		return flag;
	}

	public int getmColor()
	{
		return mColor;
	}

	public String getmFontname()
	{
		return mFontname;
	}

	public String getmText()
	{
		return mText;
	}

	public int getmfontSize()
	{
		return mfontSize;
	}

	public float getwidth()
	{
		return (width);
	}

	public int getx()
	{
		return mbeginx;
	}

	public int gety()
	{
		return mbeginy;
	}

	public void setBeginPos(int x, int y)
	{
		mbeginx = x;
		mbeginy = y;
	}

	public void setFont(String Fontname, int fontSize, int dwColor, int dwflag)
	{
		mFontname = Fontname;
		mfontSize = fontSize;
		mColor = dwColor;
		flag = dwflag;
	}

	public void setFontSpace(int charspace, int startIndex)
	{
		if (charspace != 0 && charspace != fontSpace)
		{
			fontSpace = charspace;
		}
		else
			fontSpace = charspace;
	}
	
	 public void setIsReading(boolean isReading){
			this.isReading = isReading;
			
		}

	public void setmText(String sText)
	{
		mText = sText;
	}

	public void sety(int y)
	{
		mbeginy = y;
	}
	
	public void setPreTextLength(int preToatalLength)
	{
		preTextLength = preToatalLength;
	}
	
	
	//////////////////////////////////////////////////////
	//查找
	//////////////////////////////////////////////////////
	private void drawSearch(Canvas canvas, Paint paint, final int iCpMothod, String searchStr, final int sCpLocal, final int eCpLocal)
	{
		try
		{
			float xPos = 0;//起始X坐标
			float widthOfStr = 0;//查找字符串宽度
			if ((sCpLocal > number || (iCpMothod == 0 && sCpLocal == number)) && sCpLocal <= (number + mText.length()))
			{
				Rect rect = new Rect();
				paint.getTextBounds(searchStr, 0, searchStr.length(), rect);
				
				float selStrWidth = paint.measureText(mText, 0, sCpLocal - number);
				float xPoxA = selStrWidth + mbeginx;
				if(mText.length() >= (eCpLocal - number))
				{//在同一行 
					xPos = xPoxA;
					//求查找串的宽度 
					widthOfStr = paint.measureText(mText, 0, eCpLocal - number) + mbeginx;
					if (fontSpace != 0)
						widthOfStr += (eCpLocal - number) * fontSpace;
					fnLineFlag = false;
					preLineFlag = true;
				}
				else
				{
					if(preLineFlag == false)
					{//前一行未标注查找
						float tmeX = 0;
						//查找的开始标志前一行是要获取的索引号， 查找的结束比行字符数要大而且行字符数不为0的索引号
						float[] tmeWidth =  new float[mText.substring(sCpLocal - number, mText.length()).length()];
						fnLineSize = (eCpLocal - mText.length() - number);
						Log.i("TextBlockSearch", "tme_flSize : " + (mText.length()-(sCpLocal - number)) + " fnLineSize : " + fnLineSize);
						tmeX = paint.measureText(searchStr, 0, fnLineSize) + xPoxA;
						if (fontSpace != 0)
							tmeX += (fnLineSize *fontSpace);
						xPos = xPoxA;
						widthOfStr = tmeX;
						fnLineFlag = true;
					}
					else
						xPos = 0;
					preLineFlag = false;
				}
				rect.bottom += mbeginy;
				rect.top += mbeginy;
				rect.left = (int) (xPos + rect.left);//起始X坐标
				rect.right = (int) widthOfStr;//查找字符串宽度
				paint.setColor(Color.argb(120, 0, 0, 200));
				canvas.drawRect(rect, paint);
			}
			else if(eCpLocal > number)
			{
				//根据是否能标注标志决定是否搜索下一行
				drawFindNextLine(canvas, paint, searchStr, eCpLocal);
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			Log.i("PPT--Error","drawSearch--->IndexOutOfBoundsException : " + e.getMessage());
		    e.printStackTrace();
		}
	}
	
	private void drawFindNextLine(Canvas canvas, Paint paint, String findStr, final int eCpLocal)
	{
		//寻找接下来的字符串是否在下一行
		String tmefntext = findStr.substring(findStr.length()-fnLineSize, findStr.length());
		if(tmefntext != null && fnLineSize > 0 && fnLineSize < findStr.length())
		{
			if (mText.length() >= fnLineSize) 
			{
				String Str = mText.substring(0, fnLineSize);
				//判断两个字符串是否相等
				if(Str.equals(tmefntext) && fnLineFlag == true)
				{
					//上一行结束没有查找该行其余的字符
					fnLineFlag = false;
					Rect tmefnrc = new Rect();					
					//取得字符串的正确矩形边框
					paint.getTextBounds(tmefntext, 0, tmefntext.length(), tmefnrc);
					
					float tmeX = paint.measureText(mText, 0, 0) + mbeginx;
					float[] tmeWidth =  new float[tmefntext.length()];
					tmeX += paint.getTextWidths(tmefntext, 0, tmefntext.length(), tmeWidth);
					if (fontSpace != 0)
						tmeX += (tmefntext.length() * fontSpace);
										
					tmefnrc.bottom += mbeginy;
					tmefnrc.left = (int) (tmefnrc.left + (float)(mbeginx));
					tmefnrc.right =(int) tmeX + tmefnrc.right;
					tmefnrc.top += mbeginy;
					
					Paint p = new Paint();
					p.setColor(Color.argb(120, 0, 0, 200));					
					canvas.drawRect(tmefnrc,p);
				}
			}
			else
			{//当前行没有查找字符
				fnLineSize -= mText.length();
				Rect tmefnrc = new Rect();
				
				//取得字符串的正确矩形边框
				paint.getTextBounds(mText, 0, mText.length(), tmefnrc);
				
				float tmeX = paint.measureText(mText, 0, mText.length());
				if (fontSpace != 0)
					tmeX += (mText.length() * fontSpace);
									
				tmefnrc.bottom += mbeginy;
				tmefnrc.top += mbeginy;
				tmefnrc.right = (int) tmeX;
				
				Paint p = new Paint();
				p.setColor(Color.argb(120, 0, 0, 200));					
				canvas.drawRect(tmefnrc,p);
				fnLineFlag = true;//下一行的字符串没有出现，下一行出现的话不用进行搜索
			}
			
		}
	}

	
	//////////////////////////////////////////////////////
	//绘选择
	//////////////////////////////////////////////////////	
	private void drawSelect(Canvas canvas, Paint paint, final int iCpMothod, String tempString, final int sCpLocal, final int eCpLocal)
	{
		Rect rect = new Rect();
		//取得字符串的正确矩形边框
		paint.getTextBounds(tempString, 0, tempString.length(), rect);		
		
		rect.bottom += mbeginy;
		rect.left += mbeginx;
		rect.right += mbeginx;
		rect.top += mbeginy;
		paint.setColor(Color.argb(90, 150, 150, 150));
	}
	
	
	//////////////////////////////////////////////////////
	//绘光标
	//////////////////////////////////////////////////////
	private void drawCursor(Canvas canvas, Paint paint, final int iCpLocal, final int iCpMothod)
	{
		if ((iCpLocal > number || (iCpMothod == 0 && iCpLocal == number)) && iCpLocal <= (number + mText.length()))
		{
			if (iCpLocal > number && iCpLocal <= (number + mText.length()))
			{
				float pos = paint.measureText(mText, 0, iCpLocal - number);
				float xpos = pos + mbeginx;
				if (fontSpace != 0)
					xpos += (iCpLocal - number) * fontSpace;
				paint.setColor(0xff000000);
				paint.setStrokeWidth(3.0f);
				canvas.drawLine(xpos, mbeginy + 6, xpos,
						mbeginy - mfontSize - 3, paint);
			}
		}
	}

	


	
}

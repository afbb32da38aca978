package com.belralin.docviewer.powerpoint;
import java.util.ArrayList;

/**
 * Every text-style update below is forwarded to the text box. When there is none, each method
 * returns false instead of throwing.
 */
public class PPTAutoShape  extends PPTFill implements Cloneable {

	/**
	 * Null means the shape has no text. Every override checks this before forwarding.
	 */
	private TextBox mTextBox = null;
	
	/**
	 * Scales atgle by the tangent of m1. Math.tan takes radians, so atgle = 2 and m1 = 0.7853982
	 * (a quarter of pi) give about 2.0. Near odd multiples of pi/2 the tangent grows without bound
	 * before the result is narrowed to float.
	 */
	public float shapeTan(float atgle, float m1)
	{
		return (float) (atgle * Math.tan((double) m1));
	}
	
	@Override
	public boolean updateLineSpace(boolean ispt, String paint) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateLineSpace(ispt, paint);
		}
		return result;
	}
	
	@Override
	public boolean updateLineSpacerise(boolean isptRised) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateLineSpacerise(isptRised);
		} 
		return result;
	}
	
	@Override
	public boolean updateLineSpaceshort(boolean isptShort) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateLineSpaceshort(isptShort);
		} 
		return result;
	}
	
	@Override
	public boolean updateStringColor(int color) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateStringColor(color);
		} 
		return result;
	}

	@Override
	public boolean updateStringColor1(int color, int start, int end) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringColor1(color, start, end);
		}
		return result;
	}
	
	@Override
	public boolean updateStringColor2(int color, int start, ArrayList spans) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringColor2(color, start, spans);
		}
		return result;
	}
	
	@Override
	public boolean updateStringFakeBold(boolean isBold) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateStringFakeBold(isBold);
		} 
		return result;
	}

	@Override
	public boolean updateStringFakeBold1(int flg, int start, int end) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringFakeBold1(flg, start, end);
		}
		return result;
	}
	
	@Override
	public boolean updateStringFontSize(short size) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateStringFontSize(size);
		}
		return result;
	}

	@Override
	public boolean updateStringFontSize1(int size, int start, short end) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringFontSize1(size, start, end);
		}
		return result;
	}
	
	@Override
	public boolean updateStringFontSize2(int lineIndex, int usedChar,
			ArrayList fontSizePrID) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringFontSize2(lineIndex, usedChar, fontSizePrID);
		}
		return result;
    }
	
	@Override
	public boolean updateStringSflg(int lineIndex, int usedChar, int flag) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringSflg(lineIndex, usedChar, flag);
		}
		return result;
	}
	
	@Override
	public boolean updateStringTextSkewX(boolean updated) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateStringTextSkewX(updated);
		} 
		return result;
	}
	
	@Override
	public boolean updateStringTextSkewX1(int typeface, int start, int end) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringTextSkewX1(typeface, start, end);
		}
		return result;
	}
	
	@Override
	public boolean updateStringTextSkewX2(int lineIndex, int usedChar,
			ArrayList spans) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringTextSkewX2(lineIndex, usedChar, spans);
		}
		return result;
	}
	
	@Override
	public boolean updateStringUnderLine(boolean isUnLine) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateStringUnderLine(isUnLine);
		} 
		return result;
	}
	
	@Override
	public boolean updateStringUnderLine1(int flg, int start, int end) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringUnderLine1(flg, start, end);
		}
		return result;
	}
}

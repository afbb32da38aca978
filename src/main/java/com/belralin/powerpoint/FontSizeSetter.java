package com.belralin.powerpoint;

import com.belralin.docviewer.powerpoint.PPTSurfaceView;

public class FontSizeSetter
{
	private String fontSizeText = null;
	private PPTSurfaceView surfaceView;
	
	FontSizeSetter(PPTSurfaceView surfaceview)
	{
		surfaceView = surfaceview;
	}
	
	public void reset()
	{
		 
	}
	
	public void setFontSize(float size)
	{
		surfaceView.setFontSizeImp(size);
	}
	
	/**
	 * Returns false and applies nothing for null, empty or out-of-range text. Sizes from 8 to 72
	 * inclusive are accepted, so "72" is applied and "7.5" is not. Text that is no number, such as
	 * ".", returns false too.
	 */
	public boolean setFontSizeFromText(String text)
	{
		boolean success = false;
		
		fontSizeText = text;
		if (fontSizeText != null && fontSizeText.length() > 0)
		{
			float size;
			try
			{
				size = parseFontSize();
			}
			catch (NumberFormatException e)
			{
				return false;
			}
			if(size > 72 || size < 8)
			{				
			}
			else
			{
				setFontSize(parseFontSize());
				success = true;
			}			
		}
		
		return success;
	}
	
	public float parseFontSize()
	{
		return Float.parseFloat(fontSizeText);
	}
}

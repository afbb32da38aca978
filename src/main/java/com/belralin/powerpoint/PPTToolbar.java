/*
 * Main editing toolbar, inflated from ppteditor_toolbar. The constructor resolves sixteen buttons:
 * keyboard, text style, font size and colour, alignment, slide, insert, zoom, line spacing,
 * outline, bullet and delete. Each setter attaches one caller-supplied click listener to one
 * button. The toolbar keeps no state beyond these view references, so every action is decided by
 * whoever supplies the listeners.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import com.belralin.docviewer.QuickToolbar;
import com.pelreno.R;

public class PPTToolbar extends QuickToolbar {
	/**
	 * Each field stays null if its id is missing from the layout. The setters then do nothing for
	 * that button.
	 */
	private ImageButton mKeyboard = null;
	private ImageButton mBold = null;
	private ImageButton mItalic = null;
	private ImageButton mUnderline = null;
	private ImageButton mFontSize = null;
	private ImageButton mFontColor = null;
	private ImageButton mLeft = null;
	private ImageButton mCenter = null;
	private ImageButton mRight = null;
	private ImageButton mSlide = null;
	private ImageButton mdelete=null;
	private ImageButton mInsert = null;
	private ImageButton mZoom = null;
	private ImageButton mLinespacing = null;
	private ImageButton mOutline = null;
	private ImageButton mBullet = null;

	public PPTToolbar(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the buttons become children of this toolbar and findViewById on
		// it can find them.
		inflater.inflate(R.layout.ppteditor_toolbar, this, true);

		// The keyboard button is found under the ..._write id.
		mKeyboard = (ImageButton)findViewById(R.id.ppteditortoolbar_write);
		mBold = (ImageButton)findViewById(R.id.ppteditortoolbar_bold);		
		mItalic = (ImageButton)findViewById(R.id.ppteditortoolbar_italic);
		// The space after "R.id." is legal Java and refers to the same field.
		mUnderline = (ImageButton)findViewById(R.id. ppteditortoolbar_underline);
		mFontSize = (ImageButton)findViewById(R.id.ppteditortoolbar_fontsize);
		mFontColor = (ImageButton)findViewById(R.id.ppteditortoolbar_fontcolor);
		mLeft = (ImageButton)findViewById(R.id.ppteditortoolbar_left);
		mCenter = (ImageButton)findViewById(R.id.ppteditortoolbar_center);
		mRight = (ImageButton)findViewById(R.id.ppteditortoolbar_right);
		mSlide = (ImageButton)findViewById(R.id.ppteditortoolbar_slide);   
		mInsert = (ImageButton)findViewById(R.id.ppteditortoolbar_insert); 	
		mZoom = (ImageButton)findViewById(R.id.ppteditortoolbar_zoom); 
		mLinespacing = (ImageButton)findViewById(R.id.ppteditortoolbar_linespacing); 
		mOutline = (ImageButton)findViewById(R.id.ppteditortoolbar_outline);
		mBullet = (ImageButton)findViewById(R.id.ppteditortoolbar_bullet);
		// The delete button uses the bare id delete rather than the ppteditortoolbar_ prefix.
		mdelete= (ImageButton)findViewById(R.id.delete);
	}

	/**
	 * Like every setter here, this replaces the button's single listener and skips a null button.
	 */
	public void setOndelteClickListener(OnClickListener lis) {
		if (mdelete != null) {
			mdelete.setOnClickListener(lis);
		}
		
	}
	
	
	public void setOnKeyboardClickListener(OnClickListener lis) {
		if (mKeyboard != null) {
			mKeyboard.setOnClickListener(lis);
		}
		
	}
	
	public void setOnBoldClickListener(OnClickListener lis) {
		if (mBold != null) {
			mBold.setOnClickListener(lis);
		}
		
	}
	
	public void setOnItalicClickListener(OnClickListener lis) {
		if (mItalic != null) {
			mItalic.setOnClickListener(lis);
		}
	}
	
	public void setOnUnderlineClickListener(OnClickListener lis) {
		if (mUnderline != null) {
			mUnderline.setOnClickListener(lis);
		}
	}
	
	/**
	 * Only wires the click. Any dialog or size change belongs to the supplied listener.
	 */
	public void setOnFontSizeClickListener(OnClickListener lis) {
		if (mFontSize != null) {
			mFontSize.setOnClickListener(lis);
		}
	}
	
	public void setOnFontColorClickListener(OnClickListener lis) {
		if (mFontColor != null) {
			mFontColor.setOnClickListener(lis);
		}
	
	}
	
	public void setOnLeftClickListener(OnClickListener lis) {
		if (mLeft != null) {
			mLeft.setOnClickListener(lis);
		}
		
	}
	
	public void setOnCenterClickListener(OnClickListener lis) {
		if (mCenter != null) {
			mCenter.setOnClickListener(lis);
		}
		
	}
	
	public void setOnRightClickListener(OnClickListener lis) {
		if (mRight != null) {
			mRight.setOnClickListener(lis);
		}
		
	}
	
	/**
	 * The slide, insert, line-spacing, outline and bullet setters below also only attach
	 * listeners. What opens on click depends entirely on the caller.
	 */
	public void setOnSlideClickListener(OnClickListener lis) {
		if (mSlide != null) {
			mSlide.setOnClickListener(lis);
		}
		
	}
	
	public void setOnInsertClickListener(OnClickListener lis) {
		if (mInsert != null) {
			mInsert.setOnClickListener(lis);
		}
		
	}

	/**
	 * Zoom follows the same pattern and keeps no zoom level here.
	 */
	public void setOnZoomClickListener(OnClickListener lis) {
		if (mZoom != null) {
			mZoom.setOnClickListener(lis);
		}	
	}
	
	public void setOnLinespacingClickListener(OnClickListener lis) {
		if (mLinespacing != null) {
			mLinespacing.setOnClickListener(lis);
		}	
	}
	
	public void setOnOutlineClickListener(OnClickListener lis) {
		if (mOutline != null) {
			mOutline.setOnClickListener(lis);
		}	
	}
	
	public void setOnBulletClickListener(OnClickListener lis) {
		if (mBullet != null) {
			mBullet.setOnClickListener(lis);
		}	
	}

	/**
	 * Sets GONE on the whole toolbar. Nothing in this class makes it visible again.
	 */
	public void hidenow() {
		setVisibility(GONE);
	}
	
}

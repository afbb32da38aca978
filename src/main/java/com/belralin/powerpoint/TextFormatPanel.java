/*
 * Builds a text-editing toolbar by inflating one layout and caching sixteen buttons. Beyond those
 * references it holds no state of its own. Each setter wires one button's click to a listener the
 * owner supplies, so what a button does is decided entirely by the caller. The panel fades in and
 * out through the inherited show and hide, while hidePanel hides it instantly.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import com.pelreno.R;

public class TextFormatPanel extends FadeLinearLayout {

	private ImageButton keyboard = null;

	private ImageButton bold = null;

	private ImageButton italic = null;

	private ImageButton underline = null;

	private ImageButton fontSize = null;

	private ImageButton fontColor = null;

	private ImageButton left = null;

	private ImageButton center = null;

	private ImageButton right = null;

	private ImageButton slide = null;

	private ImageButton delete = null;

	private ImageButton insert = null;

	private ImageButton zoom = null;

	private ImageButton linespacing = null;

	private ImageButton outline = null;

	private ImageButton bullet = null;

	public TextFormatPanel(Context context) {
		super(context);
		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(inflaterService);
		// Attaching the inflated views to this panel is what lets the findViewById lookups that
		// follow find them.
		layoutInflater.inflate(R.layout.ppt_text_format_panel_layout, this,
				true);
		keyboard = (ImageButton) findViewById(R.id.keyboard);
		bold = (ImageButton) findViewById(R.id.bold);
		italic = (ImageButton) findViewById(R.id.italic);
		underline = (ImageButton) findViewById(R.id.underline);
		fontSize = (ImageButton) findViewById(R.id.fontSize);
		fontColor = (ImageButton) findViewById(R.id.fontColor);
		left = (ImageButton) findViewById(R.id.left);
		center = (ImageButton) findViewById(R.id.center);
		right = (ImageButton) findViewById(R.id.right);
		slide = (ImageButton) findViewById(R.id.slide);
		// Several fields read ids whose names differ from the field name, such as insert from
		// insertButton and zoom from switchZoom, so renaming an id means updating these lines.
		insert = (ImageButton) findViewById(R.id.insertButton);
		zoom = (ImageButton) findViewById(R.id.switchZoom);
		linespacing = (ImageButton) findViewById(R.id.linespacingButton);
		outline = (ImageButton) findViewById(R.id.outlineButton);
		bullet = (ImageButton) findViewById(R.id.bulletButton);
		// delete is looked up last, and the order does not matter because each lookup is
		// independent.
		delete = (ImageButton)findViewById(R.id.delete);
	}

	/**
	 * Sets GONE without the fade that hide() plays, so the panel disappears and frees its layout
	 * space at once.
	 */
	public void hidePanel() {
		setVisibility(View.GONE);
	}

	/**
	 * Every setter here checks for null first, so a layout missing an id leaves that button
	 * without a listener instead of throwing.
	 */
	public void setOnBoldClickListener(OnClickListener l) {
		if (null != bold) {
			bold.setOnClickListener(l);
		}
	}

	public void setOnBulletClickListener(OnClickListener l) {
		if (null != bullet) {
			bullet.setOnClickListener(l);
		}
	}

	public void setOnCenterClickListener(OnClickListener l) {
		if (null != center) {
			center.setOnClickListener(l);
		}
	}

	public void setOnFontColorClickListener(OnClickListener l) {
		if (null != fontColor) {
			fontColor.setOnClickListener(l);
		}
	}

	public void setOnFontSizeClickListener(OnClickListener l) {
		if (null != fontSize) {
			fontSize.setOnClickListener(l);
		}
	}

	public void setOnInsertClickListener(OnClickListener l) {
		if (null != insert) {
			insert.setOnClickListener(l);
		}
	}

	public void setOnItalicClickListener(OnClickListener l) {
		if (null != italic) {
			italic.setOnClickListener(l);
		}
	}

	public void setOnKeyboardClickListener(OnClickListener l) {
		if (null != keyboard) {
			keyboard.setOnClickListener(l);
		}
	}

	public void setOnLeftClickListener(OnClickListener l) {
		if (null != left) {
			left.setOnClickListener(l);
		}
	}

	public void setOnLinespacingClickListener(OnClickListener l) {
		if (null != linespacing) {
			linespacing.setOnClickListener(l);
		}
	}

	public void setOnOutlineClickListener(OnClickListener l) {
		if (null != outline) {
			outline.setOnClickListener(l);
		}
	}

	public void setOnRightClickListener(OnClickListener l) {
		if (null != right) {
			right.setOnClickListener(l);
		}
	}

	public void setOnSlideClickListener(OnClickListener l) {
		if (null != slide) {
			slide.setOnClickListener(l);
		}
	}

	public void setOnUnderlineClickListener(OnClickListener l) {
		if (null != underline) {
			underline.setOnClickListener(l);
		}
	}

	public void setOnZoomClickListener(OnClickListener l) {
		if (null != zoom) {
			zoom.setOnClickListener(l);
		}
	}

	/**
	 * As with every setter here, a later call replaces the listener set by an earlier one.
	 */
	public void setOndelteClickListener(OnClickListener l) {
		if (null != delete) {
			delete.setOnClickListener(l);
		}
	}
}

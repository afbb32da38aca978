/*
 * Inflates the slide toolbar layout and caches its five buttons so the owner can attach a click
 * listener to each through its own setter. Visibility comes from the inherited fading show and
 * hide, or from the instant hidePanel.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import com.pelreno.R;

public class SlidePanel extends FadeLinearLayout {

	private ImageButton newSlide = null;

	private ImageButton copySlide = null;

	private ImageButton insertSlide = null;

	private ImageButton deleteSlide = null;

	private ImageButton playSlide = null;

	public SlidePanel(Context context) {
		super(context);
		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(inflaterService);
		// Inflating into this with attach set to true makes the buttons children of the panel, so
		// they can be found below.
		layoutInflater.inflate(R.layout.ppt_slide_panel_layout, this, true);
		newSlide = (ImageButton) findViewById(R.id.newSlide);
		copySlide = (ImageButton) findViewById(R.id.copySlide);
		insertSlide = (ImageButton) findViewById(R.id.insertSlide);
		deleteSlide = (ImageButton) findViewById(R.id.deleteSlide);
		playSlide = (ImageButton) findViewById(R.id.playSlide);
	}

	public void hidePanel() {
		setVisibility(View.GONE);
	}

	/**
	 * If the layout lacks an id, the button field stays null and the setter does nothing. Calling
	 * again swaps in the new listener.
	 */
	public void setOnCopySlideClickListener(OnClickListener l) {
		if (null != copySlide) {
			copySlide.setOnClickListener(l);
		}
	}

	public void setOnDeleteSlideClickListener(OnClickListener l) {
		if (null != deleteSlide) {
			deleteSlide.setOnClickListener(l);
		}
	}

	public void setOnInsertSlideClickListener(OnClickListener l) {
		if (null != insertSlide) {
			insertSlide.setOnClickListener(l);
		}
	}

	public void setOnNewSlideClickListener(OnClickListener l) {
		if (null != newSlide) {
			newSlide.setOnClickListener(l);
		}
	}

	public void setOnPlaySlideClickListener(OnClickListener l) {
		if (null != playSlide) {
			playSlide.setOnClickListener(l);
		}
	}
}

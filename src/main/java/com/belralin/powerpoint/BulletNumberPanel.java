/*
 * Builds a toolbar panel of bullet-list and numbering buttons by inflating a layout into itself
 * and caching each button, then lets the owner attach a click listener to each button separately.
 * The number buttons are hidden at construction, so only the bullet-list buttons show until code
 * elsewhere changes their visibility. Fading show and hide come from FadeLinearLayout, and
 * hidePanel is the instant alternative.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import com.pelreno.R;

public class BulletNumberPanel extends FadeLinearLayout {

	private ImageButton bulletlistOn = null;

	private ImageButton bulletlistTw = null;

	private ImageButton bulletlistTr = null;

	private ImageButton bulletlistFr = null;

	private ImageButton bulletlistFi = null;

	private ImageButton bulletlistSi = null;

	private ImageButton numberTw = null;

	private ImageButton numberTr = null;

	private ImageButton numberFr = null;

	private ImageButton numberFi = null;

	private ImageButton numberSi = null;

	public BulletNumberPanel(Context context) {
		super(context);

		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(inflaterService);
		// Attaching to this, with the third argument true, makes the inflated views children of
		// the panel, which is what lets the findViewById calls below find them.
		layoutInflater.inflate(R.layout.ppt_bullet_number_panel_layout, this,
				true);

		bulletlistOn = (ImageButton) findViewById(R.id.bulletlistOn);
		bulletlistTw = (ImageButton) findViewById(R.id.bulletlistTw);
		bulletlistTr = (ImageButton) findViewById(R.id.bulletlistTr);
		bulletlistFr = (ImageButton) findViewById(R.id.bulletlistFr);
		bulletlistFi = (ImageButton) findViewById(R.id.bulletlistFi);
		bulletlistSi = (ImageButton) findViewById(R.id.bulletlistSi);
		numberTw = (ImageButton) findViewById(R.id.numberTw);
		numberTr = (ImageButton) findViewById(R.id.numberTr);
		numberFr = (ImageButton) findViewById(R.id.numberFr);
		numberFi = (ImageButton) findViewById(R.id.numberFi);
		numberSi = (ImageButton) findViewById(R.id.numberSi);
		// GONE rather than INVISIBLE, so these buttons take no space in the layout.
		numberTw.setVisibility(View.GONE);
		numberTr.setVisibility(View.GONE);
		numberFr.setVisibility(View.GONE);
		numberFi.setVisibility(View.GONE);
		numberSi.setVisibility(View.GONE);
	}

	/**
	 * Hides at once, without the 500 ms fade that the inherited hide() plays.
	 */
	public void hidePanel() {
		setVisibility(View.GONE);
	}

	/**
	 * Each setter replaces any earlier listener on its button, and the null check makes it a no-op
	 * if the layout lacked that id.
	 */
	public void setOnBulletlistFiClickListener(OnClickListener l) {
		if (null != bulletlistFi) {
			bulletlistFi.setOnClickListener(l);
		}
	}

	public void setOnBulletlistFrClickListener(OnClickListener l) {
		if (null != bulletlistFr) {
			bulletlistFr.setOnClickListener(l);
		}
	}

	public void setOnBulletlistOnClickListener(OnClickListener l) {
		if (null != bulletlistOn) {
			bulletlistOn.setOnClickListener(l);
		}
	}

	public void setOnBulletlistSiClickListener(OnClickListener l) {
		if (null != bulletlistSi) {
			bulletlistSi.setOnClickListener(l);
		}
	}

	public void setOnBulletlistTrClickListener(OnClickListener l) {
		if (null != bulletlistTr) {
			bulletlistTr.setOnClickListener(l);
		}
	}

	public void setOnBulletlistTwClickListener(OnClickListener l) {
		if (null != bulletlistTw) {
			bulletlistTw.setOnClickListener(l);
		}
	}

	/**
	 * The number buttons still accept listeners while hidden, but clicks only arrive once they are
	 * made visible.
	 */
	public void setOnNumberFiClickListener(OnClickListener l) {
		if (null != numberFi) {
			numberFi.setOnClickListener(l);
		}
	}

	public void setOnNumberFrClickListener(OnClickListener l) {
		if (null != numberFr) {
			numberFr.setOnClickListener(l);
		}
	}

	public void setOnNumberSiClickListener(OnClickListener l) {
		if (null != numberSi) {
			numberSi.setOnClickListener(l);
		}
	}

	public void setOnNumberTrClickListener(OnClickListener l) {
		if (null != numberTr) {
			numberTr.setOnClickListener(l);
		}
	}

	public void setOnNumberTwClickListener(OnClickListener l) {
		if (null != numberTw) {
			numberTw.setOnClickListener(l);
		}
	}
}

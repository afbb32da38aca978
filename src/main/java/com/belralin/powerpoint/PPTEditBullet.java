/*
 * Toolbar for bullet and numbering choices, inflated from ppteditor_bullet into itself. The
 * constructor looks up six bullet buttons and five number buttons, then hides the five number
 * buttons with GONE. Each setter hands a click listener to exactly one of those buttons, so
 * callers wire behaviour per button after construction. Because of this the toolbar holds only
 * view references and no editing state of its own.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.belralin.docviewer.QuickToolbar;
import com.pelreno.R;

public class PPTEditBullet extends QuickToolbar {
	private ImageButton iconbulletlist01 = null;
	private ImageButton iconbulletlist02 = null;
	private ImageButton iconbulletlist03 = null;
	private ImageButton iconbulletlist04 = null;
	private ImageButton iconbulletlist05 = null;
	private ImageButton iconbulletlist06 = null;
	/**
	 * Number buttons go from 02 to 06. There is no 01 field.
	 */
	private ImageButton iconnumber02 = null;
	private ImageButton iconnumber03 = null;
	private ImageButton iconnumber04= null;
	private ImageButton iconnumber05= null;
	private ImageButton iconnumber06 = null;
	
	public PPTEditBullet(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated buttons become children of this toolbar and the
		// findViewById calls below can find them.
		inflater.inflate(R.layout.ppteditor_bullet, this, true);

		iconbulletlist01 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_01);
		iconbulletlist02 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_02);
		iconbulletlist03 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_03);
		iconbulletlist04 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_04);
		iconbulletlist05 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_05);
		iconbulletlist06 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_06);
		iconnumber02 = (ImageButton)findViewById(R.id.ppteditorslide_iconnumber_02);
		iconnumber03 = (ImageButton)findViewById(R.id.ppteditorslide_iconnumber_03);
		iconnumber04 = (ImageButton)findViewById(R.id.ppteditorslide_iconnumber_04);
		iconnumber05 = (ImageButton)findViewById(R.id.ppteditorslide_iconnumber_05);
		iconnumber06 = (ImageButton)findViewById(R.id.ppteditorslide_iconnumber_06);
		// These five buttons stay GONE and receive no touches until some caller makes them visible
		// again. Their listener setters still attach listeners while they are hidden.
		iconnumber02.setVisibility(View.GONE);
		iconnumber03.setVisibility(View.GONE);
		iconnumber04.setVisibility(View.GONE);
		iconnumber05.setVisibility(View.GONE);
		iconnumber06.setVisibility(View.GONE);
		
	}
	
	/**
	 * Each setter keeps one listener per button, and a new call replaces the previous one. The
	 * null check skips attaching when the lookup found no view with that id.
	 */
	public void setOnBulletlistOnClickListener(OnClickListener lis) {
		if (iconbulletlist01 != null) {
			iconbulletlist01.setOnClickListener(lis);
		}
	}
	
	/**
	 * The Tw, Tr, Fr, Fi and Si setters below target the buttons numbered 02, 03, 04, 05 and 06 in
	 * that order.
	 */
	public void setOnBulletlistTwClickListener(OnClickListener lis) {
		if (iconbulletlist02 != null) {
			iconbulletlist02.setOnClickListener(lis);
		}
	}
	
	public void setOnBulletlistTrClickListener(OnClickListener lis) {
		if (iconbulletlist03 != null) {
			iconbulletlist03.setOnClickListener(lis);
		}
	}
	
	public void setOnBulletlistFrClickListener(OnClickListener lis) {
		if (iconbulletlist04 != null) {
			iconbulletlist04.setOnClickListener(lis);
		}
	}

	public void setOnBulletlistFiClickListener(OnClickListener lis) {
		if (iconbulletlist05 != null) {
			iconbulletlist05.setOnClickListener(lis);
		}
	}

	public void setOnBulletlistSiClickListener(OnClickListener lis) {
		if (iconbulletlist06 != null) {
			iconbulletlist06.setOnClickListener(lis);
		}
	}
	
	/**
	 * The number setters follow the same mapping, 02 through 06, onto the hidden number buttons.
	 */
	public void setOnNumberTwClickListener(OnClickListener lis) {
		if (iconnumber02 != null) {
			iconnumber02.setOnClickListener(lis);
		}
	}
	
	public void setOnNumberTrClickListener(OnClickListener lis) {
		if (iconnumber03 != null) {
			iconnumber03.setOnClickListener(lis);
		}
	}
	
	public void setOnNumberFrClickListener(OnClickListener lis) {
		if (iconnumber04 != null) {
			iconnumber04.setOnClickListener(lis);
		}
	}
	
	public void setOnNumberFiClickListener(OnClickListener lis) {
		if (iconnumber05 != null) {
			iconnumber05.setOnClickListener(lis);
		}
	}
	
	public void setOnNumberSiClickListener(OnClickListener lis) {
		if (iconnumber06 != null) {
			iconnumber06.setOnClickListener(lis);
		}
	}
	
	/**
	 * Only sets GONE. Nothing here restores visibility.
	 */
	public void hidenow() {
		setVisibility(GONE);
	}
	
}

/*
 * Turns the mode off: gives the primary button the edit-state background, shows it, hides the
 * secondary button and sets checkedOn to false.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.widget.Button;
import com.pelreno.R;

class ModeOffClickListener implements View.OnClickListener {

	private final Button secondaryButton;
	private final Button primaryButton;
	final PPTActivity activity;
	ModeOffClickListener(PPTActivity activity, Button primaryButton, Button secondaryButton) {
		this.activity = activity;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
	}

		public void onClick(View v) {
				this.primaryButton.setBackgroundResource(R.drawable.toolbar_editstate);
				this.primaryButton.setVisibility(View.VISIBLE);
				// INVISIBLE keeps the hidden button's space in the layout, unlike GONE.
				this.secondaryButton.setVisibility(View.INVISIBLE);
				this.activity.checkedOn = false;	
		}
	};

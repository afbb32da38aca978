/*
 * Turns the mode on with the same button changes as the off listener, but sets checkedOn to true.
 * SlideModeListener reads that flag to choose auto play.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.widget.Button;
import com.pelreno.R;

class ModeOnClickListener implements View.OnClickListener {

	private final Button secondaryButton;
	private final Button primaryButton;
	final PPTActivity activity;
	ModeOnClickListener(PPTActivity activity,Button primaryButton, Button secondaryButton) {
		this.activity = activity;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
	}
		public void onClick(View v) {
				this.primaryButton.setBackgroundResource(R.drawable.toolbar_editstate);
				this.primaryButton.setVisibility(View.VISIBLE);
				this.secondaryButton.setVisibility(View.INVISIBLE);
				this.activity.checkedOn = true;
		}
	};

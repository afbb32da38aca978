/*
 * Click listener that calls finish on the HelpActivity passed in, whatever view was clicked.
 */
package com.belralin;

import android.view.View;

/**
 * Closes the help screen.
 */
 class HelpCloseListener implements View.OnClickListener
{
	private final HelpActivity activity;	
	
	HelpCloseListener(final HelpActivity helpActivity){
		this.activity=helpActivity;
	}
	
	public void onClick(View v) {		
		activity.finish();	
	}
}

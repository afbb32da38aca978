/*
 * Click listener that forwards to SaveAsFile.selectFile, doing the same as
 * SelectFileClickListener.
 */
package com.belralin;

import android.view.View;

class SelectFileButtonListener implements View.OnClickListener
	{
		final SaveAsFile saveAsFile;

		SelectFileButtonListener(SaveAsFile saveAsFile)
		{
			this.saveAsFile = saveAsFile;
		}

		@Override
		public void onClick(View v) {	
			saveAsFile.selectFile();		
		}
		
	}

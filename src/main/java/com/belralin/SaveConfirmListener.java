/*
 * Confirms the save-as choice. It returns SaveAsFile.mtypedName to the caller under
 * "typedSaveAsFileName" in the result intent, then closes the activity.
 */
package com.belralin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SaveConfirmListener implements View.OnClickListener 
	{
		final SaveAsFile saveAsFile;

		SaveConfirmListener(SaveAsFile saveAsFile)
		{
			this.saveAsFile = saveAsFile;
		}

		@Override
		public void onClick(View v)
		{
			Bundle b = new Bundle();
			
			b.putString("typedSaveAsFileName", saveAsFile.mtypedName);
			Intent mIntent = saveAsFile.getIntent();
			mIntent.putExtras(b);
			saveAsFile.setResult(0, mIntent);
			saveAsFile.finish();
		}
	}

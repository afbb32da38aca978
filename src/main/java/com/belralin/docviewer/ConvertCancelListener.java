/*
 * Runs when a dialog is cancelled while the screen view is still converting, and asks the user
 * whether to stop. OK goes to ConvertStopListener and Cancel goes to ConvertResumeListener. Both
 * reach the viewer through this object's parent, so the chain from ViewerEventHandler through this
 * listener to the button listener must stay intact.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

import com.belralin.DialogBuilder;

class ConvertCancelListener implements DialogInterface.OnCancelListener
{
	final ViewerEventHandler parent;
	
	ConvertCancelListener(ViewerEventHandler parent)
	{
		this.parent = parent;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// If no conversion is running, cancelling does nothing more.
		if (parent.docViewer.mscreenView.isConverting) {
			DialogBuilder builder = new DialogBuilder(parent.docViewer.mSelf);
			builder.setCancelable(true);
			builder.setTitle(MResource.getIdByName(parent.docViewer.getApplication(), "string", "hint"));
			builder.setMessage(MResource.getIdByName(parent.docViewer.getApplication(), "string", "converting_warning"));
			builder.setPositiveButton(
					MResource.getIdByName(parent.docViewer.getApplication(), "string", "ok"),
					new ConvertStopListener(this))
					.setNegativeButton(
							MResource.getIdByName(parent.docViewer.getApplication(), "string", "cancel"),
							new ConvertResumeListener(this));
			builder.show();
		}
	}
}

package com.belralin.print;

import android.view.View;

class EffectCancelClickListener implements View.OnClickListener
{
	final EffectPanel panel;
	EffectCancelClickListener(EffectPanel panel)
	{
	  this.panel = panel; 
	}

	/**
	 * 点击取消时，直接退出，不应用任何修改
	 */
	public void onClick(View v) 
	{
		// Exits the sketch with false and closes without calling saveDefaults.
		panel.callback.exitSketch(false);
		panel.dialog.dismiss();
	}

}

package com.belralin.print;

import android.view.View;

class EffectOkClickListener implements View.OnClickListener
{
	final EffectPanel panel;
	EffectOkClickListener(EffectPanel effectpanel)
	{
	  this.panel = effectpanel; 
	}

	/**
	 * 点击OK时，保存效果设置参数
	 * @param v 
	 */
	public void onClick(View v) 
	{	
		// Exits the sketch with true, saves defaults, then closes the dialog.
		panel.callback.exitSketch(true);
		panel.settings.saveDefaults();
		panel.dialog.dismiss();	
	}

}

/*
 * Click handler that closes the ComputerPay activity it was given.
 */
package com.belralin;

import android.view.View;

class ComputerPayCloseListener implements View.OnClickListener{

	final ComputerPay payActivity;
	
	ComputerPayCloseListener(ComputerPay computerPay){
		this.payActivity = computerPay;
	}
	
	@Override
	public void onClick(View v) {
		payActivity.finish();
	}
	
}

/*
 * Cancel-button listener that finishes Select_Pay and then dismisses its payDialog.
 */
package com.belralin;

import android.view.View;

class PayCancelClickListener implements View.OnClickListener{
	final Select_Pay pay;
	PayCancelClickListener(Select_Pay pay){
		this.pay=pay;
	}
	@Override
	public void onClick(View v) {

		pay.finish();
		pay.payDialog.dismiss();
		
	}
	
}

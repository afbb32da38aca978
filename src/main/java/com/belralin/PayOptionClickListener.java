/*
 * Acts on the checked payment radio button. For radio0 it shows a progress dialog, kept in the
 * static Select_Pay.progressDialog so PayHandler can dismiss it, and fetches order information on
 * a new AlipayOrderRunnable thread. Any other choice opens ComputerPay, finishes the pay activity
 * and shows a toast.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

class PayOptionClickListener implements View.OnClickListener{
	final Select_Pay pay;
	private final RadioGroup group;
	
	PayOptionClickListener(Select_Pay pay,RadioGroup group){
		this.pay=pay;
		this.group=group;
	}
	@Override
	public void onClick(View v) {
		if(group.getCheckedRadioButtonId() == MResource.getIdByName(pay.context, "id", "radio0")){	// "支付宝"支付
			
			DialogBuilder builder = new DialogBuilder(pay);
			builder.setMessage(MResource.getIdByName(pay.context, "string", "payloading"));
			// The static field must be set before the thread starts, because PayHandler dismisses
			// whatever dialog it holds.
			Select_Pay.progressDialog = builder.show();
			new Thread(new AlipayOrderRunnable(pay)).start();
			
		}else{	// 电脑支付
			
			Intent intent = new Intent(pay, ComputerPay.class);	// 跳转到电脑支付界面
			pay.startActivity(intent);
			pay.finish();
			
			Toast.makeText(pay.getApplicationContext(), 
					MResource.getIdByName(pay.context, "string", "according_to_mail_pay"), 2000).show();
			
		}
	}
	
}

/*
 * Main-thread handler for the outcome that AlipayOrderRunnable reports. Both cases first dismiss
 * the static Select_Pay.progressDialog that PayOptionClickListener showed.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class PayHandler extends Handler {
	final Select_Pay pay;
	PayHandler(Select_Pay pay){
		this.pay=pay;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:	// 订单信息读取成功
			Select_Pay.progressDialog.dismiss();
			// When the trimmed reply equals this marker, a toast is shown and the Alipay payment
			// is not started.
			if(Constant.ORDER_INFO.trim().equals("PcTradeNnderway")){
				ToastHelper.getInstance(pay).showRes(MResource.getIdByName(pay.context, "string", "pc_pay_activationing"));
			}
			else{
				pay.startAlipayPay();
			}
			break;
		case 1:	// 订单信息读取失败
			Select_Pay.progressDialog.dismiss();
			ToastHelper.getInstance(pay).showRes(MResource.getIdByName(pay.context, "string", "payfail"));
			break;
		}
	}
}

/*
 * Starts activation when the dialog button is clicked. It gathers the device identifiers, phone
 * number, network type and software version, picks the pay or activation server URL by
 * Constant.isPay, and posts through HttpPostThread, which reports back to pay.callbackHandler.
 */
package com.belralin;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.net.HttpPostThread;

import java.util.HashMap;

class OrderClickListener implements DialogInterface.OnClickListener{
	final Select_Pay pay;
	OrderClickListener(Select_Pay pay){
		this.pay=pay;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String networktype = pay.getNetworkType();
		HashMap<String, String> orderParam = new HashMap<String, String>(); 
		// The email field is always sent empty here, whereas AlipayOrderRunnable sends the saved
		// email.
		orderParam.put("xywmail","");
		orderParam.put("imei", pay.getDeviceId2());
		orderParam.put("CPUserial", pay.getCpuSerial());
		orderParam.put("androidID", pay.getAndroidId());
		orderParam.put("mobileNumber", pay.getPhoneNumber());
		orderParam.put("wifiMac", pay.getMacAddress());
		orderParam.put("softVersion", pay.getResources().getString(MResource.getIdByName(pay.context, "string", "about_version")));
		String surl;
		if(Constant.isPay)
			surl = Constant.serverUrl(pay, "pay_server_url") + "/NowTest/ActivationNotes.aspx";
		else
		surl = Constant.serverUrl(pay, "activation_server_url") + "/officeBrowses/xywActiinfo!activate.action";
		
		new HttpPostThread(pay.callbackHandler).startActivation(pay, networktype, surl, orderParam); // Post数据取得返回码
	}
	
}

/*
 * Handles the Alipay payment result on the main thread, for messages with what 1. After the pay
 * dialog is dismissed, a non-null "returnMsg" in the bundle ends handling at once. Otherwise
 * msg.obj holds the raw result string. Its memo text becomes the user message, and
 * RegisterResponse checks the signature and verification. A check value of 1 shows the
 * illegal-order dialog. A value of 2 with verification passing closes payDialog and shows the exit
 * dialog. Any other outcome shows the memo. If parsing the response throws, the server is asked to
 * cancel the trade.
 */
package com.belralin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.MResource;
import com.belralin.docviewer.Constant;
import com.belralin.net.HttpPostThread;

import java.util.HashMap;

class PayResultHandler extends Handler {
	final Select_Pay pay;
	PayResultHandler(Select_Pay pay){
		this.pay=pay;
	}
	@Override
	public void handleMessage(Message msg) {
		try{
		String strRet=(String)msg.obj;
		switch (msg.what) 
		{
			case 1:
			pay. dismissPayDialog(); //消除支付宝支付的窗口
	
			Bundle data = msg.getData();
			String returnMsg = (String) data.get("returnMsg");
			if(returnMsg != null){
				DebugLog.log("returnMsg", returnMsg);
				return;
			}
			AppLogger.doNothing("====About_pay", strRet);
			
			// The memo lies between "memo={" and "};result=". For "memo={ok};result=..." the start
			// is 0+6=6 and the end is 8, giving "ok". A missing marker makes substring throw, and
			// the outer catch handles that, not the cancel branch.
			int imemoStart = strRet.indexOf("memo={");
			imemoStart += "memo={".length();
			int imemoEnd = strRet.indexOf("};result=");
			
			String strMsg = strRet.substring(imemoStart, imemoEnd);	// 提示内容
			// A blank memo is replaced by the generic "operfail" string.
			if(strMsg.trim().length() <= 0 || "".equals(strMsg))	// 提示内容为空
				strMsg = pay.getString(MResource.getIdByName(pay.context, "string", "operfail"));
			// Only exceptions thrown inside this block lead to the cancel-trade request below.
			try{
				RegisterResponse resp = new RegisterResponse(strRet);
				int ret = resp.checkSignature();
				boolean verify =resp.verify();
		
				if(ret==1){
					AppLogger.showErrorDialog(pay.self, pay.getResources().getString(MResource.getIdByName(pay.context, "string", "hint")) , pay.getResources().getString(MResource.getIdByName(pay.context, "string", "order_illegally")), android.R.drawable.ic_dialog_alert);
				}
				else if(ret == 2 && verify){
					pay.payDialog.dismiss();
					pay.showExitDialog();
				}
				else{
					AppLogger.showErrorDialog(pay.self, 
							pay.getResources().getString(MResource.getIdByName(pay.context, "string", "hint")) ,
							"          " + strMsg, MResource.getIdByName(pay.context, "drawable", "infoicon"));
				}
			}catch(Exception ex)
			{
				// 解析返回结果出错时通知服务器取消交易
				HashMap<String,String> params = new HashMap<String,String>();
				SharedPreferences preferences = pay.getSharedPreferences("psw_info", Context.MODE_PRIVATE);
				String sMail = preferences.getString("email",null);
				params.put("CPUserial", pay.getCpuSerial());
				params.put("androidID", pay.getAndroidId());
				params.put("imei", pay.getDeviceId2());
				params.put("softVersion", pay.getResources().getString(MResource.getIdByName(pay.context, "string", "about_version")));
				params.put("wifiMac", pay.getMacAddress());
				params.put("xywmail_apli", sMail);
				// Replaces pay.payHelper with a new HttpPostThread that reports to
				// pay.resultHandler. The cancel URL always uses the activation server, whatever
				// Constant.isPay says.
				pay.payHelper = new HttpPostThread(pay.resultHandler);
				pay.payHelper.startActivation(pay.context, pay.getNetworkType(), Constant.serverUrl(pay, "activation_server_url") + "/officeBrowses/xywActiinfo!telCancelTrade.action", params);
				ex.printStackTrace();
				
				AppLogger.showErrorDialog(pay, pay.getResources().getString(MResource.getIdByName(pay.context, "string", "hint")) ,
						"          " + strMsg, MResource.getIdByName(pay.context, "drawable", "infoicon"));
				
			}
		}
		// Reached for every what value except after the early return on returnMsg.
		super.handleMessage(msg);
	}catch(Exception e){
		e.printStackTrace();
	}
	
			
	}
}

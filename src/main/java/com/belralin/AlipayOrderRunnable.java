/*
 * Fetches order information on a worker thread started by PayOptionClickListener. The server URL
 * comes from Constant.serverUrl: the pay server when Constant.isPay is set, otherwise the
 * activation server. Device identifiers, the software version, the saved email and, in pay mode
 * only, RegistrationDialog.versionText are posted as a UTF-8 form. An HTTP 200 reply stores the
 * body in Constant.ORDER_INFO and sends what 0 to pay.payHandler. Any other status sends what 1.
 * An exception is only logged and sends no message.
 */
package com.belralin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

class AlipayOrderRunnable implements Runnable {
	final Select_Pay pay;
	
	AlipayOrderRunnable(Select_Pay pay){
		this.pay=pay;
	}
	@Override
		public void run() {
			String url = null;
			// The resource key picks the base address and a fixed path is appended to it.
			if(Constant.isPay)
				 url=Constant.serverUrl(pay, "pay_server_url") + "/nowtest/AlipayMobile/Trade_Notes.aspx";
			else
				 url=Constant.serverUrl(pay, "activation_server_url") + "/officeBrowses/xywActiinfo!alipayMobileTrade.action";
			 	HttpPost httppost = new HttpPost(url); // 订单信息WEB问询地址
		        	
		        	List<NameValuePair> parm= new ArrayList<NameValuePair>();
		        	parm.add(new BasicNameValuePair("softVersion",pay.getResources().getString(MResource.getIdByName(pay.context, "string", "about_version"))));
		        	parm.add(new BasicNameValuePair("CPUserial", pay.getCpuSerial()));
		        	parm.add(new BasicNameValuePair("androidID", pay.getAndroidId()));
		        	parm.add(new BasicNameValuePair("wifiMac", pay.getMacAddress()));
		        	parm.add(new BasicNameValuePair("imei", pay.getDeviceId2()));
		        	SharedPreferences preferences = pay.getSharedPreferences("psw_info", Context.MODE_PRIVATE);
		        	// The value is null when no email has been saved under "email".
		        	String sMail = preferences.getString("email",null);
		        	parm.add(new BasicNameValuePair("xywmail_apli",sMail));
		        	if(Constant.isPay)
		        	{
		        		String  temp=RegistrationDialog.versionText;
		        		parm.add(new BasicNameValuePair("payInfo", temp));
		        	}
		      
					try {
						httppost.setEntity(new UrlEncodedFormEntity(parm, HTTP.UTF_8));
						HttpResponse resp = new DefaultHttpClient().execute(httppost);
						resp.getStatusLine().getStatusCode();
						if (resp.getStatusLine().getStatusCode() == 200) { // 返回值正常
							// ORDER_INFO must be assigned before the message is sent, because
							// PayHandler reads it as soon as it handles what 0.
							Constant.ORDER_INFO = EntityUtils.toString(resp.getEntity());
							Message msg = pay.payHandler.obtainMessage();
							msg.what = 0;	// 订单信息读取成功
							pay.payHandler.sendMessage(msg);
						} else {
							Message msg = pay.payHandler.obtainMessage();
							msg.what = 1;	// 订单信息读取失败
							pay.payHandler.sendMessage(msg);
							DebugLog.log("===OrderInfo_Error_Response", "Error Response: "
									+ resp.getStatusLine().toString());
						}
					} catch (ClientProtocolException e) {	// HTTP协议错误
						// Neither catch block notifies payHandler, so nothing on the main thread
						// reacts to these failures.
						DebugLog.log("===OrderInfo_ClientProtocolException", e.getMessage()
										.toString());
						e.printStackTrace();
					} catch (IOException e) {				// IO传输错误
						DebugLog.log("===OrderInfo_IOException", e.getMessage()
										.toString());
						e.printStackTrace();
					}
		}

	}

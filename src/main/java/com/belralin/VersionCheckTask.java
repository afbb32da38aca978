/*
 * Runs a version check on its own thread: checkVersion stores the request data, may show a
 * blocking progress dialog and starts the thread; run posts the data, probes a returned download
 * address for its size and sends the outcome to the given Handler. The message has what 2 with
 * returnMsg and upApkSize on success, or what 3 with error when any step throws. checkVersion
 * works only once per instance, since Thread.start cannot be called twice.
 */
package com.belralin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.MResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class VersionCheckTask extends Thread {

	private String url;
	
	
	private HashMap params;

	private String networkType;

	private Handler handler = null;

	public VersionCheckTask(Handler handler) {
		this.handler = handler;
	}

	private ThemedDialog dialog = null;
	
	/**
	 * 通过POST方式发送数据给服务器，返回结果
	 * 
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @return 返回结果 服务器返回的响应数据,连接超时或服务器错误就返回"fail"
	 * */
	public String sendPost(String networkType, String url, HashMap params) {
		// Posts only xywverno and versiontype as a UTF-8 form, ignoring other map entries; the
		// response body is returned whatever the HTTP status, and "fail" comes back only when the
		// request throws.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		String xywverno = (String)params.get("xywverno");
		String versiontype = (String)params.get("versiontype");
		pairs.add(new BasicNameValuePair("xywverno", xywverno));
		pairs.add(new BasicNameValuePair("versiontype", versiontype));
		HttpResponse response = null;
		HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");
		HttpPost request = new HttpPost(url);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();  
		
		// For the "cmwap" network type the request goes through the fixed proxy from the start.
		if(networkType != null && networkType.equals("cmwap")){
			//解决wap网络访问问题			
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}

		String result = "";
		
		try {
			request.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
			// 发送请求
			response = httpClient.execute(request);
			Logger.debug("Http", "HTTP POST getStatusLine: " + response.getStatusLine());
			result = EntityUtils.toString(response.getEntity());// 得到返回的字符串
			return result;
		} catch (Exception e) {	
			
			// For "cmnet" a failed direct request is retried once through the same proxy; any
			// other type fails at once.
			if(networkType != null && networkType.equals("cmnet")){
				
				//解决cmet网络访问问题			
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
								
				try{
					request.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
					// 发送请求
					response = httpClient.execute(request);
					Logger.debug("Http", "HTTP POST getStatusLine: " + response.getStatusLine());
					result = EntityUtils.toString(response.getEntity());// 得到返回的字符串
					return result;
					
				}catch (Exception e1) {
					return "fail";
				}			
			}			
		}
		return "fail";	
	}
	
	public void checkVersion(Activity activity,String networkType, String url, HashMap params){
		this.url = url;
		this.params = params;
		this.networkType = networkType;
		// The progress dialog is shown only while RecentFileActivity.started is false; run repeats
		// that test to decide whether to dismiss it.
		if(!RecentFileActivity.started){
			String str = activity.getResources().getString(
					MResource.getIdByName(activity, "string", "version_check_loading"));
			DialogBuilder dialogBuilder = new DialogBuilder(activity);
			dialogBuilder.setTitle(MResource.getIdByName(activity, "string", "hint"));
			dialogBuilder.setMessage(str);
			dialogBuilder.setCancelable(false);
			dialogBuilder.setOnCancelListener(new VersionCheckCancelListener(this));
			dialog = dialogBuilder.show();
		}
		start();
	}

	public void run()
	{	
		super.run();
		Message message = handler.obtainMessage();		
		Bundle bundle = new Bundle();		
		try {	
			
			String returnMsg = sendPost(networkType,url,params);  	     		
						
			if(!RecentFileActivity.started){
				dialog.dismiss();
			}						
			// Set before the reply checks, so an empty or null reply still yields what 2, just
			// without returnMsg in the bundle.
			message.what = 2;	
			if (returnMsg != null && !returnMsg.equals("") ) {						
				// Any reply other than "-1" is used as a URL and fetched with GET to read its
				// content length; upApkSize is -1 when the length is unknown.
				if(!returnMsg.equals("-1")){
					HttpGet getMethod = new HttpGet(returnMsg);       
					HttpClient httpClient = new DefaultHttpClient();
					long apkSize = -1;
					HttpResponse response = httpClient.execute(getMethod);
					apkSize = response.getEntity().getContentLength();                               	
					bundle.putLong("upApkSize", apkSize);						
				}	
				bundle.putString("returnMsg", returnMsg);	
			}					
		}catch (Exception e) {
			message.what = 3;				
			bundle.putString("error", e.getMessage());
		}
		
		message.setData(bundle);
		handler.sendMessage(message);
		
	}
		
}

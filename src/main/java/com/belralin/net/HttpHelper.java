/*
 * Sends device and account fields as a UTF-8 URL-encoded form POST and returns the response body
 * as a string. postForm copies a fixed set of keys from the caller's map into name-value pairs and
 * builds a fresh client. It routes that client through the fixed proxy when the APN is cmwap. On a
 * failure under cmnet it retries once through that proxy. A failure that is not recovered leaves
 * the result "fail".
 */
package com.belralin.net;

import com.belralin.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

	/**
	 * 以表单方式同步提交参数
	 * @param apn
	 * 		接入点名称
	 * @param url
	 * 		 URL地址
	 * @param params
	 * 		传输参数
	 * @return 服务器返回的字符串，发生错误时返回 "fail"
	 */
	public static String postForm(String apn, String url,HashMap params) {
        List<NameValuePair> parameters = new  ArrayList<NameValuePair>();
        String brand, manufacturer, model, xywmail, softName, softVersion, mobileNumber, wifiMac, androidID, CPUSerial, imei,xywmailapli;

        // Every key is read with a String cast before the try block. A non-String value therefore
        // throws out of postForm instead of producing "fail".
        brand = (String) params.get("brand");
        manufacturer = (String) params.get("manufacturer");
        model = (String) params.get("model");
        xywmail = (String) params.get("xywmail");
        softName = (String) params.get("softId");
        softVersion = (String) params.get("softVersion");
        mobileNumber = (String) params.get("mobileNumber");
        wifiMac = (String) params.get("wifiMac");
        androidID = (String) params.get("androidID");
        CPUSerial = (String) params.get("CPUserial");
        imei = (String) params.get("imei");
        xywmailapli = (String) params.get("xywmail_apli");

        // An absent key still yields a pair with a null value; only xywmail_apli is left out when
        // missing.
        parameters.add(new BasicNameValuePair("brand", brand));
        parameters.add(new BasicNameValuePair("manufacturer", manufacturer));
        parameters.add(new BasicNameValuePair("model", model));
        parameters.add(new BasicNameValuePair("xywmail", xywmail));
        parameters.add(new BasicNameValuePair("softVersion", softVersion));
        // The value read from key softId is sent under the form name softtype.
        parameters.add(new BasicNameValuePair("softtype", softName));
        parameters.add(new BasicNameValuePair("mobileNumber", mobileNumber));
        parameters.add(new BasicNameValuePair("wifiMac", wifiMac));
        parameters.add(new BasicNameValuePair("androidID", androidID));
        parameters.add(new BasicNameValuePair("CPUserial", CPUSerial));
        parameters.add(new BasicNameValuePair("imei", imei));
        
       if(xywmailapli != null){
    	   parameters.add(new BasicNameValuePair("xywmail_apli", xywmailapli));
       } 

       
       //cmwap接入点的代理(Proxy): 10.0.0.172; 端口(Port): 80
       
		HttpHost proxy  = new HttpHost("10.0.0.172",80,"http");
		HttpPost httpPost = new HttpPost(url);
		DefaultHttpClient httpclient = new DefaultHttpClient();
		
		// The proxy is set only for exactly "cmwap"; a null or any other APN connects directly.
		if(apn != null && apn.equals("cmwap")){
			httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy); 
		}
        HttpResponse response ;  
        // Stays "fail" unless a request completes and its body is read.
        String str = "fail";
        try {  
			httpPost.setEntity(new UrlEncodedFormEntity(parameters, HTTP.UTF_8));  
			// The connect timeout is 30 s and the read timeout 300 s. Both are set on the client
			// before the first execute, so they stay in force for the retry.
			int timeOutConnection = 30000; // 连接超时时间
            int timeOutSocket = 300 * 1000; // 读取数据超时时间
            httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeOutConnection);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeOutSocket);
			response = httpclient.execute(httpPost);
			// The status line is only logged, so the body of a response with any status becomes
			// the result.
			DebugLog.b("Http", "HTTP POST getStatusLine: "+response.getStatusLine());
			HttpEntity entity = response.getEntity();
			str = EntityUtils.toString(entity); //接收服务器返回的字符串
        } catch (Exception e) {
        	// cmnet下失败时改用代理重试
        	if(apn != null && apn.equals("cmnet")){
				// The retry reuses the same client and request. Its own failure is swallowed, so
				// the method then returns "fail".
				httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy); 
				 try {
					 str = "fail";
					httpPost.setEntity(new UrlEncodedFormEntity(parameters, HTTP.UTF_8));
					response = httpclient.execute(httpPost);
					DebugLog.b("Http", "HTTP POST getStatusLine: "+response.getStatusLine());
					HttpEntity entity = response.getEntity();
					str = EntityUtils.toString(entity); //接收服务器返回的字符串
				} catch (Exception e2) {
				}
			}
		}
        return str;
	}
	
}

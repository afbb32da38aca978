/*
 * Static helpers that send form-encoded HTTP POSTs with Apache HttpClient and return the response
 * body as a string. All methods share the static cookieStore. Each one installs the last saved
 * store on a new client and saves the client's store after a successful first attempt, so a
 * session cookie from one call carries into the next. invoke and the HashMap overload send only
 * the userCode and userPassword entries. The List overload sends the given pairs unchanged and
 * sets timeouts. Both requestWebService overloads retry once through a fixed proxy when the first
 * attempt throws and connectWay is "cmnet". Failures are logged, never thrown.
 */
package com.belralin.everbox.util;

import com.belralin.DebugLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class EverBoxWebUtils {
  private static final String TAG = "HttpTools";
  /**
   * Stays null until a request completes, and is replaced after each successful first attempt.
   */
  private static CookieStore cookieStore = null;

  /**
   * Returns null if anything throws, including a failure after the response arrived. Map entries
   * other than userCode and userPassword are ignored. An empty or null map sends no body.
   */
  public static String invoke(String url, HashMap<String, String> params) {
    DebugLog.error("error connect", "--------------");
    StringBuilder result = null;
    String resultText = null;
    BufferedReader rd = null;
    try {
	   DebugLog.info(TAG, "url is" + url);
      HttpPost httpPost = new HttpPost(url);
      if (params != null && params.size() > 0) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        String userCode = params.get("userCode"); 
        String userPassword = params.get("userPassword");
        nameValuePairs.add(new BasicNameValuePair("userCode", userCode));
        nameValuePairs.add(new BasicNameValuePair("userPassword", userPassword));
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
      }
      httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=\"UTF-8\"");
      DefaultHttpClient httpclient = new DefaultHttpClient();
      if(cookieStore != null) {
      	httpclient.setCookieStore(cookieStore);
      }
      HttpResponse response = httpclient.execute(httpPost);
      result = new StringBuilder(); 
       rd =  
          new BufferedReader( 
                      new InputStreamReader(response.getEntity().getContent())); 

      String line = ""; 
      // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
      while ((line = rd.readLine()) != null) { 
            result.append(line); 
      } 
      resultText = result.toString();
      DebugLog.info(TAG, "result is ( " + resultText + " )");
      // Reached only after the whole body was read, so a failed call keeps the previous cookie
      // store.
      cookieStore = ((AbstractHttpClient)httpclient).getCookieStore();
    } catch (Exception e) {
    	 DebugLog.error(TAG, e.toString());
    }
    
    DebugLog.info(TAG, "over");
    return resultText;
  }

/**
 * A non-null map, even an empty one, always produces exactly the two userCode and userPassword
 * pairs. Returns "" when both attempts fail or no retry applies.
 */
public static String requestWebService(String connectWay, String urlPath,HashMap<String, String> params) {
	  List<NameValuePair> nameValuePairs = null;
	  if (params != null) {
        nameValuePairs = new ArrayList<NameValuePair>();
        String userCode = params.get("userCode"); 
        String userPassword = params.get("userPassword");
        nameValuePairs.add(new BasicNameValuePair("userCode", userCode));
        nameValuePairs.add(new BasicNameValuePair("userPassword", userPassword));
	 }
	
    // This route is applied only in the retry branch below.
    HttpHost target = new HttpHost("10.0.0.172", 80, "http");
    HttpPost request = new HttpPost(urlPath);
    DefaultHttpClient client = new DefaultHttpClient();
    HttpResponse response;
    String result = "";
    try {
    	if (nameValuePairs != null) {
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		}
   	 	if(cookieStore != null) {
   	 		client.setCookieStore(cookieStore);
        }
   		response = client.execute(request);
   		DebugLog.info("Http", "HTTP POST getStatusLine: "+response.getStatusLine());
   		// The status line is only logged. A body from any status code is returned as if it were a
   		// success.
   		result = EntityUtils.toString(response.getEntity());
   	 	// Only the first attempt saves cookies. The proxy retry leaves cookieStore as it was.
   	 	cookieStore = ((AbstractHttpClient)client).getCookieStore();
    } catch (Exception e) {
        DebugLog.error(TAG, e.toString());
        try {
        	// The retry happens only when connectWay is exactly "cmnet". Otherwise result stays
        	// "".
        	if (connectWay!=null&&connectWay.equals("cmnet")) {
        		//增加代理
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, target);
                if (nameValuePairs != null) {
                    request.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
                }

                response = client.execute(request);
                DebugLog.info("Http", "HTTP POST getStatusLine: "+response.getStatusLine());
                result = EntityUtils.toString(response.getEntity());
                DebugLog.info("Http", "HTTP POST resulet: "+result);
			}
           
        } catch (Exception ex) {
            DebugLog.error(TAG, ex.toString());
        }
    }
    return result;
}
/**
 * params is a raw List passed straight to UrlEncodedFormEntity, so its elements must be
 * NameValuePair. The client allows 3000 ms to connect and 10000 ms between reads.
 */
public static String requestWebService(String connectWay, String urlPath,List params)
   {
   	HttpHost target = new HttpHost("10.0.0.172", 80, "http");
    HttpPost request = new HttpPost(urlPath);
    HttpParams httpParameters = new BasicHttpParams();
    int timeoutConnection = 3000;
    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
    int timeoutSocket = 10000;
    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
    DefaultHttpClient client = new DefaultHttpClient(httpParameters);
    HttpResponse response;
    String result = "";
    try {
    	if (params != null)
    	{
    		request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
    	}
   	 	if(cookieStore != null) {
   	 		client.setCookieStore(cookieStore);
            }
   		    response = client.execute(request);
   		    DebugLog.info("Http", "HTTP POST getStatusLine: "+response.getStatusLine());
   		    result = EntityUtils.toString(response.getEntity());
   	 		cookieStore = ((AbstractHttpClient)client).getCookieStore();
    } catch (Exception e) {
       e.printStackTrace();
       DebugLog.log("wangpan", e.getLocalizedMessage());
       // When the exception text is exactly "The operation timed out", that text becomes the
       // return value and no proxy retry is tried. Callers therefore see a non-empty string in
       // that case.
       if("The operation timed out".equals(e.getLocalizedMessage()))
       {
           result = e.getLocalizedMessage();
       }
       else
       {
           DebugLog.log("wangpan", e.getLocalizedMessage());
           try {
           	// Same proxy retry rule as the HashMap overload. A failure here is printed, and result
           	// stays "".
           	if (connectWay!=null&&connectWay.equals("cmnet")) {
           		//增加代理
                   client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, target);
                   request.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));

                   response = client.execute(request);
                   DebugLog.info("Http", "HTTP POST getStatusLine: "+response.getStatusLine());
                   result = EntityUtils.toString(response.getEntity());
                   DebugLog.info("Http", "HTTP POST resulet: "+result);
   			}
              
           } catch (Exception ex) {
              ex.printStackTrace();
           }
       }
    }
   	return result;
   	 
   }
}

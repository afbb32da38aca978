/*
 * Runs one HTTP POST off the UI thread and reports the outcome to a Handler. doActivityProcess
 * stores the request fields, shows a cancelable "please wait" dialog and starts the thread. run
 * calls EverBoxWebUtils.requestWebService, dismisses the dialog while the activity is still alive,
 * and posts MESSAGE_BACK with "returnMsg" or MESSAGE_BACK_ERROR with "error". Cancelling the
 * dialog sets isCanceled, and the finished message is then dropped instead of delivered.
 */
package com.belralin.everbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;
import com.belralin.docviewer.MResource;

import java.util.List;

public class EverBoxThreadUtil extends Thread {
    private Handler handler;
    private String urlPath;
    private List params;
    private Context activity;
    private String connectWay;
    private ThemedDialog progressDialogConnect = null;
    /**
     * Set by the dialog's cancel listener on the UI thread and read at the end of run. It is
     * cleared after each run.
     */
    boolean isCanceled =false;
    public static final int MESSAGE_BACK = 10;
    public static final int MESSAGE_BACK_ERROR = 11;
    /**
     * When isFullUrl is false, urlPath is relative and gets UtilTools.URL prepended. For example,
     * URL_LOGIN becomes the base URL followed by "androiddocuser!login.action".
     */
    public EverBoxThreadUtil(Handler handler,Context  activity,String connectWay,String urlPath,boolean isFullUrl,List params){
        this.handler=handler;     
        this.activity=activity;
        if (isFullUrl)
        {
        	 this.urlPath=urlPath;
		}else
		{
			this.urlPath=UtilTools.URL+urlPath; 
		}
       
        this.params=params;
        this.connectWay = connectWay;
    }
    /**
     * Overwrites every request field. urlPath is used exactly as passed, with no UtilTools.URL
     * prefix. This calls start, so it can run only once per instance, because a Thread cannot be
     * started twice.
     */
    public void doActivityProcess(Context activity,String connectWay,String urlPath,List params)
    {
		this.activity=activity;
		this.urlPath=urlPath;
		this.params=params;
		this.connectWay = connectWay;

		{
			DialogBuilder builder = new DialogBuilder(activity);
			builder.setTitle(MResource.getIdByName(activity, "string", "hint"));
			builder.setMessage(activity.getResources().getString(MResource.getIdByName(activity, "string", "isconnectiong_please_wait")));
			builder.setCancelable(false);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isCanceled  = true;
				}
			});
			builder.setCancelable(true);
			progressDialogConnect = builder.show();
		}
		this.start();
    }
	  @Override
	  public void run() {
	    	super.run();	
	        Message msg = handler.obtainMessage();
	         
	        Bundle b = new Bundle();
	        String returnMsg="";
	        try {
	        	// params is declared as a raw List, so this resolves to the List overload, which
	        	// has timeouts. The catch below also covers the cast of activity to Activity.
	        	returnMsg = EverBoxWebUtils.requestWebService(connectWay, urlPath, params);
	            //获取服务器返回的数据
	        	if(activity != null && !((Activity)activity).isFinishing())
				{
					// The dialog is touched only while its activity is non-null and not finishing.
					if (progressDialogConnect != null && progressDialogConnect.isShowing()) {
						progressDialogConnect.dismiss();
					}
				}
	            msg.what= MESSAGE_BACK;
	        	// A null or empty response still yields MESSAGE_BACK but with no "returnMsg" key,
	        	// so receivers must allow for its absence.
	        	if (returnMsg!=null&&!returnMsg.equals("")) {
					b.putString("returnMsg", returnMsg);
				}
	            
	        } catch (Exception e) { 
	            msg.what= MESSAGE_BACK_ERROR;
	            b.putString("error", e.getMessage());
	        }
	        msg.setData(b);
	        // Only a run whose dialog was not cancelled reaches the handler.
	        if (!isCanceled) {
	        	 handler.sendMessage(msg);	
			}
	       
	        isCanceled = false;
	    }
}

/*
 * Runs one form POST on a background thread while a non-cancelable loading dialog is shown, then
 * reports the outcome to the caller's Handler. startPost and startActivation differ only in the
 * dialog text and cancel listener. Each stores the request fields, shows the dialog and starts the
 * thread. run calls HttpHelper.postForm, dismisses the dialog and sends a message whose what is 1
 * for a completed call or 2 for an exception.
 */
package com.belralin.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;
import com.belralin.docviewer.MResource;

import java.util.HashMap;

/**
 * 用于阻止显示网络请求过程中用户和本软件的交互，当在耗时操作时
 * 显示一个正在加载动画并且不能取消动画
 *
 */
public class HttpPostThread extends Thread {

	private Handler handler ;
	private Context context;
	private ThemedDialog loadingDialog = null;
	/*
	 * HTTP网络连接需要的参数
	 */
	private String apn;
	private String url;
	private HashMap params;
	/**
	 * Leaves the request fields null; startPost or startActivation must supply them before the
	 * thread runs.
	 */
	public HttpPostThread(Handler handler) {
		this.handler = handler;
		
	}
	public HttpPostThread(Handler handler, String apn, String url, HashMap params) {
		this.handler = handler;
		this.apn = apn;
		this.url = url;
		this.params = params;
		
	}
	
	/**
	 * 开始线程并且弹出框
	 * @param context
	 * @param apn
	 * @param url
	 * @param params
	 */
	public void startPost(Context context,String apn ,String url,HashMap params){
		this.context = context;
		this.params = params;  	
		this.url = url;
		this.apn = apn;
		String compStr = context.getResources().getString(MResource.getIdByName(context, "string", "reg_post_loading"));

		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(MResource.getIdByName(context, "string", "hint"));
		builder.setMessage(compStr);
		builder.setCancelable(false);
		builder.setOnCancelListener(new PostCancelListener(this));
		loadingDialog = builder.show();

		// A Thread can be started only once, so each instance serves one request; a second start
		// call throws IllegalThreadStateException.
		this.start();
	}


	/**
	 * 开始线程并且弹出框（正版激活专用方法）
	 * @param context
	 * @param apn
	 * @param url
	 * @param params
	 */
	public void startActivation(Context context, String apn, String url, HashMap params){
		this.context = context;
		this.url = url;
		this.params = params;  	
		this.apn = apn;
		String compStr = context.getResources().getString(MResource.getIdByName(context, "string", "soft_activation_loading"));

		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(MResource.getIdByName(context, "string", "hint"));
		builder.setMessage(compStr);
		builder.setCancelable(false);
		builder.setOnCancelListener(new ActivationCancelListener(this));
		loadingDialog = builder.show();

		this.start();
	}
	
	
	@Override
	public void run() {
		super.run();
		Message msg =  handler.obtainMessage();
		Bundle bundle = new Bundle();
		try {
			String result ;
			// postForm handles network errors itself and returns "fail", so such errors arrive as
			// what 1 with returnMsg "fail". what 2 comes only from exceptions it lets escape, such
			// as a non-String parameter value.
			result = HttpHelper.postForm(apn, url, params);
			if(loadingDialog != null)
				loadingDialog.dismiss();
			//设置handler参数
			msg.what = 1;
			// An empty result leaves returnMsg out of the bundle.
			if(result != null && !result.equals("")){
				bundle.putString("returnMsg", result);
			}
		} catch (Exception e) {
			if(loadingDialog != null)
				loadingDialog.dismiss();
			msg.what = 2;
			bundle.putString("error", e.getMessage());
		}
		
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

}

/*
 * Handles the activation server's reply on the main thread, and only for messages with what 1. The
 * bundle string "returnMsg" yields a result code: the part before the first "-" when
 * Constant.isPay is set, otherwise the first character. Code "1" turns on feature flags in
 * Constant, saves them in the "psw_info" preferences, reloads the saved password and shows a
 * success dialog whose button opens RecentFileActivity. Code "0" shows the activation-error
 * dialog, and any other code shows the server-failure dialog.
 */
package com.belralin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class ActivationHandler extends Handler {
	/**
	 * Activity whose preferences, context, device id and dialogs this handler uses.
	 */
	final Select_Pay pay;
	ActivationHandler(Select_Pay pay){
		this.pay=pay;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what)
		{
		
		case 1:
			
			Bundle data = msg.getData();
			String result = (String) data.get("returnMsg");
			//返回码，1代表成功，0代表注册码错误，其他代表网络链接失败
			 
			String resultcode =null;
			String[] resultcode2=null;
			
			if(Constant.isPay)
			{
				// For example, "1-2-5" splits into ["1","2","5"], so the code is "1" and the paid
				// features are 2 and 5.
				resultcode2=result.split("-");
				resultcode=resultcode2[0];
				for(int i=0;i<resultcode2.length;i++)
					System.out.println("i : "+resultcode2[i]);
			}
			else
			{
				// Outside pay mode only the first character counts, so "1" and "1xyz" both give
				// code "1"; an empty reply makes substring throw.
				resultcode=result.substring(0,1);
			}
			
			if(resultcode.equals("1")|resultcode.equals("1"))
			{
				DebugLog.log("TEST", "YES");
				if(Constant.isPay)
				{
					// Starts at 1 to skip the result code. Every later element must parse as an
					// integer or parseInt throws. Numbers 1 to 10 each set one isPay flag, any
					// other number is ignored, and no flag is ever cleared. In the "1-2-5"
					// example, camera and TTS are set.
					for(int i=1;i<resultcode2.length;i++)
					{
						if(Integer.parseInt(resultcode2[i])==1)
							Constant.isPayNote=true;
						if(Integer.parseInt(resultcode2[i])==2)
							Constant.isPayCamera=true;
						if(Integer.parseInt(resultcode2[i])==3)
							Constant.isPayRemote=true;
						if(Integer.parseInt(resultcode2[i])==4)
							Constant.isPayHandwriting=true;
						if(Integer.parseInt(resultcode2[i])==5)
							Constant.isPayTTS=true;
						if(Integer.parseInt(resultcode2[i])==6)
							Constant.isPayTranslation=true;
						if(Integer.parseInt(resultcode2[i])==7)
							Constant.isPayNetprinting=true;
						if(Integer.parseInt(resultcode2[i])==8)
							Constant.isPayScreenshot=true;
						if(Integer.parseInt(resultcode2[i])==9)
							Constant.isPayShare=true;
						if(Integer.parseInt(resultcode2[i])==10)
							Constant.isPayFlash=true;
					}
					
				}
						
	        	// These general flags are set on every successful activation, whether or not pay
	        	// mode is on.
	        	Constant.isEditor=true;
	        	Constant.isDemoVirsion = false;
	        	Constant.isOpenFingerPaint = true;
	        	Constant.isTranslate = true;
	        	Constant.isReading = true;
	        	Constant.isPrint = true;
	        	Constant.isFileManage = true;
				Constant.isShowScreenShot = true;
				//将激活的标识符保存
				SharedPreferences.Editor editor = pay.getSharedPreferences("psw_info", Context.MODE_PRIVATE).edit();
				// Stores the device id under "password" and marks the install as registered.
				editor.putString("password", pay.getStoredDeviceId());
				editor.putBoolean("isRegisterVersion",true);
				// Per-feature keys are written only in pay mode; otherwise any values saved
				// earlier stay as they were.
				if(Constant.isPay)
					{					
						editor.putBoolean("note",Constant.isPayNote);
						editor.putBoolean("camera",Constant.isPayCamera);
						editor.putBoolean("flash",Constant.isPayFlash);
						editor.putBoolean("handwriting",Constant.isPayHandwriting);
						editor.putBoolean("netprinting",Constant.isPayNetprinting);
						editor.putBoolean("remote",Constant.isPayRemote);
						editor.putBoolean("screenshot",Constant.isPayScreenshot);
						editor.putBoolean("share",Constant.isPayShare);
						editor.putBoolean("translation",Constant.isPayTranslation);
						editor.putBoolean("tts",Constant.isPayTTS);
					}
				// commit() writes synchronously, so loadSavedPassword below reads the values just
				// stored.
				editor.commit();		
				
				pay.loadSavedPassword();// 载入已经保存的密码
				Constant.notOutTime = true;
	        	DialogBuilder dialogbuilder=new DialogBuilder(pay);
	        	dialogbuilder.setMessage(MResource.getIdByName(pay.context, "string", "activation_success"));
	        	dialogbuilder.setPositiveButton(MResource.getIdByName(pay.context, "string", "exit_ok"),new ActivationSuccessListener2(this));
	        	dialogbuilder.show();
			}else if(resultcode.equals("0"))
			{
				// Both failure branches use a plain AlertDialog.Builder, while the success branch
				// uses DialogBuilder.
				AlertDialog.Builder dialogbuilder=new AlertDialog.Builder(pay);
				dialogbuilder.setMessage(MResource.getIdByName(pay.context, "string", "activation_error"));
				dialogbuilder.setPositiveButton(MResource.getIdByName(pay.context, "string", "exit_ok"),new ActivationErrorListener(this));
				dialogbuilder.show();
			}
			else
			{
				AlertDialog.Builder dialogbuilder=new AlertDialog.Builder(pay);
				dialogbuilder.setMessage(MResource.getIdByName(pay.context, "string", "link_server_failure"));
				dialogbuilder.setPositiveButton(MResource.getIdByName(pay.context, "string", "exit_ok"),new ServerFailureListener(this));
				dialogbuilder.show();
			}
			
			break;
		}
	}
}

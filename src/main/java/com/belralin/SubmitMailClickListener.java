/*
 * Handles the register button: it records the checked features, builds the payInfo code string,
 * checks the e-mail and then posts the registration. Checkbox states go into the static
 * RegistrationDialog.cache and the codes into RegistrationDialog.versionText, both shared through
 * the class. After a format check and a network check it makes sure the psw_info1 key exists and
 * starts an HttpPostThread that reports to registerHandler; each failure shows an alert instead,
 * whose OK only closes it.
 */
package com.belralin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.net.HttpPostThread;

import java.util.HashMap;

class SubmitMailClickListener implements View.OnClickListener{
	final private RegistrationDialog owner;
	
	SubmitMailClickListener(RegistrationDialog dialog) {
		owner = dialog;
	}
	
	public void onClick(View view) {
		// Both statics are reset on every press, so codes from an earlier press don't carry over.
		RegistrationDialog.versionText = "";
		RegistrationDialog.cache = new HashMap<>();
		RegistrationDialog.cache.put("note", owner.checkLocal.isChecked());
		RegistrationDialog.cache.put("remote", owner.checkRemote.isChecked());
		RegistrationDialog.cache.put("handwriting", owner.checkHandwriting.isChecked());
		RegistrationDialog.cache.put("tts", owner.checkTts.isChecked());
		RegistrationDialog.cache.put("translation", owner.checkTranslation.isChecked());
		// checkNote is stored under netprinting and gives code 7 below.
		RegistrationDialog.cache.put("netprinting", owner.checkNote.isChecked());
		RegistrationDialog.cache.put("screenshot", owner.checkScreenshot.isChecked());
		RegistrationDialog.cache.put("share", owner.checkShare.isChecked());
		// Codes are appended in a fixed order with '-' between them; for example local, tts and
		// share checked give 1-5-9. Code 2 is never produced here.
		if(owner.checkLocal.isChecked()){
			if(!"".equals(RegistrationDialog.versionText)){
				RegistrationDialog.versionText+="-";
			}
			// Adding an int to a String appends its digits.
			RegistrationDialog.versionText+=1;
		}
		if(owner.checkRemote.isChecked()){
			if(!"".equals(RegistrationDialog.versionText)){
				RegistrationDialog.versionText+="-";
			}
			RegistrationDialog.versionText+=3;
		}
		if(owner.checkHandwriting.isChecked()){
			if(!"".equals(RegistrationDialog.versionText)){
				RegistrationDialog.versionText+="-";
			}
			RegistrationDialog.versionText+=4;
		}
		if(owner.checkTts.isChecked()){
			if(!"".equals(RegistrationDialog.versionText)){
				RegistrationDialog.versionText+="-";
			}
			RegistrationDialog.versionText+=5;
		}
		if(owner.checkTranslation.isChecked()){
			if(!"".equals(RegistrationDialog.versionText)){
				RegistrationDialog.versionText+="-";
			}
			RegistrationDialog.versionText+=6;
		}
		if(owner.checkNote.isChecked()){
			if(!"".equals(RegistrationDialog.versionText)){
				RegistrationDialog.versionText+="-";
			}
			RegistrationDialog.versionText+=7;
		}
		if(owner.checkScreenshot.isChecked()){
			if(!"".equals(RegistrationDialog.versionText)){
				RegistrationDialog.versionText+="-";
			}
			RegistrationDialog.versionText+=8;
		}
		if(owner.checkShare.isChecked()){
			if(!"".equals(RegistrationDialog.versionText)){
				RegistrationDialog.versionText+="-";
			}
			RegistrationDialog.versionText+=9;
		}
		System.out.println(RegistrationDialog.versionText);
		Constant.isFirstCorrespond = true;
		// The address is kept on the dialog, where ActivationClickListener reads it for its own
		// request.
		owner.email = owner.payEmailEdit.getText().toString();
		boolean emailFormatCheck;
		// An empty field leads to the input_empty_mail alert instead.
		if((owner.email!=null)&&!("".equals(owner.email))){
			String check = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
			emailFormatCheck = owner.email.matches(check);
			if(!emailFormatCheck){
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);  
			    builder.setMessage(MResource.getIdByName(owner.context, "string", "mail_address_error"));
			    builder.setPositiveButton(MResource.getIdByName(owner.context, "string", "exit_ok"), new MailErrorDialogListener(this));
			    builder.show();
			}else{
				boolean isNet = owner.isNetworkAvailable();
				if(!isNet){
					AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);  
				    builder.setMessage(MResource.getIdByName(owner.context, "string", "netmessage"));
				    builder.setPositiveButton(MResource.getIdByName(owner.context, "string", "exit_ok"), new NetworkErrorDialogListener(this));
				    builder.show();
				}else{
					String netName = owner.getNetworkExtraInfo();
					// Same key set-up as the activation path: a missing psw_info1 password is
					// filled from getDeviceIdOrRandom and read back.
					String password = owner.context.getSharedPreferences("psw_info1", Context.MODE_PRIVATE).getString("password", "");
					if(password==""){
						String cookie;
						cookie = owner.getDeviceIdOrRandom();
						SharedPreferences runnumPM=owner.context.getSharedPreferences("psw_info1",Context.MODE_PRIVATE);
				    	SharedPreferences.Editor editor=runnumPM.edit();
				    	editor.putString("password", cookie);
				    	editor.commit();
				    	password = owner.context.getSharedPreferences("psw_info1", Context.MODE_PRIVATE).getString("password", "");	
					}
				    // Replies go to registerHandler, not to the activateHandler that the
				    // activation request uses.
				    owner.payApi = new HttpPostThread(owner.registerHandler);
				    HashMap<String,String> info = new HashMap<String,String>();
				    info.put("xywmail", owner.email);
				    info.put("imei", owner.getDeviceId3());
				    info.put("CPUserial", owner.getCpuSerial());
				    info.put("androidID", owner.getAndroidId());
				    info.put("mobileNumber", owner.getPhoneNumber());
				    info.put("wifiMac", owner.getMacAddress());
				    info.put("softVersion",owner.getVersionText());
				    // payInfo is the only field that the activation request does not send.
				    info.put("payInfo", RegistrationDialog.versionText);
				    System.out.println("info : "+RegistrationDialog.versionText);
				    // Uses startPost and its own path on the same registration_server_url base as
				    // activation.
				    owner.payApi.startPost(owner.context,netName, Constant.serverUrl(owner.context, "registration_server_url") + "/nowtest/xyw_cliant_notes.aspx", info);
				}
			}
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
			builder.setMessage(MResource.getIdByName(owner.context, "string", "input_empty_mail"));
			builder.setPositiveButton(MResource.getIdByName(owner.context, "string", "exit_ok"), new EmptyMailDialogListener(this));
		    builder.show();
		}
	}
	
}

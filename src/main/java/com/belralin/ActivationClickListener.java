/*
 * Handles the activation button of RegistrationDialog: without a network it shows a notice,
 * otherwise it makes sure a device key is stored, gathers the dialog's e-mail and the device
 * identifiers, and starts an HttpPostThread. The request runs in the background, and its reply
 * goes to the dialog's activateHandler, so the outcome is handled later by ActivationResultHandler
 * and not here.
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

class ActivationClickListener implements View.OnClickListener{
	final private RegistrationDialog owner;
	
	ActivationClickListener(RegistrationDialog dialog){
		owner = dialog;
	}

	public void onClick(View view) {
		// Raised on every press, before the network check, so it is set even when no request is
		// sent.
		Constant.isFirstCorrespond = true;
		boolean isNet = owner.isNetworkAvailable();
		if(!isNet){
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
		    builder.setMessage(MResource.getIdByName(owner.context, "string", "netmessage"));
		    builder.setPositiveButton(MResource.getIdByName(owner.context, "string", "exit_ok"), new ActivationNetDialogListener(this));
		    builder.show();
		}else{
			String netName = owner.getNetworkExtraInfo();
			// The key lives in the psw_info1 preferences; a missing entry reads back as the empty
			// default.
			String password = owner.context.getSharedPreferences("psw_info1", Context.MODE_PRIVATE).getString("password", "");
			if(password==""){
				String cookie;
				// The key comes from getDeviceIdOrRandom, is committed, and is then read back so
				// password holds exactly what was stored.
				cookie = owner.getDeviceIdOrRandom();
				SharedPreferences runnumPM=owner.context.getSharedPreferences("psw_info1",Context.MODE_PRIVATE);
		    	SharedPreferences.Editor editor=runnumPM.edit();
		    	editor.putString("password", cookie);
		    	editor.commit();
		    	password = owner.context.getSharedPreferences("psw_info1", Context.MODE_PRIVATE).getString("password", "");	
			}
			if("000000000000000".equals(password)){
				
			}
		    HashMap<String,String> info = new HashMap<String,String>();
		    info.put("xywmail", owner.email);
		    info.put("imei", owner.getDeviceId3());
		    info.put("CPUserial", owner.getCpuSerial());
		    info.put("androidID", owner.getAndroidId());
		    info.put("mobileNumber", owner.getPhoneNumber());
		    info.put("wifiMac", owner.getMacAddress());
		    info.put("softVersion",owner.getVersionText());
		    // Each press creates a new HttpPostThread and stores it in owner.payApi, replacing any
		    // earlier one.
		    owner.payApi = new HttpPostThread(owner.activateHandler);
		    // The URL is the registration_server_url resource plus a fixed path; netName from
		    // getNetworkExtraInfo is passed along with the identifier map.
		    owner.payApi.startActivation(owner.context,netName, Constant.serverUrl(owner.context, "registration_server_url") + "/NowTest/ActivationNotes.aspx", info);
		}
	}
}

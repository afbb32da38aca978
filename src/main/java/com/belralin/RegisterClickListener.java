/*
 * Handles the register button of TrialDialog. It copies the typed email into outer.email and
 * rejects an empty or malformed address, or a missing network, with a hint dialog. Otherwise it
 * posts device and app details to the register action on an HttpPostThread that reports to
 * outer.activateHandler. The dialog is dismissed only after the post has been started.
 */
package com.belralin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.net.HttpPostThread;

import java.util.HashMap;

class RegisterClickListener implements View.OnClickListener {

	final TrialDialog outer;

	RegisterClickListener(TrialDialog TrialDialog) {
		outer = TrialDialog;
	}

	@Override
	public void onClick(View v) { 
		Constant.isFirstCorrespond = true;
		// Stored on the dialog before validation, so ActivateClickListener later sends this same
		// value even if it fails the checks below.
		outer.email = outer.emailEdit.getText().toString();

		// Each rejecting branch returns after showing its dialog, so no request is sent and the
		// TrialDialog stays open.
		if (outer.email == null || "".equals(outer.email)) {
			DialogBuilder builder = new DialogBuilder(outer.activity);
			builder.setTitle(MResource.getIdByName(outer.activity, "string",
					"hint"));
			builder.setMessage(MResource.getIdByName(outer.activity, "string",
					"input_empty_mail"));
			builder.setPositiveButton(MResource.getIdByName(outer.activity,
					"string", "exit_ok"), new DismissListenerL(this));
			builder.show();
			return;
		}
		if (!outer.email
				.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
			DialogBuilder builder = new DialogBuilder(outer.activity);
			builder.setTitle(MResource.getIdByName(outer.activity, "string",
					"hint"));
			builder.setMessage(MResource.getIdByName(outer.activity, "string",
					"mail_address_error"));
			builder.setPositiveButton(MResource.getIdByName(outer.activity,
					"string", "exit_ok"), new MailErrorDismissListener(this));
			builder.show();
			return;
		}

		if (outer.isNetworkAvailable() == false) {
			DialogBuilder builder = new DialogBuilder(outer.activity);
			builder.setTitle(MResource.getIdByName(outer.activity, "string",
					"hint"));
			builder.setMessage(MResource.getIdByName(outer.activity, "string",
					"netmessage"));
			builder.setPositiveButton(MResource.getIdByName(outer.activity,
					"string", "exit_ok"), new NetworkErrorDismissListener(this));
			builder.show();
		} else {

			String specieID = outer.getNetworkInfo();			

			SharedPreferences settings = outer.activity.getSharedPreferences(
					"psw_info1", Context.MODE_PRIVATE);
			String password = settings.getString("password", "");
			// Same stored-value handling as ActivateClickListener. Both use the "psw_info1" file,
			// so whichever runs first creates the value the other reuses.
			if (password == "") {
				String password1 = outer.generateDeviceId();

				settings = outer.activity.getSharedPreferences("psw_info1",
						Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = settings.edit();
				editor.putString("password", password1);
				editor.commit();

				password = outer.activity.getSharedPreferences("psw_info1",
						Context.MODE_PRIVATE).getString("password", "");
			}
			if ("000000000000000".equals(password)) {
			}
			HashMap<String, String> params = new HashMap<String, String>();
			// Unlike the activation request, this one also sends a fixed softId.
			params.put("softId", "ExampleSoft");
			params.put("brand", outer.getBoard());
			params.put("manufacturer", outer.getManufacturer());
			params.put("model", outer.getModel());
			params.put("xywmail", outer.email);			
			params.put("imei", outer.getDeviceId4());					
			params.put("CPUserial", outer.getCpuSerial());
			params.put("androidID", outer.getAndroidId());

			params.put("mobileNumber", outer.getPhoneNumber());
			params.put("wifiMac", outer.getMacAddress());
			params.put("softVersion", outer.getVersion());

			// Replies go to activateHandler rather than networkHandler, and startPost is used
			// instead of startActivation.
			outer.helper = new HttpPostThread(outer.activateHandler);
			outer.helper
					.startPost(
							outer.activity,
							specieID,
							Constant.serverUrl(outer.activity, "activation_server_url") + "/officeBrowses/xywActiinfo!register.action",
							params);

			// The dialog closes right after the post starts, before any reply arrives. With no
			// network it stays open.
			outer.dismiss();
		}
	}

}

/*
 * Receives the reply to the activation request on the main thread and turns it into feature flags
 * and an alert. The reply text in the returnMsg bundle entry is split on '-': the first part is
 * the status and the rest are feature codes. On status 1 it turns on every base feature, maps each
 * code to its Constant.isPay flag, saves the registration to the psw_info preferences and shows a
 * summary whose OK opens RecentFileActivity. Status 0 shows the not-paid notice, and any other
 * status a server-link failure.
 */
package com.belralin;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class ActivationResultHandler extends Handler{
	final RegistrationDialog owner;
	
	ActivationResultHandler(RegistrationDialog dialog) {
		owner = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what == 1 is handled; messages with any other code are ignored.
		switch(msg.what){
		case 1:
			Bundle b = msg.getData();
			String strRet = (String)b.get("returnMsg");
			DebugLog.error("PPT--Error","strRet : "+strRet);
			// Example: a reply of 1-2-5 gives status 1 and codes 2 and 5, which set isPayCamera
			// and isPayTTS.
			String[] strRets = strRet.split("-");
			String flag = strRets[0];
			for(int i=0;i<strRets.length;i++){
				System.out.println(i+" : "+strRets[i]);
			}
			if(flag.equals("1")|flag.equals("1")){
				DebugLog.log("TEST","YES");
				Constant.isEditor = true;
				Constant.isOpenFingerPaint = true;
				Constant.isTranslate = true;
				Constant.isReading = true;
				Constant.isPrint = true;
				Constant.isFileManage = true;
				Constant.isShowScreenShot = true;
				// Starts at 1 to skip the status. Each part must be an integer or Integer.parseInt
				// throws NumberFormatException, and codes outside 1 to 10 match nothing. Flags are
				// only set true here, never cleared, so features from an earlier reply stay on.
				for(int i=1;i<strRets.length;i++){
					if(Integer.parseInt(strRets[i])==1){
						Constant.isPayNote = true;
					}
					if(Integer.parseInt(strRets[i])==2){
						Constant.isPayCamera=true;
					}
					if(Integer.parseInt(strRets[i])==3){
						Constant.isPayRemote=true;
					}
					if(Integer.parseInt(strRets[i])==4){
						Constant.isPayHandwriting=true;
					}
					if(Integer.parseInt(strRets[i])==5){
						Constant.isPayTTS=true;
					}
					if(Integer.parseInt(strRets[i])==6){
						Constant.isPayTranslation=true;
					}
					if(Integer.parseInt(strRets[i])==7){
						Constant.isPayNetprinting=true;
					}
					if(Integer.parseInt(strRets[i])==8){
						Constant.isPayScreenshot=true;
					}
					if(Integer.parseInt(strRets[i])==9){
						Constant.isPayShare=true;
					}
					if(Integer.parseInt(strRets[i])==10){
						Constant.isPayFlash=true;
					}
                }
				// Eight features are listed, each followed by the text from
				// owner.getActivationStatus; the note and netprinting flags set above are not part
				// of this summary.
				String strMessage = owner.context.getResources().getString(MResource.getIdByName(owner.context, "string", "check_camera_str")) +
                        owner.getActivationStatus(Constant.isPayCamera) + "！\n" +
                        owner.context.getResources().getString(MResource.getIdByName(owner.context, "string", "check_remote_str")) +
                        owner.getActivationStatus(Constant.isPayRemote) + "！\n" +
                        owner.context.getResources().getString(MResource.getIdByName(owner.context, "string", "check_handwriting_str")) +
                        owner.getActivationStatus(Constant.isPayHandwriting) + "！\n" +
                        owner.context.getResources().getString(MResource.getIdByName(owner.context, "string", "check_tts_str")) +
                        owner.getActivationStatus(Constant.isPayTTS) + "！\n" +
                        owner.context.getResources().getString(MResource.getIdByName(owner.context, "string", "check_translation_str")) +
                        owner.getActivationStatus(Constant.isPayTranslation) + "！\n" +
                        owner.context.getResources().getString(MResource.getIdByName(owner.context, "string", "check_screenshot_str")) +
                        owner.getActivationStatus(Constant.isPayScreenshot) + "！\n" +
                        owner.context.getResources().getString(MResource.getIdByName(owner.context, "string", "check_share_str")) +
                        owner.getActivationStatus(Constant.isPayShare) + "！\n" +
                        owner.context.getResources().getString(MResource.getIdByName(owner.context, "string", "check_flash_str")) +
                        owner.getActivationStatus(Constant.isPayFlash) + "！\n";
				Constant.isDemoVirsion = false;
				//write info into local
				SharedPreferences runnumPM=owner.context.getSharedPreferences("psw_info",owner.context.MODE_PRIVATE);
				SharedPreferences.Editor editor=runnumPM.edit();
				// Stores the value from owner.getStoredDeviceId together with the registered mark.
				editor.putString("password", owner.getStoredDeviceId());
				editor.putBoolean("isRegisterVersion", true);
				// Per-feature flags are written only when Constant.isPay is true; otherwise only
				// the key and the registered mark are saved.
				if(Constant.isPay){
					editor.putBoolean("note",Constant.isPayNote);
					editor.putBoolean("camera", Constant.isPayCamera);
					editor.putBoolean("flash", Constant.isPayFlash);
					editor.putBoolean("handwriting", Constant.isPayHandwriting);
					editor.putBoolean("netprinting", Constant.isPayNetprinting);
					editor.putBoolean("remote", Constant.isPayRemote);
					editor.putBoolean("screenshot", Constant.isPayScreenshot);
					editor.putBoolean("share", Constant.isPayShare);
					editor.putBoolean("translation", Constant.isPayTranslation);
					editor.putBoolean("tts", Constant.isPayTTS);
				}
				// commit writes synchronously, so the preferences are on disk before the alert
				// appears.
				editor.commit();
				Constant.notOutTime=true;
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
				builder.setTitle(MResource.getIdByName(owner.context, "string", "activation_list"));
		        builder.setMessage(strMessage);
		        // OK on this summary opens RecentFileActivity and dismisses the registration
		        // dialog.
		        builder.setPositiveButton(MResource.getIdByName(owner.context, "string", "exit_ok"), new RecentFileDialogListener(this));
		        builder.show();
			}else if(flag.equals("0")){
				// Status 0 shows the activation_no_pay message.
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);  
		        builder.setMessage(MResource.getIdByName(owner.context, "string", "activation_no_pay"));
		        builder.setPositiveButton(MResource.getIdByName(owner.context, "string", "exit_ok"), new NoPayDialogListener(this));
		        builder.show();
			}else if(flag.equals("0")){
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);  
		        builder.setMessage(MResource.getIdByName(owner.context, "string", "activation_error"));
		        builder.setPositiveButton(MResource.getIdByName(owner.context, "string", "exit_ok"), new ActivationErrorDialogListener(this));
		        builder.show();
			}else{
				// Any other status, including an empty reply, shows the link_server_failure
				// message.
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);  
		        builder.setMessage(MResource.getIdByName(owner.context, "string", "link_server_failure"));
		        builder.setPositiveButton(MResource.getIdByName(owner.context, "string", "exit_ok"), new LinkFailureDialogListener(this));
		        builder.show();
			}
			break;
		}
	}

}

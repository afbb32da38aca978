/*
 * Turns the result of a registration request into a titled dialog on the registration dialog's
 * context. Messages with what 1 carry a "returnMsg" string. Results "0" and "2" save the dialog's
 * email to the psw_info preferences and offer the purchase screen. Results "1", "3" and "mailfail"
 * show notices whose OK runs no code, and any other value is reported as a server-connection
 * failure. Other what values are ignored.
 */
package com.belralin;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.MResource;

class RegisterResultHandler extends Handler {
	final RegistrationDialog dialog;

	RegisterResultHandler(RegistrationDialog registerdialog) {
		super();
		dialog = registerdialog;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			// Must be a non-null String, because each branch calls equals on it; the raw value is
			// also echoed to standard output.
			String s = (String) message.getData().get("returnMsg");
			System.out.println("reg Str : " + s);
		
			
			// Result "0": the email is stored and the OK button opens Select_Pay through
			// OpenPayFromRegisterListener.
			if (s.equals("0")) {
				// 成功
				SharedPreferences.Editor editor = dialog.context.getSharedPreferences("psw_info", 0).edit();  
               	// Written with mode 0 (MODE_PRIVATE) and committed synchronously before the dialog
               	// is shown.
               	editor.putString("email", dialog.email);  
               	editor.commit();
        		DialogBuilder builder = new DialogBuilder(dialog.context);
        		builder.setTitle(MResource.getIdByName(dialog.context, "string", "hint"));
        		builder.setMessage(MResource.getIdByName(dialog.context, "string", "reg_mail_post_success"));
        		builder.setPositiveButton(
        				MResource.getIdByName(dialog.context, "string", "exit_ok"),
        				new OpenPayFromRegisterListener(this));
        		builder.show();
        		
			} else if(s.equals("1")){
				DialogBuilder builder = new DialogBuilder(dialog.context);
        		builder.setTitle(MResource.getIdByName(dialog.context, "string", "hint"));
        		builder.setMessage(MResource.getIdByName(dialog.context, "string", "user_already_purchase"));
        		builder.setPositiveButton(
        				MResource.getIdByName(dialog.context, "string", "exit_ok"),
        				new UserPurchasedDismissListener(this));
        		builder.show();
			}else if(s.equals("2")){
				SharedPreferences.Editor editor = dialog.context.getSharedPreferences("psw_info", 0).edit();  
               	editor.putString("email", dialog.email);  
               	editor.commit();
        		DialogBuilder builder = new DialogBuilder(dialog.context);
        		builder.setTitle(MResource.getIdByName(dialog.context, "string", "hint"));
        		builder.setMessage(MResource.getIdByName(dialog.context, "string", "reg_mail_exist"));
        		builder.setPositiveButton(
        				MResource.getIdByName(dialog.context, "string", "exit_ok"),
        				new RegMailExistOpenPayListener(this));
        		builder.show();
			} else if(s.equals("3")){
				DialogBuilder builder = new DialogBuilder(dialog.context);
        		builder.setTitle(MResource.getIdByName(dialog.context, "string", "hint"));
        		builder.setMessage(MResource.getIdByName(dialog.context, "string", "otheruser_already_purchase"));
        		builder.setPositiveButton(
        				MResource.getIdByName(dialog.context, "string", "exit_ok"),
        				new OtherUserPurchasedDismissListener(this));
        		builder.show();
			}
			else if (s.equals("mailfail")) {
				DialogBuilder builder = new DialogBuilder(dialog.context);
        		builder.setTitle(MResource.getIdByName(dialog.context, "string", "hint"));
        		builder.setMessage(MResource.getIdByName(dialog.context, "string", "send_mail_fail"));
        		builder.setPositiveButton(
        				MResource.getIdByName(dialog.context, "string", "exit_ok"),
        				new MailFailRegisterDismissListener(this));
        		builder.show();
			} else {
				// 链接出错
				DialogBuilder builder = new DialogBuilder(dialog.context);
        		// Any unlisted result string, including an empty one, ends up here as a connection
        		// failure.
        		builder.setTitle(MResource.getIdByName(dialog.context, "string", "hint"));
        		builder.setMessage(MResource.getIdByName(dialog.context, "string", "link_server_failure"));
        		builder.setPositiveButton(
        				MResource.getIdByName(dialog.context, "string", "exit_ok"),
        				new LinkFailRegisterDismissListener(this));
        		builder.show();
			}
			break;
		}
		
	}
}

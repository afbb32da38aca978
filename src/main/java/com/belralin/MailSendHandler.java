/*
 * Turns the result of a mail-send request into an alert on the registration dialog's context.
 * Messages with what 1 carry a "returnMsg" string in their data bundle. A value of "0" saves the
 * dialog's email and offers the purchase screen. A value of "mailfail", or any other value, shows
 * a failure alert whose OK does nothing further. Other what values are ignored.
 */
package com.belralin;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.MResource;

class MailSendHandler extends Handler {
	final RegistrationDialog dialog;

	MailSendHandler(RegistrationDialog registerdialog) {
		super();
		dialog = registerdialog;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			// The bundle must hold a non-null String under "returnMsg", because both comparisons
			// below call equals on it.
			String msg = (String) message.getData().get("returnMsg");
			if (msg.equals("0")) {
				// 成功
				SharedPreferences.Editor editor = dialog.context.getSharedPreferences("psw_info", 0).edit();  
               	// Mode 0 is MODE_PRIVATE; the email is stored in the psw_info file and committed
               	// synchronously before the alert is shown.
               	editor.putString("email", dialog.email);  
               	editor.commit();
        		AlertDialog.Builder builder = new AlertDialog.Builder(dialog.context);
        		builder.setMessage(MResource.getIdByName(dialog.context, "string", "reg_mail_post_success"));
        		builder.setPositiveButton(
        				MResource.getIdByName(dialog.context, "string", "exit_ok"),
        				new OpenPayOnClickListener(this));
        		builder.show();
        		
			} else if (msg.equals("mailfail")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(dialog.context);
        		builder.setMessage(MResource.getIdByName(dialog.context, "string", "send_mail_fail"));
        		builder.setPositiveButton(
        				MResource.getIdByName(dialog.context, "string", "exit_ok"),
        				new MailFailDismissListener(this));
        		builder.show();
			} else {
				// 链接出错
				AlertDialog.Builder builder = new AlertDialog.Builder(dialog.context);
        		builder.setMessage(MResource.getIdByName(dialog.context, "string", "link_server_failure"));
        		builder.setPositiveButton(
        				MResource.getIdByName(dialog.context, "string", "exit_ok"),
        				new LinkFailDismissListener(this));
        		builder.show();
			}
			break;
		}
	}
}

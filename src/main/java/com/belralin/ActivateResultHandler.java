/*
 * Turns the server's reply to an activation request into a dialog on the trial activity. A message
 * whose what is 0x01 carries a "returnMsg" string in its data bundle, and each known code picks a
 * message text and an OK listener. Every listener is given this handler, so it can reach the
 * activity through the shared TrialDialog. Codes "0" and "2" also store the dialog's current email
 * under "email" in the "psw_info" preferences before the dialog opens.
 */
package com.belralin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.MResource;

class ActivateResultHandler extends Handler {

	/**
	 * Owning dialog; its activity and email fields are read on every reply, so both must be set
	 * before a message arrives.
	 */
	final TrialDialog dialog;

	ActivateResultHandler(TrialDialog trialDialog) {
		dialog = trialDialog;
	}

	/**
	 * Runs on the looper thread the handler was created on, where the dialogs are built and shown;
	 * messages with any other what value fall through the switch and are ignored.
	 */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0x01:
			Bundle data = msg.getData();
			// If the bundle has no "returnMsg" entry this is null, and the first equals call below
			// throws NullPointerException.
			String returnMsg = (String) data.get("returnMsg");
			if (returnMsg.equals("0"))// 约定0为发送邮件成功
			{
				// commit() writes synchronously before the dialog is built, so the email is kept
				// even if the user never presses OK.
				SharedPreferences psw_info = dialog.activity.getSharedPreferences(
						"psw_info", 0);
				SharedPreferences.Editor email_edit = psw_info.edit();
				email_edit.putString("email", dialog.email);
				email_edit.commit();
				// 弹出提醒支付对话框
				DialogBuilder dialog_builder = new DialogBuilder(dialog.activity);
				dialog_builder.setTitle(MResource.getIdByName(dialog.activity,
						"string", "hint"));
				dialog_builder.setMessage(MResource.getIdByName(dialog.activity,
						"string", "reg_mail_post_success"));
				// OK here goes through PayRedirectDismissListener, which closes this dialog and
				// opens Select_Pay.
				dialog_builder.setPositiveButton(MResource.getIdByName(dialog.activity,
						"string", "exit_ok"), new PayRedirectDismissListener(this));
				dialog_builder.show();

			} else if (returnMsg.equals("1")) {
				// 弹出提示对话框;已经购买
				DialogBuilder dialog_builder = new DialogBuilder(dialog.activity);
				dialog_builder.setTitle(MResource.getIdByName(dialog.activity,
						"string", "hint"));
				dialog_builder.setMessage(MResource.getIdByName(dialog.activity,
						"string", "user_already_purchase"));
				dialog_builder.setPositiveButton(MResource.getIdByName(dialog.activity,
						"string", "exit_ok"), new DismissListenerA(this));
				dialog_builder.show();

			} else if (returnMsg.equals("2")) {
				// 弹出选择对话框;邮箱地址已存在
				SharedPreferences psw_info = dialog.activity.getSharedPreferences(
						"psw_info", 0);
				// Code "2" saves the email exactly as code "0" does, but then offers a choice
				// instead of a plain notice.
				SharedPreferences.Editor email_edit = psw_info.edit();
				email_edit.putString("email", dialog.email);
				email_edit.commit();
				DialogBuilder dialog_builder = new DialogBuilder(dialog.activity);
				dialog_builder.setTitle(MResource.getIdByName(dialog.activity,
						"string", "hint"));
				dialog_builder
						.setMessage(MResource.getIdByName(dialog.activity,
								"string", "reg_mail_exist"));
				// Unlike the other branches, this dialog has two buttons: OK goes through
				// StartPayActivityListener and cancel goes through DismissListenerC.
				dialog_builder.setPositiveButton(MResource.getIdByName(dialog.activity,
						"string", "exit_ok"), new StartPayActivityListener(this));
				dialog_builder.setNegativeButton(MResource.getIdByName(dialog.activity,
						"string", "exit_cancel"), new DismissListenerC(this));
				dialog_builder.show();

			} else if (returnMsg.equals("3")) {
				// 弹出提示对话框;他人已经购买
				DialogBuilder dialog_builder = new DialogBuilder(dialog.activity);
				dialog_builder.setTitle(MResource.getIdByName(dialog.activity,
						"string", "hint"));
				dialog_builder
						.setMessage(MResource.getIdByName(dialog.activity,
								"string", "otheruser_already_purchase"));
				dialog_builder.setPositiveButton(MResource.getIdByName(dialog.activity,
						"string", "exit_ok"), new DismissListenerD(this));
				dialog_builder.show();

			} else if (returnMsg.equals("mailfail"))// 邮件发送失败
			{
				DialogBuilder dialog_builder = new DialogBuilder(dialog.activity);
				dialog_builder.setTitle(MResource.getIdByName(dialog.activity,
						"string", "hint"));
				dialog_builder.setMessage(MResource.getIdByName(dialog.activity,
						"string", "send_mail_fail"));
				dialog_builder.setPositiveButton(MResource.getIdByName(dialog.activity,
						"string", "exit_ok"), new DismissListenerE(this));
				dialog_builder.show();
			}

			else
			// 链接服务器出错
			{
				// Any other string, including an empty one, lands here and is shown as a failure
				// to reach the server.
				DialogBuilder dialog_builder = new DialogBuilder(dialog.activity);
				dialog_builder.setTitle(MResource.getIdByName(dialog.activity,
						"string", "hint"));
				dialog_builder.setMessage(MResource.getIdByName(dialog.activity,
						"string", "link_server_failure"));
				dialog_builder.setPositiveButton(MResource.getIdByName(dialog.activity,
						"string", "exit_ok"), new DismissListenerF(this));
				dialog_builder.show();
			}
			break;
		}

	}
}

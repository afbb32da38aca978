/*
 * Receives a request's reply on the handler's thread and turns its first character into one of
 * three outcomes. "1" unlocks every feature flag in Constant, saves the unlocked state to the
 * "psw_info" preferences and shows a success dialog. "0" shows an unpaid notice, and anything else
 * shows a server link failure. Only messages with what == 1 are handled, and the dialogs'
 * listeners reach the activity back through outer.
 */
package com.belralin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class ActivationResultHandler2 extends Handler {
    final TrialDialog outer;

    ActivationResultHandler2(TrialDialog SchoolActiActivity) {
        outer = SchoolActiActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Expects a non-empty string under "returnMsg"; a null or empty value makes
                // substring throw before any dialog appears.
                String result = (String) msg.getData().get("returnMsg");
                // Only the first character decides the outcome, so for a reply "1" followed by
                // more text, temp is "1".
                String temp = result.substring(0, 1);

                if (temp.equals("1")|temp.equals("1")) {
                    DebugLog.log("TEST", "YES");
                    // These are static fields, so the new values affect every screen that reads
                    // them for the rest of the process.
                    Constant.isEditor = true;
                    Constant.isDemoVirsion = false;
                    Constant.isOpenFingerPaint = true;
                    Constant.isTranslate = true;
                    Constant.isReading = true;
                    Constant.isPrint = true;
                    Constant.isFileManage = true;
                    Constant.isShowScreenShot = true;
                    Constant.isPosterShow = false;
                    Constant.isRegister = false;

                    // This writes to "psw_info", a different preferences file from the "psw_info1"
                    // file the click listeners use for the generated value.
                    SharedPreferences settings = outer.activity.getSharedPreferences(
                            "psw_info", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("password", outer.getPassword());
                    editor.putBoolean("isRegisterVersion", true);
                    // commit writes synchronously, so the unlocked state is stored before the
                    // success dialog is shown.
                    editor.commit();

                    Constant.notOutTime = true;
                    DialogBuilder builder = new DialogBuilder(outer.activity);
                    builder.setTitle(MResource.getIdByName(outer.activity, "string",
                            "hint"));
                    builder.setMessage(MResource.getIdByName(outer.activity,
                            "string", "activation_success"));
                    // ActivationSuccessListener finishes the current activity and opens
                    // RecentFileActivity when OK is pressed.
                    builder.setPositiveButton(MResource.getIdByName(outer.activity,
                            "string", "exit_ok"), new ActivationSuccessListener(this));
                    builder.show();
                } else if(temp.equals("0")|temp.equals("0")){
                    DialogBuilder builder = new DialogBuilder(outer.activity);
                    builder.setTitle(MResource.getIdByName(outer.activity, "string",
                            "hint"));
                    builder.setMessage(MResource.getIdByName(outer.activity,
                            "string", "activation_no_pay")).setGravity(Gravity.CENTER_VERTICAL);
                    builder.setPositiveButton(MResource.getIdByName(outer.activity,
                            "string", "exit_ok"), new DismissListenerI(this));
                    builder.show();
                }else{
                    DialogBuilder builder = new DialogBuilder(outer.activity);
                    builder.setTitle(MResource.getIdByName(outer.activity, "string",
                            "hint"));
                    builder.setMessage(MResource.getIdByName(outer.activity,
                            "string", "link_server_failure"));
                    builder.setPositiveButton(MResource.getIdByName(outer.activity,
                            "string", "exit_ok"), new LinkFailureDismissListener(this));
                    builder.show();
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Screenshot menu click behind two gates. With Constant.isShowScreenShot off it shows the exit
 * dialog, and when Constant.isPay is set without isPayScreenshot it shows a RegistrationDialog of
 * type 8. Only the path past both gates sends message 55 to printHandler after 10 ms, starts the
 * ScreenShot activity and closes the popup; the other two leave it open.
 */
package com.belralin.excel;

import android.content.Intent;
import android.view.View;

import com.belralin.AppLogger;
import com.belralin.RegistrationDialog;
import com.belralin.ScreenShot;
import com.belralin.docviewer.Constant;

class ScreenShotListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    ScreenShotListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Constant.isShowScreenShot) {
            AppLogger.createExitDialog(
                    activity, activity.uiHandler).show();
        } else {
            if (Constant.isPay && !Constant.isPayScreenshot) {
                RegistrationDialog regd = new RegistrationDialog(
                        activity, 8);
                regd.show();
            } else {
                activity.printHandler.sendEmptyMessageDelayed(
                        55, 10);
                Intent y = new Intent(
                        activity,
                        ScreenShot.class);
                activity.startActivity(y);
                // 调用截图页面
                activity.popupWindow.dismiss();
            }
        }
    }

}

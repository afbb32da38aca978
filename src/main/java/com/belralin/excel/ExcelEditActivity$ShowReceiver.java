package com.belralin.excel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralin.DebugLog;

/**
 * 接收PPT广播，并转交给传输工具处理
 */
public class ExcelEditActivity$ShowReceiver  extends BroadcastReceiver{

    final ExcelEditActivity activity;

    public ExcelEditActivity$ShowReceiver(ExcelEditActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Forwards only the action string. The activity is passed as both of the first two arguments.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        DebugLog.debug("dev_user", "ppt广播1*279");

        String action = intent.getAction();

        activity.transferUtil.broadCastReceiver_Transfer(activity, activity, action, 0x66);
    }

}

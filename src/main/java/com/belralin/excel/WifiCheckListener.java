/*
 * Runs a web search of the sheet text when a network is up. It scans every NetworkInfo for a
 * connected state and, if one is found, hands getSheetText(true) to
 * CommunicationUtility.webSearch; otherwise it shows the no-wifi toast. The popup closes either
 * way.
 */
package com.belralin.excel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.belralin.CommunicationUtility;
import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class WifiCheckListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    WifiCheckListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        // A null service or a null array leaves isConnected false, so the toast path runs. Any
        // network type counts, not only Wi-Fi, and the loop stops at the first connected one.
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager
                    .getAllNetworkInfo();
            if (networkInfos != null) {
                for (int index = 0; index < networkInfos.length; index++) {
                    NetworkInfo.State state = networkInfos[index].getState();
                    if (state == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }

        if (isConnected) {
            CommunicationUtility.webSearch(activity, activity.sheetController
                    .getSheetText(true));
        } else {
            // Can not connect to the wireless network
            ToastHelper
                    .getInstance(activity)
                    .showRes(
                            MResource.getIdByName(activity.getApplicationContext(), "string",
                                    "netmessage_no_wifi"));
        }
        activity.popupWindow.dismiss();
    }
}

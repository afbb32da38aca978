/*
 * Turns numbered messages into UI updates on FTPActivity: transfer progress, transfer completion,
 * the server list, login retries and error toasts. ftpClient.state picks the wording and
 * follow-up: 1 gives the downloading text and a local refresh, 2 gives the uploading text and
 * logon(). Message 3 resets state to 0, so each transfer must begin with message 1 after state is
 * set.
 */
package com.belralin.network;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belralin.docviewer.MResource;
import com.belralin.ToastHelper;

class FTPHandler extends Handler {

    final FTPActivity owner;

    FTPHandler(FTPActivity o) {
        owner = o;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // Message 1 starts a transfer. arg1 is the maximum and obj the file name, and progress is
        // zeroed before the new maximum is applied.
        case 1:
            owner.progressBar.setProgress(0);
            owner.progressBar.setMax(msg.arg1);
            String fileName = (String) msg.obj;
            if (owner.ftpClient.state == 1)
                owner.showProgress(MResource.getIdByName(owner.getApplication(), "string", "ftp_downloading"), fileName);
            else
                owner.showProgress(MResource.getIdByName(owner.getApplication(), "string", "ftp_uploading"), fileName);
            break;
        // Message 2 is a progress tick. arg1 is the absolute position, not an increment.
        case 2:
            owner.progressBar.setProgress(msg.arg1);
            break;
        // Message 3 ends a transfer. A download reloads the local list, while an upload calls
        // logon() so the server list shows the new file.
        case 3:
            owner.progressDialog.dismiss();
            if (owner.ftpClient.state == 1) {
                owner.refreshClientList(owner.clientPath);
                owner.showToast(MResource.getIdByName(owner.getApplication(), "string", "ftp_down_finish")); // 下载完成的提示
            } else if (owner.ftpClient.state == 2) {
                owner.logon();
                owner.showToast(MResource.getIdByName(owner.getApplication(), "string", "ftp_up_finish")); // 上传完成的提示
            }
            owner.bindListeners();
            // Any state other than 1 shows the uploading text on the next message 1, so 0 here
            // means "no transfer" only until a caller sets it.
            owner.ftpClient.state = 0;
            break;
        // Message 4 delivers serverFiles. A null list also shows a fetch-failure toast. A null or
        // empty list shows noConnectLayout, and a non-empty list fills serverAdapter.
        case 4:
            System.out.println("logon_REFRESH");
            owner.hintDialog.dismiss();
            if (owner.serverFiles == null)
                ToastHelper.getInstance(owner).showText("文件列表获取失败");
            if (owner.serverFiles == null || owner.serverFiles.size() <= 0) {
                // loaded is cleared before showConnectWarning, so repeated empty results warn once
                // until loaded is set true again.
                if (owner.loaded) {
                    owner.loaded = false;
                    owner.showConnectWarning();
                }
                owner.noConnectLayout.setVisibility(View.VISIBLE);
            } else {
                owner.noConnectLayout.setVisibility(View.GONE);
                owner.serverGrid.setVisibility(View.VISIBLE);
                owner.serverAdapter.setItems(owner.serverFiles);
            }
            break;
        // Message 5 replaces the hint dialog with a list-fetching message and calls logon() to
        // load the server list.
        case 5:
            owner.hintDialog.dismiss();
            owner.showHintDialog("正在获取文件列表...");
            owner.logon();
            break;
        // Message 6 is a failed login. The login-failed toast always shows. With loaded false, the
        // connect-error toast also shows; otherwise loaded is cleared and the warning dialog
        // appears.
        case 6:
            System.out.println("logon_FAILED");
            owner.hintDialog.dismiss();
            ToastHelper.getInstance(owner).showRes(MResource.getIdByName(owner.getApplication(), "string", "loginfailed"));
            owner.noConnectLayout.setVisibility(View.VISIBLE);
            if (!owner.loaded)
                owner.showToast(MResource.getIdByName(owner.getApplication(), "string", "ftp_connect_error"));
            if (owner.loaded) {
                owner.loaded = false;
                owner.showConnectWarning();
            }
            owner.noConnectLayout.setVisibility(View.VISIBLE);
            break;
        // Message 7 reports no wifi and shows noConnectLayout.
        case 7:
            owner.showToast(MResource.getIdByName(owner.getApplication(), "string", "ftp_no_wifi"));
            owner.noConnectLayout.setVisibility(View.VISIBLE);
            break;
        // Message 8 closes the progress dialog and shows the permission toast.
        case 8:
            owner.progressDialog.dismiss();
            owner.showToast(MResource.getIdByName(owner.getApplication(), "string", "ftp_permission"));
            break;
        // Message 9 reloads the local list before closing the progress dialog and showing the
        // download-error toast.
        case 9:
            owner.refreshClientList(owner.clientPath);
            owner.progressDialog.dismiss();
            owner.showToast(MResource.getIdByName(owner.getApplication(), "string", "ftp_download_error"));
            break;
        }
    }

}

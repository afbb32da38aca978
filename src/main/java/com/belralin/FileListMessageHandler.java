/*
 * Runs on the file list activity's looper and turns numbered messages into UI work: toasts,
 * dismissing the progress dialog, opening files one after another, and switching the server menu
 * between its open and close forms. It also writes the shared serverRunning flag, so the menu text
 * and that flag change together. Codes not listed fall to default and are ignored.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.MResource;

class FileListMessageHandler extends Handler{

    final HYFFileExploreGridList owner;

    FileListMessageHandler(HYFFileExploreGridList owner) {
        this.owner = owner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Codes 1 to 4 and 6 pass straight to showToast with the same number.
            case 1:
                owner.showToast(1);
                break;
            case 2:
                owner.showToast(2);
                break;
            case 3:
                owner.showToast(3);
                break;
            case 4:
                owner.showToast(4);
                break;
            case 6:
                owner.showToast(6);
                break;
            case 7:
                // A 7 that arrives when no progress dialog exists does nothing.
                if (owner.progressDialog!=null) {
                    owner.progressDialog.dismiss();
                }
                break;
            case 12345:
                // 打开文件
                owner.openItem( owner.openIndex);
                owner.openIndex++;
                break;
            case 201:
                /**
                 * 服务未开启，菜单显示“开启服务”。
                 */
                String[] menuItems_Listen = { owner.getResources()
                        .getString(
                                MResource.getIdByName(owner.self,
                                        "string", "transfer_menuServer_lan")),
                        owner.getResources()
                                .getString(
                                        MResource.getIdByName(owner.self,
                                                "string",
                                                "transfer_menuServer_openServer")),
                        owner.getResources()
                                .getString(
                                        MResource.getIdByName(owner.self,
                                                "string", "btn_search2")) };
                owner.menuItems = menuItems_Listen;
                // Marks the server as stopped, so the next choice of entry 1 starts it.
                RecentFileActivity.serverRunning = false; 
                Logger.log("ypq", "file onclick flag = false");
                break;
            case 202:
                /**
                 * 服务已开启，菜单显示“关闭服务”。
                 */
                String[] menuItems_NotListen = { owner.getResources()
                        .getString(
                                MResource.getIdByName(owner.self,
                                        "string", "transfer_menuServer_lan")),
                        owner.getResources()
                                .getString(
                                        MResource.getIdByName(
                                                owner.self, "string",
                                                "transfer_menuServer_closeServer")),
                        owner.getResources()
                                .getString(
                                        MResource.getIdByName(owner.self,
                                                "string", "btn_search2")) };
                owner.menuItems = menuItems_NotListen;
                // Marks the server as running, so the next choice of entry 1 stops it.
                RecentFileActivity.serverRunning = true;  
                Logger.log("ypq", "file onclick flag = true");
                break;
            case 136:
                // Codes 136, 140 and 141 expect msg.obj to be the peer IP string, shown as "IP:"
                // followed by a status text from resources.
                ToastHelper.getInstance(owner).showText(
                        "IP:"
                                + (String) msg.obj
                                + owner.getResources().getString(
                                        MResource.getIdByName(
                                                owner.self,
                                                "string",
                                                "transfermain_noline")));
                break;
            case 140:
                ToastHelper.getInstance(owner).showText(
                        "IP:"
                                + (String) msg.obj
                                + owner.getResources().getString(
                                        MResource.getIdByName(
                                                owner.getApplication(),
                                                "string",
                                                "content_refused")));
                break;
            case 141:
                ToastHelper.getInstance(owner).showText(
                        "IP:"
                                + (String) msg.obj
                                + owner.getResources().getString(
                                        MResource.getIdByName(
                                                owner.getApplication(),
                                                "string", "contented")));
                break;
            default:
                break;
        }
    }
}

package com.belralin.docviewer;

import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.belralin.RecentFileActivity;
import com.belralin.RegistrationDialog;
import com.belralin.AppLogger;
import com.belralin.ToastHelper;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.TcpServer;

class MenuTransferServerListener
    implements android.view.View.OnClickListener
{

    MenuTransferServerListener(HYFDocviewer hyfdocviewer)
    {    docviewer = hyfdocviewer;        
    }

    /**
     * Toggles the transfer servers. Without remote help only the exit dialog is shown.
     */
    public void onClick(View view)
    {
        com.belralin.DebugLog.debug("HYFDocviewer", "click server_switch");
        if(!Constant.isCanRemoteHelp)
        {
            AppLogger.createExitDialog(docviewer.mSelf, docviewer.mHandler).show();
        } else
        {
            // When payment is on but remote is not paid, registration dialog mode 3 is shown and
            // the popup stays open.
            if(Constant.isPay && !Constant.isPayRemote)
            {
                (new RegistrationDialog(docviewer.mSelf, 3)).show();
            } else
            {
                if(!RecentFileActivity.serverRunning)
                {
                    ToastHelper.getInstance(docviewer.mSelf).showRes(MResource.getIdByName(docviewer.getApplication(), "string", "transfer_menuServer_openServer"));
                    // Each server is created once and kept in a static field; later clicks reuse
                    // it instead of starting another.
                    if(HYFDocviewer.mts == null)
                    {
                        HYFDocviewer.mts = new MultiThreadServer(docviewer, docviewer.handler);
                        HYFDocviewer.mts.service();
                    }
                    if(RecentFileActivity.tcpServer == null)
                    {
                        RecentFileActivity.tcpServer = new TcpServer(docviewer);
                        RecentFileActivity.tcpServer.service();
                    }
                    // Message 106 is posted after both servers are started, and serverRunning is
                    // set last.
                    Message message = docviewer.handler.obtainMessage();
                    message.what = 106;
                    docviewer.handler.sendMessage(message);
                    RecentFileActivity.serverRunning = true;
                } else
                {
                    Toast.makeText(docviewer, MResource.getIdByName(docviewer.getApplication(), "string", "transfer_menuServer_closeServer"), 0).show();
                    docviewer.closeTransfer();
                }
                docviewer.pop.dismiss();
            }
        }
    }

    final HYFDocviewer docviewer;

    
}

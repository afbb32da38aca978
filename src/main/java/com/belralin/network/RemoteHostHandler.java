/*
 * Turns RemoteHostList's background messages into UI steps. Message 1 adds scanned hosts and 2
 * checks the subnet, then scans or shows the no-wifi dialog. Message 3 sets netBad and shows the
 * bad-network dialog, and 4 scans without touching the dialog. The subnet "0.0.0." means no
 * network address, and once netBad is set later scan results are dropped.
 */
package com.belralin.network;

import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.MResource;
import com.belralin.DialogBuilder;
import com.belralin.network.remote.FileTypeFilter;

import java.util.ArrayList;

class RemoteHostHandler extends Handler {

    final RemoteHostList owner;

    RemoteHostHandler(RemoteHostList o) {
        owner = o;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            owner.scanDialog.dismiss();
            // Without permission, results are discarded, and the activity finishes only when
            // reportFailure is set.
            if (owner.permitted) {
                // This returns after the scan dialog has already been dismissed, so the
                // bad-network dialog stays the only prompt.
                if (owner.netBad)
                    return;
                // The cast is unchecked, so obj must be an ArrayList of host strings, as the scan
                // threads send.
                ArrayList<String> list = (ArrayList<String>) msg.obj;
                // Results accumulate, because hosts is not cleared here.
                owner.hosts.addAll(list);
                owner.hostAdapter.setSortedItems(owner.hosts);
                // arg1 1 marks the full scan (endIndex 255). If nothing was found, the no-host
                // text is shown and the activity closes.
                if (msg.arg1 == 1 && owner.hosts.size() == 0) {
                    FileTypeFilter.showTextToast(owner, owner.noHostText);
                    owner.finish();
                }
            } else {
                if (owner.reportFailure)
                    owner.self.finish();
            }
            break;
        case 2:
            owner.scanDialog.dismiss();
            // A null subnet skips both branches, leaving only the dismissed scan dialog.
            if (owner.subnet != null)
                if (owner.subnet.equals("0.0.0.")) {
                    owner.alertBuilder = new DialogBuilder(owner.self);
                    owner.alertBuilder.setMessage(MResource.getIdByName(owner.getApplication(), "string", "netmessage_no_wifi"))
                            .setPositiveButton(MResource.getIdByName(owner.getApplication(), "string", "alert_dialog_ok"), new NoWifiFinishListener(this))
                            .setNegativeButton(MResource.getIdByName(owner.getApplication(), "string", "alert_dialog_cancel"), new NoWifiDismissListener(this))
                            .show();
                } else {
                    // The scan dialog, dismissed just above, is shown again for the new scan.
                    owner.scanDialog.show();
                    owner.startScan();
                    new RemoteHostEmptyThread(owner).start();
                }
            break;
        case 3:
            owner.scanDialog.dismiss();
            owner.netBad = true;
            owner.alertBuilder = new DialogBuilder(owner.self);
            owner.alertBuilder.setMessage(MResource.getIdByName(owner.getApplication(), "string", "netmessage_net_bad"))
                    .setPositiveButton(MResource.getIdByName(owner.getApplication(), "string", "alert_dialog_ok"), new NetBadFinishListener(this))
                    .setNegativeButton(MResource.getIdByName(owner.getApplication(), "string", "alert_dialog_cancel"), new NetBadDismissListener(this))
                    .show();
            break;
        case 4:
            // Unlike 2, message 4 leaves the scan dialog alone and does nothing when the subnet is
            // "0.0.0." or null.
            if (owner.subnet != null)
                if (!owner.subnet.equals("0.0.0.")) {
                    owner.startScan();
                    new RemoteHostEmptyThread(owner).start();
                }
            break;
        default:
            break;
        }
    }

}

/*
 * Lists an SMB path for ListAllFiles on a background thread. FileTypeFilter's supported files are
 * stored first. Unless the activity is destroyed, the path becomes currentFile, connected is set
 * and message 0 is sent. An authentication failure posts ConnectErrorNotifier to the handler, and
 * other SMB or URL errors are only logged.
 */
package com.belralin.network;

import com.belralin.network.remote.FileTypeFilter;

import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import java.net.MalformedURLException;

/**
 * 用户连接的线程类
 * 
 */
class ListAllFilesConnectThread extends Thread {

    final ListAllFiles owner;

    private String path;

    public ListAllFilesConnectThread(ListAllFiles o, String path) {
        owner = o;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            owner.files = FileTypeFilter.listSupportedFiles(owner, path);
            // files is replaced even when destroyed is set; only the rest is skipped.
            if (!owner.destroyed) {
                // new SmbFile(path) can throw MalformedURLException, which the last catch handles.
                owner.currentFile = new SmbFile(path);
                owner.connected = true;
                owner.handler.sendEmptyMessage(0);
            }
        } catch (SmbAuthException e) {
            owner.handler.post(new ConnectErrorNotifier(this));
            e.printStackTrace();
        } catch (SmbException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Copies a remote SmbFile into a local cache with RemoteFileHelper.downloadToCache on a background
 * thread. It then sends the cached File to ListAllFiles' handler as message 1.
 */
package com.belralin.network;

import android.os.Message;

import com.belralin.network.remote.RemoteFileHelper;

import jcifs.smb.SmbFile;

import java.io.File;
import java.io.IOException;

class FileDownloadThread extends Thread {

    final ListAllFiles owner;

    SmbFile item;

    public FileDownloadThread(ListAllFiles o, SmbFile item) {
        owner = o;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            File cached = RemoteFileHelper.downloadToCache(item);
            Message m = Message.obtain();
            m.obj = cached;
            m.what = 1;
            owner.handler.sendMessage(m);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

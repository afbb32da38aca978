package com.belralin.network;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.belralin.net.FileIcons;

import java.io.File;

class FTPItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FTPActivity owner;

    FTPItemLongClickListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        // Starts dragging a local file or folder (state 2). ClientTouchListener follows the finger
        // with floatView and uploads when it lifts on the server side; a folder asks first.
        owner.selectedFile = (File) owner.localFiles.get(pos);
        owner.pending = owner.selectedFile.isDirectory();
        owner.ftpClient.state = 2;
        owner.vibrator.vibrate(50);
        ImageView icon = new ImageView(owner);
        icon.setImageBitmap(FileIcons.getIcon(owner.selectedFile.getName(), owner.pending, owner));
        owner.floatView = icon;
        owner.windowManager.addView(owner.floatView, owner.layoutParams);
        owner.clientGrid.setOnTouchListener(owner.clientTouchListener);
        owner.serverGrid.setOnTouchListener(owner.clientTouchListener);
        return true;
    }

}

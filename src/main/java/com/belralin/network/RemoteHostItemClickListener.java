package com.belralin.network;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RemoteHostItemClickListener implements AdapterView.OnItemClickListener {

    final RemoteHostList owner;

    RemoteHostItemClickListener(RemoteHostList o) {
        owner = o;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes hostAdapter, which holds the sorted host strings set by
        // RemoteHostHandler.
        String host = (String) owner.hostAdapter.getItem(position);
        owner.smbPath = "smb://guest:@" + host + "/";
        final Intent intent = new Intent(owner, ListAllFiles.class);
        intent.putExtra("smb", owner.smbPath);
        owner.startActivity(intent);
    }

}

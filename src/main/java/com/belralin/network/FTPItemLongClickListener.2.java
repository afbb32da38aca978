package com.belralin.network;

import android.view.View;
import android.widget.AdapterView;

class FTPItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FTPActivity owner;

    FTPItemLongClickListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        // Returning false leaves the long press unconsumed; nothing happens here.
        return false;
    }

}

/*
 * When a server folder row is tapped, descends into it, lists the server again and refreshes the
 * title. Other rows only refresh the title.
 */
package com.belralin.network;

import android.view.View;
import android.widget.AdapterView;

import b.a.a.n;

class FtpItemClickListener implements AdapterView.OnItemClickListener {
FTPActivity activity;

FtpItemClickListener(FTPActivity activity) {
this.activity = activity;
}

@Override
public void onItemClick(AdapterView parent, View view, int position, long id) {

	n entry = (n) activity.serverFiles.get(position);
	String curPath = "";
	// type 1 is a folder
	if (entry.b() == 1) {

		// No separator is added at the root, e.g. root '/' and 'docs' give '/docs', while '/docs'
		// and 'sub' give '/docs/sub'.
		if (activity.serverPath.equals(activity.serverRoot)) {
			curPath = activity.serverPath+entry.a();
		} else {
			curPath = activity.serverPath +"/"+ entry.a();
		}
		
		activity.serverPath = curPath;		
		activity.serverFiles = activity.ftpClient.listFiles(curPath);
		activity.serverAdapter.setItems(activity.serverFiles);
	}
	activity.updateServerTitle();
}
}

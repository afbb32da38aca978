package com.belralin.print;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belralin.docviewer.MResource;

/**
 * Confirms the manual IP/port dialog. An empty IP shows a prompt and leaves the dialog open. An
 * empty port keeps the default 9100.
 */
class IpPortConfirmListener implements View.OnClickListener {

	private final EditText ipaddress;
	private final EditText port;
	private final Dialog dialog;
	final PrintSetting owner;

	IpPortConfirmListener(PrintSetting printSetting, EditText ipEdit,
			EditText portEdit, Dialog ipPortDialog) {
		owner = printSetting;
		ipaddress = ipEdit;
		port = portEdit;
		dialog = ipPortDialog;
	}

	public void onClick(View view) {
		String ipEdit = ipaddress.getText().toString();
		String portEdit = null;
		int portNum = 9100;
		if (TextUtils.isEmpty(ipEdit)) {
			owner.common.showOkDialog(owner.context,
					MResource.getIdByName(owner.context, "string",
							"ip_empty_prompt_print"));
		} else {
			portEdit = port.getText().toString();
			if (!TextUtils.isEmpty(portEdit))
				portNum = Integer.parseInt(portEdit);

			// The dialog closes only after the address has been handed to the owner.
			owner.useIpPort(ipEdit, portNum);
			dialog.dismiss();
		}
	}
}

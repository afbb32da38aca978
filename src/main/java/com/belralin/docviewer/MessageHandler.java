/*
 * Carries out UI updates for the viewer from messages. It handles a progress dialog opened by one
 * code and closed by another, a delayed zoom-level toast, the server menu label, and connection
 * toasts built from an IP string in msg.obj. The progress dialog lives in a field between
 * messages, so code 64 relies on an earlier 65. Codes not listed are ignored.
 */
package com.belralin.docviewer;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.belralin.AdBannerHelper;
import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.ToastHelper;

class MessageHandler extends Handler
{
	/**
	 * Set only by message 65 and dismissed by message 64. Each new 65 replaces the previous dialog
	 * reference.
	 */
	private DialogBuilder screenProgressD;
	final HYFDocviewer docViewer;

	MessageHandler(HYFDocviewer docViewer)
	{
		super();
		this.docViewer = docViewer;
	}

	@Override
	public void handleMessage(Message msg)
	{	
		switch(msg.what)
		{
		case 64:
			screenProgressD.dismiss();
			Toast toast = AdBannerHelper.makeToast(
					docViewer.mSelf,
					MResource.getIdByName(docViewer.getApplication(), "string","save_ling_complete"), null);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		case 65:
			screenProgressD = new DialogBuilder(docViewer.mSelf);
			// msg.obj is cast directly, so it must be a String.
			screenProgressD.setMessage((String) msg.obj);
			screenProgressD.show();
			break;
		case 67:
			docViewer.flag_zoom_toast=true;
			DebugLog.log("jsmith","current_zoom:"+docViewer.current_zoom);
			DebugLog.log("jsmith","final_zoom:"+docViewer.final_zoom);
			DebugLog.log("jsmith","msg.arg1:"+msg.arg1);
			// The follow-up goes through the viewer's handler field, not necessarily this handler.
			// It carries the same zoom value in arg1 and arrives one second later.
			Message msg2 = docViewer.handler.obtainMessage();
			msg2.what = 68;
			msg2.arg1 = msg.arg1;
			docViewer.handler.sendMessageDelayed(msg2, 1000);
			break;
			
		case 68:
			// The toast appears only if final_zoom still equals the value sent a second earlier.
			// For example, a 68 carrying 150 that finds final_zoom at 175 shows nothing, so a
			// quick run of zoom steps is announced only when its value still matches.
			if(docViewer.final_zoom==msg.arg1){
				// The text is the zoom label, a colon, then current_zoom (not arg1) with a percent
				// sign, e.g. label:120%.
				AdBannerHelper.makeToast(docViewer.mSelf, 0,
						new StringBuilder().append(docViewer.getResources().getString(MResource.getIdByName(docViewer.getApplication(), "string", "viewer_menu_zoom_view"))).append(":")
						.append(docViewer.current_zoom).append("%").toString()).show();
			}
			break;
			
		case 105:
			// close server
			docViewer.tv_server.setText(docViewer.getResources().getString(MResource.getIdByName(docViewer.getApplication(), "string", "transfer_menuServer_openServer")));
			DebugLog.log("transfer", "HYFDocviewer close server");
			break;
		case 106:
			//open server
			docViewer.tv_server.setText(docViewer.getResources().getString(MResource.getIdByName(docViewer.getApplication(), "string", "transfer_menuServer_closeServer")));
			DebugLog.log("transfer", "HYFDocviewer open server");
			break;

		//客户端连接掉线，后已断开。
		case 136:
			// msg.obj must hold the client IP as a String. It is shown after "IP:" and followed by
			// the status text.
			ToastHelper.getInstance(docViewer).showText("IP:" + (String) msg.obj
					+ docViewer.getResources().getString(MResource.getIdByName(docViewer.getApplication(), "string", "transfermain_noline")));
			break;
	    //拒绝接入	
		case 140:
			ToastHelper.getInstance(docViewer).showText("IP:" + (String) msg.obj 
					+ docViewer.getResources().getString(MResource.getIdByName(docViewer.getApplication(), "string", "content_refused")));
			break;
		case 141:
			// Same IP-prefixed toast format, here with the connected status text.
			ToastHelper.getInstance(docViewer).showText("IP:" + (String) msg.obj
					+ docViewer.getResources().getString(MResource.getIdByName(docViewer.getApplication(), "string", "contented")));
			break;
		}
	}
}

/*
 * Handles a count request's result on the service's thread: a reply starting with "0" or "1"
 * commits isSended and clears the demo flag, and the service stops itself in every case.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.Constant;

class CountServceHandler extends Handler {

	final CountServce service;
	
	CountServceHandler(CountServce countService){
		service = countService;
	}
	
	@Override
	public void handleMessage(Message msg) {
			
		int flag = 2;
		String returnMsg = "";
		Logger.debug("counter", "service msg.what"+ msg.what);
		// What 2 carries no reply and is treated like "fail"; any other prefix gives flag 0, which
		// the switch also ignores.
		if(msg.what != 2){
			returnMsg = msg.getData().getString("returnMsg");
			if (returnMsg.startsWith("0") || returnMsg.startsWith("1")) {
				flag = 1;
			}else if (returnMsg.startsWith("fail")) {
				flag = 2;
			} else {
				flag = 0;
			}	
		}
		
		switch(flag ){			
			case 1:{	
				service.editor.putBoolean("isSended", true);
				service.editor.commit();
	    		//启动收费版
	   			Constant.isDemoVirsion = false;					    	
					break;						                   
		   	}
			case 2:{
				break;
			}
		}		
		service.stopSelf();	
	}
}

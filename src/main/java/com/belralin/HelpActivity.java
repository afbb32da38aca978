/*
 * Shows the help layout in a window without a title bar and hands the OK button's clicks to
 * HelpCloseListener, with the other calls in onCreate, onPause and onResume gated by Constant
 * flags.
 */
package com.belralin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

public class HelpActivity extends Activity {
	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置此界面为无标题类型窗口
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(getApplication(), "layout", "help_document_tv"));
		setTitle(MResource.getIdByName(getApplication(), "string", "help_activity_title"));
		
		okButton = (Button)findViewById(MResource.getIdByName(getApplication(), "id", "btn_ok"));
		okButton.setOnClickListener(new HelpCloseListener(this));
		
		if (Constant.isMessagePush) {
			com.umeng.message.f.a(this).g();
		}
		
	}
	protected void onPause(){
		 super.onPause();
		 
		 if (Constant.isStatistics) {
			 com.umeng.a.a_2.a(this);
		 }
	}
     protected void onResume(){
    	super.onResume();
    	
    	if (Constant.isStatistics) {
    		com.umeng.a.a_2.b(this);
    	}
     }
}

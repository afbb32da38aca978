package com.belralin.docviewer;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import com.belralin.AppLogger;
import com.belralin.RegistrationDialog;
import com.belralin.ToastHelper;
import java.util.List;
import android.widget.AdapterView;

/**
 * Click handler for the speech-reading menu entry.
 */
class MenuReadAloudListener implements View.OnClickListener {
        final HYFDocviewer docviewer;

	MenuReadAloudListener(HYFDocviewer docviewer) {
  		this.docviewer = docviewer;
  	    }

                public void onClick(View v) {
                	// When reading mode is off, the exit dialog is shown instead and the popup is
                	// left open.
                	if(!Constant.isReading){
                		AppLogger.createExitDialog(docviewer.mSelf,docviewer.mHandler).show();

                		return;
                	}
            		// Paid builds without the speech purchase get the registration dialog; the
            		// popup stays open in this case too.
            		if(Constant.isPay&&!Constant.isPayTTS){
            			new RegistrationDialog(docviewer.mSelf, 5).show();
            		} else{
            			/*tts选择功能*/
            			if(!Constant.isSdkVersionTwo){
            				// Lists every installed service that answers the speech intent.
            				List<ResolveInfo> pkAppsInfos = docviewer.getPackageManager().queryIntentServices(new Intent("android.intent.action.TTS_SERVICE"), PackageManager.GET_META_DATA);

            				// A null or empty list means no engine is installed, so the download
            				// path runs.
            				if(pkAppsInfos != null && pkAppsInfos.size() > 0){
            					boolean hasIFLYTEKTTS = false;
            					for (ResolveInfo resolveInfo : pkAppsInfos) {
            						String packageName = resolveInfo.serviceInfo.packageName;
            						// The name is lower-cased before the substring test, so the
            						// match ignores case.
            						if(packageName.toString().toLowerCase().contains("com.iflytek.speechcloud")){
            							hasIFLYTEKTTS = true;
            							break;
            						}
            					}
            					// The chooser only appears when that one package is present; any
            					// other engines alone lead to the download path.
            					if(hasIFLYTEKTTS){
            						WindowManager windowManager = docviewer.mSelf.getWindow().getWindowManager();
            						WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            						// Integer division comes first: a 1080-wide screen gives
            						// 1080/5*4 = 864, which is over 800 and becomes 600; 720 gives
            						// 576 and stays.
            						params.width = windowManager.getDefaultDisplay().getWidth()/5*4;
            						params.width = params.width>800?600:params.width;
            						params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            						LayoutInflater inflater = LayoutInflater.from(docviewer.mSelf);
            						final View view = inflater.inflate(MResource.getIdByName(docviewer.getApplication(), "layout", "select_tts_layout"), null);
            						final Dialog dialog = new Dialog(docviewer.mSelf,MResource.getIdByName(docviewer.getApplication(), "style", "pay_dialog"));
            						dialog.setContentView(view, params); 

            						ListView listView = (ListView) view.findViewById(MResource.getIdByName(docviewer.getApplication(), "id", "lv_tts"));
            						// The adapter gets the full list of speech services, not only
            						// the matched one.
            						HYFDocviewer.TTSAdapter adapter = new HYFDocviewer.TTSAdapter(docviewer, pkAppsInfos);
            						listView.setAdapter(adapter);
            						// The listener holds the dialog so that picking an entry can
            						// close it.
            						listView.setOnItemClickListener(new TtsItemClick(this, dialog));

            						dialog.show();
            					}else{
            						docviewer.downloadTTS();
            					}
            				}else{
            					docviewer.downloadTTS();
            				}
            			}else{
            				ToastHelper.getInstance(docviewer.mSelf).showRes(MResource.getIdByName(docviewer.getApplication(), "string", "not_support_tts"));
            			}
            			// Reached on every path except the registration one, including the toast
            			// and the download.
            			docviewer.pop.dismiss();
            		}
		}
	

	static class TtsItemClick
	  implements AdapterView.OnItemClickListener
	{
	  final MenuReadAloudListener listener;
	  private final Dialog dialog;

	  TtsItemClick(MenuReadAloudListener listener, Dialog dialog)
	  {
	    this.listener = listener;
	    this.dialog = dialog;
	  }

	  /**
	   * The tapped entry's service package name is passed to initTTS along with mHandler. drawLayout
	   * is hidden first.
	   */
	  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	  {
	    this.listener.docviewer.drawLayout.setVisibility(View.GONE);
	    String packageName = ((ResolveInfo)parent.getItemAtPosition(position)).serviceInfo.packageName;
	    this.listener.docviewer.mscreenView.initTTS(packageName, this.listener.docviewer.mHandler);
	    this.dialog.dismiss();
	  }
	}
}

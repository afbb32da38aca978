/*
 * Builds and shows the tabbed print settings dialog, with three tab controllers sharing one
 * PrintConfig, and coordinates the watermark sketch tab. show inflates the root view and sizes the
 * window before setupTabs, because setupTabs looks up views in rootView and hands the dialog to
 * each tab. Sketch work that needs a measured view is deferred through sketchHandler with delayed
 * messages, and reLayoutCount bounds the re-layout retries. A second dialog, created once on
 * demand, asks whether to keep the current watermark.
 */
package com.belralin.print;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TabHost;

import com.belralin.DebugLog;
import com.belralin.docviewer.MResource;

/**
 * Print Dialog which show various tabs for specific print settings
 *
 */
public class PrinterSettingDialog {
	/* The dialog context */
	private Context context			= null;
	/* The dialog itself */
	private Dialog dialog 			= null;
	/**
	 * Null until show inflates it; setupTabs depends on it.
	 */
	private View rootView 			= null;
	/* First tab */
	PrinterBasicTab 		basicTab	= null;
	/* Second tab */
	EffectPanel 			effectTab		= null;
	/* Third tab */
	WatermarkSketchPanel 	watermarkTab	= null;

	/* Print configuration */
	PrintConfig 		common			= null;
	/* 
	 * some operations can be executed after dialog is showing or not, so defer it using the handler.
	 * The message should be used to post TAB3_CREATE_SKETCH or TAB3_RE_LAYOUT_SKETCH
	 * */
	Handler sketchHandler	= null;
	/* Try several time for re-layout dragger locations */
	int reLayoutCount	= 0;

	/**
	 * Created by the first call to showWatermarkDialog and reused after that; the yes and no
	 * listeners dismiss it without clearing it.
	 */
	Dialog watermarkDialog = null;

	/**
	 * Nothing is inflated or shown here; show builds the dialog.
	 */
	PrinterSettingDialog(Context context, PrintConfig config){
		this.context = context;
		common = config;
		dialog = null;
		rootView = null;
	}
	
	/**
	 * A true result from fetchSketchLayoutSize schedules another attempt (0x1002) after 500 ms and
	 * increments reLayoutCount. A false result repositions the sketch and clears the count. Traced
	 * from a first true call: the count runs 1, 2, 3, 4, 5, with SketchHandler calling back while
	 * it is below 5, then resetting it to 0 at 5, giving five calls in all. Retries from
	 * SketchHandler pass false, so centered applies only to the first call.
	 */
	final void reLayoutSketchView(boolean centered) {
		if (watermarkTab.fetchSketchLayoutSize()) {
			if (sketchHandler != null){
				DebugLog.log("PrinterSetting", "reLayoutSketchView, send message TAB3_RE_LAYOUT_SKETCH");
				Message message = new Message();
				message.what = 0x1002;
				sketchHandler.sendMessageDelayed(message, 500);
				reLayoutCount++;
				DebugLog.log("PrinterSetting", "[reLayoutSketchView] sendReLayoutMessageTime = " + reLayoutCount);
			}			
		}else{
			DebugLog.log("PrinterSetting", "reLayoutSketchView, call reSetSketchPosition");
			watermarkTab.reSetSketchPosition(true, centered);        	
			reLayoutCount = 0;
		}
	}

	/*
	 * Create and init each tab
	 */
	private void setupTabs() {
		// Tabs are built in order: setup, then the three content layouts are inflated into the tab
		// content view so that the setContent ids below resolve.
		TabHost host = (TabHost) rootView.findViewById(MResource.getIdByName(context, "id", "tabhost_print"));

		host.setup();
		LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(MResource.getIdByName(context, "layout", "printer_setting_tab1_print"), host.getTabContentView());
		factory.inflate(MResource.getIdByName(context, "layout", "printer_setting_tab2_print"), host.getTabContentView());
		factory.inflate(MResource.getIdByName(context, "layout", "printer_setting_tab3_print"), host.getTabContentView());

		View tab1_label = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "tab1_label_print"), null);
		View tab2_label = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "tab2_label_print"), null);
		View tab3_label = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "tab3_label_print"), null);

		host.addTab(host.newTabSpec("TAB_1")
				.setIndicator(tab1_label).setContent(MResource.getIdByName(context, "id", "printer_setting_basic_layout")));
		host.addTab(host.newTabSpec("TAB_2")
				.setIndicator(tab2_label).setContent(MResource.getIdByName(context, "id", "printer_setting_effect_layout")));
		host.addTab(host.newTabSpec("TAB_3")
				.setIndicator(tab3_label).setContent(MResource.getIdByName(context, "id", "printer_setting_watermark_layout")));

		// The watermark panel is created first because the basic and effect tabs receive it.
		watermarkTab = new WatermarkSketchPanel(context, common, rootView, dialog);
		basicTab  	= new PrinterBasicTab(context, common, rootView, dialog, watermarkTab);
		effectTab 	= new EffectPanel(context, common, rootView, dialog, watermarkTab);

		// Defaults are applied before any tab reads the config to set its widgets.
		common.applyDefaults();
		basicTab.initViews(); 
		effectTab.initViews();
		watermarkTab.initSketchPanel();

		host.setOnTabChangedListener(new PrinterTabChangeListener(this));
		// Created last, so sketchHandler is null while the tabs are initialised; senders check for
		// null and skip posting. The no-argument Handler binds to the looper of the calling
		// thread.
		sketchHandler = new SketchHandler(this);
	}

	/*
	 * Do nothing if there is a opened dialog
	 * If not existing, create one
	 */
	final void showWatermarkDialog() {
		// The dialog is built once; later calls only show it again.
		if (watermarkDialog == null){
			DebugLog.log("PrinterSetting", "[showWatermarkDiaolog], create dlgUseCurrWm");
			View watermarkRootView = LayoutInflater.from(context).inflate(
					MResource.getIdByName(context, "layout", "dlg_use_curr_watermark_print"), null);
			watermarkDialog = new Dialog(context, MResource.getIdByName(context, "style", "dialog_print"));
			watermarkDialog.setContentView(watermarkRootView);

			Button yesButton = (Button) watermarkRootView.findViewById(MResource.getIdByName(context, "id", "use_wm_yes"));
			Button noButton = (Button) watermarkRootView.findViewById(MResource.getIdByName(context, "id", "use_wm_no"));
			yesButton.setOnClickListener(new UseWatermarkYesListener(this));
			noButton.setOnClickListener(new UseWatermarkNoListener(this));
		}
		else
		{
			DebugLog.log("PrinterSetting", "[showWatermarkDiaolog], need not create dlgUseCurrWm");
		}	

		// Skipping show while the dialog is visible stops repeated tab switches or handler
		// messages from showing it twice.
		if (!watermarkDialog.isShowing()){
			DebugLog.log("PrinterSetting", "[showWatermarkDiaolog], show dlgUseCurrWm");
			watermarkDialog.show();
		}
		else
		{
			DebugLog.log("PrinterSetting", "[showWatermarkDiaolog], dlgUseCurrWm is already showing");
		}
	}	

	/*
	 * Create and show main dialog
	 */
	public void show() {
		// The dialog and root view must exist before resizeDialog and setupTabs, both of which use
		// them.
		dialog = new Dialog(context,
				MResource.getIdByName(context, "style", "TabTheme_print"));
		rootView = LayoutInflater.from(context).inflate(
				MResource.getIdByName(context, "layout", "printer_setting_tabhost_print"), null);
		dialog.setTitle(MResource.getIdByName(context, "string", "printer_setting_title_print"));
		dialog.setContentView(rootView);
		resizeDialog();

		setupTabs();
		
		// Back or outside-touch cancellation dismisses the dialog through DismissOnCancelListener.
		dialog.setOnCancelListener(new DismissOnCancelListener(this));

		dialog.show();
	}
	
	/*
	 * change dialog size
	 */
	public void resizeDialog() {
		// The context must be an Activity, since the window manager is reached through a cast.
		Display mdisp = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		int mdispWidth = mdisp.getWidth();
		int mdispHeight = mdisp.getHeight();

		// Only width changes. Portrait uses 95% of the display width and anything else uses 65%: a
		// 1080x1920 display gives 1026, and a 1920x1080 display gives 1248, with the cast
		// truncating any fraction.
		int orientation = 0;// 0 square, 1 portrait, 2 landscape

		if (mdispHeight > mdispWidth) {
			orientation = 1;
		} else if (mdispHeight < mdispWidth) {
			orientation = 2;
		}

		if (dialog != null) {
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

			if (orientation == 1) {
				lp.width = (int) (mdispWidth * 0.95);
			} else {
				lp.width = (int) (mdispWidth * 0.65);
			}

			dialog.getWindow().setAttributes(lp);
		}
	}
}

/*
 * Screen for picking a formula function. A spinner lists five category labels, and a list shows
 * function names from FunctionNames, starting with all of them. Tapping a name puts it in the
 * launching Intent as "functionName" and finishes with RESULT_OK. Orientation follows the global
 * gravity flag, which onRestart refreshes from the system auto-rotate setting. onStart and onStop
 * register and unregister a media-removal receiver as a pair, and analytics and push calls run
 * only when the matching Constant flags are on.
 */
package com.belralin.excel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.belralin.ActivityStack;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class FormulsActivity extends Activity implements AdapterView.OnItemClickListener {

	private ListView listView = null;
	private ArrayAdapter adapter = null;
	private FunctionNames formulaFunctions;
	private String[] functionNames;
	private Spinner spinner;

	public void loadFunctionsForCategory(int category) {

		// Builds a new adapter and stores it in the field that onItemClick reads, so a clicked
		// position always indexes the list currently shown.
		adapter = new ArrayAdapter(FormulsActivity.this, MResource.getIdByName(FormulsActivity.this, "layout", "simple_spinner_item"), FunctionNames.getFunctionsByCategory(category));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		listView.setAdapter(adapter);

	}

	private final BroadcastReceiver mediaReceiver = new SdCardRemovedReceiver(this);
	private boolean mediaReceiverRegistered = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Constant.g_isGravity) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {

			// Turns off sensor rotation, then fixes portrait or landscape from the "isPortrait"
			// extra, using portrait when the extra is absent.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

			Boolean isPortrait = getIntent().getBooleanExtra("isPortrait", true);
			if (isPortrait) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

		}
		// The activity is pushed onto ActivityStack here and removed again in onDestroy.
		ActivityStack.getInstance().pushActivity(this);//添加activity到栈中
		// Label order here is the spinner's item order: 0 all, 1 date and time, 2 math and trig, 3
		// text, 4 logical.
		functionNames = new String[5];
		functionNames[0] = getResources().getString(MResource.getIdByName(FormulsActivity.this, "string", "excel_formul_All"));
		functionNames[1] = getResources().getString(MResource.getIdByName(FormulsActivity.this, "string", "excel_formul_DateandTime"));
		functionNames[2] = getResources().getString(MResource.getIdByName(FormulsActivity.this, "string", "excel_formul_MathandTrig"));
		functionNames[3] = getResources().getString(MResource.getIdByName(FormulsActivity.this, "string", "excel_formul_Text"));
		functionNames[4] = getResources().getString(MResource.getIdByName(FormulsActivity.this, "string", "excel_formul_Logical"));
		setContentView(MResource.getIdByName(FormulsActivity.this, "layout", "excel_formulsactivity"));
		formulaFunctions = new FunctionNames();
		spinner = (Spinner) findViewById(MResource.getIdByName(FormulsActivity.this, "id", "used_overdue"));
		// This local adapter shadows the field and serves only the spinner; the field is set
		// separately below for the function list.
		ArrayAdapter adapter = new ArrayAdapter(FormulsActivity.this, MResource.getIdByName(FormulsActivity.this, "layout", "simple_spinner_item"), functionNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		this.adapter = new ArrayAdapter(FormulsActivity.this, MResource.getIdByName(FormulsActivity.this, "layout", "simple_spinner_item"), FunctionNames.allFunctions());
		this.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		listView = (ListView) findViewById(MResource.getIdByName(FormulsActivity.this, "id", "ListViewFunction"));
		listView.setAdapter(this.adapter);
		listView.setDrawingCacheEnabled(true);
		// isChild() is true only when this activity is embedded in a parent activity.
		listView.setDrawSelectorOnTop(isChild());

		listView.setOnItemClickListener(FormulsActivity.this);
		spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        if(Constant.isMessagePush){
            PushAgent.getInstance(FormulsActivity.this).onAppStart();
        }

	}

	protected void onDestroy() {
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView arg0, View view, int position, long id) {

		// Reads from the current list adapter, not the spinner's.
		String selectedFunction = (String) adapter.getItem(position);

		// Reuses the Intent that started this activity as the result, so its other extras also go
		// back to the caller.
		Intent intent = getIntent();
		intent.putExtra("functionName", selectedFunction);
		setResult(Activity.RESULT_OK, intent);
        finish();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Constant.isStatistics) {
			MobclickAgent.onPause(this);
		}
	}

	protected void onRestart() {
		super.onRestart();
		try {
			// An ACCELEROMETER_ROTATION value of 0 means auto-rotate is off; a missing setting
			// leaves g_isGravity unchanged. The new value takes effect at the next onCreate, since
			// nothing here reapplies the orientation.
			if (android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION) == 0) {

				Constant.g_isGravity = false;
			} else {
				Constant.g_isGravity = true;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.isStatistics) {
			MobclickAgent.onResume(this);
		}
	}

	/**
	 * && binds before ||. onStop unregisters only a receiver registered here, since
	 * unregistering a receiver that was never registered throws.
	 */
	protected void onStart() {
		super.onStart();

		if ("/sdcard".equals(Constant.selectedPath) && 3 != Constant.appStyle || !Constant.isAigoSdcard2Available()) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			filter.addDataScheme("file");
			registerReceiver(mediaReceiver, filter);
			// onStop clears this flag after unregistering, so a later onStart can register again.
			mediaReceiverRegistered = true;
		}
	}

	protected void onStop() {
		super.onStop();
		if (mediaReceiverRegistered) {
			unregisterReceiver(mediaReceiver);
			mediaReceiverRegistered = false;
		}
	}

}

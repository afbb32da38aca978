/*
 * Offers a grid of spreadsheet templates and opens ExcelEditActivity with the tapped position as
 * its "type" extra. onCreate picks the icon and title arrays by locale language, one blank
 * template for English and four otherwise, and buildItems turns the arrays into maps that a
 * SimpleAdapter binds to the item layout. A media receiver is registered in onStart under Constant
 * checks and removed in onStop only if mediaReceiverRegistered shows it was added.
 */
package com.belralin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.excel.ExcelEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewExcelActivity extends Activity implements AdapterView.OnItemClickListener {
	private String[] titles = null;					// 标签
	private Integer[] icons = null;					// 图标

	/**
	 * 语言索引
	 */
	private int englishIndex = 1;
	/**
	 * Only ever compared with getLanguageIndex's result, so the two values just need to differ.
	 */
	private int chineseIndex = 2;
	
	Context context = this;
	
	// 返回当前语言的类型索引
	private int getLanguageIndex() {
		// Languages zh, zh-cn, zh-tw and cn, compared in lower case, give chineseIndex; every
		// other language gives englishIndex, so a device set to French gets the one-item grid.
		String langString = getResources().getConfiguration().locale.getLanguage().toLowerCase();
		int languageIndex = 1;
		
		if (langString.equals("zh") 	|| langString.equals("zh-cn") 
						|| langString.equals("zh-tw") 	|| langString.equals("cn")) {
			languageIndex = chineseIndex;
		} else {
			languageIndex = englishIndex;
		}
		
		return languageIndex;
	}
	
	/**
	 * Needs titles and icons set first, with icons at least as long as titles since icons[i] is
	 * read for each title; the map keys must match the from array given to SimpleAdapter in
	 * onCreate.
	 */
	public List buildItems() {
		List items = new ArrayList();
		int count = this.titles.length;
		for (int i = 0; i < count; i++) {
			Map map = new HashMap();
			map.put("imageView", icons[i]);
			map.put("imageTitle", titles[i]);
			items.add(map);
		}
		return items;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(MResource.getIdByName(context, "layout", "file_new_model_gridview"));
		
		// English gets only the blank template; otherwise position 0 is blank and positions 1 to 3
		// follow the asset, gain and cash order, which becomes the type index sent on tap.
		if (getLanguageIndex() == englishIndex) {
			this.icons = new Integer[] {MResource.getIdByName(context, "drawable", "blank_excel") };
			this.titles = new String[] 	{ getResources().getString(MResource.getIdByName(context, "string", "blank_excel")) };
 		} else {
			this.icons = new Integer[] { MResource.getIdByName(context, "drawable", "blank_excel"), 
					 					 MResource.getIdByName(context, "drawable", "asset_excel"), 
					 					 MResource.getIdByName(context, "drawable", "gain_excel"), 
					 					 MResource.getIdByName(context, "drawable", "cash_excel")};
			this.titles = new String[] 	{ getResources().getString(MResource.getIdByName(context, "string", "blank_excel")), 
										  getResources().getString(MResource.getIdByName(context, "string", "asset_excel")), 
										  getResources().getString(MResource.getIdByName(context, "string", "gain_excel")), 
										  getResources().getString(MResource.getIdByName(context, "string", "cash_excel"))};
		}
		
		GridView gridView = (GridView) findViewById(MResource.getIdByName(context, "id", "grid_view"));
		gridView.setAdapter(new SimpleAdapter(this, buildItems(), MResource.getIdByName(context, "layout", "file_new_model_item"),
				new String[] { "imageView", "imageTitle" }, 
				new int[] { MResource.getIdByName(context, "id", "ItemImage"), 
							MResource.getIdByName(context, "id", "ItemText") }));
		gridView.setOnItemClickListener(this);
		// 添加背景
		gridView.setBackgroundResource(MResource.getIdByName(context, "drawable", "bg1"));
		
		if (Constant.isMessagePush) {
			com.umeng.message.f.a(this).g();
		}

	}
	protected void onDestroy(){
	   super.onDestroy();
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		Intent intent = new Intent();
		// The grid position doubles as the template index, so the array order in onCreate decides
		// which type each cell sends.
		intent.putExtra("type", position);
		intent.setClass(this, ExcelEditActivity.class);
		startActivity(intent);
		
		finish();
	}

	 // 注册SD卡状态监听
	private final BroadcastReceiver mediaReceiver = new SdCardReceiver(this);
	private boolean mediaReceiverRegistered = false;
	 
	// 监听SD卡移除状态
	protected  void onStart() {
		// Registers when /sdcard is selected with appStyle other than 3, or whenever the second
		// Constant availability check returns false.
		super.onStart();
		
		 // 注册广播接收器
		if ( ("/sdcard".equals(Constant.selectedPath) && Constant.appStyle!=3) || !Constant.isAigoSdcard2Available()) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			filter.addDataScheme("file");
			registerReceiver(mediaReceiver, filter);
			// Recorded so onStop unregisters only a receiver that was actually registered,
			// whatever Constant reports by then.
			mediaReceiverRegistered = true;
		} 
	}
	
	// 取消监听SD卡移除状态
	protected void onStop() {
		super.onStop();
		
		// 取消注册广播接收器
		if (mediaReceiverRegistered) {
			unregisterReceiver(mediaReceiver);
			mediaReceiverRegistered = false;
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

/*
 * Lets the user choose the reader's font size, font color and background color from three
 * spinners. Each choice is previewed on a sample TextView and written at once into static fields
 * of Constant, where other screens read it. Each spinner's adapter returns the row position as its
 * item, and the listeners parse that position back into the index that picks a size or color. The
 * OK and Cancel buttons only set the result code and finish. While the screen is started, and only
 * when Constant.selectedPath is "/sdcard" and appStyle is not 3, a receiver watches for the
 * storage going away and unwinds the activity stack back to RecentFileActivity.
 */
package com.belralin.docviewer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.ActivityStack;
import com.belralin.RecentFileActivity;
import com.belralin.StorageChecker;
import com.umeng.a.a_2;
import com.umeng.message.f;

public class TextSetActivity extends Activity{
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Registers this screen with the shared ActivityStack, and onDestroy removes it. The SD
		// card receiver uses this stack to find the top activity and to finish screens.
		ActivityStack.getInstance().pushActivity(this);
		// Layout and view ids are looked up by name at run time through MResource, not from R
		// constants.
		setContentView(MResource.getIdByName(getApplication(), "layout", "viewer_textset"));
		
		final TextView view = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "viewfont"));	
		// The preview starts at the saved size, so reopening the screen shows the last choice.
		view.setTextSize(Constant.fontSize);
		
		//textsize spinner
		final Spinner spinner = (Spinner)findViewById(MResource.getIdByName(getApplication(), "id", "fontsizespinner"));	
		TextAdapter adapter = new TextAdapter(this,
				MResource.getIdByName(getApplication(), "array", "fontsize"));
		spinner.setAdapter(adapter);
		// Restores the saved row, so Constant.fontSizeIdx must be within the length of the
		// fontsize array.
		spinner.setSelection(Constant.fontSizeIdx);
		
		spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id)
			{
				// Sets the chosen row's label to black as it shows in the closed spinner.
				TextView tv=(TextView)arg1.findViewById(MResource.getIdByName(TextSetActivity.this.getApplication(), "id", "text_adapter"));
				tv.setTextColor(Color.BLACK);
				// getSelectedItem returns TextAdapter.getItem, which is the boxed position, so
				// this parses the position back. For example, the third row gives "2" and then a
				// size of 20.
				Constant.fontSizeIdx = Integer.parseInt(spinner.getSelectedItem().toString());
				// Rows 0 to 4 map to sizes 16 to 24 in steps of 2. A higher position stores the
				// index but leaves fontSize unchanged.
				if(Constant.fontSizeIdx==0)
				{
					Constant.fontSize=16;
				}
				else if(Constant.fontSizeIdx==1)
				{
					Constant.fontSize=18;
				}
				else if(Constant.fontSizeIdx==2)
				{
					Constant.fontSize=20;
				}
				else if(Constant.fontSizeIdx==3)
				{
					Constant.fontSize=22;
				}
				else if(Constant.fontSizeIdx==4)
				{
					Constant.fontSize=24;
				}
				// Applies the size to the preview only, while the reader picks it up from
				// Constant.
				view.setTextSize(Constant.fontSize);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		//fontColor spinner
		final Spinner spinner1 = (Spinner)findViewById(MResource.getIdByName(getApplication(), "id", "fontcolorspinner"));	
		TextAdapter adapter1 = new TextAdapter(this, MResource.getIdByName(getApplication(), "array", "colors"));
		spinner1.setAdapter(adapter1);
		spinner1.setSelection(Constant.fontColorIdx);
		
		spinner1.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id)
			{
				TextView tv=(TextView)arg1.findViewById(MResource.getIdByName(TextSetActivity.this.getApplication(), "id", "text_adapter"));
				tv.setTextColor(Color.BLACK);
				// This uses the same position trick as the size spinner, so sel is the row index
				// in the colors array.
				int sel = Integer.parseInt(spinner1.getSelectedItem().toString());
				// Each branch stores the same number in fontColorIdx and fontColor. So fontColor
				// holds a row index (0 black, 1 white, 2 gray, 3 yellow, 4 green, 5 blue, 6 red),
				// not a Color value, and code that reads it must use the same mapping. A sel
				// outside 0 to 6 changes nothing.
				if(sel==6){
					view.setTextColor(Color.RED);
					spinner1.setSelection(6);
					Constant.fontColorIdx=6;
					Constant.fontColor=6;
				}
				if(sel==2){
					view.setTextColor(Color.GRAY);
					spinner1.setSelection(2);
					Constant.fontColorIdx=2;
					Constant.fontColor=2;
				}
				if(sel==3){
					view.setTextColor(Color.YELLOW);
					spinner1.setSelection(3);
					Constant.fontColorIdx=3;
					Constant.fontColor=3;
				}
				if(sel==4){
					view.setTextColor(Color.GREEN);
					spinner1.setSelection(4);
					Constant.fontColorIdx=4;
					Constant.fontColor=4;
				}
				if(sel==5){
					view.setTextColor(Color.BLUE);
					spinner1.setSelection(5);
					Constant.fontColorIdx=5;
					Constant.fontColor=5;
				}
				if(sel==0){
					view.setTextColor(Color.BLACK);
					spinner1.setSelection(0);
					Constant.fontColorIdx=0;
					Constant.fontColor=0;
				}
				if(sel==1){
					view.setTextColor(Color.WHITE);
					spinner1.setSelection(1);
					Constant.fontColorIdx=1;
					Constant.fontColor=1;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		//background spinner
		final Spinner spinner2 = (Spinner)findViewById(MResource.getIdByName(getApplication(), "id", "backcolorspinner"));	
		TextAdapter adapter2 = new TextAdapter(this,
				MResource.getIdByName(getApplication(), "array", "colors"));
		spinner2.setAdapter(adapter2);
		spinner2.setSelection(Constant.backColorIdx);
		
		spinner2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id)
			{
				TextView tv=(TextView)arg1.findViewById(MResource.getIdByName(TextSetActivity.this.getApplication(), "id", "text_adapter"));
				tv.setTextColor(Color.BLACK);
				int sel = Integer.parseInt(spinner2.getSelectedItem().toString());
				if(sel==6){
					view.setBackgroundColor(Color.RED);
					spinner2.setSelection(6);
					Constant.backColorIdx=6;
					Constant.backGroundColor=6;
				}
				if(sel==2){
					view.setBackgroundColor(Color.GRAY);
					spinner2.setSelection(2);
					Constant.backColorIdx=2;
					Constant.backGroundColor=2;
				}
				if(sel==3){
					view.setBackgroundColor(Color.YELLOW);
					spinner2.setSelection(3);
					Constant.backColorIdx=3;
					Constant.backGroundColor=3;
				}
				if(sel==4){
					view.setBackgroundColor(Color.GREEN);
					spinner2.setSelection(4);
					Constant.backColorIdx=4;
					Constant.backGroundColor=4;
				}
				if(sel==5){
					view.setBackgroundColor(Color.BLUE);
					spinner2.setSelection(5);
					Constant.backColorIdx=5;
					Constant.backGroundColor=5;
				}
				if(sel==0){
					view.setBackgroundColor(Color.BLACK);
					spinner2.setSelection(0);
					Constant.backColorIdx=0;
					Constant.backGroundColor=0;
				}
				if(sel==1){
					view.setBackgroundColor(Color.WHITE);
					spinner2.setSelection(1);
					Constant.backColorIdx=1;
					Constant.backGroundColor=1;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		final Button btnOK = (Button)findViewById(MResource.getIdByName(getApplication(), "id", "gotoreader"));
		btnOK.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The choices were already written to Constant as they were made. So RESULT_OK and
				// RESULT_CANCELED differ only in the code the caller receives, and Cancel does not
				// restore earlier values.
				TextSetActivity.this.setResult(RESULT_OK);
				TextSetActivity.this.finish();
			}});
		
		final Button btnCancel = (Button)findViewById(MResource.getIdByName(getApplication(), "id", "txtset_cancel"));
		btnCancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				TextSetActivity.this.setResult(RESULT_CANCELED);
				TextSetActivity.this.finish();
			}
		});
		
		// Runs only when Constant.isMessagePush is set.
		if(Constant.isMessagePush){
			f.a(this).g();
		}
	}
	
	/**
	 * Registered in onStart and unregistered in onStop under the same condition.
	 */
	private final BroadcastReceiver sdcardListener = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			try{
				// Handles the removal, warns on the top activity, then finishes screens. Any
				// exception is swallowed, so a failure here never escapes the broadcast.
				StorageChecker sc=new StorageChecker();
				sc.handleSdCardRemoved();
				
				ActivityStack al=ActivityStack.getInstance();
				if(al.peekActivity()!=null)
				{
					// The toast is shown on whichever activity is on top of the stack, which may
					// not be this one. It is skipped when the stack is empty.
					Toast.makeText(al.peekActivity(),MResource.getIdByName(getApplication(), "string", "sd_removed"),2000).show();
				}
				// Finishes stacked activities down to RecentFileActivity, including this one when
				// it sits above it.
				al.finishUntil(RecentFileActivity.class);
			}catch(Exception e){
				
			}
			boolean isProgramStarted = Constant.isProgramStarted;
		}
	};
	
	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Runs only when Constant.isStatistics is set, and onResume makes the matching call.
		if(Constant.isStatistics){	
			a_2.a(this);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(Constant.isStatistics){	
			a_2.b(this);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// monitor SD card plug out.
		if("/sdcard".equals(Constant.selectedPath) && Constant.appStyle!=3){					
			IntentFilter intentFilter1 = new IntentFilter(); 
			intentFilter1.addAction(Intent.ACTION_MEDIA_UNMOUNTED); 
			intentFilter1.addAction(Intent.ACTION_MEDIA_EJECT); 
			intentFilter1.addAction(Intent.ACTION_MEDIA_REMOVED); 
			intentFilter1.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL); 
			intentFilter1.addDataScheme("file"); 
			registerReceiver(sdcardListener, intentFilter1);
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// This condition must match onStart's exactly, because unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		if("/sdcard".equals(Constant.selectedPath) && Constant.appStyle!=3){					
			unregisterReceiver(sdcardListener);
		}
	}

	/**
	 * Shows a string array resource as one label per row. All three spinners use it.
	 */
	static class TextAdapter extends BaseAdapter {
	    
	    private LayoutInflater mInflater; 
	    private String[] mstrList;
	    private Context context;
	    
	    public TextAdapter(Context context,int id) { 
	        this.context = context;
	        mInflater = LayoutInflater.from(context);
	        mstrList=context.getResources().getStringArray(id);
	    } 
	    
	    public int getCount() { 
	        return mstrList.length;
	    } 
	    
	    /**
	     * Returns the position rather than the string, and the spinners' listeners parse it with
	     * Integer.parseInt. Returning the label instead would change what they parse.
	     */
	    public Object getItem(int position) { 
	        return position;
	    } 
	    
	    public long getItemId(int position) { 
	        return position;
	    } 
	    
	    public View getView(int position, View convertView, ViewGroup parent) { 
	        
	        ViewHolder holder; 
	        
	        // A new row is inflated once and its TextView is cached in a ViewHolder tag. Recycled
	        // rows reuse the tag instead of searching the view again.
	        if (convertView == null) { 
	            int layoutid = MResource.getIdByName(context, "layout", "viewer_textadapter_row");
	            convertView = mInflater.inflate(layoutid, null); 
	            
	            holder = new ViewHolder(); 
	            holder.text = (TextView) convertView.findViewById(
	            		MResource.getIdByName(context, "id", "text_adapter")); 
	            convertView.setTag(holder); 
	            
	        } else { 
	            holder = (ViewHolder) convertView.getTag(); 
	        } 
	        holder.text.setText(mstrList[position]); 
	        
	        return convertView; 
	    }

	    static class ViewHolder {
	        ImageView icon;
	        TextView text; 
	    }
	}

}

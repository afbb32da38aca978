/*
 * Shows a PDF outline as an indented list whose entries expand and collapse in place, and returns
 * a chosen entry's page number to the calling activity. The top-level entries come from the intent
 * extra "ListFromView" or, when that list is empty, are loaded through the static idocviewer.
 * mPdfOutlinesTotal holds the flattened visible rows that the adapter draws. Expanding an entry
 * asks idocviewer for its children and inserts them after it, while collapsing removes the deeper
 * rows that follow it. Choosing a leaf by tap, or Go from the long-press menu, finishes with
 * RESULT_OK, the page number and the top-level list.
 */
package com.belralin.docviewer;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.ActivityStack;
import com.belralin.Logger;
import com.belralin.RecentFileActivity;
import com.belralin.StorageChecker;

import java.util.ArrayList;
import java.util.List;

public class PDFOutlineAcitivty extends ListActivity {

	private static String TAG = "PDFOutlineAcitivty";
	/**
	 * Must be non-null before this activity runs; it loads top-level and child outlines and
	 * resolves named destinations.
	 */
	public static DocScreenView idocviewer = null;
	private final int MENU_OUTLINE_GO = Menu.FIRST;
	private final int MENU_OUTLINE_EXTEND = Menu.FIRST + 1;
	private final int MENU_QUIT = Menu.FIRST + 2;
	/**
	 * Filled by idocviewer; after selectPDFOutline, whatever it holds is inserted as the children
	 * of the expanded entry.
	 */
	private ArrayList moutlines;

	private boolean onBackKeyDown() {
		finish();
		return true;
	}

	/**
	 * Gathers the titles of the entries currently in moutlines.
	 */
	private List throughOutlines() {
		ArrayList outlineElement = new ArrayList();
		for (OutlineElement current : (ArrayList<OutlineElement>) moutlines) {
			outlineElement.add(current.outlineTitle);
		}
		return outlineElement;
	}
	/**
	 * Visible rows in display order: the descendants of a row follow it with greater levels, up to
	 * the next row whose level is equal or lower.
	 */
	private ArrayList mPdfOutlinesTotal = new ArrayList();
	/**
	 * Level-0 entries; the same objects are also rows in mPdfOutlinesTotal, so page numbers
	 * resolved on them travel back in the returned list.
	 */
	private ArrayList mPdfOutlinesFirst = new ArrayList();
	private FileExploreAdapter fileExploreAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		ActivityStack.getInstance().pushActivity(this);
		setTitle(MResource.getIdByName(getApplication(), "string",
				"viewer_menu_view_pdfoutline"));

		Logger.log("HYF=====FileExplore", "onCreate");

		moutlines = new ArrayList();
		// The caller must supply this extra; an empty list means the outline is loaded fresh from
		// idocviewer.
		mPdfOutlinesFirst = (ArrayList) getIntent().getSerializableExtra("ListFromView");
		if(mPdfOutlinesFirst.size()==0){
			idocviewer.loadPDFOutlineTbl(moutlines);
			for (OutlineElement current : (ArrayList<OutlineElement>) moutlines) {
				PDFOutlineElement pdfOutline = new PDFOutlineElement(0, current, false);
				mPdfOutlinesFirst.add(pdfOutline);
			} 
		}
		for(PDFOutlineElement pdfOutline : (ArrayList<PDFOutlineElement>)mPdfOutlinesFirst){
			// A list passed back in may hold entries that were expanded when it left, but it never
			// holds their children, so every row must start collapsed to match what is shown.
			pdfOutline.setExpanded(false);
			mPdfOutlinesTotal.add(pdfOutline);
		}
		fileExploreAdapter = new FileExploreAdapter(this,MResource.getIdByName(getApplication(), "layout", "file_row"), mPdfOutlinesTotal);
		setListAdapter(fileExploreAdapter);
		registerForContextMenu(getListView());
		
		// Stores the long-pressed row for onCreateContextMenu and onMenuItemSelected; returning
		// false leaves the event unconsumed so the context menu still opens.
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				mlongClickPositon = position;
				return false;
			}
			
		});
	}
	int mlongClickPositon = 0;

	@Override
	 public void onCreateContextMenu(ContextMenu menu, View v,  
             ContextMenu.ContextMenuInfo menuInfo) { 
		// Go is always offered; the expand or collapse item appears only for entries with
		// children, labelled by their current state.
		menu.add(0, MENU_OUTLINE_GO, 0, MResource.getIdByName(getApplication(),
				"string", "viewer_menu_outline_go")); 
		if (((PDFOutlineElement) mPdfOutlinesTotal
				.get(mlongClickPositon)).getOutlineElement().mhasChild) {
			if (!((PDFOutlineElement) mPdfOutlinesTotal
					.get(mlongClickPositon)).isExpanded()) {
		        menu.add(0, MENU_OUTLINE_EXTEND, 1, MResource.getIdByName(getApplication(), "string",  
		                "viewer_menu_outline_extend")); 
			} else {
		        menu.add(0, MENU_OUTLINE_EXTEND, 1, MResource.getIdByName(getApplication(), "string",  
		                "viewer_menu_outline_collapse")); 
			}
		}
	 }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishes without setting a result, so the caller receives RESULT_CANCELED and no
			// page.
			onBackKeyDown();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Entries with children toggle open or closed; leaves return their page.
		if (((PDFOutlineElement)mPdfOutlinesTotal.get(position)).getOutlineElement().mhasChild) {
			if (((PDFOutlineElement)mPdfOutlinesTotal.get(position)).isExpanded()) {
				((PDFOutlineElement)mPdfOutlinesTotal.get(position)).setExpanded(false);
				PDFOutlineElement pdfOutline =(PDFOutlineElement)mPdfOutlinesTotal.get(position);
				// Collects the run of deeper rows after the parent. Example: parent at 2 with
				// level 0, rows 3 and 4 at level 1, row 5 at level 2 and row 6 at level 0, so rows
				// 3 to 5 are removed.
				int index = position+1;
				ArrayList arrayListPdfOutline = new ArrayList();
				
				while(true){
					if(index < mPdfOutlinesTotal.size()){
						PDFOutlineElement pdfOutlineCurrent = (PDFOutlineElement)mPdfOutlinesTotal.get(index);
						if(pdfOutline.getLevel()<pdfOutlineCurrent.getLevel()){
							arrayListPdfOutline.add(pdfOutlineCurrent);
						}else {
							break;
						}
					}else {
						break;
					}
					
					index++;
				}
				mPdfOutlinesTotal.removeAll(arrayListPdfOutline);
				fileExploreAdapter.notifyDataSetChanged();
			} else {
				// Children are inserted one level deeper, right after the parent and in order.
				// Example: a level-0 parent at 2 with three children gives rows 3, 4 and 5 at
				// level 1.
				idocviewer.selectPDFOutline(
						((PDFOutlineElement)mPdfOutlinesTotal.get(position)).getOutlineElement().id, moutlines);
				((PDFOutlineElement)mPdfOutlinesTotal.get(position)).setExpanded(true);
				int count = 1;
				int level = ((PDFOutlineElement)mPdfOutlinesTotal.get(position)).getLevel() + 1;
				for (OutlineElement current: (ArrayList<OutlineElement>) moutlines) {
					PDFOutlineElement pdfOutline = new PDFOutlineElement(level, current, false);
					mPdfOutlinesTotal.add(position+count,pdfOutline );
					count++;
				}
				fileExploreAdapter.notifyDataSetChanged();
			}	
			return;
		}
		
		else{
			Intent intent = getIntent();
			PDFOutlineElement modifyPdfOutline = (PDFOutlineElement)mPdfOutlinesTotal.get(position);
			int pageNumber = modifyPdfOutline.getOutlineElement().pageNumber;
			// A page number of 0 or less means the entry has only a named destination; the page is
			// looked up once, then cached and the name cleared, so later choices skip the lookup.
			if (pageNumber <= 0){
				String destName = modifyPdfOutline.getOutlineElement().destName;
				pageNumber = idocviewer.getPageNumberForNameForOutline(destName);
				modifyPdfOutline.getOutlineElement().pageNumber = pageNumber;
				modifyPdfOutline.getOutlineElement().destName = null;
			}
			intent.putExtra("PageNumber",pageNumber);
			Bundle bundle = new Bundle();
			// Only the top-level list goes back, not the expanded rows.
			bundle.putSerializable("list",mPdfOutlinesFirst );
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);		
			finish();
		}	
	}


	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Same expand, collapse and go logic as onListItemClick, applied to the row stored by the
		// long-press listener.
		switch (item.getItemId()) {
		case MENU_OUTLINE_GO:
			Intent intent = getIntent();
			PDFOutlineElement modifyPdfOutline = (PDFOutlineElement)mPdfOutlinesTotal.get(mlongClickPositon);
			int pageNumber = modifyPdfOutline.getOutlineElement().pageNumber;
			if (pageNumber <= 0){
				String destName = modifyPdfOutline.getOutlineElement().destName;
				pageNumber = idocviewer.getPageNumberForNameForOutline(destName);
				modifyPdfOutline.getOutlineElement().pageNumber = pageNumber;
				modifyPdfOutline.getOutlineElement().destName = null;
			}
			intent.putExtra("PageNumber",pageNumber);
			Bundle bundle = new Bundle();
			bundle.putSerializable("list",mPdfOutlinesFirst );
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);		
			finish();
			break;
		case MENU_OUTLINE_EXTEND:
			// Shows a toast and does nothing else for an entry without children.
			if(!((PDFOutlineElement)mPdfOutlinesTotal.get(mlongClickPositon)).getOutlineElement().mhasChild){
				Toast.makeText(PDFOutlineAcitivty.this,
						MResource.getIdByName(getApplication(), "string",
								"viewer_warn_not_outline_exsit"), 2000)
				.show();
				break;
			}
			if (((PDFOutlineElement)mPdfOutlinesTotal.get(mlongClickPositon)).isExpanded()) {
				((PDFOutlineElement)mPdfOutlinesTotal.get(mlongClickPositon)).setExpanded(false);
				PDFOutlineElement pdfOutline =(PDFOutlineElement)mPdfOutlinesTotal.get(mlongClickPositon);
				int index = mlongClickPositon+1;
				ArrayList arrayListPdfOutline = new ArrayList();
				
				while(true){
					if(index < mPdfOutlinesTotal.size()){
						PDFOutlineElement pdfOutlineCurrent = (PDFOutlineElement)mPdfOutlinesTotal.get(index);
						if(pdfOutline.getLevel()<pdfOutlineCurrent.getLevel()){
							arrayListPdfOutline.add(pdfOutlineCurrent);
						}else {
							break;
						}
					}else {
						break;
					}
					
					index++;
				}
				mPdfOutlinesTotal.removeAll(arrayListPdfOutline);
				fileExploreAdapter.notifyDataSetChanged();
			} else {
				idocviewer.selectPDFOutline(
						((PDFOutlineElement)mPdfOutlinesTotal.get(mlongClickPositon)).getOutlineElement().id, moutlines);
				((PDFOutlineElement)mPdfOutlinesTotal.get(mlongClickPositon)).setExpanded(true);
				int count = 1;
				int level = ((PDFOutlineElement)mPdfOutlinesTotal.get(mlongClickPositon)).getLevel() + 1;
				for (OutlineElement current: (ArrayList<OutlineElement>) moutlines) {
					PDFOutlineElement pdfOutline = new PDFOutlineElement(level, current, false);
					mPdfOutlinesTotal.add(mlongClickPositon+count,pdfOutline );
					count++;
				}
				fileExploreAdapter.notifyDataSetChanged();
			}	
			break;
		case MENU_QUIT:
			finish();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	protected void onResume() {
		super.onResume();
		Logger.debug("onResume", "HYF FileExplore =============== onResume the activity...");
	}

	private boolean mSdcardListenerRegistered = false;

	/**
	 * On media removal it runs StorageChecker, shows a toast on the top activity of ActivityStack
	 * if there is one, then finishes activities until RecentFileActivity; any exception is
	 * ignored.
	 */
	private final BroadcastReceiver sdcardListener = new BroadcastReceiver() {

		public void onReceive(Context arg0, Intent arg1) {
			try {
				StorageChecker sdcardCheck = new StorageChecker();
				sdcardCheck.handleSdCardRemoved();
				ActivityStack navigator = ActivityStack.getInstance();
				if (navigator.peekActivity() != null) {
					Toast.makeText(
							navigator.peekActivity(),
							MResource.getIdByName(getApplication(), "string",
									"sd_removed"), 2000).show();
				}
				navigator.finishUntil(RecentFileActivity.class);

			} catch (Exception e) {
			}
			if (Constant.isProgramStarted == true) {
			}
		}
	};

	protected void onStart() {
		super.onStart();
		// The receiver is registered only when this holds. onStop unregisters it only if it was
		// registered here.
		if(("/sdcard".equals(Constant.selectedPath) && 3!=Constant.appStyle) || !Constant.isAigoSdcard2Available()){
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			// Media intents carry a file: URI, and a filter without this data scheme would not
			// match them.
			filter.addDataScheme("file");
			registerReceiver(sdcardListener, filter);
			mSdcardListenerRegistered = true;
		}

	}

	protected void onStop() {
		super.onStop();
		// Unregisters only what onStart registered, so registration and unregistration pair up.
		if(mSdcardListenerRegistered){
			unregisterReceiver(this.sdcardListener);
			mSdcardListenerRegistered = false;
		}
		Logger.debug("onStop", "HYF FileExplore =============== stop the activity...");
	}

	/**
	 * Renders mPdfOutlinesTotal directly, so changes to that list appear after
	 * notifyDataSetChanged.
	 */
	class FileExploreAdapter extends ArrayAdapter{
		private Bitmap mIconCollapse;
		private Bitmap mIconExpand;
		private LayoutInflater mInflater;
		
		private List mfilelist;
		
		public FileExploreAdapter(Context context, int textViewResourceId,
				List objects) {
			super(context,textViewResourceId,objects);
			mInflater = LayoutInflater.from(context);
			mfilelist = objects;
			
			// Both icons are decoded once per adapter and shared by every row.
			mIconCollapse = BitmapFactory.decodeResource(context.getResources(),
					MResource.getIdByName(PDFOutlineAcitivty.this.getApplication(), "drawable", "outline_list_collapse"));
			mIconExpand = BitmapFactory.decodeResource(context.getResources(),
					MResource.getIdByName(PDFOutlineAcitivty.this.getApplication(), "drawable", "outline_list_expand"));
		}


		 public int getCount() {
	         return mfilelist.size();
	 }

	 public Object getItem(int position) {
	         // Returns the position, not the row element.
	         return position;
	 }

	 public long getItemId(int position) {
	         return position;
	 }
		 
		public View getView(int position, View convertView, ViewGroup parent){
			ViewHolder holder;
			// Inflates and caches child views only for new rows; recycled rows reuse the holder
			// kept in their tag.
			if (convertView == null) {
	            convertView = mInflater.inflate(MResource.getIdByName(PDFOutlineAcitivty.this.getApplication(), "layout", "outline"), null);

	            holder = new ViewHolder();

	            holder.text = (TextView) convertView.findViewById(MResource.getIdByName(PDFOutlineAcitivty.this.getApplication(), "id", "text"));
	            holder.icon = (ImageView) convertView.findViewById(MResource.getIdByName(PDFOutlineAcitivty.this.getApplication(), "id", "icon"));

	            convertView.setTag(holder);
	    } else {
	            holder = (ViewHolder) convertView.getTag();
	    }
			// A recycled view may come from a leaf row that hid its icon, so visibility is reset
			// first.
			holder.icon.setVisibility(View.VISIBLE);
			int level = ((PDFOutlineElement)mfilelist.get(position)).getLevel();
			// Indents by level: level 0 gives 15 px of left padding, level 2 gives 45 px.
			holder.icon.setPadding((level+1)*15, 10, 2, 10);
			holder.text.setText(((PDFOutlineElement)mfilelist.get(position)).getOutlineElement().outlineTitle);
			// A collapsed parent shows the collapse icon and an expanded parent the expand icon; a
			// leaf keeps an invisible icon so its text lines up with the others.
			if(((PDFOutlineElement)mfilelist.get(position)).getOutlineElement().mhasChild
					&&!((PDFOutlineElement)mfilelist.get(position)).isExpanded()){
				holder.icon.setImageBitmap(mIconCollapse);
			}
			else if(((PDFOutlineElement)mfilelist.get(position)).getOutlineElement().mhasChild
					&&((PDFOutlineElement)mfilelist.get(position)).isExpanded()){
				holder.icon.setImageBitmap(mIconExpand);
			}
			else if(!((PDFOutlineElement)mfilelist.get(position)).getOutlineElement().mhasChild){
				holder.icon.setImageBitmap(mIconCollapse);
				holder.icon.setVisibility(View.INVISIBLE);
			}
			return  convertView;
		}

		class ViewHolder {
	        TextView text;
	        ImageView icon;
			
		}
	}

}

/*
 * Shows a browsable file list that starts at the filesystem root, filtered by the FILE_FILTER int
 * passed in the launching intent. onCreate reads the filter, asks Filer.files for the root entries
 * and turns them into IconText rows. A click on a directory repeats that for the clicked path,
 * while a click on a supported file starts AnPrintMain with its path under FILE_PATH. The
 * file_type array and the adapter rows are rebuilt together, so a list position indexes both.
 */
package com.eg.anprint.Finder;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.eg.anprint.AnPrintMain;
import com.pelreno.R;

import java.util.ArrayList;
import java.util.List;

public class Finder extends ListActivity 
{
	
	/**
	 * Filter codes accepted in the FILE_FILTER extra and passed straight to Filer; UNKNOWN_FILTER
	 * lists every entry unfiltered.
	 */
	public static final int UNKNOWN_FILTER=0;
	
	public static final int PDF_FILTER=1;
	
	public static final int OFFICE_FILTER=2;
	
	public static final int EPUB_FILTER=3;
	
	public static final int TXT_FILTER=4;
	
	public static final int IMG_PHOTO_FILTER=5;
	
	public static final String FILE_FILTER="file_filter";
	
	public static final String FILE_PATH="file_path";
	
	private final String ROOT="/";
	
	private int default_filter=UNKNOWN_FILTER;
	
	private String app_name;
	
	private FileType file_type[];
	
	private Drawable folderIcon;
	private Drawable fileIcon;
    private Drawable pdfIcon;
    private Drawable epubIcon;
    private List items=new ArrayList();
	
	/**
	 * Request code used when starting AnPrintMain.
	 */
	static final int FINDER = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey(FILE_FILTER)) {
				this.default_filter = bundle.getInt(FILE_FILTER);
				// Out-of-range codes fall back to UNKNOWN_FILTER, e.g. 9 shows all files.
				if(default_filter<UNKNOWN_FILTER || default_filter>IMG_PHOTO_FILTER){
					default_filter = UNKNOWN_FILTER;
				}
			}
		}
		
		final Window window = getWindow();
		// requestFeature must be called before setContentView, or Android throws an
		// AndroidRuntimeException.
		window.requestFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.file_list);
		window.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.drawable.icon);
		
		app_name=getResources().getString(R.string.app_name);		
		file_type=Filer.files(ROOT,this,default_filter);
		
		folderIcon = getResources().getDrawable(R.drawable.folder_icon);
        fileIcon = getResources().getDrawable(R.drawable.file_icon);
        
        createList(file_type,ROOT);

	}

	
	private void createList(FileType[] fileType, String path){
		items.clear();
		// The title ends with a colon and the current path, e.g. ":/sdcard".
		getWindow().setTitle(app_name+":"+path);
		for(int i=0;i<fileType.length;i++){
			String file_size = fileType[i].description;
			String fullpath_name = fileType[i].fullpath_name;
			// The parent entry is shown as ".." with the previous-folder string in place of its
			// description.
			if(fileType[i].isParentDir){
					items.add(new IconText(folderIcon,"..",fullpath_name,getString(R.string.string_previous)));
			}
			else {
				String file_name = fileType[i].file_name;
				if(fileType[i].isFile){
					items.add(new IconText(fileIcon, file_name, fullpath_name,file_size));
				}
				else{
					items.add(new IconText(folderIcon, file_name, fullpath_name,file_size));
				}
			}
		}
		IconTextListAdapter adapter = new IconTextListAdapter(this);
		adapter.setListItems(items);

		this.setListAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
	}
  	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		super.onListItemClick(l, v, position, id);
		// Rows were built in file_type order, so position picks the matching entry.
		FileType fileType = file_type[position];
		if(fileType.isDir){
			file_type = Filer.files(fileType.path,this,default_filter);
			createList(file_type,fileType.path);
			}
			else if(fileType.isFile){
				String tmpPath = fileType.file_name.toLowerCase();
				// This extension check covers every filter group, whatever default_filter is.
				if(tmpPath.endsWith(".pdf") || tmpPath.endsWith(".txt") || tmpPath.endsWith(".epub")
						|| tmpPath.endsWith(".jpg") || tmpPath.endsWith(".jpeg") || tmpPath.endsWith(".png")
						|| tmpPath.endsWith(".tif") || tmpPath.endsWith(".tiff") || tmpPath.endsWith(".gif")
						|| tmpPath.endsWith(".bmp") || tmpPath.endsWith(".ppt") || tmpPath.endsWith(".pptx")
						|| tmpPath.endsWith(".doc") || tmpPath.endsWith(".docx") || tmpPath.endsWith(".xls") 
						|| tmpPath.endsWith(".xlsx")) {
					
					 Intent intent = new Intent(this,AnPrintMain.class);
					 intent.putExtra(FILE_PATH, fileType.path);
					 this.startActivityForResult(intent,FINDER);
				}
				else {
					Toast.makeText(this, R.string.string_unknown_format, Toast.LENGTH_LONG).show();
				}
			}
		}
	
	   @Override
	   protected void onStop() {
		   super.onStop();
	  }

}

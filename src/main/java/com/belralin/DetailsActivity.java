/*
 * Builds a details screen for the file or folder whose path arrives in the "filename" extra. The
 * layout depends on the "BrowserDetail" flag and on whether the path is a folder, and the screen
 * shows name, parent path, size, modification date, type, and either child counts or page numbers.
 * Folder size is summed into the shared iSumSize field by the recursive accumulateSize and addSize
 * pair, then reset. The lifecycle callbacks set the orientation, track the activity in
 * ActivityStack, and register the media receiver in onStart and unregister it in onStop under the
 * same test.
 */
package com.belralin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class DetailsActivity extends Activity {
    /**
     * Kept as the Context passed to every MResource lookup, which resolves layouts, strings and
     * view ids by name.
     */
    private Context context = this;
    /**
     * One receiver per activity instance, so onStop can unregister exactly the object that onStart
     * registered.
     */
    private final BroadcastReceiver mediaReceiver = new DetailsSdRemovedReceiver(this);

	
	/**
	 * Chooses a layout, fills its value views from the intent extras and the file system, and
	 * returns the view for onCreate to install. It is called once, before any counter field has
	 * been touched.
	 */
	private View createDetailView() {
		View view;
		Intent intent = getIntent();
		
		String strFullPath = intent.getStringExtra("filename");
		boolean isBrowser = intent.getBooleanExtra("BrowserDetail", false);
		// Without a path, the empty folder layout is returned at once: no values are filled in and
		// the title is not changed.
		if(strFullPath == null){
			view = View.inflate(this, MResource.getIdByName(context,"layout","explore_folder_details_activity"), null);
			return view;
		}
		File file = new File(strFullPath);
		
		int currentpage = 0;
		int sumpage = 0;
		// The browser flag is tested before the directory check, so a browser request always gets
		// the browser layout and the page extras, which default to 0.
		if (isBrowser) {
            view = View.inflate(this, MResource.getIdByName(context,"layout","browser_file_details_activity"), null);
			currentpage = intent.getIntExtra("CurrentPage", 0);
			sumpage = intent.getIntExtra("SumPage", 0);
			this.setTitle(MResource.getIdByName(context,"string","viewer_file_details_activity_title"));
		} else if (file.isDirectory()) {
            view = View.inflate(this, MResource.getIdByName(context,"layout","explore_folder_details_activity"), null);
			this.setTitle(MResource.getIdByName(context,"string","viewer_folder_details_activity_title"));
		} else {
            view = View.inflate(this, MResource.getIdByName(context,"layout","explore_file_details_activity"), null);
			this.setTitle(MResource.getIdByName(context,"string","viewer_file_details_activity_title"));
		}
		((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_filename"))).setText(file.getName());

		// For a file, the name is stripped from its path, so "/sdcard/doc/a.txt" shows
		// "/sdcard/doc/". A folder shows its full path.
		if (!file.isDirectory()) {
			((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_filepath")))
					.setText(file.getPath().replace(file.getName(), ""));
		} else {
			((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_filepath"))).setText(file.getPath());
		}
		if (!file.isDirectory()) {
			((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_filesize")))
					.setText(formatSize(file.length()));
		} else {
			// accumulateSize adds into the iSumSize field, so the field is reset right after
			// display; a later call would otherwise add to the old total.
			accumulateSize(file);
			((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_filesize"))).setText(formatSize(iSumSize));
			iSumSize = 0;
		}
		// Only the date is shown, in the device time zone. A missing file reports lastModified 0,
		// which formats as the epoch date.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_filemodified")))
				.setText(formatter.format(file.lastModified()));
		
		if (!file.isDirectory()) {
			// The table is indexed by the code that Constant.docType returns. Index 0 is the empty
			// string, and the 14 entries cover indices 0 to 13.
			String[] docType = new String[]{ //
					"", "MS Word", "MS Excel", "MS Powerpoint", "Adobe PDF", //
					"Text", "MS PPS", "PNG", "JPEG", "BMP", "EMF", //
					"WMF", "TIF", "GIF", //
					};
			int type = Constant.docType(file.getName());
			// The static Constant.isPpsFile flag is read after docType and forces index 6, "MS
			// PPS".
			if (Constant.isPpsFile) {
				type = 6;
			}
			((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_filetype"))).setText(docType[type]);
		} else {
			((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_filetype")))
					.setText(MResource.getIdByName(context,"string","viewer_details_folder"));
			// Only direct children are counted. Each child is a folder if isDirectory holds and a
			// file otherwise.
			countChildren(file);
			((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_containsfile"))).setText(""
					+ iFileCount);
			((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_containsfold"))).setText(""
					+ iFolderCount);
		}
		
		// Only the browser layout holds the page fields, so they are filled only on that path.
		if (isBrowser) {
			((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_currentpage"))).setText(""
					+ currentpage);
			((TextView) view.findViewById(MResource.getIdByName(context,"id","attrvalue_sumpage"))).setText(""
					+ sumpage);
		}
		return view;
	}
	
	/**
	 * Format the size from long to string.
	 * 
	 * @param iSize
	 *            The file length.
	 * @return Returns the formated string.
	 */
	private String formatSize(long iSize) {
		// "#.##" rounds to at most two decimals and drops trailing zeros. A unit is chosen once
		// the size reaches 0.8 of it: 900 is at least 819.2, so it gives 900/1024 = "0.88K", and
		// 838861 gives "0.8M".
		DecimalFormat myFormatter = new DecimalFormat("#.##");
		if (iSize >= 1024 * 1024 * 0.8) {
			return myFormatter.format(iSize / 1048576.0) + "M";
		} else if (iSize >= 1024 * 0.8) {
			return myFormatter.format(iSize / 1024.0) + "K";
		} else {
			// Zero gives "0Byte", and any other count under 819.2 gives, for example, "1Bytes".
			if (iSize == 0) {
				return myFormatter.format(iSize) + "Byte";
			} else {
				return myFormatter.format(iSize) + "Bytes";
			}
		}
	}
	
	private int iFolderCount = 0;
	private int iFileCount = 0;
	/**
	 * Counts the folder & file numbers of the specific folder.
	 * 
	 * @param file
	 *            The specific folder.
	 */
	private void countChildren(File file) {
		// listFiles returns null for a path that is not a readable directory, and then both counts
		// stay unchanged.
		File[] files = file.listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				iFolderCount++;
			} else {
				iFileCount++;
			}
		}
	}
	
	/**
	 * Running total for accumulateSize. It is kept as a field so the recursion needs no size
	 * parameter, and createDetailView must zero it after each use.
	 */
	private long iSumSize = 0;
	
	/**
	 * 累加，以免方法递归的是，参数传递带来的麻烦
	 */
	protected void addSize(long iSize) {
		iSumSize += iSize;
	}

	/**
	 * 递归计算文件夹大小  current文件夹
	 * 
	 * @param current
	 */
	public void accumulateSize(File current) {
		// The walk is depth first. Plain files add their length, directories recurse into each
		// child, and unlistable or missing entries add nothing.
		if (current == null) {
			return;
		}
		if (current.isFile()) {
			addSize(current.length());
		} else {
			
			File[] files = current.listFiles();
			if (files == null) {
				return;
			}
			for (int i = 0; i < files.length; i++) {
				accumulateSize(files[i]);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The view is built and installed before the orientation is set, so intent extras are read
		// here first.
		setContentView(createDetailView());
		
		if (Constant.g_isGravity) {
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
		    // With gravity off, the sensor is disabled and a fixed orientation is taken from the
		    // "isPortrait" extra, which defaults to portrait.
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		    Intent intent = getIntent();
		    boolean isPortrait = intent.getBooleanExtra("isPortrait", true);
		    if (isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
		}
		
		// The push here is paired with removeActivity in onDestroy.
		ActivityStack.getInstance().pushActivity(this);
		if (Constant.isMessagePush){
			com.umeng.message.f.a(this).g();		
		}
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (Constant.isStatistics){
			com.umeng.a.a_2.a(this);
		}
		Logger.log("onPause", "DetailsActivity onPause the activity...");
		// Sensor orientation is set again on pause when gravity is on.
		if (Constant.g_isGravity) {
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	
		if (Constant.isStatistics){
			com.umeng.a.a_2.b(this);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();

        // The same test guards registration here and unregistration in onStop. The static Constant
        // fields must therefore not change while the activity is started, or unregisterReceiver
        // would run without a matching registration.
        if ("/sdcard".equals(Constant.selectedPath) && 3 != Constant.appStyle) {
            // Register the broadcast receiver
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
            iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
            iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            // Media broadcasts carry file: URIs, and a filter without this data scheme does not
            // match intents that have data.
            iFilter.addDataScheme("file");
            registerReceiver(mediaReceiver, iFilter);    
        }
	}
	@Override
    protected void onStop() {
        super.onStop();
        if ("/sdcard".equals(Constant.selectedPath) && 3 != Constant.appStyle) {
            unregisterReceiver(mediaReceiver);
        }
    }
}

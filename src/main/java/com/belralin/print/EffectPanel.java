/*
 * Builds and runs the effect settings page of a print dialog. initViews finds each widget in the
 * supplied layout and loads its state from the shared PrintConfig, then attaches the listener
 * objects. Those listeners write user changes back into the same PrintConfig and, for
 * layout-related choices, call refreshPreview. resetDefaults rewrites the config first and then
 * moves the controls. showBgFileDialog opens a second dialog that lists picture files; a click
 * goes through FileItemClickListener to onFileClicked, which either opens a directory or stores
 * the chosen file in settings and closes that dialog. initViews must run before resetDefaults or
 * any listener, because they use the widget fields it fills.
 */
package com.belralin.print;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.anprint.Finder.FileType;
import com.eg.anprint.Finder.Filer;
import com.eg.anprint.Finder.IconText;
import com.eg.anprint.Finder.IconTextListAdapter;
import com.belralin.docviewer.MResource;
import com.belralin.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener is created in a field initialiser and given this panel, so they all read and
 * write the same settings and widget fields.
 */
public class EffectPanel 
{	
	private Context context = null;
	private View rootView = null;
	/**
	 * This is the effect dialog, which the OK and Cancel handlers dismiss; it is package-private
	 * so those listener classes can reach it.
	 */
	Dialog dialog = null;
	
	/**
	 * This is the preview image; refreshPreview sets its resource, and it stays null until
	 * initViews finds it.
	 */
	public ImageView preview = null;
	
	/**
	 * Both icons are loaded only in showBgFileDialog, before showFileList first uses them.
	 */
	private Drawable folderIcon;
	private Drawable fileIcon;
	
	private Spinner pagesSpinner = null;
	/**
	 * These are the pages-per-sheet labels; spinner position 0 to 3 becomes nUp 1, 2, 4 or 8 in
	 * PagesPerSheetListener.
	 */
	private List pageCounts;
	private ArrayAdapter pagesAdapter = null;
	
	private RadioGroup colorGroup = null;
	RadioButton grayRadio = null;
	RadioButton colorfulRadio = null;
	LinearLayout hsbLayout = null;
	private SeekBar saturationSeek = null;
	private SeekBar brightSeek = null;
	private SeekBar hueSeek = null;
	TextView saturationText = null;
	TextView brightText = null;
	TextView hueText = null;
	
	CheckBox borderCheck = null;
	Spinner orderSpinner = null;
	private CheckBox mirrorCheck = null;
	private CheckBox firstPageCheck = null;
	private CheckBox fitPageCheck = null;
	private CheckBox enableCheck = null;
	
	private TextView bgFileText = null;

	/**
	 * onFileClicked indexes this array by list position, so it must stay in the same order as the
	 * listItems that showFileList builds from it.
	 */
	private FileType [] fileEntries;	//要显示的文件列表
	private final String rootPath = "/";
	/**
	 * The field is static, so all panels share it; each showBgFileDialog call replaces it, and
	 * onFileClicked dismisses whichever dialog it holds.
	 */
	private static Dialog sharedDialog =  null;
	private View dialogView = null;
	private ListView fileList = null;	//文件列表
	/**
	 * The same list is reused for every directory, and showFileList clears it before refilling.
	 */
	private List listItems = new ArrayList();

	/**
	 * Every effect listener writes into this config; EffectOkClickListener persists it with
	 * saveDefaults.
	 */
	PrintConfig settings = null;
	WatermarkSketchPanel callback = null;

	/**
	 * Field initialisers run before the constructor body, so these listeners get a panel whose
	 * widgets are still null; they only touch widgets when they fire.
	 */
	private CompoundButton.OnCheckedChangeListener borderListener 
		= new BorderCheckListener(this);
	private CompoundButton.OnCheckedChangeListener firstPageListener 
		= new FirstPageCheckListener(this);
	private CompoundButton.OnCheckedChangeListener enableListener 
		= new EnableCheckListener(this);
	private CompoundButton.OnCheckedChangeListener fitPageListener 
		= new FitPageCheckListener(this);
	private RadioGroup.OnCheckedChangeListener colorGroupListener 
		= new ColorGroupListener(this);
	private SeekBar.OnSeekBarChangeListener saturationListener 
		= new SaturationSeekListener(this);
	private SeekBar.OnSeekBarChangeListener brightListener 
		= new BrightnessSeekListener(this);
	private SeekBar.OnSeekBarChangeListener hueListener 
		= new HueSeekListener(this);
	private View.OnClickListener bgSelectListener 
		= new ColorAdjustClickListener(this);
	private CompoundButton.OnCheckedChangeListener mirrorListener
		= new MirrorCheckListener(this);
	private View.OnClickListener cancelListener = new EffectCancelClickListener(this);
	private View.OnClickListener okListener 		= new EffectOkClickListener(this);
	private View.OnClickListener defaultListener = new EffectDefaultClickListener(this);

	/**
	 * The constructor only stores references; no view lookup happens until initViews.
	 */
	EffectPanel( Context ctx,
			 PrintConfig cfg, 
			 View layout, 
			 Dialog dialog,
			 WatermarkSketchPanel sketch)
	{
		this.context = ctx;
		this.settings = cfg;
		this.rootView = layout;
		this.dialog = dialog;
		this.callback = sketch;
	}

	/**
	 * The position equals an index into fileEntries because showFileList adds one item per entry
	 * in array order. A directory replaces the listing and redraws it. A .jpg, .png or .bmp file
	 * is stored in settings and the chooser closes. Any other file shows a toast and the chooser
	 * stays open.
	 */
	final void onFileClicked( AdapterView parent, View v, int position, long id)
	{
		boolean isRoot = false;
	
		FileType fileEntry = (FileType)fileEntries[position];
		
		if( fileEntry.isDir )
		{
			// isRoot becomes true only when the first entry is the root path itself; it is then
			// passed to Filer.filesPic for the new listing.
			if (position == 0 && (fileEntry.path.equalsIgnoreCase(rootPath)))
				isRoot = true;
			
			//查看是什么类型的文件。 如果是目录，查找目录里面有多少文件和子目录
			fileEntries = Filer.filesPic(fileEntry.path, isRoot, context);
					
			//查看子目录里的文件和目录列表
			showFileList(fileEntries, fileEntry.path);
		}
		else if( fileEntry.isFile )
		{
			// The lower-cased copy is used for the extension test and the label, but bgName keeps
			// the original case, e.g. Photo.JPG passes, shows as photo.jpg, and is stored as
			// Photo.JPG.
			String tmpString = fileEntry.file_name.toLowerCase();
			
			if(tmpString.endsWith(".jpg") || tmpString.endsWith(".png") || tmpString.endsWith(".bmp"))
			{
				bgFileText.setText(tmpString); //设置文件名 
				settings.bgName = fileEntry.file_name;
				settings.bgFullName = fileEntry.fullpath_name;
				
				// This closes the chooser held in the static field, which is the one opened last.
				sharedDialog.dismiss();	//退出
			}
			else
				settings.showToast(context, context.getString(MResource.getIdByName(context, "string", "nosupport_print"))
						, Toast.LENGTH_SHORT);	
		}
	}

    /**
     * Rebuilds listItems in the same order as list. A parent entry is shown as ".." with a
     * localized up-level label, and other entries show their lower-cased file name with their
     * description.
     */
    private void showFileList( FileType[] list, String dirFullPath ) 
    {
		listItems.clear();
		
		for( int i = 0; i < list.length; i++ ) 
		{
			String path = list[i].description;
			String fullPath = list[i].fullpath_name;
			
			if( list[i].isParentDir )
			{//如果是父目录
				listItems.add( new IconText( folderIcon, "..", fullPath,
						context.getString(MResource.getIdByName(context, "string", "up_level_print")) ) );
			}
			else
			{//如果是非父目录
				String fileName = list[i].file_name.toLowerCase();
				// Every extension branch adds the same kind of item, so all files appear with the
				// file icon; only onFileClicked limits which ones can be picked.
				if( list[i].isFile ) 
				{//如果是文件
					if (fileName.endsWith(".tif"))
						listItems.add(new IconText(fileIcon, fileName, fullPath, path));
					else if (fileName.endsWith(".tiff"))
						listItems.add(new IconText(fileIcon, fileName, fullPath, path));
					else if (fileName.endsWith(".png"))
						listItems.add(new IconText(fileIcon, fileName, fullPath, path));
					else if (fileName.endsWith(".jpg"))
						listItems.add(new IconText(fileIcon, fileName, fullPath, path));
					else if (fileName.endsWith(".jpeg"))
						listItems.add(new IconText(fileIcon, fileName, fullPath, path));
					else if (fileName.endsWith(".bmp"))
						listItems.add(new IconText(fileIcon, fileName, fullPath, path));
					else
						listItems.add(new IconText(fileIcon, fileName, fullPath, path));
				} 
				else 
				{//如果是目录
					listItems.add( new IconText(folderIcon, fileName, fullPath, path ) );
				}
			}
		}

		//******** 1.实例化适配器
		IconTextListAdapter mylist = new IconTextListAdapter(context);	
		// A new adapter and a new click listener are installed on each directory change.
		mylist.setListItems(listItems);			
		this.fileList.setAdapter(mylist);	
		
		//******** 为listView添加监听器
		FileItemClickListener filesItemListener = new FileItemClickListener(this);
		this.fileList.setOnItemClickListener(filesItemListener);	 
					 
	}

	/**
	 * This order defines the positions: 0 is "1", 1 is "2", 2 is "4" and 3 is "8".
	 */
	private void fillPageCounts_()
    {
    	pageCounts.add( "1" );
    	pageCounts.add( "2" );
    	pageCounts.add( "4" );
    	pageCounts.add( "8" );
    }

	/**
	 * Builds the adapter from pageCounts, attaches it, selects the position that matches the
	 * current nUp, and only then attaches PagesPerSheetListener.
	 */
	private void fillPageCounts()
    {
    	pageCounts = new ArrayList();
    	fillPageCounts_();
    	pagesAdapter = new ArrayAdapter( 
				context, 
				MResource.getIdByName(context, "layout", "spinner_item_print"), 
				pageCounts );
    	
    	pagesAdapter.setDropDownViewResource(MResource.getIdByName(context, "layout", "spinner_dropdown_item_print"));
    	
    	pagesSpinner = (Spinner) rootView.findViewById( 
    			MResource.getIdByName(context, "id", "effect_n_up_spinner") );
    	
    	pagesSpinner.setAdapter(pagesAdapter);
    
    	// For example, nUp 4 selects position 2; a value not listed falls to position 0.
    	switch( settings.nUp )
    	{
    	case 1: pagesSpinner.setSelection(0);
    			break;
    	case 2: pagesSpinner.setSelection(1);
    			break;
    	case 4: pagesSpinner.setSelection(2);
    			break;
    	case 8: pagesSpinner.setSelection(3);
    			break;
    	case 16:pagesSpinner.setSelection(4);
				break;
    	default: pagesSpinner.setSelection(0);
    	}
   
    	pagesSpinner.setOnItemSelectedListener(new PagesPerSheetListener(this));  
    }

	/**
	 * With one page per sheet the border box is forced off and disabled. Otherwise it follows
	 * nUpBorder, where 1 means checked. Once BorderCheckListener is attached, each setChecked here
	 * calls it.
	 */
	final void updateBorderCheck()
	{
		if(settings.nUp == 1)
		{
			borderCheck.setChecked(false);	//checkbox is unchecked
	    	borderCheck.setEnabled(false);
		}
	    else
	    {
	    	borderCheck.setEnabled(true);
	    	//更新borderCheck界面
	    	if(settings.nUpBorder == 1)
	    		borderCheck.setChecked(true);
	    	else
	    		borderCheck.setChecked(false);
	    }
	}
	
	private void setupBorderCheck()
	{
		borderCheck = (CheckBox) rootView.findViewById(
				MResource.getIdByName(context, "id", "effect_border_checkbox") );
		// Runs before the listener is attached, so the initial state does not write nUpBorder.
		updateBorderCheck();
    	borderCheck.setOnCheckedChangeListener(borderListener);
	}
	
	/**
	 * The order choices come from an array resource. The spinner is disabled while nUp is 1, the
	 * same rule that PagesPerSheetListener applies later.
	 */
	private void setupOrderSpinner()
	{
		ArrayAdapter<CharSequence> orderAdapter = ArrayAdapter.createFromResource(
				context, 
				MResource.getIdByName(context, "array", "print_order_array_print"), 
				MResource.getIdByName(context, "layout", "spinner_item_print") );
		
		orderAdapter.setDropDownViewResource(MResource.getIdByName(context, "layout", "spinner_dropdown_item_print"));

	    orderSpinner = (Spinner) rootView.findViewById(
	    		MResource.getIdByName(context, "id", "effect_order_spinner") );
	    
	    orderSpinner.setAdapter(orderAdapter);
	    // nUpOrder is used directly as the position, so it must stay within the array;
	    // OrderSpinnerListener writes only 0 to 3.
	    orderSpinner.setSelection(settings.nUpOrder);
	    if(settings.nUp == 1)
	    	orderSpinner.setEnabled(false);
	    else
	    	orderSpinner.setEnabled(true);
	    orderSpinner.setOnItemSelectedListener(new OrderSpinnerListener(this));
		
	}

	/**
	 * Each background checkbox is set from settings before its listener is attached, so loading
	 * does not write back. bgFitPage is an int where 1 means checked, while bgFirstOnly and
	 * bgEnable are booleans.
	 */
	private void setupBgControls()
	{
    	Button bgSelectBtn = (Button) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_bg_select_btn") );
    	bgFileText = (TextView) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_bg_textview") );
    	// A null bgName shows an empty label rather than the text "null".
    	if(settings.bgName != null)
    	{	
    		bgFileText.setText(settings.bgName);
    	}
    	else
    		bgFileText.setText("");

    	bgSelectBtn.setOnClickListener(bgSelectListener);
    	
    	firstPageCheck = (CheckBox) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_bg_firstpage_checkbox") );
    	if(settings.bgFirstOnly)
    	{
    		firstPageCheck.setChecked(true);
    	}
    	else
    	{
    		firstPageCheck.setChecked(false);
    	}
    	firstPageCheck.setOnCheckedChangeListener(firstPageListener);
    	
    	fitPageCheck = (CheckBox) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_bg_fitpage_checkbox") );
    	if(settings.bgFitPage == 1)
    	{
    		fitPageCheck.setChecked(true);
    	}
    	else
    	{
    		fitPageCheck.setChecked(false);
    	}
    	fitPageCheck.setOnCheckedChangeListener(fitPageListener);
    	
    	enableCheck = (CheckBox) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_bg_enable_checkbox") );
    	if(settings.bgEnable)
    	{
    		enableCheck.setChecked(true);
    	}
    	else
    	{
    		enableCheck.setChecked(false);
    	}
    	enableCheck.setOnCheckedChangeListener(enableListener);
	}

    /**
     * Finds the color widgets, attaches the three seek listeners, and then sets the radio group
     * from isColor and colorMode. The group listener is attached last, so the check calls here do
     * not reach ColorGroupListener. The radio ids are looked up by resource name rather than read
     * from grayRadio and colorfulRadio.
     */
    private void setupColorControls()
    {
    	colorGroup = (RadioGroup) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_color_radiogroup") );
    	
    	grayRadio = (RadioButton) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_gray_radio") );  
    	colorfulRadio = (RadioButton) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_colorful_radio") );  
    	
    	hsbLayout = (LinearLayout) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_hsb_layout") );
    	
    	saturationSeek = (SeekBar) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_saturation_seek") );	
    	saturationSeek.setOnSeekBarChangeListener(saturationListener);
    	
    	brightSeek = (SeekBar) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_bright_seek"));
    	brightSeek.setOnSeekBarChangeListener(brightListener);
    	
    	hueSeek = (SeekBar) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_hue_seek") );
    	hueSeek.setOnSeekBarChangeListener(hueListener);
    	
    	saturationText = (TextView) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_saturation_text") );
    	brightText = (TextView) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_bright_text") );
    	hueText = (TextView) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_hue_text") );

    	// When isColor is false, color is locked: gray is checked, the colorful choice is
    	// hidden and colorMode is forced to 0. Otherwise colorMode 0 means gray and any other value
    	// means colorful.
    	if(!settings.isColor)
    	{
    		colorGroup.check(MResource.getIdByName(context, "id", "effect_gray_radio"));
    		hsbLayout.setVisibility(View.GONE);
    		colorfulRadio.setVisibility(View.INVISIBLE);
    		settings.colorMode = 0;
    	}
    	else
    	{
    		colorfulRadio.setVisibility(View.VISIBLE);
    		if(settings.colorMode == 0)
    		{
    			colorGroup.check(MResource.getIdByName(context, "id", "effect_gray_radio"));
            	hsbLayout.setVisibility(View.GONE);
    		}
    		else
    		{
    			colorGroup.check(MResource.getIdByName(context, "id", "effect_colorful_radio"));
            	hsbLayout.setVisibility(View.VISIBLE);
    		}
    	}
    	hsbLayout.setVisibility(View.GONE);	//不显示hsb调整seekBar
    	
    	colorGroup.setOnCheckedChangeListener(colorGroupListener);
    }
    
    private void setupMirrorCheck()
    {
    	mirrorCheck = (CheckBox) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_mirror_checkbox") );
    	
    	// mirror 1 means mirrored; any other value leaves the box unchecked.
    	if(settings.mirror == 1)
    	{
    		mirrorCheck.setChecked(true);
    	}
    	else
    	{
    		mirrorCheck.setChecked(false);
    	}
    	
    	mirrorCheck.setOnCheckedChangeListener(mirrorListener);
    }
      
    /**
     * Connects the OK, Default and Cancel buttons to the listeners built at field initialisation.
     */
    private void setupButtons()
    {
    	Button ok = (Button) rootView.findViewById( 
    			MResource.getIdByName(context, "id", "effect_ok") );
    	ok.setOnClickListener(okListener);
    		
    	Button reset = (Button) rootView.findViewById( 
    			MResource.getIdByName(context, "id", "effect_default") );
    	reset.setOnClickListener(defaultListener);
    	
    	Button cancel = (Button) rootView.findViewById( 
    			MResource.getIdByName(context, "id", "effect_cancel") );
    	cancel.setOnClickListener(cancelListener);
    }
    
    /**
     * Writes defaults into settings first, then moves the controls to match. The listeners are
     * attached by now, so each setChecked or setSelection may call back, write the same values
     * again and refresh the preview. colorMode becomes 1 when isColor is true, otherwise 0.
     */
    final void resetDefaults()
    {
    	settings.nUp = 1;
    	settings.nUpBorder = 0;
    	settings.nUpOrder = 0;
    	settings.mirror = 0;
    	settings.bgName = null;
    	settings.bgFullName = null;
    	settings.bgFitPage = 1;
    	settings.bgFirstOnly = false;
    	settings.bgEnable = false;
    	if(settings.isColor)
    		settings.colorMode = 1;
    	else
    		settings.colorMode = 0;
    	
    	// Position 0 is nUp 1; if PagesPerSheetListener fires, it unchecks and disables the border
    	// box and disables the order spinner.
    	pagesSpinner.setSelection(0);
    	borderCheck.setChecked(false);
    	// Reads nUpOrder after it was reset to 0, so the spinner moves to the first entry.
    	orderSpinner.setSelection(settings.nUpOrder);
    	mirrorCheck.setChecked(false);
    	bgFileText.setText("");
    	firstPageCheck.setChecked(false);
    	// Fit page is the only checkbox reset to checked, matching bgFitPage 1 above.
    	fitPageCheck.setChecked(true);
    	enableCheck.setChecked(false);
    	
    	if(!settings.isColor)
    	{
    		// isColor is false here, so gray is checked and the colorful button is hidden, as in
    		// setupColorControls.
    		colorGroup.check(MResource.getIdByName(context, "id", "effect_gray_radio"));
    		hsbLayout.setVisibility(View.GONE);
    		colorfulRadio.setVisibility(View.INVISIBLE);
    	}
    	else
    	{
    		colorGroup.check(MResource.getIdByName(context, "id", "effect_colorful_radio"));
    		hsbLayout.setVisibility(View.VISIBLE);
    		colorfulRadio.setVisibility(View.VISIBLE);
    	}
    	hsbLayout.setVisibility(View.GONE);	//不显示hsb调整seekBar
    	
    	// The width and height are read only for logging; a view that has not been laid out yet
    	// reports 0.
    	int w = preview.getWidth();
		int h = preview.getHeight();
		DebugLog.log("PrinterSettingTab2", "tab1_image w = " + w);
		DebugLog.log("PrinterSettingTab2", "tab1_image h = " + h);
    }

    /**
     * Call this once after construction. preview is found first because several listeners call
     * refreshPreview on it, and each setup step fills the fields that later listeners and
     * resetDefaults use.
     */
    public void initViews()
    {
    	preview = (ImageView) rootView.findViewById(
    			MResource.getIdByName(context, "id", "effect_image") );
    	
    	fillPageCounts();
    	setupBorderCheck();
    	setupOrderSpinner();
    	setupBgControls();
        setupColorControls();
    	setupMirrorCheck();
    	setupButtons();
    }

    /**
     * 显示背景图片选择对话框
     */
	public void showBgFileDialog() 
	{	
		//如果没有图片文件，显示没有图片文件消息
		fileEntries = Filer.filesPic(rootPath, true, context);
		// The listing starts at the root path; a null result shows a toast and no dialog is
		// created.
		if (null == fileEntries) 
		{//显示没有文件或文件夹
			settings.showToast(context, context.getString(MResource.getIdByName(context, "string", "No_Picture_print"))
					, Toast.LENGTH_SHORT);
		}
		else
		{			
			// The icons are loaded before showFileList runs, because each list item is built with
			// one of them.
			folderIcon = context.getResources().getDrawable(
					MResource.getIdByName(context, "drawable", "folder_print"));
			fileIcon = context.getResources().getDrawable(
					MResource.getIdByName(context, "drawable", "file_print"));
			
			// A fresh dialog and view are inflated on every call and replace the static
			// sharedDialog.
			sharedDialog = new Dialog(context);			
			dialogView = LayoutInflater.from(context).inflate(
					MResource.getIdByName(context, "layout", "bg_file_list_print"), null);
			
			//获取文件ListView控件
			fileList = (ListView)dialogView.findViewById(
					MResource.getIdByName(context, "id", "pic_listView"));
			
			showFileList(fileEntries, rootPath);// /代表从根目录开始查找
		
			sharedDialog.setContentView(dialogView);
			// Cancelling only dismisses the chooser, so bgName and bgFullName keep their previous
			// values.
			sharedDialog.setOnCancelListener(new DismissOnCancelListener2(this));	
			sharedDialog.setTitle(MResource.getIdByName(context, "string", "effect_bg_prompt_print"));
			sharedDialog.show();
		}
	}

    
	/**
	 * The drawable id depends entirely on settings, so the nUp, order, border and mirror listeners
	 * call this after writing their value.
	 */
	public void refreshPreview()
	{
		int id = settings.getPaperLayoutDrawable();
		preview.setImageResource(id);
	}
	
}

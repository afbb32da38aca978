/*
 * Runs a watermark drawing panel inside a print dialog. It finds the canvas, tool buttons, seek
 * bars and action buttons in a given root view, fits the canvas to the current page's aspect
 * ratio, and saves the drawing as a PNG. The saved path and page size are kept in the shared print
 * configuration. initSketchPanel must run first, because later calls use the views it looks up.
 * openSketch fits, centers and creates the drawing surface and may reload an earlier watermark;
 * exitSketch may save, then resets the tools and destroys the surface. Measured layout sizes are
 * cached per orientation in static fields shared by all instances.
 */
package com.belralin.print;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.android.sketch.BACKGROUNDTYPE;
import com.eg.android.sketch.DrawingView;
import com.eg.android.sketch.PENTYPE;
import com.eg.android.sketch.TOOLPENTYPE;
import com.eg.anprint.assistant.Directory;
import com.eg.anprint.assistant.benqColorTable;
import com.belralin.docviewer.MResource;
import com.belralin.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

/**
 * Watermark drawing panel class
 */
public class WatermarkSketchPanel
{
	private final static String TAG                     = "PrinterSettingTab3";
	private final static Pattern lineFilter = Pattern.compile("(.*\n)|(.*)");
	private final static Pattern emptyFilter= Pattern.compile(".*");
	
	// Sketch layout size per orientation
	private static int portraitSketchW=0, portraitSketchH=0, landscapeSketchW=0, landscapeSketchH=0;
	
	/**
	 * Must be an Activity: several methods cast it to Activity to reach the window manager and
	 * default display.
	 */
	Context            context           = null;
	/**
	 * Root view in which every panel view is looked up by resource name.
	 */
	private View       rootView          = null;
	/**
	 * Dialog hosting the panel; resizeDialogWindow changes its window width and does nothing when
	 * this is null.
	 */
	Dialog             dialog            = null;
	/**
	 * Shared print configuration. The page size, page ratios and pen and text settings are read
	 * from it, and the saved watermark path and page size are written to it.
	 */
	PrintConfig        common     = null;
	/**
	 * True from the surface's creation in startSketch until exitSketch destroys it, so the surface
	 * is built once per open-exit cycle.
	 */
	public boolean     sketchCreated     = false;
	
	/**
	 * Drawing canvas; its mBitmap is the image that saveSketch writes out.
	 */
	DrawingView	       sketchView        = null;
	/**
	 * Image view behind the canvas that holds the scaled background bitmap; exitSketch empties it.
	 */
	private ImageView  sketchBgImage     = null;
	/**
	 * Page size the fitted canvas was last computed for: set from the default page size by
	 * initSketchPanel and from the current page size by computeSketchTrueSize.
	 */
	public  byte       pageSizeIndex     = 0;  
	       /**
	        * Whether the showing canvas holds a drawn or reloaded watermark. isShowingWmHasContent
	        * can only raise it. exitSketch, openSketch without the old watermark, and a clearing
	        * resize lower it.
	        */
	       boolean     showingWmHasContent= false;
	// Text edit input box layout
	LinearLayout	   textInputLayout;
    // Text edit input box
    EditText           textInput;
    // Text editing cancel button
    private ImageButton textCancelButton;
    // Text editing accept button
    private ImageButton textSetButton;
	
	ImageButton	       penButton         = null;
	ImageButton	       textButton        = null;
	ImageButton	       eraserButton      = null;
	private ImageButton clearButton      = null;
	/**
	 * Tool selection flags; selectPenTool raises only the pen flag and exitSketch clears all
	 * three.
	 */
	boolean		       penSelected       = false;
	boolean		       textSelected      = false;
	boolean		       eraserSelected    = false;

	/**
	 * Pen type passed to the drawing view with every pen width and color setting.
	 */
	TOOLPENTYPE        penType           = TOOLPENTYPE.PEN_PEN;	
	private SeekBar    penWidthSeek      = null;
	private SeekBar	   penColorSeek      = null;
	private SeekBar    textSizeSeek      = null;
	private SeekBar    textColorSeek     = null;
	// Text angle setting button
	private Button	   angleChangeButton = null; 
	// Text angle showing TextView
	TextView	   	   angleText         = null;

	// sketchView true size
	private int        sketchTrueW       = 0;	
	/**
	 * Both stay 0 until the first fit, and openSketch refuses to draw while either is 0.
	 */
	private int        sketchTrueH       = 0;
	
	/**
	 * Container whose measured size is the area the canvas is fitted into and centered in.
	 */
	private AbsoluteLayout sketchLayout  = null;
	
	// Note: this tells us which orientation the SHOWING sketchLayout is.
	private boolean    landscape         = false;
	
	/**
	 * These listeners are built in field initializers, which run before the constructor body, and
	 * each one keeps a reference to this panel.
	 */
	private View.OnClickListener textSetListener     = new TextConfirmListener(this);
	private View.OnClickListener textCancelListener  = new TextClearListener(this);	
	
	private View.OnClickListener penToolListener     = new PenToggleListener(this);
	private View.OnClickListener textToolListener    = new TextToggleListener(this);	
	private View.OnClickListener eraserToolListener  = new EraserToggleListener(this);	
	private View.OnClickListener clearToolListener   = new ClearSketchListener(this);	
	private SeekBar.OnSeekBarChangeListener penWidthListener   = new PenWidthSeekListener(this);	
	private SeekBar.OnSeekBarChangeListener penColorListener   = new PenColorSeekListener(this);	
	private SeekBar.OnSeekBarChangeListener textSizeListener   = new TextSizeSeekListener(this);	
	private SeekBar.OnSeekBarChangeListener textColorListener  = new TextColorSeekListener(this);	
	private View.OnClickListener angleChangeListener = new ToolbarActionListener(this);	
	private View.OnClickListener cancelListener      = new CancelClickListener(this);	
	private View.OnClickListener okListener          = new ApplyClickListener(this);
	private View.OnClickListener defaultListener     = new PanelShowListener(this);
	
	
	/**
	 * Only stores the references; no view is looked up until initSketchPanel.
	 */
	WatermarkSketchPanel(Context cxt, PrintConfig cmmn, View root, Dialog dlg)
	{
		context = cxt;
		common  = cmmn;
		rootView= root;
		dialog  = dlg;
	}
	
	/**
	 * Start drawing function
	 */
	private void startSketch(boolean bShowOldWatermark, int trueW, int trueH)
	{
		DebugLog.debug(TAG, "********StartSketch!********");
		// Creation is skipped while a surface already exists from an earlier open without exit.
		// Otherwise any old surface is destroyed first, and a new one is made trueW by trueH with
		// the display metrics.
		if(false == sketchCreated)
		{
			DebugLog.debug(TAG, "**********DrawingViewCreate!**********");
			sketchView.DrawingViewDestroy();			
			
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);	        
			sketchView.DrawingViewCreate(context,trueW, trueH, dm, null, 0, true);				
			sketchCreated = true;
		}
		// The drawing is cleared on every open, so an earlier watermark returns only through
		// loadOldWatermark.
		sketchView.SketchDrawingClear();		
  	  	
		// Create background
        if(bShowOldWatermark)
        {
        	loadOldWatermark(trueW, trueH);
        }
	}
	
	/**
	 * Create background for watermark
	 */
	private void setWatermarkBackground(int trueW, int trueH)
	{
		try
		{
			// The background drawable is scaled to exactly the fitted canvas size, whatever its
			// own aspect ratio.
			Bitmap bitmap  = BitmapFactory.decodeResource(rootView.getResources(),MResource.getIdByName(context, "drawable", "watermark_bg_print"));
			Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, trueW, trueH, true);
			sketchBgImage.setImageBitmap(bitmap2);
		}
		catch(OutOfMemoryError e)
		{
			// On OutOfMemoryError it waits, requests garbage collection and waits again, about one
			// second in all, then repeats the same decode once; an error from that retry is not
			// caught and reaches the caller.
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			System.gc();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			Bitmap bitmap  = BitmapFactory.decodeResource(rootView.getResources(),MResource.getIdByName(context, "drawable", "watermark_bg_print"));
			Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, trueW, trueH, true);
			sketchBgImage.setImageBitmap(bitmap2);	
		}
	}
	
	/**
	 * Calculate the true size of drawing
	 */
	private void computeSketchTrueSize(boolean bSizeChanged,int Canvas_Width, int Canvas_Height)
	{		
		// Calculate best appropriate size for sketch canvas		
		if(bSizeChanged || sketchTrueW == 0 || sketchTrueH == 0)
		{
			// This block runs only when forced or before the first fit, so later calls keep the
			// earlier size even if the page size changed. The ratio is treated as height divided
			// by width.
			double ratio = common.pageRatios[common.pageSize];
			DebugLog.verbose(TAG, "[computeSketchTrueSize]before set wmCurrPageSize = "+ pageSizeIndex);
			
			pageSizeIndex = common.pageSize;    
			DebugLog.verbose(TAG, "[computeSketchTrueSize]after set by mCommon.pageSize, wmCurrPageSize = "+  pageSizeIndex);

			int mCanvas_Width  = Canvas_Width;
			int mCanvas_Height = Canvas_Height;
			DebugLog.debug(TAG, "[computeSketchTrueSize]get mCanvas_Width = "+ mCanvas_Width);
			DebugLog.debug(TAG, "[computeSketchTrueSize]get mCanvas_Height = "+mCanvas_Height);
			
			// An unmeasured layout falls back to a 300 by 400 area.
			if(mCanvas_Width == 0 || mCanvas_Height == 0)
			{
				DebugLog.error(TAG, "[computeSketchTrueSize]mCanvas_Width == 0 || mCanvas_Height == 0");
				mCanvas_Width = 300;
				mCanvas_Height= 400;
			}
	
			// Best performance for sketch view canvas size display fit window view
			if(((double)mCanvas_Height/mCanvas_Width) > ratio)
			{
				mCanvas_Height = (int) ((double)(mCanvas_Width*ratio));
			}
			else
			{
				mCanvas_Width = (int) ((double)(mCanvas_Height/ratio));
			}		
			DebugLog.debug(TAG, "[computeSketchTrueSize]compute mCanvas_Width = "+ mCanvas_Width);
			DebugLog.debug(TAG, "[computeSketchTrueSize]compute mCanvas_Height = "+ mCanvas_Height);
			
			sketchTrueW = mCanvas_Width;
			sketchTrueH = mCanvas_Height;
		}
	}	
	
	/**
	 * Save drawing into file
	 */
	private boolean saveSketch(boolean finish)
	{		
		boolean result;			
		String pathName;
		
		// finish is passed on to Directory.buildWatermarkFile to choose the file; exitSketch
		// passes false.
		File file = Directory.buildWatermarkFile(finish);
		pathName  = file.getPath();    
		DebugLog.debug(TAG, "[saveSketch] path = "+pathName);
		
		try
		{
			// An existing file is deleted first so that createNewFile can succeed; if creation
			// still fails, nothing is written and the result is false.
			if(file.exists())
			{
				DebugLog.debug("SaveSketch",pathName+"file exsit!!!!!!!!!!!!!!!!!!");
				file.delete();
			}
			if(!file.createNewFile())
			{
				result = false;
				DebugLog.debug("SaveSketch","fail to create file!!!!!!!!!!!"+pathName);
			}
			else
			{   
				FileOutputStream fos = new FileOutputStream(file);	
				// PNG is lossless, so the quality value 75 has no effect on the output.
				sketchView.mBitmap.compress(Bitmap.CompressFormat.PNG, 75, fos);
				fos.flush();	
				fos.close();
				result = true;				
			}
		}
		catch(Exception e)
		{
			// Any exception during delete, create or write turns into a false result and a log
			// line, and the configuration is left unchanged.
			result = false;
			DebugLog.error("MyLog", e.toString());	
		}
		
		if(result)
		{	
			// The path and the page size are only stored after a successful write. wmPageSize
			// records which page size the image was drawn for.
			common.wmFullName = file.getAbsolutePath();
			common.wmPageSize  = common.pageSize; 
			DebugLog.debug(TAG, "[saveSketch] mCommon.watermarkPNGFile = " + common.wmFullName);
			DebugLog.debug(TAG, "[saveSketch] mCommon.wmSavedPageSize = "   + common.wmPageSize);
		}
		
		return result;
	}
	
	/**
	 * Set Watermark Position: x position
	 */
	private void setSketchPosition(boolean bAutoFixSize)
	{	
		int w = sketchLayout.getWidth();
		int h = sketchLayout.getHeight();
		DebugLog.debug(TAG, "[setSketchPosition] w = "+ w);
		DebugLog.debug(TAG, "[setSketchPosition] h = "+ h);		
		// Zero sizes mean the layout has not been measured yet; nothing changes then.
		if(w ==0 || h ==0)
		{
			return;
		}
		
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight= display.getHeight();
		DebugLog.debug(TAG, "[setSketchPosition], screenWidth = "+ screenWidth);
		DebugLog.debug(TAG, "[setSketchPosition], screenHeight = "+ screenHeight);		
		
		// Only the first nonzero measurement per orientation is cached in the static fields, and
		// it is never overwritten here; reSetSketchPosition reads it back.
		if (screenWidth > screenHeight) 
		{			
			if(landscapeSketchW==0 || landscapeSketchH==0)
			{
				landscapeSketchW = w;
				landscapeSketchH = h;
			}
		} 
		else 
		{
			if(portraitSketchW==0 || portraitSketchH==0)
			{
				portraitSketchW = w;
				portraitSketchH = h;
			}
		}		
		
		// Calculate sketch view true size
		DebugLog.debug(TAG, "[setSketchPosition] old sketchTrueW = "+sketchTrueW);
		DebugLog.debug(TAG, "[setSketchPosition] old sketchTrueH = "+sketchTrueH);	
		computeSketchTrueSize(bAutoFixSize, w, h);		
		DebugLog.debug(TAG, "[setSketchPosition] new sketchTrueW = "+sketchTrueW);
		DebugLog.debug(TAG, "[setSketchPosition] new sketchTrueH = "+sketchTrueH);	
		
		// Calculate x position
		double dx = (w - sketchTrueW)/2.0;
		// The canvas is centered horizontally: a 600-wide layout with a 565-wide canvas gives x =
		// 17. When x is 0 or less, the layout params and the landscape flag keep their old values.
		int x = (int) dx;
		DebugLog.debug(TAG, "[setSketchPosition] new x = "+x);
		if(x > 0)
		{
			AbsoluteLayout.LayoutParams para;
			
			para  = (AbsoluteLayout.LayoutParams)sketchView.getLayoutParams();	
			para.x = x;
			// Only the canvas width is changed here; heights and the background's width come from
			// the layout, whereas reSetSketchPosition sets all of them.
			para.width  = sketchTrueW;
			sketchView.setLayoutParams(para);
			
			para  = (AbsoluteLayout.LayoutParams)sketchBgImage.getLayoutParams();	
			para.x = x;
			sketchBgImage.setLayoutParams(para);	
			
			if(screenWidth > screenHeight)
			{	
				landscape = true;        
			}
			else
			{
				landscape = false; 
			}			
		}
	}
		
	/**
	 * Initialize sketch
	 */
	private void initSketchViews()
	{
		sketchLayout = (AbsoluteLayout)rootView.findViewById(MResource.getIdByName(context, "id", "wm_sketch_layout"));
 		sketchView = (DrawingView)rootView.findViewById(MResource.getIdByName(context, "id", "wm_sketchView"));
 		sketchView.setOnTouchListener(new TouchDismissListener(this));
 		// Without the canvas, none of the other sketch views, tool buttons or text listeners are
 		// set up.
 		if(sketchView == null)
 		{
 			DebugLog.verbose(TAG, "Sketch View find failed\n");
 			return;
 		}
 		else
 		{
 			sketchBgImage = (ImageView)rootView.findViewById(MResource.getIdByName(context, "id", "wm_sketch_bgImage"));

 			textInputLayout = (LinearLayout)rootView.findViewById(MResource.getIdByName(context, "id", "wm_LayoutTextInput"));
 			textInput       = (EditText)rootView.findViewById(MResource.getIdByName(context, "id", "wm_TextInput"));
 			textCancelButton= (ImageButton)rootView.findViewById(MResource.getIdByName(context, "id", "wm_text_cancel"));
 			textSetButton   = (ImageButton)rootView.findViewById(MResource.getIdByName(context, "id", "wm_text_set"));
 			
 			textSetButton.setOnClickListener(textSetListener);
 			textCancelButton.setOnClickListener(textCancelListener);
 			
 			initToolButtons();
 			
 			if(sketchView != null)
    		{
    			// Initial tool state: parameters level 2, the field's pen type, and an eraser size
    			// of 2.
    			sketchView.DrawingToolParamsinit(2);
    			// set text tool's input view
    			sketchView.setEditTextView(textInputLayout);			
    			sketchView.setPenType(penType);
    			sketchView.setEraserSize(2);
    		}
 		}
	}
	
	/**
	 * Initialize each draw tool button
	 */
	private void initToolButtons()
	{
		// Each tool button gets its matching listener field; the clear button has no selection
		// flag of its own.
		penButton = (ImageButton)rootView.findViewById(MResource.getIdByName(context, "id", "wm_tool_pen"));
		penButton.setOnClickListener(penToolListener);
		
		textButton = (ImageButton)rootView.findViewById(MResource.getIdByName(context, "id", "wm_tool_text"));
		textButton.setOnClickListener(textToolListener);
		
		eraserButton = (ImageButton)rootView.findViewById(MResource.getIdByName(context, "id", "wm_tool_eraser"));
		eraserButton.setOnClickListener(eraserToolListener);
			
		clearButton = (ImageButton)rootView.findViewById(MResource.getIdByName(context, "id", "wm_tool_clear"));
		clearButton.setOnClickListener(clearToolListener);
	}
	
	/**
	 * Initialize pen tool
	 */
	private void initPenViews()
	{
		// Pen SeekBar
		penWidthSeek = (SeekBar)rootView.findViewById(MResource.getIdByName(context, "id", "wm_penwidth_seek"));
		penWidthSeek.setOnSeekBarChangeListener(penWidthListener);
		
		// Pen Color Selector
		penColorSeek = (SeekBar)rootView.findViewById(MResource.getIdByName(context, "id", "wm_pen_colorselector"));
        penColorSeek.setOnSeekBarChangeListener(penColorListener);
		
		// init sketch settings to View
		setPenSettingViews();
	}

	/**
	 * Set pen parameters to View: pen width, pen color
	 */
	private void setPenSettingViews()
	{			
		// Set pen width
		sketchView.setPenWidth(penType, common.wmPenWidthLevel);
		// The seek position is the level times 10 minus 5, so the default level 2 is shown at 15.
		int progress = (common.wmPenWidthLevel * 10) - 5;
		penWidthSeek.setProgress(progress);
		
		// Set pen color
		int max_color = benqColorTable.getMaxColorValue() - 1;
		DebugLog.debug(TAG, "[setPenSettingViews] max_color = "+ max_color);
		// Color seek bars range from 0 to the color table's maximum minus 1. The stored color is
		// mapped to its table position for the thumb, but it is passed to the pen unchanged.
		penColorSeek.setMax(max_color);
		int color = common.wmPenColor;
		DebugLog.debug(TAG, "[setPenSettingViews] getCurrPenColor(): 0x"+ Integer.toHexString(color));
		DebugLog.debug(TAG, "[setPenSettingViews] color = "+color);
		int pos = benqColorTable.getPosValue(color);
		DebugLog.debug(TAG, "[setPenSettingViews] pos = "+pos);
		penColorSeek.setProgress(pos);
		sketchView.setPenColor(penType, common.wmPenColor);
	}
	
	/**
	 * Initialize text tool
	 */
	private void initTextViews()
	{		
		// Seek Bar for text size setting
		textSizeSeek = (SeekBar)rootView.findViewById(MResource.getIdByName(context, "id", "wm_text_size_seek"));
		textSizeSeek.setOnSeekBarChangeListener(textSizeListener);
		
		// Seek Bar for text color setting
		textColorSeek = (SeekBar)rootView.findViewById(MResource.getIdByName(context, "id", "wm_text_colorselector"));
		textColorSeek.setOnSeekBarChangeListener(textColorListener);
		
		// Button for changing the text angle setting
		angleChangeButton = (Button)rootView.findViewById(MResource.getIdByName(context, "id", "wm_text_angle_change_btn"));
		angleChangeButton.setOnClickListener(angleChangeListener);
		
		// Text view to show the angle
		angleText	= (TextView)rootView.findViewById(MResource.getIdByName(context, "id", "wm_text_angle_text"));
		
		// init setting to View
		setTextSettingViews();
	}
	
	/**
	 * Set text parameter to view: text size, text color
	 */
	private void setTextSettingViews()
	{
		sketchView.setTextSizeByLevel(common.wmTextSizeLevel);		
        // Text size uses the level times 10 plus 5, unlike the pen's minus 5, so the default level
        // 0 is shown at 5.
        int progress = (common.wmTextSizeLevel * 10) + 5;
        DebugLog.debug(TAG, "[setTextSettingViews] text size level = "+ sketchView.getTextSizeLevel());            
        textSizeSeek.setProgress(progress);

		int max_color = benqColorTable.getMaxColorValue() - 1;
		DebugLog.debug(TAG, "[setTextSettingViews] max_color = "+ max_color);
		textColorSeek.setMax(max_color);
		int color = common.wmTextColor;
		DebugLog.debug(TAG, "[setTextSettingViews] getCurrTextColor(): 0x"+ Integer.toHexString(color));
		DebugLog.debug(TAG, "[setTextSettingViews] color = "+color);
		int pos = benqColorTable.getPosValue(color);
		DebugLog.debug(TAG, "[setTextSettingViews] pos = "+pos);
		textColorSeek.setProgress(pos);
		sketchView.setTextColor(color);
 		 
 		DebugLog.debug(TAG, "[setTextSettingViews] text align angle = "+common.wmTextAngle);
		// The angle is shown as a plain integer string.
		String strAngle = Integer.toString(common.wmTextAngle); 
		angleText.setText(strAngle); 
	}
	
	/**
	 * Open dialog for input text angle
	 */
	final void showTextAngleDialog()
	{		
		View angleView = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		// A new dialog is inflated on each call, and its box is prefilled from the stored angle.
		angleView = inflater.inflate(MResource.getIdByName(context, "layout", "input_text_angle"), null); 
		
		EditText editBox = (EditText)angleView.findViewById(MResource.getIdByName(context, "id", "input_angle_editbox"));
		editBox.setText(Integer.toString(common.wmTextAngle));

		Dialog angleDialog = new Dialog(context,MResource.getIdByName(context, "style", "dialog_print"));
		angleDialog.setContentView(angleView);
		
		Button okBtn     = (Button)angleView.findViewById(MResource.getIdByName(context, "id", "angle_ok"));
		Button cancelBtn = (Button)angleView.findViewById(MResource.getIdByName(context, "id", "angle_cancel"));
		
		// The OK listener receives the edit box and the dialog, so it can read the value and
		// dismiss; cancel receives only the dialog.
		okBtn.setOnClickListener(new AngleInputListener(this, editBox, angleDialog));
		cancelBtn.setOnClickListener(new DialogDismissListener3(this, angleDialog));

        angleDialog.show();
	}
	
	/**
	 * Initialize function button (set as default, ok, cancel)
	 */
	private void initActionButtons()
	{	
		// OK button
		Button ok = (Button)rootView.findViewById(MResource.getIdByName(context, "id", "wm_ok")); 
		
		// Each action button is wired to one of the listener fields built with this panel.
		ok.setOnClickListener(okListener);		
		
		// Default button
		Button default_set = (Button)rootView.findViewById(MResource.getIdByName(context, "id", "wm_default"));
		default_set.setOnClickListener(defaultListener);
		
		// Cancel button
		Button cancel = (Button)rootView.findViewById(MResource.getIdByName(context, "id", "wm_cancel"));
		cancel.setOnClickListener(cancelListener);
	}
	
	/**
	 * Reset all setting to default 
	 */
	final void resetWatermarkSettings()
	{
		// Delete watermark file
		common.wmFullName = null;
		// Only the stored path and page size are cleared; no file on disk is removed here.
		common.wmPageSize = 0;
		
		// Reset pen settings
		common.wmPenWidthLevel = 2;
		common.wmPenColor = Color.RED;
		// The refresh calls need the seek bars and canvas set up by initSketchPanel, and they also
		// push the defaults into the drawing view.
		setPenSettingViews();
		
		// Reset text settings
		common.wmTextSizeLevel = 0;
		common.wmTextColor = Color.RED;
		common.wmTextAngle = 0;
		setTextSettingViews();
	}
	
	/**
	 * Show the pen tool as selected
	 */
	private void selectPenTool()
	{
		// Only the pen flag is raised; the text and eraser flags and their buttons keep their
		// state.
		penSelected = true;
		DebugLog.debug(TAG, "[clearBtnPenStatus] (bPenSelected = true)");
		penButton.setBackgroundResource(MResource.getIdByName(context, "drawable", "b_print"));
		sketchView.setPaintType(PENTYPE.PEN);
	}
	
	/**************************************
	 * Public Service Functions
	 **************************************/
	/**
	 *  Initialize watermark sketch panel
	 */ 
	public void initSketchPanel()
	{
		// Set default page size as common
		this.pageSizeIndex = common.defaultPageSize;
		
		// landscape is set from the display before any fit takes place.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight= display.getHeight();
		DebugLog.debug(TAG, "[reSetSketchPosition], screenWidth = "+screenWidth);
		DebugLog.debug(TAG, "[reSetSketchPosition], screenHeight = "+screenHeight);
		
		if(screenWidth > screenHeight)
		{		
			landscape = true;		
		}
		else
		{
			landscape = false;		
		}
		
	    // Initialize sketch
        initSketchViews();
        
        // Initialize tools
		initPenViews();
    	// Order matters: the pen and text setup push settings into sketchView, which
    	// initSketchViews looks up first.
    	initTextViews();
    	
    	// Initialize function buttons
    	initActionButtons();
	}
	
	/**
	 * Load the previous watermark (or a transparent background) into the sketch
	 */
	public void loadOldWatermark(int trueW, int trueH)
	{
		Bitmap bitmap = null;
		// Sources are tried in order. First comes the current canvas bitmap when it has content.
		// Next, when no path is stored, a transparent background is used with no image. Otherwise
		// the saved PNG is loaded.
		if(isShowingWmHasContent())
		{
			bitmap = sketchView.mBitmap;
		}
		else if(common.isEmpty(common.wmFullName))
		{
			DebugLog.debug(TAG, "[loadOldWatermark] (mCommon.watermarkPNGFile == null)");
			sketchView.SketchSetBackground(BACKGROUNDTYPE.TRANSPARENT);
		}
		else
		{
			// decodeFile returns null when the file is missing or cannot be decoded, which leads
			// to the log branch below.
			bitmap = BitmapFactory.decodeFile(common.wmFullName);
		}
		
		if(bitmap != null)
		{
			DebugLog.debug(TAG, "[loadOldWatermark] resize watermark");
			// The image is stretched to exactly trueW by trueH, whatever size it was saved at.
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, trueW, trueH, true);
			sketchView.SketchSetBackground_TransImage(scaled);
		}
		else
		{
			DebugLog.debug(TAG, "[loadOldWatermark] can not resize watermake");
		}
	}
	
	/**
	 * Open watermark sketch panel
	 */
	public void openSketch(boolean bShowOldWatermark)
	{	
		/**
		 * MUST set Watermark Position for new Page Size
		 */
		boolean bAutoFixSize = false;
		// With false, a size is fitted only if none exists yet, so reopening keeps the previous
		// canvas size.
		setSketchPosition(bAutoFixSize);
		// A zero size means the layout was not measured, so nothing is drawn or created.
		if(sketchTrueW == 0 || sketchTrueH == 0)
	    {
	    	DebugLog.error(TAG, "sketchTrueW = "+ sketchTrueW);
	    	DebugLog.error(TAG, "sketchTrueH = "+ sketchTrueH);
	    	return;
	    }
						
		// Set Background
		setWatermarkBackground(sketchTrueW, sketchTrueH);
			
		// Start Sketch
		startSketch(bShowOldWatermark, sketchTrueW, sketchTrueH);
		
		// Show default pen select status
	    DebugLog.info(TAG, "before createSketch showingWmHasContent = " + showingWmHasContent);
	    // Showing the old watermark marks content present when the canvas or a stored path has
	    // some, and otherwise leaves the flag as it was. Not showing it always clears the flag.
	    if(bShowOldWatermark)
	    {
		    if(isShowingWmHasContent()
		    		|| !common.isEmpty(common.wmFullName))
		    {
		    	showingWmHasContent = true;
		    }
	    }
	    else
	    {  		
	    	showingWmHasContent = false;
	    }
	    DebugLog.info(TAG, "after createSketch showingWmHasContent = " + showingWmHasContent);
        
        selectPenTool();
	}
	
	/**
	 * Reset Watermark Position
	 */
	public void reSetSketchPosition(boolean bAutoFixSize, boolean bIsPaperDirection)
	{		
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight= display.getHeight();
		DebugLog.debug(TAG, "[reSetSketchPosition], screenWidth = "+screenWidth);
		DebugLog.debug(TAG, "[reSetSketchPosition], screenHeight = "+screenHeight);
		
		int w, h;                       
		// The static cache is read instead of the live layout, so this works only after
		// setSketchPosition or fetchSketchLayoutSize has cached a size for the current
		// orientation.
		if (screenWidth > screenHeight)
		{
			w = landscapeSketchW;
			h = landscapeSketchH;		
		} 
		else 
		{
			w = portraitSketchW;
			h = portraitSketchH;
		}		
		
		DebugLog.debug(TAG, "[reSetSketchPosition] w = "+ w);
		DebugLog.debug(TAG, "[reSetSketchPosition] h = "+ h);
		if(w ==0 || h ==0)
		{
			DebugLog.error(TAG, "[reSetSketchPosition] w or h is 0, return");
			return;
		}

		// Calculate sketch view true size
		DebugLog.debug(TAG, "[reSetSketchPosition] old sketchTrueW = "+sketchTrueW);
		DebugLog.debug(TAG, "[reSetSketchPosition] old sketchTrueH = "+sketchTrueH);	
		computeSketchTrueSize(bAutoFixSize, w, h);		
		DebugLog.debug(TAG, "[setSketchPosition] new sketchTrueW = "+sketchTrueW);
		DebugLog.debug(TAG, "[setSketchPosition] new sketchTrueH = "+sketchTrueH);
		
		// Calculate x position
		double dx = (w - sketchTrueW)/2.0;
		// Same centering as setSketchPosition, but here the width and height of both views are
		// set.
		int x = (int) dx;
		DebugLog.debug(TAG, "[setSketchPosition] new x = "+x);
		if(x > 0)
		{
			AbsoluteLayout.LayoutParams para;
			
			para  = (AbsoluteLayout.LayoutParams)sketchView.getLayoutParams();	
			para.x = x;
			para.width  = sketchTrueW;
			para.height  = sketchTrueH;
			sketchView.setLayoutParams(para);
			
			para  = (AbsoluteLayout.LayoutParams)sketchBgImage.getLayoutParams();	
			para.x = x;
			para.width  = sketchTrueW;
			para.height = sketchTrueH;
			sketchBgImage.setLayoutParams(para);	
			
			if(screenWidth > screenHeight)
			{	
				landscape = true;        
			}
			else
			{
				landscape = false; 
			}	
			
			// bIsPaperDirection becomes contentNeedClear, so true clears the drawing during the
			// resize and false keeps it.
			resizeSketchContent(bIsPaperDirection);     	
		}
	}
	
	public void resizeDialogWindow()
	{
		// Orientation is judged from the display size, and equal width and height count as
		// landscape.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int orientation;
		
		// Determine the orientation of the screen: Portrait or Landscape
        if(display.getHeight() > display.getWidth())
        	orientation = Configuration.ORIENTATION_PORTRAIT;
        else 
        	orientation = Configuration.ORIENTATION_LANDSCAPE;
       	
        if(dialog != null )
		{
           	// The dialog width becomes 95% of the display width in portrait and 65% in landscape;
           	// for example, 1080 gives 1026 and 1920 gives 1248. The height is left unchanged.
           	WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();		
    		if(orientation == Configuration.ORIENTATION_PORTRAIT)
    		{
    			// 95% of the size
    			lp.width = (int)(display.getWidth() * 0.95);
    		}
    		else
    		{
    			// 65% of the size
    			lp.width = (int)(display.getWidth() * 0.65);
    		}	
            		
    		// Apply lp to dialog window
    		dialog.getWindow().setAttributes(lp);
		}        
	}
	
	/**
	 *  Function: Exit sketch
	 *  @param savePNGFile: true(save PNG sketch content), false(NOT save PNG sketch content, but release resource)
	 */
	public void exitSketch(boolean savePNGFile)
	{
		if(sketchView != null)
		{
			
			//Save the sketch bitmap as file, and save the pathname in mCommon
			if(savePNGFile)
			{    
				// With nothing drawn or loaded, the stored path is dropped instead of saving, so
				// an empty canvas leaves no watermark path behind.
				if(isShowingWmHasContent()==false)
				{
					common.wmFullName = null;
				}
				else
				{
					// The drawing view's exit hook runs before its bitmap is written to the file.
					sketchView.onDrawingViewExit();
					boolean status = saveSketch(false);
					if(status)
				 	{
						// A toast reports the save result either way.
						common.showToast(context, 
								 context.getString(MResource.getIdByName(context, "string", "wm_save_succeed_print")), 
				 				 Toast.LENGTH_SHORT);
						DebugLog.debug(TAG, "exitSketch, Watermark Save Succeed!");
				 	}
				 	else 
				 	{			 	 
				 		common.showToast(context, 
								 context.getString(MResource.getIdByName(context, "string", "wm_save_fail_print")), 
				 				 Toast.LENGTH_SHORT);
				 		DebugLog.debug(TAG, "exitSketch, Watermark Save Fail!");
				 	}
				}
			}
			
			// Quit pen modes
            penSelected = false;
            // Each tool button returns to the unselected drawable, and each paint mode is switched
            // off in turn.
            penButton.setBackgroundResource(MResource.getIdByName(context, "drawable", "c_print"));
            sketchView.setPaintType(PENTYPE.NO_PEN);
            
            // Quit text modes
            textSelected = false;
            textButton.setBackgroundResource(MResource.getIdByName(context, "drawable", "c_print"));
            sketchView.setPaintType(PENTYPE.NO_TEXT);    
            
            // Quit erase modes
            eraserSelected = false;
            eraserButton.setBackgroundResource(MResource.getIdByName(context, "drawable", "c_print"));
            sketchView.setPaintType(PENTYPE.NO_ERASE);        
		    		  
            // Clearing, destroying and resetting sketchCreated make the next startSketch build a
            // fresh surface; the background bitmap is released from the image view.
            sketchView.SketchDrawingClear();	             
            sketchView.DrawingViewDestroy(); 
            sketchCreated = false; 
            sketchBgImage.setImageBitmap(null);	
            
            DebugLog.info(TAG, "before exitSketch showingWmHasContent = " + showingWmHasContent);
            showingWmHasContent = false;
            DebugLog.info(TAG, "before exitSketch showingWmHasContent = " + showingWmHasContent);
        }
	}
		
	/**
	 * Get sketch width
	 */
	public int getSketchWidth()
	{
		// Returns the view's laid-out width, which is 0 before layout.
		return sketchView.getWidth();
	}
	
	/**
	 *  Function: Resize sketch content size as sketch drawing size
	 */
	public void resizeSketchContent(boolean contentNeedClear)
	{
		// Reset background for the current size
		setWatermarkBackground(sketchTrueW, sketchTrueH);
		
		// Resize sketch drawing size
		sketchView.Canvas_resize(sketchTrueW, sketchTrueH, contentNeedClear, true);
        
		DebugLog.info(TAG, "before resizeSketchContent showingWmHasContent = " + showingWmHasContent);
		// Clearing resets the content flag. Otherwise the flag is raised only when the canvas
		// reports content, and it is never lowered here.
		if(contentNeedClear)
		{
			showingWmHasContent = false;
		}
		else
		{
			if(isShowingWmHasContent())
	    	{
				showingWmHasContent = true;
	    	}
		}
		DebugLog.info(TAG, "after resizeSketchContent showingWmHasContent = " + showingWmHasContent);
	}
	
	/**
	 * Get sketch height
	 */
	public int getSketchHeight()
	{
		return sketchView.getHeight();
	}	
	
	/**
	 * Get whether there are content in drawing, only get after the sketch panel open
	 */
	public boolean isShowingWmHasContent()
    {
    	// The flag is sticky: a modified drawing raises it, and an unmodified one leaves it alone,
    	// so a reloaded watermark still counts as content. It needs sketchView, so it works only
    	// after initSketchPanel.
    	boolean result = sketchView.IsSketchDrawingModified();
    	if(result)
    	{
    		DebugLog.info(TAG, "before isShowingWmHasContent showingWmHasContent = " + showingWmHasContent);
    		showingWmHasContent = result;
    		DebugLog.info(TAG, "after isShowingWmHasContent showingWmHasContent = " + showingWmHasContent);
    	}
    	DebugLog.info(TAG, "showingWmHasContent = " + showingWmHasContent);
    	return showingWmHasContent;
    }
    
	/**
	 * Get Sketch Layout size
	 */
	public boolean fetchSketchLayoutSize()
	{		
		// Returns true while the layout size for the current orientation is still unknown, and
		// false once it is cached.
		boolean bAutoFixSize = false;	

		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight= display.getHeight();
		DebugLog.debug(TAG, "[getCurrSketchLayoutSize], screenWidth = "+screenWidth);
		DebugLog.debug(TAG, "[getCurrSketchLayoutSize], screenHeight = "+screenHeight);                 
		if (screenWidth > screenHeight)
		{
	    	if(landscapeSketchW==0 || landscapeSketchH==0)
	    	{
	    		bAutoFixSize = true;
	    		DebugLog.error(TAG, "[getCurrSketchLayoutSize] lSketchLayoutW = "+landscapeSketchW);
	    		DebugLog.error(TAG, "[getCurrSketchLayoutSize] lSketchLayoutH = "+landscapeSketchH);	    		
	    	}
	    	else
	    	{
	    		bAutoFixSize = false;
	    		DebugLog.debug(TAG, "[getCurrSketchLayoutSize] lSketchLayoutW not 0, not need get ");
	    	}
		    
		    if(bAutoFixSize)
		    {
		    	int w = sketchLayout.getWidth();
		    	int h = sketchLayout.getHeight();
		    	DebugLog.debug(TAG, "[getCurrSketchLayoutSize] w = "+w);
		    	DebugLog.debug(TAG, "[getCurrSketchLayoutSize] h = "+h);
		    	// A taller-than-wide layout under a landscape display has not caught up with the
		    	// rotation, so it is not cached. A square nonzero layout is accepted.
		    	if(w < h)
		    	{
		    		DebugLog.debug(TAG, "[getCurrSketchLayoutSize] still got portrait size");
		    		bAutoFixSize = true;
		    	}
		    	else
		    	{
		    		if(w ==0 || h ==0)
		    		{
		    			bAutoFixSize = true;
		    		}	 
		    		else
		    		{
		    			// Cached only here and in setSketchPosition, and only while the slot is
		    			// still empty.
		    			landscapeSketchW = w;
		    			landscapeSketchH = h;
		    			bAutoFixSize = false;
		    		}
		    	}
		    }			    
		} 
		else 
		{
	    	if(portraitSketchW==0 || portraitSketchH==0)
	    	{
	    		bAutoFixSize = true;
	    		DebugLog.error(TAG, "[getCurrSketchLayoutSize] pSketchLayoutW = "+ portraitSketchW);
	    		DebugLog.error(TAG, "[getCurrSketchLayoutSize] pSketchLayoutH = "+ portraitSketchH);
	    	}
	    	else
	    	{
	    		bAutoFixSize = false;
	    		DebugLog.debug(TAG, "[getCurrSketchLayoutSize] pSketchLayoutW not 0, not need get ");
	    	}
	    		
		    if(bAutoFixSize)
		    {
		    	int w = sketchLayout.getWidth();
		    	int h = sketchLayout.getHeight();
		    	DebugLog.debug(TAG, "[getCurrSketchLayoutSize] w = "+w);
		    	DebugLog.debug(TAG, "[getCurrSketchLayoutSize] h = "+h);
		    	// Mirror of the landscape case: a wider-than-tall layout is rejected under a
		    	// portrait display, as are zero sizes.
		    	if(w > h)
		    	{
		    		DebugLog.debug(TAG, "[getCurrSketchLayoutSize] still got landscape size");
		    		bAutoFixSize = true;
		    	}
		    	else
		    	{	    		
		    		if(w ==0 || h ==0)
		    		{
		    			bAutoFixSize = true;
		    		}	
		    		else
		    		{
		    			portraitSketchW = w;
		    			portraitSketchH = h;
		    			bAutoFixSize = false;
		    		}
		    	}
		    }
		}
		
		return bAutoFixSize;
	}
	
}

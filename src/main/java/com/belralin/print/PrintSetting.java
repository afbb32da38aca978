/*
 * Collects print settings for one document and hands a filled PrintState to a PrintController.
 * initPrintEngine opens the database, creates the shared PrintConfig held in common, and builds
 * the controller stored in the static printEngine. It then loads the stored preferences, the
 * printer list and the fast settings into fields. showPrintDialog and showPrintDialogWithPages
 * inflate the main dialog, and bindViews runs initPrintEngine before wiring the views, so common
 * and the lists exist before any listener fires. Printing runs printIfValid, validateInput,
 * printWithSettings, then either submitAfterWait or checkPrinterThenPrint; the job fields are
 * copied from common by fillPrintJob. release saves the preferences back and closes the database.
 */
package com.belralin.print;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.eg.anprint.PrtManage.DocRequireInterface;
import com.eg.anprint.PrtManage.Printer;
import com.eg.anprint.PrtManage.PrtDocInterface;
import com.eg.anprint.assistant.Directory;
import com.belralin.docviewer.MResource;
import com.belralin.DebugLog;
import com.belralin.print.job.PrintController;
import com.belralin.print.job.PrintState;

public class PrintSetting
{
	/**
	 * Holds the current printer, page range, copies and all layout defaults. It is null until
	 * initPrintEngine creates it, and each call to initPrintEngine replaces it with a fresh object
	 * that loadPreferences then refills.
	 */
	PrintConfig common = null;

	/**
	 * Created and opened by initPrintEngine and closed and nulled by release. Every query for
	 * printers and fast settings goes through it, so those paths need initPrintEngine to have run
	 * first.
	 */
	private PrintDatabase dbHelper = null;
	/**
	 * Keeps the cursor from the last loadPrinterList query; release only drops the reference.
	 */
	private Cursor printerCursor = null;
	/**
	 * Keeps the cursor from the last loadFastSettingList query.
	 */
	private Cursor fastSettingCursor = null;

	/**
	 * Static, so it is shared by all instances; each initPrintEngine call replaces it, and
	 * submitPrintJob and submitAfterWait send jobs to whichever controller was built last.
	 */
	public static PrintController printEngine = null; // 联系打印引擎的管理对象

	/**
	 * Page-range and copies widgets. initPageRangeViews and initCopiesViews bind them, and
	 * checkPageRange and checkCopies read them, so validateInput is only usable after bindViews.
	 */
	RadioButton allPagesRadio = null;
	RadioButton pageRangeRadio = null;
	EditText startPageEdit = null;
	EditText endPageEdit = null;
	EditText copiesEdit = null;
	CheckBox collateCheck = null;
	ImageView collateImage = null;

	// 主设置界面，在一个改变大小的Dialog上面
	Dialog mainDialog = null;
	/**
	 * Root of the inflated main layout; every findViewById in the init helpers searches it, so it
	 * must be inflated before bindViews runs.
	 */
	private View mainView = null;

	/**
	 * Several methods cast this to Activity (release, showFastSettingList, adjustDialogWidth), so
	 * those calls throw ClassCastException unless an Activity is passed in.
	 */
	Context context = null;

	PrinterSettingDialog pendingState = null;

	/**
	 * Created anew by showFastSettingList on each call.
	 */
	Dialog fastSettingDialog = null;

	/**
	 * Spinner and text views for the selected printer. initPrinterSpinner binds them, and
	 * showPrinter writes the selected printer's address, description, mode, language and status
	 * into the text views.
	 */
	private Spinner printerSpinner = null;
	private ArrayAdapter printerAdapter = null;
	private TextView ipText = null;
	private TextView descriptionText = null;
	private TextView modeText = null;
	private TextView languageText = null;
	private TextView stateText = null;

	/**
	 * Spinner index to show first. loadPreferences reads it, savePreferences writes it back, and
	 * initPrinterSpinner passes it to showPrinter and setSelection.
	 */
	int currentPrinterPosition = 0;
	private Button moreInfoButton = null;

	/**
	 * SimpleCursorAdapter over the fast-setting name column, rebuilt by showFastSettingList.
	 */
	private ListAdapter fastSettingAdapter = null;
	private ListView fastSettingList = null;
	
	TextView selectedFastSettingText = null;

	/**
	 * Created by initPrintEngine with common; submitAfterWait uses it to show a wait hint and
	 * passes it the engine.
	 */
	public PrintPreviewDialog progressHelper = null;
	/**
	 * Set by loadPreferences. savePreferences writes through it, so release needs initPrintEngine
	 * to have run.
	 */
	private SharedPreferences sharedPrefs = null;
	private final String prefsName = "Printer_Share_Setting";
	/**
	 * Preference keys. Each key pairs with one field of common in both loadPreferences and
	 * savePreferences, and renaming a key makes the stored value unreachable and brings back the
	 * default.
	 */
	private final String colorModeKey = "color_mode";
	private final String emulatorKey = "emulator";
	private final String qualityKey = "quality";
	private final String paperSizeKey = "paper_size";
	private final String mirrorKey = "mirror";
	private final String nUpKey = "n_up";
	private final String nUpOrderKey = "n_up_order";
	private final String nUpBorderKey = "n_up_border";
	private final String nUpOrientationKey = "n_up_orientation";
	private final String isOrderKey = "is_order";
	private final String backgroundFileKey = "background_filename";
	private final String backgroundFullPathKey = "background_fullpath";
	private final String bgFirstOnlyKey = "bg_first_only";
	private final String bgFitPageKey = "bg_fit_page";
	private final String bgEnableKey = "bg_enable";
	private final String currentPrinterPositionKey = "current_printer_position";
	// watermark settings

	private final String watermarkFullNameKey = "wm_fullname";
	/**
	 * Watermark keys, stored as ints except the watermark file name, which is a string.
	 */
	private final String watermarkPaperSizeKey = "wm_paper_size";
	private final String watermarkPenWidthKey = "wm_pen_width_level";
	private final String watermarkPenColorKey = "wm_pen_color";
	private final String watermarkTextSizeKey = "wm_text_size_level";
	private final String watermarkTextColorKey = "wm_text_color";
	private final String watermarkTextAngleKey = "wm_text_angle";

	/**
	 * Passed on to the print job as prtState.documentType. It stays 99 unless initPrintEngine
	 * recognises the file extension.
	 */
	private int documentType = 99;

	/**
	 * Set only by showPrintDialogWithPages and used as the upper bound in checkPageRange; it stays
	 * 0 when only showPrintDialog is used.
	 */
	private int pageCount;
	/**
	 * Must be non-null before initPrintEngine runs, because its extension is read with
	 * toLowerCase.
	 */
	private String documentPath = null;
	private PrtDocInterface printDocInterface;
	/**
	 * Attached to every job as docRequire. When it is null, release also finishes the hosting
	 * activity.
	 */
	private DocRequireInterface docRequireInterface;
	/**
	 * Null rather than empty when there are no printers. checkPrinterThenPrint tests for null to
	 * decide whether to ask for an IP address.
	 */
	PrinterInfo[] printerList = null; // 打印机列表，当前打印机由该列表决定
	private FastSettingInfo[] fastSettings = null; // 快速设置界面的快速设置对象，是一个保存存储设置的数据集合
	FastSettingInfo currFastSetting = null; // 选中的快速设置模式，主要参考该数据确定打印时属性变化
	private boolean initialized = false;

	/**
	 * Listeners are created once, with this object, at construction; each rebuild of the dialog
	 * attaches the same instances to the new views.
	 */
	private View.OnClickListener selectFastSettingListener = new PrintPreviewClickListener(this);
	private AdapterView.OnItemClickListener fastSettingItemListener = new FastSettingItemClickListener(this);
	private View.OnClickListener newFastSettingListener = new PrintActionListener(this);
	private RadioGroup.OnCheckedChangeListener pageRangeListener = new PortModeListener(this);
	private View.OnClickListener printerDiscoveryListener = new DiscoveryClickListener(this);
	private View.OnClickListener printerSettingListener = new StartJobListener(this);
	private TextWatcher copiesWatcher = new CopiesTextWatcher(this);
	private CompoundButton.OnCheckedChangeListener collateListener = new CollateCheckListener(this);
	private View.OnClickListener printStartListener = new PrintClickListener(this);
	private View.OnClickListener printCancelListener = new CancelClickListener2(this);
	private View.OnClickListener printPreviewListener = new ExecuteClickListener(this);
	private View.OnClickListener moreInfoListener = new FastSettingClickListener(this);
	
	/**
	 * Only stores its arguments and sets the Directory context. The database, common, printEngine
	 * and the loaded lists appear only after initPrintEngine, which bindViews calls when a dialog
	 * is shown.
	 */
	public PrintSetting(Context context, String path,
			DocRequireInterface iDoc, PrtDocInterface printDoc) {

		this.context = context;
		printDocInterface = printDoc;
		Directory.setContext(this.context);
		docRequireInterface = iDoc;
		documentPath = path;

		// release sqlite connection resource
		if (dbHelper != null) {
			DebugLog.debug("PrintSetting",
					"PrintSetting constructor, mDbHelper != null, set to null");
			dbHelper.close();
			dbHelper = null;
		}
		// Reinitialize here 在此重新初始化
		allPagesRadio = null;
		pageRangeRadio = null;
		startPageEdit = null;
		endPageEdit = null;
		copiesEdit = null;
		collateCheck = null;
		collateImage = null;
		mainDialog = null;
	}
	
	/**
	 * Turns every stored printer row into a PrinterInfo, in cursor order, so array index i matches
	 * spinner position i once fillPrinterSpinner adds the labels. With zero rows, printerList
	 * stays null.
	 */
	private void loadPrinterList() {
		  printerList = null;
		  // dbHelper must be open here; initPrintEngine opens it just before calling this.
		  printerCursor = dbHelper.queryPrinters();
		  int printer_count = printerCursor.getCount();
		  if (printer_count == 0)
		  {
		   DebugLog.debug("PrintSetting", "[getAllPrinterDataFromDb](printer_count == 0)");
		  }
		  else
		  {
		   printerList = new PrinterInfo[printer_count];
		   Cursor cursor = printerCursor;
		   int currRow = 0;
		   if (cursor.moveToFirst())
		   {
		    do
		    {
		     // The id column is read as an int and widened to long for PrinterInfo.
		     long id = cursor.getInt( cursor.getColumnIndexOrThrow("_id"));
		     String name = cursor.getString( cursor.getColumnIndexOrThrow("name"));
		     String address = cursor.getString( cursor.getColumnIndexOrThrow("ip"));
		     int port = cursor.getInt( cursor.getColumnIndexOrThrow("port"));
		     int mode = cursor.getInt( cursor.getColumnIndexOrThrow("mode"));
		     int language = cursor.getInt( cursor.getColumnIndexOrThrow("language"));
		     String description = cursor.getString( cursor.getColumnIndexOrThrow("description"));
		     String make_model = cursor.getString( cursor.getColumnIndexOrThrow("make_model"));
		     String device_id = cursor.getString( cursor.getColumnIndexOrThrow("device_id"));
		     String device_location = cursor.getString( cursor.getColumnIndexOrThrow("device_location"));
		     boolean isColor = true;
		     // Mode 0 means monochrome; any other stored value, for example 1 or 2, counts as
		     // colour.
		     if (mode == 0) isColor = false;
		     // Every printer loaded from the database starts with state 2; only replacePrinterData
		     // takes a state from the discovered printer.
		     int state = 2;
		     
		     PrinterInfo tmpPrinter = new PrinterInfo(this, id, name, address, port, isColor, language, state, description, 
		    		 														make_model, device_id, device_location);
		     printerList[currRow] = tmpPrinter;
		     
		     currRow++;
		    } while (cursor.moveToNext());
		   }
		  }
	}
	
	/**
	 * Loads every fast-setting row into a FastSettingInfo, in cursor order. With zero rows,
	 * fastSettings stays null, which selectFastSetting treats as no match.
	 */
	final void loadFastSettingList() {
		  fastSettings = null;
		  fastSettingCursor = dbHelper.queryFastSettings();
		  int fast_setting_count = fastSettingCursor.getCount();
		  if (fast_setting_count == 0)
		  {  
		   DebugLog.debug("PrintSetting", "[getAllFastSettingFromDb](fast_count == 0)");
		  }
		  else
		  {
		   fastSettings = new FastSettingInfo[fast_setting_count];
		   Cursor cursor = fastSettingCursor;
		   int currRow = 0;
		   if (cursor.moveToFirst())
		   {
		    do
		    {
		     long id = cursor.getInt( cursor.getColumnIndexOrThrow("_id"));
		     String name = cursor.getString( cursor.getColumnIndexOrThrow("name"));
		     // Layout values are read as short and cast to byte in the constructor call below, so
		     // only -128 to 127 survive unchanged; a stored 200 would arrive as -56.
		     short paperSize = cursor.getShort( cursor.getColumnIndexOrThrow("page_size"));
		     short nUpOrientation = cursor.getShort( cursor.getColumnIndexOrThrow("n_up_orientation"));
		     int isOrder = cursor.getInt( cursor.getColumnIndexOrThrow("is_order"));
		     short quality = cursor.getShort( cursor.getColumnIndexOrThrow("quality"));
		     short printEmulator = cursor.getShort( cursor.getColumnIndexOrThrow("print_emulator"));
		     
		     short nUp = cursor.getShort( cursor.getColumnIndexOrThrow("n_up"));
		     short nUpBorder = cursor.getShort( cursor.getColumnIndexOrThrow("n_up_border"));
		     short nUpOrder = cursor.getShort( cursor.getColumnIndexOrThrow("n_up_order"));
		     short mirror = cursor.getShort( cursor.getColumnIndexOrThrow("mirror"));
		     short colorMode = cursor.getShort( cursor.getColumnIndexOrThrow("color_mode"));
		     
		     String bgName = cursor.getString( cursor.getColumnIndexOrThrow("bg_name"));
		     String bgFullName = cursor.getString( cursor.getColumnIndexOrThrow("bg_fullname"));
		     int bgFirstOnly = cursor.getInt( cursor.getColumnIndexOrThrow("bg_first_only"));
		     short bgFitPage = cursor.getShort( cursor.getColumnIndexOrThrow("bg_fit_page"));
		     
		     // watermark
		     
		     String watermarkFullname = cursor.getString( cursor.getColumnIndexOrThrow("wm_fullname"));
		     // The watermark page size comes from the wm_page_size column, while the preference
		     // key is wm_paper_size.
		     short watermarkPaperString = cursor.getShort(
					cursor.getColumnIndexOrThrow("wm_page_size")	);
		  
		     int bgEnable = cursor.getInt( cursor.getColumnIndexOrThrow("bg_enable"));

		     // watermark parameters
		     final int watermarkPenWidthLevel = cursor.getInt( cursor.getColumnIndexOrThrow("wm_pen_width_level"));
		     final int watermarkPenColor = cursor.getInt( cursor.getColumnIndexOrThrow("wm_pen_color"));
		     final int watermarkTextSizeSize = cursor.getInt( cursor.getColumnIndexOrThrow("wm_text_size_level"));
		     final int watermarkTextColor = cursor.getInt( cursor.getColumnIndexOrThrow("wm_text_color"));
		     final int watermarkTextAngle = cursor.getInt( cursor.getColumnIndexOrThrow("wm_text_angle"));
		     
		     // is_order, bg_first_only and bg_enable are stored as ints: 0 gives false and any
		     // other value gives true.
		     boolean isOrderBool = true;
		     if (isOrder == 0) isOrderBool = false;
		     
		     boolean bgFirstOnlyBool = false;
		     if (bgFirstOnly != 0) bgFirstOnlyBool = true;
		     boolean bgEnableBool = false;
		     if (bgEnable != 0) bgEnableBool = true;
		     // The arguments are positional and many share the byte type, so a swap between two of
		     // them would still compile; the order must match FastSettingInfo's constructor.
		     FastSettingInfo tmpFast = new FastSettingInfo(this, id, name, (byte)paperSize, (byte)nUpOrientation,
		    		 					isOrderBool, (byte)quality, (byte)printEmulator, (byte)nUp, (byte)nUpBorder, (byte)nUpOrder,
		    		 					(byte)mirror, (byte)colorMode, bgName, bgFullName, (byte)bgFitPage, bgFirstOnlyBool, bgEnableBool,
		    		 					watermarkFullname, (byte) watermarkPaperString, watermarkPenWidthLevel, watermarkPenColor, 
		    		 					watermarkTextSizeSize, watermarkTextColor, watermarkTextAngle);
		     fastSettings[currRow] = tmpFast;
		     currRow++;
		    } while (cursor.moveToNext());
		   }
		  }
	}

	/**
	 * Saves preferences first, while common and sharedPrefs still hold the session values, and
	 * then closes the database. Afterwards dbHelper is null until initPrintEngine creates a new
	 * one.
	 */
	final void release() {
		savePreferences();

		printerCursor = null;
		// release sqlite connection resource
		if (dbHelper != null) {
			DebugLog.debug("PrintSetting", "mDbHelper != null, close it");
			dbHelper.close();
			dbHelper = null;
		} else {
			DebugLog.debug("PrintSetting",
					"mDbHelper == null, can not close it");
		}
		// Only a standalone print screen (no document requester) closes its activity; the cast
		// needs an Activity context.
		if (docRequireInterface == null) {
			
			((Activity) context).finish();
		}
	}

	/**
	 * Shows the make/model, device id and location that showPrinter last stored in common, with
	 * "Unknown" for any value common.isEmpty rejects. The OK button gets a DialogCloseListener
	 * holding this dialog.
	 */
	final void showMoreInfoDialog() {
		View moreInfoDlgView = LayoutInflater.from(context).inflate(
				MResource.getIdByName(context, "layout", "dlg_more_info_print"), null);

		TextView makeModelText = (TextView) 
		moreInfoDlgView.findViewById(MResource.getIdByName(context, "id", "printer_make_model_textview"));
		TextView idText = (TextView)  moreInfoDlgView.findViewById(MResource.getIdByName(context, "id", "printer_device_id_textview"));
		TextView locationText = (TextView)moreInfoDlgView
				.findViewById(MResource.getIdByName(context, "id", "printer_device_location_textview"));

		DebugLog.debug("PrintSetting", "[showMoreInfoDialog]mCommon.curr_makeModel = "
				+ common.makeModel);
		// showPrinter clears these fields before refilling them, so with no printer list or a bad
		// position they are null when they reach this check.
		if (common.isEmpty(common.makeModel)) {
			makeModelText.setText("Unknown");
		} else {
			makeModelText.setText(common.makeModel);
		}

		DebugLog.debug("PrintSetting", "[showMoreInfoDialog]mCommon.curr_deviceId = "
				+ common.deviceId);
		if (common.isEmpty(common.deviceId)) {
			idText.setText("Unknown");
		} else {
			idText.setText(common.deviceId);
		}

		DebugLog.debug("PrintSetting", "[showMoreInfoDialog]mCommon.curr_deviceLocation = "
				+ common.deviceLocation);
		if (common.isEmpty(common.deviceLocation)) {
			locationText.setText("Unknown");
		} else {
			locationText.setText(common.deviceLocation);
		}

		Dialog dialog = new Dialog(context, MResource.getIdByName(context,"style", "mydialog"));
		dialog.setContentView(moreInfoDlgView);

		Button typeOkBtn = (Button) moreInfoDlgView.findViewById(MResource.getIdByName(
		context, "id", "more_info_ok"));

		typeOkBtn.setOnClickListener(new DialogCloseListener(this, dialog));

		dialog.show();
	}

	/**
	 * For example, ("P1", "Office", "2F") gives "P1 (Office / 2F)", ("P1", "Office", "") gives "P1
	 * (Office)", and with both empty the result is just "P1". Callers pass the printer's description
	 * and device location.
	 */
	private String buildPrinterLabel(String name, String description,
			String location) {
		String printerName = "";
		if (common.isEmpty(description) == false
				&& common.isEmpty(location) == false) {
			printerName = name + " (" + description + " / " + location + ")";
		} else if (common.isEmpty(description) == false) {
			printerName = name + " (" + description + ")";
		} else if (common.isEmpty(location) == false) {
			printerName = name + " (" + location + ")";
		} else {
			printerName = name;
		}
		return printerName;
	}

	/**
	 * Clears the printer fields in common first, so an empty list or a bad position leaves no
	 * earlier printer selected. isColor is not cleared. On a bad position the text views keep
	 * whatever they showed before.
	 */
	void showPrinter(int position) {
		// Clearing happens before the checks below, so a failed lookup leaves common without an
		// address even if one was set before.
		common.printerState = 0;
		common.printerAddress = null;
		common.printerDescription = null;
		common.makeModel = null;
		common.deviceId = null;
		common.deviceLocation = null;

		// No printers: every detail view is blanked as well.
		if (printerList == null) {
			DebugLog.debug("PrintSetting", "[setCurrPrinterData] printerArray == null !");
			ipText.setText("");
			descriptionText.setText("");
			modeText.setText("");
			languageText.setText("");
			stateText.setText("");
		} else if (position >= printerList.length) {
			DebugLog.error("PrintSetting",
					"[setCurrPrinterData] position >= printerArray.length !");
			DebugLog.error("PrintSetting", "[setCurrPrinterData] position = " + position);
			DebugLog.error("PrintSetting", "[setCurrPrinterData] printerArray.length = "	+ printerList.length);
		} else {
			ipText.setText(printerList[position].address);
			descriptionText.setText(printerList[position].description);
			modeText.setText(printerList[position].colorMode);

			languageText.setText(printerList[position].language);
			stateText.setText( printerList[position].statusText);

			// printerAddress is what fillPrintJob sends as the connect address, with the
			// printer's port. makeModel, deviceId and deviceLocation are what
			// showMoreInfoDialog displays.
			common.printerState = printerList[position].state;
			common.isColor = printerList[position].isColor;
			common.printerAddress = printerList[position].address;
			common.port = printerList[position].port;
			common.printerDescription = printerList[position].description;
			common.makeModel = printerList[position].makeModel;
			common.deviceId  = printerList[position].deviceId;
			common.deviceLocation = printerList[position].deviceLocation;

		}
	}

	/**
	 * Shows a confirmation with the replace-printer message. OK gets a PrinterSelectListener
	 * holding the discovered printer and this dialog, and Cancel gets a DialogCancelListener.
	 */
	void showReplacePrinterDialog(final Printer discoveredPrinter) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View replacePrinterView = inflater.inflate(MResource.getIdByName(context, "layout",
				"dlg_replace_printer_data_print"), null);

		final TextView replacePrinterText = (TextView) replacePrinterView
				.findViewById(MResource.getIdByName(context, "id", "rpd_dlg_text"));
		// The MResource id is passed to setText(int), so the text comes from a string resource.
		replacePrinterText.setText(MResource.getIdByName(context, "string",
				"replace_printer_data_print"));

		final Dialog dialog = new Dialog(context, MResource.getIdByName(context, "style",
				"dialog_print"));
		dialog.setContentView(replacePrinterView);

		Button replaceOK = (Button) replacePrinterView.findViewById(MResource
				.getIdByName(context, "id", "rpd_ok"));
		Button replaceCancel = (Button) replacePrinterView
				.findViewById(MResource.getIdByName(context, "id", "rpd_cancel"));
		replaceOK.setOnClickListener(new PrinterSelectListener(this, discoveredPrinter, dialog));
		replaceCancel.setOnClickListener(new DialogCancelListener(this, dialog));

		dialog.show();
	}

	/**
	 * Copies the config defaults into the job. The emulator argument is stored in emulator, and
	 * duplex is always 2. backgroundFile is set from the background file first and then nulled
	 * when the background is disabled, so the nulling must stay after the assignment.
	 */
	private void fillPrintJob(PrintState prtState, PrtDocInterface document,
			byte emulator) {

		// pageList is null when all pages are chosen and an array of page numbers otherwise, as
		// checkPageRange leaves it. copies comes from checkCopies.
		prtState.pageList = common.pageList;
		prtState.copies = common.copyCount;
		prtState.collate = common.collate;

		// The target is whatever showPrinter or useIpPort last stored in common.
		prtState.connectAddress = common.printerAddress;
		prtState.port = common.port;
		prtState.discovered = common.discovered;
		// All layout values come from the defaults, which loadPreferences or applyCurrFastSetting
		// filled.
		prtState.pageSize = common.defaultPageSize;
		prtState.nUpOrientation = common.defaultNUpOrientation;
		prtState.inOrder = common.defaultIsOrder;
		prtState.quality = common.defaultQuality;
		prtState.emulator = emulator;
		prtState.nUp = common.defaultNUp;
		prtState.nUpBorder = common.defaultNUpBorder;
		prtState.nUpOrder = common.defaultNUpOrder;
		prtState.mirror = common.defaultMirror;
		prtState.colorMode = common.defaultColorMode;
		prtState.backgroundFile = common.defaultBgFullName;
		prtState.backgroundFirstOnly = common.defaultBgFirstOnly;
		prtState.fitBackground = common.defaultBgFitPage;
		DebugLog.debug("PrintSetting", "[setPrintSettings] prtJob.backgroundPNGFile = "	+ prtState.backgroundFile);

		if (common.defaultBgEnable == false) {
			DebugLog.debug("PrintSetting",
							"[setPrintSettings](prtJob.isBgEnable == false), set prtJob.backgroundPNGFile to null !");
			prtState.backgroundFile = null;
		}
		// Unlike the background, the watermark file has no enable check here, so any name left in
		// defaultWmFullName is passed on.
		prtState.watermarkFile = common.defaultWmFullName;
		prtState.document = document;
		prtState.duplex=2;
		
	}

	/**
	 * Uses an exact, case-sensitive name match, and the first match wins. No match, or no loaded
	 * list, leaves currFastSetting null. The name must be non-null because equals is called on it.
	 */
	void selectFastSetting(String fastSettingName) {
		currFastSetting = null;
		if (fastSettings != null) {
			for (int i = 0; i < fastSettings.length; i++) {
				if (fastSettingName.equals(fastSettings[i].name)) {
					currFastSetting = fastSettings[i];
					return;
				}
			}
		}
	}

	/**
	 * Overwrites the target address and port in common and sends the job at once. The port value
	 * is not range-checked here.
	 */
	void useIpPort(String IP, int Port) {
		common.printerAddress = IP;
		common.port = Port;

		DebugLog.debug("PrintSetting", "[useIpPort] mCommon.curr_ip = "	+ common.printerAddress);
		DebugLog.debug("PrintSetting", "[useIpPort] mCommon.curr_port = " + common.port);
		submitPrintJob();
	}

	/**
	 * Rebuilds both the spinner and the database from a discovery result. Each discovered item is
	 * inserted as a row, and its returned id goes into the matching PrinterInfo. The labels are
	 * then added in the same order, so positions still match indexes. With a total of zero,
	 * printerList stays null and an OK dialog reports that no printer was found.
	 */
	void replacePrinterData(Printer printer) {
		printerList = null;

		printerAdapter.clear();

		// The tables are set up before any insert below.
		dbHelper.createTables();

		if (printer.totalCount != 0) {
			printerList = new PrinterInfo[printer.totalCount];
			for (int i = 0; i < printerList.length; i++) {

				String name = printer.item[i].m_printerInfo.sysName;				
				String address = printer.item[i].m_printerInfo.ip;				
				boolean isColor = printer.item[i].isColorSupported;	
				int language = printer.item[i].emulator;		
				int state = printer.item[i].m_printersts.prnStatus;			 
				String description = printer.item[i].m_printerInfo.sysDescrition;	
				String makeModel = printer.item[i].m_printerInfo.MakeModel;	
				String deviceId = printer.item[i].m_printerInfo.deviceId;
				String location = printer.item[i].m_printerInfo.deviceLocation;

				// Port choice: no port info gives 9100; port info with enable other than 1 gives
				// -1; enable equal to 1 gives the reported port. For example, enable 1 with port
				// 515 stores 515.
				int port = 0;
				if (printer.item[i].m_portinfo == null) 
				{
					port = 9100;
				}
				else 
				{
					if ( printer.item[i].m_portinfo.enable != 1)
						port = -1;
					else 
					port = printer.item[i].m_portinfo.port;
					}
				DebugLog.debug("PrintSetting", "[replacePrinterData] port[" + i + "] = "+ port);

				// The database row id becomes the PrinterInfo id, so loadPrinterList later returns
				// the same ids.
				long id = dbHelper.insertPrinter(name, address, port, isColor, language, description, makeModel, deviceId, location);
				printerList[i] = new PrinterInfo(this, id, name, address,port, isColor, language, state, description, makeModel, deviceId, location);
			}

			for (int i = 0; i < printer.totalCount; i++) {
				String label = buildPrinterLabel(printerList[i].name,  printerList[i].description,  printerList[i].deviceLocation);
				printerAdapter.add(label);
			}
		} else {
			DebugLog.debug("PrintSetting", "[setPrinterDataCallback] printer.totalCount == 0");
			common.showOkDialog(context, MResource.getIdByName(context, "string",
					"no_printer_discovered_print"));
		}
		printerAdapter.notifyDataSetChanged();

		// Resets common to the first printer, or blanks the views when the list is null.
		showPrinter(0);
		if (printerList != null)
			printerSpinner.setSelection(0);

		// An empty adapter disables the spinner, so no selection event can point into a null list.
		if (printerAdapter.isEmpty()) {
			printerSpinner.setEnabled(false);
		} else {
			printerSpinner.setEnabled(true);
		}
	}
	
	/**
	 * Asks about the watermark when a watermark name is set and its page size differs from
	 * defaultPageSize, the current paper size. Any non-null name counts as set,
	 * including the empty string that loadPreferences uses as its default. isDoAfterWait picks
	 * between the wait-and-preview path and the normal printer check.
	 */
	void printWithSettings(boolean isDoAfterWait)
	{
		// ask about the watermark when its paper size differs from the current one
		if ((common.defaultWmFullName != null)
				&& (common.defaultWmPageSize != common.defaultPageSize)
		)
		{
			// Both dialog buttons receive the same flag, so printing continues on the chosen path
			// once the question is answered.
			showWatermarkDialog(isDoAfterWait);
		} else {
			if (isDoAfterWait)
			{
				submitAfterWait();
			}
			else
			{
			checkPrinterThenPrint();
		}
	}
	}

	/**
	 * Rejects a name that matches any stored name ignoring case, for example "office" when
	 * "Office" exists, and returns false without a dialog. Otherwise it stores the current
	 * defaults under that name and returns true. The fastSettings array in memory is not refreshed
	 * here; loadFastSettingList rebuilds it.
	 */
	boolean addFastSetting(String fastSettingName) {
		Cursor fastSettings = dbHelper.queryFastSettings();
		if (fastSettings.moveToFirst() == true) {
			do {
				int index = fastSettings.getColumnIndexOrThrow("name");
				String tmpFastSettingName = fastSettings.getString(index);

				if (fastSettingName.equalsIgnoreCase(tmpFastSettingName)) {
					return false;
				}
			} while (fastSettings.moveToNext());
		}

		// The argument order follows the columns that loadFastSettingList reads back into
		// FastSettingInfo, so both sides must change together.
		dbHelper.insertFastSetting(fastSettingName, common.defaultPageSize,
				common.defaultNUpOrientation, common.defaultIsOrder,
				common.defaultQuality, common.defaultPrintEmulator,
				common.defaultNUp, common.defaultNUpBorder, common.defaultNUpOrder,
				common.defaultMirror, common.defaultColorMode, common.defaultBgName,
				common.defaultBgFullName, common.defaultBgFitPage,
				common.defaultBgFirstOnly, common.defaultBgEnable,
				common.defaultWmFullName, common.defaultWmPageSize,
				common.defaultWmPenWidthLevel, common.defaultWmPenColor,
				common.defaultWmTextSizeLevel, common.defaultWmTextColor,
				common.defaultWmTextAngle);
		common.showOkDialog(context, MResource.getIdByName(context, "string",
				"fast_setting_added_print"));
		return true;
	}

	/**
	 * Yes gets a ConfirmActionListener and No gets a ClearAndRunListener, and both carry
	 * isDoAfterWait through.
	 */
	private void showWatermarkDialog(final boolean isDoAfterWait) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setIcon(MResource.getIdByName(context, "drawable", "icon_print"));
		dialog.setMessage(MResource.getIdByName(context, "string",
				"use_curr_watermark_print"));

		dialog.setPositiveButton(
			MResource.getIdByName(context, "string", "Yes_print"),
			new ConfirmActionListener(this, isDoAfterWait));

		dialog.setNegativeButton(
			MResource.getIdByName(context, "string", "No_print"),
			new ClearAndRunListener(this, isDoAfterWait));

		dialog.create();
		dialog.show();
	}

	/**
	 * Order matters: initPrintEngine must run first because the later steps read common,
	 * printerList, fastSettings and the database. Running it again on each dialog replaces common
	 * and printEngine and reloads preferences and both lists.
	 */
	private void bindViews() {
		initialized = true;
		initPrintEngine();
		
		initPrinterSpinner();
		
		initFastSettingViews();
		
		initPageRangeViews();
		
		((Button) mainView.findViewById(MResource.getIdByName(context, "id",
				"printer_discovery"))).setOnClickListener(printerDiscoveryListener);

		((Button) mainView.findViewById(MResource.getIdByName(context, "id",
				"printer_setting_btn"))).setOnClickListener(printerSettingListener);

		initCopiesViews();
		
		initButtons();
	}

	/**
	 * Builds a new adapter from printerList and enables the spinner only when it has entries. The
	 * detail text views are bound before showPrinter runs, because showPrinter writes into them.
	 */
	private void initPrinterSpinner() {
		// now set the spinner and printer info
		// 绑定必要的视图控制
		printerSpinner = (Spinner) mainView.findViewById(MResource.getIdByName(context,
				"id", "printer_spinner"));

		// fill the printer names
		printerAdapter = new ArrayAdapter(context, MResource.getIdByName(
				context, "layout", "spinner_item_print"));
		printerAdapter.setDropDownViewResource(MResource.getIdByName(context,
				"layout", "spinner_dropdown_item_print"));
		fillPrinterSpinner();

		printerSpinner.setAdapter(printerAdapter);

		if (printerAdapter.isEmpty()) {
			printerSpinner.setEnabled(false);
		} else {
			printerSpinner.setEnabled(true);
		}
		printerSpinner
				.setOnItemSelectedListener(new PrinterSelectListener2(this));

		// IP
		ipText = (TextView) mainView.findViewById(MResource.getIdByName(context,
				"id", "printer_ip_textview"));

		// Description
		descriptionText = (TextView) mainView.findViewById(MResource.getIdByName(
				context, "id", "printer_descrip_textview"));

		// mode
		modeText = (TextView) mainView.findViewById(MResource.getIdByName(
				context, "id", "printer_mode_textview"));

		// language
		languageText = (TextView) mainView.findViewById(MResource.getIdByName(
				context, "id", "printer_language_textview"));

		// state
		stateText = (TextView) mainView.findViewById(MResource.getIdByName(
				context, "id", "printer_state_textview"));

		// The saved position is used unchecked; a position at or past the list length makes
		// showPrinter log it and keep no printer.
		showPrinter(currentPrinterPosition);	
		
		// setSelection is only called when there is a list to select from.
		if (printerList != null) {
			printerSpinner.setSelection(currentPrinterPosition);
		}		

		moreInfoButton = (Button) mainView.findViewById(MResource.getIdByName(context, "id", "printer_info_more_btn"));
		moreInfoButton.setOnClickListener(moreInfoListener);
	}
	
	/**
	 * Shows the selected fast setting's name, or an empty string when there is no selection or the
	 * name is null, then wires the select and new buttons.
	 */
	private void initFastSettingViews() {
		selectedFastSettingText = (TextView) mainView
				.findViewById(MResource.getIdByName(context, "id", "selected_fast_setting"));
		if (currFastSetting != null ) {
			if ( currFastSetting.name != null ) {
				selectedFastSettingText.setText(currFastSetting.name);
			}
			else {
				selectedFastSettingText.setText("");
			}
		}
		else {
			selectedFastSettingText.setText("");
		}

		((Button) mainView.findViewById(MResource.getIdByName(context, "id",
				"select_fast_setting_btn"))).setOnClickListener(selectFastSettingListener);
		
		((Button) mainView.findViewById(MResource.getIdByName(context, "id",
				"new_fast_setting_btn"))).setOnClickListener(newFastSettingListener);
		
	}
	
	/**
	 * Copies the chosen fast setting into the config defaults, each field into the default of the
	 * same name, as loadPreferences does from the stored preferences. With no selection, the
	 * defaults are left untouched.
	 */
	final void applyCurrFastSetting() {
		if (currFastSetting == null) {
			DebugLog.error("PrintSetting", "[applyCurrFastSetting] (currFastSetting == null)");
		} else {

			common.defaultPageSize = currFastSetting.pageSize;
			common.defaultNUpOrientation = currFastSetting.nUpOrientation;
			common.defaultIsOrder = currFastSetting.isOrder;
			common.defaultQuality = currFastSetting.quality;
			common.defaultPrintEmulator = currFastSetting.printEmulator;
			common.defaultNUp = currFastSetting.nUp;
			common.defaultNUpBorder = currFastSetting.nUpBorder;
			common.defaultNUpOrder = currFastSetting.nUpOrder;
			common.defaultMirror = currFastSetting.mirror;
			common.defaultColorMode = currFastSetting.colorMode;
			common.defaultBgName = currFastSetting.bgName;
			common.defaultBgFullName = currFastSetting.bgFullName;
			common.defaultBgFirstOnly = currFastSetting.bgFirstOnly;
			common.defaultBgEnable = currFastSetting.bgEnable;
			common.defaultBgFitPage = currFastSetting.bgFitPage;

			// watermark style
			common.defaultWmFullName = currFastSetting.wmFullName;
			common.defaultWmPageSize = currFastSetting.wmPageSize;

			common.defaultWmPenWidthLevel = currFastSetting.wmPenWidthLevel;
			common.defaultWmPenColor = currFastSetting.wmPenColor;
			
			common.defaultWmTextSizeLevel = currFastSetting.wmTextSizeLevel;
			common.defaultWmTextColor = currFastSetting.wmTextColor;
			common.defaultWmTextAngle = currFastSetting.wmTextAngle;
		}
	}
	
	/**
	 * Deletes the selected row by id. currFastSetting and the fastSettings array still hold the
	 * deleted entry until they are reloaded or replaced.
	 */
	final void deleteCurrFastSetting() {

		if (currFastSetting == null) {
			DebugLog.error("PrintSetting",
					"[deletCurrFastSetting] (currFastSetting == null)");
		} else {
			dbHelper.deleteFastSetting(currFastSetting.id);
			common.showOkDialog(context, MResource.getIdByName(context, "string",
					"fast_setting_deleted_print"));
		}
	}
	
	/**
	 * OK gets a DeleteConfirmListener and Cancel gets a NoOpClickListener.
	 */
	final void confirmDeleteFastSetting() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setIcon(MResource.getIdByName(context, "drawable", "icon_print"));
		dialog.setMessage(MResource.getIdByName(context, "string",
				"delete_fast_setting_print"));

		dialog.setPositiveButton(
			MResource.getIdByName(context, "string", "OK_print"),
			new DeleteConfirmListener(this));

		dialog.setNegativeButton(
			MResource.getIdByName(context, "string", "Cancel_print"),
			new NoOpClickListener(this));

		dialog.create();
		dialog.show();
	}
	
	/**
	 * The start and end fields begin disabled, not clickable and not focusable. The radio group's
	 * change listener is the only hook wired here for switching between all pages and a range.
	 */
	private void initPageRangeViews() {
		RadioGroup pageRangeGroup = (RadioGroup) mainView.findViewById(MResource
				.getIdByName(context, "id", "print_range_radiogroup"));
		allPagesRadio = (RadioButton) mainView.findViewById(MResource
				.getIdByName(context, "id", "print_range_all"));
		pageRangeRadio = (RadioButton) mainView.findViewById(MResource
				.getIdByName(context, "id", "print_range_page"));

		pageRangeGroup
				.setOnCheckedChangeListener(pageRangeListener);

		// find the two EditTexts
		// 设置取值范围的两个输入框，用于控制打印页数的区间范围
		startPageEdit = (EditText) mainView.findViewById(MResource.getIdByName(
				context, "id", "pages_edit_start"));
		endPageEdit = (EditText) mainView.findViewById(MResource.getIdByName(
				context, "id", "pages_edit_end"));

		// disable the two EditTexts initially
		// 在没有打印页范围的时候，禁用这两个输入框
		startPageEdit.setEnabled(false);
		startPageEdit.setClickable(false);
		startPageEdit.setFocusable(false);

		endPageEdit.setEnabled(false);
		endPageEdit.setClickable(false);
		endPageEdit.setFocusable(false);
	}
	
	/**
	 * The cursor moves to the end of any preset copies text. Taps are blocked on the collate box,
	 * but setChecked from code still fires collateListener.
	 */
	private void initCopiesViews() {
		copiesEdit = (EditText) mainView.findViewById(MResource.getIdByName(context,
				"id", "copies_edit"));
		copiesEdit.setSelection(copiesEdit.getText().length());

		collateCheck = (CheckBox) mainView.findViewById(MResource.getIdByName(
				context, "id", "collate_checkbox"));
		collateImage = (ImageView) mainView.findViewById(MResource.getIdByName(
				context, "id", "collate_image"));

		copiesEdit.addTextChangedListener(copiesWatcher);
		collateCheck.setClickable(false);
		collateCheck.setOnCheckedChangeListener(collateListener);
	}
	
	/**
	 * Labels are added in printerList order, which keeps spinner position equal to array index.
	 */
	private void fillPrinterSpinner() {
		if (printerList != null) {
			for (int i = 0; i < printerList.length; i++) {
				String label = buildPrinterLabel(printerList[i].name, printerList[i].description, printerList[i].deviceLocation);
				printerAdapter.add(label);
			}
		}
	}

	/**
	 * Pre-fills the name box with the default-name string resource. OK gets a
	 * FastSettingSaveListener holding that box and the dialog, and Cancel gets a
	 * DismissClickListener.
	 */
	final void showNewFastSettingDialog() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View faseSettingNameView = inflater.inflate(MResource.getIdByName(context, "layout",
				"fast_setting_new_name_print"), null);
		final EditText fastSettingNameText = (EditText) faseSettingNameView
				.findViewById(MResource.getIdByName(context, "id", "fast_setting_new_editbox"));
		fastSettingNameText.setText(MResource.getIdByName(context, "string",
				"fast_setting_default_name_print"));
		final Dialog dialog = new Dialog(context, MResource.getIdByName(context, "style",
				"dialog_print"));
		dialog.setContentView(faseSettingNameView);

		Button fastOK = (Button) faseSettingNameView.findViewById(MResource
				.getIdByName(context, "id", "fs_ok"));
		Button fastCancel = (Button) faseSettingNameView
				.findViewById(MResource.getIdByName(context, "id", "fs_cancel"));
		fastOK.setOnClickListener(new FastSettingSaveListener(this, fastSettingNameText, dialog));
		fastCancel.setOnClickListener(new DismissClickListener(this, dialog));

		dialog.show();
	}
	
	/**
	 * Start, preview and cancel keep the same listener instances across dialog rebuilds.
	 */
	private void initButtons() {
		((Button) mainView.findViewById(MResource.getIdByName(context, "id",
				"print_start"))).setOnClickListener(printStartListener);

		((Button) mainView.findViewById(MResource.getIdByName(context, "id",
				"print_preview"))).setOnClickListener(printPreviewListener);

		((Button) mainView.findViewById(MResource.getIdByName(context, "id",
				"print_cancel"))).setOnClickListener(printCancelListener);
	}
	
	/**
	 * Sends defaultPrintEmulator, the stored emulator value, as the job emulator.
	 * No document interface is attached, and the document type travels in documentType.
	 */
	private void submitPrintJob() {
		// The PrintState is built around printEngine, so initPrintEngine must have run.
		PrintState prtState = new PrintState(printEngine);
		fillPrintJob(prtState, null, common.defaultPrintEmulator);

		prtState.docRequire = docRequireInterface;

		prtState.documentType = documentType;
		printEngine.startPrintJob(prtState);

	}

	// print after waiting
	final void submitAfterWait() {
        // The wait hint is shown and the engine handed to the helper before the job starts.
        progressHelper.showHint(context.getResources().getString(MResource.getIdByName(context, "string", "please_wait")));
        progressHelper.setPageNavigator(printEngine);
        
		PrintState prtState = new PrintState(printEngine);
		// Unlike submitPrintJob, the emulator here is the constant 4, not the stored
		// defaultPrintEmulator.
		fillPrintJob(prtState, null, (byte) 4);
		prtState.docRequire = docRequireInterface;

		// submit print job with the document type
		prtState.documentType = documentType;
		printEngine.startPrintJob(prtState);
	}

	/**
	 * Returns true for all pages, or for a range inside 1 to pageCount with end at or above start.
	 * Each failing case shows exactly one OK dialog and returns false. With pageCount 10, start
	 * "12" fails with the range message, start "0" with the greater-than-zero message, and start 4
	 * with end 2 with the end-not-less message.
	 */
	private boolean checkPageRange() {
		boolean flag = false;
		// pageList is reset first, so a failed check never leaves an earlier range behind.
		common.pageList = null;

		if (allPagesRadio.isChecked()) {
			// useDiscovery simply mirrors the all-pages radio here.
			common.useDiscovery = true;
		} else {
			common.useDiscovery = false;
		}

		if (common.useDiscovery == true) {
			DebugLog.debug("PrintSetting", "Print all pages!");
			flag = true;
		} else {
			String startPageString = startPageEdit.getText().toString();
			if (TextUtils.isEmpty(startPageString)) {
				common.showOkDialog(context, MResource.getIdByName(context,
						"string", "start_page_empty_print"));
			} else {
				// Non-digit or out-of-int-range text is read as a value above any page count.
				int startPage = parseNumber(startPageString);

				// 检查起止两个页数的大小关系，不可以超过范围
				{
					if (startPage > pageCount) {
						common.showOkDialog(context, MResource.getIdByName(
								context, "string", "page_range_print"));
					} else if (startPage < 1) {
						common.showOkDialog(
								context,
								MResource
										.getIdByName(
												context,
												"string",
												"start_page_greater_than_zero_print"));
					} else {
						String endPageString = endPageEdit.getText()
								.toString();
						if (TextUtils.isEmpty(endPageString)) {
							DebugLog.debug("PrintSetting", "End Page is empty!");
							common.showOkDialog(context, MResource
									.getIdByName(context, "string",
											"end_page_empty_print"));
						} else {
							int endPage = parseNumber(endPageString);

							// With pageCount 10, an end of "11" or "abc" fails here, because
							// parseNumber turns "abc" into Integer.MAX_VALUE.
							if (endPage < 1 || endPage > pageCount) {
								common.showOkDialog(context,
										MResource.getIdByName(context,
												"string", "page_range_print"));
							} else if (endPage < startPage) {
								common.showOkDialog(context, MResource
										.getIdByName(
												context, "string",
												"end_page_no_less_print"));
							} else {
								// For example, start 3 and end 5 give rangePageCount 3 and pageList
								// {3, 4, 5}.
								common.rangePageCount = endPage - startPage + 1;
								DebugLog.debug("PrintSetting",
										"mCommon.pageNumber = "
												+ common.rangePageCount);
								common.pageList = new int[common.rangePageCount];
								for (int i = 0; i < common.rangePageCount; i++) {
									common.pageList[i] = startPage + i;
									DebugLog.debug("PrintSetting",
											"mCommon.pageArray["
													+ i
													+ "] = "
													+ common.pageList[i]);
								}
								flag = true;
							}
						}
					}
				}
			}
		}
		return flag;
	}

	/**
	 * copyCount is reset to 1 before checking, so a rejected entry leaves 1 rather than an earlier
	 * value. Accepted copies run from 1 to 999 inclusive. Non-numeric or overflowing text counts
	 * as out of range.
	 */
	private boolean checkCopies() {
		boolean flag = false;
		
		common.copyCount = 1;

		String copiesString = copiesEdit.getText().toString();
		if (TextUtils.isEmpty(copiesString)) {
			common.showOkDialog(context, MResource.getIdByName(context,
					"string", "copies_empty_print"));
		} else {
			// "1000" is rejected, "999" is accepted, and "-2" is rejected by the lower bound.
			int copies = parseNumber(copiesString);
			if ( copies < 1 || copies > 999) {
				common.showOkDialog(context, MResource.getIdByName(context,
						"string", "copy_range_print"));
			} else {

				common.copyCount = copies;
				DebugLog.debug("PrintSetting", "mCommon.copy = " + common.copyCount);
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * && stops at the first failure, so only one error dialog appears; when the page range fails,
	 * checkCopies does not run and copyCount keeps its last value.
	 */
	final boolean validateInput() {
		return checkPageRange() && checkCopies();
	}

	/**
	 * Anything Integer.parseInt rejects becomes Integer.MAX_VALUE, which every caller's upper
	 * bound rejects. For example, "+5" gives 5, " 5" with a space gives MAX_VALUE, and
	 * "99999999999" overflows to MAX_VALUE.
	 */
	private int parseNumber(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * With no known printers, the user types an IP and port and the job is marked as discovered.
	 * Otherwise the job goes to the address of the selected printer. The discovered flag reaches
	 * the job as prtState.discovered.
	 */
	final void checkPrinterThenPrint() {
		if (printerList == null) {
			common.discovered = true;
			showInputIpDialog();
		} else {
			common.discovered = false;
			printWithCurrentPrinter();
		}
	}

	/**
	 * The target is the address and port that showPrinter last stored in common.
	 */
	private void printWithCurrentPrinter() {
		submitPrintJob();
	}

	/**
	 * Pre-fills an empty IP and port 9100. OK gets an IpPortConfirmListener holding both fields
	 * and the dialog, and Cancel gets a DialogDismissListener.
	 */
	private void showInputIpDialog() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View inputIPView = inflater.inflate(MResource.getIdByName(context, "layout",
				"input_ip_print"), null);
		final EditText ipText = (EditText) inputIPView
				.findViewById(MResource.getIdByName(context, "id", "input_ip_editbox"));
		final EditText portText = (EditText) inputIPView
				.findViewById(MResource.getIdByName(context, "id", "input_port_editbox"));
		ipText.setText("");
		portText.setText("9100");
		final Dialog dialog = new Dialog(context, MResource.getIdByName(context, "style",
				"dialog_print"));
		dialog.setContentView(inputIPView);

		Button ipOK = (Button) inputIPView.findViewById(MResource
				.getIdByName(context, "id", "ip_ok"));
		Button ipCancel = (Button) inputIPView.findViewById(MResource
				.getIdByName(context, "id", "ip_cancel"));
		ipOK.setOnClickListener(new IpPortConfirmListener(this, ipText, portText, dialog));
		ipCancel.setOnClickListener(new DialogDismissListener(this, dialog));

		dialog.show();
	}

	/**
	 * Each value below lands in the config default named for its key: the paper size key fills
	 * defaultPageSize, the colour mode key fills defaultColorMode, the emulator key fills
	 * defaultPrintEmulator, and so on. savePreferences, applyCurrFastSetting and addFastSetting
	 * use the same pairing, so a change to one pairing has to be made in all four places or
	 * settings will shift between fields.
	 */
	private void loadPreferences() {
		// define shared prefs
		sharedPrefs = context.getSharedPreferences(prefsName,
		Context.MODE_PRIVATE);
		// load default values
		// set the color mode
		common.defaultColorMode = (byte) sharedPrefs.getInt(colorModeKey, 1);

		// set the Emulator
		common.defaultPrintEmulator = (byte) sharedPrefs.getInt(emulatorKey,
				2);

		// set quality
		common.defaultQuality = (byte) sharedPrefs.getInt(qualityKey, 2);

		// set paper size
		common.defaultPageSize = (byte) sharedPrefs.getInt(paperSizeKey, 0);

		// set mirror
		common.defaultMirror = (byte) sharedPrefs.getInt(mirrorKey, 0);

		// set the PageLayout N-up
		common.defaultNUp = (byte) sharedPrefs.getInt(nUpKey, 1);

		// set the PageLayout order
		common.defaultNUpOrder = (byte) sharedPrefs.getInt(nUpOrderKey, 0);

		// set page layout border
		common.defaultNUpBorder = (byte) sharedPrefs.getInt(nUpBorderKey, 0);

		// set page N up orientation
		common.defaultNUpOrientation = (byte) sharedPrefs.getInt(nUpOrientationKey, 0);

		// set isOrder
		common.defaultIsOrder = sharedPrefs.getBoolean(isOrderKey, true);
		// set the background png file
		common.defaultBgName = sharedPrefs.getString(
				backgroundFileKey, "");
		common.defaultBgFullName = sharedPrefs.getString(
				backgroundFullPathKey, "");
		common.defaultBgFirstOnly = sharedPrefs.getBoolean(bgFirstOnlyKey,
				false);
		common.defaultBgEnable = sharedPrefs.getBoolean(bgEnableKey,
				false);
		common.defaultBgFitPage = (byte) sharedPrefs.getInt(bgFitPageKey,
				1);

		// watermark style
		common.defaultWmFullName = sharedPrefs
				.getString(watermarkFullNameKey, "");
		common.defaultWmPageSize = (byte) sharedPrefs
				.getInt(watermarkPaperSizeKey, 0);

		common.defaultWmPenWidthLevel = sharedPrefs
				.getInt(watermarkPenWidthKey, 2);

		common.defaultWmPenColor = sharedPrefs.getInt(
				watermarkPenColorKey, 0xffff0000);
		
		common.defaultWmTextSizeLevel = sharedPrefs.getInt(
				watermarkTextSizeKey, 0);

		common.defaultWmTextColor = sharedPrefs.getInt(
				watermarkTextColorKey, 0xffff0000);

	
		common.defaultWmTextAngle = sharedPrefs.getInt(
				watermarkTextAngleKey, 0);
	

		// This is the first spinner position shown; it is not checked against the printer list
		// here.
		currentPrinterPosition = sharedPrefs.getInt(currentPrinterPositionKey,
				0);
	}

	/**
	 * Each value is committed in its own edit. Byte and boolean fields are widened on write, so
	 * loadPreferences' casts read them back unchanged.
	 */
	private void savePreferences() {
		// commit the color mode to sharedPrefs
		sharedPrefs.edit().putInt(colorModeKey, common.defaultColorMode)
				.commit();
		// commit the emulator to sharedPrefs
		sharedPrefs.edit()
				.putInt(emulatorKey, common.defaultPrintEmulator).commit();
		// commit the quality to sharedPrefs
		sharedPrefs.edit().putInt(qualityKey, common.defaultQuality)
				.commit();
		// commit the paper size to sharedPrefs
		sharedPrefs.edit().putInt(paperSizeKey, common.defaultPageSize)
				.commit();
		// commit the mirror to sharedPrefs
		sharedPrefs.edit().putInt(mirrorKey, common.defaultMirror)
				.commit();
		// commit the N-up to sharedPrefs
		sharedPrefs.edit().putInt(nUpKey, common.defaultNUp).commit();
		// commit the N-up order to sharedPrefs
		sharedPrefs.edit().putInt(nUpOrderKey, common.defaultNUpOrder)
				.commit();
		// commit the N-up border to sharedPrefs
		sharedPrefs.edit()
				.putInt(nUpBorderKey, common.defaultNUpBorder).commit();
		// commit the N-up orientation to sharedPrefs
		sharedPrefs.edit()
				.putInt(nUpOrientationKey, common.defaultNUpOrientation).commit();
		// commit the isOrder flag to sharedPrefs
		sharedPrefs.edit().putBoolean(isOrderKey, common.defaultIsOrder)
				.commit();
		// commit the defaultBgName and defaultBgFullName to sharedPrefs
		sharedPrefs.edit().putString(backgroundFileKey, common.defaultBgName).commit();
		sharedPrefs.edit().putString(backgroundFullPathKey, common.defaultBgFullName).commit();
		sharedPrefs.edit().putBoolean(bgFirstOnlyKey, common.defaultBgFirstOnly).commit();
		sharedPrefs.edit().putBoolean(bgEnableKey, common.defaultBgEnable).commit();
		sharedPrefs.edit().putInt(bgFitPageKey, common.defaultBgFitPage).commit();

		// watermark style
		sharedPrefs.edit().putString(watermarkFullNameKey, common.defaultWmFullName).commit();
		sharedPrefs.edit().putInt(watermarkPaperSizeKey, common.defaultWmPageSize).commit();

		// watermark parameters
		
		sharedPrefs.edit().putInt(watermarkPenWidthKey, common.defaultWmPenWidthLevel ).commit();
		sharedPrefs.edit().putInt(watermarkPenColorKey, common.defaultWmPenColor ).commit();
	
		sharedPrefs.edit().putInt(watermarkTextSizeKey, common.defaultWmTextSizeLevel).commit();
		sharedPrefs.edit().putInt(watermarkTextColorKey, common.defaultWmTextColor ).commit();
		
		sharedPrefs.edit().putInt(watermarkTextAngleKey, common.defaultWmTextAngle ).commit();
		
		// The position is saved as it stands in the field.
		sharedPrefs.edit().putInt(currentPrinterPositionKey,
				currentPrinterPosition).commit();

	}

	/**
	 * Creates the database helper if needed and opens it if closed. It then builds a fresh common
	 * and preview helper, sets documentType from the lower-cased extension and builds the engine,
	 * and finally loads preferences, printers and fast settings. For example, "Report.DOCX" gives
	 * 5 and "a.pdf" gives 1. An unknown extension leaves documentType at its previous value, 99 on
	 * a first call.
	 */
	public void initPrintEngine() {
		// 先开数据库，读取显示相关的数据，为之后的设置提供显示数据来源
		if (dbHelper == null) {
			dbHelper = new PrintDatabase(context);
		}

		if (dbHelper == null) {
			DebugLog.error("PrintSetting", "mDbHelper == null");
		} else {
			if (!dbHelper.isOpen()) {
				dbHelper.open();
			}
			common = new PrintConfig(context);
			progressHelper = new PrintPreviewDialog(context, common);

			// documentPath must be non-null here.
			String lowerPath = documentPath.toLowerCase();
			if (lowerPath.endsWith(".ppt")
					|| lowerPath.endsWith(".pptx")
					|| lowerPath.endsWith(".doc")
					|| lowerPath.endsWith(".docx")
					|| lowerPath.endsWith(".xls")
					|| lowerPath.endsWith(".xlsx")) {
				documentType = 5;
			} else if (lowerPath.endsWith(".ppt")) {
				documentType = 3;
			} else if (lowerPath.endsWith(".pdf")) {
				documentType = 1;
			} else if (lowerPath.endsWith(".txt")) {
				documentType = 4;
			}else if (lowerPath.endsWith(".epub")){
				documentType = 2;
			}
			else if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg")) {
				documentType = 6;
			} else if (lowerPath.endsWith(".png")) {
				documentType = 8;
			} else if (lowerPath.endsWith(".tif") || lowerPath.endsWith(".tiff")) {
				documentType = 7;
			} else if (lowerPath.endsWith(".bmp")) {
				documentType = 9;
			} else if (lowerPath.endsWith(".gif")) {
				documentType = 10;
			}


			// Replaces the static engine. Its callbacks close over this object and the new
			// progressHelper.
			printEngine = new PrintController(context,documentPath, 
					new PrinterCallback(this),
					new PreviewDismissListener(progressHelper),
					new PageCountUpdater(progressHelper),new PreviewBitmapUpdater(progressHelper));

			// Preferences load after common is created because they write into it. The two lists
			// load after the database is open because both query it.
			loadPreferences();
			loadPrinterList();
			loadFastSettingList();
		}
	}

	// printing hides the printing layout and the start/preview buttons
	public void showPrintDialog(boolean printing) {
		// Rebuilds the dialog and view tree on every call, then hides the page-range radio and the
		// range fields, leaving only the all-pages choice visible. pageCount is not set here.
		mainDialog = new Dialog(context, MResource.getIdByName(context, "style",
				"MyDialogTheme_print"));
		mainView = LayoutInflater.from(context).inflate(
				MResource.getIdByName(context, "layout", "dialog_main_print"),
				null);

		RadioButton pageRangeRButton = (RadioButton) mainView.findViewById(MResource.getIdByName(context, "id", "print_range_page"));
		LinearLayout pageRangeLinear = (LinearLayout) mainView.findViewById(MResource.getIdByName(context, "id", "pages_edit_layout"));
		pageRangeRButton.setVisibility(View.GONE);
		pageRangeLinear.setVisibility(View.GONE);
		
		mainDialog.setTitle(MResource.getIdByName(context, "string",
				"print_setting_title_print"));
		mainDialog.setContentView(mainView);

		if (printing) {
			View layout = mainView.findViewById(MResource.getIdByName(context, "id", "printing_layout"));
			layout.setVisibility(View.GONE);

			Button btnStart = (Button) mainView.findViewById(MResource.getIdByName(
					context, "id", "print_start"));
			btnStart.setVisibility(View.GONE);

			Button btnPreview = (Button) mainView.findViewById(MResource.getIdByName(
							context, "id", "print_preview"));
			btnPreview.setVisibility(View.GONE);
		}
		
		// adjustDialogWidth needs mainDialog, assigned above, and bindViews needs mainView.
		adjustDialogWidth();
		bindViews();
		
		// Cancel uses DialogCancelListener2 here and SettingCancelListener in
		// showPrintDialogWithPages.
		mainDialog.setOnCancelListener(new DialogCancelListener2(this));
		mainDialog.show();
	}
	
	/**
	 * Same as showPrintDialog, but the page-range controls stay visible and pageCount is stored
	 * first, so checkPageRange can bound the range.
	 */
	public void showPrintDialogWithPages(boolean printing, int pageCount) {
		this.pageCount = pageCount;
		mainDialog = new Dialog(context, MResource.getIdByName(context, "style",
				"MyDialogTheme_print"));
		mainView = LayoutInflater.from(context).inflate(
				MResource.getIdByName(context, "layout", "dialog_main_print"),
				null);

		mainDialog.setTitle(MResource.getIdByName(context, "string",
				"print_setting_title_print"));
		mainDialog.setContentView(mainView);

		if (printing) {
			View layout = mainView.findViewById(MResource.getIdByName(context, "id", "printing_layout"));
			layout.setVisibility(View.GONE);

			Button btnStart = (Button) mainView.findViewById(MResource.getIdByName(
					context, "id", "print_start"));
			btnStart.setVisibility(View.GONE);

			Button btnPreview = (Button) mainView.findViewById(MResource.getIdByName(
							context, "id", "print_preview"));
			btnPreview.setVisibility(View.GONE);
		}
		
		adjustDialogWidth();
		bindViews();

		mainDialog.setOnCancelListener(new SettingCancelListener(this));
		mainDialog.show();
	}

	/**
	 * Shows the items of the fast_setting_menu_print array resource, and clicks go to a
	 * FastSettingMenuListener.
	 */
	public void showFastSettingMenu() {
		DebugLog.debug("PrintSetting", "[showFastSettingMenuDialog]");
		new AlertDialog.Builder(context)
				.setItems(MResource.getIdByName(context, "array", "fast_setting_menu_print"),
						new FastSettingMenuListener(this)).show();
	}


	/**
	 * Queries the database again on each call, so this list reflects additions and deletions made
	 * since loadFastSettingList. The cursor includes _id, which SimpleCursorAdapter requires, and
	 * startManagingCursor hands its lifecycle to the activity.
	 */
	public void showFastSettingList() {
		fastSettingDialog = new Dialog(context, MResource.getIdByName(
				context, "style", "dialog_print"));
		View view = LayoutInflater.from(context).inflate(
				MResource.getIdByName(context, "layout", "fast_setting_list_print"),
				null);
		fastSettingDialog.setTitle(MResource.getIdByName(context, "string",
				"fast_setting_title_print"));
		fastSettingDialog.setContentView(view);

		fastSettingList = (ListView) view.findViewById(MResource.getIdByName(context, "id", "fastSetting_listView"));

		Cursor cursor = dbHelper.queryFastSettings();
		((Activity) context).startManagingCursor(cursor);

		fastSettingAdapter = new SimpleCursorAdapter(context,
				MResource.getIdByName(context, "layout", "list_item_print"),
				cursor, new String[] { "name" },
				new int[] { MResource.getIdByName(context, "id", "list_item_text") });

		fastSettingList.setAdapter(fastSettingAdapter);
		fastSettingList.setOnItemClickListener(fastSettingItemListener);

		fastSettingDialog.setOnCancelListener(new DialogDismissCancelListener(this));

		fastSettingDialog.show();
	}

	/**
	 * True means the input passed validation and printing went on to printWithSettings, possibly
	 * via the watermark question. False means an error dialog was shown.
	 */
	public boolean printIfValid() {
		boolean succeeded = false;
		if (validateInput() == true) {
			printWithSettings(false);
			succeeded = true;
		}
		return succeeded;
	}

	// calculate the dialog's width from the current screen orientation
	public void adjustDialogWidth() {
		// Height greater than width counts as portrait, and a square screen counts as landscape.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		int orientation = 0;
		if (display.getHeight() > display.getWidth())
			orientation = 1; // portrait
		else
			orientation = 2; // landscape

		// Does nothing before a dialog exists. Portrait uses 95% and landscape 65% of the display
		// width; for example, 1080 gives 1026 and 1920 gives 1248.
		if (mainDialog != null) {
			WindowManager.LayoutParams lp = mainDialog.getWindow()
					.getAttributes();
			if (orientation == 1) // vertical.
				lp.width = (int) (display.getWidth() * 0.95);
			else
				lp.width = (int) (display.getWidth() * 0.65); // horizontal.
			mainDialog.getWindow().setAttributes(lp);
		}
	}
}

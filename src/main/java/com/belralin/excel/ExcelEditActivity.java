/*
 * Runs the spreadsheet screen. onCreate builds the title bar, toolbars, cell edit box, sheet
 * container and free-draw overlay, then either starts a background load of the file named by the
 * launching intent or opens a bundled template as a new document. readWorkbook and writeWorkbook
 * move data between the native HVnative engine and SheetView objects on worker threads. They poll
 * the shared ReadWriteState so that a load or save can be cancelled, and they report back to the
 * main thread as numbered messages through uiHandler. Menu buttons inflate popups whose rows are
 * bound by numeric code in setToolClickListener, and the key handlers switch between normal focus,
 * a scroll mode and a draw mode. Unsaved changes, tracked by the sheet manager's modified flag,
 * send exit, new-file and new-intent requests through a save/discard/cancel dialog.
 */
package com.belralin.excel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.ActivityStack;
import com.belralin.StorageChecker;
import com.belralin.AdBannerHelper;
import com.belralin.CheckItem;
import com.belralin.CheckLineAdapter;
import com.belralin.ColorChangeListener;
import com.belralin.ColorPickerDialog;
import com.belralin.ColorPickerView;
import com.belralin.CommunicationUtility;
import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.FileDetails;
import com.belralin.HYFFileExploreGridList;
import com.belralin.NewExcelActivity;
import com.belralin.RecentFileActivity;
import com.belralin.RecentFileStore;
import com.belralin.RegistrationDialog;
import com.belralin.SaveAsCallback;
import com.belralin.SaveAsDialog2;
import com.belralin.TempFileCleaner;
import com.belralin.ToastHelper;
import com.belralin.ZoomToolbar;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.HVnative;
import com.belralin.docviewer.MResource;
import com.belralin.print.PrintPreviewDialog;
import com.belralin.print.PrintSetting;
import com.belralin.transfer.Constants;
import com.belralin.transfer.MultiThreadClient;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.UtilTransfer;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ExcelEditActivity extends Activity implements View.OnKeyListener, ColorChangeListener {
	public static MultiThreadServer sharedTransferServer;
	static int counter = 0;
	DisplayMetrics displayMetrics;
	List itemList;
	String selectedText;
	LinearLayout insertToolbar;
	View popupContentView;
	PopupWindow popupWindow;
	LayoutInflater layoutInflater;
	TextView operationText;
	LinearLayout opPopLayout;
	LinearLayout openFileButton;
	LinearLayout insertCellLayout;
	LinearLayout insertFunctionLayout;
	LinearLayout formatPanel;
	LinearLayout rowHeightLayout;
	LinearLayout rowHeightFitLayout;
	LinearLayout columnWidthLayout;
	LinearLayout columnWidthFitLayout;
	LinearLayout textSizeLayout;
	LinearLayout textFontColorLayout;
	LinearLayout fillColorLayout;
	LinearLayout boxColorLayout;
	LinearLayout colorPanel;
	private LinearLayout fontColorCustom;
	LinearLayout menuPanel;
	/**
	 * Chooses what colorChanged does outside draw mode. showColorDialog stores its option here,
	 * and 1, 2 and 3 make colorChanged call applyZoomOption with value 2, 3 and 4, passing the
	 * colour as the option.
	 */
	private byte colorPickTarget;
	FindReplaceHelper findReplaceHelper;
	SheetManager sheetController;
	/**
	 * Read/write state shared by the main thread and the load and save threads. Loads start only
	 * when acquireForLoad agrees, and saves start only when neither isReading nor isWriting is
	 * true. The worker loops poll its cancel flags between sheets, entries, rows and cells.
	 */
	ReadWriteState loadState;
	LinearLayout openViewButton;
	LinearLayout openEditButton;
	LinearLayout openInsertButton;
	LinearLayout openFormatButton;
	LinearLayout openBackButton;
	LinearLayout openSendButton;
	TextView fileNameText;
	LinearLayout newFileLayout;
	LinearLayout saveFileLayout;
	LinearLayout saveAsLayout;
	LinearLayout propertiesLayout;
	LinearLayout convertLayout;
	LinearLayout printSettingLayout;
	LinearLayout fileCloseLayout;
	LinearLayout viewZoomLayout;
	LinearLayout viewZoomUnderLine;
	LinearLayout fullScreenLayout;
	LinearLayout gotoLayout;
	LinearLayout gravityLayout;
	LinearLayout transferServerLayout;
	LinearLayout undoLayout;
	LinearLayout findLayout;
	LinearLayout searchLayout;
	LinearLayout sortLayout;
	LinearLayout calcLayout;
	LinearLayout insertPictureLayout;
	private LinearLayout fingerPaintLayout;
	View editModeButton;
	View viewModeButton;
	LinearLayout repealLayout;
	private TextView repealCountText;
	LinearLayout repeatLayout;
	private TextView repeatCountText;
	private LinearLayout scrawlClearLayout;
	LinearLayout scrawlColourLayout;
	LinearLayout scrawlTransparencyLayout;
	LinearLayout scrawlBrushLayout;
	LinearLayout scrawlPenLayout;
	private LinearLayout titleBackLayout;
	private boolean destroyed;
	TextView transferServerText;
	private BroadcastReceiver showReceiver;
	private IntentFilter showFilter;
	View rootView;
	int pendingY;
	private LinearLayout posterLayout;
	LinearLayout menuLayout;
	private TextView menuStartText;
	private TextView menuScreenText;
	private TextView menuExitText;
	/**
	 * Set while MENU is held long enough to repeat. onKeyUp then swallows the release, so a long
	 * press toggles scroll mode without also opening the key menu.
	 */
	private boolean menuLongPressPending;
	RelativeLayout findReplaceBar;
	private SeekBar seekBar;
	private LinearLayout remoteUpLine;
	private DialogBuilder detailsDialog;
	Dialog convertDialog;
	private AdBannerHelper adHelper;
	private int sheetNumber;
	ImageView titleNoteImage;
	RelativeLayout sheetNameLayout;
	LinearLayout scrawlThickLineLayout;
	LinearLayout scrawlOpenRubberLayout;
	LinearLayout scrawlCloseRubberLayout;
	private LinearLayout titleOpenNoteLayout;
	private LinearLayout screenShotLayout;
	private LinearLayout screenShotAddLayout;
	private LinearLayout gotoUpLine;
	private int screenWidth;
	private int screenHeight;
	private LinearLayout saveUpLine;
	private LinearLayout titleFileLayout;
	/**
	 * Reader of the latest load. stopReadWrite and onNewIntent hand it to ExcelStopReadOrWrite to
	 * abort a read that is still running.
	 */
	ExcelOpenReader excelOpenReader;
	/**
	 * Set from the isFromHandler intent extra. When it is true the window has no title, the
	 * title-bar widgets are not looked up, files are kept out of the recent list and the edit-mode
	 * button is hidden.
	 */
	public boolean fromHandler;
	/**
	 * Set from the isFromAttach extra. Like fromHandler, it keeps opened and saved files out of
	 * the recent file list.
	 */
	public boolean fromAttach;
	Runnable zoomHideRunnable;
	public ExcelEditActivity activity = this;
	public boolean enableFlag = false;
	/**
	 * False while toggleFullScreen has the window in full screen. BACK restores normal screen
	 * before anything else, and the View popup labels its row by this flag.
	 */
	public boolean normalScreen = true;
	ToolbarController toolbarController = null;
	private boolean landscapeLocked = false;
	Toast toast = null;
	int sheetIndex = 0;
	/**
	 * Path of the open document. It is used for the title, sharing, the details dialog and the
	 * starting folder of Save As.
	 */
	String currentFilePath = null;
	/**
	 * Target of a plain save. saveWorkbook writes straight to it only when it is non-empty and not
	 * an xlsx, xlsm or xltm path; otherwise it asks for a name.
	 */
	String lastFilePath = null;
	private String parentPath = null;
	/**
	 * Template path that openTemplate stores just before it starts openTemplateTask.
	 */
	String pendingOpenPath = null;
	private EmptyPlaceholder placeholder = null;
	private ImageButton manageButton = null;
	OpenFileProgress openProgress = null;
	/**
	 * True when the activity started without a file. A reopening save of such a document ends by
	 * posting message 27.
	 */
	boolean newDocument = false;
	/**
	 * Becomes true only after checkStartState succeeds in onCreate. onDestroy undoes the global
	 * registrations only in that case.
	 */
	private boolean engineStarted = false;
	/**
	 * When set, a reopening save ends in closeOrConfirm once the workbook has been written.
	 */
	boolean closeAfterWrite = false;
	/**
	 * Raised by onNewIntent and cleared by openPendingIntent, so each new intent is opened at most
	 * once.
	 */
	boolean intentPending = false;
	SheetNameView sheetNameBar = null;
	private InputMethodManager inputMethodManager = null;
	boolean pendingFlag = false;
	/**
	 * The root directory plus /.officeeditor/. It receives copies of files shared through content
	 * URIs, is the folder TempFileCleaner works on, and is given to the native engine as its temp
	 * path.
	 */
	String tempDirPath = null;
	public boolean dismissRequested = false;
	private String[] tempNames = null;
	UtilTransfer transferUtil = null;
	protected final int pdfDialogId = 101;
	private final int transferDialogId = 102;
	private int savedRow = 0;
	private int savedColumn = 0;
	private int savedSheet = 0;
	private final int deleteKeyCode = 67;
	private final int forwardDeleteKeyCode = 68;
	boolean canShowMute = true;
	int cancelCode = -2;
	int noneCode = -1;
	private int errorCode = -3;
	/**
	 * The View popup posts the transfer-server state codes 105 and 106 here, while onStart posts
	 * the same codes to uiHandler.
	 */
	Handler mainHandler = new ExcelEditHandler2(this);
	/**
	 * Receives the numbered messages from sendHandlerMessage, checkStartState and the load and
	 * save code. Messages posted from worker threads reach the main thread through it.
	 */
	Handler uiHandler = new ExcelEditHandler(this);
	/**
	 * onStart registers it only when its storage condition holds, and onDestroy unregisters it
	 * under the same condition.
	 */
	private final BroadcastReceiver mediaReceiver = new SdCardReceiver(this);
	private boolean scrollLocked = false;
	private boolean autoScrollStart = false;
	boolean textPending = false;
	boolean focusEnabled = true;
	boolean menuToggle = true;
	boolean startGrid = false;
	boolean formulaPending = false;
	boolean editFocused = false;
	boolean suppressTextEvents = false;
	boolean isCopyingStream = false;
	boolean drawModeSwitched = false;
	boolean browseRequested = false;
	boolean scrollActive = false;
	int scrollMode = 0;
	int rootViewHeight = 0;
	String pictureFolder = null;
	boolean zoomChanged = false;
	FindTextPopup findPopup = null;
	/**
	 * Four load/save jobs, each run on a new thread. openFileTask is started by openFile, onCreate
	 * and onActivityResult, openTemplateTask by openTemplate, and saveTask and reopeningSaveTask
	 * by saveWorkbook.
	 */
	Runnable openFileTask = new ReadFileRunnable(this);
	Runnable openTemplateTask = new FileLoadRunnable(this);
	Runnable saveTask = new SaveTask(this);
	Runnable reopeningSaveTask = new ReopeningSaveTask(this);
	private AlertDialog alertDialog = null;
	private TextView calculateInfoText = null;
	boolean canRetry = true;
	/**
	 * Starts true, so the first saveIfNotSaved call on sheet 0 applies the reference image even
	 * when nothing has changed. After that, only a modified document triggers it.
	 */
	private boolean pendingSave = true;
	Handler printHandler = new BitmapUpdateHandler(this);
	PrintSetting printSetting = null;
	public PrintDocCallback printDocCallback = new PrintDocCallback(this);
	Rect visibleRect = null;
	int offsetX = 0;
	int offsetY = 0;
	/**
	 * Buffer that MenuonClick reuses for the clicked button's screen position.
	 */
	int[] location = new int[2];
	/**
	 * Popup width in dp. MenuonClick uses it to decide whether a popup would run past the right
	 * edge of the screen.
	 */
	int pickerWidthDp = 280;
	/**
	 * Left padding for the arrow row of a popup, so that the arrow lines up under the pressed
	 * button. MenuonClick computes it and showPopupContent applies it.
	 */
	int popupOffsetX = 0;
	List currentFunctions = null;
	List functionItems = null;
	List zoomItems = null;
	List sheetNameItems = null;
	List fileNameItems = null;
	List firstCategoryFunctions = null;
	List fontSizeItems = null;
	List secondCategoryFunctions = null;
	List thirdCategoryFunctions = null;
	List fourthCategoryFunctions = null;
	List fifthCategoryFunctions = null;
	List pictureEntries = null;
	List gotoItems = null;
	CheckLineAdapter sheetEditHelper = null;
	/**
	 * Zoom steps shown as percentages. A sheet stores the reciprocal of the step, so a sheet zoom
	 * of 0.5 matches the 2.0 step and shows as 200%. The zoom list and updateZoomButtons accept a
	 * match within 0.01.
	 */
	final float[] zoomLevels = { 1.0F, 1.5F, 2.0F, 2.5F, 3.0F, 3.5F, 4.0F };
	/**
	 * Where the three bundled templates are copied. readWorkbook compares a path against these
	 * exact String objects to keep templates out of the recent list.
	 */
	String gainTemplatePath = null;
	String assetTemplatePath = null;
	String cashTemplatePath = null;

	private boolean checkStartState() {
		boolean canStart = false;

		// Maps the start check to a message. 0 lets the activity start and posts nothing; 1 posts
		// 18, 2 posts 1, 22 posts 17, and 3 or any other value posts 2. Each call posts again, and
		// onStart calls this twice because it also logs the result.
		switch (Constant.isCanStart()) {
		case 0:
			canStart = true;
			break;
		case 1: {
			Message msg = new Message();
			msg.what = 18;
			uiHandler.sendMessage(msg);
			break;
		}
		case 2: {
			Message msg = new Message();
			msg.what = 1;
			uiHandler.sendMessage(msg);
			break;
		}
		case 3: {
			Message msg = new Message();
			msg.what = 2;
			uiHandler.sendMessage(msg);
			break;
		}
		case 22: {
			Message msg = new Message();
			msg.what = 17;
			uiHandler.sendMessage(msg);
			break;
		}
		default: {
			Message msg = new Message();
			msg.what = 2;
			uiHandler.sendMessage(msg);
			break;
		}
		}

		return canStart;
	}

	/**
	 * Measures the title row with unspecified specs, so adjustTitleWidth receives its natural
	 * width rather than a width set by its parent. Callers skip it when fromHandler is true.
	 */
	final void measureTitleBar() {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		titleFileLayout.measure(w, h);
		adjustTitleWidth(titleFileLayout.getMeasuredWidth());
	}

	/**
	 * Commits the cell edit box through findSheetIndexFromInput and reads the return code. 4102
	 * becomes message 21, the cycle-reference toast, and other non-zero codes are only logged. The
	 * copy marker is cleared in every case, and the document counts as modified only if
	 * inputActive shows that a key was typed.
	 */
	final void applyFormulaResult() {
		InputMethodManager nIM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		EditText cell = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "EditText02"));
		int returnCode = sheetController.findSheetIndexFromInput();
		sheetController.getCurrentSheet().getmouseChooseInfo().copyState = ClipboardState.SHOW_NO;
		if (sheetController.inputActive) {
			sheetController.modified = true;
		}
		switch (returnCode) {
		case 4102:
			showMessageById(21);
			break;
		default:
			if (returnCode != 0) {
				DebugLog.log("formuls ret =", String.valueOf(returnCode));
			}
			break;
		}
	}

	final void refreshSheets() {
		if (sheetController != null) {
			sheetController.refreshSheet();
		}
	}

	/**
	 * Resets the replace labels on the search bar. When Constant.isExcelEdit is false it hides
	 * both replace buttons, leaving a search-only bar. The buttons are looked up through the
	 * activity, so this must run after initFindReplaceBar has added the bar.
	 */
	final void updateSearchBarButtons() {
		Button forwardButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "search_forward_btn"));
		Button replaceButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "search_replace_btn"));
		if (replaceButton != null) {
			replaceButton.setText(MResource.getIdByName(getApplication(),
					"string", "excel_replace"));
		}
		Button replaceAllButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "search_replaceall_btn"));
		if (replaceAllButton != null) {
			replaceAllButton.setText(MResource.getIdByName(getApplication(),
					"string", "excel_replaceAll"));
		}
		Button closeButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "search_close"));
		if (!Constant.isExcelEdit) {
			replaceButton.setVisibility(View.GONE);
			replaceAllButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates the search bar without a parent, adds it at the bottom centre of ExcelLinearLayout1
	 * 30 px above the edge, and registers it with toolbarController as the find/replace toolbar.
	 */
	private void initFindReplaceBar() {
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "ExcelLinearLayout1"));
		findReplaceBar = (RelativeLayout) layoutInflater.inflate(MResource
				.getIdByName(getApplication(), "layout", "th_viewer_search_bar"),
				null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.bottomMargin = 30;
		layout.addView(findReplaceBar, params);
		// The buttons are looked up through the activity only after addView. Before that, the bar
		// is not in the window's view tree and findViewById would not find them.
		Button backwardButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "search_backward_btn"));
		Button forwardButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "search_forward_btn"));
		Button replaceButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "search_replace_btn"));
		Button replaceAllButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "search_replaceall_btn"));
		Button closeButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "search_close"));
		toolbarController.setToolbarView(findReplaceBar,
				ToolbarType.em_FindReplace_toolbar);
		toolbarController.setButtons(replaceButton, replaceAllButton);
		backwardButton.setOnClickListener(new FirstToolbarClickListener(this));
		forwardButton.setOnClickListener(new SecondToolbarClickListener(this));
		replaceButton.setOnClickListener(new ThirdToolbarClickListener(this));
		replaceAllButton.setOnClickListener(new ExcelToolbarClickListener(this));
		closeButton.setOnClickListener(new HideMenuClickListener(this));
	}

	/**
	 * Hides the bar and clears the highlighted cells left by the search.
	 */
	final void hideFindReplaceBar() {
		findReplaceBar.setVisibility(View.GONE);
		sheetController.clearMouseChoose();
	}

	/**
	 * Adds the zoom controls at the bottom right and the three-item key menu, hidden, at the
	 * bottom centre. It then hands the zoom view and the sheet's zoom helper to toolbarController
	 * and shows the zoom toolbar. It needs sheetController and toolbarController, so onCreate
	 * calls it near the end.
	 */
	private void initZoomBar() {
		View zoomView = getZoomControls();
		RelativeLayout layout = (RelativeLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "ExcelLinearLayout1"));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.bottomMargin = 30;
		layout.addView(zoomView, params);
		menuLayout = (LinearLayout) getLayoutInflater().inflate(
				MResource.getIdByName(activity, "layout", "hyf_menu"), null);
		menuLayout.setVisibility(View.GONE);
		menuStartText = (TextView) menuLayout.findViewById(MResource
				.getIdByName(activity, "id", "hyf_meun_start"));
		menuScreenText = (TextView) menuLayout.findViewById(MResource
				.getIdByName(activity, "id", "hyf_menu_sta_screen"));
		menuExitText = (TextView) menuLayout.findViewById(MResource
				.getIdByName(activity, "id", "hyf_menu_exit"));
		// Up and down focus moves around the three menu items as a ring: start, screen, exit and
		// back to start, and the reverse going up.
		menuStartText.setNextFocusDownId(MResource.getIdByName(activity, "id",
				"hyf_menu_sta_screen"));
		menuScreenText.setNextFocusDownId(MResource.getIdByName(activity,
				"id", "hyf_menu_exit"));
		menuExitText.setNextFocusDownId(MResource.getIdByName(activity, "id",
				"hyf_meun_start"));
		menuExitText.setNextFocusUpId(MResource.getIdByName(activity, "id",
				"hyf_menu_sta_screen"));
		menuScreenText.setNextFocusUpId(MResource.getIdByName(activity, "id",
				"hyf_meun_start"));
		menuStartText.setNextFocusUpId(MResource.getIdByName(activity, "id",
				"hyf_menu_exit"));
		menuStartText.setOnClickListener(new ScrollLineViewClickListener(this));
		menuScreenText.setOnClickListener(new ScrollTraScreenClickListener(this));
		menuExitText.setOnClickListener(new ScrollLineExcelStopClickListener(this));
		RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		menuParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(menuLayout, menuParams);
		sheetController.viewHelper.reset();
		toolbarController.setToolbarView(zoomView, ToolbarType.em_Zoom_toolbar);
		toolbarController.setSheetView(sheetController.viewHelper);
		toolbarController.showToolbar(ToolbarType.em_Zoom_toolbar);
	}

	/**
	 * Creates the switch button invisible with id 6, places it right of the sibling whose id is 2,
	 * and registers the whole layout as the management toolbar.
	 */
	private void initManageToolbar() {
		RelativeLayout layout = (RelativeLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "RelativeLayoutManageTool"));
		manageButton = new ImageButton(this);
		manageButton.setVisibility(View.INVISIBLE);
		manageButton.setBackgroundResource(MResource.getIdByName(
				getApplication(), "drawable", "btn_switch"));
		manageButton.setId(6);
		manageButton.setClickable(true);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, 2);
		layout.addView(manageButton, params);
		toolbarController.setToolbarView(layout,
				ToolbarType.em_Mangement_toolbar);
	}

	/**
	 * Builds the calculation bar: a red text field with id 27 and a close button placed right of
	 * it through that id. The bar starts hidden, and toolbarController receives both the layout
	 * and the text field it fills.
	 */
	private void initCalculateToolbar() {
		RelativeLayout layout = (RelativeLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "RelativeLayoutMove"));
		calculateInfoText = new TextView(this);
		calculateInfoText.setId(27);
		calculateInfoText.setWidth(260);
		calculateInfoText.setTextColor(Color.RED);
		calculateInfoText.setTextSize(20.0F);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		calculateInfoText.setText("test infomaton");
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.addView(calculateInfoText, params);
		layout.setVisibility(View.GONE);
		ImageButton closeButton = new ImageButton(this);
		closeButton.setBackgroundResource(MResource.getIdByName(
				getApplication(), "drawable", "btn_cal_close"));
		closeButton.setId(6);
		closeButton.setClickable(true);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.RIGHT_OF, 27);
		layout.addView(closeButton, closeParams);
		toolbarController.setToolbarView(layout,
				ToolbarType.em_Calculate_toolBar);
		toolbarController.setInfoText(calculateInfoText);
		closeButton.setOnClickListener(new CalculateCloseListener(this));
	}

	/**
	 * A save in progress takes priority: message 10 is posted and nothing closes. Otherwise any
	 * running read is stopped before confirmExitIfChanged decides between finishing and asking to
	 * save.
	 */
	final void closeOrConfirm() {
		loadState.isWriting();
		if (!loadState.isWriting()) {
			if (loadState.isReading()) {
				loadState.stopReading();
			}
			confirmExitIfChanged();
		} else {
			sendHandlerMessage(10);
		}
	}

	/**
	 * Replaces this editor with NewExcelActivity and drops the current document without a prompt.
	 * Callers check for unsaved changes first, as handleMenuAction does.
	 */
	final void openNewExcel() {
		Intent intent = new Intent();
		intent.setClass(this, NewExcelActivity.class);
		this.startActivity(intent);
		this.finish();
		System.gc();
	}

	final void showSortDialog() {
		// The sort dialog works on whichever sheet is current when it opens.
		new SortDialog(this, sheetController.getCurrentSheet()).showSortDialog();
	}

	final void selectMergedCell() {
		// Selects the merged cell on the current sheet and redraws it.
		new SheetEditor().selectMergedCell(sheetController.getCurrentSheet());
		sheetController.getCurrentSheet().requestRedraw();
	}

	final void alignLeft() {
		// The four alignment actions pass 0 to 3 to selectAction on a new AutoFitMenuListener for
		// the current sheet, then mark the document modified.
		new AutoFitMenuListener(this, sheetController.getCurrentSheet())
				.selectAction(0);
		sheetController.modified = true;
	}

	final void alignCenter() {
		new AutoFitMenuListener(this, sheetController.getCurrentSheet())
				.selectAction(1);
		sheetController.modified = true;
	}

	final void alignRight() {
		new AutoFitMenuListener(this, sheetController.getCurrentSheet())
				.selectAction(2);
		sheetController.modified = true;
	}

	final void alignJustify() {
		new AutoFitMenuListener(this, sheetController.getCurrentSheet())
				.selectAction(3);
		sheetController.modified = true;
	}

	// Blocks until the temp file cleaner has reported completion.
	private void waitForTempFile() {
		// There is no time limit. readWorkbook, the caller, waits here for as long as the flag
		// stays false, so this must stay off the main thread.
		for (;;) {
			boolean bcleanComplete = getSharedPreferences("ExcelEditor", 0)
					.getBoolean("tempfile", false);
			DebugLog.log("load doc Clean File", String.valueOf(bcleanComplete));
			if (bcleanComplete) {
				return;
			}
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	final void toggleFullScreen() {
		SheetEditor edit = new SheetEditor();
		int id;
		try {
			// The platform title container is found by reflection. If that fails the id falls back
			// to 0, and the view below is used only when one is found.
			id = (Integer) Class.forName("com.android.internal.R$id")
					.getField("title_container").get(null);
		} catch (Exception e) {
			e.printStackTrace();
			id = 0;
		}
		View view = getWindow().findViewById(id);
		// Entering full screen shows the note image and hides the title; leaving it also brings
		// back the edit-mode button.
		if (normalScreen) {
			if (Constant.isShowPrompt) {
				showToastById(MResource.getIdByName(getApplication(),
						"string", "viewer_menu_view_fullscreen"));
			}
			titleNoteImage.setVisibility(View.VISIBLE);
			if (view != null) {
				view.setVisibility(View.GONE);
			}
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			normalScreen = false;
		} else {
			if (Constant.isShowPrompt) {
				showToastById(MResource.getIdByName(getApplication(),
						"string", "excel_view_normal"));
			}
			titleNoteImage.setVisibility(View.GONE);
			editModeButton.setVisibility(View.VISIBLE);
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			normalScreen = true;
		}
		// The sheet layout is recomputed with the new normalScreen value, so the flag must be
		// flipped before this call.
		edit.updateLayout(sheetController.getCurrentSheet(), normalScreen);
		sheetController.getCurrentSheet().requestRedraw();
	}

	/**
	 * Returns true only when it showed save dialog 2, and onKeyDown then consumes BACK. It
	 * finishes at once when nothing is unsaved, when loading has not completed, or in read-only
	 * mode. saveIfNotSaved runs first in every case.
	 */
	final boolean confirmExitIfChanged() {
		saveIfNotSaved();
		boolean dialogShown;
		if (!sheetController.modified && !sheetController.hasChangeInfo()
				|| !Constant.isOpenCompleted) {
			finish();
			dialogShown = false;
		} else if (Constant.isExcelEdit) {
			EditText cell = (EditText) findViewById(MResource.getIdByName(
					getApplication(), "id", "EditText02"));
			((InputMethodManager) cell.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					cell.getWindowToken(), 0);
			showDialog(2);
			dialogShown = true;
		} else {
			finish();
			dialogShown = false;
		}
		return dialogShown;
	}

	/**
	 * Gives focus back to the title buttons, zoom buttons and sheet-name bar after the key menu
	 * closes. The play/pause case of onKeyDown and onKeyLongPress repeat these steps inline, so
	 * changes here belong there too.
	 */
	final void enableFocusables() {
		sheetController.disableSheetFocus();
		titleBackLayout.setFocusable(true);
		openFileButton.setFocusable(true);
		openViewButton.setFocusable(true);
		openEditButton.setFocusable(true);
		openSendButton.setFocusable(true);
		editModeButton.setFocusable(true);
		sheetController.viewHelper.zoomInButton.setFocusable(true);
		sheetController.viewHelper.zoomOutButton.setFocusable(true);
		sheetNameBar.setFocusable(true);
		ToastHelper.getInstance(this).showRes(
				MResource.getIdByName(getApplication(), "string",
						"scroll_line_excel_stop"));
	}

	/**
	 * While the key menu is shown, focus goes to the current sheet and is taken from the title,
	 * zoom and sheet-name controls.
	 */
	final void disableFocusables() {
		sheetController.switchSheetFocused(sheetController
				.getCurrentSheetIndex());
		titleBackLayout.setFocusable(false);
		openFileButton.setFocusable(false);
		openViewButton.setFocusable(false);
		openEditButton.setFocusable(false);
		openSendButton.setFocusable(false);
		editModeButton.setFocusable(false);
		sheetController.viewHelper.zoomInButton.setFocusable(false);
		sheetController.viewHelper.zoomOutButton.setFocusable(false);
		sheetNameBar.setFocusable(false);
	}

	/**
	 * Sizes the colour picker by the shorter side of the screen. For example, 1280 by 800 gives
	 * size 800 with landscape true, and a square screen also counts as landscape.
	 */
	final void updateDisplaySize() {
		Display display = getWindowManager().getDefaultDisplay();
		int pw = display.getWidth();
		int ph = display.getHeight();
		if (pw < ph) {
			ColorPickerDialog.setPickerSize(pw);
			ColorPickerDialog.setLandscape(false);
		} else {
			ColorPickerDialog.setPickerSize(ph);
			ColorPickerDialog.setLandscape(true);
		}
	}

	/**
	 * Opens the colour dialog seeded with the pen colour of whichever draw view this SDK level
	 * uses. The chosen colour comes back through colorChanged.
	 */
	final void showColorPicker() {
		updateDisplaySize();
		(Constant.isSdkVersionTwo ? new ColorPickerDialog(this, this,
				sheetController.freeDraw.getPaintColour())
				: new ColorPickerDialog(this, this,
						sheetController.legacyFreeDraw.getPaintColour()))
				.showFontColorDialog();
	}

	/**
	 * Leaves draw mode. It frees the drawing buffer, restores the browse tool set and re-enables
	 * the sheet-name bar. It then copies the drawing into the sheet, and only after that resets
	 * the draw view's strokes.
	 */
	private void resetDrawState() {
		if (Constant.isSdkVersionTwo) {
			sheetController.freeDraw.releaseBitmap();
		} else {
			sheetController.legacyFreeDraw.recycle();
		}
		sheetController.drawMode = 1;
		scrawlPenLayout.setVisibility(View.GONE);
		scrawlBrushLayout.setVisibility(View.GONE);
		viewModeButton.setVisibility(View.GONE);
		editModeButton.setVisibility(View.VISIBLE);
		repealLayout.setVisibility(View.GONE);
		repeatLayout.setVisibility(View.GONE);
		scrawlColourLayout.setVisibility(View.GONE);
		scrawlClearLayout.setVisibility(View.GONE);
		scrawlTransparencyLayout.setVisibility(View.GONE);
		scrawlThickLineLayout.setVisibility(View.GONE);
		scrawlOpenRubberLayout.setVisibility(View.GONE);
		sheetNameLayout.setEnabled(true);
		sheetController.copyFreeDrawToSheet();
		if (Constant.isSdkVersionTwo) {
			sheetController.freeDraw.resetDrawing();
		} else {
			sheetController.legacyFreeDraw.resetStroke();
		}
	}

	/**
	 * Writes every sheet through the native writer. It returns ExcelWriterClose's result, or -1
	 * when the file cannot be opened. Like readWorkbook it is synchronized on the activity, so a
	 * read and a write never run at the same time.
	 */
	synchronized int writeWorkbook(String filenameString,
			boolean reopenOnFinish) {
		DebugLog.log("ExcelWriterOpen: =", "begin....");
		ExcelSheetInfo shinfo = new ExcelSheetInfo();
		HVnative excelOpen = new HVnative();
		ExcelOpenWriter excelWriter = new ExcelOpenWriter();
		// Attachments and handler launches are kept out of the recent file list.
		if (!fromAttach && !fromHandler) {
			RecentFileStore rfs = new RecentFileStore();
			rfs.addRecentFile(filenameString, 0);
			rfs.saveFiles();
		}
		// The path reaches the engine as bytes in the platform's default charset.
		byte[] filename = filenameString.getBytes();
		DebugLog.log("ExcelWriterOpen: =", "open....");
		DebugLog.log("filename", filenameString);

		if (excelOpen.ExcelWriterOpen(excelWriter, filename) != -1) {
			DebugLog.log("openexcel:", "open end .....");
			// The modified flag and the change info are cleared only once the writer opens, so
			// they stay set when this returns -1.
			sheetController.modified = false;
			sheetController.clearChangeInfo();
			DebugLog.log("filename", filenameString);
			// Sheet names are registered in index order before any sheet is opened for writing.
			int sheetCount = sheetController.getSheetCount();
			for (int i = 0; i < sheetCount; i++) {
				shinfo.addSheetNameInfo(sheetController.getSheetAt(i)
						.getSheetName().toCharArray(), i);
			}
			int retShInfo = excelOpen.ExcelWriterSheetInfo(excelWriter, shinfo);
			DebugLog.log("sheetinfo:", String.valueOf(retShInfo));
			// The property handle stored by readWorkbook through setReaderProperty is passed back
			// to the writer.
			ExcelReaderProperty property = sheetController.getReaderProperty();
			excelOpen.ExcelWritePutProperty(excelWriter, property);
			DebugLog.log("write property handle=",
					String.valueOf(property.mReaderProperty));

			try {
				// Cancellation is polled before each sheet, each width and height entry, each row
				// and each cell. A cancelled write still closes the writer below.
				for (int sheetNo = 0; sheetNo < sheetCount
						&& !loadState.isWriteCancelled(); sheetNo++) {
					SheetView mExcelSheet = sheetController.getSheetAt(sheetNo);
					ExcelSheetHandle sh = new ExcelSheetHandle();
					DebugLog.log("begin ExcelWriterOpenSheet:", " ...");
					retShInfo = excelOpen.ExcelWriteOpenSheet(excelWriter, sh,
							sheetNo);
					if (retShInfo == -1) {
						DebugLog.log("load sheet error:", " -1");
					} else {
						DebugLog.log("opensheet:",
								String.valueOf(sh.mSheetHandle));
					}
					// Default sizes are written first, then only the columns and rows that have
					// their own size in the index maps.
					ColumnWidthIndex cwi = mExcelSheet.getSheetViewColumnVector();
					int defwidth = cwi.getDefaultColumnWidth();
					ColumnWidthIndex rwi = mExcelSheet.getSheetViewRVector();
					int defhigh = rwi.getDefaultRowHigh();
					excelOpen.ExcelwriterSheetDefaultColumnWidth(sh, defwidth);
					excelOpen.ExcelWriterSheetDefaultRowHigh(sh, defhigh);

					for (Map.Entry column : (Set<Map.Entry>) cwi.getAllEntry()) {
						if (loadState.isWriteCancelled()) {
							break;
						}
						ExcelIndexedValue ci = (ExcelIndexedValue) column
								.getValue();
						excelOpen.ExcelWriteSheetcolumnWidth(sh, ci.getValue(),
								ci.mindex);
					}
					DebugLog.log("ExcelWriteSheetcolumnWidth :", "end");
					for (Map.Entry row : (Set<Map.Entry>) rwi.getAllEntry()) {
						if (loadState.isWriteCancelled()) {
							break;
						}
						ExcelIndexedValue ci = (ExcelIndexedValue) row
								.getValue();
						excelOpen.ExcelWriteSheetrowHigh(sh, ci.getValue(),
								ci.mindex);
					}
					DebugLog.log("ExcelWriteSheetrowHigh :", "end");

					// Cells are stored as rows of columns. Each row carries its index in mindex
					// and each cell its column in mindex.
					SheetCells vr = mExcelSheet.getSheetDataVector();
					for (int r = 0; r < vr.mvector.size()
							&& !loadState.isWriteCancelled(); r++) {
						ColumnData vecRow = (ColumnData) vr.mvector.elementAt(r);
						ColumnDataVector celData = vecRow.getColumns();
						int rindex = vecRow.mindex;
						for (int c = 0; c < celData.mvector.size()
								&& !loadState.isWriteCancelled(); c++) {
							cellData cd = (cellData) celData.mvector.elementAt(c);
							int cindex = cd.mindex;
							// Cells covered by a merge carry negative offsets and are not written.
							if (cd.mcol < 0 || cd.mrow < 0) {
								continue;
							}
							retShInfo = excelOpen.ExcelWriterSheetCellData(sh,
									cd, cindex, rindex);
						}
						DebugLog.log("Excelrow :", "end");
					}
					// Pictures are written without a cancel check, each after anchorPicture has
					// run on it.
					Vector pics = mExcelSheet.getPicutures();
					for (int i = 0; i < pics.size(); i++) {
						DebugLog.log("Excel pic :", "begin");
						EPictures pic = (EPictures) pics.elementAt(i);
						mExcelSheet.anchorPicture(pic);
						excelOpen.ExcelWriteImageGraphicTextbox(sh, pic);
						DebugLog.log("Excel pic :", "end");
					}
					DebugLog.log("ExcelWriterSheetCellData end:",
							String.valueOf(retShInfo));
					retShInfo = excelOpen.ExcelCloseSheetWrite(sh);
					DebugLog.log("ExcelCloseSheetWrite end:",
							String.valueOf(retShInfo));
				}
			} catch (OutOfMemoryError e) {
				// Running out of memory ends the sheet loop early, but the writer is still closed
				// and the flags cleared below.
				DebugLog.log("ExcelWriterClose begin:", "memory ......");
				System.gc();
			}
			DebugLog.log("ExcelWriterClose begin:", String.valueOf(retShInfo));
			int sheetNum = excelOpen.ExcelWriterClose(excelWriter);
			DebugLog.log("ExcelWriterClose end:", String.valueOf(sheetNum));
			// Cleared on both the success and the failure path, so a failed write does not block
			// later saves.
			loadState.clearWriteFlags();
			sendHandlerMessage(6);
			// When loadState reports closed, the activity finishes here, before the reopen
			// handling.
			if (loadState.isClosed()) {
				finish();
			}
			// For a reopening save, a pending close wins over a new document. Message 27 is posted
			// only for a document that started without a file.
			if (reopenOnFinish) {
				if (closeAfterWrite) {
					closeOrConfirm();
					return sheetNum;
				}
				if (newDocument) {
					sendHandlerMessage(27);
					return sheetNum;
				}
			}
			return sheetNum;
		}
		DebugLog.log("ExcelWriterOpen: =", "-1");
		loadState.clearWriteFlags();
		return -1;
	}

	void applyByteOption(byte option) {
		// Applies a byte-sized range setting to the current selection through SheetEditor and
		// redraws.
		new SheetEditor().setRangeType(sheetController.getCurrentSheet(),
				option);
		sheetController.getCurrentSheet().requestRedraw();
	}

	private void adjustTitleWidth(int lw) {
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// Fits the file-name label next to the measured title widgets. With a 1080 px screen and
		// lw 600, 1080 - 630 = 450 exceeds 20, so the label width becomes 1080 - 635 = 445.
		if ((width - (lw + 30)) > 20) {
			fileNameText.setWidth(width - (lw + 35));
			fileNameText.setVisibility(View.GONE);
			fileNameText.refreshDrawableState();
		} else {
			fileNameText.setVisibility(View.GONE);
		}
	}

	void applyZoomOption(int option, int value, float sizeCoeff) {
		// Passes option, value and coefficient to setRangeScale for the current sheet. Values 5
		// and 1 also refit the row heights. colorChanged uses this with values 2, 3 and 4 and the
		// colour as the option.
		SheetEditor editer = new SheetEditor();
		editer.setRangeScale(sheetController.getCurrentSheet(), option,
				value, sizeCoeff);
		if (value == 5 || value == 1) {
			editer.autoFitRowHeight(sheetController.getCurrentSheet(), true);
		}
		sheetController.getCurrentSheet().requestRedraw();
	}

	/**
	 * Binds the popup that MenuonClick inflated. from_where is the resource id of the pressed
	 * button and picks the branch. Each branch adds the arrow image to the popup's tip row,
	 * indents it by popupOffsetX, and binds rows through setToolClickListener codes.
	 */
	private void showPopupContent(View v, int from_where) {
		LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 40));
		ImageView arrowImg = new ImageView(this);
		arrowImg.setBackgroundResource(MResource.getIdByName(
				getApplicationContext(), "drawable", "dialog_arrow"));
		if (from_where == MResource.getIdByName(getApplicationContext(), "id",
				"OpenFile")) {
			LinearLayout ll = (LinearLayout) v.findViewById(MResource
					.getIdByName(getApplicationContext(), "id",
							"word_file_layout"));
			ll.addView(arrowImg, lineLayout);
			ll.setPadding(popupOffsetX, 0, 0, 0);
			// File popup: new, save, save as and properties are bound in both layouts. The editor
			// adds print setup; the reader adds convert, print setup and close.
			newFileLayout = (LinearLayout) v.findViewById(MResource
					.getIdByName(getApplicationContext(), "id", "wordfile_new"));
			setToolClickListener(1, newFileLayout);
			saveFileLayout = (LinearLayout) v.findViewById(MResource
					.getIdByName(getApplicationContext(), "id", "wordfile_save"));
			saveUpLine = (LinearLayout) v.findViewById(MResource.getIdByName(
					getApplicationContext(), "id", "saveup_line"));
			setToolClickListener(3, saveFileLayout);
			saveAsLayout = (LinearLayout) v.findViewById(MResource
					.getIdByName(getApplicationContext(), "id",
							"wordfile_saveas"));
			setToolClickListener(4, saveAsLayout);
			propertiesLayout = (LinearLayout) v.findViewById(MResource
					.getIdByName(getApplicationContext(), "id",
							"wordfile_properties"));
			setToolClickListener(5, propertiesLayout);
			if (Constant.isExcelEdit) {
				LinearLayout limeine = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"word_line_on_printSet"));
				printSettingLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"word_printsetting"));
				setToolClickListener(32, printSettingLayout);
			} else {
				convertLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"viewer_convert"));
				setToolClickListener(205, convertLayout);
				printSettingLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"word_printsetting"));
				setToolClickListener(32, printSettingLayout);
				fileCloseLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"wordfile_close"));
				fileCloseLayout.setOnClickListener(new ConvertClickListener(this));
			}
			// Up from properties wraps to close. The reverse link is set whenever a close row has
			// been bound.
			propertiesLayout.setNextFocusUpId(MResource.getIdByName(
					getApplicationContext(), "id", "wordfile_close"));
			if (fileCloseLayout != null) {
				fileCloseLayout.setNextFocusDownId(MResource.getIdByName(
						getApplicationContext(), "id", "wordfile_properties"));
			}
		} else {
			if (from_where == MResource.getIdByName(getApplicationContext(),
					"id", "OpenView")) {
				LinearLayout ll = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_view_layoutTip"));
				ll.addView(arrowImg, lineLayout);
				ll.setPadding(popupOffsetX, 0, 0, 0);
				float curzoom = sheetController.getCurrentSheet().getZoom();
				viewZoomLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_view_zoom"));
				viewZoomLayout.setVisibility(View.GONE);
				viewZoomUnderLine = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"zoom_under_line"));
				viewZoomUnderLine.setVisibility(View.GONE);
				TextView textv = (TextView) viewZoomLayout
						.findViewById(MResource.getIdByName(
								getApplicationContext(), "id",
								"excel_sheetzoom"));
				DebugLog.log("mexcelviewzoom", "mexcelviewzoom:"
						+ viewZoomLayout);
				// Built on the first opening of this popup and reused afterwards, checked flags
				// included. With a sheet zoom of 0.4, 1/2.5 = 0.4 matches, so 250% becomes the
				// checked entry.
				if (zoomItems == null) {
					zoomItems = new ArrayList<>();
					for (int i = 0; i < zoomLevels.length; i++) {
						CheckItem ci = new CheckItem();
						ci.title = String.valueOf((int) (zoomLevels[i] * 100.0F))
								+ "%";
						if (Math.abs(curzoom - 1.0F / zoomLevels[i]) <= 0.01) {
							ci.checked = true;
						}
						zoomItems.add(ci);
					}
				}
				// The label shows the title of the checked entry; if none is checked, it keeps its
				// layout text.
				for (int i = 0; i < zoomItems.size(); i++) {
					if (((CheckItem) zoomItems.get(i)).checked) {
						textv.setText(((CheckItem) zoomItems.get(i)).title);
					}
				}
				setToolClickListener(8, viewZoomLayout);
				fullScreenLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_view_fullScreen"));
				setToolClickListener(9, fullScreenLayout);
				if (normalScreen) {
					((TextView) fullScreenLayout.findViewById(MResource
							.getIdByName(getApplicationContext(), "id",
									"excelfull_screen"))).setText(getResources()
							.getString(MResource.getIdByName(
									getApplicationContext(), "string",
									"excel_view_fullscreen")));
				} else {
					((TextView) fullScreenLayout.findViewById(MResource
							.getIdByName(getApplicationContext(), "id",
									"excelfull_screen"))).setText(getResources()
							.getString(MResource.getIdByName(
									getApplicationContext(), "string",
									"excel_view_normal")));
				}
				if (Constant.g_isGravity) {
					((TextView) v.findViewById(MResource.getIdByName(
							getApplicationContext(), "id", "excel_gravity_text")))
							.setText(MResource.getIdByName(
									getApplicationContext(), "string",
									"viewer_close_gravity_sensing"));
				} else {
					((TextView) v.findViewById(MResource.getIdByName(
							getApplicationContext(), "id", "excel_gravity_text")))
							.setText(MResource.getIdByName(
									getApplicationContext(), "string",
									"viewer_open_gravity_sensing"));
				}
				remoteUpLine = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"remote_upLine"));
				transferServerLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"transfer_server"));
				setToolClickListener(204, transferServerLayout);
				transferServerText = (TextView) transferServerLayout
						.findViewById(MResource.getIdByName(
								getApplicationContext(), "id",
								"tv_transferServer"));
				// Posts 105 when RecentFileActivity.serverRunning is false and 106 when it is
				// true, for the state of the transfer row.
				if (!RecentFileActivity.serverRunning) {
					Message msg = mainHandler.obtainMessage();
					msg.what = 105;
					mainHandler.sendMessage(msg);
				} else {
					Message msg = mainHandler.obtainMessage();
					msg.what = 106;
					mainHandler.sendMessage(msg);
				}
				transferServerLayout.setVisibility(View.VISIBLE);
				gravityLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_gravity"));
				// The gravity row is bound but hidden. Focus wraps between the full-screen and
				// transfer-server rows.
				gravityLayout.setVisibility(View.GONE);
				setToolClickListener(30, gravityLayout);
				fullScreenLayout.setNextFocusUpId(MResource.getIdByName(
						getApplicationContext(), "id", "transfer_server"));
				transferServerLayout.setNextFocusDownId(MResource.getIdByName(
						getApplicationContext(), "id", "excel_view_fullScreen"));
				return;
			}
			if (from_where == MResource.getIdByName(getApplicationContext(),
					"id", "OpenEdit")) {
				LinearLayout ll = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_edit_layoutTip"));
				ll.addView(arrowImg, lineLayout);
				ll.setPadding(popupOffsetX, 0, 0, 0);
				operationText = (TextView) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_opera_text"));
				undoLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"exceledit_undo"));
				setToolClickListener(12, undoLayout);
				TextView undotv = (TextView) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_edit_undo"));
				SheetView currentSheet = sheetController.getCurrentSheet();
				LinearLayout undoLinearLayout = (LinearLayout) v
						.findViewById(MResource.getIdByName(
								getApplicationContext(), "id", "find_up_line"));
				undoLinearLayout.setVisibility(View.GONE);
				// One row serves both undo and redo. It offers undo when the undo record is
				// modified, otherwise redo when the forward record is, and it is hidden when
				// neither has anything.
				if (currentSheet.getUndoRecord().isModified()) {
					undoLayout.setVisibility(View.VISIBLE);
					undotv.setText(getResources().getString(
							MResource.getIdByName(getApplicationContext(),
									"string", "undo_insert")));
					undoLinearLayout.setVisibility(View.VISIBLE);
				} else if (currentSheet.getforwardRecord().isModified()) {
					undoLayout.setVisibility(View.VISIBLE);
					undotv.setText(getResources().getString(
							MResource.getIdByName(getApplicationContext(),
									"string", "forward_insert")));
					undoLinearLayout.setVisibility(View.VISIBLE);
				} else {
					undoLayout.setVisibility(View.GONE);
				}
				findLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"exceledit_find"));
				setToolClickListener(15, findLayout);
				searchLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"exceledit_search"));
				setToolClickListener(17, searchLayout);
				gotoUpLine = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"word_goto_upLine"));
				sortLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"exceledit_sort"));
				setToolClickListener(20, sortLayout);
				// Sort shows only when the sheet manager allows it, calculation only when
				// Constant.appStyle is 1, and search only in edit mode.
				if (!sheetController.sortEnabled) {
					sortLayout.setVisibility(View.GONE);
				}
				calcLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"exceledit_calc"));
				if (Constant.appStyle != 1) {
					calcLayout.setVisibility(View.GONE);
				}
				if (!Constant.isExcelEdit) {
					searchLayout.setVisibility(View.GONE);
				}
				setToolClickListener(31, calcLayout);
				gotoLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_view_goto"));
				setToolClickListener(11, gotoLayout);
				screenShotLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_tool_ScreenShot"));
				setToolClickListener(33, screenShotLayout);
				screenShotAddLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_tool_ScreenShot_add"));
				setToolClickListener(34, screenShotAddLayout);
				LinearLayout UndoUpLinelayout = (LinearLayout) v
						.findViewById(MResource.getIdByName(
								getApplicationContext(), "id",
								"excel_sort_upLine"));
				// Focus wraps from find up to the second screenshot row and back down.
				findLayout.setNextFocusUpId(MResource.getIdByName(
						getApplicationContext(), "id",
						"excel_tool_ScreenShot_add"));
				screenShotAddLayout.setNextFocusDownId(MResource.getIdByName(
						getApplicationContext(), "id", "exceledit_find"));
			} else if (from_where == MResource.getIdByName(
					getApplicationContext(), "id", "OpenInsert")) {
				LinearLayout ll = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_insert_layoutTip"));
				ll.addView(arrowImg, lineLayout);
				ll.setPadding(popupOffsetX, 0, 0, 0);
				insertToolbar = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_insert_layout"));
				insertPictureLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_insert_picture"));
				setToolClickListener(18, insertPictureLayout);
				insertCellLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_insert_cell"));
				setToolClickListener(19, insertCellLayout);
				insertFunctionLayout = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_insert_function"));
				setToolClickListener(21, insertFunctionLayout);
			} else if (from_where == MResource.getIdByName(
					getApplicationContext(), "id", "OpenFormat")) {
				LinearLayout ll = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_format_layoutTip"));
				ll.addView(arrowImg, lineLayout);
				ll.setPadding(popupOffsetX, 0, 0, 0);
				// Looked up through popupContentView, which is the same view MenuonClick passed in
				// as v.
				formatPanel = (LinearLayout) popupContentView
						.findViewById(MResource.getIdByName(
								getApplicationContext(), "id",
								"excel_edit_tool"));
				operationText = (TextView) popupContentView
						.findViewById(MResource.getIdByName(
								getApplicationContext(), "id",
								"excel_format_text"));
				Button textBtn = (Button) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_txtbtn"));
				textBtn.setBackgroundResource(MResource.getIdByName(
						getApplicationContext(), "drawable", "menu_left_sel"));
				Button alignBtn = (Button) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_alignbtn"));
				Button calcIphone = (Button) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_calcbtn"));
				LinearLayout textLL = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_textlayout"));
				LinearLayout alignLL = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_alignlayout"));
				LinearLayout calcLL = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_calclayout"));
				ImageButton btnBold = (ImageButton) textLL
						.findViewById(MResource.getIdByName(
								getApplicationContext(), "id",
								"wordeditortoolbar_bold"));
				ImageButton btnUnderline = (ImageButton) textLL
						.findViewById(MResource.getIdByName(
								getApplicationContext(), "id",
								"wordeditortoolbar_underline"));
				btnBold.setOnClickListener(new MenuActionOneListener(this));
				btnUnderline.setOnClickListener(new MenuActionThreeListener(this));
				textSizeLayout = (LinearLayout) textLL.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_text_size"));
				setToolClickListener(26, textSizeLayout);
				textFontColorLayout = (LinearLayout) textLL
						.findViewById(MResource.getIdByName(
								getApplicationContext(), "id",
								"excel_text_fontcolor"));
				setToolClickListener(27, textFontColorLayout);
				// Each of the three tab buttons receives all three panels and buttons, with its
				// own panel and button first in its argument list.
				textBtn.setOnClickListener(new LeftTabClickListener(this, textLL,
						alignLL, calcLL, textBtn, alignBtn, calcIphone));
				alignBtn.setOnClickListener(new FormatTabClickListener(this, alignLL,
						textLL, calcLL, textBtn, alignBtn, calcIphone));
				calcIphone.setOnClickListener(new FormatMenuListener(this, calcLL,
						textLL, alignLL, textBtn, alignBtn, calcIphone));
				colorPanel = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"wordeditor_fontcolor_custom_layout"));
				fontColorCustom = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"wordeditor_fontcolor_custom"));
				menuPanel = (LinearLayout) v.findViewById(MResource
						.getIdByName(getApplicationContext(), "id",
								"excel_edit_charcolorlayout"));
				// The custom colour row is bound with code 100.
				setToolClickListener(100, fontColorCustom);
			}
		}
	}

	void insertFormulaText(EditText cell, String newFormula) {
		// formulaPending is raised before setText, which fires the cell's text watchers.
		formulaPending = true;
		String oldText = cell.getText().toString();
		// If the cell already holds a formula, the new text goes in at the cursor. For '=A1+' with
		// the cursor at 4, 'SUM(' gives '=A1+SUM(' and the cursor stays at 4. Otherwise the whole
		// cell becomes '=' plus the text and is selected.
		if (oldText != null && oldText.length() > 0 && oldText.charAt(0) == '=') {
			int i = cell.getSelectionStart();
			String header = oldText.substring(0, i);
			String footer = oldText.substring(i, oldText.length());
			cell.setText(header + newFormula + footer);
			DebugLog.log("getSelectionStart", String.valueOf(i));
			cell.setSelection(i, i);
			cell.setFocusable(true);
		} else {
			cell.setText("=" + newFormula);
			cell.requestFocus();
			cell.selectAll();
		}
	}

	// Fills the cells covered by a merged cell with placeholders pointing back to it.
	private void fillMergeRegion(SheetCells mExcelSheet, cellData cd,
			int cindex, int rindex) {
		// A merge 3 columns wide and 2 rows high at (c, r) gets five covered-cell entries, at
		// (c+1, r), (c+2, r), (c, r+1), (c+1, r+1) and (c+2, r+1). Each stores the negated offsets
		// back to the origin, so each has at least one negative field, and writeWorkbook tests for
		// that to skip them.
		if (cd.mrow > 1 || cd.mcol > 1) {
			for (short r = 0; r < cd.mrow; r++) {
				for (short c = 0; c < cd.mcol; c++) {
					if (r != 0 || c != 0) {
						cellData merge = new cellData();
						merge.bmerge = true;
						merge.mrow = (short) (r * -1);
						merge.mcol = (short) (c * -1);
						mExcelSheet.putCell(merge, cindex + c, rindex + r);
					}
				}
			}
		}
	}

	void applyShortOption(short option) {
		// Applies a short-sized range attribute to the current selection and redraws.
		new SheetEditor().setRangeAttribute(sheetController.getCurrentSheet(),
				option);
		sheetController.getCurrentSheet().requestRedraw();
	}

	/**
	 * Enters draw mode. It marks drawing, sends the page for printing, sizes the draw buffer to
	 * the screen, refreshes the undo/redo counts and swaps in the drawing tools while disabling
	 * the sheet-name bar.
	 */
	final void enterEditMode() {
		if (!Constant.isSdkVersionTwo) {
			sheetController.legacyFreeDraw.suppressDraw = false;
		}
		sheetController.drawing = true;
		sheetController.getCurrentSheet().sendPageToPrint();
		// When this file exists, the buffer size comes from AdBannerHelper instead of the window's
		// display.
		if (new File("/sdcard/HY-display.ini").exists()) {
			screenWidth = AdBannerHelper.readScreenConfig();
			screenHeight = AdBannerHelper.getScreenHeight();
		} else {
			screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		}
		if (Constant.isSdkVersionTwo) {
			sheetController.freeDraw.ensureBitmap(screenWidth, screenHeight);
		} else {
			sheetController.legacyFreeDraw.createBuffers(screenWidth,
					screenHeight);
		}
		updateRepealRepeatCount();
		sheetController.drawMode = 1;
		scrawlPenLayout.setVisibility(View.GONE);
		scrawlBrushLayout.setVisibility(View.VISIBLE);
		editModeButton.setVisibility(View.GONE);
		viewModeButton.setVisibility(View.VISIBLE);
		repealLayout.setVisibility(View.VISIBLE);
		repeatLayout.setVisibility(View.VISIBLE);
		scrawlColourLayout.setVisibility(View.VISIBLE);
		scrawlTransparencyLayout.setVisibility(View.GONE);
		scrawlThickLineLayout.setVisibility(View.VISIBLE);
		scrawlOpenRubberLayout.setVisibility(View.GONE);
		sheetNameLayout.setEnabled(false);
		repeatLayout.setVisibility(View.VISIBLE);
		scrawlClearLayout.setVisibility(View.GONE);
	}

	final void sendScreenBitmap() {
		// Only while MultiThreadClient.isOpen: captures the whole window into Constants.send_bmp
		// and sets MultiThreadClient.isrun.
		if (MultiThreadClient.isOpen) {
			DebugLog.logDebug("jdoe",
					"ExcekEditActivity-->MultiThreadClient.isopen:"
							+ MultiThreadClient.isOpen);
			Constants.send_bmp = captureBitmap(getWindow().getDecorView());
			MultiThreadClient.isrun = true;
		}
	}

	final int getWindowVisibleTop() {
		// Top of the window's visible frame, measured from the top of the screen.
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;
	}

	final void showConvertPrompt() {
		// Three-button prompt that neither BACK nor an outside touch can dismiss. OK, cancel and
		// exit each go to their own listener.
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(MResource.getIdByName(activity, "string", "hint"))
				.setMessage(MResource.getIdByName(activity, "string",
						"context_changed_is_convert_pdf"));
		builder.setCancelable(false);
		builder.setCanceledOnTouchOutside(false);
		builder.setPositiveButton(MResource.getIdByName(activity, "string", "ok"),
				new ConvertPdfDialogListener(this))
				.setNegativeButton(MResource.getIdByName(activity, "string",
						"cancel"), new DismissClickListener(this))
				.setNeutralButton(MResource.getIdByName(activity, "string",
						"title_exit"), new ExitConfirmListener(this)).show();
	}

	/**
	 * Turns a message number into a toast and, in some cases, finishes. 1, 2, 3, 12, 13, 15, 16,
	 * 17 and 18 close the activity, and 12, 13 and 16 also drop the latest recent-file entry. 4
	 * switches to the first sheet, and unknown numbers do nothing.
	 */
	void showMessageById(int messageId) {
		switch (messageId) {
		case 1:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "viewer_alert_dialog_nosdcard"));
			finish();
			break;
		case 2:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "tmpdir_failed"));
			finish();
			break;
		case 3:
			finish();
			break;
		case 4:
			sheetController.switchSheet(0);
			break;
		case 7:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "excel_dont_find_message"));
			break;
		case 9:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "excel_cannot_write_string"));
			break;
		case 10:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "excel_cannot_read_string"));
			break;
		case 12:
			new RecentFileStore().removeLastFile(0);
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "open_error"));
			finish();
			break;
		case 13:
			new RecentFileStore().removeLastFile(0);
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "open_error"));
			finish();
			break;
		case 14:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "excel_cannot_fomuls"));
			break;
		case 15:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "open_error"));
			finish();
			break;
		case 16:
			new RecentFileStore().removeLastFile(0);
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "open_error"));
			finish();
			break;
		case 17:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "sd_no_space"));
			finish();
			break;
		case 18:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "viewer_alert_dialog_sdcardbusy"));
			finish();
			break;
		case 19:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "empty_file_name"));
			break;
		case 21:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "excel_cycle_ref_fomuls"));
			break;
		case 22:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "excel_replace_succeed"));
			break;
		case 33:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "excel_replace_succeed_find"));
			break;
		default:
			break;
		}
	}

	/**
	 * Points Constant.selectedPath at the storage that holds the opened file. Content URIs are
	 * named from the MIME type instead of a path. The method reads getIntent(), which is the same
	 * intent onCreate passes in.
	 */
	private void selectStoragePath(Intent intent2) {
		String filename = null;
		if (intent2.getType() != null) {
			Uri file = intent2.getData();
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (file != null && file.getScheme().compareTo("content") == 0) {
				DebugLog.log("getIntent().getType()", getIntent().getType());
				if (getIntent().getType().compareTo("application/vnd.ms-excel") == 0) {
					filename = getResources().getString(MResource.getIdByName(
							getApplication(), "string", "tempfilename"))
							+ ".xls";
				} else if (getIntent().getType().compareTo(
						"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") == 0) {
					filename = getResources().getString(MResource.getIdByName(
							getApplication(), "string", "tempfilename"))
							+ ".xlsx";
				} else if (getIntent().getType().compareTo(
						"application/vnd.ms-excel.template.macroEnabled.12") == 0) {
					filename = getResources().getString(MResource.getIdByName(
							getApplication(), "string", "tempfilename"))
							+ ".xltm";
				} else if (getIntent().getType().compareTo(
						"application/vnd.ms-excel.sheet.macroEnabled.12") == 0) {
					filename = getResources().getString(MResource.getIdByName(
							getApplication(), "string", "tempfilename"))
							+ ".xlsm";
				}
			} else {
				filename = getIntent().getData().getPath();
			}
		}

		if (filename != null) {
			// With selectedPath null, /udisk/a.xls selects /udisk; with /udisk selected,
			// /sdcard/a.xls switches back to /sdcard.
			if (Constant.isHasUdisk() && 4 == Constant.appStyle) {
				if ((Constant.selectedPath == null && filename.contains("udisk"))
						|| ("/sdcard".equals(Constant.selectedPath) && filename
								.contains("/udisk"))) {
					Constant.selectedPath = "/udisk";
				} else if ((Constant.selectedPath == null && filename
						.contains("/sdcard"))
						|| ("/udisk".equals(Constant.selectedPath) && filename
								.contains("/sdcard"))) {
					Constant.selectedPath = "/sdcard";
				}
			} else if (Constant.TCARD) {
				// The /sdcard-ext test runs before the /sdcard one because a path such as
				// /sdcard-ext/a.xls also contains /sdcard.
				if ((Constant.selectedPath == null && filename
						.contains("sdcard-ext"))
						|| ("/sdcard".equals(Constant.selectedPath) && filename
								.contains("/sdcard-ext"))) {
					Constant.selectedPath = "/sdcard-ext";
				} else if ((Constant.selectedPath == null && filename
						.contains("/sdcard"))
						|| ("/sdcard-ext".equals(Constant.selectedPath) && filename
								.contains("/sdcard"))) {
					Constant.selectedPath = "/sdcard";
				}
			}
		}
	}

	void saveWorkbook(boolean reopen) {
		// Writes in place only to an .xls-type lastFilePath; book.XLSX lower-cases to an xlsx
		// ending and goes to Save As. The save first switches to sheet 0 and applies the reference
		// image. It then starts the save thread behind a progress dialog, or posts 9 when a read
		// or write is already running.
		if (lastFilePath != null && lastFilePath.length() != 0
				&& !lastFilePath.toLowerCase().endsWith("xlsx")
				&& !lastFilePath.toLowerCase().endsWith("xlsm")
				&& !lastFilePath.toLowerCase().endsWith("xltm")) {
			sheetController.switchSheet(0);
			sheetController.applyRefImage(lastFilePath);
			if (!loadState.isWriting() && !loadState.isReading()) {
				// A reopening save runs reopeningSaveTask. A plain save runs saveTask at maximum
				// thread priority.
				if (reopen) {
					new Thread(null, reopeningSaveTask, "test thread").start();
				} else {
					Thread thread = new Thread(null, saveTask,
							"test thread");
					thread.setPriority(Thread.MAX_PRIORITY);
					thread.start();
				}
				fileNameText.setText(fileNameOf(lastFilePath));
				openProgress = new OpenFileProgress(this, loadState);
				openProgress.setCancelled(false);
				openProgress.showDialog();
				// When the draw document holds any strokes, a long warning toast is shown as well.
				if (sheetController.drawDocument.size() > 0) {
					ToastHelper.getInstance(this).showResWithDuration(MResource.getIdByName(
							getApplication(), "string",
							"format_write_save_not_support"), Toast.LENGTH_LONG);
				}
			} else if (loadState.isReading()) {
				sendHandlerMessage(9);
			} else {
				sendHandlerMessage(9);
			}
		} else {
			saveOrOpenDialog(reopen);
		}
	}

	private String fileNameOf(String fpath) {
		// '/a/b/c.xls' gives 'c.xls'. A path without a slash comes back whole, because lastIndexOf
		// returns -1 and the substring starts at 0.
		return fpath.substring(fpath.lastIndexOf("/") + 1, fpath.length());
	}

	void applyIntOption(int option) {
		new SheetEditor().setRangeValue(sheetController.getCurrentSheet(),
				option);
		sheetController.getCurrentSheet().requestRedraw();
	}

	private void saveOrOpenDialog(boolean reopen) {
		// Same busy check as saveWorkbook; only an idle state opens the Save As dialog.
		if (!loadState.isWriting() && !loadState.isReading()) {
			saveWorkbookAs(reopen);
		} else if (loadState.isReading()) {
			sendHandlerMessage(9);
		} else {
			sendHandlerMessage(9);
		}
	}

	void sendHandlerMessage(int messageId) {
		// Every message goes through uiHandler, so callers on worker threads still reach the main
		// thread.
		Message msg = new Message();
		msg.what = messageId;
		uiHandler.sendMessage(msg);
	}

	void insertPicture(String filename) {
		EPictures epictures = new EPictures();
		epictures.setImagePath(filename);
		// WMF and EMF files become picture objects of type 2 and 1 with a fixed 200 by 200 size.
		// Any other format goes through applyToSheet.
		if (filename.toLowerCase().endsWith(".wmf")) {
			DebugLog.log("insertPicturesFromFile", filename);
			epictures.m_type = 2;
			epictures.m_width = 200;
			epictures.m_hight = 200;
			sheetController.setPictures(epictures);
		} else if (filename.toLowerCase().endsWith(".emf")) {
			epictures.m_type = 1;
			epictures.m_width = 200;
			epictures.m_hight = 200;
			sheetController.setPictures(epictures);
		} else {
			sheetController.applyToSheet(filename);
		}
	}

	void saveWorkbookAs(boolean reopen) {
		// The dialog defaults to .xls and opens in the current file's folder, or in the storage
		// root for a new document.
		if (sheetController.drawDocument.size() > 0) {
			ToastHelper.getInstance(this).showResWithDuration(MResource.getIdByName(
					getApplication(), "string", "format_write_save_not_support"),
					Toast.LENGTH_LONG);
		}
		SaveAsCallback callback = new ExcelSaveAsCallback(this, this, reopen);
		SaveAsDialog2 dialog = new SaveAsDialog2(this, callback, ".xls");
		if (currentFilePath != null) {
			dialog.showSaveAsDialog(new File(currentFilePath).getParent(), null, 1);
		} else {
			dialog.showSaveAsDialog(Constant.getRootdir(), null, 1);
		}
	}

	void setParentPath(String fp) {
		parentPath = parentDirectoryOf(fp);
	}

	void repealOrRepeat(boolean isUndo) {
		// Flags the draw view for a full redraw (the legacy view also suppresses drawing
		// meanwhile). It then steps the current page's stroke history back or forward and
		// refreshes the counters.
		if (Constant.isSdkVersionTwo) {
			sheetController.freeDraw.needsRedraw = true;
		} else {
			sheetController.legacyFreeDraw.needsRedraw = true;
			sheetController.legacyFreeDraw.suppressDraw = true;
		}
		if (isUndo) {
			sheetController.drawDocument.repealAndRepeat(isUndo,
					getDrawPageIndex());
		} else {
			sheetController.drawDocument.repealAndRepeat(isUndo,
					getDrawPageIndex());
		}
		updateRepealRepeatCount();
	}

	boolean handleMenuAction(int id) {
		// With nothing unsaved, an unfinished load, or read-only mode, 4 opens a new workbook and
		// 5 closes. Otherwise showDialog(id) runs; for 4 and 5 that is the save/discard/cancel
		// dialog from onCreateDialog. The item always counts as handled.
		if (!sheetController.modified && !sheetController.hasChangeInfo()
				|| !Constant.isOpenCompleted || !Constant.isExcelEdit) {
			switch (id) {
			case 4:
				openNewExcel();
				break;
			case 5:
				closeOrConfirm();
				break;
			default:
				break;
			}
		} else {
			showDialog(id);
		}
		return true;
	}

	private String parentDirectoryOf(String fp) {
		// '/a/b/c.png' gives '/a/b'. A path without a slash makes substring throw, since the end
		// index is then -1.
		return fp.substring(0, fp.lastIndexOf("/"));
	}

	private void showToastById(int resourceId) {
		// The toast is kept in the toast field so that hideBrushPrompt can cancel it.
		toast = AdBannerHelper.makeToast(this, resourceId, null);
		toast.show();
	}

	/**
	 * Loads the workbook at path sheet by sheet into new SheetView objects, and is meant for a
	 * worker thread. It returns -1 when the engine cannot open the file and 20 when loading
	 * stopped early for size or memory. Otherwise it returns the last native result, which for a
	 * workbook with no sheets is 0.
	 */
	final synchronized int readWorkbook(String path) {
		int aborted = 0;
		int textLength = 0;
		sheetController.modified = false;
		boolean isXlsx;
		// isXlsx tells layoutPicture whether the file is in one of the newer formats.
		if (!path.toLowerCase().endsWith(".xlsx")
				&& !path.toLowerCase().endsWith(".xlsm")
				&& !path.toLowerCase().endsWith(".xltm")) {
			isXlsx = false;
		} else {
			isXlsx = true;
		}
		DebugLog.log("begin thread", "is running");
		// Template copies are not recorded in the recent file list.
		if (path != gainTemplatePath && path != assetTemplatePath
				&& path != cashTemplatePath && !fromAttach && !fromHandler) {
			// The test compares references, so only these exact String objects are skipped; an
			// equal path built elsewhere is still recorded.
			RecentFileStore rfs = new RecentFileStore();
			rfs.addRecentFile(path, 0);
			rfs.saveFiles();
		}
		boolean firstSheetShown = false;
		// Waits for the temp-file cleaner to report done before the engine opens the file.
		waitForTempFile();
		ExcelSheetInfo shinfo = new ExcelSheetInfo();
		HVnative excelOpen = new HVnative();
		excelOpenReader = new ExcelOpenReader();
		byte[] filename = path.getBytes();
		DebugLog.log("ExcelReaderOpen ", "begin");
		int result = excelOpen.ExcelReaderOpen(excelOpenReader, filename);
		// 0 means the reader opened. Any other value leads to the error handling after this block.
		if (result == 0) {
			DebugLog.log("ExcelReaderOpen ", "end");
			int sheetCount = excelOpen.ExcelReaderGetSheetInfo(excelOpenReader,
					shinfo);
			ExcelReaderProperty property = new ExcelReaderProperty();
			excelOpen.ExcelReadGetProperty(excelOpenReader, property);
			sheetController.setReaderProperty(property);
			DebugLog.log("read property handle=",
					String.valueOf(property.mReaderProperty));
			DebugLog.log("sheetnum=", String.valueOf(sheetCount));
			int sheetNo = 0;
			int returnCode;
			// One pass per sheet. On leaving, returnCode holds the last native result and result
			// holds the abort flag, which decides the outcome after the loop.
			while (true) {
				if (sheetNo >= sheetCount) {
					returnCode = result;
					result = aborted;
					break;
				}
				try {
					// A cancel request before a sheet starts ends the loop without adding that
					// sheet.
					if (!loadState.isCancelRequested()) {
						DebugLog.log("begin ExcelReaderOpenSheet:", " ...1111");
						SheetView sheet = new SheetView(this, sheetController,
								this, uiHandler);
						DebugLog.log("begin ExcelReaderOpenSheet:", " ...22222");
						sheet.setSheetName(((ExcelReadWriteSheetInfo) shinfo.mvector
								.elementAt(sheetNo)).msheetName);
						DebugLog.log("begin ExcelReaderOpenSheet:", " ...3333");
						SheetCells sheetDataVector = sheet.getSheetDataVector();
						DebugLog.log("begin ExcelReaderOpenSheet:", " ...444");
						SheetCells sheetFormulsVector = sheet
								.getSheetFormulsVector();
						DebugLog.log("begin ExcelReaderOpenSheet:", " ...5555");
						ExcelSheetHandle sh = new ExcelSheetHandle();
						DebugLog.log("begin ExcelReaderOpenSheet:", " ...");
						result = excelOpen.ExcelReaderOpenSheet(excelOpenReader,
								sh, sheetNo);
						if (result == -1) {
							DebugLog.log("load sheet error:", " -1");
						} else {
							DebugLog.log("opensheet:",
									String.valueOf(sh.mSheetHandle));
						}
						int defwidth = excelOpen
								.ExcelReaderSheetDefualtColumnWidth(sh);
						DebugLog.log("defwidth:", String.valueOf(defwidth));
						int defhigh = excelOpen.ExcelReaderSheetDefualtRowHigh(sh);
						DebugLog.log("defhigh:", String.valueOf(defhigh));
						ColumnWidthIndex columnVector = sheet
								.getSheetViewColumnVector();
						// Both index maps get the same default column width and row height.
						columnVector.setDefaultColumnAndRow(defwidth, defhigh);
						ColumnWidthIndex rowVector = sheet.getSheetViewRVector();
						rowVector.setDefaultColumnAndRow(defwidth, defhigh);
						int cellCount = 0;
						while (!loadState.isCancelRequested()) {
							cellData cd = new cellData();
							int[] position = new int[2];
							result = excelOpen.ExcelReaderSheetCellData(sh, cd,
									position);
							if (result == -1 || cd == null) {
								break;
							}
							cellCount++;
							// Stop loading when the text volume exceeds the supported limit.
							if (textLength > (sh.mSheetHandle > 10000000 ? 1000000
									: 5000000)
									|| cd.mtype == 100) {
								// The limit is 1,000,000 characters when sh.mSheetHandle exceeds
								// 10,000,000 and 5,000,000 otherwise; a cell of type 100 also
								// stops the sheet. The cell that trips the check is not stored.
								DebugLog.log("num = ", String.valueOf(textLength));
								aborted = 1;
								break;
							}
							// Past the first 10,000 cells, single cells with an empty string are
							// skipped and add nothing to the text total.
							if (cellCount > 10000 && cd.mcellString != null
									&& cd.mcellString.length() == 0
									&& cd.mcol == 1 && cd.mrow == 1) {
								continue;
							}
							// A formula cell without formula text is kept as a plain value, and
							// one whose formula is only '=' is dropped.
							if (cd.mtype == 1 && cd.mFormulaString == null) {
								cd.mtype = 0;
							}
							if (cd.mtype == 1 && cd.mFormulaString != null
									&& cd.mFormulaString.trim().equals("=")) {
								continue;
							}
							if (cd.mFormulaString == "= " && cd.mtype == 1) {
								continue;
							}
							// Only cell text counts toward the limit; formula text does not.
							textLength = cd.mcellString != null ? cd.mcellString
									.length() + textLength : textLength;
							// The cell goes in first and its covered-cell entries after it.
							// Formula cells are also copied into the separate formula store.
							sheetDataVector.appendCellText(cd, position[0], position[1]);
							fillMergeRegion(sheetDataVector, cd, position[0],
									position[1]);
							if (cd.mFormulaString != null) {
								sheetFormulsVector.appendCellText(cd, position[0],
										position[1]);
							}
							// A merged cell extends the used range to its far corner. A cell at
							// column 3 spanning 2 columns makes the last column 4.
							sheet.setMaxEdnColumn(position[0] + cd.mcol - 1);
							sheet.setMaxRow(position[1] + cd.mrow - 1);
						}
						// A sheet over the limit is closed and not added. result becomes 1, so the
						// load ends with message 20.
						if (aborted != 0) {
							excelOpen.ExcelCloseSheetRead(sh);
							returnCode = result;
							result = aborted;
							break;
						}
						int[] sizeInfo = new int[2];
						// The engine returns 1 while it has another entry, with the size in
						// sizeInfo[0] and the row or column index in sizeInfo[1].
						do {
							result = excelOpen.ExcelReaderSheetRowHigh(sh,
									sizeInfo);
							if (result != 1) {
								break;
							}
							rowVector.insertOrModifyValue(sizeInfo[1],
									sizeInfo[0]);
						} while (!loadState.isCancelRequested());
						do {
							result = excelOpen.ExcelReaderSheetcolumnWidth(sh,
									sizeInfo);
							if (result != 1) {
								break;
							}
							columnVector.insertOrModifyValue(sizeInfo[1],
									sizeInfo[0]);
						} while (!loadState.isCancelRequested());
						DebugLog.log("High width = ", "finish");
						// Pictures and graphics load only while the text total stays at or below
						// 50,000 characters.
						while (!loadState.isCancelRequested() && textLength <= 50000) {
							EPictures pictures = new EPictures();
							result = excelOpen.ExcelReadImage(sh, pictures);
							if (result == -1) {
								break;
							}
							sheet.layoutPicture(isXlsx, pictures);
							sheet.insertPicture(pictures, false);
							sheet.setMaxEdnColumn(pictures.m_rightColumn);
							sheet.setMaxRow(pictures.m_bottomRow);
						}
						while (!loadState.isCancelRequested() && textLength <= 50000) {
							EPictures pictures = new EPictures();
							// Graphic objects are marked as type 3 before they are read.
							pictures.m_type = 3;
							result = excelOpen.ExcelReadGraphic(sh, pictures);
							if (result == -1) {
								break;
							}
							sheet.layoutPicture(isXlsx, pictures);
							sheet.insertPicture(pictures, false);
						}
						excelOpen.ExcelCloseSheetRead(sh);
						// The empty sheet added in onCreate is removed just before the first
						// loaded sheet is added.
						if (!firstSheetShown) {
							sheetController.clearSheets();
							System.gc();
						}
						sheetController.addSheet(sheet, false);
						DebugLog.log("addSheet = ", "finish");
						if (!firstSheetShown) {
							// Message 8 is sent once, after the first sheet, and message 23 after
							// every sheet.
							sendHandlerMessage(8);
							firstSheetShown = true;
						}
						sendHandlerMessage(23);
						if (aborted != 0) {
							returnCode = result;
							result = aborted;
							break;
						}
						sheetNo++;
						continue;
					}
					returnCode = result;
					result = aborted;
				} catch (OutOfMemoryError e) {
					// Running out of memory keeps the sheets already added and forces result to 1,
					// so the message 20 path runs.
					e.getStackTrace();
					DebugLog.log("OutOfMemoryError", "error");
					returnCode = result;
					result = 1;
					System.gc();
				}
				break;
			}
			DebugLog.log("ExcelCloseSheetRead = ", "begin");
			// The reader is closed and the state reset whenever the reader had opened.
			excelOpen.ExcelReaderClose(excelOpenReader);
			loadState.resetState();
			DebugLog.log("ExcelReaderClose = ", "finish");
			if (result != 0) {
				System.gc();
				sendHandlerMessage(20);
				returnCode = 20;
			}
			return returnCode;
		}
		DebugLog.log("ExcelReaderOpen errorcode: =", String.valueOf(result));
		loadState.resetState();
		// Reader failure codes map to messages: 15 posts 12, 301 posts 15, and anything else posts
		// 13.
		if (result == 15) {
			sendHandlerMessage(12);
		} else if (result == 301) {
			sendHandlerMessage(15);
		} else {
			sendHandlerMessage(13);
		}
		return -1;
	}

	final String trimTrailingSpaces(String text) {
		int count = 0;
		// The loop stops before index 0, so the first character is never removed. 'ab  ' becomes
		// 'ab', but a string of three spaces keeps one.
		for (int i = text.length() - 1; i > 0 && text.charAt(i) == ' '; i--) {
			count++;
		}
		return count != 0 ? text.substring(0, text.length() - count) : text;
	}

	public void MenuonClick(View v) {
		// The arrow starts 10 px in. Example: at density 2 the popup is 560.5 px wide, and a
		// button at x 700 on a 1080 px screen would reach 1260.5. The arrow therefore moves 700 -
		// 519.5 = 180 px right.
		popupOffsetX = 10;
		v.getLocationOnScreen(location);
		if (!(location[0] + (pickerWidthDp * displayMetrics.density + 0.5F) < displayMetrics.widthPixels)) {
			popupOffsetX = (int) (location[0] - (displayMetrics.widthPixels - (pickerWidthDp
					* displayMetrics.density + 0.5F)));
		}
		if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"title_open_note")) {
			// The note button prompts for registration only when the paid version lacks the note
			// feature; otherwise it does nothing here.
			if (Constant.isPay && !Constant.isPayNote) {
				new RegistrationDialog(this, 1).show();
			}
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenFile")) {
			// While drawing, every menu button shows the exit-brush hint instead of its popup.
			if (!sheetController.drawing) {
				if (Constant.isExcelEdit) {
					popupContentView = getLayoutInflater().inflate(
							MResource.getIdByName(getApplication(), "layout",
									"word_file_editor"), null);
				} else {
					// Reader layouts drop the overflow result and set the arrow to half the
					// button's width.
					popupOffsetX = v.getWidth() / 2;
					popupContentView = getLayoutInflater().inflate(
							MResource.getIdByName(getApplication(), "layout",
									"word_file_reader_tv"), null);
				}
				showPopupContent(popupContentView, MResource.getIdByName(
						getApplication(), "id", "OpenFile"));
				togglePopup(popupContentView, v);
			} else {
				showExitCurrentBrushHint();
			}
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenView")) {
			if (!sheetController.drawing) {
				popupOffsetX = v.getWidth() / 2;
				popupContentView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"excel_view_tv"), null);
				showPopupContent(popupContentView, MResource.getIdByName(
						getApplication(), "id", "OpenView"));
				togglePopup(popupContentView, v);
			} else {
				showExitCurrentBrushHint();
			}
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenEdit")) {
			if (!sheetController.drawing) {
				if (Constant.isExcelEdit) {
					popupContentView = getLayoutInflater().inflate(
							MResource.getIdByName(getApplication(), "layout",
									"excel_edit_editor"), null);
				} else {
					popupOffsetX = v.getWidth() / 2;
					popupContentView = getLayoutInflater().inflate(
							MResource.getIdByName(getApplication(), "layout",
									"excel_edit_reader_tv"), null);
				}
				showPopupContent(popupContentView, MResource.getIdByName(
						getApplication(), "id", "OpenEdit"));
				togglePopup(popupContentView, v);
			} else {
				showExitCurrentBrushHint();
			}
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenInsert")) {
			if (!sheetController.drawing) {
				popupContentView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"excel_insert"), null);
				showPopupContent(popupContentView, MResource.getIdByName(
						getApplication(), "id", "OpenInsert"));
				togglePopup(popupContentView, v);
			} else {
				showExitCurrentBrushHint();
			}
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenFormat")) {
			if (!sheetController.drawing) {
				popupContentView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"excel_format"), null);
				showPopupContent(popupContentView, MResource.getIdByName(
						getApplication(), "id", "OpenFormat"));
				togglePopup(popupContentView, v);
			} else {
				showExitCurrentBrushHint();
			}
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenSend")) {
			if (!sheetController.drawing) {
				// Sharing needs a saved file; a new document gets a save-first toast.
				if (currentFilePath != null && currentFilePath.length() > 0) {
					CommunicationUtility.shareFile(this, currentFilePath);
				} else {
					ToastHelper.getInstance(this).showRes(MResource.getIdByName(
							getApplication(), "string", "saveFileFrist"));
				}
			} else {
				showExitCurrentBrushHint();
			}
		}
	}

	public int getCellIndex(int[] position, int page) {
		// Delegates to the sheet manager with the cell position and page.
		return sheetController.getSheetInt(position, page);
	}

	public Bitmap captureBitmap(View view) {
		Bitmap bitmap;
		// Returns null for a null view. The bitmap is RGB_565, so it has no alpha. The view is
		// drawn first; then, in draw mode, the strokes are drawn on top with the canvas shifted
		// down by getStatusBarHeight. A view with zero width or height makes createBitmap throw.
		if (view == null) {
			bitmap = null;
		} else {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			view.draw(canvas);
			canvas.translate(0.0F, getStatusBarHeight());
			if (sheetController.drawing) {
				sheetController.getCurrentSheet().drawFreeDraw(canvas);
			}
		}
		return bitmap;
	}

	public String resolveIntentPath(Intent intent) {
		// Returns the local path to open for an intent. A content URI is copied into tempDirPath
		// under a name chosen from its MIME type, and a file URI gives its own path. Without a
		// MIME type, any filename extra already present is returned.
		String filename = null;
		if (intent.getType() != null) {
			Uri file = intent.getData();
			if (file != null && file.getScheme().compareTo("content") == 0) {
				if (intent.getType().compareTo("application/vnd.ms-excel") == 0) {
					filename = getResources().getString(MResource.getIdByName(
							getApplication(), "string", "tempfilename"))
							+ ".xls";
				} else if (intent.getType().compareTo(
						"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") == 0) {
					filename = getResources().getString(MResource.getIdByName(
							getApplication(), "string", "tempfilename"))
							+ ".xlsx";
				} else if (intent.getType().compareTo(
						"application/vnd.ms-excel.template.macroEnabled.12") == 0) {
					filename = getResources().getString(MResource.getIdByName(
							getApplication(), "string", "tempfilename"))
							+ ".xltm";
				} else if (intent.getType().compareTo(
						"application/vnd.ms-excel.sheet.macroEnabled.12") == 0) {
					filename = getResources().getString(MResource.getIdByName(
							getApplication(), "string", "tempfilename"))
							+ ".xlsm";
				}
				// run() is called directly, so the copy finishes on the calling thread before the
				// path is stored.
				new StreamCopyThread(this, filename, intent).run();
				intent.putExtra("filename", tempDirPath + filename);
			} else {
				intent.putExtra("filename", intent.getData().getPath());
			}
		}
		return intent.getStringExtra("filename");
	}

	public String cellImagePath(int[] imageData, int width, int imageIndex,
			int[] imageStream, int imageSize) {
		// Stores the image data for imageIndex on the sheet manager and returns that index's PNG
		// path in the temp folder, for example TmpFilePath + "/3.png".
		sheetController.setSheetInt(imageData, imageIndex);
		return Constant.TmpFilePath + "/" + String.valueOf(imageIndex) + ".png";
	}

	/**
	 * The three icons go to the first three names (the go-to list); longer lists, such as the
	 * function categories and functions, show no icons.
	 */
	public List buildGotoItems(List items, String[] names, boolean selectFirst) {
		int[] icons = {
				MResource.getIdByName(getApplicationContext(), "drawable",
						"goto_cell"),
				MResource.getIdByName(getApplicationContext(), "drawable",
						"goto_header"),
				MResource.getIdByName(getApplicationContext(), "drawable",
						"goto_footer") };
		List result = new ArrayList<>();
		for (int i = 0; i < names.length; i++) {
			CheckItem ci = new CheckItem();
			ci.title = names[i].toString();
			// In any list the first three entries get the three icons in order, and entries from
			// the fourth on get none.
			if (i < icons.length) {
				ci.iconRes = icons[i];
			}
			if (selectFirst && i == 0) {
				ci.checked = true;
			}
			result.add(ci);
		}
		return result;
	}

	public void configureFocusOrder() {
		// Runs on every resume. It makes the draw tools focusable and sends D-pad down from each
		// title button to the edit-mode button, then from there to zoom-in.
		editModeButton.setFocusable(true);
		viewModeButton.setFocusable(true);
		scrawlBrushLayout.setFocusable(true);
		scrawlPenLayout.setFocusable(true);
		repealLayout.setFocusable(true);
		repeatLayout.setFocusable(true);
		scrawlColourLayout.setFocusable(true);
		scrawlThickLineLayout.setFocusable(true);
		titleBackLayout.setNextFocusLeftId(MResource.getIdByName(
				getApplication(), "id", "OpenSend"));
		titleBackLayout.setNextFocusDownId(MResource.getIdByName(
				getApplication(), "id", "cer_btn_edit1"));
		openFileButton.setNextFocusDownId(MResource.getIdByName(
				getApplication(), "id", "cer_btn_edit1"));
		openViewButton.setNextFocusDownId(MResource.getIdByName(
				getApplication(), "id", "cer_btn_edit1"));
		openEditButton.setNextFocusDownId(MResource.getIdByName(
				getApplication(), "id", "cer_btn_edit1"));
		openSendButton.setNextFocusDownId(MResource.getIdByName(
				getApplication(), "id", "cer_btn_edit1"));
		editModeButton.setNextFocusDownId(MResource.getIdByName(
				getApplication(), "id", "zoomin"));
	}

	public void showColorDialog(byte option, int oldColor) {
		// Shows the colour panel inside the current format popup with a back button, records which
		// attribute the pick is for, and seeds the picker with oldColor. The picker is 280 dp in
		// pixels, for example 840 at density 3. The document is marked modified as soon as the
		// panel opens.
		LinearLayout colorLayout = (LinearLayout) popupContentView
				.findViewById(MResource.getIdByName(getApplicationContext(),
						"id", "excel_edit_charcolorlayout"));
		colorLayout.setVisibility(View.VISIBLE);
		showBackButton(colorLayout);
		ColorPickerView colorPicker = (ColorPickerView) colorLayout
				.findViewById(MResource.getIdByName(getApplicationContext(),
						"id", "colordialog"));
		this.colorPickTarget = option;
		updateDisplaySize();
		ColorPickerView.updateSizes((int) (280.0F * getResources()
				.getDisplayMetrics().density + 0.5F));
		colorPicker.setColorChangedListener(new PaletteColorChangeListener(this));
		colorPicker.setColor(oldColor);
		sheetController.modified = true;
	}

	public void setToolClickListener(int i, LinearLayout btn) {
		// Binds a popup row by numeric code; showPopupContent supplies the codes. 33 and 34 share
		// the screenshot listener, and codes not listed leave the row unbound.
		switch (i) {
		case 1:
			btn.setOnClickListener(new GarbageCollectListener(this));
			break;
		case 3:
			btn.setOnClickListener(new SaveListener(this));
			break;
		case 4:
			btn.setOnClickListener(new SaveToastListener(this));
			break;
		case 5:
			btn.setOnClickListener(new SimpleActionListener(this));
			break;
		case 8:
			btn.setOnClickListener(new ZoomMenuListener(this));
			break;
		case 9:
			btn.setOnClickListener(new PostActionListener(this));
			break;
		case 11:
			btn.setOnClickListener(new GotoMenuListener(this));
			break;
		case 12:
			btn.setOnClickListener(new UndoRedoListener(this));
			break;
		case 15:
			btn.setOnClickListener(new PopupListener(this));
			break;
		case 17:
			btn.setOnClickListener(new WifiCheckListener(this));
			break;
		case 18:
			btn.setOnClickListener(new InsertPictureClickListener(this));
			break;
		case 19:
			btn.setOnClickListener(new InsertCellClickListener(this));
			break;
		case 20:
			btn.setOnClickListener(new SortListener(this));
			break;
		case 21:
			btn.setOnClickListener(new InsertFunctionClickListener(this));
			break;
		case 22:
			btn.setOnClickListener(new MenuActionOneClickListener(this));
			break;
		case 23:
			btn.setOnClickListener(new MenuActionTwoClickListener(this));
			break;
		case 24:
			btn.setOnClickListener(new MenuActionThreeClickListener(this));
			break;
		case 25:
			btn.setOnClickListener(new MenuActionFourClickListener(this));
			break;
		case 26:
			btn.setOnClickListener(new FontSizeOpenClickListener(this));
			break;
		case 27:
			btn.setOnClickListener(new FontColorClickListener(this));
			break;
		case 28:
			btn.setOnClickListener(new FillColorClickListener(this));
			break;
		case 29:
			btn.setOnClickListener(new BorderColorClickListener(this));
			break;
		case 30:
			btn.setOnClickListener(new GravityToggleClickListener(this));
			break;
		case 31:
			btn.setOnClickListener(new ShowSheetListClickListener(this));
			break;
		case 32:
			btn.setOnClickListener(new PrintClickListener(this));
			break;
		case 33:
			btn.setOnClickListener(new ScreenShotListener(this));
			break;
		case 34:
			btn.setOnClickListener(new ScreenShotListener(this));
			break;
		case 100:
			btn.setOnClickListener(new CustomColorClickListener(this));
			break;
		case 111:
			btn.setOnClickListener(new CellFormatListener(this));
			break;
		case 204:
			btn.setOnClickListener(new ServerSwitchListener(this));
			break;
		case 205:
			btn.setOnClickListener(new OrientationDialogListener(this));
			break;
		default:
			break;
		}
	}

	public void togglePopup(View pop, View view) {
		// A second press on a button closes its popup. A popup dismissed some other way is
		// replaced by a new one, which, unlike the first, is created with
		// setOutsideTouchable(false).
		if (popupWindow == null) {
			popupWindow = new PopupWindow(pop,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAsDropDown(view, -1, 0);
			popupWindow.update();
		} else if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		} else {
			popupWindow = null;
			popupWindow = new PopupWindow(pop,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupWindow.setOutsideTouchable(false);
			popupWindow.showAsDropDown(view, -1, 0);
			popupWindow.update();
		}
	}

	public void showBackButton(LinearLayout layout) {
		// The back button of the format popup gets a listener that holds the panel it was shown
		// for.
		ImageButton backButton = (ImageButton) popupContentView
				.findViewById(MResource.getIdByName(getApplicationContext(),
						"id", "excel_format_back"));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FormatPanelToggleListener(this, backButton,
				layout));
	}

	public void updateZoomButtons(SheetView sheet) {
		// Both buttons are enabled first, so only the limit reached stays off. Zoom 0.25 matches
		// 1/4.0, the last step, and disables zoom-in; a zoom that matches no step counts as step 0
		// and disables zoom-out. The sheet's zoom is also set again to its current value.
		sheetController.viewHelper.setIsZoomOutEnabled(true);
		sheetController.viewHelper.setIsZoomInEnabled(true);
		float zoom = sheet.getZoom();
		sheet.setZoom(zoom);
		int level = 0;
		while (true) {
			if (level >= zoomLevels.length) {
				level = 0;
				break;
			}
			if (Math.abs(zoom - 1.0F / zoomLevels[level]) <= 0.01) {
				break;
			}
			level++;
		}
		if (level == zoomLevels.length - 1) {
			sheetController.viewHelper.setIsZoomInEnabled(false);
		} else if (level == 0) {
			sheetController.viewHelper.setIsZoomOutEnabled(false);
		}
	}

	public void openFile(String path) {
		// Starts a background load of path behind a progress dialog and ignores null or empty
		// paths. The path fields and title change before acquireForLoad is asked, so they change
		// even when it refuses.
		if (path != null && path.length() != 0) {
			new TempFileCleaner(this, tempDirPath, "ExcelEditor").start();
			currentFilePath = path;
			lastFilePath = currentFilePath;
			setTitle(new File(currentFilePath).getName());
			Constant.isOpenCompleted = false;
			if (loadState.acquireForLoad(this)) {
				new Thread(null, openFileTask, "test thread").start();
				if (toolbarController != null) {
					toolbarController.hideToolbars(false);
				}
				openProgress = new OpenFileProgress(this, loadState);
				openProgress.setCancelled(true);
				openProgress.showDialog();
			}
		}
	}

	public void convertPdf(String path, Integer resolution, Integer quality, int colorMode) {
		// The PDF temp path is set before the export starts.
		Constant.convertPdfTempPath = Constant.getRootdir() + "/.jpg";
		sheetController.exportPdf(path, resolution, quality, colorMode);
	}

	public void setModified(boolean modified) {
		sheetController.modified = modified;
	}

	public void buildSheetNameItems(String[] names, boolean selectFirst) {
		// Replaces fileNameItems with one entry per name, the first checked when selectFirst is
		// true.
		fileNameItems = new ArrayList<>();
		for (int i = 0; i < names.length; i++) {
			CheckItem ci = new CheckItem();
			ci.title = names[i].toString();
			if (selectFirst && i == 0) {
				ci.checked = true;
			}
			fileNameItems.add(ci);
		}
	}

	public boolean copyRawResource(String control, int mFileName) {
		// Copies a raw resource to control, replacing any existing file, and reports whether the
		// file exists afterwards; IO errors are only printed. The whole resource is read in one
		// call into a buffer sized by available().
		File file = new File(control);
		if (file.exists()) {
			file.delete();
		}
		// The template folder (.wordeditor under the root) may not exist yet on a fresh storage.
		file.getParentFile().mkdirs();
		InputStream iStream = getResources().openRawResource(mFileName);
		try {
			DataOutputStream mOutputStream = new DataOutputStream(
					new FileOutputStream(control));
			byte[] buffer = new byte[iStream.available()];
			iStream.read(buffer);
			iStream.close();
			mOutputStream.write(buffer);
			mOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new File(control).exists();
	}

	public void openPendingIntent() {
		// Consumes the flag set by onNewIntent and opens the intent's file, unless it equals the
		// open one ignoring case.
		if (intentPending) {
			intentPending = false;
			String filename = resolveIntentPath(getIntent());
			if (currentFilePath == null || filename == null
					|| filename.compareToIgnoreCase(currentFilePath) != 0) {
				openFile(filename);
			}
		}
	}

	public void MenuonClickBinder(LinearLayout layout) {
		layout.setOnClickListener(new MenuClickListener(this));
	}

	public void openTemplate(String path) {
		// Works like openFile for a template, but currentFilePath and the title stay unchanged and
		// the path is kept in pendingOpenPath for openTemplateTask.
		if (path != null && path.length() != 0) {
			new TempFileCleaner(this, tempDirPath, "ExcelEditor").start();
			this.pendingOpenPath = path;
			new File(this.pendingOpenPath);
			Constant.isOpenCompleted = false;
			if (loadState.acquireForLoad(this)) {
				new Thread(null, openTemplateTask, "test thread").start();
				if (toolbarController != null) {
					toolbarController.hideToolbars(false);
				}
				openProgress = new OpenFileProgress(this, loadState);
				openProgress.setCancelled(true);
				openProgress.showDialog();
			}
		}
	}

	public void stopReadWrite() {
		HVnative excelOpen = new HVnative();
		// Asks the engine to stop only when a read is running and a reader exists, then raises the
		// stop flags for both reading and writing.
		if (loadState.isReading() && excelOpenReader != null) {
			excelOpen.ExcelStopReadOrWrite(excelOpenReader);
		}
		loadState.stopReading();
		loadState.requestWriteStop();
	}

	@Override
	public void colorChanged(int color) {
		// In draw mode the colour only changes the pen. Otherwise the target chosen by
		// showColorDialog decides the range attribute, and any other target ignores the pick.
		if (sheetController.drawing) {
			if (Constant.isSdkVersionTwo) {
				sheetController.freeDraw.setPaintColour(color);
			} else {
				sheetController.legacyFreeDraw.setPaintColour(color);
			}
		} else {
			switch (colorPickTarget) {
			case 1:
				applyZoomOption(color, 2, 0.0F);
				break;
			case 2:
				applyZoomOption(color, 3, 0.0F);
				break;
			case 3:
				applyZoomOption(color, 4, 0.0F);
				break;
			default:
				break;
			}
		}
	}

	public void refreshFindReplace() {
		// Keeps the search helper on the current sheet while the bar is visible, for example after
		// a sheet switch.
		if (findReplaceBar.getVisibility() == View.VISIBLE) {
			findReplaceHelper.setSheetView(sheetController.getCurrentSheet());
		}
	}

	/**
	 * Any key except BACK and the navigation, volume, media, menu and search keys sets textPending.
	 * BACK clears keyInput, so applyFormulaResult does not then mark the document modified.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			sheetController.inputActive = false;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_STOP:
		case KeyEvent.KEYCODE_MEDIA_NEXT:
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			break;
		default:
			textPending = true;
			break;
		}
		// The event is always forwarded, so these flags are already set when onKeyDown runs.
		return super.dispatchKeyEvent(event);
	}

	public void scheduleZoomHide() {
		// Debounces the hide: each call cancels the pending hide and schedules a new one a second
		// later.
		uiHandler.removeCallbacks(zoomHideRunnable);
		uiHandler.postDelayed(zoomHideRunnable, 1000L);
	}

	public View getZoomControls() {
		// Creates the zoom toolbar once, with zoom speed 0, and caches it on the sheet manager;
		// later calls return that same instance.
		if (sheetController.viewHelper == null) {
			sheetController.viewHelper = new ZoomToolbar(this);
			sheetController.viewHelper.setZoomSpeed(0L);
			zoomHideRunnable = new EmptyRunnable(this);
			sheetController.viewHelper
					.setOnZoomInClickListener(new ZoomOutClickListener(this));
			sheetController.viewHelper
					.setOnZoomOutClickListener(new ZoomInClickListener(this));
		}
		return sheetController.viewHelper;
	}

	public void toggleGravity() {
		// Flips sensor rotation and saves the choice. With sensing off, the screen is locked to
		// landscape when landscapeLocked is set and to portrait otherwise.
		Constant.g_isGravity = !Constant.g_isGravity;
		if (Constant.g_isGravity) {
			if (Constant.isShowPrompt) {
				showToastById(MResource.getIdByName(getApplication(),
						"string", "viewer_open_gravity_sensing"));
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			if (Constant.isShowPrompt) {
				showToastById(MResource.getIdByName(getApplication(),
						"string", "viewer_close_gravity_sensing"));
			}
			if (landscapeLocked) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		Constant.putGravity(this, Constant.g_isGravity);
	}

	public void leaveDrawMode() {
		// Does nothing unless drawing. exitDrawMode does the same reset without the check and also
		// hides the close-rubber tool.
		if (sheetController.drawing) {
			resetDrawState();
			sheetController.drawing = false;
		}
	}

	public void saveIfNotSaved() {
		// Applies the reference image for lastFilePath only while sheet 0 is current, and only on
		// the first call or when the document is modified.
		if ((pendingSave || sheetController.modified)
				&& sheetController.getCurrentSheetIndex() == 0) {
			sheetController.applyRefImage(lastFilePath);
			pendingSave = false;
		}
	}

	protected boolean showFileDetails() {
		// Shows the details of the open file in a reused dialog builder, or a save-first toast for
		// a new document. It always reports the action as handled.
		String theFile = currentFilePath;
		if (theFile != null && theFile.length() != 0) {
			FileDetails details = new FileDetails(theFile, this);
			if (detailsDialog == null) {
				detailsDialog = new DialogBuilder(this);
			}
			View dialogView = View.inflate(this, MResource.getIdByName(
					getApplication(), "layout", "explore_file_details_activity"),
					null);
			detailsDialog.setTitle(MResource.getIdByName(getApplication(),
					"string", "viewer_file_details_activity_title"));
			View viewContent = details.populateView(dialogView);
			detailsDialog.setContentView(viewContent);
			detailsDialog.setPositiveButton(MResource.getIdByName(
					getApplication(), "string", "ok"), new DismissDialogListener(
					this));
			detailsDialog.show();
		} else {
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "saveFileFrist"));
		}
		return true;
	}

	public void resetLoadState() {
		// Same stop flags as stopReadWrite, but without asking the engine to abort.
		loadState.stopReading();
		loadState.requestWriteStop();
	}

	public void showExitCurrentBrushHint() {
		AdBannerHelper.makeToast(this, MResource.getIdByName(getApplication(),
				"string", "exit_current_brush_please"), null).show();
	}

	public SheetView getCurrentSheet() {
		return sheetController.getCurrentSheet();
	}

	public void buildSheetNameItemList() {
		// Built once: the four shift options, with the first checked.
		if (sheetNameItems == null) {
			sheetNameItems = new ArrayList<>();
			CharSequence[] names = getShiftOptionNames();
			for (int i = 0; i < 4; i++) {
				CheckItem ci = new CheckItem();
				ci.title = names[i].toString();
				if (i == 0) {
					ci.checked = true;
				}
				sheetNameItems.add(ci);
			}
		}
	}

	public CharSequence[] getShiftOptionNames() {
		// Order matters: shift left, shift up, entire row, entire column, matching the entries
		// built in buildSheetNameItemList.
		return new CharSequence[] {
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_Shiftcellsleft")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_Shiftcellsup")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_Entrierow")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_Entriecolumn")) };
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 1000 cell format, 2000 file browser, 3000 Save As browser, 4000 function
		// picker, 8000 picture picker.
		switch (requestCode) {
		case 1000:
			switch (resultCode) {
			case Activity.RESULT_OK: {
				CellFormatData userData = new CellFormatData();
				userData.readBundleData(data.getExtras());
				sheetController.getCurrentSheet().setActivtyCellFormat(userData);
				sheetController.getCurrentSheet().requestFocus();
				break;
			}
			default:
				break;
			}
			break;
		case 2000:
			switch (resultCode) {
			case Activity.RESULT_OK: {
				new TempFileCleaner(this, tempDirPath, "ExcelEditor").start();
				String mPath = data.getExtras().getString("filename");
				DebugLog.log("filename =", mPath);
				currentFilePath = mPath;
				lastFilePath = currentFilePath;
				setTitle(new File(currentFilePath).getName());
				// Same start sequence as openFile. When acquireForLoad refuses, the new path is
				// kept but nothing loads.
				if (loadState.acquireForLoad(this)) {
					DebugLog.log("filename =", "start thread begin");
					new Thread(null, openFileTask, "test thread").start();
					toolbarController.hideToolbars(false);
					openProgress = new OpenFileProgress(this, loadState);
					openProgress.setCancelled(true);
					openProgress.showDialog();
					break;
				}
				DebugLog.log("filename =", "no start thread");
				break;
			}
			case 1000:
				// A result of 1000 from the browser relaunches HYFFileExploreGridList under
				// request 2000, so the chosen file comes back through the case above.
				startGrid = data.getBooleanExtra("StartGrid", false);
				if (startGrid) {
					data.setClass(this, HYFFileExploreGridList.class);
				} else {
					data.setClass(this, HYFFileExploreGridList.class);
				}
				startActivityForResult(data, 2000);
				break;
			default:
				break;
			}
			break;
		case 3000: {
			boolean reopen = data.getBooleanExtra("openFile", false);
			switch (resultCode) {
			case Activity.RESULT_OK: {
				String fileName = (String) data
						.getCharSequenceExtra("SaveAsFileName");
				String typedName = (String) data
						.getCharSequenceExtra("typedSaveAsFileName");
				SaveAsCallback callback = new ExcelSaveAsCallback(this, this, reopen);
				new SaveAsDialog2(this, callback, ".xls").showSaveAsDialog(fileName, null, 0);
				break;
			}
			// Result 2 reopens Save As on the returned path with its name minus the extension:
			// /x/y/book.xls gives book.
			case 2: {
				String path = (String) data
						.getCharSequenceExtra("SaveAsFileName");
				String name = path.substring(path.lastIndexOf("/") + 1);
				String saveAsName = name.substring(0, name.lastIndexOf("."));
				SaveAsCallback callback = new ExcelSaveAsCallback(this, this, reopen);
				new SaveAsDialog2(this, callback, ".xls").showSaveAsDialog(path,
						saveAsName, 0);
				break;
			}
			default: {
				// Any other result reopens Save As, keeping the typed name. It opens in the folder
				// of lastFilePath, or lastFilePath itself if it is a folder, else in the storage
				// root.
				String typedSaveAsFileName = (String) data
						.getCharSequenceExtra("typedSaveAsFileName");
				String path2 = Constant.getRootdir();
				if (lastFilePath != null && lastFilePath.length() > 0) {
					File f = new File(lastFilePath);
					path2 = f.isDirectory() ? lastFilePath : f.getParent();
				}
				SaveAsCallback callback = new ExcelSaveAsCallback(this, this, reopen);
				new SaveAsDialog2(this, callback).showSaveAsDialog(path2,
						typedSaveAsFileName, 0);
				break;
			}
			}
			break;
		}
		case 4000:
			switch (resultCode) {
			case Activity.RESULT_OK: {
				String functionName = data.getStringExtra("functionName");
				insertFormulaText(sheetController.getCellEditText(),
						functionName);
				break;
			}
			default:
				break;
			}
			break;
		case 8000:
			switch (resultCode) {
			case Activity.RESULT_OK: {
				String filePath = (String) data
						.getCharSequenceExtra("GetInsertPictureName");
				setParentPath(filePath);
				// The picture's folder is remembered through setParentPath before it is inserted.
				insertPicture(filePath);
				sheetController.modified = true;
				break;
			}
			default:
				break;
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// With portrait locked, only the requested orientation is set and nothing is measured
		// again.
		if (sheetController.portraitLocked) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else {
			DebugLog.log("thwy", "onConfigurationChanged");
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			updateDisplaySize();
			// The popup is dismissed but the field is kept, so togglePopup later sees it not
			// showing and builds a new one.
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			sheetNameBar.dismissTip();
			if (printSetting != null) {
				printSetting.adjustDialogWidth();
				if (PrintPreviewDialog.dialog != null) {
					printSetting.progressHelper.adjustDialogWidth();
				}
			}
			if (!fromHandler) {
				measureTitleBar();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs in order: global state, window features, the start check, then layout and
		// widgets, then the file or template load, and last the zoom bar.
		if (Constant.mPackage == null) {
			Constant.getMPackage(this);
		}
		DebugLog.log("thwy", "onCreate");
		Constant.getSDKVersion();
		transferUtil = new UtilTransfer();
		String appExtra = getIntent().getStringExtra("MYAPP");
		String rootdir = Constant.getRootdir();
		gainTemplatePath = rootdir + "/.wordeditor/gain_excel.xls";
		assetTemplatePath = rootdir + "/.wordeditor/asset_excel.xls";
		cashTemplatePath = rootdir + "/.wordeditor/cash_excel.xls";
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Constant.isProgramStarted = true;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		StorageChecker.setExcelActivity(this);
		StorageChecker.setSdState(1);
		ActivityStack.getInstance().pushActivity(this);
		// A registered install turns on the full feature set and hides the poster.
		if (getSharedPreferences("psw_info", 0).getBoolean(
				"isRegisterVersion", false)) {
			Constant.isDemoVirsion = false;
			Constant.isOpenFingerPaint = true;
			Constant.isTranslate = true;
			Constant.isPDFTranslate = true;
			Constant.isReading = true;
			Constant.isPrint = true;
			Constant.isFileManage = true;
			Constant.isShowScreenShot = true;
			Constant.isCanVisitLan = true;
			Constant.isCanShareFile = true;
			Constant.isCanWordTranslate = true;
			Constant.isCanReadCHMEpub = true;
			Constant.isCanRemoteHelp = true;
			Constant.isPosterShow = false;
			Constant.isRegister = false;
		}
		// Sensor rotation follows the system auto-rotate setting. If the setting cannot be read,
		// the flag keeps its previous value.
		try {
			if (Settings.System.getInt(getContentResolver(),
					"accelerometer_rotation") == 0) {
				Constant.g_isGravity = false;
			} else {
				Constant.g_isGravity = true;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		fromHandler = getIntent().getBooleanExtra("isFromHandler", false);
		fromAttach = getIntent().getBooleanExtra("isFromAttach", false);
		// requestWindowFeature must run before setContentView, which comes further down.
		if (fromHandler) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		engineStarted = false;
		selectStoragePath(getIntent());
		tempDirPath = Constant.getRootdir() + "/.officeeditor/";
		// A failed start check posts message 3 and finishes; checkStartState has already posted
		// the reason.
		if (!checkStartState()) {
			Message msg = new Message();
			msg.what = 3;
			uiHandler.sendMessage(msg);
			finish();
		} else {
			Constant.selectTempPath();
			Constant.createViewerTempPath();
			// A failure to set the native temp path is ignored.
			try {
				HVnative.HVebSetTempPath(tempDirPath);
			} catch (Exception e) {
			}
			engineStarted = true;
			Constant.g_isexcelrunning = true;
			new TempFileCleaner(this, tempDirPath, "ExcelEditor").start();
			loadState = new ReadWriteState();
			toolbarController = new ToolbarController(this);
			findReplaceHelper = new FindReplaceHelper();
			normalScreen = true;
			setContentView(MResource.getIdByName(getApplication(), "layout",
					"excel_exceledit2_admob"));
			posterLayout = (LinearLayout) findViewById(MResource.getIdByName(
					getApplication(), "id", "linearLayout_poster1"));
			if (Constant.isPosterShow) {
				posterLayout.setVisibility(View.VISIBLE);
				if (adHelper == null) {
					adHelper = new AdBannerHelper(this);
					adHelper.isStopped = false;
					adHelper.loadAd();
				} else {
					adHelper.isStopped = false;
					adHelper.loadAd();
				}
			} else {
				posterLayout.setVisibility(View.GONE);
			}
			if (!fromHandler) {
				// The custom title layout is set after setContentView, as the custom-title feature
				// requires.
				if (Constant.isExcelEdit) {
					getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
							MResource.getIdByName(getApplication(), "layout",
									"title_file_excel_editor_normal"));
				} else {
					getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
							MResource.getIdByName(getApplication(), "layout",
									"title_file_excel_reader_normal_tv"));
				}
				titleBackLayout = (LinearLayout) findViewById(MResource
						.getIdByName(getApplication(), "id", "ll_title_back"));
				titleBackLayout.setOnClickListener(new BrowseModeClickListener(this));
				titleOpenNoteLayout = (LinearLayout) findViewById(MResource
						.getIdByName(getApplication(), "id", "title_open_note"));
				MenuonClickBinder(titleOpenNoteLayout);
				if (!Constant.isShowNote) {
					titleOpenNoteLayout.setVisibility(View.GONE);
				}
				titleNoteImage = (ImageView) findViewById(MResource.getIdByName(
						getApplication(), "id", "excel_exceledit2_ImageView"));
				titleNoteImage.setOnClickListener(new ExcelEditSaveClickListener(
						this));
				fileNameText = (TextView) findViewById(MResource.getIdByName(
						getApplication(), "id", "filename"));
				opPopLayout = (LinearLayout) findViewById(MResource.getIdByName(
						getApplication(), "id", "OpPop"));
				ImageView popImage = (ImageView) findViewById(MResource
						.getIdByName(getApplication(), "id", "OpenPop"));
				TextView popText = (TextView) findViewById(MResource
						.getIdByName(getApplication(), "id", "OpenPop_text"));
				opPopLayout.setOnClickListener(new ReadModeToggleListener(this, popImage,
						popText));
				openFileButton = (LinearLayout) findViewById(MResource
						.getIdByName(getApplication(), "id", "OpenFile"));
				MenuonClickBinder(openFileButton);
				openViewButton = (LinearLayout) findViewById(MResource
						.getIdByName(getApplication(), "id", "OpenView"));
				MenuonClickBinder(openViewButton);
				openEditButton = (LinearLayout) findViewById(MResource
						.getIdByName(getApplication(), "id", "OpenEdit"));
				MenuonClickBinder(openEditButton);
				openInsertButton = (LinearLayout) findViewById(MResource
						.getIdByName(getApplication(), "id", "OpenInsert"));
				MenuonClickBinder(openInsertButton);
				openFormatButton = (LinearLayout) findViewById(MResource
						.getIdByName(getApplication(), "id", "OpenFormat"));
				MenuonClickBinder(openFormatButton);
				openSendButton = (LinearLayout) findViewById(MResource
						.getIdByName(getApplication(), "id", "OpenSend"));
				MenuonClickBinder(openSendButton);
				// The send button is bound but kept hidden.
				openSendButton.setVisibility(View.GONE);
				openBackButton = (LinearLayout) findViewById(MResource
						.getIdByName(getApplication(), "id", "OpenBack"));
				openBackButton.setOnClickListener(new BrowseModeClickListener2(this,
						appExtra));
			} else {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			RelativeLayout gravityToolbar = (RelativeLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "RelativeLayoutGravity"));
			printDocCallback = new PrintDocCallback(this);
			toolbarController.setToolbarView(gravityToolbar,
					ToolbarType.em_Gravity_toolbar);
			RelativeLayout sheetLayout = (RelativeLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "RelativeLayout01"));
			openProgress = null;
			sheetController = new SheetManager(this, uiHandler);
			sheetController.setSheetContainer(sheetLayout);
			EditText cell = (EditText) findViewById(MResource.getIdByName(
					getApplication(), "id", "EditText02"));
			if (!Constant.isExcelEdit) {
				cell.setEnabled(false);
			}
			if (Constant.isSimpleVirsion) {
				cell.setEnabled(false);
			}
			sheetController.setCellEditText((EditText) findViewById(MResource
					.getIdByName(getApplication(), "id", "EditText02")));
			sheetNameLayout = (RelativeLayout) findViewById(MResource
					.getIdByName(getApplication(), "id",
							"RelativeLayoutSheetName"));
			FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			sheetNameBar = new SheetNameView(this, inputMethodManager, uiHandler);
			sheetNameLayout.addView(sheetNameBar, nameParams);
			sheetNameBar.attachSheetLayout();
			sheetNameLayout.setBackgroundColor(Color.GRAY);
			toolbarController.setToolbarView(sheetNameLayout,
					ToolbarType.em_sheetName_toobar);
			initManageToolbar();
			sheetController.setCellPositionText((TextView) findViewById(MResource
					.getIdByName(getApplication(), "id", "EditText01")));
			sheetController.setToolBar(toolbarController);
			// An empty sheet is added and made current at once, so the screen has a sheet before
			// loading ends. readWorkbook clears it when the first loaded sheet arrives.
			sheetController.addSheet(new SheetView(this, sheetController, this,
					uiHandler), false);
			sheetController.switchSheet(0);
			initCalculateToolbar();
			initFindReplaceBar();
			RelativeLayout drawLayout = (RelativeLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "ExcelLinearLayout"));
			RelativeLayout.LayoutParams drawParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			drawParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Newer SDK levels use FreeDrawView2. Older ones use FreeDrawView, ordered on top with
			// a translucent surface so the sheet shows through.
			if (Constant.isSdkVersionTwo) {
				sheetController.freeDraw = new FreeDrawView2(this, this,
						sheetController.getCurrentSheet());
				drawLayout.addView(sheetController.freeDraw, drawParams);
			} else {
				sheetController.legacyFreeDraw = new FreeDrawView(this,
						this, sheetController.getCurrentSheet());
				sheetController.legacyFreeDraw.setZOrderOnTop(true);
				sheetController.legacyFreeDraw.getHolder().setFormat(
						PixelFormat.TRANSLUCENT);
				drawLayout.addView(sheetController.legacyFreeDraw, drawParams);
			}
			fingerPaintLayout = (LinearLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "excel_fingerPaint"));
			if (!Constant.isExcelEdit) {
				// Read-only mode moves the finger-paint bar to a 5 px top margin.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fingerPaintLayout
						.getLayoutParams();
				layoutParams.topMargin = 5;
				fingerPaintLayout.setLayoutParams(layoutParams);
			}
			editModeButton = findViewById(MResource.getIdByName(
					getApplication(), "id", "cer_btn_edit1"));
			editModeButton.setOnClickListener(new ToolbarClickListener(this));
			if (fromHandler) {
				editModeButton.setVisibility(View.GONE);
			}
			viewModeButton = findViewById(MResource.getIdByName(
					getApplication(), "id", "cer_btn_view1"));
			viewModeButton.setOnClickListener(new ToolbarClickListener(this));
			scrawlPenLayout = (LinearLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "cer_scrawl_pen"));
			scrawlPenLayout.setOnClickListener(new ToolbarClickListener(this));
			scrawlBrushLayout = (LinearLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "cer_scrawl_brush"));
			scrawlBrushLayout.setOnClickListener(new ToolbarClickListener(this));
			repealLayout = (LinearLayout) findViewById(MResource.getIdByName(
					getApplication(), "id", "cer_linearLayout_repeal"));
			repealLayout.setOnClickListener(new ToolbarClickListener(this));
			repealCountText = (TextView) findViewById(MResource.getIdByName(
					getApplication(), "id", "cer_btn_repeal_num"));
			repeatLayout = (LinearLayout) findViewById(MResource.getIdByName(
					getApplication(), "id", "cer_linearLayout_repeat"));
			repeatLayout.setOnClickListener(new ToolbarClickListener(this));
			repeatCountText = (TextView) findViewById(MResource.getIdByName(
					getApplication(), "id", "cer_btn_repeat_num"));
			scrawlClearLayout = (LinearLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "cer_scrawl_clear"));
			scrawlClearLayout.setOnClickListener(new ToolbarClickListener(this));
			scrawlColourLayout = (LinearLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "cer_scrawl_colour"));
			scrawlColourLayout.setOnClickListener(new ToolbarClickListener(this));
			scrawlTransparencyLayout = (LinearLayout) findViewById(MResource
					.getIdByName(getApplication(), "id",
							"cer_scrawl_transparency"));
			scrawlTransparencyLayout.setOnClickListener(new ToolbarClickListener(
					this));
			scrawlThickLineLayout = (LinearLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "cer_scrawl_thickLine"));
			scrawlThickLineLayout.setOnClickListener(new ToolbarClickListener(
					this));
			scrawlOpenRubberLayout = (LinearLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "cer_scrawl_openRubber"));
			scrawlOpenRubberLayout.setOnClickListener(new ToolbarClickListener(
					this));
			scrawlCloseRubberLayout = (LinearLayout) findViewById(MResource
					.getIdByName(getApplication(), "id", "cer_scrawl_closeRubber"));
			scrawlCloseRubberLayout.setOnClickListener(new ToolbarClickListener(
					this));
			sheetController.drawDocument = new DocumentFreeDraw();
			if (Constant.isSimpleVirsion) {
				toolbarController.hideToolbars(true);
			}
			// The cell edit box reports focus, text and touch events to their own listeners, and
			// it starts unfocused.
			EditTextFocusListener focusListener = new EditTextFocusListener(this);
			FormulaTextWatcher textWatcher = new FormulaTextWatcher(this);
			cell.setOnFocusChangeListener(focusListener);
			cell.addTextChangedListener(textWatcher);
			cell.setOnTouchListener(new ExcelEditTouchListener(this));
			cell.clearFocus();
			titleFileLayout = (LinearLayout) findViewById(MResource.getIdByName(
					getApplication(), "id", "LinearLayout_title_file"));
			if (!fromHandler) {
				measureTitleBar();
			}
			if (Constant.g_isGravity) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			String filename = null;
			// An intent that carries a MIME type is turned into a filename extra here, before the
			// common open code below.
			if (getIntent().getType() != null) {
				Uri receivedFile = getIntent().getData();
				try {
					Thread.sleep(10L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String lowerPath = getIntent().getData().getPath().toLowerCase();
				boolean isExcelFile = lowerPath.endsWith(".xls")
						|| lowerPath.endsWith(".xlsx")
						|| lowerPath.endsWith(".xlsm")
						|| lowerPath.endsWith(".xltm");
				// Content URIs, and file URIs whose path lacks an Excel extension, are copied into
				// tempDirPath. At least 1 MiB (1048576 bytes) must be free there, or the activity
				// ends.
				if (receivedFile != null
						&& receivedFile.getScheme().compareTo("content") == 0
						|| !isExcelFile) {
					if (Constant.getAvailableSize(new File(tempDirPath)) < 1048576L) {
						showMessageById(10);
						finish();
						return;
					}
					if (getIntent().getType().compareTo(
							"application/vnd.ms-excel") == 0) {
						filename = getResources().getString(MResource.getIdByName(
								getApplication(), "string", "tempfilename"))
								+ ".xls";
					} else if (getIntent().getType().compareTo(
							"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") == 0) {
						filename = getResources().getString(MResource.getIdByName(
								getApplication(), "string", "tempfilename"))
								+ ".xlsx";
					} else if (getIntent().getType().compareTo(
							"application/vnd.ms-excel.template.macroEnabled.12") == 0) {
						filename = getResources().getString(MResource.getIdByName(
								getApplication(), "string", "tempfilename"))
								+ ".xltm";
					} else if (getIntent().getType().compareTo(
							"application/vnd.ms-excel.sheet.macroEnabled.12") == 0) {
						filename = getResources().getString(MResource.getIdByName(
								getApplication(), "string", "tempfilename"))
								+ ".xlsm";
					}
					new StreamCopyThread(this, filename, getIntent()).run();
					getIntent().putExtra("filename", tempDirPath + filename);
					DebugLog.log("XLS=====MMS==== fileName", tempDirPath
							+ filename);
				} else {
					// A local Excel path is opened where it is.
					String path = getIntent().getData().getPath();
					DebugLog.log("getIntent().getType()111", path);
					if (!path.toLowerCase().endsWith(".xls")
							&& !path.toLowerCase().endsWith(".xlsx")
							&& !path.toLowerCase().endsWith(".xlsm")
							&& !path.toLowerCase().endsWith(".xltm")) {
						ToastHelper.getInstance(this).showResWithDuration(MResource
								.getIdByName(getApplication(), "string",
										"warn_invalidate_file_type"),
								Toast.LENGTH_LONG);
						finish();
						return;
					}
					getIntent().putExtra("filename", path);
				}
			}
			// With a filename, the load starts in the background. Without one, the screen starts
			// as a new, unmodified document, and the type extra may open a bundled template: 1
			// asset, 2 gain, 3 cash.
			newDocument = false;
			String openPath = getIntent().getStringExtra("filename");
			if (openPath != null && openPath.length() != 0) {
				currentFilePath = openPath;
				lastFilePath = currentFilePath;
				new File(currentFilePath);
				if (!fromHandler) {
					fileNameText.setText(fileNameOf(openPath));
					setParentPath(openPath);
				}
				Constant.isOpenCompleted = false;
				if (loadState.acquireForLoad(this)) {
					new Thread(null, openFileTask, "test thread").start();
					if (toolbarController != null) {
						if (Constant.isSimpleVirsion) {
							toolbarController.hideToolbars(true);
						} else {
							toolbarController.hideToolbars(false);
						}
					}
					openProgress = new OpenFileProgress(this, loadState);
					openProgress.setCancelled(true);
					openProgress.showDialog();
				}
			} else {
				sheetController.modified = false;
				Constant.isOpenCompleted = true;
				newDocument = true;
				if (!fromHandler) {
					fileNameText.setText(MResource.getIdByName(getApplication(),
							"string", "excel_newsheet"));
				}
				sheetNameBar.setSheetModel(sheetController);
				switch (getIntent().getIntExtra("type", 0)) {
				case 1:
					if (copyRawResource(assetTemplatePath, MResource.getIdByName(
							getApplication(), "raw", "asset_excel"))) {
						openTemplate(assetTemplatePath);
					}
					break;
				case 2:
					if (copyRawResource(gainTemplatePath, MResource.getIdByName(
							getApplication(), "raw", "gain_excel"))) {
						openTemplate(gainTemplatePath);
					}
					break;
				case 3:
					if (copyRawResource(cashTemplatePath, MResource.getIdByName(
							getApplication(), "raw", "cash_excel"))) {
						openTemplate(cashTemplatePath);
					}
					break;
				default:
					break;
				}
			}
			initZoomBar();
			updateZoomButtons(sheetController.getCurrentSheet());
			titleBackLayout.requestFocus();
			if (Constant.isMessagePush) {
				com.umeng.message.f.a(this).g();
			}
			rootView = findViewById(MResource.getIdByName(getApplication(),
					"id", "relativeLayout1"));
			// The posted updater runs after the first layout pass, when the root view has a
			// height.
			rootView.post(new ViewHeightUpdater(this));
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Dialogs 2, 4 and 5 share one save/discard/cancel dialog, and the id goes to the save and
		// discard listeners. 102 builds the transfer dialog with a new UtilTransfer, and unknown
		// ids give null.
		switch (id) {
		case 1: {
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle(MResource.getIdByName(getApplication(), "string",
					"hint"));
			builder.setMessage(getResources().getString(MResource.getIdByName(
					getApplication(), "string", "excel_openingfile")));
			builder.setCancelable(true);
			dialog = builder.create();
			break;
		}
		case 2:
		case 4:
		case 5:
			dialog = new AlertDialog.Builder(this)
					.setIcon(MResource.getIdByName(getApplication(),
							"drawable", "icon_dialog_question"))
					.setTitle(MResource.getIdByName(getApplication(), "string",
							"wordeditor_file_changed"))
					.setPositiveButton(MResource.getIdByName(getApplication(),
							"string", "wordeditor_alert_dialog_save"),
							new ExcelDialogClickListener(this, id))
					.setNegativeButton(MResource.getIdByName(getApplication(),
							"string", "wordeditor_alert_dialog_cancel"),
							new ResetFlagClickListener(this))
					.setNeutralButton(MResource.getIdByName(getApplication(),
							"string", "wordeditor_alert_dialog_discard"),
							new ExcelConfirmClickListener(this, id)).create();
			break;
		case 102:
			transferUtil = new UtilTransfer();
			dialog = transferUtil.createTransferDialog(this);
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	/**
	 * If onStart ran, mediaReceiver is unregistered under the same condition onStart used to
	 * register it. The static sheet zoom is reset to 1.0 for the next instance.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (showReceiver != null) {
			unregisterReceiver(showReceiver);
		}
		UtilTransfer.closeMtc();
		if (showReceiver != null
				&& ("/sdcard".equals(Constant.selectedPath) && 3 != Constant.appStyle
				|| !Constant.isAigoSdcard2Available())) {
			unregisterReceiver(mediaReceiver);
		}
		if (sheetController != null) {
			sheetController.getCurrentSheet();
			SheetView.setmZoomValue(1.0F);
		}
		if (sheetController != null && sheetController.drawDocument.size() > 0) {
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(
					getApplication(), "string", "format_write_save_not_support"));
		}
		if (sheetController != null) {
			sheetController.getCurrentSheet().clearFreeDraw();
		}
		if (Constant.isPosterShow && adHelper != null) {
			adHelper.destroyAds();
		}
		// Whichever draw view matches the SDK level has its strokes reset.
		if (sheetController != null && Constant.isSdkVersionTwo) {
			sheetController.freeDraw.resetDrawing();
		} else if (sheetController != null) {
			sheetController.legacyFreeDraw.resetStroke();
		}
		destroyed = true;
		// Global registrations are undone only if onCreate got past the start check.
		if (engineStarted) {
			Constant.g_isexcelrunning = false;
			StorageChecker.setExcelActivity(null);
			StorageChecker.setSdState(0);
			ActivityStack.getInstance().removeActivity(this);
		}
		finish();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Never consumes a key, so the views handle every key as usual.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Track the press so that a long press can be told apart on key up.
			if (event.getRepeatCount() == 0) {
				event.startTracking();
				menuLongPressPending = false;
			} else {
				menuLongPressPending = true;
			}
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (!sheetController.drawing) {
				if (menuLayout != null) {
					if (menuToggle) {
						menuToggle = false;
						disableFocusables();
						menuLayout.setVisibility(View.VISIBLE);
						menuStartText.setFocusable(true);
						menuScreenText.setFocusable(true);
						menuExitText.setFocusable(true);
						menuStartText.setFocusableInTouchMode(true);
						menuStartText.requestFocusFromTouch();
					} else {
						menuToggle = true;
						enableFocusables();
						menuLayout.setVisibility(View.GONE);
						menuStartText.setFocusable(false);
						menuScreenText.setFocusable(false);
						menuExitText.setFocusable(false);
					}
				}
			} else {
				showExitCurrentBrushHint();
			}
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && sheetController.drawing
				&& !Constant.isSdkVersionTwo) {
			// BACK in legacy draw mode leaves drawing. It frees the buffer, restores sensor
			// rotation, turns off the eraser, leaves draw mode and shows the zoom bar again.
			sheetController.legacyFreeDraw.suppressDraw = true;
			sheetController.legacyFreeDraw.recycle();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			if (Constant.isShowPrompt) {
				AdBannerHelper.makeToast(this, MResource.getIdByName(
						getApplication(), "string", "Browse_mode"), null).show();
			}
			if (Constant.isSdkVersionTwo) {
				if (sheetController.freeDraw.eraserOn) {
					sheetController.freeDraw.eraserOn = false;
				}
			} else if (sheetController.legacyFreeDraw.eraserOn) {
				sheetController.legacyFreeDraw.eraserOn = false;
			}
			focusEnabled = true;
			exitDrawMode();
			sheetController.viewHelper.setVisibility(View.VISIBLE);
			editModeButton.requestFocus();
			result = true;
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (sheetController.tipEnabled) {
					Toast.makeText(activity, "\u5410\u8273", Toast.LENGTH_LONG)
							.show();
				}
				// A running print job is told to stop.
				if (PrintSetting.printEngine != null) {
					PrintSetting.printEngine.stopped = true;
				}
				if (!sheetController.drawing) {
					// When drawIsNull reports true, the convert prompt takes the place of the exit
					// handling.
					if (sheetController.drawDocument.drawIsNull()) {
						showConvertPrompt();
						break;
					}
					if (Constant.isSdkVersionTwo) {
						sheetController.freeDraw.releaseBitmap();
					} else {
						sheetController.legacyFreeDraw.recycle();
					}
					// Full screen is left first, and a later BACK then exits.
					if (!normalScreen) {
						toggleFullScreen();
						return true;
					}
					// Loads and saves are stopped before the unsaved-changes check. When that
					// check shows a dialog the key is consumed; otherwise the default BACK
					// handling runs.
					stopReadWrite();
					if (confirmExitIfChanged()) {
						return true;
					}
					break;
				}
				showExitCurrentBrushHint();
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_SEARCH:
			case KeyEvent.KEYCODE_MEDIA_STOP:
			case KeyEvent.KEYCODE_MEDIA_NEXT:
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			case KeyEvent.KEYCODE_MEDIA_REWIND:
			case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
				break;
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				// Play/pause toggles scroll mode. The first press moves focus to the sheet and
				// takes it from the title controls with a start toast; the next press restores
				// them.
				if (!sheetController.drawing) {
					if (focusEnabled) {
						focusEnabled = false;
						sheetController.switchSheetFocused(sheetController
								.getCurrentSheetIndex());
						titleBackLayout.setFocusable(false);
						openFileButton.setFocusable(false);
						openViewButton.setFocusable(false);
						openEditButton.setFocusable(false);
						openSendButton.setFocusable(false);
						editModeButton.setFocusable(false);
						sheetController.viewHelper.zoomInButton.setFocusable(false);
						sheetController.viewHelper.zoomOutButton.setFocusable(false);
						sheetNameBar.setFocusable(false);
						ToastHelper.getInstance(this).showRes(MResource
								.getIdByName(getApplication(), "string",
										"scroll_line_excel_start"));
						break;
					}
					focusEnabled = true;
					sheetController.disableSheetFocus();
					titleBackLayout.setFocusable(true);
					openFileButton.setFocusable(true);
					openViewButton.setFocusable(true);
					openEditButton.setFocusable(true);
					openSendButton.setFocusable(true);
					editModeButton.setFocusable(true);
					sheetController.viewHelper.zoomInButton.setFocusable(true);
					sheetController.viewHelper.zoomOutButton.setFocusable(true);
					sheetNameBar.setFocusable(true);
					ToastHelper.getInstance(this).showRes(MResource.getIdByName(
							getApplication(), "string", "scroll_line_excel_stop"));
				}
				break;
			case KeyEvent.KEYCODE_CHANNEL_UP:
				// Channel keys scroll by one page, the height of the sheet-name bar, only in
				// scroll mode; otherwise they show a hint toast.
				if (!focusEnabled) {
					sheetController.getCurrentSheet().scrollPage(false,
							sheetNameLayout.getHeight());
					break;
				}
				ToastHelper.getInstance(this).showRes(MResource.getIdByName(
						getApplication(), "string", "no_scroll_mode_excel"));
				break;
			case KeyEvent.KEYCODE_CHANNEL_DOWN:
				if (!focusEnabled) {
					sheetController.getCurrentSheet().scrollPage(true,
							sheetNameLayout.getHeight());
					break;
				}
				ToastHelper.getInstance(this).showRes(MResource.getIdByName(
						getApplication(), "string", "no_scroll_mode_excel"));
				break;
			default: {
				InputMethodManager nIM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				EditText cell = (EditText) findViewById(MResource.getIdByName(
						getApplication(), "id", "EditText02"));
				// With a hardware keyboard, any other key marks the document modified, flags typed
				// input and sends focus to the cell edit box.
				if (Constant.isHasKeyboard()) {
					sheetController.modified = true;
					sheetController.inputActive = true;
					if (cell.isFocused()) {
						cell.requestFocus();
						break;
					}
					cell.requestFocus();
				}
				break;
			}
			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		boolean result;
		// A held MENU toggles scroll mode, the same switch as play/pause in onKeyDown.
		if (menuLongPressPending && keyCode == KeyEvent.KEYCODE_MENU) {
			if (!sheetController.drawing) {
				if (focusEnabled) {
					focusEnabled = false;
					sheetController.switchSheetFocused(sheetController
							.getCurrentSheetIndex());
					titleBackLayout.setFocusable(false);
					openFileButton.setFocusable(false);
					openViewButton.setFocusable(false);
					openEditButton.setFocusable(false);
					openSendButton.setFocusable(false);
					editModeButton.setFocusable(false);
					sheetController.viewHelper.zoomInButton.setFocusable(false);
					sheetController.viewHelper.zoomOutButton.setFocusable(false);
					sheetNameBar.setFocusable(false);
					ToastHelper.getInstance(this).showRes(MResource.getIdByName(
							getApplication(), "string", "scroll_line_excel_start"));
				} else {
					focusEnabled = true;
					sheetController.disableSheetFocus();
					titleBackLayout.setFocusable(true);
					openFileButton.setFocusable(true);
					openViewButton.setFocusable(true);
					openEditButton.setFocusable(true);
					openSendButton.setFocusable(true);
					editModeButton.setFocusable(true);
					sheetController.viewHelper.zoomInButton.setFocusable(true);
					sheetController.viewHelper.zoomOutButton.setFocusable(true);
					sheetNameBar.setFocusable(true);
					ToastHelper.getInstance(this).showRes(MResource.getIdByName(
							getApplication(), "string", "scroll_line_excel_stop"));
				}
			}
			result = super.onKeyLongPress(keyCode, event);
		} else {
			result = super.onKeyLongPress(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// A short MENU release opens or closes the key menu. The release that follows a long
			// press is swallowed.
			if (menuLongPressPending) {
				menuLongPressPending = false;
				return result;
			}
			if (!sheetController.drawing) {
				if (menuLayout != null) {
					if (menuToggle) {
						menuToggle = false;
						disableFocusables();
						menuLayout.setVisibility(View.VISIBLE);
						menuStartText.setFocusable(true);
						menuScreenText.setFocusable(true);
						menuExitText.setFocusable(true);
						menuStartText.setFocusableInTouchMode(true);
						menuStartText.requestFocusFromTouch();
					} else {
						menuToggle = true;
						enableFocusables();
						menuLayout.setVisibility(View.GONE);
						menuStartText.setFocusable(false);
						menuScreenText.setFocusable(false);
						menuExitText.setFocusable(false);
					}
				}
			} else {
				showExitCurrentBrushHint();
			}
		}
		result = super.onKeyUp(keyCode, event);
		return result;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Menu commands go to the current sheet together with the change tracker.
		sheetController.getCurrentSheet().handleMenuCommand(item.getItemId(),
				sheetController.getChangeTracker());
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent runs first so that openPendingIntent reads the new intent. Any load is
		// stopped, then the file opens at once, or dialog 2 asks about unsaved changes first.
		setIntent(intent);
		if (Constant.g_isexcelrunning) {
			intentPending = true;
			HVnative excelOpen = new HVnative();
			if (loadState.isReading() && excelOpenReader != null) {
				excelOpen.ExcelStopReadOrWrite(excelOpenReader);
			}
			loadState.stopReading();
			loadState.requestWriteStop();
			if (!sheetController.modified && !sheetController.hasChangeInfo()
					|| !Constant.isOpenCompleted) {
				openPendingIntent();
			} else {
				showDialog(2);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.a(this);
		}
		// Hides the soft keyboard of the cell edit box whenever the screen pauses.
		DebugLog.log("thwy", "onResume");
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(((EditText) findViewById(MResource
						.getIdByName(getApplication(), "id", "EditText02")))
						.getWindowToken(), 0);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 2:
		case 4:
		case 5: {
			// The title and button texts are set again each time the dialog is shown again.
			AlertDialog alert = (AlertDialog) dialog;
			alert.setTitle(MResource.getIdByName(getApplication(), "string",
					"wordeditor_file_changed"));
			// The buttons exist once the dialog has been created (on its first showing they were
			// given the same texts by the builder).
			if (alert.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
				alert.getButton(AlertDialog.BUTTON_POSITIVE).setText(
						MResource.getIdByName(getApplication(), "string",
								"wordeditor_alert_dialog_save"));
				alert.getButton(AlertDialog.BUTTON_NEUTRAL).setText(
						MResource.getIdByName(getApplication(), "string",
								"wordeditor_alert_dialog_discard"));
				alert.getButton(AlertDialog.BUTTON_NEGATIVE).setText(
						MResource.getIdByName(getApplication(), "string",
								"wordeditor_alert_dialog_cancel"));
			}
			break;
		}
		default:
			break;
		}
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.b(this);
		}
		DebugLog.log("thwy", "onResume");
		configureFocusOrder();
	}

	/**
	 * A ShowReceiver is registered the first time onStart runs and kept until onDestroy.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// mediaReceiver is registered on every onStart where the condition holds; showReceiver is
		// registered only once.
		if ("/sdcard".equals(Constant.selectedPath) && 3 != Constant.appStyle
				|| !Constant.isAigoSdcard2Available()) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.belralin.tranfer.RECEIVE_PHOTO");
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			filter.addDataScheme("file");
			registerReceiver(mediaReceiver, filter);
		}
		DebugLog.log("thwy", "onStart");
		if (showReceiver == null) {
			showReceiver = new ShowReceiver(this);
			showFilter = new IntentFilter();
			showFilter.addAction("com.belralin.transfer.showActivity");
			showFilter.addAction("com.belralin.tranfer.RECEIVE_PHOTO");
			registerReceiver(showReceiver, showFilter);
		}
		DebugLog.logDebug("jdoe", "onStart```` isCanStart:" + checkStartState());
		if (!checkStartState()) {
			Message msg = new Message();
			msg.what = 3;
			uiHandler.sendMessage(msg);
		}
		// Posts 105 or 106 from RecentFileActivity.serverRunning, as the View popup does.
		if (!RecentFileActivity.serverRunning) {
			Message msg = uiHandler.obtainMessage();
			msg.what = 105;
			uiHandler.sendMessage(msg);
		} else {
			Message msg = uiHandler.obtainMessage();
			msg.what = 106;
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		DebugLog.log("thwy", "onStop");
		// Marks the ad helper stopped and calls startRotation on it while the screen is stopped.
		if (Constant.isPosterShow && adHelper != null) {
			adHelper.isStopped = true;
			adHelper.startRotation();
		}
	}

	public String[] getFormulaCategoryNames() {
		// Fixed order: all, date and time, math and trig, text, logical.
		return new String[] {
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_formul_All")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_formul_DateandTime")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_formul_MathandTrig")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_formul_Text")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_formul_Logical")) };
	}

	public String[] getFormulaNames() {
		return new String[] {
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_sum")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_dollor")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_dot")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_comma")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_average")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_count")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_max")),
				getResources().getString(
						MResource.getIdByName(getApplicationContext(),
								"string", "excel_min")) };
	}

	public void showPrintSetting() {
		// printSetting must already exist; nothing in this method creates it.
		printSetting.showPrintDialog(false);
	}

	/**
	 * Takes back the hint toast (exit the brush first, ...) that may still be showing.
	 */
	public void hideBrushPrompt() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public void clearAllDraw() {
		// Clears the bitmap, the stroke history and its temporary copy, and resets both counters
		// to (0).
		if (Constant.isSdkVersionTwo) {
			sheetController.freeDraw.clearBitmap();
		} else {
			sheetController.legacyFreeDraw.clearBitmap();
		}
		sheetController.drawDocument.clearDraw();
		sheetController.drawDocument.clearDrawTemp();
		repealCountText.setText("(0)");
		repeatCountText.setText("(0)");
		sheetController.invalidateSheet();
	}

	public void showThickLineDialog() {
		View view = LayoutInflater.from(this).inflate(
				MResource.getIdByName(this, "layout", "thickline_degrees"), null);
		seekBar = (SeekBar) view.findViewById(MResource.getIdByName(this, "id",
				"thickLine_bar"));
		seekBar.setProgressDrawable(getResources().getDrawable(
				MResource.getIdByName(this, "drawable", "thickline_bg")));
		// The bar runs from 0 to 100 at five steps per unit, so a stroke width of 4 shows as 20.
		// In drawMode 2 it shows Constant.multiple_flag instead.
		if (sheetController.drawMode == 2) {
			seekBar.setMax(100);
			int progress = (int) (Constant.multiple_flag * 5.0F);
			seekBar.setProgress(progress);
		} else {
			seekBar.setMax(100);
			if (Constant.isSdkVersionTwo) {
				seekBar.setProgress(sheetController.freeDraw
						.getPaintStrokeWidth() * 5);
			} else {
				seekBar.setProgress(sheetController.legacyFreeDraw
						.getPaintStrokeWidth() * 5);
			}
		}
		seekBar.setOnSeekBarChangeListener(new FontStrokeSeekListener(this));
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(MResource.getIdByName(this, "string", "viewer_thickLine"))
				.setContentView(view)
				.setPositiveButton(MResource.getIdByName(this, "string",
						"alert_dialog_ok"), new DismissAlertListener(this))
				.setNegativeButton(MResource.getIdByName(this, "string",
						"alert_dialog_cancel"), new CancelNoopListener(this));
		builder.show();
	}

	public void showTransparencyDialog() {
		View view = LayoutInflater.from(this).inflate(
				MResource.getIdByName(this, "layout", "transparentd_degree"),
				null);
		seekBar = (SeekBar) view.findViewById(MResource.getIdByName(this, "id",
				"transparency_bar"));
		seekBar.setProgressDrawable(getResources().getDrawable(
				MResource.getIdByName(this, "drawable", "thickline_bg")));
		// The bar starts at the current alpha of the active draw view.
		if (Constant.isSdkVersionTwo) {
			seekBar.setProgress(sheetController.freeDraw.getAlphath());
		} else {
			seekBar.setProgress(sheetController.legacyFreeDraw.getAlphath());
		}
		seekBar.setOnSeekBarChangeListener(new TransparencySeekListener(this));
		new AlertDialog.Builder(this)
				.setTitle(MResource.getIdByName(this, "string",
						"viewer_transparency"))
				.setView(view)
				.setPositiveButton(MResource.getIdByName(this, "string",
						"alert_dialog_ok"), new DismissPromptListener(this))
				.setNegativeButton(MResource.getIdByName(this, "string",
						"alert_dialog_cancel"),
						new DialogNoopListener(this)).create().show();
	}

	public void updateRepealRepeatCount() {
		// The labels show the undo and redo stroke counts for the current sheet's page, such as
		// (3) and (0), then the sheet is invalidated.
		int repealCount = sheetController.drawDocument.getPathSize(true,
				getDrawPageIndex());
		repealCountText.setText("(" + repealCount + ")");
		int repeatCount = sheetController.drawDocument.getPathSize(false,
				getDrawPageIndex());
		repeatCountText.setText("(" + repeatCount + ")");
		sheetController.invalidateSheet();
	}

	public void exitDrawMode() {
		// Unlike leaveDrawMode, this resets even when not drawing and also hides the close-rubber
		// tool.
		scrawlCloseRubberLayout.setVisibility(View.GONE);
		resetDrawState();
		sheetController.drawing = false;
	}

	public int getDrawPageIndex() {
		// Draw pages are numbered from 1, so sheet index 0 is page 1. The value is also kept in
		// sheetNumber.
		sheetNumber = sheetController.getCurrentSheetIndex() + 1;
		return sheetNumber;
	}

	public void stopAndExit() {
		// Stops any loading or saving, then follows the unsaved-changes flow.
		stopReadWrite();
		confirmExitIfChanged();
	}

	public int getStatusBarHeight() {
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int top = rect.top;
		// Returns the top of the content view within the window, which captureBitmap uses as the
		// offset for the drawing overlay.
		return getWindow().findViewById(android.R.id.content).getTop();
	}

	/**
	 * 接收PPT广播，并转交给传输工具处理
	 */
	static class ShowReceiver extends BroadcastReceiver {
		final ExcelEditActivity activity;

		public ShowReceiver(ExcelEditActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			DebugLog.debug("dev_user", "ppt广播1*279");
			String action = intent.getAction();
			// Each broadcast action goes to the transfer helper with the activity as both context
			// and owner, along with code 0x66.
			activity.transferUtil.broadCastReceiver_Transfer(activity, activity, action, 0x66);
		}
	}
}

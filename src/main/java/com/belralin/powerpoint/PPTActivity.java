/*
 * Shows a presentation in a PPTSurfaceView and lets the user read, edit, search and replace, draw
 * by hand, run a slide show, bookmark, translate, read aloud, share and save it. onCreate checks
 * the start conditions, resolves the file from the intent (content URIs are first copied into the
 * temp folder) and builds one RelativeLayout that stacks the surface, the finger-paint layer and
 * many hidden panels. onResume then calls openFile, which calls loadDocument; loadDocument starts
 * a PPTReadFileThread that reports back through uiHandler, and status codes become toasts or a
 * finish in handleStatus. Title-bar buttons go to showPopupMenu, which inflates a popup through
 * togglePopup and wires its rows in buildPopupItems, and the row ids are handled in
 * handleMenuClick. State is shared through the static currentDocument, the Constant and PPTMode
 * statics, and the editMode flag, which decides which rows and prompts appear.
 */
package com.belralin.powerpoint;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brisaria.dictionary.JNI;
import com.belralin.ActivityStack;
import com.belralin.AdBannerHelper;
import com.belralin.BookmarkActivity;
import com.belralin.CheckItem;
import com.belralin.CheckLineAdapter;
import com.belralin.ColorChangeListener;
import com.belralin.ColorPickerDialog;
import com.belralin.ColorPickerView;
import com.belralin.CommunicationUtility;
import com.belralin.DialogBuilder;
import com.belralin.EcWordView;
import com.belralin.FileDetails;
import com.belralin.MyApplication;
import com.belralin.PictureBrowser;
import com.belralin.RecentFileActivity;
import com.belralin.RecentFileStore;
import com.belralin.RegistrationDialog;
import com.belralin.ScreenShot;
import com.belralin.ScreenToolbar;
import com.belralin.TempFileCleaner;
import com.belralin.ToastHelper;
import com.belralin.VoiceToolbar;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.DocScreenView;
import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.HVnative;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.InputDialog;
import com.belralin.docviewer.PptQuickToolbar;
import com.belralin.docviewer.PptSlideBar;
import com.belralin.docviewer.powerpoint.FindInfo;
import com.belralin.docviewer.powerpoint.FindThread;
import com.belralin.docviewer.powerpoint.PPTAutoShape;
import com.belralin.docviewer.powerpoint.PPTDocument;
import com.belralin.docviewer.powerpoint.PPTFingerPaint;
import com.belralin.docviewer.powerpoint.PPTMode;
import com.belralin.docviewer.powerpoint.PPTObject;
import com.belralin.docviewer.powerpoint.PPTReadFileThread;
import com.belralin.docviewer.powerpoint.PPTSlide;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;
import com.belralin.docviewer.powerpoint.TextBox;
import com.belralin.print.PrintSetting;
import com.belralin.transfer.Constants;
import com.belralin.transfer.MultiThreadClient;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.TcpServer;
import com.belralin.transfer.TransferMain;
import com.belralin.speech.SpeechPlayer;

import com.pelreno.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own colour-picker callback (colorChanged), TextWatcher and editor-action
 * listener for the hidden text input; the SensorEventListener methods are empty.
 */
public class PPTActivity extends Activity implements ColorChangeListener, SensorEventListener, TextWatcher,
        TextView.OnEditorActionListener {
    /**
     * Set in onCreate; used where a Context is needed for adapters, dialogs and toasts, including
     * from code that holds no reference to this activity.
     */
    static Context activityContext;
    /**
     * Replaced on each loadDocument, which clears the old one first; read through
     * getCurrentDocument and by onActivityResult, the close paths and the find code.
     */
    static PPTDocument currentDocument = null;
    /**
     * Starting colour for the colour pickers; the custom font colour picker is seeded with this
     * value minus 16777216.
     */
    private static int lastPickedColor = 1;
    /**
     * Request codes passed to startActivityForResult and dispatched on in onActivityResult;
     * request 3 (save-as folder chooser) and 17 (new document from openFile) are used as literals.
     */
    private static final int REQUEST_CAMERA_CAPTURE = 12;
    private static final int REQUEST_BOOKMARK = 11;
    private static final int REQUEST_TABLE_INSERT = 14;
    private static final int REQUEST_SHAPE_INSERT = 15;
    private static final int REQUEST_NEW_SLIDE = 16;
    private static final int REQUEST_PICTURE_BROWSE = 13;

    /**
     * Spinner shown by saveFile while a save runs; the save-failed status (36) dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Created on entering edit mode to run PostTimerTask 50 ms after start and then every 500 ms;
     * cancelled when edit mode is left and in onDestroy.
     */
    Timer cursorTimer;
    Toast noNextToast;
    /**
     * Result of showFileInfo, kept so the dialog can be touched outside to close it.
     */
    AlertDialog fileInfoDialog;
    RelativeLayout rootLayout;
    /**
     * Last result of increaseLineSpacing or shortenLineSpacing; false means the spacing did not
     * change, and the line-spacing panel highlights the other button.
     */
    private boolean lineSpaceChanged;
    LinearLayout fingerPaintButton;
    LinearLayout fingerPaintClearButton;
    LinearLayout undoButton;
    LinearLayout redoButton;
    LinearLayout colorButton;
    LinearLayout widthButton;
    LinearLayout alphaButton;
    LinearLayout saveButton;
    LinearLayout eraserButton;
    LinearLayout penButton;
    // Option groups of the paint toolbar, shown by DrawModeClickListener for pen or eraser.
    LinearLayout penPanel;
    LinearLayout colorPanel;
    LinearLayout eraserPanel;
    private TextView textBubbleLabel;
    private LinearLayout printItem;
    private LinearLayout setMenuButton;
    private LinearLayout functionMenuButton;
    private LinearLayout closeButton;
    private LinearLayout insertMenuButton;
    private LinearLayout fontMenuButton;
    private RelativeLayout insertSlideGroupRow;
    private ImageButton insertBackButton;
    private TextView insertTitleLabel;
    private LinearLayout insertMainList;
    private LinearLayout insertSlideList;
    private LinearLayout insertPictureList;
    private RelativeLayout insertPictureGroupRow;
    private TextView formatItemLabel;
    private TextView lineSpacingItemLabel;
    private LinearLayout hiddenFontRowA;
    private LinearLayout hiddenFontRowB;
    private LinearLayout hiddenFontRowC;
    private LinearLayout fullScreenRow;
    private TextView fullScreenLabel;
    private LinearLayout slideOptionRow;
    private TextView slideOptionLabel;
    private LinearLayout zoomRow;
    private LinearLayout zoomRowDivider;
    ImageView pictureView;
    /**
     * Picture waiting to be inserted, from the picture browser, the camera or the shape picker;
     * handed to surfaceView.insertBitmap before the insert broadcast.
     */
    private Bitmap pendingBitmap;
    /**
     * JPEG bytes of the camera or shape picture, encoded at quality 100.
     */
    private byte[] pendingBitmapBytes;
    /**
     * Source file for copyFile.
     */
    String savePath;
    private LinearLayout editRowTop;
    private LinearLayout editRowBottom;
    private View popupContentView;
    /**
     * The only menu popup; togglePopup either dismisses and nulls it or creates a new one, so a
     * second tap on a title button closes the menu.
     */
    PopupWindow popupWindow;
    private LinearLayout editToggleButton;
    private TextView editToggleLabel;
    private LinearLayout fileMenuButton;
    private LinearLayout popupHeader;
    /**
     * Filled in onCreate and refreshed in onConfigurationChanged; showPopupMenu uses its density
     * and width to place the popup arrow.
     */
    private DisplayMetrics displayMetrics;
    private LinearLayout fileInfoItem;
    private LinearLayout fileSaveItem;
    private TextView fileSaveLabel;
    private LinearLayout fileCloseItem;
    private LinearLayout readRow;
    private TextView readLabel;
    private LinearLayout translateOffGroup;
    private LinearLayout translateMiddleGroup;
    private LinearLayout translateOnGroup;
    private TextView findLabel;
    private LinearLayout fontMainList;
    private ImageButton fontBackButton;
    private LinearLayout formatList;
    private TextView fontTitleLabel;
    private TextView fontSizeLabel;
    private LinearLayout lineSpacingList;
    private ListView fontSizeList;
    private LinearLayout fontSizeRow;
    private LinearLayout fontSizeListContainer;
    private LinearLayout fontColorRow;
    private LinearLayout colorPickerContainer;
    private LinearLayout moreColorRow;
    private ColorPickerView colorPickerView;
    private ImageButton boldButton;
    private ImageButton italicButton;
    private ImageButton underlineButton;
    private ImageButton alignLeftButton;
    private RelativeLayout newSlideRow;
    private RelativeLayout copySlideRow;
    private RelativeLayout pasteSlideRow;
    private LinearLayout hiddenFunctionRow;
    private LinearLayout gravityRow;
    private LinearLayout serverRow;
    TextView serverLabel;
    private MultiThreadServer multiThreadServer;
    private ImageButton listBackButton;
    private TextView listTitleLabel;
    /**
     * Check lists built once, on first use, in handleMenuClick; the checked mark reflects the
     * zoom, interval or effect at that moment and is not rebuilt later.
     */
    private ArrayList<CheckItem> zoomItems;
    ArrayList<CheckItem> fontSizeItems;
    private ArrayList<CheckItem> effectItems;
    private ArrayList<CheckItem> intervalItems;
    private ListView popupList;
    private LinearLayout listContainer;
    private LinearLayout findRow;
    private LinearLayout transferRow;
    private LinearLayout screenshotRow;
    private LinearLayout shareRow;
    private LinearLayout pageNumberRow;
    private LinearLayout bookmarkListRow;
    private LinearLayout addBookmarkRow;
    private LinearLayout translateRow;
    private TextView translateLabel;
    private LinearLayout translateSwitchRow;
    private LinearLayout translateWordRow;
    private RelativeLayout deleteSlideRow;
    private RelativeLayout insertPictureRow;
    private RelativeLayout cameraRow;
    private RelativeLayout insertTextBoxRow;
    private RelativeLayout insertTableRow;
    private RelativeLayout insertShapeRow;
    private LinearLayout intervalRow;
    private LinearLayout effectRow;
    private LinearLayout repeatRow;
    private TextView effectSwitchLabel;
    private LinearLayout effectSwitchRow;
    private TextView repeatLabel;
    private LinearLayout paintToolbar;
    PPTFingerPaint fingerPaintView;
    private TextView undoCountLabel;
    private TextView redoCountLabel;
    private TextView statusLabel;
    private TextView intervalLabel;
    private TextView effectLabel;
    private ImageView editToggleIcon;
    private Bitmap transferBitmap;
    /**
     * Set while a replace is requested; findNext replaces the match it last showed, then resets
     * this and restarts the search.
     */
    public boolean replaceMode;
    PPTSurfaceView.MyReceiver surfaceReceiver;
    InsertReceiver insertReceiver;
    /**
     * Reset to true each time the slide-show options dialog opens.
     */
    boolean checkedOn = true;
    /**
     * Last status handled by handleStatus, used to drop an immediate repeat of the same status.
     */
    int lastMessage = 0;
    String lastTitle = null;
    /**
     * Folder shown by the save-as dialog; set by updateWorkPath after each save.
     */
    private String workPath = null;
    private String lastPathName = null;
    /**
     * Chooses mode 2 instead of 0 when FileNameDialog.show2 is called from saveAs and the save-as
     * result.
     */
    private boolean saveAsMode = false;
    /**
     * When set, the next saveFile writes its target path into the intent's "filename" extra and
     * clears this flag.
     */
    private boolean renameOnSave = false;
    boolean docOpened = false;
    boolean saving = false;
    /**
     * Point sizes offered in the format menu's font size list; the list adds one "custom" entry
     * after these 14, so it has 15 rows.
     */
    final float[] fontSizeValues = {8.0F, 10.0F, 12.0F, 14.0F, 16.0F, 18.0F, 20.0F, 22.0F, 24.0F, 26.0F, 28.0F, 36.0F, 48.0F, 72.0F};
    public PPTSurfaceView surfaceView = null;
    DeleteListPanel deleteListBar = null;
    Toast toastMessage = null;
    private String filePath = null;
    /**
     * Set when onCreate finishes before the layout is built; onDestroy then skips its cleanup of
     * Constant.fileName and temp files.
     */
    private boolean finishedEarly = false;
    private boolean aborted = false;
    private boolean fromMms = false;
    private boolean fromHistory = false;
    /**
     * onDestroy does its viewer-running and temp-file cleanup only when this is true.
     */
    private boolean viewerReady = false;
    boolean isCreated = false;
    /**
     * Set in onPause and onStop; onResume opens the file and starts the refresh timer only while
     * it is false, so that happens on the first resume only.
     */
    private boolean stopped = false;
    /**
     * Set when the file could not be opened for lack of space, so onDestroy skips the temp-file
     * cleanup.
     */
    private boolean skipSave = false;
    private boolean fromOffReader = false;
    boolean pendingOpen = true;
    /**
     * True while a received content URI is being copied into the temp folder; openFile polls every
     * 100 ms until it is false before loading.
     */
    public boolean writingStream = false;
    /**
     * Cleared by the fatal statuses in handleStatus; onPause cancels the current toast only while
     * it is still true, so the fatal message stays visible.
     */
    private boolean keepGoing = true;
    private boolean fullScreen = false;
    InputDialog inputDialog = null;
    String lastSavePath = null;
    boolean bookmarkPending = false;
    private boolean bookmarkStart = false;
    private int bookmarkPage = 1;
    public int bookmarkX = 0;
    public int bookmarkY = 0;
    boolean landscape = false;
    boolean textModeOn = false;
    TextFormatPanel editToolBar = null;
    private DeleteWritePanel editBar = null;
    SlidePanel slideBar = null;
    InsertPanel insertBar = null;
    LinespacingPanel lineSpaceBar = null;
    EmptyPanel alignBar = null;
    BulletNumberPanel bulletListBar = null;
    private SwitchView switchBar = null;
    public EditText textInput = null;
    /**
     * replaceReady stops a single match from being replaced twice before the highlights are
     * cleared; clearFindResults and clearFindBoxes set it back.
     */
    private boolean replaceReady = true;// FindReplace相关变量
    boolean findInProgress = false;// FindReplace相关变量
    /**
     * Refresh timer started in onResume (first after 900 ms, then every 900 ms) and cancelled in
     * onStop.
     */
    private Timer autoTimer = null;
    private TimerTask autoTimerTask = null;
    public PPTSlide slideOne = null;
    public PPTSlide slideTwo = null;
    public PPTSlide slideThree = null;
    PPTSlide slideFour = null;
    public int slideIndex = 0;
    public PPTDocument emptyDocument = new PPTDocument();
    public PPTDocument pendingDocument = null;
    public String replaceText = null;
    public int replaceStart = 0;
    String currentPath = "";
    public boolean waitShown = false;// 已经显示的dialog没有消失前不重复显示
    public VoiceToolbar topBar = null;
    protected DocScreenView titleBarView = null;
    private boolean phoneDevice = false;
    private boolean portraitMode = false;
    private boolean editMode = false;
    /**
     * Reused buffer for the popup anchor's screen position.
     */
    int[] location = new int[2];
    /**
     * Popup width in dp; at density 2.0 it becomes 280 * 2 + 0.5 = 560.5 px in showPopupMenu.
     */
    int popupWidthDp = 280;
    private DocumentFreeDraw freeDraw = new DocumentFreeDraw();
    boolean defaultFlag = true;
    /**
     * Receives messages from the reader, save and find threads and from this class; the handler
     * class holds this activity.
     */
    Handler uiHandler = new PPTMessageHandler(this);
    private final int modeOn = 2;
    private final int modeOff = 1;
    /**
     * Registered in onResume for media unmount, eject and removal, and unregistered in onPause, so
     * the two calls stay paired.
     */
    private BroadcastReceiver mediaReceiver = new CleanupReceiver(this);
    public ScreenToolbar screenBar = null;
    PptSlideBar slideBarView = null;
    public Thread workerThread = null;
    public Thread secondThread = null;
    private int totalSlides = 1;
    Runnable refreshRunnable = new RefreshRunnable(this);
    int tapCount = 0;
    public SearchReplaceView findBar = null;
    public boolean searchRepeat = false;
    public FindThread findThread = null;
    private boolean firstSearch = true;
    /**
     * Left padding of the popup header that holds the arrow image, computed in showPopupMenu.
     */
    private int popupOffsetX = 0;
    boolean extraFlag = false;
    PrintSetting printJob = null;
    public PrintRequireCallback printCallback = new PrintRequireCallback(this);
    /**
     * Message codes sent to uiHandler when sharing starts or stops.
     */
    final private int startServerMsg = 105;
    final private int stopServerMsg = 106;
    /**
     * Zoom choices as multiples; the list shows each as a percentage, for example 1.5 becomes
     * "150%".
     */
    final float[] zoomLevels = {0.5F, 1.0F, 1.5F, 2.0F, 2.5F, 3.0F, 3.5F, 4.0F};
    /**
     * Slide-show intervals in milliseconds, listed in whole seconds, for example 15000 as "15s".
     */
    final int[] intervalValues = {5000, 10000, 15000, 20000};
    /**
     * Slide transition codes; 1 to 5 map to the fade, sideways, down, corner and zoom strings in
     * both the list and the view menu label.
     */
    final int[] effectValues = {1, 2, 3, 4, 5};
    public PptQuickToolbar quickToolbar = null;
    PptSaveThread saveThread = null;
    /**
     * Height of the shown area (mbottom minus mtop), recorded when a bitmap is captured for
     * sending.
     */
    private int transferHeight = 0;
    private int[] transferSize = new int[4];

    /**
     * Looks up the paint toolbar's buttons and gives each its own DrawModeClickListener; it must
     * run after buildLayout has inflated paintToolbar, or every lookup fails on a null parent.
     */
    private void bindPaintToolbar() {
        fingerPaintButton = (LinearLayout) paintToolbar.findViewById(R.id.cer_btn_edit);
        fingerPaintButton.setOnClickListener(new DrawModeClickListener(this));
        // The finger-paint entry button is hidden when the feature flag is off; the other buttons
        // stay bound.
        if (!Constant.isOpenFingerPaint) {
            fingerPaintButton.setVisibility(View.GONE);
        }
        fingerPaintClearButton = (LinearLayout) paintToolbar.findViewById(R.id.cer_btn_view);
        fingerPaintClearButton.setOnClickListener(new DrawModeClickListener(this));
        penButton = (LinearLayout) paintToolbar.findViewById(R.id.cer_scrawl_pen);
        penButton.setOnClickListener(new DrawModeClickListener(this));
        eraserButton = (LinearLayout) paintToolbar.findViewById(R.id.cer_scrawl_brush);
        eraserButton.setOnClickListener(new DrawModeClickListener(this));
        undoButton = (LinearLayout) paintToolbar.findViewById(R.id.cer_linearLayout_repeal);
        undoButton.setOnClickListener(new DrawModeClickListener(this));
        undoCountLabel = (TextView) paintToolbar.findViewById(R.id.cer_btn_repeal_num);
        redoButton = (LinearLayout) paintToolbar.findViewById(R.id.cer_linearLayout_repeat);
        redoButton.setOnClickListener(new DrawModeClickListener(this));
        redoCountLabel = (TextView) paintToolbar.findViewById(R.id.cer_btn_repeat_num);
        colorButton = (LinearLayout) paintToolbar.findViewById(R.id.cer_scrawl_clear);
        colorButton.setOnClickListener(new DrawModeClickListener(this));
        widthButton = (LinearLayout) paintToolbar.findViewById(R.id.cer_scrawl_colour);
        widthButton.setOnClickListener(new DrawModeClickListener(this));
        alphaButton = (LinearLayout) paintToolbar.findViewById(R.id.cer_scrawl_transparency);
        alphaButton.setOnClickListener(new DrawModeClickListener(this));
        saveButton = (LinearLayout) paintToolbar.findViewById(R.id.cer_scrawl_thickLine);
        saveButton.setOnClickListener(new DrawModeClickListener(this));
        penPanel = (LinearLayout) paintToolbar.findViewById(R.id.ppt_paint_pen_panel);
        colorPanel = (LinearLayout) paintToolbar.findViewById(R.id.ppt_paint_color_panel);
        eraserPanel = (LinearLayout) paintToolbar.findViewById(R.id.ppt_paint_eraser_panel);
    }

    /**
     * The pen colour picker is sized to the screen's short side and seeded with the current paint
     * colour; the choice comes back through colorChanged, which sends it to the paint view while
     * surfaceView.ISSAVEBLOCK is set.
     */
    final void showPaintColourPicker() {
        updateColourPickerSize();
        new ColorPickerDialog(this, this, fingerPaintView.getPaintColour()).showFontColorDialog();
    }

    /**
     * Builds the whole screen on one RelativeLayout. The spacer layouts passed to setContentView
     * only exist to start the slide-in animation on a toolbar container; the final
     * setContentView(rootLayout) replaces them. Children are added in drawing order, so the
     * finger-paint layer and the paint toolbar sit above the surface and panels, and the top bar
     * is last.
     */
    private void buildLayout() {
        rootLayout = new RelativeLayout(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        Display display = getWindowManager().getDefaultDisplay();

        fingerPaintView = new PPTFingerPaint(this, freeDraw);
        // The surface is given the display size, the shared stroke store and uiHandler so its
        // threads can report back.
        surfaceView = new PPTSurfaceView(this, fingerPaintView, display.getWidth(),
                display.getHeight(), freeDraw, uiHandler);
        rootLayout.addView(surfaceView, params);
        setContentView(R.layout.ppt_edit_spacer);

        LinearLayout editSpacer = (LinearLayout) findViewById(R.id.ppteditor_toolbar_items);
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.ppt_bar_slide_in);

        slideUp.setInterpolator(new OvershootInterpolator());
        editSpacer.startAnimation(slideUp);

        // The text format toolbar is created first because the panels added after it are placed
        // relative to it.
        View editToolbar = getEditToolBar();

        // Id 1 is the anchor for every RelativeLayout.ABOVE rule that follows; changing it breaks
        // the placement of the slide, insert, bullet, delete and line-spacing panels.
        editToolbar.setId(1);

        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        editParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        editParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(editToolbar, editParams);

        View menuBar = getSwitchBar();
        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        menuParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rootLayout.addView(menuBar, menuParams);

        View slideStrip = getSlideBar();
        RelativeLayout.LayoutParams slideParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The slide panel opens directly above the bottom toolbar.
        slideParams.addRule(RelativeLayout.ABOVE, 1);
        rootLayout.addView(slideStrip, slideParams);

        View insertStrip = getInsertBar();
        RelativeLayout.LayoutParams insertParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        insertParams.addRule(RelativeLayout.ABOVE, 1);
        rootLayout.addView(insertStrip, insertParams);

        // Second spacer layout, only used to animate the bullet toolbar container.
        setContentView(R.layout.ppt_bullet_spacer);

        LinearLayout styleSpacer = (LinearLayout) findViewById(R.id.ppteditor_toolbar_bullet);
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.ppt_bar_slide_in);

        slideDown.setInterpolator(new OvershootInterpolator());
        styleSpacer.startAnimation(slideDown);

        View listHeader = getBulletBar();
        RelativeLayout.LayoutParams listHeaderParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        listHeaderParams.addRule(RelativeLayout.ABOVE, 1);
        rootLayout.addView(listHeader, listHeaderParams);

        // Third spacer layout, only used to animate the delete toolbar container.
        setContentView(R.layout.ppt_delete_spacer);

        LinearLayout deleteSpacer = (LinearLayout) findViewById(R.id.ppteditor_toolbar_delete);
        Animation deleteSlide = AnimationUtils.loadAnimation(this, R.anim.ppt_bar_slide_in);

        deleteSlide.setInterpolator(new OvershootInterpolator());
        deleteSpacer.startAnimation(deleteSlide);

        View deleteBar = getDeleteBar();
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        deleteParams.addRule(RelativeLayout.ABOVE, 1);
        rootLayout.addView(deleteBar, deleteParams);

        View lineSpacerBar = getLineSpaceBar();
        RelativeLayout.LayoutParams lineSpacerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lineSpacerParams.addRule(RelativeLayout.ABOVE, 1);
        lineSpacerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(lineSpacerBar, lineSpacerParams);

        View alignStrip = getAlignBar();
        RelativeLayout.LayoutParams alignParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        alignParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        alignParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(alignStrip, alignParams);

        // The find/replace bar is created once by buildFindBar and placed at the top centre.
        View findReplaceBar = buildFindBar();
        RelativeLayout.LayoutParams findReplaceParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findReplaceParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        findReplaceParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(findReplaceBar, findReplaceParams);

        View toolbar = getScreenBar();
        RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rootLayout.addView(toolbar, toolbarParams);

        View quickBar = getQuickToolbar();
        RelativeLayout.LayoutParams quickBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        quickBarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        quickBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(quickBar, quickBarParams);
        // Kept in a field because updateUndoButtons and clearEditState work on it directly.
        editBar = (DeleteWritePanel) getEditBar();

        RelativeLayout.LayoutParams editBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        editBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        editBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(editBar, editBarParams);

        RelativeLayout.LayoutParams paintParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        listHeaderParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The finger-paint view fills the parent and is added after the surface and the panels, so
        // strokes are drawn over the slide.
        rootLayout.addView(fingerPaintView, paintParams);

        // Inflated without a parent; bindPaintToolbar looks up its buttons later.
        paintToolbar = (LinearLayout) getLayoutInflater().inflate(R.layout.ppt_paint_toolbar, null);

        RelativeLayout.LayoutParams paintToolbarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        paintToolbarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paintToolbarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(paintToolbar, paintToolbarParams);

        View topToolbar = getTopBar();
        RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topBarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rootLayout.addView(topToolbar, topBarParams);
        // Buttons can only be bound now that paintToolbar exists.
        bindPaintToolbar();
        // Replaces the spacer layouts; the custom title requested in onCreate is set after this,
        // and initViews then finds the title-bar buttons in it.
        setContentView(rootLayout);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.ppt_title_bar);
        statusLabel = (TextView) findViewById(R.id.filename);
        initViews();
    }

    // 保证编辑按钮时，状态栏与其水平不重合
    private void adjustStatusWidth() {
        // Measures the title-bar button group with no size limit. When the screen width minus
        // (group + 30) leaves more than 20 px, the label is given the width screen minus (group +
        // 35); for a 720 px screen and a 500 px group that is 185 px. Both branches leave the
        // label hidden.
        int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout buttonGroup = (LinearLayout) findViewById(R.id.LinearLayout_title_file);

        buttonGroup.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int measuredWidth = buttonGroup.getMeasuredWidth();

        if (displayWidth - (measuredWidth + 30) > 20) {
            statusLabel.setWidth(displayWidth - (measuredWidth + 35));
            statusLabel.setVisibility(View.GONE);
        } else {
            statusLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The input is invisible (text, hint and highlight transparent) but takes the soft keyboard's
     * input; onTextChanged forwards each change to the selected text box and onEditorAction
     * commits on Done.
     */
    private void setupTextInput() {
        textInput = (EditText) findViewById(R.id.inputb);
        textInput.addTextChangedListener(this);
        textInput.setTextColor(Color.TRANSPARENT);
        textInput.setHintTextColor(Color.TRANSPARENT);
        textInput.setHighlightColor(Color.TRANSPARENT);
        textInput.setOnEditorActionListener(this);
    }

    /**
     * Estimates the temp space needed from the file size by Constant.docType: 1.5 times for 3, 2.5
     * times for 4, 2 times for 5, and 0 for any other type, which is never reported as low. For a
     * 10 MB file of type 3 the need is 15 MB; with 12 MB free in the viewer temp folder the result
     * is true.
     */
    private boolean isLowOnDiskSpace() {
        File file1 = new File(Constant.fileName);
        int multiplier;

        switch (Constant.docType) {
            case 3:
                multiplier = (int) (1.5 * file1.length());
                break;

            case 4:
                multiplier = (int) (2.5 * file1.length());
                break;

            case 5:
                multiplier = (int) (2L * file1.length());
                break;

            default:
                multiplier = 0;
                break;
        }

        long availableSize = Constant.getAvailableSize(new File(Constant.Viewer_Tmp_Path));

        return multiplier > availableSize;
    }

    /**
     * Maps Constant.isCanStart to a go or no-go; only 0 returns true. Codes 1, 2 and 22 show a
     * storage toast, while 3 and any other code post an empty message (what 0) to uiHandler.
     * onCreate finishes on false.
     */
    private boolean checkCanStart() {
        int status = Constant.isCanStart();

        switch (status) {
            case 0:
                return true;

            case 1:
                ToastHelper.getInstance(this).showRes(R.string.ppt_storage_shared);
                return false;

            case 2:
                ToastHelper.getInstance(this).showRes(R.string.ppt_no_storage);
                return false;

            case 3:
                Message msg = new Message();
                uiHandler.sendMessage(msg);
                return false;
            case 22:
                ToastHelper.getInstance(this).showRes(R.string.ppt_storage_full);
                return false;

            default:
                msg = new Message();
                uiHandler.sendMessage(msg);
                return false;
        }
    }

    /**
     * Marks the next find as the first, which findNext uses to skip its index adjustment, then
     * asks the surface to start find/replace.
     */
    private void startFindReplace() {
        surfaceView.misfirstFind = true;

        if (surfaceView != null) {
            surfaceView.Findreplace(null);
        }
    }

    /**
     * Does nothing when storage is not ready. With no bookmarks it only shows a toast; otherwise
     * BookmarkActivity is opened with the current orientation, and the chosen bookmark returns
     * through REQUEST_BOOKMARK.
     */
    private void openBookmarks() {
        if (!isStorageReady()) {
            return;
        }

        if (BookmarkActivity.bookmarks.getFileCount() == 0) {
            AdBannerHelper.makeToast(this, R.string.ppt_no_bookmarks, null).show();
        } else {
            Intent intent = new Intent();

            intent.setClass(this, BookmarkActivity.class);

            Configuration configuration = getResources().getConfiguration();

            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                intent.putExtra("isPortrait", false);
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                intent.putExtra("isPortrait", true);
            }

            startActivityForResult(intent, REQUEST_BOOKMARK);
        }
    }

    /**
     * A new bookmark name dialog is built every time, replacing any inputDialog left by the
     * line-spacing dialog.
     */
    private void showInputDialog() {
        if (isStorageReady()) {
            createInputDialog();
            inputDialog.show();
        }
    }

    private void updateOrientation() {
        if (Constant.g_isGravity) {
            return;
        }

        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return;
        }
    }

    /**
     * The title container is found by reflection on the platform's internal R.id class; if that
     * lookup throws, the exception is printed before fullScreen is flipped, so the state stays as
     * it was. Turning on hides the title and sets FLAG_FULLSCREEN, and shows the screen toolbar
     * unless a slide show is playing; turning off reverses this and resets the surface mode to 0.
     */
    final void toggleFullScreen() {
        try {
            Class decorViewClass = Class.forName("com.android.internal.R$id");
            Field titleField = decorViewClass.getField("title_container");
            int titleId = (Integer) titleField.get(null);
            Window window = getWindow();
            View titleView = window.findViewById(titleId);
            fullScreen = !fullScreen;

            if (fullScreen) {
                if (!surfaceView.misPptslide) {
                    screenBar.show();
                }

                titleView.setVisibility(View.GONE);

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ToastHelper.getInstance(this).showRes(R.string.ppt_fullscreen_on);
            } else {
                screenBar.hide();
                titleView.setVisibility(View.VISIBLE);
                surfaceView.mode = 0;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ToastHelper.getInstance(this).showRes(R.string.ppt_fullscreen_off);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The dialog works in multiples of the minimum zoom: a zoom of 3.0 with a minimum of 1.5 is
     * shown as 2.0; setZoomScale does the reverse.
     */
    final void showZoomDialog() {
        ZoomDialog zoomDialog = new ZoomDialog(PPTActivity.this);
        zoomDialog.showZoomDialog(surfaceView.getZoom() / surfaceView.getMinZoom());
    }

    /**
     * The font size dialog starts at index 0 and reports the choice to the surface through
     * FontDialogListener.
     */
    final void showFontDialog() {
        new FontSizeDialog(this, new FontDialogListener(surfaceView)).showFontSizeDialog(0);
    }

    /**
     * Draws the thumbnail shown in the recent-files list, keyed by the opened file's path; the
     * close paths call it before finishing.
     */
    final void saveRecentFileImage() {
        surfaceView.makeImageForRecentFile(filePath);
    }

    private void translateSelectedWord() {
        JNI jni = ((MyApplication) getApplication()).getJni();

        try {
            String srcWord = CommunicationUtility.cleanText(surfaceView
                    .getTranslateWord());

            if (srcWord == null || srcWord.length() <= 0) {
                ToastHelper.getInstance(this).showRes(R.string.ppt_select_word);
            } else {
                srcWord = srcWord.toLowerCase();

                if (srcWord.contains("\n")) {
                    srcWord = srcWord.replace("\n", "");
                }

                if (srcWord.contains(" ")) {
                    srcWord = srcWord.replace(" ", "");
                }

                String result = jni.searchWord(srcWord.trim());

                // Any result other than "no-0" is shown; the first character of the cleaned word
                // chooses between the two layouts.
                if (!result.equals("no-0")) {
                    char firstChar = srcWord.charAt(0);

                    if (firstChar >= '\u0391' && firstChar <= '\uffe5') { // 中文
                        String s2 = srcWord + "@" + result;

                        // measureText sizes the popup from the word and the dictionary text.
                        int[] xy = measureText(srcWord, result);

                        showWordPopup(xy[0], xy[1], s2);
                    } else { // 英文
                        try {
                            String part = "";
                            String endl = "";
                            String mfanyi = "";

                            // Splits the result at the first part-of-speech marker: for
                            // "ab\nx\ny\nn. z" the marker is at index 7, so part is "ab", mfanyi
                            // joins "x\ny" into "x,y" and endl is "n. z". When no marker is found
                            // before the last character, reading i + 1 throws and the catch shows
                            // the not-found toast.
                            for (int i = 0; i < result.length(); i++) {
                                char first = result.charAt(i);
                                char second = result.charAt(i + 1);

                                if ((first == 'n') && (second == '.')
                                        || ((first == 'v') && (second == '.'))
                                        || ((first == 'a') && (second == '.'))) {
                                    part = result.substring(0, result.indexOf('\n'));
                                    mfanyi = joinLines(result.substring(result.indexOf('\n') + 1, i - 1));
                                    endl = result.substring(i).trim();

                                    break;
                                }
                            }

                            // The popup text has the form "part  &translation@rest"; for the
                            // example above it is "ab  &x,y@n. z".
                            String translationText = part + "  &" + mfanyi;
                            String s2 = translationText + "@" + endl;

                            int[] xy = measureText(translationText, endl);

                            showWordPopup(xy[0], xy[1], s2);
                        } catch (Exception ex) {
                            ex.printStackTrace();

                            ToastHelper.getInstance(this).showRes(R.string.ppt_word_not_found);
                        }
                    }
                } else {
                    ToastHelper.getInstance(this).showRes(R.string.ppt_word_not_found);
                }
            }
        } catch (OutOfMemoryError e) {
            ToastHelper.getInstance(this).showRes(R.string.ppt_translate_no_memory);
        }
    }

    /**
     * Hands the opened file to the share utility through setWorkPath; the empty argument is not
     * used.
     */
    private void showSaveAs() {
        setWorkPath("");
    }

    public static PPTDocument getCurrentDocument() {
        return currentDocument;
    }

    /**
     * Clears the highlight in result i's text box unless result j is in the same box, so a box
     * keeps its highlight while the search moves within it; the next match may then be replaced.
     */
    private void clearFindBoxes(int i, int j) {
        TextBox textbox = ((FindInfo) surfaceView.mfindResult.get(i)).getmTextBox();

        if (textbox != ((FindInfo) surfaceView.mfindResult.get(j)).getmTextBox()) {
            textbox.setMfindBeginNum(0);
            textbox.setMfindEndNum(0);
            replaceReady = true;
        }
    }

    /**
     * Turns the view menu into its list mode with a title for the button (interval and effect
     * share one title), fills the list, and passes the items and button id to
     * MenuItemClickListener, which applies the chosen entry.
     */
    private void showListPopup(int buttonId, ArrayList<CheckItem> items) {
        switch (buttonId) {
            case R.id.viewer_zoom:
                showMessage(R.string.ppt_zoom);
                break;

            case R.id.ppt_setting_time:
                showMessage(R.string.ppt_slideshow_list_title);
                break;

            case R.id.ppt_setting_slide:
                showMessage(R.string.ppt_slideshow_list_title);
                break;

            default:
                break;
        }

        popupList.setAdapter(new CheckLineAdapter(this, items));
        popupList.setOnItemClickListener(new MenuItemClickListener(this,
                items, buttonId));
    }

    /**
     * Positions and opens the title-bar menus. The arrow sits 10 px in by default; when the
     * anchor's x plus the menu width reaches the screen width, the arrow is moved right by the
     * overflow. For example, at density 2.0 the menu is 560.5 px; with a 720 px screen and the
     * anchor at x 400, the offset is (int)(400 - 159.5) = 240.
     */
    void showPopupMenu(View anchorView) {
        popupOffsetX = 10;
        anchorView.getLocationOnScreen(location);
        float menuWidth = popupWidthDp * displayMetrics.density + 0.5F;

        if (!(location[0] + menuWidth < displayMetrics.widthPixels)) {
            popupOffsetX = (int) (location[0] - (displayMetrics.widthPixels - menuWidth));
        }

        switch (anchorView.getId()) {
            case R.id.OpenBack:
                // When Constant.TypeEx is 30, closing goes through edit-mode prompts: a new
                // document always asks to save, an existing one asks only if the surface or
                // Constant.DocumentChange shows a change, and otherwise the document is closed at
                // once.
                if (30 == Constant.TypeEx) {
                    if (editMode) {
                        if (Constant.isNewPpt) {
                            new AlertDialog.Builder(this).setIcon(R.drawable.ppt_icon_question).setTitle(R.string.ppt_save_changes)
                                    .setPositiveButton(R.string.ppt_save, new ReopenDocumentClickListener(this))
                                    .setNegativeButton(R.string.ppt_keep_editing, new DismissDialogClickListener(this))
                                    .setNeutralButton(R.string.ppt_dont_save, new CloseDocumentClickListener(this)).create().show();
                        } else if (surfaceView.isChanged() || Constant.DocumentChange == 1) {
                            new AlertDialog.Builder(this).setIcon(R.drawable.ppt_icon_question).setTitle(R.string.ppt_save_changes)
                                    .setPositiveButton(R.string.ppt_save, new ReopenWithSaveClickListener(this))
                                    .setNegativeButton(R.string.ppt_keep_editing, new DismissDialogListener2(this))
                                    .setNeutralButton(R.string.ppt_dont_save, new ExitConfirmListener(this)).create().show();
                        } else {
                            // The reader thread is stopped and joined before the document is
                            // closed and the surface's bitmap and reading threads are stopped;
                            // only then does the activity finish.
                            stopReader();
                            currentDocument.Read_closeDocument(); // 关闭文档
                            surfaceView.StopBitmapThreadX(); // 关闭BitmapThread线程
                            surfaceView.StopPptSurfaceViewMThreadX(); // 关闭一个线程控制文件读取
                            finish();
                        }
                    } else {
                        // Outside edit mode the thumbnail is saved first, then the same shutdown
                        // runs with no prompt.
                        saveRecentFileImage();
                        stopReader();
                        currentDocument.Read_closeDocument(); // 关闭文档
                        surfaceView.StopBitmapThreadX(); // 关闭BitmapThread线程
                        surfaceView.StopPptSurfaceViewMThreadX(); // 关闭一个线程控制文件读取
                        finish();
                    }

                    break;
                }

                // For other types, CloseFile returning true means there are changes to ask about.
                // Otherwise, while surfaceView.ISSAVEBLOCK is set the close is refused with a
                // finish-drawing toast; when it is clear, the user is warned that strokes will be
                // lost before the activity finishes.
                if (surfaceView.CloseFile()) {
                    new AlertDialog.Builder(this).setIcon(R.drawable.ppt_icon_question).setTitle(R.string.ppt_save_changes)
                            .setPositiveButton(R.string.ppt_save, new OpenTempFileListener(this))
                            .setNegativeButton(R.string.ppt_keep_editing, new DismissConfirmListener(this))
                            .setNeutralButton(R.string.ppt_dont_save, new ExitNoStopListener(this)).create().show();
                } else if (!surfaceView.ISSAVEBLOCK) {
                    saveRecentFileImage();
                    if (freeDraw.size() > 0) {
                        ToastHelper.getInstance(this).showResWithDuration(R.string.ppt_handwriting_not_saved, Toast.LENGTH_LONG);
                    }
                    finish();
                } else {
                    AdBannerHelper.makeToast(this, R.string.ppt_finish_drawing, null).show();
                }

                break;

            // Toggles edit mode, unless a drawing is in progress. Leaving hides the insert and
            // format buttons, closes the keyboard, resets the replace controls, clears the undo
            // lists, selections and cart editing, sets PPTMode.mode to 0 and stops the cursor
            // timer. Entering shows those buttons and the edit bar, sets PPTMode.mode to 1 and
            // starts the cursor timer.
            case R.id.OpPop:
                if (!surfaceView.ISSAVEBLOCK) {
                    if (editMode) { // 退出编辑模式
                        editRowTop.setVisibility(View.GONE);
                        editRowBottom.setVisibility(View.GONE);
                        editMode = false;
                        editToggleIcon.setBackgroundResource(R.drawable.ppt_edit_off);
                        editToggleLabel.setText(R.string.ppt_edit);

                        surfaceView.setKeyBoardNo();
                        findBar.replaceLayout.setVisibility(View.GONE);
                        findBar.showReplaceOptions();
                        findBar.hideOpenReplace();
                        screenBar.hide(); // 工具框
                        clearEditState();
                        surfaceView.cancelEditorModeOfCart();
                        PPTMode.mode = 0;

                        // The save-needed flag is cleared on leaving edit mode for every type
                        // except 30.
                        if (30 != Constant.TypeEx) {
                            surfaceView.misNeedToBeSave = false;
                        }

                        if (surfaceView != null) {
                            clearSlideSelections();
                            surfaceView.cancelAllSelect();
                        }

                        if (cursorTimer != null) {
                            cursorTimer.cancel();
                            cursorTimer = null;
                        }
                    } else {
                        editRowTop.setVisibility(View.VISIBLE);
                        editRowBottom.setVisibility(View.VISIBLE);
                        editMode = true;
                        editToggleIcon.setBackgroundResource(R.drawable.ppt_edit_on);
                        editToggleLabel.setText(R.string.ppt_edit_done);
                        PPTMode.mode = 1;// 状态修改为可编辑模式。
                        findBar.replaceLayout.setVisibility(View.GONE);
                        findBar.showReplaceOptions();
                        findBar.showOpenReplace();
                        editBar.show();
                        cursorTimer = null;
                        // A new timer is created on each entry so the cursor task runs 50 ms later
                        // and then every 500 ms.
                        cursorTimer = new Timer();

                        PostTimerTask task = new PostTimerTask(this);

                        cursorTimer.schedule(task, 50L, 500L);
                    }

                    // The visible title-bar buttons differ in the two modes, so the status label
                    // width is worked out again.
                    adjustStatusWidth();
                } else {
                    AdBannerHelper.makeToast(this, R.string.ppt_finish_drawing, null).show();
                }

                break;

            case R.id.title_open_note:
                // With Constant.isPay set and the matching feature not bought, this and the other
                // paid actions show RegistrationDialog with a feature number instead of running.
                if (Constant.isPay && !Constant.isPayNote) {
                    new RegistrationDialog(this, 1).show();
                } else if (!surfaceView.ISSAVEBLOCK) {
                    startActivity(new Intent());
                } else {
                    AdBannerHelper.makeToast(this, R.string.ppt_finish_drawing, null).show();
                }

                break;

            // The menu layouts are inflated fresh each time; togglePopup shows the popup or, if
            // one is already open, dismisses it, and buildPopupItems wires the new rows either
            // way.
            case R.id.OpenFile:
                if (!surfaceView.ISSAVEBLOCK) {
                    popupContentView = getLayoutInflater().inflate(R.layout.ppt_file_menu, null);
                    togglePopup(popupContentView, anchorView);
                    buildPopupItems(popupContentView, R.id.OpenFile);
                } else {
                    AdBannerHelper.makeToast(this, R.string.ppt_finish_drawing, null).show();
                }

                break;

            case R.id.OpenView:
                if (!surfaceView.ISSAVEBLOCK) {
                    popupContentView = getLayoutInflater().inflate(R.layout.ppt_view_menu, null);
                    togglePopup(popupContentView, anchorView);
                    buildPopupItems(popupContentView, R.id.OpenView);
                } else {
                    AdBannerHelper.makeToast(this, R.string.ppt_finish_drawing, null).show();
                }

                break;

            case R.id.OpenEdit:
                if (!surfaceView.ISSAVEBLOCK) {
                    popupContentView = getLayoutInflater().inflate(R.layout.ppt_tools_menu, null);
                    togglePopup(popupContentView, anchorView);
                    buildPopupItems(popupContentView, R.id.OpenEdit);
                } else {
                    AdBannerHelper.makeToast(this, R.string.ppt_finish_drawing, null).show();
                }

                break;

            case R.id.OpenInsert:
                if (!surfaceView.ISSAVEBLOCK) {
                    popupContentView = getLayoutInflater().inflate(R.layout.ppt_insert_menu, null);
                    togglePopup(popupContentView, anchorView);
                    buildPopupItems(popupContentView, R.id.OpenInsert);
                } else {
                    AdBannerHelper.makeToast(this, R.string.ppt_finish_drawing, null).show();
                }

                break;

            case R.id.OpenFormat:
                if (!surfaceView.ISSAVEBLOCK) {
                    popupContentView = getLayoutInflater().inflate(R.layout.ppt_font_menu, null);
                    togglePopup(popupContentView, anchorView);
                    buildPopupItems(popupContentView, R.id.OpenFormat);
                } else {
                    AdBannerHelper.makeToast(this, R.string.ppt_finish_drawing, null).show();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Fills a freshly inflated menu: the arrow image is added to the header with padding
     * popupOffsetX, rows get click listeners through bindClick, and each row's visibility, enabled
     * state and label follow the current mode and flags. handleMenuClick has a case for each id
     * bound here.
     */
    private void buildPopupItems(View popupItemLayout, int anchorMenuId) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView arrowIcon = new ImageView(this);

        arrowIcon.setBackgroundResource(R.drawable.ppt_popup_arrow);

        switch (anchorMenuId) {
            case R.id.OpenFile:
                popupHeader = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_file_layout);
                popupHeader.addView(arrowIcon, params);
                popupHeader.setPadding(popupOffsetX, 0, 0, 0);
                fileInfoItem = (LinearLayout) popupItemLayout.findViewById(R.id.wordfile_properties);
                bindClick(fileInfoItem);
                fileSaveItem = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_save);
                fileSaveLabel = (TextView) popupItemLayout.findViewById(R.id.ppt_save_text);
                bindClick(fileSaveItem);
                fileCloseItem = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_saveas);
                textBubbleLabel = (TextView) popupItemLayout.findViewById(R.id.ppt_saveas_text);
                bindClick(fileCloseItem);

                // Save and close-with-save rows exist only in edit mode; save is disabled and
                // greyed when the surface reports no change.
                if (editMode) {
                    fileSaveItem.setVisibility(View.VISIBLE);
                    fileCloseItem.setVisibility(View.VISIBLE);

                    if (!surfaceView.isChanged()) {
                        fileSaveItem.setEnabled(false);
                        fileSaveLabel.setTextColor(Color.GRAY);
                    } else {
                        fileSaveItem.setEnabled(true);
                        fileSaveLabel.setTextColor(Color.BLACK);
                    }
                } else {
                    fileSaveItem.setVisibility(View.GONE);
                    fileCloseItem.setVisibility(View.GONE);
                }

                printItem = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_printsetting);
                bindClick(printItem);

                // Printing is hidden unless Constant.isPrint is set.
                if (!Constant.isPrint) {
                    printItem.setVisibility(View.GONE);
                }

                break;

            case R.id.OpenView: {
                popupHeader = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_view_layout);
                popupHeader.addView(arrowIcon, params);
                popupHeader.setPadding(popupOffsetX, 0, 0, 0);
                fullScreenRow = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_fullscreen);
                fullScreenLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_fullscreen_text);

                // Full screen and slide show are disabled while PPTMode.mode is 1 (editing).
                if (PPTMode.mode == 1) {
                    fullScreenRow.setEnabled(false);
                    fullScreenLabel.setTextColor(Color.GRAY);
                } else {
                    fullScreenRow.setEnabled(true);
                    fullScreenLabel.setTextColor(Color.BLACK);
                }

                bindClick(fullScreenRow);
                slideOptionRow = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_outline_slide);
                slideOptionLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_outline_slide_text);

                if (PPTMode.mode == 1) {
                    slideOptionRow.setEnabled(false);
                    slideOptionLabel.setTextColor(Color.GRAY);
                } else {
                    slideOptionRow.setEnabled(true);
                    slideOptionLabel.setTextColor(Color.BLACK);
                }

                bindClick(slideOptionRow);
                zoomRow = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_zoom);
                zoomRowDivider = (LinearLayout) popupItemLayout.findViewById(R.id.zoom_line);

                // The zoom row appears only in edit mode.
                if (editMode) {
                    zoomRow.setVisibility(View.VISIBLE);
                    zoomRowDivider.setVisibility(View.VISIBLE);
                } else {
                    zoomRow.setVisibility(View.GONE);
                    zoomRowDivider.setVisibility(View.GONE);
                }

                bindClick(zoomRow);
                listBackButton = (ImageButton) popupItemLayout.findViewById(R.id.viewer_setting_back);
                listBackButton.setOnClickListener(new ToolbarClickListener(this));
                listTitleLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_setting_text);
                popupList = (ListView) popupItemLayout.findViewById(R.id.ppt_view_zoomsheet);
                listContainer = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_view_zoomlayout);
                intervalLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_setting_time_text);

                // The interval is stored in milliseconds; 10000 is shown as "10" followed by the
                // seconds string.
                String s = String.valueOf(surfaceView.mpptIntervalSeconds / 1000)
                        + getResources().getString(R.string.ppt_seconds);

                intervalLabel.setText(s);
                effectLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_setting_slide_text);

                switch (surfaceView.getSlideEffect()) {
                    case 1:
                        s = getResources().getString(R.string.ppt_effect_fade);
                        break;

                    case 2:
                        s = getResources().getString(R.string.ppt_effect_sideways);
                        break;

                    case 3:
                        s = getResources().getString(R.string.ppt_effect_down);
                        break;

                    case 4:
                        s = getResources().getString(R.string.ppt_effect_corner);
                        break;

                    case 5:
                        s = getResources().getString(R.string.ppt_effect_zoom);
                        break;

                    default:
                        break;
                }

                effectLabel.setText(s);
                serverRow = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_remote);
                serverLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_transfer_text);

                // The share label says stop while the server flag on RecentFileActivity is set.
                if (RecentFileActivity.serverRunning) {
                    serverLabel.setText(getResources().getString(R.string.ppt_share_stop));
                } else {
                    serverLabel.setText(getResources().getString(R.string.ppt_share_start));
                }

                bindClick(serverRow);

                if (!Constant.isShowScreenShot) {
                    serverRow.setVisibility(View.GONE);
                }

                gravityRow = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_gravity);
                bindClick(gravityRow);

                TextView gravityLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_gravity_text);

                if (Constant.g_isGravity) {
                    gravityLabel.setText(R.string.ppt_orientation_lock);
                } else {
                    gravityLabel.setText(R.string.ppt_orientation_follow);
                }

                bindClick(gravityRow);
                intervalRow = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_setting_time);
                bindClick(intervalRow);
                effectRow = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_setting_slide);
                bindClick(effectRow);
                repeatRow = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_setting_repeat);
                bindClick(repeatRow);
                effectSwitchLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_setting_effect_text);

                // The effect and loop labels name the action a tap will take, so they show the
                // opposite of the current state.
                if (!surfaceView.misPpteffect) {
                    effectSwitchLabel.setText(R.string.ppt_effects_on);
                } else {
                    effectSwitchLabel.setText(R.string.ppt_effects_off);
                }

                effectSwitchRow = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_setting_effect);
                bindClick(effectSwitchRow);
                repeatLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_setting_repeat_text);

                if (surfaceView.mpptSlideRepeat) {
                    repeatLabel.setText(R.string.ppt_loop_off);
                } else {
                    repeatLabel.setText(R.string.ppt_loop_on);
                }

                break;
            }

            case R.id.OpenEdit:
                popupHeader = (LinearLayout) popupItemLayout.findViewById(R.id.word_edit_layout);
                popupHeader.addView(arrowIcon, params);
                popupHeader.setPadding(popupOffsetX, 0, 0, 0);
                translateOffGroup = (LinearLayout) popupItemLayout.findViewById(R.id.LinearLayout_Viewer1);
                translateMiddleGroup = (LinearLayout) popupItemLayout.findViewById(R.id.LinearLayout_Viewer2);
                translateOnGroup = (LinearLayout) popupItemLayout.findViewById(R.id.LinearLayout_Viewer3);

                // Exactly one of the translate-off and translate-on groups is shown, following
                // PPTSurfaceView.misOpenTranslate.
                if (PPTSurfaceView.misOpenTranslate) {
                    translateOffGroup.setVisibility(View.GONE);
                    translateOnGroup.setVisibility(View.VISIBLE);
                } else {
                    translateOffGroup.setVisibility(View.VISIBLE);
                    translateOnGroup.setVisibility(View.GONE);
                }

                findRow = (LinearLayout) popupItemLayout.findViewById(R.id.view_tool_search);
                findLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_search_text);

                // Four find labels: find or find/replace by edit mode, each in an open or close
                // form by Constant.isFindMode.
                if (editMode) {
                    if (Constant.isFindMode) {
                        findLabel.setText(R.string.ppt_find_replace_close);
                    } else {
                        findLabel.setText(R.string.ppt_find_replace);
                    }
                } else {
                    if (Constant.isFindMode) {
                        findLabel.setText(R.string.ppt_find_close);
                    } else {
                        findLabel.setText(R.string.ppt_find);
                    }
                }

                bindClick(findRow);
                transferRow = (LinearLayout) popupItemLayout.findViewById(R.id.view_tool_ScreenShot);
                bindClick(transferRow);
                screenshotRow = (LinearLayout) popupItemLayout.findViewById(R.id.view_tool_ScreenShot_add);
                bindClick(screenshotRow);

                // Both transfer and screenshot rows are hidden when Constant.isShowScreenShot is
                // off.
                if (!Constant.isShowScreenShot) {
                    transferRow.setVisibility(View.GONE);
                    screenshotRow.setVisibility(View.GONE);
                }

                shareRow = (LinearLayout) popupItemLayout.findViewById(R.id.view_share);
                bindClick(shareRow);
                pageNumberRow = (LinearLayout) popupItemLayout.findViewById(R.id.view_tool_goto);
                bindClick(pageNumberRow);
                // This row is always hidden; handleMenuClick only dismisses the popup for it.
                hiddenFunctionRow = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_thumb);
                hiddenFunctionRow.setVisibility(View.GONE);
                bindClick(hiddenFunctionRow);
                bookmarkListRow = (LinearLayout) popupItemLayout.findViewById(R.id.view_browse_bookmark);
                bindClick(bookmarkListRow);
                addBookmarkRow = (LinearLayout) popupItemLayout.findViewById(R.id.view_add_boolmark);
                bindClick(addBookmarkRow);
                translateRow = (LinearLayout) popupItemLayout.findViewById(R.id.view_start_word);
                bindClick(translateRow);
                translateLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_open_word);

                if (!Constant.isTranslate) {
                    translateRow.setVisibility(View.GONE);
                }

                // Translation of the selected word is greyed out while editing.
                if (PPTMode.mode == 1) {
                    translateRow.setEnabled(false);
                    translateLabel.setTextColor(Color.GRAY);
                } else {
                    translateRow.setEnabled(true);
                    translateLabel.setTextColor(Color.BLACK);
                }

                translateSwitchRow = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_closeword);
                bindClick(translateSwitchRow);
                translateWordRow = (LinearLayout) popupItemLayout.findViewById(R.id.viewer_translate);
                bindClick(translateWordRow);
                readRow = (LinearLayout) popupItemLayout.findViewById(R.id.view_tool_read);

                if (!Constant.isReading) {
                    readRow.setVisibility(View.GONE);
                }

                bindClick(readRow);
                readLabel = (TextView) popupItemLayout.findViewById(R.id.viewer_read_text);

                if (surfaceView.mIsReading) {
                    readLabel.setText(R.string.ppt_read_stop);
                } else {
                    readLabel.setText(R.string.ppt_read_aloud);
                }

                break;

            // The insert menu has a main list and two sub-lists (slide actions, picture sources);
            // handleMenuClick switches between them with the back button.
            case R.id.OpenInsert:
                popupHeader = (LinearLayout) popupItemLayout.findViewById(R.id.word_edit_layout);
                popupHeader.addView(arrowIcon, params);
                popupHeader.setPadding(popupOffsetX, 0, 0, 0);
                insertSlideGroupRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_page_operation);
                bindClick(insertSlideGroupRow);
                insertBackButton = (ImageButton) popupItemLayout.findViewById(R.id.word_insert_back);
                bindClick(insertBackButton);
                insertPictureGroupRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_insert_image);
                bindClick(insertPictureGroupRow);
                insertTitleLabel = (TextView) popupItemLayout.findViewById(R.id.word_insert_text);
                insertMainList = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_insert_menu);
                insertSlideList = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_pageOperatin_menu);
                insertPictureList = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_Image_menu);
                newSlideRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_page_new);
                bindClick(newSlideRow);
                copySlideRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_page_copy);
                bindClick(copySlideRow);
                pasteSlideRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_page_stick);
                bindClick(pasteSlideRow);
                deleteSlideRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_page_delete);
                bindClick(deleteSlideRow);
                insertPictureRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_image_browse);
                bindClick(insertPictureRow);
                cameraRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_insert_camera);
                bindClick(cameraRow);
                insertTextBoxRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_insert_textbox);
                bindClick(insertTextBoxRow);
                insertTableRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_insert_table);
                bindClick(insertTableRow);
                insertShapeRow = (RelativeLayout) popupItemLayout.findViewById(R.id.ppt_insert_vectogram);
                bindClick(insertShapeRow);
                break;

            case R.id.OpenFormat: {
                popupHeader = (LinearLayout) popupItemLayout.findViewById(R.id.word_format_layout);
                popupHeader.addView(arrowIcon, params);
                popupHeader.setPadding(popupOffsetX, 0, 0, 0);
                formatItemLabel = (TextView) popupItemLayout.findViewById(R.id.ppt_format_indentation);
                formatItemLabel.setText(R.string.ppt_paragraph);
                bindClick(formatItemLabel);
                lineSpacingItemLabel = (TextView) popupItemLayout.findViewById(R.id.ppt_format_lineSpacing);
                lineSpacingItemLabel.setVisibility(View.VISIBLE);
                bindClick(lineSpacingItemLabel);
                hiddenFontRowA = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_format_head);
                hiddenFontRowA.setVisibility(View.GONE);
                hiddenFontRowB = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_format_center);
                hiddenFontRowB.setVisibility(View.GONE);
                hiddenFontRowC = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_format_food);
                hiddenFontRowC.setVisibility(View.GONE);
                fontMainList = (LinearLayout) popupItemLayout.findViewById(R.id.wordeditor_format_layout);
                fontBackButton = (ImageButton) popupItemLayout.findViewById(R.id.wordeditor_back);
                bindClick(fontBackButton);
                formatList = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_format_builts);
                lineSpacingList = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_format_Layout_lineSpacing);
                fontTitleLabel = (TextView) popupItemLayout.findViewById(R.id.wordeditor_text);
                fontSizeLabel = (TextView) popupItemLayout.findViewById(R.id.fontsize_text);
                fontSizeRow = (LinearLayout) popupItemLayout.findViewById(R.id.wordeditor_fontsize);
                bindClick(fontSizeRow);
                fontSizeListContainer = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_format_CSlistView);

                // A font size of 0 means there is no single size to show, so the label is left
                // empty; otherwise it reads like "18sp".
                int stringFontSize = surfaceView.getStringFontSize();

                if (stringFontSize != 0) {
                    fontSizeLabel.setText(stringFontSize + "sp");
                } else {
                    fontSizeLabel.setText("");
                }

                // Built once: 14 entries from fontSizeValues, labelled with the float text such as
                // "8.0pt", plus a final custom entry.
                if (fontSizeItems == null) {
                    fontSizeItems = new ArrayList<>();

                    for (int i1 = 0; i1 < fontSizeValues.length; i1++) {
                        CheckItem item = new CheckItem();

                        item.title = fontSizeValues[i1] + "pt";
                        fontSizeItems.add(item);
                    }

                    CheckItem item = new CheckItem();

                    item.title = getResources().getText(R.string.ppt_font_size_custom).toString();
                    fontSizeItems.add(item);
                }

                colorPickerView = (ColorPickerView) popupItemLayout.findViewById(R.id.colordialog);
                // The colour picker view is sized to 280 dp converted to pixels, rounded.
                ColorPickerView.updateSizes((int) (280.0F * getResources().getDisplayMetrics().density + 0.5F));
                colorPickerContainer = (LinearLayout) popupItemLayout.findViewById(R.id.wordeditor_fontcolor_layout);
                moreColorRow = (LinearLayout) popupItemLayout.findViewById(R.id.wordeditor_fontcolor_custom);
                bindClick(moreColorRow);
                fontSizeList = (ListView) popupItemLayout.findViewById(R.id.ppt_formate_characterSize);
                fontSizeList.setAdapter(new CheckLineAdapter(activityContext, fontSizeItems));
                fontSizeList.setOnItemClickListener(new FontSizeItemClickListener(this));
                fontSizeListContainer = (LinearLayout) popupItemLayout.findViewById(R.id.ppt_format_CSlistView);
                fontColorRow = (LinearLayout) popupItemLayout.findViewById(R.id.wordeditor_fontcolor);
                bindClick(fontColorRow);
                boldButton = (ImageButton) popupItemLayout.findViewById(R.id.wordeditortoolbar_bold);
                bindClick(boldButton);
                italicButton = (ImageButton) popupItemLayout.findViewById(R.id.wordeditortoolbar_italic);
                bindClick(italicButton);
                underlineButton = (ImageButton) popupItemLayout.findViewById(R.id.wordeditortoolbar_underline);
                bindClick(underlineButton);
                alignLeftButton = (ImageButton) popupItemLayout.findViewById(R.id.word_format_lbtn);
                bindClick(alignLeftButton);
                bindClick(popupItemLayout.findViewById(R.id.word_format_cbtn));
                bindClick(popupItemLayout.findViewById(R.id.word_format_rbtn));
                bindClick(popupItemLayout.findViewById(R.id.ppteditorslide_iconbulletlist_01));
                bindClick(popupItemLayout.findViewById(R.id.ppteditorslide_iconbulletlist_02));
                bindClick(popupItemLayout.findViewById(R.id.ppteditorslide_iconbulletlist_03));
                bindClick(popupItemLayout.findViewById(R.id.ppteditorslide_iconbulletlist_04));
                bindClick(popupItemLayout.findViewById(R.id.ppteditorslide_iconbulletlist_05));
                bindClick(popupItemLayout.findViewById(R.id.ppteditorslide_iconbulletlist_06));
                bindClick(popupItemLayout.findViewById(R.id.ppteditorslide_linespacing_01));
                bindClick(popupItemLayout.findViewById(R.id.ppteditorslide_linespacing_02));
                break;
            }

            default:
                break;
        }
    }

    /**
     * A focusable popup with a transparent background and outside-touchable set, so touching
     * outside closes it; it opens under the anchor, 1 px to the left.
     */
    private void togglePopup(View popupParent, View anchorView) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            popupWindow = new PopupWindow(popupParent, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(anchorView, -1, 0);
            popupWindow.update();
        }
    }

    /**
     * Title-bar buttons use a different listener from menu rows; showPopupMenu handles their ids.
     */
    private void bindOnClick(LinearLayout view) {
        view.setOnClickListener(new ToolbarViewClickListener(this));
    }

    /**
     * Flips the orientation setting. On, the screen follows the sensor; off, it is locked to
     * whichever orientation is current. The toast appears only when prompts are enabled, and the
     * choice is saved through Constant.putGravity.
     */
    final void toggleGravity() {
        Constant.g_isGravity = !Constant.g_isGravity;

        if (Constant.g_isGravity) {
            if (Constant.isShowPrompt) {
                ToastHelper.getInstance(this).showRes(R.string.ppt_orientation_follow);
            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            if (Constant.isShowPrompt) {
                ToastHelper.getInstance(this).showRes(R.string.ppt_orientation_lock);
            }

            if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        Constant.putGravity(this, Constant.g_isGravity);
    }

    /**
     * The picked picture comes back through REQUEST_PICTURE_BROWSE.
     */
    final void openPictureBrowser() {
        Intent intent = new Intent(this, PictureBrowser.class);

        intent.putExtra("LastPathName", lastPathName);
        startActivityForResult(intent, REQUEST_PICTURE_BROWSE);
    }

    final void applyItalic() {
        surfaceView.setFontItalic();
    }

    final void applyUnderline() {
        surfaceView.SetFontUnderline();
    }

    /**
     * Diagonal in pixels divided by 160 times density gives inches: 1280x800 at density 1.0 is
     * about 9.4 (true), 1080x1920 at density 3.0 is about 4.6 (false). The cut-off is 6.0.
     */
    private boolean isLargeScreen() {
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);

        double diagonal = Math.sqrt(Math.pow(metrics.widthPixels, 2.0) + Math.pow(metrics.heightPixels, 2.0));
        double inches = diagonal / (160.0F * metrics.density);

        return inches >= 6.0;
    }

    /**
     * Primes the hidden input with the selected text box's text up to the cursor so that keyboard
     * deletes and inserts line up with the box. previousCP is set to 1 first, so the onTextChanged
     * caused by setText here is skipped rather than sent back into the box. For "Hello" with the
     * cursor at 3, the input becomes "Hel" with the selection at 3.
     */
    final void updateEditText() {
        Display display = getWindowManager().getDefaultDisplay();
        int displayHeight = display.getHeight();

        // portraitMode is false only for a phone in landscape.
        if (display.getWidth() > displayHeight && phoneDevice) {
            portraitMode = false;
        } else {
            portraitMode = true;
        }

        surfaceView.setInputBoard();

        try {
            PPTObject shape = surfaceView.mdoc.getCurrentSlide().getCurrentSelectObject();

            TextBox textBox;

            // Only shapes that carry text and plain text boxes are handled; any other selection
            // leaves the input as it is.
            if (shape instanceof PPTAutoShape) {
                textBox = ((PPTAutoShape) shape).getmTextBox(); //获取形状里的text对象
            } else if (shape instanceof TextBox) {
                textBox = (TextBox) shape; //获取textBox对象
            } else {
                return;
            }

            String lastText = textBox.getmText();
            int currentCP = textBox.getcurserCP();

            textBox.previousCP = 1;

            // A cursor before the first character leaves the input empty.
            if (currentCP < 1) {
                textInput.setText("");
            } else {
                String sub = lastText.substring(0, currentCP);

                textInput.setText(sub);
                textInput.setSelection(sub.length(), sub.length());
            }
        } catch (NullPointerException ex) {
            Log.i("editb", "null");
        }
    }

    final void applyBold() {
        surfaceView.setFontBold();
    }

    /**
     * Both line-spacing helpers return whether the spacing changed; false means the limit was
     * reached.
     */
    final boolean shortenLineSpacing() {
        return surfaceView.setLineSpaceshort();
    }

    final boolean increaseLineSpacing() {
        return surfaceView.setLineSpacerise();
    }

    /**
     * The text colour picker starts from the current character colour and lastPickedColor; the
     * choice returns through colorChanged.
     */
    final void showColourPicker() {
        updateColourPickerSize();
        new ColorPickerDialog(this, this, surfaceView.getCurrentCharColor(), lastPickedColor).showColorDialog();
    }

    /**
     * The picker is sized to the shorter screen side and told the orientation: 720x1280 gives size
     * 720 and portrait.
     */
    private void updateColourPickerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();

        if (displayWidth < displayHeight) {
            ColorPickerDialog.setPickerSize(displayWidth);
            ColorPickerDialog.setLandscape(false);
        } else {
            ColorPickerDialog.setPickerSize(displayHeight);
            ColorPickerDialog.setLandscape(true);
        }
    }

    /**
     * Clears selections and text cursors in every slide (numbered from 1) and in every master. A
     * master i is cleared only when slide i also exists.
     */
    private void clearSlideSelections() {
        for (int i = 1; i <= currentDocument.getSlideNumber(); i++) {
            if (currentDocument.getSlide(i) != null) {
                Log.i("ppt add slide test", "getSlide is not null");
                currentDocument.getSlide(i).cancelAllSelect();
                currentDocument.getSlide(i).cancelCursorInTextBox();
            } else {
                Log.i("ppt add slide test", " getSlide null");
            }
        }

        for (int i = 1; i <= currentDocument.getMasterNumber(); i++) {
            if ((currentDocument.getMasterSlide(i) != null) && (currentDocument.getSlide(i) != null)) {
                Log.i("ppt add slide test", "getMasterSlide is not null");
                currentDocument.getMasterSlide(i).cancelAllSelect();
                currentDocument.getMasterSlide(i).cancelCursorInTextBox();
            } else {
                Log.i("ppt add slide test", "getMasterSlide null");
            }
        }
    }

    /**
     * Builds the find bar once and hidden, seeds its text from the surface when it is empty, and
     * wires its find, replace, open/close replace and close listeners. The "no next" toast is
     * recreated on every call.
     */
    private View buildFindBar() {
        noNextToast = Toast.makeText(this, "no next", Toast.LENGTH_SHORT);

        if (findBar == null) {
            findBar = new SearchReplaceView(this);

            findBar.showCaseBox();
            findBar.hideCaseBox();
            findBar.setVisibility(View.GONE);

            if ((findBar.getFindText() == null)
                    || findBar.getFindText().equals("")) {
                findBar.setContents(surfaceView.getFindText());
            }

            findBar.setOnFindClickListener(new SearchClickListener2(this));
            findBar.setOnReplaceClickListener(new SearchClickListener(this));
            findBar.setOnCloseReplaceClickListener(new SearchCloseListener(this));
            findBar.setOnOpenReplaceClickListener(new SearchOpenListener(this));
            findBar.setOnCloseClickListener(new FindCancelListener(this));
        }

        return findBar;
    }

    /**
     * Removes the highlight from every result's text box and allows replacing again; results
     * themselves are left in the list.
     */
    final void clearFindResults() {
        for (int i = 0; i < surfaceView.mfindResult.size(); i++) {
            TextBox textBox = ((FindInfo) surfaceView.mfindResult.get(i)).getmTextBox();

            textBox.setMfindBeginNum(0);
            textBox.setMfindEndNum(0);
        }

        replaceReady = true;
    }

    /**
     * Asks the reader thread to quit and, if it is still alive, waits on the calling thread until
     * it ends; an interrupt is only printed. Returns true either way.
     */
    final boolean stopReader() {
        if (surfaceView.reader != null) {
            surfaceView.reader.forceQuit();

            if (surfaceView.reader.isAlive()) {
                try {
                    surfaceView.reader.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Same stop-and-wait for the save thread held in saveThread.
     */
    final boolean stopSaveThread() {
        if (saveThread != null) {
            saveThread.cancel();

            if (saveThread.isAlive()) {
                try {
                    saveThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Only runs while a send is pending (MultiThreadClient.isOpen). A copy of the surface bitmap
     * is placed in Constants.send_bmp, and the flags are switched so the sender runs and one
     * capture is made per request.
     */
    final void captureBitmapForSend() {
        if (MultiThreadClient.isOpen) {
            transferHeight = surfaceView.mbottom - surfaceView.mtop;
            transferBitmap = surfaceView.getTransforBitmap();
            Constants.send_bmp = Bitmap.createBitmap(transferBitmap);
            MultiThreadClient.isOpen = false;
            MultiThreadClient.isrun = true;
        }
    }

    void setFontSize(float size) {
        surfaceView.setFontSizeImp(size);
    }

    /**
     * Bookmark data is read only when isBookmarkStart is true; the page defaults to 1, the offsets
     * to 0, and the font size extra (default 0) is written to Constant.
     */
    private void readBookmarkIntent(Intent intent) {
        bookmarkStart = intent.getBooleanExtra("isBookmarkStart", false);

        if (bookmarkStart) {
            bookmarkPage = intent.getIntExtra("bk_pagenumber", 1);
            bookmarkX = intent.getIntExtra("bk_txtoffsetx", 0);
            bookmarkY = intent.getIntExtra("bk_txtoffsety", 0);
            Constant.setFontSize(intent.getIntExtra("bk_txtfontsize", 0));
        }
    }

    private void bindClick(View view) {
        view.setOnClickListener(new ToolbarViewClickListenerB(this));
    }

    /**
     * Opens the file named in the intent's "filename" extra; the argument is not used. With no
     * name, NewSlide is started to create a new presentation. Otherwise the file is checked for
     * temp space, the loading dialog is shown, the method waits for any pending stream copy, and
     * loadDocument starts the read. Too little space ends the activity with status 23.
     */
    private void openFile(String unused) {
        boolean testMode = getIntent().getBooleanExtra("Test", false);
        Log.i("openFile", "showDialog");
        String fileName = getIntent().getStringExtra("filename");

        if (fileName == null) {
            Intent intent = new Intent();
            intent.putExtra("newppt", "newppt");
            intent.setClass(this, NewSlide.class);
            startActivityForResult(intent, 17);
            return;
        }

        statusLabel.setText(getFileName(fileName));

        Constant.fileName = fileName;
        filePath = fileName;

        // The type is worked out from the name; updateTitle later sets Constant.docType to 3, but
        // the local value still decides the loading dialog.
        int docType = Constant.docType(fileName);

        Constant.docType = docType;

        if (!isLowOnDiskSpace()) {
            Log.i("openFile", "1");
            updateTitle(fileName);

            String lowerName = fileName.toLowerCase();

            // Presentation extensions put ActionDispatcher into mode 4 with this activity.
            if (lowerName.endsWith("pps") || lowerName.endsWith("ppt") || lowerName.endsWith("ppsx")
                    || lowerName.endsWith("pptx")) {
                ActionDispatcher.setMode(4);
                ActionDispatcher.setPptActivity(this);
            }

            // The loading dialog (id 3) is skipped for the "Test" extra and for type 5; waitShown
            // records that it has to be closed later.
            if (!testMode && docType != 5) {
                showDialog(3);
                waitShown = true;
                setProgressBarIndeterminateVisibility(true);
            }

            Log.i("openFile", "1");

            if (docType == 3) {
                updateOrientation();
            }

            boolean gravity = Constant.g_isGravity;

            // 等待内容写入临时文件
            while (writingStream) {
                try {
                    Log.i("Onlayout", "misWriteStream = true");
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    Log.i("Onlayout", "misWriteStream = 2");
                    e.printStackTrace();
                }
            }

            // The document is read on a background thread; this returns at once.
            loadDocument(fileName);
            BookmarkActivity.bookmarks.switchType(Constant.docType);
            return;
        }

        // Marks the exit so onDestroy skips its temp cleanup.
        skipSave = true;
        handleStatus(23);
        finish();
    }

    /**
     * Handles every row bound in buildPopupItems, switching on the view id. Most rows dismiss the
     * popup first; the insert and format navigation rows keep it open and swap the visible
     * sub-list instead.
     */
    void handleMenuClick(View view) {
        switch (view.getId()) {
            case R.id.wordeditortoolbar_bold:
                // Any open editing panel is closed before the style is applied to the current
                // selection.
                hideAllPanels();
                applyBold();
                break;

            case R.id.wordeditortoolbar_underline:
                hideAllPanels();
                applyUnderline();
                break;

            case R.id.wordeditor_fontcolor_custom: {
                // The custom font colour picker reports through ColorPickListenerB; it is sized
                // like updateColourPickerSize.
                ColorPickerDialog colorPicker = new ColorPickerDialog(this, new ColorPickListenerB(this),
                        lastPickedColor - 16777216);
                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();

                if (width < height) {
                    ColorPickerDialog.setPickerSize(width);
                    ColorPickerDialog.setPickerSize(width);
                    ColorPickerDialog.setLandscape(false);
                } else {
                    ColorPickerDialog.setPickerSize(height);
                    ColorPickerDialog.setLandscape(true);
                }

                colorPicker.showFontColorDialog();
                popupWindow.dismiss();
                break;
            }

            case R.id.viewer_fullscreen:
                popupWindow.dismiss();
                toggleFullScreen();
                break;

            // Slide-show options: the first and third buttons each get the two other-mode buttons
            // so they can switch the highlight; checkedOn starts at true on every open, and the
            // positive button starts the show through SlideModeListener.
            case R.id.viewer_outline_slide: {
                popupWindow.dismiss();

                DialogBuilder dialog = new DialogBuilder(activityContext);

                dialog.setTitle(R.string.ppt_slideshow);

                View dialogView = LayoutInflater.from(activityContext).inflate(R.layout.ppt_slideshow_options, null);
                Button firstButton = (Button) dialogView.findViewById(R.id.btn_handle_paly_ppt_click);
                Button secondButton = (Button) dialogView.findViewById(R.id.btn_handle_paly_ppt_bg);
                Button thirdButton = (Button) dialogView.findViewById(R.id.btn_auto_paly_ppt_click);
                Button fourthButton = (Button) dialogView.findViewById(R.id.btn_auto_paly_ppt_bg);

                checkedOn = true;
                firstButton.setOnClickListener(new ModeOnClickListener(this, secondButton, fourthButton));
                thirdButton.setOnClickListener(new ModeOffClickListener(this, fourthButton, secondButton));
                dialog.setContentView(dialogView).setPositiveButton(R.string.ppt_slideshow_start, new SlideModeListener(this))
                        .setNegativeButton(R.string.ppt_slideshow_cancel, new NoOpCloseListener(this));
                dialog.show();
                break;
            }

            case R.id.viewer_gravity:
                popupWindow.dismiss();
                toggleGravity();
                break;

            // Returns the insert popup from a sub-list to its main list.
            case R.id.word_insert_back:
                insertBackButton.setVisibility(View.GONE);
                insertTitleLabel.setText(R.string.ppt_insert);
                insertMainList.setVisibility(View.VISIBLE);
                insertSlideList.setVisibility(View.GONE);
                insertPictureList.setVisibility(View.GONE);
                break;

            case R.id.ppt_page_operation:
                insertBackButton.setVisibility(View.VISIBLE);
                insertTitleLabel.setText(R.string.ppt_insert_slide);
                insertMainList.setVisibility(View.GONE);
                insertSlideList.setVisibility(View.VISIBLE);
                break;

            case R.id.ppt_insert_image:
                insertBackButton.setVisibility(View.VISIBLE);
                insertTitleLabel.setText(R.string.ppt_insert_picture);
                insertMainList.setVisibility(View.GONE);
                insertPictureList.setVisibility(View.VISIBLE);
                break;

            // A text box is inserted where the slide was last tapped; a point of (0, 0) means no
            // tap yet, so only a toast is shown. The insert itself happens in the receivers
            // registered in onCreate for INSERT_TEXTBOX.
            case R.id.ppt_insert_textbox: {
                popupWindow.dismiss();

                if (insertBar.isShown()) {
                    insertBar.hidePanel();
                }

                Point p = surfaceView.getPoint();

                if (p.x == 0 && p.y == 0) {
                    ToastHelper.getInstance(this).showRes(R.string.ppt_tap_slide_first);
                    break;
                }

                if (surfaceView != null) {
                    surfaceView.cancelAllSelect();
                }

                sendBroadcast(new Intent("com.brisaria.action.INSERT_TEXTBOX"));
                break;
            }

            case R.id.ppt_insert_table: {
                popupWindow.dismiss();

                Intent it12 = new Intent();

                it12.setClass(this, InsertTable.class);
                startActivityForResult(it12, REQUEST_TABLE_INSERT);
                break;
            }

            case R.id.ppt_insert_vectogram: {
                popupWindow.dismiss();

                Intent it1 = new Intent();

                it1.setClass(this, InsertShape.class);
                startActivityForResult(it1, REQUEST_SHAPE_INSERT);
                break;
            }

            // NewSlide is given the current slide number; its result advances the current slide in
            // onActivityResult.
            case R.id.ppt_page_new: {
                popupWindow.dismiss();

                Intent it11 = new Intent();

                it11.putExtra("currentslidenum", surfaceView.mcurrentSlideNumber);
                it11.putExtra("newppt", 0);
                it11.setClass(this, NewSlide.class);
                startActivityForResult(it11, REQUEST_NEW_SLIDE);
                break;
            }

            case R.id.ppt_page_copy:
                popupWindow.dismiss();

                if (surfaceView != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setIcon(R.drawable.ppt_icon_question).setTitle(R.string.ppt_copy_slide)
                            .setPositiveButton(R.string.ppt_dialog_ok, new CopySlideListener(this))
                            .setNegativeButton(R.string.ppt_dialog_cancel, new NoOpDialogListener(this));
                    builder.create().show();
                }

                break;

            // Pasting needs a current slide; message 148 is posted after the paste, the same code
            // sent after a new slide is added.
            case R.id.ppt_page_stick:
                popupWindow.dismiss();

                if (getCurrentDocument().getCurrentSlide() != null) {
                    surfaceView.pasteSlide();

                    Message msg = new Message();

                    msg.what = 148;
                    uiHandler.sendMessage(msg);
                    ToastHelper.getInstance(this).showRes(R.string.ppt_slide_pasted);
                }

                break;

            case R.id.ppt_page_delete:
                popupWindow.dismiss();

                if (surfaceView != null) {
                    new AlertDialog.Builder(this).setIcon(R.drawable.ppt_icon_question).setTitle(R.string.ppt_delete_slide)
                            .setPositiveButton(R.string.ppt_dialog_ok, new DeleteSlideListener(this))
                            .setNegativeButton(R.string.ppt_dialog_cancel, new NoOpCancelListener(this)).create()
                            .show();
                }

                break;

            // Like the text box, a picture needs a tapped point first.
            case R.id.ppt_image_browse:
                popupWindow.dismiss();

                if (surfaceView.getPoint().x == 0 && surfaceView.getPoint().y == 0) {
                    Toast.makeText(this, R.string.ppt_tap_slide_first, Toast.LENGTH_SHORT).show();
                    break;
                }

                pictureView = (ImageView) findViewById(R.id.imageView);
                openPictureBrowser();
                break;

            case R.id.ppt_insert_camera:
                popupWindow.dismiss();
                pictureView = (ImageView) findViewById(R.id.imageView);
                // The camera's thumbnail comes back in the "data" extra under
                // REQUEST_CAMERA_CAPTURE.
                startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), REQUEST_CAMERA_CAPTURE);
                break;

            case R.id.view_browse_bookmark:
                popupWindow.dismiss();
                openBookmarks();
                break;

            case R.id.view_add_boolmark:
                popupWindow.dismiss();
                showInputDialog();
                break;

            // The payment check runs before the popup is dismissed, so the menu stays open under
            // the registration dialog. Turning translation off also clears selections in every
            // slide.
            case R.id.view_start_word:
            case R.id.viewer_closeword:
                if (Constant.isPay && !Constant.isPayTranslation) {
                    new RegistrationDialog(this, 6).show();
                    break;
                }

                popupWindow.dismiss();
                PPTSurfaceView.misOpenTranslate = !PPTSurfaceView.misOpenTranslate;

                if (PPTSurfaceView.misOpenTranslate) {
                    ToastHelper.getInstance(getApplicationContext())
                            .showText(getResources().getString(R.string.ppt_translate_on, Integer.valueOf(1)));
                    break;
                }

                ToastHelper.getInstance(getApplicationContext())
                        .showText(getResources().getString(R.string.ppt_translate_off, Integer.valueOf(1)));
                clearSlideSelections();
                break;

            // Entering find mode hides the finger-paint button and starts the search, with the
            // replace toggle shown only in edit mode; leaving restores the button and hides the
            // bar.
            case R.id.view_tool_search:
                popupWindow.dismiss();
                Constant.isFindMode = !Constant.isFindMode;

                if (Constant.isFindMode) {
                    fingerPaintButton.setVisibility(View.GONE);
                    startFindReplace();

                    if (editMode) {
                        findBar.showOpenReplace();
                    }

                    break;
                }

                fingerPaintButton.setVisibility(View.VISIBLE);
                findBar.hide();
                findBar.hideOpenReplace();
                break;

            // Shows the page-number toolbar with the current slide and the total count.
            case R.id.view_tool_goto:
                popupWindow.dismiss();
                totalSlides = currentDocument.getSlideNumber();
                findBar.setVerticalGravity(8);
                quickToolbar.setCurrentPageNumber(surfaceView.mcurrentSlideNumber, totalSlides);
                quickToolbar.show();
                break;

            case R.id.viewer_thumb:
                popupWindow.dismiss();
                break;

            case R.id.view_tool_read:
                if (Constant.isPay && !Constant.isPayTTS) {
                    new RegistrationDialog(this, 5).show();
                    break;
                }

                popupWindow.dismiss();

                // Reading needs a speech player; without one only a toast is shown. The flag is
                // flipped first, then reading starts (with a toast) or stops.
                if (surfaceView.tts != null) {
                    surfaceView.mIsReading = !surfaceView.mIsReading;

                    if (surfaceView.mIsReading) {
                        surfaceView.startRead();
                        ToastHelper.getInstance(getApplicationContext())
                                .showText(getResources().getString(R.string.ppt_reading, Integer.valueOf(1)));
                        break;
                    }

                    surfaceView.stopRead();
                    break;
                }

                ToastHelper.getInstance(activityContext).showRes(R.string.ppt_no_speech);
                break;

            case R.id.view_tool_ScreenShot: {
                if (Constant.isPay && !Constant.isPayRemote) {
                    new RegistrationDialog(this, 3).show();
                    break;
                }

                // TransferMain is opened with transfer flag 0.
                Intent it = new Intent(this, TransferMain.class);

                TransferMain.transferFlag = 0;
                startActivity(it);
                popupWindow.dismiss();
                break;
            }

            case R.id.view_tool_ScreenShot_add:
                if (Constant.isPay && !Constant.isPayScreenshot) {
                    new RegistrationDialog(this, 8).show();
                    break;
                }

                // Message 55 is posted 10 ms later, while the screenshot activity starts.
                uiHandler.sendEmptyMessageDelayed(55, 10L);
                startActivity(new Intent(this, ScreenShot.class));
                popupWindow.dismiss();
                break;

            case R.id.view_share:
                popupWindow.dismiss();
                showSaveAs();
                break;

            case R.id.viewer_translate:
                if (Constant.isPay && !Constant.isPayTranslation) {
                    new RegistrationDialog(this, 6).show();
                    break;
                }

                popupWindow.dismiss();
                translateSelectedWord();
                break;

            case R.id.viewer_zoom:
                // The zoom list is built once; an entry is checked when its level equals the
                // current zoom exactly.
                if (zoomItems == null) {
                    zoomItems = new ArrayList<>();

                    for (int i = 0; i < zoomLevels.length; i++) {
                        CheckItem item = new CheckItem();

                        item.title = String.valueOf((int) (zoomLevels[i] * 100.0F)) + "%";

                        if (zoomLevels[i] == surfaceView.getZoom()) {
                            item.checked = true;
                        }

                        zoomItems.add(item);
                    }
                }

                showListPopup(R.id.viewer_zoom, zoomItems);
                break;

            case R.id.ppt_setting_time:
                // Interval entries are checked when they equal the surface's interval, for example
                // 15000 shown as "15s".
                if (intervalItems == null) {
                    intervalItems = new ArrayList<>();

                    for (int i = 0; i < intervalValues.length; i++) {
                        CheckItem item = new CheckItem();

                        item.title = String.valueOf(intervalValues[i] / 1000) + "s";

                        if (intervalValues[i] == surfaceView.getPPTInterval()) {
                            item.checked = true;
                        }

                        intervalItems.add(item);
                    }
                }

                showListPopup(R.id.ppt_setting_time, intervalItems);
                break;

            case R.id.ppt_setting_slide:
                if (effectItems == null) {
                    effectItems = new ArrayList<>();

                    for (int i = 0; i < effectValues.length; i++) {
                        CheckItem item = new CheckItem();

                        switch (effectValues[i]) {
                            case 1:
                                item.title = getResources().getString(R.string.ppt_effect_fade);
                                break;

                            case 2:
                                item.title = getResources().getString(R.string.ppt_effect_sideways);
                                break;

                            case 3:
                                item.title = getResources().getString(R.string.ppt_effect_down);
                                break;

                            case 4:
                                item.title = getResources().getString(R.string.ppt_effect_corner);
                                break;

                            case 5:
                                item.title = getResources().getString(R.string.ppt_effect_zoom);
                                break;

                            default:
                                break;
                        }

                        if (effectValues[i] == surfaceView.getSlideEffect()) {
                            item.checked = true;
                        }

                        effectItems.add(item);
                    }
                }

                showListPopup(R.id.ppt_setting_slide, effectItems);
                break;

            // The toast describes the state after the flip, which happens after it.
            case R.id.ppt_setting_repeat:
                popupWindow.dismiss();

                if (surfaceView.mpptSlideRepeat) {
                    ToastHelper.getInstance(this).showRes(R.string.ppt_loop_off);
                } else {
                    ToastHelper.getInstance(this).showRes(R.string.ppt_loop_on);
                }

                surfaceView.mpptSlideRepeat = !surfaceView.mpptSlideRepeat;
                break;

            case R.id.ppt_setting_effect:
                popupWindow.dismiss();

                if (surfaceView.misPpteffect) {
                    ToastHelper.getInstance(this).showRes(R.string.ppt_effects_off);
                } else {
                    ToastHelper.getInstance(this).showRes(R.string.ppt_effects_on);
                }

                surfaceView.misPpteffect = !surfaceView.misPpteffect;
                break;

            // Starting creates the local server and the shared TCP server only when they do not
            // exist yet, posts startServerMsg and sets the shared flag. Stopping closes only the
            // local server, posts stopServerMsg and clears the flag. Nothing happens when
            // Constant.isShowScreenShot is off.
            case R.id.viewer_remote:
                if (Constant.isPay && !Constant.isPayRemote) {
                    new RegistrationDialog(this, 3).show();
                    break;
                }

                popupWindow.dismiss();

                if (Constant.isShowScreenShot) {
                    if (!RecentFileActivity.serverRunning) {
                        ToastHelper.getInstance(this).showRes(R.string.ppt_share_start);

                        if (multiThreadServer == null) {
                            multiThreadServer = new MultiThreadServer(this, uiHandler);
                            multiThreadServer.service();
                        }

                        if (RecentFileActivity.tcpServer == null) {
                            RecentFileActivity.tcpServer = new TcpServer(this);
                            RecentFileActivity.tcpServer.service();
                        }

                        Message msg = uiHandler.obtainMessage();

                        msg.what = startServerMsg;
                        uiHandler.sendMessage(msg);
                        RecentFileActivity.serverRunning = true;
                        break;
                    }

                    ToastHelper.getInstance(this).showRes(R.string.ppt_share_stop);

                    if (multiThreadServer != null) {
                        multiThreadServer.close();
                        multiThreadServer = null;
                    }

                    Message msg = uiHandler.obtainMessage();

                    msg.what = stopServerMsg;
                    uiHandler.sendMessage(msg);
                    RecentFileActivity.serverRunning = false;
                }

                break;

            // With TypeEx 30 the bullet calls are used, otherwise the point calls; each bullet
            // button passes its own character code, and the first button removes the bullet.
            case R.id.ppteditorslide_iconbulletlist_01:
                if (30 == Constant.TypeEx) {
                    surfaceView.delteBullet();
                } else {
                    surfaceView.delte();
                }
                break;

            case R.id.ppteditorslide_iconbulletlist_02:
                if (30 == Constant.TypeEx) {
                    surfaceView.insertBullet(9679);
                } else {
                    surfaceView.insertpoint(9679);
                }
                break;

            case R.id.ppteditorslide_iconbulletlist_03:
                if (30 == Constant.TypeEx) {
                    surfaceView.insertBullet(9632);
                } else {
                    surfaceView.insertpoint(9632);
                }
                break;

            case R.id.ppteditorslide_iconbulletlist_04:
                if (30 == Constant.TypeEx) {
                    surfaceView.insertBullet(9670);
                } else {
                    surfaceView.insertpoint(9670);
                }
                break;

            case R.id.ppteditorslide_iconbulletlist_05:
                if (30 == Constant.TypeEx) {
                    surfaceView.insertBullet(10003);
                } else {
                    surfaceView.insertpoint(10003);
                }
                break;

            case R.id.ppteditorslide_iconbulletlist_06:
                if (30 == Constant.TypeEx) {
                    surfaceView.insertBullet(10146);
                } else {
                    surfaceView.insertpoint(10146);
                }
                break;

            case R.id.wordfile_properties:
                popupWindow.dismiss();
                showFileInfo();
                break;

            // For TypeEx 30 the save row goes through the same prompts as closing and finishes the
            // activity once the user has decided. Other types save a new document through saveAs
            // and an existing one to a temp file in Constant.Tmp_Path; in this branch TypeEx is
            // never 30, so the .ppt name is chosen.
            case R.id.viewer_save:
                if (30 == Constant.TypeEx) {
                    popupWindow.dismiss();

                    if (editMode) {
                        if (Constant.isNewPpt) {
                            new AlertDialog.Builder(this).setIcon(R.drawable.ppt_icon_question).setTitle(R.string.ppt_save_changes)
                                    .setPositiveButton(R.string.ppt_save, new SaveAndReopenNoCloseListener(this))
                                    .setNegativeButton(R.string.ppt_keep_editing, new DismissNoticeListener(this))
                                    .setNeutralButton(R.string.ppt_dont_save, new ExitDiscardRetryListener(this)).create().show();
                        } else if (surfaceView.isChanged() || Constant.DocumentChange == 1) {
                            new AlertDialog.Builder(this).setIcon(R.drawable.ppt_icon_question).setTitle(R.string.ppt_save_changes)
                                    .setPositiveButton(R.string.ppt_save, new SaveAndReopenAltListener(this))
                                    .setNegativeButton(R.string.ppt_keep_editing, new DismissWarningListener(this))
                                    .setNeutralButton(R.string.ppt_dont_save, new ExitAfterCloseAltListener(this)).create().show();
                        } else {
                            stopReader();
                            currentDocument.Read_closeDocument(); // 关闭文档
                            surfaceView.StopBitmapThreadX(); // 关闭BitmapThread线程
                            surfaceView.StopPptSurfaceViewMThreadX(); // 关闭一个线程控制文件读取
                            finish();
                        }
                    } else {
                        stopReader();
                        currentDocument.Read_closeDocument(); // 关闭文档
                        surfaceView.StopBitmapThreadX(); // 关闭BitmapThread线程
                        surfaceView.StopPptSurfaceViewMThreadX(); // 关闭一个线程控制文件读取
                        finish();
                    }

                    break;
                }

                if (Constant.isNewPpt) {
                    saveAs();
                } else {
                    String savedFilePath = Constant.TypeEx == 30
                            ? "" + Constant.Tmp_Path + "/linshi.pptx"
                            : "" + Constant.Tmp_Path + "/linshi.ppt";

                    if (freeDraw.size() > 0) {
                        ToastHelper.getInstance(this).showResWithDuration(R.string.ppt_handwriting_not_saved, Toast.LENGTH_LONG);
                    }

                    saveFile(savedFilePath, false);
                }

                popupWindow.dismiss();
                break;

            case R.id.viewer_saveas:
                // For types other than 30 and 0 this row closes the file and finishes; otherwise
                // it opens save-as after warning that strokes are not saved.
                if (30 != Constant.TypeEx && Constant.TypeEx != 0) {
                    popupWindow.dismiss();
                    surfaceView.CloseFile();
                    saveRecentFileImage();
                    finish();
                    break;
                }

                popupWindow.dismiss();

                if (freeDraw.size() > 0) {
                    ToastHelper.getInstance(this).showRes(R.string.ppt_handwriting_not_saved);
                }

                saveAs();
                break;

            case R.id.viewer_printsetting:
                popupWindow.dismiss();
                printJob.showPrintDialog(false);
                break;

            // Back from a format sub-list: the main list returns and every sub-list is hidden.
            case R.id.wordeditor_back:
                fontBackButton.setVisibility(View.GONE);
                fontTitleLabel.setText(R.string.ppt_font);
                fontMainList.setVisibility(View.VISIBLE);
                formatList.setVisibility(View.GONE);
                lineSpacingList.setVisibility(View.GONE);
                fontSizeListContainer.setVisibility(View.GONE);
                colorPickerContainer.setVisibility(View.GONE);
                break;

            case R.id.wordeditortoolbar_italic:
                hideAllPanels();
                applyItalic();
                break;

            case R.id.wordeditor_fontsize:
                fontBackButton.setVisibility(View.VISIBLE);
                fontTitleLabel.setText(R.string.ppt_font_size);
                fontMainList.setVisibility(View.GONE);
                fontSizeListContainer.setVisibility(View.VISIBLE);
                break;

            case R.id.wordeditor_fontcolor:
                fontBackButton.setVisibility(View.VISIBLE);
                fontTitleLabel.setText(R.string.ppt_font_colour);
                fontMainList.setVisibility(View.GONE);
                colorPickerContainer.setVisibility(View.VISIBLE);
                // The inline colour picker reports through ColorPickListenerA and starts from a
                // fixed colour.
                colorPickerView.setColorChangedListener(new ColorPickListenerA(this));
                colorPickerView.setColor(2568966);
                break;

            case R.id.word_format_lbtn:
                hideAllPanels();
                // The left, centre and right buttons pass flags 0, 1 and 2 to the surface.
                setAlignFlag(0);
                break;

            case R.id.word_format_cbtn:
                hideAllPanels();
                setAlignFlag(1);
                break;

            case R.id.word_format_rbtn:
                hideAllPanels();
                setAlignFlag(2);
                break;

            case R.id.ppt_format_indentation:
                fontBackButton.setVisibility(View.VISIBLE);
                fontTitleLabel.setText(R.string.ppt_paragraph);
                fontMainList.setVisibility(View.GONE);
                formatList.setVisibility(View.VISIBLE);
                break;

            case R.id.ppt_format_lineSpacing:
                // The line-spacing dialog is built fresh and reuses the inputDialog field.
                popupWindow.dismiss();
                createLineSpaceDialog();
                inputDialog.show();
                break;

            case R.id.ppteditorslide_linespacing_01:
                // When spacing cannot grow further, the shorten button is highlighted so the user
                // sees the other direction.
                lineSpaceChanged = increaseLineSpacing();

                if (!lineSpaceChanged) {
                    lineSpaceBar.showShortenHighlight();
                    lineSpaceBar.showRiseNormal();
                } else {
                    lineSpaceBar.showRiseNormal();
                }

                break;

            case R.id.ppteditorslide_linespacing_02:
                lineSpaceChanged = shortenLineSpacing();

                if (!lineSpaceChanged) {
                    lineSpaceBar.showRiseHighlight();
                    lineSpaceBar.showShortenNormal();
                } else {
                    lineSpaceBar.showShortenNormal();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Keeps the folder of the saved file for the next save-as, with a leading "/mnt" removed:
     * "/mnt/sdcard/a/b.ppt" gives "/sdcard/a".
     */
    private void updateWorkPath(String path) {
        workPath = getParentPath(path);

        if (workPath != null && workPath.startsWith("/mnt/")) {
            workPath = workPath.replaceFirst("/mnt", "");
        }
    }

    /**
     * Builds the slide-show bar with next, previous and stop listeners.
     */
    private View createSlideBar(boolean landscapeMode) {
        slideBarView = new PptSlideBar(this, landscapeMode);
        slideBarView.setOnPPTForwardClickListener(new NextPageClickListener(this));
        slideBarView.setOnPPTCloseClickListener(new StopSlideShowClickListener(this));
        slideBarView.setOnPPTBackwardClickListener(new PrevPageClickListener(this));
        return slideBarView;
    }

    /**
     * Everything before the last slash; a path with no slash makes substring(0, -1) throw.
     */
    private String getParentPath(String path) {
        return path.substring(0, path.lastIndexOf("/"));
    }

    /**
     * Trims each line and joins them with commas, dropping the final comma: " a \nb" gives "a,b".
     */
    private String joinLines(String text) {
        String[] lines = text.split("\n");
        StringBuilder builder = new StringBuilder("");

        for (String line : lines) {
            if (line != null) {
                builder.append(line.trim()).append(",");
            }
        }

        return builder.substring(0, builder.lastIndexOf(","));
    }

    void setAlignFlag(int flag) {
        surfaceView.SetFlag(flag);
    }

    /**
     * Wraps the search: with the find bar's checked state on, the index restarts at 0, otherwise
     * at the last result (4 for five results). findNext then runs again from there.
     */
    private void resetSearchCount(boolean forward) {
        if (findBar.updateCheckedState()) {
            if (forward) {
                if (surfaceView.mfindResult != null) {
                    surfaceView.msearchCount = 0;
                }
            } else {
                surfaceView.msearchCount = 0;
            }

            findNext();
        } else {
            if (forward) {
                if (surfaceView.mfindResult != null) {
                    surfaceView.msearchCount = surfaceView.mfindResult.size() - 1;
                }
            } else if (surfaceView.mfindResult != null) {
                surfaceView.msearchCount = surfaceView.mfindResult.size() - 1;
            }

            findNext();
        }
    }

    /**
     * Only codes 39, 41 and 42 are posted; handleStatus has the matching search-wrapped,
     * nothing-found and replaced toasts.
     */
    private void sendFindMessage(int what) {
        Message message = new Message();

        switch (what) {
            case 39:
                message.what = 39;
                uiHandler.sendMessage(message);
                break;

            case 41:
                message.what = 41;
                uiHandler.sendMessage(message);
                break;

            case 42:
                message.what = 42;
                uiHandler.sendMessage(message);
                break;

            default:
                break;
        }
    }

    /**
     * The argument is not used; the opened file is shared.
     */
    private void setWorkPath(String unused) {
        CommunicationUtility.shareFile(this, getFilePath());
    }

    /**
     * The text after the last slash, or the whole string when there is none.
     */
    final String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

    /**
     * Besides setting the title, this sets Constant.docType to 3 and switches the bookmark store
     * to that type.
     */
    private void updateTitle(String path) {
        setTitle(getFileName(path));
        path.toLowerCase();
        Constant.docType = 3;
        BookmarkActivity.bookmarks.switchType(Constant.docType);
    }

    /**
     * Returns whether the file exists; if not, any previous toast is cancelled and a missing-file
     * toast is shown.
     */
    private boolean checkFileExists(String path) {
        boolean exists;

        if (new File(path).exists()) {
            exists = true;
        } else {
            if (toastMessage != null) {
                toastMessage.cancel();
            }

            toastMessage = Toast.makeText(this, R.string.ppt_bookmark_file_missing, 2000);
            toastMessage.show();
            exists = false;
        }

        return exists;
    }

    final boolean setLineSpace(String lineSpace) {
        return surfaceView.setLineSpace(lineSpace);
    }

    /**
     * Removes trailing spaces but never looks at index 0: "ab  " gives "ab", "   " gives " ", and
     * "" stays "".
     */
    final String trimTrailingSpaces(String text) {
        int index = text.length() - 1;
        int count = 0;

        for (; index > 0 && text.charAt(index) == ' '; index--) {
            count++;
        }

        return count != 0 ? text.substring(0, text.length() - count) : text;
    }

    /**
     * Storage counts as ready unless the selected path is "/sdcard" and external storage is not
     * mounted.
     */
    public static boolean isStorageReady() {
        return !"/sdcard".equals(Constant.selectedPath)
                || "mounted".equalsIgnoreCase(Environment.getExternalStorageState());
    }

    /**
     * The copy runs on its own thread while the toast is shown at once: for "/sdcard/docs/a.ppt"
     * it names "/sdcard/docs" and "a.ppt".
     */
    final void copyFile(String targetPath) {
        new FileCopyThread(savePath, targetPath).start();

        int lastIndexOf = targetPath.lastIndexOf("/");
        String folder = targetPath.substring(0, lastIndexOf);
        String name = targetPath.substring(lastIndexOf + 1, targetPath.length());

        Toast.makeText(this,
                getResources().getString(R.string.ppt_saved_in) + folder + "  "
                        + getResources().getString(R.string.ppt_file_name_label) + name, Toast.LENGTH_LONG).show();
    }

    /**
     * The panel getters create each panel once, hidden, with its listeners; buildLayout adds the
     * returned view, and later calls return the same instance.
     */
    public View getInsertBar() {
        if (insertBar == null) {
            insertBar = new InsertPanel(this);
            insertBar.hidePanel();
            insertBar.setOnInsertImageClickListener(new InsertPictureClickListener(this));
            insertBar.setOnInsertImageByCameraClickListener(new CameraCaptureClickListener(this));
            insertBar.setOnInsertFormatClickListener(new InsertTextBoxClickListener(this));
            insertBar.setOnInsertTableClickListener(new InsertTableClickListener(this));
            insertBar.setOnInsertShapeClickListener(new InsertShapeClickListener(this));
        }

        return insertBar;
    }

    /**
     * Shorten and rise buttons of the line-spacing panel.
     */
    public View getLineSpaceBar() {
        if (lineSpaceBar == null) {
            lineSpaceBar = new LinespacingPanel(this);
            lineSpaceBar.hidePanel();
            lineSpaceBar.setOnLinespacingShortenClickListener(new RedoClickListener(this));
            lineSpaceBar.setOnLinespacingRiseClickListener(new UndoClickListener2(this));
        }

        return lineSpaceBar;
    }

    public View getAlignBar() {
        if (alignBar == null) {
            alignBar = new EmptyPanel(this);
            alignBar.hide();
        }

        return alignBar;
    }

    /**
     * Six bullet buttons each have a listener; the five number buttons get their own listeners as
     * well.
     */
    public View getBulletBar() {
        if (bulletListBar == null) {
            bulletListBar = new BulletNumberPanel(this);
            bulletListBar.hidePanel();
            bulletListBar.setOnBulletlistOnClickListener(new DeleteClickListener(this));
            bulletListBar.setOnBulletlistTwClickListener(new FilledCircleBulletListener(this));
            bulletListBar.setOnBulletlistTrClickListener(new BlackSquareBulletListener(this));
            bulletListBar.setOnBulletlistFrClickListener(new DiamondBulletListener(this));
            bulletListBar.setOnBulletlistFiClickListener(new CheckmarkBulletListener(this));
            bulletListBar.setOnBulletlistSiClickListener(new ArrowBulletListener(this));
            bulletListBar.setOnNumberTwClickListener(new NoOpClickListenerR(this));
            bulletListBar.setOnNumberTrClickListener(new NoOpClickListenerS(this));
            bulletListBar.setOnNumberFrClickListener(new NoOpClickListenerT(this));
            bulletListBar.setOnNumberFiClickListener(new NoOpClickListenerU(this));
            bulletListBar.setOnNumberSiClickListener(new NoOpClickListenerW(this));
        }

        return bulletListBar;
    }

    public View getDeleteBar() {
        if (deleteListBar == null) {
            deleteListBar = new DeleteListPanel(this);
            deleteListBar.hidePanel();
            deleteListBar.setOndeltelistOnClickListener(new DeletePreviousListener(this));
            deleteListBar.setOndeltetlistTwClickListener(new RestoreListener(this));
        }

        return deleteListBar;
    }

    /**
     * Treats the device as a phone when it has a telephony type other than 0 and a diagonal under
     * six inches; the result is stored in phoneDevice, and the returned value is false in every
     * case.
     */
    public boolean checkPhoneDevice() {
        int phoneType = ((TelephonyManager) activityContext.getSystemService("phone")).getPhoneType();

        if (phoneType != 0 && !isLargeScreen()) {
            phoneDevice = true;
        } else {
            phoneDevice = false;
        }

        Log.d("isPhoneDevice", phoneDevice + "@@@@@@@" + phoneType + "  " + isLargeScreen());
        return false;
    }

    // 查找/替换：根据方向移动到下一个查找结果
    public void findNext() {
        // Moves to the next match in the shown direction, or replaces the shown match and searches
        // again. surfaceView.msearchCount is the index of the next result to show, so the one
        // shown last is msearchCount - 1; after a result is shown the count advances unless the
        // direction has just changed. Nothing happens without results.
        Log.e("PPT---Error", "msearchCount : " + surfaceView.msearchCount);

        if (surfaceView.mfindResult != null && surfaceView.mfindResult.size() > 0) {
            // The find bar gives the direction (true takes the first branch below) and whether it
            // changed since the last call; the change is consumed here.
            boolean forward = findBar.toggleDirection();
            boolean dirChanged = findBar.consumeChanged();

            searchRepeat = findBar.updateCheckedState();
            Log.i("PPT--MSG",
                    "changeDir : " + dirChanged + "  misSearchRepeat : " + searchRepeat + "  msearchCount : "
                            + surfaceView.msearchCount + "  size() : " + surfaceView.mfindResult.size());

            if (forward) {
                Log.i("PPT--MSG", "forward");

                // Replace: the match shown last (msearchCount - 1) gives way to the replace
                // text; the results are then stale, so the search starts again from the top.
                if (replaceMode && surfaceView.msearchCount > 0
                        && surfaceView.msearchCount <= surfaceView.mfindResult.size()) {
                    replaceMode = false;

                    FindInfo shown = (FindInfo) surfaceView.mfindResult.get(surfaceView.msearchCount - 1);

                    replaceStart = shown.getmBeginNumber();
                    shown.getmTextBox().deleteStringInTextBox(shown.getmBeginNumber(), shown.getmEndNumber(),
                            shown.getmFindStr());
                    shown.getmTextBox().addStringInTextBox(shown.getmBeginNumber(), replaceText);
                    surfaceView.misNeedToBeSave = true;
                    currentDocument.getSlide(shown.getmSlideNumber() + 1).isContentChanged = true;
                    clearFindResults();
                    surfaceView.mfindResult.clear();
                    surfaceView.mfindResult = null;
                    findThread = new FindThread(surfaceView, surfaceView.getFindText());
                    findThread.start();
                    return;
                }

                // A result is shown when the index is in range, or when the direction has just
                // changed and the adjusted index is checked below.
                if (surfaceView.msearchCount >= 0 && surfaceView.msearchCount < surfaceView.mfindResult.size()
                        || dirChanged) {
                    if (!surfaceView.misfirstFind) {
                        if (dirChanged) {
                            // On a direction change the index steps back two, skipping the match
                            // just shown: 3 becomes 1. An index that falls outside the results
                            // wraps through resetSearchCount.
                            surfaceView.msearchCount = surfaceView.msearchCount - 2;
                        }

                        if (dirChanged) {
                            if (surfaceView.msearchCount >= surfaceView.mfindResult.size()) {
                                resetSearchCount(forward);
                                return;
                            }

                            if (surfaceView.msearchCount < 0) {
                                resetSearchCount(forward);
                                return;
                            }
                        }

                        if (firstSearch) {
                            firstSearch = false;
                        }
                    } else {
                        // On the first find there is no step back; the first-find flag is cleared
                        // so later finds adjust.
                        if (dirChanged) {
                            if (surfaceView.msearchCount >= surfaceView.mfindResult.size()) {
                                resetSearchCount(forward);
                                return;
                            }

                            if (surfaceView.msearchCount < 0) {
                                resetSearchCount(forward);
                                return;
                            }
                        }

                        surfaceView.misfirstFind = false;
                        firstSearch = true;
                    }

                    new FindInfo();

                    // The result is shown by moving to its slide (FindInfo slides count from 0)
                    // and setting the highlight range and text on its box. The next result's box
                    // is cleared unless it is the same box; the next index wraps to 0 after the
                    // last, so with four results and index 3 the neighbour is 0.
                    int nextIndex = surfaceView.msearchCount + 1;
                    int currentIndex = surfaceView.msearchCount;
                    FindInfo info = (FindInfo) surfaceView.mfindResult.get(surfaceView.msearchCount);

                    surfaceView.mcurrentSlideNumber = info.getmSlideNumber() + 1;
                    info.getmTextBox().setMfindBeginNum(info.getmBeginNumber());
                    info.getmTextBox().setMfindEndNum(info.getmEndNumber());
                    info.getmTextBox().setMfindText(info.getmFindStr());
                    clearFindBoxes(nextIndex >= surfaceView.mfindResult.size() ? 0 : nextIndex, currentIndex);

                    if (!dirChanged) {
                        surfaceView.msearchCount++;
                    }
                } else {
                    // Past the end with no direction change: a search-wrapped message, then the
                    // search restarts from the wrapped index.
                    Log.i("PPT--MSG", "find inner showMSG");
                    sendFindMessage(39);
                    resetSearchCount(forward);
                }
            } else if (surfaceView.msearchCount >= 0 && surfaceView.msearchCount < surfaceView.mfindResult.size()
                    || dirChanged) {
                if (!surfaceView.misfirstFind) {
                    if (findBar.isFlagChecked() && surfaceView.msearchCount == surfaceView.mfindResult.size() - 1) {
                        surfaceView.msearchCount = 0;
                    } else {
                        surfaceView.msearchCount = surfaceView.msearchCount + 2;
                    }

                    if (dirChanged) {
                        if (surfaceView.msearchCount >= surfaceView.mfindResult.size()) {
                            resetSearchCount(forward);
                            return;
                        }

                        if (findBar.isFlagChecked() && surfaceView.msearchCount == surfaceView.mfindResult.size() - 1) {
                            surfaceView.msearchCount = 0;
                        } else {
                            surfaceView.msearchCount = surfaceView.msearchCount + 2;
                        }

                        if (dirChanged) {
                            if (surfaceView.msearchCount >= surfaceView.mfindResult.size()) {
                                resetSearchCount(forward);
                                return;
                            }

                            if (surfaceView.msearchCount < 0) {
                                resetSearchCount(forward);
                                return;
                            }
                        }
                    }

                    if (firstSearch) {
                        firstSearch = false;
                    }
                } else {
                    // On a first find past the end in replace mode, the last shown match is
                    // replaced and its highlight removed; replaceReady blocks a second replace
                    // until the highlights are cleared.
                    if (surfaceView.msearchCount >= surfaceView.mfindResult.size() && replaceMode && replaceReady) {
                        replaceReady = false;

                        FindInfo info = (FindInfo) surfaceView.mfindResult.get(surfaceView.msearchCount - 1);
                        int beginNumber = info.getmBeginNumber();
                        int endNumber = info.getmEndNumber();
                        String findStr = info.getmFindStr();

                        replaceStart = beginNumber;
                        info.getmTextBox().deleteStringInTextBox(beginNumber, endNumber, findStr);
                        info.getmTextBox().addStringInTextBox(beginNumber, replaceText);
                        info.getmTextBox().setMfindBeginNum(0);
                        info.getmTextBox().setMfindEndNum(0);
                    }

                    if (dirChanged) {
                        if (surfaceView.msearchCount >= surfaceView.mfindResult.size()) {
                            resetSearchCount(forward);
                            return;
                        }

                        if (surfaceView.msearchCount < 0) {
                            resetSearchCount(forward);
                            return;
                        }
                    }

                    surfaceView.misfirstFind = false;
                    firstSearch = true;
                }

                // Replaces the match shown last with replaceText. When insertion fails, the
                // replace button is disabled and a failure toast is shown, reusing toastMessage if
                // one exists.
                if (replaceMode) {
                    findInProgress = false;

                    FindInfo info = (FindInfo) surfaceView.mfindResult.get(surfaceView.msearchCount - 1);
                    int beginNumber = info.getmBeginNumber();
                    int endNumber = info.getmEndNumber();
                    String findStr = info.getmFindStr();

                    replaceStart = beginNumber;
                    info.getmTextBox().deleteStringInTextBox(beginNumber, endNumber, findStr);

                    boolean replaced = info.getmTextBox().addStringInTextBox(beginNumber, replaceText);

                    Log.i("PPT--MSG", "isReplaced : " + replaced);

                    if (!replaced) {
                        findBar.setReplaceIsClickable(replaced);

                        if (toastMessage != null) {
                            toastMessage.setText(R.string.ppt_replace_failed);
                        } else {
                            toastMessage = Toast.makeText(this, R.string.ppt_replace_failed, Toast.LENGTH_SHORT);
                        }

                        toastMessage.show();

                        try {
                            Thread.sleep(10L);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                // After a replacement the results are stale: they are cleared and the search
                // starts again, as in the forward direction.
                if (replaceMode) {
                    clearFindResults();
                    surfaceView.mfindResult.clear();
                    surfaceView.mfindResult = null;
                    replaceMode = false;

                    // A new search thread starts only when the old one has ended or never existed;
                    // while the old one is still running, no new search is started here.
                    if (!replaceMode) {
                        if (findThread != null) {
                            if (!findThread.isAlive()) {
                                findThread.safeStop();
                                findThread.interrupt();
                                findThread = null;
                                findThread = new FindThread(surfaceView, surfaceView.getFindText());
                                findThread.start();
                            }
                        } else {
                            findThread = new FindThread(surfaceView, surfaceView.getFindText());
                            findThread.start();
                        }
                    }
                    return;
                }

                // Shows the result at the index, as in the first branch, but clears the previous
                // result's box instead, wrapping to the last result when the index is 0.
                if (surfaceView.mfindResult != null) {
                    new FindInfo();

                    int previousIndex = surfaceView.msearchCount - 1;
                    int currentIndex = surfaceView.msearchCount;
                    FindInfo info = (FindInfo) surfaceView.mfindResult.get(surfaceView.msearchCount);

                    surfaceView.mcurrentSlideNumber = info.getmSlideNumber() + 1;
                    info.getmTextBox().setMfindBeginNum(info.getmBeginNumber());
                    info.getmTextBox().setMfindEndNum(info.getmEndNumber());
                    info.getmTextBox().setMfindText(info.getmFindStr());
                    clearFindBoxes(previousIndex < 0 ? surfaceView.mfindResult.size() - 1 : previousIndex, currentIndex);

                    if (!dirChanged) {
                        surfaceView.msearchCount++;
                    }
                }

                // Waits on the calling thread in 10 ms steps until the surface reports the first
                // match, with replace disabled meanwhile, then enables it again.
                while (!PPTSurfaceView.misFoundFirst) {
                    findBar.setReplaceIsClickable(PPTSurfaceView.misFoundFirst);
                    Log.i("PPT--MSG", "PPTSurfaceView.misFoundFirst ---> " + PPTSurfaceView.misFoundFirst);

                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }

                if (!findBar.getReplaceClickableState()) {
                    findBar.setReplaceIsClickable(true);
                }
            } else {
                // Out of range in this direction: in replace mode the index is clamped to the
                // results (count 5 with three results gives 2, count 0 gives 0), that match is
                // replaced, and the search restarts. findInProgress then picks the replaced
                // message; otherwise a wrap message is posted and the index wraps.
                if (replaceMode && replaceReady) {
                    replaceReady = false;

                    int index = surfaceView.msearchCount - 1 >= surfaceView.mfindResult.size()
                            ? surfaceView.mfindResult.size() - 1
                            : surfaceView.msearchCount - 1 < 0 ? 0 : surfaceView.msearchCount - 1;
                    FindInfo info = (FindInfo) surfaceView.mfindResult.get(index);
                    int beginNumber = info.getmBeginNumber();
                    int endNumber = info.getmEndNumber();
                    String findStr = info.getmFindStr();

                    replaceStart = beginNumber;
                    info.getmTextBox().deleteStringInTextBox(beginNumber, endNumber, findStr);
                    info.getmTextBox().addStringInTextBox(beginNumber, replaceText);
                    info.getmTextBox().setMfindBeginNum(0);
                    info.getmTextBox().setMfindEndNum(0);
                    clearFindResults();
                    surfaceView.mfindResult.clear();
                    surfaceView.mfindResult = null;

                    if (findThread != null) {
                        if (!findThread.isAlive()) {
                            findThread.safeStop();
                            findThread.interrupt();
                            findThread = null;
                            findThread = new FindThread(surfaceView, surfaceView.getFindText());
                            findThread.start();
                        }
                    } else {
                        findThread = new FindThread(surfaceView, surfaceView.getFindText());
                        findThread.start();
                    }

                    findInProgress = true;
                }

                if (findInProgress) {
                    sendFindMessage(42);
                } else {
                    Log.i("PPT--MSG", "find inner showMSG");
                    sendFindMessage(39);
                    resetSearchCount(forward);
                }
            }
        } else {
            Log.i("PPT--MSG", "find outer showMSG");
        }

        Log.i("PPT---Error", "msearchCount : " + surfaceView.msearchCount);
    }

    /**
     * Details are read from the file named in the intent, not from filePath; touching outside
     * closes the dialog.
     */
    protected void showFileInfo() {
        String fileName = getIntent().getStringExtra("filename");
        FileDetails details = new FileDetails(fileName, activityContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.ppt_file_details, null);

        builder.setTitle(R.string.ppt_file_details);
        builder.setView(details.populateView(view));
        fileInfoDialog = builder.show();
        fileInfoDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Both arguments are unused; the count is the number of slides in the surface's document.
     */
    public int getPageCount(int[] pageSize, int page) {
        return surfaceView.mdoc.getSlideNumber();
    }

    /**
     * Writes the bitmap as PNG to the DCIM folder under the current time in milliseconds, creating
     * folders as needed, and returns its path. When storage is not mounted, file stays null, the
     * exception is swallowed and "" is returned; any other failure also returns "".
     */
    public String saveBitmap(Bitmap bitmap) {
        File file = null;

        if (Environment.getExternalStorageState().equals("mounted")) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + System.currentTimeMillis() + ".png");
        }

        String path = "";

        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            FileOutputStream stream = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            path = file.getAbsolutePath();
        } catch (Exception e) {
        }

        return path;
    }

    /**
     * The surface renders the given page into root/.ppteditor/<pageIndex>.png (page 3 gives
     * "3.png"), and that path is returned; the other arguments are unused.
     */
    public String getPrintImagePath(int[] pageSize, int i, int pageIndex, int[] margins, int i2) {
        String path = Constant.getRootdir() + "/.ppteditor/" + String.valueOf(pageIndex) + ".png";

        surfaceView.loadPrintImage(path, pageIndex, pageSize);
        return path;
    }

    /**
     * The inverse of showZoomDialog: scale 2.0 with a minimum of 1.5 sets zoom 3.0.
     */
    public void setZoomScale(float scale) {
        if (surfaceView != null) {
            surfaceView.viewZoom(surfaceView.getMinZoom() * scale);
        }
    }

    /**
     * Turns status codes from threads and this class into toasts, dialogs or a finish. A status
     * equal to the previous one is ignored unless it is on the list here, so two 7s in a row give
     * one toast while two 39s give two. Codes 4, 5, 6 and 147 finish the activity; 4, 5, 6, 23, 25
     * and 26 clear keepGoing.
     */
    public void handleStatus(int status) {
        if (lastMessage != status || status == 6 || status == 26 || status == 18 || status == 9 || status == 10
                || status == 28 || status == 11 || status == 12 || status == 15 || status == 16 || status == 37
                || status == 39 || status == 40 || status == 44 || status == 41 || status == 42) {
            switch (status) {
                case 4:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_no_storage);
                    keepGoing = false;
                    finish();
                    break;

                case 5:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_read_error);
                    keepGoing = false;
                    finish();
                    break;

                // A missing file is dropped from the recent list when it is the latest entry and
                // matches the intent's file, ignoring case; the result is RESULT_OK and the
                // activity finishes. Status 19 does the same without finishing.
                case 6: {
                    RecentFileStore store = new RecentFileStore();

                    if (Constant.docType == 3) {
                        File file = store.getLastFile(0);

                        if (file != null) {
                            String fileName = getIntent().getStringExtra("filename");

                            if (file.getAbsolutePath().equalsIgnoreCase(fileName)) {
                                store.removeLastFile(0);
                            }
                        }
                    } else {
                        File file = store.getLastFile(0);

                        if (file != null) {
                            String fileName = getIntent().getStringExtra("filename");

                            if (file.getAbsolutePath().equalsIgnoreCase(fileName)) {
                                store.removeLastFile(0);
                            }
                        }
                    }

                    ToastHelper.getInstance(this).showRes(R.string.ppt_file_missing);
                    setResult(RESULT_OK);
                    keepGoing = false;
                    finish();
                    break;
                }

                case 7:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_low_memory);
                    break;

                case 8:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_unsupported);
                    break;

                case 9:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_bookmark_name_empty);
                    break;

                case 10:
                    // Shows the error dialog built for id 5 in onCreateDialog.
                    showDialog(5);
                    break;

                case 11:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_page_error);
                    break;

                case 12:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_load_cancelled);
                    break;

                case 13:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_busy_saving);
                    break;

                case 14:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_file_damaged);
                    break;

                case 15:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_slide_empty);
                    break;

                case 16:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_no_slide_selected);
                    break;

                case 17:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_still_loading);
                    break;

                case 18:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_password_protected);
                    break;

                case 19: {
                    RecentFileStore store = new RecentFileStore();

                    if (Constant.docType == 3) {
                        File file = store.getLastFile(0);

                        if (file != null) {
                            String fileName = getIntent().getStringExtra("filename");

                            if (file.getAbsolutePath().equalsIgnoreCase(fileName)) {
                                store.removeLastFile(0);
                            }
                        }
                    } else {
                        File file = store.getLastFile(0);

                        if (file != null) {
                            String fileName = getIntent().getStringExtra("filename");

                            if (file.getAbsolutePath().equalsIgnoreCase(fileName)) {
                                store.removeLastFile(0);
                            }
                        }
                    }

                    ToastHelper.getInstance(this).showRes(R.string.ppt_file_missing);
                    break;
                }

                case 21:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_picture_error);
                    break;

                case 22:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_picture_too_large);
                    break;

                case 23:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_no_space_to_open);
                    keepGoing = false;
                    break;

                case 24:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_storage_full);
                    break;

                case 25:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_file_too_large);
                    keepGoing = false;
                    break;

                case 26:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_cannot_edit);
                    keepGoing = false;
                    break;

                case 27:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_text_too_long);
                    break;

                case 28:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_no_room);
                    break;

                case 30:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_bookmark_name_invalid);
                    break;

                case 32:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_not_changed);
                    break;

                case 36:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_save_failed);
                    // progressDialog is the one created in saveFile; the saves that show dialog 3
                    // have none.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;

                case 37:
                    if (surfaceView != null) {
                        surfaceView.updataCarte();
                    }
                    break;

                case 39:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_search_wrapped);
                    break;

                case 40:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_find_before_replace);
                    break;

                case 41:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_nothing_found);
                    break;

                case 42:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_replaced);
                    break;

                case 44:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_enter_line_spacing);
                    break;

                case 147:
                    ToastHelper.getInstance(this).showRes(R.string.ppt_cannot_open);
                    finish();
                    break;

                default:
                    break;
            }

            // Updated for every handled status, so the repeat filter always compares with the last
            // one handled.
            lastMessage = status;
        }
    }

    /**
     * Shows the dictionary popup centred (gravity 17) over the surface. When the measured height
     * reaches the content height, the height is capped to it and the view is positioned inside the
     * inflated layout; otherwise an EcWordView is made at exactly the measured size.
     */
    public void showWordPopup(int width, int height, String text) {
        View contentView = getWindow().findViewById(android.R.id.content);
        int contentHeight = contentView.getHeight();
        View popupView = LayoutInflater.from(this).inflate(R.layout.ppt_word_popup, null);

        if (height >= contentHeight) {
            EcWordView wordView = (EcWordView) popupView.findViewById(R.id.ecwordview);

            wordView.setSelectWord(text);
            wordView.setPosition(width, height);
            popupView.invalidate();

            PopupWindow window = new PopupWindow(popupView, width, contentHeight, true);

            window.setFocusable(true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
            window.showAtLocation(surfaceView, 17, contentView.getLeft(), contentView.getTop());
            window.update();
        } else {
            EcWordView wordView = new EcWordView(this, text);
            PopupWindow window = new PopupWindow(wordView, width, height, true);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
            window.showAtLocation(surfaceView, 17, 0, 0);
            window.update();
        }
    }

    /**
     * Replaces the static document: the old one is cleared, and the new one is bound to the
     * surface's three page bitmaps and to uiHandler, which receives the reader's progress. An
     * existing file resets the change flag and is read by a low-priority PPTReadFileThread kept on
     * the surface so it can be stopped later.
     */
    public void loadDocument(String path) {
        this.currentPath = path;

        if (currentDocument != null) {
            currentDocument.clear();
        }

        currentDocument = new PPTDocument(surfaceView, uiHandler);
        currentDocument.setPagePicture(surfaceView.mCurPicture, surfaceView.mNextPicture, surfaceView.mThreePicture);
        surfaceView.setDocument(currentDocument);

        if (new File(path).exists()) {
            Constant.DocumentChange = 0;
            surfaceView.reader = new PPTReadFileThread(uiHandler, currentDocument, path, null);
            surfaceView.reader.setPriority(Thread.MIN_PRIORITY);
            surfaceView.reader.start();
        } else {
            // A missing file becomes a new document with three default fonts. NewSlide is opened
            // with "newppt" 1. Nothing is read, so the loading dialog is closed here.
            if (waitShown) {
                dismissDialog(3);
                waitShown = false;
                setProgressBarIndeterminateVisibility(false);
            }
            currentDocument.addFontnames("Arial");
            currentDocument.addFontnames("\u5b8b\u4f53");
            currentDocument.addFontnames("Calibri");

            Intent intent = new Intent();

            intent.putExtra("currentslidenum", surfaceView.mcurrentSlideNumber);
            intent.putExtra("newppt", 1);
            intent.setClass(this, NewSlide.class);
            startActivityForResult(intent, REQUEST_NEW_SLIDE);
        }
    }

    /**
     * Saves on a low-priority PptSaveThread and shows a spinner until the handler dismisses it;
     * closeAfterSave goes to the thread. With renameOnSave the intent's file name becomes the new
     * path first, so later reads of the intent use it. Title and save folder follow the new path.
     * Nothing happens without a document.
     */
    void saveFile(String path, boolean closeAfterSave) {
        if (renameOnSave) {
            getIntent().putExtra("filename", path);
            renameOnSave = false;
        }

        Log.i("wordeditor", "private void saveAsFileImp(String saveasname)1");
        saving = false;

        if (currentDocument != null) {
            PptSaveThread thread = new PptSaveThread(uiHandler, currentDocument, path, null, closeAfterSave);

            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
            progressDialog = ProgressDialog.show(this, getString(R.string.ppt_saving), getString(R.string.ppt_saving_message), true);
            updateTitle(path);
            updateWorkPath(path);
        }
    }

    /**
     * Undoes (true) or redoes (false) the last stroke on the current slide, then updates the
     * counters and redraws.
     */
    public void repealDraw(boolean repeal) {
        fingerPaintView.isModifying = true;

        if (repeal) {
            freeDraw.repealAndRepeat(true, surfaceView.mcurrentSlideNumber);
        } else {
            freeDraw.repealAndRepeat(false, surfaceView.mcurrentSlideNumber);
        }

        updatePathCounts();
        fingerPaintView.invalidate();
    }

    /**
     * Only type 5 files compare the bookmark's font size with the current one; any other type
     * counts as a match.
     */
    boolean isSameFontSize(Intent intent) {
        int fontSize = intent.getIntExtra("bk_txtfontsize", 0);

        return Constant.docType(getIntent().getStringExtra("filename")) != 5 || fontSize == Constant.fontSize;
    }

    /**
     * Sizes the word popup with a 25 px paint. Width starts as the title's summed character
     * widths; each content line widens it, and a line past 400 px is split at the first character
     * that crosses 400 and fixes the width at 450. Height is (ceil(descent - top) + 4) times
     * (lines + 1) plus 70, and then 100 is added to width and 30 to height. For a 120 px title,
     * lines of 200 and 150 px and a 30 px line, the size is 300 by 202.
     */
    public int[] measureText(String title, String content) {
        int[] size = new int[2];
        Paint paint = new Paint();

        paint.setTextSize(25.0F);

        String[] lines = content.trim().split("\n");
        List<String> list = new ArrayList<>();
        int width = 0;

        for (int i1 = 0; i1 < title.length(); i1++) {
            char charAt = title.charAt(i1);
            float[] widths = new float[1];

            paint.getTextWidths(String.valueOf(charAt), widths);
            width += (int) Math.ceil(widths[0]);
        }

        for (int i1 = 0; i1 < lines.length; i1++) {
            int lineWidth = 0;
            int breakIndex = 0;

            for (int i4 = 0; i4 < lines[i1].trim().length(); i4++) {
                char charAt = lines[i1].charAt(i4);
                float[] widths = new float[1];

                paint.getTextWidths(String.valueOf(charAt), widths);
                lineWidth += (int) Math.ceil(widths[0]);

                if (lineWidth > 400 && breakIndex == 0) {
                    breakIndex = i4;
                }
            }

            if (width < lineWidth) {
                width = lineWidth;
            }

            if (breakIndex > 0) {
                list.add(lines[i1].trim().substring(0, breakIndex));
                list.add(lines[i1].trim().substring(breakIndex));
                width = 450;
            } else {
                list.add(lines[i1]);
            }
        }

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int height = ((int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 4) * (list.size() + 1) + 70;

        width += 100;
        size[0] = width;
        size[1] = height + 30;
        return size;
    }

    /**
     * beforeTextChanged and afterTextChanged do nothing; only onTextChanged forwards input.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Finds the title-bar buttons and binds them. The edit rows are the insert and format buttons
     * themselves, which the edit toggle shows or hides; the note button is hidden.
     */
    public void initViews() {
        editToggleButton = (LinearLayout) findViewById(R.id.OpPop);
        editToggleIcon = (ImageView) findViewById(R.id.OpenPop);
        editToggleLabel = (TextView) findViewById(R.id.OpenPop_text);
        editRowTop = (LinearLayout) findViewById(R.id.OpenInsert);
        editRowBottom = (LinearLayout) findViewById(R.id.OpenFormat);
        bindOnClick(editToggleButton);

        LinearLayout pasteButton = (LinearLayout) findViewById(R.id.title_open_note);

        pasteButton.setVisibility(View.GONE);
        bindOnClick(pasteButton);
        fileMenuButton = (LinearLayout) findViewById(R.id.OpenFile);
        bindOnClick(fileMenuButton);
        setMenuButton = (LinearLayout) findViewById(R.id.OpenView);
        bindOnClick(setMenuButton);
        functionMenuButton = (LinearLayout) findViewById(R.id.OpenEdit);
        bindOnClick(functionMenuButton);
        insertMenuButton = (LinearLayout) findViewById(R.id.OpenInsert);
        bindOnClick(insertMenuButton);
        fontMenuButton = (LinearLayout) findViewById(R.id.OpenFormat);
        bindOnClick(fontMenuButton);
        closeButton = (LinearLayout) findViewById(R.id.OpenBack);
        bindOnClick(closeButton);
    }

    /**
     * Switches the view menu to its list: the setting rows are hidden, the list and back button
     * shown, and the title set.
     */
    public void showMessage(int titleId) {
        listBackButton.setVisibility(View.VISIBLE);
        fullScreenRow.setVisibility(View.GONE);
        zoomRow.setVisibility(View.GONE);
        slideOptionRow.setVisibility(View.GONE);
        gravityRow.setVisibility(View.GONE);
        serverRow.setVisibility(View.GONE);
        intervalRow.setVisibility(View.GONE);
        effectRow.setVisibility(View.GONE);
        repeatRow.setVisibility(View.GONE);
        effectSwitchRow.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        listTitleLabel.setText(titleId);
    }

    public void cancelToast(boolean cancel) {
        if (cancel && toastMessage != null) {
            toastMessage.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }

    /**
     * Removes every stroke and the temporary strokes, erases the paint bitmap, and refreshes both
     * counters for the current slide.
     */
    public void clearDrawing() {
        freeDraw.clearDraw();
        fingerPaintView.eraseBitmap();
        freeDraw.clearDrawTemp();
        undoCountLabel.setText("(0)");
        redoCountLabel.setText("(0)");
        updatePathCounts();
        fingerPaintView.invalidate();
    }

    public void setInterval(int mpptIntervalSeconds) {
        surfaceView.mpptIntervalSeconds = mpptIntervalSeconds;
    }

    /**
     * Replaces the slide-show bar. The bar is built with the landscape field, while its position
     * comes from the argument: right edge and vertically centred in landscape, bottom centre
     * otherwise; in landscape the buttons are rotated too.
     */
    public void showSlideBar(boolean landscapeMode) {
        if (slideBarView != null) {
            rootLayout.removeView(slideBarView);
        }

        slideBarView = (PptSlideBar) createSlideBar(landscape);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (landscapeMode) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        rootLayout.addView(slideBarView, params);

        if (landscapeMode) {
            slideBarView.rotateButton();
        }
    }

    /**
     * Called by the pickers that were given this activity as listener; while
     * surfaceView.ISSAVEBLOCK is set the colour goes to the pen, otherwise to the selected text.
     */
    @Override
    public void colorChanged(int color) {
        if (surfaceView.ISSAVEBLOCK) {
            fingerPaintView.setPaintColour(color);
        } else {
            surfaceView.setfontcolor(color);
        }
    }

    /**
     * For scraw mode 2 the bar runs to 100 and starts at multiple_flag times 40 (1.5 gives 60);
     * otherwise it runs to 10 and starts at twice the stroke width (3 gives 6). The seek listener
     * applies changes as they happen.
     */
    public void showStrokeWidthDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.ppt_pen_width_dialog, null);
        SeekBar bar = (SeekBar) view.findViewById(R.id.thickLine_bar);

        if (surfaceView.scraw_mode == 2) {
            bar.setMax(100);
            bar.setProgress((int) (Constant.multiple_flag * 40.0F));
        } else {
            bar.setMax(10);
            bar.setProgress(fingerPaintView.getPaintStrokeWidth() * 2);
        }

        bar.setOnSeekBarChangeListener(new StrokeWidthSeekListener(this));

        DialogBuilder dialog = new DialogBuilder(this);

        dialog.setTitle(R.string.ppt_pen_width).setContentView(view).setPositiveButton(R.string.ppt_button_ok, new DismissDialogListener(this))
                .setNegativeButton(R.string.ppt_button_cancel, new NoOpKeepListener(this));
        dialog.show();
    }

    public void setSlideEffect(int mslideEffect) {
        surfaceView.mslideEffect = mslideEffect;
    }

    /**
     * The bar starts at the pen's alpha; changes apply through AlphaSeekListener.
     */
    public void showAlphaDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.ppt_transparency_dialog, null);
        SeekBar bar = (SeekBar) view.findViewById(R.id.transparency_bar);

        bar.setProgress(fingerPaintView.getPaintAlpha());
        bar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        new AlertDialog.Builder(this).setTitle(R.string.ppt_pen_transparency).setView(view)
                .setPositiveButton(R.string.ppt_button_ok, new DismissMenuListener(this))
                .setNegativeButton(R.string.ppt_button_cancel, new DismissChoiceListener(this)).create().show();
    }

    /**
     * Shows the undo (true) and redo (false) stroke counts for the current slide, in the form "( 3
     * )".
     */
    public void updatePathCounts() {
        int pathSize = freeDraw.getPathSize(true, surfaceView.mcurrentSlideNumber);

        undoCountLabel.setText("( " + pathSize + " )");

        int pathSize1 = freeDraw.getPathSize(false, surfaceView.mcurrentSlideNumber);

        redoCountLabel.setText("( " + pathSize1 + " )");
    }

    /**
     * Created once and hidden; its two buttons control reading aloud.
     */
    public View getTopBar() {
        if (topBar == null) {
            topBar = new VoiceToolbar(this);
            topBar.hide();
            topBar.setOnBackClickListener(new RestartReadListener(this));
            topBar.setOnCloseClickListener(new StopReadListener(this));
        }

        return topBar;
    }

    public void refresh() {
    }

    /**
     * Called from onDestroy: resets find mode and PPTMode.mode, clears the document, and drops the
     * find bar, text toolbar, bullet panel and root layout.
     */
    public void releaseResources() {
        Constant.isFindMode = false;
        PPTMode.mode = 0;

        if (currentDocument != null) {
            currentDocument.clear();
        }

        if (findBar != null) {
            findBar.reset();
            findBar = null;
        }

        if (editToolBar != null) {
            editToolBar.hidePanel();
            editToolBar = null;
        }

        if (bulletListBar != null) {
            bulletListBar.hidePanel();
            bulletListBar = null;
        }

        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
            rootLayout = null;
        }
    }

    /**
     * Opens the file name dialog in workPath with the current file's name as default, or none when
     * there is no file name; saveAsMode selects mode 2 instead of 0.
     */
    public void saveAs() {
        FileActionCallback callback = new FileOpenCallbackImpl(this, this, false);
        FileNameDialog helper = new FileNameDialog(this, callback, 3);

        if (saveAsMode) {
            if (Constant.fileName != null) {
                helper.show2(workPath, Constant.fileName.substring(Constant.fileName.lastIndexOf("/") + 1), 2, 2);
            } else {
                helper.show2(workPath, null, 2, 2);
            }
        } else if (Constant.fileName != null) {
            helper.show2(workPath, Constant.fileName.substring(Constant.fileName.lastIndexOf("/") + 1), 0, 2);
        } else {
            helper.show2(workPath, null, 0, 2);
        }
    }

    /**
     * The bookmark and line-spacing dialogs share inputDialog; each call replaces it.
     */
    public void createInputDialog() {
        inputDialog = new InputDialog(this, R.string.ppt_bookmark, false);
        inputDialog.setOnCancelClickListener(new ClearAndHideInputDialogListener(this));
        inputDialog.setOnOkClickListener(new BookmarkSaveClickListener(this));
    }

    public void createLineSpaceDialog() {
        inputDialog = new InputDialog(this, R.string.ppt_line_spacing, false);
        inputDialog.setOnCancelClickListener(new ResetAndHideInputDialogListener(this));
        inputDialog.setOnOkClickListener(new SubmitInputClickListener(this));
    }

    public View getScreenBar() {
        if (screenBar == null) {
            screenBar = new ScreenToolbar(this);
            screenBar.hide();
            screenBar.setOnScreenClickListener(new ShowPanelClickListener(this));
        }

        return screenBar;
    }

    /**
     * Undoes showMessage: the setting rows return, the list hides, and the title goes back to the
     * view menu name.
     */
    public void restoreSetMenu() {
        slideOptionRow.setVisibility(View.VISIBLE);
        zoomRow.setVisibility(View.VISIBLE);
        gravityRow.setVisibility(View.VISIBLE);
        serverRow.setVisibility(View.VISIBLE);
        intervalRow.setVisibility(View.VISIBLE);
        effectRow.setVisibility(View.VISIBLE);
        repeatRow.setVisibility(View.VISIBLE);
        effectSwitchRow.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        listBackButton.setVisibility(View.INVISIBLE);
        listTitleLabel.setText(R.string.ppt_view_menu);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Handles results from the activities started here. Nothing is done while the current document
     * is an empty slide. The insert results are not added directly: the bitmap is handed to the
     * surface and an insert broadcast is sent to the receivers registered in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Intent broadcastIntent = new Intent();

        getContentResolver();

        if (!currentDocument.isEmptySlide) {
            // The new slide follows the current one, so the current number is advanced; selection
            // and cursor are cleared on the slides next to it, with the range checked first. This
            // runs whatever the result code is.
            if (requestCode == REQUEST_NEW_SLIDE) {
                surfaceView.mcurrentSlideNumber++;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

                rootLayout.updateViewLayout(surfaceView, params);

                Message message = new Message();

                message.what = 148;
                uiHandler.sendMessage(message);

                int previousSlide = surfaceView.mcurrentSlideNumber - 1;
                int nextSlide = surfaceView.mcurrentSlideNumber + 1;

                if (previousSlide != 0 && currentDocument.getSlide(previousSlide) != null) {
                    currentDocument.getSlide(previousSlide).cancelAllSelect();
                    currentDocument.getSlide(previousSlide).cancelCursorInTextBox();
                }

                if (nextSlide <= currentDocument.getSlideNumber() && currentDocument.getSlide(nextSlide) != null) {
                    currentDocument.getSlide(nextSlide).cancelAllSelect();
                    currentDocument.getSlide(nextSlide).cancelCursorInTextBox();
                }

                surfaceView.setCursor(50, 50);
            } else if (requestCode == REQUEST_PICTURE_BROWSE) {
                // Only an accepted result decodes the chosen file; the insert broadcast needs a
                // returned intent and a decoded bitmap.
                if (resultCode == RESULT_OK) {
                    surfaceView.mPicturename = (String) intent.getCharSequenceExtra("GetInsertPictureName");
                    pendingBitmap = BitmapFactory.decodeFile(surfaceView.mPicturename);
                }

                if (intent != null) {
                    try {
                        intent.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (pendingBitmap != null) {
                        surfaceView.insertBitmap = pendingBitmap;
                        surfaceView.inserted = false;
                        broadcastIntent.setAction("com.brisaria.action.INSERT_IMAGE_FORM_FILE");
                        sendBroadcast(broadcastIntent);
                    }
                }
            } else if (requestCode != 2) {
                // The camera returns a thumbnail bitmap, which is kept as JPEG bytes and saved as
                // PNG so the surface has a file name; any failure, such as missing extras, is only
                // printed.
                if (requestCode == REQUEST_CAMERA_CAPTURE) {
                    if (intent != null) {
                        try {
                            pendingBitmap = (Bitmap) intent.getExtras().get("data");

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();

                            pendingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            pendingBitmapBytes = stream.toByteArray();

                            if (pendingBitmap != null) {
                                surfaceView.mPicturename = saveBitmap(pendingBitmap);
                                surfaceView.insertBitmap = pendingBitmap;
                                surfaceView.inserted = false;
                                broadcastIntent.setAction("com.brisaria.action.INSERT_IMAGE_FORM_FILE");
                                sendBroadcast(broadcastIntent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (requestCode == REQUEST_TABLE_INSERT) {
                    if (intent != null) {
                        Log.i("returnmEtext01_back", intent.getExtras().getString("returnmEtext01"));
                    }
                } else if (requestCode == REQUEST_BOOKMARK) {
                    if (resultCode != 0 && checkFileExists(intent.getStringExtra("bk_fileName"))) {
                        intent.putExtra("isBookmarkStart", true);

                        if (Constant.docType(getIntent().getStringExtra("filename")) == 3) {
                        }

                        if (intent.getStringExtra("bk_fileName").compareTo(getIntent().getStringExtra("filename")) == 0
                                && isSameFontSize(intent)) {
                            readBookmarkIntent(intent);
                            surfaceView.goPage(bookmarkPage);
                            fromMms = false;
                            ToastHelper.getInstance(this)
                                    .showText(getResources().getString(R.string.ppt_bookmark)
                                            + intent.getStringExtra("bookmarkname"));
                        } else {
                            boolean isPpsFile = Constant.isPpsFile;
                            String bookmarkFile = intent.getStringExtra("bk_fileName");

                            getIntent().putExtra("filename", bookmarkFile);

                            if (Constant.docType(bookmarkFile) == 3) {
                            }

                            readBookmarkIntent(intent);

                            TempFileCleaner cleaner = new TempFileCleaner(this, Constant.Viewer_Tmp_Path, "hyfviewer");

                            cleaner.start();

                            while (cleaner.isAlive()) {
                                try {
                                    Thread.sleep(50L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            Log.i("onActivityResult", "end destroyDocument");
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            openFile(null);
                            surfaceView.mcurrentSlideNumber = bookmarkPage;
                            fromMms = false;
                        }
                    }
                } else if (requestCode == 3) {
                    if (resultCode == RESULT_OK) {
                        String saveAsFileName = (String) intent.getCharSequenceExtra("SaveAsFileName");
                        String parentPath = getParentPath(saveAsFileName);
                        String fileName = getFileName(saveAsFileName);
                        String typedName = (String) intent.getCharSequenceExtra("typedSaveAsFileName");

                        intent.getBooleanExtra("isImage", false);

                        if (fileName != null && fileName.length() > 0) {
                            typedName = fileName;
                        }

                        boolean isFolder = intent.getBooleanExtra("isFolder", false);
                        FileActionCallback callback = new FileOpenCallbackImpl(this, this, false);
                        FileNameDialog helper = new FileNameDialog(this, callback, 3);

                        if (isFolder) {
                            helper.show2(saveAsFileName, "", 0, 2);
                        } else if (saveAsMode) {
                            helper.show2(parentPath, typedName, 2, 2);
                        } else {
                            helper.show2(parentPath, typedName, 0, 2);
                        }
                    } else {
                        String typedName = (String) intent.getCharSequenceExtra("typedSaveAsFileName");

                        intent.getBooleanExtra("isImage", false);

                        String rootdir = Constant.getRootdir();
                        FileActionCallback callback = new FileOpenCallbackImpl(this, this, false);
                        FileNameDialog helper = new FileNameDialog(this, callback, 3);

                        if (saveAsMode) {
                            helper.show2(rootdir, typedName, 2, 2);
                        } else {
                            helper.show2(rootdir, typedName, 0, 2);
                        }
                    }
                } else if (requestCode == REQUEST_SHAPE_INSERT && intent != null) {
                    try {
                        super.onActivityResult(requestCode, resultCode, intent);
                        pendingBitmap = (Bitmap) intent.getExtras().get("data");

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        pendingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        pendingBitmapBytes = stream.toByteArray();

                        if (pendingBitmap != null) {
                            surfaceView.mPicturename = saveBitmap(pendingBitmap);
                            surfaceView.insertBitmap = pendingBitmap;
                            surfaceView.inserted = false;
                            broadcastIntent.setAction("com.brisaria.action.INSERT_IMAGE_FORM_FILE");
                            broadcastIntent.putExtra("shape", 1);
                            sendBroadcast(broadcastIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Refreshes metrics and the landscape flag, where the orientation is tested as a bit mask:
     * portrait (1) & 2 is 0 and landscape (2) & 2 is 2. During a slide show auto-advance is
     * stopped and a visible slide bar is rebuilt for the new orientation. The 100 ms sleep runs on
     * the UI thread.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // portraitMode is flipped back and forth on phones; on other devices it is always set to
        // true.
        if (portraitMode && phoneDevice) {
            portraitMode = false;
        } else {
            portraitMode = true;
        }

        adjustStatusWidth();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.i("onConfigurationChanged", configuration.toString());

        if ((configuration.orientation & Configuration.ORIENTATION_LANDSCAPE) != 0) {
            landscape = true;
        } else {
            landscape = false;
        }

        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (surfaceView.misPptslide) {
            surfaceView.slideAuto = false;

            if (slideBarView != null && slideBarView.isShown()) {
                showSlideBar(landscape);
                slideBarView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Log.i("PPTActivity", "onContextItemSelected");

        if (surfaceView != null) {
            surfaceView.onContextItemSelected(item);
        }

        return super.onContextItemSelected(item);
    }

    /**
     * Start-up sequence: the custom title must be requested before any content view. A second
     * viewer instance, a failed start check, too little space for a received stream, or a path
     * without a presentation extension ends the activity early. Otherwise the file path is put
     * into the intent, the layout built, speech and the insert receivers set up, and printing
     * prepared; the file itself is opened in onResume.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (Constant.getCreentDate() && Constant.timeLimit) {
            ToastHelper.getInstance(this).showResWithDuration(R.string.ppt_expired, Toast.LENGTH_LONG);
            finish();
        }

        activityContext = this;
        PPTSurfaceView.misOpenTranslate = false;
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        checkPhoneDevice();
        Log.i("went Activity", "ppt");

        if (getIntent().getType() != null) {
            System.out.println(getIntent().getType());

            Uri data = getIntent().getData();

            System.out.println(data.toString());

            // A ".pptx" file (not a content URI) is handed to HYFDocviewer, and this activity
            // finishes.
            if (data.getScheme().compareTo("content") != 0) {
                String path = getIntent().getData().getPath();
                String extension = path.substring(path.lastIndexOf("."), path.length());

                System.out.println(extension);

                if (extension.compareTo(".pptx") == 0) {
                    Intent intent = new Intent(this, HYFDocviewer.class);

                    intent.putExtra("filename", path);
                    startActivity(intent);
                    finish();
                }
            }
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
        } else {
            landscape = true;
        }

        Constant.isProgramStarted = true;
        ActionDispatcher.setPptActivity(this);
        ActionDispatcher.setMode(4);
        ActivityStack.getInstance().pushActivity(this);
        // The keyboard stays closed until editing opens it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        viewerReady = false;
        isCreated = true;

        if (Constant.g_isviewerrunning) {
            ToastHelper.getInstance(this).showRes(R.string.ppt_viewer_running);
            finish();
        } else {
            // The temp folder is chosen and created before the native viewer is told about it; a
            // failure there is ignored.
            Constant.selectTempPath();
            Constant.createViewerTempPath();

            try {
                HVnative.HVebSetTempPath(Constant.Viewer_Tmp_Path);
            } catch (Exception e) {
            }

            if (!checkCanStart()) {
                finishedEarly = true;
                finish();
            } else {
                Log.i("OnCreate IsGravity", String.valueOf(Constant.g_isGravity));

                if (getIntent().getBooleanExtra("FromOffReader", false)) {
                    fromOffReader = true;
                }

                fromHistory = getIntent().getBooleanExtra("is_from_history", false);

                // Without a MIME type the temp cleaner runs in the background without being waited
                // for.
                if (getIntent().getType() == null) {
                    new TempFileCleaner(this, Constant.Viewer_Tmp_Path, "hyfviewer").start();
                }

                displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // With a MIME type the cleaner must end before the received file is written, so
                // this thread polls every 50 ms until it has.
                if (getIntent().getType() != null) {
                    System.out.println(getIntent().getType());

                    TempFileCleaner cleaner = new TempFileCleaner(this, Constant.Viewer_Tmp_Path, "hyfviewer");

                    cleaner.start();
                    Log.i("Empty File thread is runing 1", String.valueOf(cleaner.isAlive()));

                    Uri data = getIntent().getData();

                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    Log.i("Empty File thread is runing", String.valueOf(cleaner.isAlive()));

                    while (cleaner.isAlive()) {
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    Log.i("ACME=====MMS====Scheme", data.getScheme());

                    if (data.getScheme().compareTo("content") == 0) {
                        fromMms = true;

                        // A content URI needs at least 1048576 bytes free in the temp folder.
                        if (Constant.getAvailableSize(new File(Constant.Viewer_Tmp_Path)) < 1048576L) {
                            handleStatus(24);
                            finishedEarly = true;
                            finish();
                            return;
                        }

                        String type = getIntent().getType();

                        Log.i("ACME=====MMS====Scheme111", type);

                        String tempName;

                        // The temp file name takes its extension from the MIME type; an unknown
                        // type leaves the name null.
                        if (getIntent().getType().compareTo("application/vnd.ms-powerpoint") == 0) {
                            tempName = getResources().getString(R.string.ppt_received_name) + ".ppt";
                        } else if (getIntent().getType()
                                .compareTo("application/vnd.openxmlformats-officedocument.presentationml.presentation")
                                == 0) {
                            tempName = getResources().getString(R.string.ppt_received_name) + ".pptx";
                        } else if (getIntent().getType()
                                .compareTo("application/vnd.openxmlformats-officedocument.presentationml.template") == 0) {
                            tempName = getResources().getString(R.string.ppt_received_name) + ".potx";
                        } else if (getIntent().getType()
                                .compareTo("application/vnd.openxmlformats-officedocument.presentationml.slideshow")
                                == 0) {
                            tempName = getResources().getString(R.string.ppt_received_name) + ".ppsx";
                        } else if (getIntent().getType()
                                .compareTo("application/vnd.ms-powerpoint.presentation.macroEnabled.12") == 0) {
                            tempName = getResources().getString(R.string.ppt_received_name) + ".pptm";
                        } else if (getIntent().getType()
                                .compareTo("application/vnd.ms-powerpoint.slideshow.macroEnabled.12") == 0) {
                            tempName = getResources().getString(R.string.ppt_received_name) + ".ppsm";
                        } else if (getIntent().getType()
                                .compareTo("application/vnd.ms-powerpoint.template.macroEnabled.12") == 0) {
                            tempName = getResources().getString(R.string.ppt_received_name) + ".potm";
                        } else if (getIntent().getType().compareTo("application/pdf") == 0) {
                            tempName = getResources().getString(R.string.ppt_received_name) + ".pdf";
                        } else {
                            tempName = null;
                        }

                        System.out.println(tempName);
                        Log.i("ACME=====MMS==== fileName", type);
                        Log.i("ACME=====MMS==== fileName", tempName);
                        // writingStream is set before the copy; run() is called directly, so the
                        // copy runs on this thread before the file name is set in the intent.
                        writingStream = true;
                        new UriCopyThread(this, tempName, getIntent()).run();
                        getIntent().putExtra("filename", Constant.Viewer_Tmp_Path + "/" + tempName);
                    } else {
                        String path = getIntent().getData().getPath();

                        // A file path must end in one of the presentation or PDF extensions
                        // listed.
                        if (path == null || !path.endsWith(".pdf") && !path.endsWith(".ppt") && !path.endsWith(".pps")
                                && !path.endsWith(".pptx") && !path.endsWith(".pptm") && !path.endsWith(".potm")
                                && !path.endsWith(".ppsm") && !path.endsWith(".potx") && !path.endsWith(".ppsx")) {
                            ToastHelper.getInstance(this).showResWithDuration(R.string.ppt_not_presentation, Toast.LENGTH_LONG);
                            finishedEarly = true;
                            finish();
                            return;
                        }

                        getIntent().putExtra("filename", path);
                    }
                }

                buildLayout();
                setupTextInput();
                registerForContextMenu(surfaceView);
                readBookmarkIntent(getIntent());
                adjustStatusWidth();
                // Reading aloud uses the default speech engine; each finished block is broadcast,
                // and InsertReceiver reads on.
                surfaceView.tts = new SpeechPlayer(this, null, null);
                surfaceReceiver = surfaceView.new MyReceiver();
                insertReceiver = new InsertReceiver(this);

                IntentFilter filter = new IntentFilter();

                filter.addAction("com.brisaria.action.INSERT_IMAGE_FORM_FILE");
                filter.addAction("com.brisaria.action.INSERT_TEXTBOX");
                filter.addAction("com.brisaria.action.INSERT_TABLE");
                filter.addAction("com.brisaria.action.INSERT_SHAPE");
                filter.addAction("com.brisaria.action.INSERT_RECT");
                filter.addAction("com.sinovoice.action.OnTTSCompleteBroadcast");
                // Both receivers are registered with the same filter, so each insert and
                // speech-complete broadcast reaches both.
                registerReceiver(surfaceReceiver, filter);
                registerReceiver(insertReceiver, filter);
                // Print settings are built for the file named in the intent, with printCallback
                // supplying page counts and images.
                printJob = new PrintSetting(this, getIntent().getStringExtra("filename"), printCallback, null);
                Log.e("mytest", "oncreate~~");
            }
        }
    }

    /**
     * Builds the managed dialogs by id: 1, 2 and 5 are the same error dialog, 3 is the cancellable
     * loading spinner with a key listener, 4 asks before replacing an existing file, and any other
     * id gives null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog dialog;

        switch (id) {
            case 1:
            case 2:
            case 5:
                dialog = new AlertDialog.Builder(this).setTitle(R.string.ppt_bookmark).setIcon(R.drawable.ppt_icon_error).setMessage(R.string.ppt_error_message)
                        .setPositiveButton(R.string.ppt_dialog_ok, new DismissErrorListener(this))
                        .setNegativeButton(R.string.ppt_keep_editing, new DismissAlertListener(this))
                        .create();
                break;

            case 3: {
                ProgressDialog loadingDialog = new ProgressDialog(this);

                dialog = loadingDialog;
                loadingDialog.setTitle(R.string.ppt_opening_title);
                loadingDialog.setMessage(getResources().getString(R.string.ppt_opening_message));
                loadingDialog.setIndeterminate(true);
                loadingDialog.setCancelable(true);
                loadingDialog.setOnKeyListener(new BackKeyListener(this));
                break;
            }

            case 4:
                dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ppt_icon_warning).setTitle(R.string.ppt_file_exists).setMessage(R.string.ppt_replace_file)
                        .setPositiveButton(R.string.ppt_replace, new OpenFileListener(this))
                        .setNegativeButton(R.string.ppt_keep_editing, new DismissPromptListener(this))
                        .create();
                break;

            default:
                dialog = null;
                break;
        }

        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Receivers are unregistered only if onCreate got far enough to create them; speech, the
        // slide show and the reader are then stopped before the layout and panels are released.
        super.onDestroy();
        Log.e("mytest", "onDestroy~~");

        if (surfaceReceiver != null) {
            unregisterReceiver(surfaceReceiver);
        }

        if (insertReceiver != null) {
            unregisterReceiver(insertReceiver);
        }

        if (surfaceView != null && surfaceView.tts != null) {
            surfaceView.tts.release();
        }

        if (surfaceView != null && surfaceView.misPptslide) {
            surfaceView.stopSlide();
        }

        if (surfaceView != null && surfaceView.reader != null && surfaceView.reader.isAlive()) {
            surfaceView.reader.safeStop();
        }

        releaseResources();
        ActionDispatcher.setDocViewer(null);
        ActionDispatcher.setMode(0);
        ActivityStack.getInstance().removeActivity(this);

        if (cursorTimer != null) {
            cursorTimer.cancel();
            cursorTimer = null;
        }

        // Viewer-running state, the orientation setting and temp cleanup are handled only when
        // viewerReady is set; the early-exit flags skip the temp cleanup.
        if (viewerReady) {
            Constant.g_isviewerrunning = false;
            Log.d("onDestroy", "destroy the activity...");
            Log.i("misStop", String.valueOf(stopped));
            Constant.putGravity(this, Constant.g_isGravity);

            if (!finishedEarly && !aborted) {
                Constant.fileName = null;

                if (!skipSave) {
                    if (getIntent().getType() != null) {
                        new TempFileCleaner(this, Constant.Viewer_Tmp_Path, "hyfviewer").start();
                    }

                    if (cursorTimer != null) {
                        cursorTimer.cancel();
                        cursorTimer = null;
                    }
                }
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The hidden input's text is committed and the input is cleared.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String text = view.getText().toString();

            surfaceView.commitText(text);
            textInput.setText("");
        }

        // Returning false leaves the keyboard's default handling of the action in place.
        return false;
    }

    /**
     * Back follows the same prompts as the close button, except that while the loading dialog is
     * up it is dismissed, removed from the managed dialogs and the activity finishes. Left and
     * right move the text cursor by one, space and enter edit the active text, and all other keys
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (30 == Constant.TypeEx) {
                    if (editMode) {
                        if (Constant.isNewPpt) {
                            new AlertDialog.Builder(this).setIcon(R.drawable.ppt_icon_question).setTitle(R.string.ppt_save_changes)
                                    .setPositiveButton(R.string.ppt_save, new OpenTempFileListener2(this))
                                    .setNegativeButton(R.string.ppt_keep_editing, new NoOpKeepListener(this))
                                    .setNeutralButton(R.string.ppt_dont_save, new ExitDiscardListener(this)).create().show();
                            break;
                        }

                        if (!surfaceView.isChanged() && Constant.DocumentChange != 1) {
                            saveRecentFileImage();
                            stopReader();
                            currentDocument.Read_closeDocument();
                            surfaceView.StopBitmapThreadX();
                            surfaceView.StopPptSurfaceViewMThreadX();
                            finish();
                            break;
                        }

                        new AlertDialog.Builder(this).setIcon(R.drawable.ppt_icon_question).setTitle(R.string.ppt_save_changes)
                                .setPositiveButton(R.string.ppt_save, new ReloadDialogListener(this))
                                .setNegativeButton(R.string.ppt_keep_editing, new NoOpCloseListener(this))
                                .setNeutralButton(R.string.ppt_dont_save, new ExitAfterCloseListener(this)).create().show();
                        break;
                    }

                    saveRecentFileImage();
                    stopReader();
                    currentDocument.Read_closeDocument();
                    surfaceView.StopBitmapThreadX();
                    surfaceView.StopPptSurfaceViewMThreadX();
                    finish();
                    break;
                }

                // Only reached for types other than 30.
                Log.i("alexmorgan", "is show wait dialog : " + waitShown);

                if (waitShown) {
                    dismissDialog(3);
                    removeDialog(3);
                    finish();
                    break;
                }

                if (surfaceView.CloseFile()) {
                    new AlertDialog.Builder(this).setIcon(R.drawable.ppt_icon_question).setTitle(R.string.ppt_save_changes)
                            .setPositiveButton(R.string.ppt_save, new OpenTempFileListener2(this))
                            .setNegativeButton(R.string.ppt_keep_editing, new DismissDialogListener(this))
                            .setNeutralButton(R.string.ppt_dont_save, new SaveThenExitListener(this)).create().show();
                    break;
                }

                saveRecentFileImage();
                finish();
                break;
            }

            case KeyEvent.KEYCODE_DPAD_LEFT:
                surfaceView.moveCurserPostion(-1);
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                surfaceView.moveCurserPostion(1);
                break;

            case KeyEvent.KEYCODE_SPACE:
                surfaceView.addStringInActivityBox(" ");
                break;

            case KeyEvent.KEYCODE_ENTER:
                surfaceView.key_enter();
                break;

            default: {
                Display display = getWindowManager().getDefaultDisplay();

                if (display.getHeight() <= display.getWidth() && phoneDevice || keyCode == KeyEvent.KEYCODE_DEL) {
                }

                handled = super.onKeyDown(keyCode, event);
                break;
            }
        }

        return handled;
    }

    /**
     * Stops a running read, unregisters the media receiver from onResume, and marks the activity
     * stopped so a later onResume does not open the file again.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (surfaceView.reader != null && surfaceView.reader.isAlive()) {
            surfaceView.reader.safeStop();
        }

        unregisterReceiver(mediaReceiver);
        Log.d("onPause", "ACME=============== onPause the activity...");
        stopped = true;
        Log.i("misStop", String.valueOf(stopped));

        if (keepGoing) {
            cancelToast(true);
        }

        Log.e("mytest", "onPause~~");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("onRestart", "ACME=============== onRestart the activity...");
        Log.e("mytest", "onRestart~~");
    }

    /**
     * The media receiver is registered on every resume to pair with onPause; the file is opened
     * and the 900 ms refresh timer started only before the first pause or stop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("mytest", "onResume~~");

        IntentFilter filter = new IntentFilter();

        filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        filter.addAction("android.intent.action.MEDIA_EJECT");
        filter.addAction("android.intent.action.MEDIA_REMOVED");
        filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        registerReceiver(mediaReceiver, filter);
        Log.d("onResume", "ACME===============Resume the activity...");
        getIntent().getStringExtra("filename");

        if (!stopped) {
            openFile(null);
            autoTimer = new Timer();
            autoTimerTask = new RefreshTimerTask(this);
            autoTimer.schedule(autoTimerTask, 900L, 900L);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("mytest", "onStart~~");
    }

    /**
     * Reading aloud is stopped and the refresh timer cancelled; stopped stays true.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("onStop", "ACME=============== stop the activity...");
        stopped = true;

        if (surfaceView.mIsReading) {
            surfaceView.stopRead();
        }

        if (autoTimer != null) {
            autoTimer.cancel();
        }

        Log.e("mytest", "onStop~~");
    }

    /**
     * Replays keyboard edits into the selected text box. Each deleted character (before) is
     * removed one at a time, then the text from start on is committed; a single newline is
     * committed as "\r". For input "Hel", typing "p" gives start 3 and count 1 and commits "p",
     * while a backspace gives before 1 and count 0 and deletes one character.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        String text = sequence.toString();

        try {
            PPTObject shape = surfaceView.mdoc.getCurrentSlide().getCurrentSelectObject();
            TextBox box;

            if (shape instanceof PPTAutoShape) {
                box = ((PPTAutoShape) shape).getmTextBox();
            } else if (shape instanceof TextBox) {
                box = (TextBox) shape;
            } else {
                box = null;
            }

            // previousCP of 1 marks a change caused by updateEditText's setText; that change is
            // skipped once and the mark reset.
            if (box.previousCP != 1) {
                while (before > 0) {
                    before--;
                    surfaceView.deleteOneCharInActivityBox(true);
                }

                String added = text.substring(start);

                if (count == 1) {
                    if (added.charAt(0) == '\n') {
                        surfaceView.commitText("\r");
                        return;
                    }

                    surfaceView.commitText(added);
                    return;
                }

                if (count > 1) {
                    surfaceView.commitText(added);
                }

                return;
            }

            box.previousCP = 0;
        } catch (NullPointerException e) {
            Log.i("editb", "null");
        }
    }

    /**
     * The page toolbar is created once, but its two listeners are set again on every call.
     */
    public View getQuickToolbar() {
        if (quickToolbar == null) {
            quickToolbar = new PptQuickToolbar(this);
            quickToolbar.hide();
        }

        quickToolbar.setOnGoLeftPageClickListener(new PageNumberPrevClickListener(this));
        quickToolbar.setOnGoRightPageClickListener(new PageNumberNextClickListener(this));
        return quickToolbar;
    }

    public String getFilePath() {
        return filePath;
    }

    public View getSwitchBar() {
        if (switchBar == null) {
            switchBar = new SwitchView(this);
            switchBar.setOnSwitchClickListener(new ToolbarHidePanelsClickListener(this));
            switchBar.setVisibility(View.GONE);
        }

        return switchBar;
    }

    /**
     * Closes the line-spacing, insert, slide, bullet and delete panels that exist; the text
     * toolbar and align bar are left as they are.
     */
    public void hideAllPanels() {
        if (lineSpaceBar != null) {
            lineSpaceBar.hidePanel();
        }

        if (insertBar != null) {
            insertBar.hidePanel();
        }

        if (slideBar != null) {
            slideBar.hidePanel();
        }

        if (bulletListBar != null) {
            bulletListBar.hidePanel();
        }

        if (deleteListBar != null) {
            deleteListBar.hidePanel();
        }
    }

    /**
     * The text toolbar is the bottom anchor with id 1; its buttons style text, align it, open the
     * other panels, and open the zoom, size and colour dialogs.
     */
    public View getEditToolBar() {
        Log.i("getEditToolBar", "getEditToolBar");

        if (editToolBar == null) {
            editToolBar = new TextFormatPanel(this);
            editToolBar.hidePanel();
            editToolBar.setOnKeyboardClickListener(new HidePanelsClickListener(this));
            editToolBar.setOnBoldClickListener(new ToolbarBoldClickListener(this));
            editToolBar.setOnItalicClickListener(new ToolbarItalicClickListener(this));
            editToolBar.setOnUnderlineClickListener(new ToolbarUnderlineClickListener(this));
            editToolBar.setOnFontSizeClickListener(new ToolbarFontDialogClickListener(this));
            editToolBar.setOnFontColorClickListener(new ToolbarColourPickerClickListener(this));
            editToolBar.setOnLeftClickListener(new ToolbarMode0ClickListener(this));
            editToolBar.setOnCenterClickListener(new ToolbarMode1ClickListener(this));
            editToolBar.setOnRightClickListener(new ToolbarMode2ClickListener(this));
            editToolBar.setOnSlideClickListener(new ToggleSlidePanelClickListener(this));
            editToolBar.setOnInsertClickListener(new ToggleEditPanelClickListener(this));
            editToolBar.setOnZoomClickListener(new ToolbarZoomDialogClickListener(this));
            editToolBar.setOnLinespacingClickListener(new ToggleFormatPanelClickListener(this));
            editToolBar.setOnOutlineClickListener(new EmptyClickListener(this));
            editToolBar.setOnBulletClickListener(new ToggleBarsClickListener(this));
            editToolBar.setOndelteClickListener(new ToggleDeleteListClickListener(this));
        }

        return editToolBar;
    }

    /**
     * The edit bar's write button starts drawing; its delete and undelete buttons are enabled by
     * updateUndoButtons.
     */
    public View getEditBar() {
        Log.i("getEditBar", "getEditBar");

        if (editBar == null) {
            editBar = new DeleteWritePanel(this);
            editBar.hide();
            editBar.setOnWriteClickListener(new DrawModeClickListener(this));
            editBar.setOnDeleteClickListener(new DeletePrevSlideClickListener(this));
            editBar.setOnUnDeleteClickListener(new UndoClickListener(this));
        }

        return editBar;
    }

    /**
     * Delete is enabled while the surface's first undo list has entries, and undelete while its
     * restore list has entries.
     */
    public void updateUndoButtons() {
        if (surfaceView.getLists().size() > 0) {
            editBar.enableDelete();
        } else {
            editBar.disableDelete();
        }

        if (surfaceView.getListradd().size() > 0) {
            editBar.enableUndelete();
        } else {
            editBar.disableUndelete();
        }
    }

    /**
     * Leaving edit mode hides the bar and empties both lists, so earlier deletes cannot be
     * restored.
     */
    public void clearEditState() {
        editBar.hide();
        surfaceView.getLists().clear();
        surfaceView.getListradd().clear();
    }

    /**
     * Opens NewSlide with 0 as the current slide number; its result comes back through
     * REQUEST_NEW_SLIDE.
     */
    public void newSlideAtStart() {
        Intent intent = new Intent();

        intent.putExtra("currentslidenum", 0);
        intent.putExtra("newppt", 0);
        intent.setClass(this, NewSlide.class);
        startActivityForResult(intent, REQUEST_NEW_SLIDE);
    }

    public View getSlideBar() {
        if (slideBar == null) {
            slideBar = new SlidePanel(this);
            slideBar.hidePanel();
            slideBar.setOnNewSlideClickListener(new NewSlideClickListener(this));
            slideBar.setOnCopySlideClickListener(new CopySlideMenuClickListener(this));
            slideBar.setOnInsertSlideClickListener(new PasteSlideClickListener(this));
            slideBar.setOnDeleteSlideClickListener(new DeleteSlideClickListener(this));
            slideBar.setOnPlaySlideClickListener(new FullScreenClickListener(this));
        }

        return slideBar;
    }

    /**
     * Ends the slide-show presentation state: the title is shown again through the same reflection
     * as toggleFullScreen, FLAG_FULLSCREEN is cleared except for pps files, and the slide bar is
     * hidden with the surface's slide type reset to -1.
     */
    public void exitSlideShow() {
        try {
            int titleId = (Integer) Class.forName("com.android.internal.R$id").getField("title_container").get(null);
            View titleView = getWindow().findViewById(titleId);

            fullScreen = false;
            titleView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!Constant.isPpsFile) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (slideBarView != null) {
            slideBarView.hide();
            surfaceView.currentSlideType = -1;
        }
    }
}

/*
 * Keeps an ordered Vector of SheetView objects and tracks which one is attached to sheetContainer
 * as the visible sheet. Each added sheet gets the same cell edit box, position text, reader
 * property and change-flag holder, so a change flag set through that holder shows up here. Sheet
 * names are compared case-insensitively when they are checked or generated. The widgets and
 * toolbar are set through setters after construction and must be set before addSheet or
 * switchSheet. exportPdf prepares a page bitmap and hands the work to a PdfExportThread, which
 * reports back through handler.
 */
package com.belralin.excel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralin.ZoomToolbar;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.MResource;

import java.io.File;
import java.util.Vector;

// Manages the worksheets of a workbook: adding, removing and switching sheets, and exporting them to PDF
public class SheetManager {
	protected boolean isReadOnly = false;
	boolean isSheetSwitching = false;
	boolean isFocusLocked = false;
	boolean isLoading;
	boolean isPending;
	public ZoomToolbar viewHelper = null;
	
	public boolean drawing = false;
	/** 1 draws freely with a fixed pen; 2 draws with the brush whose width follows the speed. */
	public int drawMode = 1;
	public boolean inputActive = false;
	boolean sortEnabled = true;
	boolean portraitLocked = false;
	boolean tipEnabled = false;
	boolean textChanged = false;
	boolean formulaChanged = false;
	public FreeDrawView2 freeDraw;
	public FreeDrawView legacyFreeDraw;
	public DocumentFreeDraw drawDocument;
	
	/**
	 * Shared with PdfExportThread: exportPdf creates the bitmap and canvas, and the thread
	 * recycles them when it finishes.
	 */
	Bitmap pageBitmap;
	Canvas pageCanvas;

	/**
	 * Scale from 72-dpi page units to the export resolution; for example, 144 dpi gives 2.0.
	 */
	float zoom;
	/**
	 * Index of the next sheet the export thread renders; the thread resets it to 0 when it ends.
	 */
	public int currentPage;

	public int exportedPageCount;
	public boolean isExporting;
	public boolean exportSucceeded;
	public int startSheetIndex = 1;

	boolean modified = false;
	/**
	 * Polled by the export thread before each sheet; setting it stops the loop and deletes the
	 * PDF.
	 */
	protected boolean isCancelled = false;
	private Context context;
	private ToolbarController toolBar;
	private SheetView currentSheet;
	Vector sheets;

	private EditText cellEditText;
	private TextView cellPositionText;
	private LinearLayout focusContainer = null;
	/**
	 * The single holder passed to every sheet in addSheet and read by hasChangeInfo.
	 */
	private BoolHolder changeTracker = null;
	private RelativeLayout sheetContainer;
	private ExcelReaderProperty readerProperty = null;

	public Handler handler;

	public SheetManager(Context context, Handler handler) {
		readerProperty = new ExcelReaderProperty();
		readerProperty.mReaderProperty = 0;

		sheets = new Vector();
		this.context = context;
		changeTracker = new BoolHolder();
		this.handler = handler;
	}

	// retries with a lower resolution when memory runs out
	private void createPageBitmap(int dpi, Bitmap.Config config) {
		// With a zoom of 2.0 the bitmap is twice Constant.PageViewW by twice PageViewH; each
		// OutOfMemoryError retries 10 dpi lower, for example 150, then 140.
		zoom = (float) dpi / 72;
		try {
			pageBitmap = Bitmap.createBitmap((int) (zoom * Constant.PageViewW),
					(int) (zoom * Constant.PageViewH), config);
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
			createPageBitmap(dpi - 10, config);
		}
	}

	private boolean checkSheetNameAt(String newName, int index) {
		// returns true if the name is unchanged, or if it is unique and
		// valid; otherwise returns false
		if (index > sheets.size())
			return false;

		// The comparison ignores case, so renaming a sheet to a different casing of its own name
		// passes without the uniqueness check.
		if (newName.equalsIgnoreCase(((SheetView) sheets.elementAt(index))
				.getSheetName()))
			return true;

		// This check runs after the own-name test because isSheetNameUnique would also match the
		// sheet's current name.
		if (isSheetNameUnique(newName))
			return isValidSheetName(newName);

		return false;
	}

	private boolean isValidSheetName(String newName) {
		if (newName == null || newName.length() == 0)
			return false;

		// A valid name has 1 to 31 characters and contains none of ? ( , ) or . — for example,
		// "Q1.2" is rejected.
		if (newName.length() > 31 || newName.contains("?")
				|| newName.contains("(") || newName.contains(",")
				|| newName.contains(")") || newName.contains("."))
			return false;

		return true;
	}

	private void showInsertSheetError() {
		// Builds the alert from the focused view's context, so a view inside focusContainer must
		// hold focus.
		View v = focusContainer.findFocus();
		new AlertDialog.Builder(v.getContext())
				.setTitle(
						MResource
								.getIdByName(context, "string",
										"InsertSheetInputError"))
				.setPositiveButton(
						MResource.getIdByName(context, "string",
								"alert_dialog_ok"), new ErrorDialogOkListener(this))
				.show();
	}

	public void addNewSheet() {
		String sheetName = generateNewSheetName();
		SheetView newSheet = new SheetView(context, this, context, handler);
		newSheet.setSheetName(sheetName);
		addSheet(newSheet, true);
		switchToSheet(newSheet);

	}

	/**
	 * Connects the shared widgets before appending the sheet at the end; initFlag then overwrites
	 * the shared change flag instead of combining with it.
	 */
	public void addSheet(SheetView sheet, boolean initFlag) {
		sheet.setEditCelltext(cellEditText);
		sheet.setCellPostiontext(cellPositionText);
		sheet.setExcelProperty(readerProperty);
		sheet.setisChangInfo(changeTracker);

		sheets.add(sheet);

		changeTracker.flag = initFlag;
	}

	// returns false if the sheet could not be removed because it is the only one
	public boolean removeSheet(int index) {
		// Refuses to remove a sheet only when it is the last one left, so the workbook always
		// keeps at least one sheet.
		if (sheets.size() == 1)
			return false;

		changeTracker.flag = true;
		// The current index is read before removal because removal shifts later sheets down; if an
		// earlier sheet is removed, the visible sheet stays and its index drops by one.
		int sheetIndex = getCurrentSheetIndex();
		sheets.remove(index);

		// Example: with three sheets where index 2 is shown, removing index 2 leaves two sheets
		// and switches to index 1.
		if (sheetIndex == index) {
			// select the sheet that moved into the removed position
			if (index < sheets.size())
				switchSheet(index);
			else
				// if the last sheet is deleted, select the last sheet
				switchSheet(sheets.size() - 1);

			changeTracker.flag = true;
		}

		return true;
	}

	public float getSheetHeight() {
		// The context must be an Activity whose layout contains RelativeLayout02; the result is
		// that view's height in pixels.
		Activity act = (Activity) context;
		RelativeLayout layout = (RelativeLayout) act
				.findViewById(MResource.getIdByName(context, "id",
						"RelativeLayout02"));
		return layout.getHeight();
	}

	public void drawFreeDrawRegion(int canvasHeight, Point viewOffset,
			float scrollZoom) {
		// Uses only the free-draw view that matches Constant.isSdkVersionTwo, the same choice
		// copyFreeDrawToSheet makes.
		if (Constant.isSdkVersionTwo)
			freeDraw.setViewport(canvasHeight, viewOffset, scrollZoom);
		else
			legacyFreeDraw.setViewport(canvasHeight, viewOffset, scrollZoom);

	}

	public void setPictures(EPictures pictures) {
		currentSheet.addPicture(pictures);
	}

	public void exportPdf(String pdfPath, Integer dpi, Integer orientation,
			int imageType) {
		// Clearing the cancel flag before the thread starts keeps an earlier cancel from ending
		// this export at once.
		isCancelled = false;
		isExporting = true;
		// Message 120 goes out before the bitmap is allocated, so the progress message is sent
		// even while the bitmap is still being created.
		Message progressMSG = handler.obtainMessage();
		progressMSG.what = 120;
		handler.sendMessage(progressMSG);
		File pdfTempDir = new File(Constant.convertPdfTempPath);
		if (!pdfTempDir.exists())
			pdfTempDir.mkdir();
		// RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, which halves the bitmap's
		// memory.
		Bitmap.Config config = Bitmap.Config.ARGB_8888;

		// set the bitmap format, the RGB_565 image is relatively small
		if (imageType == 5)
			config = Bitmap.Config.RGB_565;

		createPageBitmap(dpi, config);
		pageCanvas = new Canvas(pageBitmap);

		// The thread continues from currentPage, which the previous export thread reset to 0.
		PdfExportThread exportThread=new PdfExportThread(SheetManager.this, orientation, pdfPath);
		exportThread.start(); 
	}

	/**
	 * An index at or past the end is ignored; the old view is detached first so the container
	 * holds only one sheet view.
	 */
	public void switchSheet(int index) {
		if (index < sheets.size()) {
			if (currentSheet != null) {
				sheetContainer.removeView(currentSheet);
			}
			
			currentSheet = (SheetView) sheets.elementAt(index);
			sheetContainer.addView(currentSheet);
			currentSheet.refreshCellPosition();
			// In the simple version the toolbars are hidden; otherwise they are refreshed and the
			// gravity toolbar is shown.
			if (Constant.isSimpleVirsion)
				toolBar.hideToolbars(true);
			else {
				toolBar.refreshToolbars();
				toolBar.showToolbar(ToolbarType.em_Gravity_toolbar);
			}

			currentSheet.setMangeToolBar(toolBar);
		}
	}
	
	public void switchSheetFocused(int index) {
		if (index < sheets.size()) {
			if (currentSheet != null) {
				sheetContainer.removeView(currentSheet);
			}

			currentSheet = (SheetView) sheets.elementAt(index);
			sheetContainer.addView(currentSheet);
			currentSheet.refreshCellPosition();
			// Same as switchSheet, except the new sheet is made focusable and long-clickable and
			// takes focus.
			currentSheet.setFocusableInTouchMode(true);
			currentSheet.setFocusable(true);
			currentSheet.setLongClickable(true);

			currentSheet.requestFocus();

			if (Constant.isSimpleVirsion)
				toolBar.hideToolbars(true);
			else {
				toolBar.refreshToolbars();
				toolBar.showToolbar(ToolbarType.em_Gravity_toolbar);
			}

			currentSheet.setMangeToolBar(toolBar);
		}
	}


	public void setSheetInt(int[] data, int index) {
		currentSheet.renderPrintPage(data, index);
	}

	public int getSheetInt(int[] data, int index) {
		return currentSheet.computePrintPages(data, index);
	}

	/**
	 * A sheet that is not in the list leaves the display unchanged.
	 */
	public void switchToSheet(SheetView sheet) {
		int sheetIndex = sheets.indexOf(sheet);
		if (sheetIndex >= 0)
			switchSheet(sheetIndex);
	}

	/**
	 * No name rules are applied here; those are in checkSheetNameAt.
	 */
	public boolean renameSheet(String newSheetName, int sheetIndex) {
		if (sheetIndex > sheets.size())
			return false;

		SheetView sheet = (SheetView) sheets.elementAt(sheetIndex);
		sheet.setSheetName(newSheetName);
		return true;
	}

	public void setModified(boolean change) {
		modified = change;
	}

	public void setReadOnly(boolean readOnly) {
		isReadOnly = readOnly;
	}

	public void setFocusContainer(LinearLayout container) {
		focusContainer = container;
	}

	/**
	 * Appends a counter from 1 upward to the base string and returns the first result that no
	 * sheet uses, ignoring case. For example, with base S and sheets S1 and S3, it returns S2.
	 */
	public String generateNewSheetName() {
		String sheetName = context.getResources().getString(
				MResource
						.getIdByName(context, "string", "sheet_new_string"));
		int i = 0;
		String temp;

		while (true) {
			i++;
			boolean found = false;
			temp = sheetName + String.valueOf(i);
			for (int j = 0; j < sheets.size(); j++)
				if (temp.equalsIgnoreCase(((SheetView) sheets.elementAt(j))
						.getSheetName())) {
					found = true;
					break;
				}

			if (!found)
				return temp;
		}
	}

	public void refreshSheet() {
		currentSheet.applySumSelection();
	}

	public void applyToSheet(String picPath) {
		currentSheet.addImage(picPath);
	}

	public void applyRefImage(String path) {
		if (Constant.isHaveRefImage)
			currentSheet.saveSheetImage(path);
	}

	/**
	 * Writes the cell edit box text into the current sheet through setCellValue(value, true) and
	 * returns that call's result.
	 */
	public int findSheetIndexFromInput() {
		String value = cellEditText.getText().toString();
		return currentSheet.setCellValue(value, true);
	}

	public void clearMouseChoose() {
		if (currentSheet != null) {
			CellSelection chooseInfo = currentSheet.getmouseChooseInfo();
			// Hides the copy marker unless the selection is in the SHOW_COPY state.
			if (chooseInfo.copyState != ClipboardState.SHOW_COPY)
				chooseInfo.copyState = ClipboardState.SHOW_NO;
		}
	}

	public boolean validateSheetInput() {
		// return false means correct
		// return true means error
		if (focusContainer == null)
			return false;

		// The focused view is cast to SheetTabEditText, and its text is checked against the name
		// rules at that tab's own index.
		SheetTabEditText sheetSelected = (SheetTabEditText) focusContainer
				.findFocus();
		if (sheetSelected == null)
			return false;

		if (checkSheetNameAt(sheetSelected.getText().toString(),
				sheetSelected.getindex())) {
			return false;
		} else {
			showInsertSheetError();
			return true;
		}
	}

	public void copyFreeDrawToSheet() {
		// Copies the drawing only when it changed and is not empty; the sheet number passed is
		// 1-based, so index 0 becomes 1.
		if (Constant.isSdkVersionTwo) {
			if (freeDraw.getChange() && !freeDraw.isBlockEmpty()) {
				getCurrentSheet().addBlockFreeDraw(this.drawDocument,
						freeDraw.getblockFreeDraw(), freeDraw.getMaxX(),
						freeDraw.getMaxY(), getCurrentSheetIndex() + 1);
			}
		} else if (legacyFreeDraw.isChanged() && !legacyFreeDraw.isEmpty()) {
			getCurrentSheet().addBlockFreeDraw(this.drawDocument,
					legacyFreeDraw.getblockFreeDraw(), legacyFreeDraw.getMaxX(),
					legacyFreeDraw.getMaxY(), getCurrentSheetIndex() + 1);

		}
	}

	/**
	 * Case-insensitive, so "abc" clashes with an existing "ABC".
	 */
	public boolean isSheetNameUnique(String sheetName) {
		for (int i = 0; i < sheets.size(); i++)
			if (sheetName
					.equalsIgnoreCase((((SheetView) sheets.elementAt(i))).getSheetName()))
				return false;

		return true;
	}

	/**
	 * Returns null only for an index greater than the sheet count.
	 */
	public SheetView getSheetAt(int index) {
		if (index > sheets.size())
			return null;

		return (SheetView) sheets.elementAt(index);
	}

	public String getSheetNameAt(int index) {
		SheetView sheet = getSheetAt(index);
		return sheet == null ? null : sheet.getSheetName();
	}

	/**
	 * Returns -1 when no sheet has been shown yet.
	 */
	public int getCurrentSheetIndex() {
		return sheets.indexOf(currentSheet);
	}

	public int getSheetCount() {
		return sheets.size();
	}

	public SheetView getCurrentSheet() {
		return currentSheet;
	}

	public void invalidateSheet() {
		currentSheet.invalidate();
	}

	public EditText getCellEditText() {
		return cellEditText;
	}

	public void setCellEditText(EditText cellEditText) {
		this.cellEditText = cellEditText;
	}

	public void setCellPositionText(TextView cellPositionText) {
		this.cellPositionText = cellPositionText;
	}

	public void setSheetContainer(RelativeLayout sheetContainer) {
		this.sheetContainer = sheetContainer;
	}

	public void disableSheetFocus() {
		currentSheet.setFocusableInTouchMode(false);
		currentSheet.setFocusable(false);
		currentSheet.clearFocus();
	}

	public void clearSheets() {
		sheets.clear();
		// The change flag is set because emptying the list counts as a change.
		changeTracker.flag = true;
	}

	public void setToolBar(ToolbarController toolBar) {
		this.toolBar = toolBar;
	}

	public ToolbarController getToolBar() {
		return toolBar;
	}

	public boolean hasChangeInfo() {
		return changeTracker.flag;
	}

	public void clearChangeInfo() {
		changeTracker.flag = false;
	}

	public void setReaderProperty(ExcelReaderProperty property) {
		readerProperty = property;
	}

	public ExcelReaderProperty getReaderProperty() {
		return readerProperty;
	}

	public BoolHolder getChangeTracker() {
		return changeTracker;
	}

	public boolean isModified() {
		return modified;
	}

	/**
	 * While suspended, the next recorded cell change does not enable undo.
	 */
	public boolean isSuspended() {
		return isPending;
	}

	public void setSuspended(boolean suspended) {
		isPending = suspended;
	}

	public cellData getCellDataFromSheet(String text, int row, int col) {
		// An empty or null name reads from the current sheet; otherwise the name must match
		// exactly, case included, unlike the case-insensitive name checks, and null is returned
		// when no sheet matches.
		if (text == null || text.length() == 0) {
			SheetView sheet = getCurrentSheet();
			return sheet.getCellAt(row, col);
		} else {
			for (int i = 0; i < sheets.size(); i++)
				if (((SheetView) sheets.get(i)).getSheetName().compareTo(text) == 0)
					return ((SheetView) sheets.get(i)).getCellAt(row, col);
		}
		return null;
	}

	public String getSheetText(boolean isWhole) {
		return currentSheet.getSelectedText(isWhole);
	}

	public void clearDirectory(String path) {
		File tmpFile = new File(path);
		if (!tmpFile.exists())
			return;
		// Deletes only the directory's direct entries; File.delete fails on a subdirectory that is
		// not empty.
		File[] fileList = new File(path).listFiles();

		for (int i = 0; i < fileList.length; i++)
			fileList[i].delete();
	}
}

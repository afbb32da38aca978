/*
 * Draws one worksheet as an Android View and turns touches and keys into selection, scrolling,
 * pinch zoom, header resizing, picture moves and cell edits. The viewport is startRow/startColumn
 * plus the pixel shift in scrollOffsetPoint. computeVisibleRange derives endRow/endColumn from
 * them, and most drawing and hit-testing methods turn indexes into pixels by summing sizes from
 * the two ColumnWidthIndex objects. Cell values live in sheetData, formula cells are mirrored in
 * formulaData for recalculation through HVnative, and pictures sit in a Vector addressed by index.
 * The editor, position label and toolbar must be set through their setters before touches or draws
 * reach code that uses them.
 */
package com.belralin.excel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.HVnative;
import com.belralin.docviewer.MResource;
import com.belralin.docviewer.PDFEditImage;
import com.belralin.docviewer.blockFreeDraw;
import com.belralin.docviewer.pageFreeDraw;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SheetView extends View {
    /**
     * Static, so every SheetView shares one free-draw document. addBlockFreeDraw adopts the first
     * one passed in, and clearFreeDraw drops it for all instances at once.
     */
    private static DocumentFreeDraw documentFreeDraw;
    /**
     * Static reciprocal of zoomLevel, kept in step by setZoom and the pinch MOVE handler. A
     * zoomLevel of 0.5 gives 2.0, which the pinch-release toast shows as 200%.
     */
    private static float zoomRatio = 1.0f;
    public static boolean sheetEnabled = true;
    public static int defaultSentinel = -2;
    public static int invalidSentinel = -333;
    public static int emptySentinel = -3444;

    public SheetManager viewerState;

    /**
     * Keyed by an address string built from column and 1-based row. drawCells fills it with the
     * display text of formula cells whose text holds no '#', then reads it back into formulaText
     * for the number formatter.
     */
    public Map cellTextCache = new HashMap();
    private final int firstSlotCode = 67;
    private final int secondSlotCode = 68;
    /**
     * Holds EPictures objects. The element index is what CellSelection's selection index, the undo
     * records and removePicture refer to. Pictures are drawn in vector order, so later ones cover
     * earlier ones, and findPictureAt searches from the end so the topmost one wins.
     */
    private Vector pictures;

    /**
     * Second cell table holding only cells whose formula string starts with '='. setCellValue
     * keeps it in step when it is asked to recalculate, and recalculateFormulas walks only this
     * table instead of the whole sheet.
     */
    private SheetCells formulaData;
    public String formulaText;

    /**
     * Header strip sizes in logical pixels: 20 and 40 normally. renderPrintPage shrinks them to 10
     * and 20 and restores them, and saveSheetImage resets them after rendering.
     */
    private short headerHeight;
    private short headerWidth;

    /**
     * undo() replays this record and pushes the inverse into forwardRecord, and redo() does the
     * reverse. Each call passes the other record as the target.
     */
    public UndoRecord undoRecord;
    private UndoRecord forwardRecord;
    private EditText cellEditor;
    private TextView cellPositionText;

    // for double finger calculate
    CellSelection savedSelection;
    /**
     * Finger spacing measured at ACTION_POINTER_DOWN. Its ratio with currentPinchDistance drives
     * the zoom while touchState is 2.
     */
    float initialPinchDistance;
    float currentPinchDistance;
    PointF pinchCenter = new PointF();

    /**
     * Pixel offsets that place the picture clip rectangle on the current export page. drawPictures
     * adds pageBufferHeight to pageOffsetY on every call. Outside export that height has been
     * reset to 0, so the offset does not move.
     */
    private int pageOffsetX;
    private int pageOffsetY;
    /**
     * Per-page bitmap that drawCells allocates during export from the accumulated page size.
     * exportPages recycles it and nulls it after each page.
     */
    private Bitmap pageBuffer;
    private float savedZoom;

    /**
     * Largest right and bottom edges of free-draw blocks added so far. computeVisibleRange uses
     * them to stretch the export range so ink past the last data cell still gets a page.
     */
    private int maxBlockWidth;
    private int maxBlockHeight;

    /**
     * Set by drawCells during export. pageOverflowX turns true when the current column strip has
     * run past the last row to print, and pageOverflowY when the columns have run past the last
     * column. exportPages stops once both are true.
     */
    private boolean pageOverflowX;
    private boolean pageOverflowY;

    // 公用Paint对象
    Paint paint;
    /**
     * Size of the scaled handle icon, recorded by drawSelectionHandles. It stays 0 until handles
     * are first drawn, so the handle hit tests in onTouchDown and onTouchScroll cannot match
     * before then.
     */
    private float buttonWidth;
    private float buttonHeight;

    Bitmap bufferBitmap;
    Bitmap cachedBitmap;

    /**
     * Makes the first drawCellsAndHeaders pass fill the cell editor from the active cell, then
     * turns itself off.
     */
    public boolean firstDraw = true;
    /**
     * Snapshot of the whole view. renderViewBitmap makes it when a pinch starts, onDraw scales it
     * during the pinch, and onDraw shows it unchanged while the manager reports loading.
     */
    public Bitmap viewBitmap;
    private Bitmap pictureBitmap;
    private Bitmap transferBitmap;
    /**
     * Selection corners in logical pixels, written by updateSelectionBounds. The start pair is the
     * top-left edge and the end pair the bottom-right edge. Handles are drawn at both, and touches
     * near them start a handle drag.
     */
    private int selectionStartX;
    private int selectionStartY;
    private int selectionEndX;
    private int selectionEndY;
    /**
     * Which selection handle is being dragged: 0 none, 1 the end handle, -1 the start handle.
     * onTouchScroll uses it to pick the fixed corner when the drag switches handles.
     */
    private int dragState;
    /**
     * Set through setisChangInfo. Its flag is raised when a picture is dragged or a header is
     * resized, so the owner knows the sheet changed.
     */
    private BoolHolder changeInfo;
    Point handlePointStart = new Point();
    Point handlePointEnd = new Point();
    Point handlePointLast = new Point();
    private boolean handlesVisible;
    FlingRunnable scroller;
    private GestureDetector gestureDetector;
    private TouchGestureListener gestureHandler;
    /**
     * 0 idle (finishTouch), 1 after a single-finger down, 2 during a two-finger pinch. onDraw and
     * onTouchEvent branch on it.
     */
    int touchState;
    /**
     * Last touch point in logical pixels (screen coordinates times zoomLevel). In moveEdit mode
     * each scroll step moves the sheet by the distance from this point, then replaces it.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Choice index from the select-paste dialog. updateCellEditor skips writing general-format
     * numbers into the editor while it is 3.
     */
    int selectedPasteMode;
    EPictures selectedPicture;
    /**
     * Export flag: whether the current page drew any cell with non-empty text. exportPages writes
     * the first page of a run only when it is true or when this is the first page exported
     * overall.
     */
    private boolean hasPrintableText;
    private boolean pageDone;
    /**
     * Canvas shift that brings the current page's region of the sheet into pageBuffer. Y grows by
     * one page height per vertical step, and X grows by one page width when a column strip is
     * finished.
     */
    private int pageTranslateX;
    private int pageTranslateY;
    /**
     * Viewport size in logical pixels, rewritten by computeVisibleRange on each call: the page
     * area during export, otherwise the view size times zoomLevel.
     */
    private int viewWidth;
    private int viewHeight;
    private int pageViewWidth;
    private int pageViewHeight;
    /**
     * zoomLevel captured at ACTION_POINTER_DOWN. Pinch MOVE divides it by the finger-distance
     * ratio, and onDraw uses it to clamp the preview scale.
     */
    private float zoomBase;
    private int maxPictureRight;
    private int maxPictureBottom;
    /**
     * Mode 2 makes the up and down keys page through the sheet with scrollPage, reserving
     * scrollOffset pixels. Any other value moves the active cell one row.
     */
    private int scrollMode;
    private int scrollOffset;

    public CellSelection getMmouseImage() {
        return selectionInfo;
    }

    private int minStartRow = 0;
    /**
     * Rightmost column that printing and overflow handling consider. setMaxEdnColumn only raises
     * it, and drawCells and computePrintPages widen it when single-line text spills past its right
     * edge.
     */
    private int maxEndColumn = 0;
    private int minStartColumn = 0;
    private int maxRow = 0;
    private int pageStartColumn = 0;
    private int pageStartRow = 0;
    private int transferHeight = 0;
    private int spareArray[] = new int[4];
    private int transferArray[] = new int[4];
    /**
     * View edges recorded by onLayout and handed out by getIntArray.
     */
    int layoutLeft;
    int layoutTop;
    int layoutRight;
    int layoutBottom;

    /**
     * Pixel origin passed to free-draw rendering for this sheet. It starts at the header corner
     * (40, 20), moves with every scrollCells delta and snaps back when the view returns to the
     * top-left.
     */
    private Point cellOrigin = new Point(40, 20);
    private int visibleRows;
    private int visibleColumns;
    /**
     * Export limits: last row and column worth printing. computeVisibleRange fills them lazily
     * from the data and raises them to cover ink and pictures. exportPages resets them to 0 after
     * a run.
     */
    private int maxVisibleRow;
    private int maxVisibleColumn;
    /**
     * Export page size, accumulated by computeVisibleRange from the rows and columns that fit
     * fully. The accumulation uses +=, so exportPages resets both to 0 after every page.
     */
    private int pageBufferHeight;
    private int pageBufferWidth;
    /**
     * Pages produced in the current export run, counted by exportPages and cleared by
     * resetPageCounter.
     */
    private int pageCounter;

    /**
     * Column whose numeric cells drawCells reformats to fit, set after a column resize. Both draw
     * entry points reset it to -1 after drawing, so the reformat happens once.
     */
    private int highlightedColumn;
    /**
     * When true, a single-finger drag scrolls the sheet instead of extending the selection.
     * onTouchEvent refreshes it from the toolbar's idle state on every event.
     */
    private boolean moveEdit;
    /**
     * Set on touch down: 1 near a header border (drag resizes), 2 elsewhere on a header (drag
     * ignored), 3 in the cell area. finishTouch restores 3.
     */
    private int touchAction;

    private Activity hostActivity;
    Context appContext;

    /**
     * Receives message codes 0, 114 and 123 from sendUpdateMessage, sendRepaintMessage and
     * sendPageMessage.
     */
    private Handler uiHandler;
    /**
     * Pixel shift of the grid relative to startRow/startColumn. scrollCells keeps it at or below
     * zero, so it measures how much of the first visible column and row is hidden past the header
     * edge.
     */
    private Point scrollOffsetPoint;
    private ExcelReaderProperty excelProperty;
    private ToolbarController manageToolBar;
    /**
     * Canvas of the draw in progress, set by onDraw and swapped by renderToBitmap.
     * drawSelectionHandles and applySumSelection draw onto it, so they only work during or after a
     * draw.
     */
    public Canvas currentCanvas;
    private Matrix drawMatrix;

    // excel 坐标定义
    private CellSelection selectionInfo;
    private SheetCells sheetData;
    /**
     * Viewport bounds: startRow/startColumn are the first cells shown. endRow/endColumn are
     * exclusive ends computed by computeVisibleRange, and several methods also overwrite them
     * directly to render a chosen region.
     */
    private int endRow;
    private int startRow;
    private int endColumn;
    private int startColumn;
    private String sheetName;

    /**
     * The same class serves both axes. findValue(i) gives one column's or row's size,
     * getWidthFromBeginToEndCellBegin(a, b) is used as the pixel distance from the start of a to
     * the start of b, and getWidthFromBeginToEnd(a, b) is used as a sum that includes b.
     */
    private ColumnWidthIndex columnWidthIndex;
    private ColumnWidthIndex rowHeightIndex;

    /**
     * Logical pixels per screen pixel. Drawing scales the canvas by 1/zoomLevel and touch input
     * multiplies coordinates by zoomLevel. Pinching keeps it between 0.25 and 1.0, so the sheet
     * appears at 100% to 400%.
     */
    private float zoomLevel = 1.0f;

    /**
     * The first context is cast to Activity, so the view must be built from an Activity context.
     * The manager supplies the sheet name and shared viewer state.
     */
    public SheetView(Context context, SheetManager manager, Context context2,
                     Handler handler) {
        super(context);
        Log.d("sheetlog", "sheetView,construct");
        hostActivity = (Activity) context;
        appContext = context;
        uiHandler = handler;
        paint = new Paint();
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF,
                Typeface.NORMAL);
        paint.setTypeface(typeface);
        selectionInfo = new CellSelection();
        sheetData = new SheetCells(0);
        formulaData = new SheetCells(0);
        endRow = 0;
        startRow = 0;
        endColumn = 0;
        startColumn = 0;
        headerHeight = 20;
        headerWidth = 40;
        zoomLevel = 1.0f;
        columnWidthIndex = new ColumnWidthIndex(RowColumnType.EN_COLUMN);
        rowHeightIndex = new ColumnWidthIndex(RowColumnType.EN_ROW);
        // Starts in the cell-area touch mode, so the first touch is treated as a cell tap unless
        // onTouchDown finds a header.
        touchAction = 3;
        moveEdit = false;
        sheetName = manager.generateNewSheetName();
        excelProperty = null;
        highlightedColumn = -1;
        setLongClickable(true);
        pictures = new Vector();
        undoRecord = new UndoRecord();
        forwardRecord = new UndoRecord();
        scrollOffsetPoint = new Point(0, 0);
        this.viewerState = manager;
        drawMatrix = new Matrix();
    }

    /**
     * Single-choice list preselected at selectedPasteMode. The OK, Cancel and choice listeners all
     * receive this view to act on the result.
     */
    private void showSelectPasteDialog() {
        final String[] itemsString = getResources()
                .getStringArray(
                        MResource.getIdByName(appContext, "array",
                                "menu_selectpaste"));
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getContext())
                .setTitle(
                        MResource.getIdByName(appContext, "string",
                                "excel_selectpaste"))
                .setPositiveButton(
                        MResource.getIdByName(appContext, "string",
                                "alert_dialog_ok"),
                        new ConfirmDialogOkListener(this))
                .setNegativeButton(
                        MResource.getIdByName(appContext, "string",
                                "alert_dialog_cancel"),
                        new DialogCancelListener(this));
        dialog.setSingleChoiceItems(itemsString, selectedPasteMode,
                new DialogChoiceListener(this));
        dialog.show();
    }

    private void applyPictureLayer() {
        // Hands the selected picture to SheetEditor.prepareCutPicture, then invalidates so the
        // change shows.
        new SheetEditor().prepareCutPicture(this);
        requestRedraw();
    }

    private void applyPictureCopy() {
        new SheetEditor().prepareCopyPicture(this);
        requestRedraw();
    }

    private void applyPictureCut() {
        new SheetEditor().cutSelection(this);
        requestRedraw();
    }

    private void pickSelectedPicture() {
        // Only acts when the selection is locked onto a picture. The selection index is then the
        // picture's position in the pictures vector.
        CellSelection mouseImage = getmouseChooseInfo();
        if (mouseImage.isLocked()) {
            int picutrePosition = mouseImage.getSelectionIndex();
            selectedPicture = (EPictures) getPicutures().elementAt(
                    picutrePosition);
        }
    }

    /**
     * Pixel rectangle of a cell block that starts at column x, row y and spans colSpan by rowSpan.
     * In normal mode it is measured from the viewport's first cell plus the scroll shift. During
     * export it is measured from row and column 0, because the page canvas translation supplies
     * the page offset. Example: headerWidth 40, startColumn 2, 64-pixel columns, x 4 and span 1
     * give left 40+128+shift and right 40+192+shift.
     */
    private Rect cellRectForRange(int x, int y, int colSpan, int rowSpan) {
        Rect rect = new Rect();
        int offsetX = 0;
        int offsetY = 0;
        int anchorColumn = 0;
        int anchorRow = 0;
        if (!viewerState.isExporting) {
            anchorColumn = startColumn;
            anchorRow = startRow;
            offsetX = scrollOffsetPoint.x;
            offsetY = scrollOffsetPoint.y;
        }
        rect.top = rowHeightIndex.getWidthFromBeginToEndCellBegin(anchorRow, y)
                + headerHeight + offsetY;
        rect.bottom = offsetY
                + (rowHeightIndex.getWidthFromBeginToEndCellBegin(anchorRow,
                y + rowSpan) + headerHeight);
        rect.left = columnWidthIndex.getWidthFromBeginToEndCellBegin(
                anchorColumn, x)
                + headerWidth + offsetX;
        rect.right = columnWidthIndex.getWidthFromBeginToEndCellBegin(
                anchorColumn, x + colSpan)
                + headerWidth + offsetX;
        return rect;
    }

    /**
     * Draws one horizontal line under each visible row, spanning the visible columns' total width,
     * and one vertical line at each visible column's right edge. The header borders are drawn last
     * in dark grey. Sizes accumulate from the first visible index, so the lines follow uneven
     * widths.
     */
    private void drawGridLines(Canvas canvas, float f, boolean flag) {
        int x = 0;
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(0); // 细线
        paint.setAntiAlias(false);
        Rect rect = new Rect();
        computeVisibleRange(rect, f);
        int widthCol = columnWidthIndex.getWidthFromBeginToEndCellBegin(
                rect.left, rect.right + 1);
        int y = 0;
        for (int r = rect.top; r < rect.bottom; r++) {
            y += rowHeightIndex.findValue(r); // 行长
            int y2 = headerHeight + y + scrollOffsetPoint.y;

            canvas.drawLine(headerWidth, y2, headerWidth + widthCol
                    + scrollOffsetPoint.x, y2, paint);
        }
        int heightRow = rowHeightIndex.getWidthFromBeginToEndCellBegin(
                rect.top, rect.bottom + 1);
        for (int c = rect.left; c < rect.right; c++) {
            x += columnWidthIndex.findValue(c); // 列宽
            float x1 = headerWidth + x + scrollOffsetPoint.x;
            float y1 = headerHeight;
            float x2 = headerWidth + x + scrollOffsetPoint.x;
            float y2 = headerHeight + heightRow + scrollOffsetPoint.y;

            // A scrolled first column can put its right edge at or left of the row header. Such
            // lines are dropped so they do not cross the header strip.
            if (x1 > headerWidth) // 只画超出表头的网格线
            {
                canvas.drawLine(x1, y1, x2, y2, paint);
            }
        }

        // 画表头的边框线
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(headerWidth, 0, headerWidth, heightRow, paint);
        canvas.drawLine(0, headerHeight, widthCol, headerHeight, paint);
    }

    /**
     * Draws the content of every visible cell. Merged placeholders are redirected to their master
     * cell, and single-line text may spill right. In export mode the drawing goes into a fresh
     * page bitmap, and the page-walk state is advanced for the next call.
     */
    private void drawCells(Canvas canvas, int highlightCol) {
        Rect range = new Rect();
        // Besides giving the range, this call also adds to pageBufferWidth/Height during export,
        // so the bitmap created below gets this page's size.
        computeVisibleRange(range, zoomLevel);

        Canvas activeCanvas = canvas;
        if (viewerState.isExporting) {
            pageBuffer = Bitmap.createBitmap(pageBufferWidth, pageBufferHeight,
                    Bitmap.Config.ARGB_8888);
            activeCanvas = new Canvas(pageBuffer);
            activeCanvas.drawColor(Color.WHITE);
            activeCanvas.save();

            // The translation is applied only while still walking down the current column strip.
            // pageTranslateY then moves one page down, so the next call draws the next vertical
            // slice.
            if (!pageOverflowX) {
                activeCanvas
                        .translate(-(pageTranslateX + 40), -(pageTranslateY + 20));
                pageTranslateY += pageBufferHeight;
            }
        }

        Rect selection = null;
        for (int r = range.top; r < range.bottom; r++) {
            ColumnData cd = sheetData.getRow(r);

            if (cd != null) {
                for (int c = range.left; c < range.right; c++) {
                    cellData cell = cd.getColumns().findValue(c);

                    if (viewerState.isExporting && cell != null && cell.mcellString != null && !cell.mcellString.equals("")) {
                        hasPrintableText = true;
                    }

                    if (cell != null) {
                        // A bmerge cell stores in mcol/mrow the offset to its merge's master cell.
                        // The master's own mcol/mrow are the span in columns and rows, used here
                        // to size the whole merged rectangle.
                        if (cell.bmerge) {
                            int colStart = cell.mcol;
                            int rowStart = cell.mrow;
                            cell = sheetData.getCell(c + colStart, r + rowStart);
                            if (cell != null) {
                                selection = cellRectForRange(c + colStart, r
                                        + rowStart, cell.mcol, cell.mrow);
                            }
                            System.out.println(selection.right);
                        } else {
                            selection = cellRectForRange(c, r, cell.mcol,
                                    cell.mrow);
                        }

                        // 空 cell,无显示对象
                        if (null == cell) {
                            return;
                        }

                        // For a formula cell, text without '#' is cached under its address, and
                        // formulaText is reloaded from the cache. A later reformat can then reuse
                        // the last good value when the current text holds '#'.
                        if (cell.mFormulaString != null) {
                            String display = CellAddressUtils.cellAddress(c, r + 1);
                            if (!cell.mcellString.contains("#")) {
                                cellTextCache.put(display, cell.mcellString);
                            }

                            if (cellTextCache.containsKey(display)) {
                                formulaText = (String) cellTextCache.get(display);
                            }
                        }
                        // Only the highlighted column is reformatted, which happens after a
                        // resize. Format 0 re-fits the number to the new width, format 2 keeps its
                        // text, and the others are rebuilt from formulaText.
                        if ((highlightCol == c) && cell.isnumber()) {
                            switch (cell.mfmtType) {
                                case 0:
                                    cell.convertNumToString(paint, selection);
                                    break;
                                case 2:
                                    break;
                                default:
                                    cell.convertDataNumToString(paint, selection, formulaText);
                                    break;
                            }
                        }

                        // 单行文本可溢出到右侧空白单元格
                        if (cell.isAutoWarpText() || cell.mcol != 1 || cell.mrow != 1 || cell.isnumber()) {
                            cell.showCellData(selection, selection, activeCanvas, paint, headerHeight, headerWidth); // 画单元格内容
                        } else {
                            Rect selection2;
                            selection2 = cell.getDrawMinRectRegin(paint,
                                    selection, cd.getColumns(),
                                    columnWidthIndex, c);

                            int realWidthLimit = columnWidthIndex
                                    .getWidthFromBeginToEnd(0, maxEndColumn) + headerWidth;

                            int defaultWidth = columnWidthIndex.getDefaultColumnWidth();

                            // When spilled text reaches past the right edge of maxEndColumn,
                            // maxEndColumn grows by ceil(excess/defaultWidth) minus 1. Example
                            // with 64-pixel defaults: an excess of 100 adds 1 column, and an
                            // excess of 128 also adds 1.
                            if (selection2.right > realWidthLimit) {
                                int number = selection2.right - realWidthLimit;
                                maxEndColumn += (number % defaultWidth == 0 ? number / defaultWidth - 1 : number / defaultWidth + 1 - 1);
                            }
                            cell.showCellData(selection, selection2, activeCanvas, paint, headerHeight, headerWidth); // 画单元格内容
                        }
                    }
                }
            }
        }
        // Export epilogue: ink and pictures are drawn into the same page, the translation is
        // undone, and the next page position is chosen.
        if (viewerState.isExporting) {
            if (documentFreeDraw != null && !viewerState.drawing) {
                drawFreeDrawPages(documentFreeDraw.getPageFreeDrawList(), viewerState.currentPage + 1, activeCanvas, new Point(40, 20));
            }

            drawPictures(activeCanvas);
            activeCanvas.restore();

            // Once the rows pass the last printable row, the next page starts a new column strip
            // at endColumn from the top. pageTranslateX and pageOffsetX advance by one page width,
            // and the Y offsets and startRow return to zero.
            if (this.endRow > maxVisibleRow) {
                pageOverflowX = true;
                pageTranslateX += pageBufferWidth;
                pageOffsetX += pageBufferWidth;
                startColumn = endColumn;
                pageTranslateY = 0;
                pageOffsetY = 0;
                startRow = 0;
            } else {
                pageOverflowX = false;
            }

            if (this.endColumn > maxVisibleColumn) {
                pageOverflowY = true;
            } else {
                pageOverflowY = false;
            }
        }
    }

    private void drawRectOutline(Canvas canvas, Rect rect) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        canvas.drawRect(rect, paint); // 画边框
    }

    /**
     * Fills the header cell (orange-tinted when selected, pale blue otherwise), then draws the
     * label in black, centred and clipped to the rectangle. Example: a 64-pixel-wide cell at left
     * 40 with an 8-pixel-wide label puts the text at x = 40 + (64 - 8) / 2 = 68.
     */
    private void drawHeaderLabel(Canvas canvas, Rect rect, String text,
                                 float textSize, int textAlignParam, boolean isSelected) {
        if (isSelected == true) {
            paint.setColor(0x99F4920B);
        } else {
            paint.setColor(0xBBDDDDFF);
        }
        paint.setStrikeThruText(false);
        paint.setUnderlineText(false);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);// 背景

        int col = rect.left;
        int row = rect.bottom;
        paint.setTextSize(textSize);

        Rect labelRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), labelRect);
        int x = rect.left
                + ((rect.right - rect.left) - (labelRect.right - labelRect.left))
                / 2;
        // Baseline goes half the text height below the vertical middle, so the glyphs sit roughly
        // centred.
        int y = (rect.top + rect.bottom) / 2;
        y = y + (labelRect.bottom - labelRect.top) / 2;

        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        canvas.save();
        canvas.clipRect(rect);
        paint.setAntiAlias(true);
        canvas.drawText(text, x, y, paint);
        paint.setAntiAlias(false);
        canvas.restore();
    }

    private void computeMidpoint(PointF pinchCenter, MotionEvent event1) {
        // Midpoint of the first two pointers. It is the fixed point of the pinch preview in
        // onDraw.
        pinchCenter.set((event1.getX(0) + event1.getX(1)) / 2,
                (event1.getY(0) + event1.getY(1)) / 2);
    }

    /**
     * Finds the exclusive endRow/endColumn from the current start cell by adding sizes until the
     * viewport is full. Results are clamped to 256 columns and 65536 rows and copied into
     * screenRange. During export it also builds the page size and moves startRow down one page.
     */
    private void computeVisibleRange(Rect screenRange, float zoomLevel) {
        if (viewerState.isExporting) {
            viewWidth = pageViewWidth;
            viewHeight = pageViewHeight;
        } else {
            viewWidth = (int) (getWidth() * zoomLevel);
            viewHeight = (int) (getHeight() * zoomLevel);
        }

        int rowStartA = startRow;
        int colStartA = startColumn;
        int rowIndex = startRow;
        int totalHeight = 0;

        // Normal mode tests before adding, so endRow is the first row whose top edge lies at or
        // past the bottom. Example: height 100, header 20, shift 0, 20-pixel rows starting at 0
        // stops at row 4, leaving rows 0 to 3 visible.
        for (; ; rowIndex++) {
            int heightOffset = 0;
            if (viewerState.isExporting) {
                totalHeight += rowHeightIndex.findValue(rowIndex);
            }
            if (!viewerState.isExporting) {
                heightOffset = headerHeight + scrollOffsetPoint.y;
            }
            if (heightOffset + totalHeight >= viewHeight) {
                // Export adds first and then tests without a header offset. Only the rows that fit
                // fully count toward pageBufferHeight, and the overflowing row becomes endRow,
                // which also starts the next page.
                if (viewerState.isExporting) {
                    pageBufferHeight += (totalHeight - rowHeightIndex
                                    .findValue(rowIndex));
                }
                break;
            }
            if (!viewerState.isExporting) {
                totalHeight += rowHeightIndex.findValue(rowIndex);
            }
        }

        int colIndex = startColumn;
        int totalWidth = 0;

        for (; ; ) {
            int widthOffset = 0;
            if (viewerState.isExporting) {
                totalWidth += columnWidthIndex.findValue(colIndex);
            }
            if (!viewerState.isExporting) {
                widthOffset = headerWidth + scrollOffsetPoint.x;
            }
            if (widthOffset + totalWidth >= viewWidth) {
                if (viewerState.isExporting) {
                    pageBufferWidth += (totalWidth - columnWidthIndex
                                    .findValue(colIndex));
                }
                break;
            }
            if (!viewerState.isExporting) {
                totalWidth += columnWidthIndex.findValue(colIndex);
            }

            colIndex++;
        }

        endRow = rowIndex;
        endColumn = colIndex;

        // Upper bounds used throughout the view: 256 columns and 65536 rows.
        if (startColumn > 255) {
            startColumn = 256;
        }
        if (endColumn > 256) {
            endColumn = 256;
        }
        if (startRow > 65535) {
            startRow = 65536;
        }
        if (endRow > 65536) {
            endRow = 65536;
        }

        screenRange.left = startColumn;
        screenRange.right = endColumn;
        screenRange.top = startRow;
        screenRange.bottom = endRow;

        // The export limits are computed once per run (exportPages resets them to 0): the last
        // data row and column, raised to cover free-draw blocks and pictures.
        if (viewerState.isExporting) {
            SheetCells scv = getSheetDataVector();
            if (maxVisibleRow <= 0) {
                maxVisibleRow = scv.getLastRowOrMinusOne();
                computeVisibleRows(0, maxBlockHeight);
                computeVisibleRows(0, maxPictureBottom);
            }

            if (maxVisibleColumn <= 0) {
                maxVisibleColumn = scv.getMaxColumn();
                computeVisibleColumns(0, maxBlockWidth);
                computeVisibleColumns(0, maxPictureRight);
            }
            // Advances the export to the next vertical page, since endRow is the first row that
            // did not fit.
            startRow = endRow;
        }
    }

    /**
     * Converts a logical pixel point into a cell index by testing each visible column's and row's
     * edges. A point left of or above the first visible cell maps to two before the first visible
     * index, floored at 0. A point beyond the last visible cell leaves p unchanged. The result is
     * always true.
     */
    private boolean locateTouchedCell(Rect rect, int x, int y, Point p) {
        int col;
        for (col = rect.left; col < rect.right; col++) {
            int left = headerWidth
                    + columnWidthIndex.getWidthFromBeginToEndCellBegin(
                    rect.left, col) + scrollOffsetPoint.x;
            int right = headerWidth
                    + columnWidthIndex.getWidthFromBeginToEndCellBegin(
                    rect.left, col + 1) + scrollOffsetPoint.x;
            if (x < left || x > right) {
                if (x >= left) {
                    continue;
                }
                col = rect.left - 2;
                if (col < 0) {
                    col = 0;
                }
            }
            p.x = col;
            break;
        }

        int row;
        for (row = rect.top; row < rect.bottom; row++) {
            int y2 = y - headerHeight;
            int top = headerHeight
                    + rowHeightIndex.getWidthFromBeginToEndCellBegin(rect.top,
                    row) + scrollOffsetPoint.y;
            int bottom = headerHeight
                    + rowHeightIndex.getWidthFromBeginToEndCellBegin(rect.top,
                    row + 1) + scrollOffsetPoint.y;
            if (y < top || y > bottom) {
                if (y >= top) {
                    continue;
                }
                row = rect.top - 2;
                if (row < 0) {
                    row = 0;
                }
            }
            p.y = row;
            break;
        }

        return true;
    }

    /**
     * Like cellRectForRange but always anchored at the viewport start with no scroll shift, as
     * used for print pages where the viewport is set to the page's first cell.
     */
    private Rect cellRectForPrint(int x, int y, int colSpan, int rowSpan) {
        Rect rect = new Rect();
        rect.top = headerHeight
                + rowHeightIndex.getWidthFromBeginToEndCellBegin(startRow, y);
        rect.bottom = headerHeight
                + rowHeightIndex.getWidthFromBeginToEndCellBegin(startRow, y
                + rowSpan);
        rect.left = headerWidth
                + columnWidthIndex.getWidthFromBeginToEndCellBegin(startColumn,
                x);
        rect.right = headerWidth
                + columnWidthIndex.getWidthFromBeginToEndCellBegin(startColumn,
                x + colSpan);
        return rect;
    }

    /**
     * Screen draw pass. The canvas is scaled by 1/zoomLevel so everything inside works in logical
     * pixels. Headers are drawn after the cells so spilled text cannot cover them, and pictures
     * and the selection go on top.
     */
    private void drawCellsAndHeaders(Canvas canvas) {
        canvas.save();
        float scalingFactor = (float) (1.0 / zoomLevel);
        canvas.scale(scalingFactor, scalingFactor);

        if (selectionInfo.checkInRange(sheetData)) {
            selectionInfo.restoreSelection();
        }

        drawGridLines(canvas, zoomLevel, true);
        paint.setTextAlign(Paint.Align.LEFT);
        updateSelectionBounds();
        drawCells(canvas, highlightedColumn);
        drawHeaders(canvas);
        drawPictures(canvas);

        highlightedColumn = -1;
        Log.i("DrawSheetCellData", "end");
        selectionInfo.draw(this, canvas, paint);
        if (firstDraw) {
            Point point = selectionInfo.getMousePoint();
            updateCellEditor(point.x, point.y);
            firstDraw = false;
        }

        if (documentFreeDraw != null && !viewerState.drawing) {
            drawFreeDrawPages(
                    documentFreeDraw.getPageFreeDrawList(),
                    getworkSheettPageNum(),
                    canvas, cellOrigin);
        }

        updateFormulaText();
        // The scale is undone before the handles so the icons keep their screen size. Their
        // logical positions are divided by zoomLevel to get screen coordinates.
        canvas.restore();

        if (Constant.isExcelEdit) {//表示可编辑
            float borXNum = (float) (selectionStartX * (1.0 / zoomLevel));
            float borYNum = (float) (selectionStartY * (1.0 / zoomLevel));
            drawSelectionHandles(borXNum, borYNum);

            borXNum = (float) (selectionEndX * (1.0 / zoomLevel));
            borYNum = (float) (selectionEndY * (1.0 / zoomLevel));
            drawSelectionHandles(borXNum, borYNum);
        }

        Constant.ShowDemo(canvas, getWidth(), getHeight(), 0);
    }

    /**
     * Print variant of drawCells. Row and column ranges include the bottom and right bounds, and
     * text is kept inside the page's right edge.
     */
    private void drawPrintCells(Canvas canvas, int col) {
        Rect pageRange = new Rect();
        computePrintRange(pageRange, zoomLevel);
        Rect activeCell = null;
        for (int r = pageRange.top; r <= pageRange.bottom; r++) {
            ColumnData column = sheetData.getRow(r);

            if (column == null) {
                continue;
            }
            // 左侧单元格的文本可能延伸到本页
            if (getCellAt(pageRange.left, r) == null) {
                for (int k = pageRange.left - 1; k >= 0; k--) {
                    if (getCellAt(k, r) != null) {
                        cellData cellData = column.getColumns().findValue(k);
                        activeCell = cellRectForPrint(k, r, pageRange.right + 1, cellData.mrow);
                        activeCell.left = activeCell.left + headerWidth;

                        if (cellData.isAutoWarpText() || cellData.mcol != 1 || cellData.mrow != 1 || cellData.isnumber()) {
                            cellData.showCellData(activeCell,
                                    activeCell, canvas, paint, headerHeight,
                                    headerWidth); // 画单元格内容
                        } else {
                            Rect shrinkedRect2 = cellData.getDrawMinRectRegin(paint,
                                    activeCell, column.getColumns(),
                                    columnWidthIndex, k); // 允许显示的最小区域
                            cellData.showPrintCellData(activeCell,
                                    shrinkedRect2, canvas, paint, headerHeight,
                                    headerWidth);
                        }
                        break;
                    }
                }
            }
            for (int c = pageRange.left; c <= pageRange.right; c++) {

                cellData cellData = column.getColumns().findValue(c);
                if (cellData != null) {
                    if (cellData.bmerge) // 合并单元格
                    {
                        int colStart = cellData.mcol;
                        int rowStart = cellData.mrow;
                        cellData = sheetData.getCell(c + colStart, r + rowStart);
                        if (cellData != null) {
                            // The span passed to cellRectForPrint is chosen by comparing the
                            // cell's column span mcol with the page's last column index.
                            if (cellData.mcol > pageRange.right) {
                                activeCell = cellRectForPrint(c + colStart, r
                                                + rowStart, pageRange.right + 1,
                                        cellData.mrow);
                            } else if (cellData.mcol == pageRange.right) {
                                activeCell = cellRectForPrint(c + colStart, r
                                        + rowStart, cellData.mcol,
                                        cellData.mrow);
                            } else if (cellData.mcol + (c - 1) > pageRange.right) // 列越界
                            {
                                activeCell = cellRectForPrint(c + colStart, r
                                                + rowStart, pageRange.right - c,
                                        cellData.mrow);
                            } else {
                                activeCell = cellRectForPrint(c + colStart, r
                                        + rowStart, cellData.mcol,
                                        cellData.mrow);
                            }
                        }

                    } else {
                        if (cellData.mcol > pageRange.right) {
                            activeCell = cellRectForPrint(c, r,
                                    pageRange.right + 1, cellData.mrow);
                        } else if (cellData.mcol == pageRange.right) {
                            activeCell = cellRectForPrint(c, r, cellData.mcol,
                                    cellData.mrow);
                        } else if (cellData.mcol + (c - 1) > pageRange.right) // 跨列
                        {
                            activeCell = cellRectForPrint(c, r, pageRange.right
                                    - c, cellData.mrow);
                        } else {
                            activeCell = cellRectForPrint(c, r, cellData.mcol,
                                    cellData.mrow);
                        }
                    }

                    if (null == cellData) {
                        return;
                    }

                    if ((col == c) && cellData.isnumber()) {
                        switch (cellData.mfmtType) {
                            case 0:
                                if (cellData.bIsShowText == false) {
                                    cellData.convertNumToString(paint, activeCell);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    if ((cellData.isAutoWarpText()) || (cellData.mcol != 1) || (cellData.mrow != 1) || (cellData.isnumber())) {
                        cellData.showCellData(activeCell, activeCell, canvas,
                                paint, headerHeight, headerWidth); // 画单元格内容
                        continue;
                    }

                    Rect drawable = cellData.getDrawMinRectRegin(paint,
                            activeCell, column.getColumns(),
                            columnWidthIndex, c);
                    int drawEndColumn = columnWidthIndex.getWidthFromBeginToEnd(
                            startColumn, endColumn);

                    // 文本不能超出本页右边界
                    Rect activeCell2 = null;
                    if (drawable.right > drawEndColumn) {
                        activeCell2 = new Rect(drawable.left, drawable.top,
                                drawEndColumn, drawable.bottom);
                    } else {
                        activeCell2 = drawable;
                    }
                    cellData.showPrintCellData(activeCell,
                            activeCell2, canvas, paint, headerHeight,
                            headerWidth); // 画单元格内容
                }
            }
        }
    }

    // 截屏计算可显示页区域
    private void computePrintRange(Rect rect, float zoomLevel) {
        // Fills rect with the current viewport bounds (startColumn to endColumn, startRow to
        // endRow) after the same clamping as computeVisibleRange. Print rendering sets those
        // bounds beforehand.
        int screenWidth = (int) (getWidth() * zoomLevel);
        int screenHeight = (int) (getHeight() * zoomLevel);
        int maxRow = startRow;
        int minCol = startColumn;
        int maxCol = startRow;
        int y = 0;
        while (y + headerHeight + scrollOffsetPoint.y < screenHeight) {
            y += rowHeightIndex.findValue(maxCol);
            ++maxCol;
        }
        int x = 0;
        int maxRow2 = startColumn;
        while (x + headerWidth + scrollOffsetPoint.x < screenWidth) {
            x += columnWidthIndex.findValue(maxRow2);
            ++maxRow2;
        }
        if (startColumn > 255) {
            startColumn = 256;
        }
        if (endColumn > 256) {
            endColumn = 256;
        }
        if (startRow > 65535) {
            startRow = 65536;
        }

        if (endRow > 65536) {
            endRow = 65536;
        }

        rect.left = startColumn;
        rect.right = endColumn;
        rect.top = startRow;
        rect.bottom = endRow;
    }

    // 计算两指间距离
    private float pinchDistance(MotionEvent event) {
        // Straight-line distance between the first two pointers. Example: offsets of 3 and 4
        // pixels give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 由像素位置求所在单元格及单元格内偏移
    private Rect computeHeaderRect(final Point point) {
        // Converts a pixel point into the cell it falls in and the offset inside that cell. left
        // and top hold the column and row, and right and bottom hold the x and y offsets. Example:
        // headerWidth 40, 64-pixel columns, first column 0 and x 150 give column 1 with offset 150
        // - 168 + 64 = 46. The point is modified in place.
        Rect header = new Rect(0, 0, 0, 0);

        int beginCol = startColumn;
        int endCol = endColumn;
        int beginRow = startRow;
        int rMin = startRow;

        // A negative x means the point lies left of the visible area, so columns before
        // startColumn are added back until the point is inside one. If none is found, the point is
        // put at the header edge of column 0.
        if (point.x < 0) {
            int c = beginCol - 1;
            int xCordinate = 0;
            boolean validCol = false;
            while (c >= 0) {
                xCordinate += columnWidthIndex.findValue(c);
                if (point.x + xCordinate < 0) {
                    --c;
                    continue;
                }

                point.x = point.x + xCordinate;
                beginCol = c;
                validCol = true;
                break;
            }

            if (!validCol) {
                point.x = headerWidth;
                beginCol = 0;
            }
        }

        int headerXvar = headerWidth;
        for (int c = beginCol; c <= endCol; c++) {
            int width = columnWidthIndex.findValue(c);
            headerXvar += width;
            if (headerXvar > point.x) {
                header.left = c;
                header.right = point.x - headerXvar + width;
                break;
            }
        }

        if (point.y < 0) {
            int row = rMin - 1;
            int height = 0;
            boolean foundRow = false;
            while (row >= 0) {
                int cellHeight = rowHeightIndex.findValue(row);
                height += cellHeight;
                if (point.y + height < 0) {
                    --row;
                    continue;
                } else {
                    foundRow = true;
                    point.y = point.y + height;
                    beginRow = row;
                    break;
                }
            }

            if (!foundRow) {
                point.y = headerHeight;
                beginRow = 0;
            }
        }

        int headerYvar = headerHeight;
        for (int r = beginRow; r <= endRow; r++) {
            int cellHeight = rowHeightIndex.findValue(r);
            headerYvar += cellHeight;
            if (headerYvar > point.y) {
                header.top = r;
                header.bottom = point.y - headerYvar + cellHeight;
                break;
            }
        }
        return header;
    }

    /**
     * Draws the column-letter strip and the row-number strip, shading the rows and columns inside
     * the selection. Nothing is shaded while a picture is selected.
     */
    private void drawHeaders(Canvas canvas) {
        Rect range = new Rect();
        computeVisibleRange(range, zoomLevel);
        Rect screen = new Rect();

        Point startPoint = new Point(selectionInfo.getSelectionStart().x,
                selectionInfo.getSelectionStart().y);
        Point endPoint = new Point(selectionInfo.getSelectionEnd().x,
                selectionInfo.getSelectionEnd().y);

        // While building a SUM, only the target cell's row and column are shaded, not the range
        // being summed.
        if (selectionInfo.copyState == ClipboardState.SHOW_SUM) {
            startPoint.set(selectionInfo.startPoint.x,
                    selectionInfo.startPoint.y);
            endPoint
                    .set(selectionInfo.startPoint.x, selectionInfo.startPoint.y);
        }
        int hx0 = startPoint.x, hx1 = endPoint.x;
        int hy0 = startPoint.y, hy1 = endPoint.y;
        if (hx0 > hx1) {
            hx0 = endPoint.x;
            hx1 = startPoint.x;
        }
        if (hy0 > hy1) {
            hy0 = endPoint.y;
            hy1 = startPoint.y;
        }

        int width = 0;
        for (int col = range.left; col < range.right; col++) {

            boolean hightLighted = false;

            // The first header cell starts at the corner without the scroll shift, so a partly
            // scrolled first column never slides under the row header. The same is done for rows
            // below.
            if (col == range.left) {
                screen.left = headerWidth + width;
            } else {
                screen.left = headerWidth + width + scrollOffsetPoint.x;
            }

            screen.top = 0;
            width += columnWidthIndex.findValue(col);
            screen.right = headerWidth + width + scrollOffsetPoint.x;
            screen.bottom = headerHeight;

            if ((col >= hx0 && col <= hx1)
                    && (selectionInfo.isLocked() == false)) {
                hightLighted = true;
            }

            drawHeaderLabel(canvas, screen,
                    CellAddressUtils.columnName(col), 15, 2,
                    hightLighted);

            paint.setColor(Color.DKGRAY);
            canvas.drawLine(screen.left, screen.top, screen.right, screen.top,
                    paint);
            canvas.drawLine(screen.left, screen.top, screen.left, screen.bottom,
                    paint);
        }

        int height = 0;
        for (int row = range.top; row < range.bottom; row++) {

            boolean hightlighted = false;

            screen.left = 0;

            if (row == range.top) {
                screen.top = headerHeight + height;
            } else {
                screen.top = headerHeight + height + scrollOffsetPoint.y;
            }
            screen.right = headerWidth;
            height += rowHeightIndex.findValue(row);
            screen.bottom = headerHeight + height + scrollOffsetPoint.y;

            String rowNumber = String.valueOf(row + 1);

            if ((row >= hy0 && row <= hy1)
                    && (selectionInfo.isLocked() == false)) {
                hightlighted = true;
            }
            drawHeaderLabel(canvas, screen, rowNumber, 15,
                    2, hightlighted);

            paint.setColor(Color.DKGRAY);
            canvas.drawLine(screen.left, screen.top, screen.right, screen.top,
                    paint);
            canvas.drawLine(screen.left, screen.top, screen.left, screen.bottom,
                    paint);
        }
    }

    private boolean isTrueText(String text) {
        return text.equalsIgnoreCase("TRUE");
    }

    /**
     * Makes column widthLeft the exclusive end and walks left, summing widths until they exceed
     * the view width minus the row header. That column becomes startColumn. Example: 280 spare
     * pixels, 64-pixel columns and widthLeft 10 give startColumn 6. If the sum never exceeds the
     * space, startColumn is unchanged.
     */
    private void setEndColumn(int widthLeft) {
        int totalWidth = (int) (getWidth() * zoomLevel);
        int width = 0;
        int col = widthLeft;
        endColumn = col;
        while (col >= 0) {
            width += columnWidthIndex.findValue(col);
            if (width > totalWidth - headerWidth) {
                startColumn = col;
                break;
            }
            --col;
        }
        System.out.println("w" + width);
    }

    /**
     * Renders the normal screen pass into a new view-sized bitmap. currentCanvas points at it
     * meanwhile, so the handles land in the bitmap too, and it is restored afterwards even when
     * memory runs out.
     */
    private void renderToBitmap(int width, int height) {
        Canvas previousCanvas = currentCanvas;
        try {
            viewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(viewBitmap);
            canvas.drawColor(0xFFFFFFFF);
            currentCanvas = canvas;
            drawCellsAndHeaders(canvas);
        } catch (OutOfMemoryError oo) {
            Log.i("error", "no enough momery");
        }
        currentCanvas = previousCanvas;
    }

    /**
     * Draws every picture that overlaps the clip area at its anchor cell plus its in-cell offset,
     * stretched to its stored width and height. It outlines the selected one while pictures are
     * editable.
     */
    private void drawPictures(Canvas canvas) {
        Rect rect = new Rect();

        int w2 = 0, h2 = 0, x2 = 0, y2 = 0;
        // The export clip is the whole page moved by the page offsets. The screen clip starts at
        // the header corner and spans the view size times zoomLevel.
        if (viewerState.isExporting) {
            w2 = Constant.PageViewW;
            h2 = Constant.PageViewH;
            x2 = 0;
            y2 = 0;
        } else {
            w2 = getWidth();
            h2 = getHeight();
            x2 = headerWidth;
            y2 = headerHeight;
        }
        int x = x2 + pageOffsetX;
        int y = y2 + pageOffsetY;
        int w = (int) (w2 * zoomLevel + pageOffsetX);
        int h = (int) (h2 * zoomLevel + pageOffsetY);
        Rect clip = new Rect(x, y, w, h);

        pageOffsetY += pageBufferHeight;

        canvas.save();
        canvas.clipRect(clip);

        int size = pictures.size();
        boolean inSelection = false;
        for (int i = 0; i < size; i++) {

            EPictures e = (EPictures) pictures.elementAt(i);
            pictureBitmap = e.getBitmap();

            if (pictureBitmap != null) {

                int offsetY = 0, offsetX = 0;
                int anchorRow = 0, anchorColumn = 0;

                // Pictures are placed relative to the viewport on screen, but relative to row and
                // column 0 during export, where the page translation places them.
                if (!viewerState.isExporting) {
                    offsetY = scrollOffsetPoint.y;
                    offsetX = scrollOffsetPoint.x;
                    anchorRow = startRow;
                    anchorColumn = startColumn;
                }

                int px = offsetX
                        + (headerWidth + columnWidthIndex
                        .getWidthFromBeginToEndCellBegin(anchorColumn, e.m_leftColumn));

                int py = offsetY
                        + (headerHeight + rowHeightIndex.getWidthFromBeginToEndCellBegin(
                        anchorRow, e.m_topRow));

                int left = px + e.m_offsetBeginx;
                int top = py + e.m_offsetBeginy;
                int right = px + e.m_width + e.m_offsetBeginx;
                int bottom = py + e.m_hight + e.m_offsetBeginy;

                rect = new Rect(left, top, right, bottom);
                if (!((rect.top > clip.bottom) || (rect.left > clip.right)
                        || (rect.right < clip.left) || (rect.bottom < clip.top))) {
                    if (i == selectionInfo.getSelectionIndex()
                            && selectionInfo.isLocked()
                            && viewerState.isSheetSwitching) {
                        inSelection = true;
                    }
                    canvas.drawBitmap(pictureBitmap, null, rect, paint);
                }
            }
        }

        if (inSelection) {
            rect = selectionInfo.getSelectionRect();

            drawRectOutline(canvas, rect);
        }

        canvas.restore();
    }

    private void setChangeFlag(boolean flag) {
        if (changeInfo != null) {
            changeInfo.flag = flag;
        }
    }

    private boolean isFalseText(String text) {
        return text.equalsIgnoreCase("FALSE");
    }

    /**
     * Makes heightBottom the end row and walks up, adding row heights. The first row reached after
     * the total exceeds the view height minus headerWidth becomes startRow.
     */
    private void setEndRow(int heightBottom) {
        int totalHeight = (int) (getHeight() * zoomLevel);
        int height = 0;
        endRow = heightBottom;
        for (int row = endRow; row >= 0; row--) {
            if (height > totalHeight - headerWidth) {
                startRow = row;
                break;
            }
            height += rowHeightIndex.findValue(row);
        }
        System.out.println("h" + height);
    }

    /**
     * Moves the grid by dx, dy logical pixels. Whole columns and rows shift into
     * startColumn/startRow and the remainder stays in scrollOffsetPoint. cellOrigin moves with it
     * so ink stays attached to the cells.
     */
    final void scrollCells(int dx, int dy) {

        scrollOffsetPoint.x += dx;

        // Positive dx reveals earlier columns: each step moves startColumn back and subtracts that
        // column's width. Example: shift -10 plus 30 is 20, then column 2 at 64 pixels gives start
        // 2 and shift -44. At column 0 the shift is clamped to 0.
        if (dx > 0) {
            while (scrollOffsetPoint.x > 0) {
                if (startColumn == 0) {
                    scrollOffsetPoint.x = 0;
                    startColumn = 0;
                    break;
                }
                --startColumn;

                int width = columnWidthIndex.findValue(startColumn);
                scrollOffsetPoint.x -= width;
                if (scrollOffsetPoint.x < 0) {
                    break;
                }
            }

        } else if (dx < 0) {
            // Negative dx hides columns while the first one would be wholly off-screen. Example:
            // shift -80 with a 64-pixel first column becomes -16 and startColumn advances.
            // Scrolling stops at column 255 with the shift reset.
            while (scrollOffsetPoint.x < 0) {
                int width = columnWidthIndex.findValue(startColumn);
                if (scrollOffsetPoint.x + width < 0) {
                    scrollOffsetPoint.x += width;
                    ++startColumn;
                    if (startColumn >= 255) {
                        scrollOffsetPoint.x = 0;
                        break;
                    }
                } else {
                    break;
                }
            }
        }

        scrollOffsetPoint.y += dy;

        if (dy > 0) {
            while (scrollOffsetPoint.y > 0) {
                if (startRow == 0) {
                    scrollOffsetPoint.y = 0;
                    startRow = 0;
                    break;
                }
                --startRow;

                int height = rowHeightIndex.findValue(startRow);
                scrollOffsetPoint.y -= height;
                if (scrollOffsetPoint.y < 0) {
                    break;
                }
            }
        } else if (dy < 0) {
            while (scrollOffsetPoint.y < 0) {
                int height = rowHeightIndex.findValue(startRow);
                // Unlike the column case, a row whose bottom lands exactly on the edge is
                // consumed, because only a strictly positive remainder stops the loop.
                if (scrollOffsetPoint.y + height > 0) {
                    break;
                } else {
                    scrollOffsetPoint.y += height;
                    ++startRow;
                    if (startRow >= 65535) {
                        scrollOffsetPoint.y = 0;
                        break;
                    }
                }
            }
        }

        // At the top-left limit the ink origin snaps back to the header corner instead of drifting
        // with the clamped delta.
        if (startColumn == 0 && dx > 0 && scrollOffsetPoint.x == 0) {
            cellOrigin.x = 40;
        } else {
            cellOrigin.x += dx;
        }

        if (startRow == 0 && dy > 0 && scrollOffsetPoint.y == 0) {
            cellOrigin.y = 20;
        } else {
            cellOrigin.y += dy;
        }

        invalidate();
    }

    /**
     * Print-pass picture drawing, clipped to the page region after the headers. Pictures whose
     * path ends in .emf are skipped.
     */
    private void drawPictureBitmaps(Canvas canvas) {
        int rightWidth = (int) ((columnWidthIndex.getWidthFromBeginToEnd(
                startColumn, endColumn) + headerWidth) / zoomLevel);
        int rightHeight = (int) ((rowHeightIndex.getWidthFromBeginToEnd(
                startRow, endRow) + headerHeight) / zoomLevel);
        Rect rect2 = new Rect(headerWidth, headerHeight,
                (int) (rightWidth * zoomLevel), (int) (rightHeight * zoomLevel));
        canvas.save();
        canvas.clipRect(rect2);
        int size = pictures.size();
        for (int i = 0; i < size; i++) {
            EPictures e = (EPictures) pictures.elementAt(i);
            if (e.getPath() != null && e.getPath().endsWith(".emf")) {
                continue;
            }
            int e_left = headerWidth
                    + columnWidthIndex.getWidthFromBeginToEndCellBegin(
                    startColumn, e.m_leftColumn);
            int e_top = headerHeight
                    + rowHeightIndex.getWidthFromBeginToEndCellBegin(startRow,
                    e.m_topRow);
            int left = e_left + e.m_offsetBeginx;
            int top = e_top + e.m_offsetBeginy;
            int right = e_left + e.m_width + e.m_offsetBeginx;
            int bottom = e_top + e.m_hight + e.m_offsetBeginy;
            Rect rect = new Rect(left, top, right, bottom);
            if (!((rect.top > rect2.bottom) || (rect.left > rect2.right)
                    || (rect.right < rect2.left) || (rect.bottom < rect2.top))) {
                if (i == selectionInfo.getSelectionIndex()
                        && selectionInfo.isLocked()) {
                }
                if (e.getPath() != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(e.getPath(),
                            options);
                    // inSampleSize is the ratio of the file's height to the display height.
                    // Example: a 2000-pixel image shown 250 high gives 8. A zero display height
                    // falls back to 1.
                    if (e.m_hight != 0) {
                        options.inSampleSize = options.outHeight / e.m_hight;
                    } else {
                        options.inSampleSize = 1;
                    }
                    options.inJustDecodeBounds = false;

                    try {
                        BitmapFactory.decodeFile(e.getPath(), options);
                    } catch (OutOfMemoryError error) {
                        if (bitmap != null) {
                            bitmap.recycle();
                            System.gc();
                        } else {
                            System.gc();
                        }
                        options.inSampleSize = 8;
                        BitmapFactory.decodeFile(e.getPath(), options);
                    }
                    Bitmap pictureBitmap = e.getBitmap();
                    if (pictureBitmap != null) {
                        canvas.drawBitmap(pictureBitmap, null, rect, paint);
                    }
                }
            }
        }
        canvas.restore();
    }

    void applyCommandAt(int popupIndex) {
        new SheetEditor().fillRange(this, popupIndex);
        refreshCellPosition();
        requestRedraw();
    }

    /**
     * Header-border drag. The new size is the finger position minus the anchor's start edge.
     * Example: header 40, shift 0, 64-pixel columns 0 and 1 and anchor column 1: the left edge is
     * 104, so finalX 200 gives width 96. Dragging left of the edge snaps the marker there and
     * stores 0, hiding the column.
     */
    private void resizeSelectedHeader(int finalX, int finalY) {
        int offsetRight = 0;

        switch (selectionInfo.mouseImage) {
            case SHOW_COLUMN_MOUSEIMAGE: {
                selectionInfo.setCenter(finalX, 40,
                        MouseImageType.SHOW_COLUMN_MOUSEIMAGE);

                int width = columnWidthIndex.getWidthFromBeginToEnd(
                        startColumn, selectionInfo.getAnchorColumn());
                int offsetBottom = scrollOffsetPoint.x + width;
                int delta = finalX - offsetBottom - headerWidth
                        + columnWidthIndex.findValue(selectionInfo.getAnchorColumn());
                if (delta < 0) {
                    finalX = headerWidth + offsetBottom
                            - columnWidthIndex.findValue(selectionInfo.getAnchorColumn());
                } else {
                    offsetRight = delta;
                }
                selectionInfo.setCenter(finalX, 40,
                        MouseImageType.SHOW_COLUMN_MOUSEIMAGE);
                columnWidthIndex.insertOrModifyValue(selectionInfo.getAnchorColumn(), offsetRight);
                // Makes the next drawCells re-fit numbers in the resized column.
                highlightedColumn = selectionInfo.getAnchorColumn();
                break;
            }
            case SHOW_ROW_MOSEIMAGE: {
                selectionInfo.setCenter(40, finalY,
                        MouseImageType.SHOW_ROW_MOSEIMAGE);

                int height = rowHeightIndex.getWidthFromBeginToEnd(startRow,
                        selectionInfo.getAnchorRow());
                int offsetBottom = scrollOffsetPoint.y + height;
                int delta = finalY - offsetBottom - headerHeight
                        + rowHeightIndex.findValue(selectionInfo.getAnchorRow());
                if (delta < 0) {
                    finalY = headerHeight + offsetBottom
                            - rowHeightIndex.findValue(selectionInfo.getAnchorRow());
                } else {
                    offsetRight = delta;
                }

                selectionInfo.setCenter(40, finalY,
                        MouseImageType.SHOW_ROW_MOSEIMAGE);

                rowHeightIndex.insertOrModifyValue(selectionInfo.getAnchorRow(), offsetRight);
                break;
            }
            default:
                break;
        }
        invalidate();
    }

    /**
     * Print counterpart of drawCellsAndHeaders: same 1/zoomLevel scaling, then cells and pictures,
     * with no grid, headers, selection or handles.
     */
    void drawCellsForPrint(Canvas canvas) {
        canvas.save();
        float scalingFactor = (float) (1.0 / zoomLevel);
        canvas.scale(scalingFactor, scalingFactor);
        updateSelectionBounds();
        drawPrintCells(canvas, highlightedColumn);

        highlightedColumn = -1;
        Log.i("DrawSheetCellData", "end");
        drawPictureBitmaps(canvas);
        canvas.restore();
    }

    /**
     * Counts columns from column 0 until the header plus their widths reaches scrollXEnd, and only
     * ever raises maxVisibleColumn. Example: end 300, header 40, 64-pixel columns give 5.
     */
    private void computeVisibleColumns(int scrollXBegin, int scrollXEnd) {
        int colIndex = 0;
        int visibleW = scrollXBegin;

        while (headerWidth + visibleW < scrollXEnd) {
            visibleW += columnWidthIndex.findValue(colIndex);
            ++colIndex;
        }

        visibleColumns = colIndex;
        if (maxVisibleColumn < visibleColumns) {
            maxVisibleColumn = visibleColumns;
        }
    }

    private void computeVisibleRows(int scrollY, int scrollYEnd) {
        int rowIndex = 0;

        int visibleH = scrollY;
        while ((headerHeight + visibleH) < scrollYEnd) {
            visibleH += rowHeightIndex.findValue(rowIndex);
            ++rowIndex;
        }

        visibleRows = rowIndex;
        if (maxVisibleRow < visibleRows) {
            maxVisibleRow = visibleRows;
        }
    }

    /**
     * Hit-tests pictures from the top of the stack down, skipping those anchored past the visible
     * end. A hit locks the selection on that picture and stores its index, touch point and pixel
     * rectangle. A miss unlocks it. The simple version returns -1 without touching the lock.
     */
    private int findPictureAt(int x, int y) {
        if (!Constant.isSimpleVirsion) {
            for (int i = pictures.size() - 1; i >= 0; --i) {
                EPictures e = (EPictures) pictures.elementAt(i);
                if (e.m_leftColumn > endColumn || e.m_topRow > endRow) {
                    continue;
                }
                int e_left = headerWidth
                        + columnWidthIndex.getWidthFromBeginToEndCellBegin(
                        startColumn, e.m_leftColumn) + scrollOffsetPoint.x;
                if (x >= e_left + e.m_offsetBeginx
                        && x <= e_left + e.m_width + e.m_offsetBeginx) {
                    int e_top = headerHeight
                            + rowHeightIndex
                            .getWidthFromBeginToEndCellBegin(startRow,
                                    e.m_topRow) + scrollOffsetPoint.y;
                    if (y >= e_top + e.m_offsetBeginy
                            && y < e_top + e.m_hight + e.m_offsetBeginy) {
                        selectionInfo.setSelectionIndex(i);
                        selectionInfo.setSelectionPoint(x, y);

                        int start_x = e_left + e.m_offsetBeginx;
                        int start_y = e_top + e.m_offsetBeginy;
                        int end_x = e_left + e.m_width + e.m_offsetBeginx;
                        int end_y = e_top + e.m_hight + e.m_offsetBeginy;
                        selectionInfo.setSelectionRect(start_x, start_y, end_x,
                                end_y);
                        selectionInfo.setLocked(true);
                        return i;
                    }
                }
            }

            selectionInfo.setLocked(false);
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Moves a locked picture selection to the finger and marks the sheet changed. It returns false
     * when no picture is selected so the caller handles the drag otherwise.
     */
    private boolean beginPictureDrag(int finalX, int finalY) {
        boolean result = false;
        if (selectionInfo.isLocked()) {
            selectionInfo.moveSelection(finalX, finalY, true);
            setChangeFlag(true);
            result = true;
        }
        return result;
    }

    private void sendRepaintMessage() {
        Message m = uiHandler.obtainMessage();
        m.what = 114;
        uiHandler.sendMessage(m);
    }

    public static void setmZoomValue(float mZoomValue) {
        zoomRatio = mZoomValue;
    }

    /**
     * Redone on every draw, so dragging while building a SUM keeps the editor showing the current
     * range.
     */
    private void updateFormulaText() {
        if (selectionInfo.copyState == ClipboardState.SHOW_SUM) {
            String formulas = "=SUM("
                    + CellAddressUtils.cellAddress(selectionInfo
                    .getSelectionStart())
                    + ":"
                    + CellAddressUtils.cellAddress(selectionInfo
                    .getSelectionEnd()) + ")";
            cellEditor.setText(formulas);
        }
    }

    /**
     * Turns a dragged picture's pixel rectangle back into anchor cell plus in-cell offset. Its
     * width and height come from the rectangle. A rectangle dragged past the top or left edge is
     * first pushed to where the hidden rows or columns start.
     */
    private void commitPictureMove() {
        if (selectionInfo.isLocked() && viewerState.isSheetSwitching) {
            EPictures e = (EPictures) pictures.elementAt(selectionInfo
                    .getSelectionIndex());
            Rect rect = selectionInfo.getSelectionRect();
            e.m_width = rect.right - rect.left;
            e.m_hight = rect.bottom - rect.top;
            if (rect.left < 0) {
                int w = 0;
                for (int i = 0; i < startColumn - 1; i++) {
                    w += columnWidthIndex.findValue(i);
                    if (rect.left + w > 0) {
                        break;
                    }
                }
                if (rect.left + w < 0) {
                    rect.left = w * -1 + headerWidth;
                }
                rect.right = rect.left + e.m_width;
            }
            if (rect.top < 0) {
                int h = 0;
                for (int i = 0; i < startRow - 1; i++) {
                    h += rowHeightIndex.findValue(i);
                    if (rect.top + h > 0) {
                        break;
                    }
                }
                if (rect.top + h < 0) {
                    rect.top = h * -1 + headerHeight;
                }
                rect.bottom = rect.top + e.m_hight;
            }
            // The scroll shift is removed before computeHeaderRect, which measures from the
            // unshifted grid.
            Point startPoint = new Point(rect.left - scrollOffsetPoint.x,
                    rect.top - scrollOffsetPoint.y);
            Rect headerRect = computeHeaderRect(startPoint);
            e.m_leftColumn = headerRect.left;
            e.m_offsetBeginx = headerRect.right;
            e.m_topRow = headerRect.top;
            e.m_offsetBeginy = headerRect.bottom;
            if (headerRect.right < 0) {
                headerRect.right = 0;
            }
            if (headerRect.bottom < 0) {
                headerRect.bottom = 0;
            }
        }
    }

    private void confirmDelete() {
        // SUM building is cancelled first so the delete dialog acts on a plain selection.
        clearSumMode();
        ShiftDialog shiftDelete = new ShiftDialog(this);
        shiftDelete.showShiftDialog(
                getContext(),
                getResources().getString(
                        MResource.getIdByName(appContext, "string",
                                "excel_delete")),
                DeleteInsertMode.EN_DELETE);
    }

    private void applyRowEdit() {
        new SheetEditor().markCutSelection(this);
        requestRedraw();
    }

    private void applyCellFormat() {
        new SheetEditor().clearRange(this);
        refreshCellPosition();
        requestRedraw();
        selectionInfo.setVisible(false);
    }

    private void applyColumnEdit() {
        new SheetEditor().markCopySelection(this);
        requestRedraw();
    }

    private void applyEditCommand() {
        new SheetEditor().handlePasteAction(this);
        refreshCellPosition();
        requestRedraw();
    }

    /**
     * Writes rawText into the active cell, or into the SUM target while a sum is being built. The
     * text becomes a formula, number, boolean or plain text. It returns 0 or a calculation code.
     * When the flag is true, formulaData is updated and all formulas are recalculated.
     */
    public int setCellValue(String rawText, boolean skipCalculation) {
        int functionReturn;
        int colStart = selectionInfo.getMousePoint().x;
        int rowStart = selectionInfo.getMousePoint().y;
        if (selectionInfo.copyState == ClipboardState.SHOW_SUM) {
            colStart = selectionInfo.startPoint.x;
            rowStart = selectionInfo.startPoint.y;
            selectionInfo.setSelectionStart(selectionInfo.startPoint);
            selectionInfo.setSelectionEnd(selectionInfo.startPoint);
            selectionInfo.saveSelection();
        }
        cellData found = sheetData.getCell(colStart, rowStart);
        cellData cell;
        boolean isNewCell = false;
        // A missing cell is created here but only enters the sheet at putCell below.
        if (found == null) {
            cell = new cellData();
            isNewCell = true;
        } else if (found.bmerge) {
            cell = sheetData.getCell(found.mcol + colStart, found.mrow
                    + rowStart);
            if (cell != null && (cell.mcol != 1 || cell.mrow != 1)) {
                colStart += found.mcol;
                rowStart += found.mrow;
            } else {
                cell = found;
            }
        } else {
            cell = found;
        }

        // savedSelection is cleared on each touch down, so only the first value written per touch
        // records an undo entry for that one cell.
        if (savedSelection == null) {
            savedSelection = selectionInfo;
            Rect rect1 = new Rect();
            rect1.set(colStart, rowStart, colStart, rowStart);
            undoRecord.recordCellsChange(this, rect1, false);
        }

        ExcelFormulsData formulesData = new ExcelFormulsData(this);

        // '=' followed by at least one character is a formula, passed to HVnative without the '='.
        // Result type 3 blanks the shown text.
        if (rawText != null && rawText.length() > 1 && rawText.charAt(0) == '=') {
            cell.mtype = 1;
            cell.setFormula(rawText);
            functionReturn = HVnative.ExcelCalculateFomuls(formulesData, cell,
                    rawText.substring(1).toCharArray(), colStart, rowStart);

            if (cell.mresultType == 3) {
                cell.mcellString = "";
            }

            // These two code ranges return at once, before the cell is stored or formulas are
            // recalculated.
            if ((functionReturn > 4101 && functionReturn < 4105)
                    || (functionReturn >= 4144 && functionReturn <= 4146)) {
                // Cycle dependency
                return functionReturn;
            }
        } else {
            // New cells and general-format cells take numeric input as a plain number with result
            // type 1.
            if ((isNewCell || cell.mfmtType == 0)
                    && CellAddressUtils.isNumeric(rawText)) {
                try {
                    cell.mBValue = Double.parseDouble(rawText);
                } catch (NumberFormatException e) {
                }

                cell.mtype = 2;
                cell.bIsShowText = false;
                cell.mresultType = 1;
                cell.setCellString(rawText);
            } else {
                if (CellAddressUtils.isNumeric(rawText)) {
                    cell.mtype = 2;
                } else {
                    // TRUE and FALSE are matched without case, stored in upper case and given
                    // result type 2. Other text gets type 0.
                    if (isTrueText(rawText)) {
                        rawText = "TRUE";
                        cell.mresultType = 2;
                    } else if (isFalseText(rawText)) {
                        rawText = "FALSE";
                        cell.mresultType = 2;
                    }

                    cell.mtype = 0;
                }

                if (cell.mtype == 2) {
                    switch (cell.mfmtType) {
                        case 0: {
                            if (CellAddressUtils.isNumeric(rawText)) {
                                try {
                                    cell.mBValue = Double.parseDouble(rawText);
                                } catch (NumberFormatException e) {
                                    ToastHelper
                                            .getInstance(appContext)
                                            .showResWithDuration(
                                                    MResource.getIdByName(appContext, "string", "string_to_double_exception"),
                                                    1);
                                }
                                cell.setCellString(rawText);
                            }
                            break;
                        }
                        // Formats 2, 13 and 14 get their display text from
                        // HVnative.ExcelGetFmtString. Non-numeric input in these formats is stored
                        // as typed.
                        case 2:
                        case 13:
                        case 14: {
                            if (CellAddressUtils.isNumeric(rawText)) {
                                try {
                                    cell.mBValue = Double.parseDouble(rawText);
                                } catch (NumberFormatException e) {
                                    ToastHelper
                                            .getInstance(appContext)
                                            .showResWithDuration(
                                                    MResource.getIdByName(appContext, "string", "string_to_double_exception"),
                                                    1);
                                }

                                HVnative nativeMethod;
                                nativeMethod = new HVnative();
                                ExcelFmtString fmts = new ExcelFmtString();

                                fmts.mValue = cell.getBValue();
                                fmts.mfmttype = cell.mfmtType;
                                cell.mresultType = 1;
                                nativeMethod.ExcelGetFmtString(fmts, fmts.mfmttype);

                                cell.setCellString(fmts.mFmtString);
                                break;
                            }
                            cell.setCellString(rawText);
                            break;
                        }
                        // Other formats parse the typed text through HVnative, then rebuild the
                        // display string with the cell's style index and the workbook properties.
                        default: {
                            HVnative nativeMethod;
                            nativeMethod = new HVnative();
                            ExcelFmtString fmts = new ExcelFmtString();
                            fmts.mFmtString = rawText;
                            fmts.mfmttype = cell.mfmtType;
                            fmts.mresult = cell.mresultType;

                            nativeMethod.ExcelGetFmtNumber(fmts);
                            cell.mBValue = fmts.mValue;

                            fmts.mixfe = cell.mixfe;
                            nativeMethod.ExcelGetFormatCellString(fmts,
                                    excelProperty);

                            cell.setCellString(fmts.mFmtString);
                            break;
                        }
                    }
                } else {
                    cell.setCellString(rawText);
                    // TRUE and FALSE keep the boolean result type given above.
                    if (!isTrueText(rawText) && !isFalseText(rawText)) {
                        cell.mresultType = 0;
                    }
                }
            }

            // Text containing a line break switches the cell to wrapping.
            if (cell.isEnterInString()) {
                cell.mAuto = true;
            }

            cell.mFormulaString = null;
            functionReturn = 0;
        }

        sheetData.putCell(cell, colStart, rowStart);

        if (skipCalculation) {
            if (cell.mtype == 1
                    && cell.mFormulaString != null
                    && cell.mFormulaString.charAt(0) == '=') {
                formulaData.putCell(cell, colStart, rowStart);
            } else {
                formulaData.removeCell(colStart, rowStart);
            }
            functionReturn = recalculateFormulas();
            invalidate();
        }
        return functionReturn;
    }

    /**
     * Returns the page count for printing the used area. Before counting it widens maxEndColumn
     * for spilling text, as drawCells does. The total width and height are taken before that
     * widening.
     */
    public int computePrintPages(int[] printParas, int copyNum) {
        int firstColW, firstRowH;
        firstColW = columnWidthIndex.getWidthFromBeginToEnd(0, maxEndColumn);
        firstRowH = rowHeightIndex.getWidthFromBeginToEnd(0, maxRow);
        Rect activeCell = null;
        for (int r = 0; r <= maxRow; r++) {
            ColumnData first = sheetData.getRow(r);
            if (first == null) {
                continue;
            }
            for (int c = 0; c <= maxEndColumn; c++) {
                cellData cell = first.getColumns().findValue(c);
                if (cell == null) {
                    continue;
                }
                if (cell.bmerge) // 合并单元格
                {
                    int colStart = cell.mcol;
                    int rowStart = cell.mrow;
                    cell = sheetData.getCell(c + colStart, r + rowStart);
                    if (cell != null) {
                        activeCell = cellRectForPrint(colStart + c, r + rowStart,
                                cell.mcol, cell.mrow);
                    }
                } else {
                    activeCell = cellRectForPrint(c, r, cell.mcol,
                            cell.mrow);
                }

                if ((highlightedColumn == c) && cell.isnumber()) {
                    switch (cell.mfmtType) {
                        case 0:
                            if (cell.bIsShowText == false) {
                                cell.convertNumToString(paint, activeCell);
                            }
                            break;
                        default:
                            break;
                    }
                }

                if ((cell.isAutoWarpText()) || (cell.mcol != 1)
                        || (cell.mrow != 1) || (cell.isnumber())) {
                    continue;
                }

                Rect drawable = cell.getDrawMinRectRegin(paint,
                        activeCell, first.getColumns(),
                        columnWidthIndex, c);
                int realWidthLimit = columnWidthIndex.getWidthFromBeginToEnd(
                        0, maxEndColumn) + headerWidth;
                int defaultWidth = columnWidthIndex.getDefaultColumnWidth();
                if (drawable.right > realWidthLimit) {
                    int number = drawable.right - realWidthLimit;
                    maxEndColumn += (number % defaultWidth == 0 ? number
                            / defaultWidth - 1 : number / defaultWidth + 1 - 1);
                }
            }
        }
        // Printable width and height come from the paper parameters scaled by 2.83, less fixed 40
        // and 20 margins. Example: 210 by 297 gives 554.3 by 820.51, so a 1000 by 1500 used area
        // gives 2 times 2 = 4 pages.
        double print_w = 2.83 * printParas[0] - 40.0;
        double print_h = 2.83 * printParas[1] - 20.0;
        int allPages = (int) Math.ceil(firstColW / print_w) * (int) Math.ceil(firstRowH / print_h);
        // A sheet with no used extent on either axis and an empty first cell reports 0 pages.
        return (maxEndColumn == 0 || maxRow == 0) && getCellAt(0, 0) == null ? 0 : allPages;
    }

    public cellData getCellData(String sheetName, int x, int y) {
        return viewerState.getCellDataFromSheet(sheetName, x, y);
    }

    public void stopFling() {
        if (scroller != null && scroller.isRunning()) {
            scroller.stop();
        }
    }

    /**
     * Draws a handle icon at 0.7 scale, centred on the given screen point, and records its size
     * for hit tests. A one-cell selection hides the handles instead. It draws onto currentCanvas,
     * so it must run inside a draw pass.
     */
    public void drawSelectionHandles(float x, float y) {
        Point start = selectionInfo.getSelectionStart();
        Point end = selectionInfo.getSelectionEnd();
        if (start.x == end.x && start.y == end.y) {
            handlesVisible = false;
        } else {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeResource(appContext.getResources(),
                        MResource.getIdByName(appContext, "drawable", "touch_button_01_s"));
            } catch (Exception e) {
                bitmap.recycle();
                bitmap = BitmapFactory.decodeResource(appContext.getResources(),
                        MResource.getIdByName(appContext, "drawable", "touch_button_01_s"));
            }
            Matrix matrix = new Matrix();
            matrix.postScale(0.7f, 0.7f);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            buttonHeight = scaled.getHeight();
            buttonWidth = scaled.getWidth();
            float left = x - buttonWidth / 2.0f;
            float top = y - buttonHeight / 2.0f;
            currentCanvas.drawBitmap(scaled, left, top, null);
            handlesVisible = true;
        }
    }

    /**
     * Mode 0 jumps to row 0. Mode 1 jumps to the last data row and scrolls so the row ten below it
     * ends the view. The selection is then collapsed to that cell, the editor refreshed and the
     * view redrawn.
     */
    public void jumpToCellBeginOrEnd(int mode) {
        Point xy = selectionInfo.getMousePoint();
        switch (mode) {
            case 0: {
                xy.y = 0;
                Log.i("jumpToCellBeginOrEnd", "xy.y:" + xy.y);
                startRow = xy.y;
                break;
            }
            case 1:
                xy.y = sheetData.getLastRowIndex();
                setEndRow(xy.y + 10);
                break;
            default:
                break;
        }
        selectionInfo.setMousePoint(xy);
        selectionInfo.setDragStart(xy);
        selectionInfo.setSelectionStart(selectionInfo.getMousePoint());
        selectionInfo.setSelectionEnd(selectionInfo.getDragStart());
        updateSelectionRange(selectionInfo);
        updateSelectionBounds();
        updateCellEditor(xy.x, xy.y);
        invalidate();
    }

    /**
     * Loads the cell's editable text into the editor: the formula if any, else the number without
     * display formatting, else the text. It then shows the 1-based address. SUM mode is left alone
     * so the =SUM text stays.
     */
    public void updateCellEditor(int col, int row) {
        if (selectionInfo.copyState != ClipboardState.SHOW_SUM) {
            cellData cell = sheetData.getCell(col, row);
            if (cell != null) {
                if (cell.bmerge) {
                    col += cell.mcol;
                    row += cell.mrow;
                    cell = sheetData.getCell(col, row);
                }
                if (cell.getFormula() != null) {
                    cellEditor.setText(cell.getFormula());
                } else if (cell.isnumber()) {
                    switch (cell.mfmtType) {
                        case 0:
                            if (selectedPasteMode != 3) {
                                // The pattern prints up to nine decimals and no trailing zeros:
                                // 3.5 gives "3.5", 2.0 gives "2".
                                String text = new DecimalFormat("0.#########").format(cell.mBValue);
                                cellEditor.setText(text);
                            }
                            break;
                        case 2:
                        case 13:
                        case 14:
                            cellEditor.setText(String.valueOf(cell.mBValue));
                            break;
                        default: {
                            HVnative nativeMethod = new HVnative();
                            ExcelFmtString fmts = new ExcelFmtString();
                            fmts.mValue = cell.getBValue();
                            fmts.mfmttype = cell.mfmtType;
                            nativeMethod.ExcelGetFmtString(fmts, fmts.mfmttype);
                            cellEditor.setText(fmts.mFmtString);
                            break;
                        }
                    }
                } else {
                    cellEditor.setText(cell.getCellString());
                }
            } else {
                cellEditor.setText("");
            }
            cellPositionText.setText(CellAddressUtils.cellAddress(col, row + 1));
            if (cellEditor.isFocused()) {
                cellEditor.clearFocus();
            }
        }
    }

    /**
     * Ids match the items added in onCreateContextMenu. Commands that change the sheet raise
     * holder.flag, and the picture delete and cut record the removal for undo before acting.
     */
    public void handleMenuCommand(int itemId, BoolHolder holder) {
        switch (itemId) {
            case 100:
                holder.flag = true;
                undoRecord.recordPictureDeleteSelected(this);
                applyPictureLayer();
                break;
            case 101:
                holder.flag = true;
                pickSelectedPicture();
                applyPictureCopy();
                break;
            case 102:
                holder.flag = true;
                undoRecord.recordPictureDeleteSelected(this);
                applyPictureCut();
                break;
            case 103:
                applyRowEdit();
                break;
            case 104:
                applyColumnEdit();
                break;
            case 105:
                holder.flag = true;
                applyEditCommand();
                break;
            case 106:
                showSelectPasteDialog();
                break;
            case 107:
                holder.flag = true;
                applyCellFormat();
                break;
            case 108:
                holder.flag = true;
                confirmDelete();
                break;
            default:
                break;
        }
    }

    /**
     * Scales the given canvas in place without save or restore, so the caller's canvas keeps the
     * scale afterwards.
     */
    public void drawFreeDraw(Canvas canvas) {
        if (documentFreeDraw != null) {
            canvas.scale((float) (1.0 / zoomLevel), (float) (1.0 / zoomLevel));
            drawFreeDrawPages(documentFreeDraw.getPageFreeDrawList(), getworkSheettPageNum(), canvas, cellOrigin);
        }
    }

    /**
     * Makes a cell at or past the viewport's edge the new start in that direction, then recomputes
     * the end bounds.
     */
    public void ensureVisible(Point point) {
        if (point.x >= endColumn - 1 || point.x <= startColumn) {
            startColumn = point.x;
        }
        if (point.y >= endRow - 1 || point.y <= startRow) {
            startRow = point.y;
        }
        computeVisibleRange(new Rect(), zoomLevel);
    }

    /**
     * Enters SUM-building mode. The summed range is the given rectangle or the single point, and
     * startPoint and endPoint both hold the target cell where the formula will be written on
     * release.
     */
    public void startSum(Point point, Rect rect) {
        Point start = new Point(point.x, point.y);
        Point end = new Point(point.x, point.y);
        if (rect != null) {
            start.set(rect.left, rect.top);
            end.set(rect.right, rect.bottom);
        }
        selectionInfo.setSelectionStart(start);
        selectionInfo.setSelectionEnd(end);
        selectionInfo.saveSelection();
        selectionInfo.endPoint = point;
        selectionInfo.startPoint = point;
        selectionInfo.copyState = ClipboardState.SHOW_SUM;
        cellEditor.setText("=SUM()");
        invalidate();
    }

    public void startFling(MotionEvent event, MotionEvent event1, int velocityX, int velocityY) {
        if (scroller == null || !scroller.isRunning()) {
            scroller = new FlingRunnable(this);
            scroller.fling(event, event1, velocityX, velocityY);
        }
    }

    /**
     * The first call adopts the given document for all sheets, and later calls add blocks to it
     * whatever document they pass. The block's far edges widen the export range.
     */
    public void addBlockFreeDraw(DocumentFreeDraw freeDraw, blockFreeDraw draw, float right, float bottom, int pageNum) {
        if (documentFreeDraw == null) {
            documentFreeDraw = freeDraw;
        }
        documentFreeDraw.addBlockFreeDraw(draw, pageNum, getWidth(), getHeight());
        if (maxBlockWidth < right) {
            maxBlockWidth = (int) right;
        }
        if (maxBlockHeight < bottom) {
            maxBlockHeight = (int) bottom;
        }
    }

    public void addPicture(EPictures picture) {
        pictures.add(picture);
        undoRecord.recordPictureInsert(pictures.size() - 1);
    }

    /**
     * Measures the picture's bottom and right pixel edges from row and column 0, widening the
     * export range, then records the insertion for undo with the flag.
     */
    public void insertPicture(EPictures picture, Boolean flag) {
        int col = 0;
        int height = 0;
        for (int row = 0; row < picture.m_topRow; row++) {
            height += rowHeightIndex.findValue(row);
        }
        int bottom = picture.m_offsetBeginy + height + picture.m_hight;
        if (maxPictureBottom < bottom) {
            maxPictureBottom = bottom;
        }
        int width = 0;
        for (; col < picture.m_leftColumn; col++) {
            width += columnWidthIndex.findValue(col);
        }
        int right = width + picture.m_offsetBeginx + picture.m_width;
        if (maxPictureRight < right) {
            maxPictureRight = right;
        }
        pictures.add(picture);
        undoRecord.recordPictureInsertFlagged(pictures.size() - 1, flag);
    }

    // 扩大选区直到包含所涉及的全部合并单元格
    public void updateSelectionRange(CellSelection selection) {
        // Puts start at the top-left and end at the bottom-right. It then checks each cell in the
        // range and recurses after the first merge that sticks out, until the range holds whole
        // merges. Example: column 1 row 1, inside a merge from row 0 to 2 over columns 1 to 2,
        // grows to that whole block. The next pass finds nothing new.
        Point start = selection.getSelectionStart();
        Point end = selection.getSelectionEnd();
        int x = start.x;
        int y = start.y;
        int x1 = end.x;
        int y1 = end.y;
        if (x > end.x) {
            x = end.x;
            x1 = start.x;
        }
        if (y > end.y) {
            y = end.y;
            y1 = start.y;
        }
        selection.setSelectionStart(new Point(x, y));
        selection.setSelectionEnd(new Point(x1, y1));
        Rect rect = new Rect();
        boolean expanded = false;
        for (int row = y; row <= y1; row++) {
            int minCol = x;
            while (x <= x1) {
                cellData cell = sheetData.getCell(x, row);
                // Plain one-by-one cells and empty positions cannot widen the range, so they are
                // skipped.
                if (cell == null || !cell.bmerge && cell.mcol == 1 && cell.mrow == 1) {
                    x++;
                    continue;
                }
                // A placeholder is followed to its master to get the merge's full extent. A cell
                // that is not bmerge but spans more than one cell is itself a master.
                if (cell.bmerge) {
                    rect.left = cell.mcol + x;
                    rect.top = cell.mrow + row;
                    cellData target = sheetData.getCell(cell.mcol + x, cell.mrow + row);
                    rect.right = rect.left + target.mcol - 1;
                    rect.bottom = target.mrow + rect.top - 1;
                } else {
                    rect.left = x;
                    rect.top = row;
                    rect.right = rect.left + cell.mcol - 1;
                    rect.bottom = cell.mrow + rect.top - 1;
                }
                if (rect.left < minCol) {
                    minCol = rect.left;
                    expanded = true;
                }
                if (rect.right > x1) {
                    x1 = rect.right;
                    expanded = true;
                }
                if (rect.top < y) {
                    y = rect.top;
                    expanded = true;
                }
                if (rect.bottom > y1) {
                    y1 = rect.bottom;
                    expanded = true;
                }
                if (expanded) {
                    break;
                }
                x++;
            }
            x = minCol;
            if (expanded) {
                break;
            }
        }
        if (expanded) {
            Point newStart = new Point();
            newStart.x = x;
            newStart.y = y;
            selection.setSelectionStart(newStart);
            Point newEnd = new Point();
            newEnd.x = x1;
            newEnd.y = y1;
            selection.setSelectionEnd(newEnd);
            updateSelectionRange(selection);
        }
    }

    /**
     * New image anchored at the selection's top-left cell, with insertion recorded for undo.
     */
    public void addImage(String path) {
        EPictures picture = new EPictures();
        picture.setImagePath(path);
        Point point = selectionInfo.getSelectionStart();
        picture.m_leftColumn = point.x;
        picture.m_topRow = point.y;
        pictures.add(picture);
        undoRecord.recordPictureInsert(pictures.size() - 1);
    }

    /**
     * Sets the global document type to 2, then draws only the free-draw pages whose number
     * matches, scaled by 1/zoomLevel from the given origin.
     */
    public void drawFreeDrawPages(ArrayList list, int pageNum, Canvas canvas, Point point) {
        Constant.docType = 2;
        for (pageFreeDraw draw : (ArrayList<pageFreeDraw>) list) {
            if (draw.getPageNum() == pageNum) {
                draw.drawPath(canvas, point, 1.0f / zoomLevel, 0, 0);
            }
        }
    }

    public void resetHeaderHeight(boolean flag) {
        headerHeight = 20;
    }

    /**
     * Pages up or down by the view height minus reserved, counting row heights at screen scale. It
     * then selects the top-left visible cell. Going down, the last row that fitted becomes the new
     * start, so one row stays in view. Example: 400 pixels, header 20, 20-pixel rows move 18 rows.
     */
    public void scrollPage(boolean down, int reserved) {
        int height = 0;
        scrollOffsetPoint.x = 0;
        scrollOffsetPoint.y = 0;
        float scale = 1.0f / zoomLevel;
        int pageHeight = getHeight() - reserved;
        if (!down) {
            if (startRow == 0) {
                return;
            }
            int row = startRow - 1;
            int upHeight = 0;
            while (true) {
                if (row <= 0) {
                    row = 0;
                    break;
                }
                if (upHeight + headerHeight * scale >= pageHeight) {
                    break;
                }
                upHeight = (int) (upHeight + rowHeightIndex.findValue(row) * scale);
                row--;
            }
            row--;
            startRow = row;
            if (startRow < 0) {
                startRow = 0;
            }
        } else {
            int row = startRow;
            while (!(height + headerHeight * scale >= pageHeight)) {
                height = (int) (height + rowHeightIndex.findValue(row) * scale);
                row++;
            }
            row--;
            startRow = row;
        }
        Rect rect = new Rect();
        computeVisibleRange(rect, zoomLevel);
        Point point = new Point();
        // Hit-tests a point just past the header corner, so the new first visible cell becomes the
        // active one.
        locateTouchedCell(rect, (int) (40.0f * scale + 15.0f), (int) (scale * 20.0f + 10.0f), point);
        selectionInfo.setMousePoint(point);
        selectionInfo.setDragStart(point);
        selectionInfo.setSelectionStart(selectionInfo.getMousePoint());
        selectionInfo.setSelectionEnd(selectionInfo.getDragStart());
        handlePointLast = selectionInfo.getSelectionEnd();
        updateSelectionRange(selectionInfo);
        invalidate();
    }

    /**
     * Converts a picture's stored anchor offsets to pixels. Without the twips flag, x offsets are
     * 1024ths of the column width and y offsets 256ths of the row height: 512 in a 64-pixel column
     * gives 32. With the flag they are divided by 20. Each offset is capped at its cell's size.
     */
    public void layoutPicture(boolean twips, EPictures picture) {
        if (!twips) {
            picture.m_offsetBeginx = picture.m_offsetBeginx * columnWidthIndex.findValue(picture.m_leftColumn) / 1024;
            picture.m_offsetEndx = picture.m_offsetEndx * columnWidthIndex.findValue(picture.m_rightColumn) / 1024;
            picture.m_offsetBeginy = picture.m_offsetBeginy * rowHeightIndex.findValue(picture.m_topRow) / 256;
            picture.m_offsetEndy = picture.m_offsetEndy * rowHeightIndex.findValue(picture.m_bottomRow) / 256;
        } else {
            picture.m_offsetBeginx /= 20;
            picture.m_offsetEndx /= 20;
            picture.m_offsetBeginy /= 20;
            picture.m_offsetEndy /= 20;
        }
        if (picture.m_offsetBeginx > columnWidthIndex.findValue(picture.m_leftColumn)) {
            picture.m_offsetBeginx = columnWidthIndex.findValue(picture.m_leftColumn);
        }
        if (picture.m_offsetEndx > columnWidthIndex.findValue(picture.m_rightColumn)) {
            picture.m_offsetEndx = columnWidthIndex.findValue(picture.m_rightColumn);
        }
        if (picture.m_offsetBeginy > rowHeightIndex.findValue(picture.m_topRow)) {
            picture.m_offsetBeginy = rowHeightIndex.findValue(picture.m_topRow);
        }
        if (picture.m_offsetEndy > rowHeightIndex.findValue(picture.m_bottomRow)) {
            picture.m_offsetEndy = rowHeightIndex.findValue(picture.m_bottomRow);
        }
        // Size covers the full columns from left to right minus one, less the start offset, plus
        // the end offset. Example: columns 1 and 2 at 64 each with offsets 16 and 32 give 128 - 16
        // + 32 = 144.
        picture.m_width = 0;
        for (int col = picture.m_leftColumn; col < picture.m_rightColumn; col++) {
            picture.m_width += columnWidthIndex.findValue(col);
        }
        picture.m_width = picture.m_width - picture.m_offsetBeginx + picture.m_offsetEndx;
        picture.m_hight = 0;
        for (int row = picture.m_topRow; row < picture.m_bottomRow; row++) {
            picture.m_hight += rowHeightIndex.findValue(row);
        }
        picture.m_hight = picture.m_hight - picture.m_offsetBeginy + picture.m_offsetEndy;
    }

    // 逐页绘制并保存为图片，直到行列方向都已超出
    public boolean exportPages(int pageIndex, PDFEditImage image, Canvas canvas, Bitmap bitmap, float scale, int quality) {
        // Exports the whole sheet page by page at zoom 1. Each pass renders one page through
        // drawCells, copies it to the caller's canvas and writes the caller's bitmap as a numbered
        // JPEG. The loop ends only when both overflow flags are set, then restores the zoom and
        // walk state and returns true.
        savedZoom = zoomLevel;
        zoomLevel = 1.0f;
        // The page area leaves out fixed margins of 80 and 40 pixels.
        pageViewWidth = Constant.PageViewW - 80;
        pageViewHeight = Constant.PageViewH - 40;
        startRow = 0;
        startColumn = 0;
        drawMatrix = new Matrix();
        while (true) {
            pageDone = false;
            pageCounter++;
            viewerState.exportedPageCount++;
            canvas.drawColor(Color.WHITE);
            canvas.save();
            canvas.scale(scale, scale);
            canvas.translate(40.0f, 20.0f);
            drawCells(canvas, highlightedColumn);
            canvas.drawBitmap(pageBuffer, drawMatrix, paint);
            canvas.restore();
            try {
                // An empty first page of a run is not written unless it is the first page exported
                // overall. Pages after the first are always written.
                if (pageCounter == 1 && hasPrintableText || pageCounter != 1 || viewerState.exportedPageCount == 1) {
                    String path = Constant.convertPdfTempPath + "/" + viewerState.exportedPageCount + ".jpg";
                    FileOutputStream stream = new FileOutputStream(new File(path));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                    if (stream != null) {
                        stream.flush();
                        stream.close();
                    }
                    image.addEditImage(path, "", viewerState.exportedPageCount);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (pageBuffer != null) {
                pageBuffer.recycle();
                pageBuffer = null;
            }
            pageBufferHeight = 0;
            pageBufferWidth = 0;
            // Both directions exhausted: the page-walk state is reset so the next export run
            // starts from the top-left.
            if (pageOverflowX && pageOverflowY) {
                pageOverflowX = false;
                pageOverflowY = false;
                pageDone = true;
                maxVisibleColumn = 0;
                maxVisibleRow = 0;
                startRow = 0;
                startColumn = 0;
                zoomLevel = savedZoom;
                pageTranslateY = 0;
                pageTranslateX = 0;
                pageOffsetX = 0;
                return pageDone;
            }
            pageOverflowX = false;
            pageOverflowY = false;
            hasPrintableText = false;
        }
    }

    /**
     * Starts a single-finger gesture. Touches on a selection handle keep the selection for a
     * handle drag. Header touches pick resize mode near a border, and cell touches move the active
     * cell. It returns true only for a cell-area touch or a picture hit.
     */
    public boolean onTouchDown(MotionEvent event) {
        savedSelection = null;
        viewerState.inputActive = false;
        stopFling();
        // Converted to logical pixels so the hit tests match the unscaled layout.
        int x = (int) (event.getX() * zoomLevel);
        int y = (int) (event.getY() * zoomLevel);
        lastTouchX = x;
        lastTouchY = y;
        boolean onEndHandle = lastTouchX > selectionEndX - buttonWidth / 2.0f
                && lastTouchX < selectionEndX + buttonWidth / 2.0f
                && lastTouchY > selectionEndY - buttonHeight / 2.0f
                && lastTouchY < selectionEndY + buttonHeight / 2.0f && handlesVisible;
        boolean onStartHandle = lastTouchX > selectionStartX - buttonWidth / 2.0f
                && lastTouchX < selectionStartX + buttonWidth / 2.0f
                && lastTouchY > selectionStartY - buttonHeight / 2.0f
                && lastTouchY < selectionStartY + buttonHeight / 2.0f && handlesVisible;
        if (!onEndHandle && !onStartHandle) {
            dragState = 0;
            Rect rect = new Rect();
            computeVisibleRange(rect, zoomLevel);
            if (cellEditor.isFocused()) {
                cellEditor.clearFocus();
            }
            if (y < headerHeight) {
                touchAction = 2;
                for (int left = rect.left; left < rect.right; left++) {
                    int border = columnWidthIndex.getWidthFromBeginToEnd(rect.left, left) + headerWidth + scrollOffsetPoint.x;
                    // Counts as a border hit anywhere from half this column's width before its
                    // right edge to half the next column's width after it. Example: 64-pixel
                    // columns with the edge at 104 accept 72 < x < 136.
                    if (border - columnWidthIndex.findValue(left) / 2 < x && x < border + columnWidthIndex.findValue(left + 1) / 2) {
                        touchAction = 1;
                        selectionInfo.setCenter(x, 40, MouseImageType.SHOW_COLUMN_MOUSEIMAGE);
                        // 跳过被隐藏的窄列
                        for (; left < rect.right && columnWidthIndex.findValue(left + 1) <= 3; left++) {
                        }
                        selectionInfo.setAnchorColumn(left);
                        break;
                    }
                }
            } else if (x < headerWidth) {
                touchAction = 2;
                for (int top = rect.top; top < rect.bottom; top++) {
                    int border = rowHeightIndex.getWidthFromBeginToEnd(rect.top, top) + headerHeight + scrollOffsetPoint.y;
                    if (border - rowHeightIndex.findValue(top) / 2 < y && y < border + rowHeightIndex.findValue(top + 1) / 2) {
                        touchAction = 1;
                        selectionInfo.setCenter(40, y, MouseImageType.SHOW_ROW_MOSEIMAGE);
                        for (; top < rect.bottom && rowHeightIndex.findValue(top + 1) <= 3; top++) {
                        }
                        selectionInfo.setAnchorRow(top);
                        break;
                    }
                }
            } else {
                Point point = new Point();
                locateTouchedCell(rect, x, y, point);
                selectionInfo.setMousePoint(point);
                selectionInfo.setDragStart(point);
                updateCellEditor(point.x, point.y);
            }
            selectionInfo.setSelectionStart(selectionInfo.getMousePoint());
            selectionInfo.setSelectionEnd(selectionInfo.getDragStart());
            updateSelectionRange(selectionInfo);
        }
        touchState = 1;
        boolean result;
        if (viewerState.isSheetSwitching && findPictureAt(x, y) != -1) {
            invalidate();
            result = true;
        } else {
            invalidate();
            result = touchAction == 3;
        }
        return result;
    }

    /**
     * Handles a drag: event is the down event and event1 the current one. While pictures are
     * editable it moves a selected picture or resizes a header. In moveEdit mode it scrolls, and
     * otherwise it extends the selection or a handle drag, scrolling one cell when the finger
     * nears an edge.
     */
    public boolean onTouchScroll(MotionEvent event, MotionEvent event1) {
        boolean result = false;
        if (touchState == 1) {
            int x = (int) (event1.getX() * zoomLevel);
            int y = (int) (event1.getY() * zoomLevel);
            int x0 = (int) (event.getX() * zoomLevel);
            int y0 = (int) (event.getY() * zoomLevel);
            Log.i("x-d", String.valueOf(zoomLevel));
            Log.i("x-d", String.valueOf(x - x0));
            Log.i("y-d", String.valueOf(y - y0));
            Log.i("x", String.valueOf(x));
            Log.i("y", String.valueOf(y));
            Log.i("x0", String.valueOf(x0));
            Log.i("y0", String.valueOf(y0));
            if (viewerState.isSheetSwitching && Constant.isExcelEdit) {
                if (beginPictureDrag(x, y)) {
                    return true;
                }
                if (touchAction == 1) {
                    setChangeFlag(true);
                    if (!Constant.isSimpleVirsion) {
                        resizeSelectedHeader(x, y);
                    }
                    return result;
                }
                if (touchAction == 2) {
                    return result;
                }
            }
            if (moveEdit) {
                // Scrolling only starts from a gesture that began inside the cell area, not on a
                // header.
                if (x0 > headerWidth && y0 > headerHeight) {
                    scrollCells(x - lastTouchX, y - lastTouchY);
                    lastTouchX = x;
                    lastTouchY = y;
                }
            } else {
                Rect rect = new Rect();
                computeVisibleRange(rect, zoomLevel);
                Point point = new Point();
                locateTouchedCell(rect, x, y, point);
                selectionInfo.setDragStart(point);
                int viewW = (int) (getWidth() * zoomLevel);
                int viewH = (int) (getHeight() * zoomLevel);
                // 拖到边缘时自动滚动
                if (viewW - x < 30) {
                    if (startColumn < 255) {
                        startColumn++;
                    }
                } else if (x < 60 && startColumn >= 1) {
                    startColumn--;
                }
                if (viewH - y < 20) {
                    if (startRow < 65536) {
                        startRow++;
                    }
                } else if (y < 40 && startRow >= 1) {
                    startRow--;
                }
                // A drag that began on the end handle keeps the other corner fixed. It uses
                // handlePointStart if the start handle was dragged last, then stores the new end.
                if (lastTouchX > selectionEndX - buttonWidth / 2.0f && lastTouchX < selectionEndX + buttonWidth / 2.0f
                        && lastTouchY > selectionEndY - buttonHeight / 2.0f && lastTouchY < selectionEndY + buttonHeight / 2.0f) {
                    if (dragState == -1) {
                        selectionInfo.setMousePoint(handlePointStart);
                    }
                    selectionInfo.setSelectionStart(selectionInfo.getMousePoint());
                    selectionInfo.setSelectionEnd(selectionInfo.getDragStart());
                    handlePointEnd = selectionInfo.getSelectionEnd();
                    dragState = 1;
                } else if (lastTouchX > selectionStartX - buttonWidth / 2.0f && lastTouchX < selectionStartX + buttonWidth / 2.0f
                        && lastTouchY > selectionStartY - buttonHeight / 2.0f && lastTouchY < selectionStartY + buttonHeight / 2.0f) {
                    if (dragState == 1) {
                        selectionInfo.setMousePoint(handlePointEnd);
                    } else if (dragState == 0) {
                        selectionInfo.setMousePoint(handlePointLast);
                    }
                    selectionInfo.setSelectionStart(selectionInfo.getMousePoint());
                    selectionInfo.setSelectionEnd(selectionInfo.getDragStart());
                    handlePointStart = selectionInfo.getSelectionStart();
                    dragState = -1;
                } else {
                    selectionInfo.setSelectionStart(selectionInfo.getMousePoint());
                    selectionInfo.setSelectionEnd(selectionInfo.getDragStart());
                    handlePointLast = selectionInfo.getSelectionEnd();
                }
                updateSelectionRange(selectionInfo);
                invalidate();
            }
            result = true;
        }
        return result;
    }

    public boolean replaceText(String find, String replace, boolean flag) {
        return sheetData.replaceText(find, replace, flag);
    }

    public cellData getCellAt(int col, int row) {
        return getSheetDataVector().getCell(col, row);
    }

    /**
     * Ends a gesture: touch modes reset, picture moves committed, selection finalised. A visible
     * in-range selection updates the toolbar's figures, otherwise the selection is saved and
     * hidden. A pending SUM is written into its target with recalculation. Code 4102 gets its own
     * message, and other nonzero codes a general one.
     */
    public void finishTouch() {
        viewerState.inputActive = false;
        touchAction = 3;
        touchState = 0;
        selectionInfo.setCenter(0, 0, MouseImageType.SHOW_NOMOUSEIMAGE);
        commitPictureMove();
        selectionInfo.setSelectionStart(selectionInfo.getMousePoint());
        selectionInfo.setSelectionEnd(selectionInfo.getDragStart());
        updateSelectionRange(selectionInfo);
        if (selectionInfo.isInRange() && selectionInfo.isVisible()) {
            if (!manageToolBar.updateCalcInfo(this)) {
                manageToolBar.showToolbar(ToolbarType.em_Zoom_toolbar);
            }
        } else {
            selectionInfo.saveSelection();
            selectionInfo.setVisible(false);
            Log.i("up action", "sdsd");
        }
        if (selectionInfo.copyState == ClipboardState.SHOW_SUM) {
            int ret = setCellValue(cellEditor.getText().toString(), true);
            selectionInfo.copyState = ClipboardState.SHOW_NO;
            switch (ret) {
                case 4102:
                    ToastHelper.getInstance(appContext).showRes(
                            MResource.getIdByName(appContext, "string", "excel_cycle_ref_fomuls"));
                    break;
                default:
                    if (ret != 0) {
                        Log.i("formuls ret =", String.valueOf(ret));
                        ToastHelper.getInstance(appContext).showRes(
                                MResource.getIdByName(appContext, "string", "excel_cannot_fomuls"));
                    }
                    break;
            }
        }
        invalidate();
    }

    public void pasteSelectedPicture(int index) {
        EPictures picture = new EPictures(selectedPicture);
        Point point = selectionInfo.getSelectionStart();
        picture.m_leftColumn = point.x;
        picture.m_topRow = point.y;
        addPicture(picture);
    }

    /**
     * Makes point the single active cell and scrolls so it is shown: to the start edge when before
     * the viewport, or so it ends the view when past it.
     */
    public void selectCell(Point point) {
        selectionInfo.setMousePoint(point);
        selectionInfo.setDragStart(point);
        if (point.x <= startColumn) {
            startColumn = point.x;
        } else if (point.x >= endColumn) {
            setEndColumn(point.x + 1);
        }
        if (point.y <= startRow) {
            startRow = point.y;
        } else if (point.y >= endRow) {
            setEndRow(point.y + 1);
        }
        selectionInfo.setSelectionStart(selectionInfo.getMousePoint());
        selectionInfo.setSelectionEnd(selectionInfo.getDragStart());
        updateSelectionRange(selectionInfo);
        updateSelectionBounds();
        updateCellEditor(point.x, point.y);
        invalidate();
    }

    public void pastePicture(EPictures picture) {
        if (picture != null) {
            EPictures copy = new EPictures(picture);
            Point point = selectionInfo.getSelectionStart();
            copy.m_leftColumn = point.x;
            copy.m_topRow = point.y;
            addPicture(copy);
        }
    }

    /**
     * Renders a preview of the sheet's top-left region to a PNG named after the sheet, unless that
     * file already exists. Slashes in the name become '-' so the name cannot add directories.
     */
    public void saveSheetImage(String name) {
        if (name != null) {
            int oldStartRow = startRow;
            int oldStartColumn = startColumn;
            int oldEndRow = endRow;
            int oldEndColumn = endColumn;
            String path = Constant.ForeverImagePath + "/" + name.replace("/", "-") + ".png";
            if (!new File(path).exists()) {
                int row;
                // Picks the last row whose cumulative bottom stays within 822 pixels and the last
                // column within 555.
                for (row = 0; rowHeightIndex.getWidthFromBeginToEnd(0, row) <= 822; row++) {
                }
                int lastRow = row - 1;
                int col;
                for (col = 0; columnWidthIndex.getWidthFromBeginToEnd(0, col) <= 555; col++) {
                }
                col--;
                startRow = 0;
                startColumn = 0;
                endRow = lastRow;
                endColumn = col;
                // The worker is joined, so the caller waits for the render. The viewport is
                // restored afterwards.
                Thread thread = new ReflectionBitmapThread(this, path);
                thread.start();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startRow = oldStartRow;
                startColumn = oldStartColumn;
                endRow = oldEndRow;
                endColumn = oldEndColumn;
                headerWidth = 40;
                headerHeight = 20;
                return;
            }
        }
    }

    public void resetHeaderWidth(boolean flag) {
        headerWidth = 40;
    }

    /**
     * Renders print page pageNum to a PNG. Headers shrink and the page's cell region is found by
     * walking pages left to right in bands of rows, each band as tall as fits printHeight. The
     * region is then drawn on a worker thread at 1.5 times the page size. The viewport and headers
     * are restored after joining.
     */
    public void renderPrintPage(int[] printParas, int pageNum) {
        headerWidth = 20;
        headerHeight = 10;
        int printWidth = (int) (2.83 * printParas[0]) - headerWidth * 2;
        int printHeight = (int) (2.83 * printParas[1]) - headerHeight * 2;
        int pageEndColumn = 0;
        int pageEndRow = 0;
        // First band: the last row whose cumulative height fits the printable height, or maxRow if
        // everything fits.
        while (true) {
            if (pageEndRow > maxRow) {
                pageEndRow = 0;
                break;
            }
            if (rowHeightIndex.getWidthFromBeginToEnd(0, pageEndRow) > printHeight) {
                pageEndRow--;
                break;
            }
            if (pageEndRow >= maxRow) {
                break;
            }
            pageEndRow++;
        }
        int firstRow = 0;
        int firstColumn = 0;
        for (int page = 1; page <= pageNum; page++) {
            if (pageEndColumn != 0) {
                firstColumn = pageEndColumn + 1;
            }
            // 列已到尽头，换到下一行区
            if (pageEndColumn >= maxEndColumn) {
                firstColumn = 0;
                int row = pageEndRow;
                while (true) {
                    if (row > maxRow) {
                        firstRow = pageEndRow;
                        break;
                    }
                    if (rowHeightIndex.getWidthFromBeginToEnd(pageEndRow, row) > printHeight) {
                        row--;
                        firstRow = pageEndRow;
                        pageEndRow = row;
                        break;
                    }
                    if (row >= maxRow) {
                        firstRow = pageEndRow;
                        pageEndRow = row;
                        break;
                    }
                    row++;
                }
            }
            // The page's last column is the one before the width first exceeds printWidth, or
            // maxEndColumn when the rest fits.
            for (int col = firstColumn; col <= maxEndColumn; col++) {
                if (columnWidthIndex.getWidthFromBeginToEnd(firstColumn, col) > printWidth) {
                    pageEndColumn = col - 1;
                    break;
                }
                if (col >= maxEndColumn) {
                    pageEndColumn = col;
                }
            }
        }
        int oldStartRow = startRow;
        int oldStartColumn = startColumn;
        int oldEndRow = endRow;
        int oldEndColumn = endColumn;
        startRow = firstRow;
        startColumn = firstColumn;
        endRow = pageEndRow;
        endColumn = pageEndColumn;
        Rect rect = new Rect(0, 0, (int) (printParas[0] * 2.83 * 1.5), (int) (printParas[1] * 2.83 * 1.5));
        String path = Constant.TmpFilePath + "/" + String.valueOf(pageNum) + ".png";
        Thread thread = new BitmapSaveThread(this, rect, path);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        startRow = oldStartRow;
        startColumn = oldStartColumn;
        endRow = oldEndRow;
        endColumn = oldEndColumn;
        headerWidth = 40;
        headerHeight = 20;
    }

    public boolean handleTouchRelease(MotionEvent event) {
        finishTouch();
        return super.onTouchEvent(event);
    }

    /**
     * Returns the removed picture, or null when the index is past the end.
     */
    public EPictures removePicture(int index) {
        EPictures picture = null;
        if (pictures != null && pictures.size() > index) {
            picture = (EPictures) pictures.elementAt(index);
            pictures.remove(index);
        }
        return picture;
    }

    /**
     * With wholeRange, joins every non-empty cell string in the selection with ';', column by
     * column: first column 0 "a", row 1 "b", then column 1 "c" gives "a;b;c". Otherwise it returns
     * only the selection start cell's text, or "" when there is none.
     */
    public String getSelectedText(boolean wholeRange) {
        String text = new String();
        int x = selectionInfo.getSelectionStart().x;
        int y = selectionInfo.getSelectionStart().y;
        int x1 = selectionInfo.getSelectionEnd().x;
        int y1 = selectionInfo.getSelectionEnd().y;
        if (wholeRange) {
            for (; x <= x1; x++) {
                for (int row = y; row <= y1; row++) {
                    cellData cell = sheetData.getCell(x, row);
                    if (cell != null && cell.mcellString != null && cell.mcellString.length() > 0) {
                        text = text + cell.mcellString + ";";
                    }
                }
            }
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            }
            return text;
        }
        cellData cell = sheetData.getCell(x, y);
        if (cell != null && cell.mcellString != null) {
            text = text + cell.mcellString;
        }
        return text;
    }

    public void setScrollMode(int mode, int offset) {
        this.scrollMode = mode;
        this.scrollOffset = offset;
    }

    /**
     * Inverse of layoutPicture: finds the column and row where the picture's pixel size ends and
     * the offset into them. Example: column 0 at 64 pixels, start offset 16 and width 100 end in
     * column 1 at offset 52. All four offsets are then stored as 1024ths of column width and
     * 256ths of row height.
     */
    public void anchorPicture(EPictures picture) {
        int col = picture.m_leftColumn;
        int width = 0;
        for (; col <= 255; col++) {
            int colWidth = columnWidthIndex.findValue(col);
            width += colWidth;
            if (width - picture.m_offsetBeginx > picture.m_width) {
                picture.m_rightColumn = col;
                picture.m_offsetEndx = colWidth - (width - picture.m_offsetBeginx - picture.m_width);
                break;
            }
        }
        int row = picture.m_topRow;
        int height = 0;
        for (; row <= 65536; row++) {
            int rowHeight = rowHeightIndex.findValue(row);
            height += rowHeight;
            if (height - picture.m_offsetBeginy > picture.m_hight) {
                picture.m_bottomRow = row;
                picture.m_offsetEndy = rowHeight - (height - picture.m_offsetBeginy - picture.m_hight);
                break;
            }
        }
        // A negative start offset is only possible at the sheet's first column or row. It is moved
        // into the end offset and set to zero.
        if (picture.m_leftColumn == 0 && picture.m_offsetBeginx < 0) {
            picture.m_offsetEndx -= picture.m_offsetBeginx;
            picture.m_offsetBeginx = 0;
        }
        if (picture.m_topRow == 0 && picture.m_offsetBeginy < 0) {
            picture.m_offsetEndy -= picture.m_offsetBeginy;
            picture.m_offsetBeginy = 0;
        }
        picture.m_offsetBeginx = picture.m_offsetBeginx * 1024 / columnWidthIndex.findValue(picture.m_leftColumn);
        picture.m_offsetBeginy = picture.m_offsetBeginy * 256 / rowHeightIndex.findValue(picture.m_topRow);
        picture.m_offsetEndx = picture.m_offsetEndx * 1024 / columnWidthIndex.findValue(picture.m_rightColumn);
        picture.m_offsetEndy = picture.m_offsetEndy * 256 / rowHeightIndex.findValue(picture.m_bottomRow);
    }

    /**
     * Scrolling applies only when no picture is selected and the touch was not on a header.
     */
    public boolean isMoveEditEnabled() {
        return !selectionInfo.isLocked() && touchAction != 2 ? moveEdit : false;
    }

    public void renderViewBitmap() {
        renderToBitmap(getWidth(), getHeight());
    }

    /**
     * Without a hardware keyboard, each key is first offered to the cell editor. If the editor
     * takes it, focus moves there and the event is dispatched to it again, whose result is
     * returned. Navigation, media and system keys do this only while the editor already has focus.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        if (!Constant.isHasKeyboard()) {
            handled = cellEditor.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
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
                if (handled && cellEditor.isFocused() && !Constant.isHasKeyboard()) {
                    cellEditor.requestFocus();
                    return cellEditor.dispatchKeyEvent(event);
                }
                break;
            default:
                if (handled && !Constant.isHasKeyboard()) {
                    cellEditor.requestFocus();
                    return cellEditor.dispatchKeyEvent(event);
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Turns the selection into pixels: the selected cells clipped to the viewport, kept right of
     * and below the headers, stored as the handle corners and the cell rectangle. The copy or sum
     * range from startPoint/endPoint becomes the fill rectangle.
     */
    public void updateSelectionBounds() {
        int curX = selectionInfo.getMousePoint().x;
        int curY = selectionInfo.getMousePoint().y;
        int scrollXVarBegin = 0;
        int scrollXVarEnd = 0;

        if (curX < startColumn) {
            scrollXVarBegin = startColumn;
        }
        if (curY < startRow) {
            scrollXVarEnd = startRow;
        }

        int beginC = selectionInfo.getSelectionStart().x;
        int beginR = selectionInfo.getSelectionStart().y;
        int endC = selectionInfo.getSelectionEnd().x;
        int endR = selectionInfo.getSelectionEnd().y;

        if (beginC < startColumn) {
            beginC = startColumn;
        }
        if (beginR < startRow) {
            beginR = startRow;
        }

        if (endC > endColumn) {
            endC = endColumn;
        }
        if (endR > endRow) {
            endR = endRow;
        }

        int left = headerWidth + columnWidthIndex.getWidthFromBeginToEndCellBegin(startColumn, beginC) + scrollOffsetPoint.x;

        if (left < headerWidth) {
            left = headerWidth;
        }

        int right = headerWidth + columnWidthIndex.getWidthFromBeginToEndCellBegin(startColumn, endC + 1) + scrollOffsetPoint.x;
        int top = headerHeight + rowHeightIndex.getWidthFromBeginToEndCellBegin(startRow, beginR) + scrollOffsetPoint.y;

        if (top < headerHeight) {
            top = headerHeight;
        }
        int bottom = headerHeight + rowHeightIndex.getWidthFromBeginToEndCellBegin(startRow, endR + 1) + scrollOffsetPoint.y;

        selectionStartX = left;
        selectionEndX = right;
        selectionStartY = top;
        selectionEndY = bottom;

        selectionInfo.setCellRect(left, right, top, bottom, MouseImageType.SHOW_ACTIVITE_CELL);

        int beginCOffset = selectionInfo.startPoint.x;
        int beginROffset = selectionInfo.startPoint.y;
        int endCOffset = selectionInfo.endPoint.x;
        int endROffset = selectionInfo.endPoint.y;
        int startXOffset = 0, endXOffset = 0, startYOffset = 0, endYOffset = 0;
        // The offset names are swapped against their roles: startXOffset gets the larger column
        // and endXOffset the smaller, and the same for rows. The edges below use them that way
        // round.
        if (beginCOffset > endCOffset) {
            startXOffset = beginCOffset;
            endXOffset = endCOffset;
        } else {
            startXOffset = endCOffset;
            endXOffset = beginCOffset;
        }

        if (beginROffset > endROffset) {
            startYOffset = beginROffset;
            endYOffset = endROffset;
        } else {
            startYOffset = endROffset;
            endYOffset = beginROffset;
        }

        int firstLeft = headerWidth
                + columnWidthIndex.getWidthFromBeginToEndCellBegin(startColumn,
                endXOffset) + scrollOffsetPoint.x;

        int firstRight = headerWidth
                + columnWidthIndex.getWidthFromBeginToEndCellBegin(startColumn,
                startXOffset + 1) + scrollOffsetPoint.x;

        int firstRealLeft = firstLeft < headerWidth ? headerWidth : firstLeft;
        int firstRealRight = firstRight < headerWidth ? headerWidth
                : firstRight;

        int secondLeft = headerHeight
                + rowHeightIndex.getWidthFromBeginToEndCellBegin(startRow,
                endYOffset) + scrollOffsetPoint.y;
        int secondRight = headerHeight
                + rowHeightIndex.getWidthFromBeginToEndCellBegin(startRow,
                startYOffset + 1) + scrollOffsetPoint.y;
        int secondRealLeft = secondLeft < headerHeight ? headerHeight
                : secondLeft;
        int secondRealRight = secondRight < headerHeight ? headerHeight
                : secondRight;
        selectionInfo.setFillRect(firstRealLeft, firstRealRight,
                secondRealLeft, secondRealRight, MouseImageType.SHOW_ACTIVITE_CELL);

    }

    public void clearSumMode() {
        selectionInfo.copyState = ClipboardState.SHOW_NO;
    }

    /**
     * Redraws cells onto currentCanvas with the SUM target's column (or the active column)
     * highlighted, so that column's numbers are re-fitted.
     */
    public void applySumSelection() {
        int x = selectionInfo.getMousePoint().x;
        if (selectionInfo.copyState == ClipboardState.SHOW_SUM) {
            x = selectionInfo.startPoint.x;
        }

        drawCells(currentCanvas, x);
    }

    public Point getActivityCellPos() {
        Point cellPos = new Point();
        cellPos.x = selectionInfo.getMousePoint().x;
        cellPos.y = selectionInfo.getMousePoint().y;
        return cellPos;
    }

    public cellData getActivtyCellData() {
        int cellX = selectionInfo.getMousePoint().x;
        int cellY = selectionInfo.getMousePoint().y;
        return sheetData.getCell(cellX, cellY);
    }

    /**
     * Returns display text only for text (0) or number (2) cells, following a merged placeholder
     * to its master. Formulas, other types and empty positions give null.
     */
    public String getActivtyCellDataString() {
        int cellX = selectionInfo.getMousePoint().x;
        int cellY = selectionInfo.getMousePoint().y;
        cellData cell = sheetData.getCell(cellX, cellY);
        if (cell != null) {
            if (cell.bmerge) {
                int x = cellX + cell.mcol;
                int y = cellY + cell.mrow;
                cellData cellTmp = sheetData.getCell(x, y);
                if (cellTmp != null && (cellTmp.mtype == 0
                        || cellTmp.mtype == 2)) {
                    return cellTmp.mcellString;
                }
            } else {
                if (cell.mtype == 0
                        || cell.mtype == 2) {
                    return cell.mcellString;
                }
            }
        }
        return null;
    }

    /**
     * Copies style fields from the active cell, or its merge master, into a new CellFormatData. An
     * empty position returns the defaults of a new CellFormatData.
     */
    public CellFormatData getActivtyCellFormat() {
        int cellX = selectionInfo.getMousePoint().x;
        int cellY = selectionInfo.getMousePoint().y;
        cellData cell = sheetData.getCell(cellX, cellY);
        CellFormatData celldataTmp = new CellFormatData();
        if (cell == null) {
            cell = new cellData();
        } else {
            if (cell.bmerge) {
                int x = cellX + cell.mcol;
                int y = cellY + cell.mrow;
                cell = sheetData.getCell(x, y);
            }
            celldataTmp.mAuto = cell.mAuto;
            celldataTmp.mBlod = cell.mBlod;
            celldataTmp.mCharColor = cell.mCharColor;
            celldataTmp.mFillColor = cell.mFillColor;
            celldataTmp.mlineColor = cell.mlineColor;
            celldataTmp.mfontsize = cell.mfontsize;
            celldataTmp.mItalic = cell.mItalic;
            celldataTmp.mmodel = (byte) cell.mmodel;
            celldataTmp.bfill = cell.bfill;
            celldataTmp.bline = cell.bline;
        }
        return celldataTmp;
    }

    /**
     * New array on each call: left, top, right, bottom from the last layout.
     */
    public int[] getIntArray() {
        int[] scrollwidth = new int[4];
        scrollwidth[0] = layoutLeft;
        scrollwidth[1] = layoutTop;
        scrollwidth[2] = layoutRight;
        scrollwidth[3] = layoutBottom;
        return scrollwidth;
    }

    public SheetCells getMsheetData() {
        return sheetData;
    }

    public Vector getPicutures() {
        return pictures;
    }

    public SheetCells getSheetDataVector() {
        return sheetData;
    }

    public SheetCells getSheetFormulsVector() {
        return formulaData;
    }

    public String getSheetName() {
        return sheetName;
    }

    public ColumnWidthIndex getSheetViewColumnVector() {
        return columnWidthIndex;
    }

    public ColumnWidthIndex getSheetViewRVector() {
        return rowHeightIndex;
    }

    public int[] getTransferArray() {
        return transferArray;
    }

    public Bitmap getTransferBmp() {
        return transferBitmap;
    }

    public int getTransferHeight() {
        return transferHeight;
    }

    public UndoRecord getUndoRecord() {
        return undoRecord;
    }

    public float getZoom() {
        return zoomLevel;
    }

    public UndoRecord getforwardRecord() {
        return forwardRecord;
    }

    public EditText getmCellEditText() {
        return cellEditor;
    }

    public CellSelection getmouseChooseInfo() {
        return selectionInfo;
    }

    /**
     * The sheet index is 0-based and free-draw page numbers are 1-based.
     */
    public int getworkSheettPageNum() {
        return viewerState.getCurrentSheetIndex() + 1;
    }

    public void refreshCellPosition() {
        updateCellEditor(selectionInfo.getMousePoint().x, selectionInfo.getMousePoint().y);
    }

    public void requestRedraw() {
        invalidate();
    }

    /**
     * Re-evaluates every formula cell held in formulaData through HVnative, using the row entry's
     * index as row and the cell's index as column. It returns the code from the last formula
     * evaluated, or 0 when there are none. A SUM caught in code 4102 shows 0 instead of failing.
     */
    public int recalculateFormulas() {
        ColumnData tmpVector;
        cellData cldata;
        int ret = 0;
        ExcelFormulsData formulesData = new ExcelFormulsData(this);

        for (int k = 0; k < formulaData.mvector.size(); k++) {
            tmpVector = (ColumnData) formulaData.mvector.elementAt(k);
            ColumnDataVector cdv = tmpVector.getColumns();
            for (int j = 0; j < cdv.mvector.size(); j++) {
                cldata = (cellData) cdv.mvector.elementAt(j);
                if (cldata.mFormulaString != null) {
                    ret = HVnative.ExcelCalculateFomuls(formulesData, cldata,
                            cldata.mFormulaString.substring(1).toCharArray(),
                            cldata.mindex, tmpVector.mindex);
                    if (cldata.mresultType == 3) {
                        cldata.mcellString = "";
                    } else if (ret == 4102
                            && cldata.mFormulaString.contains("=SUM(")) {
                        cldata.mresultType = 1;
                        cldata.mcellString = "0";
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Undo and redo replay into the opposite record, then recalculate all formulas because
     * restored values may feed them.
     */
    public void undo() {
        if (undoRecord != null) {
            undoRecord.undo(this, forwardRecord);
        }
        recalculateFormulas();
        invalidate();
    }

    public void redo() {
        if (forwardRecord != null) {
            forwardRecord.redo(this, undoRecord);
        }
        recalculateFormulas();
        invalidate();
    }

    public void sendPageToPrint() {
        viewerState.drawFreeDrawRegion(getworkSheettPageNum(), cellOrigin, zoomRatio);
    }

    public void clearFreeDraw() {
        documentFreeDraw = null;
    }

    public void sendUpdateMessage() {
        Message m = uiHandler.obtainMessage();
        m.what = 0;
        uiHandler.sendMessage(m);
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        if (!Constant.isSimpleVirsion && Constant.isExcelEdit) {
            selectionInfo.setVisible(true);

            if (selectionInfo.isInRange() || selectionInfo.isLocked()) {
                if (selectionInfo.isLocked()) {
                    String[] rl = getResources().getStringArray(
                            MResource.getIdByName(appContext, "array",
                                    "menu_excelPicture"));
                    menu.add(0, 100, 0, rl[0]);
                    menu.add(0, 101, 1, rl[1]);
                    menu.add(0, 102, 2, rl[2]);
                } else if (viewerState.isSheetSwitching) {
                    String[] rl = getResources().getStringArray(
                            MResource.getIdByName(appContext, "array",
                                    "menu_exceledit"));
                    menu.add(0, 103, 0, rl[0]);
                    menu.add(0, 104, 1, rl[1]);
                    if (selectionInfo.copyState != ClipboardState.SHOW_NO) {
                        menu.add(0, 105, 2, rl[2]);
                        menu.add(0, 106, 3, rl[3]);
                        menu.add(0, 107, 4, rl[4]);
                        menu.add(0, 108, 5, rl[5]);
                    } else {
                        menu.add(0, 107, 2, rl[4]);
                        menu.add(0, 108, 3, rl[5]);
                    }
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        currentCanvas = canvas;
        if (viewerState.isLoading) {
            canvas.drawBitmap(viewBitmap, 0, 0, null);
        } else {
            if (touchState == 2) {
                if (currentPinchDistance > 10 && initialPinchDistance > 10) {
                    canvas.save();
                    // The preview scale is clamped so the effective zoom 1/zoomBase times scale
                    // stays between 1 and 4. Example: zoomBase 0.5 and finger ratio 3 give 6,
                    // clamped back to a scale of 2.
                    float tempZoom = (currentPinchDistance / initialPinchDistance);
                    float changeSize = (1.0f / zoomBase) * tempZoom;

                    if (changeSize > 4) {
                        tempZoom = 4.f / (1.0f / zoomBase);
                    } else if (changeSize < 1) {
                        tempZoom = 1.0f / (1.0f / zoomBase);
                    }

                    // Translating by centre times (1 - scale) keeps the pinch centre fixed: c*(1 -
                    // z) + c*z = c.
                    int startX = (int) (pinchCenter.x * (1 - tempZoom));
                    int startY = (int) (pinchCenter.y * (1 - tempZoom));
                    canvas.translate(startX, startY);
                    canvas.scale(tempZoom, tempZoom);

                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    if (viewBitmap != null) {
                        canvas.drawBitmap(viewBitmap, 0, 0, paint);
                    }
                    canvas.restore();
                }
            } else {
                drawCellsAndHeaders(canvas);
            }

            if (Constant.isOpenCompleted) {
                sendPageMessage();
            }
        }

        sendRepaintMessage();
    }

    /**
     * Arrow keys move the active cell one step. At the viewport's edge the sheet scrolls a row or
     * column and the cell stays on the edge. The selection collapses to the new cell. Up and down
     * page instead in scroll mode 2.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = true;
        Point xy = selectionInfo.getMousePoint();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                if (scrollMode == 2) {
                    scrollPage(false, scrollOffset);
                } else {
                    scrollOffsetPoint.x = 0;
                    scrollOffsetPoint.y = 0;
                    if (xy.y == startRow) {
                        if (startRow > 0) {
                            --startRow;
                            xy.y = startRow;
                        }
                    } else {
                        --xy.y;
                    }
                    updateCellEditor(xy.x, xy.y);

                    selectionInfo.setSelectionStart(xy);
                    selectionInfo.setSelectionEnd(xy);
                    updateSelectionRange(selectionInfo);
                    invalidate();
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                if (scrollMode == 2) {
                    scrollPage(true, scrollOffset);
                } else {

                    if (xy.y == endRow - 1) {
                        ++startRow;
                        xy.y = endRow - 1;
                    } else {
                        ++xy.y;
                    }

                    updateCellEditor(xy.x, xy.y);
                    selectionInfo.setSelectionStart(xy);
                    selectionInfo.setSelectionEnd(xy);
                    updateSelectionRange(selectionInfo);
                    invalidate();
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (xy.x == endColumn - 1) {
                    // Right scrolling stops once the viewport end reaches column 255.
                    if (endColumn < 255) {
                        startColumn++;
                        xy.x = endColumn - 1;
                    }
                } else {
                    ++xy.x;
                }
                updateCellEditor(xy.x, xy.y);
                selectionInfo.setSelectionStart(xy);
                selectionInfo.setSelectionEnd(xy);
                updateSelectionRange(selectionInfo);
                invalidate();
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if (xy.x == startColumn) {
                    if (startColumn > 0) {
                        --startColumn;
                        xy.x = startColumn;
                    }
                } else {
                    --xy.x;
                }

                updateCellEditor(xy.x, xy.y);
                selectionInfo.setSelectionStart(xy);
                selectionInfo.setSelectionEnd(xy);
                updateSelectionRange(selectionInfo);
                invalidate();
                break;
            }
            default:
                isConsume = super.onKeyDown(keyCode, event);
                break;
        }
        return isConsume;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        layoutLeft = left;
        layoutTop = top;
        layoutRight = right;
        layoutBottom = bottom;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isConsume = false;

        if (!Constant.isSdkVersionTwo) {
            viewerState.legacyFreeDraw.hasPendingInk = true;
        }

        if (((Constant.isSdkVersionTwo) ? !viewerState.freeDraw.isActive : !viewerState.legacyFreeDraw.canDraw)
                && !viewerState.validateSheetInput()) {
            requestFocus();

            moveEdit = manageToolBar.isIdle();

            if (gestureDetector == null) {
                TouchGestureListener listener = new TouchGestureListener(this, uiHandler);
                gestureDetector = new GestureDetector(listener);
            }
            manageToolBar.showToolbar(ToolbarType.em_Zoom_toolbar);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP: {
                    // Ending a pinch applies a horizontal scroll worked out from the pinch centre
                    // and the zoom change, finishes the touch and, when prompts are on, reports
                    // the limit or the new percentage.
                    if (touchState == 2) {
                        int pinchX = (int) (pinchCenter.x
                                - columnWidthIndex.getWidthFromBeginToEnd(0, 0) * zoomRatio);
                        int pinchY = (int) (pinchCenter.x
                                - rowHeightIndex.getWidthFromBeginToEnd(0, 0) * zoomRatio);
                        int clampedY = pinchY < 0 ? 0 : pinchY;
                        int draX = (int) ((pinchX < 0 ? 0 : pinchX) * (1.0f / zoomBase - zoomRatio)
                                - columnWidthIndex.getWidthFromBeginToEnd(0, 1) * (1.0f / zoomBase - zoomRatio));
                        int draY = (int) (clampedY * (1.0f / zoomBase - zoomRatio)
                                - rowHeightIndex.getWidthFromBeginToEnd(0, 0) * (1.0f / zoomBase - zoomRatio)) / 10;
                        scrollCells(draX, 0);
                        handleTouchRelease(event);
                        sendRepaintMessage();
                        if (Constant.isShowPrompt) {
                            if (zoomRatio >= 4) {
                                zoomRatio = 4;
                                ToastHelper
                                        .getInstance(appContext)
                                        .showRes(
                                                MResource.getIdByName(appContext, "string", "zoom_out_max_size"));
                                break;
                            }
                            if (zoomRatio <= 1.0f) {
                                ToastHelper
                                        .getInstance(appContext)
                                        .showRes(
                                                MResource.getIdByName(appContext, "string", "zoom_in_min_size"));
                                break;
                            }
                            viewerState.viewHelper.setIsZoomInEnabled(true);
                            viewerState.viewHelper.setIsZoomOutEnabled(true);
                            int zoom = (int) (zoomRatio * 100);
                            ToastHelper
                                    .getInstance(appContext)
                                    .showText(
                                            appContext
                                                    .getResources()
                                                    .getString(
                                                            MResource.getIdByName(appContext, "string", "viewer_menu_zoom_view"))
                                                    + ":" + zoom + "%");
                        }
                        break;
                    }
                    handleTouchRelease(event);
                    sendRepaintMessage();
                    break;
                }
                // During a pinch the zoom follows the finger ratio, clamped to 0.25 to 1.0.
                // Example: base 1.0 with the fingers moving from 100 to 200 apart gives 0.5, shown
                // as 200%. The gesture detector never sees these moves.
                case MotionEvent.ACTION_MOVE: {
                    if (touchState == 2) {
                        currentPinchDistance = pinchDistance(event);
                        if (currentPinchDistance > 10) {
                            float scale = currentPinchDistance / initialPinchDistance;
                            this.zoomLevel = (zoomBase / scale);
                            if (zoomLevel >= 1.0f) {
                                this.zoomLevel = 1.0f;
                            } else if (zoomLevel < 0.25f) {
                                zoomLevel = 0.25f;
                            }
                        }
                        zoomRatio = 1.0f / zoomLevel;
                        invalidate();
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Fingers closer than 10 pixels do not start a pinch. Otherwise the centre,
                    // base zoom and a snapshot for the preview are recorded.
                    initialPinchDistance = pinchDistance(event);
                    if (initialPinchDistance > 10) {
                        computeMidpoint(pinchCenter, event);
                        touchState = 2;
                        zoomBase = zoomLevel;
                        renderViewBitmap();
                    }
                    break;
                }
                default:
                    break;
            }

            // Events the detector reports as handled still go to the base View, and the others
            // count as consumed here.
            isConsume = gestureDetector.onTouchEvent(event) ? super.onTouchEvent(event) : true;
        }
        return isConsume;
    }

    public void sendPageMessage() {
        Message m = uiHandler.obtainMessage();
        m.what = 123;
        uiHandler.sendMessage(m);
    }

    public void resetPageCounter() {
        pageCounter = 0;
    }

    /**
     * Applies the style to every cell in the selection, creating empty cells where none exist.
     * Placeholders pass the style to their merge master. The loops assume start is at or before
     * end, as updateSelectionRange leaves it.
     */
    public void setActivtyCellFormat(CellFormatData cd) {
        int x1 = selectionInfo.getSelectionStart().x;
        int y1 = selectionInfo.getSelectionStart().y;
        int x2 = selectionInfo.getSelectionEnd().x;
        int y2 = selectionInfo.getSelectionEnd().y;
        for (int y = y1; y <= y2; y++) {
            for (int x = x1; x <= x2; x++) {
                cellData cell = sheetData.getCell(x, y);
                if (cell == null) {
                    cell = new cellData();
                    sheetData.putCell(cell, x, y);
                } else {
                    if (cell.bmerge) {
                        int colStart = cell.mcol;
                        int rowStart = cell.mrow;
                        cell = sheetData.getCell(colStart + x, rowStart + y);
                    }
                }

                cell.mAuto = cd.mAuto;
                cell.mBlod = cd.mBlod;
                cell.mCharColor = cd.mCharColor;
                cell.mFillColor = cd.mFillColor;
                cell.bfill = cd.bfill;
                cell.mfontsize = cd.mfontsize;
                cell.mItalic = cd.mItalic;
                cell.mmodel = cd.mmodel;
                cell.bline = cd.bline;
                cell.mlineColor = cd.mlineColor;
            }
        }
        invalidate();
    }

    public void setCellPostiontext(TextView c) {
        cellPositionText = c;
    }

    public void setEditCelltext(EditText c) {
        cellEditor = c;
    }

    public void setExcelProperty(ExcelReaderProperty erp) {
        excelProperty = erp;
    }

    public void setMangeToolBar(ToolbarController toolbar) {
        manageToolBar = toolbar;
    }

    public void setMaxEdnColumn(int maxEdnColumn) {
        // Only raises the stored value, so repeated calls keep the largest column seen.
        if (this.maxEndColumn < maxEdnColumn) {
            this.maxEndColumn = maxEdnColumn;
        }
    }

    public void setMaxRow(int maxRow) {
        if (this.maxRow < maxRow) {
            this.maxRow = maxRow;
        }
    }

    public void setMinStartColumn(int minStartColumn) {
        // Only lowers the stored value, which starts at 0.
        if (this.minStartColumn > minStartColumn) {
            this.minStartColumn = minStartColumn;
        }
    }

    public void setMinStartRow(int minStartRow) {
        if (this.minStartRow > minStartRow) {
            this.minStartRow = minStartRow;
        }
    }

    public void setMoveEdit(boolean moveEdit) {
        this.moveEdit = moveEdit;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public void setZoom(float f) {
        // f must be nonzero, since its reciprocal becomes zoomRatio.
        zoomLevel = f;
        zoomRatio = 1 / zoomLevel;
        invalidate();
    }

    public void setisChangInfo(BoolHolder changeInfo) {
        this.changeInfo = changeInfo;
    }
}

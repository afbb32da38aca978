/*
 * Draws a grid of fixed colours, six rows by columnCount columns, outlines the selected cell and
 * reports a picked colour to a ColorChangeListener when a finger lifts or the centre key is
 * pressed. Cell size, margin and measured size are static fields set by updateSizes, so every
 * instance shares them and they must be set before the first measure. Key navigation moves cursorX
 * and cursorY in pixels and then maps them to a cell through updateSelection, the same path that
 * touch positions take.
 */
package com.belralin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.belralin.docviewer.Constant;

/**
 * 功能：颜色调色板
 */
public class ColorPickerView extends View {
	/**
	 * Six columns when Constant.appStyle is 3 and eight otherwise; the value is fixed when the
	 * class loads.
	 */
	private static final int columnCount = (Constant.appStyle == 3) ? 6 : 8;

	private static int halfWidth;
	private static int halfHeight;
	private static int cellSize;
	private static int margin;

	private float cursorX;
	private float cursorY;
	private final int[] palette;
	private Paint fillPaint;
	private Paint strokePaint;
	private int selectedColumn = 0;
	private int selectedRow = 0;
	private boolean colorPending;
	private ColorChangeListener colorListener;
	private View focusDownView;
	private View focusUpView;
	private Dialog dialog;

	public ColorPickerView(Context context, AttributeSet attr) {
		super(context, attr);
		// 48 entries fill six rows of eight; with six columns only the first 36 are drawn.
		palette = new int[] {
				0xff000000, 0xffffffff, 0xff333300, 0xff003300, 0xff003366, 0xff000080, 0xff333399, 0xff333333,
				0xff800000, 0xffff6600, 0xff808000, 0xff008000, 0xff008080, 0xff0000ff, 0xff666699, 0xff808080,
				0xffff0000, 0xffff9900, 0xff99cc00, 0xff339966, 0xff33cccc, 0xff3366ff, 0xff800080, 0xff969696,
				0xffff00ff, 0xffffcc00, 0xffffff00, 0xff00ff00, 0xff00ffff, 0xff00ccff, 0xff993366, 0xffc0c0c0,
				0xffff99cc, 0xffffcc99, 0xffffff99, 0xffccffcc, 0xffccffff, 0xff99ccff, 0xffcc99ff, 0xff993300,
				0xff9999ff, 0xffffffcc, 0xff660066, 0xffff8080, 0xff0066cc, 0xffccccff, 0xff0001ff, 0xff008081 };
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(0XFF00FF00); // 选择框颜色
		strokePaint.setStrokeWidth(3); // 选择框宽度
		int index = indexOfColor(0xFF000000);
		// Same as index % columnCount: index 13 gives column 5, row 1 with eight columns, and
		// column 1, row 2 with six.
		selectedColumn = index - index / columnCount * columnCount;
		selectedRow = index / columnCount;
		// cursorX and cursorY stay at 0 here, so key navigation starts from the top-left cell
		// until setColor places the cursor.
		colorPending = false;
	}

	public ColorPickerView(Context context, ColorChangeListener colorlistener,
			int color) {
		super(context);
		this.colorListener = colorlistener;
		palette = new int[] {
				0xff000000, 0xffffffff, 0xff333300, 0xff003300, 0xff003366, 0xff000080, 0xff333399, 0xff333333,
				0xff800000, 0xffff6600, 0xff808000, 0xff008000, 0xff008080, 0xff0000ff, 0xff666699, 0xff808080,
				0xffff0000, 0xffff9900, 0xff99cc00, 0xff339966, 0xff33cccc, 0xff3366ff, 0xff800080, 0xff969696,
				0xffff00ff, 0xffffcc00, 0xffffff00, 0xff00ff00, 0xff00ffff, 0xff00ccff, 0xff993366, 0xffc0c0c0,
				0xffff99cc, 0xffffcc99, 0xffffff99, 0xffccffcc, 0xffccffff, 0xff99ccff, 0xffcc99ff, 0xff993300,
				0xff9999ff, 0xffffffcc, 0xff660066, 0xffff8080, 0xff0066cc, 0xffccccff, 0xff0000ff, 0xff008080 };
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(0XFF00FF00);// 选择框颜色
		strokePaint.setStrokeWidth(3);// 选择框宽度
		int index = indexOfColor(color);
		selectedColumn = index - index / columnCount * columnCount;
		selectedRow = index / columnCount;
		colorPending = false;
	}

	private int colorAt(int x, int y) {
		int index = columnCount * y + x;
		return (index < palette.length) ? palette[index] : palette[0];
	}

	private void updateSelection(float x, float y) {
		for (int i = 0; i < columnCount; i++) {
			// Bounds are inclusive, so a point exactly on a cell edge matches two cells and the
			// later pass, with the higher index, wins; a point outside the grid keeps the previous
			// selection.
			if (x >= cellSize * i && x <= cellSize * (i + 1))
				selectedColumn = i;
		}
		for (int j = 0; j < 6; j++) {
			if (y >= cellSize * j && y <= cellSize * (j + 1))
				selectedRow = j;
		}

	}

	// 缩放
	public static void updateSizes(int s) {
		// For s = 360, cellSize is 40 and margin is 4.
		cellSize = s / 9;
		halfWidth = ((cellSize * columnCount) + margin * 3 - 1) / 2;
		halfHeight = ((cellSize * 6) + margin * 3 - 1) / 2;
		margin = (int) (cellSize * 0.1);
	}

	private void drawPalette(Canvas canvas) {
		for (int y = 0; y < 6; y++) {
			for (int x = 0; x < columnCount; x++) {
				// Each cell is inset by margin on its top and left only, which leaves a
				// margin-wide gap between neighbours.
				Rect rect = new Rect(cellSize * x + margin, cellSize * y
						+ margin, cellSize * (x + 1), cellSize * (y + 1));
				int color = palette[columnCount * y + x];
				fillPaint.setColor(color);
				canvas.drawRect(rect, fillPaint);
			}
		}
	}

	private int indexOfColor(int color) {
		for (int i = 0; i < palette.length; i++) {
			// Alpha is forced to opaque before comparing, so a colour given without alpha still
			// matches; an unknown colour maps to index 0.
			if ((color | 0xFF000000) == palette[i])
				return i;
		}
		return 0;
	}

	private void drawSelection(Canvas canvas) {
		Rect rect = new Rect(selectedColumn * cellSize + margin - 1, selectedRow
				* cellSize + margin - 1, cellSize * (selectedColumn + 1) + 1,
				cellSize * (selectedRow + 1) + 1);
		canvas.drawRect(rect, strokePaint);
	}

	/**
	 * focusDownView takes focus when the cursor moves down past the last row, and dialog is
	 * dismissed on Back.
	 */
	public void setNeighbours(View vdown, View vup, Dialog dialog) {
		if (vdown != null)
			focusDownView = vdown;
		if (vdown != null)
			focusUpView = vup;
		if (dialog != null)
			this.dialog = dialog;
	}

	protected void onDraw(Canvas canvas) {
		drawPalette(canvas);
		drawSelection(canvas);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Set for every key, so a centre press always reports the current cell and then clears the
		// flag.
		colorPending = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			dialog.dismiss();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			// With cellSize 40, moving up from y 20 reaches -20 and wraps to 220, the centre of
			// row 5.
			cursorY -= cellSize;
			if (cursorY < 0)
				cursorY = cellSize * 6 - cellSize / 2;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			cursorY += cellSize;
			// Past the last row the cursor steps back and focus moves to focusDownView instead of
			// wrapping.
			if (cursorY > cellSize * 6) {
				cursorY -= cellSize;
				this.clearFocus();
				focusDownView.requestFocus();
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			cursorX -= cellSize;
			if (cursorX < 0)
				cursorX = cellSize * columnCount - cellSize / 2;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			cursorX += cellSize;
			// With eight columns of 40, moving right from x 300 gives 340, beyond 320, so it wraps
			// to 20 in column 0.
			if (cursorX > cellSize * columnCount)
				cursorX = cellSize / 2;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if (colorPending) {
				colorListener.colorChanged(colorAt(selectedColumn,
						selectedRow));
			}
			colorPending = false;
			break;
		default:
			break;
		}
		updateSelection(cursorX, cursorY);
		this.invalidate();
		return true;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(halfWidth * 2, halfHeight * 2);
	}

	public boolean onTouchEvent(MotionEvent event) {
		updateSelection(event.getX(), event.getY());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			colorPending = true;
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Only an ACTION_DOWN or a key press arms colorPending, so a gesture reports at most
			// one colour, on lift.
			if (colorPending) {
				colorListener.colorChanged(colorAt(selectedColumn,
						selectedRow));
			}
			colorPending = false;
			invalidate();
			break;
		}
		return true;
	}

	public void setColor(int color) {
		int index = indexOfColor(color);
		selectedColumn = index - index / columnCount * columnCount;
		selectedRow = index / columnCount;
		// Places the cursor at the centre of the chosen cell, so the next D-pad move steps from
		// there.
		cursorX = selectedColumn * cellSize + cellSize / 2;
		cursorY = selectedRow * cellSize + cellSize / 2;
	}

	public void setColorChangedListener(ColorChangeListener ccl) {
		colorListener = ccl;
	}
}

/*
 * Renders one sheet tab as an editable text field over a hand-drawn slanted background. Its shape
 * and color depend on the selected, first, last and nextSelected flags set by the setters. The
 * setters only store flags and do not request a redraw. Editing and cursor movement are enabled
 * only while Constant.isExcelEdit is true, and the name is capped at maxLength characters by an
 * input filter.
 */
package com.belralin.excel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.InputFilter;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.widget.EditText;

import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

/*
 * SheetTabEditText: 工作表标签，绘制标签背景并可编辑表名
 */
public class SheetTabEditText extends EditText
{
	public final int maxLength = 31;

	public SheetTabEditText(Context context)
	{
		super(context);
		setTextSize(14);

		//设置背景颜色
		setBackgroundColor(Color.TRANSPARENT);
		setPadding(10, 1, 10, 1);
		
		/*
		 * LengthFilter 字符的长度进行过滤
		 */
		InputFilter[] filters = new InputFilter[1];
		// Input beyond 31 characters is cut by the filter before the text-change listener sees it.
		filters[0] = new InputFilter.LengthFilter(maxLength);
		setFilters(filters);
		
		/*
		 * TextWatcher用于监听EditText字符变化事件
		 */
		this.addTextChangedListener(new SheetNameWatcher(this));

	}
	
	final void showNameFullWarning(){
		// Looks up the message string by resource name at runtime and shows it as a toast.
		ToastHelper.getInstance(getContext()).showRes(
				MResource.getIdByName(getContext(), "string",
						"viewer_bookmark_name_is_full"));
	}
    public boolean isTabSelected()
    {
    	return selected;
    }
    public boolean isLast()
    {
    	return last;
    }
    
	/*
	 * 只有在编辑模式下才可编辑
	 */
	public boolean getDefaultEditable() {
		return Constant.isExcelEdit;
	}
	
	protected MovementMethod getDefaultMovementMethod() 
	{
		// Returning null leaves the field with no cursor-key movement when editing is off.
		return Constant.isExcelEdit ? ArrowKeyMovementMethod.getInstance() : null;
	}
	public int getindex()
	{
		return index;
	}
	
	/**
	 * 绘图 Canvas
	 * drawPath
	 */
	protected void onDraw(Canvas canvas)
	{
		// Returning early also skips super.onDraw, so the last tab's text is not drawn either.
		if(Constant.isSimpleVirsion && last)
			return ;//if it's simple version,the sheet tab en't need to draw
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);//设置填充风格为实心
		Path path = new Path();
		
		if(selected)
		{
			// Selected tab: fills a shape whose left edge slants from (0,0) to (10,height), then
			// strokes that slant in black.
			p.setColor(0x99f2510b);
			path.moveTo(0, 0);
			path.lineTo(getWidth(), 0);
			path.lineTo(getWidth(), getHeight());
			path.lineTo(10, getHeight());
			path.close();
			canvas.drawPath(path, p);

			if(!first)
			{
				path.rewind();
				// Tabs that are not first also get a small triangle at the left edge in the
				// unselected color.
				p.setColor(0x99f4920b);
				path.moveTo(0, 0);
				path.lineTo(0, getHeight());
				path.lineTo(5, getHeight()/2);
				path.close();
				canvas.drawPath(path, p);
			}

			p.setColor(Color.BLACK);//设置画笔颜色为黑色：
			p.setStyle(Paint.Style.STROKE);//设置填充风格为只描边不填充。
			p.setStrokeWidth(1);//设置画笔宽度为1像素：
			canvas.drawLine(0, 0, 10, getHeight(), p);
		}
		else if(!first)
		{
			if(last)
			{
				// A last, unselected tab pulls its bottom-right corner 10 pixels inward, giving
				// the right side a slant as well.
				p.setColor(0x99f4920b);
				path.moveTo(10, 0);
				path.lineTo(5, getHeight()/2);
				path.lineTo(6, getHeight());
				path.lineTo(getWidth()-10, getHeight());
				path.lineTo(getWidth(), 0);
				path.close();
				canvas.drawPath(path, p);
				
			}
			else
			{
				p.setColor(0x99f4920b);
				path.moveTo(10, 0);
				path.lineTo(5, getHeight()/2);
				path.lineTo(6, getHeight());
				path.lineTo(getWidth(), getHeight());
				path.lineTo(getWidth(), 0);
				path.close();
				canvas.drawPath(path, p);
			}
			// With nextSelected set, the left triangle below takes the selected fill color instead
			// of the unselected one.
			if(nextSelected)
				p.setColor(0x99f2510b);
			
			path.rewind();
			path.moveTo(0, 0);
			path.lineTo(10, 0);
			path.lineTo(0, getHeight());
			path.close();
			canvas.drawPath(path, p);
			
			p.setColor(Color.BLACK);//设置画笔颜色：
			p.setStyle(Paint.Style.STROKE);//设置画笔为只描边不填充。
			p.setStrokeWidth(1);//设置画笔宽度
			canvas.drawLine(10, 0, 0, getHeight(), p);
		}
		else
		{
			// A first, unselected tab uses the selected tab's shape but the unselected color and
			// no black edge.
			p.setColor(0x99f4920b);
			path.moveTo(0, 0);
			path.lineTo(getWidth(), 0);
			path.lineTo(getWidth(), getHeight());
			path.lineTo(10, getHeight());
			path.close();
			canvas.drawPath(path, p);
		}
		// Called last so the text paints over the background shapes.
		super.onDraw(canvas);
	}
	
    public void setFirst(boolean first)
    {
    	this.first = first;
    }
    public void setLast(boolean last)
    {
    	this.last = last;
    }
    public void setNextSelect(boolean nextSelected)
    {
    	this.nextSelected = nextSelected;
    }
    public void setSelect(boolean selected)
    {
    	this.selected = selected;
    }
    public void setindex(int index)
    {
    	this.index = index;
    }
	// select status
    private boolean selected = false;
	private boolean first = false;
	private boolean last = false;
	private boolean nextSelected = false;
	private int index = 0;
}

/*
 * Shows the go-to-row dialog: an input box limited to three digits, a message giving the allowed
 * range 0~maxRow, and OK and Cancel buttons wired to GoToCellOkListener and
 * GoToCellCancelListener. The OK listener reads input, maxRow and callback directly from this
 * object's fields. On bad input it calls showDialog again with showError true and the rejected
 * text; that redisplay turns the message red, refills and selects the old text, and shows a toast.
 */
package com.belralin.excel;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import com.belralin.DialogBuilder;
import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

/**
 * "转到"的弹出对话框。
 * 
 */
public class GoToCellDialog {

	/** 构造函数传入的上下文句柄 */
	Context context;
	/** 输入文本框 */
	EditText input = null;
	/** 上层回调 */
	GoToCellCallback callback;
	/**
	 * Passed to setTitle as the title argument, so setTheme must be called before showDialog to
	 * take effect.
	 */
	private int theme = 0;

	/** Excel表格最大行数 */
	int maxRow;
	
	/**
	 * Created once and reused, so an error redisplay sets new buttons, content view and message on
	 * the same builder.
	 */
	private DialogBuilder dialog = null;

	/**
	 * 构造函数<br>
	 * 有三个参数：1）一个是上下文环境；2）一个上层回调的接口；3）最大行数<br>
	 * 上层回调必须实现如下接口：onRowChosen(int row);
	 * 
	 * @param theContext
	 *            上下文环境
	 * @param theCallback
	 *            回调接口
	 * @param maxRows
	 *            最大行数
	 */
	public GoToCellDialog(Context theContext, GoToCellCallback theCallback, int maxRows) {
		context = theContext;
		callback = theCallback;
		maxRow = maxRows;
	}
	
	public void setTheme(int index)
	{
		theme = index;
	}

	/**
	 * 显示对话框
	 * 
	 * <P>
	 * 功能：显示一个对话框，如果正确，执行callback，否则提示输入有误。<br>
	 * 
	 * @param showError
	 *            显示有误
	 * @param preContent
	 *            显示错误时，保存上一次输入行数
	 */
	public void showDialog(boolean showError, String preContent) {

		if(dialog==null)
		{
			dialog = new DialogBuilder(context);
		}
		dialog.setTitle(theme)
		      .setPositiveButton(MResource.getIdByName(context, "string", "alert_dialog_ok"), new GoToCellOkListener(this))
		      .setNegativeButton(MResource.getIdByName(context, "string", "alert_dialog_cancel"), new GoToCellCancelListener(this));

		View view = View.inflate(context,
				MResource.getIdByName(context, "layout", "excel_gotocell"), null);

		dialog.setContentView(view);

		// Reassigned on each showDialog, so the OK listener always reads the box that was inflated
		// most recently.
		input = (EditText) view.findViewById(MResource.getIdByName(
				context, "id", "EditTextPos"));
		// Three characters combined with the digits-only key listener cap entry at 999.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		DigitsKeyListener numberOnlyListener = new DigitsKeyListener();
		input.setKeyListener(numberOnlyListener);

		String resultStr = null;
		if (showError) {
			resultStr = context.getResources().getString(
					MResource.getIdByName(context, "string", "InputError"));

			// With maxRow 500 the text ends "... 0~500."; the error text comes first.
			resultStr = resultStr
					+ context
							.getResources()
							.getString(
									MResource.getIdByName(context, "string",
											"excel_between")) + " 0~"
					+ String.valueOf(maxRow) + ".";
			input.setText(preContent);
			input.selectAll();

		} else {
			resultStr = context
					.getResources().getString(
							MResource.getIdByName(context, "string",
									"excel_between"))
					+ " 0~" + String.valueOf(maxRow) + ".";
		}

		dialog.setMessage(resultStr);
		
		if(showError)
		{
			dialog.setMessageColor(Color.RED);
			ToastHelper.getInstance(context).showRes(MResource.getIdByName(context, "string", "InputError"));
		}


		dialog.show();
	}

}

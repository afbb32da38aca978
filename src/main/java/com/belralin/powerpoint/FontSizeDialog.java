/*
 * Shows a font-size entry dialog and passes the typed text to a FontDialogListener, which accepts
 * only 8..72. When the listener rejects the text, the OK handler opens the dialog again in its
 * error form. The user gets a new dialog each time until a valid size is entered or Cancel is
 * pressed.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.belralin.DialogBuilder;
import com.belralin.ToastHelper;
import com.pelreno.R;

public class FontSizeDialog{

	private Context mcontext=null;
	private View view= null;
	private FontDialogListener listener;
	
	private DialogBuilder officeBuilder;;
	private EditText nameEditText;

	public  FontSizeDialog(Context context,FontDialogListener dialogListener){
		mcontext=context;
		listener = dialogListener;
	}
	/**
	 * 
	 * @param type 0：打开时显示可填范围的错误提示
	 * 		  1：点击OK时输入的值不正确提示错误
	 */
	public void showFontSizeDialog(int type){

		// Each call makes a new builder and inflates a new layout, so the fields refer to the most
		// recently shown dialog.
		officeBuilder = new DialogBuilder(mcontext);
		view = View.inflate(mcontext, R.layout.fonsizelayout, null);

		officeBuilder.setTitle(R.string.wordeditor_fontsizemsg);

		if(type==0){
			officeBuilder.setMessage(R.string.fontSizeWarning);
		}else{
			officeBuilder.setMessage(R.string.fontSizeInputError);
			// Error form: an opaque red ARGB message plus a toast, as after typing 100 and
			// pressing OK.
			officeBuilder.setMessageColor(0xffff0000);

			ToastHelper.getInstance(mcontext).showRes(R.string.InputError);
		}
		officeBuilder.setContentView(view);

		nameEditText = (EditText) view.findViewById(R.id.fontsizeEditText);

		officeBuilder.setPositiveButton(R.string.wordeditor_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Reads the nameEditText field when clicked. onOkClick runs before the
						// retry dialog is built, so it still sees this dialog's text.
						if(!listener.onOkClick(nameEditText.getText().toString())){
							
							showFontSizeDialog(1);
						}
						dialog.dismiss();
					}
				});
		officeBuilder.setNegativeButton(R.string.wordeditor_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancelClick();
						dialog.dismiss();
					}
				});
		officeBuilder.show();
	}
}

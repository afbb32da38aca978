package com.belralin.docviewer;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;

/**
 * One-line text prompt of the viewer (document password, bookmark name, rename): a titled dialog
 * holding the "rename" layout's rename_content field, with OK and Cancel. The flags record what
 * the prompt is for while it is up: a retry after a wrong password (misResult), or a PDF or Word
 * password (misPdfEncrypt, misDocEncrypt).
 */
public class InputDialog {
	/** Listener of the OK button. */
	public interface OnOkClickListener extends View.OnClickListener {
	}

	/** Listener of the Cancel button. */
	public interface OnCancelClickListener extends View.OnClickListener {
	}

	public boolean misResult;
	public boolean misPdfEncrypt;
	public boolean misDocEncrypt;
	public View mrenameView;

	private final Context mcontext;
	private final int mtitle;
	private final boolean mpassword;
	private View.OnClickListener mokListener;
	private View.OnClickListener mcancelListener;
	private ThemedDialog mdialog;
	private EditText minput;

	public InputDialog(Context context, int title, boolean password) {
		mcontext = context;
		mtitle = title;
		mpassword = password;
	}

	public void setOnOkClickListener(View.OnClickListener listener) {
		mokListener = listener;
	}

	public void setOnCancelClickListener(View.OnClickListener listener) {
		mcancelListener = listener;
	}

	/** Builds the dialog without showing it. */
	public void createDialog() {
		mrenameView = LayoutInflater.from(mcontext).inflate(MResource.getIdByName(mcontext, "layout", "rename"), null);
		minput = (EditText) mrenameView.findViewById(MResource.getIdByName(mcontext, "id", "rename_content"));
		if (mpassword)
			minput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		DialogBuilder builder = new DialogBuilder(mcontext);
		builder.setTitle(mtitle);
		builder.setContentView(mrenameView);
		builder.setPositiveButton(MResource.getIdByName(mcontext, "string", "ok"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (mokListener != null)
					mokListener.onClick(mrenameView);
			}
		});
		builder.setNegativeButton(MResource.getIdByName(mcontext, "string", "cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (mcancelListener != null)
					mcancelListener.onClick(mrenameView);
				else
					dialog.dismiss();
			}
		});
		mdialog = builder.create();
	}

	public ThemedDialog getOfficeDialog() {
		if (mdialog == null)
			createDialog();
		return mdialog;
	}

	public EditText getInputEditText() {
		getOfficeDialog();
		return minput;
	}

	public void show() {
		getOfficeDialog().show();
	}

	/** Shows the prompt again, keeping what was typed. */
	public void showDialog() {
		show();
	}

	public void hide() {
		if (mdialog != null)
			mdialog.hide();
	}

	public void dismiss() {
		if (mdialog != null)
			mdialog.dismiss();
	}

	public void clear() {
		if (minput != null)
			minput.setText("");
	}

	public String GetInputText() {
		return getInputEditText().getText().toString();
	}

	public void SetInputText(String text) {
		getInputEditText().setText(text);
	}
}

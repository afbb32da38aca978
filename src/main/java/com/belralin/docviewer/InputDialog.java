package com.belralin.docviewer;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;

/**
 * A dialog that asks for one line of text (a name, or a password when asked), with OK and
 * Cancel. It is hidden rather than dismissed between uses, so the same dialog and its text stay.
 * The viewer's flags record what the prompt is for while it is up: a retry after a wrong
 * password (misResult), or a PDF or Word password (misPdfEncrypt, misDocEncrypt).
 */
public class InputDialog {
	/** Listener of the OK button, told with the text field. */
	public interface OnOkClickListener extends View.OnClickListener {
	}

	/** Listener of the Cancel button, told with the text field. */
	public interface OnCancelClickListener extends View.OnClickListener {
	}

	public boolean misResult;
	public boolean misPdfEncrypt;
	public boolean misDocEncrypt;
	/** The prompt's view: the text field, id rename_content. */
	public View mrenameView;

	private final Context context;
	private final int titleId;
	private final EditText input;
	private ThemedDialog dialog;
	private DialogInterface.OnClickListener okListener;
	private DialogInterface.OnClickListener cancelListener;

	public InputDialog(Context context, int titleId, boolean password) {
		this.context = context;
		this.titleId = titleId;
		input = new EditText(context);
		input.setSingleLine(true);
		input.setId(MResource.getIdByName(context, "id", "rename_content"));
		mrenameView = input;
		if (password) {
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	public void setOnOkClickListener(DialogInterface.OnClickListener listener) {
		okListener = listener;
	}

	public void setOnOkClickListener(View.OnClickListener listener) {
		okListener = new ViewClickListener(listener);
	}

	public void setOnCancelClickListener(DialogInterface.OnClickListener listener) {
		cancelListener = listener;
	}

	public void setOnCancelClickListener(View.OnClickListener listener) {
		cancelListener = new ViewClickListener(listener);
	}

	/** Builds the dialog around the text field, with the listeners set so far. */
	public void createDialog() {
		if (input.getParent() != null) {
			((ViewGroup) input.getParent()).removeView(input);
		}
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(titleId);
		builder.setContentView(input);
		builder.setPositiveButton(MResource.getIdByName(context, "string", "ok"), okListener);
		builder.setNegativeButton(MResource.getIdByName(context, "string", "cancel"), cancelListener);
		dialog = builder.create();
	}

	public void show() {
		if (dialog == null) {
			createDialog();
		}
		dialog.show();
	}

	/** Shows the dialog again after hide(). */
	public void showDialog() {
		show();
	}

	public void hide() {
		if (dialog != null) {
			dialog.hide();
		}
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void cancel() {
		if (dialog != null) {
			dialog.cancel();
		}
	}

	public void clear() {
		input.setText("");
	}

	public void SetInputText(String text) {
		input.setText(text);
	}

	public String GetInputText() {
		return input.getText().toString();
	}

	public String getInputText() {
		return GetInputText();
	}

	public ThemedDialog getOfficeDialog() {
		if (dialog == null) {
			createDialog();
		}
		return dialog;
	}

	public EditText getInputEditText() {
		return input;
	}

	/** Hands a button click to a listener of views, with the text field as the view. */
	class ViewClickListener implements DialogInterface.OnClickListener {
		private final View.OnClickListener listener;

		ViewClickListener(View.OnClickListener listener) {
			this.listener = listener;
		}

		public void onClick(DialogInterface d, int which) {
			listener.onClick(input);
		}
	}
}

package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.excel.ExcelEditActivity;
import com.pelreno.R;

/**
 * A dialog for entering a file name and choosing its directory, used to open
 * and save files.
 */
public class FileNameDialog {

	/**
	 * Shared by every dialog instance. show2 sets it when given a path and reads it when given
	 * none, and the browse button overwrites it.
	 */
	public static String lastPath = null;
	private AlertDialog.Builder builder = null;
	AlertDialog dialog = null;
	Context context = null;

	/** The dialog view. */
	private View dialogView = null;
	private ExcelEditActivity excelActivity = null;
	PPTActivity pptActivity = null;
	private int typeOther = 2;
	private int typeNew = 1;

	/** The path view. */
	TextView pathView = null;

	/** The browse button. */
	private ImageButton browseButton = null;

	/** The name edit. */
	EditText nameEdit = null;

	/** The callback. */
	FileActionCallback callback;

	/** The mode. */
	int mode;

	/**
	 * Instantiates a new file name dialog.
	 *
	 * @param context
	 *            the context
	 * @param callback
	 *            the callback
	 * @param mode
	 *            the mode
	 */
	public FileNameDialog(Context context, FileActionCallback callback, int mode) {
		// Mode 1 casts the context to ExcelEditActivity and mode 3 to PPTActivity, so the context
		// must be of that type. Other modes set neither field.
		this.context = context;
		this.callback = callback;
		if (1 == mode)
			excelActivity = (ExcelEditActivity) context;
		else if (2 == mode) {
		}
		else if (3 == mode)
			pptActivity = (PPTActivity) context;
		this.mode = mode;

	}

	/**
	 * Hide keyboard.
	 */
	final void hideKeyboard() {
		// nameEdit is only assigned in show2, so this must not run before the dialog has been
		// shown.
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
	}

	/**
	 * Checks if is valid name, that is, it does not start with a space.
	 *
	 * @param name
	 *            the name
	 * @return true, if is valid name
	 */
	final boolean isValidName(String name) {
		// Null and empty names count as valid. Only a leading space is rejected, and tabs are not
		// checked here.
		if (name == null || name.length() == 0 || name.charAt(0) != ' ') {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Trim leading spaces.
	 *
	 * @param name
	 *            the name
	 * @return the string
	 */
	final String trimLeadingSpaces(String name) {
		// Only spaces are skipped, e.g. "  ab" gives "ab". An all-space name gives "", and null is
		// not accepted.
		int i = 0;
		for (i = 0; i < name.length(); i++) {
			if (name.charAt(i) != ' ') {
				break;
			}
		}
		String StringNew;
		StringNew = name.substring(i, name.length());

		return StringNew;
	}

	/**
	 * Shows a Toast message of invalid name.
	 */
	final void showInvalidNameToast() {
		Toast.makeText(context, R.string.filename_too_long, 2000)
				.show();
	}

	/**
	 * Shows the dialog.
	 *
	 * @param currentPath
	 *            the initial path that the path view shows.
	 * @param currentName
	 *            the initial name.
	 * @param msgId
	 *            the code of the message for the dialog.
	 * @param type
	 *            the type of operator.
	 */
	public void show2(String currentPath, String currentName, int msgId,
			int type) {
		// appStyle 1 picks the compact layout; any other value picks the full-screen one.
		if (Constant.appStyle == 1) {
			dialogView = View.inflate(context, R.layout.file_name_dialog, null);
		} else {
			dialogView = View.inflate(context,
					R.layout.file_name_dialog_fullscreen, null);
		}
		builder = new AlertDialog.Builder(context);
		if (type == typeNew) {
			builder.setTitle(R.string.fileNameDialog_new);
		} else {
			builder.setTitle(R.string.fileNameDialog_browseTitle);
		}
		// -1 and -2 show success messages, 5 shows the long-name message, any other positive value
		// except 2 shows the invalid-name message, and 0 or 2 shows none.
		if (msgId == -1) {
			builder.setMessage(R.string.file_delete_success);
		}
		if (msgId == -2) {
			builder.setMessage(R.string.file_rename_success);
		}

		if (msgId != 2) {
			if (msgId == 5) {
				builder.setMessage(R.string.fileNameDialog_InvalidLongName);
			} else {
				if (msgId > 0) {
					builder.setMessage(R.string.fileNameDialog_invalidName);
				}
			}
		}
		builder.setView(dialogView);
		pathView = (TextView) dialogView.findViewById(R.id.pathView);

		// A path outside the root directory is replaced by the root. Only the path is lower-cased
		// before the comparison.
		if (currentPath != null) {

			if (!currentPath.toLowerCase().startsWith(Constant.getRootdir()))
				currentPath = Constant.getRootdir();
			pathView.setText(currentPath);
			lastPath = currentPath;
		} else {
			if (lastPath != null)
				pathView.setText(lastPath);
			else
				pathView.setText(Constant.getRootdir());

		}

		browseButton = (ImageButton) dialogView
				.findViewById(R.id.browseButton);
		browseButton.setOnClickListener(new BrowseClickListener(this, type));
		nameEdit = (EditText) dialogView.findViewById(R.id.nameEdit);

		// The extension is cut at the last dot, e.g. "a.b.ppt" becomes "a.b".
		if (currentName != null && currentName.length() > 0) {
			int div = currentName.lastIndexOf(".");
			if (-1 != div) {
				currentName = currentName.substring(0, div);
			}
			nameEdit.setText(currentName);
			// setSelection(32) needs at least 32 characters, which this branch guarantees.
			if (currentName.length() > 32) {
				nameEdit.setSelection(32);
				Toast.makeText(context, R.string.file_name_string, 0).show();
			} else {
				nameEdit.setSelection(currentName.length());
			}
		}

		// After rejected characters (msgId 5), the whole name is selected so typing replaces it.
		if (msgId == 5) {
			nameEdit.selectAll();
		}

		builder.setPositiveButton(R.string.Ok, new OkClickListener(this, type));
		builder.setNegativeButton(R.string.Cancel, new CancelClickListener(
				this));
		nameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				32) });// The file name length is limited to 32
		// Calling setText in afterTextChanged re-enters this watcher. The cut text holds no line
		// break, so it stops after one pass.
		nameEdit.addTextChangedListener(new TextWatcher() {
			String lastText = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				lastText = s.toString();
				if (s.length() >= 32)// the max length is 32
				{
					Toast.makeText(context, R.string.file_name_string, 0)
							.show();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// keep only the text before the first line break
				if (lastText.contains("\n")) {
					int indext = lastText.indexOf("\n");
					nameEdit.setText(lastText.subSequence(0, indext)
							.toString());
				}
			}
		});
		// The shown dialog is kept so the button listeners can dismiss it.
		dialog = builder.show();
	}
}

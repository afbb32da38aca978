/*
 * Shows a save-as dialog with a folder label, a button to choose another folder and a name field.
 * The button hands the folder and name to the listener's startSaveAsActivity. OK checks the name:
 * if it is bad, a new dialog is shown with an error code; otherwise the full path goes to the
 * listener's saveAsed. For the PPT editor outside TypeEx 30, OK first strips bullet glyphs from
 * the active bullet box and re-inserts the marks line by line. The static mDir carries the folder
 * across dialog instances, so retry dialogs keep the folder.
 */
package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.powerpoint.Line;
import com.belralin.docviewer.powerpoint.TextBlock;
import com.belralin.excel.ExcelEditActivity;
import com.pelreno.R;

public class SaveAsFileDlg {

	private AlertDialog.Builder builder = null;
	private AlertDialog altdlg = null;
	private Context mcontext = null;
	private View view = null;
	private ExcelEditActivity excelEdit = null;
	private PPTActivity pptEditor = null;
	private final static int TYPE_EXCEL = 1;
	private final static int TYPE_WORD = 2;
	private final static int TYPE_PPT = 3;

	private OnFileSaveAsListener mListener;

	/**
	 * Set from the dir argument when one is given, and from the folder label when the other-folder
	 * button is pressed.
	 */
	public static String mDir = null;

	/**
	 * Compared with saveType; only save_image changes the dialog title.
	 */
	private int save_file = 2;
	private int save_image = 1;

	private TextView mFileList = null;
	private ImageButton otherdir = null;
	private EditText mFileName = null;
	private int type;

	/**
	 * Applied both as the input length filter and as the point where the cursor is placed and the
	 * warning shown.
	 */
	private static final int SAVE_NAME_COUNT = 32;

	/**
	 * Type 1 requires an ExcelEditActivity context and type 3 a PPTActivity, otherwise the cast
	 * throws. Type 2 keeps no editor reference.
	 */
	public SaveAsFileDlg(Context ct, OnFileSaveAsListener l, int type) {
		mcontext = ct;
		mListener = l;
		if (TYPE_EXCEL == type)
			excelEdit = (ExcelEditActivity) ct;
		else if (TYPE_WORD == type)
			;
		else if (TYPE_PPT == type)
			pptEditor = (PPTActivity) ct;
		this.type = type;
	}

	/**
	 * Returns false only when the name starts with a space. Null and empty pass, " a" fails and "a
	 * " passes.
	 */
	private boolean isValidate(String saveasname) {
		if (saveasname == null || saveasname.length() == 0
				|| saveasname.charAt(0) != ' ') {
			return true;
		}
		return false;
	}

	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) mcontext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(mFileName.getWindowToken(), 0);
		}
	}

	/**
	 * Strips leading spaces only: "  ab" gives "ab", and a name of spaces alone gives "" because i
	 * reaches the length.
	 */
	private String validate(String saveasname) {
		int i;
		for (i = 0; i < saveasname.length(); i++) {
			char a = saveasname.charAt(i);
			if (saveasname.charAt(i) != ' ')
				break;
		}
		return saveasname.substring(i, saveasname.length());
	}

	/**
	 * errorcode -1 and -2 set the cannot-save messages, 5 sets the illegal-symbol message, and any
	 * other positive code except 2 sets the invalid-name message. 0 adds no message.
	 */
	public void showSaveAsDlg(String dir, String filename,
			final int errorcode, final int saveType) {

		if (Constant.appStyle == 1) {
			view = View.inflate(mcontext, R.layout.saveasfiledlg_black, null);
		} else {
			view = View.inflate(mcontext, R.layout.saveasfiledlg_white, null);
		}

		builder = new AlertDialog.Builder(mcontext);
		if (saveType == save_image) {
			builder.setTitle(R.string.saveastitlemsg_image);
		} else {
			builder.setTitle(R.string.saveastitlemsg);
		}

		if (errorcode == -1) {
			builder.setMessage(R.string.wordeditor_alert_dialog_cannot_save_docx_file);
		}

		if (errorcode == -2) {
			builder.setMessage(R.string.excel_alert_dialog_cannot_save_docx_file);
		}

		// This if guards the whole else-if chain, so code 2 sets neither message.
		if (errorcode != 2)

			if (errorcode == 5) {
				builder.setMessage(R.string.Alert_Dialog_illegal_symbol);
			} else if (errorcode > 0)
				builder.setMessage(R.string.invalidatefilename);

		builder.setView(view);

		mFileList = (TextView) view.findViewById(R.id.filelist);

		// Only a dir under Constant.getRootdir() is kept, compared in lower case; any other dir is
		// replaced by the root. With a null dir, mDir is left unchanged.
		if (dir != null) {
			String mDirtemp = dir.toLowerCase();
			if (!mDirtemp.startsWith(Constant.getRootdir()))
				dir = Constant.getRootdir();
			mFileList.setText(dir);
			mDir = dir;
		} else {
			if (mDir != null)
				mFileList.setText(mDir);
			else
				mFileList.setText(Constant.getRootdir());
		}

		otherdir = (ImageButton) view.findViewById(R.id.otherdir);

		// altdlg is assigned by show() at the end of this method, before any click can reach this
		// handler.
		otherdir.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mDir = mFileList.getText().toString();
				String filename = mFileName.getText().toString();

				mListener.startSaveAsActivity(mDir, filename, saveType);
				hideSoftInput();
				altdlg.dismiss();
			}

		});
		mFileName = (EditText) view.findViewById(R.id.saveasfilename);
		// The extension is cut at the last dot, so "report.ppt" becomes "report". A name longer
		// than the limit gets the cursor at position 32 and a toast.
		if (filename != null && filename.length() > 0) {
			int pos = filename.lastIndexOf(".");
			if (-1 != pos)
				filename = filename.substring(0, pos);
			mFileName.setText(filename);

			if (filename.length() > SAVE_NAME_COUNT) {
				mFileName.setSelection(SAVE_NAME_COUNT);
				Toast.makeText(mcontext, R.string.ppt_file_name_too_long,
						Toast.LENGTH_SHORT).show();
			} else {
				mFileName.setSelection(filename.length());
			}
		}

		// After an illegal-symbol retry the whole name is selected so it can be retyped.
		if (errorcode == 5) {
			mFileName.selectAll();
		}

		builder.setPositiveButton(R.string.wordeditor_ok,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						if (30 != Constant.TypeEx) {
							if (pptEditor!=null&&pptEditor.surfaceView.bulletTextBox!=null) {
								{//----将小的点和方块删掉------
									// The text is read again on each pass, so the length reflects
									// deletions. The position passed for deletion is c + 1.
									int c=0;
									while(c<pptEditor.surfaceView.bulletTextBox.getmText().length()){
										char bj = pptEditor.surfaceView.bulletTextBox.getmText().charAt(c);
										if('●' == bj){
											pptEditor.surfaceView.deleteOneCharInActivityBox(c+1);
										}else if('■' == bj){
											pptEditor.surfaceView.deleteOneCharInActivityBox(c+1);
										}else if('◆' == bj){
											pptEditor.surfaceView.deleteOneCharInActivityBox(c+1);
										}else if('✓' == bj){
											pptEditor.surfaceView.deleteOneCharInActivityBox(c+1);
										}else if('➢' == bj){
											pptEditor.surfaceView.deleteOneCharInActivityBox(c+1);
										}
										c++;
									}									
								}
								int sum = 0;
								for (int a = 0; a < pptEditor.surfaceView.bulletTextBox
										.getmLines().size(); a++) {
									for (int y = 0; y < ((Line) pptEditor.surfaceView.bulletTextBox
											.getmLines().get(a)).getmblocks()
											.size(); y++) {
										sum += ((TextBlock) ((Line) pptEditor.surfaceView.bulletTextBox
												.getmLines().get(a))
												.getmblocks().get(y)).getmText()
												.length();

									}

									for (int b = 0; b < pptEditor.surfaceView.bulletMarks
											.size(); b++) {
										if (pptEditor.surfaceView.bulletMarks.get(b)
												.getNumber() == a) {
											if (pptEditor.surfaceView.bulletMarks
													.get(b).getNumber() != 0) {
												int csum = 0;
												for (int w = 0; w < ((Line) pptEditor.surfaceView.bulletTextBox
														.getmLines()
														.get(pptEditor.surfaceView.bulletMarks
																.get(b)
																.getNumber()))
														.getmblocks().size(); w++) {
													csum += ((TextBlock) ((Line) pptEditor.surfaceView.bulletTextBox
															.getmLines()
															.get(pptEditor.surfaceView.bulletMarks
																	.get(b)
																	.getNumber()))
															.getmblocks()
															.get(w)).getmText()
															.length();
												}
												pptEditor.surfaceView
														.addStringInActivityBox1(
																sum - csum,
																pptEditor.surfaceView.bulletMarks
																		.get(b)
																		.getFname());
												Log.i("saveasdebug1", "sum:"
														+ sum + "csum:" + csum);
											} else
												pptEditor.surfaceView
														.addStringInActivityBox1(
																0,
																pptEditor.surfaceView.bulletMarks
																		.get(b)
																		.getFname());
										}

									}
								}
							}
							// Same steps for a bullet shape. The glyph scan reads the shape's text
							// box, but the line counts come from bulletShapeTextBox.
							if (pptEditor!=null&&pptEditor.surfaceView.bulletShape != null) {
								{//----将小的点和方块删掉------
									int c=0;
									while(c<pptEditor.surfaceView.bulletShape.getmTextBox().getmText().length()){
										char bj = pptEditor.surfaceView.bulletShape.getmTextBox().getmText().charAt(c);
										if('●' == bj){
											pptEditor.surfaceView.deleteOneCharInActivityBox(c+1);
										}else if('■' == bj){
											pptEditor.surfaceView.deleteOneCharInActivityBox(c+1);
										}else if('◆' == bj){
											pptEditor.surfaceView.deleteOneCharInActivityBox(c+1);
										}else if('✓' == bj){
											pptEditor.surfaceView.deleteOneCharInActivityBox(c+1);
										}else if('➢' == bj){
											pptEditor.surfaceView.deleteOneCharInActivityBox(c+1);
										}
										c++;
									}									
								}
								int sum = 0;
								for (int a = 0; a < pptEditor.surfaceView.bulletShapeTextBox
										.getmLines().size(); a++) {
									for (int y = 0; y < ((Line) pptEditor.surfaceView.bulletShapeTextBox
											.getmLines().get(a)).getmblocks()
											.size(); y++) {
										sum += ((TextBlock) ((Line) pptEditor.surfaceView.bulletShapeTextBox
												.getmLines().get(a))
												.getmblocks().get(y)).getmText()
												.length();
									}
									for (int b = 0; b < pptEditor.surfaceView.bulletMarks
											.size(); b++) {
										if (pptEditor.surfaceView.bulletMarks.get(b)
												.getNumber() == a) {
											if (pptEditor.surfaceView.bulletMarks
													.get(b).getNumber() != 0) {
												int csum = 0;
												for (int w = 0; w < ((Line) pptEditor.surfaceView.bulletShapeTextBox
														.getmLines()
														.get(pptEditor.surfaceView.bulletMarks
																.get(b)
																.getNumber()))
														.getmblocks().size(); w++) {
													csum += ((TextBlock) ((Line) pptEditor.surfaceView.bulletShapeTextBox
															.getmLines()
															.get(pptEditor.surfaceView.bulletMarks
																	.get(b)
																	.getNumber()))
															.getmblocks()
															.get(w)).getmText()
															.length();
												}
												pptEditor.surfaceView
														.addStringInActivityBox1(
																sum - csum,
																pptEditor.surfaceView.bulletMarks
																		.get(b)
																		.getFname());
												Log.i("saveasdebug1", "sum:"
														+ sum + "csum:" + csum);
											} else
												pptEditor.surfaceView
														.addStringInActivityBox1(
																0,
																pptEditor.surfaceView.bulletMarks
																		.get(b)
																		.getFname());
										}
									}
								}
							}
						}
						String filename = mFileName.getText().toString();
						if (filename.length() > 0) {
							// Character 10 (newline) becomes a space before the name is checked.
							filename = filename.replace((char) 10, ' ');
						}
						if (isValidate(filename)) {
							CharSequence temp[] = new CharSequence[] { "?", "\\",
									"/", "*", "\"", ":", "<", ">", "|", "\t" };
							boolean isLegal = true;
							// The bound 9 covers all 10 entries of temp.
							for (int i = 0; i <= 9; i++) {
								if (filename.contains(temp[i])) {
									isLegal = false;
									break;
								}
							}
							if (!isLegal) {
								// The same name is reshown with code 5 in mDir; this dialog is
								// dismissed below.
								SaveAsFileDlg sad = new SaveAsFileDlg(mcontext,
										mListener, type);
								sad.showSaveAsDlg(mDir, filename, 5,
										saveType);
							} else {
								// The full path is the label, "/" and the name, and it must stay
								// under 256 characters; otherwise only a toast is shown and
								// nothing is saved.
								filename = mFileList.getText().toString() + "/"
										+ filename;
								if (filename.length() < 256) {
									mListener.saveAsed(filename, saveType);
								} else {
									Toast.makeText(mcontext,
											R.string.file_path_too_long, 2000)
											.show();
								}
							}
						} else {
							// Leading spaces are removed and the name is reshown with code 1, the
							// invalid-name message.
							filename = validate(filename);
							SaveAsFileDlg sad = new SaveAsFileDlg(mcontext,
									mListener, type);
							sad.showSaveAsDlg(mDir, filename, 1, saveType);
						}
						// This runs on every path, including when a replacement dialog has already
						// been shown.
						hideSoftInput();
						altdlg.dismiss();
					}
				});
		builder.setNegativeButton(R.string.wordeditor_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						hideSoftInput();
						altdlg.dismiss();
					}
				});
		// The filter stops input past 32 characters, and the watcher below warns once the length
		// reaches 32.
		mFileName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				SAVE_NAME_COUNT) });
		mFileName.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Fires on every change while the text is at the limit, so the toast can repeat.
				if (s.length() >= SAVE_NAME_COUNT)
					showMessage();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});
		// show() returns the dialog, which both button handlers dismiss.
		altdlg = builder.show();
	}

	private void showMessage() {
		Toast toast = Toast.makeText(mcontext, R.string.file_path_too_long,
				2000);
		toast.show();
	}

	/**
	 * startSaveAsActivity receives the folder and the current name without its extension; saveAsed
	 * receives the full path. Both also get saveType.
	 */
	public interface OnFileSaveAsListener {
		void startSaveAsActivity(String dir, String filename, int savetype);

		void saveAsed(String pathname, int savetype);

		void saveAsCanceled();
	}
}

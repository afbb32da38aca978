/*
 * Handles the OK button of the file-name dialog. When a PPT activity is attached, it first deletes
 * bullet glyphs from the active text box and the bullet shape, then re-inserts each bullet mark's
 * string at the start of its line. It then checks the typed name. A valid name is joined to the
 * shown path and passed to the callback's openFile. A rejected name reopens a fresh FileNameDialog
 * with a message code. In every branch the old dialog's keyboard is hidden and the dialog is
 * dismissed.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.pelreno.R;

class OkClickListener implements DialogInterface.OnClickListener {
	final FileNameDialog dialog;
	/**
	 * Operation type that was handed to show2; it is forwarded unchanged to openFile and to any
	 * reopened dialog, and is separate from the dialog's own mode, which picks the activity cast.
	 */
	private final int mode;

	OkClickListener(FileNameDialog dialog2, int type) {
		dialog = dialog2;
		this.mode = type;
	}

	@Override
	public void onClick(DialogInterface dialog2, int which) {

		// Unless TypeEx is 30, every one of the five bullet glyphs found in the active text box is
		// deleted at i + 1. The loop walks the text from its end.
		if (30 != Constant.TypeEx) {
			// pptActivity is only set by the FileNameDialog constructor for mode 3, so in other
			// modes this check skips the bullet work.
			if (dialog.pptActivity != null
					&& dialog.pptActivity.surfaceView.bulletTextBox != null) {
				for (int i = dialog.pptActivity.surfaceView.bulletTextBox
						.getmText().length() - 1; i >= 0; i--) {
					char s = dialog.pptActivity.surfaceView.bulletTextBox.getmText()
							.charAt(i);
					if (s == '●') {
						dialog.pptActivity.surfaceView
								.deleteOneCharInActivityBox(i + 1);
					} else if (s == '■') {
						dialog.pptActivity.surfaceView
								.deleteOneCharInActivityBox(i + 1);
					} else if (s == '◆') {
						dialog.pptActivity.surfaceView
								.deleteOneCharInActivityBox(i + 1);
					} else if (s == '✓') {
						dialog.pptActivity.surfaceView
								.deleteOneCharInActivityBox(i + 1);
					} else if (s == '➢') {
						dialog.pptActivity.surfaceView
								.deleteOneCharInActivityBox(i + 1);
					}
				}
				int sum = 0;
				for (int i = 0; i < dialog.pptActivity.surfaceView.bulletTextBox
						.getmLines().size(); i++) {
					for (int j = 0; j < dialog.pptActivity.surfaceView.bulletTextBox
							.getmLines().get(i).getmblocks().size(); j++) {
						sum += dialog.pptActivity.surfaceView.bulletTextBox
								.getmLines().get(i).getmblocks().get(j)
								.getmText().length();
					}
					// Every bullet mark whose number equals the current line index gets its
					// getFname string inserted at that line's start; if several marks share a
					// number, each is inserted.
					for (int k = 0; k < dialog.pptActivity.surfaceView.bulletMarks
							.size(); k++) {
						if (dialog.pptActivity.surfaceView.bulletMarks.get(k)
								.getNumber() == i) {
							if (dialog.pptActivity.surfaceView.bulletMarks
									.get(k).getNumber() != 0) {
								int csum = 0;
								for (int j = 0; j < dialog.pptActivity.surfaceView.bulletTextBox
										.getmLines()
										.get(dialog.pptActivity.surfaceView.bulletMarks
												.get(k)
												.getNumber()).getmblocks()
										.size(); j++) {
									csum += dialog.pptActivity.surfaceView.bulletTextBox
											.getmLines()
											.get(dialog.pptActivity.surfaceView.bulletMarks
													.get(k).getNumber())
											.getmblocks().get(j).getmText()
											.length();
								}
								dialog.pptActivity.surfaceView.addStringInActivityBox1(sum
										- csum,
										dialog.pptActivity.surfaceView.bulletMarks
												.get(k).getFname());
								Log.i("devlog1", "sum:" + sum + "csum:"
										+ csum);
							} else {
								// A mark numbered 0 belongs to the first line, which starts at
								// offset 0, so no lengths are summed.
								dialog.pptActivity.surfaceView.addStringInActivityBox1(
										0, dialog.pptActivity.surfaceView.bulletMarks
												.get(k).getFname());
							}

						}
					}

				}
			}
			// Same delete-and-reinsert pass for the bullet shape: glyphs are scanned in
			// bulletShape's text box, while line lengths come from bulletShapeTextBox, and the
			// bulletMarks list is the one used in the pass above.
			if (dialog.pptActivity != null
					&& dialog.pptActivity.surfaceView.bulletShape != null) {
				for (int i = dialog.pptActivity.surfaceView.bulletShape
						.getmTextBox().getmText().length() - 1; i >= 0; i--) {
					char s = dialog.pptActivity.surfaceView.bulletShape
							.getmTextBox().getmText().charAt(i);
					if (s == '●') {
						dialog.pptActivity.surfaceView
								.deleteOneCharInActivityBox(i + 1);
					} else if (s == '■') {
						dialog.pptActivity.surfaceView
								.deleteOneCharInActivityBox(i + 1);
					} else if (s == '◆') {
						dialog.pptActivity.surfaceView
								.deleteOneCharInActivityBox(i + 1);
					} else if (s == '✓') {
						dialog.pptActivity.surfaceView
								.deleteOneCharInActivityBox(i + 1);
					} else if (s == '➢') {
						dialog.pptActivity.surfaceView
								.deleteOneCharInActivityBox(i + 1);
					}
				}
				int sum = 0;
				for (int i = 0; i < dialog.pptActivity.surfaceView.bulletShapeTextBox
						.getmLines().size(); i++) {
					for (int j = 0; j < dialog.pptActivity.surfaceView.bulletShapeTextBox
							.getmLines().get(i).getmblocks().size(); j++) {
						sum += dialog.pptActivity.surfaceView.bulletShapeTextBox
								.getmLines().get(i).getmblocks().get(j)
								.getmText().length();
					}
					for (int k = 0; k < dialog.pptActivity.surfaceView.bulletMarks
							.size(); k++) {
						if (dialog.pptActivity.surfaceView.bulletMarks.get(k)
								.getNumber() == i) {
							if (dialog.pptActivity.surfaceView.bulletMarks
									.get(k).getNumber() != 0) {
								int csum = 0;
								for (int j = 0; j < dialog.pptActivity.surfaceView.bulletShapeTextBox
										.getmLines()
										.get(dialog.pptActivity.surfaceView.bulletMarks
												.get(k)
												.getNumber()).getmblocks()
										.size(); j++) {
									csum += dialog.pptActivity.surfaceView.bulletShapeTextBox
											.getmLines()
											.get(dialog.pptActivity.surfaceView.bulletMarks
													.get(k).getNumber())
											.getmblocks().get(j).getmText()
											.length();
								}
								dialog.pptActivity.surfaceView.addStringInActivityBox1(sum
										- csum,
										dialog.pptActivity.surfaceView.bulletMarks
												.get(k).getFname());
								Log.i("devlog1", "sum:" + sum + "csum:"
										+ csum);
							} else {
								dialog.pptActivity.surfaceView.addStringInActivityBox1(
										0, dialog.pptActivity.surfaceView.bulletMarks
												.get(k).getFname());
							}

						}
					}

				}
			}
		}

		// full paths of this length or longer are rejected
		int MAX_FILENAME_LENGTH = 256;

		// Line breaks become spaces before any check, so a multi-line name is tested as one line;
		// an empty name skips this and still passes the leading-space check.
		String strTemp = dialog.nameEdit.getText().toString();
		if (strTemp.length() > 0)
			strTemp = strTemp.replace("\n", " ");

		// isValidName fails only when the first character is a space; an empty name counts as
		// valid.
		if (dialog.isValidName(strTemp)) {

			String specialChar[] = { "?", "\\", "/", "*", "\"", ":", "<", ">",
					"|", "\t" };

			int i;
			boolean validFlag = true;
			// Checks all ten entries of specialChar and stops at the first one found in the name;
			// any hit rejects the name.
			for (i = 0; i <= 9; i++) {
				if (strTemp.contains(specialChar[i])) {
					validFlag = false;
					break;
				}
			}

			if (!validFlag) { // specialChar is found in name
				// Reopens a new dialog built with the old dialog's mode, so the same activity cast
				// applies, and with message code 5; show2 then shows the invalid-long-name message
				// and selects the whole name, which still holds the rejected characters.
				new FileNameDialog(dialog.context, dialog.callback, dialog.mode)
						.show2(FileNameDialog.lastPath, strTemp,
								5, mode);

			} else {
				// The 256 limit applies to the joined path, not the name alone; e.g. a
				// 250-character path plus "/" plus a 5-character name gives 256, which is rejected
				// with a toast and no new dialog.
				strTemp = dialog.pathView.getText().toString() + "/" + strTemp;
				if (strTemp.length() < MAX_FILENAME_LENGTH) {
					dialog.callback.openFile(strTemp, mode);
				} else // invalid,too long
				{
					Toast.makeText(dialog.context, R.string.filename_too_long,
							2000).show();
				}

			}

		} else // invalid
		{
			// Strips the leading spaces and reopens with message code 1, which show2 maps to the
			// invalid-name message; show2 also drops everything from the last dot onward before
			// filling the field.
			String inferredName = dialog.trimLeadingSpaces(strTemp);
			new FileNameDialog(dialog.context, dialog.callback, dialog.mode)
					.show2(FileNameDialog.lastPath, inferredName,
							1, mode);
		}

		// Runs after any replacement dialog has been shown; it closes only the old dialog, whose
		// AlertDialog is held in this dialog object.
		dialog.hideKeyboard();
		dialog.dialog.dismiss();

	}
}

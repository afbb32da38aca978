/*
 * Validates the Save As input when the save button is pressed and decides whether to call
 * confirmSave. In mode 4 it returns the current folder at once. Otherwise the typed name, with
 * spaces removed, must be non-empty and pass FileUtil.isValidFileName. Constant.isImageFile and
 * ScreenShot.screenShotEnabled then select one of three checks: image saves keep the original
 * extension, other saves end in ".pdf", and screenshots need enough free space.
 */
package com.belralin;

import android.view.View;
import android.widget.EditText;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SaveClickListener implements android.view.View.OnClickListener {
	private final EditText nameInput;
	final SaveAsDialog owner;

	SaveClickListener(SaveAsDialog filedialog, EditText edittext) {
		super();
		owner = filedialog;
		nameInput = edittext;
	}

	public void onClick(View view) {
		// Saving is refused while storage roots are listed, because no folder has been entered
		// yet.
		if (owner.atRoot) {
			ToastHelper.getInstance(owner.activity).showRes(
						MResource.getIdByName(owner.activity,
								"string", "invalidpath"));

		} else {

			if (owner.mode == 4) {// mode 4 picks a folder, so only the current path is returned.
				String folderPath = owner.currentDir.getAbsolutePath();

				owner.listener.pathChangedListener(folderPath);
				owner.dialog.dismiss();
			} else {
				// Spaces are stripped, so "my file.pdf" becomes "myfile.pdf".
				String fileName = nameInput.getText().toString().trim()
						.replaceAll(" ", "");
				boolean validName = com.belralin.net.FileUtil
						.isValidFileName(fileName);

				if (!fileName.equals("") && !fileName.contains(" ") && validName) {

					owner.savePath = owner.currentDir.getAbsolutePath() + "/" + fileName;
					// The last dot of the full path decides the extension; e.g. "/x/photo.JPG"
					// yields ".jpg" after lowercasing.
					int index = owner.savePath.lastIndexOf(".");

					if (Constant.isImageFile && !ScreenShot.screenShotEnabled) {
						if (index != -1) {
							String str = owner.savePath.substring(index, 
									owner.savePath.length()).toLowerCase();
							// originalName must contain a dot, otherwise lastIndexOf gives -1 and
							// substring throws; a ".png" original can only be saved as ".png".
							String appointFile = owner.originalName.substring(
									owner.originalName.lastIndexOf("."),
									owner.originalName.length()).toLowerCase();
							if (str.equals(appointFile)) {

								owner.confirmSave();

							} else {
								ToastHelper.getInstance(owner.activity)
										.showRes(
												MResource.getIdByName(owner.activity,"string", "original_picture_format_different"));
							}
						} else {
							ToastHelper
									.getInstance(owner.activity)
									.showRes(
											MResource.getIdByName(owner.activity,"string","original_picture_format_different"));
						}
					} else if (!Constant.isImageFile
							&& !ScreenShot.screenShotEnabled) {
						if (index != -1) {
							String isPdf = owner.savePath.substring(index, owner.savePath.length()).toLowerCase();
							if (isPdf.equals(".pdf")) {
								// More than four characters rules out a bare ".pdf": "a.pdf"
								// passes while ".pdf" gets the empty-name message.
								if (fileName.length() > 4) {
									owner.confirmSave();
								} else {
									ToastHelper.getInstance(owner.activity).showRes(
													MResource.getIdByName(owner.activity,"string", "empty_file_rename"));
								}
							} else {
								ToastHelper.getInstance(owner.activity).showRes(
												MResource.getIdByName(owner.activity,"string", "pdf_save_pdf_file"));
							}
						} else {
							ToastHelper.getInstance(owner.activity).showRes(
											MResource.getIdByName(owner.activity,"string", "pdf_save_pdf_file"));
						}
					} else if (ScreenShot.screenShotEnabled) {
						long remindSize = Constant.getAvailableSize(owner.currentDir);
						// Free space in currentDir, as reported by Constant.getAvailableSize, must
						// exceed 2097152. The screenshot flag is cleared right after confirmSave
						// returns, even when confirmSave only opened the overwrite prompt.
						if (remindSize > 2097152) {
							owner.confirmSave();
							ScreenShot.screenShotEnabled = false;

						} else {
							// Too little space shows a notice that cannot be cancelled or
							// dismissed by touching outside. Its button closes only the notice,
							// leaving the Save As dialog open so another folder can be chosen.
							DialogBuilder builder = new DialogBuilder(
									owner.activity);
							builder.setTitle(
									MResource.getIdByName(owner.activity,"string", "hint"))
									.setMessage(MResource.getIdByName(owner.activity,"string", "InsufficientMemory"))
									.setCancelable(false);
							builder.setCanceledOnTouchOutside(false);
							builder.setPositiveButton(MResource.getIdByName(owner.activity,"string", "ensure"),
											new DismissListener(this)).show();
						}
					}
				} else {
					ToastHelper.getInstance(owner.activity).showRes(
							MResource.getIdByName(owner.activity,"string","this_file_name_err"));
				}
			}
		}
	}
}

/*
 * Positive-button handler that creates the missing target directory, including any parents,
 * reports success or failure by toast, and closes the prompt.
 */
package com.belralin;

import android.content.DialogInterface;

import java.io.File;

class CreateDirListener implements DialogInterface.OnClickListener {

	private final File dir;
	final ConvertDialog dialog;

	public CreateDirListener(ConvertDialog dialog, File dir) {
		this.dialog = dialog;
		this.dir = dir;
	}

	public void onClick(DialogInterface dialogInterface, int id) {
		// mkdirs returns false if a directory could not be made or if the directory already
		// exists.
		boolean success = dir.mkdirs();
		if (success) {
			ToastHelper.getInstance(dialog.context).showText("目录创建成功");

		} else {
			ToastHelper.getInstance(dialog.context).showText("目录创建失败");
		}
		dialogInterface.dismiss();
	}
}

package com.eg.anprint;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.belralin.print.PrintSetting;
import com.eg.anprint.Finder.Finder;
import com.eg.anprint.PrtManage.DocRequireInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prints the file that Finder hands over in its FILE_PATH extra: the print settings open at once.
 * A picture is printed as one page; a file this screen cannot draw has no pages, which the print
 * job reports.
 */
public class AnPrintMain extends Activity implements DocRequireInterface {

	private String filePath = null;
	PrintSetting settings = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filePath = getIntent().getStringExtra(Finder.FILE_PATH);
		if (filePath == null) {
			finish();
			return;
		}
		settings = new PrintSetting(this, filePath, this, null);
		settings.showPrintDialogWithPages(false, 1);
	}

	public int RequireDocTotalPageNumberCallback(int[] pageSize, int orientation) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, bounds);
		return bounds.outWidth > 0 ? 1 : 0;
	}

	public String RequirePrintDataCallback(int[] pageSize, int orientation, int pageIndex,
			int[] pixelSize, int colorMode) {
		Bitmap picture = BitmapFactory.decodeFile(filePath);
		if (picture == null)
			return null;
		Bitmap page = Bitmap.createScaledBitmap(picture, pixelSize[0], pixelSize[1], true);
		File out = new File(getCacheDir(), "anprint_" + pageIndex + ".png");
		try {
			FileOutputStream stream = new FileOutputStream(out);
			page.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();
		} catch (IOException e) {
			return null;
		}
		return out.getAbsolutePath();
	}
}

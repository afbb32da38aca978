package com.eg.anprint.PrtManage;

import android.content.Context;
import android.os.Handler;

/**
 * A document that renders its pages for the print job by itself: it is opened once, asked for
 * page picture files one by one, and reports to the job's handler.
 */
public interface PrtDocInterface {

	void PrtDocInit(Context context, Handler handler, String filePath, String tempDir,
			int physicalWidth, int physicalHeight, int pixelWidth, int pixelHeight, double scale);

	void PrtDocOpen();

	void PrtDocRequestPagePngFile(int pageIndex);

	void PrtDocExit();
}

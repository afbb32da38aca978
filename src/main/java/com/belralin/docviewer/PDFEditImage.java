/*
 * Collects images to place on PDF pages and passes this object to the native HVebPdfImageEdit
 * call. Each queued image carries its file name, a second name, its pixel width and height, and a
 * page number. The index getters return 0 or null for an index out of range and turn names into
 * bytes with the platform default charset.
 */
package com.belralin.docviewer;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.Vector;

public class PDFEditImage {
	Vector editImages = new Vector();
	int m_nCurImage = 3;

	public boolean PdfImageEdit(String path, String fImageName,
			String fSMarkName) {
		try {
			// Only path may be null here; it is passed as a null byte array, while the two names
			// are converted directly.
			return HVnative.HVebPdfImageEdit(
					(path == null) ? null : path.getBytes(),
					fImageName.getBytes(), fSMarkName.getBytes(), this);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	// Rethrows any exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Files that do not exist are skipped without any error.
	 */
	public void addEditImage(String fImgName, String fSmarkName, int pageno) {
		File file = new File(fImgName);
		if (!file.exists()) {
			return;
		}
		BitmapFactory.Options optionSize = new BitmapFactory.Options();
		// Decodes only the header, so width and height are read without allocating the pixel data.
		optionSize.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fImgName, optionSize);
		int w = optionSize.outWidth;
		int h = optionSize.outHeight;

		// BitmapFactory reports -1 sizes when the file cannot be decoded, so unreadable images are
		// never queued.
		if (h == -1 || w == -1) {
			return;
		}
		PageImageTD td = new PageImageTD(fImgName, fSmarkName, w, h,
				pageno);
		editImages.add(td);
	}

	public int getCurImage() {
		// Returns the same count as getImageNum.
		if (editImages == null) {
			return 0;
		}
		return editImages.size();
	}

	public int getImageHeight(int i) {
		if (editImages == null) {
			return 0;
		}
		// Out-of-range indices give 0 rather than throwing; the other getters return 0 or null the
		// same way.
		if (i < 0 || i >= editImages.size()) {
			return 0;
		}
		PageImageTD td = (PageImageTD) editImages.get(i);
		return td.imgHei;
	}

	public byte[] getImageName(int i) {
		if (editImages == null) {
			return null;
		}
		if (i < 0 || i >= editImages.size()) {
			return null;
		}
		PageImageTD td = (PageImageTD) editImages.get(i);
		if (td.imgName == null)
			return null;
		else
			return td.imgName.getBytes();
	}

	public int getImageNum() {
		if (editImages == null) {
			return 0;
		}
		return editImages.size();
	}

	public int getImageWidth(int i) {
		if (editImages == null) {
			return 0;
		}
		if (i < 0 || i >= editImages.size()) {
			return 0;
		}
		PageImageTD td = (PageImageTD) editImages.get(i);
		return td.imgWid;
	}

	public int getPageNo(int i) {
		if (editImages == null) {
			return 0;
		}
		if (i < 0 || i >= editImages.size()) {
			return 0;
		}
		PageImageTD td = (PageImageTD) editImages.get(i);
		return td.pageno;
	}

	public byte[] getSmarkName(int i) {
		if (editImages == null) {
			return null;
		}
		if (i < 0 || i >= editImages.size()) {
			return null;
		}
		PageImageTD td = (PageImageTD) editImages.get(i);
		if (td.smarkName == null)
			return null;
		else
			return td.smarkName.getBytes();
	}

	/**
	 * Plain record for one queued image, filled once by addEditImage.
	 */
	class PageImageTD {
		String imgName;
		String smarkName;
		int imgWid;
		int imgHei;
		int pageno;

		public PageImageTD(String simgName,
				String ssmarkName, int width, int height, int page) {
			imgName = simgName;
			smarkName = ssmarkName;
			imgWid = width;
			imgHei = height;
			pageno = page;
		}
	}
}

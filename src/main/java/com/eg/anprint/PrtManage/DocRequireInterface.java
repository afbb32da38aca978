package com.eg.anprint.PrtManage;

/**
 * What a screen that prints its own document gives the print job: the number of pages, and each
 * page as a picture file of the printer's page size.
 */
public interface DocRequireInterface {

	/**
	 * pageSize holds the paper's width and height in millimetres; orientation is 1 for landscape.
	 * Returns the number of pages, or 0 or less when there is nothing to print.
	 */
	int RequireDocTotalPageNumberCallback(int[] pageSize, int orientation);

	/**
	 * Renders page pageIndex (from 1) into a PNG file of pixelSize[0] x pixelSize[1] pixels and
	 * returns its path, or null when the page cannot be rendered. colorMode is 0 for grey.
	 */
	String RequirePrintDataCallback(int[] pageSize, int orientation, int pageIndex,
			int[] pixelSize, int colorMode);
}

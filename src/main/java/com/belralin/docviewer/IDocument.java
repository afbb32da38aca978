/*
 * Declares what a document object offers: loading and destroying it from a path, listing its page
 * files, reporting whether it opened, and reading, navigating and titling its PDF outline.
 */
package com.belralin.docviewer;

import java.util.ArrayList;

public interface IDocument {
	public void LoadDocument(String bookPath);

	public void DestoryDocument();

	public ArrayList getPageFileList();

	public boolean isCanOpen();

	public String getFilePath();
	
	public boolean isExistPDFOutlineTbl();	
	
	public void loadPDFOutlineTbl(ArrayList arrayList);
	
	public void selectPDFOutline(int index,ArrayList outlineList);
	
	public void gobackPDFOutline(ArrayList outlineList);

	public String getOutlineTitleSpecPage(int pageno);
}

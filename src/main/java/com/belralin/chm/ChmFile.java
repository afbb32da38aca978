/*
 * Represents one opened CHM archive. open creates a fresh temporary output folder, opens the
 * archive through CHMReader with the shared handler, parses the table of contents and returns the
 * native result. The addTocEntry methods record outline entries in the TocTree and, for real
 * hrefs, append them to hrefs. Pages are written into outfolder either all at once by parseFiles
 * or one at a time by parseFile. ChmReadThread.cancelAndWait sets forcexit.
 */
package com.belralin.chm;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HVException;
import com.belralin.docviewer.xml.TocTree;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class ChmFile {
	private CHMHandler handler;

	public boolean forcexit;

	public ArrayList hrefs;
	private int index;
	public String outfolder;
	public TocTree mtocs;
	public byte[] bfolder;
	
	public ChmFile()
	{
		hrefs = new ArrayList();
		// index starts at 1 and advances only when an href is stored, so it always equals
		// hrefs.size() + 1.
		index = 1;
		forcexit = false;
		handler = new CHMHandler();	
		outfolder = Constant.Tmp_Path;
		mtocs = new TocTree();
	}
	
	private void createFileTempPath() throws HVException {
		// The current time in milliseconds names the folder; for example, 12345 gives the absolute
		// Tmp_Path plus /12345/.
		String temRandomDirName = String.valueOf(Calendar.getInstance()
				.getTimeInMillis());
		File tempPathFile = new File(Constant.Tmp_Path);
		String TempFileDir = tempPathFile.getAbsolutePath().concat(
				"/" + temRandomDirName + "/");
		tempPathFile = new File(TempFileDir);

		// An existing directory with that name is reused. A plain file in its place, or a failed
		// mkdir, raises HVException 16.
		if (tempPathFile.exists()) {
			if (tempPathFile.isDirectory()) {
			} else {
				throw new HVException(16);
			}
		} else {
			if (!tempPathFile.mkdir()) {
				throw new HVException(16);
			}
		}

		// outfolder keeps its trailing slash, so getTocRef can append an href directly.
		outfolder = TempFileDir;
	}
	
	private boolean isInsideOutfolder(File file) {
		try {
			// Both paths are canonicalized, so '..' segments are resolved first. The appended
			// separator keeps a sibling such as /tmp/123x from matching /tmp/123. A
			// canonicalization error counts as outside.
			String base = new File(outfolder).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Deletes children depth-first before the directory itself, because a non-empty directory
	 * cannot be deleted.
	 */
	private void deleteDirs(File path) {
		File[] list = path.listFiles();
		for(int i = 0; i < list.length; i++) {
			if(list[i].isDirectory()) {
				deleteDirs(list[i]);
			}
			list[i].delete();
		}
		path.delete();
	}

	public void addTocEntryByChar(char[] title, char[] href, int dep) {
		String ptitle = new String(title);
		String refer = new String(href);
		mtocs.addAToc(ptitle, refer, -1, index, dep);
		// The outline always gets the entry, but only a non-empty href gets a page number and a
		// slot in hrefs.
		if (href.length == 0)
			return;

		hrefs.add(refer);
		index ++;
	}

	public void addTocEntryByString(String title, String href, int dep) {
		// An href equal to "null" in any letter case goes into the outline only and is never
		// stored as a page.
		if (href.compareToIgnoreCase("null") == 0) {
			mtocs.addAToc(title, href, -1, index, dep);
		} else {
			mtocs.addAToc(title, href, -1, index, dep);
			if (href.length() == 0)
				return;

			hrefs.add(href);
			index++;
		}
	}

	public void close() {
		try {
			CHMReader.close(handler);
			File file = new File(outfolder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getTocRef(int index) {
		// The parameter is a 0-based position in hrefs; it shadows the 1-based counter field.
		return outfolder + hrefs.get(index);
	}

	public int open(String chmfile) {
		int ret = 1;
		try {
			createFileTempPath();
			bfolder = outfolder.getBytes();
			

			ret = CHMReader.open(handler, chmfile);

			// The table of contents is parsed only after a successful open. endBuildToc runs even
			// when parsetocs returns nonzero, and that result is what open returns.
			if (ret == 0) {
				ret = CHMReader.parsetocs(handler, this);
				mtocs.endBuildToc();
			}
		} 
		catch (Exception e) {
			// Any exception, including HVException from creating the folder, is reported as 1.
			ret = 1;
		}
		return ret;
	}

	public void parseFile(int index) {
		String temfile = getTocRef(index);
		File chmfile = new File(temfile);
		// An href that resolves outside outfolder, for example through '../', is never extracted.
		if (!isInsideOutfolder(chmfile)) {
			return;
		}
		// A page whose file already exists is not parsed again.
		if (!chmfile.exists()) {
			try {
				CHMReader.parsespec(handler, this, (String) hrefs.get(index));
			} catch (Exception e) {
			}
		}
	}

	public int parseFiles() {
		int ret = 1;
		try {
			// Exceptions are swallowed, leaving the result at 1.
			ret = CHMReader.parse(handler, this);
		} catch (Exception e) {
		}
		return ret;
	}
}

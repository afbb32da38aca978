package com.belralin.docviewer.epub;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the metadata of an EPUB's package file: the title, and the creators, those marked as
 * authors (opf:role="aut") in myAuthorList and the others in myAuthorList2.
 */
public class MetaReader extends OpfXMLReader {
	public String mtitle;
	public ArrayList myAuthorList = new ArrayList();
	public ArrayList myAuthorList2 = new ArrayList();

	private StringBuilder myText;
	private boolean myAuthorRole;

	public boolean startElementHandler(String tag, HashMap attributes) {
		String t = local(tag);
		if ("title".equals(t) || "creator".equals(t)) {
			myText = new StringBuilder();
			Object role = attributes.get("opf:role");
			if (role == null)
				role = attributes.get("role");
			myAuthorRole = "aut".equals(role);
		}
		return false;
	}

	public boolean endElementHandler(String tag) {
		String t = local(tag);
		if (myText != null) {
			String text = myText.toString().trim();
			if ("title".equals(t) && mtitle == null) {
				mtitle = text;
			} else if ("creator".equals(t) && text.length() > 0) {
				if (myAuthorRole)
					myAuthorList.add(text);
				else
					myAuthorList2.add(text);
			}
			myText = null;
		}
		return false;
	}

	public void characterDataHandler(char[] ch, int start, int length) {
		if (myText != null)
			myText.append(ch, start, length);
	}
}

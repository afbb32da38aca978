package com.belralin.docviewer.epub;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads an EPUB's package file (OPF): the manifest's items and the spine's reading order.
 * myHtmlFileNames holds the spine's documents in reading order, as hrefs relative to the OPF;
 * imageJpgs the manifest's pictures.
 */
public class OpfReader extends OpfXMLReader {
	public ArrayList myHtmlFileNames = new ArrayList();
	public ArrayList imageJpgs = new ArrayList();
	private final HashMap myIdToHref = new HashMap();

	public OpfReader(String folder) {
	}

	public boolean startElementHandler(String tag, HashMap attributes) {
		String t = local(tag);
		if ("item".equals(t)) {
			String id = (String) attributes.get("id");
			String href = (String) attributes.get("href");
			String type = (String) attributes.get("media-type");
			if (id != null && href != null)
				myIdToHref.put(id, href);
			if (href != null && type != null && type.startsWith("image/"))
				imageJpgs.add(href);
		} else if ("itemref".equals(t)) {
			String href = (String) myIdToHref.get(attributes.get("idref"));
			if (href != null)
				myHtmlFileNames.add(href);
		}
		return false;
	}

	public boolean endElementHandler(String tag) {
		return false;
	}
}

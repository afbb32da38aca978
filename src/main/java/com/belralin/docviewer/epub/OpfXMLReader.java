package com.belralin.docviewer.epub;

import com.belralin.docviewer.xml.XMLProcessor;
import com.belralin.docviewer.xml.XMLReader;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Common ground of the EPUB readers: empty handlers for what they do not need, and reading a
 * file or stream through XMLProcessor. Tag names are compared without their namespace prefix.
 */
abstract class OpfXMLReader implements XMLReader {
	public void readFile(String path) {
		XMLProcessor.read(this, new File(path));
	}

	public void read(InputStream stream) {
		XMLProcessor.read(this, stream, 64 * 1024);
	}

	static String local(String tag) {
		int colon = tag.indexOf(':');
		return (colon < 0 ? tag : tag.substring(colon + 1)).toLowerCase();
	}

	public void startDocumentHandler() {
	}

	public void endDocumentHandler() {
	}

	public void characterDataHandler(char[] ch, int start, int length) {
	}

	public void characterDataHandlerFinal(char[] ch, int start, int length) {
		characterDataHandler(ch, start, length);
	}

	public void namespaceListChangedHandler(HashMap namespaces) {
	}

	public void addExternalEntities(HashMap entities) {
	}

	public List externalDTDs() {
		return null;
	}

	public boolean processNamespaces() {
		return false;
	}

	public boolean dontCacheAttributeValues() {
		return false;
	}
}

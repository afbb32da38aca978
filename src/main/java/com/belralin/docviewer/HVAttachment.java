package com.belralin.docviewer;

/**
 * One file attached to a document: its name and where the copy taken out of the document lies.
 * The attachment list shows the name.
 */
public class HVAttachment {
	public String name;
	public String path;

	public HVAttachment(String name, String path) {
		this.name = name;
		this.path = path;
	}

	@Override
	public String toString() {
		return name;
	}
}

/*
 * SAX handler that copies, for each "file" element whose second attribute equals "true", the first
 * attribute's value into the EpubFile's fileList, and sets the file's isOver flag when parsing
 * ends.
 */
package com.belralin.docviewer.epub;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ContainerHandler extends DefaultHandler {
	final EpubFile epubFile;

	ContainerHandler(EpubFile epubFile) {
		this.epubFile = epubFile;
	}
	public void endDocument(){//文档解析结束
    	epubFile.isOver = true;
    }
	public void startElement(String namespaceURI,String localName,String qualifiedName,Attributes atts){
		if("file".equals(qualifiedName)){
			String value = atts.getValue(1);
			if("true".equals(value))
				epubFile.fileList.add(atts.getValue(0));
		}
	}
}

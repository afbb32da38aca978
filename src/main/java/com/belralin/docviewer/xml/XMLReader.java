/*
 * Callback set that an XMLParser drives; XMLProcessor calls startDocumentHandler before parsing
 * and calls endDocumentHandler only after parsing finishes without an IOException.
 */
package com.belralin.docviewer.xml;

import java.util.HashMap;
import java.util.List;

public interface XMLReader 
{
	void startDocumentHandler();
	void endDocumentHandler();
	
	boolean startElementHandler(String tag, HashMap attributes);
	boolean endElementHandler(String tag);
	
	void characterDataHandler(char[] ch, int start, int length);
	void characterDataHandlerFinal(char[] ch, int start, int length);
	
	void namespaceListChangedHandler(HashMap namespaces);
	
	void addExternalEntities(HashMap entities);
	
	List externalDTDs();
	
	boolean processNamespaces();
	boolean dontCacheAttributeValues();
}

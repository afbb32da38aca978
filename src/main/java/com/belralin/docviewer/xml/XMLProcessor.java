/*
 * Static helpers that run an XMLParser over a file or a stream. They call the reader's start
 * handler before parsing and its end handler after it, and report failure as false instead of
 * throwing.
 */
package com.belralin.docviewer.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class XMLProcessor 
{
	public static Map getEntityMap(List externalDTDs) 
	{
		try 
		{
			return XMLParser.getDTDMap(externalDTDs);
		} 
		catch (IOException e) 
		{
			// A DTD read error yields an empty map instead of propagating.
			return Collections.emptyMap();
		}
	}
	
	public static boolean read(final XMLReader reader, final File file) 
	{
		return read(reader, file, 64 * 1024);
	}
	
	public static boolean read(final XMLReader reader, final File file, final int bufferSize) 
	{
        InputStream stream = null;
        try
        {
        	stream = new FileInputStream(file);
        }
        catch (IOException e)
        {
        	// A file that cannot be opened returns false before any reader handler runs.
        	return false;
        }
        if (stream == null)
            return false;

	    boolean ok = read(reader, stream, bufferSize);
	    try
        {
            stream.close();
        }
        catch (IOException e)
        {
        }
	    
	    return ok;
	}
	
	public static boolean read(final XMLReader reader, final InputStream stream, final int bufferSize) 
	{
		XMLParser parser = null;
		try 
		{
			parser = new XMLParser(reader, stream, bufferSize);
			reader.startDocumentHandler();
			parser.doIt();
			reader.endDocumentHandler();
		} 
		catch (IOException e) 
		{
			return false;
		} 
		finally 
		{
			// finish runs whether parsing succeeded or threw; only an IOException becomes false,
			// and other exceptions still propagate.
			if (parser != null) 
			{
				parser.finish();
			}
		}
		return true;
	}
}

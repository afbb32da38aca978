/*
 * Copies one file to another on its own thread, reading and writing through buffered streams in
 * chunks of up to 1000 bytes.
 */
package com.belralin.powerpoint;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReadWriteImageFileThread extends Thread {
	
	private String inname = null;
	private String outname = null;
	
	public ReadWriteImageFileThread(String inname, String outname) {
		this.inname = inname;
		this.outname = outname;
	}
	public synchronized void run() {
		InputStream in = null;
		OutputStream out = null;
		File inFile = new File(inname);
		File outFile = new File(outname);
		byte[] buffers = new byte[1000];
		try {
			in = new BufferedInputStream(new FileInputStream(inFile));
			out = new BufferedOutputStream(new FileOutputStream(outFile));
			int num = 0;
			// read() returns the byte count or -1 at end of file. Writing only num bytes keeps a
			// short final chunk, for example 200 of 1000, from adding stale buffer bytes.
			while ((num= in.read(buffers)) != -1) {
				out.write(buffers, 0, num);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
		    try {
		    	if (in != null)
		    		in.close();
		    	// Closing the buffered output stream flushes any bytes still held in its buffer.
		    	if (out != null)
		    		out.close();
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		}
		
	}
}

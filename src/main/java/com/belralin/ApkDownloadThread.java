package com.belralin;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Thread class for downloading an APK file from a specified URL.
 * This class handles the download process, including file creation,
 * writing bytes to storage, and progress updates via handler messages.
 *
 */
class ApkDownloadThread extends Thread {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * URL of the APK file to download.
     */
    private final String url;

    /**
     * Constructor that stores a reference to the enclosing activity and the download URL.
     */
    ApkDownloadThread(RecentFileActivity recentfileactivity, String url){
        super();
        activity = recentfileactivity;
        this.url = url;
    }

    /**
     * The run method that executes the download process.
     * This method performs the following tasks:
     * 1. Deletes any existing APK file in the specified directory.
     * 2. Connects to the URL and retrieves the content (the APK file).
     * 3. Streams the content to a local file in chunks, updating progress.
     * 4. Sends messages to the handler to indicate completion of the download.
     */
    public void run() {
        FileOutputStream fileoutputstream = null;
        // Define the local file to hold the downloaded APK
        File file = new File(Environment.getExternalStorageDirectory() + "/.jpg", "ApkUpdateAndroid.apk");
        if(file.exists())
            file.delete(); // Delete existing file if it exists
        DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url); // Create an HTTP GET request
        try {
        	// Execute the request and get the response
        	HttpResponse httpresponse = defaulthttpclient.execute(httpget);
        	HttpEntity httpentity = httpresponse.getEntity(); // Get the response entity
        	int downloaded = 0; // Initialize byte read count
        	activity.apkLength = httpentity.getContentLength(); // Get the total length of the APK
        	InputStream inputstream = httpentity.getContent(); // Get the input stream for the response content
        	// Check if the input stream is not null
        	if(inputstream != null){
        		// Create the output file in the specified directory
        		File file1 = new File(Environment.getExternalStorageDirectory() + "/.jpg", "ApkUpdateAndroid.apk");
        		file1.getParentFile().mkdirs(); // the folder may not exist yet
        		fileoutputstream = new FileOutputStream(file1); // Create a file output stream
        		byte buffer[] = new byte[2048]; // Buffer for reading data
        		
        		// Read data from the input stream until done or cancelled
        		int read;
        		while( (read = inputstream.read(buffer)) != -1 && !activity.downloadCancelled){
        			fileoutputstream.write(buffer, 0, read); // Write data to the output stream
        			downloaded += read; // Update the total bytes read
        			
        			// Create a message to update the progress of the download
        			Message message = activity.handler.obtainMessage();
        			message.what = 9; 
        			message.obj = Integer.valueOf(downloaded); // Pass the current byte count
        			activity.handler.sendMessage(message); // Send the message to the handler        			
        		}
        	}
        	
        	fileoutputstream.flush(); // Flush the output stream
        	// Close the file output stream if it is open
        	if(fileoutputstream != null)
        		fileoutputstream.close();
        	
        	// If the download was canceled, delete the partially downloaded file 
        	if(activity.downloadCancelled){
        		File file2 = new File(Environment.getExternalStorageDirectory() + "/.jpg", "ApkUpdateAndroid.apk");
        		if(file2.exists())
        			file2.delete(); // Delete the incomplete file
        	}
        	// Create a message to indicate that the download has finished
        	Message message1 = activity.handler.obtainMessage();
        	message1.what = 8; 
        	activity.handler.sendMessage(message1); // Send the completion message
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}

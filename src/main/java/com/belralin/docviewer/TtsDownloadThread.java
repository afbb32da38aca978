/*
 * Downloads TTS.apk in the background into the .jpg folder under Constant.selectedPath and reports
 * to the viewer's handler. It posts 13214 with the running byte total after each chunk, 13215 when
 * writing ends, and -4 on a null body or any exception. When the viewer's canDownLoadTTS flag is
 * set, the loop stops and the partial file is deleted.
 */
package com.belralin.docviewer;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class TtsDownloadThread extends Thread
{
	private final String url;
	
	final HYFDocviewer docViewer;
	
	TtsDownloadThread(HYFDocviewer docViewer, String url)
	{
		this.docViewer = docViewer;
		this.url = url;
	}

	@Override
	public void run()
	{
		// Any file left from an earlier run is removed before the request starts.
		File file = new File( Constant.selectedPath + "/.jpg"
				,"TTS.apk");
		if ( file.exists() ) {
			file.delete();
		}
		
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter("http.connection.timeout", 6000);
		HttpGet httpGet = new HttpGet(url);

		InputStream i = null;
		int currentDownLoadNumber = 0;
		try {
			HttpResponse response = client.execute(httpGet);
			i = response.getEntity().getContent();
			if (null != i) {
				FileOutputStream out = null;
				File fileDir = new File(Constant.selectedPath + "/.jpg");
				// mkdir creates only this last folder, so selectedPath must already exist.
				// Otherwise the FileOutputStream throws and -4 is posted.
				fileDir.mkdir();
				out = new FileOutputStream((new File(fileDir.toString(), "TTS.apk")));
				byte[] a = new byte[2048];
				int j = 0;
				// canDownLoadTTS set to true stops the download
				while ((j = i.read(a)) != -1 && !docViewer.canDownLoadTTS) {
					out.write(a, 0, j);
					// The total grows by the bytes actually read. For example, reads of 2048, 2048
					// and 904 report 2048, 4096 and 5000.
					currentDownLoadNumber += j;
					Message mess = docViewer.mHandler.obtainMessage();
					mess.what = 13214;
					mess.obj = currentDownLoadNumber;
					docViewer.mHandler.sendMessage(mess);
				}
				if (out != null) {
					out.flush();
					out.close();
				}
				// 13215 is posted whenever the loop ends, including after a stop request.
				Message mess = docViewer.mHandler.obtainMessage();
				mess.what = 13215;
				docViewer.mHandler.sendMessage(mess);
			} else {
				docViewer.mHandler.sendEmptyMessage(-4);
			}
			// The file is deleted only after a stop request; a completed download is kept.
			if ( docViewer.canDownLoadTTS ) {
				file = new File( Constant.selectedPath + "/.jpg"
						,"TTS.apk");
				if ( file.exists() ) {
					file.delete();
				}
			}
		} catch (Exception e) {
			docViewer.mHandler.sendEmptyMessage(-4);
		}
	}
}

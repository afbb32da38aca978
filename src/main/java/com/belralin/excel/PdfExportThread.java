/*
 * Background export that renders each sheet of a SheetManager into a PDF and reports the outcome.
 * It shares state with its owner: it advances owner.currentPage, polls owner.isCancelled between
 * sheets, and draws into owner.pageBitmap and owner.pageCanvas. exportPdf must therefore create
 * that bitmap and canvas before starting the thread. Once the loop ends it writes or deletes the
 * PDF, clears the temp directory and posts a result code to owner.handler.
 */
package com.belralin.excel;

import android.os.Message;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.PDFEditImage;

import java.io.File;

class PdfExportThread extends Thread {
	final SheetManager owner;
	private final Integer orientation;
	private final String pdfPath;
	private int pageIndex;
	
	PdfExportThread( SheetManager ownerIn, Integer paramIn, String pathIn )
	{
		this.owner = ownerIn;
		this.orientation = paramIn;
		this.pdfPath = pathIn;
	}
	public void run( )
	{
		PDFEditImage pdfManager = new PDFEditImage( );
		// The sheet count is read once, so sheets added during the export are not rendered.
		pageIndex = owner.getSheetCount( );
		while ( owner.currentPage < pageIndex )
		{
			if ( owner.isCancelled )
				break;
			
			SheetView sheet = (SheetView) owner.sheets.get( owner.currentPage );
			sheet.resetPageCounter( );
			// Each sheet's result replaces the previous one, so after the loop the flag holds the
			// last exported sheet's result.
			owner.exportSucceeded = sheet.exportPages( owner.currentPage, pdfManager, owner.pageCanvas, owner.pageBitmap, owner.zoom, orientation.intValue( ) );
			owner.currentPage++;
		}
		
		// The shared page bitmap is recycled here, so each new export needs exportPdf to allocate
		// it again.
		if ( owner.pageBitmap != null )
		{
			owner.pageBitmap.recycle( );
			owner.pageBitmap = null;
			owner.pageCanvas = null;
		}
		
		Message msg = owner.handler.obtainMessage( );
		// A cancel posts 125 and deletes any partly written file; otherwise the PDF is written and
		// 121 or 124 is posted, depending on exportSucceeded.
		if ( owner.isCancelled )
		{
			msg.what = 125;
			if ( pdfPath != null ) 
			{
				File file = new File( pdfPath );
				if ( file != null && file.exists( ) )
					file.delete( );
			}
		}
		else
		{
			try
			{
				pdfManager.PdfImageEdit( null, "", pdfPath );
			}
			catch ( Exception e )
			{
				e.printStackTrace( );
				owner.exportSucceeded = false;
			}
			
			if ( owner.exportSucceeded )
				msg.what = 121;
			else
				msg.what = 124;
		}
		owner.clearDirectory( Constant.convertPdfTempPath );
			
		// The export flag is cleared before the message is sent, and the page counters are reset
		// after it, so the next export starts again from sheet 0.
		owner.isExporting = false;
		owner.handler.sendMessage(msg);
		owner.currentPage = 0;
		owner.exportedPageCount = 0;
	}
}

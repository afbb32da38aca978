/*
 * Java front end to the native print driver library "prtdrv", which is loaded once when the class
 * initializes. Public constants supply the byte option codes for colour, quality, duplex, paper,
 * page language and n-up layout, plus the int result codes. Two arrays give page dimensions
 * indexed by the paper-size codes. Each Drv method passes its arguments unchanged to the matching
 * native method and returns that method's result, so all printing work and any state between calls
 * live in the native library.
 */
package com.eg.android.prtdrv;

public class PrtDrv {
	
	//Init Values
    public static final byte MONO_MODE = 0 ;
    public static final byte COLOR_MODE = 1;
    public static final byte DRAFT_QUALITY = 0;
    public static final byte NOMRAL_QUALITY = 1;
    public static final byte HIGH_QUALITY = 2;
    /**
     * Code groups overlap in value (SIMPLEX and HIGH_QUALITY are both 2), so a value alone does
     * not say which option it names.
     */
    public static final byte SIMPLEX = 2;	
    public static final byte ON = 1;
    public static final byte OFF = 0;
    public static final byte PCL3GUI = 0;
    public static final byte PCL5 = 1;
    public static final byte PCL6 = 2;
    public static final byte POSTSCRIPT = 3;
    public static final byte NUP_PORTRAIT = 0;
    public static final byte NUP_LANDSCAPE = 1;
    public static final byte NUP_TO_RIGHT_TO_DOWN = 0;
    public static final byte NUP_TO_DOWN_TO_RIGHT = 1;
    public static final byte NUP_TO_LEFT_TO_DOWN = 2;
    public static final byte NUP_TO_DOWN_TO_LEFT = 3;
    
    //Paper Sizes
    public static final byte A4 = 0;
    public static final byte A3 = 1;
    public static final byte A5 = 2;
    public static final byte LETTER = 3;
    public static final byte LEGAL = 4;
    public static final byte B5 = 5;
    public static final byte EXECUTIVE = 6;
    /**
     * One past EXECUTIVE; DefaultPagePixelSize has an entry at this index but DefaultPhysicalSize
     * does not.
     */
    public static final byte MAX_PAPER_SIZE = 7;
    
    public static final byte HORIZONTAL_BINDING = 0;
    public static final byte VERTICAL_BINDING = 1; 				
    public static final byte ONE_UP = 1;
    public static final byte TWO_UP = 2;
    public static final byte FOUR_UP = 4;
    public static final byte EIGHT_UP = 8;
    public static final byte SIXTEEN_UP = 16;    				

    public static final byte PNG = 4;
    
    /**
     * This is an inner, non-static class, so each PageSize belongs to a PrtDrv instance and the
     * arrays below are built anew for every PrtDrv.
     */
    public class PageSize { 
    	public int width;
    	public int height;
       	public PageSize (int x, int y) { width = x; height = y;}
   	}
	
	/**
	 * Indexed by paper-size code 0 to 7; the last entry, at MAX_PAPER_SIZE, repeats the A4 size.
	 */
	final public PageSize DefaultPagePixelSize[] = {
			new PageSize(785, 1135), //A4 = 0
			new PageSize(1135, 1620),//A3 = 1
			new PageSize(551, 785),  //A5 = 2
			new PageSize(816, 1066), //LETTER = 3
			new PageSize(816, 1366), //LEGAL = 4
			new PageSize(659, 784),  //B5 = 5
			new PageSize(691, 1016),  //EXECUTIVE = 6
			new PageSize(785, 1135) 
		};
    
    /**
     * Sizes are in millimetres, e.g. A4 is 210 by 297. Only codes 0 to 6 are valid here; index 7
     * throws ArrayIndexOutOfBoundsException.
     */
    final  public PageSize DefaultPhysicalSize[] = {
    		new PageSize(210, 297), //A4
    		new PageSize(297, 420), //A3
    		new PageSize(148, 210), //A5
    		new PageSize(216, 279), //LETTER
    		new PageSize(216, 356), //LEGAL
    		new PageSize(182, 257), //B5
    		new PageSize(184, 267)  //EXECUTIVE
    	};
    
    //Error codes
    public static final int OK = 0 ;
    public static final int INVALID_PARAMETER = 1;
    public static final int INVALID_PNG_FILE = 2;
    public static final int INVALID_PNG_FILE_NAME = 3;
    public static final int MEMORY_OVERFLOW = 4;
    public static final int FILE_WRITE_ERROR = 5;
    public static final int FILE_READ_ERROR = 6;
    public static final int PNG_FILE_ERROR =7;
    public static final int PNG_WRITE_ERROR = 8 ;
    public static final int UNSUPPORT_IMAGE_TYPE = 9;
    public static final int UNSUPPORT_TIFF_FILE = 10;
    public static final int UNSUPPORT_GIF_FILE = 11;
    public static final int UNKNOWN_ERROR = 12;

	static {
		// If the library can't be found, loadLibrary throws UnsatisfiedLinkError and class
		// initialization fails, so no PrtDrv can be created.
		System.loadLibrary("prtdrv");
	}
	//Initialize
	public final native boolean OpenPrintDevice(	byte clrparam, byte qualityparam, byte dupParam, byte paperParam, 
											int resolution, byte nupParam, 
											String mlang, String mparser, String mdpfenv, byte nupOtoParam, String jobName);
	//Output Page
	public final native int OutputPage(String[] filenames, int frames, int firstpage, String outputfile, byte outFormat, byte dither);
	//Set Printer options
	public final native void SetNupParameter(byte percolate_page, byte outputside, byte swap_Adir, byte pagestyle);
	
	public final native void ClosePrintDevice(String msgloop);
	
	/**
	 * Thin wrapper; like the other Drv methods it adds no checks or conversions of its own.
	 */
	public void DrvSetNupParameters(byte percolate_page, byte outputside, byte swap_Adir, byte pagestyle){
		SetNupParameter(percolate_page, outputside, swap_Adir, pagestyle);
	}
	
	public boolean DrvOpenPrintDevice(	byte clrparam, byte qualityparam, byte dupParam, byte paperParam, 
										int resolution, byte nupParam,
										String mlang, String mparser, String mdpfenv, byte nupOtoParam, String jobName){
		return OpenPrintDevice(	clrparam, qualityparam, dupParam, paperParam, 
								resolution, nupParam, 
								mlang, mparser, mdpfenv, nupOtoParam, jobName			
							);
	}
	
	public int DrvOutputPage(String[] filenames, int frames, int firstpage, String outputfile, byte outFormat, byte dither){
		return OutputPage(filenames, frames, firstpage, outputfile, outFormat, dither);
	}
	
	public void DrvClosePrintDevice(String msgloop){
		ClosePrintDevice(msgloop);
	}
}

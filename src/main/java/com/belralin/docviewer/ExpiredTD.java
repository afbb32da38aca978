package com.belralin.docviewer;

/**
 * The validity data a protected document carries: first and last day (yyyyMMdd...), the device it
 * is bound to, its path and format version. HVEBDOCUMENT.setExpriedData fills it; DocScreenView
 * checks it after loading.
 */
public class ExpiredTD {
	public String BeginDate;
	public String ExpiredDate;
	public String DevID;
	public String path;
	public int version;
}

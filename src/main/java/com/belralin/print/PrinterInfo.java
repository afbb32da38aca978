/*
 * Holds one printer's stored values plus display strings worked out in the constructor: colorMode
 * from isColor, language from a numeric code, and statusText from a state code.
 */
package com.belralin.print;

class PrinterInfo {

	final PrintSetting owner;
	long rowId;
	String name;
	String address;
	String colorMode;
	boolean isColor;
	String language;
	String statusText;
	int state;
	int port;
	String description;
	String makeModel;
	String deviceId;
	String deviceLocation;

	public PrinterInfo(PrintSetting printSetting, long id, String strName,
			String strAddress, int port, boolean isColor, int language,
			int state, String strDescription, String strMakeModel,
			String strDeviceId, String strDeviceLocation) {
		owner = printSetting;
		rowId = id;
		name = strName;
		address = strAddress;
		this.isColor = isColor;
		this.port = port;
		description = strDescription;
		makeModel = strMakeModel;
		deviceId = strDeviceId;
		deviceLocation = strDeviceLocation;
		if (isColor)
			colorMode = "Color";
		else
			colorMode = "Mono";
		// Only codes 1 and 2 get names; 0 or any other value shows Unknown.
		if (language == 1)
			this.language = "LaserJet(PCL6)";
		else if (language == 2)
			this.language = "InkJet(PCL3GUI)";
		else
			this.language = "Unknown";
		// Codes 1, 3, 4 and 5 have labels; 2 and any code not listed, such as 0 or 6, fall to
		// unknown.
		switch (state) {
		case 1:
			statusText = "other";
			break;

		case 3:
			statusText = "idle";
			break;

		case 4:
			statusText = "printing";
			break;

		case 5:
			statusText = "warmup";
			break;

		default:
			statusText = "unknown";
			break;
		}
	}
}

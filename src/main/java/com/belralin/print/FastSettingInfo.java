package com.belralin.print;

/**
 * One saved fast setting, a row of the fast_setting table. The fields hold the values under the
 * table's column names; applyCurrFastSetting copies them into the config defaults.
 */
class FastSettingInfo {

	final PrintSetting owner;
	long id;
	String name;
	byte pageSize;
	byte nUpOrientation;
	boolean isOrder;
	byte quality;
	byte printEmulator;
	byte nUp;
	byte nUpBorder;
	byte nUpOrder;
	byte mirror;
	byte colorMode;
	String bgName;
	String bgFullName;
	byte bgFitPage;
	boolean bgFirstOnly;
	boolean bgEnable;
	String wmFullName;
	byte wmPageSize;
	int wmPenWidthLevel;
	int wmPenColor;
	int wmTextSizeLevel;
	int wmTextColor;
	int wmTextAngle;

	FastSettingInfo(PrintSetting printSetting, long id, String name, byte pageSize,
			byte nUpOrientation, boolean isOrder, byte quality, byte printEmulator, byte nUp,
			byte nUpBorder, byte nUpOrder, byte mirror, byte colorMode, String bgName,
			String bgFullName, byte bgFitPage, boolean bgFirstOnly, boolean bgEnable,
			String wmFullName, byte wmPageSize, int wmPenWidthLevel, int wmPenColor,
			int wmTextSizeLevel, int wmTextColor, int wmTextAngle) {
		owner = printSetting;
		this.id = id;
		this.name = name;
		this.pageSize = pageSize;
		this.nUpOrientation = nUpOrientation;
		this.isOrder = isOrder;
		this.quality = quality;
		this.printEmulator = printEmulator;
		this.nUp = nUp;
		this.nUpBorder = nUpBorder;
		this.nUpOrder = nUpOrder;
		this.mirror = mirror;
		this.colorMode = colorMode;
		this.bgName = bgName;
		this.bgFullName = bgFullName;
		this.bgFitPage = bgFitPage;
		this.bgFirstOnly = bgFirstOnly;
		this.bgEnable = bgEnable;
		this.wmFullName = wmFullName;
		this.wmPageSize = wmPageSize;
		this.wmPenWidthLevel = wmPenWidthLevel;
		this.wmPenColor = wmPenColor;
		this.wmTextSizeLevel = wmTextSizeLevel;
		this.wmTextColor = wmTextColor;
		this.wmTextAngle = wmTextAngle;
	}
}

package com.eg.anprint.PrtManage;

import android.util.Log;

import com.eg.android.NetSearch.SNMP;

/*
 * This class provide basic information of the printer.
 */
public class Printer{
	//Emulator type(PCL)
    public static final int UNKNOWN  = 0;
    public static final int LASERJET_PCL_SUPPORTED = 1;
    public static final int INKJET_PCL_SUPPORTED = 2;
	
	public PrintInfo[] item;
	public int totalCount;//count of printers have come up.
	
	/**
	 *	This class defines the structure of some useful printer information
	 *  which can be accessed by the SNMP class. 
	 */
	public class PrintInfo{	
		public SNMP.EGPRINTERINFO m_printerInfo;
		public SNMP.EGPRINTERSTS m_printersts;
		public int emulator;
		public SNMP.EGPort9100Info m_portinfo;
		public boolean isColorSupported;
		public int duplexSupported;
	}
	
	/**
	 * Runs the SNMP search and every per-printer query inside the constructor. item is null when
	 * totalCount is 0 or less.
	 */
	public Printer(){
		SNMP snmp = new SNMP();
		totalCount =snmp.FindNetPrinter();
		if(totalCount > 0){
			item = new PrintInfo[totalCount];
			for(int i=0; i<totalCount; i++){
				item[i] = new PrintInfo();
				
				//Get printer basic information
				item[i].m_printerInfo = snmp.GetPrinterInfo(i);
				
				// A skipped entry keeps the defaults (emulator UNKNOWN, no colour, duplex 0, null
				// status and port info), so callers must check m_printerInfo.
				if(item[i].m_printerInfo == null){
					continue;
				}
				String printIp = item[i].m_printerInfo.ip;
				
				//Initial printer status.
				item[i].m_printersts = snmp.GetPrinterStatus(printIp);
				
				//Get printer Emulator(PCL)
				int emulatorSupported = snmp.isPCLSupported(printIp);
				
				int markerMarkTec = snmp.GetMarkerTechSupported(printIp);
				
				Log.d("Printer!!!!!!!!!!!!!!!!!!!!!!!!!!","item[i].emulatorSupported = "+emulatorSupported+",item[i].markerMarkTec = "+markerMarkTec);
				// Only the low bit of the PCL result counts. Marker codes 3 to 5 map to laser, 12
				// to 14 to inkjet, and any other code to UNKNOWN.
				if((emulatorSupported&1)!=0){
					switch(markerMarkTec){
					case 3:
					case 4:
					case 5:
					item[i].emulator=LASERJET_PCL_SUPPORTED;
						break;
					case 12:
					case 13:
					case 14:
					item[i].emulator=INKJET_PCL_SUPPORTED;
						break;
					default:
						item[i].emulator=UNKNOWN;
					}
				}else {
					item[i].emulator= UNKNOWN;
				}
				
				//Get printer color support.
				if(snmp.isColorSupported(printIp)==1){
					item[i].isColorSupported=true;
				}
				
				//Get printer duplex support.
				item[i].duplexSupported = snmp.isDuplexSupported(printIp);
				
				//Get printer port 9100 information
				item[i].m_portinfo = snmp.get9100PortInfo(printIp);
				
			}
		}else {
			//total count = 0 means no printer.
			item = null;
		}
	}

}

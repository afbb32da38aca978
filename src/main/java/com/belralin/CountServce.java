/*
 * Started-only service that reports device identifiers once per install. On creation it reads the
 * "isSended" flag from the private "ftp_loginfo" preferences. If the flag is unset, it collects
 * IMEI, Android ID, MAC address and a fixed software label into a map and starts an HttpPostThread
 * whose replies go to CountServceHandler. If the flag is set, it stops itself at once. The post
 * address is the base URL that Constant.serverUrl resolves for "statistics_server_url" followed by
 * the fixed path below.
 */
package com.belralin;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.belralin.docviewer.Constant;
import com.belralin.net.HttpPostThread;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public class CountServce extends Service 
{
	//a new Handler to process message
	private Handler handler = new CountServceHandler(this);
	
	/**
	 * This is only a path; onCreate prepends the configured statistics server base.
	 */
	private String serverUrl = "/NowTest/AlipayMobile/TradeUnicom.aspx";
	private SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private boolean isSent;
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		// Returning null makes the service startable but not bindable.
		return null;
	}
	
	@Override
	public void onCreate() 
	{	
	
		DebugLog.debug("devtag", "service start");
		//send message from application 
		prefs=getSharedPreferences("ftp_loginfo",MODE_PRIVATE); 
		editor=prefs.edit();	
		isSent=prefs.getBoolean("isSended", false);
		DebugLog.debug("devtag", "service isSended = " + isSent);
		// The post is sent only while the preference flag is false. The service is not stopped on
		// this branch, so it stays alive while the thread runs.
		if(!isSent)
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("imei",getDeviceImei());
			map.put("androidID", getAndroidId());
			map.put("wifiMac", getWifiMac());
			map.put("softVersion", "X-Office-Pad_AN_E_V_partner");
			new HttpPostThread(handler,getNetworkExtraInfo(),Constant.serverUrl(this, "statistics_server_url") + serverUrl,map).start();
		}
		else
		{
			stopSelf();
		}
	}
	
	/**
	 * Returns an empty string when no network is active, otherwise whatever
	 * NetworkInfo.getExtraInfo gives, which can be null. The type-name checks only print to
	 * standard output and do not change the result.
	 */
	public String getNetworkExtraInfo() 
	{
		String extroInfo = "";
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) 
		{
			// WIFI type
			if (networkInfo.getTypeName().equals("WIFI"))
			{
				System.out.println("WIFI");
			}
			// EDGE(2g) type
			if (networkInfo.getTypeName().equals("EDGE"))
			{
				System.out.println("EDGE");
			}
			
			extroInfo = networkInfo.getExtraInfo();
		}

		return extroInfo;
	}
	
	/**
	 * get imei of the device
	 */
	protected String getDeviceImei() 
	{
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	/**
	 * get wifi mac address
	 */
	protected String getWifiMac()
	{
		// Tries the wlan0 address file first, then the eth0 file when that gives nothing. If the
		// eth0 file is missing, the exception is logged and the result is "". trim removes the
		// trailing newline these files contain.
		String strMacAddress = null;
		try
		{
			// A single read into this buffer is used, so only the bytes returned by that first
			// read are kept.
			final int ctMx = 8192;
			byte[] sB = new byte[ctMx];
			int ctRb;
			if(new File("sys/class/net/wlan0/address").exists())
			{
			    FileInputStream fin = new FileInputStream("sys/class/net/wlan0/address");
			    ctRb = fin.read(sB);
			    if(ctRb > 0)
			        strMacAddress = new String(sB, 0, ctRb,"utf-8");
			}
			if(strMacAddress == null || strMacAddress.length() == 0)
			{
//				获取有线网的MAC地址
			    FileInputStream fin = new FileInputStream("sys/class/net/eth0/address");
			    ctRb = fin.read(sB);
			    if(ctRb > 0)
			        strMacAddress = new String(sB, 0, ctRb,"utf-8");
			}
			if(strMacAddress == null || strMacAddress.length() == 0)
				strMacAddress = "";
		}
		catch(Exception e)
		{
			DebugLog.e("sample.user**exception*", "" + e.toString());
		}
		
		return strMacAddress == null ? "" : strMacAddress.trim();
	}
	
	/**
	 * get android id
	 */
	protected String getAndroidId() 
	{
		// The ANDROID_ID key is looked up through Settings.System.getString.
		String android_id = android.provider.Settings.System.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		return android_id;
	}
	
	@Override
	public void onDestroy() 
	{
		
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
	}
}

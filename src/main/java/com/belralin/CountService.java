/*
 * Unbound service that sends device identifiers to a fixed statistics URL, at most until a stored
 * flag says they were sent. onCreate checks "isSended" in the private "ftp_loginfo" preferences.
 * While the flag is false, it puts IMEI, Android ID, MAC address and a constant version label into
 * a map. It then hands the map, the active network's extra info and the URL to a new
 * HttpPostThread, whose results arrive at CountServiceResultHandler built with this service. When
 * the flag is true, the service stops itself immediately.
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

import com.belralin.net.HttpPostThread;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public class CountService extends Service {
    // a new Handler to process message
    private Handler handler = new CountServiceResultHandler(this);

    /**
     * The absolute endpoint is passed to HttpPostThread as given, with no base URL prepended.
     */
    private String serverUrl = "http://www.stats-server.example/NowTest/AlipayMobile/TradeUnicom.aspx";
    private SharedPreferences prefs;

    SharedPreferences.Editor editor;
    private boolean isSent;

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means clients can start this service but not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        // send message from application
        prefs = getSharedPreferences("ftp_loginfo", MODE_PRIVATE);
        editor = prefs.edit();
        isSent = prefs.getBoolean("isSended", false);
        // While the flag is unset, nothing here stops the service, so it keeps running after the
        // post thread starts.
        if (!isSent) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("imei", getDeviceImei());
            map.put("androidID", getAndroidId());
            map.put("wifiMac", getWifiMac());
            map.put("softVersion", "X-Office-Pad_AN_E_V_partner");
            new HttpPostThread(handler, getNetworkExtraInfo(), serverUrl, map).start();
        } else {
            stopSelf();
        }
    }

    /**
     * Gives "" when getActiveNetworkInfo returns null. Otherwise it returns getExtraInfo, which
     * may itself be null. The WIFI and EDGE comparisons only print the type name.
     */
    public String getNetworkExtraInfo() {
        String extroInfo = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            // WIFI type
            if (networkInfo.getTypeName().equals("WIFI")) {
                System.out.println("WIFI");
            }
            // EDGE(2g) type
            if (networkInfo.getTypeName().equals("EDGE")) {
                System.out.println("EDGE");
            }

            extroInfo = networkInfo.getExtraInfo();
        }

        return extroInfo;
    }

    /**
     * get imei of the device
     */
    protected String getDeviceImei() {
        TelephonyManager tm =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * get wifi mac address
     */
    protected String getWifiMac() {
        // Reads the wlan0 sysfs address first, then falls back to eth0 when nothing was read. Any
        // exception, such as a missing eth0 file, is logged and leaves the result empty. The final
        // trim strips the newline at the end of the file contents.
        String strMacAddress = null;
        try {
            final int ctMx = 8192;
            // Only one read call fills this 8192-byte buffer, and ctRb bytes of it are decoded as
            // UTF-8.
            byte[] sB = new byte[ctMx];
            int ctRb;
            if (new File("sys/class/net/wlan0/address").exists()) {
                FileInputStream fin =
                        new FileInputStream("sys/class/net/wlan0/address");
                ctRb = fin.read(sB);
                if (ctRb > 0)
                    strMacAddress = new String(sB, 0, ctRb, "utf-8");
            }
            if (strMacAddress == null || strMacAddress.length() == 0) {
                // 获取有线网的MAC地址
                FileInputStream fin = new FileInputStream("sys/class/net/eth0/address");
                ctRb = fin.read(sB);
                if (ctRb > 0)
                    strMacAddress = new String(sB, 0, ctRb, "utf-8");
            }
            if (strMacAddress == null || strMacAddress.length() == 0)
                strMacAddress = "";
        } catch (Exception e) {
            DebugLog.e("sample.user**exception*", "" + e.toString());
        }

        return strMacAddress == null ? "" : strMacAddress.trim();
    }

    /**
     * get android id
     */
    protected String getAndroidId() {
        // The value is read with the Settings.System accessor, using the
        // Settings.Secure.ANDROID_ID key name.
        String android_id =
                android.provider.Settings.System.getString(getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
        return android_id;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {

        super.onStart(intent, startId);
    }

}

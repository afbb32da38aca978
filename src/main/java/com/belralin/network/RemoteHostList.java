/*
 * Finds other hosts on the local IPv4 /24 network by pinging each address, and lists them in a
 * grid. checkNetwork takes the subnet prefix and this device's last octet from Wi-Fi or Ethernet.
 * It reports through handler messages: 3 when no usable network is found, 4 when the prefix is
 * known. startScan spreads the pings over 15 threads, each covering a 17-address slice through
 * scanRange. If ping output says the operation is not permitted, permitted is cleared, that slice
 * stops, and onDestroy shows a notice.
 */
package com.belralin.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class RemoteHostList extends Activity {

	ArrayList hosts;
	RemoteHostList self;
	private GridView hostGrid;
	/**
	 * Address prefix including the trailing dot, for example "192.168.1.", set by checkNetwork and
	 * null until a network has been examined.
	 */
	String subnet;
	private int localLastOctet;
	StringListAdapter hostAdapter;
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// Item id 0 is the refresh entry handled in onOptionsItemSelected.
		menu.add(0,0,0,MResource.getIdByName(getApplication(), "string", "refresh"));
		return super.onCreateOptionsMenu(menu);
	}
	
	private WifiManager wifiManager;
	String smbPath;
	private String loadingText;
	boolean netBad = false;
	ThemedDialog scanDialog;
	
	String noHostText;
	private Resources resources;
	private String hintText;
	Handler handler = new RemoteHostHandler(this);
	DialogBuilder alertBuilder;
	/**
	 * permitted becomes false once ping reports it cannot run; onDestroy clears reportFailure when
	 * that has happened.
	 */
	public boolean permitted = true;
	public boolean reportFailure = true;
	
	
	/**
	 * Created with the activity and started from checkNetwork only while the address prefix is
	 * still "0.0.0.".
	 */
	RemoteHostDelayedCheckThread delayedCheck = new RemoteHostDelayedCheckThread(this);
	
	public String ping(String prefix,int host) throws IOException {
		String address = prefix + host;
		StringBuilder result = new StringBuilder();
		BufferedInputStream input = null;
		Process p = new ProcessBuilder().command("/system/bin/ping", "-c", "1","-w", "1", address).redirectErrorStream(true).start();
		InputStream iStream = p.getInputStream();
		input = new BufferedInputStream(iStream);
		int len = -1;
		byte[] buf = new byte[1024];
		// The stream ends when the ping process closes its output, so this loop collects the whole
		// report.
		while ((len = input.read(buf)) != -1) {
			result.append(new String(buf, 0, len));
		}
		input.close();
		iStream.close(); 
		return result.toString();
	}

	/**
	 * Pings from start to end inclusive, one address at a time, and collects the addresses whose
	 * output shows a reply.
	 */
	public ArrayList scanRange(int start, int end) {
		ArrayList list = new ArrayList();
		for (int i = start; i <= end; i++) {
			if(i == 1 || i == localLastOctet || i == 255){//skip .1, the local address and .255
				continue;				
			}
			try {
				String reply = ping(subnet, i);
				Log.d("HostScan","ping result is ----> "+reply);
				// A "not permitted" reply means ping cannot run here at all, so the flag is
				// cleared and the rest of this slice is abandoned.
				if(reply.contains("not permitte")){
					permitted = false;
					break;
				}
				// A host is kept unless the output reports zero packets received, an invalid
				// address or an unreachable host.
				if (!(reply.contains("0 received") 
						|| reply.contains("Invalid") 
						|| reply.contains("unreachable"))) {
					list.add(subnet + i);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	
	//get the first IPv4 address of an active, non-loopback, non-virtual interface
	public static InetAddress localAddress(){
		try {
			Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
			while(enumeration.hasMoreElements()){
				NetworkInterface ni = enumeration.nextElement();
				if(ni.isLoopback() || ni.isVirtual() || (!ni.isUp())){
					continue;
				}
				Enumeration<InetAddress> addresses = ni.getInetAddresses();
				while(addresses.hasMoreElements()){
					InetAddress ia = addresses.nextElement();
					if(ia instanceof Inet6Address){
						continue;
					}
					return ia;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when no interface qualifies or when enumeration throws.
		return null;
	}
	
	final void checkNetwork(){
		ConnectivityManager connManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if(info == null){//no active network
			handler.sendEmptyMessage(3);
			return;
		}
		boolean available = info.isAvailable();
		boolean connected = info.isConnected();
		if(available && connected){//if the device is connected to a network,check it's network type
			String type = info.getTypeName();
			// On Wi-Fi the address comes from getLocalIp; if Wi-Fi is switched off, message 3 is
			// sent here and subnet is left as it was.
			if("WIFI".equals(type)){
				wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
				if(!wifiManager.isWifiEnabled()){
					handler.sendEmptyMessage(3);
				}else{
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if(wifiInfo!=null){
						String localIp = getLocalIp();
						subnet = localIp.substring(0,localIp.lastIndexOf('.')+1);
						localLastOctet = Integer.valueOf(localIp.substring(localIp.lastIndexOf(".")+1));
					}
				}				
			}else{
				// Types beginning with "ETH" use localAddress instead; any other network type
				// leaves subnet as it was.
				if("ETH".equals(type.substring(0,3))){
					
					String localIp = localAddress().getHostAddress();
					subnet = localIp.substring(0, localIp.lastIndexOf('.') + 1);
					
					localLastOctet = Integer.valueOf(localIp.substring(localIp.lastIndexOf(".")+1));
				}
			}
			// A prefix of "0.0.0." is left to delayedCheck, which starts only if it is not already
			// running. Any other prefix sends message 4, and a missing prefix sends message 3.
			if(subnet!=null){
				if(subnet.equals("0.0.0.")){
					if (!delayedCheck.isAlive()){
						delayedCheck.start();	
					}
				}else{
					handler.sendEmptyMessage(4);
				}
			}else{
				handler.sendEmptyMessage(3);
			}
		}else{//the network is not available
			handler.sendEmptyMessage(3);
		}
	}
	public void initList() {
		hosts = new ArrayList();
		hostGrid = (GridView) findViewById(MResource.getIdByName(getApplication(), "id", "gv_host"));
		hostAdapter = new StringListAdapter(this, null);
		hostGrid.setAdapter(hostAdapter);
	}
	public void startScan(){
		for(int i = 1;i<=15;i++){
			// Fifteen slices of 17 cover 1 to 255: i=1 gives 1..17, i=2 gives 18..34, and i=15
			// gives 239..255. scanRange skips .1, .255 and this device's own octet.
			new RemoteHostListLoadThread(this, i*17-16,i*17).start();
		}
	}
	public void bindItemClick() {
		hostGrid.setOnItemClickListener(new RemoteHostItemClickListener(this));
	}
	public String getLocalIp() {
		// The "lan_scan_address" setting, when set, stands for this device's address.
		String address = Constant.serverUrl(this, "lan_scan_address");
		// An empty or missing setting falls back to scanning the interfaces.
		if (address != null && address.length() > 0)
			return address;
		try {
			Enumeration<NetworkInterface> enumeration = NetworkInterface
					.getNetworkInterfaces();
			while (enumeration.hasMoreElements()) {
				NetworkInterface networkInterface = enumeration.nextElement();
				Enumeration<InetAddress> addresses = networkInterface
						.getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress inetAddress = addresses.nextElement();
					// Takes the first non-loopback IPv4 address of any interface, in enumeration
					// order, without checking whether the interface is up; "" is returned when
					// none is found or enumeration fails.
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())
							&& !inetAddress.getHostAddress().toString()
									.equals("null")
							&& inetAddress.getHostAddress() != null) {
						return inetAddress.getHostAddress().toString().trim();
					}
				}
			}
		} catch (Exception ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return "";
	}
	
	@Override  
    protected void onDestroy() {  
        super.onDestroy();  
        // If any slice found that ping is not permitted, reportFailure is cleared and a notice is
        // shown as the screen closes.
        if(!permitted){
        	reportFailure = false;
        	Toast.makeText(self, "Operation not permitte" , 1000).show();
        }
        
    }  
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 1 the network is checked again, and a scan starts only if a real subnet was
		// found; otherwise the check is repeated. If Wi-Fi is still off, the screen closes.
		scanDialog.show();
		if(requestCode == 1){
			if(wifiManager.isWifiEnabled()){
				checkNetwork();
				if(!subnet.equals("0.0.0.")){
					startScan();
					new RemoteHostEmptyThread(this).start();
				}else{
					checkNetwork();
				}
			}else{
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		self = this;
		setContentView(MResource.getIdByName(getApplication(), "layout","remote_host"));
		ImageView imageView = (ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "title_remote_logo"));
		imageView.setImageResource(MResource.getIdByName(getApplication(), "drawable", "xofficepro"));
		
		resources = getResources();
		noHostText = resources.getString(MResource.getIdByName(getApplication(), "string", "no_host"));
		hintText = resources.getString(MResource.getIdByName(getApplication(), "string", "hint"));
		loadingText = resources.getString(MResource.getIdByName(getApplication(), "string", "just_load"));
		
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(hintText);
		builder.setMessage(loadingText);
		// The loading dialog cannot be cancelled by the user, which is why onKeyDown dismisses it
		// explicitly on back.
		builder.setCancelable(false);
		initList();
		bindItemClick();
		new RemoteHostRefreshThread(this).start();
		scanDialog = builder.show();
		if (Constant.isMessagePush) {
			// Umeng消息推送
			com.umeng.message.f.a(this).g();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back always dismisses the scan dialog first, then falls through to the default
			// behaviour.
			scanDialog.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// Refresh clears the hosts list and passes it to both adapter lists, so the grid is
			// empty before the rescan.
			hosts.clear();
			hostAdapter.setItems(hosts);
			hostAdapter.setSortedItems(hosts);
			// A rescan needs a known subnet other than "0.0.0."; otherwise a no-Wi-Fi dialog
			// offers RemoteHostCloseListener and RemoteHostDismissListener as its buttons.
			if(subnet != null && !subnet.equals("0.0.0.")){
				scanDialog.show();
				startScan();
				new RemoteHostEmptyThread(this).start();
			}else{
				alertBuilder = new DialogBuilder(self);
				alertBuilder.setMessage(MResource.getIdByName(getApplication(), "string", "netmessage_no_wifi"))
							.setPositiveButton(MResource.getIdByName(getApplication(), "string", "alert_dialog_ok"), new RemoteHostCloseListener(this))
							.setNegativeButton(MResource.getIdByName(getApplication(), "string", "alert_dialog_cancel"), new RemoteHostDismissListener(this))
							.show();
			}			
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// 友盟 统计
		if (Constant.isStatistics) {
			com.umeng.a.a_2.a(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟 统计
		if (Constant.isStatistics) {
			com.umeng.a.a_2.b(this);
		}

	}
	
}

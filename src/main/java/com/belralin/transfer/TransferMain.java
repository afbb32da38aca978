package com.belralin.transfer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;
import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.network.RemoteHostList;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Chooses the peers that get the picture, then hands them to MultiThreadClient. The document
 * screens start it with transferFlag 0: their screen is sent again each time it changes, until
 * the transfer is closed. The screenshot screen starts it with transferFlag 1: Constants.send_bmp
 * is sent once. Peers are the addresses of the local network whose TcpServer answers.
 */
public class TransferMain extends Activity {
	public static int transferFlag = 0;

	static final int MSG_PEER_FOUND = 1;
	static final int MSG_SEARCH_END = 2;
	// sent by MultiThreadClient each time a peer has had the picture
	static final int MSG_SENT = 11;

	ArrayList<String> peers = new ArrayList<String>();
	ArrayList<String> chosen = new ArrayList<String>();
	ArrayAdapter<String> peerAdapter;
	ListView peerList;
	ThemedDialog waitDialog;
	int sentCount;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PEER_FOUND:
				peers.add((String) msg.obj);
				peerAdapter.notifyDataSetChanged();
				break;
			case MSG_SEARCH_END:
				waitDialog.dismiss();
				if (peers.isEmpty()) {
					showToast("transfermain_nopeer");
				}
				break;
			case MSG_SENT:
				sentCount++;
				if (sentCount == chosen.size()) {
					waitDialog.dismiss();
					showToast("transfermain_sent");
					finish();
				}
				break;
			default:
				break;
			}
		}
	};

	void showToast(String name) {
		ToastHelper.getInstance(this).showRes(MResource.getIdByName(getApplication(), "string", name));
	}

	/** The "lan_scan_address" setting, else this device's own IPv4 address. */
	String localAddress() {
		String address = Constant.serverUrl(this, "lan_scan_address");
		if (address != null && address.length() > 0) {
			return address;
		}
		InetAddress inetAddress = RemoteHostList.localAddress();
		return inetAddress == null ? null : inetAddress.getHostAddress();
	}

	/** True when the TcpServer of ip answers OK. */
	static boolean isPeer(String ip) {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(ip, TcpServer.PORT), 500);
			socket.setSoTimeout(1000);
			String line = Utils.getReader(socket).readLine();
			return String.valueOf(StatusCode.OK).equals(line);
		} catch (IOException e) {
			return false;
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/** Probes the other addresses of the local /24 network, 32 at a time. */
	void searchPeers() {
		peers.clear();
		peerList.clearChoices();
		peerAdapter.notifyDataSetChanged();
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(MResource.getIdByName(getApplication(), "string", "hint"))
				.setMessage(MResource.getIdByName(getApplication(), "string", "transfermain_searching"));
		waitDialog = builder.show();
		new Thread() {
			@Override
			public void run() {
				String local = localAddress();
				if (local != null) {
					String subnet = local.substring(0, local.lastIndexOf('.') + 1);
					ExecutorService exec = Executors.newFixedThreadPool(32);
					for (int i = 1; i <= 254; i++) {
						final String ip = subnet + i;
						if (ip.equals(local)) {
							continue;
						}
						exec.execute(new Runnable() {
							@Override
							public void run() {
								if (isPeer(ip)) {
									handler.obtainMessage(MSG_PEER_FOUND, ip).sendToTarget();
								}
							}
						});
					}
					exec.shutdown();
					try {
						exec.awaitTermination(60, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				handler.sendEmptyMessage(MSG_SEARCH_END);
			}
		}.start();
	}

	void send() {
		chosen = new ArrayList<String>();
		SparseBooleanArray checked = peerList.getCheckedItemPositions();
		for (int i = 0; i < peers.size(); i++) {
			if (checked.get(i)) {
				chosen.add(peers.get(i));
			}
		}
		if (chosen.isEmpty()) {
			showToast("transfermain_choose");
			return;
		}
		MultiThreadClient client = new MultiThreadClient(handler, chosen, this);
		if (transferFlag == 0) {
			// The document screen captures itself while isOpen is set, then sets isrun; the
			// client's thread sends each capture until the transfer is closed.
			MultiThreadClient.flag = true;
			MultiThreadClient.isOpen = true;
			client.sendPhoto();
			finish();
		} else {
			sentCount = 0;
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle(MResource.getIdByName(getApplication(), "string", "hint"))
					.setMessage(MResource.getIdByName(getApplication(), "string", "transfermain_sending"));
			waitDialog = builder.show();
			client.sendPhoto();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(getApplication(), "layout", "transfer_main"));
		peerList = (ListView) findViewById(MResource.getIdByName(getApplication(), "id", "lv_transfer_peers"));
		peerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, peers);
		peerList.setAdapter(peerAdapter);
		peerList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		findViewById(MResource.getIdByName(getApplication(), "id", "btn_transfer_send")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						send();
					}
				});
		findViewById(MResource.getIdByName(getApplication(), "id", "btn_transfer_refresh")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						searchPeers();
					}
				});
		searchPeers();
	}
}

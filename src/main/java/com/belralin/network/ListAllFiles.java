/*
 * Browses an SMB share whose URL arrives in the "smb" intent extra. If the host has saved
 * auto-login details, the screen shows a prefilled login dialog. Otherwise it starts connecting at
 * once, showing a loading dialog while a watchdog thread runs. Login details are stored per host
 * in shared preferences as one slash-joined string. ListAllFilesConnectThread does the listing,
 * and the back key uses currentFile to climb one folder at a time; onCreate must call initLogin
 * before bindListeners, because bindListeners uses views that initLogin looks up.
 */
package com.belralin.network;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import jcifs.smb.SmbFile;

import java.util.ArrayList;

public class ListAllFiles extends Activity {
	ArrayList files = null;
	SmbFile currentFile;
	FileListAdapter fileAdapter;
	private GridView fileGrid;
	public boolean isSearching;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private View loginView;
	EditText nameEdit;
	EditText passwordEdit;
	TextView hostText;
	private CheckBox savePasswordBox;
	CheckBox autoLoginBox;
	String smbUrl;
	String host;
	boolean connected = false;

	String userName;
	String password;

	private String justLoadText;

	private Resources resources;
	private String waitText;

	String connectNotice;

	String reasonText;

	/**
	 * Resolves every user-facing string once; initLogin calls this first so the dialog texts exist
	 * before any dialog is built.
	 */
	public void loadStrings() { // load strings
		resources = getResources();
		justLoadText = resources.getString(MResource.getIdByName(getApplication(), "string", "just_load"));
		waitText = resources.getString(MResource.getIdByName(getApplication(), "string", "pel_wait"));
		connectNotice = resources.getString(MResource.getIdByName(getApplication(), "string", "noti_connect"));

		// reasonText joins four reason lines and then, after a blank line, the reconnect prompt.
		reasonText = resources.getString(MResource.getIdByName(getApplication(), "string", "noti_reason")) + "\n"
				+ resources.getString(MResource.getIdByName(getApplication(), "string", "noti_reason1")) + "\n"
				+ resources.getString(MResource.getIdByName(getApplication(), "string", "noti_reason2")) + "\n"
				+ resources.getString(MResource.getIdByName(getApplication(), "string", "noti_reason3")) + "\n"
				+ "\n" + resources.getString(MResource.getIdByName(getApplication(), "string", "noti_reconnect"));
	}

	/**
	 * Stores one entry per host; for example user "bob", password "pw" and auto-login true are
	 * saved as "bob/pw/true", which loadPreference splits back into three parts.
	 */
	public void savePreference(String host, String username, String password, boolean isAutoLogin) {
		String value = username + "/" + password + "/" + isAutoLogin;
		prefsEditor.putString(host, value);
		// commit writes synchronously, so the value is stored before this method returns.
		prefsEditor.commit();
	}

	public String[] loadPreference(String host) {
		// The literal "null" is the default for a missing host, so a host with no entry makes this
		// return null rather than an array.
		String result = prefs.getString(host, "null"); //$NON-NLS-1$
		String[] info = null;
		if (!result.equals("null")) { //$NON-NLS-1$
			info = result.split("/"); //$NON-NLS-1$
		}
		return info;
	}

	public void initLogin() {
		loadStrings();
		prefs = getSharedPreferences("loninInfo1", 0);
		prefsEditor = prefs.edit();
		// self is this activity, assigned by a field initializer that runs before onCreate.
		LayoutInflater inflater = LayoutInflater.from(self);
		loginView = inflater.inflate(MResource.getIdByName(getApplication(), "layout", "login"), null);
		nameEdit = (EditText) loginView.findViewById(MResource.getIdByName(getApplication(), "id", "et_name"));
		passwordEdit = (EditText) loginView.findViewById(MResource.getIdByName(getApplication(), "id", "et_passwd"));
		hostText = (TextView) loginView.findViewById(MResource.getIdByName(getApplication(), "id", "tv_host"));

		savePasswordBox = (CheckBox) loginView.findViewById(MResource.getIdByName(getApplication(), "id", "login_cb1"));
		autoLoginBox = (CheckBox) loginView.findViewById(MResource.getIdByName(getApplication(), "id", "login_cb2"));

		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(MResource.getIdByName(getApplication(), "string", "hint"));

		builder.setMessage(justLoadText);
		loginDialog = builder.create();
		loginDialog.setOnCancelListener(new ExitConfirmCancelListener(this));
		Intent intent = getIntent();
		smbUrl = intent.getStringExtra("smb"); //$NON-NLS-1$
		host = smbUrl.substring(smbUrl.lastIndexOf('@') + 1);
		String[] info = loadPreference(host);
		// Only an entry whose third field is "true" prefills the fields and shows the login
		// dialog; any other case connects at once.
		if (info != null && info[2].equals("true")) { //$NON-NLS-1$
			nameEdit.setText(info[0]);
			passwordEdit.setText(info[1]);
			autoLoginBox.setChecked(true);
			nameEdit.requestFocus();
			nameEdit.setSelection(nameEdit.getText().length());
			reconnectDialog = createLoginDialog();
			reconnectDialog.show();
		} else {
			// The connect thread and the watchdog in loginThread start together with the loading
			// dialog; loginThread was built at construction and, being a Thread, can be started
			// only once.
			new ListAllFilesConnectThread(this, smbUrl).start();
			loginThread.start();
			loginDialog.show();
		}
		// The adapter is created right after the connect thread starts, so files may still be null
		// at this point.
		fileAdapter = new FileListAdapter(this, files);
		fileGrid = (GridView) findViewById(MResource.getIdByName(getApplication(), "id", "gv_file"));
		fileGrid.setAdapter(fileAdapter);
	}

	// builds the login dialog once and reuses it afterwards
	public ThemedDialog createLoginDialog() {
		if (reconnectDialog != null) {
			return reconnectDialog;
		}
		// loginView must already be inflated by initLogin, since it becomes the dialog content. OK
		// runs FtpLogonOkListener, Cancel runs ExitOkListener, and cancelling with the back key
		// runs ExitOnCancelListener.
		serverDialogBuilder = new DialogBuilder(this);
		serverDialogBuilder.setContentView(loginView).setTitle(MResource.getIdByName(getApplication(), "string", "logon"))
				.setPositiveButton(MResource.getIdByName(getApplication(), "string", "ok"), new FtpLogonOkListener(this))
				.setNegativeButton(MResource.getIdByName(getApplication(), "string", "cancel"), new ExitOkListener(this));
		reconnectDialog = serverDialogBuilder.create();
		reconnectDialog.setOnCancelListener(new ExitOnCancelListener(this));
		return reconnectDialog;
	}

	public void bindListeners() {
		// Both views are looked up in initLogin, so this must run after it.
		fileGrid.setOnItemClickListener(new ListAllFilesItemClickListener(this));
		savePasswordBox.setOnCheckedChangeListener(new ShowPasswordToggleListener(this));
	}

	boolean retryActive = true;
	boolean timeoutActive = true;
	boolean destroyed = false;
	DialogBuilder serverDialogBuilder;
	ThemedDialog reconnectDialog;
	ThemedDialog loginDialog;
	ListAllFiles self = this;
	/**
	 * The handler is built at construction, before onCreate, so threads started from initLogin can
	 * already post to it.
	 */
	Handler handler = new FtpMessageHandler(this);

	boolean watchdogActive = true;
	int connectAttempts = 1;
	/**
	 * Both watchdog threads are created with the activity but not started here; loginThread is
	 * started only in the connect branch of initLogin.
	 */
	Thread loginThread = new ConnectionWatchdogThread(this);
	Thread retryThread = new RetryWatchdogThread(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(getApplication(), "layout", "files"));//$NON-NLS-1$//$NON-NLS-2$
		ImageView imageView = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "list_all_files"));

		imageView.setImageResource(MResource.getIdByName(getApplication(), "drawable", "xofficepro"));

		initLogin();
		bindListeners();
		if (Constant.isMessagePush) {
			// Umeng消息推送
			com.umeng.message.f.a(this).g();
		}

	}

	ThemedDialog progressDialog;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks the activity as torn down for any code that still holds a reference to it.
		destroyed = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no folder opened yet, back falls through to the default behaviour.
			if (currentFile == null) {
				return super.onKeyDown(keyCode, event);
			}

			String parent = currentFile.getParent();

			if (parent.equals("smb://")) { //$NON-NLS-1$
				return super.onKeyDown(keyCode, event);
			}
			// Otherwise the parent folder is listed on a new connect thread and the key is
			// consumed.
			new ListAllFilesConnectThread(this, parent).start();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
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

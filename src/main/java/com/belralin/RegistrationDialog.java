/*
 * Registration dialog that lets the user tick purchasable features, enter an email and submit, and
 * that collects device identifiers and network state. The constructor records which feature to
 * pre-tick. onCreate inflates pay_dialog_layout, and initViews then finds the widgets and attaches
 * the button listeners. Server replies come back through three Handlers that hold this dialog and
 * read its context and email fields. Device IDs come from the telephony service, with a generated
 * ID saved in the psw_info1 preferences as a fallback.
 */
package com.belralin;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;
import com.belralin.net.HttpPostThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Calendar;
import java.util.HashMap;

public class RegistrationDialog extends Dialog implements android.view.View.OnClickListener {
	 TextView payObjectView;
	 EditText payEmailEdit;
	    /**
	     * The email that the result handlers save to the psw_info preferences after a successful
	     * reply.
	     */
	    String  email;
	    Button   regButton;
	    Button   activationButton;
	   
	    Button laterButton;
	    
	    /**
	     * Set by getNetworkExtraInfo to "WIFI" or "3G"; stays empty until then.
	     */
	    private String networkType="";
	    HttpPostThread  payApi;
	    	
	    /** 发送邮件线程执行结果 */
		Handler  mailHandler = new MailSendHandler(this);
		/**
		 * Handler's no-argument constructor binds to the creating thread's Looper, so the dialog
		 * must be built on a thread with a Looper, normally the main thread, where these replies
		 * are then handled.
		 */
		Handler  registerHandler = new RegisterResultHandler(this);
		Handler  activateHandler = new ActivationResultHandler(this);
		
		static HashMap cache = null;
		
		public static String statusMessage = "";
		
		/** The features ticked for purchase, as their numbers joined by "-" (e.g. "3-6"). */
		public static String versionText = "";
		
		/**
		 * Context for resources, preferences and system services; the handlers and listeners also
		 * read it to show dialogs and start activities.
		 */
		Context context;
		
    /**
     * checkedItem selects the feature box that initViews pre-ticks, from 1 to 10; any other value
     * ticks none.
     */
    public RegistrationDialog(Context context,
    		int  checkedItem) {
    	 super(context);
        
        this.context = context;
        this.checkedItem = checkedItem;
        
        
    }

    
    
	/**
	 * Looks up the about_version string on each call.
	 */
	final String getVersionText() {
		return context.getResources().getString(MResource.getIdByName(context, "string", "about_version"));
	}
	
	
	/**
	 * 获取激活状态文本
	 */
	public String getActivationStatus(boolean checked) {
		// true maps to the activated string and false to no_purchase.
		if (checked) {
			return context.getResources().getString(MResource.getIdByName(context, "string","activated"));
		} else {
			return context.getResources().getString(MResource.getIdByName(context, "string","no_purchase"));
		}
	}
	
	
	 CheckBox checkLocal;
	    CheckBox checkPdf;
	 CheckBox checkRemote;
	    CheckBox checkHandwriting;
	    CheckBox checkTts;
	    CheckBox checkTranslation;
	    CheckBox checkNote;
	    CheckBox checkScreenshot;
	    CheckBox checkShare;
	    CheckBox checkCloud;
	    
	    Button regCheckButton;
	    Button checkBackButton;
	    
	    ScrollView checkItemsScroll;
	    
	    /**
	     * Read only in initViews and set once by the constructor.
	     */
	    private int checkedItem;
	    /**
	     * Needs the layout set in onCreate first, because every widget comes from findViewById; an
	     * id that is not in the layout yields null, and the calls below then throw.
	     */
	    public void initViews() {
	    	checkLocal = (CheckBox) findViewById(MResource.getIdByName(context, "id", "check_local"));
	    	checkPdf = (CheckBox) findViewById(MResource.getIdByName(context, "id", "check_pdf"));
	    	checkNote = (CheckBox) findViewById(MResource.getIdByName(context, "id", "check_note"));
	    	checkCloud = (CheckBox) findViewById(MResource.getIdByName(context, "id", "check_cloud"));
	    	checkRemote= (CheckBox) findViewById(MResource.getIdByName(context, "id", "check_remote"));
	    	checkHandwriting = (CheckBox) findViewById(MResource.getIdByName(context, "id", "check_handwriting"));
	    	checkTts = (CheckBox) findViewById(MResource.getIdByName(context, "id", "check_tts"));
	    	checkTranslation = (CheckBox) findViewById(MResource.getIdByName(context, "id", "check_translation"));
	    	checkScreenshot = (CheckBox) findViewById(MResource.getIdByName(context, "id", "check_screenshot"));
	    	checkShare = (CheckBox) findViewById(MResource.getIdByName(context, "id", "check_share"));
	    	
	    	// Mapping: 1 local, 2 pdf, 3 remote, 4 handwriting, 5 tts, 6 translation, 7 note, 8
	    	// screenshot, 9 share, 10 cloud; for example, 6 ticks only check_translation.
	    	if (this.checkedItem == 1) {
	    		checkLocal.setChecked(true);
	    	}else if(this.checkedItem == 2){
	    		checkPdf.setChecked(true);
	    	}else if(this.checkedItem == 3){
	    		checkRemote.setChecked(true);
	    	}else if(this.checkedItem == 4){
	    		checkHandwriting.setChecked(true);
	    	}else if(this.checkedItem == 5){
	    		checkTts.setChecked(true);
	    	}else if(this.checkedItem == 6){
	    		checkTranslation.setChecked(true);
	    	}else if(this.checkedItem == 7){
	    		checkNote.setChecked(true);
	    	}else if(this.checkedItem == 8){
	    		checkScreenshot.setChecked(true);
	    	}else if(this.checkedItem == 9){
	    		checkShare.setChecked(true);
	    	}else if(this.checkedItem == 10){
	    		checkCloud.setChecked(true);
	    	}
	    	
	    	regCheckButton = (Button) findViewById(MResource.getIdByName(context, "id", "reg_check"));
	    	checkBackButton = (Button) findViewById(MResource.getIdByName(context, "id", "check_back_btn"));
	    	
	    	checkItemsScroll = (ScrollView) findViewById(MResource.getIdByName(context, "id", "check_items"));
	    	
	        payObjectView = (TextView) findViewById(MResource.getIdByName(context, "id","choose_pay_obj"));
	        payEmailEdit = (EditText) findViewById(MResource.getIdByName(context, "id", "pay_email_edit"));
	        
	        regButton = (Button) findViewById(MResource.getIdByName(context, "id", "reg_btn"));
	    	activationButton = (Button) findViewById(MResource.getIdByName(context, "id","activation_btn"));
	  
	        laterButton = (Button) findViewById(MResource.getIdByName(context, "id", "later_btn"));
	        
	        // reg_check and check_back_btn get listeners built around this dialog, and so do the
	        // register, activation and later buttons.
	        regCheckButton.setOnClickListener(new ShowPanelOneListener(this));
	        checkBackButton.setOnClickListener(new ShowPanelTwoListener(this));
	        
	        
	        regButton.setOnClickListener(new SubmitMailClickListener(this));
	        activationButton.setOnClickListener(new ActivationClickListener(this));
	        
    
	        laterButton.setOnClickListener(new DismissClickListener(this));
	       
	    }
	    
    
	    
	    /**
		 * 获取手机号码
		 */
		protected String getPhoneNumber() {
			// getLine1Number may return null or an empty string when the SIM does not expose the
			// number.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String szTel = tm.getLine1Number();
			return szTel;
		}
		
		/**
		 * 获取mac地址
		 */
		protected String getMacAddress() {
			// Stays null when neither interface file yields any bytes, and the checks below turn
			// that into an empty result.
			String str = null;

			try {
                File filemac = new File("sys/class/net/wlan0/address");
                if(filemac.exists()) {
                FileInputStream fis_wlan0 = new FileInputStream("sys/class/net/wlan0/address");
				
				int len = 0;
				byte[] buffer = new byte[8192];
				// A single read of up to 8192 bytes is taken as the whole address text.
				if ((len = fis_wlan0.read(buffer)) > 0) {
					str = new String(buffer, 0, len,"utf-8");
				}
                }
                // eth0 is tried only when wlan0 gave nothing; if the eth0 file is missing, the
                // open throws, and the catch then leads to an empty string.
                if(str == null || str.length() == 0) {
                	FileInputStream fis_eth0 = new FileInputStream("sys/class/net/eth0/address");
    				
    				int len = 0;
    				byte[] buffer = new byte[8192];
    				if ((len = fis_eth0.read(buffer)) > 0) {
    					str = new String(buffer, 0, len,"utf-8");
    				}
                }
				if(str == null || str.length() == 0) {
					return "";
				}
			} catch (Exception e) {
			    DebugLog.e("sam.chen**exception*", "" + e.toString());
			}
			// neither address file could be read
			if (str == null) {
				return "";
			}
			// trim strips surrounding whitespace, such as a trailing newline.
			return str.trim();
		}
		
		/**
		 * 获取Android_id
		 */
		protected String getAndroidId() {
			String  androidId = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			return androidId;
		}
		
		/**
		 * Returns the telephony device ID directly, which may be null; getDeviceIdOrRandom and
		 * getStoredDeviceId add fallbacks.
		 */
		protected String getDeviceId3() {
			return ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
		}
		
		 protected String getCpuSerial() {
			 // Returned unchanged when no Serial line appears within the first 99 lines or when
			 // running or reading the command fails.
			 String cpuserial = "0000000000000000";
	            Process pro;
	            try {
	                pro = Runtime.getRuntime().exec("cat /proc/cpuinfo"); 

	                InputStreamReader ir = new InputStreamReader(pro.getInputStream());
	                LineNumberReader input = new LineNumberReader(ir);
	                for(int i=1;i<100;i++)

	                {

	                    String str = input.readLine();
	                    if(str==null)
	                    {
	                        break;
	                    }

	                    // Takes the text after the first colon and trims it: "Serial : abc" gives
	                    // "abc". A line with no colon has indexOf -1, so the whole line is
	                    // returned trimmed.
	                    if(str.indexOf("Serial")>-1)
	                    {
	                         cpuserial = str.substring(str.indexOf(":")+1,

	                        str.length());
	                          return cpuserial.trim();
	                    }
	                }
	            } catch (IOException e) {

	                e.printStackTrace();
	            }

	            return cpuserial;
	        }
		
		public boolean isNetworkAvailable() {
			Context context = this.context;
			ConnectivityManager connectivity = (ConnectivityManager)
			context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// True only when an active network exists and reports itself available; no active
			// network gives false.
			if (info != null && info.isAvailable())
			{
				return true;
			}
			return false; 
		}
		
		public String  getNetworkExtraInfo()
		{
			 Context context = RegistrationDialog.this.context;
		        ConnectivityManager connMgr = (ConnectivityManager) context
		                .getSystemService(Context.CONNECTIVITY_SERVICE);
		        String extraInfo="";
		        // With no active network this returns "" and leaves networkType unchanged;
		        // otherwise it returns whatever getExtraInfo gives, which may be null.
		        NetworkInfo info = connMgr.getActiveNetworkInfo();
		        if (info != null)
		        {
		        	
		        	extraInfo = info.getExtraInfo();
		        	
		        	// Only the type names WIFI and EDGE change networkType; any other name keeps
		        	// its previous value.
		        	if(info.getTypeName().equals("WIFI")){
		        		
		        		System.out.println("WIFI");
		        		networkType = "WIFI";
		            }
		            if(info.getTypeName().equals("EDGE")){
		            	
		            	System.out.println("EDGE");
		            	networkType = "3G";
		            }
		        }
	
		        return extraInfo;
		}
		
		public String getDeviceIdOrRandom(){
			String device_id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// The fallback ID is the day, the zero-based month and the year joined without
			// padding, then random digits up to 15 characters; for example, day 5, month index 2
			// and a four-digit year give 6 date digits and 9 random ones. Nothing is saved, so
			// each call without a device ID returns a new value.
			if (device_id == null || device_id.equals("")) { // no device_id
				Calendar  calendar = Calendar.getInstance();
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					int month = calendar.get(Calendar.MONTH);
					int year = calendar.get(Calendar.YEAR);
					String  ymd = String.valueOf(day) +  String.valueOf(month) + String.valueOf(year);
						
					int[]  id = new int[15 - ymd.length()]; 
					String  randomID = "";
					 for (int i = 0; i <= id.length - 1; i++) {
					  id[i] = (int) (Math.random() * (10));
					  randomID  +=  String.valueOf(id[i]);
					 }
					 randomID = ymd + randomID;
				return randomID;
			}
			return device_id;
		}
		
		/** 生成 随即ID */
		public String generateRandomId(){
		    Calendar  calendar = Calendar.getInstance();
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int month = calendar.get(Calendar.MONTH);
			int year = calendar.get(Calendar.YEAR);
			String  ymd = String.valueOf(day) +  String.valueOf(month) + String.valueOf(year);
				
			// 15 - ymd.length() is 7 to 9 for a four-digit year, because ymd spans 6 to 8 digits.
			int[]  id = new int[15 - ymd.length()]; 
			String  randomID = "";
			 for (int i = 0; i <= id.length - 1; i++) {
			  id[i] = (int) (Math.random() * (10));
			  randomID  +=  String.valueOf(id[i]);
			 }
			 return ymd + randomID;	
		}
		
		
		/** 生成和获取ID */
		public String getStoredDeviceId() {
			String storedID = "";
			String device_id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// Without a device ID, a generated ID is stored once under "password" in psw_info1 and
			// reused on later calls, so the value stays the same across runs.
			if (device_id == null || device_id.equals("")) { // no device_id
				SharedPreferences  shared = context.getSharedPreferences("psw_info1", 0);
				if(shared.getString("password", "").equals("")) { // no stored id
				    storedID = generateRandomId();
					SharedPreferences.Editor editor = context.getSharedPreferences("psw_info1", 0).edit();  
				    editor.putString("password", storedID);  
				    editor.commit();
				} 
				 // Read back after the optional write, so both paths return the saved value.
				 storedID = context.getSharedPreferences("psw_info1", 0).getString("password", "");
			}else { 
				storedID = device_id;
			}
			Rc4Cipher  rc4 = new Rc4Cipher();
			rc4.initState("RC4_KEY_PLACEHOLDER", 4, rc4.state);
			char[] data = storedID.toCharArray();
			rc4.transform(data, data.length, rc4.state);
			return storedID;
		}
	    
	    @Override
	public void onClick(View v) {
	
	}
	    
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	       
	    	
	        // The layout must be set before initViews, which looks up every widget in it.
	        setContentView(MResource.getIdByName(context, "layout", "pay_dialog_layout"));
	        setTitle(MResource.getIdByName(context, "string", "viewer_app_name"));
	        
	        initViews();
	        super.onCreate(savedInstanceState);
	    }

	  
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	// Only the first back-key event, not auto-repeats, records whichstep "2" in psw_info1;
	    	// the default key handling still runs afterwards.
	    	if (keyCode == KeyEvent.KEYCODE_BACK &&
	    			event.getRepeatCount() == 0) {
	    	    
	    	    SharedPreferences.Editor editor = context.getSharedPreferences("psw_info1", 0).edit();  
			    editor.putString("whichstep", "2");  
			    editor.commit();
	    	}
	    	return super.onKeyDown(keyCode, event);
	    }
	   
	    
    
}

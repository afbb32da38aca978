/*
 * Shows a login form and a register form in one activity and flips between them with
 * FlipAnimation. A button click validates the fields, shows the progress dialog through handler
 * message 0, records the request kind in request_type, and starts EverBoxThreadUtil with the form
 * values and the server address from et_url. The handler's case 10 reads the reply text and, by
 * request_type, shows an error, saves the login data and opens MainActivity, or flips back after
 * registering. init must run after every setContentView because it looks the views up again, and
 * keyCodeBack lets Back cancel a pending reply.
 */
package com.belralin.everbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belralin.DeviceIdProvider;
import com.belralin.DialogBuilder;
import com.belralin.FlipAnimation;
import com.belralin.ThemedDialog;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.everbox.util.EverBoxThreadUtil;
import com.belralin.everbox.util.UtilTools;
import com.umeng.a.a_2;
import com.umeng.message.f;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends Activity {

	/**
	 * Values of request_type; the handler's case 10 branches on them to parse the reply.
	 */
	public static final int REQUEST_LOGON = 1;
	public static final int REQUEST_REGISTER = 2;
	/**
	 * Id passed to showDialog and matched in onCreateDialog; a message with what PROGRESS_HIDDEN
	 * dismisses that dialog and reports a failed login.
	 */
	private static final int DIALOG_PROGRESS = 0;
	private static final int PROGRESS_HIDDEN = 2;
	LinearLayout logon_layout;
	LinearLayout login_url;
	EditText et_url;
	LoginActivity mSelf = this;
	int request_type = REQUEST_LOGON;
	EditText username;
	EditText password;
	CheckBox savepwd;
	private Button login;
	private Button register;
	private SharedPreferences mPreferences;
	/**
	 * Editor shared by init and the handler; its puts take effect only at commit.
	 */
	SharedPreferences.Editor editor;

	LinearLayout register_layout;
	EditText reg_name;
	EditText reg_account;
	EditText reg_password;
	/**
	 * Created the first time onCreateDialog runs for DIALOG_PROGRESS and null until then, which
	 * onKeyDown checks.
	 */
	ThemedDialog showProgress;
	private Button submit, back,login1;
	/**
	 * One listener serves every button and tells them apart by resource ids looked up by name at
	 * click time.
	 */
	View.OnClickListener btnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// Checks the network first, then requires both fields to be non-blank, with
			// isAvailable showing login_err otherwise, before any request starts.
			if (v.getId() == MResource.getIdByName(mSelf.getApplication(), "id", "login")) {// 登录
				if (UtilTools.isNetworkAvailable(LoginActivity.this)) {
					String userName = username.getText().toString();
					String userPassword = password.getText().toString();
					if (isAvailable(userName, true) && isAvailable(userPassword, true)) {
						// Message 0 makes the handler show the progress dialog on the main thread.
						Message msg = handler.obtainMessage();
						msg.what = 0;
						handler.sendMessage(msg);
						request_type = REQUEST_LOGON;
						
						List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
						paramsList.add(new BasicNameValuePair("userCode", userName));
						paramsList.add(new BasicNameValuePair("userPassword", userPassword));
						// devId joins the device id and the hardware id with '&'.
						paramsList.add(new BasicNameValuePair("devId", DeviceIdProvider.getDeviceId(mSelf)+"&"+DeviceIdProvider.getHardwareId()) );
						
						// The action name is appended directly to the typed address, so the
						// address has to end with the path separator.
						String url = et_url.getText().toString() + "androiddocuser!login.action";
						EverBoxThreadUtil threadUtil = new EverBoxThreadUtil(handler, 
								LoginActivity.this, UtilTools.checkNetType(LoginActivity.this),
								url,true, paramsList);
						threadUtil.start();
					}
				} else {
					Toast.makeText(
							LoginActivity.this,
							MResource
									.getIdByName(getApplication(),
											"string", "net_error"), Toast.LENGTH_LONG)
							.show();
				}

			}else if (v.getId() == MResource.getIdByName(mSelf.getApplication(), "id", "login1")) {// 登录
				// Sends the same login request as the branch above, for the login1 button.
				if (UtilTools.isNetworkAvailable(LoginActivity.this)) {
					String userName = username.getText().toString();
					String userPassword = password.getText().toString();
					if (isAvailable(userName, true) && isAvailable(userPassword, true)) {
						Message msg = handler.obtainMessage();
						msg.what = 0;
						handler.sendMessage(msg);
						request_type = REQUEST_LOGON;
						
						List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
						paramsList.add(new BasicNameValuePair("userCode", userName));
						paramsList.add(new BasicNameValuePair("userPassword", userPassword));
						paramsList.add(new BasicNameValuePair("devId", DeviceIdProvider.getDeviceId(mSelf)+"&"+DeviceIdProvider.getHardwareId()) );
						
						String url = et_url.getText().toString() + "androiddocuser!login.action";
						EverBoxThreadUtil threadUtil = new EverBoxThreadUtil(handler, 
								LoginActivity.this, UtilTools.checkNetType(LoginActivity.this),
								url,true, paramsList);
						threadUtil.start();
					}
				} else {
					Toast.makeText(
							LoginActivity.this,MResource
									.getIdByName(getApplication(),
											"string", "net_error"), 
									Toast.LENGTH_LONG)
							.show();
				}

			} else if (v.getId() == MResource.getIdByName(mSelf.getApplication(),
					"id", "register")) {// 注册
				// Turns about the form's centre, for example (240, 400) for a 480 by 800 layout,
				// from 0 to -90 degrees; the forms swap only when the turn ends.
				float centerX = logon_layout.getWidth() / 2.0f;
				float centerY = logon_layout.getHeight() / 2.0f;
				FlipAnimation rotation = new FlipAnimation(0, -90, centerX,
						centerY, 1);
				rotation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						logon_layout.setVisibility(View.GONE);
						register_layout.setVisibility(View.VISIBLE);
						reg_name.requestFocus();
					}
				});
				logon_layout.startAnimation(rotation);

			} else if (v.getId() == MResource.getIdByName(mSelf.getApplication(),
					"id", "back")) {// 返回
				returnLogonPage();
			} else if (v.getId() == MResource.getIdByName(mSelf.getApplication(),
					"id", "submit")) {// 提交注册
				// Blank registration fields are rejected silently, since isAvailable is called
				// with isshow false.
				if (UtilTools.isNetworkAvailable(LoginActivity.this)) {
					String userName = reg_name.getText().toString();
					String account = reg_account.getText().toString();
					String userPassword = reg_password.getText().toString();
					if (isAvailable(userName, false) && isAvailable(account, false) && isAvailable(userPassword, false)) {
						Message msg = handler.obtainMessage();
						msg.what = 0;
						handler.sendMessage(msg);
						// REQUEST_REGISTER tells the handler to read the reply with the register
						// rules.
						request_type = REQUEST_REGISTER;
						List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
						paramsList.add(new BasicNameValuePair("userName",userName));
						paramsList.add(new BasicNameValuePair("userCode",account));
						paramsList.add(new BasicNameValuePair("userPassword",	userPassword));
						String url = et_url.getText().toString() + "androiddocuser!regsiter.action";
						EverBoxThreadUtil threadUtil = new EverBoxThreadUtil(handler,LoginActivity.this,
								UtilTools.checkNetType(LoginActivity.this),	url,true, paramsList);
						threadUtil.start();
					}
				} else {
					Toast.makeText(
							LoginActivity.this,MResource
									.getIdByName(getApplication(),
											"string", "net_error"), 
											Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	};

	private void init() {
		// All login data lives in the "ftp_loginfo" preferences file, opened in private mode.
		mPreferences = getSharedPreferences("ftp_loginfo", 0);
		editor = mPreferences.edit();
		String userName = mPreferences.getString("everBox_userName", null);
		String pwd = mPreferences.getString("everBox_password", null);		
		String url = mPreferences.getString("everBox_url", null);
		// With no stored address yet, the server setting replaces UtilTools.URL when there is one,
		// and the result is saved so later starts read it from preferences; otherwise the stored
		// address wins.
		if(url==null){
			// the first start takes the address from the servers' setting, when there is one
			String server = Constant.serverUrl(this, "everBox_url");
			if (server != null)
				UtilTools.URL = server;
			editor.putString("everBox_url", UtilTools.URL);
			editor.commit();
		}else{
			UtilTools.URL = url;
		}
		logon_layout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "layout_logon"));
		login_url = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "login_url"));
		
		username = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "username"));

		// The saved name and password are filled in only when they are non-blank.
		if (isAvailable(userName, false))// 用户记忆
			username.setText(userName);
		password = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "password"));

		if (isAvailable(pwd, false))// 密码记住
			password.setText(pwd);
		
		et_url = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "et_url"));
		et_url.setText(UtilTools.URL);
		// The address row switches its background with the field's focus; padding is set again
		// each time because setBackgroundResource can replace it with the drawable's own padding.
		et_url.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (et_url.isFocused()) {
					login_url.setBackgroundResource(MResource.getIdByName(
							getApplication(), "drawable", "log_et_bg_wight"));
					login_url.setPadding(10, 10, 10, 10);
				} else {
					login_url.setBackgroundResource(MResource.getIdByName(
							getApplication(), "drawable", "log_et_bg_gray"));
					login_url.setPadding(10, 10, 10, 10);
				}
			}
		});
		savepwd = (CheckBox) findViewById(MResource.getIdByName(
				getApplication(), "id", "cb_savepsw"));

		// 默认记住密码
		savepwd.setChecked(true);
		login = (Button) findViewById(MResource.getIdByName(getApplication(),
				"id", "login"));
		
		
		login1 = (Button) findViewById(MResource.getIdByName(getApplication(),
				"id", "login1"));
		login1.setOnClickListener(btnClick);
		

		register = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "register"));
		register.setOnClickListener(btnClick);

		register_layout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "layout_register"));
		reg_name = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "reg_name"));
		reg_account = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "reg_accout"));
		reg_password = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "reg_password"));
		submit = (Button) findViewById(MResource.getIdByName(getApplication(),
				"id", "submit"));
		submit.setOnClickListener(btnClick);

		back = (Button) findViewById(MResource.getIdByName(getApplication(),
				"id", "back"));
		back.setOnClickListener(btnClick);

	}

	/**
	 * Returns false for null, empty or whitespace-only text; for example "  " trims to "" and
	 * fails. When isshow is true, it also shows the login_err toast.
	 */
	public boolean isAvailable(String msg, boolean isshow) {
		boolean isa = true;
		if (msg == null || msg.trim().equals("")) {
			if (isshow) {
				Toast.makeText(
						this,MResource.getIdByName(getApplication(),"string", "login_err"),Toast.LENGTH_SHORT).show();
			}
			isa = false;
		}
		return isa;

	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Typed text is read before setContentView because the new layout brings new views. It is
		// written back after init, which would otherwise reload the saved values.
		String name = username.getText().toString();
		String psw = password.getText().toString();
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
			setContentView(MResource.getIdByName(getApplication(),"layout", "main_login1"));
		} else {
			setContentView(MResource.getIdByName(getApplication(),"layout", "main_login2"));
		}
		init();
		username.setText(name);
		password.setText(psw);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Portrait uses main_login1 and landscape main_login2; onConfigurationChanged repeats the
		// same choice.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
			setContentView(MResource.getIdByName(getApplication(),"layout", "main_login1"));
		} else {
			setContentView(MResource.getIdByName(getApplication(),"layout", "main_login2"));
		}

		init();
		if (Constant.isMessagePush) {
			f.a(this).g();
		}
	}

	/**
	 * Created on the main thread, so request results and dialog changes run on the UI thread
	 * whichever thread sends them.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showDialog(DIALOG_PROGRESS);
				break;
			// PROGRESS_HIDDEN dismisses the dialog and reports a failed login.
			case PROGRESS_HIDDEN:
				showProgress.dismiss();
				Toast.makeText(
						LoginActivity.this,MResource.getIdByName(getApplication(), "string",	"loginfailed"), 1).show();
				break;
			// Case 10 carries the reply text under "returnMsg" in the message data.
			case 10:
				showProgress.dismiss();
				// If Back closed the dialog while waiting, this reply is dropped and the flag
				// reset, so only one reply is ignored.
				if(keyCodeBack){
					keyCodeBack = false;
					return;
				}
				String returnMsg = msg.getData().getString("returnMsg");
				// Login replies: null means no answer, "error" and "false" must match exactly, and
				// any other text containing "true" counts as success.
				if(request_type==REQUEST_LOGON){
					if (returnMsg == null) {
						Toast.makeText(
								LoginActivity.this,MResource.getIdByName(getApplication(),"string", "net_error"), Toast.LENGTH_LONG).show();
					} else if ("error".equals(returnMsg)) {
						Toast.makeText(
								LoginActivity.this,	MResource.getIdByName(getApplication(),"string", "server_error"), Toast.LENGTH_LONG).show();
					} else if ("false".equals(returnMsg)) {
						Toast.makeText(LoginActivity.this,MResource.getIdByName(
										getApplication(),"string","accout_not_exist"),Toast.LENGTH_LONG).show();
					} else {
						System.out.println(returnMsg);
						if (returnMsg != null && returnMsg.contains("true")) {
							// Success text holds the user type after a ';': "true;2" splits to
							// "true" and "2" and gives userType 2.
							int userType = Integer.valueOf(returnMsg.split(";")[1]);
							String userName = username.getText().toString();
							String password = LoginActivity.this.password.getText().toString();
							// With save unchecked, the stored name and password are cleared and
							// the type is set to -1; everBox_first becomes false either way.
							if (savepwd.isChecked()) {
								editor.putString("everBox_userName", userName);
								editor.putString("everBox_password", password);
								editor.putInt("everBox_userType", userType);
								editor.putBoolean("everBox_first", false);
							} else {
								editor.putString("everBox_userName", null);
								editor.putString("everBox_password", null);
								editor.putInt("everBox_userType", -1);
								editor.putBoolean("everBox_first", false);
							}
							// The address used for this login is stored and made current, so the
							// next start reads it back.
							String url = et_url.getText().toString();
							editor.putString("everBox_url", url);
							// commit writes the preferences before MainActivity is started.
							editor.commit();
							UtilTools.URL = url;

							// MainActivity receives the name, password and type as extras; finish
							// removes the login screen from the back stack.
							Intent in_me = new Intent();
							in_me.putExtra("userName", userName);
							in_me.putExtra("password", password);
							in_me.putExtra("userType", userType);
							in_me.setClass(LoginActivity.this,MainActivity.class);
							startActivity(in_me);
							finish();
						} else {
							Toast.makeText(LoginActivity.this,MResource.getIdByName(getApplication(), "string","loginfailed"),1).show();
						}
					}
				}else if(request_type == REQUEST_REGISTER){
					// Register replies: "exist" means the account is taken, and an exact "true"
					// flips back to the login form; any other text gives no message.
					if (returnMsg == null) {
						Toast.makeText(LoginActivity.this,MResource.getIdByName(getApplication(),"string", "net_error"), Toast.LENGTH_LONG).show();
					} else if ("error".equals(returnMsg)) {
						Toast.makeText(LoginActivity.this,MResource.getIdByName(getApplication(),"string", "server_error"), Toast.LENGTH_LONG).show();
					} else if ("exist".equals(returnMsg)) {
						Toast.makeText(LoginActivity.this,MResource.getIdByName(getApplication(),"string", "accout_exist"), Toast.LENGTH_LONG).show();
					} else if ("true".equals(returnMsg)) {
						Toast.makeText(LoginActivity.this,MResource.getIdByName(getApplication(),"string", "register_success"), Toast.LENGTH_LONG).show();
						returnLogonPage();
					} 

				}
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Set when Back closes the progress dialog; read and cleared by the handler's case 10.
	 */
	boolean keyCodeBack = false;

	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds only the progress dialog and returns null for any other id; the Activity keeps a
		// managed dialog after its first creation.
		Dialog dialog = null;
		switch (id) {
		case DIALOG_PROGRESS:
			DialogBuilder progressBuilder = new DialogBuilder(this);
			progressBuilder.setTitle(MResource.getIdByName(getApplication(), "string","hint"));
			progressBuilder.setMessage(getResources().getString(MResource.getIdByName(getApplication(),"string","connecting")));
			showProgress = progressBuilder.create();
			dialog = showProgress;
			break;

		default:
			dialog = null;
			break;

		}
		return dialog;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. It first closes a showing progress dialog and marks the pending
		// reply to be ignored, and it closes the activity only when no dialog is up.
		boolean returnValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 如果显示了加在框 则先关闭加载框
			if (showProgress != null && showProgress.isShowing()) {
				showProgress.dismiss();
				keyCodeBack = true;
			} else {
				this.finish();
			}
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The calls here and in onResume sit behind the same Constant.isStatistics flag, so they
		// stay paired.
		if(Constant.isStatistics){
			a_2.a(this);
		}		
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(Constant.isStatistics){
			// umeng 统计
			a_2.b(this);
		}		
	}
	
	/**
	 * Reverse of the register flip: it turns the register form from 0 to 90 degrees about its
	 * centre, then shows the login form and focuses the name field.
	 */
	public void returnLogonPage(){
		float centerX = register_layout.getWidth() / 2.0f;
		float centerY = register_layout.getHeight() / 2.0f;
		FlipAnimation rotation = new FlipAnimation(0, 90, centerX, centerY,
				1);
		rotation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				logon_layout.setVisibility(View.VISIBLE);
				register_layout.setVisibility(View.GONE);
				username.requestFocus();
			}
		});
		register_layout.startAnimation(rotation);
	}

	
}

/*
 * Full-screen activity that shows the last picture received by the transfer server and redraws it
 * on request. receivePhoto stores the bitmap in Constants.receive_bmp and starts ShowImageService,
 * whose broadcasts reach this activity's receiver. The receiver posts a message to its handler,
 * which invalidates the view on the main thread so onDraw reads the shared bitmap again. The
 * static instance lets the server code finish this screen, and leaving by Back first tells each
 * peer to disconnect.
 */
package com.belralin.transfer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.HYFFileExploreGridList;
import com.belralin.RecentFileActivity;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.excel.ExcelEditActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ShowImage extends Activity {

	View mView;
	Bitmap bmp;
	private MultiThreadServer mServer;
	private Handler handler;
	/**
	 * Assigned in onCreate; MultiThreadServer finishes the screen through this field on disconnect
	 * or exit.
	 */
	public static Activity instance;
	private BroadcastReceiver receiver;
	private IntentFilter filter;
	public final int SHOW_IMAGE_FIRST = 0x0;
	public final int SHOW_IMAGE_REFRESH = 0x1;
	public final int SHOW_PATH_REFRESH = 0x2;
	public MultiThreadClient mtc = null;
	private MultiThreadServer mts = null;
	
	DialogBuilder waitBuilder = null;
	/**
	 * Asks ShowImageService to broadcast refreshImage, which comes back to this activity's
	 * receiver and triggers the first redraw.
	 */
	private void init() {
		// 通知服务刷新画面
		Intent intent = new Intent("com.belralin.transfer.refreshImage");
		intent.setClass(this, ShowImageService.class);
		startService(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DebugLog.debug("huchen1","onConfigChanged");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = new View(this) {
			@Override
			protected void onDraw(Canvas canvas) {
				
				super.onDraw(canvas);
				// Reads the shared bitmap on every draw instead of keeping its own copy, so
				// replacing Constants.receive_bmp and invalidating is enough to show a new
				// picture.
				bmp = Constants.receive_bmp;
				if (bmp != null) {
					int width = bmp.getWidth();
					int height = bmp.getHeight();
					Picture pic = new Picture();
					Canvas picCanvas = pic.beginRecording(width, height);
					picCanvas.drawBitmap(bmp, 0, 0, null);
					pic.endRecording();
					canvas.save();
					// Stretches the image on each axis separately: a 1280x720 bitmap in a 640x480
					// view scales by 0.5 and about 0.667, so the aspect ratio is not kept.
					canvas.scale(getWidth() / (float) width, getHeight()
							/ (float) height);
					canvas.drawPicture(pic);
					canvas.restore();
				}else{
					DebugLog.debug("huchen","ShowImage-->185,fail to receive bmp");
				}
				
			}

		};
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		mView.setLayoutParams(lp);

		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(mView);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		instance = this;
		mServer = new MultiThreadServer(ShowImage.this, null);
		this.receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Both actions lead to the same invalidate; the receiver only hands off to the
				// handler and does not draw itself.
				if (action.equals("com.belralin.transfer.refreshImage")) {				
						
						Message msg = handler.obtainMessage();
						msg.what = SHOW_IMAGE_REFRESH;
						handler.sendMessage(msg);
						
				}
				else if (action.equals("com.belralin.transfer.refreshPath")) {
					Message msg = handler.obtainMessage();
					msg.what = SHOW_PATH_REFRESH;
					handler.sendMessage(msg);
					
				}
			}
		};
		this.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SHOW_IMAGE_REFRESH:
					DebugLog.debug("huchen","ShowImage_handler-->117");
					mView.invalidate();
					break;
				case SHOW_PATH_REFRESH:
					DebugLog.debug("huchen","ShowImage_handler-->113");
					mView.invalidate();
					break;
				default:
					break;
				}

			}
		};
		this.filter = new IntentFilter("com.belralin.transfer.refreshImage");
		this.filter.addAction("com.belralin.transfer.refreshPath");
		// Registered here and unregistered in onDestroy, so refresh broadcasts are handled only
		// while this activity exists.
		this.registerReceiver(receiver, filter);
		init();
		if(Constant.isMessagePush) {
			PushAgent mPushAgent = PushAgent.getInstance(ShowImage.this);
			mPushAgent.g();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(receiver);
		// Resets the count so the next received photo starts the viewer again instead of only
		// refreshing it.
		Constants.RECEIVER_BMP_COUNT = 0;
	 
		if(waitBuilder != null)
		{
			waitBuilder.dismiss();
		}
	
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed and replaced by a confirmation dialog; the other keys keep their
			// default handling.
			new DialogBuilder(ShowImage.this).setTitle(MResource.getIdByName(getApplication(), "string", "hint"))
					.setMessage(MResource.getIdByName(getApplication(), "string", "is_exit_transfer")).setPositiveButton(MResource.getIdByName(getApplication(), "string", "ok"),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int which) {
									waitBuilder = new DialogBuilder(ShowImage.this);
									waitBuilder.setTitle(MResource.getIdByName(getApplication(), "string", "hint"))
										.setMessage(MResource.getIdByName(getApplication(), "string", "wait_dialog_message"));
									waitBuilder.setCancelable(false);
									waitBuilder.show();
									
									// Socket work runs on a background thread because Android
									// forbids network calls on the main thread. Each server sends
									// DISCONNECT_SERVER to its last peer, and disconnectServer
									// finishes this activity whether or not the peer answers,
									// after which onDestroy dismisses the wait dialog.
									new Thread(){
									   @Override
									   public void run(){
										// 退出时通知服务器断开连接
										   			if(HYFDocviewer.mts != null){
													HYFDocviewer.mts.disconnectServer(StatusCode.DISCONNECT_SERVER);
													}
													if(RecentFileActivity.fileServer != null){
													RecentFileActivity.fileServer.disconnectServer(StatusCode.DISCONNECT_SERVER);
													}
													if(ExcelEditActivity.sharedTransferServer != null){
													ExcelEditActivity.sharedTransferServer.disconnectServer(StatusCode.DISCONNECT_SERVER);
													}
													if(HYFFileExploreGridList.transferServer != null){
													HYFFileExploreGridList.transferServer.disconnectServer(StatusCode.DISCONNECT_SERVER);
													}
													if(RecentFileActivity.fileServer != null){
													RecentFileActivity.fileServer.disconnectServer(StatusCode.DISCONNECT_SERVER);
													}
									   }
									}.start();
								
									dialog.dismiss();
									
								}
							})
					.setNegativeButton(MResource.getIdByName(getApplication(), "string", "cancel"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
			return true;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics session reporting runs only when Constant.isStatistics is set.
		if(Constant.isStatistics) {
			MobclickAgent.onPause(ShowImage.this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(Constant.isStatistics) {
			MobclickAgent.onResume(ShowImage.this);
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		mView.invalidate();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen in any way ends it, and the reset count makes the next photo open a
		// new viewer.
		Constants.RECEIVER_BMP_COUNT = 0;
		finish();
	}
}

/*
 * Shuts down and drives the file-transfer servers that several screens keep in static fields, and
 * builds the dialogs shown around a transfer. closeMtc and closeServer reset shared static state:
 * the client flags, each server reference and RecentFileActivity.serverRunning.
 * broadCastReceiver_Transfer maps a broadcast action either to an activity-managed dialog or to
 * one of two one-button notices. createTransferDialog builds the accept/decline prompt, whose
 * buttons tell every live server to connect or disconnect on a background thread.
 */
package com.belralin.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.belralin.DialogBuilder;
import com.belralin.HYFFileExploreGridList;
import com.belralin.RecentFileActivity;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.MResource;
import com.belralin.excel.ExcelEditActivity;

/*
 * @hide
 */
public class UtilTransfer {
	/**
	 * Call function to close MultiThreadClient object
	 * @hide
	 */
	public static void closeMtc() {
		// After this method, both MultiThreadClient.flag and isOpen are false, whatever they were
		// before.
		if (MultiThreadClient.flag) {			
			MultiThreadClient.flag = false;
		}
		MultiThreadClient.isOpen = false;
	}
	/**
	 * Call function to close MultiThreadServer object
	 * @hide
	 */
	public static void closeServer(){
		// Each server is closed and its field set to null, so calling this again finds nothing to
		// close, and later null checks treat the server as gone.
		if (HYFDocviewer.mts != null) {
			HYFDocviewer.mts.close();
			HYFDocviewer.mts = null;
		}
		if (RecentFileActivity.fileServer != null) {
			RecentFileActivity.fileServer.close();
			RecentFileActivity.fileServer = null;
		}
		if(ExcelEditActivity.sharedTransferServer != null){
			ExcelEditActivity.sharedTransferServer.close();
			ExcelEditActivity.sharedTransferServer = null;
		}
		if (HYFFileExploreGridList.transferServer != null) {
			HYFFileExploreGridList.transferServer.close();
			HYFFileExploreGridList.transferServer = null;
		}
		if (RecentFileActivity.fileServer != null) {			
			RecentFileActivity.fileServer.close();
			RecentFileActivity.fileServer = null;
		}
		if (RecentFileActivity.tcpServer != null) {
			RecentFileActivity.tcpServer.close();
			RecentFileActivity.tcpServer = null;
		}
		// Cleared even when no server field was set.
		RecentFileActivity.serverRunning = false;
	}
	
	private void popBuilder(Context context) {
		// The message is the receiver text, then the selected path, then the closing text, joined
		// with no separator added.
		String pathMsg = new StringBuilder(context.getResources()
				.getString(MResource.getIdByName(context, "string", "transferreceiverdialog"))).append(Constant.selectedPath)
				.append(context.getResources()
				.getString(MResource.getIdByName(context, "string", "recent_camera_save_CutImage")))
				.toString();
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(MResource.getIdByName(context, "string", "hint"))
				.setMessage(pathMsg)
				.setCancelable(false);
		// With both cancel routes off, the dialog closes only through the ensure button.
		builder.setCanceledOnTouchOutside(false);
		builder.setPositiveButton(MResource.getIdByName(context, "string", "ensure"),
				new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
	
	/**
	 * Same one-button notice as popBuilder, but its message is the InsufficientMemory string
	 * rather than a path.
	 */
	private void showInsufficientMemory(Context context) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(MResource.getIdByName(context, "string", "hint"))
				.setMessage(MResource.getIdByName(context, "string", "InsufficientMemory"))
				.setCancelable(false);
		builder.setCanceledOnTouchOutside(false);
		builder.setPositiveButton(MResource.getIdByName(context, "string", "ensure"),
				new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
	/**
	 * Broadcast Receiver for transfer.
	 * @param activity
	 * @param context
	 * @param action
	 * @param keyType
	 * @hide
	 */
	public void broadCastReceiver_Transfer(Activity activity, Context context, String action, int keyType) {
		// action must be non-null, since equals is called on it, and an action matching none of
		// the three strings does nothing. Both of the first two branches show the activity's
		// managed dialog with id keyType.
		if (action.equals("com.belralin.transfer.showActivity")) {
			activity.showDialog(keyType);
		} else if (action.equals("com.belralin.transfer.refreshImage")) {
			activity.showDialog(keyType);
		} else if (action.equals("com.belralin.tranfer.RECEIVE_PHOTO")) {		
			// The shared MultiThreadServer.isSdcardSpace flag picks the notice: true shows the
			// saved-path notice, false the insufficient-memory one.
			if(MultiThreadServer.isSdcardSpace){				
				popBuilder(context);
			}else{
				showInsufficientMemory(context);
			}
		}
	}
	/**
	 * Create Dialog for tranfer activity.
	 * @param context
	 * @hide
	 */
	public Dialog createTransferDialog(final Context context) {

		// Returns the dialog built but not shown.
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(MResource.getIdByName(context, "string", "hint"))
				.setMessage(MResource.getIdByName(context, "string", "transfer_Server_isStartServer"))
				.setCancelable(false);
		builder.setCanceledOnTouchOutside(false);
		return builder.setPositiveButton(MResource.getIdByName(context, "string", "transfer_yes"),
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The activity is started and the dialog cancelled before the
								// servers are told to connect. The server calls run on a new
								// thread, so the click handler returns without waiting for them,
								// and servers whose field is null are skipped.
								Intent intent = new Intent(context, ShowImage.class);
								context.startActivity(intent);
								dialog.cancel();
								new Thread(){

									@Override
									public void run() {
										if(HYFDocviewer.mts != null){
											HYFDocviewer.mts.connectServer(3);
										}
										if(RecentFileActivity.fileServer != null){
											RecentFileActivity.fileServer.connectServer(3);
										}
										if(ExcelEditActivity.sharedTransferServer != null){
											ExcelEditActivity.sharedTransferServer.connectServer(3);
										}
										if (HYFFileExploreGridList.transferServer != null) {
											HYFFileExploreGridList.transferServer.connectServer(3);
										}
									}									
								}.start();	
							}
						})
				.setNegativeButton(MResource.getIdByName(context, "string", "transfer_no"),
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The count is reset before the disconnect thread starts. Here the
								// dialog is cancelled after that thread starts, the reverse of the
								// accept path.
								Constants.RECEIVER_BMP_COUNT = 0;
								new Thread(){
									@Override
									public void run() {
										if(HYFDocviewer.mts != null){
											HYFDocviewer.mts.disconnectServer(2);
										}
										if(RecentFileActivity.fileServer != null){
											RecentFileActivity.fileServer.disconnectServer(2);
										}
										if(ExcelEditActivity.sharedTransferServer != null){
											ExcelEditActivity.sharedTransferServer.disconnectServer(2);
										}
										if (HYFFileExploreGridList.transferServer != null) {
											HYFFileExploreGridList.transferServer.disconnectServer(2);
										}
									}									
								}.start();
								dialog.cancel();
							}
						})
				.create();
	}

}

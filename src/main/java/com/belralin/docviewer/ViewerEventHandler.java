package com.belralin.docviewer;

import android.os.Handler;
import android.os.Message;

import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;
import com.belralin.ToastHelper;

/**
 * Main-thread handler of the viewer (HYFDocviewer.mHandler): the document view, its load and
 * search threads and the viewer's own dialogs post here what the screen must show. Each code is
 * named at its sender (DocScreenView's showMessage, setTotalPage, dissmissDialog, excConvert...).
 */
class ViewerEventHandler extends Handler {
	final HYFDocviewer docViewer;
	ThemedDialog convertDialog;

	ViewerEventHandler(HYFDocviewer docViewer) {
		this.docViewer = docViewer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // free-draw paths changed: undo and redo counts
			docViewer.showPathSize();
			break;
		case 3: // the viewer cannot start (Constant.isCanStart)
			docViewer.showMessage(3);
			break;
		case 7: // bookmark name empty: ask again
		case 8: // bookmark name exists: replace it?
		case 9: // too many files with bookmarks
		case 10: // too many bookmarks in the file
		case 28: // bookmark name holds characters a name cannot
			docViewer.showMessage(msg.what);
			break;
		case 12: // the page map does not exist yet: build it, then show it
			docViewer.mscreenView.setMapView(docViewer.mscreenView.mmapView);
			docViewer.mscreenView.mContent.paintMap();
			if (docViewer.mscreenView.mmapView.isExist())
				docViewer.onToolbarThumbnail();
			break;
		case 100:
			docViewer.updateTotalPage();
			break;
		case 101:
			docViewer.setTotalPageCount(msg.arg1);
			docViewer.setCurrentPage();
			break;
		case 102:
			docViewer.setCurrentPage();
			break;
		case 103:
			docViewer.DissmissDialog(msg.arg1);
			break;
		case 104:
			docViewer.showMessage(msg.arg1);
			break;
		case 105:
			docViewer.showDialog(msg.arg1);
			break;
		case 106:
			docViewer.closeMessage();
			break;
		case 107:
			docViewer.setSearchBarFindable((Boolean) msg.obj);
			break;
		case 108:
			docViewer.DissmissProgressBar();
			break;
		case 109:
			docViewer.pptResetZoomControls();
			break;
		case 110:
			docViewer.cleanMsgType();
			break;
		case 111:
			docViewer.pptSlideStop();
			break;
		case 112:
			docViewer.hideReadBar();
			break;
		case 113:
			docViewer.selectGravitySenser();
			break;
		case 114:
			docViewer.transfer();
			break;
		case 115:
			docViewer.makeInvertedImage((String) msg.obj);
			break;
		case 117:
			if (docViewer.mtoolBar != null)
				docViewer.mtoolBar.setThumbnailPush((Boolean) msg.obj);
			break;
		case 118:
			docViewer.setAnimViewSize(msg.arg1, msg.arg2);
			break;
		case 120: // a conversion starts: a wait dialog that asks before it stops the conversion
			DialogBuilder builder = new DialogBuilder(docViewer);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(true);
			builder.setMessage(docViewer.getResources().getString(
					MResource.getIdByName(docViewer.getApplication(), "string", "wait_dialog_message")));
			builder.setOnCancelListener(new ConvertCancelListener(this));
			convertDialog = builder.show();
			break;
		case 121:
			dismissConvertDialog();
			ToastHelper.getInstance(docViewer).showRes(
					MResource.getIdByName(docViewer.getApplication(), "string", "convert_success"));
			break;
		case 124:
			dismissConvertDialog();
			ToastHelper.getInstance(docViewer).showRes(
					MResource.getIdByName(docViewer.getApplication(), "string", "convert_fail"));
			break;
		case 125:
			dismissConvertDialog();
			break;
		case 126:
			docViewer.inflateChapters(false);
			break;
		case 127:
			docViewer.showChapterBar();
			break;
		case 130: // the document's validity has run out: leave or go on
			new DialogBuilder(docViewer)
					.setTitle(MResource.getIdByName(docViewer.getApplication(), "string", "hint"))
					.setMessage(MResource.getIdByName(docViewer.getApplication(), "string", "document_expired"))
					.setPositiveButton(MResource.getIdByName(docViewer.getApplication(), "string", "ok"),
							new OuterExitListener(this))
					.setNegativeButton(MResource.getIdByName(docViewer.getApplication(), "string", "cancel"),
							new OuterDismissListener(this))
					.show();
			break;
		case 136: // a double tap (ViewerGestureListener): full screen
			docViewer.doubleClickFullScreenMax();
			break;
		case 137: // the next double tap: back from full screen
			docViewer.doubleClickFullScreenMin();
			break;
		case 135: // close the viewer
			Constant.g_isviewerrunning = false;
			docViewer.mscreenView.destroyDocument(false);
			docViewer.finish();
			break;
		case 5678: // the speech engine has started (SpeechPlayer): show the read bar and read the page
			if (docViewer.mscreenView.tts != null && docViewer.mscreenView.tts.getInitStatus() == 2) {
				docViewer.mReadbar.setVisibility(android.view.View.VISIBLE);
				docViewer.mReadbar.playButton.setVisibility(android.view.View.GONE);
				docViewer.mReadbar.pauseButton.setVisibility(android.view.View.VISIBLE);
				docViewer.isPlay = true;
				if (Constant.docType == 3)
					docViewer.mscreenView.StartVocieForPPT();
				else
					docViewer.mscreenView.startVocieForPDF();
			} else
				ToastHelper.getInstance(docViewer).showRes(
						MResource.getIdByName(docViewer.getApplication(), "string", "voice_error"));
			break;
		case 13214: // bytes of the speech engine downloaded so far
			if (docViewer.progressDialog != null)
				docViewer.progressDialog.setTitle(String.valueOf(msg.obj));
			break;
		case 13215: // speech engine downloaded: install it
			if (docViewer.progressDialog != null)
				docViewer.progressDialog.dismiss();
			docViewer.installTTS();
			break;
		case -4: // speech engine download failed
			if (docViewer.progressDialog != null)
				docViewer.progressDialog.dismiss();
			docViewer.downloadTTS();
			break;
		default:
			break;
		}
	}

	private void dismissConvertDialog() {
		if (convertDialog != null) {
			convertDialog.dismiss();
			convertDialog = null;
		}
	}
}

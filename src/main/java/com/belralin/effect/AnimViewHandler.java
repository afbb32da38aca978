/*
 * Dispatches messages that drive an AnimView slideshow, with msg.what choosing the action: step,
 * quick switch, stop, start an element effect, show or hide a progress dialog, refresh after a
 * back-step bitmap is built, clean up after a slide transition, show page numbers, or start the
 * slide animation. Most cases read or update AnimView's shared flags (isPause, isAutoPlay,
 * isAnimEnd, waitStart, isTrigger), so listeners and worker threads coordinate only by posting
 * these codes. Code 2 is the common end path; codes 0 and 8 re-post it once isAnimEnd is set.
 */
package com.belralin.effect;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.docviewer.MResource;

class AnimViewHandler extends Handler {
	AnimViewHandler(AnimView view){
		animView = view;
	}
	/** 动画View*/
	final AnimView animView;
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Step request: nothing happens while paused; in manual mode a step needs waitStart or
		// isTrigger, and both are cleared so one request gives at most one step.
		case 0:
		{
			if(!animView.isPause){
				if(animView.isAutoPlay){
					if(animView.isAnimEnd){
						// No animations remain, so control passes to the stop path instead of
						// stepping.
						sendEmptyMessage(2);
					}else{
						try{
							if(animView.currentAnimPage!=null)
								animView.nextAnim();
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if(animView.waitStart || animView.isTrigger){
					animView.isTrigger = false;
					if(animView.isAnimEnd){
						sendEmptyMessage(2);
					}else{
						try{
							if(animView.currentAnimPage!=null)
								animView.nextAnim();
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
					animView.waitStart = false;
				}
			}
			break;
		}
		case 1:
		{//快速切换
			// arg1 carries the step index handed to swithSlideAnim.
			int processStep = msg.arg1;
			animView.swithSlideAnim(processStep);
			break;
		}	
		case 2:
		{
			Toast.makeText(animView.docviewer, MResource.getIdByName(animView.docviewer,"string","stop_slide_anim"), 1000).show();
			animView.docviewer.stopPPTSlideAnim();
			break;
		}
		case 4:
		{
			// obj must hold a PPTElemAnimEffect; any other object makes the cast throw.
			PPTElemAnimEffect elemAnimEffect = (PPTElemAnimEffect)msg.obj;
			elemAnimEffect.startAnimation();
			break;
		}
		case 5:
		{
			// The dialog is built once, not cancelable, and kept on AnimView; later posts only
			// reshow it if it is hidden.
			if(animView.progressDialog == null){
				DialogBuilder builder = new DialogBuilder(
						animView.docviewer);
				builder.setCancelable(false);
				animView.progressDialog = builder.show();
			}
			if (!animView.progressDialog.isShowing()) {
				animView.progressDialog.show();
			}
			break;
		}
		case 6:
		{
			if (animView.progressDialog != null
					&& animView.progressDialog.isShowing()) {
				animView.progressDialog.dismiss();
			}
			break;
		}
		case 7:
		{
			// Posted by LastBitmapThread 500 ms after currentBasicBitmap is rebuilt: repaint when
			// a bitmap exists, otherwise show the back_front message if animation has started.
			animView.foreSeekIndex();
			if(animView.currentBasicBitmap != null){
				animView.invalidate();
			}
			else if(animView.isAnimStart){
				Toast.makeText(animView.docviewer, 
						MResource.getIdByName(animView.docviewer, "string","back_front") 
						, Toast.LENGTH_SHORT).show();
			}
			if(animView.isBackPage && ! animView.isAnimStart){
				animView.showPagenumInfo();
			}
			break;
		}
		case 8:
		{
			 // Runs after a slide transition: the effect is recycled and cleared first, then
			 // auto-play steps or stops, and manual play steps only when isSlideTrigger is set.
			 animView.lastInvalidateBeforeSlideAnim = false;
			 if (animView.effect != null){
				 animView.effect.recyle();
				 DebugLog.log(AnimView.TAG, "effect recyled!");
				 animView.effect=null;
			}
			 if(animView.isAutoPlay){ 
				 if(animView.isPause){
					 // held: resuming posts message 0, which takes this step
				 }else if(!animView.isAnimEnd){
					 animView.nextAnim();
				 }else{
					 sendEmptyMessage(2);
				 }
			 }else if(animView.isSlideTrigger){//点击 不自动播放
				 animView.nextAnim();
			 }
			break;
		}
		case 9:
		{
			if(animView.misPptslideAnim){
				animView.showPagenumInfo();
			}
			break;
		}
		case 10:
		{
			if(animView.currentSlideAnim != null)
				animView.currentSlideAnim.start();
			break;
		}
		default:
			break;
		}
	}
}

/*
 * Wraps the native Tts calls. speak starts synthesis of the text on a maximum-priority
 * TtsSpeakRunnable thread, unless audio is already playing. stop sets the stopped flag, which
 * makes that runnable skip its completion broadcast to docView, and halts native playback if it is
 * running. clear runs stop and then destroy.
 */
package com.belralin;

import com.belralin.docviewer.DocScreenView;
import com.iflytek.tts.TtsService.Tts;

public class TtsEngine {
	private String text;
	/**
	 * speak resets this to false, and TtsSpeakRunnable reads it on its own thread after speaking
	 * finishes.
	 */
	boolean stopped = false;
	DocScreenView docView = null;
	
	private synchronized void startSpeaking(String text) {
		Thread speakThread = new Thread(new TtsSpeakRunnable(this,text));
		speakThread.setPriority(Thread.MAX_PRIORITY);
		speakThread.start();
	}
	
	public void stop() {
		DebugLog.log("TTSEngine","Stop()");
		stopped = true;
		if (isPlaying())
			Tts.JniStop();	
	}
	
	public void speak(String text) {
		DebugLog.log("TTSEngine","TextToSpeech(String paramString):" + text);
		// A request made while audio is playing is dropped, not queued.
		if (isPlaying() || isPlaying())
			return;
		else {
			DebugLog.log("TTSEngine","TextToSpeech(String paramString):Play===================================================");
			stopped = false;
			this.text = text;
			// 在新线程中朗读文本
			startSpeaking(this.text);
		}
	}
	
	public void clear() {
		DebugLog.log("TTSEngine","Clear()");
		stop();
		destroy();
	}
	
	public void destroy() {
		DebugLog.log("TTSEngine","Destory()");
		if (isCreated())
	     	Tts.JniDestory();
	}
	
	public boolean isPlaying() {
		return (1 == Tts.JniIsPlaying());
	}
	
	public boolean isCreated() {
		return Tts.JniIsCreated();
	}

}

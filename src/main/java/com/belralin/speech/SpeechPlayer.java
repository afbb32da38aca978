/*
 * Wraps one TextToSpeech engine for reading text aloud. The constructor starts asynchronous engine
 * setup; TtsInitListener writes the result into initStatus and signals the handler. The
 * constructor also installs a listener for finished utterances. speak replaces anything queued,
 * pause and stop both halt speech, and release shuts the engine down.
 */
package com.belralin.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;

public class SpeechPlayer {
	private HashMap params;
	TextToSpeech tts;
	private Context context;
	/**
	 * Stays 0 until initialization finishes, which equals the missing-data value. Afterwards -1
	 * means failed, 1 means the language is unsupported and 2 means ready.
	 */
	public int initStatus = 0;

	public SpeechPlayer(Context context, String engine,Handler handler) {
		this.context = context;
		params = new HashMap();
		// The utterance-id key must be present for the progress listener's onDone to fire.
		params.put("utteranceId", "");
		
		tts = new TextToSpeech(this.context, new TtsInitListener(this, handler), engine);
		// Each finished piece is broadcast; the viewer's and the editor's receivers read on.
		setProgressListener(new UtteranceProgressListener() {
			public void onStart(String id) {}
			public void onDone(String id) {
				SpeechPlayer.this.context.sendBroadcast(new Intent("com.sinovoice.action.OnTTSCompleteBroadcast"));
			}
			public void onError(String id) {}
		});
	}
	public int getInitStatus(){
		return initStatus;
	}
	public void setProgressListener(UtteranceProgressListener progressListener){
		if(tts != null){
			tts.setOnUtteranceProgressListener(progressListener);
		}
	}

	public void speak(String text) { //TextToSpeech.QUEUE_FLUSH
		if (tts != null) {
			// QUEUE_FLUSH drops whatever is queued or playing before speaking text.
			tts.speak(text,	TextToSpeech.QUEUE_FLUSH, params);
		}
	}
	
	/**
	 * TextToSpeech cannot hold an utterance, so pausing stops the one being spoken; playing again
	 * speaks anew.
	 */
	public void pause(){
		if(tts != null){
			tts.stop();
		}
	}

	public void stop(){
		if(tts != null){
			tts.stop();
		}
	}
	public void release() {
		if (this.params != null) {
			this.params.clear();
		}
		this.params = null;
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
	}
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

}

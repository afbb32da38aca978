/*
 * Receives the engine's initialization result, sets the default language, maps the outcome onto
 * the player's initStatus, then notifies the handler.
 */
package com.belralin.speech;

import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.belralin.docviewer.Constant;

class TtsInitListener implements TextToSpeech.OnInitListener{
	private final Handler handler;
	final SpeechPlayer player;
	
	TtsInitListener(SpeechPlayer player,Handler handler){
		this.player = player;
		this.handler = handler ;
	}
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = player.tts.setLanguage(Constant.DEFAULT_LANGUAGE);
			if(result == TextToSpeech.LANG_MISSING_DATA){ //Language data is missing
				this.player.initStatus = 0;
			}else if(result == TextToSpeech.LANG_NOT_SUPPORTED){ //Language is not supported.
				this.player.initStatus = 1;
			}else { //Language is available.
				this.player.initStatus = 2;
			}
		} else { // Initialization failed.
			this.player.initStatus = -1;
		}
		if(handler != null){
			// Sent on every outcome, so the handler can read getInitStatus once this message
			// arrives.
			handler.sendEmptyMessage(5678);
		}
	}

}

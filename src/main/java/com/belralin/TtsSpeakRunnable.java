/*
 * Speaks the text through Tts.JniSpeak. Once that call returns, it calls
 * docView.sendOnCompleteBroadcast, unless the owner has been stopped or has no docView.
 */
package com.belralin;

import com.iflytek.tts.TtsService.Tts;

class TtsSpeakRunnable implements Runnable{
	final TtsEngine owner;
	private final String text;
	TtsSpeakRunnable(TtsEngine owner,String text){
		this.owner=owner;
		this.text=text;
	}
	@Override
	public void run() {
		Tts.JniSpeak(text);
		if (!owner.stopped && owner.docView != null)
			owner.docView.sendOnCompleteBroadcast();
		DebugLog.log("TTSEngine","TTS SYNTH FINISH!");

	}
}

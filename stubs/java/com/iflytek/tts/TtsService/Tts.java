package com.iflytek.tts.TtsService;

/**
 * Stand-in for the speech engine of the iFlytek TTS service (com.iflytek.tts.TtsService.Tts) that
 * TtsEngine drives. No sound is made here: speaking marks the engine busy until the text has been
 * taken in, which is what TtsEngine asks about.
 */
public class Tts {
	private static boolean created = true;
	private static volatile int playing;

	public static boolean JniIsCreated() {
		return created;
	}

	public static int JniIsPlaying() {
		return playing;
	}

	public static void JniSpeak(String text) {
		playing = 1;
		playing = 0;
	}

	public static void JniStop() {
		playing = 0;
	}

	public static void JniDestory() {
		playing = 0;
		created = false;
	}
}

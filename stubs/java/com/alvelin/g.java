package com.alvelin;

/**
 * Stand-in for the ad listener interface of the com.alvelin ad library (obfuscated, not served by
 * any registry): the ad service tells the screen its banner was received (a), failed (b) or
 * closed (c). The stand-in ad service sends nothing.
 */
public interface g {

	void a();

	void b();

	void c();
}

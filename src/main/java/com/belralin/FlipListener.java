/*
 * Callbacks FlipAnimation makes on each frame, at the midpoint and at the end.
 */
package com.belralin;

/**
 * Interface to listen for events during a flip.
 */
public interface FlipListener {
	void onProgress(float progress);

	void onMidpoint();

	void onEnd();
}

/*
 * Rotates a view in 3D with a Camera about the pivot over 500 ms. It turns either about one axis
 * with a depth push, or about X in a clamped FLIP mode. Each frame also reports progress to an
 * optional FlipListener and fires midpoint and end once. The Camera comes from initialize, which
 * the framework calls before any frame.
 */
package com.belralin;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
	private final int AXIS_X = 0;
	private final int AXIS_Y = 1;
	private final int FLIP = 2;

	private boolean finished;
	private boolean midpointReached;
	private float fromValue;
	private float toValue;
	private float pivotX;
	private float pivotY;
	private int mode;
	private Camera camera;
	private float depth;
	private FlipListener listener;

	/* Constructor
     * @param fromValue The start angle of the flip animation
     * @param toValue The end angle of the flip animation
     * @param pivotX The X coordinate of the pivot point
     * @param pivotY The Y coordinate of the pivot point
     * @param mode AXIS_X, AXIS_Y or FLIP
     */
	public FlipAnimation(float fromValue, float toValue, float pivotX, float pivotY, int mode) {
		this.fromValue = fromValue;
		this.toValue = toValue;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.mode = mode;
		// Depth is the pivot coordinate across the rotation axis; FLIP mode leaves it 0 and never
		// reads it.
		if (mode == AXIS_X) {
			depth = pivotY;
		} else if (mode == AXIS_Y) {
			depth = pivotX;
		}
		setDuration(500);
	}

	/* Sets the listener
     */
	public void setListener(FlipListener listener) {
		this.listener = listener;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (listener != null) {
			listener.onProgress(interpolatedTime);
		}
		// The flags are never reset, so midpoint and end fire once per instance. A frame that
		// jumps from at most 0.5 straight to 1.0 skips the midpoint.
		if (listener != null && interpolatedTime > 0.5 && interpolatedTime < 1.0 && !finished && !midpointReached) {
			midpointReached = true;
			listener.onMidpoint();
		}
		if (listener != null && interpolatedTime == 1.0 && !finished) {
			finished = true;
			listener.onEnd();
		}

		float degrees = fromValue + (toValue - fromValue) * interpolatedTime;
		if (mode == FLIP) {
			Matrix matrix = t.getMatrix();
			// Beyond plus or minus 76 degrees the rotation snaps to plus or minus 90, which shows
			// the view edge-on.
			if (degrees <= -76.0f) {
				camera.save();
				camera.rotateX(-90.0f);
				camera.getMatrix(matrix);
				camera.restore();
				
			} else if (degrees >= 76.0f) {
				camera.save();
				camera.rotateX(90.0f);
				camera.getMatrix(matrix);
				camera.restore();
				
			} else {
				camera.save();
				camera.translate(0.0f, 0.0f, pivotY);
				camera.rotateX(degrees);
				camera.translate(0.0f, 0.0f, -pivotY);
				camera.getMatrix(matrix);
				camera.restore();
			}
			// Shifting by minus the pivot before and plus the pivot after makes the camera
			// rotation turn around the pivot instead of the view's origin.
			matrix.preTranslate(-pivotX, -pivotY);
			matrix.postTranslate(pivotX, pivotY);
		} else {
			boolean overHalf = (interpolatedTime > 0.5f);
			if (overHalf) {
				// After the midpoint 180 is subtracted, so a 0 to 180 flip at time 0.75 draws -45
				// degrees and the second half ends facing the viewer.
				degrees = degrees - 180.f;
			}
			float centerX = pivotX;
			float centerY = pivotY;
			// The push peaks midway: with depth 100 it is 0 at both ends, 25 at time 0.25 and 50
			// at 0.5.
			float translateValue = depth
					* (0.5f - Math.abs(interpolatedTime - 0.5f));
			
			final Matrix matrix = t.getMatrix();
			camera.save();
			camera.translate(0.0f, 0.0f, translateValue);
			if (mode == AXIS_Y) {
				camera.rotateY(degrees);
			} else if (mode == AXIS_X) {
				camera.rotateX(degrees);
			}
			camera.getMatrix(matrix);
			camera.restore();
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
}

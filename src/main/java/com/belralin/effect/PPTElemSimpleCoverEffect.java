/*
 * Animates one slide element by changing fields of this object (offset, flat and 3D rotation,
 * scale, depth and alpha) that draw then applies to the element's bitmap. The constructor reads
 * the animation type and direction from the given PPTAnimation and, in one large switch, either
 * adds PropertyValuesHolders to pAnims, which are merged into a single ObjectAnimator after the
 * switch, or builds its own ObjectAnimators directly into elemAnim. Every animator targets this
 * object by property name, so each name has to match one of the setters at the end of the class.
 * isQuitAnim chooses the entering or exiting form of each effect, and isMutAnim decides whether
 * listeners and a start delay are attached here. Once startDraw is set, draw reads the current
 * field values and composes a canvas transform from them before drawing animBitmap.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.BaseInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;

import com.belralin.docviewer.HVRDIB;

import java.util.ArrayList;
import java.util.List;

public class PPTElemSimpleCoverEffect extends PPTElemAnimEffect {
	/**
	 * Holds the PropertyValuesHolders of the cases that share one ObjectAnimator; it stays empty
	 * for cases that set ownAnimators and for unknown modes or directions.
	 */
	ArrayList pAnims;
	/**
	 * Camera rotations in degrees about the X, Y and Z axes, applied in draw around the pivot
	 * (proX, proY); no case animates cdegreez, so it stays 0 unless setCdegreez is called.
	 */
	private float cdegreex = 0f;
	private float cdegreey = 0f;
	private float cdegreez = 0f;
	/**
	 * Flat canvas rotation in degrees about (proX, proY), applied before the scale and the camera
	 * matrix.
	 */
	private float degree = 0f;
	/**
	 * Taken from inAnim.animType; it selects the switch case in the constructor.
	 */
	private short mode;
	/**
	 * Read only by mode 2: 1 top, 2 right, 3 bottom, 4 left, 6 top-left, 7 top-right, 8
	 * bottom-right, 9 bottom-left, as the start and end offsets of the holders show; any other
	 * value adds no animation.
	 */
	private short direction;
	private Paint paint;
	/**
	 * Set only by mode 12; draw then clips the canvas to region so the sliding element shows only
	 * inside its own bounds.
	 */
	private boolean isClip;
	/**
	 * Paint alpha from 0 to 255 used for the bitmap in draw; it starts opaque, so a mode with no
	 * alpha holder draws the element fully visible.
	 */
	private int alpha = 255;
	/**
	 * Depth passed to camera.translate in draw; only mode 47 animates it.
	 */
	private float transZ = 0f;
	private Camera camera;
	private Matrix matrix;
	/**
	 * Offsets from the element's resting place, applied as a canvas translation; 0 and 0 draw it
	 * where it sits.
	 */
	private float x, y;
	/**
	 * Scale factors about (proX, proY); 1 keeps the element at its own size.
	 */
	private float xscale = 1.0f;
	private float yscale = 1.0f;

	/**
	 * Copies the list into an array, keeping its order. Returns null when the list is null or
	 * empty. Every element must be a PropertyValuesHolder, or the cast throws ClassCastException.
	 */
	public static ObjectAnimator ofPropertyValueHolderList(Object target,
			ArrayList values) {
		if (values != null) {
			int numValues = values.size();
			if (numValues > 0) {
				PropertyValuesHolder[] valuesArray = new PropertyValuesHolder[numValues];
				for (int i = 0; i < numValues; ++i) {
					valuesArray[i] = (PropertyValuesHolder) values.get(i);
				}
				return ObjectAnimator.ofPropertyValuesHolder(target, valuesArray);
			}
		}
		return null;
	}

	/**
	 * Builds all animators up front, so elemAnim is complete when construction returns. region,
	 * duration, startDelay, isQuitAnim, rotateDegree and both listeners are superclass members
	 * read right after super returns, so their values at that point decide the animation.
	 */
	public PPTElemSimpleCoverEffect(AnimView animView, List elementList,
			PPTAnimation inAnim, HVRDIB inBitmap, boolean isMutAnim,
			final PPTElemAnimEffect effect) {
		super(animView, elementList, inAnim, inBitmap, isMutAnim);

		// With isMutAnim set, this effect keeps a parent and never registers its own update
		// or end listeners or start delay. Every branch below repeats that rule.
		if (isMutAnim) {
			parentEffect = effect;
		}

		elemAnim = new AnimatorSet();
		paint = new Paint();
		camera = new Camera();
		matrix = new Matrix();
		mode = inAnim.animType;
		// The view's current rectangle; its width and height give the offsets that carry the
		// element just past the right and bottom edges.
		PPTAnimRect rect = animView.currentRect;

		pAnims = new ArrayList();
		// Left and top offsets push the element fully past the view's left or top edge. Example:
		// region.left 100 and width 200 give a start x of -300, which moves a box spanning
		// 100..300 to -200..0, and the animation brings it back to 0. The Exit holders run the
		// same span in reverse.
		PropertyValuesHolder pvLeftX = PropertyValuesHolder.ofFloat(
				"x",
				new float[] { -region.left - region.width(), 0 });
		PropertyValuesHolder pvLeftExitX = PropertyValuesHolder.ofFloat(
				"x",
				new float[] { 0, -region.left - region.width() });
		PropertyValuesHolder pvTopY = PropertyValuesHolder.ofFloat(
				"y",
				new float[] { -region.top - region.height(), 0 });
		PropertyValuesHolder pvTopExitY = PropertyValuesHolder.ofFloat(
				"y",
				new float[] { 0,  -region.top - region.height() });

		// rect.height - region.top moves the element's top edge onto the view's bottom edge. With
		// rect.height 720 and region.top 500 the offset is 220, so the top lands at 720. The right
		// holders do the same with rect.width and region.left.
		PropertyValuesHolder pvBottomY = PropertyValuesHolder.ofFloat(
				"y",
				new float[] { rect.height -  region.top, 0 });
		PropertyValuesHolder pvBottomExitY = PropertyValuesHolder.ofFloat(
				"y",
				new float[] { 0,  rect.height -  region.top });

		PropertyValuesHolder pvRightX = PropertyValuesHolder.ofFloat(
				"x",
				new float[] {  rect.width -  region.left, 0 });
		PropertyValuesHolder pvRightExitX = PropertyValuesHolder.ofFloat(
				"x",
				new float[] { 0, rect.width -  region.left });
		// Scale holders grow the element from nothing or shrink it to nothing about the pivot.
		PropertyValuesHolder pvScaleXEnter = PropertyValuesHolder.ofFloat("xscale",
				new float[] { 0f, 1f });
		PropertyValuesHolder pvScaleXExit = PropertyValuesHolder.ofFloat("xscale",
				new float[] { 1f, 0f });
		PropertyValuesHolder pvScaleYEnter = PropertyValuesHolder.ofFloat("yscale",
				new float[] { 0f, 1f });
		PropertyValuesHolder pvScaleYExit = PropertyValuesHolder.ofFloat("yscale",
				new float[] { 1f, 0f });

		// Built with ofInt because setAlpha takes an int; a float holder would not find a matching
		// setter.
		PropertyValuesHolder pvAlphaEnter = PropertyValuesHolder.ofInt("alpha",
				new int[] { 0, 255 });
		PropertyValuesHolder pvAlphaExit = PropertyValuesHolder.ofInt("alpha",
				new int[] { 255, 0 });

		direction = inAnim.direction;

		// set when a case builds its own animators instead of filling pAnims
		boolean ownAnimators = false;
		// Only the cases that build their own animators assign this, and they apply it to one
		// animator themselves.
		BaseInterpolator interpolator = null;

		switch (mode) {

		// Mode 1: the exit fades out in 100 ms by overwriting duration, which the shared animator
		// reads after the switch. The entry only lifts alpha from 200, so the element is mostly
		// visible from the first frame.
		case 1: {
			PropertyValuesHolder pvAlpha;
			if (isQuitAnim) {
				pvAlpha = PropertyValuesHolder.ofInt("alpha", new int[] { 255, 0 });
				duration = 100;
			} else {
				pvAlpha = PropertyValuesHolder.ofInt("alpha", new int[] { 200, 255 });
			}
			pAnims.add(pvAlpha);
			break;
		}

		case 2:
			// move in from / out to the side or corner given by direction
			switch (direction) {
			case 1:
				if (isQuitAnim) {
					pAnims.add(pvTopExitY);
				} else {
					pAnims.add(pvTopY);
				}
				break;
			case 2:
				if (isQuitAnim) {
					pAnims.add(pvRightExitX);
				} else {
					pAnims.add(pvRightX);
				}
				break;
			case 3:
				if (isQuitAnim) {
					pAnims.add(pvBottomExitY);
				} else {
					pAnims.add(pvBottomY);
				}
				break;
			case 4:
				if (isQuitAnim) {
					pAnims.add(pvLeftExitX);
				} else {
					pAnims.add(pvLeftX);
				}
				break;
			// Corner directions add one x and one y holder to the same animator, so the element
			// moves diagonally.
			case 6:
				if (isQuitAnim) {
					pAnims.add(pvTopExitY);
					pAnims.add(pvLeftExitX);
				} else {
					pAnims.add(pvTopY);
					pAnims.add(pvLeftX);
				}
				break;
			case 7:
				if (isQuitAnim) {
					pAnims.add(pvTopExitY);
					pAnims.add(pvRightExitX);
				} else {
					pAnims.add(pvTopY);
					pAnims.add(pvRightX);
				}
				break;
			case 8:
				if (isQuitAnim) {
					pAnims.add(pvBottomExitY);
					pAnims.add(pvRightExitX);
				} else {
					pAnims.add(pvBottomY);
					pAnims.add(pvRightX);
				}
				break;
			case 9:
				if (isQuitAnim) {
					pAnims.add(pvBottomExitY);
					pAnims.add(pvLeftExitX);
				} else {
					pAnims.add(pvBottomY);
					pAnims.add(pvLeftX);
				}
				break;
			// Other directions leave pAnims empty, so no animator is created and the element stays
			// at offset 0.
			default:
				break;
			}
			break;

		case 10: {
			if (isQuitAnim) {
				pAnims.add(pvAlphaExit);
			} else {
				pAnims.add(pvAlphaEnter);
			}
			break;
		}

		// Mode 12: with the clip on, the element rises from one region height below its place, so
		// it appears inside its own box from the bottom up; the exit reverses this.
		case 12: {
			isClip = true;
			PropertyValuesHolder pvY = isQuitAnim ? PropertyValuesHolder.ofFloat("y", new float[] { 0f,
					region.height() }) : PropertyValuesHolder.ofFloat("y", new float[] {
					region.height(), 0f });
			pAnims.add(pvY);
			break;
		}

		// Modes 15 and 25 play several animators on this object together. With duration 1000, the
		// moves take 700 ms; on exit they start after 300 ms, so they end at 1000. The division
		// happens first, so 1005 also gives 700 and 300.
		case 15:
		case 25: {
			ownAnimators = true;
			if (isQuitAnim) {
				ObjectAnimator moveToTopAnim = ObjectAnimator
						.ofFloat(this, "y", new float[] { 0f, -region.height() - 100 })
						.setDuration(duration / 10 * 7);

				ObjectAnimator moveToLeftAnim = ObjectAnimator
						.ofFloat(this, "x", new float[] { 0f, 200 })
						.setDuration(duration / 10 * 7);

				moveToTopAnim.setStartDelay(duration / 10 * 3);
				moveToLeftAnim.setStartDelay(duration / 10 * 3);

				// cdegreey reaches 88 at 30 percent, nearly edge-on to the viewer, and returns to
				// 0 by the end.
				PropertyValuesHolder pvRotationFormation = PropertyValuesHolder
						.ofKeyframe("cdegreey", new Keyframe[] {
								Keyframe.ofFloat(0f, 0f),
								Keyframe.ofFloat(0.3f, 88f),
								Keyframe.ofFloat(1.0f, 0f) });
				ObjectAnimator rotationFormationAnim = ObjectAnimator.ofPropertyValuesHolder(
						this, new PropertyValuesHolder[] { pvRotationFormation }).setDuration(duration);

				// The flat tilt to -45 fills the second half: for duration 1000 it runs 500 ms
				// after a 500 ms delay.
				ObjectAnimator rotationAnim = ObjectAnimator
						.ofFloat(this, "degree",
								new float[] { 0, -45 }).setDuration(duration / 10 * 5);
				rotationAnim.setStartDelay(duration / 10 * 5);

				ObjectAnimator alphaAnim = ObjectAnimator
						.ofPropertyValuesHolder(this, new PropertyValuesHolder[] { pvAlphaExit })
						.setDuration(duration);

				elemAnim.playTogether(moveToTopAnim, moveToLeftAnim, rotationFormationAnim,
						rotationAnim, alphaAnim);
				// Only rotationFormationAnim gets the update listener; it spans the whole
				// duration, so updates cover the run of the set.
				if (!isMutAnim) {
					rotationFormationAnim.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}

			} else {
				ObjectAnimator moveToTopAnim = ObjectAnimator
						.ofFloat(this, "y", new float[] {
								-region.height() - 100, 0f }).setDuration(
								duration / 10 * 7);

				ObjectAnimator moveToLeftAnim = ObjectAnimator
						.ofFloat(this, "x", new float[] { 200, 0f }).setDuration(
								duration / 10 * 7);

				// Only the vertical move overshoots; x arrives without overshoot.
				moveToTopAnim.setInterpolator(new OvershootInterpolator());

				// The entry holds cdegreey at 88 from 70 to 95 percent, then turns back to 0 in
				// the last 5 percent.
				PropertyValuesHolder pvRotationFormation = PropertyValuesHolder
						.ofKeyframe("cdegreey", new Keyframe[] {
								Keyframe.ofFloat(0f, 0f),
								Keyframe.ofFloat(0.7f, 88f),
								Keyframe.ofFloat(0.95f, 88f),
								Keyframe.ofFloat(1.0f, 0f) });
				ObjectAnimator rotationFormationAnim = ObjectAnimator.ofPropertyValuesHolder(
						this, new PropertyValuesHolder[] { pvRotationFormation }).setDuration(duration);

				ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(this, "degree",
						new float[] { -45f, 0f }).setDuration(duration / 10 * 5);

				elemAnim.playTogether(moveToTopAnim, moveToLeftAnim, rotationFormationAnim,
						rotationAnim);

				if (!isMutAnim) {
					rotationFormationAnim.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}
			}
			break;
		}

		// Modes 17 and 50 scale only x, so the element narrows or widens about the pivot while its
		// height stays fixed, together with a fade.
		case 17:
		case 50:
			if (isQuitAnim) {
				pAnims.add(PropertyValuesHolder.ofInt("alpha",
						new int[] { 255, 0 }));
				pAnims.add(PropertyValuesHolder.ofFloat("xscale", new float[] {
						1f, 0.5f }));
			} else {
				pAnims.add(PropertyValuesHolder.ofInt("alpha", new int[] { 100,
						255 }));
				pAnims.add(PropertyValuesHolder.ofFloat("xscale", new float[] {
						0.5f, 1.0f }));
			}
			break;

		// Mode 19: a rotateDegree of 0 is taken as a full 360 turn. The exit spins and fades; the
		// entry only spins back to 0 and leaves alpha unchanged.
		case 19:
			if (rotateDegree == 0)
				rotateDegree = 360.0f;
			if (isQuitAnim) {
				pAnims.add(PropertyValuesHolder.ofInt("alpha", new int[] { 255, 0 }));
				pAnims.add(PropertyValuesHolder.ofFloat("cdegreey", new float[] {
						0, rotateDegree }));
			} else {
				pAnims.add(PropertyValuesHolder.ofFloat("cdegreey", new float[] {
						rotateDegree, 0 }));
			}
			break;

		case 23: {
			if (isQuitAnim) {
				pAnims.add(pvScaleXExit);
				pAnims.add(pvScaleYExit);
			} else {
				pAnims.add(pvScaleXEnter);
				pAnims.add(pvScaleYEnter);
			}
			break;
		}

		// Mode 26 moves diagonally by one region width and height; only y bounces, so the path
		// bends. elemAnim.setDuration gives each child the same length. The exit also fades; the
		// entry leaves alpha alone.
		case 26: {
			ownAnimators = true;
			if (isQuitAnim) {
				ObjectAnimator animx = ObjectAnimator.ofFloat(this, "x", new float[] {
						0f, region.width() });
				ObjectAnimator animy = ObjectAnimator.ofFloat(this, "y", new float[] {
						0f, region.height() });
				ObjectAnimator animAlpha = ObjectAnimator.ofInt(this, "alpha", new int[] {
						255, 0 });
				interpolator = new BounceInterpolator();
				animy.setInterpolator(interpolator);
				elemAnim.playTogether(animx, animy, animAlpha);
				elemAnim.setDuration(duration);
				if (!isMutAnim) {
					animx.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}
			} else {
				ObjectAnimator animx = ObjectAnimator.ofFloat(this, "x", new float[] {
						-region.width(), 0f });
				ObjectAnimator animy = ObjectAnimator.ofFloat(this, "y", new float[] {
						-region.height(), 0f });
				interpolator = new BounceInterpolator();
				animy.setInterpolator(interpolator);
				elemAnim.playTogether(animx, animy);
				elemAnim.setDuration(duration);
				if (!isMutAnim) {
					animx.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}
			}
			break;
		}

		// Mode 28 spends 9/10 of duration sweeping and 1/10 holding: 900 and 100 ms for duration
		// 1000. The exit travels from above the view to below it and stays there.
		case 28: {
			ownAnimators = true;
			ObjectAnimator animPart1;
			ObjectAnimator animPart2;
			// two animators played one after the other
			if (isQuitAnim) {
				animPart1 = ObjectAnimator.ofFloat(this, "y",
						new float[] { -region.top - region.height(),
								rect.height - region.top })
						.setDuration(duration / 10 * 9);
				animPart2 = ObjectAnimator.ofFloat(this, "y",
						new float[] { rect.height - region.top,
								rect.height - region.top })
						.setDuration(duration / 10);
				elemAnim.playSequentially(animPart1, animPart2);
			} else {
				animPart1 = ObjectAnimator.ofFloat(this, "y",
						new float[] { rect.height - region.top,
								-region.top - region.height() })
						.setDuration(duration / 10 * 9);
				animPart2 = ObjectAnimator.ofFloat(this, "y",
						new float[] { 0f, 0f }).setDuration(duration / 10);
				elemAnim.playSequentially(animPart1, animPart2);
			}

			// The parts run one after the other and each updates only during its own span, so both
			// carry the listener.
			if (!isMutAnim) {
				animPart1.addUpdateListener(myUpdateListener);
				animPart2.addUpdateListener(myUpdateListener);

				elemAnim.setStartDelay(startDelay);
				elemAnim.addListener(myListener);
			}
			break;
		}

		// Mode 30 uses one animator whose four keyframe holders share fractions. On exit the
		// element first moves to (-100, 50) with no tilt and full alpha, then to (200, -height -
		// 100) while tilting to -90 and fading. The entry runs the path backwards, turning at 70
		// percent.
		case 30: {
			ownAnimators = true;
			if (isQuitAnim) {
				Keyframe keyY0 = Keyframe.ofFloat(0f, 0f);
				Keyframe keyX0 = Keyframe.ofFloat(0f, 0f);
				Keyframe keyY1 = Keyframe.ofFloat(0.3f, 50f);
				Keyframe keyX1 = Keyframe.ofFloat(0.3f, -100f);
				Keyframe keyY2 = Keyframe.ofFloat(1f, -region.height() - 100f);
				Keyframe keyX2 = Keyframe.ofFloat(1f, 200f);
				Keyframe keyDegree0 = Keyframe.ofFloat(0f, 0f);
				Keyframe keyDegree1 = Keyframe.ofFloat(0.3f, 0f);
				Keyframe keyDegree2 = Keyframe.ofFloat(1f, -90f);
				Keyframe keyAlpha0 = Keyframe.ofInt(0f, 255);
				Keyframe keyAlpha1 = Keyframe.ofInt(0.3f, 255);
				Keyframe keyAlpha2 = Keyframe.ofInt(1f, 0);
				ObjectAnimator animPart1 = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[] {
						PropertyValuesHolder.ofKeyframe("y", new Keyframe[] { keyY0, keyY1, keyY2 }),
						PropertyValuesHolder.ofKeyframe("x", new Keyframe[] { keyX0, keyX1, keyX2 }),
						PropertyValuesHolder.ofKeyframe("degree", new Keyframe[] { keyDegree0, keyDegree1, keyDegree2 }),
						PropertyValuesHolder.ofKeyframe("alpha", new Keyframe[] { keyAlpha0, keyAlpha1, keyAlpha2 }) });
				elemAnim.playTogether(animPart1);
				elemAnim.setDuration(duration);
				if (!isMutAnim) {
					animPart1.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}
			} else {
				Keyframe keyY0 = Keyframe.ofFloat(0f, -region.height() - 100f);
				Keyframe keyX0 = Keyframe.ofFloat(0f, 200f);
				Keyframe keyY1 = Keyframe.ofFloat(0.7f, 50f);
				Keyframe keyX1 = Keyframe.ofFloat(0.7f, -100f);
				Keyframe keyY2 = Keyframe.ofFloat(1f, 0f);
				Keyframe keyX2 = Keyframe.ofFloat(1f, 0f);
				Keyframe keyDegree0 = Keyframe.ofFloat(0f, -90f);
				Keyframe keyDegree1 = Keyframe.ofFloat(0.7f, 0f);
				Keyframe keyDegree2 = Keyframe.ofFloat(1f, 0f);
				Keyframe keyAlpha0 = Keyframe.ofInt(0f, 100);
				Keyframe keyAlpha1 = Keyframe.ofInt(0.7f, 255);
				Keyframe keyAlpha2 = Keyframe.ofInt(1f, 255);
				ObjectAnimator animPart1 = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[] {
						PropertyValuesHolder.ofKeyframe("y", new Keyframe[] { keyY0, keyY1, keyY2 }),
						PropertyValuesHolder.ofKeyframe("x", new Keyframe[] { keyX0, keyX1, keyX2 }),
						PropertyValuesHolder.ofKeyframe("degree", new Keyframe[] { keyDegree0, keyDegree1, keyDegree2 }),
						PropertyValuesHolder.ofKeyframe("alpha", new Keyframe[] { keyAlpha0, keyAlpha1, keyAlpha2 }) });
				elemAnim.playTogether(animPart1);
				elemAnim.setDuration(duration);
				if (!isMutAnim) {
					animPart1.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}
			}
			break;
		}

		// Mode 31: a quarter turn together with scaling to or from 0.2; the entry starts at alpha
		// 100, not 0.
		case 31: {
			PropertyValuesHolder pvDegree;
			PropertyValuesHolder pvAlpha;
			PropertyValuesHolder pvScaleX;
			PropertyValuesHolder pvScaleY;
			if (isQuitAnim) {
				pvDegree = PropertyValuesHolder.ofFloat("degree", new float[] { 0, 90 });
				pvAlpha = PropertyValuesHolder.ofInt("alpha", new int[] { 255, 0 });
				pvScaleX = PropertyValuesHolder.ofFloat("xscale", new float[] { 1f, 0.2f });
				pvScaleY = PropertyValuesHolder.ofFloat("yscale", new float[] { 1f, 0.2f });
			} else {
				pvDegree = PropertyValuesHolder.ofFloat("degree", new float[] { 90, 0 });
				pvAlpha = PropertyValuesHolder.ofInt("alpha", new int[] { 100, 255 });
				pvScaleX = PropertyValuesHolder.ofFloat("xscale", new float[] { 0.2f, 1f });
				pvScaleY = PropertyValuesHolder.ofFloat("yscale", new float[] { 0.2f, 1f });
			}
			pAnims.add(pvDegree);
			pAnims.add(pvAlpha);
			pAnims.add(pvScaleX);
			pAnims.add(pvScaleY);
			break;
		}

		// Modes 33 and 44: a full flat turn with scale and alpha going to or from zero. All
		// holders share one animator, so adding pvDegree last changes nothing.
		case 33:
		case 44: {
			PropertyValuesHolder pvDegree;
			if (isQuitAnim) {
				pvDegree = PropertyValuesHolder.ofFloat("degree", new float[] { 0, 360 });
				pAnims.add(pvScaleXExit);
				pAnims.add(pvScaleYExit);
				pAnims.add(pvAlphaExit);
			} else {
				pvDegree = PropertyValuesHolder.ofFloat("degree", new float[] { 360, 0 });
				pAnims.add(pvScaleXEnter);
				pAnims.add(pvScaleYEnter);
				pAnims.add(pvAlphaEnter);
			}
			pAnims.add(pvDegree);
			break;
		}

		// Mode 34 exit: y dips to -5 in the first tenth, then falls until the element's top
		// reaches the view's bottom edge, all in the shared animator.
		case 34: {
			if (isQuitAnim) {
				Keyframe keyFrames0 = Keyframe.ofFloat(0f, 0f);
				Keyframe keyFrames1 = Keyframe.ofFloat(0.1f, -5f);
				Keyframe keyFrames2 = Keyframe.ofFloat(1f,
						rect.height - region.top);

				Keyframe keyFrames3 = Keyframe.ofInt(0f, 255);
				Keyframe keyFrames4 = Keyframe.ofInt(0.1f, 255);
				Keyframe keyFrames5 = Keyframe.ofInt(0.1f, 0);

				pAnims.add(PropertyValuesHolder.ofKeyframe("y", new Keyframe[] { keyFrames0,
						keyFrames1, keyFrames2 }));
				pAnims.add(PropertyValuesHolder.ofKeyframe("alpha", new Keyframe[] { keyFrames3,
						keyFrames4, keyFrames5 }));
			} else {
				// Only the entry builds its own animators; the exit above goes through the shared
				// path after the switch.
				ownAnimators = true;
				// AnimatorSet.setDuration applies to each child, so elemAnim.setDuration(duration)
				// below replaces this 500 ms.
				ObjectAnimator animPart1 = ObjectAnimator.ofInt(this, "alpha",
						new int[] { 0, 255 }).setDuration(500);

				ObjectAnimator animPart2 = ObjectAnimator.ofFloat(this, "y",
						new float[] { region.height(), 0f });

				interpolator = new OvershootInterpolator();
				animPart2.setInterpolator(interpolator);

				elemAnim.playTogether(animPart1, animPart2);
				elemAnim.setDuration(duration);

				if (!isMutAnim) {
					animPart1.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}
			}
			break;
		}

		// Mode 35: the exit falls to below the view and fades; the entry drops from above the view
		// with a bounce and no fade.
		case 35: {
			ownAnimators = true;
			if (isQuitAnim) {
				ObjectAnimator animPart1 = ObjectAnimator.ofFloat(this, "y",
						new float[] { 0, rect.height - region.top });
				ObjectAnimator animPart2 = ObjectAnimator.ofInt(this, "alpha",
						new int[] { 255, 0 });
				elemAnim.playTogether(animPart1, animPart2);
				elemAnim.setDuration(duration);
				if (!isMutAnim) {
					animPart1.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}
			} else {
				ObjectAnimator animPart1 = ObjectAnimator.ofFloat(this, "y",
						new float[] { -region.top - region.height(), 0f });
				interpolator = new BounceInterpolator();
				animPart1.setInterpolator(interpolator);
				elemAnim.playTogether(animPart1);
				elemAnim.setDuration(duration);
				if (!isMutAnim) {
					animPart1.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}
			}
			break;
		}

		// Mode 39: rises by one region height while fading, with no clip, unlike mode 12.
		case 39: {
			PropertyValuesHolder pvY;
			if (isQuitAnim) {
				pvY = PropertyValuesHolder.ofFloat("y", new float[] { 0, region.height() });
				pAnims.add(pvAlphaExit);
			} else {
				pvY = PropertyValuesHolder.ofFloat("y", new float[] { region.height(), 0 });
				pAnims.add(pvAlphaEnter);
			}
			pAnims.add(pvY);
			break;
		}

		case 40: {
			// x swings out and back while y moves in six steps
			float waveHeight = rect.height / 4;
			if (isQuitAnim) {
				Keyframe kx0 = Keyframe.ofFloat(0f, 0f);
				Keyframe ky0 = Keyframe.ofFloat(0f, 0f);
				Keyframe kx1 = Keyframe.ofFloat(0.16f, 60f);
				Keyframe ky1 = Keyframe.ofFloat(0.16f, waveHeight / 6f * 1f);
				Keyframe kx2 = Keyframe.ofFloat(0.32f, 80f);
				Keyframe ky2 = Keyframe.ofFloat(0.32f, waveHeight / 6f * 2f);
				Keyframe kx3 = Keyframe.ofFloat(0.5f, 100f);
				Keyframe ky3 = Keyframe.ofFloat(0.5f, waveHeight / 6f * 3f);
				Keyframe kx4 = Keyframe.ofFloat(0.66f, 80f);
				Keyframe ky4 = Keyframe.ofFloat(0.66f, waveHeight / 6f * 4f);
				Keyframe kx5 = Keyframe.ofFloat(0.82f, 60f);
				Keyframe ky5 = Keyframe.ofFloat(0.82f, waveHeight / 6f * 5f);
				Keyframe kx6 = Keyframe.ofFloat(1f, 0f);
				Keyframe ky6 = Keyframe.ofFloat(1f, waveHeight);
				pAnims.add(PropertyValuesHolder.ofKeyframe("x", new Keyframe[] { kx0, kx1, kx2, kx3, kx4, kx5, kx6 }));
				pAnims.add(PropertyValuesHolder.ofKeyframe("y", new Keyframe[] { ky0, ky1, ky2, ky3, ky4, ky5, ky6 }));
				pAnims.add(pvAlphaExit);
			} else {
				Keyframe kx0 = Keyframe.ofFloat(0f, 0f);
				Keyframe ky0 = Keyframe.ofFloat(0f, waveHeight);
				Keyframe kx1 = Keyframe.ofFloat(0.16f, 60f);
				Keyframe ky1 = Keyframe.ofFloat(0.16f, waveHeight / 6f * 5f);
				Keyframe kx2 = Keyframe.ofFloat(0.32f, 80f);
				Keyframe ky2 = Keyframe.ofFloat(0.32f, waveHeight / 6f * 4f);
				Keyframe kx3 = Keyframe.ofFloat(0.5f, 100f);
				Keyframe ky3 = Keyframe.ofFloat(0.5f, waveHeight / 6f * 3f);
				Keyframe kx4 = Keyframe.ofFloat(0.66f, 80f);
				Keyframe ky4 = Keyframe.ofFloat(0.66f, waveHeight / 6f * 2f);
				Keyframe kx5 = Keyframe.ofFloat(0.82f, 60f);
				Keyframe ky5 = Keyframe.ofFloat(0.82f, waveHeight / 6f * 1f);
				Keyframe kx6 = Keyframe.ofFloat(1f, 0f);
				Keyframe ky6 = Keyframe.ofFloat(1f, 0f);
				pAnims.add(PropertyValuesHolder.ofKeyframe("x", new Keyframe[] { kx0, kx1, kx2, kx3, kx4, kx5, kx6 }));
				pAnims.add(PropertyValuesHolder.ofKeyframe("y", new Keyframe[] { ky0, ky1, ky2, ky3, ky4, ky5, ky6 }));
			}
			break;
		}

		// Mode 41: the same spin as mode 19, but the entry also fades in from 0.
		case 41: {
			if (rotateDegree == 0)
				rotateDegree = 360.0f;
			PropertyValuesHolder pvAlpha;
			PropertyValuesHolder pvRotate;
			if (isQuitAnim) {
				pvAlpha = PropertyValuesHolder.ofInt("alpha", new int[] { 255, 0 });
				pvRotate = PropertyValuesHolder.ofFloat("cdegreey", new float[] { 0, rotateDegree });
			} else {
				pvAlpha = PropertyValuesHolder.ofInt("alpha", new int[] { 0, 255 });
				pvRotate = PropertyValuesHolder.ofFloat("cdegreey", new float[] { rotateDegree, 0 });
			}
			pAnims.add(pvAlpha);
			pAnims.add(pvRotate);
			break;
		}

		// Mode 42: moves vertically by one region height above its place, with a fade.
		case 42: {
			if (isQuitAnim) {
				PropertyValuesHolder pvY = PropertyValuesHolder.ofFloat("y", new float[] { 0, -region.height() });
				pAnims.add(pvAlphaExit);
				pAnims.add(pvY);
			} else {
				PropertyValuesHolder pvY = PropertyValuesHolder.ofFloat("y", new float[] { -region.height(), 0 });
				pAnims.add(pvAlphaEnter);
				pAnims.add(pvY);
			}
			break;
		}

		// Mode 47 exit: y rises by 90 each fifth to 450; x goes to 100, then drops by 100 each
		// fifth to -300; transZ moves the camera depth to -400 while alpha fades. The entry runs
		// the same values backwards and starts at alpha 100.
		case 47: {
			if (isQuitAnim) {
				Keyframe ky0 = Keyframe.ofFloat(0f, 0f);
				Keyframe kx0 = Keyframe.ofFloat(0f, 0f);
				Keyframe ky1 = Keyframe.ofFloat(0.2f, 90f);
				Keyframe kx1 = Keyframe.ofFloat(0.2f, 100f);
				Keyframe ky2 = Keyframe.ofFloat(0.4f, 180f);
				Keyframe kx2 = Keyframe.ofFloat(0.4f, 0f);
				Keyframe ky3 = Keyframe.ofFloat(0.6f, 270f);
				Keyframe kx3 = Keyframe.ofFloat(0.6f, -100f);
				Keyframe ky4 = Keyframe.ofFloat(0.8f, 360f);
				Keyframe kx4 = Keyframe.ofFloat(0.8f, -200f);
				Keyframe ky5 = Keyframe.ofFloat(1f, 450f);
				Keyframe kx5 = Keyframe.ofFloat(1f, -300f);
				pAnims.add(PropertyValuesHolder.ofKeyframe("y", new Keyframe[] { ky0, ky1, ky2, ky3, ky4, ky5 }));
				pAnims.add(PropertyValuesHolder.ofKeyframe("x", new Keyframe[] { kx0, kx1, kx2, kx3, kx4, kx5 }));
				pAnims.add(PropertyValuesHolder.ofInt("alpha", new int[] { 255, 0 }));
				pAnims.add(PropertyValuesHolder.ofFloat("transZ", new float[] { 0f, -400f }));
			} else {
				Keyframe ky0 = Keyframe.ofFloat(0f, 450f);
				Keyframe kx0 = Keyframe.ofFloat(0f, -300f);
				Keyframe ky1 = Keyframe.ofFloat(0.2f, 360f);
				Keyframe kx1 = Keyframe.ofFloat(0.2f, -200f);
				Keyframe ky2 = Keyframe.ofFloat(0.4f, 270f);
				Keyframe kx2 = Keyframe.ofFloat(0.4f, -100f);
				Keyframe ky3 = Keyframe.ofFloat(0.6f, 180f);
				Keyframe kx3 = Keyframe.ofFloat(0.6f, 0f);
				Keyframe ky4 = Keyframe.ofFloat(0.8f, 90f);
				Keyframe kx4 = Keyframe.ofFloat(0.8f, 100f);
				Keyframe ky5 = Keyframe.ofFloat(1f, 0f);
				Keyframe kx5 = Keyframe.ofFloat(1f, 0f);
				pAnims.add(PropertyValuesHolder.ofKeyframe("y", new Keyframe[] { ky0, ky1, ky2, ky3, ky4, ky5 }));
				pAnims.add(PropertyValuesHolder.ofKeyframe("x", new Keyframe[] { kx0, kx1, kx2, kx3, kx4, kx5 }));
				pAnims.add(PropertyValuesHolder.ofInt("alpha", new int[] { 100, 255 }));
				pAnims.add(PropertyValuesHolder.ofFloat("transZ", new float[] { -400f, 0f }));
			}
			break;
		}

		// Mode 48: scales both axes from or to zero together with a fade.
		case 48: {
			if (isQuitAnim) {
				pAnims.add(pvAlphaExit);
				pAnims.add(pvScaleXExit);
				pAnims.add(pvScaleYExit);
			} else {
				pAnims.add(pvAlphaEnter);
				pAnims.add(pvScaleXEnter);
				pAnims.add(pvScaleYEnter);
			}
			break;
		}

		// Mode 51: 720 degrees is two full turns about the X axis, so the element flips twice
		// while dropping from above the view, or while falling below it and fading on exit.
		case 51: {
			ownAnimators = true;
			if (isQuitAnim) {
				ObjectAnimator animPart1 = ObjectAnimator.ofFloat(this, "y",
						new float[] { 0, rect.height - region.top });
				ObjectAnimator animPart2 = ObjectAnimator.ofInt(this, "alpha",
						new int[] { 255, 0 });
				ObjectAnimator animPart3 = ObjectAnimator.ofFloat(this, "cdegreex",
						new float[] { 0, 720 });
				elemAnim.playTogether(animPart1, animPart2, animPart3);
				elemAnim.setDuration(duration);
				if (!isMutAnim) {
					animPart1.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}
			} else {
				ObjectAnimator animPart1 = ObjectAnimator.ofFloat(this, "y",
						new float[] { -region.top - region.height(), 0 });
				ObjectAnimator animPart2 = ObjectAnimator.ofFloat(this, "cdegreex",
						new float[] { 720, 0 });
				elemAnim.playTogether(animPart1, animPart2);
				elemAnim.setDuration(duration);
				if (!isMutAnim) {
					animPart1.addUpdateListener(myUpdateListener);
					elemAnim.setStartDelay(startDelay);
					elemAnim.addListener(myListener);
				}
			}
			break;
		}

		// Unknown modes add nothing, so the shared path finds pAnims empty.
		default:
			break;
		}

		// One ObjectAnimator carries every holder in pAnims, so all of them share one duration,
		// start delay and interpolator.
		if (!ownAnimators) {
			ObjectAnimator dealAnim = ofPropertyValueHolderList(this, pAnims);

			// With an empty pAnims this is null and elemAnim gets no child, yet myListener is
			// still added below when isMutAnim is false.
			if (dealAnim != null) {
				if (interpolator != null) {
					dealAnim.setInterpolator(interpolator);
				}

				dealAnim.setDuration(duration);

				// The start delay goes on this child here, while the own-animator cases put it on
				// elemAnim.
				if (!isMutAnim) {
					dealAnim.setStartDelay(startDelay);
					dealAnim.addUpdateListener(myUpdateListener);
				}

				elemAnim.playTogether(dealAnim);
			}

			if (!isMutAnim) {
				elemAnim.addListener(myListener);
			}
		}

		// Runs after every animator is built, with the page number and the input bitmap.
		makeAnimBitmap(inAnim.pageNum, inBitmap);
	}

	@Override
	public void draw(Canvas inCanvas) {
		// Nothing is drawn until startDraw is set.
		if (startDraw) {
			super.draw(inCanvas);

			// The alpha reaches only the bitmap drawn with this paint.
			paint.setAlpha(alpha);
			if (isClip) {
				inCanvas.clipRect(region);
			}

			// Canvas operations apply to what is drawn after them, so the bitmap goes through the
			// camera matrix first, then the scale, the rotation and finally the (x, y) shift.
			inCanvas.save();
			inCanvas.translate(x,y);
			inCanvas.rotate(degree, proX, proY);
			inCanvas.scale(xscale, yscale, proX, proY);
			// camera.save and restore keep the rotations from building up on the camera across
			// frames.
			matrix.reset();
			camera.save();
			camera.rotateX(cdegreex);
			camera.rotateY(cdegreey);
			camera.rotateZ(cdegreez);
			camera.translate(0, 0, transZ);
			camera.getMatrix(matrix);
			camera.restore();
			// Moving the camera's origin to the pivot and back makes the 3D turns happen about
			// (proX, proY) instead of the bitmap's top-left corner.
			matrix.preTranslate(-proX, -proY);
			matrix.postTranslate(proX, proY);
			inCanvas.concat(matrix);
			inCanvas.drawBitmap(animBitmap, 0, 0, paint);
			// Undoes the translation, rotation, scale and matrix before the next frame.
			inCanvas.restore();
		}
	}

	public int getAlpha() {
		return alpha;
	}

	public float getCdegreex() {
		return cdegreex;
	}

	public float getCdegreey() {
		return cdegreey;
	}

	public float getCdegreez() {
		return cdegreez;
	}

	public float getDegree() {
		return degree;
	}

	public float getTransZ() {
		return transZ;
	}

	public float getX() {
		return x;
	}

	public float getXscale() {
		return xscale;
	}

	public float getY() {
		return y;
	}

	public float getYscale() {
		return yscale;
	}

	@Override
	public void recycle() {
		// draw calls paint.setAlpha, so draw must not run once recycle has run.
		paint = null;
		super.recycle();
	}

	/**
	 * Reached by ObjectAnimator through reflection for the "alpha" holders; renaming any setter
	 * below breaks the matching animation with no compile error.
	 */
	public void setAlpha(int inAlpha) {
		alpha = inAlpha;
	}

	public void setCdegreex(float inRotateFloatX) {
		cdegreex = inRotateFloatX;
	}

	/**
	 * Target of the "cdegreey" holders in modes 15, 19, 25 and 41.
	 */
	public void setCdegreey(float inRotateFloatY) {
		cdegreey = inRotateFloatY;
	}

	public void setCdegreez(float inRotateFloatZ) {
		cdegreez = inRotateFloatZ;
	}

	public void setDegree(float inDegree) {
		degree = inDegree;
	}

	/**
	 * Target of mode 47 only.
	 */
	public void setTransZ(float intTransZ) {
		transZ = intTransZ;
	}

	/**
	 * Target of every "x" holder; the value is an offset from the resting place, not an absolute
	 * position.
	 */
	public void setX(float inPositionX) {
		x = inPositionX;
	}

	/**
	 * The holder name "xscale" maps to this name because only its first letter is capitalised.
	 */
	public void setXscale(float inXScale) {
		xscale = inXScale;
	}

	public void setY(float inPositionY) {
		y = inPositionY;
	}

	public void setYscale(float inYScale) {
		yscale = inYScale;
	}
}

package com.belralin.effect;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.BaseInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;

import com.a.a.ai;
import com.a.a.o;
import com.a.a.s;
import com.belralin.docviewer.HVRDIB;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one slide element for a single animation type (inAnim.animType) and direction. isQuitAnim
 * picks between the exit and entry variant of each effect. The fields below are the values being
 * animated, and draw() applies them every frame.
 */
public class PPTElemSimpleCoverEffect extends PPTElemAnimEffect {
	ArrayList pAnims;
	private float cdegreex = 0f;
	private float cdegreey = 0f;
	private float cdegreez = 0f;
	private float degree = 0f;
	private short mode;
	private short direction;
	private Paint paint;
	private boolean isClip;
	private int alpha = 255;
	private float transZ = 0f;
	private Camera camera;
	private Matrix matrix;
	private float x, y;
	private float xscale = 1.0f;
	private float yscale = 1.0f;

	/**
	 * Copies the list into an array, keeping its order. Returns null when the list is null or
	 * empty. Every element must be an ai, or the cast throws ClassCastException.
	 */
	public static s ofPropertyValueHolderList(Object target,
			ArrayList values) {
		if (values != null) {
			int numValues = values.size();
			if (numValues > 0) {
				ai[] valuesArray = new ai[numValues];
				for (int i = 0; i < numValues; ++i) {
					valuesArray[i] = (ai) values.get(i);
				}
				return s.a(target, valuesArray);
			}
		}
		return null;
	}

	public PPTElemSimpleCoverEffect(AnimView animView, List elementList,
			PPTAnimation inAnim, HVRDIB inBitmap, boolean isMutAnim,
			final PPTElemAnimEffect effect) {
		super(animView, elementList, inAnim, inBitmap, isMutAnim);

		// With isMutAnim set, this effect keeps a parent and never registers its own update
		// or end listeners or start delay. Every branch below repeats that rule.
		if (isMutAnim) {
			parentEffect = effect;
		}

		elemAnim = new com.a.a.d();
		paint = new Paint();
		camera = new Camera();
		matrix = new Matrix();
		mode = inAnim.animType;
		// rect.width and rect.height mark the far right and bottom edges that the slide-in
		// distances are measured to.
		PPTAnimRect rect = animView.currentRect;

		pAnims = new ArrayList();
		// Worked offset: with region.left 50 and width 200, x starts at -250, which puts the
		// region's right edge at 0.
		ai pvLeftX = ai.a(
				"x",
				new float[] { -region.left - region.width(), 0 });
		ai pvLeftExitX = ai.a(
				"x",
				new float[] { 0, -region.left - region.width() });
		ai pvTopY = ai.a(
				"y",
				new float[] { -region.top - region.height(), 0 });
		ai pvTopExitY = ai.a(
				"y",
				new float[] { 0,  -region.top - region.height() });

		// Worked offset: with rect.height 600 and region.top 100, y starts at 500, which puts the
		// region's top edge at the bottom edge 600.
		ai pvBottomY = ai.a(
				"y",
				new float[] { rect.height -  region.top, 0 });
		ai pvBottomExitY = ai.a(
				"y",
				new float[] { 0,  rect.height -  region.top });

		ai pvRightX = ai.a(
				"x",
				new float[] {  rect.width -  region.left, 0 });
		ai pvRightExitX = ai.a(
				"x",
				new float[] { 0, rect.width -  region.left });
		ai pvScaleXEnter = ai.a("xscale",
				new float[] { 0f, 1f });
		ai pvScaleXExit = ai.a("xscale",
				new float[] { 1f, 0f });
		ai pvScaleYEnter = ai.a("yscale",
				new float[] { 0f, 1f });
		ai pvScaleYExit = ai.a("yscale",
				new float[] { 1f, 0f });

		// Alpha values are int arrays to match setAlpha(int). All other properties are float,
		// matching their float setters.
		ai pvAlphaEnter = ai.a("alpha",
				new int[] { 0, 255 });
		ai pvAlphaExit = ai.a("alpha",
				new int[] { 255, 0 });

		// Only case 2 reads direction. Values 1-4 are top, right, bottom, left, and 6-9 are the
		// corners top-left, top-right, bottom-right, bottom-left. Any other value adds nothing to
		// pAnims.
		direction = inAnim.direction;

		// set when a case builds its own animators instead of filling pAnims
		boolean ownAnimators = false;
		BaseInterpolator interpolator = null;

		switch (mode) {

		case 1: {
			ai pvAlpha;
			if (isQuitAnim) {
				pvAlpha = ai.a("alpha", new int[] { 255, 0 });
				// The exit duration is fixed at 100, whatever value came in. The entry starts from
				// alpha 200, not 0, so it only brightens slightly.
				duration = 100;
			} else {
				pvAlpha = ai.a("alpha", new int[] { 200, 255 });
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

		case 12: {
			// draw() clips to region, so the element rises from region.height() below its final
			// place and only shows inside its own bounds.
			isClip = true;
			ai pvY = isQuitAnim ? ai.a("y", new float[] { 0f,
					region.height() }) : ai.a("y", new float[] {
					region.height(), 0f });
			pAnims.add(pvY);
			break;
		}

		case 15:
		case 25: {
			// Shares of duration: 7/10 and 3/10 add up to the whole. With 1000 they are 700 and
			// 300, and 5/10 gives 500.
			ownAnimators = true;
			if (isQuitAnim) {
				s moveToTopAnim = s
						.a(this, "y", new float[] { 0f, -region.height() - 100 })
						.b(duration / 10 * 7);

				s moveToLeftAnim = s
						.a(this, "x", new float[] { 0f, 200 })
						.b(duration / 10 * 7);

				moveToTopAnim.e(duration / 10 * 3);
				moveToLeftAnim.e(duration / 10 * 3);

				// At 88 degrees around y the bitmap is almost edge-on, so these keyframes make it
				// nearly vanish and come back.
				ai pvRotationFormation = ai
						.a("cdegreey", new o[] {
								o.a(0f, 0f),
								o.a(0.3f, 88f),
								o.a(1.0f, 0f) });
				s rotationFormationAnim = s.a(
						this, new ai[] { pvRotationFormation }).b(duration);

				s rotationAnim = s
						.a(this, "degree",
								new float[] { 0, -45 }).b(duration / 10 * 5);
				rotationAnim.e(duration / 10 * 5);

				s alphaAnim = s
						.a(this, new ai[] { pvAlphaExit })
						.b(duration);

				elemAnim.a(moveToTopAnim, moveToLeftAnim, rotationFormationAnim,
						rotationAnim, alphaAnim);
				if (!isMutAnim) {
					rotationFormationAnim.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}

			} else {
				s moveToTopAnim = s
						.a(this, "y", new float[] {
								-region.height() - 100, 0f }).b(
								duration / 10 * 7);

				s moveToLeftAnim = s
						.a(this, "x", new float[] { 200, 0f }).b(
								duration / 10 * 7);

				moveToTopAnim.a(new OvershootInterpolator());

				ai pvRotationFormation = ai
						.a("cdegreey", new o[] {
								o.a(0f, 0f),
								o.a(0.7f, 88f),
								o.a(0.95f, 88f),
								o.a(1.0f, 0f) });
				s rotationFormationAnim = s.a(
						this, new ai[] { pvRotationFormation }).b(duration);

				s rotationAnim = s.a(this, "degree",
						new float[] { -45f, 0f }).b(duration / 10 * 5);

				elemAnim.a(moveToTopAnim, moveToLeftAnim, rotationFormationAnim,
						rotationAnim);

				if (!isMutAnim) {
					rotationFormationAnim.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}
			}
			break;
		}

		case 17:
		case 50:
			if (isQuitAnim) {
				pAnims.add(ai.a("alpha",
						new int[] { 255, 0 }));
				// The element is squeezed horizontally to half width and never changes in height.
				pAnims.add(ai.a("xscale", new float[] {
						1f, 0.5f }));
			} else {
				pAnims.add(ai.a("alpha", new int[] { 100,
						255 }));
				pAnims.add(ai.a("xscale", new float[] {
						0.5f, 1.0f }));
			}
			break;

		case 19:
			// A rotateDegree of 0 is taken as unset and becomes a full turn.
			if (rotateDegree == 0)
				rotateDegree = 360.0f;
			if (isQuitAnim) {
				pAnims.add(ai.a("alpha", new int[] { 255, 0 }));
				pAnims.add(ai.a("cdegreey", new float[] {
						0, rotateDegree }));
			} else {
				pAnims.add(ai.a("cdegreey", new float[] {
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

		case 26: {
			ownAnimators = true;
			if (isQuitAnim) {
				s animx = s.a(this, "x", new float[] {
						0f, region.width() });
				s animy = s.a(this, "y", new float[] {
						0f, region.height() });
				s animAlpha = s.a(this, "alpha", new int[] {
						255, 0 });
				interpolator = new BounceInterpolator();
				animy.a(interpolator);
				elemAnim.a(animx, animy, animAlpha);
				elemAnim.c(duration);
				if (!isMutAnim) {
					animx.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}
			} else {
				s animx = s.a(this, "x", new float[] {
						-region.width(), 0f });
				s animy = s.a(this, "y", new float[] {
						-region.height(), 0f });
				interpolator = new BounceInterpolator();
				animy.a(interpolator);
				elemAnim.a(animx, animy);
				elemAnim.c(duration);
				if (!isMutAnim) {
					animx.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}
			}
			break;
		}

		case 28: {
			ownAnimators = true;
			s animPart1;
			s animPart2;
			// two animators played one after the other
			if (isQuitAnim) {
				// The two parts split duration 9/10 and 1/10, which is 900 and 100 for 1000. In
				// the second part from and to are equal, so y stays where the first part left it.
				animPart1 = s.a(this, "y",
						new float[] { -region.top - region.height(),
								rect.height - region.top })
						.b(duration / 10 * 9);
				animPart2 = s.a(this, "y",
						new float[] { rect.height - region.top,
								rect.height - region.top })
						.b(duration / 10);
				elemAnim.b(animPart1, animPart2);
			} else {
				animPart1 = s.a(this, "y",
						new float[] { rect.height - region.top,
								-region.top - region.height() })
						.b(duration / 10 * 9);
				animPart2 = s.a(this, "y",
						new float[] { 0f, 0f }).b(duration / 10);
				elemAnim.b(animPart1, animPart2);
			}

			if (!isMutAnim) {
				animPart1.a(myUpdateListener);
				animPart2.a(myUpdateListener);

				elemAnim.b(startDelay);
				elemAnim.a(myListener);
			}
			break;
		}

		case 30: {
			ownAnimators = true;
			if (isQuitAnim) {
				o keyY0 = o.a(0f, 0f);
				o keyX0 = o.a(0f, 0f);
				o keyY1 = o.a(0.3f, 50f);
				o keyX1 = o.a(0.3f, -100f);
				o keyY2 = o.a(1f, -region.height() - 100f);
				o keyX2 = o.a(1f, 200f);
				o keyDegree0 = o.a(0f, 0f);
				o keyDegree1 = o.a(0.3f, 0f);
				o keyDegree2 = o.a(1f, -90f);
				o keyAlpha0 = o.a(0f, 255);
				o keyAlpha1 = o.a(0.3f, 255);
				o keyAlpha2 = o.a(1f, 0);
				s animPart1 = s.a(this, new ai[] {
						ai.a("y", new o[] { keyY0, keyY1, keyY2 }),
						ai.a("x", new o[] { keyX0, keyX1, keyX2 }),
						ai.a("degree", new o[] { keyDegree0, keyDegree1, keyDegree2 }),
						ai.a("alpha", new o[] { keyAlpha0, keyAlpha1, keyAlpha2 }) });
				elemAnim.a(animPart1);
				elemAnim.c(duration);
				if (!isMutAnim) {
					animPart1.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}
			} else {
				// The entry mirrors the exit path in time: the exit's key at 0.3 sits at 0.7 here.
				// Alpha starts from 100 rather than 0.
				o keyY0 = o.a(0f, -region.height() - 100f);
				o keyX0 = o.a(0f, 200f);
				o keyY1 = o.a(0.7f, 50f);
				o keyX1 = o.a(0.7f, -100f);
				o keyY2 = o.a(1f, 0f);
				o keyX2 = o.a(1f, 0f);
				o keyDegree0 = o.a(0f, -90f);
				o keyDegree1 = o.a(0.7f, 0f);
				o keyDegree2 = o.a(1f, 0f);
				o keyAlpha0 = o.a(0f, 100);
				o keyAlpha1 = o.a(0.7f, 255);
				o keyAlpha2 = o.a(1f, 255);
				s animPart1 = s.a(this, new ai[] {
						ai.a("y", new o[] { keyY0, keyY1, keyY2 }),
						ai.a("x", new o[] { keyX0, keyX1, keyX2 }),
						ai.a("degree", new o[] { keyDegree0, keyDegree1, keyDegree2 }),
						ai.a("alpha", new o[] { keyAlpha0, keyAlpha1, keyAlpha2 }) });
				elemAnim.a(animPart1);
				elemAnim.c(duration);
				if (!isMutAnim) {
					animPart1.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}
			}
			break;
		}

		case 31: {
			ai pvDegree;
			ai pvAlpha;
			ai pvScaleX;
			ai pvScaleY;
			if (isQuitAnim) {
				pvDegree = ai.a("degree", new float[] { 0, 90 });
				pvAlpha = ai.a("alpha", new int[] { 255, 0 });
				pvScaleX = ai.a("xscale", new float[] { 1f, 0.2f });
				pvScaleY = ai.a("yscale", new float[] { 1f, 0.2f });
			} else {
				pvDegree = ai.a("degree", new float[] { 90, 0 });
				pvAlpha = ai.a("alpha", new int[] { 100, 255 });
				pvScaleX = ai.a("xscale", new float[] { 0.2f, 1f });
				pvScaleY = ai.a("yscale", new float[] { 0.2f, 1f });
			}
			pAnims.add(pvDegree);
			pAnims.add(pvAlpha);
			pAnims.add(pvScaleX);
			pAnims.add(pvScaleY);
			break;
		}

		case 33:
		case 44: {
			ai pvDegree;
			if (isQuitAnim) {
				pvDegree = ai.a("degree", new float[] { 0, 360 });
				pAnims.add(pvScaleXExit);
				pAnims.add(pvScaleYExit);
				pAnims.add(pvAlphaExit);
			} else {
				pvDegree = ai.a("degree", new float[] { 360, 0 });
				pAnims.add(pvScaleXEnter);
				pAnims.add(pvScaleYEnter);
				pAnims.add(pvAlphaEnter);
			}
			pAnims.add(pvDegree);
			break;
		}

		case 34: {
			if (isQuitAnim) {
				o keyFrames0 = o.a(0f, 0f);
				o keyFrames1 = o.a(0.1f, -5f);
				o keyFrames2 = o.a(1f,
						rect.height - region.top);

				o keyFrames3 = o.a(0f, 255);
				o keyFrames4 = o.a(0.1f, 255);
				o keyFrames5 = o.a(0.1f, 0);

				pAnims.add(ai.a("y", new o[] { keyFrames0,
						keyFrames1, keyFrames2 }));
				pAnims.add(ai.a("alpha", new o[] { keyFrames3,
						keyFrames4, keyFrames5 }));
			} else {
				ownAnimators = true;
				// The 500 here is a fixed number and does not come from duration.
				s animPart1 = s.a(this, "alpha",
						new int[] { 0, 255 }).b(500);

				s animPart2 = s.a(this, "y",
						new float[] { region.height(), 0f });

				interpolator = new OvershootInterpolator();
				animPart2.a(interpolator);

				elemAnim.a(animPart1, animPart2);
				elemAnim.c(duration);

				if (!isMutAnim) {
					animPart1.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}
			}
			break;
		}

		case 35: {
			ownAnimators = true;
			if (isQuitAnim) {
				s animPart1 = s.a(this, "y",
						new float[] { 0, rect.height - region.top });
				s animPart2 = s.a(this, "alpha",
						new int[] { 255, 0 });
				elemAnim.a(animPart1, animPart2);
				elemAnim.c(duration);
				if (!isMutAnim) {
					animPart1.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}
			} else {
				s animPart1 = s.a(this, "y",
						new float[] { -region.top - region.height(), 0f });
				interpolator = new BounceInterpolator();
				animPart1.a(interpolator);
				elemAnim.a(animPart1);
				elemAnim.c(duration);
				if (!isMutAnim) {
					animPart1.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}
			}
			break;
		}

		case 39: {
			ai pvY;
			if (isQuitAnim) {
				pvY = ai.a("y", new float[] { 0, region.height() });
				pAnims.add(pvAlphaExit);
			} else {
				pvY = ai.a("y", new float[] { region.height(), 0 });
				pAnims.add(pvAlphaEnter);
			}
			pAnims.add(pvY);
			break;
		}

		case 40: {
			// x swings out and back while y moves in six steps
			float waveHeight = rect.height / 4;
			if (isQuitAnim) {
				o kx0 = o.a(0f, 0f);
				o ky0 = o.a(0f, 0f);
				o kx1 = o.a(0.16f, 60f);
				o ky1 = o.a(0.16f, waveHeight / 6f * 1f);
				o kx2 = o.a(0.32f, 80f);
				o ky2 = o.a(0.32f, waveHeight / 6f * 2f);
				o kx3 = o.a(0.5f, 100f);
				o ky3 = o.a(0.5f, waveHeight / 6f * 3f);
				o kx4 = o.a(0.66f, 80f);
				o ky4 = o.a(0.66f, waveHeight / 6f * 4f);
				o kx5 = o.a(0.82f, 60f);
				o ky5 = o.a(0.82f, waveHeight / 6f * 5f);
				o kx6 = o.a(1f, 0f);
				o ky6 = o.a(1f, waveHeight);
				pAnims.add(ai.a("x", new o[] { kx0, kx1, kx2, kx3, kx4, kx5, kx6 }));
				pAnims.add(ai.a("y", new o[] { ky0, ky1, ky2, ky3, ky4, ky5, ky6 }));
				pAnims.add(pvAlphaExit);
			} else {
				o kx0 = o.a(0f, 0f);
				o ky0 = o.a(0f, waveHeight);
				o kx1 = o.a(0.16f, 60f);
				o ky1 = o.a(0.16f, waveHeight / 6f * 5f);
				o kx2 = o.a(0.32f, 80f);
				o ky2 = o.a(0.32f, waveHeight / 6f * 4f);
				o kx3 = o.a(0.5f, 100f);
				o ky3 = o.a(0.5f, waveHeight / 6f * 3f);
				o kx4 = o.a(0.66f, 80f);
				o ky4 = o.a(0.66f, waveHeight / 6f * 2f);
				o kx5 = o.a(0.82f, 60f);
				o ky5 = o.a(0.82f, waveHeight / 6f * 1f);
				o kx6 = o.a(1f, 0f);
				o ky6 = o.a(1f, 0f);
				pAnims.add(ai.a("x", new o[] { kx0, kx1, kx2, kx3, kx4, kx5, kx6 }));
				pAnims.add(ai.a("y", new o[] { ky0, ky1, ky2, ky3, ky4, ky5, ky6 }));
			}
			break;
		}

		case 41: {
			if (rotateDegree == 0)
				rotateDegree = 360.0f;
			ai pvAlpha;
			ai pvRotate;
			if (isQuitAnim) {
				pvAlpha = ai.a("alpha", new int[] { 255, 0 });
				pvRotate = ai.a("cdegreey", new float[] { 0, rotateDegree });
			} else {
				pvAlpha = ai.a("alpha", new int[] { 0, 255 });
				pvRotate = ai.a("cdegreey", new float[] { rotateDegree, 0 });
			}
			pAnims.add(pvAlpha);
			pAnims.add(pvRotate);
			break;
		}

		case 42: {
			if (isQuitAnim) {
				ai pvY = ai.a("y", new float[] { 0, -region.height() });
				pAnims.add(pvAlphaExit);
				pAnims.add(pvY);
			} else {
				ai pvY = ai.a("y", new float[] { -region.height(), 0 });
				pAnims.add(pvAlphaEnter);
				pAnims.add(pvY);
			}
			break;
		}

		case 47: {
			if (isQuitAnim) {
				// y moves in steps of 90 up to 450 and x steps by 100 in the opposite direction,
				// while transZ runs between 0 and -400.
				o ky0 = o.a(0f, 0f);
				o kx0 = o.a(0f, 0f);
				o ky1 = o.a(0.2f, 90f);
				o kx1 = o.a(0.2f, 100f);
				o ky2 = o.a(0.4f, 180f);
				o kx2 = o.a(0.4f, 0f);
				o ky3 = o.a(0.6f, 270f);
				o kx3 = o.a(0.6f, -100f);
				o ky4 = o.a(0.8f, 360f);
				o kx4 = o.a(0.8f, -200f);
				o ky5 = o.a(1f, 450f);
				o kx5 = o.a(1f, -300f);
				pAnims.add(ai.a("y", new o[] { ky0, ky1, ky2, ky3, ky4, ky5 }));
				pAnims.add(ai.a("x", new o[] { kx0, kx1, kx2, kx3, kx4, kx5 }));
				pAnims.add(ai.a("alpha", new int[] { 255, 0 }));
				pAnims.add(ai.a("transZ", new float[] { 0f, -400f }));
			} else {
				o ky0 = o.a(0f, 450f);
				o kx0 = o.a(0f, -300f);
				o ky1 = o.a(0.2f, 360f);
				o kx1 = o.a(0.2f, -200f);
				o ky2 = o.a(0.4f, 270f);
				o kx2 = o.a(0.4f, -100f);
				o ky3 = o.a(0.6f, 180f);
				o kx3 = o.a(0.6f, 0f);
				o ky4 = o.a(0.8f, 90f);
				o kx4 = o.a(0.8f, 100f);
				o ky5 = o.a(1f, 0f);
				o kx5 = o.a(1f, 0f);
				pAnims.add(ai.a("y", new o[] { ky0, ky1, ky2, ky3, ky4, ky5 }));
				pAnims.add(ai.a("x", new o[] { kx0, kx1, kx2, kx3, kx4, kx5 }));
				pAnims.add(ai.a("alpha", new int[] { 100, 255 }));
				pAnims.add(ai.a("transZ", new float[] { -400f, 0f }));
			}
			break;
		}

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

		case 51: {
			ownAnimators = true;
			if (isQuitAnim) {
				s animPart1 = s.a(this, "y",
						new float[] { 0, rect.height - region.top });
				s animPart2 = s.a(this, "alpha",
						new int[] { 255, 0 });
				s animPart3 = s.a(this, "cdegreex",
						new float[] { 0, 720 });
				elemAnim.a(animPart1, animPart2, animPart3);
				elemAnim.c(duration);
				if (!isMutAnim) {
					animPart1.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}
			} else {
				s animPart1 = s.a(this, "y",
						new float[] { -region.top - region.height(), 0 });
				s animPart2 = s.a(this, "cdegreex",
						new float[] { 720, 0 });
				elemAnim.a(animPart1, animPart2);
				elemAnim.c(duration);
				if (!isMutAnim) {
					animPart1.a(myUpdateListener);
					elemAnim.b(startDelay);
					elemAnim.a(myListener);
				}
			}
			break;
		}

		default:
			break;
		}

		// Effects listed in pAnims all share one duration, start delay and set of listeners, which
		// are applied here.
		if (!ownAnimators) {
			s dealAnim = ofPropertyValueHolderList(this, pAnims);

			if (dealAnim != null) {
				if (interpolator != null) {
					dealAnim.a(interpolator);
				}

				dealAnim.b(duration);

				if (!isMutAnim) {
					dealAnim.e(startDelay);
					dealAnim.a(myUpdateListener);
				}

				elemAnim.a(dealAnim);
			}

			if (!isMutAnim) {
				elemAnim.a(myListener);
			}
		}

		makeAnimBitmap(inAnim.pageNum, inBitmap);
	}

	@Override
	public void draw(Canvas inCanvas) {
		// Nothing is drawn until startDraw is set.
		if (startDraw) {
			super.draw(inCanvas);

			paint.setAlpha(alpha);
			// The clip is applied before save(), so restore() below does not lift it. Later
			// drawing on this canvas stays clipped to region.
			if (isClip) {
				inCanvas.clipRect(region);
			}

			// Pairs with restore() at the end, so the translate, rotate, scale and concat affect
			// only this bitmap.
			inCanvas.save();
			inCanvas.translate(x,y);
			// The translate comes first, so the rotation and scale pivot (proX, proY) moves along
			// with the element.
			inCanvas.rotate(degree, proX, proY);
			inCanvas.scale(xscale, yscale, proX, proY);
			matrix.reset();
			// The camera is saved and restored around the rotations so they do not pile up from
			// frame to frame.
			camera.save();
			camera.rotateX(cdegreex);
			camera.rotateY(cdegreey);
			camera.rotateZ(cdegreez);
			camera.translate(0, 0, transZ);
			camera.getMatrix(matrix);
			camera.restore();
			// Without these two translations the 3D rotation would turn around the bitmap's
			// origin. Moving the pivot to the origin first and back afterwards makes it turn
			// around (proX, proY).
			matrix.preTranslate(-proX, -proY);
			matrix.postTranslate(proX, proY);
			inCanvas.concat(matrix);
			inCanvas.drawBitmap(animBitmap, 0, 0, paint);
			inCanvas.restore();
		}
	}

	/**
	 * These accessors pair with the property names used in the constructor ("alpha", "x",
	 * "cdegreey", "transZ" and so on). A name there must stay in step with its getter and setter
	 * here.
	 */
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
		// draw() uses paint without a null check, so it must not run after recycle().
		paint = null;
		super.recycle();
	}

	public void setAlpha(int inAlpha) {
		alpha = inAlpha;
	}

	public void setCdegreex(float inRotateFloatX) {
		cdegreex = inRotateFloatX;
	}

	public void setCdegreey(float inRotateFloatY) {
		cdegreey = inRotateFloatY;
	}

	public void setCdegreez(float inRotateFloatZ) {
		cdegreez = inRotateFloatZ;
	}

	public void setDegree(float inDegree) {
		degree = inDegree;
	}

	public void setTransZ(float intTransZ) {
		transZ = intTransZ;
	}

	public void setX(float inPositionX) {
		x = inPositionX;
	}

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

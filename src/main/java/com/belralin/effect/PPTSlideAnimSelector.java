/*
 * Turns a slide-transition code from a presentation into an Android animation that plays on an
 * AnimView and its currentRect. switchSlideAnim is the entry point: setBetweenAnimIn maps the code
 * to one of the PPTEFFECT_BETWEEN_* types, and MOVE_IN_RANDOM is replaced by a randomly drawn
 * type. The type then picks one of three builders: PPTEffectFactory for the shaped cover effects,
 * getSlideInAnim for slides, fades and scales, or getSlide3DAnim for the cover and uncover moves
 * in depth. The builders animate named properties of the shared PPTAnimRect and, with
 * switchSlideAnim, set its slideMode and slideAnimType; drawLastPage later reads these to place
 * and fade the outgoing page's bitmap. switchSlideAnim then wraps the result, applies the view's
 * slideDuration and attaches the view's listeners.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

/**
 * All members are static and the class keeps no state of its own; every method works on fields of
 * the AnimView or PPTAnimRect passed in.
 */
public class PPTSlideAnimSelector {
	/**
	 * The numeric values matter beyond identity: PPTEffectFactory, switchSlideAnim and
	 * getSlide3DAnim pick branches by range (1..12, 18..23, up to 26, from 40, above 47), so a new
	 * or renumbered type must keep each group contiguous.
	 */
	public static final int PPTEFFECT_BETWEEN_NONE = 0x0000;
	
	/**
	 * Types 1..12 all go to PPTSlideRectCoverEffect, which receives the type and tells the
	 * variants apart itself.
	 */
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_DOWN = 1;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_UP = 2;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_RIGHT = 3;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_LEFT = 4;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_DOWN_RIGHT = 5;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_DOWN_LEFT = 6;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_UP_RIGHT = 7;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_UP_LEFT = 8;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_ALPHA = 9;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_SCALE_XY = 10;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_SCALE_X = 11;
	public static final int PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_SCALE_Y = 12;
	
	/**
	 * Types 13..26 each go to a dedicated effect class in PPTEffectFactory; 26 is the highest
	 * value switchSlideAnim routes there.
	 */
	public static final int PPTEFFECT_BETWEEN_PLUSCOVER = 13;
	public static final int PPTEFFECT_BETWEEN_DOUBLERECTCOVER_HORIZONTAL = 14;
	public static final int PPTEFFECT_BETWEEN_DOUBLERECTCOVER_VERTICAL = 15;
	public static final int PPTEFFECT_BETWEEN_LOUVEREFFECT_HORIZONTAL = 16;
	public static final int PPTEFFECT_BETWEEN_LOUVEREFFECT_VERTICAL = 17;
	public static final int PPTEFFECT_BETWEEN_POLYGON_RECT = 18;
	public static final int PPTEFFECT_BETWEEN_POLYGON_OVAL = 19;
	public static final int PPTEFFECT_BETWEEN_POLYGON_Diamond= 20;
	public static final int PPTEFFECT_BETWEEN_POLYGON_CLOCKWISE= 21;
	public static final int PPTEFFECT_BETWEEN_POLYGON_ANTICLOCKWISE= 22;
	public static final int PPTEFFECT_BETWEEN_POLYGON_WEDGE= 23;
	
	public static final int PPTEFFECT_BETWEEN_DISSOLVE= 24;
	public static final int PPTEFFECT_BETWEEN_CHECKERBORD_ACROSS= 25;
	public static final int PPTEFFECT_BETWEEN_CHECKERBORD_DOWN= 26;
	

	/**
	 * Types 27..39 are animated by getSlideInAnim; MOVE_IN_UP_RIGHT and MOVE_IN_DOWN_LEFT are
	 * declared out of numeric order, so go by the value, not the position, when adding cases.
	 */
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_LEFT= 27;//3329
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_UP= 28;//3330
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_DOWN= 29;//3332
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_RIGHT= 30;//3331
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_UP_LEFT= 31;//3333
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_UP_RIGHT= 33;//3334
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_DOWN_LEFT= 32;//3335
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_DOWN_RIGHT= 34;//3336
	/**
	 * MOVE_IN_ALPHA is also the fallback setBetweenAnimIn returns for any unlisted code.
	 */
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_ALPHA = 35;
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_SMOOTHLY = 36;//3849
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_SCALE_XY = 37;//3345,3346
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_SCALE_X = 38;//3349,3350
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_SCALE_Y = 39;
	
	/**
	 * Types 40..47 (uncover) and 48..55 (cover) go to getSlide3DAnim, which treats every value
	 * above 47 as a cover.
	 */
	public static final int PPTEFFECT_BETWEEN_UNCOVER_FROM_DOWN= 40;//2050 
	public static final int PPTEFFECT_BETWEEN_UNCOVER_FROM_UP= 41;//2052
	public static final int PPTEFFECT_BETWEEN_UNCOVER_FROM_LEFT= 42;//2051
	public static final int PPTEFFECT_BETWEEN_UNCOVER_FROM_LEFT_UP= 43;//2056
	public static final int PPTEFFECT_BETWEEN_UNCOVER_FROM_LEFT_DOWN= 44;//2054
	public static final int PPTEFFECT_BETWEEN_UNCOVER_FROM_RIGHT= 45;//2049
	public static final int PPTEFFECT_BETWEEN_UNCOVER_FROM_RIGHT_UP= 46;//2055
	public static final int PPTEFFECT_BETWEEN_UNCOVER_FROM_RIGHT_DOWN= 47;//2053
	public static final int PPTEFFECT_BETWEEN_COVER_FROM_DOWN= 48;//1282
	public static final int PPTEFFECT_BETWEEN_COVER_FROM_UP= 49;//1284
	public static final int PPTEFFECT_BETWEEN_COVER_FROM_LEFT= 50;//1283
	public static final int PPTEFFECT_BETWEEN_COVER_FROM_LEFT_UP= 51;//1288
	public static final int PPTEFFECT_BETWEEN_COVER_FROM_LEFT_DOWN= 52;//1286
	public static final int PPTEFFECT_BETWEEN_COVER_FROM_RIGHT= 53;//1281
	public static final int PPTEFFECT_BETWEEN_COVER_FROM_RIGHT_UP= 54;//1287
	public static final int PPTEFFECT_BETWEEN_COVER_FROM_RIGHT_DOWN= 55;//1285
	/**
	 * setBetweenAnimIn maps no code to this value; in this class it is used as the bound of the
	 * random draw in switchSlideAnim.
	 */
	public static final int PPTEFFECT_BETWEEN_COVER_SWITCH_OVER = 56;
	
	/**
	 * setBetweenAnimIn never returns ASNONE; switchSlideAnim passes it to getSlideInAnim for NONE.
	 * RANDOM is replaced by a drawn type before any builder sees it.
	 */
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_ALPHA_ASNONE= 57;
	public static final int PPTEFFECT_BETWEEN_MOVE_IN_RANDOM= 58;
	
	/**
	 * Builds the animation for types 1..26 by creating the matching PPTSlideEffect, storing it in
	 * view.effect and asking it for its AnimatorSet. switchSlideAnim calls it only with values in
	 * that range, and every value there has a branch below.
	 */
	public static AnimatorSet PPTEffectFactory(AnimView view, int slideAnimType){
		PPTSlideEffect slideEffect = null;//创建一个新的效果。
		PPTAnimRect animRect = view.currentRect;
		// switchSlideAnim stored the type here just before; with -1, drawLastPage matches none of
		// its cases and draws the old bitmap at (0, 0) with full alpha.
		animRect.slideAnimType = -1;//不使用这些效果，设置为-1
		// Each effect gets the outgoing page's lastBasicBitmap, the rect's position and size, and
		// the view's current animScale.
		float curScale = view.animScale;
		if(slideAnimType > PPTEFFECT_BETWEEN_NONE && slideAnimType < PPTEFFECT_BETWEEN_PLUSCOVER){
			//覆盖效果，	
			slideEffect = new PPTSlideRectCoverEffect(view.lastBasicBitmap, animRect.x, animRect.y, animRect.width, animRect.height, curScale, slideAnimType);
		} else if(slideAnimType == PPTEFFECT_BETWEEN_PLUSCOVER){
			// The plus-cover and checkerboard effects also receive the view itself, unlike the
			// others.
			slideEffect = new PPTSlidePlusCoverEffect(view, view.lastBasicBitmap, animRect.x, animRect.y, animRect.width, animRect.height, curScale);
		} else if(slideAnimType == PPTEFFECT_BETWEEN_DOUBLERECTCOVER_HORIZONTAL || slideAnimType == PPTEFFECT_BETWEEN_DOUBLERECTCOVER_VERTICAL){
			//双矩形左右结合，或上下结合
			slideEffect = new PPTSlideDoubleRectCoverEffect(view.lastBasicBitmap, animRect.x, animRect.y, animRect.width, animRect.height, curScale, slideAnimType);
		} else if(slideAnimType == PPTEFFECT_BETWEEN_LOUVEREFFECT_HORIZONTAL || slideAnimType == PPTEFFECT_BETWEEN_LOUVEREFFECT_VERTICAL){
			//百叶窗效果，纵向和横向
			slideEffect = new PPTSlideLouverEffect(view.lastBasicBitmap, animRect.x, animRect.y, animRect.width, animRect.height, curScale, slideAnimType);
		} else if(slideAnimType >= PPTEFFECT_BETWEEN_POLYGON_RECT && slideAnimType <= PPTEFFECT_BETWEEN_POLYGON_WEDGE){
			//各种多边形效果：矩形、椭圆、菱形、顺时针、逆时针、扇形
			slideEffect = new PPTSlidePolygonCoverEffect(view.lastBasicBitmap, animRect.x, animRect.y, animRect.width, animRect.height, curScale, slideAnimType);
		}else if(slideAnimType == PPTEFFECT_BETWEEN_DISSOLVE){
			slideEffect = new PPTSlideDissolveCoverEffect(view.lastBasicBitmap, animRect.x, animRect.y, animRect.width, animRect.height, curScale, slideAnimType);
		}else if(slideAnimType == PPTEFFECT_BETWEEN_CHECKERBORD_ACROSS || slideAnimType == PPTEFFECT_BETWEEN_CHECKERBORD_DOWN){
			// Checkerboard is the only branch here that changes slideMode; switchSlideAnim has
			// just set it to SLIDE_MODE_DRAW_NORMAL.
			view.currentRect.slideMode = PPTAnimRect.SLIDE_MODE_DRAW_FILP_OVER;
			//格子形
			slideEffect = new PPTSlideCheckerBoardEffect(view, view.lastBasicBitmap, animRect.x, animRect.y, animRect.width, animRect.height, curScale, slideAnimType);
		}
		// The effect replaces the null that switchSlideAnim put in view.effect, and its animation
		// is then fetched through that field.
		view.effect = slideEffect;
		return view.effect.getAnimation(view);
	}
	
	/**
	 * Draws the outgoing page's lastBasicBitmap for the current frame, placed and faded according
	 * to animRect.slideAnimType. Offsets are added to the rect's current x and y, so for the
	 * move-in types the old page sits beside the incoming one, on the side the incoming page moves
	 * toward.
	 */
	public static void drawLastPage(Canvas canvas, Paint paint, AnimView view){
		// The save and restore pair confines the scale below to this one draw.
		canvas.save();
		
		PPTAnimRect animRect = view.currentRect;
		int dis_x = view.dis_x;
		int dis_y = view.dis_y;
		float scale = view.animScale;//AnimView在演示时的缩放比例
		
		// The caller's paint alpha is put back at the end so the fade applied here does not carry
		// into later draws.
		int alpha = paint.getAlpha();//保存画笔原来的透明度
		// Any type without a case, including the -1 set by PPTEffectFactory and by
		// getSlideInAnim's SCALE_X branch, draws at (0, 0) with full alpha.
		int drawAlpha = 255;
		int x = 0;
		int y = 0;
		switch(animRect.slideAnimType){
        // Example: with animRect.x = 100 and dis_x = 800 the old page is drawn at x = 920, dis_x
        // plus a 20-pixel gap to the right of the incoming page.
        case PPTEFFECT_BETWEEN_MOVE_IN_LEFT://3329
			x = animRect.x + dis_x + 20;
        	y = animRect.y;
			break;
        case PPTEFFECT_BETWEEN_MOVE_IN_RIGHT://3331
			x = animRect.x-dis_x-20;
        	y = animRect.y;
        	break;
        // Vertical and diagonal cases offset by dis_x and dis_y alone, without the extra 20 used
        // by the two horizontal cases.
        case PPTEFFECT_BETWEEN_MOVE_IN_UP://3330
        	x = animRect.x;
			y = animRect.y+dis_y;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_DOWN://3332
        	x = animRect.x;
			y = animRect.y-dis_y;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_UP_LEFT://3333
        	x = (animRect.x+dis_x);
			y = (animRect.y+dis_y);
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_UP_RIGHT://3334
        	x = animRect.x-dis_x;
			y = animRect.y+dis_y;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_DOWN_LEFT://3335
        	x = animRect.x+dis_x;
			y = animRect.y-dis_y;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_DOWN_RIGHT://3336
        	x = animRect.x-dis_x;
        	y = animRect.y-dis_y;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_SMOOTHLY://3849
        	x = animRect.x;
        	y = animRect.y;
        	// Cross-fade: the old page's alpha is the complement of the rect's, e.g.
        	// animRect.alpha = 100 draws the old page at 155, so the two always add up to 255.
        	drawAlpha = 255 - animRect.alpha;
        	break;
		}
		// The pivot is the centre of the bitmap's drawn rectangle, e.g. x = 920 and width 800 give
		// a pivot x of 1320.
		canvas.scale(scale, scale, (x) + view.currentRect.width/2, (y) + view.currentRect.height/2);
		paint.setAlpha(drawAlpha);
		canvas.drawBitmap(view.lastBasicBitmap, x, y, paint);//再次绘制lastBasicBitmap
		paint.setAlpha(alpha);
		canvas.restore();
	}
	
	/**
	 * Builds the depth transition for types 40..55 as one ObjectAnimator on currentRect. Values
	 * above 47 are covers: the animated page starts pushed back and offset by 700, then moves in.
	 * Values 40..47 are uncovers: the page tilts, recedes and slides 700 away. ObjectAnimator
	 * resolves each property name to a setter on PPTAnimRect, for example "transZ" to setTransZ.
	 */
	public static ObjectAnimator getSlide3DAnim(AnimView animView, int animType){
		ArrayList<PropertyValuesHolder> propList = null;
		PropertyValuesHolder secPropValue = null;
		PropertyValuesHolder thirdPropValue = null;
		
		int fromFlag = 0; //0:uncover 1:cover
		// switchSlideAnim passes only 40..55 here, and each of these has a case in the switch
		// below.
		if(animType>47) fromFlag = 1;
			
		animView.currentRect.reset();
		PPTAnimRect curAnimRect = animView.currentRect;
		animView.set3dRotateCenter(animType);
		
		// Tilt curve shared by every type: 0 degrees, up to 10 by fraction 0.4, held until 0.6,
		// back to 0 at the end.
		Keyframe keydegree0 = Keyframe.ofFloat(0f, 0f);
		Keyframe keydegree1 = Keyframe.ofFloat(0.4f, 10f);
		Keyframe keydegree2 = Keyframe.ofFloat(0.6f, 10f);
		Keyframe keydegree3 = Keyframe.ofFloat(1f, 0f);
		PropertyValuesHolder rotatePropValue = PropertyValuesHolder.ofKeyframe("cdegreex", new Keyframe[]{keydegree0, keydegree1, keydegree2, keydegree3});

		// Uncover depth: 0 until fraction 0.4, then down to -300 at the end, e.g. -150 at fraction
		// 0.7.
		Keyframe keyZ0 = Keyframe.ofInt(0f, 0);
		Keyframe keyZ1 = Keyframe.ofInt(0.4f, 0);
		Keyframe keyZ2 = Keyframe.ofInt(1f, -300);
		Keyframe keyZHold = null;
		
		// Cover depth is the reverse: -300 held until 0.2, forward to 0 by 0.6, then held. The
		// keyZ names are reassigned, so later code reading keyZ0..keyZ2 gets these cover frames
		// whenever fromFlag is 1.
		if(fromFlag == 1){
			keyZ0 = Keyframe.ofInt(0f,  -300);
			keyZHold = Keyframe.ofInt(0.2f, -300);
			keyZ1 = Keyframe.ofInt(0.6f, 0);
			keyZ2 = Keyframe.ofInt(1f,  0);
		}
		
		// Uncover uses three frames, cover four because of the hold at 0.2.
		PropertyValuesHolder transZ = fromFlag == 0 ? PropertyValuesHolder.ofKeyframe("transZ", new Keyframe[]{keyZ0, keyZ1, keyZ2}) : PropertyValuesHolder.ofKeyframe("transZ", new Keyframe[]{keyZ0, keyZHold, keyZ1, keyZ2});
		
		switch(animType){
		case PPTEFFECT_BETWEEN_COVER_FROM_UP:
		{
			// Cover translations start at ±700, hold until fraction 0.2 and reach 0 at 0.6; at
			// fraction 0.4 the value is halfway, 350 here.
			Keyframe keyframeY0 = Keyframe.ofInt(0f, 700);
			Keyframe keyframeY1 = Keyframe.ofInt(0.2f, 700);
			Keyframe keyframeY2 = Keyframe.ofInt(0.6f, 0);
			// Reusing keyZ2 as the last Y pair is correct only because cover types (48..55) always
			// have fromFlag 1, where keyZ2 is Keyframe.ofInt(1f, 0).
			Keyframe keyframeY3 = keyZ2;
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2, keyframeY3});
			secPropValue = transy;	
		}
		break;	
		case PPTEFFECT_BETWEEN_COVER_FROM_DOWN:
		{
			Keyframe keyframeY0 = Keyframe.ofInt(0f, -700);
			Keyframe keyframeY1 = Keyframe.ofInt(0.2f, -700);
			Keyframe keyframeY2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeY3 = keyZ2;
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2, keyframeY3});
			secPropValue = transy;	
		}
		break;
		case PPTEFFECT_BETWEEN_COVER_FROM_LEFT:
		{
			Keyframe keyframeX0 = Keyframe.ofInt(0f, -700);
			Keyframe keyframeX1 = Keyframe.ofInt(0.2f, -700);
			Keyframe keyframeX2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeX3 = keyZ2;
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2, keyframeX3});
			secPropValue = transx;	
		}
		break;	
		case PPTEFFECT_BETWEEN_COVER_FROM_RIGHT:
		{
			Keyframe keyframeX0 = Keyframe.ofInt(0f, 700);
			Keyframe keyframeX1 = Keyframe.ofInt(0.2f, 700);
			Keyframe keyframeX2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeX3 = keyZ2;
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2, keyframeX3});
			secPropValue = transx;	
		}			
		break;			
		// Diagonal covers put X in the second holder and Y in the third, each with the same timing
		// as the single-axis cases.
		case PPTEFFECT_BETWEEN_COVER_FROM_LEFT_DOWN:
		{
			Keyframe keyframeY0 = Keyframe.ofInt(0f, -700);
			Keyframe keyframeY1 = Keyframe.ofInt(0.2f, -700);
			Keyframe keyframeY2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeY3 = keyZ2;
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2, keyframeY3});
			thirdPropValue = transy;	
			
			Keyframe keyframeX0 = Keyframe.ofInt(0f, -700);
			Keyframe keyframeX1 = Keyframe.ofInt(0.2f, -700);
			Keyframe keyframeX2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeX3 = keyZ2;
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2, keyframeX3});
			secPropValue = transx;				
		}
		break;	
		case PPTEFFECT_BETWEEN_COVER_FROM_LEFT_UP:
		{
			Keyframe keyframeY0 = Keyframe.ofInt(0f, 700);
			Keyframe keyframeY1 = Keyframe.ofInt(0.2f, 700);
			Keyframe keyframeY2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeY3 = keyZ2;
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2, keyframeY3});
			thirdPropValue = transy;	
			
			Keyframe keyframeX0 = Keyframe.ofInt(0f, -700);
			Keyframe keyframeX1 = Keyframe.ofInt(0.2f, -700);
			Keyframe keyframeX2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeX3 = keyZ2;
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2, keyframeX3});
			secPropValue = transx;				
		}
		break;	
		case PPTEFFECT_BETWEEN_COVER_FROM_RIGHT_DOWN:
		{
			Keyframe keyframeY0 = Keyframe.ofInt(0f, -700);
			Keyframe keyframeY1 = Keyframe.ofInt(0.2f, -700);
			Keyframe keyframeY2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeY3 = keyZ2;
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2, keyframeY3});
			thirdPropValue = transy;	
			
			Keyframe keyframeX0 = Keyframe.ofInt(0f, 700);
			Keyframe keyframeX1 = Keyframe.ofInt(0.2f, 700);
			Keyframe keyframeX2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeX3 = keyZ2;
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2, keyframeX3});
			secPropValue = transx;				
		}
		break;	
		case PPTEFFECT_BETWEEN_COVER_FROM_RIGHT_UP:
		{
			Keyframe keyframeY0 = Keyframe.ofInt(0f, 700);
			Keyframe keyframeY1 = Keyframe.ofInt(0.2f, 700);
			Keyframe keyframeY2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeY3 = keyZ2;
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2, keyframeY3});
			thirdPropValue = transy;	
			
			Keyframe keyframeX0 = Keyframe.ofInt(0f, 700);
			Keyframe keyframeX1 = Keyframe.ofInt(0.2f, 700);
			Keyframe keyframeX2 = Keyframe.ofInt(0.6f, 0);
			Keyframe keyframeX3 = keyZ2;
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2, keyframeX3});
			secPropValue = transx;				
		}
		break;
		// Uncover translations reuse keyZ0 and keyZ1, which are 0 at fractions 0 and 0.4 when
		// fromFlag is 0, so the page holds still while it starts to tilt and then slides ±700 by
		// the end, e.g. 350 at fraction 0.7.
		case PPTEFFECT_BETWEEN_UNCOVER_FROM_DOWN:
		{
			Keyframe keyframeY0 = keyZ0;
			Keyframe keyframeY1 = keyZ1;
			Keyframe keyframeY2 = Keyframe.ofInt(1f, 700);
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2});
			secPropValue = transy;
		}
		break;
		case PPTEFFECT_BETWEEN_UNCOVER_FROM_UP:
		{
			Keyframe keyframeY0 = keyZ0;
			Keyframe keyframeY1 = keyZ1;
			Keyframe keyframeY2 = Keyframe.ofInt(1f, -700);
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2});			
			secPropValue = transy;
		}
		break;
		case PPTEFFECT_BETWEEN_UNCOVER_FROM_LEFT:
		{
			Keyframe keyframeX0 = keyZ0;
			Keyframe keyframeX1 = keyZ1;
			Keyframe keyframeX2 = Keyframe.ofInt(1f, 700);
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2});			
			secPropValue = transx;			
		}
		break;
		case PPTEFFECT_BETWEEN_UNCOVER_FROM_RIGHT:
		{
			Keyframe keyframeX0 = keyZ0;
			Keyframe keyframeX1 = keyZ1;
			Keyframe keyframeX2 = Keyframe.ofInt(1f, -700);
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2});
			secPropValue = transx;
		}
		break;
		// Diagonal uncovers move on both axes with the same timing, X in the second holder and Y
		// in the third.
		case PPTEFFECT_BETWEEN_UNCOVER_FROM_LEFT_DOWN:
		{
			Keyframe keyframeX0 = keyZ0;
			Keyframe keyframeX1 = keyZ1;
			Keyframe keyframeX2 = Keyframe.ofInt(1f, 700);
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2});
			secPropValue = transx;			
			
			Keyframe keyframeY0 = keyZ0;
			Keyframe keyframeY1 = keyZ1;
			Keyframe keyframeY2 = Keyframe.ofInt(1f, 700);
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2});
			thirdPropValue = transy;
		}
		break;
		case PPTEFFECT_BETWEEN_UNCOVER_FROM_LEFT_UP:
		{
			Keyframe keyframeX0 = keyZ0;
			Keyframe keyframeX1 = keyZ1;
			Keyframe keyframeX2 = Keyframe.ofInt(1f, 700);
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2});
			secPropValue = transx;			
			
			Keyframe keyframeY0 = keyZ0;
			Keyframe keyframeY1 = keyZ1;
			Keyframe keyframeY2 = Keyframe.ofInt(1f, -700);
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2});
			thirdPropValue = transy;
		}
		break;
		case PPTEFFECT_BETWEEN_UNCOVER_FROM_RIGHT_DOWN:
		{
			Keyframe keyframeX0 = keyZ0;
			Keyframe keyframeX1 = keyZ1;
			Keyframe keyframeX2 = Keyframe.ofInt(1f, -700);
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2});				
			secPropValue = transx;			
			
			Keyframe keyframeY0 = keyZ0;
			Keyframe keyframeY1 = keyZ1;
			Keyframe keyframeY2 = Keyframe.ofInt(1f, 700);
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2});
			thirdPropValue = transy;
		}
		break;
		case PPTEFFECT_BETWEEN_UNCOVER_FROM_RIGHT_UP:
		{
			Keyframe keyframeX0 = keyZ0;
			Keyframe keyframeX1 = keyZ1;
			Keyframe keyframeX2 = Keyframe.ofInt(1f, -700);
			PropertyValuesHolder transx = PropertyValuesHolder.ofKeyframe("transX", new Keyframe[]{keyframeX0, keyframeX1, keyframeX2});
			secPropValue = transx;					
			
			Keyframe keyframeY0 = keyZ0;
			Keyframe keyframeY1 = keyZ1;
			Keyframe keyframeY2 = Keyframe.ofInt(1f, -700);
			PropertyValuesHolder transy = PropertyValuesHolder.ofKeyframe("transY", new Keyframe[]{keyframeY0, keyframeY1, keyframeY2});	
			thirdPropValue = transy;
		}
		break;
		default:break;
		}
		
		// lastPageAlpha: an uncover keeps it at 255 for the first half, then lowers it to 100; a
		// cover raises it from 0 through 150 at the midpoint to 255.
		Keyframe lastkeyAlpha0, lastkeyAlpha1, lastkeyAlpha2;
		if(fromFlag == 0){
			lastkeyAlpha0 = Keyframe.ofInt(0f, 255);
			lastkeyAlpha1 = Keyframe.ofInt(0.5f, 255);
			lastkeyAlpha2 = Keyframe.ofInt(1f, 100);
		}else{
			lastkeyAlpha0 = Keyframe.ofInt(0f, 0);
			lastkeyAlpha1 = Keyframe.ofInt(0.5f, 150);
			lastkeyAlpha2 = Keyframe.ofInt(1f, 255);
		}
		PropertyValuesHolder lastPageAlpha = PropertyValuesHolder.ofKeyframe("lastPageAlpha", new Keyframe[]{lastkeyAlpha0, lastkeyAlpha1, lastkeyAlpha2});
		
		// Holders go in as rotation, depth, the second and optional third translation, then
		// lastPageAlpha; thirdPropValue is null for single-axis types and is left out.
		propList = new ArrayList<PropertyValuesHolder>();
		propList.add(rotatePropValue);
		propList.add(transZ);
		propList.add(secPropValue);
		if(thirdPropValue!=null) propList.add(thirdPropValue);
		propList.add(lastPageAlpha);
		
		// No duration is set here; switchSlideAnim applies slideDuration through the AnimatorSet
		// that wraps this animator.
		return ofPropertyValueHolderList(curAnimRect, propList);				
	}
	
	//use second style
	public static ObjectAnimator getSlide3DAnim2(AnimView animView, int animType){
		// Uses the same tilt keyframes as getSlide3DAnim and the cover lastPageAlpha ramp (0, 150
		// at the midpoint, 255), and builds no X or Y keyframes.
		ArrayList<PropertyValuesHolder> propList = null;
		PropertyValuesHolder secPropValue = null;
		PropertyValuesHolder thirdPropValue = null;

		animView.currentRect.reset();
		PPTAnimRect curAnimRect = animView.currentRect;
		animView.set3dRotateCenter(animType);
		
		Keyframe keydegree0 = Keyframe.ofFloat(0f, 0f);
		Keyframe keydegree1 = Keyframe.ofFloat(0.4f, 10f);
		Keyframe keydegree2 = Keyframe.ofFloat(0.6f, 10f);
		Keyframe keydegree3 = Keyframe.ofFloat(1f, 0f);
		PropertyValuesHolder rotatePropValue = PropertyValuesHolder.ofKeyframe("cdegreex", new Keyframe[]{keydegree0, keydegree1, keydegree2, keydegree3});

		Keyframe keyZ0 = Keyframe.ofInt(0f, 0);
		Keyframe keyZ1 = Keyframe.ofInt(0.4f, 0);
		Keyframe keyZ2 = Keyframe.ofInt(1f, -300);
		Keyframe keyZHold = null;
		PropertyValuesHolder transZ = PropertyValuesHolder.ofKeyframe("transZ", new Keyframe[]{keyZ0, keyZHold, keyZ1, keyZ2});
		
		propList = new ArrayList<PropertyValuesHolder>();
		propList.add(rotatePropValue);
		propList.add(transZ);
		propList.add(secPropValue);
		if(thirdPropValue!=null) propList.add(thirdPropValue);

		Keyframe lastkeyAlpha0, lastkeyAlpha1, lastkeyAlpha2;
		lastkeyAlpha0 = Keyframe.ofInt(0f, 0);
		lastkeyAlpha1 = Keyframe.ofInt(0.5f, 150);
		lastkeyAlpha2 = Keyframe.ofInt(1f, 255);
		PropertyValuesHolder lastPageAlpha = PropertyValuesHolder.ofKeyframe("lastPageAlpha", new Keyframe[]{lastkeyAlpha0, lastkeyAlpha1, lastkeyAlpha2});
		propList.add(lastPageAlpha);
		
		return ofPropertyValueHolderList(curAnimRect, propList);				
	}	
	/*
	 *	动画类型：页面滑入
	 *参数：整型animType，标识滑入的动画类型
	 */
	public static ObjectAnimator getSlideInAnim(AnimView animView, int animType){
		// Builds the move, fade or scale entrance for types 27..39 and ASNONE as one
		// ObjectAnimator on currentRect; a type with no case leaves the list empty and the result
		// null.
		ArrayList<PropertyValuesHolder> propList = null;
		PropertyValuesHolder secPropValue = null;//第二属性值
		PropertyValuesHolder thirdPropValue = null;//第三属性值
		
		// NORMAL_LASTPAGE is the default for the move types; the fade, ASNONE, scale-XY and
		// scale-Y cases switch to SLIDE_MODE_DRAW_NORMAL, while SMOOTHLY and SCALE_X keep this
		// mode.
		animView.currentRect.slideMode = PPTAnimRect.SLIDE_MODE_DRAW_NORMAL_LASTPAGE;
		PPTAnimRect animRect = animView.currentRect;
		
		float scale = animView.animScale;//AnimView在演示时的缩放比例
		// Each move holder runs from the rest position shifted by dis_x or dis_y back to the rest
		// position, e.g. y = 200 and dis_y = 600 make easeMoveY0 run from -400 to 200. Start
		// values are read from the rect when this method runs.
		int dis_x = animView.dis_x, dis_y = animView.dis_y;
		
		//define the ease params----move
		PropertyValuesHolder easeMoveY0 = PropertyValuesHolder.ofInt("y", new int[]{animRect.getY()-dis_y, animRect.getY()});//从上-->下滑动
		PropertyValuesHolder easeMoveY1 = PropertyValuesHolder.ofInt("y", new int[]{animRect.getY()+dis_y, animRect.getY()});//从下-->上滑动
		
		
		PropertyValuesHolder easeMoveX0 = PropertyValuesHolder.ofInt("x", new int[]{animRect.getX()+dis_x, animRect.getX()});//从右->左滑动
		PropertyValuesHolder easeMoveX1 = PropertyValuesHolder.ofInt("x", new int[]{animRect.getX()-dis_x, animRect.getX()});//从左->右滑动
		
		//define the ease params----alpha
		PropertyValuesHolder easeAppearAlpha = PropertyValuesHolder.ofInt("alpha", new int[]{0, 255});//逐渐出现
		
		// Scale holders grow from 0 to animScale, so the page ends at the view's current zoom
		// rather than at 1.
		PropertyValuesHolder easeAppearScaleX = PropertyValuesHolder.ofFloat("xscale", new float[]{0f, scale});//从0逐渐过渡到scale
		PropertyValuesHolder easeAppearScaleY = PropertyValuesHolder.ofFloat("yscale", new float[]{0f, scale});
		
		
		propList = new ArrayList<PropertyValuesHolder>();
		
		switch(animType){
        case PPTEFFECT_BETWEEN_MOVE_IN_LEFT://3329
        	secPropValue = easeMoveX1;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_RIGHT://3331
        	secPropValue = easeMoveX0;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_UP://3330
        	secPropValue = easeMoveY0;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_DOWN://3332
        	secPropValue = easeMoveY1;
        	break;
        // Diagonals combine one X and one Y holder; since all holders run together, which one is
        // second or third does not change the motion.
        case PPTEFFECT_BETWEEN_MOVE_IN_UP_LEFT://3333
        	secPropValue = easeMoveY0;
        	thirdPropValue = easeMoveX1;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_UP_RIGHT://3334
        	secPropValue = easeMoveX0;
        	thirdPropValue = easeMoveY0;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_DOWN_LEFT://3335
        	secPropValue = easeMoveX1;
        	thirdPropValue = easeMoveY1;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_DOWN_RIGHT://3336
        	secPropValue = easeMoveX0;
        	thirdPropValue = easeMoveY1;
        	break;
        case PPTEFFECT_BETWEEN_MOVE_IN_ALPHA:
        	// The field gets the start value before the animator is built, so a frame drawn before
        	// the first update already shows the page hidden.
        	animRect.alpha = 0;
        	animView.currentRect.slideMode = PPTAnimRect.SLIDE_MODE_DRAW_NORMAL;
			//以alpha通道改变的方式出现
        	secPropValue = easeAppearAlpha;
        	break;
		// SMOOTHLY keeps NORMAL_LASTPAGE, and drawLastPage gives the old page 255 minus this
		// alpha, a cross-fade.
		case PPTEFFECT_BETWEEN_MOVE_IN_SMOOTHLY:
			animRect.alpha = 0;
			secPropValue = easeAppearAlpha;
			break;
		// switchSlideAnim uses this fade for transition code 0.
		case PPTEFFECT_BETWEEN_MOVE_IN_ALPHA_ASNONE:
			animRect.alpha = 0;
			animView.currentRect.slideMode = PPTAnimRect.SLIDE_MODE_DRAW_NORMAL;
			secPropValue = easeAppearAlpha;
			break;
		case PPTEFFECT_BETWEEN_MOVE_IN_SCALE_XY:
        	animView.currentRect.slideMode = PPTAnimRect.SLIDE_MODE_DRAW_NORMAL;
        	animRect.xscale = 0;
        	animRect.yscale = 0;
        	secPropValue = easeAppearScaleX;
        	thirdPropValue = easeAppearScaleY;
        	break;
		case PPTEFFECT_BETWEEN_MOVE_IN_SCALE_X:
			// SCALE_X clears slideAnimType to -1, so drawLastPage draws the old page unshifted at
			// (0, 0); unlike XY and Y it leaves slideMode at NORMAL_LASTPAGE.
			animRect.slideAnimType = -1;
			animRect.xscale = 0;
			secPropValue = easeAppearScaleX;
			break;
		case PPTEFFECT_BETWEEN_MOVE_IN_SCALE_Y:
		{
			animView.currentRect.slideMode = PPTAnimRect.SLIDE_MODE_DRAW_NORMAL;
			animRect.yscale = 0;
			secPropValue = easeAppearScaleY;
		}
			break;
		}
		
		// Only holders that were set are added, so an unmatched type yields an empty list and
		// ofPropertyValueHolderList returns null.
		if(secPropValue!=null) propList.add(secPropValue);
		if(thirdPropValue!=null) propList.add(thirdPropValue);
		
		return ofPropertyValueHolderList(animRect, propList);
	}
	
	/**
	 * Returns null for a null or empty list. Otherwise it passes the holders to
	 * ObjectAnimator.ofPropertyValuesHolder in list order.
	 */
	public static ObjectAnimator ofPropertyValueHolderList(Object target, ArrayList<PropertyValuesHolder> propertyList){
		if(propertyList!=null){
			int len = propertyList.size();
			if(len>0){
				PropertyValuesHolder[] propertyArray = new PropertyValuesHolder[len];
				// ObjectAnimator.ofPropertyValuesHolder takes an array, so the list is copied in
				// order; the order does not affect the result because all holders run together.
				for(int i=0; i<len; ++i){
					propertyArray[i] = propertyList.get(i);
				}				
				return ObjectAnimator.ofPropertyValuesHolder(target, propertyArray);
			}
		}
		return null;
	}

	//将PPT中的切换效果编号转换为本类的动画类型
	public static int setBetweenAnimIn(int animInResult){
        // 35 (fade in) is both the start value and the default, so any code not listed fades in.
        int animInType = PPTEFFECT_BETWEEN_MOVE_IN_ALPHA;
        switch(animInResult){
        // Code 0 still animates: switchSlideAnim turns NONE into the ASNONE fade.
        case 0:
        	animInType =  PPTEFFECT_BETWEEN_NONE;
            break;
        case 257:
        case 258:
        case 3844:
            animInType = PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_ALPHA;
            break;
        // 513 becomes RANDOM, which switchSlideAnim resolves to a concrete type.
        case 513:
        	animInType = PPTEFFECT_BETWEEN_MOVE_IN_RANDOM;
        	break;
        case 769:
        case 2305:
        case 2561:
        case 2563:
        case 2565:
        case 2567:
        case 3847:
        case 3865:
        case 3867:
        case 3898:
        	animInType = PPTEFFECT_BETWEEN_LOUVEREFFECT_HORIZONTAL;
        	break;
        case 770:
        case 2306:
        case 2562:
        case 2564:
        case 2566:
        case 2568:
        case 3848:
        case 3873:
        case 3912:
        	animInType = PPTEFFECT_BETWEEN_LOUVEREFFECT_VERTICAL;
        	break;
		case 1025:
			  animInType = PPTEFFECT_BETWEEN_CHECKERBORD_ACROSS;
			  break;
		case 1026:
			  animInType = PPTEFFECT_BETWEEN_CHECKERBORD_DOWN;
			  break;
		case 1281:
			  animInType = PPTEFFECT_BETWEEN_COVER_FROM_RIGHT;
			  break;
        case 1282:
			  animInType = PPTEFFECT_BETWEEN_COVER_FROM_DOWN;
			  break;
		case 1283:
			  animInType = PPTEFFECT_BETWEEN_COVER_FROM_LEFT;
			  break;
        case 1284:
			  animInType = PPTEFFECT_BETWEEN_COVER_FROM_UP;
			  break;
		case 1285:
			  animInType = PPTEFFECT_BETWEEN_COVER_FROM_RIGHT_DOWN;
			  break;
        case 1286:
			  animInType = PPTEFFECT_BETWEEN_COVER_FROM_LEFT_DOWN;
			  break;
        case 1287:
             animInType = PPTEFFECT_BETWEEN_COVER_FROM_RIGHT_UP;
             break;
        case 1288:
               animInType = PPTEFFECT_BETWEEN_COVER_FROM_LEFT_UP;
               break; 
		case 1537:
			  animInType = PPTEFFECT_BETWEEN_DISSOLVE;
			  break;
		case 2049:
			animInType = PPTEFFECT_BETWEEN_UNCOVER_FROM_RIGHT;
			break;
        case 2050:
             animInType = PPTEFFECT_BETWEEN_UNCOVER_FROM_DOWN;
        	 break;
        case 2051:
			animInType = PPTEFFECT_BETWEEN_UNCOVER_FROM_LEFT;
			break;
		case 2052:
			animInType = PPTEFFECT_BETWEEN_UNCOVER_FROM_UP;
			break;
		case 2053:
			animInType = PPTEFFECT_BETWEEN_UNCOVER_FROM_RIGHT_DOWN;
			break;
		case 2054:
			animInType = PPTEFFECT_BETWEEN_UNCOVER_FROM_LEFT_DOWN;
			break;
		case 2055:
			animInType = PPTEFFECT_BETWEEN_UNCOVER_FROM_RIGHT_UP;
			break;
		case 2056:
			animInType = PPTEFFECT_BETWEEN_UNCOVER_FROM_LEFT_UP;
			break;
        case 2817:
        case 3351:
        case 3352:
            animInType = PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_LEFT;
            break;
        case 2818:
		case 3353:
            animInType = PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_UP;
            break;
		case 2819:
        case 3354:
             animInType = PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_RIGHT;
             break;
		case 2820:
        case 3355:
             animInType = PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_DOWN;
             break;
		case 3073:
			animInType = PPTEFFECT_BETWEEN_POLYGON_RECT;
			break;
		case 3074:
		case 3347:
		case 3348:
		case 3357:
		case 3850:
			  animInType = PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_SCALE_XY;
			  break;
		// Example: code 3854 returns 27 (MOVE_IN_LEFT), the same as 3329; many codes share a
		// result, but a duplicate case label would not compile, so each code appears once.
		case 3329:
		case 3337:
		case 3341:	
		case 3854:
		      animInType = PPTEFFECT_BETWEEN_MOVE_IN_LEFT;
			  break;					 
		case 3330:
		case 3340:
		case 3342:
		case 3356:
		case 3852:
        case 3899:
		case 3918:
			  animInType = PPTEFFECT_BETWEEN_MOVE_IN_UP;
			  break;
		case 3331:
		case 3339:
		case 3343:
    	case 3853:
		case 3882:
        case 3914:
			  animInType = PPTEFFECT_BETWEEN_MOVE_IN_RIGHT;
			  break;
		case 3332:
		case 3338:
		case 3344:
		case 3855:
		case 3880:
		case 3903:
        case 3907:
			  animInType = PPTEFFECT_BETWEEN_MOVE_IN_DOWN;
			  break;
        case 3333:
            animInType = PPTEFFECT_BETWEEN_MOVE_IN_UP_LEFT;
            break;
        case 3334:
            animInType = PPTEFFECT_BETWEEN_MOVE_IN_UP_RIGHT;
            break;
        case 3335:
            animInType = PPTEFFECT_BETWEEN_MOVE_IN_DOWN_LEFT;
            break;
        case 3336:
            animInType = PPTEFFECT_BETWEEN_MOVE_IN_DOWN_RIGHT;
            break;
		case 3345:
		case 3346:
			animInType = PPTEFFECT_BETWEEN_MOVE_IN_SCALE_XY;
			break;
		case 3349:
		case 3350:
			animInType = PPTEFFECT_BETWEEN_MOVE_IN_SCALE_X;
			break;
		case 3585:
			  animInType = PPTEFFECT_BETWEEN_DOUBLERECTCOVER_VERTICAL;
			  break;
		case 3586:
			  animInType = PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_SCALE_Y;
			  break;
		case 3587:
			  animInType = PPTEFFECT_BETWEEN_DOUBLERECTCOVER_HORIZONTAL;
			  break;
		case 3588:
			  animInType = PPTEFFECT_BETWEEN_RECTCOVER_MOVE_OUT_SCALE_X;
			  break;
		case 3845:
			animInType = PPTEFFECT_BETWEEN_POLYGON_OVAL;
			break;
        case 3846:
        	animInType = PPTEFFECT_BETWEEN_POLYGON_Diamond;
        	break;
		case 3849:
			animInType = PPTEFFECT_BETWEEN_MOVE_IN_SMOOTHLY;
			break;
		case 3851:
			  animInType = PPTEFFECT_BETWEEN_PLUSCOVER;
			  break;
		case 3856:
			animInType = PPTEFFECT_BETWEEN_POLYGON_WEDGE;
			break;
		case 3857:
        	animInType = PPTEFFECT_BETWEEN_POLYGON_CLOCKWISE;
        	break;
        case 3862:
        	animInType = PPTEFFECT_BETWEEN_POLYGON_ANTICLOCKWISE;
        	break;
        default:
             animInType = PPTEFFECT_BETWEEN_MOVE_IN_ALPHA;
             break;
        }
        return animInType;
	}

	/**
	 * Maps animResult, builds the animator, and returns it set up with the view's slideDuration,
	 * zero start delay and a MyAnimListener. view.effect and slideMode are reset first so that the
	 * previous transition's effect and mode are not reused.
	 */
	public static AnimatorSet switchSlideAnim(AnimView animView, int animResult){
		animView.effect = null;
		animView.currentRect.slideMode = PPTAnimRect.SLIDE_MODE_DRAW_NORMAL;
		AnimatorSet animSet = new AnimatorSet();
		ObjectAnimator anim = null;
		AnimatorSet wrappAnim = null;
		int animInType = setBetweenAnimIn(animResult);
		if(animInType==58){//PPTEFFECT_BETWEEN_MOVE_IN_RANDOM
			// nextInt(PPTEFFECT_BETWEEN_COVER_SWITCH_OVER) returns 0..55, so RANDOM never comes back.
			// A result of 0 takes the NONE path below.
			animInType = new Random().nextInt(PPTEFFECT_BETWEEN_COVER_SWITCH_OVER);
		}
		// The type is stored before the builders run; PPTEffectFactory and getSlideInAnim's
		// SCALE_X case overwrite it with -1, and drawLastPage reads whatever value remains.
		animView.currentRect.slideAnimType = animInType;
		// Types 1..26 use effect classes; 0, 27..39 and 40..55 build a single ObjectAnimator
		// below. A random draw of 0 also takes the NONE path.
		if(animInType<=PPTEFFECT_BETWEEN_CHECKERBORD_DOWN&&animInType!=PPTEFFECT_BETWEEN_NONE){
			//由对应的效果类生成切换动画
			wrappAnim = PPTEffectFactory(animView, animInType);
		}else{
			//滑入、淡入、缩放及3D效果
			if(animInType==PPTEFFECT_BETWEEN_NONE){
				// Code 0 plays a fade with slideMode NORMAL instead of switching instantly.
				anim = getSlideInAnim(animView, PPTEFFECT_BETWEEN_MOVE_IN_ALPHA_ASNONE);
			}else if(animInType>=PPTEFFECT_BETWEEN_UNCOVER_FROM_DOWN){//40
				// The 3D mode is set here, not in getSlide3DAnim; of the values from 40 up, only
				// 40..55 can reach this line.
				animView.currentRect.slideMode = PPTAnimRect.SLIDE_MODE_DRAW_3D_EFFECT;
				anim = getSlide3DAnim(animView, animInType);
			}else{
				anim = getSlideInAnim(animView, animInType);
			}
			
			// The single animator is nested twice, first in animSet and then in wrappAnim, and
			// MyAnimUpdateListener is attached to the inner ObjectAnimator so it is called on
			// every frame.
			if(anim!=null ){
				animSet.playTogether(anim);
				if(animView!=null){
					MyAnimUpdateListener updateListener = new MyAnimUpdateListener(animView, false);
					wrappAnim = new AnimatorSet();
					anim.addUpdateListener(updateListener);
					wrappAnim.playTogether(animSet);
				}
			}
		}
		// AnimatorSet.setDuration applies to every child, so slideDuration overrides any duration
		// an effect's getAnimation chose and stretches the 3D keyframes: with 1000 ms, a cover
		// translation holds until 200 ms and lands at 600 ms.
		wrappAnim.setDuration(animView.slideDuration);
		wrappAnim.setStartDelay(0L);
		wrappAnim.addListener(new MyAnimListener(animView, false, null));
		return wrappAnim;
	}
}

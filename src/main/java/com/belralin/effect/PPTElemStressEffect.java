/*
 * Builds and plays a single emphasis animation for a group of slide elements, choosing its
 * behaviour from the animation type code. The constructor first changes the elements themselves
 * (colours, text style, colour matrices, drawing flags) for that code. It then queues property
 * holders for alpha, scale, rotation or the inherited sub value and wraps them in one
 * ObjectAnimator inside the inherited AnimatorSet. On each frame that animator writes through the
 * public setters, and draw reads those fields to paint the prepared bitmap with the current
 * transforms and alpha, plus optional rectangles in the shared paint. Each instance builds its
 * bitmap once, either inside a case or at the end of the constructor.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Paint;

import com.belralin.docviewer.ElementGraphicPath;
import com.belralin.docviewer.ElementText;
import com.belralin.docviewer.HVElement;
import com.belralin.docviewer.HVRDIB;

import java.util.ArrayList;
import java.util.List;

public class PPTElemStressEffect extends PPTElemAnimEffect {
	/**
	 * Current opacity, 0 to 255, written by the animator. It stays at 255 unless a mode queues an
	 * alpha holder or, as in mode 62, sets a fixed value.
	 */
	private int alpha = 255;
	private float x, y, xscale = 1, yscale = 1, degree = 0;
	/**
	 * Raw list of PropertyValuesHolder objects filled by the switch. All of them end up in one
	 * animator, so they run together over the same duration.
	 */
	ArrayList pAnims;
	private Paint paint;
	/**
	 * Kept so that draw can treat mode 76 on its own when it picks the bitmap alpha.
	 */
	private short mode;
	/**
	 * When true, draw paints region on top of the bitmap, after the transforms, with the current
	 * alpha.
	 */
	private boolean isDrawCoverRect;
	/**
	 * When true, draw paints region under the bitmap before any transform, so this rectangle stays
	 * still while the bitmap rotates or scales.
	 */
	private boolean isDrawBackRect;
	/**
	 * Set when a case builds the bitmap itself, so the last step of the constructor does not build
	 * it again.
	 */
	public boolean hasMakedBitmap;
	/**
	 * When true, the bitmap is drawn at the current alpha instead of fully opaque; mode 76 uses
	 * its own rule in draw.
	 */
	private boolean isComlpColor;
	/**
	 * Matrix given to elements in modes 73, 74 and 78. In mode 74 it ends up holding only the last
	 * matrix built.
	 */
	public ColorMatrix colorMatrix; 
	@SuppressWarnings("unchecked")
	public PPTElemStressEffect(AnimView animView, List<HVElement> elementList,
			PPTAnimation pptAnimation, HVRDIB highBuffer, boolean isMutAnim, PPTElemAnimEffect parentEffect) {
		super(animView, elementList, pptAnimation, highBuffer, isMutAnim);
		if(isMutAnim){
			this.parentEffect=parentEffect;
		}
		elemAnim = new AnimatorSet();
		paint=new Paint();
		mode=pptAnimation.animType;
		pAnims=new ArrayList();
		// Modes that only change element colours or styles add this holder. Its start and end are
		// both 0, and it only sets the inherited sub field.
		PropertyValuesHolder subPath = PropertyValuesHolder.ofInt("sub",new int[]{0,0});
		switch (mode) {
		// Graphic paths get a translucent fill, and text gets a filled back rectangle in the same
		// colour, which draw also paints with the paint. The alpha rises from 10 to 200.
		case 54:
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementGraphicPath){
						ElementGraphicPath elementGraphicPath=(ElementGraphicPath)hvElement;
						elementGraphicPath.m_fcolor=Color.argb(150, 0x89,0x36,0x36);
					}else if(hvElement instanceof ElementText){
						ElementText elementText=(ElementText)hvElement;
						elementText.isDrawBackRect=true;
						elementText.rectColor=Color.rgb(0x89,0x36,0x36);
						isDrawBackRect=true;
						paint.setColor(Color.rgb(0x89,0x36,0x36));
					}
				}
			}
			PropertyValuesHolder alphaValues = PropertyValuesHolder.ofInt("alpha",new int[]{10,200});
			pAnims.add(alphaValues);
			break;
		case 56:
		case 66:
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementText){
						((ElementText)hvElement).mcolor=Color.argb(150, 0x89,0x36,0x36);
					}else if(hvElement instanceof ElementGraphicPath){
						ElementGraphicPath elementGraphicPath=(ElementGraphicPath)hvElement;
						elementGraphicPath.m_fcolor=Color.argb(150, 0x89,0x36,0x36);
					}
				}
			}
			pAnims.add(subPath);
			break;
		// The bitmap is built here, before the element flags change, rather than at the end of the
		// constructor. The same order holds in modes 60 and 62. The scale grows to 1.3 and stays
		// there at the end.
		case 59:
			makeAnimBitmap(pptAnimation.pageNum, highBuffer);
			hasMakedBitmap = true;
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementText){
						ElementText elementText=(ElementText)hvElement;
						elementText.isZoom=true;
					}
				}
			}
			PropertyValuesHolder xscaleValues = PropertyValuesHolder.ofFloat("xscale",new float[]{1,1.3f});
			PropertyValuesHolder yscaleValues = PropertyValuesHolder.ofFloat("yscale",new float[]{1,1.3f});
			pAnims.add(xscaleValues);
			pAnims.add(yscaleValues);
			break;
		// Paths get a line colour. Text and any other element switch on a stroked outline of
		// region in the paint, with width 2 when the element is text. The alpha goes from 10 to
		// 180.
		case 60:
			makeAnimBitmap(pptAnimation.pageNum, highBuffer);
			hasMakedBitmap = true;
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementGraphicPath){
						ElementGraphicPath elementGraphicPath=(ElementGraphicPath)hvElement;
						elementGraphicPath.mlineColor=Color.argb(150, 0x89,0x36,0x36);
					}else if(hvElement instanceof ElementText){
						ElementText elementText=(ElementText)hvElement;
						isDrawBackRect=true;
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(2);
						paint.setColor(Color.rgb(0x89,0x36,0x36));
						elementText.isDrawBackRect=true;
						elementText.isStroke = true;
						elementText.rectColor=Color.rgb(0x89,0x36,0x36);
						
					}else {
						isDrawBackRect=true;
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.rgb(0x89,0x36,0x36));
					}
				}
			}
			PropertyValuesHolder alpha_desolate = PropertyValuesHolder.ofInt("alpha",new int[]{10,180});
			pAnims.add(alpha_desolate);
			break;
		// The alpha is fixed at 150 instead of animated, and isComlpColor makes draw apply it to
		// the bitmap. The elements therefore stay translucent for the whole duration while sub
		// runs from 0 to 0.
		case 62:
			makeAnimBitmap(pptAnimation.pageNum, highBuffer);
			hasMakedBitmap = true;
			alpha=150;
			pAnims.add(subPath);
			isComlpColor=true;
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementText){
						ElementText elementText=(ElementText)hvElement;
						elementText.isTransparency = true;
					}
				}
			}
			break;
		case 63:
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementText){
						((ElementText)hvElement).mstyle=1;
					}
				}
			}
			// The keyframes 1, 1.3, 1 make the scale pulse and return to normal size at the end.
			xscaleValues = PropertyValuesHolder.ofFloat("xscale",new float[]{1,1.3f,1});
			yscaleValues = PropertyValuesHolder.ofFloat("yscale",new float[]{1,1.3f,1});
			pAnims.add(xscaleValues);
			pAnims.add(yscaleValues);
			break;
		case 65:
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementText){
						((ElementText)hvElement).mstyle=1;
					}
				}
			}
			pAnims.add(subPath);
			break;
		case 67:
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementText){
						((ElementText)hvElement).mstyle=4;
					}
				}
			}
			pAnims.add(subPath);
			break;
		case 70:// 颜色反转
		case 71:
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementGraphicPath){
						ElementGraphicPath elementGraphicPath=(ElementGraphicPath)hvElement;
						// Each channel becomes 255 minus itself and the alpha becomes 255. For
						// example, a fill of (200, 30, 90) turns into (55, 225, 165).
						elementGraphicPath.m_fcolor=Color.rgb(255-Color.red(elementGraphicPath.m_fcolor), 255-Color.green(elementGraphicPath.m_fcolor), 255-Color.blue(elementGraphicPath.m_fcolor));
						// This is set only when at least one graphic path exists. With text alone,
						// the bitmap stays opaque and the 100 to 200 alpha has no effect on it.
						isComlpColor=true;
					}
				}
			}
			alphaValues = PropertyValuesHolder.ofInt("alpha",new int[]{100,200});
			pAnims.add(alphaValues);
			break;
		case 68:
			// Both branches recolour paths and text. The shape branch builds the bitmap before
			// recolouring and asks text for a front rectangle. The other branch changes the text
			// colour and builds the bitmap afterwards.
			if(isShapeAnim){
				makeAnimBitmap(pptAnimation.pageNum, highBuffer);
				hasMakedBitmap = true;
				if(elementList!=null&&elementList.size()>0){
					for (HVElement hvElement : elementList) {
						if(hvElement instanceof ElementGraphicPath){
							ElementGraphicPath elementGraphicPath=(ElementGraphicPath)hvElement;
							elementGraphicPath.m_fcolor=Color.rgb(196,117,70);
						}else if(hvElement instanceof ElementText){
							ElementText elementText=(ElementText)hvElement;
							paint.setColor(Color.rgb(196,117,70));
							elementText.rectColor = Color.rgb(196,117,70);
							elementText.isDrawFrontRect = true;
						}
					}
				}
			}else{
				if(elementList!=null&&elementList.size()>0){
					for (HVElement hvElement : elementList) {
						if(hvElement instanceof ElementGraphicPath){
							ElementGraphicPath elementGraphicPath=(ElementGraphicPath)hvElement;
							elementGraphicPath.m_fcolor=Color.rgb(196,117,70);
						}else if(hvElement instanceof ElementText){
							ElementText elementText=(ElementText)hvElement;
							paint.setColor(Color.rgb(196,117,70));
							if(isShapeAnim){
								elementText.rectColor = Color.rgb(196,117,70);
								elementText.isDrawFrontRect = true;
							}else{
								elementText.mcolor=Color.rgb(196,117,70);
							}
						}
					}
				}
				makeAnimBitmap(pptAnimation.pageNum, highBuffer);
				hasMakedBitmap = true;
			}
			alphaValues = PropertyValuesHolder.ofInt("alpha",new int[]{100,255});
			pAnims.add(alphaValues);
			break;
		case 75:
			// The cover rectangle is drawn after the scale, so it grows with the bitmap. The scale
			// pulses 1, 1.5, 1 while the cover alpha goes 0, 130, 0 at fractions 0, 0.5 and 1.
			isDrawCoverRect = true;
			paint.setColor(Color.rgb(0xa9,0xa9, 0xa9));
			xscaleValues = PropertyValuesHolder.ofFloat("xscale",new float[]{1,1.5f,1});
			yscaleValues = PropertyValuesHolder.ofFloat("yscale",new float[]{1,1.5f,1});
			PropertyValuesHolder opacity = PropertyValuesHolder.ofKeyframe("alpha",
					new Keyframe[]{Keyframe.ofInt(0.0f, 0),Keyframe.ofInt(0.5f, 130),Keyframe.ofInt(1.0f, 0)});
			pAnims.add(xscaleValues);
			pAnims.add(yscaleValues);
			pAnims.add(opacity);
			break;
		case 76:
			// In the shape case, the back rectangle fades 0, 255, 0 while draw gives the bitmap
			// 255 minus that alpha. For example, alpha 100 gives a bitmap alpha of 155, and at the
			// midpoint the bitmap is invisible.
			if(isShapeAnim){
				isDrawBackRect = true;
				paint.setColor(Color.rgb(255,0,0));
				alphaValues = PropertyValuesHolder.ofInt("alpha",new int[]{0,255,0});
				pAnims.add(alphaValues);
			}else{
				if(elementList!=null&&elementList.size()>0){
					for (HVElement hvElement : elementList) {
						if(hvElement instanceof ElementText){
							ElementText elementText=(ElementText)hvElement;
							elementText.mcolor=Color.rgb(255,0,0);
						}
					}
				}
				pAnims.add(subPath);
			}
			break;
		case 74:
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementGraphicPath){
						// A new matrix is built for every graphic path. Post-concatenating onto an
						// identity matrix leaves only the saturation of 0.2.
						colorMatrix=new ColorMatrix();
						ColorMatrix colorMatrix1=new ColorMatrix();
						colorMatrix1.setSaturation(0.2f);
						colorMatrix.postConcat(colorMatrix1);
						ElementGraphicPath elementGraphicPath=(ElementGraphicPath)hvElement;
						elementGraphicPath.colorMatrix=colorMatrix;
						elementGraphicPath.isColorMatrix=true;
						isComlpColor=true;
					}
				}
			}
			alphaValues = PropertyValuesHolder.ofInt("alpha",new int[]{100,200});
			pAnims.add(alphaValues);
			break;
		case 73://做色亮度降低
		case 78:
			colorMatrix = new ColorMatrix();
			final float lum=0.5f;
			// Each colour channel is halved and then lowered by 25 (lum times 50), and the alpha
			// is halved. For example, a channel of 200 becomes 75 and an alpha of 255 becomes
			// about 127. One matrix object is shared by every element.
			colorMatrix.set(new float[] { lum,0,0,0,-lum*50f,
					0,lum,0,0,-lum*50f,
					0,0,lum,0,-lum*50f,
					0,0,0,lum,0 });
			if(elementList!=null&&elementList.size()>0){
				for (HVElement hvElement : elementList) {
					if(hvElement instanceof ElementGraphicPath){
						ElementGraphicPath elementGraphicPath=(ElementGraphicPath)hvElement;
						elementGraphicPath.colorMatrix=colorMatrix;
						elementGraphicPath.isColorMatrix=true;
					}else if(hvElement instanceof ElementText){
						ElementText elementText=(ElementText)hvElement;
						elementText.colorMatrix=colorMatrix;
						elementText.isColorMatrix=true;
					}
				}
			}
			pAnims.add(subPath);
			break;
		case 61:
			// rotateDegree comes from the base class. A value of 0 is taken as a full turn, so the
			// degree runs from 360 down to 0 and ends unrotated.
			if(rotateDegree==0){
				rotateDegree=360;
			}
			PropertyValuesHolder degreeValues = PropertyValuesHolder.ofFloat("degree",new float[]{rotateDegree,0});
			pAnims.add(degreeValues);
			break;
		case 80:
			// The degree swings 10, -10, 10, -10 and settles at 0, at fractions 0, 0.3, 0.6, 0.8
			// and 1 of the duration.
			degreeValues = PropertyValuesHolder.ofKeyframe("degree",
					new Keyframe[]{Keyframe.ofFloat(0.0f, 10.0f),Keyframe.ofFloat(0.3f, -10.0f),
					Keyframe.ofFloat(0.6f, 10.0f),Keyframe.ofFloat(0.8f, -10.0f),
					Keyframe.ofFloat(1.0f, 0.0f)});
			pAnims.add(degreeValues);
			break;
		default:
			pAnims.add(subPath);
			break;
		}
		
		
		// Every mode, default included, queues at least one holder.
		ObjectAnimator mZoomAnim = ofPropertyValueHolderList(this, pAnims);
	
		// One animator carries every queued holder, so all properties share this duration. In a
		// multi-animation only the duration is set here, and no start delay or listeners are
		// attached.
		mZoomAnim.setDuration(duration);
		if(!isMutAnim){
			mZoomAnim.setStartDelay(startDelay);
			mZoomAnim.addUpdateListener(myUpdateListener);
			elemAnim.addListener(myListener);
		}
		
		elemAnim.playTogether(mZoomAnim);
		// Modes that did not build the bitmap earlier build it now, after their element changes
		// above.
		if(!hasMakedBitmap){
			makeAnimBitmap(pptAnimation.pageNum, highBuffer);
		}
	}
	/**
	 * Returns null when the list is null or empty. pAnims is a raw list, so any element that is
	 * not a PropertyValuesHolder throws ClassCastException at the cast.
	 */
	public static ObjectAnimator ofPropertyValueHolderList(Object target,ArrayList pAnims) {
        if (pAnims!=null) {
            int numValues = pAnims.size();

            
            if (numValues > 0) {
            	PropertyValuesHolder[] PropertyList=new PropertyValuesHolder[numValues];
            	for(int i=0;i<numValues;i++){
            		// The raw list is copied in order into the array form that
            		// ObjectAnimator.ofPropertyValuesHolder takes.
            		PropertyList[i]=(PropertyValuesHolder) pAnims.get(i);
            	}
            	return ObjectAnimator.ofPropertyValuesHolder(target, PropertyList);
            }
        }
        return null;
    }
	@Override
	public void draw(Canvas canvas) {
		// Nothing is painted until startDraw is set, and the base class draws before this class
		// does.
		if(startDraw){
			super.draw(canvas);
			// The save and restore pair keeps the translate, rotate and scale from leaking into
			// later drawing on the canvas.
			canvas.save();
			if(isDrawBackRect){
				paint.setAlpha(alpha);
				canvas.drawRect(region, paint);
			}
			canvas.translate(x, y);
			// Rotation and scale both pivot on proX and proY.
			canvas.rotate(degree,proX,proY);
			canvas.scale(this.xscale, this.yscale,proX,proY);
			// One paint serves both the rectangles and the bitmap, so its alpha is set again
			// before each draw.
			if(mode==76){
				if(isShapeAnim){
					paint.setAlpha(255-alpha);
				}else{
					paint.setAlpha(255);
				}
			}else{
				if(isComlpColor){
					paint.setAlpha(alpha);
				}else{
					paint.setAlpha(255);
				}
			}
			canvas.drawBitmap(animBitmap, 0, 0, paint);
			// This is painted after the bitmap and inside the transforms, so it covers the scaled
			// bitmap.
			if(isDrawCoverRect){
				paint.setAlpha(alpha);
				canvas.drawRect(region, paint);
			}
			canvas.restore();
		}
	}
	/**
	 * The getters return the same fields that the animator writes through the setters.
	 */
	public int getAlpha() {
		return this.alpha;
	}

	public float getDegree() {
		return this.degree;
	}

	public float getX() {
		return this.x;
	}

	public float getXscale() {
		return this.xscale;
	}

	public float getY() {
		return this.y;
	}

	public float getYscale() {
		return this.yscale;
	}
	@Override
	public void recycle() {
		// This drops the paint, which draw uses whenever startDraw is set, then lets the base
		// class release the rest.
		paint=null;
		super.recycle();
	}
	/**
	 * These setter and getter names match the strings "alpha", "degree", "xscale" and "yscale"
	 * given to PropertyValuesHolder in the constructor. Rename both together.
	 */
	public void setAlpha(int alpha) {
		this.alpha=alpha;
	}

	public void setDegree(float degree) {
		this.degree=degree;
	}

	public void setX(float x) {
		this.x=x;
	}

	public void setXscale(float xscale) {
		this.xscale=xscale;
	}

	public void setY(float y) {
		this.y=y;
	}

	public void setYscale(float yscale) {
		this.yscale=yscale;
	}
}

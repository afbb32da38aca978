/*
 * Plays a document's slide-show animations in a custom view. It parses a packed animation stream
 * into AnimPage objects, each holding a list of element animations, and renders each page state
 * into bitmaps that it draws together with page transitions and element effects. show() starts
 * InitDataThread, and initData wraps the screen view's bytes and calls startAnim, which reads all
 * records, sizes the slide rectangle, renders the first page and posts messages to mHandler. Taps
 * go through singleClick: a tap on the right half moves forward through nextAnim, and a tap on the
 * left half steps back through lastAnim. Three bitmaps (last, current, next) rotate on each step,
 * and isMaked, isSlideAnim and the trigger flags decide what the next step does; closeAnimData
 * resets all of this state.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.ByteUtils;
import com.belralin.DebugLog;
import com.belralin.ThemedDialog;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.CreatePagePictures;
import com.belralin.docviewer.DocScreenContent;
import com.belralin.docviewer.DocScreenView;
import com.belralin.docviewer.ElementImage;
import com.belralin.docviewer.HVElement;
import com.belralin.docviewer.HVRDIB;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.MResource;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AnimView extends View
{
	/**
	 * Message codes for mHandler. This class sends MSG_ANIM_NEXT after a draw, MSG_ANIM_STOP on
	 * failures, the progress-dialog show and dismiss codes, MSG_ANIM_READDATA_FINISH when parsing
	 * ends, MSG_ANIM_NEXT_PAGE with the page's animType as arg1, and MSG_ANIM_SLIDEANIM_START,
	 * delayed by slideDelay.
	 */
	public static final int         MSG_ANIM_NEXT               = 8;
	public static final int         MSG_ANIM_NEXT_ANIM          = 0;
	public static final int         MSG_ANIM_NEXT_PAGE          = 1;
	public static final int         MSG_ANIM_READDATA_FINISH    = 3;
	public static final int         MSG_ANIM_SHOW_PAGENUM       = 9;
	public static final int         MSG_ANIM_SLIDEANIM_START    = 10;
	public static final int         MSG_ANIM_STOP               = 2;
	public static final int         MSG_CACULATE_LASTPAGE_END   = 7;
	public static final int         MSG_DISMISS_PROGRESSDIALOG  = 6;
	public static final int         MSG_SHOW_PROGRESSDIALOG     = 5;
	public static final int         MSG_START_SUB_ANIM          = 4;

	static String                   TAG = "AnimView";
	
	 public Handler                  mHandler = new AnimViewHandler(this);
	/**
	 * Scratch values for the current path-animation record. readAllAnimData fills them, then
	 * copies them into the PPTAnimation being built, so they are only meaningful between those two
	 * steps.
	 */
	private short                   pathAnimEndPage;
	private float                   startX;

	private float startY, disX, disY;

	/**
	 * Slide area in view coordinates, scaled and centred by initAnimRect; drawScreenAnim clips
	 * every frame to it.
	 */
	public RectF                    clipRect;
	/**
	 * Slide size from the stream header. It is static and is also copied into Constant, so it
	 * holds the size of the most recently parsed stream.
	 */
	static public short             pptWidth;
	static public short             pptHeight;
	public AnimPage                 currentAnimPage;
	public boolean                  proceed = false;
	/**
	 * Wraps the screen view's byte array and is read sequentially by readAllAnimData. Its position
	 * advances while reading, so one wrap can be parsed only once.
	 */
	private ByteBuffer              animData;
	HYFDocviewer                    docviewer;

	/**
	 * Rotated by nextAnim: the old last bitmap is recycled, current becomes last, and next becomes
	 * current.
	 */
	public Bitmap                   lastBasicBitmap;
	public Bitmap                   currentBasicBitmap;
	public Bitmap                   nextBasicBitmap;
	public PPTElemAnimEffect        currentElemEffect;
	public PPTElemAnimEffect        nextElemEffect;
	public ArrayList<AnimPage>       animPages;

	private DocScreenContent        mContent;
	private DocScreenView           mScreeView = null;
	public PPTSlideEffect           effect;
	/**
	 * When set, makeLastBasicBitmap draws these elements onto lastBasicBitmap during a page step,
	 * and nextAnim then clears the list.
	 */
	public ArrayList                lastAnimElements;
	private PPTAnimation            lastPathAnim;
	private Matrix                  matrix;
	private int                     proX;
	private int                     proY;
	private Camera                  camera;

	/**
	 * Drawn by drawContentAnim at lastPathAnim's start offset, but only while isBack is true.
	 */
	private List                    pahtAnimElements;
	private Paint                   canvasPaint;
	public PPTAnimRect              currentRect;

	public CreatePagePictures       createPagePictures;
	private AnimPrepareThread       initAnimDataThread;
	public boolean                  initAnimDataThreadRunning = false;
	
	HVRDIB                          firstRdib;
	private Paint                   bitmapPaint;
	private int                     height;
	private int                     width;
	/**
	 * Zero-based index into animPages. animIndex is the index of the last played entry in
	 * currentAnimPage.anims, and -1 means nothing on the page has played yet.
	 */
	public int                      pageIndex    = 0;
	public int                      animIndex    = 0;
	public boolean                  misPptslideAnim;
	/**
	 * nextAnim only advances when this is true; otherwise it starts or wakes waitNextAnimThread.
	 */
	public boolean                  isMaked      = false;
	/**
	 * True when the next step is a page transition rather than an element animation; set by
	 * foreSeekIndex and startAnim.
	 */
	public boolean                  isSlideAnim  = true;
	public boolean                  isAutoPlay   = false;
	public boolean lastInvalidateBeforeSlideAnim;
	public boolean                  isTrigger    = false;
	public boolean                  isAnimStart;
	public int dis_x, dis_y;
	boolean                         isPause;
	/**
	 * Timing in milliseconds for the page transition. nextAnim and startAnim reload both values
	 * for each page.
	 */
	public int                      slideDelay = 1000, slideDuration = 1000;
	boolean                         changeColor;
	public boolean                  isSlideTrigger = false;

	AnimatorSet                     currentSlideAnim;
	PopupWindow                     window;
	ThemedDialog                    progressDialog;
	boolean                         slideAnimWaiting;
	/**
	 * The smaller of the width and height ratios between the view and the slide, so the whole
	 * slide fits the view.
	 */
	public float                    animScale    = 1.0F;

	public boolean                  isAnimEnd    = false;
	/**
	 * A single list reused by all three add*Elements methods. Each one clears it and then stores
	 * it as a page's addElements, so a page that still refers to it sees its contents replaced by
	 * the next call.
	 */
	ArrayList                       tempElements = new ArrayList();
	HVRDIB                          tempRdib;
	public boolean                  isLastAnim   = false;
	private short                   totalPage;
	public boolean                  isBack       = false;
	/**
	 * Size of the first page's basic rdib, set in startAnim and used as the pivot for scaling and
	 * for the 3D rotation.
	 */
	public int                      rdibWidth    = 0;
	public int                      rdibHeight   = 0;
	private AnimWaitThread          waitNextAnimThread;
	public boolean                  waitThreadRunning = false;
	public boolean                  waitStart    = false;
	/**
	 * Delay in milliseconds before each page transition during auto play; it replaces the page's
	 * own delay.
	 */
	public int                      autoPlayDelay = 2000;
	View.OnClickListener             timeSetListener;

	public boolean                  isBackPage;
	public boolean                  isDoubleClick;
	/**
	 * @Fields startTime : startAnimdelay
	 * @Fields endTime : group animation duration + delay
	 */
	private long	startTime = 0, endTime = 0;
	private Toast toast=null;
	/**
	 * @Fields rotateHvrdibs : these pages should rotate while animation doing
	 */
	HashMap<Short, HVRDIB>                rotateHvrdibs = new HashMap<Short, HVRDIB>();
	private boolean                 isPathAnim;
	public GestureDetector          gestureDetector;
	public static int SPEED_CONTROLER = 500;

	/**
	 * The context is cast to HYFDocviewer, so this view must be created by that activity. The
	 * picture source and page content are taken from the screen view. camera and matrix are
	 * created in show(), not here, so 3D drawing needs show() to run first.
	 */
	public AnimView(Context context, DocScreenView mScreeView)
	{
		super(context);
		timeSetListener = new AutoPlayDelayClickListener(this);
		docviewer = (HYFDocviewer) context;
		this.mScreeView = mScreeView;
		createPagePictures = mScreeView.mpagePictures;
		mContent = mScreeView.mContent;

		bitmapPaint = new Paint();
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setColor(Color.WHITE);

		canvasPaint = new Paint();
		canvasPaint.setStyle(Paint.Style.FILL);
		canvasPaint.setColor(Color.WHITE);
		canvasPaint.setAntiAlias(true);
		canvasPaint.setDither(true);
		canvasPaint.setSubpixelText(true);

		gestureDetector = new GestureDetector(docviewer, new AnimGestureListener(this));

	}

	/**
	 * Builds a new 150 by 250 popup on each call. The menu layout is looked up by name through
	 * MResource. The transparent ColorDrawable is set as the popup background together with
	 * outside-touch dismissal.
	 */
	private void createWindow()
	{
		View view = LayoutInflater.from(docviewer).inflate(MResource.getIdByName(docviewer, "layout","popview_layout"), null);
		initPopMenu(view);
		window = new PopupWindow(view, 150, 250);
		window.setAnimationStyle(MResource.getIdByName(docviewer,"style","animPopupAnimation"));
		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setTouchInterceptor(new DoubleClickResetListener(this));
	}

	/**
	 * Collects the elements that must already be on the page's first bitmap. These are the
	 * elements of every page that a path, quit or stress animation refers to, because each of them
	 * is visible before its animation runs. A page is read only once: it is skipped when an
	 * earlier entry, or a member of an earlier group, uses the same page, or when an earlier
	 * member of the same group does. For example, with [path p5, quit p5, quit p7], p5 is read for
	 * the first entry, the second is skipped, and p7 is read. animPage.anims must be non-null;
	 * startAnim checks this before calling.
	 */
	public void addElementsOnPageStart(AnimPage animPage)
	{
		tempElements.clear();
		/**
		 * check the animation if is a pathanimation or quit animation if is ,it
		 * will need another rdib when need to draw or make bitmap then add the
		 * elements which above this animation to pagePicture,so return a new
		 * array with all elements for this animation page and for this
		 * animation page's contain animation pages
		 */
		if(animPage!=null) 
			animPage.addElements = null;
		tempRdib = null;
		
		int size = animPage.anims.size();
		int index = 0;
		PPTAnimation animation, tempanim, mainanim, tempanmation, animtagtemp;
		boolean work_flag;
		// Each top-level entry is either a group, whose members are checked one by one, or a
		// single animation.
		for(int i = 0; i < size; i++)
		{
			animation = (PPTAnimation) animPage.anims.get(i);
			if(animation.isGroupAnim){
				for(Iterator it = animation.groupAnims.iterator(); it.hasNext();){
					tempanim = (PPTAnimation) it.next();
					if(tempanim.isPathAnim || tempanim.isQuitAnim || tempanim.isStressAnim)
					{
						// The first entry has nothing before it, so its page is always read.
						if(i == 0){
							work_flag = true;
						}else{
							work_flag = true;
							for(int j = 0; j < i; j++)
							{
								mainanim = (PPTAnimation) animPage.anims.get(j);
								if(mainanim.isGroupAnim)
									for(Iterator at = mainanim.groupAnims.iterator(); at.hasNext();)
									{
										tempanmation =(PPTAnimation) at.next();
										if(tempanmation.pageNum == tempanim.pageNum)
										{
											work_flag = false;
											// This break only leaves the group iterator; the j
											// loop keeps going, but work_flag stays false.
											break;
										}
									}
								else if(mainanim.pageNum == tempanim.pageNum)
								{
									work_flag = false;
									break;
								}	
							}
						}
						if(work_flag){
							// an earlier animation of the same group already reads this page
							index = animation.groupAnims.indexOf(tempanim);
							for(int x = 0; x < index; x++)
							{
								animtagtemp =(PPTAnimation) animation.groupAnims.get(x);
								if(animtagtemp.pageNum == tempanim.pageNum)
								{
									work_flag = false;
									break;
								}
							}							
							if(work_flag){
								// Only the elements are kept, and the rdib reference is dropped
								// right away.
								tempRdib = readRdib(tempanim.pageNum);
								tempElements.addAll(tempRdib.objecthead);
								tempRdib = null;
							}
						}
					}
				}
				  
			}else {
				if(animation.isPathAnim || animation.isQuitAnim
								|| animation.isStressAnim)
				{
					if(i == 0){
						work_flag = true;
					}else{
						work_flag = true;
						for(int j = 0; j < i; j++)
						{
							mainanim = (PPTAnimation) animPage.anims.get(j);
							if(mainanim.isGroupAnim)
								for(Iterator it = mainanim.groupAnims.iterator(); it.hasNext();)
								{
									tempanim =(PPTAnimation) it.next();
									if(tempanim.pageNum == animation.pageNum)
									{
										work_flag = false;
										break;
									}
								}
							else if(mainanim.pageNum == animation.pageNum)
							{
								work_flag = false;
								break;
							}	
						}
					}
					if(work_flag){
						tempRdib = readRdib(animation.pageNum);
						tempElements.addAll(tempRdib.objecthead);
						tempRdib = null;
					}				
				}
			}
		}
		animPage.addElements = tempElements;
	}
	
	/**
	 * Builds the overlay for the bitmap shown after stepping back, with animIndex already moved
	 * back by makeLastBitmap. Each entry up to animIndex that is not a quit contributes its page's
	 * elements, or the end page's elements for a path animation, unless a later entry up to
	 * animIndex path-animates the same page. Entries after animIndex behave as on page start.
	 * Example with animIndex 1 and [appear p3, path p3 to p9, quit p4]: the first entry is skipped
	 * because the second moves p3, the second reads p9, and the third reads p4.
	 */
	public void addLastBasicElments(){
		/** 添加（删除）上一页应该显示的图元 */
		tempElements.clear();
		if(currentAnimPage!=null) 
			currentAnimPage.addElements = null;
		tempRdib = null;
		if(currentAnimPage.anims!=null)
				{
					PPTAnimation tempanim = null, tempanim2 = null;
					boolean flag = false;
					int size = currentAnimPage.anims.size();
					for(int i =0; i < size; i++)
					{
						tempanim = (PPTAnimation) currentAnimPage.anims.get(i);
						// Entries that have already played in the state being restored.
						if(i <= animIndex)
						{
							if(tempanim.isGroupAnim)
							{
								for(Iterator it = tempanim.groupAnims.iterator(); it.hasNext();)
								{
									tempanim2 = (PPTAnimation) it.next();									
									if(!tempanim2.isQuitAnim)
									{
										flag = false;
										// Looks only at later entries that have also played, up to
										// and including animIndex.
										for(int j= i+1; j <= animIndex; j++)
										{
											PPTAnimation animationIN = (PPTAnimation) currentAnimPage.anims.get(j);
											if (animationIN.isGroupAnim)
											{
												for (Iterator anim_it = animationIN.groupAnims.iterator(); anim_it.hasNext();)
												{
													PPTAnimation anim_tempa = (PPTAnimation) anim_it.next();
													if (anim_tempa.isPathAnim && anim_tempa.pageNum == tempanim2.pageNum)
													{
														flag = true;
														break;
													}
												}
											}else {
												if(animationIN.isPathAnim && animationIN.pageNum ==tempanim2.pageNum)
												{
													flag= true;
													break;
												}
											}
										}
										if(!flag)
										{
											// A path animation has already moved its element, so
											// the element is taken from its end page instead.
											if(tempanim2.isPathAnim)
											{
												tempRdib = readRdib(tempanim2.pathAnimEndPage);
												tempElements.addAll(tempRdib.objecthead);
											}else {
												tempRdib = readRdib(tempanim2.pageNum);
												tempElements.addAll(tempRdib.objecthead);
											}
										}
									}
								}
							}else {
								if(!tempanim.isQuitAnim)
								{
									flag = false;
									for(int j= i+1; j <= animIndex; j++)
									{
										PPTAnimation animationIN = (PPTAnimation) currentAnimPage.anims.get(j);
										if (animationIN.isGroupAnim)
										{
											for (Iterator anim_it = animationIN.groupAnims.iterator(); anim_it.hasNext();)
											{
												PPTAnimation anim_tempa = (PPTAnimation) anim_it.next();
												if (anim_tempa.isPathAnim && anim_tempa.pageNum == tempanim.pageNum)
												{
													flag = true;
													break;
												}
											}
										}else {
											if(animationIN.isPathAnim && animationIN.pageNum ==tempanim.pageNum)
											{
												flag= true;
												break;
											}
										}
									}
									if(!flag)
									{
										if(tempanim.isPathAnim)
										{
											tempRdib = readRdib(tempanim.pathAnimEndPage);
											tempElements.addAll(tempRdib.objecthead);
										}else {
											tempRdib = readRdib(tempanim.pageNum);
											tempElements.addAll(tempRdib.objecthead);
										}
									}
								}
							}
						}else {    // i > animIndex
							if(tempanim.isGroupAnim)
							{
								for(Iterator it = tempanim.groupAnims.iterator(); it.hasNext();)
								{
									tempanim2 = (PPTAnimation) it.next();
									if(tempanim2.isPathAnim || tempanim2.isQuitAnim || tempanim2.isStressAnim)
									{
										// Drops the rotated copy cached for that entry's page, so
										// readRdib falls back to createPagePictures for it.
										if(tempanim.isStressAnim)
										{
											if(rotateHvrdibs.containsKey(tempanim.pageNum)) rotateHvrdibs.remove(Short.valueOf(tempanim.pageNum));
										}
										boolean work_flag = true;
										for(int x = 0; x < i; x++)
										{
											PPTAnimation animationIN =(PPTAnimation) currentAnimPage.anims.get(x);
											if(animationIN.isGroupAnim)
											{
												for(Iterator it_index = animationIN.groupAnims.iterator(); it_index.hasNext();)
												{
													PPTAnimation anim_tempa = (PPTAnimation) it_index.next();
													if(anim_tempa.pageNum == tempanim2.pageNum)
													{
														work_flag = false;
														break;
													}
												}
											}else if(animationIN.pageNum == tempanim2.pageNum)
											{
												work_flag = false;
												break;
											}
											
										}
										if(work_flag){
											tempRdib = readRdib(tempanim2.pageNum);
		                                    tempElements.addAll(tempRdib.objecthead);
										}
									}
								}
							}else {
								if(tempanim.isPathAnim || tempanim.isQuitAnim || tempanim.isStressAnim)
								{
									boolean work_flag = true;
									if(tempanim.isStressAnim)
									{
										if(rotateHvrdibs.containsKey(tempanim.pageNum)) rotateHvrdibs.remove(Short.valueOf(tempanim.pageNum));
									}
									for(int x = 0; x < i; x++)
									{
										PPTAnimation animationIN =(PPTAnimation) currentAnimPage.anims.get(x);
										if(animationIN.isGroupAnim)
										{
											for(Iterator anim_it = animationIN.groupAnims.iterator(); anim_it.hasNext();)
											{
												PPTAnimation anim_tempa = (PPTAnimation) anim_it.next();
												if(anim_tempa.pageNum == tempanim.pageNum)
												{
													work_flag = false;
													break;
												}
											}
										}else if(animationIN.pageNum == tempanim.pageNum)
										{
											work_flag = false;
											break;
										}
										
									}
									if(work_flag){
										tempRdib = readRdib(tempanim.pageNum);
			                            tempElements.addAll(tempRdib.objecthead);
									}
								}								
							}
						}
					}
					currentAnimPage.addElements = tempElements;
				}
	}

	/**
	 * Builds the overlay for the bitmap after the entry at animIndex + 1 plays. Entries up to
	 * animIndex contribute their elements, or the end page for a path animation, when the page is
	 * not in animation.pages, hide is not 2 or 3, the entry is not a quit, and no later played
	 * entry or later member of the same group moves or removes that page. Entries after animIndex
	 * + 1 add path, quit or stress pages that no entry from animIndex + 1 onward, and no earlier
	 * member of the same group, has already used. The entry at animIndex + 1 itself adds nothing.
	 */
	public void addNextBasicElments(PPTAnimation animation)
	{
		tempElements.clear();
		if (currentAnimPage != null)
			currentAnimPage.addElements = null;
		tempRdib = null;
		PPTAnimation tempanim, tempanim2, animationIN;
		boolean flag;
		int size = currentAnimPage.anims.size();
		for (int i = 0; i < size; i++)
		{
			tempanim = (PPTAnimation) currentAnimPage.anims.get(i);
			if (i < animIndex + 1)
			{
				if (tempanim.isGroupAnim)
				{
					for (Iterator it = tempanim.groupAnims.iterator(); it.hasNext();)
					{
						tempanim2 = (PPTAnimation) it.next();
						// Pages that belong to the given animation are left out of the overlay.
						if (!animation.pages.contains(tempanim2.pageNum) && tempanim2.hide != 2 && tempanim2.hide != 3
								&& !tempanim2.isQuitAnim)
						{
							flag = false;
							// a later animation of the same group moves or removes this element
							for (int j = tempanim.groupAnims.indexOf(tempanim2) + 1; j < tempanim.groupAnims.size(); j++)
							{
								animationIN = (PPTAnimation) tempanim.groupAnims.get(j);
								if (animationIN.isPathAnim && animationIN.pageNum == tempanim2.pageNum
										|| animationIN.isQuitAnim && animationIN.pageNum == tempanim2.pageNum)
								{
									flag = true;
									break;
								}
							}
							if (!flag)
							{
								// Only entries that have already played, from i + 1 up to
								// animIndex, can hide or move this element.
								for (int j = i + 1; j < animIndex + 1; j++)
								{
									animationIN = (PPTAnimation) currentAnimPage.anims.get(j);
									if (animationIN.isGroupAnim)
									{
										for (Iterator anim_it = animationIN.groupAnims.iterator(); anim_it.hasNext();)
										{
											PPTAnimation anim_tempa = (PPTAnimation) anim_it.next();
											if (anim_tempa.isPathAnim && anim_tempa.pageNum == tempanim2.pageNum
													|| anim_tempa.isQuitAnim && anim_tempa.pageNum == tempanim2.pageNum)
											{
												flag = true;
												break;
											}
										}
									}
									else if (animationIN.isPathAnim && animationIN.pageNum == tempanim2.pageNum
											|| animationIN.isQuitAnim && animationIN.pageNum == tempanim2.pageNum)
									{
										// This branch sets the flag without breaking out; the
										// check just below ends the loop for both branches.
										flag = true;
									}
									if (flag) break;
								}
							}
							if (!flag)
							{
								if (tempanim2.isPathAnim)
								{
									tempRdib = readRdib(tempanim2.pathAnimEndPage);
								}
								else
								{
									tempRdib = readRdib(tempanim2.pageNum);
								}
								tempElements.addAll(tempRdib.objecthead);
								tempRdib = null;
							}
						}
					}
				}
				else if (!animation.pages.contains(tempanim.pageNum) && tempanim.hide != 2 && tempanim.hide != 3
						&& !tempanim.isQuitAnim)
				{
					flag = false;
					for (int j = i + 1; j < animIndex + 1; j++)
					{
						animationIN = (PPTAnimation) currentAnimPage.anims.get(j);
						if (animationIN.isGroupAnim)
						{
							for (Iterator anim_it = animationIN.groupAnims.iterator(); anim_it.hasNext();)
							{
								PPTAnimation anim_tempa = (PPTAnimation) anim_it.next();
								if (anim_tempa.isPathAnim && anim_tempa.pageNum == tempanim.pageNum
										|| anim_tempa.isQuitAnim && anim_tempa.pageNum == tempanim.pageNum)
								{
									flag = true;
									break;
								}
							}
						}
						else if (animationIN.isPathAnim && animationIN.pageNum == tempanim.pageNum
								|| animationIN.isQuitAnim && animationIN.pageNum == tempanim.pageNum)
						{
							flag = true;
						}
						if (flag) break;
					}
					if (!flag)
					{
						if (tempanim.isPathAnim)
						{
							tempRdib = readRdib(tempanim.pathAnimEndPage);
						}
						else
						{
							tempRdib = readRdib(tempanim.pageNum);
						}
						tempElements.addAll(tempRdib.objecthead);
						tempRdib = null;
					}
				}
			}
			else if (i > animIndex + 1)
			{
				if (tempanim.isGroupAnim)
				{
					for (Iterator it = tempanim.groupAnims.iterator(); it.hasNext();)
					{
						tempanim2 = (PPTAnimation) it.next();
						if (tempanim2.isPathAnim || tempanim2.isQuitAnim || tempanim2.isStressAnim)
						{
							flag = false;
							// The scan starts at animIndex + 1, so the entry about to play counts
							// as already reading the page.
							for (int j = animIndex + 1; j < i; j++)
							{
								animationIN = (PPTAnimation) currentAnimPage.anims.get(j);
								if (animationIN.isGroupAnim)
								{
									for (Iterator anim_it = animationIN.groupAnims.iterator(); anim_it.hasNext();)
									{
										PPTAnimation anim_tempa = (PPTAnimation) anim_it.next();
										if (anim_tempa.pageNum == tempanim2.pageNum)
										{
											flag = true;
											break;
										}
									}
								}
								else if (animationIN.pageNum == tempanim2.pageNum)
								{
									flag = true;
								}
								if (flag) break;
							}
							if (!flag)
							{
								// an earlier animation of the same group already reads this page
								int index = tempanim.groupAnims.indexOf(tempanim2);
								for (int x = 0; x < index; x++)
								{
									if (((PPTAnimation) tempanim.groupAnims.get(x)).pageNum == tempanim2.pageNum)
									{
										flag = true;
										break;
									}
								}
							}
							if (!flag)
							{
								tempRdib = readRdib(tempanim2.pageNum);
								tempElements.addAll(tempRdib.objecthead);
								tempRdib = null;
							}
						}
					}
				}
				else if (tempanim.isPathAnim || tempanim.isQuitAnim || tempanim.isStressAnim)
				{
					flag = false;
					for (int j = animIndex + 1; j < i; j++)
					{
						animationIN = (PPTAnimation) currentAnimPage.anims.get(j);
						if (animationIN.isGroupAnim)
						{
							for (Iterator anim_it = animationIN.groupAnims.iterator(); anim_it.hasNext();)
							{
								PPTAnimation anim_tempa = (PPTAnimation) anim_it.next();
								if (anim_tempa.pageNum == tempanim.pageNum)
								{
									flag = true;
									break;
								}
							}
						}
						else if (animationIN.pageNum == tempanim.pageNum)
						{
							flag = true;
						}
						if (flag) break;
					}
					if (!flag)
					{
						tempRdib = readRdib(tempanim.pageNum);
						tempElements.addAll(tempRdib.objecthead);
						tempRdib = null;
					}
				}
			}
			else
			{
				// The entry at animIndex + 1 contributes nothing to this overlay.
				boolean isPathAnim = tempanim.isPathAnim;
			}
		}
		currentAnimPage.addElements = tempElements;
	}
	
	/**
	 * Stops playback and releases its state. Animation flags go back to their idle values, isMaked
	 * is set to true, and the page's basic rdib is detached before all bitmaps and effects are
	 * recycled. waitThreadRunning is cleared before the waiting thread is woken. rotateHvrdibs is
	 * set to null here, so a new run depends on readAllAnimData creating it again.
	 */
	public void closeAnimData()
	{
		Constant.isAnimDrawing = false;
		docviewer.hideSlideAnimBar();
		if (window != null) window.dismiss();
		if (currentSlideAnim != null)
		{
			currentSlideAnim.removeAllListeners();
			currentSlideAnim = null;
		}
		if (currentElemEffect != null)
		{
			currentElemEffect.recycle();
			currentElemEffect = null;
		}
		isMaked = true;
		isSlideAnim = true;
		isAnimEnd = false;
		isBack = false;
		isPause = false;
		isSlideTrigger = false;
		isTrigger = false;
		proceed = false;
		changeColor = false;

		initAnimDataThreadRunning = false;
		initAnimDataThread = null;
		animData = null;
		firstRdib = null;
		pahtAnimElements = null;
		currentRect = null;
		if(currentAnimPage != null){
			currentAnimPage.basicRdib = null;
			currentAnimPage = null;
		}
		recycleBitmaps();
		waitThreadRunning = false;
		if (waitNextAnimThread != null)
		{
			synchronized (waitNextAnimThread)
			{
				waitNextAnimThread.notify();
			}
			waitNextAnimThread = null;
		}
		if (rotateHvrdibs != null)
		{
			rotateHvrdibs.clear();
			rotateHvrdibs = null;
		}
		createPagePictures.closeRdib();
	}

	/**
	 * Only shows the menu during auto play. It builds a fresh popup each time, so the pause label
	 * reflects isPause at that moment, and opens it at the touch point.
	 */
	public void doubleClick(MotionEvent event)
	{
		if (isAutoPlay)
		{
			createWindow();
			window.showAtLocation(this, Gravity.TOP|Gravity.LEFT, (int) event.getX(), (int) event.getY());
		}
	}

	/**
	 * Draws nothing until a current bitmap exists. The finally block sends MSG_ANIM_NEXT whenever
	 * lastInvalidateBeforeSlideAnim is set, even if drawing failed; that flag is not cleared here.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (isBitmapAvailale(currentBasicBitmap))
		{
			try
			{
				drawScreenAnim(canvas);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (lastInvalidateBeforeSlideAnim) mHandler.sendEmptyMessage(MSG_ANIM_NEXT);
			}
		}
	}

	/**
	 * Paints black outside the slide, then clips to clipRect and picks the 3D or the flat drawing
	 * path from currentRect.slideMode. currentRect must already exist from initAnimRect. Any
	 * exception stops playback through MSG_ANIM_STOP.
	 */
	private void drawScreenAnim(Canvas canvas)
	{
		try
		{
			canvas.drawColor(Color.BLACK);
			if (isBitmapAvailale(currentBasicBitmap))
			{
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
				canvas.clipRect(clipRect);
				if (currentRect.slideMode == PPTAnimRect.SLIDE_MODE_DRAW_3D_EFFECT)
				{
					drawContent3DAnim(canvas);
				}
				else
				{
					long beginTime = System.currentTimeMillis();
					drawContentAnim(canvas);
					long endTime = System.currentTimeMillis();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			DebugLog.logError(TAG, "drawScreenAnim");
			mHandler.sendEmptyMessage(MSG_ANIM_STOP);
		}
	}

	/**
	 * Returns the cached rotated rdib for the page, or null when none is cached.
	 */
	public HVRDIB getRotareHvrdib(short pageNo)
	{
		if (rotateHvrdibs.containsKey(Short.valueOf(pageNo)))
		{
			return rotateHvrdibs.get(Short.valueOf(pageNo));
		}
		return null;
	}

	/**
	 * Draws two layers with the same scale and X rotation. The second layer also gets the camera
	 * translation and lastPageAlpha. For slideAnimType above 47 the two bitmaps swap layers.
	 * Shifting the matrix by -proX, -proY before and by proX, proY after moves the pivot of the
	 * camera rotation to the point set by set3dRotateCenter.
	 */
	public void drawContent3DAnim(Canvas canvas)
	{
		boolean slidetype = false;
		if (currentRect.slideAnimType > 47) slidetype = true;

		canvas.save();
		canvas.scale(currentRect.xscale, currentRect.yscale, currentRect.x + rdibWidth / 2, currentRect.y + rdibHeight / 2);
		canvasPaint.setAlpha(currentRect.getAlpha());
		// camera.save() and restore() keep each frame's rotation from adding to the next frame.
		camera.save();
		matrix.reset();
		camera.rotateX(currentRect.cdegreex);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-proX, -proY);
		matrix.postTranslate(proX, proY);
		canvas.concat(matrix);
		if (!slidetype)
		{
			if (isBitmapAvailale(currentBasicBitmap)) canvas.drawBitmap(currentBasicBitmap, currentRect.x, currentRect.y, canvasPaint);
		}
		else
		{
			if (isBitmapAvailale(lastBasicBitmap))
			{
				canvas.drawBitmap(lastBasicBitmap, currentRect.x, currentRect.y, canvasPaint);
			}
			else
			{
				// With no last bitmap, the layer is filled with the rect's own paint here and with
				// black in the second pass.
				canvas.drawRect(currentRect.rect, currentRect.paint);
			}

		}
		canvas.restore();

		canvas.save();
		canvas.scale(currentRect.xscale, currentRect.yscale, currentRect.x + rdibWidth / 2, currentRect.y + rdibHeight / 2);
		canvasPaint.setAlpha(currentRect.lastPageAlpha);
		camera.save();
		matrix.reset();
		camera.rotateX(currentRect.cdegreex);
		camera.translate(currentRect.transX, currentRect.transY, currentRect.transZ);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-proX, -proY);
		matrix.postTranslate(proX, proY);
		canvas.concat(matrix);

		if (!slidetype)
		{
			if (isBitmapAvailale(lastBasicBitmap))
			{
				canvas.drawBitmap(lastBasicBitmap, currentRect.x, currentRect.y, canvasPaint);
			}
			else
			{
				Paint canvasPaints = new Paint();
				canvasPaints.setColor(Color.BLACK);
				canvasPaints.setStyle(Paint.Style.FILL);
				canvas.drawRect(currentRect.rect, canvasPaints);
			}
		}
		else
		{
			if (isBitmapAvailale(currentBasicBitmap)) canvas.drawBitmap(currentBasicBitmap, currentRect.x, currentRect.y, canvasPaint);
		}
		// Resets the shared paint to the rect's base alpha so that later draws are not left at
		// lastPageAlpha.
		canvasPaint.setAlpha(currentRect.alpha);
		canvas.restore();
	}

	/**
	 * Paints layers from bottom to top: the current page (except in flip-over mode), the last page
	 * through PPTSlideAnimSelector in last-page mode, the path elements when stepping back, each
	 * element effect, and finally the slide effect.
	 */
	public void drawContentAnim(Canvas canvas)
	{
		if (currentRect.slideMode != PPTAnimRect.SLIDE_MODE_DRAW_FILP_OVER)
		{
			canvas.save();
			canvas.scale(currentRect.xscale, currentRect.yscale, currentRect.x + rdibWidth / 2, currentRect.y + rdibHeight / 2);
			canvasPaint.setAlpha(currentRect.getAlpha());
			if (isBitmapAvailale(currentBasicBitmap)) canvas.drawBitmap(currentBasicBitmap, currentRect.x, currentRect.y, canvasPaint);
			canvas.restore();
		}

		if (isBitmapAvailale(lastBasicBitmap))
		{
			if (currentRect.slideMode == PPTAnimRect.SLIDE_MODE_DRAW_NORMAL_LASTPAGE)
			{
				PPTSlideAnimSelector.drawLastPage(canvas, canvasPaint, this);
			}

		}

		if (isBack && pahtAnimElements != null)
		{
			canvas.save();
			// Places the path elements at the slide origin plus the path's start offset, then
			// scales them about the centre of the rdib.
			canvas.translate(currentRect.x + lastPathAnim.startX, currentRect.y + lastPathAnim.startY);
			canvas.scale(currentRect.xscale, currentRect.yscale, rdibWidth / 2, rdibHeight / 2);
			firstRdib.drawElementsAnim(canvas, canvasPaint, pahtAnimElements);
			canvas.restore();
		}

		if (currentElemEffect != null)
		{
			// A group effect draws each of its members, each one between its own save and restore.
			if (currentElemEffect.isGroupAnim)
			{
				for (Iterator it = currentElemEffect.animEffects.iterator(); it.hasNext();)
				{
					PPTElemAnimEffect elemAnim = (PPTElemAnimEffect) it.next();
					canvas.save();
					if (elemAnim != null)
					{
						if (elemAnim.animBitmap != null)
						{
							elemAnim.draw(canvas);
						}
					}
					canvas.restore();
				}
			}
			else
			{
				canvas.save();
				if (currentElemEffect.animBitmap != null)
				{
					currentElemEffect.draw(canvas);
				}
				canvas.restore();
			}
		}

		if (effect != null)
		{
			canvas.save();
			effect.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Decides what the next forward step will do and sets proceed. If another entry follows, the
	 * step plays an element animation, with isPathAnim or isTrigger (for triggers 2 and 3) set
	 * from that entry. If the last entry has played and its hide is 1, only changeColor is set.
	 * Otherwise the step is a page transition, and isSlideTrigger comes from the next page's
	 * isAutoSlide, or isAnimEnd is set when there is no next page. Example with 3 entries:
	 * animIndex 1 gives an element step, and animIndex 2 gives the page step.
	 */
	public void foreSeekIndex()
	{
		isTrigger = false;
		isSlideTrigger = false;

		if (currentAnimPage != null)
		{
			if (currentAnimPage.anims != null)
			{
				if ((animIndex + 1) < currentAnimPage.anims.size())
				{
					PPTAnimation m_anim = (PPTAnimation) currentAnimPage.anims.get(animIndex + 1);
					if (m_anim.isPathAnim)
					{
						isPathAnim = true;
					}
					else
					{
						if (m_anim.trigger == 3 || m_anim.trigger == 2)
						{
							isTrigger = true;
						}
					}
					isSlideAnim = false;
				}
				else if ((animIndex + 1) == currentAnimPage.anims.size())
				{
					PPTAnimation m_current = (PPTAnimation) currentAnimPage.anims.get(animIndex);
					// This branch leaves isSlideAnim unchanged.
					if (m_current.hide == 1)
					{
						changeColor = true;
					}
					else
					{
						if ((pageIndex + 1) < animPages.size())
						{
							if (((AnimPage) animPages.get(pageIndex + 1)).isAutoSlide)
							{
								isSlideTrigger = true;
							}
							else
							{
								isSlideTrigger = false;
							}
						}
						else
						{
							isAnimEnd = true;
						}
						isSlideAnim = true;
					}
				}
				else
				{
					if ((pageIndex + 1) < animPages.size())
					{
						if (((AnimPage) animPages.get(pageIndex + 1)).isAutoSlide)
						{
							isSlideTrigger = true;
						}
						else
						{
							isSlideTrigger = false;
						}
					}
					else
					{
						isAnimEnd = true;
					}
					isSlideAnim = true;
				}
			}
			else
			{
				if ((pageIndex + 1) < animPages.size())
				{
					if (((AnimPage) animPages.get(pageIndex + 1)).isAutoSlide)
					{
						isSlideTrigger = true;
					}
					else
					{
						isSlideTrigger = false;
					}
				}
				else
				{
					isAnimEnd = true;
				}
				isSlideAnim = true;
			}
		}
		else
		{
			if ((pageIndex + 1) < animPages.size())
			{
				if (((AnimPage) animPages.get(pageIndex + 1)).isAutoSlide)
				{
					isSlideTrigger = true;
				}
				else
				{
					isSlideTrigger = false;
				}
			}
			else
			{
				isAnimEnd = true;
			}
			isSlideAnim = true;
		}

		proceed = true;
	}

	public void hide()
	{
		this.setVisibility(View.GONE);
	}

	/**
	 * Centres the page-sized currentRect in the view and sets clipRect to the slide scaled by
	 * animScale. pptWidth and pptHeight must already be parsed. Example: a 1280 by 720 view and a
	 * 960 by 720 slide give xscale 1.333 and yscale 1, so animScale is 1, animX is 160 and
	 * clipRect is (160, 0, 1120, 720).
	 */
	public void initAnimRect(int width, int height)
	{
		int[] slideSize = mContent.getPageSize();
		int slideWidth = slideSize[0];
		int slideHeight = slideSize[1];

		float xscale = (float) width / (float) pptWidth;
		float yscale = (float) height / (float) pptHeight;
		animScale = xscale > yscale ? yscale : xscale;
		currentRect = new PPTAnimRect((width - slideWidth) / 2, (height - slideHeight) / 2, slideWidth, slideHeight, animScale);
		float animWidth = (float) pptWidth * animScale;
		float animHeight = (float) pptHeight * animScale;
		float animX, animY;
		animX = ((float) width - animWidth) / 2.0F;
		animY = ((float) height - animHeight) / 2.0F;
		if (clipRect == null)
		{
			clipRect = new RectF();
		}
		clipRect.set(animX, animY, animX + animWidth, animY + animHeight);
	}

	/**
	 * Runs only for slide-show mode. If the screen view has no bytes, animData keeps its old
	 * value; a null buffer makes the parse in startAnim throw, and the catch block stops playback
	 * and dismisses the dialog.
	 */
	public void initData()
	{
		if (misPptslideAnim)
		{
			if (mScreeView.animData != null)
			{
				animData = ByteBuffer.wrap(mScreeView.animData);
			}
			try
			{
				startAnim(startPage);
			}
			catch (Exception e)
			{
				mHandler.sendEmptyMessage(MSG_ANIM_STOP);
				mHandler.sendEmptyMessage(MSG_DISMISS_PROGRESSDIALOG);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Wires the popup's controls. The pause label follows isPause, the time list starts hidden
	 * until LayoutSwitchListener toggles it, the time-setting row appears only during auto play,
	 * and all four time entries share timeSetListener.
	 */
	public void initPopMenu(View v)
	{
		TextView pause_tv = (TextView) v.findViewById(MResource.getIdByName(docviewer, "id","pop_layout_pause_text"));
		if (isPause)
		{
			pause_tv.setText(MResource.getIdByName(docviewer, "string", "flash_play"));
		}
		else
		{
			pause_tv.setText(MResource.getIdByName(docviewer, "string", "flash_suspend"));
		}
		pause_tv.setOnClickListener(new PauseToggleListener(this));
		TextView stop_tv = (TextView) v.findViewById(MResource.getIdByName(docviewer, "id","pop_layout_stop"));
		stop_tv.setOnClickListener(new StopClickListener(this));

		final LinearLayout ll = (LinearLayout) v.findViewById(MResource.getIdByName(docviewer, "id","pop_layout_set"));
		LinearLayout setll = (LinearLayout) v.findViewById(MResource.getIdByName(docviewer, "id","pop_layout_settime"));
		final LinearLayout timell = (LinearLayout) v.findViewById(MResource.getIdByName(docviewer, "id","pop_layout_time"));
		timell.setVisibility(View.GONE);
		if (!isAutoPlay)
		{
			setll.setVisibility(View.GONE);
		}
		else
		{
			setll.setVisibility(View.VISIBLE);
		}
		setll.setOnClickListener(new LayoutSwitchListener(this, ll, timell));
		TextView time_1_tv = (TextView) v.findViewById(MResource.getIdByName(docviewer, "id","pop_layout_time_1"));
		TextView time_2_tv = (TextView) v.findViewById(MResource.getIdByName(docviewer, "id","pop_layout_time_2"));
		TextView time_3_tv = (TextView) v.findViewById(MResource.getIdByName(docviewer, "id","pop_layout_time_3"));
		TextView time_4_tv = (TextView) v.findViewById(MResource.getIdByName(docviewer, "id","pop_layout_time_4"));
		time_1_tv.setOnClickListener(timeSetListener);
		time_2_tv.setOnClickListener(timeSetListener);
		time_3_tv.setOnClickListener(timeSetListener);
		time_4_tv.setOnClickListener(timeSetListener);
	}
	
	public boolean isBitmapAvailale(Bitmap bitmap)
	{
		if (bitmap != null && !bitmap.isRecycled())
		{
			return true;
		}
		return false;
	}

	/**
	 * Starts a backward step. It cancels any page transition, clears the trigger and end flags,
	 * marks isBack, recycles the running element effect, and hands the rest of the work to a
	 * LastBitmapThread.
	 */
	public void lastAnim()
	{
		currentRect.slideMode = PPTAnimRect.SLIDE_MODE_DRAW_NORMAL;
		if (currentSlideAnim != null)
		{
			currentSlideAnim.cancel();
			currentSlideAnim = null;
		}
		isTrigger = false;
		isSlideTrigger = false;
		isAnimEnd = false;
		isBack = true;
		if (currentElemEffect != null)
		{
			currentElemEffect.recycle();
			currentElemEffect = null;
		}
		new LastBitmapThread(this).start();
	}

	/**
	 * Renders the page's basic rdib and then its addElements into a new bitmap the size of
	 * currentRect. firstRdib and basicRdib must be set. On OutOfMemoryError it retries with
	 * ALPHA_8, which uses 1 byte per pixel instead of 4 and keeps only alpha; for 960 by 720 that
	 * is 691,200 bytes instead of 2,764,800.
	 */
	public Bitmap makeBitmap(AnimPage animPage)
	{
		Bitmap tempBitmap = null;
		try
		{
			tempBitmap = Bitmap.createBitmap(currentRect.width, currentRect.height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(tempBitmap);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
			animPage.basicRdib.drawContents(canvas, bitmapPaint);
			if (animPage.addElements != null)
			{
				if (animPage.addElements.size() > 0)
				{
					firstRdib.drawElementsAnim(canvas, bitmapPaint, animPage.addElements);
				}
			}
		}
		catch (java.lang.OutOfMemoryError e)
		{
			e.printStackTrace();
			tempBitmap = Bitmap.createBitmap(currentRect.width, currentRect.height, Bitmap.Config.ALPHA_8);
			Canvas canvas = new Canvas(tempBitmap);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
			animPage.basicRdib.drawContents(canvas, bitmapPaint);
			if (animPage.addElements != null)
			{
				if (animPage.addElements.size() > 0)
				{
					firstRdib.drawElementsAnim(canvas, bitmapPaint, animPage.addElements);
				}
			}
		}
		
		return tempBitmap;
	}

	/**
	 * Draws lastAnimElements onto the existing lastBasicBitmap in place, so that bitmap must be
	 * mutable for the Canvas to accept it.
	 */
	public void makeLastBasicBitmap()
	{
		try
		{
			Canvas canvas = new Canvas(lastBasicBitmap);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
			firstRdib.drawElementsAnim(canvas, bitmapPaint, lastAnimElements);
		}
		catch (java.lang.OutOfMemoryError e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Moves back one entry and renders that state. animIndex - 1 >= -1 means animIndex >= 0, so it
	 * just decrements. At -1 it moves to the previous page's last entry, or returns null with
	 * isAnimStart set when that would go before startPage. Example: startPage 1, pageIndex 0 and
	 * animIndex -1 give -1 < 0, so it returns null; pageIndex 3 with 5 entries on page 2 gives
	 * pageIndex 2 and animIndex 4.
	 */
	public Bitmap makeLastBitmap()
	{
		isTrigger = false;
		isBackPage = false;
		Bitmap tempBitmap = null;
		isBackPage = false;
		mHandler.sendEmptyMessage(MSG_SHOW_PROGRESSDIALOG);
		if (currentAnimPage != null)
		{
			if (currentAnimPage.anims != null)
			{
				if ((animIndex - 1) >= -1)
				{
					animIndex--;
				}
				else
				{
					if ((pageIndex - 1) < (startPage-1))
					{
						mHandler.sendEmptyMessage(MSG_DISMISS_PROGRESSDIALOG);
						animIndex = -1;
						isAnimStart = true;
						return null;
					}
					pageIndex--;
					currentAnimPage = (AnimPage) animPages.get(pageIndex);
					if (currentAnimPage != null)
					{
						if (currentAnimPage.anims != null)
						{
							animIndex = currentAnimPage.anims.size() - 1;
						}
						else animIndex = -1;
					}
					// Tells the caller that the step crossed to an earlier page.
					isBackPage = true;
				}
			}
			else
			{
				if ((pageIndex - 1) < (startPage-1))
				{
					mHandler.sendEmptyMessage(MSG_DISMISS_PROGRESSDIALOG);
					animIndex = -1;
					isAnimStart = true;
					return null;
				}
				pageIndex--;
				currentAnimPage = (AnimPage) animPages.get(pageIndex);

				if (currentAnimPage.anims != null)
				{
					animIndex = currentAnimPage.anims.size() - 1;
				}
				else animIndex = -1;
				isBackPage = true;
			}
		}
		if (currentAnimPage != null)
		{
			// A page reached by going back may not have its rdib loaded yet.
			if (currentAnimPage.basicRdib == null)
				currentAnimPage.basicRdib = readRdib(currentAnimPage.basicPageNum);
		}
		try
		{
			/**
			 * make basic bitmap, need to add or remove some
			 * eles when make the later bitmap
			 */
			this.addLastBasicElments();
			tempBitmap = Bitmap.createBitmap(currentRect.width, currentRect.height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(tempBitmap);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
			currentAnimPage.basicRdib.drawContents(canvas, bitmapPaint);
			if (currentAnimPage.addElements != null)
			{
				if (currentAnimPage.addElements.size() > 0)
				{
					firstRdib.drawElementsAnim(canvas, bitmapPaint, currentAnimPage.addElements);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The dialog is dismissed 500 ms later instead of at once; if rendering failed, the method
		// still returns whatever bitmap was created, or null.
		mHandler.sendEmptyMessageDelayed(MSG_DISMISS_PROGRESSDIALOG, 500);
		return tempBitmap;
	}

	/**
	 * Advances one step when the next bitmap is ready. The bitmaps rotate first; afterwards
	 * current and next point to the same bitmap until a new next one is made. A page step is only
	 * reached here when foreSeekIndex left isAnimEnd false, because singleClick does not call this
	 * method at the end, so pageIndex + 1 is a valid index.
	 */
	public void nextAnim()
	{
		isBack = false;
		if (isMaked)
		{
			if (isPathAnim)
			{
				isPathAnim = false;
			}
			if (lastBasicBitmap != null)
			{
				lastBasicBitmap.recycle();
				lastBasicBitmap = null;
			}
			lastBasicBitmap = currentBasicBitmap;
			currentBasicBitmap = nextBasicBitmap;
			if (currentElemEffect != null)
			{
				currentElemEffect.recycle();
				currentElemEffect = null;
			}

			if (isSlideAnim)
			{
				if (lastAnimElements != null)
				{
					// The pending elements are drawn into the bitmap that just became last, before
					// the page changes.
					makeLastBasicBitmap();
					lastAnimElements = null;
				}

				
				pageIndex++;
				animIndex = -1;
				currentAnimPage = (AnimPage) animPages.get(pageIndex);
				// Outside auto play, a page uses its own timing only if it slides automatically;
				// otherwise it uses 500 ms delay and 1500 ms duration. Auto play always uses
				// autoPlayDelay as the delay.
				if (!isAutoPlay)
				{
					if (currentAnimPage.isAutoSlide)
					{
						slideDelay = currentAnimPage.delay;
						slideDuration = currentAnimPage.duration;
					}
					else
					{
						slideDelay = 500;
						slideDuration = 1500;
					}
				}
				else
				{
					slideDelay = autoPlayDelay;
					if (currentAnimPage.isAutoSlide)
					{
						slideDuration = currentAnimPage.duration;
					}
					else
					{
						slideDuration = 1500;
					}
				}
				swithSlideAnim(currentAnimPage.animType);
			}
			else
			{
				currentRect.slideMode = PPTAnimRect.SLIDE_MODE_DRAW_NORMAL;
				animIndex++;
				// The prepared effect becomes current. Only when startAnimation returns false is
				// the view invalidated directly here.
				currentElemEffect = nextElemEffect;
				if (currentElemEffect != null)
				{
					if (!currentElemEffect.startAnimation()) invalidate();
				}
			}

			// Computes the flags for the following step right after this one starts.
			foreSeekIndex();
		}
		else
		{ // 当前动画元素缓冲数据没有制作好
			// The next state is not ready yet: a live waiting thread is woken, an existing one
			// that is not alive is started, and otherwise a new one is created.
			if (waitNextAnimThread != null)
			{
				if (waitNextAnimThread.isAlive())
				{
					synchronized (waitNextAnimThread)
					{
						waitNextAnimThread.notify();
					}
				}
				else
				{
					waitThreadRunning = true;
					waitNextAnimThread.start();
				}
			}
			else
			{
				waitThreadRunning = true;
				waitNextAnimThread = new AnimWaitThread(this);
				waitNextAnimThread.start();
			}
		}
	}

	/**
	 * Parses the whole stream into animPages. Every value passes through a ByteUtils swap. The
	 * header holds total pages, width and height. Records follow, each starting with a tag and
	 * then page number, type and trigger. Tag 0 opens a page whose settings are an auto-slide
	 * short and delay and duration floats in seconds, turned into milliseconds (1.5 becomes 1500).
	 * Other tags add an element animation to the open page. Pages are numbered from 1 in the order
	 * their records appear. There is no end check other than tag 9999, so a stream without it
	 * fails with BufferUnderflowException.
	 */
	public void readAllAnimData()
	{
		animPages = new ArrayList();
		rotateHvrdibs = new HashMap<Short, HVRDIB>();
		AnimPage animPage = null;
		totalPage = ByteUtils.swapShort(animData.getShort());
		pptWidth = ByteUtils.swapShort(animData.getShort());
		pptHeight = ByteUtils.swapShort(animData.getShort());
		Constant.pptWidth = pptWidth;
		Constant.pptHeight = pptHeight;
		for (short pageNo = 0;;)
		{
			short bflag;
			// record tag: 8888 closes a page, 9999 ends the data, 0 starts a page
			short flag = ByteUtils.swapShort(animData.getShort());
			if (flag == 8888)
			{
				animPages.add(animPage);
			}
			else if (flag == 9999)
			{
				mHandler.sendEmptyMessage(MSG_ANIM_READDATA_FINISH);
				break;
			}
			else
			{
				bflag = ByteUtils.swapShort(animData.getShort());
				short basicPageNo = bflag;
				bflag = ByteUtils.swapShort(animData.getShort());
				short type = bflag;
				bflag = ByteUtils.swapShort(animData.getShort());
				short trigger = bflag;
				if (flag == 0)
				{
					bflag = ByteUtils.swapShort(animData.getShort());
					short isAutoSlideBoolean = bflag;
					int delay = (int) (ByteUtils.swapFloat(animData.getFloat()) * 1000);
					int duration = (int) (ByteUtils.swapFloat(animData.getFloat()) * 1000);
					animPage = new AnimPage();
					animPage.setPageNum(pageNo = (short) (pageNo + 1));
					animPage.setBasicPageNum(basicPageNo);
					animPage.setAnimType(type);
					animPage.isAutoSlide = (isAutoSlideBoolean == 1 ? true : false);
					if (animPage.isAutoSlide)
					{
						animPage.delay = delay;
						animPage.duration = duration;
					}
				}
				else
				{
					bflag = ByteUtils.swapShort(animData.getShort());
					short quitAnimBoolean = bflag;

					bflag = ByteUtils.swapShort(animData.getShort());
					short diretion = bflag;

					bflag = ByteUtils.swapShort(animData.getShort());
					short visiable = bflag;

					bflag = ByteUtils.swapShort(animData.getShort());
					short repeatCount = bflag;
					 
					int elemAnimType = ByteUtils.swapEndian(animData.getInt());
					bflag = ByteUtils.swapShort(animData.getShort());
					short isInterDiagram = bflag;

					float rotateDegree = 0;
					// Only type 61 has an extra rotation float, stored negated.
					if (type == 61) rotateDegree = -ByteUtils.swapFloat(animData.getFloat());

					long duration = (long) (ByteUtils.swapFloat(animData.getFloat()) * 1000);
					long startDelay = (long) (ByteUtils.swapFloat(animData.getFloat()) * 1000);
					// rotation applied to the images of the animated page
					float imageRotate = ByteUtils.swapFloat(animData.getFloat());

					bflag = ByteUtils.swapShort(animData.getShort());
					boolean isPathAnim = false;
					// A path flag of 1 adds five more fields: the end page, the start point and
					// the distance.
					if (bflag == 1)
					{
						isPathAnim = true;
						pathAnimEndPage = ByteUtils.swapShort(animData.getShort());
						startX = ByteUtils.swapFloat(animData.getFloat());
						startY = ByteUtils.swapFloat(animData.getFloat());
						disX = ByteUtils.swapFloat(animData.getFloat());
						disY = ByteUtils.swapFloat(animData.getFloat());
					}

					PPTAnimation animation = new PPTAnimation();
					// (short) 0xffff is -1, so only a stored -1 marks a quit animation.
					animation.isQuitAnim = quitAnimBoolean == (short) 0xffff ? true : false;
					animation.isShapeAnim = isInterDiagram == 0xa ? true : false;
					animation.direction = diretion;
					animation.animType = type;
					animation.rotateDegree = rotateDegree;
					// Type 11 always gets visibility 2, and a stored 1 is then mapped to 0 below.
					if (type == 11) visiable = 2;
					animation.isStressAnim = PPTElemAnimSelector.setStressAnim(type);
					animation.trigger = trigger;
					animation.pageNum = basicPageNo;
					animation.pages.add(Short.valueOf(basicPageNo));
					animation.duration = duration;
					animation.startDelay = startDelay;

					animation.orignalDuration = duration;
					animation.orignalStartDelay = startDelay;
					animation.repeatTimes = repeatCount;
					animation.animEffect = elemAnimType;
					// The first record with a nonzero image rotation for a page reads that page,
					// sets the rotation on each of its images and caches it. A page with no
					// elements is not cached, so a later record reads it again. Since readRdib
					// checks the cache first, every later read of a cached page returns the
					// rotated copy.
					if (imageRotate != 0.0 && !rotateHvrdibs.containsKey(basicPageNo))
					{
						HVRDIB rotatedata = readRdib(basicPageNo);
						if (rotatedata.objecthead != null && rotatedata.objecthead.size() > 0)
						{
							for (Iterator imagelo = rotatedata.objecthead.iterator(); imagelo.hasNext();)
							{
								HVElement element = (HVElement) imagelo.next();
								if (element instanceof ElementImage)
									((ElementImage) element).setRotateDatas(imageRotate);
							}
							rotateHvrdibs.put(Short.valueOf(basicPageNo), rotatedata);
						}
					}

					if (visiable == 1)
						visiable = 0;
					animation.hide = visiable;
					if (isPathAnim)
					{
						animation.isPathAnim = true;
						animation.pathAnimEndPage = pathAnimEndPage;
						animation.startX = startX;
						animation.startY = startY;
						animation.disX = disX;
						animation.disY = disY;
					}

					// Trigger 1 starts a new entry and restarts the group timeline at that
					// animation's delay plus duration.
					if (trigger == 1)
					{
						animPage.addAnim(animation);
						startTime = 0;
						endTime = animation.startDelay + animation.duration;
					}
					else if (trigger == 3)
					{
						if (animPage.anims == null)
						{
							animPage.addAnim(animation);
							startTime = 0;
							endTime = animation.startDelay + animation.duration;
						}
						else
						{
							int index = animPage.anims.size();
							PPTAnimation groupanim = (PPTAnimation) animPage.anims.get(index - 1);
							if (!groupanim.isGroupAnim)
							{
								PPTAnimation currentaniamtion = (PPTAnimation) animPage.anims.remove(index - 1);
								groupanim = new PPTAnimation();
								groupanim.isGroupAnim = true;
								groupanim.addAnim(currentaniamtion);
								groupanim.trigger = currentaniamtion.trigger;
								groupanim.pages.add(Short.valueOf(currentaniamtion.pageNum));
								animPage.anims.add(groupanim);
							}
							startTime = endTime;
							endTime = startTime + animation.startDelay + animation.duration;
							endTime += 500;

							animation.startDelay = startTime + animation.startDelay;

							groupanim.addAnim(animation);
							groupanim.duration = endTime;
							groupanim.pages.add(Short.valueOf(animation.pageNum));
						}
					}
					else if (trigger == 2)
					{
						if (animPage.anims == null)
						{
							animPage.addAnim(animation);
							startTime = 0;
							endTime = animation.startDelay + animation.duration;
						}
						else
						{
							int index = animPage.anims.size();
							PPTAnimation groupanim = (PPTAnimation) animPage.anims.get(index - 1);
							if (!groupanim.isGroupAnim)
							{
								PPTAnimation currentaniamtion = (PPTAnimation) animPage.anims.remove(index - 1);
								groupanim = new PPTAnimation();
								groupanim.isGroupAnim = true;
								groupanim.addAnim(currentaniamtion);
								groupanim.duration = currentaniamtion.duration + currentaniamtion.startDelay;
								groupanim.trigger = currentaniamtion.trigger;
								groupanim.pages.add(Short.valueOf(currentaniamtion.pageNum));
								animPage.anims.add(groupanim);
							}
							int count = groupanim.groupAnims.size();
							PPTAnimation m_current = (PPTAnimation) groupanim.groupAnims.get(count - 1);
							// The comparison uses the last member's original delay and duration,
							// because its stored startDelay has already been shifted onto the
							// group timeline.
							if (animation.pageNum == m_current.pageNum && animation.startDelay == m_current.orignalStartDelay
									&& animation.duration == m_current.orignalDuration)
							{
								// same animation as the last one of the group, skip it
							}
							else
							{
								if (animation.startDelay + animation.duration + startTime > endTime)
								{
									endTime = animation.startDelay + animation.duration + startTime;
								}
								animation.startDelay = startTime + animation.startDelay;

								groupanim.addAnim(animation);
								groupanim.duration = endTime;
								groupanim.pages.add(Short.valueOf(animation.pageNum));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the rotated cached copy when one exists; otherwise it asks createPagePictures for
	 * the page.
	 */
	public HVRDIB readRdib(short pagenum)
	{
		HVRDIB tempHvrdib = getRotareHvrdib(pagenum);
		if (tempHvrdib == null)
		{
			tempHvrdib = createPagePictures.readRdib(pagenum);
		}
		return tempHvrdib;
	}

	/**
	 * Recycles every bitmap and effect held by the view and sets each reference to null.
	 * nextBasicBitmap may be the same object as currentBasicBitmap after nextAnim.
	 */
	public void recycleBitmaps()
	{
		if (lastBasicBitmap != null)
		{
			lastBasicBitmap.recycle();
			lastBasicBitmap = null;
		}
		if (currentBasicBitmap != null)
		{
			currentBasicBitmap.recycle();
			currentBasicBitmap = null;
		}
		if (currentElemEffect != null)
		{
			currentElemEffect.recycle();
			currentElemEffect = null;
		}
		if (nextBasicBitmap != null)
		{
			nextBasicBitmap.recycle();
			nextBasicBitmap = null;
		}
		if (nextElemEffect != null)
		{
			nextElemEffect.recycle();
			nextElemEffect = null;
		}
	}

	/**
	 * Puts the 3D pivot at the horizontal centre and the bottom edge of the page; for example, x
	 * 160 and rdibWidth 960 give proX 640. It reads only currentRect and the rdib size.
	 */
	public void set3dRotateCenter(int type)
	{
		proX = currentRect.x + rdibWidth / 2;
		proY = currentRect.y + rdibHeight ;
	}

	/**
	 * One-based page to start from. startAnim turns it into pageIndex with pagenum - 1, and
	 * makeLastBitmap will not go back past it.
	 */
	private int startPage = 1;
	public void setStartPage(int page){
		this.startPage = page;
	}
	/**
	 * Must be called before startAnim, because initAnimRect lays out the slide from these values.
	 */
	public void setViewSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	/**
	 * Creates the camera and matrix used by the 3D drawing path, shows the view and the progress
	 * dialog, and starts InitDataThread.
	 */
	public void show()
	{
		camera = new Camera();
		matrix = new Matrix();
		this.setVisibility(View.VISIBLE);
		mHandler.sendEmptyMessage(MSG_SHOW_PROGRESSDIALOG);
		new InitDataThread(this).start();

	}

	/**
	 * Shows "page/total" in one Toast that is reused, moving it to the top left.
	 */
	public void showPagenumInfo(){
		
		try
		{
			String content =new String();
			content = String.valueOf(currentAnimPage.getPageNum())+String.valueOf("/")+String.valueOf(totalPage);
			if(toast!=null){
				toast.setText(content);
			}else{
				toast=Toast.makeText(docviewer, content, Toast.LENGTH_SHORT);
			}
			toast.setGravity(Gravity.TOP|Gravity.LEFT,0,5);
			toast.show();
		}catch(Exception e){
			
			e.printStackTrace();
		}
		
	}
	/**
	 * Ignored while paused. A tap on the right half does the first of these that applies: start a
	 * transition that is waiting, finish a running transition, finish a running element effect, or
	 * advance (or stop, once isAnimEnd is set). A tap on the left half steps back. While the
	 * animation has not ended, exceptions are caught and printed.
	 */
	public void singleClick(MotionEvent event)
	{
		if (!isPause)
		{
			if (event.getX() > getWidth() / 2)
			{
				if (!isAnimEnd)
				{
					try
					{
						if (slideAnimWaiting && currentSlideAnim != null)
						{
							mHandler.removeMessages(MSG_ANIM_SLIDEANIM_START);
							currentSlideAnim.start();
							isSlideTrigger = false;
						}
						else if (currentSlideAnim != null && currentSlideAnim.isRunning())
						{
							isSlideTrigger = false;
							currentSlideAnim.end();
						}
						else if (currentElemEffect != null && currentElemEffect.isStarted() && !currentElemEffect.isEnded())
						{
							if (isTrigger)
							{
								isTrigger = false;
							}
							currentElemEffect.end();
						}
						else
						{
							/** 正常播放下一个动画 */
							nextAnim();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

				}
				else
				{
					if (slideAnimWaiting && currentSlideAnim != null)
					{
						mHandler.removeMessages(MSG_ANIM_SLIDEANIM_START);
						currentSlideAnim.start();
						isSlideTrigger = false;
					}
					else if (currentSlideAnim != null && currentSlideAnim.isRunning())
					{
						currentSlideAnim.end();
					}
					else if (currentElemEffect != null && currentElemEffect.isStarted() && !currentElemEffect.isEnded())
					{
						currentElemEffect.end();
					}
					else
					{
						mHandler.sendEmptyMessage(MSG_ANIM_STOP);
					}
				}
			}
			else
			{
				lastAnim(); // 上一个动画
			}
		}
	}

	/**
	 * Starts playback at a one-based page. The order matters: the parse must run before
	 * initAnimRect (which needs the slide size), rendering must be finished before the rdib is
	 * read, and the rdib size must be known before the first bitmap is made. The closing branches
	 * set the same flags that foreSeekIndex would. Unless the show has already ended, an
	 * AnimPrepareThread is started to prepare what follows.
	 */
	public void startAnim(int pagenum)
	{
		Constant.isAnimDrawing = true;
		firstRdib = new HVRDIB();
		pageIndex = pagenum-1;
		animIndex = -1;
		isPause = false;
		
		readAllAnimData();
		initAnimRect(width, height);
		currentAnimPage = (AnimPage) animPages.get(pageIndex);
		if (currentAnimPage.isAutoSlide)
		{
			slideDelay = currentAnimPage.delay;
			slideDuration = currentAnimPage.duration;
		}
		else
		{
			slideDelay = 500;
			slideDuration = 1500;
		}
		
		try
        {
              // Polls every 50 ms until the page renderer is idle, then waits one more 50 ms.
              while(createPagePictures.isRendering()){
                  Thread.sleep(50);
              }	
              Thread.sleep(50);
        }
        catch (InterruptedException e1)
        {
            e1.printStackTrace();
        }
		
		currentAnimPage.basicRdib = readRdib(currentAnimPage.getBasicPageNum());

		rdibWidth = currentAnimPage.basicRdib.width;
		rdibHeight = currentAnimPage.basicRdib.height;

		dis_x = (int) ((float) pptWidth * animScale);
		dis_y = (int) ((float) pptHeight * animScale);
		if (currentAnimPage.anims != null)
		{
			addElementsOnPageStart(currentAnimPage);
		}
		currentBasicBitmap = makeBitmap(currentAnimPage);
		mHandler.sendEmptyMessage(MSG_DISMISS_PROGRESSDIALOG);
		// The page's transition type travels to the handler as arg1.
		Message msg = mHandler.obtainMessage(MSG_ANIM_NEXT_PAGE, currentAnimPage.animType, 0);
		mHandler.sendMessage(msg);
		if (currentAnimPage.anims != null)
		{
			animIndex = -1;
			PPTAnimation m_anim = (PPTAnimation) currentAnimPage.anims.get(animIndex + 1);
			if (m_anim.isPathAnim)
			{
				isPathAnim = true;
			}
			else
			{
				if (m_anim.trigger == 3 || m_anim.trigger == 2)
				{
					isTrigger = true;
				}
			}
			isSlideAnim = false;
		}
		else
		{
			isSlideAnim = true;
			if ((pageIndex + 1) < animPages.size())
			{
				if (((AnimPage) animPages.get(pageIndex + 1)).isAutoSlide)
				{
					isSlideTrigger = true;
				}
				else
				{
					isSlideTrigger = false;
				}
			}
			else
			{
				isAnimEnd = true;
			}
		}
		if (!isAnimEnd)
		{
			if (initAnimDataThread != null)
			{
				initAnimDataThread = null;
			}
			initAnimDataThread = new AnimPrepareThread(this);
			initAnimDataThread.start();

		}

	}

	/**
	 * Builds the page transition through PPTSlideAnimSelector. The first page starts it at once
	 * and later pages after slideDelay. slideAnimWaiting lets singleClick start it early by
	 * removing the pending message. Exceptions are only printed, so currentSlideAnim may stay
	 * unchanged.
	 */
	public void swithSlideAnim(int slideType)
	{
		try
		{
			currentSlideAnim = PPTSlideAnimSelector.switchSlideAnim(this,slideType);
			if(currentAnimPage.pageNum == 1)
			{
				mHandler.sendEmptyMessage(MSG_ANIM_SLIDEANIM_START);
			}else {
				mHandler.sendEmptyMessageDelayed(MSG_ANIM_SLIDEANIM_START, slideDelay);
			}
			slideAnimWaiting = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

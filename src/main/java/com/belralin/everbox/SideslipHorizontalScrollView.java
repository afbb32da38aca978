/*
 * Sets up a horizontal slide menu: scroll offset 0 shows the left menu, and offset leftMenu width
 * minus EXPANDWIDTH hides it. initViews adds the children and registers a one-shot layout listener
 * that sizes them and reveals the view. Touch handling turns a drag into a target offset, either
 * by a quick swipe's direction or by which side of the halfway point it stopped. slideMenu records
 * the target, sets the static menuPop, and posts a smooth scroll. While scrolling, the first child
 * is darkened in proportion to the offset, and the left menu moves at one third of the speed.
 */
package com.belralin.everbox;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

public class SideslipHorizontalScrollView extends HorizontalScrollView 
{
	/* 侧滑菜单展开后右侧保留的宽度 */
	public static int EXPANDWIDTH = 80;
	
	/* ScrollView是否能滚动 */
	public static boolean CANMOVE = false;
	
	/* 滑动菜单开启标记 */
	public static boolean menuPop;
	
	/* 是否允许滑动标记 */
	public static boolean isAllowMove;
	
	/* 侧滑菜单对象 */
	SideslipHorizontalScrollView mSideslipHorizontalScrollView;
	
	/* 开始滑动时手指横坐标位置 */
	private int startX;
	
	/* 手指抬起时横坐标位置 */
	private int endX;
	
	/* 菜单滑动的目标横坐标 */
	int menuWidth;
		
	/* 滑动开始时间 */
	private Long timeMoveStart;
	
	/* 滑动结束时间 */
	private Long timeMoveEnd;
	
	/* 是否快速滑动标记 */
	private boolean isSwipe;
	
	/* 侧滑菜单控制按钮 */
	private ImageButton menuBtn;
	
	/* 侧滑菜单显示视图 */
	private View menuView;
	
	/* 侧滑菜单空间布局监听器 */
	public ViewTreeObserver.OnGlobalLayoutListener onGlLayoutistener;
	
	/* 当前横向滚动位置 */
	private int scrollPos;
	
	/* 侧滑菜单横坐标滑动定位距离 */
	int scrollToViewPos;
	
	/* 侧滑菜单 */
	View leftMenu;
	
	/* 允许滑动布尔变量 */
	private boolean isSideslip;
	
	/**
	 * <pre>
	 * 		description: 侧滑菜单构造函数<br>
	 * @param context 活动上下文
	 */
	public SideslipHorizontalScrollView(Context context) 
	{
		super(context);
		init();
	}

	/**
	 * <pre>
	 * 		description: 侧滑菜单构造函数<br>
	 * @param context 活动上下文
	 * @param attrs 属性集合
	 */
	public SideslipHorizontalScrollView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init();
	}

	/**
	 * <pre> 
	 * 		description: 侧滑菜单构造函数<br>
	 * @param context 活动上下文
	 * @param attrs 属性集合
	 * @param defStyle 指定属性
	 */
	public SideslipHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) 
	{
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * <pre> 
	 *	description: 获取颜色<br>
	 * @param pos 位置
	 * @return 新建颜色
	 */
	private int getColorForSideslip(int pos) 
	{
		// Gives an alpha of 0 to 100 out of 255. For example, with a 480-px menu and pos 200, f1 =
		// 200/400 = 0.5 and the alpha is 50. A value of 37.6 rounds up to 38, and results outside
		// 0 to 100 are clamped.
		float f1 = (float) pos / (leftMenu.getMeasuredWidth() - EXPANDWIDTH);
		int i1 =(int)(100 * f1);
		if(f1*100-i1 > 0.5)
		{
			i1++;	
		}
		if(i1 > 100)
		{
			i1 = 100;
		}
		if(i1 < 0) 
		{
			i1 = 0;
		}
		return Color.argb(i1, 0, 0, 0);
    }
	
	/**
	 * <pre> 
	 *	description: 初始化侧滑菜单函数<br>
	 */
	private void init() 
	{
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
		mSideslipHorizontalScrollView = this;
		// The view stays hidden until ScrollToViewRunnable has scrolled to the closed position, so
		// the unscrolled layout never shows.
		mSideslipHorizontalScrollView.setVisibility(View.INVISIBLE);
		
		menuPop = false;
		isSideslip = true;
		isAllowMove = true;
	}
	
	/**
	 * <pre> 
	 *	description: 侧滑菜单关闭函数<br>
	 */
	public void closeMenu()
	{
		menuWidth = leftMenu.getMeasuredWidth()-EXPANDWIDTH;
		slideMenu();
	}
		
	/**
	 * <pre> 
	 *	description: 侧滑页面分发函数<br>
	 * @param event 事件
	 * @return 关闭页面是事件不再分发
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) 
	{
		 // While the menu is open, a touch to the right of its edge closes it and is consumed, so
		 // the views underneath don't receive it.
		 if(menuPop && event.getX()>leftMenu.getMeasuredWidth()-EXPANDWIDTH)
		 {
			 closeMenu();
			 return true;
		 }
		 return super.dispatchTouchEvent(event);
	}
	
	/**
	 * <pre> 
	 *	description: 侧滑菜单各子控件初始化函数<br>
	 */
	public void initViews(View[] array,SizeCallBack sizeCallBack,View leftMenu,Handler handler) 
	{
		this.leftMenu = leftMenu;
		// The first child must be a ViewGroup; the added views stay invisible until the layout
		// listener re-adds them with sizes.
		ViewGroup parent = (ViewGroup) getChildAt(0);
		for (int i = 0; i < array.length; i++) 
		{
			array[i].setVisibility(View.INVISIBLE);
			parent.addView(array[i]);
		}
		onGlLayoutistener = new MenuOnGlobalLayoutListener(this, parent,array, 
			sizeCallBack, handler);
		getViewTreeObserver().addOnGlobalLayoutListener(onGlLayoutistener);
		menuView = array[0];
	}
	
	/**
	 * <pre> 
	 *	description: 侧滑菜单滑动时改变变量函数<br>
	 * @param l 当前横向滚动位置
	 * @param t 当前纵向滚动位置
	 * @param oldl 之前的横向滚动位置
	 * @param oldt 之前的纵向滚动位置
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) 
	{
		super.onScrollChanged(l, t, oldl, oldt);
		// scrollPos feeds the halfway test on lift. The left menu moves at a third of the speed: l
		// = 300 scrolls it to 100.
		scrollPos = l;
		menuView.setBackgroundColor(getColorForSideslip(l));
		leftMenu.scrollTo(l/3, 0);//平移下，偏移量要调整好
		
	}

	/**
	 * <pre> 
	 *	description: 触屏事件响应函数<br>
	 * @param event 事件
	 * @return 事件响应结果
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		try
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN://手指按下重置变量
				if (menuPop)
				{
					 // A press inside the open menu goes to leftMenu and disables dragging for
					 // that gesture.
					 if(event.getX() >= leftMenu.getMeasuredWidth()-EXPANDWIDTH)
					 {
						 isAllowMove = true;
					 }
					 else
					 {
						 isAllowMove = false;
						 return leftMenu.onTouchEvent(event);
					 }
				}
				else
				{
					isAllowMove = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// With CANMOVE false, every drag is refused. The start time and x are recorded
				// once per gesture, with startX == 0 as the unset marker.
				if(isAllowMove && CANMOVE)
				{
					if(null == timeMoveStart && startX == 0)
					{
						timeMoveStart = System.currentTimeMillis();
						startX = (int) event.getX();
					}
				}
				else
				{
					return false;
				}
				break;
			case MotionEvent.ACTION_UP://手指抬起判断滑动是否超过1/2进行视图切换
				isAllowMove = true;
				timeMoveEnd = System.currentTimeMillis();
				endX = (int) event.getX();
				if(null != timeMoveStart)//时间
				{
					// A gesture under 150 ms counts as a swipe, and its direction decides the
					// result: rightward opens the menu (target 0), and leftward closes it.
					if((timeMoveEnd - timeMoveStart) < 150)//时间
					{
						isSwipe = true;
					}
					else
					{
						isSwipe = false;
					}
				}
				if(isSwipe)
				{
					if(endX > startX)
					{
						menuWidth = 0;
					}
					else
					{
						menuWidth = leftMenu.getMeasuredWidth()-EXPANDWIDTH;
					}
					slideMenu();
				}
				else
				{
					// A slower drag snaps by position. For example, with a closed offset of 400,
					// scrollPos 250 is past 200, so the menu closes.
					if (scrollPos > (leftMenu.getMeasuredWidth()-EXPANDWIDTH) / 2)
					{
						menuWidth = leftMenu.getMeasuredWidth()-EXPANDWIDTH;
					}
					else
					{
						menuWidth = 0;
					}
					slideMenu();
				}
				isSwipe = false;
				// These resets make the next gesture start timing and tracking afresh.
				timeMoveStart  = null;
				startX = 0;
				break;
			}
			// Passing the event on lets HorizontalScrollView scroll natively while the finger
			// drags.
			return super.onTouchEvent(event);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * <pre> 
	 *	description: 侧滑菜单重新调整尺寸函数<br>
	 */
	public void reSize()
	{
		 // This re-registers the one-shot listener, so the next layout re-measures, re-adds the
		 // children and scrolls back to the closed offset.
		 getViewTreeObserver().addOnGlobalLayoutListener(onGlLayoutistener);
	}
	
	/**
	 * <pre> 
	 *	description: 侧滑菜单按钮点击时切换菜单开关函数<br>
	 */
	public void setClickMenuBtn() 
	{
		// Toggles the menu: an open menu gets the closed offset as its target, and a closed one
		// gets 0.
		if(menuPop)
		{
			menuWidth = leftMenu.getMeasuredWidth()-EXPANDWIDTH;
		}
		else
		{
			menuWidth = 0;
		}
		slideMenu();
	}
	
	/**
	 * <pre> 
	 *	description: 侧滑菜单控制按钮设置函数<br>
	 */
	public void setMenuBtn(ImageButton menuBtn) 
	{
		this.menuBtn = menuBtn;
	}
	
	/**
	 * <pre> 
	 *	description: 侧滑菜单滑动函数<br>
	 */
	public void slideMenu() 
	{
		// A target of 0 means open; posting the scroll defers it until the view has handled
		// pending layout.
		if (menuWidth == 0) 
		{
			menuPop = true;
		}
		else
		{
			menuPop = false;
		}
		mSideslipHorizontalScrollView.post(new SlideMenuRunnable(this));
	}
}

/*
 * Maps a numeric animation type code, read from PPTAnimation.animType, to the object that renders
 * it, and classifies codes for the emphasis (stress) effects. switchSlideAnim is the factory: it
 * picks one of ten effect classes by grouping the codes and passes its own arguments to that
 * constructor unchanged. For a code it does not list, it notifies the view's handler, rewrites the
 * animation to a fade and builds that instead. setStressAnim and isStressRdibToSave are predicates
 * over the same codes with no side effects, and the second accepts a subset of what the first
 * accepts. Every member is static, and the only state held is the constants.
 */
package com.belralin.effect;

import android.os.Message;

import com.belralin.docviewer.HVRDIB;

import java.util.List;

public class PPTElemAnimSelector {
	// 基本类型
	public static final int  PPT_ELEMANIM_EFFECT_FLASH				= 0x0000;			// 出现并消失
	/**
	 * Each constant is a type code compared against PPTAnimation.animType; values are grouped by
	 * kind rather than ordered, and gaps such as 0x0005, 0x0007 and 0x000b have no constant, so
	 * those codes take the default branch of switchSlideAnim.
	 */
	public static final int  PPT_ELEMANIM_EFFECT_APPEAR				= 0x0001;			// 出现
	public static final int  PPT_ELEMANIM_EFFECT_FLY				= 0x0002;			// 飞入
	public static final int  PPT_ELEMANIM_EFFECT_BLINDS				= 0x0003;			// 百叶窗
	public static final int  PPT_ELEMANIM_EFFECT_BOX				= 0x0004;			// 方块
	public static final int  PPT_ELEMANIM_EFFECT_CIRCLE				= 0x0006;			// 圆形
	public static final int  PPT_ELEMANIM_EFFECT_DIAMOND			= 0x0008;			// 菱形
	public static final int  PPT_ELEMANIM_EFFECT_DISSOLVE			= 0x0009;			// 溶解进出
	public static final int  PPT_ELEMANIM_EFFECT_FADE				= 0x000a;			// 淡入/淡出
	public static final int  PPT_ELEMANIM_EFFECT_PEEK				= 0x000c;			// 穿过
	public static final int  PPT_ELEMANIM_EFFECT_PLUS				= 0x000d;			// 加号
	public static final int  PPT_ELEMANIM_EFFECT_RANDOMBARS			= 0x000e;			// 随机线条
	public static final int  PPT_ELEMANIM_EFFECT_SPIRAL				= 0x000f;			// 盒旋
	public static final int  PPT_ELEMANIM_EFFECT_SPLIT				= 0x0010;			// 劈裂
	public static final int  PPT_ELEMANIM_EFFECT_STRETCH			= 0x0011;			// 伸展
	public static final int  PPT_ELEMANIM_EFFECT_STRIPS				= 0x0012;			// 条纹
	public static final int  PPT_ELEMANIM_EFFECT_SWIVEL				= 0x0013;			// 切入
	public static final int  PPT_ELEMANIM_EFFECT_WEDGE				= 0x0014;			// 楔入
	public static final int  PPT_ELEMANIM_EFFECT_WHEEL				= 0x0015;			// 轮子
	public static final int  PPT_ELEMANIM_EFFECT_WIPE				= 0x0016;			// 擦除
	public static final int  PPT_ELEMANIM_EFFECT_ZOOM				= 0x0017;			// 缩放
	
	// 进入效果
	public static final int  PPT_ELEMANIM_EFFECT_BOOMERANG			= 0x0019;			// 回旋
	public static final int  PPT_ELEMANIM_EFFECT_BOUNCE				= 0x001a;			// 弹跳
	public static final int  PPT_ELEMANIM_EFFECT_CREDITS			= 0x001c;			// 片头字幕
	public static final int  PPT_ELEMANIM_EFFECT_FLOAT				= 0x001e;			// 上浮/下浮
	public static final int  PPT_ELEMANIM_EFFECT_GROWANDTURN		= 0x001f;			// 基于转变
	public static final int  PPT_ELEMANIM_EFFECT_PINWHEEL			= 0x0021;			// 风车
	public static final int  PPT_ELEMANIM_EFFECT_RISEUP				= 0x0022;			// 升起
	public static final int  PPT_ELEMANIM_EFFECT_SWHISH				= 0x0023;			// 泛起
	/**
	 * WHIP is the one entrance code that no switchSlideAnim case lists, so at run time it is
	 * replaced by a fade.
	 */
	public static final int  PPT_ELEMANIM_EFFECT_WHIP				= 0x0026;			// 劈开
	public static final int  PPT_ELEMANIM_EFFECT_ASCEND				= 0x0027;			// 上浮
	public static final int  PPT_ELEMANIM_EFFECT_CENTERREVOLVE		= 0x0028;			// 中心旋转
	public static final int  PPT_ELEMANIM_EFFECT_FADESWIVEL			= 0x0029;			// 淡出回转
	public static final int  PPT_ELEMANIM_EFFECT_DESCEND			= 0x002a;			// 下浮
	public static final int  PPT_ELEMANIM_EFFECT_SPINNER			= 0x002c;			// 飞旋
	public static final int  PPT_ELEMANIM_EFFECT_ARCUP				= 0x002f;			// 拱形向上
	public static final int  PPT_ELEMANIM_EFFECT_FADEZOOM			= 0x0030;			// 淡出放大
	public static final int  PPT_ELEMANIM_EFFECT_EXPAND				= 0x0032;			// 展开
	public static final int  PPT_ELEMANIM_EFFECT_FLIP				= 0x0033;			// 翻转
	
	//强调
	public static final int PPT_ELEMANIM_EFFECT_SHIMMER				= 0x0034;			// 微光
	public static final int PPT_ELEMANIM_EFFECT_GROWSHRINK			= 0x003b;			// 放大/缩小 
	public static final int PPT_ELEMANIM_EFFECT_SPIN				= 0x003d;			// 陀螺旋 
	public static final int PPT_ELEMANIM_EFFECT_TRANSPARENCY		= 0x003e;			// 透明 
	public static final int PPT_ELEMANIM_EFFECT_BRUSH_ON_COLOR		= 0x0042;			// 画笔颜色 
	public static final int PPT_ELEMANIM_EFFECT_CHANGE_FILL_COLOR	= 0x0036;			// 填充颜色 
	public static final int PPT_ELEMANIM_EFFECT_CHANGE_FONT_COLOR	= 0x0038;			// 字体颜色 
	public static final int PPT_ELEMANIM_EFFECT_CHANGE_LINE_COLOR	= 0x003c;			// 线条颜色 
	public static final int PPT_ELEMANIM_EFFECT_BOLD_FLASH			= 0x003f;			// 加粗闪烁 
	public static final int PPT_ELEMANIM_EFFECT_BOLD_REVEAL			= 0x0041;			// 加粗显示 
	public static final int PPT_ELEMANIM_EFFECT_BRUSH_ON_UNDERLINE	= 0x0043;			// 下划线 
	
	public static final int  PPT_ELEMANIM_EFFECT_COLORBLEND			= 0x0044;			// 对象颜色
    public static final int PPT_ELEMANIM_EFFECT_COMPLEMENTARYCOLOR1 = 0x0046;           // 补色 
    public static final int PPT_ELEMANIM_EFFECT_COMPLEMENTARYCOLOR2 = 0x0047;           // 补色 2
    public static final int PPT_ELEMANIM_EFFECT_CONTRASTINGCOLOR    = 0x0048;           // 反差色 
    public static final int PPT_ELEMANIM_EFFECT_DARKEN       		= 0x0049;           // 变暗 
    public static final int PPT_ELEMANIM_EFFECT_DESATURATE          = 0x004a;           // 饱和度
    public static final int PPT_ELEMANIM_EFFECT_FLASH_BULB          = 0x004b;           // 闪光灯泡 
    public static final int PPT_ELEMANIM_EFFECT_FLICKER       		= 0x004c;           // 闪烁 
    public static final int PPT_ELEMANIM_EFFECT_GROW_WITH_COLOR    = 0x004d;           // 增设颜色
    public static final int PPT_ELEMANIM_EFFECT_LIGHTEN             = 0x004e;           // 变亮
    public static final int PPT_ELEMANIM_EFFECT_TEETER              = 0x0050;           // 跷起来 
    public static final int PPT_ELEMANIM_EFFECT_WAVE       			= 0x0052;           // 波浪形
    
	// 动作路径
	public static final int PPT_ELEMANIM_EFFECT_PATH_CUSTOM                 = 0x0000;           // 自定义路径 
	/**
	 * The path codes run from 0x0056 to 0x0095 in scattered order; PATH_CUSTOM, declared just
	 * above, shares the value 0 with FLASH, so the two can never appear as separate case labels in
	 * one switch.
	 */
	public static final int PPT_ELEMANIM_EFFECT_PATH_RIGHTTIRANGLE          = 0x0057;           // 直角三角形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_CIRCLE                 = 0x0056;           // 圆形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_DIAMOND                = 0x0058;           // 菱形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_HEXAGON                = 0x0059;           // 六边形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_PENTAGON       		= 0x0064;           // 五边形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_4_POINTSTAR           	= 0x0065;           // 四角星 
	public static final int PPT_ELEMANIM_EFFECT_PATH_5_POINTSTAR           	= 0x005a;           // 五角星 
	public static final int PPT_ELEMANIM_EFFECT_PATH_CRESCENTMOON           = 0x005b;           // 月牙形
	public static final int PPT_ELEMANIM_EFFECT_PATH_SQUARE                 = 0x005c;           // 正方形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_TRAPEZOID              = 0x005d;           // 梯形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_HEART                  = 0x005e;           // 心形
	public static final int PPT_ELEMANIM_EFFECT_PATH_OCTAGON                = 0x005f;           // 八边形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_6_POINTSTAR       		= 0x0060;           // 六角星
	public static final int PPT_ELEMANIM_EFFECT_PATH_FOOTBALL       		= 0x0061;           // 橄榄球形
	public static final int PPT_ELEMANIM_EFFECT_PATH_EQUALTRIANGLE          = 0x0062;           // 等边三角形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_PARALLELOGRAM       	= 0x0063;           // 平行四边形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_8_POINTSTAR       		= 0x0066;           // 八角星 
	public static final int PPT_ELEMANIM_EFFECT_PATH_TEARDROP       		= 0x0067;           // 泪滴形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_POINTYSTAR       		= 0x0068;           // 不规则四边形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_CURVEDSQUARE       	= 0x0069;           // 正弦形方框 
	public static final int PPT_ELEMANIM_EFFECT_PATH_CURVEDX       			= 0x006a;           // 弯曲 X
	public static final int PPT_ELEMANIM_EFFECT_PATH_VERTICAL_FIGURE8       = 0x006b;           // 竖向 8 字形
	public static final int PPT_ELEMANIM_EFFECT_PATH_CURVY_LEFT      		= 0x0085;           // 左弯曲 
	public static final int PPT_ELEMANIM_EFFECT_PATH_CURVY_RIGHT    		= 0x0092;           // 右弯曲 
	public static final int PPT_ELEMANIM_EFFECT_PATH_CURVYSTAR       		= 0x006c;           // 循环星形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_LOOPDELOOP    		= 0x006d;           // 循环
	public static final int PPT_ELEMANIM_EFFECT_PATH_HORIZONTAL_FIGURE8    	= 0x006f;           // 横向8字形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_BUZZSAW       			= 0x006e;           // 锯齿形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_PEANUT       			= 0x0070;           // 花生形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_FIGURE8FOUR       		= 0x0071;           // 四个点 8 字形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_NEUTRON       			= 0x0072;           // 领结形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_SWOOSH       			= 0x0073;           // 蝴蝶结
	public static final int PPT_ELEMANIM_EFFECT_PATH_BEAN       			= 0x0074;           // 面团形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_PLUS       			= 0x0075;           // 加号形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_INVERTEDTRIANGLE       = 0x0076;           // 倒三角形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_INVERTEDSQUARE    		= 0x0077;           // 倒正方形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_LEFT       			= 0x0078;           // 左移 
	public static final int PPT_ELEMANIM_EFFECT_PATH_TURN_DOWN_RIGHT       	= 0x0079;           // 向右下转 
	public static final int PPT_ELEMANIM_EFFECT_PATH_ARC_DOWN       		= 0x007a;           // 下弧
	public static final int PPT_ELEMANIM_EFFECT_PATH_ZIGZAG       			= 0x007b;           // Z 字形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_SCURVE2       			= 0x007c;           // S 曲线2
	public static final int PPT_ELEMANIM_EFFECT_PATH_SINEWAVE       		= 0x007d;           // 正弦波 
	public static final int PPT_ELEMANIM_EFFECT_PATH_BOUNCELEFT    			= 0x007e;           // 弹跳至左侧 
	public static final int PPT_ELEMANIM_EFFECT_PATH_HEARTBEAT    			= 0x0082;           // 心跳 
	public static final int PPT_ELEMANIM_EFFECT_PATH_DOWN       			= 0x007f;           // 下移 
	public static final int PPT_ELEMANIM_EFFECT_PATH_TURN_UP       			= 0x0080;           // 向上转
	public static final int PPT_ELEMANIM_EFFECT_PATH_ARC_UP       			= 0x0081;           // 上弧形
	public static final int PPT_ELEMANIM_EFFECT_PATH_SPIRALRIGHT    		= 0x0083;           // 向右盘旋 
	public static final int PPT_ELEMANIM_EFFECT_PATH_WAVE       			= 0x0084;           // 波浪形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_DIAGONAL_DOWNRIGHT     = 0x0086;           // 向右下对角线
	public static final int PPT_ELEMANIM_EFFECT_PATH_TURN_DOWN       		= 0x0087;           // 向下转
	public static final int PPT_ELEMANIM_EFFECT_PATH_ARC_LEFT       		= 0x0088;           // 左弧形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_FUNNEL       			= 0x0089;           // 漏斗形
	public static final int PPT_ELEMANIM_EFFECT_PATH_SPRING       			= 0x008a;           // 弹簧形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_BOUNCERIGHT    		= 0x008b;           // 弹跳至右侧 
	public static final int PPT_ELEMANIM_EFFECT_PATH_SPIRALLEFT       		= 0x008c;           // 向左盘旋
	public static final int PPT_ELEMANIM_EFFECT_PATH_DIAGONAL_UPRIGHT    	= 0x008d;           // 向右上对角线 
	public static final int PPT_ELEMANIM_EFFECT_PATH_TURN_UP_RIGHT    		= 0x008e;           // 向右上转 
	public static final int PPT_ELEMANIM_EFFECT_PATH_ARC_RIGHT       		= 0x008f;           // 右弧形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_RIGHT       			= 0x0095;           // 右移
	public static final int PPT_ELEMANIM_EFFECT_PATH_SCURVE1       			= 0x0090;           // S 曲线 1
	public static final int PPT_ELEMANIM_EFFECT_PATH_DECAYINGWAVE    		= 0x0091;           // 衰减波形 
	public static final int PPT_ELEMANIM_EFFECT_PATH_STAIRSDOWN       		= 0x0093;           // 下楼梯
	public static final int PPT_ELEMANIM_EFFECT_PATH_UP       				= 0x0094;           // 上移 
	
	// 轮子
	public static final int   PPT_ELEMANIM_EFFECT_WHEEL_1	= 0x0f11;
	/**
	 * No method here matches the WHEEL_1 to WHEEL_8 codes, so switchSlideAnim sends each of them
	 * to the default fade.
	 */
	public static final int   PPT_ELEMANIM_EFFECT_WHEEL_2	= 0x0f12;
	public static final int   PPT_ELEMANIM_EFFECT_WHEEL_3	= 0x0f13;
	public static final int   PPT_ELEMANIM_EFFECT_WHEEL_4	= 0x0f14;
	public static final int   PPT_ELEMANIM_EFFECT_WHEEL_8	= 0x0f15;
	
	/**
	 * Builds the effect for animation from its animType and passes all six arguments unchanged to
	 * the chosen constructor. Every branch assigns animEffect, so the result is non-null unless a
	 * constructor throws. Only the default branch changes the caller's animation object, and it
	 * also posts a message to animView.mHandler, so that field must be set before an unsupported
	 * code arrives.
	 */
	public static PPTElemAnimEffect switchSlideAnim(AnimView animView, List lockList, PPTAnimation animation, HVRDIB preBitmap, boolean flag, PPTElemAnimEffect effect){
		PPTElemAnimEffect animEffect = null;
		// No range check comes first, so any value outside the cases, negative ones included,
		// reaches default.
		switch (animation.animType)
		{
			// WIPE and SPLIT both build PPTElemRectCoverEffect, so a change to that class affects
			// both codes.
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_WIPE:
				animEffect = new PPTElemRectCoverEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_DISSOLVE:
				animEffect = new PPTElemDissolveCoverEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
			// Four shape codes share PPTElemPolygonCoverEffect; the exact code stays in
			// animation.animType for the constructor to read.
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BOX:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_DIAMOND:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CIRCLE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PLUS:
				animEffect = new PPTElemPolygonCoverEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_STRIPS:
				animEffect = new PPTElemStripsCoverEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_RANDOMBARS:
				animEffect = new PPTElemRandomBarsCoverEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
			// The blinds effect reads animation.direction and builds strips only for 16 or 17.
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BLINDS:
				animEffect = new PPTElemBlindsCoverEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
			// WHEEL and WEDGE share the wheel class; the numbered WHEEL_ codes never reach this
			// case.
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_WHEEL:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_WEDGE:
				animEffect = new PPTElemWheelCoverEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_SPLIT:
				animEffect = new PPTElemRectCoverEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
						
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_RIGHTTIRANGLE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_DIAMOND:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_CIRCLE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_HEXAGON:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_5_POINTSTAR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_CRESCENTMOON:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_SQUARE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_TRAPEZOID:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_HEART:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_OCTAGON:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_6_POINTSTAR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_FOOTBALL:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_EQUALTRIANGLE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_PARALLELOGRAM:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_PENTAGON:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_4_POINTSTAR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_8_POINTSTAR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_TEARDROP:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_POINTYSTAR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_CURVEDSQUARE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_CURVEDX:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_VERTICAL_FIGURE8:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_CURVY_LEFT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_CURVY_RIGHT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_CURVYSTAR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_LOOPDELOOP:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_HORIZONTAL_FIGURE8:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_BUZZSAW:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_PEANUT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_FIGURE8FOUR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_NEUTRON:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_SWOOSH:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_BEAN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_PLUS:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_INVERTEDTRIANGLE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_INVERTEDSQUARE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_LEFT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_TURN_DOWN_RIGHT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_ARC_DOWN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_ZIGZAG:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_SCURVE2:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_SINEWAVE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_BOUNCELEFT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_HEARTBEAT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_DOWN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_TURN_UP:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_ARC_UP:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_SPIRALRIGHT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_WAVE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_DIAGONAL_DOWNRIGHT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_TURN_DOWN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_ARC_LEFT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_FUNNEL:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_SPRING:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_BOUNCERIGHT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_SPIRALLEFT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_DIAGONAL_UPRIGHT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_TURN_UP_RIGHT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_ARC_RIGHT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_RIGHT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_SCURVE1:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_DECAYINGWAVE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_STAIRSDOWN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_UP:
			// Because PATH_CUSTOM is 0, the same as FLASH, a type code of 0 always builds a path
			// effect here.
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PATH_CUSTOM:
				animEffect = new PPTElemPathEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
				
			// The entrance codes, plus the basic FLY, APPEAR, FADE, PEEK, SPIRAL, STRETCH, SWIVEL
			// and ZOOM, use PPTElemSimpleCoverEffect, the same class the default branch falls back
			// to with FADE.
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FLY:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_APPEAR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FADE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PEEK:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_SPIRAL:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_STRETCH:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_SWIVEL:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_ZOOM:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BOOMERANG:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BOUNCE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CREDITS:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FLOAT:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_GROWANDTURN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_PINWHEEL:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_RISEUP:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_SWHISH:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_ASCEND:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CENTERREVOLVE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FADESWIVEL:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_DESCEND:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_SPINNER:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_ARCUP:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FADEZOOM:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_EXPAND:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FLIP:
				animEffect = new PPTElemSimpleCoverEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
			// Nineteen emphasis codes build PPTElemStressEffect. SHIMMER, CONTRASTINGCOLOR,
			// GROW_WITH_COLOR and WAVE are emphasis codes as well and setStressAnim accepts them,
			// but none is listed here, so each takes the default fade.
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CHANGE_FONT_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CHANGE_FILL_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_GROWSHRINK:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CHANGE_LINE_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_SPIN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_TRANSPARENCY:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BOLD_FLASH:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BOLD_REVEAL:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BRUSH_ON_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BRUSH_ON_UNDERLINE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_COLORBLEND:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_COMPLEMENTARYCOLOR1:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_COMPLEMENTARYCOLOR2:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_DARKEN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_DESATURATE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FLASH_BULB:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FLICKER:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_LIGHTEN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_TEETER:
				animEffect = new PPTElemStressEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
			default:
				// 不支持的动画：通知界面，并以淡入/淡出效果代替
				Message msg = Message.obtain();
				msg.arg1 = animation.animType;
				msg.what = 1999;
				animView.mHandler.sendMessage(msg);
				// The raw codes 83, 84 and 85 (0x53 to 0x55) match no constant declared here; only
				// for them is the duration reset to 500 before the fallback. This test must stay
				// ahead of the overwrite below, which would otherwise make it always false.
				if(animation.animType == 83 || animation.animType == 84 || animation.animType == 85)
					animation.duration = 500;
				
				// This overwrites the type on the caller's own PPTAnimation, so the fade built
				// next and any later reader see FADE. Passing the same animation to
				// switchSlideAnim again takes the FADE case and sends no second message.
				animation.animType = PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FADE;
				animEffect = new PPTElemSimpleCoverEffect(animView, lockList, animation, preBitmap, flag, effect);
				break;
		}
		
		return animEffect;
	}
	
	/**
	 * Returns true for 24 codes: the 19 that switchSlideAnim routes to PPTElemStressEffect, plus
	 * SHIMMER, CONTRASTINGCOLOR, GROW_WITH_COLOR, WAVE and FLASH. It only inspects mode and
	 * changes nothing. A short holds every code declared here, the largest being 0x0f15. For
	 * example, mode 0x34 (SHIMMER) returns true here, yet switchSlideAnim turns that same code
	 * into a fade.
	 */
	public static boolean setStressAnim(short mode){
		boolean tagSet = false;
		switch (mode)
		{
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CHANGE_FONT_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CHANGE_FILL_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_SHIMMER:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_GROWSHRINK:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CHANGE_LINE_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_SPIN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_TRANSPARENCY:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BOLD_FLASH:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BOLD_REVEAL:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BRUSH_ON_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BRUSH_ON_UNDERLINE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_COLORBLEND:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_COMPLEMENTARYCOLOR1:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_COMPLEMENTARYCOLOR2:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CONTRASTINGCOLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_DARKEN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_DESATURATE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FLASH_BULB:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FLICKER:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_GROW_WITH_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_LIGHTEN:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_TEETER:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_WAVE:
			// FLASH equals PATH_CUSTOM (both 0), so mode 0 returns true here even though
			// switchSlideAnim builds a path effect for it.
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_FLASH:
				tagSet = true;
				break;
			default:
				break;
		}
		return tagSet;
	}
	
	/**
	 * Returns true for nine emphasis codes and false for every other code, including SPIN,
	 * BOLD_FLASH and the colour shifts such as DARKEN. Each code it accepts is also accepted by
	 * setStressAnim and routed to PPTElemStressEffect by switchSlideAnim, so true here implies
	 * true there.
	 */
	public static boolean isStressRdibToSave(short animType){
		boolean save = false;
		switch (animType)
		{
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CHANGE_FILL_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CHANGE_FONT_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_GROWSHRINK:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_CHANGE_LINE_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_TRANSPARENCY:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BOLD_REVEAL:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BRUSH_ON_COLOR:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_BRUSH_ON_UNDERLINE:
			case PPTElemAnimSelector.PPT_ELEMANIM_EFFECT_COLORBLEND:
				save = true;
				break;
			default:
				break;
		}
		return save;
	}
}

/*
 * Integer codes for the kinds of shape a slide object can have. The values run from 0 to 203 with
 * one code per constant and no gaps or repeats, so a code can be switched on or used to index a
 * 204-entry table. The names and numbers through 202 match the shape-type enumeration of the
 * binary Office drawing format. Related shapes sit in runs of consecutive codes, but several
 * families are split across distant runs, so range tests need care. These are compile-time
 * constants copied into the code that uses them, so renumbering one means rebuilding every user.
 */
package com.belralin.docviewer.powerpoint;

public class GrapeType
{
	/**
	 * Code 0 is also the value an int field holds before anything is assigned.
	 * DelteBean.shapetype, which has no initializer, therefore starts equal to this code.
	 */
	public static final int SPT_NotPrimitive=0;
	/**
	 * Codes 1 to 23 are the basic shapes, lines and arcs, running without a break from
	 * SPT_Rectangle to SPT_Donut.
	 */
	public static final int SPT_Rectangle=1;//矩形
	public static final int SPT_RoundRect=2;//圆角矩形
	public static final int SPT_Ellipse=3;//椭圆
	public static final int SPT_Diamond=4;//菱形
	public static final int SPT_IsoTriangle=5;//对称三角形
	public static final int SPT_RightTriangle=6;//直角三角形
	public static final int SPT_Parallelogram=7;//平行四边形
	public static final int SPT_Trapezoid=8;//梯形
	public static final int SPT_Hexagon=9;//六边形
	public static final int SPT_Octagon=10;//八边形
	public static final int SPT_Plus=11;//加号
	public static final int SPT_Star=12;//五角星
	public static final int SPT_Arrow=13;//箭头
	public static final int SPT_ThickArrow=14;//箭头\路标牌
	public static final int SPT_HomePlate=15;//路标牌与箭头
	public static final int SPT_Cube=16;//立方体
	public static final int SPT_Balloon=17;//对话气球
	public static final int SPT_Seal=18;//盾形
	public static final int SPT_Arc=19;//弧形
	public static final int SPT_Line=20;//直线
	public static final int SPT_Plaque=21;//横放着的圆柱
	public static final int SPT_Can=22;//圆柱
	public static final int SPT_Donut=23;//圆环
	/**
	 * Codes 24 to 31 are the first run of Text* shapes. The rest sit at 136 to 175, so a test for
	 * text shapes must check both ranges.
	 */
	public static final int SPT_TextSimple=24;//倾斜矩形
	public static final int SPT_TextOctagon=25;//方框
	public static final int SPT_TextHexagon=26;//方框
	public static final int SPT_TextCurve=27;//弯曲
	public static final int SPT_TextWave=28;//波浪形
	public static final int SPT_TextRing=29;//去弯曲
	public static final int SPT_TextOnCurve=30;//波汉形
	public static final int SPT_TextOnRing=31;//旋转形
	/**
	 * Connectors fill 32 to 40: one straight kind, then four bent and four curved kinds whose name
	 * suffix runs from 2 to 5. So BentConnectorN is 31 + N and CurvedConnectorN is 35 + N; for
	 * example, CurvedConnector4 is 35 + 4 = 39.
	 */
	public static final int SPT_StraightConnector1=32;//直线箭头
	public static final int SPT_BentConnector2=33;//一折线两端箭头
	public static final int SPT_BentConnector3=34;//两折线
	public static final int SPT_BentConnector4=35;//三折线
	public static final int SPT_BentConnector5=36;//四折线
	public static final int SPT_CurvedConnector2=37;//一弯曲线
	public static final int SPT_CurvedConnector3=38;//两弯曲线
	public static final int SPT_CurvedConnector4=39;//三弯曲线
	public static final int SPT_CurvedConnector5=40;//四弯曲线
	/**
	 * Callouts 41 to 52 form four families of three, in the order Callout, AccentCallout,
	 * BorderCallout, AccentBorderCallout. Variant n of the family at position f (0 to 3) is 41 +
	 * 3f + (n − 1); for example, BorderCallout2 is 41 + 6 + 1 = 48.
	 */
	public static final int SPT_Callout1=41;//两转角线标注1
	public static final int SPT_Callout2=42;//三转角线标注2
	public static final int SPT_Callout3=43;//四转角线标注3
	public static final int SPT_AccentCallout1=44;//标注
	public static final int SPT_AccentCallout2=45;//两转角线标注1
	public static final int SPT_AccentCallout3=46;//三转角线标注2
	public static final int SPT_BorderCallout1=47;//四转角线标注3
	public static final int SPT_BorderCallout2=48;//标注
	public static final int SPT_BorderCallout3=49;//两转角线标注1
	public static final int SPT_AccentBorderCallout1=50;//三转角线标注2
	public static final int SPT_AccentBorderCallout2=51;//四转角线标注3
	public static final int SPT_AccentBorderCallout3=52;//标注
	/**
	 * Ribbon and Ribbon2 are adjacent here, while the ellipse ribbons come much later, at 107 and
	 * 108.
	 */
	public static final int SPT_Ribbon=53;//飘带及上下弯曲带图形
	public static final int SPT_Ribbon2=54;//飘带及上下弯曲带图形
	public static final int SPT_Chevron=55;//燕尾形
	public static final int SPT_Pentagon=56;//正五边形
	public static final int SPT_NoSmoking=57;//禁止符
	/**
	 * Seal codes do not follow their point counts. 8, 16 and 32 are 58 to 60, 24 is 92, 4 is 187,
	 * and plain SPT_Seal is 18, so no formula maps a point count to a code.
	 */
	public static final int SPT_Seal8=58;//八角印章
	public static final int SPT_Seal16=59;//16角印章
	public static final int SPT_Seal32=60;//32角印章
	public static final int SPT_WedgeRectCallout=61;//矩形右上斜边标注
	public static final int SPT_WedgeRRectCallout=62;//圆角矩形右上斜边标注
	public static final int SPT_WedgeEllipseCallout=63;//椭圆形右上斜边标注
	public static final int SPT_Wave=64;//弯曲形
	public static final int SPT_FoldedCorner=65;//右下斜边形标注
	/**
	 * Plain direction arrows at 66 to 70 run Left, Down, Up, LeftRight, UpDown. The arrow callouts
	 * at 77 to 83 run Left, Right, Up, Down, LeftRight, UpDown, Quad. Because the orders differ,
	 * adding a fixed offset does not turn an arrow into its callout.
	 */
	public static final int SPT_LeftArrow=66;//左箭头
	public static final int SPT_DownArrow=67;//下箭头
	public static final int SPT_UpArrow=68;//上箭头
	public static final int SPT_LeftRightArrow=69;//左右箭头
	public static final int SPT_UpDownArrow=70;//上下箭头
	public static final int SPT_IrregularSeal1=71;//不规则形1
	public static final int SPT_IrregularSeal2=72;//不规则形2
	public static final int SPT_LightningBolt=73;//电闪形
	public static final int SPT_Heart=74;//爱心
	public static final int SPT_PictureFrame=75;//纸型
	public static final int SPT_QuadArrow=76;//四向箭头
	public static final int SPT_LeftArrowCallout=77;//左向箭头标注
	public static final int SPT_RightArrowCallout=78;//右向箭头标注
	public static final int SPT_UpArrowCallout=79;//上向箭头标注
	public static final int SPT_DownArrowCallout=80;//下向箭头标注
	public static final int SPT_LeftRightArrowCallout=81;//左右向箭头标注
	public static final int SPT_UpDownArrowCallout=82;//上下向箭头标注
	public static final int SPT_QuadArrowCallout=83;//四向箭头标注
	public static final int SPT_Bevel=84;//斜面
	/**
	 * Bracket and brace shapes at 85 to 88 list left before right. The paired forms are far off,
	 * at 185 and 186.
	 */
	public static final int SPT_LeftBracket=85;//左中括号
	public static final int SPT_RightBracket=86;//右中括号
	public static final int SPT_LeftBrace=87;//左大括号
	public static final int SPT_RightBrace=88;//右大括号
	public static final int SPT_LeftUpArrow=89;//左上箭头
	public static final int SPT_BentUpArrow=90;//上弯箭头
	public static final int SPT_BentArrow=91;//直角双弯箭头
	public static final int SPT_Seal24=92;//24角印章
	public static final int SPT_StripedRightArrow=93;//右向条纹箭头
	public static final int SPT_NotchedRightArrow=94;//右向燕尾箭头
	public static final int SPT_BlockArc=95;//圆弧形
	public static final int SPT_SmileFace=96;//笑脸形
	public static final int SPT_VerticalScroll=97;//垂直卷轴
	public static final int SPT_HorizontalScroll=98;//水平卷轴
	public static final int SPT_CircularArrow=99;//圆箭头形
	public static final int SPT_NitchedCircularArrow=100;//带缺圆箭头形
	public static final int SPT_UturnArrow=101;//U形箭头
	public static final int SPT_CurvedRightArrow=102;//曲向右箭头
	public static final int SPT_CurvedLeftArrow=103;//曲向左箭头
	public static final int SPT_CurvedUpArrow=104;//曲线向上箭头
	public static final int SPT_CurvedDownArrow=105;//曲线向下箭头
	public static final int SPT_CloudCallout=106;//云形标注
	public static final int SPT_EllipseRibbon=107;//折带形向下
	public static final int SPT_EllipseRibbon2=108;//折带形向上
	/**
	 * Flowchart shapes run from 109 to 135 without a break. SPT_FlowChartAlternateProcess and
	 * SPT_FlowChartOffpageConnector are 176 and 177, so a single range test over 109 to 135 misses
	 * those two.
	 */
	public static final int SPT_FlowChartProcess=109;//流程线:处理
	public static final int SPT_FlowChartDecision=110;//流程线:判定
	public static final int SPT_FlowChartInputOutput=111;//流程线:数据
	public static final int SPT_FlowChartPredefinedProcess=112;//流程线:预定义处理
	public static final int SPT_FlowChartInternalStorage=113;//流程线:内部存储器
	public static final int SPT_FlowChartDocument=114;//流程线:文档
	public static final int SPT_FlowChartMultidocument=115;//流程线:多文档
	public static final int SPT_FlowChartTerminator=116;//流程线:终结点
	public static final int SPT_FlowChartPreparation=117;//流程线:准备
	public static final int SPT_FlowChartManualInput=118;//流程线:人工输入
	public static final int SPT_FlowChartManualOperation=119;//流程线:人工操作
	public static final int SPT_FlowChartConnector=120;//流程线:连接符
	public static final int SPT_FlowChartPunchedCard=121;//流程线:穿孔卡片
	public static final int SPT_FlowChartPunchedTape=122;//流程线:穿孔带
	public static final int SPT_FlowChartSummingJunction=123;//流程线:求和
	public static final int SPT_FlowChartOr=124;//流程线:“或”
	public static final int SPT_FlowChartCollate=125;//流程线:“整理”
	public static final int SPT_FlowChartSort=126;//流程线:“排序”
	public static final int SPT_FlowChartExtract=127;//流程线:“提取”
	public static final int SPT_FlowChartMerge=128;//流程线:“合并”
	public static final int SPT_FlowChartOfflineStorage=129;//流程线:“脱机存储”
	public static final int SPT_FlowChartOnlineStorage=130;//流程线:“联机存储”
	public static final int SPT_FlowChartMagneticTape=131;//流程线:磁带
	public static final int SPT_FlowChartMagneticDisk=132;//流程线:磁盘
	public static final int SPT_FlowChartMagneticDrum=133;//流程线:磁鼓
	public static final int SPT_FlowChartDisplay=134;//流程线:显示
	public static final int SPT_FlowChartDelay=135;//流程线:延期
	/**
	 * The second and larger text run, 136 to 175, ends at SPT_TextCanDown and holds 40 codes in
	 * all.
	 */
	public static final int SPT_TextPlainText=136;//文本:平铺
	public static final int SPT_TextStop=137;//文本:停止
	public static final int SPT_TextTriangle=138;//文本:三角形
	public static final int SPT_TextTriangleInverted=139;//文本:倒三角形
	public static final int SPT_TextChevron=140;//文本:波形1
	public static final int SPT_TextChevronInverted=141;//文本:波形2
	public static final int SPT_TextRightInside=142;//文本:右内斜
	public static final int SPT_TextRightOutside=143;//文本:右外斜
	public static final int SPT_TextArchUpCurve=144;//文本:朝上弧形
	public static final int SPT_TextArchDownCurve=145;//文本:朝下弧形
	public static final int SPT_TextCircleCurve=146;//文本:环形
	public static final int SPT_TextButtonCurve=147;//文本:按钮形
	public static final int SPT_TextArchUpPour=148;//文本:下凹弧形
	public static final int SPT_TextArchDownPour=149;//文本:上凹弧形
	public static final int SPT_TextCirclePour=150;//文本:环形喇叭
	public static final int SPT_TextButtonPour=151;//文本：按钮
	public static final int SPT_TextCurveUp=152;//文本：弯曲向上
	public static final int SPT_TextCurveDown=153;//文本：弯曲向下
	public static final int SPT_TextCascadeUp=154;//文本:阶梯向上
	public static final int SPT_TextCascadeDown=155;//文本：阶梯向下
	public static final int SPT_TextWave1=156;//文本：波浪形1
	public static final int SPT_TextWave2=157;//文本：波浪形2
	public static final int SPT_TextWave3=158;//文本:波浪形3
	public static final int SPT_TextWave4=159;//文本:波浪形4
	public static final int SPT_TextInflate=160;//文本:加大
	public static final int SPT_TextDeflate=161;//文本:减小
	public static final int SPT_TextInflateBottom=162;//文本：加大底端
	public static final int SPT_TextDeflateBottom=163;//文本：减小底端
	public static final int SPT_TextInflateTop=164;//文本：加大顶端
	public static final int SPT_TextDeflateTop=165;//文本:减小顶端
	public static final int SPT_TextDeflateInflate=166;//文本:双突底端
	public static final int SPT_TextDeflateInflateDeflate=167;//文本:双突顶端
	public static final int SPT_TextFadeRight=168;//文本：渐变向右
	public static final int SPT_TextFadeLeft=169;//文本：渐变向左
	public static final int SPT_TextFadeUp=170;//文本:渐变向上
	public static final int SPT_TextFadeDown=171;//文本：渐变向下
	public static final int SPT_TextSlantUp=172;//文本：向上倾斜
	public static final int SPT_TextSlantDown=173;//文本:向下倾斜
	public static final int SPT_TextCanUp=174;//文本:圆柱形
	public static final int SPT_TextCanDown=175;//文本:圆锥形
	public static final int SPT_FlowChartAlternateProcess=176;//流程线:可选过程
	public static final int SPT_FlowChartOffpageConnector=177;//流程线:脱离页
	/**
	 * The 90 variants at 178 to 181 keep the same family order as the callouts at 41 to 52: plain,
	 * Accent, Border, AccentBorder.
	 */
	public static final int SPT_Callout90=178;//直角线标注
	public static final int SPT_AccentCallout90=179;//标注
	public static final int SPT_BorderCallout90=180;//标注线型线标注
	public static final int SPT_AccentBorderCallout90=181;//标注
	public static final int SPT_LeftRightUpArrow=182;//左上向右箭头
	public static final int SPT_Sun=183;//太阳形
	public static final int SPT_Moon=184;//弯曲月亮形
	public static final int SPT_BracketPair=185;//中括号形
	public static final int SPT_BracePair=186;//大括号形
	/**
	 * Code 187, the last of the Seal names and the only constant here without a label.
	 */
	public static final int SPT_Seal4=187;
	public static final int SPT_DoubleWave=188;//双波形
	/**
	 * Action buttons fill 189 to 200: twelve codes from the blank button to the movie button, with
	 * no other shape between them.
	 */
	public static final int SPT_ActionButtonBlank=189;//空白按钮
	public static final int SPT_ActionButtonHome=190;//动作按钮:返回首页
	public static final int SPT_ActionButtonHelp=191;//动作按钮:帮助
	public static final int SPT_ActionButtonInformation=192;//动作按钮:信息
	public static final int SPT_ActionButtonForwardNext=193;//动作按钮:继续
	public static final int SPT_ActionButtonBackPrevious=194;//动作按钮:后退
	public static final int SPT_ActionButtonEnd=195;//动作按钮:结束
	public static final int SPT_ActionButtonBegginning=196;//动作按钮:开始
	public static final int SPT_ActionButtonReturn=197;//动作按钮:回击
	public static final int SPT_ActionButtonDocument=198;//动作按钮:文档
	public static final int SPT_ActionButtonSound=199;//动作按钮:声音
	public static final int SPT_ActionButtonMovie=200;//动作按钮:影片
	public static final int SPT_HostControl=201;//宿主控件
	public static final int SPT_TextBox=202;//文本框
	/**
	 * 203 is the highest code, so a table sized to this constant plus one covers every value.
	 */
	public static final int SPT_JT=203;//超文本
}

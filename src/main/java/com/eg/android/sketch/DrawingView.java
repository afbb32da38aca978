/*
 * Draws into a persistent off-screen bitmap (mBitmap) through its own Canvas (mCanvas); each frame
 * copies that bitmap to the screen and overlays the in-progress path mPath with a paint rebuilt
 * from the tool fields. DrawingViewCreate must run before any drawing call, since it allocates the
 * bitmap, canvas, path and paint the rest dereference. onTouchEvent feeds touch_start, touch_move
 * and touch_up, which branch on the current PENTYPE: pen and eraser strokes land in the bitmap at
 * once, shapes are previewed from mPath and committed on lift. Setters change colours, widths and
 * text size; text helpers write wrapped or angled lines into mCanvas.
 */
package com.eg.android.sketch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelreno.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrawingView extends View {
    
    private static final String LOG_TAG="Sketch_View";
    
    /* 两个 regex 在 drawMultiLineText 和 drawTextWithAngle 方法用到，用于字符串的逐行匹配*/
    private static final String PATTERN = "(.*\n)|(.*)"; // 匹配每行
    private static final String PATTERN2 = ".*";         // 匹配一行中的任意字符，不能匹配换行符
    /**
     * Each find() on regex returns one line with its trailing newline, or the final unterminated
     * line; because the second alternative can match nothing, a last empty match also occurs at
     * the end of the text, so the line loops in drawMultiLineText and drawTextWithAngle see one
     * extra empty line.
     */
    private static Pattern regex = Pattern.compile(PATTERN);
    /**
     * regex2 strips the trailing newline from a line, since '.' does not match a line terminator;
     * '.*' can match nothing, so find() on it succeeds even for an empty line.
     */
    private static Pattern regex2 = Pattern.compile(PATTERN2);
    
    /**
     * Approximation of pi used only in the degree-to-radian conversions of the two text-path
     * helpers; sprayGenerate uses Math.PI instead.
     */
    public static final double PI = 3.14159;
    // 开始画图时发送通知消息用的 handler
    Handler handler = null;
    /**
     * handler and msgId are supplied by DrawingViewCreate; isSend makes touch_start post the msgId
     * message at most once, until clear_transparent_sketch, SketchDrawingClear or
     * DrawingViewCreate sets it back to false.
     */
    int msgId = 0;
    boolean isSend = false;
    
	public int flag = 0;
	
    /**
     * Logical size of the drawing area: onTouchEvent drops events within one pixel of its edges,
     * full-view invalidates and text wrapping use it, and DrawingViewCreate and the Canvas_*
     * resize methods set it.
     */
    public int view_width = 0;
	public int view_height = 0;
	/**
	 * cur_width and cur_height are assigned only by DrawingViewCreate.
	 */
	public int cur_width = 0;
	public int cur_height = 0;
	public int zoomscale = 1;
	public int leftmargin = 0;
	public int topmargin = 0;

    /**
     * The persistent drawing: committed strokes, shapes, text and fills all end up here, and
     * onDraw copies it to the screen.
     */
    public Bitmap  mBitmap;
    
    /**
     * Canvas bound to mBitmap; every method that replaces mBitmap also replaces this, so both
     * refer to the same pixels.
     */
    public Canvas  mCanvas;
     
    /**
     * mPath holds the preview geometry of the current shape, line or eraser stroke and is rebuilt
     * on each move; mPaint is shared by preview and commit, and onDraw resets its style, colour,
     * width and effects every frame.
     */
    public Path    mPath;
    public Paint   mPaint;
    
    /**
     * Previous touch sample for pen and eraser segments, or the fixed drag anchor for line and
     * shape tools.
     */
    private float mX, mY;
    /**
     * Screen x/y dpi, raised to at least 160; pen, eraser and shape widths scale as level ×
     * truewidth × PEN_UNIT.
     */
    public float trueheight;
    public float truewidth;
    private DisplayMetrics screen_dm;
    
    /**
     * Pen and eraser moves shorter than 5 px on both axes are skipped without updating mX/mY, so
     * small jitter accumulates until the finger has moved far enough.
     */
    private static final float TOUCH_TOLERANCE = 5;
    
    /**
     * Dithering paint used only to copy mBitmap to the screen in onDraw.
     */
    private Paint mBitmapPaint;

    // bmpmodified, 画图之前为false，画了之后为true
    private boolean bmpmodified = false;
        
    
    public int paint_color = Color.RED;
    public float paint_width = 1;
    public int paint_size = 20;
    
    private PENTYPE pentool_type;
    private TOOLPENTYPE tool_pen_type;
    /**
     * Per-pen width levels and colours are static, so they are shared by all DrawingView instances
     * and outlive any single view.
     */
    private static int penw_level_pencil = 1;
    private static int penw_level_pen = 2;
    private static int penw_level_highlighter = 3;
    
    private static int pen_color_pencil = Color.RED;   // 一上来，应用的画笔是铅笔，所以默认颜色值和铅笔颜色值样
    private static int pen_color_pen = Color.RED;
    private static int pen_color_highlighter = Color.RED;

    // text_size_level, 0: 最小值
    //                  1: 较小值
    //                  2: 中间值
    //                  3: 较大值
    //                  4: 最大值
    private int text_size_level = 0;
    
    /**
     * E.g. width level 2 on a 320 dpi screen gives 2 × 320 × 0.01 = 6.4 px.
     */
    private float PEN_UNIT = 0.01f;     // 根据手机分辨率，将画笔宽度用比例因子合适缩小
    
    /**
     * Padding in px added around every partial invalidate rectangle, so the stroked edge of a
     * line, which reaches beyond the path's geometric bounds, is also repainted.
     */
    private static final int BORDER = 5;
    
    /**
     * Paint style onDraw applies to every tool except TEXT; DrawingToolParamsinit sets it to
     * STROKE.
     */
    private Paint.Style style = Paint.Style.STROKE;
        
    /**
     * pt is where the TEXT tool was touched, read back through getCursorPos; editinput is the
     * input row touch_start shows there, and it must be set through setEditTextView first.
     */
    public Point pt;
    public LinearLayout editinput;

    private static int eraser_size_level = 2;     // 橡皮默认尺寸（2），从1到4逐渐加大
    /**
     * Eraser stroke width in px, derived from eraser_size_level by setEraserSize and applied by
     * onDraw.
     */
    private float eraser_size = 1;                // 橡皮默认尺寸

    /**
     * Counts touch-downs with the pen, circle, rect or line tool; a touch-down with another tool,
     * TEXT touches, lifts past 25, onResume, timeoutRefresh and DrawingViewDestroy reset it.
     */
    public  int  touch_dwn_cnt=0;
    
    /**
     * True while no finger is down; timeoutRefresh repaints only in that state so it never
     * interrupts a stroke.
     */
    private boolean touch_up_flag=true;
    private static final int MAX_PENWIDTH_LEVEL = 4;
    private static final int MAX_ERASER_SIZE_LEVEL = 4;
    private static final int DEFAULT_PENWIDTH_LEVEL = 2;
    private static final int DEFAULT_PEN_COLOR = Color.RED;

    /**
     * Value recorded by ImageBackgroundSet.
     */
    public int canvas_bck=0;

    public ImageView ShearView=null;
    public int[] trans_pixel;
    public Point pt_min, pt_max;
    /**
     * rectf holds the rectangle tool's current corners; invalidate_rectf is scratch space reused
     * to compute dirty rectangles from mPath bounds.
     */
    public RectF rectf;
    public RectF invalidate_rectf;
    /**
     * Current circle radius from the latest move sample.
     */
    float radius=0;
    private int bkground_color = Color.WHITE;
    /**
     * Background colour and kind; only the WHITE kind repaints the bitmap with bkground_color.
     */
    private BACKGROUNDTYPE bkground_type = BACKGROUNDTYPE.WHITE;                 // 背景（默认白色）
    private FILLTYPE shape_filltype_default = FILLTYPE.OUT_INNER;
    /**
     * Shape settings keep a default and a current value; setShapeDefaultSetting copies each
     * default back. Colours are raw ARGB ints.
     */
    private FILLTYPE shape_filltype = FILLTYPE.OUT_INNER;        // 形状填充类型（默认填充内外颜色）
    private int shape_penwidth_level_default = 1;                       // 形状画笔宽度（默认为1级）
    private int shape_penwidth_level = 1;
    private int shape_out_color_default = Color.RED;                    // 形状默认轮廓颜色
    private int shape_out_color = Color.RED;
    private int shape_inner_color_default = -16736570;                  // 形状默认内部颜色
    private int shape_inner_color = -16736570;
    private int text_color = Color.RED;
    /**
     * Chooses how shape previews repaint: while true, the whole view is invalidated unless a lift
     * has just happened; while false, only the path bounds plus BORDER are repainted.
     */
    private boolean shape_invalidate_test_flag=true;
    /**
     * While true, shape moves skip their repaint; it is set on lift and cleared only while
     * onTouchEvent replays batched history samples.
     */
    private boolean shape_touch_up_flag=false;
    /**
     * When true the eraser paints with PorterDuff CLEAR, turning pixels transparent, and its path
     * is drawn into mBitmap on every move; when false onDraw paints the eraser path white.
     */
    private boolean transparent_eraser_flag=true;
    /**
     * Open-gesture counter: +1 on DOWN, −1 on UP. Because UP events near the edge are dropped, it
     * can stay non-zero; the next DOWN or onDrawingViewExit then commits the pending path.
     */
    private int touch_state_machine=0;
    private int bitmap_startx=0, bitmap_starty=0, bitmap_width=0, bitmap_height=0;           // 未使用
    
    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public Context mContext;
    public DrawingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        
        // Only mContext and mBitmapPaint are set here; bitmap, canvas, path and paint wait for
        // DrawingViewCreate, and onDraw draws nothing of the sketch until then.
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

	/**
	 * Grows the bitmap to at least w × h and never shrinks it, copying old pixels to the top-left
	 * of a new ARGB_8888 bitmap. E.g. a 480 × 800 bitmap with w = 800, h = 480 becomes 800 × 800.
	 * When it is already large enough, only logging happens and view_width/view_height keep their
	 * old values.
	 */
	private void Canvas_landscapeset(int w, int h){
        Bitmap newbitmap = null;
        Canvas newCanvas = null;
        int bw=0;
        int bh=0;
        if (mBitmap != null)
        	bw = mBitmap.getWidth();
        if (mBitmap != null)
        	bh = mBitmap.getHeight();
			
			if (bw < w || bh < h) {
	        		 if(bw < w)
	        		 	 bw = w;
	        		 if(bh< h)
	        		 	 bh = h;
					newbitmap = Bitmap.createBitmap(
							bw,
							bh,
							Bitmap.Config.ARGB_8888);
	
					newCanvas = new Canvas();
					newCanvas.setBitmap(newbitmap);
					
					// The old content is copied before mBitmap is replaced, so existing drawing
					// survives the growth.
					if (mBitmap != null) {
                                newCanvas.drawBitmap(mBitmap, 0, 0, null);
					}
	
					mBitmap = newbitmap;
	
					mCanvas = newCanvas;
					this.view_width = w;
					this.view_height = h;
			} else {
				Log.d("<=====sketch w",String.valueOf(w) + '\n');
				Log.d("<=====sketch h",String.valueOf(h) + '\n');
			}
	}
    
        /* 计算下一行的输出起始位置
        * 输入：
        *	paint 画笔类，通过它可以得到 FontMetrics 字型尺寸度量
        *	x,y 横纵坐标
        *	degree 角度: 
        * 返回: 下一行输出的起始坐标的一维数组(长度为2), 其中第一个元素是x，第二个元素是y
        */
            private int[] computeTextNextLineStartPosition(Paint paint, int x, int y, int degree){
                    // Moves the start point by one line step at right angles to the writing
                    // direction, for drawTextWithAngle after each line. The step d is twice |top +
                    // bottom| of the font metrics, e.g. top −20 and bottom 5 give d = 30, so (10,
                    // 100) at 0° becomes (10, 130).
                    int xy[] = new int[]{x, y};

                    // 1. 得到文字矩阵尺寸
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    float d = fm.top +  fm.bottom;
                    d = Math.abs(d*2);       
                    Log.d(LOG_TAG, "[computeTextNextLineStartPosition] d = " + d);


                    // 2. 计算下一行的文字输出起始坐标
                    if(degree==0){		// 按当前文字输出方向的水平方向输出
                            // Screen y grows downward, so at 0° the next line sits below and at
                            // 180° above.
                            y = (int) (y + d);
                    }
                    else if(degree==90){
                            x = (int) (x + d);		// 横坐标右移
                    }
                    else if(degree==180){
                            y = (int) (y - d);
                    }
                    else if(degree==270){
                            x = (int) (x -d);
                    }
                    else {
                        // 以输出起始点为原点的坐标系中,设路径的方程为 y=kx.
                        // 当 x 值为 a 时，所对应的路径的距离为 d, 根据几何知识，如下等式成立
                        // a = d/Math.sqrt(1+k*k) ;
                        double k = Math.tan(degree*PI/180);
                        // k = tan(degree), a = d/√(1+k²) = d·|cos|, b = a·k. At 30°, k ≈ 0.577, a
                        // ≈ 0.866d and b ≈ 0.5d, so the start moves by (0.5d, 0.866d),
                        // perpendicular to the text direction (cos 30°, −sin 30°).
                        double a = d/Math.sqrt(1+k*k);
                        double b = a*k;

                        // tan already carries the quadrant's sign, so these branches only choose
                        // whether a and b are added or subtracted to keep the step on the same
                        // side of the text.
                        if(degree>0 && degree<90){
                            x = (int) (x + b) ;
                            y = (int) (y + a) ;
                        }
                        else if(degree>90 && degree<180){
                            x = (int) (x - b) ;
                            y = (int) (y - a) ;
                        }
                        else if(degree>180 && degree<270){
                            x = (int) (x - b) ;
                            y = (int) (y - a) ;
                        }
                        else{
                            x = (int) (x + b) ;
                            y = (int) (y + a) ;
                        }
                    }

                    Log.d(LOG_TAG, "[computeTextNextLineStartPosition] x = " + x);
                    Log.d(LOG_TAG, "[computeTextNextLineStartPosition] y = " + y);

                    xy[0] = x;
                    xy[1] = y;
                    return xy;
            }
	  
            /*
             * 计算绘制文本路径
             * 输入：
             *      canvas 画布
             *      x,y 横纵坐标
             *      degree 角度
             * 返回: 从起始点到画布边界的文本输出路径
             */
            private Path computeTextPath(Canvas canvas, int x, int y, int degree){
                    // Builds a straight Path from (x, y) toward a canvas edge in the degree
                    // direction, for drawTextOnPath. Angles turn counter-clockwise on screen: 90°
                    // runs up to the top edge, 270° down to the bottom.
                    Log.d(LOG_TAG, "[computeTextPath] degree = " + degree);

                    int canvasW = canvas.getWidth();
                    int canvasH = canvas.getHeight();
                    Log.d(LOG_TAG, "[computeTextPath] canvas w = " + canvasW);
                    Log.d(LOG_TAG, "[computeTextPath] canvas h = " + canvasH);
                    int right = 0 + canvasW;
                    int left =0;
                    int top = 0;
                    int bottom = 0 + canvasH;

                    Path path = new Path();
                    path.moveTo(x, y);
                    if(degree==0){
                            // 按当前文字输出方向的水平方向输出
                            path.lineTo(right, y);
                    }
                    else if(degree==90){
                            path.lineTo(x, top);
                    }
                    else if(degree==180){
                            path.lineTo(left, y);
                    }
                    else if(degree==270){
                            path.lineTo(x, bottom);
                    }
                    else{
                        // 取到左右两个边界(上下边界不需要考虑了)
                        // 以输出起始点为原点的坐标系中,设路径的方程为 y=(tanα)x;
                        // 下面的三角推算时对角度做了变化，以便可以用同一条公式来作计算

                        double a = degree*PI/180;
                        int newY, newX;
                        // First and fourth quadrants end at the right edge, y rising by (right −
                        // x)·tan: at 45° from (0, 400) on a 480-wide canvas the path ends near
                        // (480, −80), above the canvas.
                        if((degree>0 && degree<90) || (degree>270 && degree<360)){
                            newX = right;
                            double b = newX - x;
                            newY = (int) (y - b*Math.tan(a));
                        }
                        else if(degree>90 && degree<270){
                            newX = left;
                            double b = x - newX;
                            newY = (int) (y + b*Math.tan(a));
                        }
                        else{
                            newX = right;
                            newY = top;
                        }

                        path.lineTo(newX, newY);
                    }

                    return path;
            }
	  
            /*
             * 单行文字输出的换行处理，如果文字超出显示范围的右边界将自动换行。
             * 输入：
             * 	text 当前行文本内容
             * 	x    当前行输出的起始横坐标
             * 	y    当前输出的起始纵坐标
                 * 	boolean resetStartX 换行后是否从横坐标0开始输出
             * 返回：从方法开始到处理完毕，纵向输出坐标的最终位置
             */
            private int drawTextLineWrap(String text, int x, int y, boolean resetStartX){
                // Draws one line of text at (x, y) with mPaint as onDraw last configured it,
                // splitting it over several lines when wider than view_width − x. Returns the
                // baseline y of the last line drawn; the caller adds one more line step.
                Canvas canvas = mCanvas;
                Paint paint = mPaint;
                
                // 1. 得到文字矩阵尺寸
                Paint.FontMetrics fm = paint.getFontMetrics();

                int len = text.length();

                if(len != 0){
                    int pos = 0;                    // 当前获取文字的字符idx

                    // 2 获取每个字型
                    float[] mm = new float[len];
                    // Per-character advance widths; their sum is the whole line's width.
                    paint.getTextWidths(text, mm);

                    float box = 0 ;
                    for(int i=0; i < len; i++){      // 用指定的画笔查看到文本字符串中的各字型,从而得到所有文本宽度
                       box += mm[i];
                    }

                    int viewW = getDrawingViewWidth();
                    int maxTextW = viewW - x;          // 一行有效文本输出的最大宽度了

                    if( maxTextW < box){
                        // 文字长于宽度，文字要换行显示
                        int remain = len;
                        // Each pass starts from the full remaining text and drops characters from
                        // the end until it fits. E.g. ten 10-px characters with maxTextW 35: the
                        // first pass trims 100 down to 30 and draws 3 characters, then 3, 3, and a
                        // final 1.
                        while(remain > 0){
                            // 剩余文字的总宽度
                            float lineW = 0;
                            for(int i = pos; i < len; i++){
                                lineW += mm[i];
                            }
                            // 从末尾去掉字符，直到这一行放得下
                            int last = len - 1;
                            int cnt = remain;
                            while(lineW > maxTextW){
                                lineW -= mm[last];
                                cnt--;
                                last--;
                                // Stops trimming before last reaches index 0, which keeps mm[last]
                                // inside the array.
                                if(cnt == 0 || last == 0){
                                    break;
                                }
                            }
                            if(cnt == 0){
                                cnt = 1;                    // 每行至少输出一个字符
                            }
                            // 输出这一行
                            if(cnt != 0){
                                canvas.drawText(text.substring(pos, pos+cnt), x, y, paint);
                                remain -= cnt;
                                pos += cnt;						// 用下一行的第一个字作为起始字符
                            }

                            // 输出另起一行
                            if(remain > 0){
                                // Line step of twice |top + bottom|, e.g. top −20 and bottom 5
                                // move y down by 30; drawMultiLineText uses the same step between
                                // lines.
                                y = (int) (y - (fm.top + fm.bottom)*2);
                                // Only a positive y continues; otherwise the rest of the text is
                                // dropped and the current y returned. With resetStartX, wrapped
                                // lines restart at x = 0 and get the full view width.
                                if(y > 0){
                                    if(resetStartX)
                                        x = 0;
                                    maxTextW = viewW - x;        // 一行有效文本输出的最大宽度了
                                    continue;
                                }
                                return y;
                            }
                        }
                        return y;
                    }
                    // 文字长度未超过边界，直接显示
                    canvas.drawText(text, x, y, paint);
                    return y;
                }

                // Empty text draws nothing and returns y unchanged, so an empty line still costs
                // one line step in the caller.
                return y;
            }
            
            /*
             * 多行文字输出的换行和格式处理，如果文字超出显示范围的右边界将自动换行。
             * 输入：
             * 	text 多行文本内容	，"\n" 将视为换行符显示格式要求
             * 	x    输出的起始横坐标，
             * 	y    输出的起始纵坐标
             */
        public void drawMultiLineText(String text, int x, int y, boolean resetStartX){
                // Draws text split on '\n', wrapping each line through drawTextLineWrap and
                // starting the next one line step below where the previous line ended. Output
                // stops as soon as the next start y is not positive.
                Paint paint = mPaint;

                //先计算输出起始Y值的校正值。
                Paint.FontMetrics fm = paint.getFontMetrics();

                // 1. 首先，逐行获取待输出文本，匹配正则表达式，它是要处理换行符的
                // 1.1 逐行匹配正则表达式
                Matcher m = RegexHelper.matcher(regex, text);
                while(m.find()){
                     // 1.2. 去掉行尾的换行符
                    String line = m.group();
                    Matcher m2 = RegexHelper.matcher(regex2, line);
                    if(m2.find()){
                        line = m2.group();
                        // nextY is the last wrapped baseline, so a line that wrapped pushes the
                        // following lines down by its extra lines.
                        int nextY = drawTextLineWrap(line, x, y, resetStartX);

                        y = (int) (nextY - (fm.top + fm.bottom)*2);        // 需考虑这次输出结束位置，调整下次输出的开始位置
                        if(y <= 0){                                 // 超出范围
                            break;                                  // 结束输出
                        }
                        // With resetStartX later lines start at the left edge; otherwise they keep
                        // the caller's x.
                        x = resetStartX?0:x;
                    }
                    else{
                        int nextY = drawTextLineWrap(line, x, y, resetStartX);

                        y = (int) (nextY - (fm.top + fm.bottom)*2);        // 需考虑这次输出结束位置，调整下次输出的开始位置
                        if(y <= 0){                                 // 超出范围
                            break;                                  // 结束输出
                        }
                        x = resetStartX?0:x;
                    }
                }
        }
 
            /*
             * 文本指定角度输出
             * 输入
             *      text 文本
             *      startX 输出起始X坐标
             *      startY 输出起始Y坐标
             *      degree 文字输出角度，水平方向为0度角度度量
             */
            public void drawTextWithAngle(String text, int startX, int startY, int degree){
                    // Negative angles become 0 rather than wrapping; angles over 359 are reduced
                    // mod 360, e.g. 450 becomes 90.
                    if(degree < 0 ){
                            Log.i(LOG_TAG, "[drawTextWithAngle] angle < 0, set is as 0");
                            degree = 0;
                    }
                    else if(degree>359){
                            Log.i(LOG_TAG, "[drawTextWithAngle] angle > 359, set is as angle%360");
                            degree = degree %360;
                    }
                    Log.d(LOG_TAG, "[drawTextWithAngle] angle is" + degree);

                    // Draws into mCanvas with mPaint in whatever state onDraw last left it;
                    // nothing here sets size or colour.
                    Canvas canvas = mCanvas;
                    Paint paint = mPaint;

                    int canvasW = canvas.getWidth();
                    int canvasH = canvas.getHeight();
                    paint.getFontMetrics(); 
                    int x = startX;
                    int y = startY;

                    // 1. 逐行匹配正则表达式，它是要处理换行符的
                    Matcher m = RegexHelper.matcher(regex, text);
                    while (m.find()) {
                        String line = m.group();
                        Matcher m2 = RegexHelper.matcher(regex2, line);
                        if (m2.find()) {
                            line = m2.group();
                            // Zero offsets put the baseline on the path itself.
                            canvas.drawTextOnPath(line, computeTextPath(canvas, x, y, degree), 0, 0, paint);
                            Log.d(LOG_TAG, "[drawTextWithAngle] drawText aa = " + line);

                            // 计算下一行的输出起点坐标
                            int[] xy = computeTextNextLineStartPosition(paint, x, y, degree);
                            x = xy[0];
                            y = xy[1];

                        } else {
                            canvas.drawTextOnPath(line, computeTextPath(canvas, x, y, degree), 0, 0, paint);
                            Log.d(LOG_TAG, "[drawTextWithAngle] drawText ss = " + line);

                            // 计算下一行的输出起点坐标
                            int[] xy = computeTextNextLineStartPosition(paint, x, y, degree);
                            x = xy[0];
                            y = xy[1];
                        }
                        
                        // Output ends as soon as the next start point reaches or passes any canvas
                        // edge.
                        if(x<=0 || y <=0 || x>=canvasW || y >=canvasH){
                            break;
                        }
                    }
            }

    public void ImageBackgroundSet(int flag)
    {
        this.canvas_bck=flag;
    }

    public void ViewMarginSet(int leftmargin, int topmargin)
    {
        this.leftmargin = leftmargin;
        this.topmargin = topmargin;
    }
    
    /**
     * Erases the whole bitmap to transparent and resets the modified flag and the one-shot
     * notification, so the next stroke sends it again; repaints at once only when flush_rightnow
     * is true. Always returns true.
     */
    public boolean clear_transparent_sketch(boolean flush_rightnow) {
        isSend=false;
        bmpmodified = false;
        if (mBitmap!=null)
            mBitmap.eraseColor(0);
        if (flush_rightnow)
            invalidate();
        return true;
    }
    
    /**
     * Same grow-only rule as Canvas_landscapeset: the bitmap is enlarged to cover w × h with its
     * old pixels kept at the top-left, and an already large bitmap is left untouched.
     */
    public void Canvas_portraitset(int w, int h, int sw, int sh){
        Bitmap newbitmap = null;
        Canvas newCanvas = null;
         int bm_width=0;
         int bm_height=0;
         if (mBitmap != null) {
             bm_width = mBitmap.getWidth();
         }
         if (mBitmap != null) {
             bm_height = mBitmap.getHeight();
         }
         Log.d("<=====sketch size change w",String.valueOf(bm_width) + '\n');
         Log.d("<=====sketch size change h",String.valueOf(bm_height) + '\n');
            
         if (bm_width < w || bm_height < h) {
                 if(bm_width < w)
                     bm_width = w;
                 if(bm_height< h)
                     bm_height = h;
                      newbitmap = Bitmap.createBitmap(
                         bm_width,
                         bm_height,
                         Bitmap.Config.ARGB_8888);
        
                 newCanvas = new Canvas();
                 newCanvas.setBitmap(newbitmap);
                 
                 if (mBitmap != null) {
                         newCanvas.drawBitmap(mBitmap, 0, 0, null);
                 }
        
                 mBitmap = newbitmap;
        
                 mCanvas = newCanvas;
                 view_width = w;
                 view_height = h;
              } else {
                 Log.d("<=====sketch w",String.valueOf(w) + '\n');
                 Log.d("<=====sketch h",String.valueOf(h) + '\n');
              }
    }
    
    /**
     * Unlike the grow-only variants, always replaces the bitmap with one exactly w × h, so it can
     * also shrink and crop. clear drops the old content; otherwise is_scale stretches it to fit or
     * copies it unscaled. E.g. 400 × 300 to 800 × 600 with is_scale doubles the drawing; without
     * it the old image fills the top-left quarter and the rest is transparent. Non-positive sizes
     * only log an error.
     */
    public void Canvas_resize(int w, int h, boolean clear, boolean is_scale){
    	Bitmap newbitmap = null;
		Canvas newCanvas = null;
    	
		if(w>0&&h>0){
			newbitmap = Bitmap.createBitmap(
					w,
                    h,
					Bitmap.Config.ARGB_8888);
	
			newCanvas = new Canvas();
			newCanvas.setBitmap(newbitmap);
			
			if (clear == false && mBitmap != null) {
			    if (is_scale) {
	                        Bitmap ori_bitmap = null;
	                        // The scaled copy is filtered, smoothing the stretched pixels.
	                        ori_bitmap = Bitmap.createScaledBitmap(mBitmap, w, h, true);
					newCanvas.drawBitmap(ori_bitmap, 0, 0, null);
	                        } else {
	                            newCanvas.drawBitmap(mBitmap, 0, 0, null);
	                        }
			}
			
			mBitmap = newbitmap;
	
			mCanvas = newCanvas;
		        Log.v("<=====sketch", "before Canvas_resize  view_width = "+ view_width);
			Log.v("<=====sketch", "before Canvas_resize  view_height = "+ view_height);
			view_width = w;
			view_height = h;
                Log.v("<=====sketch", "after Canvas_resize  view_width = "+ view_width);
                Log.v("<=====sketch", "after Canvas_resize  view_height = "+ view_height);
                  
		}else{
			Log.e("<=====sketch", "Canvas_resize  (w <= 0 || h <= 0)");
		}
    }
    
    /**
     * Resets the tools to their start state: pen tool with pencil, stroke style, default red, text
     * level 0, the given pencil width level, eraser level 1 and the default shape fill and
     * colours. mContext must be an Activity because of the cast below.
     */
    public void DrawingToolParamsinit(int Current_PenWidthLevel){
        
        DisplayMetrics dm = new DisplayMetrics(); 
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);  
        // dpi is read before the setters below because setPenWidth and setEraserSize multiply by
        // truewidth.
        truewidth=dm.xdpi;  
        trueheight=dm.ydpi;

        if(truewidth<160)         // 防止机器读到的dpi有问题
            truewidth=160;
        if(trueheight<160)
            trueheight=160;
               
        setPaintType(PENTYPE.PEN);
        setPenType(TOOLPENTYPE.PEN_PENCIL);
        setPaintStyle(Paint.Style.STROKE);
        setPenColor(TOOLPENTYPE.PEN_PENCIL, DEFAULT_PEN_COLOR);
        setTextSizeByLevel(0);
        setPenWidth(TOOLPENTYPE.PEN_PENCIL, Current_PenWidthLevel);
        setEraserSize(1);
       
        shape_filltype = shape_filltype_default;    // 形状外部
        setShapeOutColor(shape_out_color_default);
        setShapeInnerColor(shape_inner_color_default);
    }
    
    /**
     * Stores the notification handler, allocates scratch objects, reads dpi and view size, then
     * creates the bitmap. With is_sptitmodel the bitmap is ARGB_8888 and starts transparent;
     * otherwise RGB_565 filled white. Returns true only when bitmap, canvas, path, paint and
     * refresh runnable were all created; non-positive sizes or an allocation failure return false.
     */
    public boolean DrawingViewCreate(Context context, int w, int h,
    		DisplayMetrics dm, Handler handler, int msgId, boolean is_sptitmodel) {
    	boolean retval = false;
        
    	this.handler = handler;
	    this.msgId=msgId;
	    isSend = false;
            rectf=new RectF();
            invalidate_rectf=new RectF();
	    
	    screen_dm=dm;
            pt=new Point();
            pt_min=new Point();   // point min pixel
            pt_max=new Point();   // point max pixel
	    // 得到手机的真实分辨率
	    truewidth=screen_dm.xdpi;  
	    trueheight=screen_dm.ydpi;

            if(truewidth<160)         // 防止机器读到的dpi有问题
            	truewidth=160;
            if(trueheight<160)
            	trueheight=160;
	    
	    view_width = w;
	    view_height = h;
            cur_width = w;
            cur_height = h;
		
            Log.d(LOG_TAG, "[DrawingViewCreate]Canvas_width = " + w);
            Log.d(LOG_TAG, "[DrawingViewCreate]Canvas_height = " + h);
		
            if(w>0 && h>0)
	    {
                // do { } while (false) lets each failure break straight to the return with retval
                // still false.
                do{
                    try
                    {
                        if(is_sptitmodel)
			{
			    mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			} else {
			    mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                            mBitmap.eraseColor(Color.WHITE);
			}
                    }
                    catch(OutOfMemoryError e)
                    {
                        // An out-of-memory failure leaves mBitmap as it was and the method returns
                        // false.
                        System.gc();
                        Log.e(LOG_TAG, "[DrawingViewCreate] OutOfMemoryError!");
                        break;
                    }
        	
                    if(mBitmap != null){ 
                        int bm_width = mBitmap.getWidth();
                        int bm_height = mBitmap.getHeight();                	    
                        Log.d(LOG_TAG, "[DrawingViewCreate] mBitmap w = " + bm_width);
                        Log.d(LOG_TAG, "[DrawingViewCreate] mBitmap h = " + bm_height);
                        if ((bm_width == 0)|| ( bm_height == 0))
                        {
                            Log.e(LOG_TAG, "[DrawingViewCreate] mBitmap((w == 0) || ( h == 0))!");
                            break;
                        }
                    }
                    else
                    {
                        Log.e(LOG_TAG, "[DrawingViewCreate] mBitmap == null !");
                        break;
                    }

                    mCanvas = new Canvas(mBitmap);
                    mPath = new Path();
                    mPaint = new Paint();
                    // Round caps give pen segments rounded ends, so consecutive segments join
                    // without gaps.
                    mPaint.setStrokeCap(Paint.Cap.ROUND);
                    mPath.setFillType(Path.FillType.WINDING);

                    // 创建定时刷新任务
                    handler_refresh = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                                timeoutRefresh();
                        }
                   };
                   retval = true;
                }while (false);
            }
	    else
	    {
                Log.e(LOG_TAG, "[DrawingViewCreate]((Canvas_width <= 0) || (Canvas_height<=0))!");
            }

        return retval;
	}
    
    public void DrawingViewDestroy() {
    	// Frees the bitmap, drops the canvas, stops the refresh timer and resets the down counter;
    	// DrawingViewCreate must run again before drawing.
    	if(mBitmap != null && mBitmap.isRecycled() == false)
    		mBitmap.recycle();
    
    	mBitmap = null;
    	mCanvas = null;
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
    	touch_dwn_cnt=0;
    }
    
    /**
     * Draws bmp over the current content at the origin without clearing first; larger images are
     * cut at the canvas edges. Needs mCanvas from DrawingViewCreate.
     */
    public void SketchSetBackground(Bitmap bmp){
    	if(bmp != null) {
            Log.i(LOG_TAG, "[SketchSetBackground] OK! ");
            
            mCanvas.drawBitmap(bmp, 0, 0, null);
            
            int CanvasWidth = mCanvas.getWidth();
            int CanvasHeight = mCanvas.getHeight();
            Log.i(LOG_TAG, "[SketchSetBackground] canvas width = " + CanvasWidth);
            Log.i(LOG_TAG, "[SketchSetBackground] canvas height = " + CanvasHeight);

            int bmpWidth = bmp.getWidth();
            int bmpHeight = bmp.getHeight();
            Log.i(LOG_TAG, "[SketchSetBackground] input bmp width = " + bmpWidth);
            Log.i(LOG_TAG, "[SketchSetBackground] input bmp height = " + bmpHeight);
        }
        else{
            Log.e(LOG_TAG, "[SketchSetBackground](bmp == null)");
        }
    }
    
    /**
     * True once a touch-down landed inside the view since the last clear.
     */
    public boolean IsSketchDrawingModified(){
        return bmpmodified;
    }
    
    // 在“开始新画”,“关闭画图”时调用
     public void SketchDrawingClear(){
        // Same reset as clear_transparent_sketch, but never invalidates; the screen keeps the old
        // image until the next repaint.
        isSend=false;
        bmpmodified = false;
        if (mBitmap!=null)
            mBitmap.eraseColor(Color.TRANSPARENT);
     }
     
     public void SketchDrawingModifiedFlagClear(){
        bmpmodified = false;
     }
     
     /**
      * Only the WHITE kind repaints the bitmap, erasing all drawing to color; other kinds just
      * record the type before the repaint.
      */
     public void SketchSetBackgroundColor(BACKGROUNDTYPE back_type, int color){
        
        bkground_type = back_type;
        if ( back_type == BACKGROUNDTYPE.WHITE) {
            mBitmap.eraseColor(color);
            bkground_color=color;
            Log.d(LOG_TAG, "SketchSetBackgroundColor bkground_color = 0x" + Integer.toHexString(bkground_color));
        }
        
        invalidate();
     }  
     
     /**
      * As SketchSetBackgroundColor with Color.WHITE; other kinds only record the type.
      */
     public void SketchSetBackground(BACKGROUNDTYPE back_type){
         
         bkground_type = back_type;
         if ( back_type == BACKGROUNDTYPE.WHITE) {
             mBitmap.eraseColor(Color.WHITE);
             bkground_color=Color.WHITE;
         }
         invalidate();
      }

     /**
      * TRANSPARENT draws bmp at (x, y) over the existing content; any other kind first erases the
      * bitmap to white. A null bmp only changes the recorded type.
      */
     public void SketchSetBackground(BACKGROUNDTYPE back_type, Bitmap bmp, float x, float y){
         Log.d("SketchSetBackground", "x= " + x);
         Log.d("SketchSetBackground", "y= " + y);
         bkground_type = back_type;
         if ( back_type == BACKGROUNDTYPE.TRANSPARENT) {
             if (bmp != null) {
                 if (mCanvas == null)
                     Log.e("DrawingView, SketchSetBackground: ", "mCanvas == null !");
                 mCanvas.drawBitmap(bmp, x, y, null);
             }
         }
         else if (bmp != null) {
             mBitmap.eraseColor(Color.WHITE);
             mCanvas.drawBitmap(bmp, x, y, null);
         }
         invalidate();
      }

     /**
      * TRANSPARENT overlays the decoded file, WHITE clears to white, EXISTIMAGE clears to white
      * then draws the file at the origin. A file that fails to decode shows a toast and leaves the
      * bitmap as it was; each of these three cases repaints the whole drawing area.
      */
     public void SketchSetBackground(BACKGROUNDTYPE back_type, String path){
         bkground_type = back_type;
         if ( back_type == BACKGROUNDTYPE.TRANSPARENT) {
             if (path != null) {
                 Bitmap bmp = BitmapFactory.decodeFile(path);
                 if (bmp != null)
                     mCanvas.drawBitmap(bmp, 0, 0, null);
                 else
                     Toast.makeText(mContext, R.string.open_image_error_print, Toast.LENGTH_LONG).show();
             }
             invalidate(0, 0, view_width, view_height);
         }
         else if ( back_type == BACKGROUNDTYPE.WHITE) {
             mBitmap.eraseColor(Color.WHITE);
             bkground_color=Color.WHITE;
             Log.d(LOG_TAG, "SketchSetBackground, set bkground_color to Color.WHITE ");
             invalidate(0, 0, view_width, view_height);
         }
         else if ( back_type == BACKGROUNDTYPE.EXISTIMAGE) {
             Log.d("open exist file", String.valueOf(path));
             if (path != null) {
                 Bitmap bmp = BitmapFactory.decodeFile(path);
                 if (bmp != null) {
                     mBitmap.eraseColor(Color.WHITE);
                     mCanvas.drawBitmap(bmp, 0, 0, null);
                 }
                 else
                     Toast.makeText(mContext, R.string.open_image_error_print, Toast.LENGTH_LONG).show();
             }
             invalidate(0, 0, view_width, view_height);
         }
      }
     
    /**
     * Overlays bmp at the origin without clearing or repainting.
     */
    public void  SketchSetBackground_TransImage(Bitmap bmp) {
        if(bmp != null) {
            Log.i(LOG_TAG, "[SketchSetBackground_TransImage] OK! ");
            mCanvas.drawBitmap(bmp, 0, 0, null);
        }
        else{
            Log.e(LOG_TAG, "[SketchSetBackground_TransImage](bmp == null)");
        }
    }
     
    /**
     * Set while a fill thread runs, so further FILL touches are ignored until its finally block
     * clears it.
     */
    boolean        fillingFlag = false;
    
    /**
     * Bounds of the latest pen segment, recomputed per segment for the dirty rectangle.
     */
    private float maxX=0;
    private float minX=0;
    private float maxY=0;
    private float minY=0;

    // 延时切换软键盘
    private void popupIME() {
        // After a 10 ms delay, toggles the soft keyboard from a Timer thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 10);
    }

    /**
     * Handles a touch-down: marks the drawing modified and sends the one-shot start notification,
     * then sets up the chosen tool. Fill and spray act at once, the text tool opens the input row,
     * and the others only store the anchor that touch_move reads.
     */
    private void touch_start(float x, float y) {

        if (x>0&&y>0&&x<view_width&&y<view_height) {
            bmpmodified = true;

            if(isSend==false&&handler != null)
            {
                Message message = new Message();
                message.what = msgId;
                handler.sendMessage(message);
                isSend=true;
            }
        }
        // The Fill constructor gets the bitmap, touch point and paint_color and runs on a worker
        // thread behind a progress dialog; postInvalidate is the repaint callable off the UI
        // thread, and finally dismisses the dialog and releases fillingFlag even after an
        // exception.
        if (pentool_type == PENTYPE.FILL) {
            
            final int px=(int) x;
            final int py=(int) y;
            if (fillingFlag==false) {
            fillingFlag = true;
            
            final String wt=mContext.getString(R.string.wait);
            final String wc=mContext.getString(R.string.filling_wait);
            waitDialog = ProgressDialog.show(mContext, wt,wc);
            Thread thread = new Thread() {
                public void run() {
                   try{
                    new Fill(mBitmap, px, py, paint_color);
                    postInvalidate();
                   } catch (Exception e) {
                    e.printStackTrace();
                } finally{
                waitDialog.dismiss();
                fillingFlag = false;
                }
            }
        }; thread.start(); }
        } else if(pentool_type == PENTYPE.SPRAY){
               // Spray acts only here: touch_move has no SPRAY branch, so each touch-down drops 16
               // random dots within 10 px of the finger into the bitmap.
               mPath.reset();
            mPath.moveTo(x, y);
               mX = x;
               mY = y;
            sprayGenerate(16, x, y, 10);
            invalidate();
        } else if (pentool_type == PENTYPE.TEXT) {
            // The text tool records the touch point and reveals the input row; editinput must have
            // been set through setEditTextView.
            pt.x = (int) x;
            pt.y = (int) y;
            editinput.setVisibility(LinearLayout.VISIBLE);
            editinput.requestFocus();
                touch_dwn_cnt=0;
            invalidate();
        } else if (pentool_type == PENTYPE.RECT) {
            // The rectangle anchor is kept in mX/mY, which touch_move reads.
            rectf.left = x;
            rectf.top = y;
            mX = x;
            mY =y;
        } else if(pentool_type == PENTYPE.PEN){
            // The pen path stays empty (no moveTo) because touch_move draws each segment straight
            // into mCanvas; the bounds start as a point at the finger.
            mPath.reset();
            mX = x;
            mY = y;

            minX = x;
            minY = y;
            maxX = x;
            maxY = y;
        }else {
            // Line, circle, eraser and the other shapes anchor mX/mY and start mPath there; for
            // the eraser the path keeps growing across moves.
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
        }
            
    }

     /**
      * Handles one move sample per tool. Pen and eraser advance only past TOUCH_TOLERANCE and only
      * with both points inside the one-pixel inset; lines and shapes rebuild mPath from the anchor
      * to the current point and repaint their preview.
      */
     private void touch_move(float x, float y) {
        if(pentool_type == PENTYPE.PEN){
            if(x >= 0 && y>=0)
            {
                float dx = Math.abs(x - mX);
                float dy = Math.abs(y - mY);
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {

                    if(x < 1 || y < 1 || x > view_width -1 || y > view_height - 1)
                    {
                        Log.d(LOG_TAG, "touch_move, out of boundary, x = " + x + "y = " + y);
                        return;
                    }

                    if(mX < 1 || mY < 1 || mX > view_width -1 || mY >view_height - 1)
                    {
                        Log.d(LOG_TAG, "touch_move, out of boundary, mX = " + mX + "mY = " + mY);
                        return;
                    }

                    // Pen segments go into the bitmap at once; e.g. (10, 10) to (20, 14) repaints
                    // (5, 5)–(25, 19) with BORDER 5.
                    mCanvas.drawLine(mX, mY, x, y, mPaint);
                    minX = Math.min(mX, x);
                    minY = Math.min(mY,y);
                    maxX = Math.max(mX, x);
                    maxY = Math.max(mY,y);

                    invalidate((int)minX - BORDER, (int)minY - BORDER, (int)maxX + BORDER, (int)maxY + BORDER);
                    mX = x;
                    mY = y;
                }
            }

        }
        else if (pentool_type == PENTYPE.RECT) {    
                // Rebuilt from scratch each move; min/max makes dragging up or left from the
                // anchor give a valid rectangle.
                mPath.reset();
                
                rectf.left=Math.min(x, mX);
                rectf.top=Math.min(y, mY);
                rectf.right=Math.max(x, mX);
                rectf.bottom=Math.max(y, mY);
                
                mPath.addRect(rectf, Path.Direction.CCW);
                if (shape_invalidate_test_flag) {
                    if (!shape_touch_up_flag)
                        invalidate();
                }
                else {
                    mPath.computeBounds(invalidate_rectf,false);
                    invalidate((int)invalidate_rectf.left-BORDER,
                            (int)invalidate_rectf.top-BORDER,
                            (int)invalidate_rectf.right+BORDER,
                            (int)invalidate_rectf.bottom+BORDER);
                }
        }
        else if(pentool_type == PENTYPE.LINE){
                mPath.reset();
                mPath.moveTo(mX, mY);
                mPath.lineTo(x, y);
                mPath.set(mPath);
                
                mPath.computeBounds(invalidate_rectf,false);
                invalidate((int)invalidate_rectf.left-BORDER,
                        (int)invalidate_rectf.top-BORDER,
                        (int)invalidate_rectf.right+BORDER,
                        (int)invalidate_rectf.bottom+BORDER);
        }
        else if(pentool_type == PENTYPE.CIRCLE){
                mPath.reset();
                
                // The anchor is the centre and the finger lies on the rim: anchor (100, 100) and
                // finger (130, 140) give radius 50.
                radius=(float)Math.sqrt(Math.pow(x-mX, 2)+Math.pow(y-mY, 2));
                mPath.addCircle(mX, mY, radius, Path.Direction.CCW);
                if (shape_invalidate_test_flag) {
                    if (!shape_touch_up_flag)
                        invalidate();
                }
                else {
                    mPath.computeBounds(invalidate_rectf,false);
                    invalidate((int)invalidate_rectf.left-BORDER,
                            (int)invalidate_rectf.top-BORDER,
                            (int)invalidate_rectf.right+BORDER,
                            (int)invalidate_rectf.bottom+BORDER);
                }
        }
        else if(pentool_type == PENTYPE.TRIANGLE){
                mPath.reset();
                
                // Isosceles triangle in the drag box: apex at top centre, base along the bottom
                // edge.
                float le=Math.min(mX, x);
                float ri=Math.max(mX, x);
                float to=Math.min(mY, y);
                float bo=Math.max(mY, y);
                
                mPath.moveTo((le+ri)/2, to);
                mPath.lineTo(ri, bo);
                mPath.lineTo(le, bo);
                mPath.close();
                if (shape_invalidate_test_flag) {
                    if (!shape_touch_up_flag)
                        invalidate();
                }
                else {
                    mPath.computeBounds(invalidate_rectf,false);
                    invalidate((int)invalidate_rectf.left-BORDER,
                            (int)invalidate_rectf.top-BORDER,
                            (int)invalidate_rectf.right+BORDER,
                            (int)invalidate_rectf.bottom+BORDER);
                }
        }
        else if(pentool_type == PENTYPE.ROUNDRECT){
                mPath.reset();
                
                float le=Math.min(mX, x);
                float ri=Math.max(mX, x);
                float to=Math.min(mY, y);
                float bo=Math.max(mY, y);
                RectF rf= new RectF();
                rf.right=ri;              
                rf.top=to;                
                rf.left=le;            
                rf.bottom=bo;                         
                // Corner radii are a tenth of the box size: a 200 × 100 box gets 20 × 10 corners.
                mPath.addRoundRect(rf, ((float)ri-le)/10, ((float)bo-to)/10, Path.Direction.CCW);
                if (shape_invalidate_test_flag) {
                    if (!shape_touch_up_flag)
                        invalidate();
                }
                else {
                    mPath.computeBounds(invalidate_rectf,false);
                    invalidate((int)invalidate_rectf.left-BORDER,
                            (int)invalidate_rectf.top-BORDER,
                            (int)invalidate_rectf.right+BORDER,
                            (int)invalidate_rectf.bottom+BORDER);
                }
        }
        else if(pentool_type == PENTYPE.HEXAGON){
                mPath.reset();
                
                float le=Math.min(mX, x);
                float ri=Math.max(mX, x);
                float to=Math.min(mY, y);
                float bo=Math.max(mY, y);

                // E.g. box (0, 0)–(200, 100): wr_4 = 50 and hr_2 = 50 give vertices (50, 0), (150,
                // 0), (200, 50), (150, 100), (50, 100), (0, 50).
                float wr_4=((float)ri-le)/4;
                float hr_2=(bo-to)/2;

                mPath.moveTo(le+wr_4, to);
                mPath.lineTo(ri-wr_4, to);
                mPath.lineTo(ri, to+hr_2);
                mPath.lineTo(ri-wr_4, bo);
                mPath.lineTo(le+wr_4, bo);
                mPath.lineTo(le, bo-hr_2);
                mPath.close();
                if (shape_invalidate_test_flag) {
                    if (!shape_touch_up_flag)
                        invalidate();
                }
                else {
                    mPath.computeBounds(invalidate_rectf,false);
                    invalidate((int)invalidate_rectf.left-BORDER,
                            (int)invalidate_rectf.top-BORDER,
                            (int)invalidate_rectf.right+BORDER,
                            (int)invalidate_rectf.bottom+BORDER);
                }
        }
        else if(pentool_type == PENTYPE.STAR){
                mPath.reset();
                
                float le=Math.min(mX, x);
                float ri=Math.max(mX, x);
                float to=Math.min(mY, y);
                float bo=Math.max(mY, y);
                
                // Outer points lie at the top centre, a third of the height down on both sides,
                // and an eighth of the width in from each bottom corner. Each inner point is where
                // two star edges cross, solving k1(x − xa) + ya = k2(x − xb) + yb as x = (k1·xa −
                // k2·xb + yb − ya)/(k1 − k2). A zero-width or zero-height box divides by zero in
                // float, giving infinities or NaN rather than an exception.
                float width=ri-le;
                float height=bo-to;

                // 五个外顶点: 上(x1,to), 右(ri,y1), 右下(x2,bo), 左下(x3,bo), 左(le,y2)
                float x1=width/2+le;
                float y1=height/3+to;
                float x2=ri-width/8;
                float x3=width/8+le;
                float y2=height/3+to;

                // 五个内顶点为相邻两条边的交点
                float k1=(bo-to)/(x2-x1);
                float k2=(y2-y1)/(le-ri);
                float x4=(k1*x1-k2*ri+y1-to)/(k1-k2);
                float y4=k1*(x4-x1)+to;

                float k3=(bo-to)/(x2-x1);
                float k4=(bo-y1)/(x3-ri);
                float x5=(k3*x1-k4*ri+y1-to)/(k3-k4);
                float y5=k3*(x5-x1)+to;

                float k5=(y2-bo)/(le-x2);
                float k6=(bo-y1)/(x3-ri);
                float x6=(k5*x2-k6*ri+y1-bo)/(k5-k6);

                float k7=(y2-bo)/(le-x2);
                float k8=(bo-to)/(x3-x1);
                float x7=(k7*x2-k8*x1+to-bo)/(k7-k8);

                float k9=(y2-y1)/(le-ri);
                float k10=(bo-to)/(x3-x1);
                float x8=(k9*ri-k10*x1+to-y1)/(k9-k10);

                mPath.moveTo(x1,to);
                mPath.lineTo(x4,y4);
                mPath.lineTo(ri,y1);
                mPath.lineTo(x5,y5);
                mPath.lineTo(x2,bo);
                mPath.lineTo(x6,k5*(x6-x2)+bo);
                mPath.lineTo(x3,bo);
                mPath.lineTo(x7,k7*(x7-x2)+bo);
                mPath.lineTo(le,y2);
                mPath.lineTo(x8,k9*(x8-ri)+y1);
                mPath.close();
                if (shape_invalidate_test_flag) {
                    if (!shape_touch_up_flag)
                        invalidate();
                }
                else {
                    mPath.computeBounds(invalidate_rectf,false);
                    invalidate((int)invalidate_rectf.left-BORDER,
                            (int)invalidate_rectf.top-BORDER,
                            (int)invalidate_rectf.right+BORDER,
                            (int)invalidate_rectf.bottom+BORDER);
                }
        }
        else if(pentool_type == PENTYPE.ERASE){
                    // Eraser samples smooth the stroke with quadTo: the previous sample is the
                    // control point and the midpoint the end, e.g. (0, 0) then (20, 10) adds a
                    // curve ending at (10, 5). The dirty rectangle is the whole path's bounds,
                    // repainted even when the move was under the tolerance.
                    float dx = Math.abs(x - mX);
                    float dy = Math.abs(y - mY);
                        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                            if(x < 1 || y < 1 || x > view_width - 1 || y > view_height - 1)
                            {
                                Log.d(LOG_TAG, "touch_move, out of boundary, x = " + x + "y = " + y);
                                return;
                            }
                            if(mX < 1 || mY < 1 || mX > view_width - 1 || mY > view_height - 1)
                            {
                                Log.d(LOG_TAG, "touch_move, out of boundary, mX = " + mX + "mY = " + mY);
                                return;
                            }

                            mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);

                            mPath.set(mPath);
                            mX = x;
                            mY = y;
                        }
                        mPath.computeBounds(invalidate_rectf,false);
                        invalidate((int)invalidate_rectf.left-BORDER,
                                (int)invalidate_rectf.top-BORDER,
                                (int)invalidate_rectf.right+BORDER,
                                (int)invalidate_rectf.bottom+BORDER);
        }
    }

     
    /**
     * Replays the lift point through touch_move, then commits mPath into the bitmap with mPaint in
     * the state onDraw last gave it. OUT_INNER shapes get a fill pass in the inner colour and then
     * an outline; NONE discards the shape. For the pen, mPath is empty, so the final drawPath adds
     * nothing; its segments are already in the bitmap.
     */
    private void touch_up(float x, float y) {
        touch_move(x, y);
        
        if (mPath != null && mPaint != null) {
        
        if (pentool_type == PENTYPE.RECT
                ||pentool_type == PENTYPE.CIRCLE
                ||pentool_type == PENTYPE.ROUNDRECT
                ||pentool_type == PENTYPE.HEXAGON
                ||pentool_type == PENTYPE.TRIANGLE
                ||pentool_type == PENTYPE.STAR) {
            if (shape_filltype == FILLTYPE.OUT_INNER) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(shape_inner_color);
                mCanvas.drawPath(mPath, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(shape_out_color);
            }
            else if(shape_filltype == FILLTYPE.NONE) {
                mPath.reset();
                return;
            }
        }
        mCanvas.drawPath(mPath, mPaint);
        mPath.reset();
        }
    }
    
    /**
     * Commits the pending path as touch_up does, but without a final move; used when a new
     * touch-down or onDrawingViewExit finds a gesture still open.
     */
    private void touch_up_without_last_move() {
        Log.d("test", "enter touch_up_without_last_move");
        if (mPath != null && mPaint != null) {
            Log.d("test", "do touch_up_without_last_move");
            if (pentool_type == PENTYPE.RECT
                    ||pentool_type == PENTYPE.CIRCLE
                    ||pentool_type == PENTYPE.ROUNDRECT
                    ||pentool_type == PENTYPE.HEXAGON
                    ||pentool_type == PENTYPE.TRIANGLE
                    ||pentool_type == PENTYPE.STAR) {
                if (shape_filltype == FILLTYPE.OUT_INNER) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(shape_inner_color);
                    mCanvas.drawPath(mPath, mPaint);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setColor(shape_out_color);
                }
                else if(shape_filltype == FILLTYPE.NONE) {
                    mPath.reset();
                    return;
                }
            }
            mCanvas.drawPath(mPath, mPaint);
            mPath.reset();
        }
    }
     
    /**
     * View defines no onPause, so this runs only when the owning screen calls it; it stops the
     * periodic refresh.
     */
    protected void onPause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }    
    }
    
    ProgressDialog waitDialog; 
    
    Handler handler_refresh = null;
    Runnable runnable = null;
    private Timer timer = null;
    private TimerTask timerTask = null;
    
    /**
     * Also called by the owner. Every 180 s the timer thread posts runnable to handler_refresh,
     * which calls timeoutRefresh on the handler's thread; DrawingViewCreate must have set both,
     * and onPause or DrawingViewDestroy cancels the timer.
     */
    protected void onResume() {
        touch_dwn_cnt=0;
        invalidate();
        timer = new Timer();
        
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler_refresh.post(runnable);
            }
        };

        timer.scheduleAtFixedRate(timerTask, 180 * 1000, 180 * 1000);
    }
    
    /**
     * Periodic full repaint, skipped while a finger is down so it does not disturb a stroke in
     * progress.
     */
    public void timeoutRefresh()
    {
        Log.d(LOG_TAG, " Time out in" + touch_up_flag + '\n');
        if(touch_up_flag== true)
        {
        	touch_dwn_cnt=0;
            invalidate(0, 0, view_width, view_height);
        }
    }
    
    public void setEditTextView(LinearLayout editinput){
        this.editinput = editinput;
    }
    
    /**
     * onDraw applies paint_color to mPaint on every frame, so the change shows on the next
     * repaint.
     */
    public void setPaintColor(int paint_color) {
        this.paint_color = paint_color;
    }

    public void setPaintType(PENTYPE paint_typenew) {
        this.pentool_type = paint_typenew;
    }
    
    public void setPenType(TOOLPENTYPE typenew) {
        this.tool_pen_type = typenew;
    }
    
    public PENTYPE getPenTypeValue() {
        return pentool_type;
    }
    
    public TOOLPENTYPE getToolPenTypeValue() {
        return tool_pen_type;
    }
    
    /**
     * Returns red for any other pen type.
     */
    public int getCurrPenColor(TOOLPENTYPE pen_type) {
        int pen_color = Color.RED;
        
        switch(pen_type) {
        case PEN_PENCIL:
            pen_color = pen_color_pencil;
            break;
        case PEN_PEN:
            pen_color = pen_color_pen;
            break;
        case PEN_HIGHLIGHTER:
            pen_color = pen_color_highlighter;
            break;
        default:
            break;
        }
        return pen_color;
    }

    
    /**
     * paint_color changes on every call, even when the pen type is unknown and false is returned.
     */
    public boolean setPenColor(TOOLPENTYPE pen_type, int color) {
        boolean retval = true;
        this.paint_color=color;
        switch(pen_type) {
        case PEN_PENCIL:
            pen_color_pencil = color;
            break;
        case PEN_PEN:
            pen_color_pen = color;
            break;
        case PEN_HIGHLIGHTER:
            pen_color_highlighter = color;
            break;
        default:
            retval = false;
            break;
        }
        return retval;
    }
    
    /**
     * The same maximum for every pen type.
     */
    public int getPenWidthMaxLevel(TOOLPENTYPE pen_type) {
        return MAX_PENWIDTH_LEVEL;
    }                                 
    
    public int getCurrPenWidthLevel(TOOLPENTYPE pen_type) {
        int temp_penw_level = DEFAULT_PENWIDTH_LEVEL;
        
        switch(pen_type) {
        case PEN_PENCIL:
            temp_penw_level = penw_level_pencil;
            break;
        case PEN_PEN:
            temp_penw_level = penw_level_pen;
            break;
        case PEN_HIGHLIGHTER:
            temp_penw_level = penw_level_highlighter;
            break;
        default:
            break;
        }
        return temp_penw_level;
    }    
    
    public int getEraserSizeMaxLevel() {
        return MAX_ERASER_SIZE_LEVEL;
    }
    
    public int getCurrEraserSizeLevel() {
        return eraser_size_level;
    }
    
    /**
     * Levels 1–3 give 3, 6 or 9 × truewidth × PEN_UNIT; any other value, including 0 or negatives,
     * gives 12. At 160 dpi level 2 is 9.6 px. The level is stored as given and true is always
     * returned.
     */
    public boolean setEraserSize(int new_eraser_size_level) {

        boolean retval = true;
        
        eraser_size_level = new_eraser_size_level;
        Log.d(LOG_TAG, "setEraserSize, eraser_size_level = " + eraser_size_level);
        
        if (eraser_size_level == 1) {
            eraser_size = 3 * truewidth * PEN_UNIT;
        }
        else if (eraser_size_level == 2)
            eraser_size = 6 * truewidth * PEN_UNIT;
        else if (eraser_size_level == 3)
            eraser_size = 9 * truewidth * PEN_UNIT;
        else
            eraser_size = 12 * truewidth * PEN_UNIT;
        
        return retval;
    }
    
    /**
     * Stores the level for the pen type and derives paint_width; the highlighter is two levels
     * wider. At 240 dpi level 1 gives 2.4 px for pencil or pen and 7.2 px for the highlighter.
     * Levels are not clamped, and unknown types leave paint_width unchanged yet still return true.
     */
    public boolean setPenWidth(TOOLPENTYPE pen_type, int new_penwidth_level) {
        boolean retval = true;
        
        switch(pen_type) {
        case PEN_PENCIL:
            penw_level_pencil = new_penwidth_level;
            paint_width = new_penwidth_level * truewidth * PEN_UNIT;
            break;
        case PEN_PEN:
            penw_level_pen = new_penwidth_level;
            paint_width = new_penwidth_level * truewidth * PEN_UNIT;
            break;
        case PEN_HIGHLIGHTER:
            penw_level_highlighter = new_penwidth_level;
            paint_width = (new_penwidth_level+2) * truewidth * PEN_UNIT;
            break;
        default:
            break;
        }
        Log.d(LOG_TAG, " setPenWidth, paint_width = " + paint_width);
        return retval;
    }
    
    /**
     * truewidth is 0 until DrawingViewCreate or DrawingToolParamsinit runs, so the check refuses
     * to set a width that would come out as 0.
     */
    public boolean setPaintWidth(int new_width_level){
        boolean retval = false;
        if(truewidth > 0){
            paint_width = new_width_level * truewidth * PEN_UNIT;
            retval = true;
            Log.d(LOG_TAG, " setPaintWidth, paint_width = " + paint_width);
        }
        else{
            Log.e(LOG_TAG, " setPaintWidth, truewidth = " + truewidth);
        }
        
        return retval;
    }
    
    private void setPaintStyle(Paint.Style style) {
        this.style = style;
    }
    
    
    public Point getCursorPos() {
        return pt;
    }
    
    /**
     * onDraw already uses text_color for the TEXT tool; paint_color is also updated only while
     * that tool is active.
     */
    public void setTextColor(int color) {
        text_color= color;
        if (getPenTypeValue() == PENTYPE.TEXT) {
            paint_color=color;
        }
    }  
    
    public int getTextColor() {
        return text_color ;
    }  
    
    /**
     * Sets the size in px directly; text_size_level is left unchanged.
     */
    public void setTextSize(int textsize) {
        this.paint_size = textsize;
    }  
    
    public int getTextSize() {
        return this.paint_size;
    }  

    public int getTextSizeLevel() {
        return text_size_level;
    }

    /**
     * Read by drawTextLineWrap as the right limit for wrapping.
     */
    public int getDrawingViewWidth(){
        return view_width;
    }

    public int getDrawingViewHeight(){
        return view_height;
    }
    
    /**
     * Copies mBitmap to the screen, rebuilds mPaint from the tool fields, and draws the
     * in-progress mPath on the screen canvas only. The paint state left here is also what pen
     * segments, touch_up and the text helpers reuse when drawing into mBitmap. Nothing of the
     * sketch is drawn until DrawingViewCreate has supplied bitmap, paint and path.
     */
    @Override
    public void onDraw(Canvas canvas){
         super.onDraw(canvas); 
         
         if (canvas != null) {
             if (mBitmap != null && mPaint != null  && mPath != null) {
                 // 绘图
                 canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
                 // The eraser may have left CLEAR on the shared paint, so the transfer mode is
                 // reset every frame.
                 mPaint.setXfermode(null);
                 mPaint.setColor(paint_color);

                 if (pentool_type == PENTYPE.TEXT) {
                     mPaint.setStyle(Paint.Style.FILL);
                     mPaint.setColor(text_color);
                 }
                 else{
                     mPaint.setStyle(style);
                 }

                 mPaint.setStrokeWidth(paint_width);
                 mPaint.setTextSize(paint_size);
                 mPaint.setPathEffect(null);

                 if (pentool_type == PENTYPE.PEN) {
                    if (tool_pen_type == TOOLPENTYPE.PEN_PENCIL) {
                        mPaint.setAntiAlias(false);
                        mPaint.setDither(false);
                        DashPathEffect dpe;
                        // Pencil strokes are dashed, and the dash widens with the level: level 1
                        // is 2 px on and 2 px off, any level above 3 or below 1 is 4 px on and 5.6
                        // px off, all with phase 1.
                        if (penw_level_pencil == 1) {
                            dpe = new DashPathEffect(new float[] { 2, 2, 2, 2  }, 1f);
                        }
                        else if (penw_level_pencil == 2) {
                            dpe = new DashPathEffect(new float[] { 2, 2.5f, 2,2.5f  }, 1f);
                        }
                        else if (penw_level_pencil == 3) {
                            dpe = new DashPathEffect(new float[] { 3, 4.5f, 3, 4.5f  }, 1f);
                        }
                        else {
                            dpe = new DashPathEffect(new float[] { 4, 5.6f, 4, 5.6f  }, 1f);
                        }
                        mPaint.setPathEffect (dpe);
                        }
                        else if (tool_pen_type == TOOLPENTYPE.PEN_PEN) {
                            mPaint.setAntiAlias(true);
                            mPaint.setDither(true);
                            mPaint.setFlags( Paint.ANTI_ALIAS_FLAG); 
                        }
                    }
                    else if (pentool_type == PENTYPE.ERASE) {
                        // The transparent eraser returns before drawing mPath here: onTouchEvent
                        // already draws its path into mBitmap, and the CLEAR mode stays on mPaint
                        // for that use.
                        mPaint.setStrokeWidth(eraser_size);
                        if(transparent_eraser_flag) {
                            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            return;
                        }
                        mPaint.setColor(Color.WHITE);
                    }

                    if (pentool_type == PENTYPE.RECT
                            ||pentool_type == PENTYPE.CIRCLE
                            ||pentool_type == PENTYPE.ROUNDRECT
                            ||pentool_type == PENTYPE.HEXAGON
                            ||pentool_type == PENTYPE.TRIANGLE
                            ||pentool_type == PENTYPE.STAR) {
                        // During a drag each fill type previews as it will commit: OUT_INNER draws
                        // a fill pass and then an outline, and NONE shows nothing.
                        if (shape_filltype == FILLTYPE.OUT_ONLY) {
                            mPaint.setStyle(Paint.Style.STROKE);
                            mPaint.setColor(shape_out_color);
                        }
                        else if(shape_filltype==FILLTYPE.INNER_ONLY) {
                            mPaint.setStyle(Paint.Style.FILL);
                            mPaint.setColor(shape_inner_color);
                        }
                        else if (shape_filltype == FILLTYPE.OUT_INNER) {
                            mPaint.setStyle(Paint.Style.FILL);
                            mPaint.setColor(shape_inner_color);
                            
                            canvas.drawPath(mPath, mPaint);
                            mPaint.setStyle(Paint.Style.STROKE);
                            mPaint.setColor(shape_out_color);
                        }
                        else if(shape_filltype == FILLTYPE.NONE) {
                            return;
                        }
                    }
                    canvas.drawPath(mPath, mPaint);
                    }
            }
        }
        
    /*
     * 喷枪效果画图
     * 输入
     * 	count 粒子数
     * 	cx,cy 原心
     * 	radius 散射半径
     */
    public void sprayGenerate(int count, float cx, float cy, int radius){
        // Drops count dots around (cx, cy) in random directions at a uniform random distance below
        // radius, so dots are denser near the centre; each dot uses mPaint's current width and
        // colour.
        int loop =0;
        float angle, r;
        for(; loop<count; loop++){
            angle = (float) (Math.random()*Math.PI*2);    // 随机的角度值[0, 2π]
            r = (float) (Math.random()*radius);      // 随机的半径长度散射粒子
            float x = (float) (cx+Math.cos(angle)*r);
            float y = (float) (cy+Math.sin(angle)*r);
            mCanvas.drawPoint(x, y, mPaint);
        }
    }


    /**
     * If a gesture is still open when leaving, its pending path is committed so the stroke or
     * shape is not lost.
     */
    public void onDrawingViewExit(){
        Log.d(LOG_TAG, "onDrawingViewExit!");
        if(touch_state_machine != 0){
            Log.d(LOG_TAG, "call touch_up_without_last_move!");
            touch_up_without_last_move();
        }
    }         
    
    /**
     * Events within one pixel of the drawing area's edge, or outside it, are ignored entirely, UP
     * included; the open-gesture counter covers that case. Returning true for every event, DOWN
     * included, keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retval = true;

        float x1 = event.getX();
        float y1 = event.getY();
        
        if ((x1 < 1 || y1 < 1 || x1 > view_width - 1 || y1 > view_height - 1)) {      // 如果在画布边缘或外面(1像素内)，均不响应
            return retval;
        }
        
        try {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("test","touch_down");
                // A previous gesture whose UP was ignored is committed before the new one starts.
                if(touch_state_machine != 0)
                    touch_up_without_last_move();
                touch_state_machine ++;
                touch_up_flag = false;

                if(pentool_type == PENTYPE.PEN ||
                	pentool_type == PENTYPE.CIRCLE ||
            		pentool_type == PENTYPE.RECT ||
            		pentool_type == PENTYPE.LINE)
                {
                	touch_dwn_cnt++;
                	if(touch_dwn_cnt > 25)
                	{
                		
                	}
                }
                else
                    touch_dwn_cnt = 0;

                touch_start(x1, y1);
                break;
            case MotionEvent.ACTION_UP:
                touch_state_machine--;
                touch_up_flag = true;

                if(pentool_type == PENTYPE.CIRCLE 
						|| pentool_type == PENTYPE.LINE
                         || pentool_type == PENTYPE.RECT)
                	{}
                Log.d("test","touch_up");
                // touch_up replays the lift point through touch_move first; it receives the
                // position moved one pixel right and down.
                touch_up(x1+1, y1+1);
                invalidate(0, 0, view_width, view_height);    // 保证手势按下后抬起仍能画出
                if(touch_dwn_cnt > 25)
                	touch_dwn_cnt = 0;
                
				if (pentool_type == PENTYPE.RECT
						|| pentool_type == PENTYPE.CIRCLE
						|| pentool_type == PENTYPE.ROUNDRECT
						|| pentool_type == PENTYPE.HEXAGON
						|| pentool_type == PENTYPE.TRIANGLE
						|| pentool_type == PENTYPE.STAR) {
                    // For shapes, later moves skip preview repaints until batched history samples
                    // clear the flag.
                    shape_touch_up_flag = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touch_up_flag = false;
                // Batched samples since the last event are replayed in order before the current
                // one, so fast strokes keep their intermediate points.
                int historySize = event.getHistorySize();
                for (int i=0;i < historySize;i++){
                    touch_move((char) event.getHistoricalX(i), (char) event.getHistoricalY(i));
                    shape_touch_up_flag=false;
                }
                touch_move(x1, y1);
                
                // The transparent eraser's whole accumulated path is redrawn into the bitmap on
                // each move; CLEAR over already cleared pixels changes nothing.
                if(transparent_eraser_flag && pentool_type==PENTYPE.ERASE)
                    mCanvas.drawPath(mPath, mPaint);
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Mike onTouchEvent Error" ,e.toString());
        }
        retval = true;
        return retval;
    }//onTouchEvent
    
    public int getCurrShapePenWidthLevel() {
        return shape_penwidth_level;
    }

    public int getCurrShapeOutColor() {
        return shape_out_color;
    }

    public int getCurrShapeInnerColor() {
        return shape_inner_color;
    }
    
    public FILLTYPE getShapeFillType() {
        return shape_filltype;
    }
    
    public void setShapeFillType(FILLTYPE type) {
        shape_filltype = type;
    }
    
    public int getShapePenWidthMaxLevel() {
        return MAX_PENWIDTH_LEVEL;
    }                                 
    
    /**
     * Clamps the level to 1..4, e.g. 0 becomes 1 and 7 becomes 4; paint_width changes only while a
     * shape tool is active, otherwise only the level is stored.
     */
    public void setShapePenWidth(int new_penwidth_level) {
        
        int MaxPenWidthLevel = getShapePenWidthMaxLevel();
        if (new_penwidth_level < 1) {
            new_penwidth_level = 1;
        }
        else if (new_penwidth_level > MaxPenWidthLevel) {
            new_penwidth_level = MaxPenWidthLevel;
        }
        shape_penwidth_level = new_penwidth_level;
        
        if (pentool_type == PENTYPE.RECT
                ||pentool_type == PENTYPE.CIRCLE
                ||pentool_type == PENTYPE.ROUNDRECT
                ||pentool_type == PENTYPE.HEXAGON
                ||pentool_type == PENTYPE.TRIANGLE
                ||pentool_type == PENTYPE.STAR) {
            paint_width = new_penwidth_level * truewidth * PEN_UNIT;
            Log.d(LOG_TAG, " setShapePenWidth, paint_width = " + paint_width);
        }
    }                                 
    
    public void setShapeOutColor(int out_color) {
        shape_out_color = out_color;
    }
    
    public void setShapeInnerColor(int inner_color) {
        shape_inner_color = inner_color;
    }
    
    /**
     * Same clamp and width rule as setShapePenWidth, setting fill type and both colours together.
     */
    public void setShapeSetting(FILLTYPE filltype, int penwidth_level, int out_color, int inner_color) {

        int MaxPenWidthLevel = getShapePenWidthMaxLevel();
        if (penwidth_level < 1) {
            penwidth_level = 1;
        }
        else if (penwidth_level > MaxPenWidthLevel) {
            penwidth_level = MaxPenWidthLevel;
        }
        shape_filltype = filltype;
        shape_penwidth_level = penwidth_level;
        shape_out_color = out_color;
        shape_inner_color = inner_color;
        
        if (pentool_type == PENTYPE.RECT
                ||pentool_type == PENTYPE.CIRCLE
                ||pentool_type == PENTYPE.ROUNDRECT
                ||pentool_type == PENTYPE.HEXAGON
                ||pentool_type == PENTYPE.TRIANGLE
                ||pentool_type == PENTYPE.STAR) {
            paint_width = penwidth_level * truewidth * PEN_UNIT;
            Log.d(LOG_TAG, " setShapePenWidth, paint_width = " + paint_width);
        }
    }                                                                     
    
    /**
     * Restores every shape default; the width rule matches setShapePenWidth.
     */
    public void setShapeDefaultSetting() {
        shape_filltype = shape_filltype_default;
        shape_penwidth_level = shape_penwidth_level_default;
        shape_out_color = shape_out_color_default;
        shape_inner_color = shape_inner_color_default;
        
        if (pentool_type == PENTYPE.RECT
                ||pentool_type == PENTYPE.CIRCLE
                ||pentool_type == PENTYPE.ROUNDRECT
                ||pentool_type == PENTYPE.HEXAGON
                ||pentool_type == PENTYPE.TRIANGLE
                ||pentool_type == PENTYPE.STAR) {
            paint_width = shape_penwidth_level * truewidth * PEN_UNIT;
            Log.d(LOG_TAG, " setShapePenWidth, paint_width = " + paint_width);
        }
    }                                 


    /**
     * Levels 0 to 4 map to 18, 22, 26, 30 and 34 px (18 + 4 × level); any other value resets the
     * level to 0 and the size to 18.
     */
    public void setTextSizeByLevel(int new_text_size_level) {

        text_size_level = new_text_size_level;
    
    
        switch(text_size_level) {
            case 0:
                this.paint_size = 18;
                break;
            case 1:
                this.paint_size = 22;
                break;
            case 2:
                this.paint_size = 26;
                break;
            case 3:
                this.paint_size = 30;
                break;
            case 4:
                this.paint_size = 34;
                break;
            default:
                text_size_level = 0;
                this.paint_size = 18;
                break;
        }
    }

}

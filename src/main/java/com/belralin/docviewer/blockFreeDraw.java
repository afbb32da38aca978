/*
 * Holds the free-hand strokes of one drawing block, draws them on an Android Canvas, and turns a
 * centre line of single-point strokes into filled outline strokes. Raw strokes live in strokeList,
 * and removeLastElement and addLastElement move the newest stroke back and forth between it and
 * the bufferStrokeList stack. The outline path works on mainLine, whose vertices are the first
 * point of each stroke. addPoints cuts its corners, deletePoints thins it, and
 * computeMainLineCrossPoint cuts it into pieces in mLines where it crosses itself. getLinesOutline
 * then offsets each piece by half its width into the shared rulePoints and notRulePoints lists,
 * trims their loops, and closes them with caps into strokeListForC, whose first stroke
 * setannotInkTD exports unscaled with y flipped.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public class blockFreeDraw
{
	public static final int BLOCK_POS_START = 0;
	public static final int BLOCK_POS_BOTH  = 1;
	public static final int BLOCK_POS_END   = 2;
	/**
	 * Colour that getPathForWord sets on the paint before drawing, and that addToStrokeList gives
	 * to every outline it builds; paintAlpha plays the same role for alpha in getPathForWord.
	 */
	private int pColor = Color.RED;
	private int paintAlpha = 255;
	private int width;
	public int chapterIndex;
	/**
	 * Must be set before getBlockMinx or getBlockMiny, which divide it by mscale.
	 */
	public PointF sPoint;
	public int pageNum;
	/**
	 * Scratch reference overwritten by getPath and getPathForWord with the stroke currently being
	 * drawn.
	 */
	public StrokeFreeDraw mStrokeElement;
	/**
	 * Raw strokes in drawing order; getPath and getPathForWord draw from it, and the stack moves
	 * take from or put back onto its end.
	 */
	public ArrayList strokeList;
	/**
	 * Pieces of mainLine cut off at self-crossings, each wrapped in its own blockFreeDraw whose
	 * mainLine is the piece; filled only by copyStrokeList and read by getLinesOutline.
	 */
	public ArrayList mLines;
	/**
	 * Factor between stored stroke coordinates and unscaled ones: getBlockMinx, getBlockMiny and
	 * setannotInkTD divide by it, and drawPath scales the canvas by its inverse.
	 */
	public float mscale;
	/**
	 * When 1, addStroke also puts each new stroke into strokeListForC; getType returns it.
	 */
	public int mode;
	private ArrayList points;
	private int strokeListSize;
	private int size; 
	/**
	 * getPathForWord reuses this Path, resetting it before each piece, and allocates it only while
	 * it is still null.
	 */
	public Path mPath;
	/**
	 * When false, getPath draws every stroke except the last.
	 */
	public boolean isOpenScrawl = true;
	public static boolean isOpenScrawlTwo = false;
	/**
	 * Output strokes: closed outlines from addToStrokeList, shapes from addHeadToStrokeList, and
	 * strokes added while mode is 1; getStrokeListSize, getStrokeFreeDraw and setannotInkTD read
	 * it.
	 */
	public  ArrayList strokeListForC;
	/**
	 * Stack of strokes taken off strokeList by removeLastElement; addLastElement pushes the newest
	 * one back.
	 */
	public  ArrayList bufferStrokeList;
	/**
	 * Centre line for outlines: only the first point and the stroke width of each element are
	 * read. It is null until a caller sets it, and several methods replace it with a new list
	 * rather than editing it in place.
	 */
	public ArrayList mainLine;
	/**
	 * The two offset sides of the centre line. getLineOutline adds to both lists or to neither, so
	 * they stay the same length; computeOutLineCrossPoint trims each one separately, so their
	 * lengths may differ afterwards.
	 */
	public ArrayList rulePoints = new ArrayList();
	public ArrayList notRulePoints = new ArrayList();
	/**
	 * Previous, current and next vertex, which getLineOutline loads before each
	 * computePointsBounds call; that method takes no coordinates of its own.
	 */
	private float lastx,lasty,currentx,currenty,nextx,nexty;
	/**
	 * Decides which of the two candidate offset points goes to rulePoints at the next vertex.
	 * getLineOutline resets it to true, and some corner branches refresh it from the side of the
	 * outgoing segment the new rule point lies on.
	 */
	private boolean currentRule;
	
	
	/**
	 * Only the four stroke lists are created here; mainLine and sPoint stay null until a caller
	 * sets them.
	 */
	public blockFreeDraw(float scale)
	{
		this.mscale = scale;
		strokeList = new ArrayList();
		strokeListForC = new ArrayList();
		bufferStrokeList = new ArrayList();
		mLines = new ArrayList();
	}
	
	/**
	 * Moves the last element of bufferStroke to the end of stroke, so both lists act as stacks,
	 * and does nothing when bufferStroke is empty. For example, stroke [A] with bufferStroke [B,
	 * C] becomes [A, C] and [B].
	 */
	private void strokeAddAndRemove(ArrayList stroke,ArrayList bufferStroke)
	{
		
		int size = bufferStroke.size();
		
		if (size > 0)
		{
			stroke.add(bufferStroke.get(size - 1));
			bufferStroke.remove(size - 1);
		}
	}
	
	public int getType()
	{
		return this.mode;
	}
	
	public void setPaintAlpha(int alpha)
	{
		this.paintAlpha = alpha;
	}
	
	public void setPaintWidth(int s)
	{
		this.width = s;
	}
	
	public float getMscale()
	{
		return this.mscale;
	}
	
	public void setpColor(int color)
	{
		this.pColor = color;
	}
	
	public void addStroke(StrokeFreeDraw mStroke)
	{
		strokeList.add(mStroke);
		if (mode == 1)
			strokeListForC.add(mStroke);
	}
	
	/**
	 * Counts strokeListForC, not strokeList; Size() counts strokeList.
	 */
	public int getStrokeListSize()
	{
		return strokeListForC.size();
	}
	
	public ArrayList getStrokeListForC()
	{
		return strokeListForC;
	}
	
	/**
	 * Returns the number of strokes on the stack, not the list itself.
	 */
	public int getBufferStrokeList()
	{
		return bufferStrokeList.size();
	}
	
	/**
	 * Indexes strokeListForC; an index outside 0 to size − 1 makes ArrayList throw.
	 */
	public StrokeFreeDraw getStrokeFreeDraw(int index)
	{
		return (StrokeFreeDraw) strokeListForC.get(index);
	}
	
	/**
	 * Cuts the corners of mainLine by replacing every pair of neighbouring vertices with points a
	 * quarter and three quarters of the way between them, while keeping the first and last
	 * vertices, so n vertices become 2n. For x0 = 0 and x1 = 8 the new x values are 2 and 6. Each
	 * new point takes the width of the first vertex of its pair.
	 */
	public void addPoints()  //添加辅助点
	{
		boolean isNeedAdd = false;
		ArrayList mTemLines = new ArrayList();
		if (mainLine == null || mainLine.size() < 2)
		{
			return ;
		}
		else 
			addTime++;
		int mainLen = mainLine.size();
		StrokeFreeDraw firstStroke,secondStroke;
		for (int index = 0;index < mainLen - 1;index++)
		{
			firstStroke = (StrokeFreeDraw)mainLine.get(index);
			secondStroke = (StrokeFreeDraw)mainLine.get(index + 1);
			float x0 = firstStroke.getPointList().get(0).x;
			float y0 = firstStroke.getPointList().get(0).y;
			float x1 = secondStroke.getPointList().get(0).x;
			float y1 = secondStroke.getPointList().get(0).y;
			float width = firstStroke.getPaintStrokeWidth();
			if (index == 0)
			{
				mTemLines.add(firstStroke);
			}
			StrokeFreeDraw sfd1 = new StrokeFreeDraw();
			float newX1 = 0.75f * x0 + 0.25f * x1;
			float newY1 = 0.75f * y0 + 0.25f * y1;
			sfd1.addPoint(newX1, newY1);             
			sfd1.setPaintStrokeWidth(width);
			mTemLines.add(sfd1);
			StrokeFreeDraw sfd2 = new StrokeFreeDraw();
			float newX2 = 0.25f * x0 + 0.75f * x1;
			float newY2 = 0.25f * y0 + 0.75f * y1;
			sfd2.addPoint(newX2, newY2);  
			sfd2.setPaintStrokeWidth(width);
			mTemLines.add(sfd2);
			if (index == mainLen - 2 )
			{
				mTemLines.add(secondStroke);
			}
			isNeedAdd = true;
		}
		if (isNeedAdd)
			mainLine = mTemLines;
		// addTime is a field that is never reset, so only the first call on an object runs a
		// second pass, and every later call runs one. Over two passes, 3 vertices become 6 and
		// then 12.
		if (addTime < 2 && mainLine.size() >= 2)
			addPoints();
	}
	
	public int Size()
	{
		return strokeList.size();
	}
	
	/**
	 * Draws each stroke of strokeList, minus the last one when isOpenScrawl is false, as its own
	 * Path, taking colour, alpha and width from that stroke. Every drawn stroke needs at least one
	 * point, because its first point is read unconditionally.
	 */
	public void getPath(Canvas canvas,Paint paint)
	{
		if (isOpenScrawl)
			strokeListSize = strokeList.size();
		else
			strokeListSize = strokeList.size() - 1;
		if (strokeList.size() > 0)
		{
			for (int i = 0;i < strokeListSize;i++)
			{
				Path p = new Path();
				mStrokeElement = (StrokeFreeDraw) strokeList.get(i);
				ArrayList points = mStrokeElement.getPointList();
				int size = points.size();
				p.moveTo(((StrokeFreeDraw.GPoint)points.get(0)).x,((StrokeFreeDraw.GPoint)points.get(0)).y);
				// Each point serves as a quadratic control point, and each curve ends at the
				// midpoint to the next point; the closing lineTo reaches the real last point,
				// which no midpoint touches. Points (0,0), (4,0), (4,4) give curves ending at
				// (2,0) and (4,2), then a line to (4,4).
				for ( int j = 0;j < size - 1;j++)
				{
					p.quadTo(((StrokeFreeDraw.GPoint)points.get(j)).x,
							 ((StrokeFreeDraw.GPoint)points.get(j)).y, 
							 (((StrokeFreeDraw.GPoint)points.get(j)).x + ((StrokeFreeDraw.GPoint)points.get(j + 1)).x) / 2, 
							 (((StrokeFreeDraw.GPoint)points.get(j)).y + ((StrokeFreeDraw.GPoint)points.get(j + 1)).y)/2);
				}
				p.lineTo(((StrokeFreeDraw.GPoint)points.get(size - 1)).x, 
						 ((StrokeFreeDraw.GPoint)points.get(size - 1)).y);
				paint.setColor(mStrokeElement.getpColor());
				paint.setAlpha(mStrokeElement.getPaintAlpha());
				paint.setStrokeWidth(mStrokeElement.getPaintStrokeWidth());
				canvas.drawPath(p, paint);
			}
		}
	}
	
	/**
	 * Thins mainLine: it keeps the first vertex, then keeps each later vertex only if it is more
	 * than 3 units from the last kept vertex and differs from it in both x and y. Lists of two or
	 * fewer vertices are left alone, and mainLine must not be null.
	 */
	public void deletePoints()  //删除无效点
	{
		int size = mainLine.size();
		ArrayList<StrokeFreeDraw> mTemLines = new ArrayList<StrokeFreeDraw>();
		if (size > 2)
		{
			mTemLines.add((StrokeFreeDraw)mainLine.get(0));
			for (int i = 1;i < size;i++)
			{
				// Compares against the last kept vertex, not the previous input vertex. Starting
				// from (0,0), (2,2) is dropped at about 2.83, (5,1) is kept at about 5.10, and
				// (5,9) is then dropped because its x equals 5.
				StrokeFreeDraw f = (StrokeFreeDraw)mTemLines.get(mTemLines.size() - 1);
				StrokeFreeDraw s = (StrokeFreeDraw)mainLine.get(i);
				float x0 = f.getPointList().get(0).x;
				float y0 = f.getPointList().get(0).y;
				float x1 = s.getPointList().get(0).x;
				float y1 = s.getPointList().get(0).y;
				float length = getDistance(x0, y0, x1, y1);  //两点间距离
				if (length > 3 && x0 != x1 && y0 != y1)
				{
					mTemLines.add(s);
					//保证相邻的两个点既不斜率为无穷大，也不为零
				}
				
			}
			mainLine = mTemLines;
		}
	}
	
	public float getDistance(float x0, float y0, float x1, float y1)  //得到两点之间的距离
	{
		float dis = (float) Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
		return dis;
	}
	
	/**
	 * Cuts mainLine where it crosses itself. Segment i (vertices i and i+1), starting at i = 2, is
	 * tested against each earlier segment j that shares no vertex with it (j < i − 1). Two
	 * segments cross when each one's endpoints lie on opposite sides of, or on, the other's line y
	 * = kx + b, with vertical segments handled by comparing x values. The first crossing found
	 * calls copyStrokeList(i), and recursion restarts the scan on the shortened mainLine.
	 */
	public void computeMainLineCrossPoint(){  //计算原始交叉点
		boolean isCross = false;
		StrokeFreeDraw fs,ss,fs1,ss1;
		double x0,y0,x1,y1;
		double k0,b0;
		k0 = 0;
		b0 = 0;
		int length = mainLine.size();
		if (length > 0 && length >= 4)
		{
			for (int i = 2;i <= length - 2;i++)
			{
				ss = (StrokeFreeDraw)mainLine.get(i + 1);
				fs = (StrokeFreeDraw)mainLine.get(i);
				x0 = ss.getPointList().get(0).x;
				y0 = ss.getPointList().get(0).y;
				x1 = fs.getPointList().get(0).x;
				y1 = fs.getPointList().get(0).y;
				// A zero-length segment has no line, so it is skipped.
				if (x0 == x1 && y0 == y1)
					continue;
				if (x0 != x1 || y0 != y1)
				{
					// Only reached with distinct endpoints, so this holds exactly when the segment
					// is not vertical; k0 and b0 are then its slope and intercept.
					if(x0 != x1 || y0 == y1)
					{
						k0 = (y0 - y1)/(x0 - x1);
						b0 = (y0 * x1 - y1 * x0) / (x1 - x0);
					}		
					for (int j = 0;j < i -1;j++)
					{
						fs1 = (StrokeFreeDraw) mainLine.get(j);
						ss1 = (StrokeFreeDraw) mainLine.get(j + 1);
						float xx0 = fs1.getPointList().get(0).x;
						float yy0 = fs1.getPointList().get(0).y;
						float xx1 = ss1.getPointList().get(0).x;
						float yy1 = ss1.getPointList().get(0).y;
						if (xx0 == xx1 && yy0 == yy1)
							continue;
						if (xx0 != xx1 || yy0 != yy1)
						{
							// Segment j is vertical. A vertical segment i counts as parallel and
							// is skipped; otherwise a crossing needs x0 and x1 on opposite sides
							// of (or on) x = xx0, and j's endpoints on opposite sides of segment
							// i's line.
							if (xx0 == xx1 && yy0 != yy1)
							//判断是否为两条边交叉
							{
								if ((x0 != x1 
										&& ((x0 - xx0) * (x1 - xx0) > 0 || (xx0 * k0 + b0 - yy0) * (xx1 * k0 + b0 - yy1) > 0) 
										) ||
									x0 == x1)
									continue;
								else {
									isCross = true;
									copyStrokeList(i);
									break;
								}
							}else{
								// Segment j has slope k1 and intercept b1. A vertical segment i
								// crosses it when its ends straddle that line and its x lies
								// between xx0 and xx1; any other segment i crosses it when each
								// segment straddles the other's line. A product of zero, meaning a
								// touching end, counts as a crossing.
								double k1 = (yy0 - yy1)/(xx0 - xx1);
								double b1 = (yy1 * xx0 - yy0 * xx1) / (xx0 - xx1);
								if (x0 == x1
									&& ((k1 * x0 + b1 -y0) * (k1 * x1 + b1 -y1) > 0 || (x0 - xx1) * (x0 - xx0) > 0)
									) continue;
								else if (x0 != x1
										&& ((k1 * x0 + b1 -y0) * (k1 * x1 + b1 -y1) > 0 || (xx0 * k0 + b0 - yy0) * (xx1 * k0 + b0 - yy1) > 0) 
										)
									continue;
								else {
									isCross = true;
									copyStrokeList(i);
									break;
								}
							
							}
						}
					}
				}
				// The inner break leaves only the j loop; this one stops the i loop because
				// mainLine has just been replaced.
				if (isCross) break;
			}
		}
		// Each cut drops the first i − 1 vertices, at least one, so the recursion ends. With 8
		// vertices and a crossing at i = 4, 5 vertices remain.
		if (mainLine.size() >= 4 && isCross)
			computeMainLineCrossPoint();
	}

	/**
	 * Removes loops where one offset side crosses itself. For each segment i it looks for a later
	 * segment j, at least two segments on, such that each segment straddles the other's line. It
	 * records i, the intersection and j, then jumps past j, so each segment takes part in at most
	 * one crossing. Vertical segments are skipped, and j never reaches the final segment.
	 */
	public void computeOutLineCrossPoint(ArrayList marray,boolean b)   //计算轮廓交叉点
	{
		ArrayList cPoints = new ArrayList();
		ArrayList mTemLines = new ArrayList();
		int size = marray.size();
		if (size >= 4)
			for (int i = 0;i <= size - 4;i++)
			{
				PointF pf1 = (PointF) marray.get(i);
				PointF pf2 = (PointF) marray.get(i + 1);
				float x0 = pf1.x;
				float y0 = pf1.y;
				float x1 = pf2.x;
				float y1 = pf2.y;
				if (x1 == x0)
					continue;
				float k0 = (y1 - y0)/(x1 - x0); 
				float b0 = (y1 * x0 - y0 * x1)/(x0 - x1);
				for (int j = i + 2;j < size - 2;j++)
				{
					PointF pf3 = (PointF) marray.get(j);
					PointF pf4 = (PointF) marray.get(j + 1);
					float x2 = pf3.x;
					float y2 = pf3.y;
					float x3 = pf4.x;
					float y3 = pf4.y;
					if (x2 == x3)
						continue;
					float k1 = (y3 - y2)/(x3 - x2);
					float b1 = (y3 * x2 - y2 * x3)/(x2 - x3);
					if ((k1 * x0 + b1 -y0) * (k1 * x1 + b1 -y1) > 0)
						continue;
					if ((x2 * k0 + b0 - y2) * (k0 * x3 + b0 - y3 ) > 0)
						continue;
					// The lines y = k0x + b0 and y = k1x + b1 meet where their y values agree. For
					// (0,0)–(4,4) and (0,4)–(4,0), k0 = 1, b0 = 0, k1 = −1 and b1 = 4, so x = 4 /
					// 2 = 2 and y = 2.
					float x = (b1 - b0)/(k0 - k1);
					float y = k0 * x + b0;
					ArrayList arr = new ArrayList();
					arr.add(i);     //第i段
					arr.add(x);
					arr.add(y);
					arr.add(j);
					cPoints.add(arr);
					// Setting i to j makes the loop's i++ resume at segment j + 1, after the loop
					// just found.
					i = j;
					break;        //默认一段折线只交叉一次
				}
			}
		// For each crossing it keeps points t through i, adds the intersection and resumes after
		// j, so points i+1 through j, the loop, are dropped. With 10 points and a crossing between
		// i = 2 and j = 6, the result is points 0–2, the intersection, then points 7–9. The tail
		// is copied only when at least two points follow the last loop, and with no crossing the
		// list stays as it was.
		if (cPoints.size() > 0)
		{
			int t = 0;
			for (int i = 0;i <= cPoints.size() - 1;i++)
			{
				ArrayList arr = (ArrayList) cPoints.get(i);
				int p1 = ((Integer)arr.get(0)).intValue();
				float x = ((Float)arr.get(1)).floatValue();
				float y = ((Float)arr.get(2)).floatValue();
				int p2 = ((Integer)arr.get(3)).intValue();
				for (int j = t;j <= p1;j++)
					mTemLines.add((PointF) marray.get(j));
				mTemLines.add(new PointF(x,y));
				t = p2 + 1;
			}
			if (t < marray.size() - 1)
				for (int i = t; i < marray.size();i++)
					mTemLines.add((PointF) marray.get(i));
			// Replaces the field with a new list, so any reference held to the old rulePoints or
			// notRulePoints list no longer sees later changes.
			if (b)
				rulePoints = mTemLines;
			else
				notRulePoints = mTemLines;
		}
	}
	
	/**
	 * Splits mainLine at segment index. Vertices 0 through index become the mainLine of a new
	 * blockFreeDraw appended to mLines, and this mainLine keeps index − 1 through the end, so both
	 * parts share vertices index − 1 and index. With 8 vertices and index 4, the piece gets 0–4
	 * and 3–7 remain; the StrokeFreeDraw objects are shared between both lists.
	 */
	public void copyStrokeList(int index)
	{
		blockFreeDraw bfd = new blockFreeDraw(this.mscale);
		bfd.mainLine = new ArrayList();
		for (int i = 0;i <= index;i++)
		{
			bfd.mainLine.add((StrokeFreeDraw) mainLine.get(i));
		}
		mLines.add(bfd);
		ArrayList aList = new ArrayList();
		for (int i = index - 1;i < mainLine.size();i++)
		{
			aList.add((StrokeFreeDraw) mainLine.get(i));
		}
		mainLine = aList;
	}
	
	/**
	 * For each piece in mLines, rebuilds both offset sides from scratch, trims the loops on each
	 * side, and appends the closed outline to this object's strokeListForC. The sides are this
	 * object's fields, cleared at the start of each piece; each piece is read only for its
	 * mainLine.
	 */
	public void getLinesOutline()
	{
		int length = mLines.size();
		if (length > 0)
			for (int i = 0;i < length;i++)
			{
				rulePoints.clear();
				notRulePoints.clear();
				blockFreeDraw bfd = (blockFreeDraw) mLines.get(i);
				getLineOutline(bfd.mainLine);
				computeOutLineCrossPoint(rulePoints,true);
				computeOutLineCrossPoint(notRulePoints,false);
				addToStrokeList();
			}
	}
	
	/**
	 * Number of corner-cutting passes addPoints has run on this object.
	 */
	private int addTime = 0;
	
	/**
	 * Builds both outline sides for a polyline of at least two vertices, each offset by half a
	 * stored width. The first vertex is offset across its first segment, each inner vertex along a
	 * line that splits its corner, and the last vertex across its last segment. Each offset uses
	 * the width of its own vertex, except the last, which uses the width of the second-to-last
	 * vertex. Fewer than two vertices add nothing.
	 */
	public void getLineOutline(ArrayList marray)  //由原始点得到初步轮廓点
	{
		currentRule = true;
		float width,mlastx,mlasty,mnextx,mnexty;
		int length = marray.size();
		if (length >= 2)
		{
			if (length == 2)  //一条线段
			{
				width = ((StrokeFreeDraw) marray.get(0)).getPaintStrokeWidth();
				mlastx = ((StrokeFreeDraw) marray.get(0)).getPointList().get(0).x;
				mlasty = ((StrokeFreeDraw) marray.get(0)).getPointList().get(0).y;
				mnextx = ((StrokeFreeDraw) marray.get(1)).getPointList().get(0).x;
				mnexty = ((StrokeFreeDraw) marray.get(1)).getPointList().get(0).y;
				computeDownPointBounds(mlastx,mlasty,mnextx,mnexty,width);
				computeUpPointBounds(mlastx,mlasty,mnextx,mnexty,width);
			}
			else
			{
				width = ((StrokeFreeDraw) marray.get(0)).getPaintStrokeWidth();
				mlastx = ((StrokeFreeDraw) marray.get(0)).getPointList().get(0).x;
				mlasty = ((StrokeFreeDraw) marray.get(0)).getPointList().get(0).y;
				mnextx = ((StrokeFreeDraw) marray.get(1)).getPointList().get(0).x;
				mnexty = ((StrokeFreeDraw) marray.get(1)).getPointList().get(0).y;
				computeDownPointBounds(mlastx,mlasty,mnextx,mnexty,width); //初始第一个头点
				// Loads the neighbour fields that computePointsBounds reads, so they must be set
				// before each call.
				for (int i = 1;i <= length - 2;i++)  //中间点
				{
					width = ((StrokeFreeDraw) marray.get(i)).getPaintStrokeWidth();
					lastx = ((StrokeFreeDraw) marray.get(i - 1)).getPointList().get(0).x;
					lasty = ((StrokeFreeDraw) marray.get(i - 1)).getPointList().get(0).y;
					currentx = ((StrokeFreeDraw) marray.get(i)).getPointList().get(0).x;
					currenty = ((StrokeFreeDraw) marray.get(i)).getPointList().get(0).y;
					nextx = ((StrokeFreeDraw) marray.get(i + 1)).getPointList().get(0).x;
					nexty = ((StrokeFreeDraw) marray.get(i + 1)).getPointList().get(0).y;
					computePointsBounds(width);
				}
				width = ((StrokeFreeDraw) marray.get(length - 2)).getPaintStrokeWidth();
				mlastx = ((StrokeFreeDraw) marray.get(length - 2)).getPointList().get(0).x;
				mlasty = ((StrokeFreeDraw) marray.get(length - 2)).getPointList().get(0).y;
				mnextx = ((StrokeFreeDraw) marray.get(length - 1)).getPointList().get(0).x;
				mnexty = ((StrokeFreeDraw) marray.get(length - 1)).getPointList().get(0).y;
				computeUpPointBounds(mlastx,mlasty,mnextx,mnexty,width);
			}
		}
	}
	
	/**
	 * Adds one offset point to each side for the inner vertex held in lastx through nexty, width/2
	 * away from it. Straight vertical or horizontal runs get a plain sideways offset. A corner
	 * gets the two points where a line through the vertex that splits the corner meets the circle
	 * of radius width/2 around it. currentRule picks which of the two points goes to rulePoints.
	 */
	public void computePointsBounds(float width)  //中间点扩展
	{
		// All three vertices share one x, so the centre line runs vertically here and the offsets
		// go straight left and right; the rule side is at +x while currentRule holds.
		if (lastx == currentx && currentx == nextx)  
			//单点，边沿为水平直线（要么是第一个的字转折点，要么是最后一个字转折点）
		{
			if (currentRule)
			{
				rulePoints.add(new PointF(currentx + width/2, currenty));
				notRulePoints.add(new PointF(currentx - width/2, currenty));
			}
			else {
				rulePoints.add(new PointF(currentx - width/2, currenty));
				notRulePoints.add(new PointF(currentx + width/2, currenty));
			}
		}else if (lasty == currenty && currenty == nexty)  //单点，边沿为竖直直线（要么是第一个的字转折点，要么是最后一个字转折点）
		{
			// All three vertices share one y, so the offsets go straight up and down; the rule
			// side is at y − width/2 while currentRule holds.
			if(currentRule)
			{
				rulePoints.add(new PointF(currentx, currenty - width/2));
				notRulePoints.add(new PointF(currentx, currenty + width/2));
			}else {
				rulePoints.add(new PointF(currentx, currenty + width/2));
				notRulePoints.add(new PointF(currentx, currenty - width/2));
			}
		}
		else if (lastx == currentx && currentx != nextx)  //临点所在边为竖直边
		{
			// The incoming segment is vertical, and the outgoing one has slope k0 and intercept
			// b0.
			float k0 = (nexty - currenty)/(nextx - currentx);
			float b0 = (nexty * currentx - currenty * nextx)/(currentx - nextx);
			double kh = 1,k1,b1;
			// When a vertical segment meets a horizontal one, the candidate lines are the
			// diagonals with slopes 1 and −1. Otherwise the candidates are the reciprocals of the
			// two roots of t² + 2|k0|t − 1 = 0; those roots multiply to −1, so the two candidate
			// lines are perpendicular.
			if (nexty == currenty)
			{
				kh = 1;
				k1 = -1;
			}
			else {
				double a1 = 1;
				double a = 2 * Math.abs(k0);
				double c = 4 * a1 * -1;
				double b = a * a - c;
				double x1 = (-a + Math.sqrt(b))/(2*a1);
				double x2 = (-a - Math.sqrt(b))/(a1*2);
				kh = 1/x1;
				k1 = 1/x2;
			}
			b1 = currenty - kh * currentx;
			// Keeps the candidate that has the previous and next vertices on opposite sides, the
			// line passing between the two neighbours, and otherwise takes the other candidate.
			if ((lastx * kh + b1 - lasty) * (nextx * kh + b1 - nexty) < 0)
			{
				k1 = kh;
			}
			else
			{
				b1 = currenty - k1 * currentx;
			}
			// Substituting y = k1x + b1 into (x − currentx)² + (y − currenty)² = (width/2)² gives
			// a2x² + ax + b = 0 with discriminant a² − 4·a2·b. Its roots are the two points on
			// that line at width/2 from the vertex. For vertex (0,0), k1 = 1, b1 = 0 and width 2,
			// they are about (0.707, 0.707) and (−0.707, −0.707).
			double a2 = 1 + k1 * k1;
			double a = 2 * ((b1 - currenty) * k1 - currentx);
			double b = currentx * currentx + (b1 - currenty) *(b1 - currenty) - (width*width)/4;
			double c = 4 * a2;
			double delta = a * a - b * c;
			float x1 = (float) ((-a + Math.sqrt(delta))/(2*a2));
			float x2 = (float) ((-a - Math.sqrt(delta))/(a2*2));
			float y1 = (float) (x1 * k1 + b1);
			float y2 = (float) (b1 + k1 * x2);
			if (currentRule)
			{
				rulePoints.add(new PointF(x1,y1));
				notRulePoints.add(new PointF(x2,y2));
			}
			else {
				rulePoints.add(new PointF(x2,y2));
				notRulePoints.add(new PointF(x1,y1));
			}
			// Records, for the next vertex, which side of the outgoing segment's line the new rule
			// point lies on.
			PointF ptf = (PointF) rulePoints.get(rulePoints.size() - 1);
			if (ptf.x * k0 + b0 - ptf.y > 0)
				currentRule = true;
			else
				currentRule = false;
		}
		else if (lastx != currentx && currentx == nextx)  //临点所在边为竖直边
		{
			// The outgoing segment is vertical. k0 and b0 now describe the incoming segment, and
			// the candidate lines and the circle intersection are found as in the previous branch.
			float k0 = (currenty - lasty)/(currentx - lastx);
			float b0 = (currenty * lastx - lasty * currentx)/(lastx - currentx);
			double kh = 1,k1,b1;
			if (currenty == lasty)
			{
				kh = 1;
				k1 = -1;
			}
			else {
				double a1 = 1;
				double a = 2 * Math.abs(k0);
				double c = 4 * a1 * -1;
				double b = a * a - c;
				double x1 = (-a + Math.sqrt(b))/(2*a1);
				double x2 = (-a - Math.sqrt(b))/(a1*2);
				kh = 1/x1;
				k1 = 1/x2;
			}
			b1 = currenty - kh * currentx;
			if ((lastx * kh + b1 - lasty) * (nextx * kh + b1 - nexty) < 0)
			{
				k1 = kh;
			}
			else
			{
				b1 = currenty - k1 * currentx;
			}
			double a2 = 1 + k1 * k1;
			double a = 2 * ((b1 - currenty) * k1 - currentx);
			double b = currentx * currentx + (b1 - currenty) *(b1 - currenty) - (width*width)/4;
			double c = 4 * a2;
			double delta = a * a - b * c;
			float x1 = (float) ((-a + Math.sqrt(delta))/(2*a2));
			float x2 = (float) ((-a - Math.sqrt(delta))/(a2*2));
			float y1 = (float) (x1 * k1 + b1);
			float y2 = (float) (b1 + k1 * x2);
			// s tells which side of the incoming line the first root lies on; together with
			// currentRule it picks the assignment, and currentRule is left unchanged here.
			double s = k0 * x1 + b0 - y1;
			if (currentRule)
			{
				if (s > 0){
					rulePoints.add(new PointF(x1,y1));
					notRulePoints.add(new PointF(x2,y2));
				}else {
					rulePoints.add(new PointF(x2,y2));
					notRulePoints.add(new PointF(x1,y1));
				}
			}
			else {
				if (s > 0)
				{
					rulePoints.add(new PointF(x2,y2));
					notRulePoints.add(new PointF(x1,y1));
				}else {
					rulePoints.add(new PointF(x1,y1));
					notRulePoints.add(new PointF(x2,y2));
				}
			}
		}
		else 
		{
			// General corner: k0 and b0 describe the incoming segment, k2 and b2 the outgoing one.
			// Lines making equal angles with both have slopes m solving (k0 + k2)m² + 2(1 − k0k2)m
			// − (k0 + k2) = 0, which a, b and c encode, with c already multiplied by four. For
			// last (−1,0), vertex (0,0) and next (1,1), k0 = 0 and k2 = 1, giving roots of about
			// 0.414 and −2.414.
			float k0 = (currenty - lasty)/(currentx - lastx);
			float b0 = (currenty * lastx - lasty * currentx)/(lastx - currentx);
			float k2 = (nexty - currenty)/(nextx - currentx);
			float b2 = (nexty * currentx - currenty * nextx)/(currentx - nextx);
			double a = k0 + k2;
			double b = 2 * (1 - k0 * k2);
			double c = - (k0 + k2) * (4 * a);
			double delta = b * b - c;
			double kh1 = (-b + Math.sqrt(delta))/(2 * a);
			double kh2 = (-b - Math.sqrt(delta))/(2 * a);
			double bh1 = currenty - kh1 * currentx;
			double bh2 = currenty - kh2 * currentx;
			// In that example −2.414 is chosen: against y = −2.414x the previous vertex gives
			// 2.414 and the next gives −3.414, opposite signs, so that line splits the corner.
			if ((lastx * kh2 + bh2 - lasty) * (nextx * kh2 + bh2 - nexty) < 0)
			{
				kh1 = kh2;
				bh1 = bh2;
			}
			// Equal and opposite slopes make a zero, and the roots above NaN: the bisectors are then
			// the horizontal and the vertical, kept the same way as above.
			if (a == 0)
			{
				// For last (−2,2), vertex (0,0) and next (2,2), the neighbours lie on opposite
				// sides in x, so the vertical is kept, and the steep branch below handles it.
				kh1 = (lastx - currentx) * (nextx - currentx) < 0 ? Double.POSITIVE_INFINITY : 0;
				bh1 = currenty;
			}
			// A splitting line steeper than slope 10 in either direction is treated as vertical:
			// the offsets go straight up and down by width/2, and currentRule is not refreshed.
			if (kh1 < -10 || kh1 > 10)
			{					
				if (currentRule)
				{
					rulePoints.add(new PointF(currentx,currenty - width/2));
					notRulePoints.add(new PointF(currentx,currenty + width/2));
				}else {
					rulePoints.add(new PointF(currentx,currenty + width/2));
					notRulePoints.add(new PointF(currentx,currenty - width/2));
				}
				PointF ptf = (PointF) rulePoints.get(rulePoints.size() - 1);
				return ;
			}
			// Same circle intersection as in the vertical-edge branches, applied to the chosen
			// line.
			double a1 = 1 + kh1 * kh1;
			double a2 = 2 * ((bh1 - currenty) * kh1 - currentx);
			double b2d = currentx * currentx + (bh1 - currenty) *(bh1 - currenty) - (width*width)/4;
			double c2 = 4 * a1;
			double delta2 = a2 * a2 - b2d * c2;
			float x1 = (float) ((-a2 + Math.sqrt(delta2))/(2*a1));
			float x2 = (float) ((-a2 - Math.sqrt(delta2))/(a1*2));
			float y1 = (float) (x1 * kh1 + bh1);
			float y2 = (float) (bh1 + kh1 * x2);
			double s = k0 * x1 + b0 - y1;
			if (currentRule)
			{
				if (s > 0){
					rulePoints.add(new PointF(x1,y1));
					notRulePoints.add(new PointF(x2,y2));
				}else
				{
					rulePoints.add(new PointF(x2,y2));
					notRulePoints.add(new PointF(x1,y1));
				}
			}else{
				if (s > 0)
				{
					rulePoints.add(new PointF(x2,y2));
					notRulePoints.add(new PointF(x1,y1));
				}else
				{
					rulePoints.add(new PointF(x1,y1));
					notRulePoints.add(new PointF(x2,y2));
				}
			}
			PointF ptf = (PointF) rulePoints.get(rulePoints.size() - 1);
			// Refreshes currentRule from the side of the outgoing line that the rule point lies
			// on.
			if (ptf.x * k2 + b2 - ptf.y > 0)
				currentRule = true;
			else
				currentRule = false;
		}
	}
	
	/**
	 * Offsets the last vertex (x1, y1) across the final segment from (x0, y0), one point per side,
	 * using currentRule as the inner vertices left it. Coincident points add nothing, and vertical
	 * or horizontal segments get plain sideways offsets. Otherwise the perpendicular through (x1,
	 * y1) is cut by the circle of radius width/2.
	 */
	public void computeUpPointBounds(float x0,float y0,float x1,float y1,float width) //末点扩展
	{	// 单点（边沿为竖直直线）
		if (x0 == x1 && y0 == y1) return;
		if (x0 == x1 && y0 != y1)
		{
			if (currentRule)
			{
				rulePoints.add(new PointF(x1 + width/2, y1));
				notRulePoints.add(new PointF(x1 - width/2, y1));
			}
			else
			{
				rulePoints.add(new PointF(x1 - width/2, y1));
				notRulePoints.add(new PointF(x1 + width/2, y1));
			}
		}else if (x0 != x1 && y0 == y1) 
		//单点，边沿为水平直线（要么是第一个的字转折点，要么是最后一个字转折点）
		{
			if (!currentRule)
			{
				rulePoints.add(new PointF(x1, y1 + width/2));
				notRulePoints.add(new PointF(x1, y1 - width/2));
			}
			else
			{
				rulePoints.add(new PointF(x1, y1 - width/2));
				notRulePoints.add(new PointF(x1, y1 + width/2));
			}
		}
		else //普通点
		{
			float k0 = (y0 - y1)/(x0 - x1);
			float b0 = (y1 * x0 - y0 * x1)/(x0 - x1);
			// For (0,0) to (4,4) with width 2: kh = −1, bh = 8, a1 = 2, a2 = −16, b2 = 31 and
			// delta = 8, giving about (4.707, 3.293) and (3.293, 4.707).
			float kh = (x1 - x0)/(y0 - y1);//线段垂直斜率
			float bh = y1 - kh * x1;
			float a1 = 1 + kh * kh;
			float a2 = 2 * ((bh - y1) * kh - x1);
			float b2 = x1 * x1 + (bh - y1) *(bh - y1) - (width*width)/4;
			float c = 4 * a1;
			float delta = a2 * a2 - b2 * c;
			// Segments that change y by less than 1 are treated as horizontal, and a negative
			// discriminant falls back the same way to a straight up-and-down offset.
			if (delta < 0 || Math.abs(y0 - y1) < 1)
			//完全可以通过中点判断，如果在中点两边说明是同一个点，否则不是同一点，就可以不使用公式
			{
				if (currentRule)
				{
					rulePoints.add(new PointF(x1, y1 - width/2));
					notRulePoints.add(new PointF(x1, y1 + width/2));
				}else {
					rulePoints.add(new PointF(x1, y1 + width/2));
					notRulePoints.add(new PointF(x1, y1 - width/2));
				}
				return ;
			}
			float x3 = (float) ((-a2 + Math.sqrt(delta))/(2*a1));
			float x4 = (float) ((-a2 - Math.sqrt(delta))/(a1*2));
			float y3 = kh * x3 + bh;
			float y4 = kh * x4 + bh;
			// In the example above, s = 4.707 − 3.293 > 0, so with currentRule true, (4.707,
			// 3.293) goes to rulePoints.
			float s = k0 * x3 + b0 - y3;//线段点大于0，则在线段的上面，否则是下面
			if (currentRule)
			{
				if (s > 0){
					rulePoints.add(new PointF(x3,y3));
					notRulePoints.add(new PointF(x4,y4));
				}else {
					rulePoints.add(new PointF(x4,y4));
					notRulePoints.add(new PointF(x3,y3));
				}
			}else{
				if (s > 0)
				{
					rulePoints.add(new PointF(x4,y4));
					notRulePoints.add(new PointF(x3,y3));
				}else
				{
					rulePoints.add(new PointF(x3,y3));
					notRulePoints.add(new PointF(x4,y4));
				}
			}
		}
	}
	
	/**
	 * Offsets the first vertex (x0, y0) across the first segment the way computeUpPointBounds does
	 * at the end, but always as if currentRule were true. A vertical segment puts the rule point
	 * at +width/2 in x, a horizontal one at −width/2 in y, and otherwise the root with s > 0 goes
	 * to rulePoints.
	 */
	public void computeDownPointBounds(float x0,float y0,float x1,float y1,float width) //首点扩展
	{
		if (x0 == x1 && y0 == y1) return;
		if (x0 == x1 && y0 != y1)   //单点，边沿为竖直直线（要么是第一个的字转折点，要么是最后一个字转折点）
		{
			rulePoints.add(new PointF(x0 + width/2, y0));
			notRulePoints.add(new PointF(x0 - width/2, y0));
		}else if (x0 != x1 && y0 == y1) 
			//单点，边沿为水平直线（要么是第一个的字转折点，要么是最后一个字转折点）
		{
			rulePoints.add(new PointF(x0, y0 - width/2));
			notRulePoints.add(new PointF(x0, y0 + width/2));
		}
		else //普通点
		{
			float k0 = (y0 - y1)/(x0 - x1);
			float b0 = (y1 * x0 - y0 * x1)/(x0 - x1);
			float kh = (x1 - x0)/(y0 - y1);//线段垂直斜率
			float bh = y0 - kh * x0;
			float a1 = 1 + kh * kh;
			float a2 = 2 * ((bh - y0) * kh - x0);
			float b2 = x0 * x0 + (bh - y0) *(bh - y0) - (width*width)/4;
			float c = 4 * a1;
			float delta = a2 * a2 - b2 * c;
			if (delta < 0 || Math.abs(y0 - y1) < 1) //完全可以通过中点判断，如果在中点两边说明是同一个点，否则不是同一点，就可以不使用公式
			{
				rulePoints.add(new PointF(x0, y0 - width/2));
				notRulePoints.add(new PointF(x0, y0 + width/2));
				return ;
			}
			float x3 = (float) ((-a2 + Math.sqrt(delta))/(2*a1));
			float x4 = (float) ((-a2 - Math.sqrt(delta))/(a1*2));
			float y3 = kh * x3 + bh;
			float y4 = kh * x4 + bh;
			float s = k0 * x3 + b0 - y3;//线段点大于0，则在线段的上面，否则是下面
			if (s > 0)
			{
				rulePoints.add(new PointF(x3,y3));
				notRulePoints.add(new PointF(x4,y4));
			}else
			{
				rulePoints.add(new PointF(x4,y4));
				notRulePoints.add(new PointF(x3,y3));
			}
		}
	}

	
	/**
	 * Closes the two sides into one outline stroke. It runs along the rule side forward, adds a
	 * curved cap at the end, runs along the not-rule side backward, adds a curved cap at the
	 * start, and repeats the first rule point to close. It needs more than two rule points and at
	 * least two not-rule points, and the stroke takes this block's colour.
	 */
	public void addToStrokeList()
	{
		if (rulePoints.size() > 2)
		{
			int sizeR = rulePoints.size();
			int sizeNR = notRulePoints.size();
			ArrayList arr = new ArrayList();
			for (int i = 0;i < sizeR;i++)
			{
				arr.add((PointF) rulePoints.get(i));
			}
			PointF ptFr = (PointF)rulePoints.get(sizeR - 1);
			PointF ptFnr = (PointF) notRulePoints.get(sizeNR - 1);
			// The midpoints of the last two point pairs stand in for the centre line's last
			// segment. Each cap is a quadratic Bézier from one side's end point to the other's,
			// sampled at parameter steps of 0.2, whose control point getControlPointF pushes past
			// the end midpoint, away from the midpoint before it.
			float x0 = (((PointF)rulePoints.get(sizeR - 2)).x + ((PointF)notRulePoints.get(sizeNR - 2)).x)/2;
			float y0 = (((PointF)rulePoints.get(sizeR - 2)).y + ((PointF)notRulePoints.get(sizeNR - 2)).y)/2;
			float x1 = (((PointF)rulePoints.get(sizeR - 1)).x + ((PointF)notRulePoints.get(sizeNR - 1)).x)/2;
			float y1 = (((PointF)rulePoints.get(sizeR - 1)).y + ((PointF)notRulePoints.get(sizeNR - 1)).y)/2;
			double y,x;
			PointF ptf = getControlPointF(x1,y1,x0,y0);
			for (double i = 0.0;i <= 1;i = i + 0.2)
			{
				x = (1 - i) * (1 - i) * ptFr.x + 2 * i * (1 - i)* ptf.x + i * i* ptFnr.x;
				y = (1 - i) * (1 - i) * ptFr.y + 2 * i * (1 - i)* ptf.y + i * i* ptFnr.y;
				arr.add((PointF) new PointF((float)x,(float)y));
			}
			for (int i =  notRulePoints.size() - 1;i >= 0;i--)
			{
				arr.add((PointF) notRulePoints.get(i));
			}
			ptFr = (PointF)notRulePoints.get(0);
			ptFnr = (PointF) rulePoints.get(0);
			// Same construction at the start, running from the first not-rule point back to the
			// first rule point, with the control point pushed past the start midpoint.
			x0 = (((PointF)rulePoints.get(1)).x + ((PointF)notRulePoints.get(1)).x)/2;
			y0 = (((PointF)rulePoints.get(1)).y + ((PointF)notRulePoints.get(1)).y)/2;
			x1 = (((PointF)rulePoints.get(0)).x + ((PointF)notRulePoints.get(0)).x)/2;
			y1 = (((PointF)rulePoints.get(0)).y + ((PointF)notRulePoints.get(0)).y)/2;
			ptf = getControlPointF(x1,y1,x0,y0);
			for (double i = 0.0;i <= 1;i = i + 0.2)
			{
				x = (1 - i) * (1 - i) * ptFr.x + 2 * i * (1 - i)* ptf.x + i * i* ptFnr.x;
				y = (1 - i) * (1 - i) * ptFr.y + 2 * i * (1 - i)* ptf.y + i * i* ptFnr.y;
				arr.add((PointF) new PointF((float)x,(float)y));
			}
			StrokeFreeDraw mStroke = new StrokeFreeDraw();
			for ( int i = 0;i < arr.size();i++)
			{
				mStroke.addPoint(((PointF)arr.get(i)).x, ((PointF)arr.get(i)).y);
			}
			mStroke.addPoint(((PointF)rulePoints.get(0)).x, ((PointF)rulePoints.get(0)).y);
			mStroke.setpColor(pColor);
			strokeListForC.add(mStroke);
		}
		
	}
	
	/**
	 * Returns a point on the line through (x0, y0) and (x1, y1), beyond (x0, y0) on the side away
	 * from (x1, y1). Steep lines (|slope| > 6) step 5 in y, others step 5 in x, and vertical lines
	 * step 10 in y. From (10,0) and (0,0) it returns (15,0); from (0,10) and (1,0), with slope −10
	 * and intercept 10, it returns (−0.5, 15).
	 */
	public PointF getControlPointF(float x0,float y0,float x1,float y1)  //得到中点xy的垂线控制点
	{
		float d = 5;
		PointF pf = new PointF();
		if (x0 != x1)
		{
			
			float k0 = (y0 - y1)/(x0 - x1);
			float b0 = (y0 * x1 - y1 * x0)/(x1 - x0);
			if (k0 > 6 || k0 < -6)
			{
				if (y0 > y1)
				{
					float x3 = (float) ((d + y0 - b0)/k0);
					float y3 = (float) (d + y0);
					pf.set(x3, y3);
				}
				else {
					float x3 = (float) ((y0 - d - b0)/k0);
					float y3 = (float) (y0 - d);
					pf.set(x3, y3);
				}
			}else {
				if (x0 > x1)
				{
					float x2 = d + x0;
					float y2 = k0 * x2 + b0;
					pf.set(x2, y2);
				}
				else {
					float x2 = x0 - d;
					float y2 = k0 * x2 +b0;
					pf.set(x2, y2);
				}
			}
		}else {
			if (y0 > y1)
				pf.set(x0,10 + y0);
			else
				pf.set(x0,y0 - 10);
		}
		return pf;
	}
	
	/**
	 * Moves the newest stroke from strokeList onto the bufferStrokeList stack; addLastElement
	 * reverses one such move.
	 */
	public void removeLastElement()
	{
		strokeAddAndRemove(bufferStrokeList,strokeList);
	}

	public void addLastElement()
	{
		strokeAddAndRemove(strokeList, bufferStrokeList);
	}
	
	/**
	 * Leaves bufferStrokeList untouched, so addLastElement can still move stacked strokes back.
	 */
	public void clearStrokeL()
	{
		strokeList.clear();
	}
	
	public void clearBufferStrokeL()
	{
		bufferStrokeList.clear();
	}
	
	/**
	 * Draws strokeList in one of two ways. With isEqual false it draws only the first stroke,
	 * smoothed as in getPath, using that stroke's colour, alpha and width. With isEqual true each
	 * stroke is one vertex (its first point) of a centre line, drawn piece by piece in this
	 * block's colour and alpha without antialiasing. Fewer than three strokes then draw nothing.
	 */
	public void getPathForWord(Canvas canvas,Paint paint,boolean isEqual)
	{
		paint.setAntiAlias(!isEqual); 
		paint.setColor(pColor);
		paint.setAlpha(paintAlpha);
		
		if (strokeList != null && strokeList.size() > 0)
		{
			if (!isEqual)
			{
				mStrokeElement = (StrokeFreeDraw) strokeList.get(0);
				points = mStrokeElement.getPointList();
				size = points.size();
				if (mPath == null)
					mPath = new Path();
				else
					mPath.reset();
				mPath.moveTo(((StrokeFreeDraw.GPoint)points.get(0)).x,
						((StrokeFreeDraw.GPoint)points.get(0)).y);
				for (int i = 0;i < size - 1;i++)
				{
					mPath.quadTo(((StrokeFreeDraw.GPoint)points.get(i)).x,
							 ((StrokeFreeDraw.GPoint)points.get(i)).y, 
							 (((StrokeFreeDraw.GPoint)points.get(i)).x + ((StrokeFreeDraw.GPoint)points.get(i + 1)).x) / 2, 
							 (((StrokeFreeDraw.GPoint)points.get(i)).y + ((StrokeFreeDraw.GPoint)points.get(i + 1)).y)/2);
				}
				mPath.lineTo(((StrokeFreeDraw.GPoint)points.get(size - 1)).x, 
						((StrokeFreeDraw.GPoint)points.get(size - 1)).y);
				paint.setColor(mStrokeElement.getpColor());
				paint.setAlpha(mStrokeElement.getPaintAlpha());
				paint.setStrokeWidth(mStrokeElement.getPaintStrokeWidth());
				canvas.drawPath(mPath, paint);
			} else {
				int size = strokeList.size();
				if (size >= 3)
				{
					// Piece i runs from the midpoint of vertices i−1 and i to the midpoint of i
					// and i+1, with vertex i as control and that vertex's width; the first piece
					// also starts at vertex 0. For (0,0), (4,0), (4,4), piece 1 goes from (0,0) to
					// (2,0) and then curves to (4,2).
					for (int i = 1;i <= size - 2;i++)
					{
						if (mPath == null)
							mPath = new Path();
						else
							mPath.reset();	
							
						StrokeFreeDraw s0 = (StrokeFreeDraw) strokeList.get(i - 1);
						StrokeFreeDraw s1 = (StrokeFreeDraw) strokeList.get(i);
						StrokeFreeDraw s2 = (StrokeFreeDraw) strokeList.get(i + 1);
						float x0 = s0.getPointList().get(0).x;
						float y0 = s0.getPointList().get(0).y;
						float x1 = s1.getPointList().get(0).x;
						float y1 = s1.getPointList().get(0).y;
						float x2 = s2.getPointList().get(0).x;
						float y2 = s2.getPointList().get(0).y;
						if (isEqual)
							paint.setStrokeWidth(s1.getPaintStrokeWidth());
						else 
							paint.setStrokeWidth(width);
						
						
						if (i == 1)
						{
							mPath.moveTo(x0, y0);
							mPath.quadTo(x0, y0, (x0 + x1)/2, (y0 + y1)/2);
						}
						else 
							mPath.moveTo((x0 + x1)/2, (y0 + y1)/2);
						
						mPath.quadTo(x1, y1, (x1 + x2)/2, (y1 + y2)/2);
						canvas.drawPath(mPath, paint);
					}
					// The last piece is a straight line from the last midpoint to the final
					// vertex, drawn with the width of the vertex before it.
					if (mPath == null)
						mPath = new Path();
					else
						mPath.reset();
					StrokeFreeDraw ss0 = (StrokeFreeDraw) strokeList.get(size - 2);
					StrokeFreeDraw ss1 = (StrokeFreeDraw) strokeList.get(size - 1);
					float xx0 = ss0.getPointList().get(0).x;
					float yy0 = ss0.getPointList().get(0).y;
					float xx1 = ss1.getPointList().get(0).x;
					float yy1 = ss1.getPointList().get(0).y;
					if (isEqual)
						paint.setStrokeWidth(ss0.getPaintStrokeWidth());
					else 
						paint.setStrokeWidth(width);
					mPath.moveTo((xx0 + xx1)/2, (yy0 + yy1)/2);
					mPath.lineTo(xx1, yy1);
					canvas.drawPath(mPath, paint);
					
				}
			}		
		}
	}
	
	/**
	 * Unscaled x of the block origin.
	 */
	public float getBlockMinx()
	{
		return sPoint.x / mscale;
	}
	
	public float getBlockMiny()
	{
		return sPoint.y / mscale;
	}
	
	/**
	 * Scales the canvas before drawing: by 1/mscale when Constant.docType is 2, and otherwise by
	 * scale/mscale, so with mscale 2 and scale 3 strokes appear at 1.5 times their stored size.
	 * The scale is concatenated onto the canvas's current matrix and is not restored here.
	 */
	public void drawPath(Canvas canvas,Paint paint,float scale,boolean isEqual)
	{
		if (Constant.docType == 2)
		{
			canvas.scale(1/mscale, 1/mscale);
		}
		else
		{
 			float sX = scale/mscale;
			float sY = scale/mscale;
 			canvas.scale(sX, sY);
		}
		
		getPathForWord(canvas, paint , isEqual);				
	}
	
	/**
	 * Appends a shape from getHeadList at the first vertex of the given block's mainLine, sized by
	 * that vertex's width divided by 10; that mainLine must be set and non-empty.
	 */
	public void addHeadToStrokeList(blockFreeDraw blockFreeDraw)
	{
		float x,y;
		float size = 0;
		StrokeFreeDraw mStroke2 = (StrokeFreeDraw)blockFreeDraw.mainLine.get(0);
		x = mStroke2.getPointList().get(0).x;
		y = mStroke2.getPointList().get(0).y;
		size = mStroke2.getPaintStrokeWidth()/10;
		StrokeFreeDraw headStroke = getHeadList(x,y,size);
		 strokeListForC.add(headStroke);
	}
	
	/**
	 * Builds one stroke from three quadratic Bézier curves around a box 20·size wide and 10·size
	 * tall, whose centre is (x, y) shifted by −4·size in both axes. The first curve runs from the
	 * box's top-left to its bottom-right, bent toward the other corner on the top edge. The second
	 * runs on to (x − size, bottom) through a control point beyond the bottom edge, and the third
	 * runs back to the top-left. A width of 10 gives size 1 and a 20 by 10 box.
	 */
	public StrokeFreeDraw getHeadList(float x,float y,float size)
	{
		StrokeFreeDraw mStroke = new StrokeFreeDraw();
		float hand_width = size * 20;		
		float hand_height = size * 10;
		x = x - size * 4;
		y = y - size * 4;
		float blockLeft = x - hand_width/2;
		float blockTop = y - hand_height/2;
		float blockRight = x + hand_width/2;
		float blockBottom = y + hand_height/2;
		double a,b;
		PointF ptf = new PointF(blockLeft,blockTop);
		PointF ptf1 = new PointF();
		PointF ptf2 = new PointF();
		 //头代

		ptf1.set(blockLeft + hand_width ,blockTop);
		ptf2.set(blockRight,blockBottom);
		for (double i = 0.0;i <= 1.0;i += 0.1)
		{
			a = (1 - i) * (1 - i) * ptf.x + 2 * i * (1 - i)* ptf1.x + i * i* ptf2.x;
			b = (1 - i) * (1 - i) * ptf.y + 2 * i * (1 - i)* ptf1.y + i * i* ptf2.y;
			mStroke.addPoint((float)a, (float)b);
		}
		ptf.set(blockRight,blockBottom);
		ptf1.set((float)(hand_width * 0.4) + x,(float)(hand_height * 1.4) + y);
		ptf2.set(x - size,blockBottom);
		for (double i = 0.0;i <= 1.0;i += 0.15)
		{
			a = (1 - i) * (1 - i) * ptf.x + 2 * i * (1 - i)* ptf1.x + i * i* ptf2.x;
			b = (1 - i) * (1 - i) * ptf.y + 2 * i * (1 - i)* ptf1.y + i * i* ptf2.y;
			mStroke.addPoint((float)a, (float)b);
		}
		ptf.set(x - size,blockBottom);
		ptf1.set(x - 2*size,y);
		ptf2.set(blockLeft,blockTop);
		for (double i = 0.0;i <= 1.0;i += 0.2)
		{
			a = (1 - i) * (1 - i) * ptf.x + 2 * i * (1 - i)* ptf1.x + i * i* ptf2.x;
			b = (1 - i) * (1 - i) * ptf.y + 2 * i * (1 - i)* ptf1.y + i * i* ptf2.y;
			mStroke.addPoint((float)a, (float)b);
		}
		return mStroke;
	}
	
	/**
	 * Exports only the first stroke of strokeListForC as one line: each x is divided by mscale and
	 * each y becomes scale − y/mscale. With mscale 2 and scale 800, (100, 300) becomes (50, 650).
	 * Nothing is added when the list is null or empty.
	 */
	public void setannotInkTD(pfAnnotInkTD ink, float scale)
	{
		if (strokeListForC == null)
		{
			return;
		}
	    else if(strokeListForC.size()==0)
	    {
			return;
		}
		
		ArrayList arr = ((StrokeFreeDraw) strokeListForC.get(0)).getPointList();
		pfLineTD pfLine = new pfLineTD();
		StrokeFreeDraw.GPoint p;
		for (int i=0; i<arr.size(); i++){
			p = (StrokeFreeDraw.GPoint) arr.get(i);
			pfLine.addPoint((float)(p.x / mscale), (float)(scale - p.y / mscale));
		}
		ink.addLine(pfLine);
	}
}

/*
 * Holds the state of one editing action on a slide object: the target PPTObject, caret and
 * selection positions, saved and inserted frame geometry, rotation, and backup copies of font
 * size, colour and face taken while deleting and restyling text overlap. It does no work itself.
 * Callers store and read each value through a plain getter and setter pair. Most int and short
 * fields, posx and posy included, start at -1 rather than 0, and the three lists start null.
 */
package com.belralin.docviewer.powerpoint;

import java.util.ArrayList;

public class DelteBean{
	private PPTObject object = null;//对某个文本框的删字
	private int cup = 0;//光标位置 Curser Position的缩写
	/**
	 * Selection bounds set only by callers. They have no initializer, so both start at 0, as cup
	 * does.
	 */
	private int selectBeginCP;
	private int selectEndCP;
	private String nstring = null;//用于保存被选中的文本
	private int posx = -1,posy = -1;//光标的坐标位置
	/**
	 * mposx and mposy are reached through getMspox/getMspoy, not through getters named after the
	 * fields.
	 */
	private int mposx,mposy,mwidth,mhigh;//插入图的位置坐标
	private int sposx, sposy, swidth, shigh;//保存框的信息
	private float x,y;//长按时的光标坐标
	/**
	 * Protected, so subclasses and other classes in this package can use it directly as well as
	 * through isRotate()/setRotate().
	 */
	protected boolean isRotate;

	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		this.y = y;
	}
	/**
	 * Reads ismove, which is declared further down the class. Java allows a method to use a field
	 * declared after it.
	 */
	public boolean isIsmove() {
		return ismove;
	}
	public void setIsmove(boolean ismove) {
		this.ismove = ismove;
	}

	public int getMwidth() {
		return mwidth;
	}
	public void setMwidth(int mwidth) {
		this.mwidth = mwidth;
	}

	private int mdownposx = -1,mdownposy = -1;//按下时的光标位置坐标
	private int typeflag = -1,typemove = -1,typesflag = -1;//逻辑型的值，用于处理某一操作
	private int typefontsize = -1,typefontcolor = -1;//设置大小、字体时判断此字体是否存在
	/**
	 * Raw ArrayList types: nothing checks what goes in, and callers must cast what they take out.
	 */
	private ArrayList colorlist = null;//用于保存小于设置字体的当前的字间颜色信息
    private ArrayList fontsizelist = null;//用于保存小于设置字体的当前的字间的大小信息
    private ArrayList fontflaglist = null;//用于保存小于设置字体的当前的字间的字体信息
    private int changecolor = -1;//当前字间是否存在
    private int deletefontsflag = -1;//当删除与设置字体逻辑判断混在一起时，用于存放备份的标志
    private int deletefontcolor = -1;//当删除与设置字体逻辑判断混在一起时，用于存放备份的字色
    private int deletefontflag = -1;//当删除与设置字体逻辑判断混在一起时，用于存放备份的字体
    private int isdelete = -1;//当删除时置1，否则置0
    private short deletefontsize = -1;//当删除与设置字体逻辑判断混在一起时，用于存放备份的字间大小
    /**
     * flag and sflag start at -1 and are set and read here only through their accessors.
     */
    private int flag = -1,sflag = -1;
    private short cfontsize = -1;//当在单字间与多字间设置字体大小时，用于存放前提的此字间信息
    private int mcolor = -1;//当在单字间与多字间设置字体颜色时，用于存放前提的此字间信息
    private int keshanchu = -1;//当删除与设置字体逻辑判断混在一起时，默认1为处理删除
    /**
     * It is public and also has accessors, so code can change it without going through setMrorate.
     * It defaults to 0.
     */
    public float mrorate = 0;//保存的textbox的旋转角度
    /**
     * It has no initializer, so it starts at 0, which equals GrapeType.SPT_NotPrimitive.
     */
    private int shapetype;//保存的textbox的形状
    private String picturename;//保存图片的名字
    /**
     * Starts null, like picturename and nstring, until its setter runs.
     */
    private String deletechar;

	private boolean ismove = false;//设置是否有拖动
	/**
	 * Getter for mposx under a different spelling; getMspoy below does the same for mposy.
	 */
	public int getMspox() {
		return mposx;
	}
	public void setMspox(int mspox) {
		this.mposx = mspox;
	}
	public int getMspoy() {
		return mposy;
	}
	public void setMspoy(int mspoy) {
		this.mposy = mspoy;
	}
	public int getMhigh() {
		return mhigh;
	}
	public void setMhigh(int mhigh) {
		this.mhigh = mhigh;
	}
	public int getTypesflag() {
		return typesflag;
	}
	public void setTypesflag(int typesflag) {
		this.typesflag = typesflag;
	}
	public int getSwidth() {
		return swidth;
	}
	public void setSwidth(int swidth) {
		this.swidth = swidth;
	}
	public int getShigh() {
		return shigh;
	}
	public void setShigh(int shigh) {
		this.shigh = shigh;
	}
	public int getSposx() {
		return sposx;
	}
	public void setSposx(int sposx) {
		this.sposx = sposx;
	}
	public int getSposy() {
		return sposy;
	}
	public void setSposy(int sposy) {
		this.sposy = sposy;
	}
	
	public String getDeletechar() {
		return deletechar;
	}
	public void setDeletechar(String deletechar) {
		this.deletechar = deletechar;
	}
	public int getMdownposy() {
		return mdownposy;
	}
	public void setMdownposy(int mdownposy) {
		this.mdownposy = mdownposy;
	}
	public String getPicturename() {
		return picturename;
	}
	public void setPicturename(String picturename) {
		this.picturename = picturename;
	}
	public int getShapetype() {
		return shapetype;
	}
	public void setShapetype(int shapetype) {
		this.shapetype = shapetype;
	}
	public int getKeshanchu() {
		return keshanchu;
	}
	public void setKeshanchu(int keshanchu) {
		this.keshanchu = keshanchu;
	}
	public int getTypemove() {
		return typemove;
	}
	public void setTypemove(int typemove) {
		this.typemove = typemove;
	}
	public float getMrorate() {
		return mrorate;
	}
	public void setMrorate(float mrorate) {
		this.mrorate = mrorate;
	}
	/**
	 * cfontsize and deletefontsize are short, so an int size must be cast before it is passed in.
	 */
	public short getCfontsize() {
		return cfontsize;
	}
	public void setCfontsize(short cfontsize) {
		this.cfontsize = cfontsize;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public int getSflag() {
		return sflag;
	}
	public void setSflag(int sflag) {
		this.sflag = sflag;
	}
	public int getMdownposx() {
		return mdownposx;
	}
	public void setMdownposx(int mdownposx) {
		this.mdownposx = mdownposx;
	}
	public short getDeletefontsize() {
		return deletefontsize;
	}
	public void setDeletefontsize(short deletefontsize) {
		this.deletefontsize = deletefontsize;
	}
	public int getIsdelete() {
		return isdelete;
	}
	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}
	public int getDeletefontsflag() {
		return deletefontsflag;
	}
	public void setDeletefontsflag(int deletefontsflag) {
		this.deletefontsflag = deletefontsflag;
	}
	public int getDeletefontcolor() {
		return deletefontcolor;
	}
	public void setDeletefontcolor(int deletefontcolor) {
		this.deletefontcolor = deletefontcolor;
	}
	public int getDeletefontflag() {
		return deletefontflag;
	}
	public void setDeletefontflag(int deletefontflag) {
		this.deletefontflag = deletefontflag;
	}
	public int getChangecolor() {
		return changecolor;
	}
	public void setChangecolor(int changecolor) {
		this.changecolor = changecolor;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this bean.
	 * The same holds for the font size and font face lists. It is null until setColorlist runs.
	 */
	public ArrayList getColorlist() {
		return colorlist;
	}
	/**
	 * Keeps the caller's list by reference. Passing null clears it.
	 */
	public void setColorlist(ArrayList colorlist) {
		this.colorlist = colorlist;
	}
	public ArrayList getFontsizelist() {
		return fontsizelist;
	}
	public void setFontsizelist(ArrayList fontsizelist) {
		this.fontsizelist = fontsizelist;
	}
	public ArrayList getFontflaglist() {
		return fontflaglist;
	}
	public void setFontflaglist(ArrayList fontflaglist) {
		this.fontflaglist = fontflaglist;
	}
	public int getTypefontcolor() {
		return typefontcolor;
	}
	public void setTypefontcolor(int typefontcolor) {
		this.typefontcolor = typefontcolor;
	}
	public int getTypefontsize() {
		return typefontsize;
	}
	public void setTypefontsize(int typefontsize) {
		this.typefontsize = typefontsize;
	}
	public int getTypeflag() {
		return typeflag;
	}
	public void setTypeflag(int typeflag) {
		this.typeflag = typeflag;
	}
	public int getPosx() {
		return posx;
	}
	public void setPosx(int posx) {
		this.posx = posx;
	}
	public int getPosy() {
		return posy;
	}
	public void setPosy(int posy) {
		this.posy = posy;
	}
	public String getNstring() {
		return nstring;
	}
	public void setNstring(String nstring) {
		this.nstring = nstring;
	}
	public int getCup() {
		return cup;
	}
	public void setCup(int cup) {
		this.cup = cup;
	}
	/**
	 * Returns the PPTObject being edited, which is null until setObject runs.
	 */
	public PPTObject getObject() {
		return object;
	}
	public void setObject(PPTObject object) {
		this.object = object;
	}
	public boolean isRotate() {
		return isRotate;
	}
	public void setRotate(boolean isRotate) {
		this.isRotate = isRotate;
	}
	public int getSelectBeginCP() {
		return selectBeginCP;
	}
	public void setSelectBeginCP(int selectBeginCP) {
		this.selectBeginCP = selectBeginCP;
	}
	public int getSelectEndCP() {
		return selectEndCP;
	}
	public void setSelectEndCP(int selectEndCP) {
		this.selectEndCP = selectEndCP;
	}
	public int getMcolor() {
		return mcolor;
	}
	public void setMcolor(int mcolor) {
		this.mcolor = mcolor;
	}
}

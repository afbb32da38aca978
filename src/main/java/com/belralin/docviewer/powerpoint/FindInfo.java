/*
 * Records one search hit: the slide, the object on it, the start and end of the match inside that
 * text box, the searched string and the TextBox itself. It is a plain holder. Each field keeps its
 * Java default, 0 or null, until its setter fills it.
 */
package com.belralin.docviewer.powerpoint;

public class FindInfo {
	private int mSlideNumber;//记录查找字符位置在第几张幻灯片
	private int mObjectNumber;//幻灯片中的第几个对象
	private int mBeginNumber;//字符在文本框中的起始位置
	private int mEndNumber;//字符在文本框中的终止位置
	private String mFindStr;//要查找的字符串
	private TextBox mTextBox;//保存找到的文本框对象
	
	public int getmBeginNumber() {
		return mBeginNumber;
	}
	public int getmEndNumber() {
		return mEndNumber;
	}
	public String getmFindStr() {
		return mFindStr;
	}
	public int getmObjectNumber() {
		return mObjectNumber;
	}
	public int getmSlideNumber() {
		return mSlideNumber;
	}
	public TextBox getmTextBox() {
		return mTextBox;
	}
	public void setmBeginNumber(int mBeginNumber) {
		this.mBeginNumber = mBeginNumber;
	}
	public void setmEndNumber(int mEndNumber) {
		this.mEndNumber = mEndNumber;
	}
	public void setmFindStr(String mFindStr) {
		this.mFindStr = mFindStr;
	}
	public void setmObjectNumber(int mObjectNumber) {
		this.mObjectNumber = mObjectNumber;
	}
	public void setmSlideNumber(int mSlideNumber) {
		this.mSlideNumber = mSlideNumber;
	}
	/**
	 * Keeps the given reference, so the hit points at the live text box.
	 */
	public void setmTextBox(TextBox mTextBox) {
		this.mTextBox = mTextBox;
	}
}

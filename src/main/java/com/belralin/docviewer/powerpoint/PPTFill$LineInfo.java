package com.belralin.docviewer.powerpoint;

/**
 * Line settings tied to a PPTFill. Every field starts at 0.
 */
public class PPTFill$LineInfo implements Cloneable {
		public PPTFill$LineInfo(PPTFill owner) {
			linemode = 0;
			linewidth = 0;
			linePattern = 0;
			lineStart = 0;
			lineEnd = 0;
			lineColor = 0;
			this.owner = owner;
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			// Shallow copy: the copy keeps the same owner reference, and the primitive fields are
			// copied by value.
			PPTFill$LineInfo clone = (PPTFill$LineInfo) super.clone(); // 调用父类的方法
			return clone;
		}

		final PPTFill owner;
		public byte linemode;
		public float linewidth;
		public byte linePattern;
		public byte lineStart;
		public byte lineEnd;
		public int lineColor;

		public byte getLineEnd() {
			return lineEnd;
		}

		public byte getLineStart() {
			return lineStart;
		}

		public int getlineColor() {
			return lineColor;
		}

		public byte getlinePattern() {
			return linePattern;
		}

		public byte getlinemode() {
			return linemode;
		}

		public float getlinewidth() {
			return linewidth;
		}
	}

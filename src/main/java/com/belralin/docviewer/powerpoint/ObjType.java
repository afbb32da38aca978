/*
 * Integer codes for the kinds of slide object: none, group head, background, text box, autoshape,
 * group shape and image.
 */
package com.belralin.docviewer.powerpoint;

public class ObjType {
	public static final int HYF_NONE = 0;
	public static final int HYF_GROUPHEAD = 0X01;
	public static final int HYF_BACKGROUND = 0X02;
	public static final int HYF_TEXTBOX = 0X03;
	public static final int HYF_AUTOSHAPE = 0X04;

	public static final int HYF_GROUPSHAPE = 0X05;
	
	public static final int HYF_IMAGE = 0X06;
}

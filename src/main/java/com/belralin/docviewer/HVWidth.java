/*
 * Wraps a single int width in a mutable object; it defaults to 0 when built with no argument.
 */
package com.belralin.docviewer;

public class HVWidth
{
	
	public int width;
	
	public HVWidth()
	{
	}
	
	public HVWidth(int n)
	{
		width = n;
	}
	
}

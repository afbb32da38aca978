/*
 * Holds a selected character range, left inclusive and right exclusive, within its owning text
 * run.
 */
package com.belralin.docviewer;

@SuppressWarnings("unused")
public class ElementText$SelectInfo
{
	public int left;
	public int right;
	final ElementText owner;

	public ElementText$SelectInfo(ElementText elw)
	{
		owner = elw;
		left = right = 0;
	}
}

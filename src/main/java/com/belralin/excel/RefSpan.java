package com.belralin.excel;

/**
 * Public, mutable start and length of a cell ref in formula text.
 */
class RefSpan
{
    public int     start;
    public int     length;

    public RefSpan(int _start, int _length) {
		start = _start;
		length = _length;
	}
}

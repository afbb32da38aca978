package com.belralin.docviewer;

import java.util.Vector;

/**
 * One saved graphics state's clip: the paths that clip what is drawn after it, newest last.
 * HVRDIB keeps one per open save state in its clipPath vector.
 */
public class ClipPath {
	public Vector cPath = new Vector();
}

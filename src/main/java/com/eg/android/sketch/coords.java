package com.eg.android.sketch;

/**
 * Mutable point. Fill reuses one instance for the pixel being processed.
 */
class coords { // these coordinates used a lot by Fill - keep syntax very short
  public int x;
  public int y;
  public coords(int x, int y) {
    this.x = x; this.y = y; }
}

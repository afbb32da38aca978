/*
 * Plain mutable holder for a cell's row and column with width, height and scale, all zero until
 * set.
 */
package com.belralin.excel;

public class CellPosition {
    public int row = 0;
    public int column = 0;
    public float width = 0;
    public float height = 0;
    public float scale = 0;
}
